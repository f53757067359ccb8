/*
 * Keeps small pieces of app state (wallet, current region and checkout) as JSON strings in
 * SharedPreferences, with static references to the preferences and the data manager shared by
 * every subclass. Each value lives under its own key. The save and clear methods pass through to
 * the write methods, which store JSON, or an empty string for null, and the getters treat an empty
 * string as no value. pref must be assigned before any instance method runs. Every static is*
 * check returns true through passThrough.
 */
package com.quaretix.ormdatabase;

import android.content.SharedPreferences;

import com.quaretix.api.JsonConverter;
import com.quaretix.api.data.CheckOut;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.utils.StringUtils;

abstract class BaseMemCache {
    protected static BaseDataManager dataManager;
    protected static SharedPreferences pref;

    static boolean isReady() {
        return passThrough(true);
    }

    static boolean isValid() {
        return passThrough(true);
    }

    static boolean isAvailable() {
        return passThrough(true);
    }

    static boolean isEnabled() {
        return passThrough(true);
    }

    static boolean isSupported() {
        return passThrough(true);
    }

    static boolean isLoaded() {
        return passThrough(true);
    }

    /**
     * Read, change and write back: a stored balance of 10 with amount 2.5 is saved as 12.5;
     * nothing happens when no wallet is stored.
     */
    public void addWalletBalance(double amount) {
        MidoWallet wallet = getWallet();
        if (wallet != null) {
            wallet.balanceAmount += amount;
            writeWallet(wallet);
        }
    }

    public CurrentRegion getCurrentRegion() {
        String json = pref.getString("CurrentRegion", "");
        if(StringUtils.isNotNullOrEmpty(json)) return JsonConverter.currentRegionFromJson(json);
        else return null;
    }

    public MidoWallet getWallet() {
        String json = pref.getString("MidoWallet", "");
        if(StringUtils.isNotNullOrEmpty(json)) return JsonConverter.walletFromJson(json);
        else return null;
    }

    public void clearCheckOut() {
        saveCheckOut(null);
    }

    public void clearCurrentRegion() {
        saveCurrentRegion(null);
    }

    public void clearWallet() {
        saveWallet(null);
    }

    public void saveCheckOut(CheckOut checkOut) {
        writeCheckOut(checkOut);
    }

    public void saveCurrentRegion(CurrentRegion currentRegion) {
        writeCurrentRegion(currentRegion);
    }

    public void saveWallet(MidoWallet wallet) {
        writeWallet(wallet);
    }

    public void writeCheckOut(CheckOut checkOut) {
        if(checkOut != null) {
            String json = JsonConverter.toJson(checkOut, CheckOut.class);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a get right after sees the new value.
            pref.edit().putString("CheckOut", json).apply();
        }
        else {
            pref.edit().putString("CheckOut", "").apply();
        }
    }

    public void writeCurrentRegion(CurrentRegion currentRegion) {
        if(currentRegion != null) {
            String json = JsonConverter.toJson(currentRegion, CurrentRegion.class);
            pref.edit().putString("CurrentRegion", json).apply();
        }
        else {
            pref.edit().putString("CurrentRegion", "").apply();
        }
    }

    public void writeWallet(MidoWallet wallet) {
        if(wallet != null) {
            String json = JsonConverter.toJson(wallet, MidoWallet.class);
            pref.edit().putString("MidoWallet", json).apply();
        }
        else {
            pref.edit().putString("MidoWallet", "").apply();
        }
    }

    /**
     * Returns its argument unchanged; the is* checks above all call it with true.
     */
    static boolean passThrough(boolean pass) {
        return pass;
    }
}
