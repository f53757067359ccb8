package com.quaretix.api;

import com.quaretix.api.data.Contact;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.response.CurrentRegion;

/**
 * JSON (de)serialisation through the shared Gson for objects passed between screens or cached.
 */
public class JsonConverter {

    public static String toJson(Object object, Class<?> clazz) {
        return GsonFactory.getGson().toJson(object, clazz);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GsonFactory.getGson().fromJson(json, clazz);
    }

    public static String contactToJson(Contact contact) {
        return toJson(contact, Contact.class);
    }

    public static Contact contactFromJson(String json) {
        return fromJson(json, Contact.class);
    }

    public static Game gameFromJson(String json) {
        return fromJson(json, Game.class);
    }

    public static CurrentRegion currentRegionFromJson(String json) {
        return fromJson(json, CurrentRegion.class);
    }

    public static MidoWallet walletFromJson(String json) {
        return fromJson(json, MidoWallet.class);
    }
}
