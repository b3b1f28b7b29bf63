/*
 * Converts a JSON string into an instance of the given class with Gson. Any parse error is logged
 * and turned into a null result.
 */
package com.zentevia.man.motor.base.http;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Json工具类
 */
public class JsonUtils {

    /**
     * json to objc
     */
    public static <T> T getResult(String jsondata, Class<T> classType) {
        try {
            Gson gson = new Gson();
            // Gson also returns null for null input, so callers must null-check in every failure
            // case.
            T result = gson.fromJson(jsondata, classType);
            return result;
        } catch (Exception e) {
            Log.d("this_解析异常",e.toString());
        }
        return null;
    }
}
