/*
 * Fetches remote configuration for an app version and package, keeping the Retrofit call so cancel
 * can stop it. Its own enqueue path writes to the inherited apiResponseLiveData, so every
 * remoteConfig call on one instance returns that same LiveData. A failure only reports status and
 * logs, leaving the LiveData's last value in place.
 */
package com.dalralix.tcwzygote.logic.model.api

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalralix.App
import com.dalralix.tcwkit.TcwDeviceTool
import com.dalralix.tcwkit.inf.NetStatusCallBack
import com.dalralix.tcwkit.inf.NetStatusFlag
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppRemoteInfoFetchr : FetchrResponse() {
    /**
     * Holds only the latest call; a second remoteConfig replaces it, so cancel reaches just that
     * one.
     */
    var remoteConfigCall: Call<ApiResponse>? = null

    fun remoteConfig(versionName: String? = TcwDeviceTool.getVersionName(App.context), appFlag: String = ConfigConstants.APP_PACKAGE_NAME): LiveData<ApiResponse> {
        // A null version name makes no call: enqueue is skipped, but START_FETCH is still reported
        // and the returned LiveData gets no new value.
        remoteConfigCall = if (versionName == null) null else netApi.remoteConfigInfo(versionName, appFlag)
        return mutableLiveDataFromWebResponse(remoteConfigCall)
    }
    private fun mutableLiveDataFromWebResponse(call: Call<ApiResponse>?): MutableLiveData<ApiResponse> {

        this.netStatusCallBack?.netStatusChange(NetStatusFlag.START_FETCH)

        call?.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(
                call: Call<ApiResponse>,
                response: Response<ApiResponse>
            ) {
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_OK)

                Log.i(TAG, "response:...")
                // body() is null for non-2xx responses, so observers can receive null here.
                apiResponseLiveData.value = response.body()
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                netStatusCallBack?.netStatusChange(NetStatusFlag.RESPONSE_FAILURE)

                Log.i(TAG, "onFailure:...")
            }
        })
        return apiResponseLiveData
    }



    /**
     * 取消请求
     */
    fun cancel(){
        // Does nothing when remoteConfig produced no call because the version name was null.
        remoteConfigCall?.cancel()
    }
}
