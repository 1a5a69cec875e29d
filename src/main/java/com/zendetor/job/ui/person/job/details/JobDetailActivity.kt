/*
 * Shows the detail screen for one job posting. It reads a job id from the intent extras and runs a
 * chain of requests, each started from the previous one's success callback: page configuration,
 * then job detail, then related jobs, then company verification, then the site verification list.
 * A style number from the system config (1, 2 or 3) picks one of three body layouts, and
 * setStyleTypeView copies that layout's views into shared fields so later code needs no style
 * branching. The bottom actions (call, chat, apply) check login and account type, then start their
 * own request chains; the resume lookup is routed by mGetResumeTarget. The favourite and applied
 * states are kept in hasStar and hasApply and shown on the title icon and the bottom buttons.
 */
package com.zendetor.job.ui.person.job.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.donkingliang.labels.LabelsView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.R
import com.zendetor.job.adapter.BinderAdapter
import com.zendetor.job.base.BaseActivity
import com.zendetor.job.base.BaseFragment
import com.zendetor.job.base.SystemConst
import com.zendetor.job.base.ViewStateObserver
import com.zendetor.job.bean.ApplyJobBean
import com.zendetor.job.bean.BannerBean
import com.zendetor.job.bean.CodeValueBean
import com.zendetor.job.bean.CompanyVerificationStatusBean
import com.zendetor.job.bean.ConfigBean
import com.zendetor.job.bean.IMUserIdBean
import com.zendetor.job.bean.InfoContactBean
import com.zendetor.job.bean.JobDetailBean
import com.zendetor.job.bean.JobDetailInterestBean
import com.zendetor.job.bean.JobStatusBean
import com.zendetor.job.bean.PageConfigData
import com.zendetor.job.bean.ResumeBean
import com.zendetor.job.bean.ResumeDeliveryDeleteBean
import com.zendetor.job.bean.ResumeMissInfoBean
import com.zendetor.job.bean.ResumeRemarkBean
import com.zendetor.job.bean.SiteVerificationBean
import com.zendetor.job.bean.UploadImageBean
import com.zendetor.job.bean.event.DismissKeyboardBoolEvent
import com.zendetor.job.databinding.ActivityJobDetailBinding
import com.zendetor.job.databinding.ItemLabelAuthBinding
import com.zendetor.job.databinding.ItemLabelCompanyBinding
import com.zendetor.job.databinding.ItemLabelServiceBinding
import com.zendetor.job.databinding.LayoutJobDetailBottomBtnBinding
import com.zendetor.job.databinding.LayoutJobDetailBottomIconBinding
import com.zendetor.job.ui.MainActivity
import com.zendetor.job.ui.MainViewModel
import com.zendetor.job.ui.map.MapShowActivity
import com.zendetor.job.ui.person.company.details.CompanyDetailActivity
import com.zendetor.job.ui.person.report.ReportActivity
import com.zendetor.job.utils.CompanyWidthUtils
import com.zendetor.job.utils.DensityUtil
import com.zendetor.job.utils.DialogUtils
import com.zendetor.job.utils.FormatDateUtils
import com.zendetor.job.utils.ImgUtils
import com.zendetor.job.utils.MyThemeUtils
import com.zendetor.job.utils.MyUtils
import com.zendetor.job.utils.TUIUtils
import com.zendetor.job.utils.click.ClickUtils
import com.zendetor.job.widget.ad.AdView

/**
 * Activity driven by MainViewModel. Every LiveData observer is registered once in initCallback,
 * and its success branch decides which request comes next.
 */
class JobDetailActivity: BaseActivity<MainViewModel, ActivityJobDetailBinding>() {

    /**
     * Intent extra keys, page modes and request codes shared by the launch helpers and the screen
     * itself.
     */
    companion object {
        private const val TAG = "JobDetailActivity"

        /**
         * Extra holding the job id. A missing or zero value makes loadData close the screen.
         */
        const val ID = "id"
        /**
         * Extra holding the page mode. Only skipToMapJob sets it, so every other launch reads 0.
         */
        const val PAGE_TYPE = "page_type"
        /**
         * With this page mode, initJobStyleLayout turns the screen into a sheet with a top margin
         * and a close button, and the bottom bar keeps only btJobChat.
         */
        const val PAGE_TYPE_MAP_JOB = 1
        const val REQUEST_RESUME = 3
        /**
         * Request code used when a related-job row opens another instance of this screen.
         */
        const val REQUEST_JOB = 1
        const val REQUEST_ACCOUNT = 2
        /**
         * Values for mGetResumeTarget. They tell the resume observer whether a successful resume
         * fetch should continue into chat or into applying for the job.
         */
        const val RESUME_TARGET_CHAT = 1001
        const val RESUME_TARGET_APPLY_JOB = 1002

        @JvmStatic
        fun skipTo(context: Context, id: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            val intent = Intent(context, JobDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Launches from a fragment through the base class's for-result helper, so the fragment
         * receives the result under requestCode.
         */
        fun skipTo(fragment: BaseFragment<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            fragment.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCode)
        }

        /**
         * Activity variant of the for-result launch, with the normal layout.
         */
        fun skipTo(activity: BaseActivity<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            activity.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCode)
        }

        /**
         * Same as the activity launch, but adds PAGE_TYPE_MAP_JOB so the screen opens in sheet
         * mode.
         */
        fun skipToMapJob(activity: BaseActivity<*, *>, id: Int, requestCode: Int) {
            val bundle = Bundle()
            bundle.putInt(ID, id)
            bundle.putInt(PAGE_TYPE, PAGE_TYPE_MAP_JOB)
            activity.skipIntentForResult(JobDetailActivity::class.java, bundle, requestCode)
        }
    }

    /**
     * Left empty because the listeners need the style-specific fields, which only exist after the
     * detail arrives; setViewListener attaches them at that point.
     */
    override fun setListener() {

    }

    /**
     * Job id from the extras. It stays 0 when the extras are missing, and loadData treats 0 as
     * invalid.
     */
    internal var mId = 0
    internal var mPageType = 0
    /**
     * Filled in initData from SystemConst before any observer or view code reads it. Reading it
     * earlier would throw.
     */
    internal lateinit var mConfigBean: ConfigBean

    /**
     * Style-dependent views bound by setStyleTypeView. These lateinit fields throw if they are
     * touched before the first successful detail response.
     */
    private lateinit var tvJobName: TextView
    private lateinit var tvJobSalary: TextView
    private lateinit var llJobRegion: LinearLayout
    private lateinit var tvJobRegion: TextView
    private lateinit var llJobWork: LinearLayout
    private lateinit var tvJobWork: TextView
    private lateinit var llJobEdu: LinearLayout
    private lateinit var tvJobEdu: TextView

    /**
     * Views that exist only in the style 1 layout. For the other styles they stay null, and every
     * use goes through a safe call so it is simply skipped.
     */
    private var tvJobTime: TextView? = null
    private var tvJobViews: TextView? = null
    private var ivJobRecruiterAvatar: ImageView? = null
    private var tvJobRecruiterName: TextView? = null
    private var tvJobRecruiterCompany: TextView? = null
    private var ivJobRecruiterChat: ImageView? = null

    private lateinit var llJobWelfare: LinearLayout
    private lateinit var lvWelfare: LabelsView

    private lateinit var tvJobContent: TextView
    private lateinit var tvJobContentAll: TextView
    private lateinit var ivJobContentAll: ImageView

    /**
     * Nullable because the binding may not provide this view for every style, and every use is a
     * safe call.
     */
    private var tvShowMap: TextView? = null
    private lateinit var tvJobAddress: TextView

    private lateinit var ivJobCompanyLogo: ImageView
    private lateinit var tvJobCompanyName: TextView
    private lateinit var tvJobCompanyInfo: TextView

    private lateinit var tagService: ItemLabelServiceBinding
    private lateinit var tagAuth: ItemLabelAuthBinding
    private lateinit var tagCompany: ItemLabelCompanyBinding

    private lateinit var tvJobAlertTitle: TextView
    private lateinit var tvJobAlert: TextView
    private lateinit var tvJobAlertContactText: TextView

    /**
     * Adapter for the related-jobs list. It has one binder for JobDetailInterestBean.Items,
     * registered in initData.
     */
    private var mInterestAdapter: BinderAdapter? = null

    private lateinit var tvJobInterestTitle: TextView

