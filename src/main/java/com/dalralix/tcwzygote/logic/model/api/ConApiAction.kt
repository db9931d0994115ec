/*
 * Wraps three endpoints that take the cached user's token: tag saving, note-log upload and
 * note-log list retrieval. When no user is cached, an empty token is sent. Only setTagList goes
 * through apiDoRequest and so reports START_FETCH; the other two use the no-loading helper.
 */
package com.dalralix.tcwzygote.logic.model.api

import androidx.lifecycle.LiveData
import com.dalralix.tcwkit.net.ApiResponse
import com.dalralix.tcwzygote.logic.model.Repository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ConApiAction : FetchrResponse() {
    fun setTagList(tagListStr: String): LiveData<ApiResponse> {
        // JSONObject escapes tagListStr so it is sent as a single string field in the JSON body.
        val jsonStr = JSONObject().put("tagListStr", tagListStr).toString()
        val body = jsonStr.toRequestBody("application/json".toMediaTypeOrNull()) //将字符串变成RequestBody对象
        val token = Repository.localCache.user?.token ?: ""
        return apiDoRequest(netApi.setTagList(body, token))
    }

    fun saveNoteLogs(noteListJsonStr: String): LiveData<ApiResponse> {
        val token = Repository.localCache.user?.token ?: ""
        // The note list is passed as a raw string, with no JSON wrapping here, unlike the other
        // two methods.
        return apiDoRequestNoLoading(netApi.saveNoteLogs(noteListJsonStr, token))
    }

    fun getNoteLogList(startCurserId: Int): LiveData<ApiResponse> {
        // The body is built by hand with offset 0 and limit 30 fixed, and every value quoted as a
        // string; for example, 42 gives "startCurserId":"42".
        val jsonStr =
            "{\"offset\":\"0\",\"limit\":\"30\",\"startCurserId\":\"$startCurserId\"}".toRequestBody("application/json".toMediaTypeOrNull()) //将字符串变成RequestBody对象
        val token = Repository.localCache.user?.token ?: ""
        return apiDoRequestNoLoading(netApi.getNoteLogList(jsonStr, token))
    }
}
