package com.dalralix.tcwkit.tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ObjectFactory {

    /** A Gson that writes dates as "yyyy-MM-dd HH:mm:ss". */
    public static Gson dateFormatGson() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }
}
