package com.dalralix.tcwkit.net;

import org.json.JSONObject;

/**
 * One server answer: {"code":…,"msg":…,"data":{…}}. A fresh instance stands for a failed request,
 * so its code starts as NET_EXCEPTION.
 */
public class ApiResponse {
    private int code = ApiResponseStatus.INSTANCE.getNET_EXCEPTION();
    private String msg;
    private JSONObject data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
