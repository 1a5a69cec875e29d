/*
 * Screens call a wrapper, and request turns that endpoint's BaseResponse into a success, failure
 * or error Resource. Login, WeChat login and register share loginLiveData, and loginLog keeps no
 * result. On success, switchUserType and getMyCompany also save their data in SystemConst. A
 * banner link goes either to a web page or, as an InnerJumpBean, to MainActivity's router.
 */
package com.zendetor.job.ui

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zendetor.job.base.Resource
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.*
import com.zendetor.job.network.Api
import com.zendetor.job.network.ApiService
import com.zendetor.job.network.BaseResponse
import com.zendetor.job.ui.tools.web.WebViewActivity
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The screens' one view model: each request runs on viewModelScope and posts its Resource to the
 * LiveData its screen observes.
 */
class MainViewModel : ViewModel() {
    /**
     * One LiveData per screen request, and each answer overwrites the last value. The Java screens
     * observe these through Kotlin's generated getters, such as getDeliveryListLiveData().
     */
    val configLiveData = MutableLiveData<Resource<ConfigBean>>()
    /**
     * Shared by login, loginWechat and register, so one observer handles whichever of the three
     * answered last.
     */
    val loginLiveData = MutableLiveData<Resource<UserInfoBean>>()
    val userInfoLiveData = MutableLiveData<Resource<UserInfoBean>>()
    val changeAccountLiveData = MutableLiveData<Resource<Any>>()
    val checkPswShowLiveData = MutableLiveData<Resource<CheckShowBean>>()
    val checkCompleteShowLiveData = MutableLiveData<Resource<CheckShowBean>>()
    val switchUserTypeCheckLiveData = MutableLiveData<Resource<Any>>()
    val switchUserTypeLiveData = MutableLiveData<Resource<UserInfoBean>>()
    val guideListLiveData = MutableLiveData<Resource<List<GuideBean>>>()
    val bannerLiveData = MutableLiveData<Resource<BannerBean>>()
    val resumeLiveData = MutableLiveData<Resource<ResumeBean>>()
    val resumeScoreLiveData = MutableLiveData<Resource<ResumeScoreBean>>()
    val refreshResumeLiveData = MutableLiveData<Resource<Any>>()
    val resumeMissInfoLiveData = MutableLiveData<Resource<ResumeMissInfoBean>>()
    val uploadImageLiveData = MutableLiveData<Resource<UploadImageBean>>()
    val addResumeExpLiveData = MutableLiveData<Resource<Int>>()
    val changeResumeLiveData = MutableLiveData<Resource<Any>>()
    val homeLiveData = MutableLiveData<Resource<HomeData>>()
    val jobListLiveData = MutableLiveData<Resource<JobBean>>()
    val jobDetailPageConfigDataLiveData = MutableLiveData<Resource<String>>()
    val jobDetailLiveData = MutableLiveData<Resource<JobDetailBean>>()
    val jobDetailInterestLiveData = MutableLiveData<Resource<JobDetailInterestBean>>()
    val infoContactLiveData = MutableLiveData<Resource<InfoContactBean>>()
    val jobStatusLiveData = MutableLiveData<Resource<JobStatusBean>>()
    val starJobLiveData = MutableLiveData<Resource<Any>>()
    val unStarJobLiveData = MutableLiveData<Resource<ResumeDeliveryDeleteBean>>()
    val applyJobRefreshResumeCheckLiveData = MutableLiveData<Resource<Any>>()
    val applyJobIsBanLiveData = MutableLiveData<Resource<ResumeRemarkBean>>()
    val applyJobLiveData = MutableLiveData<Resource<ApplyJobBean>>()
    val reportLiveData = MutableLiveData<Resource<Any>>()
    val imUserIdLiveData = MutableLiveData<Resource<IMUserIdBean>>()
    val deliveryListLiveData = MutableLiveData<Resource<ResumeDeliveryBean>>()
    val deleteDeliveryLiveData = MutableLiveData<Resource<ResumeDeliveryDeleteBean>>()
    val companyVerificationStatusLiveData = MutableLiveData<Resource<CompanyVerificationStatusBean>>()
    val siteVerificationLiveData = MutableLiveData<Resource<List<SiteVerificationBean>>>()
    val myCompanyLiveData = MutableLiveData<Resource<CompanyBean>>()
    val companyInfoLiveData = MutableLiveData<Resource<CompanyInfoBean>>()
    val companyRightsLiveData = MutableLiveData<Resource<CompanyRightsBean>>()
    val companyAuthenticationCenterLiveData = MutableLiveData<Resource<CompanyAuthenticationCenterBean>>()
    val companyDetailLiveData = MutableLiveData<Resource<CompanyBean>>()
    val companySubsiteLiveData = MutableLiveData<Resource<CompanySubsiteBean>>()
    val releasePositionLiveData = MutableLiveData<Resource<Any>>()
    val adminCardBeanLiveData = MutableLiveData<Resource<AdminCardBean>>()
    val vipMealListLiveData = MutableLiveData<Resource<List<VipMealBean>>>()
    /**
     * Private, and reached through the three functions below instead of property getters.
     */
    private val authenticationPayData = MutableLiveData<Resource<Int>>()
    private val buyVipMealData = MutableLiveData<Resource<OrderBean>>()
    private val mealOrderData = MutableLiveData<Resource<OrderBean>>()

