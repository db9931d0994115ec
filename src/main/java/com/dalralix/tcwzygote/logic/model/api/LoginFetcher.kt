/*
 * Drives the login flow over NetApi: requesting a verification code, logging in with phone and
 * code, and logging in with name and password. Each call made here reports START_FETCH and then
 * RESPONSE_OK or RESPONSE_FAILURE through the inherited netStatusCallBack. The verify-code reply
 * and every login error path write to the inherited shared apiResponseLiveData. A successful phone
 * login instead writes a separate per-call User LiveData, and also saves the appUse settings and
 * the tagList string.
 */
package com.dalralix.tcwzygote.logic.model.api

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.tamsiree.rxkit.RxAppTool
import com.tamsiree.rxkit.RxSPTool
import com.dalralix.App
import com.dalralix.tcwkit.inf.NetStatusFlag
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwkit.net.ApiResponseStatus
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.logic.model.Repository
import com.dalralix.tcwzygote.logic.model.data.UniversalAppuse
import com.dalralix.tcwzygote.logic.model.data.User
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

class LoginFetcher : FetchrResponse() {

    /**
     * Returns the shared apiResponseLiveData itself, so an observer also sees values that login's
     * error paths post on the same instance.
     */
    fun getVerifyCode(phone: String): LiveData<ApiResponse> {
        val call = netApi.getVerifyCode(ConfigConstants.APP_PACKAGE_NAME, phone)
        netStatusCallBack?.netStatusChange(NetStatusFlag.START_FETCH)
        call.enqueue(object : Callback<ApiResponse?> {
            override fun onResponse(call: Call<ApiResponse?>, response: Response<ApiResponse?>) {
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_OK)
                Log.i(TAG, "response:...")
                // Retrofit gives a null body for a non-2xx HTTP status, so such a reply posts null
                // here rather than apiResponseFailure.
                apiResponseLiveData.value = response.body()
            }

            override fun onFailure(call: Call<ApiResponse?>, t: Throwable) {
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_FAILURE)
                Log.i(TAG, "onFailure:...")
                apiResponseLiveData.value = apiResponseFailure
            }
        })
        return apiResponseLiveData
    }


    /**
     * Returns a fresh LiveData that only ever receives the parsed User. A non-OK code or a
     * transport failure leaves it unset and posts to apiResponseLiveData instead, so callers must
     * observe both.
     */
    fun login(phone: String, verifyCode: String): LiveData<User?> {

        val responseUserLiveData = MutableLiveData<User?>()
        val userPhoneLoginCall = netApi.userPhoneLogin(ConfigConstants.APP_PACKAGE_NAME, RxAppTool.getAppVersionName(App.context), ConfigConstants.PLATFORM, phone, verifyCode)
        netStatusCallBack?.netStatusChange(NetStatusFlag.START_FETCH)
        userPhoneLoginCall.enqueue(object : Callback<ApiResponse?> {
            override fun onResponse(call: Call<ApiResponse?>, response: Response<ApiResponse?>) {
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_OK)

                // A null body, as on an HTTP error, makes code null, so this check fails and the
                // else branch posts null.
                if (response.body()?.code == ApiResponseStatus.OK) {
                    Log.i(TAG, "response:...$response.body()!!.data.toString()")

                    // 日期字段以毫秒时间戳形式返回
                    val gson = GsonBuilder().registerTypeAdapter(Date::class.java, JsonDeserializer { json, typeOfT, context ->
                        Date(json.asJsonPrimitive.asLong)
                    }).create()

                    // The "user" entry of data is read as a JSON string and parsed with the
                    // timestamp-aware gson. The user is posted before the optional appUse and
                    // tagList entries are handled.
                    val user: User? = gson.fromJson(response.body()?.data?.getString("user").toString(), User::class.java)
                    responseUserLiveData.value = user

                    // appUse and tagList are optional; when one is absent, the previously saved
                    // value is left untouched.
                    if (response.body()?.data?.has("appUse") == true) {
                        val appuse: UniversalAppuse = gson.fromJson(response.body()?.data?.getString("appUse").toString(), UniversalAppuse::class.java)
                        Repository.saveUniversalAppuse(appuse)
                    }
                    if (response.body()?.data?.has("tagList") == true) {
                        // tagList is stored unparsed, as the raw string, under the "tagList"
                        // preference key.
                        RxSPTool.putContent(App.context, "tagList", response.body()?.data?.getString("tagList"))
                    }


                } else {
                    apiResponseLiveData.value = response.body()
                }

            }

            override fun onFailure(call: Call<ApiResponse?>, t: Throwable) {
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_FAILURE)
                Log.i(TAG, "onFailure:...")
                apiResponseLiveData.value = apiResponseFailure
            }
        })

        return responseUserLiveData
    }

    /**
     * Hands the call to the inherited apiDoRequest, which supplies the returned LiveData; nothing
     * from the reply is parsed or stored here.
     */
    fun userLoginUsePsw(phoneOrName: String, psw: String): LiveData<ApiResponse> {
        return apiDoRequest(netApi.userLoginUsePsw(ConfigConstants.APP_PACKAGE_NAME, RxAppTool.getAppVersionName(App.context), phoneOrName, psw))
    }


}
