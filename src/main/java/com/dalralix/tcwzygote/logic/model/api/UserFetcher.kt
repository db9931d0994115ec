/*
 * Exposes the account-management endpoints as LiveData. Each method builds one NetApi call, fills
 * in the app identifier as comeFrom where the endpoint takes it, and hands the call to the
 * inherited apiDoRequest. Methods that take a token forward it unchanged into the request header.
 */
package com.dalralix.tcwzygote.logic.model.api

import androidx.lifecycle.LiveData
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwzygote.logic.configs.ConfigConstants
import okhttp3.MultipartBody

class UserFetcher : FetchrResponse() {

    /**
     * Retrofit drops a null phone from the form rather than sending it empty.
     */
    fun phoneExists(phone: String?): LiveData<ApiResponse> {
        return apiDoRequest(netApi.checkPhoneExist(ConfigConstants.APP_PACKAGE_NAME, phone))
    }

    fun haveUsernameAndPsw(phone: String?, verifyCode: String): LiveData<ApiResponse> {
        return apiDoRequest(netApi.haveUsernameAndPsw(ConfigConstants.APP_PACKAGE_NAME, phone, verifyCode))
    }

    fun completeUsernameAndPsw(userName: String?, psw: String?, token: String): LiveData<ApiResponse> {
        return apiDoRequest(netApi.completeUsernameAndPsw(ConfigConstants.APP_PACKAGE_NAME, userName, psw, token))
    }


    /**
     * This overload, with an image, posts multipart to completePersonalInfo without comeFrom. The
     * two-argument overload below posts to completeBasePersonalInfo and does send comeFrom.
     */
    fun completePersonalInfo(user: String?, headImageFile: MultipartBody.Part?, token: String): LiveData<ApiResponse> {
        return apiDoRequest(netApi.completePersonalInfo(user, headImageFile, token))
    }

    fun completePersonalInfo(user: String?, token: String): LiveData<ApiResponse> {
        return apiDoRequest(netApi.completePersonalInfo(ConfigConstants.APP_PACKAGE_NAME, user, token))
    }

    fun delAccount(user: String?, token: String): LiveData<ApiResponse> {
        return apiDoRequest(netApi.delAccount(ConfigConstants.APP_PACKAGE_NAME, user, token))
    }

    fun updatePsw(psw: String?, token: String): LiveData<ApiResponse> {
        return apiDoRequest(netApi.updatePsw(psw, token))
    }

    fun updatePhone(phone: String?, verifyCode: String, token: String): LiveData<ApiResponse> {
        return apiDoRequest(netApi.updatePhone(phone, verifyCode, token))
    }

}