    fun authenticationPayLiveData() = authenticationPayData
    fun buyVipMealLiveData() = buyVipMealData
    fun mealOrderLiveData() = mealOrderData

    /**
     * Code 0 gives success with data, which may be null. Any other code gives failure with the
     * code as text and msg, and any thrown exception gives error; e.g. code 7 with msg m posts
     * failure("7", m).
     */
    private fun <T> request(liveData: MutableLiveData<Resource<T>>?, call: suspend ApiService.() -> BaseResponse<T>) {
        // viewModelScope is cancelled when the view model is cleared and runs on the main thread,
        // where LiveData.value may be set; the Retrofit suspend call does its network work
        // elsewhere.
        viewModelScope.launch {
            val resource: Resource<T> = try {
                // call is an extension on ApiService, so each wrapper's lambda names its endpoint
                // directly.
                val response = Api.service.call()
                if (response.code == 0) Resource.success(response.data) else Resource.failure(response.code.toString(), response.msg)
            } catch (e: Exception) {
                Resource.error(e)
            }
            // A null LiveData drops the result; loginLog relies on this.
            liveData?.value = resource
        }
    }

    /**
     * Runs the request when the device has a network, else hands the error its message.
     */
    fun requestNetStatus(request: MainViewModel.() -> Unit, error: (String) -> Unit) {
        // The check runs once, and request then runs at once on the caller's thread; error
        // receives a fixed message.
        if (NetworkUtils.isConnected()) request() else error("网络连接不可用，请检查网络")
    }

    fun getConfig() = request(configLiveData) { config() }
    fun loginLog() = request(null) { loginLog() }
    fun login(phone: String, password: String) = request(loginLiveData) { login(phone, password) }
    fun loginWechat(code: String?) = request(loginLiveData) { loginWechat(code) }
    fun register(phone: String, password: String, type: Int) = request(loginLiveData) { register(phone, password, type) }
    fun getUserInfo() = request(userInfoLiveData) { userInfo() }
    fun changeAccount(phone: String?, password: String?) = request(changeAccountLiveData) { changeAccount(phone, password) }
    fun checkPswShow() = request(checkPswShowLiveData) { checkPswShow() }
    fun checkCompleteShow() = request(checkCompleteShowLiveData) { checkCompleteShow() }
    fun switchUserTypeCheck(type: Int) = request(switchUserTypeCheckLiveData) { switchUserTypeCheck(type) }
    fun switchUserType(type: Int) = request(switchUserTypeLiveData) {
        // On code 0 the returned account goes to SystemConst.setUserInfoBean inside the coroutine,
        // before observers get the Resource; other codes store nothing.
        switchUserType(type).also { if (it.code == 0) SystemConst.setUserInfoBean(it.data) }
    }
    fun getGuideList() = request(guideListLiveData) { guideList() }
    fun getBanner(position: String) = request(bannerLiveData) { banner(position) }
    fun getResume() = request(resumeLiveData) { resume() }
    fun resumeScore() = request(resumeScoreLiveData) { resumeScore() }
    fun refreshResume(id: Int) = request(refreshResumeLiveData) { refreshResume(id) }
    fun getResumeMissInfo(type: Int) = request(resumeMissInfoLiveData) { resumeMissInfo(type) }
    fun uploadImage(file: File) = request(uploadImageLiveData) {
        uploadImage(MultipartBody.Part.createFormData("file", file.name, RequestBody.create(MediaType.parse("image/*"), file)))
    }