    internal lateinit var bodyAd: AdView
    internal lateinit var bottomAd: AdView

    /**
     * Layout style from config. setStyleTypeView maps any value other than 2 or 3 to the style 1
     * views, while initJobStyleLayout makes a body visible only for 1, 2 or 3.
     */
    internal var mStyle = 0

    private lateinit var cslJobCompany: ConstraintLayout

    /**
     * Address row, present only for styles 1 and 2. It is null for style 3.
     */
    private var llJobAddress: LinearLayout? = null

    /**
     * Latest job detail. Most handlers use it with a non-null assertion, which holds only after
     * the detail request has succeeded.
     */
    internal var mJobDetailBean: JobDetailBean? = null
    /**
     * Set only when the job status reports the job as already applied. When true, send() does
     * nothing.
     */
    internal var hasApply = false
    /**
     * Favourite state. It is flipped by the star and unstar observers and read by the title star
     * click to choose which request to send.
     */
    internal var hasStar = false

    /**
     * Whether the description is currently expanded. It is toggled by the "view all" click.
     */
    private var isOpen = false
    /**
     * Number of description lines shown while folded. Longer content gets an expand toggle.
     */
    private val FOLD_LINES = 8
    /**
     * Created on first use and passed to showLogin whenever an action needs a logged-in user.
     */
    private val mNotLoginTips by lazy { JobDetailActivityNotLoginTips() }
    /**
     * Job id saved by applyJobRefreshResumeCheck. The ban observer compares it with the returned
     * remark's isBan value.
     */
    internal var mApplyJobCheckId = 0
    /**
     * One of the RESUME_TARGET constants, set by chat() or send() just before getResume.
     */
    internal var mGetResumeTarget = 0

    /**
     * Page configuration parsed from JSON. When it is null or closed, the style-specific bottom
     * bar is used instead of the configured buttons.
     */
    internal var mJobPageData: PageConfigData? = null

    override fun getViewBinding(): ActivityJobDetailBinding {
        return ActivityJobDetailBinding.inflate(layoutInflater)
    }

    /**
     * Shows the full-screen loading mask only if it is not already visible, so repeated calls
     * leave it unchanged.
     */
    override fun showLoadingMaskView() {
        if (binding?.llActivityJobDetailLoading != null) {
            if (binding?.llActivityJobDetailLoading?.visibility != View.VISIBLE)
                binding?.llActivityJobDetailLoading?.visibility = View.VISIBLE
        }
    }

    /**
     * Mirror of showLoadingMaskView: hides the mask only when it is not already gone.
     */
    override fun hideLoadingMaskView() {
        if (binding?.llActivityJobDetailLoading != null) {
            if (binding?.llActivityJobDetailLoading?.visibility != View.GONE)
                binding?.llActivityJobDetailLoading?.visibility = View.GONE
        }
    }

    /**
     * Points every shared view field at the chosen style's include so the rest of the class can
     * ignore the style. It must run after initJobStyleLayout and before setViewListener and
     * setJobInfoLayout. Each non-null assertion throws if the include lacks that view. Example:
     * mStyle 3 binds the style3 views, while 0 or 4 binds the style1 views.
     */
    internal fun setStyleTypeView() {
        //公共部分
        tvJobName = when(mStyle) {
            2 -> binding?.style2?.tvJobName!!
            3 -> binding?.style3?.tvJobName!!
            else -> binding?.style1?.tvJobName!!
        }
        tvJobSalary = when(mStyle) {
            2 -> binding?.style2?.tvJobSalary!!
            3 -> binding?.style3?.tvJobSalary!!
            else -> binding?.style1?.tvJobSalary!!
        }
        llJobRegion = when(mStyle) {
            2 -> binding?.style2?.llJobRegion!!
            3 -> binding?.style3?.llJobRegion!!
            else -> binding?.style1?.llJobRegion!!
        }
        tvJobRegion = when(mStyle) {
            2 -> binding?.style2?.tvJobRegion!!
            3 -> binding?.style3?.tvJobRegion!!
            else -> binding?.style1?.tvJobRegion!!
        }
        llJobWork = when(mStyle) {
            2 -> binding?.style2?.llJobWork!!
            3 -> binding?.style3?.llJobWork!!
            else -> binding?.style1?.llJobWork!!
        }
        tvJobWork = when(mStyle) {
            2 -> binding?.style2?.tvJobWork!!
            3 -> binding?.style3?.tvJobWork!!
            else -> binding?.style1?.tvJobWork!!
        }
        llJobEdu = when(mStyle) {
            2 -> binding?.style2?.llJobEdu!!
            3 -> binding?.style3?.llJobEdu!!
            else -> binding?.style1?.llJobEdu!!
        }
        tvJobEdu = when(mStyle) {
            2 -> binding?.style2?.tvJobEdu!!
            3 -> binding?.style3?.tvJobEdu!!
            else -> binding?.style1?.tvJobEdu!!
        }
        // Recruiter row, time and view count exist only in style 1, so styles 2 and 3 get null.
        tvJobTime = if (mStyle == 1) binding?.style1?.tvJobTime else null
        tvJobViews = if (mStyle == 1) binding?.style1?.tvJobViews else null
        ivJobRecruiterAvatar = if (mStyle == 1) binding?.style1?.ivJobRecruiterAvatar else null
        tvJobRecruiterName = if (mStyle == 1) binding?.style1?.tvJobRecruiterName else null
        tvJobRecruiterCompany = if (mStyle == 1) binding?.style1?.tvJobRecruiterCompany else null
        ivJobRecruiterChat = if (mStyle == 1) binding?.style1?.ivJobRecruiterChat else null
        llJobWelfare = when(mStyle) {
            2 -> binding?.style2?.llJobWelfare!!
            3 -> binding?.style3?.llJobWelfare!!
            else -> binding?.style1?.llJobWelfare!!
        }
        lvWelfare = when(mStyle) {
            2 -> binding?.style2?.lvWelfare!!
            3 -> binding?.style3?.lvWelfare!!
            else -> binding?.style1?.lvWelfare!!
        }
        tvJobContent = when(mStyle) {
            2 -> binding?.style2?.tvJobContent!!
            3 -> binding?.style3?.tvJobContent!!
            else -> binding?.style1?.tvJobContent!!
        }
        tvJobContentAll = when(mStyle) {
            2 -> binding?.style2?.tvJobContentAll!!
            3 -> binding?.style3?.tvJobContentAll!!
            else -> binding?.style1?.tvJobContentAll!!
        }
        ivJobContentAll = when(mStyle) {
            2 -> binding?.style2?.ivJobContentAll!!
            3 -> binding?.style3?.ivJobContentAll!!
            else -> binding?.style1?.ivJobContentAll!!
        }
        // Only styles 1 and 2 have an address row. Any other value, including 3, leaves it null.
        llJobAddress = when(mStyle) {
            2 -> binding?.style2?.llAddress
            1 -> binding?.style1?.llAddress
            else -> null
        }
        tvJobAddress = when(mStyle) {
            2 -> binding?.style2?.tvJobAddress!!
            3 -> binding?.style3?.tvJobAddress!!
            else -> binding?.style1?.tvJobAddress!!
        }
        // No assertion here, so a missing map link is tolerated as null.
        tvShowMap = when(mStyle) {
            2 -> binding?.style2?.tvShowMap
            3 -> binding?.style3?.tvShowMap
            else -> binding?.style1?.tvShowMap
        }

        // Tapping the company block opens the company page.
        cslJobCompany = when(mStyle) {
            2 -> binding?.style2?.cslJobCompany!!
            3 -> binding?.style3?.cslJobCompany!!
            else -> binding?.style1?.cslJobCompany!!
        }
        ivJobCompanyLogo = when(mStyle) {
            2 -> binding?.style2?.ivJobCompanyLogo!!
            3 -> binding?.style3?.ivJobCompanyLogo!!
            else -> binding?.style1?.ivJobCompanyLogo!!
        }
        tvJobCompanyName = when(mStyle) {
            2 -> binding?.style2?.tvJobCompanyName!!
            3 -> binding?.style3?.tvJobCompanyName!!
            else -> binding?.style1?.tvJobCompanyName!!
        }
        tvJobCompanyInfo = when(mStyle) {
            2 -> binding?.style2?.tvJobCompanyInfo!!
            3 -> binding?.style3?.tvJobCompanyInfo!!
            else -> binding?.style1?.tvJobCompanyInfo!!
        }
        tagService = when(mStyle) {
            2 -> binding?.style2?.service!!
            3 -> binding?.style3?.service!!
            else -> binding?.style1?.service!!
        }
        tagAuth = when(mStyle) {
            2 -> binding?.style2?.auth!!
            3 -> binding?.style3?.auth!!
            else -> binding?.style1?.auth!!
        }
        tagCompany = when(mStyle) {
            2 -> binding?.style2?.company!!
            3 -> binding?.style3?.company!!
            else -> binding?.style1?.company!!
        }
        // Body ad inside the chosen style. The detail success later sets its position from the
        // company's ad model.
        bodyAd = when(mStyle) {
            2 -> binding?.style2?.ad!!
            3 -> binding?.style3?.ad!!
            else -> binding?.style1?.ad!!
        }

        tvJobAlertTitle = when(mStyle) {
            2 -> binding?.style2?.tvJobAlertTitle!!
            3 -> binding?.style3?.tvJobAlertTitle!!
            else -> binding?.style1?.tvJobAlertTitle!!
        }
        tvJobAlert = when(mStyle) {
            2 -> binding?.style2?.tvJobAlert!!
            3 -> binding?.style3?.tvJobAlert!!
            else -> binding?.style1?.tvJobAlert!!
        }
        tvJobAlertContactText = when(mStyle) {
            2 -> binding?.style2?.tvJobAlertContactText!!
            3 -> binding?.style3?.tvJobAlertContactText!!
            else -> binding?.style1?.tvJobAlertContactText!!
        }

        tvJobInterestTitle = when(mStyle) {
            2 -> binding?.style2?.tvJobInterestTitle!!
            3 -> binding?.style3?.tvJobInterestTitle!!
            else -> binding?.style1?.tvJobInterestTitle!!
        }

        // Footer ad shared by all styles. The platform verification frame bound next is shown or
        // hidden by the site verification observer.
        bottomAd = binding?.footerJobDetail?.ad!!

        //平台认证
        flVerification = when(mStyle) {
            2 -> binding?.style2?.flJobVerification!!
            3 -> binding?.style3?.flJobVerification!!
            else -> binding?.style1?.flJobVerification!!
        }

        //认证状态图标
        ivPassItem = when (mStyle) {
            2 -> binding?.style2?.includePositionDetailVerification!!.ivPassItem
            3 -> binding?.style3?.includePositionDetailVerification!!.ivPassItem
            else -> binding?.style1?.includePositionDetailVerification!!.ivPassItem
        }
        // The three verification labels come from the verification include inside the chosen
        // style, as does the pass icon bound just above.
        tvQualificationVerification = when (mStyle) {
                2 -> binding?.style2?.includePositionDetailVerification!!.tvCompanyVerification
                3 -> binding?.style3?.includePositionDetailVerification!!.tvCompanyVerification
                else -> binding?.style1?.includePositionDetailVerification!!.tvCompanyVerification
        }
        tvRealNameVerification = when (mStyle) {
                2 -> binding?.style2?.includePositionDetailVerification!!.tvRealNameVerification
                3 -> binding?.style3?.includePositionDetailVerification!!.tvRealNameVerification
                else -> binding?.style1?.includePositionDetailVerification!!.tvRealNameVerification
        }
        tvOnSiteVerification = when (mStyle) {
                2 -> binding?.style2?.includePositionDetailVerification!!.tvOnSiteVerification
                3 -> binding?.style3?.includePositionDetailVerification!!.tvOnSiteVerification
                else -> binding?.style1?.includePositionDetailVerification!!.tvOnSiteVerification
        }
    }

