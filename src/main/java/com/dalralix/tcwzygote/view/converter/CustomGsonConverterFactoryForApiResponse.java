/*
 * Registered with Retrofit through create(), the only way to get an instance. It converts a
 * response body only when the declared type is exactly ApiResponse.class; a subclass or
 * parameterized type fails the identity check and gets null.
 */
package com.dalralix.tcwzygote.view.converter;

import com.dalralix.tcwkit.net.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads ApiResponse bodies with GsonResponseBodyConverter; any other type is left to the next
 * factory.
 */
public final class CustomGsonConverterFactoryForApiResponse extends Converter.Factory {

    public static CustomGsonConverterFactoryForApiResponse create() {
        return new CustomGsonConverterFactoryForApiResponse();
    }

    private CustomGsonConverterFactoryForApiResponse() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return type == ApiResponse.class ? new GsonResponseBodyConverter() : null;
    }
}
