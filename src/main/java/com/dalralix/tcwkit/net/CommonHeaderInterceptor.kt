/*
 * OkHttp interceptor that adds every entry of a settable header map to each request; a null or
 * empty map sends the request on unchanged.
 */
package com.dalralix.tcwkit.net

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CommonHeaderInterceptor : Interceptor {
    var headsMap: HashMap<String, String>? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var newRequest: Request? = null
        if (headsMap != null && headsMap!!.isNotEmpty()){
            for ((key, value) in headsMap!!) {
                // Builds from the latest copy so the headers add up, and addHeader keeps any
                // existing header of the same name.
                newRequest = (newRequest ?: request).newBuilder()
                    .addHeader(key, value)
                    .build()
            }
        }
        return if (newRequest != null){
            chain.proceed(newRequest)
        }else{
            chain.proceed(request)
        }

    }
}
