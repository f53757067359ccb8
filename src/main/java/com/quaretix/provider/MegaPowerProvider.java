/*
 * Keeps process-wide static state that decides whether the Megaplier and PowerPlay options apply
 * in the user's current region. init parses the remote-config JSON into mMegaPowerEnable and
 * caches the isSupported result in mIsSupported. reset clears both and cancels any retry timer.
 * refreshSupport resets and then re-runs init, either 3 s later when remote config is already
 * fetched or after a countdown waits for it. initBetGame and processPendingGames read the support
 * result to update the account's bet setting or to cache games for pending orders.
 */
package com.quaretix.provider;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Game;
import com.quaretix.api.request.resources.AccountResource;
import com.quaretix.api.response.BetGame;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.Geo;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.constant.MegaPowerOption;
import com.quaretix.eventbus.ClientFlagsEvent;
import com.quaretix.model.ClientFlags;
import com.quaretix.model.MegaPowerEnable;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.LogglyUtils;

import java.util.List;

import app.api.ResultCallback;

/**
 * this class will help we to get the info of Megaplier and PowerPlay options from the remote config
 */
public class MegaPowerProvider {
    private static final String TAG = "MegaPowerProvider";

    /**
     * Null until init or initEnable runs; initEnable substitutes a default when parsing yields
     * nothing.
     */
    private static MegaPowerEnable mMegaPowerEnable;
    /**
     * Boxed so that null means not yet computed; isSupported returns it as soon as it is set.
     */
    private static Boolean mIsSupported;
    private static CountDownTimer mCountDownTimer;

    static void stopCountDown() {
        cancelCountDownTimer();
    }

    /**
     * The account's bet setting changes only when every check passes: a login whose bet game is
     * the none option, an app that allows bet updates, regional support, no updateBetSettingValue
     * client flag, and a remote initial value that is an auto-bet option.
     */
    public static void initBetGame() {
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse == null || loginResponse.betGame == null) {
            return;
        }

        boolean noneOption = MegaPowerOption.isNoneOption(loginResponse.betGame);
        if (!noneOption) {
            return;
        }

        AndroidApp app = AndroidApp.getInstance();
        if (!app.canUpdateBetGame()) {
            return;
        }

        if (!isSupported()) {
            return;
        }

        ClientFlags clientFlags = ClientFlagsProvider.getClientFlags();
        boolean updateBetSettingValue = clientFlags != null && clientFlags.updateBetSettingValue;

        if (updateBetSettingValue) {
            return;
        }

        String initialValue = RemoteConfigProvider.getStringConfig("megaplier_and_power_play_initial_value");

