/*
 * Builds the app's dialogs as platform AlertDialogs, most of them through one builder that makes
 * them non-cancelable, so only a button closes them. Callers pass their reaction as a Runnable, a
 * listener or a lambda, which the button handlers invoke. Some dialogs lead on to other screens,
 * the dialer or the image picker, and sharing goes through the system chooser.
 */
package com.zendetor.job.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.UriUtils
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.bean.*
import com.zendetor.job.ui.my.vip.BuyVipActivity
import com.zendetor.job.ui.my.vip.VipMealDetailsListener
import com.zendetor.job.widget.popup.OnPrivacyPolicyListener

/**
 * The app's dialogs, all of them AlertDialogs.
 */
object DialogUtils {

    /**
     * Back and outside taps do nothing on dialogs made here, so each one needs a button to be
     * closed.
     */
    private fun builder(context: Context, title: String?, message: CharSequence?) =
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)

    /**
     * The consent to the user agreement and privacy policy; the two names in the text open them.
     */
    fun showPrivacyPolicyDialog(context: Context, agreementUrl: String, privacyUrl: String, listener: OnPrivacyPolicyListener) {
        // The clickable names are appended through link, between the plain parts, so each span
        // covers just its own name.
        val text = SpannableStringBuilder("请您务必审慎阅读、充分理解")
        link(text, "《用户协议》") { listener.onSkipPage(agreementUrl, "用户协议") }
        text.append("和")
        link(text, "《隐私政策》") { listener.onSkipPage(privacyUrl, "隐私政策") }
        text.append("各条款，我们将严格按照其内容使用和保护您的个人信息。如您同意，请点击“同意”开始接受我们的服务。")
        val dialog = builder(context, "用户协议与隐私政策", text)
            .setPositiveButton("同意") { _, _ -> listener.onBtnConfirm() }
            .setNegativeButton("再考虑") { _, _ -> listener.onBtnCancel() }
            .show()
        // The message view exists only after show(), and without a LinkMovementMethod taps on its
        // ClickableSpans do nothing; ?. skips this when the view is not found.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun link(text: SpannableStringBuilder, name: String, onClick: () -> Unit) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards outside the span.
        text.append(name, object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Two buttons: the first runs onConfirm, the second onCancel; either closes the dialog.
     */
    @JvmOverloads
    fun showMessage(context: Context, title: String?, message: CharSequence?, confirm: String, cancel: String, onConfirm: Runnable?, onCancel: Runnable? = null) {
        // @JvmOverloads gives Java callers a six-argument form without onCancel; a null Runnable
        // makes its button only close the dialog.
        builder(context, title, message)
            .setPositiveButton(confirm) { _, _ -> onConfirm?.run() }
            .setNegativeButton(cancel) { _, _ -> onCancel?.run() }
            .show()
    }

    fun showMessage(context: Context, title: String?, message: CharSequence?, confirm: String, onConfirm: Runnable?) {
        // One button only; with onConfirm null, as showSafeDialog passes it, the button just
        // closes the dialog.
        builder(context, title, message).setPositiveButton(confirm) { _, _ -> onConfirm?.run() }.show()
    }

    fun showPicDialog(context: Context, icon: Int, title: String, message: String, button: String, listener: View.OnClickListener) {
        showPicSoftDialog(context, icon, title, message, "", button, listener)
    }

    /**
     * A dialog with a picture; an empty cancel text leaves the cancel button out.
     */
    fun showPicSoftDialog(context: Context, icon: Int, title: String, message: String, cancel: String, confirm: String, listener: View.OnClickListener) {
        val builder = builder(context, title, message).setIcon(icon)
        if (cancel.isNotEmpty()) builder.setNegativeButton(cancel, null)
        val dialog = builder.setPositiveButton(confirm, null).show()
        // This listener replaces the button's default closing, which is why dismiss is called
        // here; getButton returns the button only once the dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            dialog.dismiss()
            listener.onClick(it)
        }
    }

    fun showBuyVipPromptDialog(activity: Activity?) {
        // A null activity shows nothing.
        activity ?: return
        showMessage(activity, "开通会员", "开通会员后可享受置顶、刷新、查看简历等特权", "立即开通", "取消",
            { activity.startActivity(Intent(activity, BuyVipActivity::class.java)) })
    }

    fun showBuyVipMealDetailsPopup(activity: Activity, bean: VipMealBean, listener: VipMealDetailsListener) {
        // A null desc leaves the first line empty; the validity in days and the price follow on
        // their own lines.
        showMessage(activity, bean.name, "${bean.desc ?: ""}\n有效期：${bean.days}天\n价格：${bean.price}元", "立即购买", "取消",
            { listener.onBuy(bean) })
    }

    /**
     * Lists the recruiter's contact entries; tapping one dials it.
     */
    fun showCallDialog(activity: Activity, data: InfoContactBean?, jobId: Int) {
        // A null bean or entry list shows nothing. Tapping an entry goes through
        // CallPhoneUtils.call, so the number is confirmed once more and an empty one only shows a
        // toast. This dialog does not go through builder, so back can cancel it.
        val entries = data?.info_key_val_list ?: return
        AlertDialog.Builder(activity).setTitle("联系方式")
            .setItems(entries.map { "${it.key}：${it.`val`}" }.toTypedArray()) { _, which ->
                CallPhoneUtils.call(activity, "拨打${entries[which].key}", entries[which].`val`)
            }
            .setNegativeButton("取消", null).show()
    }

    fun showSafeDialog(activity: Activity) {
        showMessage(activity, "投递成功", "为保护您的个人信息，建议在隐私设置中开启简历保护，谨防以招聘为名的诈骗。", "我知道了", null)
    }

    /**
     * Tells what the resume lacks and offers to add an attachment resume in its place.
     */
    fun showImproveResumeDialog(activity: Activity, data: ResumeMissInfoBean) {
        // A null list leaves an empty line below the message.
        val missing = data.list?.joinToString("、") ?: ""
        showMessage(activity, "完善简历", "${data.message ?: ""}\n$missing", "上传附件简历", "取消",
            { pickImage(activity) })
    }

    /**
     * Picks an image and hands it to the screen's view model, whose upload leads to adding it to
     * the resume.
     */
    private fun pickImage(activity: Activity) {
        // Activities that are not a ComponentActivity have no result registry, so nothing happens
        // for them.
        val owner = activity as? ComponentActivity ?: return
        // Registering by key, without a lifecycle owner, is allowed after the activity has
        // started; a cancelled pick gives a null uri and nothing is uploaded.
        owner.activityResultRegistry.register("resume_image", ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) ViewModelProvider(owner).get(MainViewModel::class.java).uploadImage(UriUtils.uri2File(uri))
        }.launch("image/*")
    }

    fun showPlatformVerification(activity: Activity, status: CompanyVerificationStatusBean?, list: List<SiteVerificationBean>?) {
        val text = list?.joinToString("\n") {
            // Keys other than qualification and real_name read on_site; == true counts a null
            // status or field as not verified.
            val passed = when (it.key) {
                "qualification" -> status?.qualification
                "real_name" -> status?.real_name
                else -> status?.on_site
            } == true
            "${it.name}：${if (passed) "已认证" else "未认证"}\n${it.desc ?: ""}"
        }
        // A null list gives a dialog with no message.
        showMessage(activity, "平台认证", text, "我知道了", null)
    }

    /**
     * Shares the job through the system's share sheet.
     */
    fun showShareDetailPopup(activity: Activity, url: String, id: String, title: String, content: String, image: String, isCompany: Boolean) {
        // The subject is the title, and the text puts the title, content and url on three lines.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, "$title\n$content\n$url")
        activity.startActivity(Intent.createChooser(intent, "分享到"))
    }
}
