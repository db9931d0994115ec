/*
 * Declares the Retrofit endpoints the fetchers call. Each returns an unsent Call<ApiResponse> that
 * reaches the network only when the caller enqueues or executes it. Most calls send form fields
 * via @FormUrlEncoded, and many pass the app identifier as comeFrom. Later account actions add a
 * token header, while the login and verify-code calls carry none. Paths beginning with a slash
 * resolve from the server root, whereas the note paths resolve relative to the base URL's path.
 * Retrofit omits a @Field whose value is null, so nullable fields such as phone or psw are left
 * out of the form.
 */
package com.dalralix.tcwzygote.logic.model.api

import com.dalralix.tcwkit.net.ApiResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Retrofit generates the implementation from these annotations. The two completePersonalInfo
 * overloads hit different paths. The one taking a MultipartBody.Part posts a multipart body to
 * completePersonalInfo, with user as a query parameter. The other posts to
 * completeBasePersonalInfo with only query parameters and no body.
 */
interface NetApi {
    //手机号验证码登录
    @FormUrlEncoded
    @POST("/api/common/userPhoneLogin/")
    fun userPhoneLogin(@Field("comeFrom") comeFrom: String, @Field("versionName") versionName: String?, @Field("platform") platform: String, @Field("phone") phone: String, @Field("verifyCode") verifyCode: String): Call<ApiResponse>

    //获取远程配置信息
    @FormUrlEncoded
    @POST("/api/common/remoteConfigInfo/")
    fun remoteConfigInfo(@Field("versionName") versionName: String, @Field("comeFrom") comeFrom: String): Call<ApiResponse>

    //检查该手机号码是否在平台注册过
    @FormUrlEncoded
    @POST("/api/common/checkPhoneExist/")
    fun checkPhoneExist(@Field("comeFrom") comeFrom: String, @Field("phone") phone: String?): Call<ApiResponse>

    //获取验证码
    @FormUrlEncoded
    @POST("/api/common/sendVerifyCode/")
    fun getVerifyCode(@Field("comeFrom") comeFrom: String, @Field("phone") phone: String): Call<ApiResponse>

    //该用户是否已经在这个平台注册过
    @FormUrlEncoded
    @POST("/api/common/haveUsernameAndPsw/")
    fun haveUsernameAndPsw(@Field("comeFrom") comeFrom: String, @Field("phone") phone: String?, @Field("verifyCode") verifyCode: String): Call<ApiResponse>

    //给用户添加用户名和密码
    @FormUrlEncoded
    @POST("/api/common/completeUsernameAndPsw/")
    fun completeUsernameAndPsw(@Field("comeFrom") comeFrom: String, @Field("userName") userName: String?, @Field("psw") psw: String?, @Header("token") token: String): Call<ApiResponse>

    //添加用户的基本信息
    @Multipart
    @POST("/api/common/completePersonalInfo/")
    fun completePersonalInfo(@Query("user") user: String?, @Part headImageFile: MultipartBody.Part?, @Header("token") token: String): Call<ApiResponse>

    //添加用户的基本信息
    @POST("/api/common/completeBasePersonalInfo/")
    fun completePersonalInfo(@Query("comeFrom") comeFrom: String, @Query("user") user: String?, @Header("token") token: String): Call<ApiResponse>

    //注销账号
    @POST("/api/common/delAccaunt/")
    fun delAccount(@Query("comeFrom") comeFrom: String, @Query("user") user: String?, @Header("token") token: String): Call<ApiResponse>

    //修改密码
    @FormUrlEncoded
    @POST("/api/common/updatePsw/")
    fun updatePsw(@Field("psw") psw: String?, @Header("token") token: String): Call<ApiResponse>

    //修改手机号
    @FormUrlEncoded
    @POST("/api/common/updatePhone/")
    fun updatePhone(@Field("phone") phone: String?, @Field("verifyCode") verifyCode: String, @Header("token") token: String): Call<ApiResponse>

    //账号密码登录
    @FormUrlEncoded
    @POST("/api/common/userLoginUsePsw/")
    fun userLoginUsePsw(@Field("comeFrom") comeFrom: String, @Field("versionName") versionName: String?, @Field("phoneOrName") phoneOrName: String, @Field("psw") psw: String): Call<ApiResponse>

    //访问app次数
    @FormUrlEncoded
    @POST("/api/common/appVisit/")
    fun appVisit(@Field("comeFrom") comeFrom: String): Call<ApiResponse>

    //创建订单
    @FormUrlEncoded
    @POST("/api/common/createOrder/")
    fun createOrder(@Field("comeFrom") comeFrom: String, @Field("goodsId") goodsId: String, @Field("uid") uid: String, @Field("title") title: String, @Field("con") con: String, @Field("money") money: String): Call<ApiResponse>

    //获取订单支付结果
    @FormUrlEncoded
    @POST("/api/common/getPayRes/")
    fun getPayRes(@Field("outTradeNo") outTradeNo: String): Call<ApiResponse>

    //获取上架的商品
    @FormUrlEncoded
    @POST("/api/common/virtualGoodsList/")
    fun virtualGoodsList(@Field("comeFrom") comeFrom: String): Call<ApiResponse>

    /**
     * Relative path: if the base URL's path is /v1/, this resolves to
     * /v1/api/peanutnote/saveNoteLogs/, whereas a leading-slash path such as /api/common/appVisit/
     * drops the /v1/ part.
     */
    @FormUrlEncoded
    @POST("api/peanutnote/saveNoteLogs/")
    fun saveNoteLogs(@Field("noteListJsonStr") noteListJsonStr: String, @Header("token") token: String): Call<ApiResponse>

    /**
     * Takes a caller-built RequestBody whose media type Retrofit sends as the Content-Type, so the
     * request format is decided where the body is created, not here.
     */
    @POST("api/peanutnote/getNoteLogList/")
    fun getNoteLogList(@Body requestBody: RequestBody, @Header("token") token: String): Call<ApiResponse>

    /**
     * Same pattern as getNoteLogList: the body is opaque to this interface, and the token travels
     * in the header.
     */
    @POST("api/peanutnote/setTagList/")
    fun setTagList(@Body requestBody: RequestBody, @Header("token") token: String): Call<ApiResponse>

}
