/*
 * Wraps the order-creation and payment-result endpoints, passing each Retrofit call to the
 * inherited apiDoRequest to obtain the LiveData it returns.
 */
package com.dalralix.tcwzygote.logic.model.api

import androidx.lifecycle.LiveData
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwzygote.logic.configs.ConfigConstants

class PayFetcher : FetchrResponse() {

    //创建订单
    fun createOrder(goodsId: String, uid: String, title: String, con: String, money: String): LiveData<ApiResponse> {
        // The app identifier is sent as comeFrom ahead of the order fields.
        return apiDoRequest(netApi.createOrder(ConfigConstants.APP_PACKAGE_NAME, goodsId, uid, title, con, money))
    }

    //获取订单支付结果
    fun getPayRes(outTradeNo: String): LiveData<ApiResponse> {
        return apiDoRequest(netApi.getPayRes(outTradeNo))
    }

}
