/*
 * Stores one-time analytics flags for each user as a single JSON map in shared preferences under
 * "CLIENT_FLAGS". Each track method reads the map and logs its first-time event only while its
 * flag is unset. It then sets the flag, writes the whole map back and posts a ClientFlagsEvent
 * with that method's code. updateFromRemote merges values pushed from a remote map into the same
 * per-user record. All reads go through getMapClientFlags, which falls back to an empty map when
 * nothing usable is stored.
 */
package com.quaretix.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.database.DatabaseReference;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.analytics.MidoAdjustTracking;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.analytics.MidoAppsFlyerTracking;
import com.quaretix.eventbus.ClientFlagsEvent;
import com.quaretix.model.ClientFlags;
import com.quaretix.model.MapClientFlags;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import java.util.Map;

/**
 * Cập nhật các cờ để đánh dấu đã biết các thông tin hoặc sự kiện không cần phải quan tâm quá nhiều
 * */

public class ClientFlagsProvider {

    /**
     * The result may be null for a user who has no record yet.
     */
    public static ClientFlags getClientFlags() {
        MapClientFlags mapClientFlags = getMapClientFlags();
        ClientFlags clientFlags = mapClientFlags.getFlags(AndroidApp.userId);

        return clientFlags;
    }

    /**
     * An empty string, or JSON that fromJson turns into null, yields a new empty map, so callers
     * never handle a null map.
     */
    private static MapClientFlags getMapClientFlags() {
        String jsonString = MidoSharedPreferences.getStringOrDefault(AndroidApp.getInstance(), "CLIENT_FLAGS", "");
        MapClientFlags mapClientFlags = null;
        if (!TextUtils.isEmpty(jsonString)) {
            mapClientFlags = MapClientFlags.fromJson(jsonString);
        }
        if (mapClientFlags == null) {
            mapClientFlags = new MapClientFlags();
        }
        return mapClientFlags;
    }

    /**
     * Only keys that are present with a non-null value overwrite local flags, and all other flags
     * keep their stored values. The remote key "updatedBetSettingValue" feeds the field
     * updateBetSettingValue. A value of the wrong type, such as a counter that is not a Long,
     * throws ClassCastException, and it is not caught here.
     */
    public static void updateFromRemote(Map<String, Object> flagsMap) {
        if (flagsMap != null && flagsMap.size() > 0) {
            MapClientFlags mapClientFlags = getMapClientFlags();
            ClientFlags clientFlags = mapClientFlags.getFlags(AndroidApp.userId);
            if (clientFlags == null) {
                clientFlags = new ClientFlags();
            }

            setViralLoopGive1st(clientFlags, (Boolean) flagsMap.get("viralLoopGive1st"));
            setEventCartCheckout1st(clientFlags, (Boolean) flagsMap.get("eventCartCheckout1st"));
            setEventGoToWalletCart1st(clientFlags, (Boolean) flagsMap.get("eventGoToWalletCart1st"));
            setVerifyAgeScreenSuccess1st(clientFlags, (Boolean) flagsMap.get("verifyAgeScreenSuccess1st"));
            setEventCartCheckoutCounter(clientFlags, (Long) flagsMap.get("eventCartCheckoutCounter"));

            setUpdateBetSettingValue(clientFlags, (Boolean) flagsMap.get("updatedBetSettingValue"));

            mapClientFlags.putFlags(AndroidApp.userId, clientFlags);
            MidoSharedPreferences.setString(AndroidApp.getInstance(), "CLIENT_FLAGS", mapClientFlags.toJson());
        }
    }

    private static void setEventCartCheckout1st(ClientFlags clientFlags, Boolean value) {
        if (value != null) {
            clientFlags.eventCartCheckout1st = value;
        }
    }

    /**
     * intValue narrows the Long, so a remote counter beyond int range wraps around.
     */
    private static void setEventCartCheckoutCounter(ClientFlags clientFlags, Long value) {
        if (value != null) {
            clientFlags.eventCartCheckoutCounter = value.intValue();
        }
    }

