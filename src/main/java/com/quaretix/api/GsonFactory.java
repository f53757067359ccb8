package com.quaretix.api;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The one Gson the app shares for the API converter, preferences and local JSON.
 */
public class GsonFactory {
    private static Gson gson;

    /**
     * Leaves out fields holding local-only objects (a contact's avatar Uri, bitmaps) that the
     * server never receives.
     */
    public static final ExclusionStrategy contactExclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return Uri.class.isAssignableFrom(clazz) || Bitmap.class.isAssignableFrom(clazz);
        }
    };

    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().setExclusionStrategies(contactExclusionStrategy).create();
        }
        return gson;
    }

    /**
     * Reads a boxed Boolean that the server may send as true/false, "true"/"false", or 1/0.
     */
    public static class BooleanTypeAdapter extends TypeAdapter<Boolean> {
        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            switch (token) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NUMBER:
                    return in.nextInt() != 0;
                case STRING:
                    String value = in.nextString();
                    return "true".equalsIgnoreCase(value) || "1".equals(value);
                default:
                    in.nextNull();
                    return null;
            }
        }
    }
}
