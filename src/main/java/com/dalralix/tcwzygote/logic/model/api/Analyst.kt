/*
 * Sends the app-visit request for the configured package name and returns its reply as LiveData
 * through apiDoRequest.
 */
package com.dalralix.tcwzygote.logic.model.api

import androidx.lifecycle.LiveData
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwzygote.logic.configs.ConfigConstants

class Analyst : FetchrResponse() {
    fun appVisit(): LiveData<ApiResponse> {
        return apiDoRequest(netApi.appVisit(ConfigConstants.APP_PACKAGE_NAME))
    }
}