    private static void setEventGoToWalletCart1st(ClientFlags clientFlags, Boolean value) {
        if (value != null) {
            clientFlags.eventGoToWalletCart1st = value;
        }
    }

    private static void setUpdateBetSettingValue(ClientFlags clientFlags, Boolean value) {
        if (value != null) {
            clientFlags.updateBetSettingValue = value;
        }
    }

    private static void setVerifyAgeScreenSuccess1st(ClientFlags clientFlags, Boolean value) {
        if (value != null) {
            clientFlags.verifyAgeScreenSuccess1st = value;
        }
    }

    private static void setViralLoopGive1st(ClientFlags clientFlags, Boolean value) {
        if (value != null) {
            clientFlags.viralLoopGive1st = value;
        }
    }

    /**
     * Writes status under the child node named by device, and does nothing if the reference,
     * device or status is missing.
     */
    public static void setRemoteValue(DatabaseReference rTag, String device, Object status) {
        if (!TextUtils.isEmpty(device) && status != null && rTag != null) {
            rTag.child(device).setValue(status);
        }
    }

    /**
     * Logs the first checkout only once per user, and later calls do nothing. It posts event code
     * 2.
     */
    public static void trackCartCheckout1st(MidoAnalytics midoAnalytics, Bundle bundle) {
        MapClientFlags mapClientFlags = getMapClientFlags();
        ClientFlags clientFlags = mapClientFlags.getFlags(AndroidApp.userId);

        // Xét sự kiện eventAddCartCheckOut đã xảy ra hay chưa?
        if (clientFlags == null || !clientFlags.eventCartCheckout1st) {
            midoAnalytics.logFirstCartCheckout(bundle);

            if (clientFlags == null) {
                clientFlags = new ClientFlags();
            }
            clientFlags.eventCartCheckout1st = true;
            mapClientFlags.putFlags(AndroidApp.userId, clientFlags);
            MidoSharedPreferences.setString(AndroidApp.getInstance(), "CLIENT_FLAGS",
                    mapClientFlags.toJson()
            );

            // Gửi sự kiện lên EventBus để thông báo đã xảy ra cờ
            ClientFlagsEvent event = new ClientFlagsEvent(2);
            EventBusProvider.INSTANCE.post(event);
        }
    }

    public static void trackGoToCart1st(Context context, MidoAnalytics midoAnalytics, Bundle bundle) {
        MapClientFlags mapClientFlags = getMapClientFlags();
        ClientFlags clientFlags = mapClientFlags.getFlags(AndroidApp.userId);

        // Xét sự kiện eventGoToCart đã xảy ra hay chưa?
        if ((clientFlags == null || !clientFlags.goToCart1st) && !AndroidApp.getInstance().isGuest()) {
            midoAnalytics.logFirstAddToCart(context, bundle);

            if (clientFlags == null) {
                clientFlags = new ClientFlags();
            }
            clientFlags.goToCart1st = true;
            mapClientFlags.putFlags(AndroidApp.userId, clientFlags);
            MidoSharedPreferences.setString(AndroidApp.getInstance(), "CLIENT_FLAGS",
                    mapClientFlags.toJson()
            );

            // Gửi sự kiện lên EventBus để thông báo đã xảy ra cờ
            ClientFlagsEvent event = new ClientFlagsEvent(6);
            EventBusProvider.INSTANCE.post(event);
        }
    }

