/*
 * Fetches the virtual goods list for the configured package name, returning the reply as LiveData
 * through apiDoRequest.
 */
package com.dalralix.tcwzygote.logic.model.api

import androidx.lifecycle.LiveData
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwzygote.logic.configs.ConfigConstants

class GoodsFetcher : FetchrResponse() {
    fun virtualGoodsList(): LiveData<ApiResponse> {
        return apiDoRequest(netApi.virtualGoodsList(ConfigConstants.APP_PACKAGE_NAME))
    }
}