    /**
     * Adds an experience of kind key to the resume; an attachment ("image") names its image.
     */
    fun addResumeExp(key: String, type: Int, imageId: Int, name: String, startTime: String, endTime: String, content: String, company: String, position: String) =
        request(addResumeExpLiveData) {
            // Every value goes as a string and every key is always sent; e.g. type 2 and imageId
            // 15 become "type"="2" and "image_id"="15".
            addResumeExp(mapOf("key" to key, "type" to "$type", "image_id" to "$imageId", "name" to name, "start_time" to startTime,
                "end_time" to endTime, "content" to content, "company" to company, "position" to position))
        }

    fun changeResume(id: Int?, hide: Boolean) = request(changeResumeLiveData) { changeResume(id, hide) }
    fun getHome() = request(homeLiveData) { home() }
    fun getJobList(type: String?, category: Int?, page: Int) = request(jobListLiveData) { jobs(type, category, page) }
    fun getJobDetailPageData() = request(jobDetailPageConfigDataLiveData) { jobDetailPageConfig() }
    fun getJobDetail(id: Int) = request(jobDetailLiveData) { jobDetail(id) }
    fun getJobDetailInterest(id: Int) = request(jobDetailInterestLiveData) { jobDetailInterest(id) }
    fun getInfoContact(id: Int) = request(infoContactLiveData) { infoContact(id) }
    /**
     * E.g. ids [3, 7, 12] are sent as "3,7,12".
     */
    fun getJobStatus(ids: List<Int>) = request(jobStatusLiveData) { jobStatus(ids.joinToString(",")) }
    fun starJob(id: Int) = request(starJobLiveData) { starJob(id) }
    fun unStarJob(id: Int) = request(unStarJobLiveData) { unStarJob(id) }
    fun applyJobRefreshResumeCheck() = request(applyJobRefreshResumeCheckLiveData) { applyJobRefreshResumeCheck() }
    fun applyJobIsBan(id: Int?) = request(applyJobIsBanLiveData) { applyJobIsBan(id) }
    fun applyJob(id: Int?) = request(applyJobLiveData) { applyJob(id) }
    fun report(id: Int, reason: String) = request(reportLiveData) { report(id, reason) }
    fun getIMUserId(resumeId: Int?, type: String, jobId: Int?, companyId: Int?) = request(imUserIdLiveData) { imUserId(resumeId, type, jobId, companyId) }
    fun getDeliveryList() = request(deliveryListLiveData) { deliveryList() }
    fun deleteDelivery(id: Int) = request(deleteDeliveryLiveData) { deleteDelivery(id) }
    fun getCompanyVerification(companyId: Int?) = request(companyVerificationStatusLiveData) { companyVerification(companyId) }
    fun getSiteVerification() = request(siteVerificationLiveData) { siteVerification() }
    /**
     * Like switchUserType, stores the company through SystemConst.setCompanyBean only on code 0,
     * before observers get the Resource.
     */
    fun getMyCompany() = request(myCompanyLiveData) { myCompany().also { if (it.code == 0) SystemConst.setCompanyBean(it.data) } }
    fun getCompanyInfo() = request(companyInfoLiveData) { companyInfo() }
    fun getCompanyRights() = request(companyRightsLiveData) { companyRights() }
    fun companyAuthenticationCenter(key: String) = request(companyAuthenticationCenterLiveData) { companyAuthenticationCenter(key) }
    fun getCompanyDetail(id: Int) = request(companyDetailLiveData) { companyDetail(id) }
    fun getCompanySubsite() = request(companySubsiteLiveData) { companySubsite() }
    fun releasePosition(fields: Map<String, String>) = request(releasePositionLiveData) { releasePosition(fields) }
    fun adminCard() = request(adminCardBeanLiveData) { adminCard() }
    fun getVipMealList() = request(vipMealListLiveData) { vipMealList() }
    fun authenticationPay(id: Int) = request(authenticationPayData) { authenticationPay(id) }
    fun buyVipMeal(id: Int) = request(buyVipMealData) { buyVipMeal(id) }
    fun mealOrder(orderNo: String?) = request(mealOrderData) { mealOrder(orderNo) }

    /**
     * A banner's link: a web address opens in the web view, anything else is an in-app route.
     */
    fun bannerJumpProcess(activity: Activity?, url: String?) {
        // Does nothing for a null activity or a null or empty url.
        if (activity == null || url.isNullOrEmpty()) return
        // The http prefix also matches https addresses; WebViewActivity gets the url unchanged.
        if (url.startsWith("http")) {
            WebViewActivity.skipTo(activity, url, "", true)
        } else {
            // MainActivity's observer treats url as a route and ignores one it does not know.
            LiveEventBus.get(InnerJumpBean::class.java).post(InnerJumpBean(url))
        }
    }
}
