/*
 * Wraps Gson so parsing and serialising never throw. The parse helpers return null for null or
 * empty input, and for any exception after printing its stack trace. The fromJson, fromJsonType
 * and convertMap helpers use the shared Gson from GsonFactory, while parse* take the caller's
 * instance.
 */
package com.quaretix.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quaretix.api.GsonFactory;

import java.lang.reflect.Type;
import java.util.Map;

public class GsonUtils {
    public static <T> T parseJson(Gson gson, String json, Class<T> clazz) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return gson.fromJson(json, clazz);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Takes a Type instead of a Class for generic targets such as a list of some class, which a
     * Class object cannot describe.
     */
    public static <T> T parseJsonType(Gson gson, String json, Type type) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseJson(GsonFactory.getGson(), json, clazz);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return parseJsonType(GsonFactory.getGson(), json, type);
    }

    /**
     * Converts the map to a JSON tree and then into the target class, so map keys fill matching
     * fields. A null map or a failed conversion gives null.
     */
    public static <T> T convertMap(Map<String, Object> map, Class<T> clazz) {
        if (map != null) {
            try {
                JsonElement data = GsonFactory.getGson().toJsonTree(map);
                return GsonFactory.getGson().fromJson(data, clazz);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * If serialisation throws, the empty string is returned instead.
     */
    public static String toJsonString(Object object) {
        String objString = "";
        try {
            objString = GsonFactory.getGson().toJson(object);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return objString;
    }

}