    /**
     * Counts visits to the wallet cart. The first call logs the first-visit event, sets the
     * counter to 1 and posts code 3. Each later call increments the counter, and the call that
     * reaches exactly 2 also reports to Adjust and AppsFlyer. For example, calls 1, 2 and 3 give
     * counters 1, 2 and 3, and only call 2 reaches the trackers. Every call saves the map and
     * posts code 4 with the counter.
     */
    public static void trackGoToWalletCart(Context context, MidoAnalytics midoAnalytics) {
        MapClientFlags mapClientFlags = getMapClientFlags();
        ClientFlags clientFlags = mapClientFlags.getFlags(AndroidApp.userId);

        boolean isFirstTime = false;

        if (clientFlags == null || !clientFlags.eventGoToWalletCart1st) {
            isFirstTime = true;
            midoAnalytics.logFirstGoToWalletCart(context);
            if (clientFlags == null) {
                clientFlags = new ClientFlags();
            }
            clientFlags.eventGoToWalletCart1st = true;
            clientFlags.eventCartCheckoutCounter = 1;
            mapClientFlags.putFlags(AndroidApp.userId, clientFlags);

            // Gửi sự kiện lên EventBus để thông báo đã xảy ra cờ
            ClientFlagsEvent event = new ClientFlagsEvent(3);
            EventBusProvider.INSTANCE.post(event);
        }

        if (!isFirstTime) {
            // A counter below 1, such as 0 from older data or a remote update, is raised to 1
            // first. It then becomes 2, so the second-visit event still fires.
            if (clientFlags.eventCartCheckoutCounter < 1) {
                clientFlags.eventCartCheckoutCounter = 1;
            }
            clientFlags.eventCartCheckoutCounter++;

            // Nếu xuất hiện là lần thứ 2 thì gửi sự kiện lên các hệ thống phân tích khác
            if (clientFlags.eventCartCheckoutCounter == 2) {
                MidoAdjustTracking.trackGoToWalletCartSecond();
                MidoAppsFlyerTracking.trackEvent(context, "go_to_wallet_cart_2nd");
            }
        }

        MidoSharedPreferences.setString(AndroidApp.getInstance(), "CLIENT_FLAGS",
                mapClientFlags.toJson()
        );

        // Gửi sự kiện lên EventBus để thông báo đã xảy ra cờ
        ClientFlagsEvent event = new ClientFlagsEvent(4,
                clientFlags.eventCartCheckoutCounter);
        EventBusProvider.INSTANCE.post(event);
    }

    /**
     * Returns true only on the call that sets the flag and posts code 5, and returns false on
     * every later call.
     */
    public static boolean trackVerifyAgeScreenSuccess1st(BaseActivity activity, String source) {
        MapClientFlags mapClientFlags = getMapClientFlags();
        ClientFlags clientFlags = mapClientFlags.getFlags(AndroidApp.userId);

        if (clientFlags == null || !clientFlags.verifyAgeScreenSuccess1st) {
            activity.getMidoAnalytics().logVerifyAgeScreenSuccessFirst(activity, source);

            if (clientFlags == null) {
                clientFlags = new ClientFlags();
            }
            clientFlags.verifyAgeScreenSuccess1st = true;
            mapClientFlags.putFlags(AndroidApp.userId, clientFlags);
            MidoSharedPreferences.setString(AndroidApp.getInstance(), "CLIENT_FLAGS",
                    mapClientFlags.toJson()
            );

            // Gửi sự kiện lên EventBus để thông báo đã xảy ra cờ
            ClientFlagsEvent event = new ClientFlagsEvent(5);
            EventBusProvider.INSTANCE.post(event);
            return true;
        }
        return false;
    }

    /**
     * Logs the first viral-loop give once per user and posts code 1.
     */
    public static void trackViralLoopGive1st(BaseActivity activity) {
        MapClientFlags mapClientFlags = getMapClientFlags();
        ClientFlags clientFlags = mapClientFlags.getFlags(AndroidApp.userId);

        // Gửi sự kiện viral loop
        if (clientFlags == null || !clientFlags.viralLoopGive1st) {
            activity.getMidoAnalytics().logViralLoopGiveFirst(activity);

            if (clientFlags == null) {
                clientFlags = new ClientFlags();
            }
            clientFlags.viralLoopGive1st = true;
            mapClientFlags.putFlags(AndroidApp.userId, clientFlags);
            MidoSharedPreferences.setString(AndroidApp.getInstance(), "CLIENT_FLAGS",
                    mapClientFlags.toJson()
            );

            // Gửi sự kiện lên EventBus để thông báo đã xảy ra cờ
            ClientFlagsEvent event = new ClientFlagsEvent(1);
            EventBusProvider.INSTANCE.post(event);
        }
    }
}
