/*
 * Keeps a list of pending wallet loads as JSON under LOAD_WALLET in shared preferences, and
 * refreshes the cached wallet from the API. Adding and removing each read the whole stored object,
 * change it and write it back, and removing the last load deletes the key. fetchWallet replaces
 * the MemCache wallet with the fetched one and marks the wallet as loaded.
 */
package com.quaretix.provider;

import android.content.Context;

import com.quaretix.AndroidApp;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.model.wallet.WalletLoad;
import com.quaretix.model.wallet.WalletLoadObject;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.LogglyUtils;

import java.util.List;

import retrofit2.Response;

import app.api.AuthApi;

public class WalletProvider {
    private static final String TAG = WalletProvider.class.getSimpleName();

    public static void addWalletLoad(Context context, WalletLoad walletLoad) {
        // When fromJSON yields null, for a missing or unreadable value, a new object is created,
        // so the first add starts a fresh list.
        WalletLoadObject walletLoadObject = WalletLoadObject.fromJSON(MidoSharedPreferences.getStringValue(context, "LOAD_WALLET"));
        if (walletLoadObject == null) {
            walletLoadObject = WalletLoadObject.create();
        }

        walletLoadObject.addLoad(walletLoad);
        MidoSharedPreferences.setString(context, "LOAD_WALLET", walletLoadObject.toJSON());
    }

    /**
     * Returns null rather than an empty list when nothing is stored or parsing throws, so callers
     * must check for null.
     */
    public static List<WalletLoad> getWalletLoads(Context context) {
        List<WalletLoad> walletLoads = null;

        try {
            WalletLoadObject walletLoadObject = WalletLoadObject.fromJSON(MidoSharedPreferences.getStringValue(context, "LOAD_WALLET"));
            if (walletLoadObject != null) {
                walletLoads = walletLoadObject.walletLoads;
            }
        } catch (Exception e) {
            e.printStackTrace();

            LogglyUtils.logException(e, TAG);
        }

        return walletLoads;
    }

    public static void removeWalletLoad(Context context, WalletLoad walletLoad) {
        WalletLoadObject walletLoadObject = WalletLoadObject.fromJSON(MidoSharedPreferences.getStringValue(context, "LOAD_WALLET"));
        if (walletLoadObject != null) {
            walletLoadObject.removeLoad(walletLoad);

            // Removing the last load deletes the key instead of saving an empty object, so later
            // reads find nothing stored.
            if (walletLoadObject.hasLoads()) {
                MidoSharedPreferences.setString(context, "LOAD_WALLET", walletLoadObject.toJSON());
            } else {
                MidoSharedPreferences.removeKey("LOAD_WALLET");
            }
        }
    }

    public static void fetchWallet(String walletId, boolean isLoadedWallet) {
        try {
            Response<MidoWallet> response = AuthApi.getWallet(walletId);
            AnalyticsHelper.toMidoApiResponse(response);

            if (response.isSuccessful() && response.body() != null) {
                // The old wallet is cleared before saving, so the cache holds only the newly
                // fetched one.
                MemCache.getInstance(AndroidApp.getInstance()).clearWallet();
                MemCache.getInstance(AndroidApp.getInstance()).saveWallet(response.body());

                // The loaded flag is written only when the caller says the wallet was not loaded
                // yet.
                if (!isLoadedWallet) {
                    MidoSharedPreferences.setLoadedWallet(AndroidApp.getInstance(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