    /**
     * Reads the extras, checks the binding, loads config, sets up the related-jobs list and
     * resolves the style. It registers every observer before loadData starts the first request. If
     * the binding is null it shows a toast and closes the screen before anything else runs.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // When the extras are absent, mId and mPageType keep 0, so loadData closes the screen.
        intent.extras?.let {
            mId = it.getInt(ID)
            mPageType = it.getInt(PAGE_TYPE)
        }

        if (binding == null) {
            ToastUtils.showShort("页面出错，请重新打开")
            finish()
            return
        }

        mConfigBean = SystemConst.getConfig()
        mInterestAdapter = BinderAdapter().apply {
            addItemBinder(JobDetailInterestBean.Items::class.java, JobDetailInterestBinder())
        }
        binding?.rl?.layoutManager = LinearLayoutManager(context)
        binding?.rl?.adapter = mInterestAdapter

        // Falls back to style 1 when the layout section or its style field is missing.
        mStyle = mConfigBean.system_app_layout?.info_detail_style ?: 1

        initCallback(savedInstanceState)
        loadData()
    }

    /**
     * Starts the chain with the page configuration only. The job detail is requested from that
     * observer's success, and a zero id closes the screen with a toast instead.
     */
    override fun loadData() {
        if (mId != 0) {
            mViewModel.getJobDetailPageData()
            showLoading()
        } else {
            ToastUtils.showShort("职位ID异常，请重新打开")
            finish()
        }
    }

