package com.zendetor.job.ui.person.job.details

import android.view.View
import android.widget.TextView
import com.zendetor.job.R
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.bean.ConfigBean
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.utils.DialogUtils

/** The resume experience kind of an attachment image. */
const val TYPE_IMG = 1

/**
 * Hands the config's app layout (its resume_missing and resume_check flags) to the callback.
 */
internal fun JobDetailActivity.getConfigLayout(callback: (ConfigBean.SystemAppLayout?) -> Unit) {
    // A null layout is passed to the callback as is.
    callback(SystemConst.getConfig().system_app_layout)
}

/**
 * After a successful apply: the job's status is asked again, which turns the apply button.
 */
internal fun JobDetailActivity.getInterviewTime() {
    hasApply = true
    com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.activity_activity_tips_delivery_end))
    // mJobDetailBean must already be loaded when this runs.
    mViewModel.getJobStatus(listOf(mJobDetailBean!!.id))
}

/**
 * The ban check's message; check status 0 is a resume under review, 2 a rejected one.
 */
internal fun JobDetailActivity.showMessage(message: String?, status: Int?) {
    // Any other status, including null, gets a plain tip title.
    val title = when (status) {
        0 -> "简历审核中"
        2 -> "简历审核未通过"
        else -> "提示"
    }
    DialogUtils.showMessage(this, title, message, "我知道了", null)
}

/**
 * Fills the verification frame: each line shows the site's name of a verification the company
 * has passed.
 */
internal fun JobDetailActivity.setVerification(list: List<SiteVerificationBean>, status: CompanyVerificationStatusBean?) {
    fun line(view: TextView, key: String, passed: Boolean?) {
        val site = list.firstOrNull { it.key == key }
        view.text = site?.name
        // A line shows only when the site list has the key and the status says passed; a null
        // status counts as not passed.
        view.visibility = if (site != null && passed == true) View.VISIBLE else View.GONE
    }
    line(tvQualificationVerification, "qualification", status?.qualification)
    line(tvRealNameVerification, "real_name", status?.real_name)
    line(tvOnSiteVerification, "on_site", status?.on_site)
}
