/*
 * Parses JSON with one shared Gson into an object of a class or a list of it.
 */
package io.mix.base_library.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson parsing of cached JSON.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> getListFromJson(String json, Class<T> cls) {
        // TypeToken makes the type List<cls>, so Gson builds cls elements rather than maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