    /**
     * Hides all three bodies, then shows the one for mStyle. Style 3 also paints the title and
     * root with the grey F4F5F8 colour instead of white.
     */
    internal fun initJobStyleLayout() {
        binding?.style1?.root?.visibility = View.GONE
        binding?.style2?.root?.visibility = View.GONE
        binding?.style3?.root?.visibility = View.GONE

        when (mStyle) {
            1 -> {
                binding?.titleJobDetail?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                binding?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                binding?.style1?.root?.visibility = View.VISIBLE
            }
            2 -> {
                binding?.titleJobDetail?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                binding?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                binding?.style2?.root?.visibility = View.VISIBLE
            }
            3 -> {
                binding?.titleJobDetail?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F4F5F8))
                binding?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F4F5F8))
                binding?.style3?.root?.visibility = View.VISIBLE
            }
        }

        // Sheet mode: pushes the body down by 212dp, makes the root background transparent, gives
        // the scroll area a popup shape and hides the title bar. Several style 1 views are
        // switched off here, and only btJobChat is kept for chat.
        if (mPageType == PAGE_TYPE_MAP_JOB) {
            //全屏弹窗
            val params = binding?.llBody?.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtil.dp2px(context, 212f)
            binding?.llBody?.layoutParams = params

            binding?.root?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            binding?.nsContent?.setBackgroundResource(R.drawable.shape_popup_bg)
            binding?.titleJobDetail?.root?.visibility = View.GONE
            // Only style 1 views are changed here. In this mode setJobInfoLayout skips cslChat, so
            // it stays hidden.
            binding?.style1?.cslCompanyContact?.visibility = View.GONE
            binding?.style1?.tvJobInterestTitle?.visibility = View.GONE
            binding?.style1?.ivClose?.visibility = View.VISIBLE
            binding?.bottomJobDetail?.btJobChat?.visibility = View.VISIBLE
            binding?.bottomJobDetail?.cslChat?.visibility = View.GONE
        }
    }

    /**
     * Registers every observer. Together they form the request chains: page config, then detail,
     * then related jobs, then verification; resume, then refresh check, then ban check, then
     * apply; upload, then add experience, then change resume.
     */
    private fun initCallback(savedInstanceState: Bundle?) {
        mViewModel?.jobDetailPageConfigDataLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<String>(this) {
                override fun onSuccess(data: String?) {
                    // Gson returns null for null JSON, which leaves isShowCustomBottom false. The
                    // detail request goes out whether or not the parse produced data.
                    mJobPageData = com.google.gson.Gson().fromJson(data, PageConfigData::class.java)
                    mViewModel.getJobDetail(mId)
                }

                // Empty so that no second indicator appears; the one started in loadData stays
                // until hideLoading.
                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.jobDetailLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<JobDetailBean>(this) {
                // The order matters: the visible body is chosen, then its views are bound into
                // fields, then listeners read those fields. Content is filled only when data is
                // non-null, but fields and listeners are set up even when it is null.
                override fun onSuccess(data: JobDetailBean?) {
                    mJobDetailBean = data
                    initJobStyleLayout()
                    setStyleTypeView()
                    setViewListener()
                    data?.let {
                        // First fill, with no related jobs. The interest observer calls
                        // setJobInfoLayout again, which rebinds every view and requests the job
                        // status again.
                        setJobInfoLayout(savedInstanceState, null)
                        mViewModel.getJobDetailInterest(mId)
                        bodyAd.setPosition(it.company.ad_model)
                        bottomAd.setPosition(it.company.ad_model)
                        // Verification from the detail payload. It is replaced when
                        // companyVerificationStatusLiveData delivers a non-null status.
                        companyVerificationStatusBean = it.company.company_verification //认证信息
                    }
                }

                override fun showLoading() {
                    this@JobDetailActivity.showLoading()
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.jobDetailInterestLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<JobDetailInterestBean>(this) {
                override fun onSuccess(data: JobDetailInterestBean?) {
                    // Company verification is fetched, with or without related jobs, which in turn
                    // triggers the site verification list.
                    mViewModel.getCompanyVerification(mJobDetailBean?.company_id)
                    // Second fill, now with related jobs. A null data still refills the job fields
                    // but leaves the list untouched.
                    setJobInfoLayout(savedInstanceState, data)
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.infoContactLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<InfoContactBean>(this) {
                override fun onSuccess(data: InfoContactBean?) {
                    val infoKeyValList = data?.info_key_val_list
                    // The call dialog opens only when the contact list has entries; otherwise a
                    // not-found toast is shown. The assertion relies on the detail having loaded,
                    // since call() itself needs it.
                    if (!infoKeyValList.isNullOrEmpty()) {
                        DialogUtils.showCallDialog(
                            this@JobDetailActivity,
                            data,
                            mJobDetailBean!!.id
                        )
                    } else {
                        ToastUtils.showShort(resources.getString(R.string.activity_activity_job_status_not_find))
                    }
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.bannerLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<BannerBean>(this) {
                // Nothing is done with banner data. Only the loading state is cleared.
                override fun onSuccess(data: BannerBean?) {
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.jobStatusLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<JobStatusBean>(this) {
                // Only the first status item is read, and it is matched against localized string
                // resources. A server text that differs from the current resource text matches
                // neither branch and changes nothing.
                override fun onSuccess(data: JobStatusBean?) {
                    if (data != null) {
                        data.let { status ->
                            if (status.items.isNotEmpty()) {
                                status.items[0].also { item ->
                                    when (item.status) {
                                        getString(R.string.activity_activity_status_mailed) -> {
                                            hasApply = true

                                            // When the configured bottom bar is active, the tagged
                                            // "apply" button is greyed out. Otherwise the send
                                            // button of the current style is disabled and
                                            // relabelled.
                                            if (isShowCustomBottom()) { //自定义底部
                                                binding?.bottomJobDetail?.styleCustom?.let {
                                                    setCustomBottomApplyJob(true)
                                                }
                                            } else {
                                                when (mStyle) {
                                                    1 -> {
                                                        binding?.bottomJobDetail?.btJobBottom?.background =
                                                            ContextCompat.getDrawable(
                                                                context,
                                                                R.drawable.shape_button_already_bg
                                                            )

                                                        binding?.bottomJobDetail?.btJobBottom?.text =
                                                            getString(R.string.activity_activity_already_delivery)
                                                        binding?.bottomJobDetail?.btJobBottom?.isEnabled =
                                                            false
                                                    }
                                                    2 -> {
                                                        binding?.bottomJobDetail?.btJobBottomSend2?.background =
                                                            ContextCompat.getDrawable(
                                                                context,
                                                                R.drawable.shape_button_job_send2b
                                                            )

                                                        binding?.bottomJobDetail?.btJobBottomSend2?.text =
                                                            getString(R.string.activity_activity_already_delivery)
                                                        binding?.bottomJobDetail?.btJobBottomSend2?.isEnabled =
                                                            false
                                                    }
                                                    3 -> {
                                                        binding?.bottomJobDetail?.btJobBottomSend3?.background =
                                                            ContextCompat.getDrawable(
                                                                context,
                                                                R.drawable.shape_button_job_send3b
                                                            )
                                                        binding?.bottomJobDetail?.btJobBottomSend3?.text =
                                                            getString(R.string.activity_activity_already_delivery)
                                                        binding?.bottomJobDetail?.btJobBottomSend3?.isEnabled =
                                                            false
                                                    }
                                                }
                                            }
                                        } //已投递
                                        // Favourite status: sets hasStar so the next star tap
                                        // sends unStarJob, and swaps in the filled icon.
                                        getString(R.string.activity_activity_star) -> {
                                            hasStar = true
                                            Glide.with(context)
                                                .load(R.drawable.collect7)
                                                .into(binding?.titleJobDetail!!.ivRight3)
                                        } //已收藏
                                    }
                                }
                            }
                        }
                    }
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.starJobLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<Any>(this) {
                override fun onSuccess(data: Any?) {
                    // After a successful favourite, the flag and icon change only on server
                    // success, so a failed request leaves both unchanged.
                    hasStar = true
                    Glide.with(context).load(R.drawable.collect7).into(binding?.titleJobDetail?.ivRight3!!)
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.unStarJobLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<ResumeDeliveryDeleteBean>(this) {
                override fun onSuccess(data: ResumeDeliveryDeleteBean?) {
                    // After a successful unfavourite, the flag and icon return to the empty state.
                    hasStar = false
                    Glide.with(context).load(R.drawable.collect).into(binding?.titleJobDetail?.ivRight3!!)
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.imUserIdLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<IMUserIdBean>(this) {
                override fun onSuccess(data: IMUserIdBean?) {
                    // An existing IM session is logged out first, and the new login starts from
                    // the logout callback. The app label is passed as the display name, and a null
                    // thirdUid becomes an empty string.
                    if (TUIUtils.isLogin()) {
                        TUIUtils.loginOut {
                            TUIUtils.loginIM(this@JobDetailActivity,
                                data?.userSig, data?.thirdUid ?: "", baseContext.applicationInfo.loadLabel(baseContext.packageManager).toString())
                        }
                    } else {
                        TUIUtils.loginIM(this@JobDetailActivity,
                            data?.userSig, data?.thirdUid ?: "", baseContext.applicationInfo.loadLabel(baseContext.packageManager).toString())
                    }
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        //resume
        mViewModel?.resumeLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<ResumeBean>(this) {
                override fun onSuccess(data: ResumeBean?) {
                    // Layout config is fetched through a callback. When resume_missing is set, the
                    // missing-info request runs whatever the target, so neither chat nor apply
                    // continues.
                    getConfigLayout { layout ->
                        if (layout?.resume_missing == true) { //异常简历标记
                            mViewModel?.getResumeMissInfo(0)
                        } else { //正常简历标记
                            // Routes by the action that asked for the resume. Any other value of
                            // mGetResumeTarget ends the chain here.
                            if (mGetResumeTarget == RESUME_TARGET_CHAT) {
                                mViewModel?.getIMUserId(
                                    data?.id,
                                    "chat",
                                    mJobDetailBean?.id,
                                    mJobDetailBean?.company_id
                                )
                            } else if (mGetResumeTarget == RESUME_TARGET_APPLY_JOB) {
                                applyJobRefreshResumeCheck(mJobDetailBean?.id ?: 0)
                            }
                        }
                    }
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.applyJobRefreshResumeCheckLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<Any>(this) {
                override fun onSuccess(data: Any?) {
                    // A successful resume refresh check continues to the ban check for the same
                    // job.
                    mViewModel?.applyJobIsBan(mJobDetailBean?.id)
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.applyJobIsBanLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<ResumeRemarkBean>(this) {
                override fun onSuccess(data: ResumeRemarkBean?) {
                    // With resume_check on: a null data stops the chain; a null remark applies; a
                    // remark whose isBan equals mApplyJobCheckId shows its message instead of
                    // applying. Example: with id 42 saved and isBan 42 the message shows; with
                    // isBan 0 the application goes out. With resume_check off, the application is
                    // sent directly.
                    getConfigLayout { layout ->
                        if (layout?.resume_check == true) { //简历审核标记
                            if (data != null) {
                                if (data.remark != null) {
                                    if (data.remark?.isBan == mApplyJobCheckId) {
                                        showMessage(message = data.remark?.message, status = data.remark?.checkStatus)
                                    } else {
                                        //投递简历
                                        mViewModel?.applyJob(mJobDetailBean?.id)
                                    }
                                } else {
                                    //投递简历
                                    mViewModel?.applyJob(mJobDetailBean?.id)
                                }
                            }
                        } else { //正常简历标记
                            //投递简历
                            mViewModel?.applyJob(mJobDetailBean?.id)
                        }
                    }
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.applyJobLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<ApplyJobBean>(this) {
                override fun onSuccess(data: ApplyJobBean?) {
                    // The safety dialog is shown only when the config switch equals 1 and the
                    // user's resume_safe flag is false. Otherwise the chain continues to
                    // getInterviewTime.
                    if (SystemConst.getConfig().config_announcements?.resume_safe_switch == 1 && !SystemConst.getUserInfoBean().resume_safe) { //开关开启，并且当前账号未开启隐私设置，显示安全提示
                        DialogUtils.showSafeDialog(this@JobDetailActivity)
                    } else {
                        getInterviewTime()
                    }
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel?.resumeMissInfoLiveData?.observe(this) {
            it.handler(object : ViewStateObserver<ResumeMissInfoBean>(this) {
                override fun onSuccess(data: ResumeMissInfoBean?) {
                    if (data != null) {
                        DialogUtils.showImproveResumeDialog(this@JobDetailActivity, data)
                    } else {
                        ToastUtils.showShort(resources.getString(R.string.activity_activity_resume_not_find))
                    }
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }


        mViewModel.uploadImageLiveData.observe(this) {
            it.handler(object : ViewStateObserver<UploadImageBean>(this) {
                override fun onSuccess(data: UploadImageBean?) {
                    if (data != null) {
                        // An uploaded image is attached to the resume as an "image" experience
                        // using the returned upload id, with every other text field empty.
                        // Failures are shown as a toast.
                        mViewModel.requestNetStatus(
                            request = {
                                addResumeExp(
                                    "image",
                                    TYPE_IMG,
                                    data.id,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                                )
                            },
                            error = {
                                ToastUtils.showShort(it)
                            }
                        )
                    }
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        mViewModel.addResumeExpLiveData.observe(this) {
            it.handler(object : ViewStateObserver<Int>(this) {
                // The id returned by adding the experience is passed to changeResume with false.
                override fun onSuccess(data: Int?) {
                    ToastUtils.showShort(resources.getString(R.string.activity_activity_add_success))
                    mViewModel.changeResume(data, false)
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                }

            })
        }

        mViewModel.changeResumeLiveData.observe(this) {
            it.handler(object : ViewStateObserver<Any>(this) {
                override fun onSuccess(data: Any?) {
                    // All three styles' send buttons are disabled and relabelled, not only the
                    // visible one. The configured bottom bar and hasApply are not changed here.
                    binding?.bottomJobDetail?.btJobBottom?.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_button_already_bg)

                    binding?.bottomJobDetail?.btJobBottom?.text =
                        getString(R.string.activity_activity_already_delivery)

                    binding?.bottomJobDetail?.btJobBottom?.isEnabled = false

                    binding?.bottomJobDetail?.btJobBottomSend2?.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_button_job_send2b)

                    binding?.bottomJobDetail?.btJobBottomSend2?.text =
                        getString(R.string.activity_activity_already_delivery)

                    binding?.bottomJobDetail?.btJobBottomSend2?.isEnabled = false

                    binding?.bottomJobDetail?.btJobBottomSend3?.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_button_job_send3b)

                    binding?.bottomJobDetail?.btJobBottomSend3?.text =
                        getString(R.string.activity_activity_already_delivery)

                    binding?.bottomJobDetail?.btJobBottomSend3?.isEnabled = false

                    //投递成功
                    ToastUtils.showShort(getString(R.string.activity_activity_tips_delivery_end))
                }

                override fun showLoading() {
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        //平台认证状态
        mViewModel.companyVerificationStatusLiveData.observe(this) {
            it.handler(object : ViewStateObserver<CompanyVerificationStatusBean>(this) {
                // A non-null status replaces the value taken from the detail payload and starts
                // the site verification list request. A null status stops the chain.
                override fun onSuccess(data: CompanyVerificationStatusBean?) {
                    data?.let {
                        companyVerificationStatusBean = it
                        mViewModel.getSiteVerification()
                    }
                }

                override fun hideLoading() {
                    this@JobDetailActivity.hideLoading()
                }

            })
        }

        //平台认证列表
        mViewModel.siteVerificationLiveData.observe(this) {
            it.handler(object : ViewStateObserver<List<SiteVerificationBean>>(this) {
                override fun onSuccess(data: List<SiteVerificationBean>?) {
                    // A non-empty list is stored and rendered with the current status. Null or
                    // empty hides the verification frame. This observer overrides no loading
                    // callbacks.
                    if (data != null && data.isNotEmpty()) {
                        listSite = data
                        flVerification.visibility = View.VISIBLE
                        setVerification(listSite!!, companyVerificationStatusBean)
                    } else {
                        flVerification.visibility = View.GONE
                    }
                }
            })
        }
    }

    /**
     * Fills the body and bottom bar from mJobDetailBean. It is called twice per load: once with
     * null related jobs and once with the list. An expired job hides the share, report and
     * favourite icons and the recruiter chat icon, and disables the send buttons.
     */
    fun setJobInfoLayout(savedInstanceState: Bundle?, jobInterest: JobDetailInterestBean?) {
        if (FormatDateUtils.isExpire(mJobDetailBean?.expired_at)) {
            binding?.titleJobDetail?.ivRight1?.visibility = View.GONE
            binding?.titleJobDetail?.ivRight2?.visibility = View.GONE
            binding?.titleJobDetail?.ivRight3?.visibility = View.GONE
            ivJobRecruiterChat?.visibility = View.INVISIBLE
        } else {
            // Status is requested only for a logged-in personal account. Its observer then sets
            // the favourite icon and the applied state.
            if (isLogin() && isPersonAccount()) {
                val jobIdList = ArrayList<Int>()
                jobIdList.add(mJobDetailBean!!.id)
                mViewModel?.getJobStatus(jobIdList)
            }

            // Each call resets the favourite icon to empty. The status request above restores the
            // filled icon when it arrives.
            Glide.with(context)
                .load(R.drawable.share)
                .into(binding!!.titleJobDetail.ivRight1)

            Glide.with(context)
                .load(R.drawable.report)
                .into(binding!!.titleJobDetail.ivRight2)

            Glide.with(context)
                .load(R.drawable.collect)
                .into(binding!!.titleJobDetail.ivRight3)

            binding?.titleJobDetail?.ivRight1?.visibility = View.VISIBLE
            binding?.titleJobDetail?.ivRight2?.visibility = View.VISIBLE
            binding?.titleJobDetail?.ivRight3?.visibility = View.VISIBLE
            ivJobRecruiterChat?.visibility = View.VISIBLE
        }

        //底部按钮部分
        binding?.bottomJobDetail?.style1?.visibility = View.GONE
        binding?.bottomJobDetail?.style2?.visibility = View.GONE
        binding?.bottomJobDetail?.style3?.visibility = View.GONE
        binding?.bottomJobDetail?.styleCustom?.visibility = View.GONE

        // The configured buttons replace every style-specific bottom. All four containers are
        // hidden first, so only one shows.
        if (isShowCustomBottom()) { //自定义底部
            binding?.bottomJobDetail?.styleCustom?.visibility = View.VISIBLE
            binding?.bottomJobDetail?.styleCustom?.let {
                setCustomBottom(it)
            }
        } else {
            when (mStyle) {
                1 ->  {
                    binding?.bottomJobDetail?.style1?.visibility = View.VISIBLE

                    if (FormatDateUtils.isExpire(mJobDetailBean?.expired_at)) {
                        binding?.bottomJobDetail?.cslDial?.visibility = View.GONE
                        // In sheet mode the chat area was hidden by initJobStyleLayout and is left
                        // alone here.
                        if (mPageType != PAGE_TYPE_MAP_JOB) {
                            binding?.bottomJobDetail?.cslChat?.visibility = View.GONE
                        }

                        binding?.bottomJobDetail?.btJobBottom?.background =
                            ContextCompat.getDrawable(context, R.drawable.shape_button_job_expired_bg)

                        binding?.bottomJobDetail?.btJobBottom?.text = "职位已过期"
                        binding?.bottomJobDetail?.btJobBottom?.isEnabled = false
                    } else {
                        binding?.bottomJobDetail?.cslDial?.visibility = View.VISIBLE
                        if (mPageType != PAGE_TYPE_MAP_JOB) {
                            binding?.bottomJobDetail?.cslChat?.visibility = View.VISIBLE
                        }

                        binding?.bottomJobDetail?.btJobBottom?.background =
                            ContextCompat.getDrawable(context, R.drawable.shape_button_job_bg)

                        binding?.bottomJobDetail?.btJobBottom?.text = "申请职位"
                        binding?.bottomJobDetail?.btJobBottom?.isEnabled = true
                    }
                }
                2 -> {
                    binding?.bottomJobDetail?.style2?.visibility = View.VISIBLE

                    // Styles 2 and 3 assert the detail is non-null here, while style 1 uses a safe
                    // call.
                    if (FormatDateUtils.isExpire(mJobDetailBean!!.expired_at)) {
                        binding?.bottomJobDetail?.cslChat2?.visibility = View.GONE
                        binding?.bottomJobDetail?.btJobBottomDial2?.visibility = View.GONE

                        binding?.bottomJobDetail?.btJobBottomSend2?.background =
                            ContextCompat.getDrawable(context, R.drawable.shape_button_job_expired_bg2)

                        binding?.bottomJobDetail?.btJobBottomSend2?.text = "职位已过期"
                        binding?.bottomJobDetail?.btJobBottomSend2?.isEnabled = false
                    } else {
                        binding?.bottomJobDetail?.cslChat2?.visibility = View.VISIBLE
                        binding?.bottomJobDetail?.btJobBottomDial2?.visibility = View.VISIBLE

                        binding?.bottomJobDetail?.btJobBottomSend2?.background =
                            ContextCompat.getDrawable(context, R.drawable.shape_button_job_send2)

                        binding?.bottomJobDetail?.btJobBottomSend2?.text = "投简历"

                        binding?.bottomJobDetail?.btJobBottomSend2?.isEnabled = true
                    }
                }
                3 -> {
                    binding?.bottomJobDetail?.style3?.visibility = View.VISIBLE

                    if (FormatDateUtils.isExpire(mJobDetailBean!!.expired_at)) {
                        binding?.bottomJobDetail?.cslChat3?.visibility = View.GONE
                        binding?.bottomJobDetail?.btJobBottomDial3?.visibility = View.GONE

                        binding?.bottomJobDetail?.btJobBottomSend3?.background =
                            ContextCompat.getDrawable(context, R.drawable.shape_button_job_expired_bg3)

                        binding?.bottomJobDetail?.btJobBottomSend3?.text = "职位已过期"
                        binding?.bottomJobDetail?.btJobBottomSend3?.isEnabled = false
                    } else {
                        binding?.bottomJobDetail?.cslChat3?.visibility = View.VISIBLE
                        binding?.bottomJobDetail?.btJobBottomDial3?.visibility = View.VISIBLE
                        binding?.bottomJobDetail?.btJobBottomSend3?.background =
                            ContextCompat.getDrawable(context, R.drawable.shape_button_job_send3)

                        binding?.bottomJobDetail?.btJobBottomSend3?.text = "投简历"

                        binding?.bottomJobDetail?.btJobBottomSend3?.isEnabled = true
                    }
                }
            }
        }


        //公共部分
        mJobDetailBean?.let { job ->
            tvJobName.text = job.title
            tvJobSalary.text = job.salary_display

            // Only style 1 appends the trading area. Example: region "A" and area "B" give "A·B "
            // with a trailing space; styles 2 and 3 show just "A".
            tvJobRegion.text = if (mStyle == 1) {
                if (job.trading_area != null && !StringUtils.isEmpty(job.trading_area.name)) {
                    SystemConst.getResumeRegionName(job.region) + "·" + job.trading_area?.name + " "
                } else {
                    SystemConst.getResumeRegionName(job.region)
                }
            } else {
                SystemConst.getResumeRegionName(job.region)
            }

            val workStr = job.work_years_value
            if (!TextUtils.isEmpty(workStr)) {
                llJobWork.visibility = View.VISIBLE
                // Only the literal "不限" gets the "经验" prefix. Any other non-empty value is shown
                // as it is, and an empty value hides the row.
                tvJobWork.text = if (workStr == "不限") "经验$workStr" else workStr
            } else {
                llJobWork.visibility = View.GONE
            }

            val eduStr = job.edu_value
            if (!TextUtils.isEmpty(eduStr)) {
                llJobEdu.visibility = View.VISIBLE
                tvJobEdu.text = if (eduStr == "不限") "学历$eduStr" else eduStr
            } else {
                llJobEdu.visibility = View.GONE
            }

            tvJobTime?.text = "更新于：" + FormatDateUtils.getRelativeTime(job.info_updated_at)
            tvJobViews?.text = "浏览：${job.views}次"

            // An empty string is used when the company or logo is missing, and it is passed to
            // both the avatar and the logo loaders.
            val companyLogo = job.company?.logo?.url ?: ""
            ivJobRecruiterAvatar?.let { ImgUtils.loadCircle(context, companyLogo, it) }

            tvJobRecruiterName?.text = job.contact_name
            // Falls back to company_name when short_name is null. An empty short name is still
            // used as it is.
            tvJobRecruiterCompany?.text = job.company.short_name ?: job.company_name

            // Labels are built from the welfare codes, and each label shows its CodeValueBean
            // value. A null value hides the whole welfare row.
            if (job.welfare_value != null) {
                llJobWelfare.visibility = View.VISIBLE
                lvWelfare.setLabels(
                    SystemConst.getWelfare(job.welfare_value)
                ) { _: TextView?, _: Int, data: CodeValueBean ->
                    data.value
                }
            } else {
                llJobWelfare.visibility = View.GONE
            }

            tvJobContent.text = job.content
            // The line count is only known after layout, so the check waits for a layout pass and
            // then removes its own listener. Example: 12 lines become 8 with the toggle shown; 5
            // lines hide the toggle.
            tvJobContent.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (tvJobContent.lineCount > FOLD_LINES) {
                            tvJobContent.maxLines = FOLD_LINES
                            tvJobContentAll.visibility = View.VISIBLE
                            ivJobContentAll.visibility = View.VISIBLE

                            //主题颜色
                            MyThemeUtils.setTextViewColor(tvJobContentAll)
                            MyThemeUtils.setImageViewColor(ivJobContentAll)
                        } else {
                            tvJobContentAll.visibility = View.GONE
                            ivJobContentAll.visibility = View.GONE
                        }

                        tvJobContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }

                })

            if (!SystemConst.isCheckFlag() && job.addressInfo?.location != null && job.addressInfo.location.size > 1) {
                tvShowMap?.visibility = View.VISIBLE
                tvShowMap?.setOnClickListener {
                    MapShowActivity.skipTo(
                        this,
                        job.id,
                        job.company_id,
                        job.company_name,
                        job.addressInfo.display_address,
                        job.addressInfo.location[1].toDouble(),
                        job.addressInfo.location[0].toDouble()
                    )
                }
            } else {
                tvShowMap?.visibility = View.GONE
            }

            // Prefers the display address, then the plain address, then an empty string.
            tvJobAddress.text = job.addressInfo?.display_address ?: job.address ?: ""

            ImgUtils.load(context, companyLogo, ivJobCompanyLogo)
            tvJobCompanyName.text = job.company_name

            // The service badge shows when is_service is 1. The auth badge needs is_service 0 and
            // VIP, so the two never show together.
            tagService.cslService.visibility = if (job.company.is_service == 1) View.VISIBLE else View.GONE
            tagAuth.cslAuth.visibility = if (job.company.is_service == 0 && job.company.isIs_vip) View.VISIBLE else View.GONE

            val labels = job.company.labels
            // Non-empty label codes are turned into text by SystemConst. A null becomes an empty
            // string, which hides the badge below.
            val label: String = if (!TextUtils.isEmpty(labels)) {
                SystemConst.getLabel(labels)
            } else {
                labels ?: ""
            }

            if (TextUtils.isEmpty(label)) {
                tagCompany.cslCompany.visibility = View.GONE
            } else {
                tagCompany.tvLabel.text = label
                tagCompany.cslCompany.visibility = View.VISIBLE
            }

            // Base width per style. It is passed with the visibility of each badge and the label
            // badge's width to compute the company name's maximum width.
            var width = when(mStyle) {
                2 -> 134
                3 -> 128
                else -> 118
            }

            tvJobCompanyName.maxWidth = CompanyWidthUtils.getJobMaxWidth(context, width, tagService.cslService.visibility == View.VISIBLE, tagAuth.cslAuth.visibility == View.VISIBLE, tagCompany.cslCompany.visibility == View.VISIBLE, CompanyWidthUtils.badgeWidth(tagCompany.root))

            // Scale and industry, joined by getCompanyInfo.
            tvJobCompanyInfo.text = getCompanyInfo()
            tvJobAlertTitle.text = "${mConfigBean.name}提醒："
            setAlert(tvJobAlert)
            tvJobAlertContactText.text = "联系我时，请说是在${mConfigBean.name}上看到的，谢谢！"

            // Null on the first pass, so the list is skipped. An empty list hides the title.
            // Otherwise the list is filled and its margins and background are set for the style.
            if (jobInterest!= null) {
                if (jobInterest.items.size == 0) {
                    tvJobInterestTitle.visibility = View.GONE
                } else {
                    mInterestAdapter?.setList(jobInterest.items)
                    tvJobInterestTitle.visibility = View.VISIBLE

                    // This cast throws if the list's parent does not give LinearLayout params.
                    val param = binding?.rl?.layoutParams as LinearLayout.LayoutParams
                    if (mStyle == 3) {
                        // Style 3 insets the list 15dp on each side and uses the shape background;
                        // the other styles use no margins and white.
                        param.marginStart = DensityUtil.dp2px(context, 15f)
                        param.marginEnd = DensityUtil.dp2px(context, 15f)
                        binding?.rl?.setBackgroundResource(R.drawable.shape_job_last)
                    } else {
                        param.marginStart = 0
                        param.marginEnd = 0
                        binding?.rl?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                    }
                    binding?.rl?.layoutParams = param
                }
            }
        }
    }

    /**
     * True only when page config was parsed, is_open is set and there is at least one button. A
     * null button list counts as zero.
     */
    internal fun isShowCustomBottom(): Boolean {
        return mJobPageData != null && mJobPageData!!.is_open && (mJobPageData?.action_bar?.buttons?.size ?: 0) > 0
    }

    /**
     * Rebuilds the configured bar from scratch, so repeated calls do not duplicate buttons. Only
     * the "icon-button" and "text-button" types are inflated; any other type is skipped.
     */
    private fun setCustomBottom(layout: LinearLayout) {
        layout.removeAllViews()

        mJobPageData?.action_bar?.buttons?.let {
            for (bean in it) {
                if ("icon-button" == bean.type) {
                    val bind = LayoutJobDetailBottomIconBinding.inflate(layoutInflater, layout, false)
                    // An icon value not starting with http gets the "https:" prefix. The bean
                    // itself is changed, so a rebuild does not add the prefix twice.
                    if (!bean.icon.startsWith("http")) {
                        bean.icon = "https:" + bean.icon
                    }

                    ImgUtils.load(context, bean.icon, bind.icon, R.drawable.shape_default_img)
                    // An empty text falls back to the default label "按钮". The colour is applied
                    // only when one is given.
                    bind.title.text = if (TextUtils.isEmpty(bean.text)) "按钮" else bean.text
                    if (!TextUtils.isEmpty(bean.text_color)) {
                        bind.title.setTextColor(MyUtils.parseColor(bean.text_color))
                    }

                    setCustomBtnListener(bind.root, bean.link)
                    layout.addView(bind.root)
                } else if ("text-button" == bean.type) {
                    val bind = LayoutJobDetailBottomBtnBinding.inflate(layoutInflater, layout, false)
                    bind.btn.text = if (TextUtils.isEmpty(bean.text)) "按钮" else bean.text
                    // Text and background colours of text buttons are parsed even when empty. What
                    // that gives depends on MyUtils.parseColor.
                    bind.btn.setTextColor(MyUtils.parseColor(bean.text_color))

                    bind.btn.setBackgroundColor(MyUtils.parseColor(bean.background_color))

                    bind.cv.radius = DensityUtil.dp2px(context, bean.radius).toFloat()
                    setCustomBtnListener(bind.btn, bean.link)
                    // Stores link, original text and background colour under R.id.btn.
                    // setCustomBottomApplyJob reads these three entries by index to find the apply
                    // button and restore it.
                    bind.root.setTag(R.id.btn, ArrayList<Any?>().apply {
                        add(bean.link)
                        add(bind.btn.text.toString())
                        add(bean.background_color)
                    })
                    layout.addView(bind.root)
                }
            }
        }
    }

    /**
     * Walks the configured bar for children tagged with the "apply" link. When the child is a
     * CardView whose first child is a Button, it either greys the button and labels it "已投递", or
     * restores the saved text and colour. Children without the tag are skipped.
     */
    internal fun setCustomBottomApplyJob(isApply: Boolean) {
        val layout = binding!!.bottomJobDetail.styleCustom
        val count = layout.childCount
        var i = 0
        // getChildAt returns null for an index out of range, and the safe call on the tag skips
        // it.
        while (i <= count) {
            val view = layout.getChildAt(i)
            val tag = view?.getTag(R.id.btn)
            if (tag != null && tag is ArrayList<*> && "apply" == tag[0]) {
                if (view is CardView) {
                    val button = view.getChildAt(0)
                    if (button is Button) {
                        if (isApply) {
                            button.text = "已投递"
                            button.setBackgroundColor(MyUtils.parseColor("#B3B3B3"))
                        } else {
                            // Restoring uses the text and colour saved at inflate time. The safe
                            // casts turn a non-string entry into null instead of throwing.
                            button.text = tag[1] as? String
                            button.setBackgroundColor(MyUtils.parseColor(tag[2] as? String))
                        }
                    }
                }
            }
            i++
        }
    }

    /**
     * Maps a configured link type to an action. Any type other than phone, chat, apply or home
     * makes the click do nothing.
     */
    private fun setCustomBtnListener(view: View, linkType: String) {
        view.setOnClickListener {
            when (linkType) {
                "phone" -> call()
                "chat" -> chat()
                "apply" -> send()
                "home" -> goHome()
            }
        }
    }

    /**
     * Latest verification status. It is first taken from the detail payload and then replaced by
     * the dedicated request; the list observer and verification dialogs read it.
     */
    internal var companyVerificationStatusBean: CompanyVerificationStatusBean? = null
    internal lateinit var flVerification: FrameLayout
    private lateinit var ivPassItem: ImageView
    internal lateinit var tvQualificationVerification: TextView
    internal lateinit var tvRealNameVerification: TextView
    internal lateinit var tvOnSiteVerification: TextView
    /**
     * Site verification entries. They are null until a non-empty list arrives, and the
     * verification dialog receives whatever is current.
     */
    internal var listSite: List<SiteVerificationBean>? = null

    //获取公司信息：规模·行业
    private fun getCompanyInfo(): String {
        // Joins scale and industry with "·". Example: "S" and "D" give "S·D", only one gives that
        // value alone, and neither gives an empty string.
        var size = mJobDetailBean?.company?.scale_value ?: ""
        var desc = mJobDetailBean?.company?.subarea?.name ?: ""

        desc = if (TextUtils.isEmpty(size)) {
            if (!TextUtils.isEmpty(desc)) desc else ""
        } else {
            if (!TextUtils.isEmpty(desc)) "${size}·${desc}" else size
        }
        return desc
    }

    /**
     * Uses the configured bottom script, or a built-in notice when it is empty, then appends a
     * report link. The span covers the last six characters, so for a string of length L it spans
     * L-6 to L: the appended text minus its leading space.
     */
    private fun setAlert(tv: TextView) {
        var str = if (TextUtils.isEmpty(mConfigBean.bottom_script)) "本站所有信息均由用户发布，其内容及因之产生的后果，均由发布者承担；" +
                "凡收取服装费、押金、报名费等各种费用的信息均有欺诈嫌疑，请保持警惕。" else
            mConfigBean.bottom_script!!
        str += " 立即举报 >"

        val spannable = SpannableStringBuilder()
        spannable.append(str)

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Reporting needs login and asserts the detail is loaded. Without login the
                // standard login prompt is shown.
                if (isLogin()) {
                    ReportActivity.skipTo(
                        this@JobDetailActivity,
                        mJobDetailBean!!.title,
                        mJobDetailBean!!.id,
                        mJobDetailBean!!.company_name,
                        mJobDetailBean!!.company_id
                    )
                } else {
                    showLogin("提示", mNotLoginTips)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                // The link is drawn in the orange F39B13 colour with no underline.
                ds.color = ContextCompat.getColor(context, R.color.color_F39B13)
            }

        }, str.length - 6, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A ClickableSpan receives taps only with LinkMovementMethod set. The fully transparent
        // highlight removes the press tint.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = MyUtils.parseColor("#00FFFFFF")
        tv.text = spannable
    }

    /**
     * Only the default handling runs. Results from launched screens have no effect on this page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Attaches every click handler after the views are bound. It runs on each detail success, and
     * setOnClickListener replaces earlier listeners rather than adding to them.
     */
    internal fun setViewListener() {
        binding?.titleJobDetail?.ivLeft?.setOnClickListener {
            finish()
        }

        binding?.style1?.ivClose?.setOnClickListener {
            finish()
        }

        // Share needs the loaded detail. The title is built from company, site name and job title,
        // the body from the job content, and an empty string is used when the company has no logo.
        ClickUtils.viewClick(binding?.titleJobDetail!!.ivRight1) {
            if (mJobDetailBean == null) {
                ToastUtils.showShort("请等待职位详情加载完毕")
            } else {
                DialogUtils.showShareDetailPopup(
                    this,
                    "",
                    mJobDetailBean!!.id.toString(),
                    mJobDetailBean!!.company_name + "正在${mConfigBean.name}招聘【" + mJobDetailBean!!.title + "】",
                    """
                岗位职责：
                ${mJobDetailBean!!.content}
                """.trimIndent(),
                    if (mJobDetailBean!!.company.logo == null) "" else mJobDetailBean!!.company.logo.url,
                    false
                )
            }
        }

        // Report requires login and asserts the detail has loaded.
        binding?.titleJobDetail?.ivRight2?.setOnClickListener {
            if (isLogin()) {
                ReportActivity.skipTo(
                    this@JobDetailActivity,
                    mJobDetailBean!!.title,
                    mJobDetailBean!!.id,
                    mJobDetailBean!!.company_name,
                    mJobDetailBean!!.company_id
                )
            } else {
                showLogin("提示", mNotLoginTips)
            }
        }

        // Favouriting is blocked for company accounts, which see a prompt naming the company.
        // hasStar chooses between unStarJob and starJob, and the icon changes only when the
        // request succeeds.
        binding?.titleJobDetail?.ivRight3?.setOnClickListener {
            if (isLogin()) {
                if (isCompanyAccount()) {
                    showLogin("提示", companyNotLoginTips)
                    return@setOnClickListener
                }

                if (hasStar) {
                    mViewModel?.unStarJob(mJobDetailBean!!.id)
                } else {
                    mViewModel?.starJob(mJobDetailBean!!.id)
                }
            } else {
                showLogin("提示", mNotLoginTips)
            }
        }

        // Toggles between the folded line count and a very large limit, and swaps the label and
        // arrow icon. isOpen records which state is showing.
        tvJobContentAll.setOnClickListener {
            if (isOpen) {
                tvJobContent.maxLines = FOLD_LINES
                tvJobContentAll.text = "查看全部"

                Glide.with(this).load(R.drawable.job_content_down).into(ivJobContentAll)

                isOpen = false
            } else {
                tvJobContent.maxLines = 99999
                tvJobContentAll.text = "收起"

                Glide.with(this).load(R.drawable.job_content_up).into(ivJobContentAll)

                isOpen = true
            }
        }

        // Opens the tapped related job in a new instance of this screen. An item that is not Items
        // gives id 0, which that instance rejects in loadData.
        mInterestAdapter?.setOnItemClickListener { _, _, position ->
            val item = mInterestAdapter?.getItem(position)

            val data = item as? JobDetailInterestBean.Items
            skipTo(this, data?.id ?: 0, REQUEST_JOB)
        }

        ClickUtils.viewClick(cslJobCompany) {
            mJobDetailBean?.let {
                CompanyDetailActivity.skipTo(this, it.company_id, -1)
            }
        }

        // Dial, chat and send controls for every style are wired at once, so the hidden ones carry
        // handlers too.
        ClickUtils.viewClick(binding?.bottomJobDetail!!.cslDial) { call() }
        ClickUtils.viewClick(binding?.bottomJobDetail!!.btJobBottomDial2) { call() }
        ClickUtils.viewClick(binding?.bottomJobDetail!!.btJobBottomDial3) { call() }
        ClickUtils.viewClick(binding?.bottomJobDetail!!.btJobChat) { chat() }
        ClickUtils.viewClick(binding?.bottomJobDetail!!.cslChat) { chat() }
        ClickUtils.viewClick(binding?.bottomJobDetail!!.cslChat2) { chat() }
        ClickUtils.viewClick(binding?.bottomJobDetail!!.cslChat3) { chat() }
        ClickUtils.viewClick(ivJobRecruiterChat) {
            chat()
        }

        ClickUtils.viewClick(binding?.bottomJobDetail!!.btJobBottom) { send() }
        ClickUtils.viewClick(binding?.bottomJobDetail!!.btJobBottomSend2) { send() }
        ClickUtils.viewClick(binding?.bottomJobDetail!!.btJobBottomSend3) { send() }

        //平台认证点击事件
        ClickUtils.viewClick(binding?.style1?.includePositionDetailVerification!!.rlPlatformVerificationRoot) {
            // All three styles' verification rows open the same dialog with the current status and
            // list, which can still be null if their requests have not finished.
            DialogUtils.showPlatformVerification(this, companyVerificationStatusBean, listSite)
        }
        ClickUtils.viewClick(binding?.style2?.includePositionDetailVerification!!.rlPlatformVerificationRoot) {
            DialogUtils.showPlatformVerification(this, companyVerificationStatusBean, listSite)
        }
        ClickUtils.viewClick(binding?.style3?.includePositionDetailVerification!!.rlPlatformVerificationRoot) {
            DialogUtils.showPlatformVerification(this, companyVerificationStatusBean, listSite)
        }
    }

    /**
     * The id must be saved before the request, because the ban observer compares it with the
     * server's isBan.
     */
    internal fun applyJobRefreshResumeCheck(id: Int) {
        mApplyJobCheckId = id
        mViewModel?.applyJobRefreshResumeCheck()
    }

    fun goHome() {
        // Opens the main screen with an empty string and 0 as its launch arguments.
        MainActivity.skipTo(this, "", 0)
    }

    /**
     * Requires a personal account. It asserts the detail is loaded and starts getInfoContact; the
     * contact observer then opens the call dialog or shows a toast.
     */
    fun call() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", companyNotLoginTips)
                return
            }

            showLoading()
            mViewModel?.getInfoContact(mJobDetailBean!!.id)
        } else {
            showLogin("提示", mNotLoginTips)
        }
    }

    /**
     * Requires a personal account. It fetches the resume with the chat target, and the resume
     * observer continues to the IM user id request.
     */
    fun chat() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", companyNotLoginTips)
                return
            }

            showLoading()

            mGetResumeTarget = RESUME_TARGET_CHAT
            mViewModel?.getResume()
        } else {
            showLogin("提示", mNotLoginTips)
        }
    }

    /**
     * Requires a personal account. When the job is already applied it does nothing; otherwise it
     * fetches the resume with the apply target to start the check and apply chain.
     */
    private fun send() {
        if (isLogin()) {
            if (isCompanyAccount()) {
                showLogin("提示", companyNotLoginTips)
                return
            }

            if (!hasApply) {
                showLoading()

                mGetResumeTarget = RESUME_TARGET_APPLY_JOB
                mViewModel?.getResume()
            }
        } else {
            showLogin("提示", mNotLoginTips)
        }
    }

    /**
     * Computed on each read, so it reflects the company currently stored. A null or empty company
     * name gives the generic message.
     */
    private val companyNotLoginTips: String get() {
        val companyBean = SystemConst.getCompanyBean()
        return companyBean?.name?.takeIf { it.isNotEmpty() }?.let {
            "您当前登录的是\"$it\"企业账号\n请登录个人账号进行操作"
        } ?: "当前为企业账号，请登录个人账号"
    }

    /**
     * Posts a keyboard-dismiss event on every resume, for any subscriber on the event bus.
     */
    override fun onResume() {
        super.onResume()
        LiveEventBus.get<DismissKeyboardBoolEvent>(DismissKeyboardBoolEvent::class.java).post(
            DismissKeyboardBoolEvent(true)
        )
    }
}
