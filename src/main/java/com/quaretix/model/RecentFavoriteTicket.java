/*
 * Keeps a list of recent tickets in shared preferences through MidoSharedPreferences. load always
 * returns an object with a non-null list, even when nothing is stored, so callers can change the
 * list directly and then call save, which writes the whole object back.
 */
package com.quaretix.model;

import com.quaretix.AndroidApp;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentFavoriteTicket {
    public List<RecentTicket> recentFavorites;

    public String toJson() {
        return GsonUtils.toJsonString(this);
    }

    public static RecentFavoriteTicket fromJson(String json) {
        return GsonUtils.fromJson(json, RecentFavoriteTicket.class);
    }

    /**
     * Falls back to a new object and an empty list so that callers never see null here.
     */
    public static RecentFavoriteTicket load() {
        RecentFavoriteTicket result = MidoSharedPreferences.getRecentFavoriteTicket(AndroidApp.getInstance());
        if (result == null) result = new RecentFavoriteTicket();
        if (result.recentFavorites == null) result.recentFavorites = new ArrayList<>();
        return result;
    }

    public void save() {
        MidoSharedPreferences.setRecentFavoriteTicket(AndroidApp.getInstance(), this);
    }
}
