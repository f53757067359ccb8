/*
 * Holds the intro-screen configuration, parsed from the remote config key "intro_screen" and kept
 * in a static field that is loaded lazily. startIntroduce works only for the new-user flag. It
 * clears the config and either reloads it three seconds later or starts a ten-second timer that
 * waits for the message fetch. showIntroduce uses the config if it is set, or starts a timer and
 * waits for it. It then preloads the intro image before reporting true. The mDisableReleaseTimer
 * flag makes cancelReleaseTimer do nothing, which keeps the timer started by showIntroduce running
 * until its own callback re-enables cancelling.
 */
package com.quaretix.provider;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.model.introduce.IntroduceConfig;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;

import app.api.ResultCallback;

public class IntroduceProvider
{
    private static final String TAG = "IntroduceProvider";

    private static CountDownTimer mCountDownTimer;

    private static IntroduceConfig mIntroduceConfig;

    /**
     * Get introduce configuration
     */
    public static IntroduceConfig getIntroduceConfig()
    {
        if (mIntroduceConfig == null) {
            mIntroduceConfig = loadIntroduceConfig();
        }
        return mIntroduceConfig;
    }

    private static IntroduceConfig loadIntroduceConfig()
    {
        String configValue = RemoteConfigProvider.getStringConfig("intro_screen");
        ALog.infoObject(TAG, "configValue: " + configValue);
        return IntroduceConfig.fromJson(configValue);
    }

    public static void startIntroduce() {
        if (!MidoSharedPreferences.isShowIntroduceWithNewUser(AndroidApp.getInstance())) {
            return;
        }

        // Clearing first also stops any running timer (unless disabled), so a stale config is
        // never shown after a restart.
        clearIntroduceConfig();
        if (AndroidApp.getInstance().isFetchMessageCompleted()) {
            // reload the config after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIntroduceConfig = loadIntroduceConfig();

                    // stop the release timer
                    cancelReleaseTimer();
                }
            }, 3000);
        } else {
            startReleaseTimer(null);
        }
    }

    private static void preloadIntroImage(String url, final ResultCallback<Boolean> callback)
    {
        // The callback always receives true once the bitmap callback fires, whatever bitmap or
        // null arrives, so a failed load does not block the intro.
        GlideProvider.loadBitmapUrlWithPlaceholder(url, 10000, new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap bitmap) {
                callback.onCallback(true);
            }
        });
    }

    public static void clearIntroduceConfig()
    {
        cancelReleaseTimer();

        if (mIntroduceConfig != null) {
            mIntroduceConfig = null;
        }
    }

    private static void cancelReleaseTimer()
    {
        // While disabled, this is a no-op, so calls from onTick or startIntroduce cannot stop the
        // timer that showIntroduce is waiting on.
        if (mDisableReleaseTimer) {
            return;
        }

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private static boolean mDisableReleaseTimer;
    public static void setDisableReleaseTimer(boolean disable)
    {
        mDisableReleaseTimer = disable;
    }
    private static void startReleaseTimer(final ResultCallback<Boolean> releaseCallback)
    {
        mCountDownTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Ticks are ignored until remaining time drops below 7000 ms, i.e. more than 3000
                // ms have passed; after that, each one-second tick checks whether the message
                // fetch has finished.
                if (10000L - 3000L > millisUntilFinished) {
                    if (AndroidApp.getInstance().isFetchMessageCompleted()) {
                        mIntroduceConfig = loadIntroduceConfig();
                        cancelReleaseTimer();

                        if (releaseCallback != null) {
                            releaseCallback.onCallback(true);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // After the full 10000 ms with no config loaded, a default is used, so
                // showIntroduce's wait always ends with a config.
                if (mIntroduceConfig == null) {
                    mIntroduceConfig = IntroduceConfig.createDefault();
                }
                cancelReleaseTimer();

                if (releaseCallback != null) {
                    releaseCallback.onCallback(true);
                }
            }
        };
        mCountDownTimer.start();

    }

    public static void showIntroduce(final ResultCallback<Boolean> callback)
    {
        cancelReleaseTimer();

        if (mIntroduceConfig != null) {
            String imageUrl = mIntroduceConfig.getUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                callback.onCallback(true);
                return;
            }

            preloadIntroImage(imageUrl, callback);
        } else {
            // Disabling must come before starting the timer; the callback turns cancelling back on
            // and then stops the timer itself.
            setDisableReleaseTimer(true);
            startReleaseTimer(new ResultCallback<Boolean>() {
                @Override
                public void onCallback(Boolean result) {
                    setDisableReleaseTimer(false);
                    cancelReleaseTimer();

                    // The callback can fire from onTick after a fresh load, so the config is
                    // checked again here before its URL is read.
                    if (mIntroduceConfig == null) {
                        callback.onCallback(true);
                        return;
                    }

                    String imageUrl = mIntroduceConfig.getUrl();
                    if (TextUtils.isEmpty(imageUrl)) {
                        callback.onCallback(true);
                        return;
                    }

                    preloadIntroImage(imageUrl, callback);
                }
            });
        }
    }
}
