/*
 * Parses a Retrofit response body with org.json into an ApiResponse, copying whichever of data,
 * msg and code are present; an empty body yields a blank ApiResponse, and bad JSON is rethrown as
 * Gson's unchecked JsonIOException.
 */
package com.dalralix.tcwzygote.view.converter;

import com.google.gson.JsonIOException;
import com.dalralix.tcwkit.net.ApiResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter implements Converter<ResponseBody, ApiResponse> {


    @Override
    public ApiResponse convert(ResponseBody value) throws IOException {
        ApiResponse apiResponse = new ApiResponse();
        // string() reads the whole body into memory at once.
        String response = value.string();


        JSONObject responseJsonObject = null;
        try {
            if (!response.equals("")) {
                responseJsonObject = new JSONObject(response);
                if (responseJsonObject.has("data")) {
                    // If data is present but not an object, such as an array, getJSONObject throws
                    // and control goes to the catch.
                    apiResponse.setData(responseJsonObject.getJSONObject("data"));
                }
                if (responseJsonObject.has("msg")) {
                    apiResponse.setMsg(responseJsonObject.getString("msg"));
                }
                if (responseJsonObject.has("code")) {
                    apiResponse.setCode(responseJsonObject.getInt("code"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new JsonIOException("Catch JsonIOException");

        } finally {
            // Runs on both success and rethrow, so the body is closed either way.
            value.close();
        }
        return apiResponse;
    }
}