        boolean autoBetOption = MegaPowerOption.isAutoBetOption(initialValue);
        if (autoBetOption) {
            AccountResource accountResource = new AccountResource();
            accountResource.betGame = initialValue;
            // On a non-null response, the new bet game is copied into the cached login response
            // and persisted to shared preferences; a null response leaves both untouched.
            ServiceHelper.updateAccountBets(loginResponse.authenticationInfo, accountResource, new ResultCallback<BetGame>() {
                @Override
                public void onCallback(BetGame value) {
                    if (value == null || value.betGame == null) {
                        return;
                    }

                    loginResponse.betGame = value.betGame;
                    MidoSharedPreferences.setUserInfo(AndroidApp.getInstance(), loginResponse);
                }
            });

            // The event is posted as soon as the request is started, without waiting for its
            // response.
            EventBusProvider.INSTANCE.post(new ClientFlagsEvent(7));
        }
    }

    /**
     * The game is fetched only when the memory cache lacks it, and a fetched game is marked as not
     * in-region before it is saved.
     */
    private static void updateGame(String authenticationInfo, String gameId) {
        try {
            Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
            if(game == null) {
                game = GameProvider.fetchGame(authenticationInfo, gameId);
                if(game != null) {
                    game.setInRegionGame(false);
                    MemCache.getInstance(AndroidApp.getInstance()).saveGame(game);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            LogglyUtils.logException(e, TAG);
        }
    }

    public static void processPendingGames(List<String> pendingGames) {
        if (pendingGames.isEmpty()) {
            return;
        }

        if (AndroidApp.getLoginResponse() == null) {
            return;
        }

        // Games are cached only when the options are not supported in the current region.
        if (isSupported()) {
            return;
        }
        // -- Cache the related game of each pending order if it is not cached yet
        String authenticationInfo = AndroidApp.getLoginResponse().authenticationInfo;
        for(String orderGameID: pendingGames) {
            // Only IDs "16" and "17" are handled, mapping to games "2" and "1"; any other ID is
            // skipped.
            switch (orderGameID) {
                case "16":
                    updateGame(authenticationInfo, "2");
                    break;
                case "17":
                    updateGame(authenticationInfo, "1");
                    break;
            }
        }
    }

    private static Context getContext() {
        return AndroidApp.getInstance();
    }

    public static void init() {
        // Clearing the cached result first matters because isSupported would otherwise return the
        // previous value instead of using the newly parsed config.
        mIsSupported = null;
        mMegaPowerEnable = null;

        String configValue = RemoteConfigProvider.getStringConfig("enable_megaplier_and_power_play");
        mMegaPowerEnable = MegaPowerEnable.fromJson(configValue);
        initEnable();

        mIsSupported = isSupported();
        // When the options are unsupported, the stored carts are updated through
        // OrderTicketPending.
        if (!mIsSupported) {
            OrderTicketPending.updateAllCarts();
        }

        ALog.infoObject(TAG, "init::configValue: " + configValue);
    }

    private static void initEnable() {
        if (mMegaPowerEnable == null) {
            mMegaPowerEnable = MegaPowerEnable.create();
        }
    }

    /**
     * The callback always receives true, whether the remote config arrived or the wait timed out.
     */
    public static void refreshSupport(ResultCallback<Boolean> callback) {
        reset();
        AndroidApp app = AndroidApp.getInstance();
        boolean hasRemote = app.isRemoteConfigFetched();
        if (hasRemote) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    init();
                    callback.onCallback(true);
                }
            }, 3000L);
            return;
        }
        startRetryTimer(new ResultCallback<Boolean>() {
            @Override
            public void onCallback(Boolean value) {
                init();
                callback.onCallback(true);
            }
        });
    }

    public static boolean isSupported() {
        if (mIsSupported != null) {
            return mIsSupported;
        }

        initEnable();
        // Returns true when the option is available everywhere, and false when no current region
        // is cached.
        if (mMegaPowerEnable.isAvailableEverywhere()) return true;

        CurrentRegion currentRegion = MemCache.getInstance(getContext()).getCurrentRegion();
        if (currentRegion == null || currentRegion.getRegion() == null) {
            return false;
        }

        Geo geo = currentRegion.getGeo();
        // When the cached geo is present, its region value is passed as the state argument;
        // otherwise the region's own state is used.
        String countryCode = geo != null ? currentRegion.getGeo().getRegion() : null;
        String locationRegionId = null;
        String locationState = null;
        if (currentRegion.getRegion() != null) {
            locationRegionId = currentRegion.getRegion().regionId;
            locationState = countryCode != null ? countryCode : currentRegion.getRegion().state;
        }

        // The region ID and the chosen state are both handed to MegaPowerEnable, which holds the
        // matching rules.
        return mMegaPowerEnable.isEnabledFor(locationRegionId, locationState);
    }

    public static void reinit() {
        init();
    }
    
    public static void reset() {
        cancelCountDownTimer();
        if (mMegaPowerEnable != null) {
            mMegaPowerEnable = null;
        }
        mIsSupported = null;
    }

    private static void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private static void startRetryTimer(ResultCallback<Boolean> callback) {
        // Ticks every second for up to 10 s, polling whether remote config has been fetched.
        mCountDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                boolean hasRemote = AndroidApp.getInstance().isRemoteConfigFetched();
                if (hasRemote) {
                    // Cancelling here stops onFinish from also firing, so the callback runs once:
                    // either 3 s after the fetch is seen, or at the 10 s timeout.
                    stopCountDown();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCallback(true);
                        }
                    }, 3000L);
                }
            }

            @Override
            public void onFinish() {
                stopCountDown();
                callback.onCallback(true);
            }
        };
        mCountDownTimer.start();
    }
}
