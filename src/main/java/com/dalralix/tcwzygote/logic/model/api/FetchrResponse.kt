/*
 * Base for the API classes. Each instance builds its own Retrofit client and NetApi proxy in init,
 * and subclasses turn NetApi calls into LiveData through apiDoRequest or apiDoRequestNoLoading.
 * Both helpers enqueue the call asynchronously and return a fresh LiveData per request. That
 * LiveData is filled with the response body on a reply or with apiResponseFailure on failure.
 * Status goes to the optional netStatusCallBack, which must be set before a request starts to see
 * its events.
 */
package com.dalralix.tcwzygote.logic.model.api

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalralix.tcwkit.inf.MsgFromSourceIDCallBack
import com.dalralix.tcwkit.inf.NetStatusCallBack
import com.dalralix.tcwkit.inf.NetStatusFlag
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwkit.net.CommonHeaderInterceptor
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import com.dalralix.tcwzygote.view.converter.CustomGsonConverterFactoryForApiResponse
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

open class FetchrResponse {
    /**
     * The helpers below use their own local LiveData instead; AppRemoteInfoFetchr writes here.
     */
    var apiResponseLiveData = MutableLiveData<ApiResponse>()
    /**
     * One object handed to every failed request, so observers of different failures receive the
     * same instance.
     */
    protected var apiResponseFailure = ApiResponse()
    protected var netApi: NetApi
    protected val TAG: String = javaClass.simpleName
    /**
     * When null, the safe calls simply skip status reporting.
     */
    protected var netStatusCallBack: NetStatusCallBack? = null

    fun setMsgPromptCallBack(msgFromSourceIDCallBack: MsgFromSourceIDCallBack) {
        this.msgFromSourceIDCallBack = msgFromSourceIDCallBack
    }

    protected var msgFromSourceIDCallBack: MsgFromSourceIDCallBack? = null

    fun setNetStatusCallBack1(netStatusCallBack: NetStatusCallBack) {
        this.netStatusCallBack = netStatusCallBack
    }

    /**
     * Runs at construction and calls the open getClient, so a subclass override runs before that
     * subclass's own properties are initialised.
     */
    init {
        val retrofit = Retrofit.Builder()
            .client(getClient().build())
            .baseUrl(ConfigConstants.WEB_URL)
            //增加返回值为Gson的支持(以实体类返回)
            .addConverterFactory(
                CustomGsonConverterFactoryForApiResponse.create()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        netApi = retrofit.create(NetApi::class.java)
    }

    open fun getClient(): OkHttpClient.Builder {
        val clientBuilder = OkHttpClient.Builder()
        // Only the connect timeout is set; read and write timeouts keep OkHttp defaults.
        clientBuilder.connectTimeout(ConfigConstants.NET_TIME_OUT, TimeUnit.SECONDS)
        // As a network interceptor it runs for each request that goes to the network, including
        // redirects, but not for cache hits.
        clientBuilder.addNetworkInterceptor(CommonHeaderInterceptor())
        return clientBuilder
    }


    protected fun apiDoRequest(apiRequest: Call<ApiResponse>): LiveData<ApiResponse> {
        val apiResponseLiveDataLocal = MutableLiveData<ApiResponse>()
        //开始进行网络请求
        netStatusCallBack?.netStatusChange(NetStatusFlag.START_FETCH)
        // On Android, Retrofit delivers these callbacks on the main thread, which is why value is
        // set directly rather than posted.
        apiRequest.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(
                call: Call<ApiResponse>,
                response: Response<ApiResponse>
            ) {
                Log.d(TAG, "onResponse")
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_OK)

                // A non-2xx response also arrives here, with a null body, so observers get null
                // rather than apiResponseFailure.
                apiResponseLiveDataLocal.value = response.body()
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                Log.d(TAG, "onFailure")
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_FAILURE)

                Log.i(TAG, "onFailure:...")
                apiResponseLiveDataLocal.value = apiResponseFailure
            }
        })
        return apiResponseLiveDataLocal
    }


    /**
     * 后台操作，不用通知用户
     */
    fun apiDoRequestNoLoading(apiRequest: Call<ApiResponse>): LiveData<ApiResponse> {
        // Same as apiDoRequest except that START_FETCH is not sent; RESPONSE_OK and
        // RESPONSE_FAILURE are still reported.
        val apiResponseLiveDataLocal = MutableLiveData<ApiResponse>()
        //开始进行网络请求
        apiRequest.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(
                call: Call<ApiResponse>,
                response: Response<ApiResponse>
            ) {
                Log.d(TAG, "onResponse")
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_OK)

                apiResponseLiveDataLocal.value = response.body()
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                Log.d(TAG, "onFailure")
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_FAILURE)

                Log.i(TAG, "onFailure:...")
                apiResponseLiveDataLocal.value = apiResponseFailure
            }
        })
        return apiResponseLiveDataLocal
    }

}
