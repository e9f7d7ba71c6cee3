/*
 * Holds one Gson instance shared by the whole app and exposes it directly or through a typed
 * fromJson shortcut; the private constructor prevents instances.
 */
package com.android.maibai.common.utils;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

/**
 * Gson工具
 */

public class GsonUtils {

    private static Gson mGson = new Gson();// 是线程安全的

    private GsonUtils() {
    }

    /**
     * 获取到Json解析对象 Gson
     */
    public static Gson getGson() {
        return mGson;
    }

    /**
     * 将JSON数据转为实体对象
     */
    public static <T> T fromJson(@NonNull String json, @NonNull Class<T> clz) {
        return mGson.fromJson(json, clz);
    }
}
