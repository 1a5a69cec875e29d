/*
 * Declares the server's HTTP endpoints as Retrofit suspend functions, each answering with the
 * BaseResponse envelope, and builds the one ApiService instance that MainViewModel calls through
 * Api.service. The OkHttp client adds the token to each request as that request is sent, and Gson
 * turns the JSON body into BaseResponse and its typed data. Endpoints marked @FormUrlEncoded send
 * their fields as a form body. The rest pass any values as query parameters, except the image
 * upload, which sends one multipart part.
 */
package com.zendetor.job.network

import com.zendetor.job.BuildConfig
import com.zendetor.job.base.SystemConst
import com.zendetor.job.bean.*
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.*

/**
 * Every answer of the job-site server: code 0 with its data, or another code with a message.
 */
class BaseResponse<T>(val code: Int, val msg: String?, val data: T?)

/**
 * The job-site server's endpoints. The logged-in user's token goes in the "token" header.
 */
interface ApiService {
    @GET("config") suspend fun config(): BaseResponse<ConfigBean>
    // Posted with no fields, so it carries no @FormUrlEncoded: Retrofit rejects a form-encoded
    // method that has no @Field or @FieldMap.
    @POST("user/login-log") suspend fun loginLog(): BaseResponse<Any>
    @FormUrlEncoded @POST("user/login") suspend fun login(@Field("phone") phone: String, @Field("password") password: String): BaseResponse<UserInfoBean>
    // Retrofit skips null @Field values, so a null code leaves the form without a code field.
    @FormUrlEncoded @POST("user/login-wechat") suspend fun loginWechat(@Field("code") code: String?): BaseResponse<UserInfoBean>
    @FormUrlEncoded @POST("user/register") suspend fun register(@Field("phone") phone: String, @Field("password") password: String, @Field("type") type: Int): BaseResponse<UserInfoBean>
    @GET("user/info") suspend fun userInfo(): BaseResponse<UserInfoBean>
    // Either argument may be null, and a null one is not sent; e.g. changeAccount(null, p) posts
    // only the password field.
    @FormUrlEncoded @POST("user/account") suspend fun changeAccount(@Field("phone") phone: String?, @Field("password") password: String?): BaseResponse<Any>
    @GET("user/check-password") suspend fun checkPswShow(): BaseResponse<CheckShowBean>
    @GET("user/check-complete") suspend fun checkCompleteShow(): BaseResponse<CheckShowBean>
    @GET("user/switch-check") suspend fun switchUserTypeCheck(@Query("type") type: Int): BaseResponse<Any>
    @FormUrlEncoded @POST("user/switch") suspend fun switchUserType(@Field("type") type: Int): BaseResponse<UserInfoBean>
    @GET("user/guide") suspend fun guideList(): BaseResponse<List<GuideBean>>
    @GET("banner") suspend fun banner(@Query("position") position: String): BaseResponse<BannerBean>
    @GET("resume") suspend fun resume(): BaseResponse<ResumeBean>
    @GET("resume/score") suspend fun resumeScore(): BaseResponse<ResumeScoreBean>
    @FormUrlEncoded @POST("resume/refresh") suspend fun refreshResume(@Field("id") id: Int): BaseResponse<Any>
    @GET("resume/miss-info") suspend fun resumeMissInfo(@Query("type") type: Int): BaseResponse<ResumeMissInfoBean>
    @Multipart @POST("upload/image") suspend fun uploadImage(@Part file: MultipartBody.Part): BaseResponse<UploadImageBean>
    // Takes the whole form as a map, filled by MainViewModel.addResumeExp with every value already
    // turned into a string.
    @FormUrlEncoded @POST("resume/exp") suspend fun addResumeExp(@FieldMap fields: Map<String, String>): BaseResponse<Int>
    @FormUrlEncoded @POST("resume/change") suspend fun changeResume(@Field("id") id: Int?, @Field("hide") hide: Boolean): BaseResponse<Any>
    @GET("home") suspend fun home(): BaseResponse<HomeData>
    // A null type or category is left out of the query string; page is always sent.
    @GET("jobs") suspend fun jobs(@Query("type") type: String?, @Query("category") category: Int?, @Query("page") page: Int): BaseResponse<JobBean>
    @GET("job/page-config") suspend fun jobDetailPageConfig(): BaseResponse<String>
    @GET("job/detail") suspend fun jobDetail(@Query("id") id: Int): BaseResponse<JobDetailBean>
    @GET("job/interest") suspend fun jobDetailInterest(@Query("id") id: Int): BaseResponse<JobDetailInterestBean>
    @GET("job/contact") suspend fun infoContact(@Query("id") id: Int): BaseResponse<InfoContactBean>
    // One comma-joined string, built from a list by MainViewModel.getJobStatus.
    @GET("job/status") suspend fun jobStatus(@Query("ids") ids: String): BaseResponse<JobStatusBean>
    @FormUrlEncoded @POST("job/star") suspend fun starJob(@Field("id") id: Int): BaseResponse<Any>
    @FormUrlEncoded @POST("job/unstar") suspend fun unStarJob(@Field("id") id: Int): BaseResponse<ResumeDeliveryDeleteBean>
    @GET("job/refresh-check") suspend fun applyJobRefreshResumeCheck(): BaseResponse<Any>
    // A null id drops the id parameter. The same holds for applyJob's null field and for the null
    // query values of imUserId, companyVerification and mealOrder.
    @GET("job/ban-check") suspend fun applyJobIsBan(@Query("id") id: Int?): BaseResponse<ResumeRemarkBean>
    @FormUrlEncoded @POST("job/apply") suspend fun applyJob(@Field("id") id: Int?): BaseResponse<ApplyJobBean>
    @FormUrlEncoded @POST("job/report") suspend fun report(@Field("id") id: Int, @Field("reason") reason: String): BaseResponse<Any>
    @GET("im/user") suspend fun imUserId(@Query("resume_id") resumeId: Int?, @Query("type") type: String, @Query("job_id") jobId: Int?, @Query("company_id") companyId: Int?): BaseResponse<IMUserIdBean>
    @GET("delivery") suspend fun deliveryList(): BaseResponse<ResumeDeliveryBean>
    @FormUrlEncoded @POST("delivery/delete") suspend fun deleteDelivery(@Field("id") id: Int): BaseResponse<ResumeDeliveryDeleteBean>
    @GET("company/verification") suspend fun companyVerification(@Query("company_id") companyId: Int?): BaseResponse<CompanyVerificationStatusBean>
    @GET("site/verification") suspend fun siteVerification(): BaseResponse<List<SiteVerificationBean>>
    @GET("company/my") suspend fun myCompany(): BaseResponse<CompanyBean>
    @GET("company/info") suspend fun companyInfo(): BaseResponse<CompanyInfoBean>
    @GET("company/rights") suspend fun companyRights(): BaseResponse<CompanyRightsBean>
    @GET("company/auth-center") suspend fun companyAuthenticationCenter(@Query("key") key: String): BaseResponse<CompanyAuthenticationCenterBean>
    @GET("company/detail") suspend fun companyDetail(@Query("id") id: Int): BaseResponse<CompanyBean>
    @GET("company/subsites") suspend fun companySubsite(): BaseResponse<CompanySubsiteBean>
    @FormUrlEncoded @POST("company/release") suspend fun releasePosition(@FieldMap fields: Map<String, String>): BaseResponse<Any>
    @GET("admin-card") suspend fun adminCard(): BaseResponse<AdminCardBean>
    @GET("vip/meals") suspend fun vipMealList(): BaseResponse<List<VipMealBean>>
    @FormUrlEncoded @POST("vip/pay-auth") suspend fun authenticationPay(@Field("id") id: Int): BaseResponse<Int>
    @FormUrlEncoded @POST("vip/buy") suspend fun buyVipMeal(@Field("id") id: Int): BaseResponse<OrderBean>
    @GET("vip/order") suspend fun mealOrder(@Query("order_no") orderNo: String?): BaseResponse<OrderBean>
}

/**
 * Single holder of the API; MainViewModel.request reaches every endpoint through Api.service.
 */
object Api {
    /**
     * Built on first use under Kotlin's default synchronized lazy, so one OkHttp client and one
     * Retrofit instance serve every later call.
     */
    val service: ApiService by lazy {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val token = SystemConst.getUserInfoBean()?.token ?: ""
            // header() replaces any token header already on the request rather than adding a
            // second one.
            chain.proceed(chain.request().newBuilder().header("token", token).build())
        }.build()
        // The relative paths above resolve against API_URL; Retrofit requires a base URL that ends
        // in a slash.
        Retrofit.Builder().baseUrl(BuildConfig.API_URL).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
    }
}
