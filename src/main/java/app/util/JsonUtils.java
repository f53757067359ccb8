/*
 * Tests whether a string parses as a JSON object, an array or either, and parses objects; null,
 * empty or malformed input gives false or null, printing any parse error.
 */
package app.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static boolean isJsonArray(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                new JSONArray(json);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isJsonObject(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                new JSONObject(json);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isJson(String json) {
        // Short-circuits: an object string is never also parsed as an array, while an array string
        // first prints one failed object parse.
        return isJsonObject(json) || isJsonArray(json);
    }

    public static JSONObject toJsonObject(String json) {
        if (json == null || json.isEmpty()) return null;

        try {
            return new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
