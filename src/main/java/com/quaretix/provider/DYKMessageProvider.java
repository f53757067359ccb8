/*
 * Decides whether to show a "did you know" dialog and keeps all its state in static fields. init
 * or refresh loads the messages from remote config and the alert preference from shared
 * preferences. showMessage checks both, along with the popup flag, before it schedules the dialog,
 * and reset clears everything.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.api.response.AlertPreference;
import com.quaretix.dialog.DidYouKnowMessageDialog;
import com.quaretix.model.dyk.DYKMessage;
import com.quaretix.model.dyk.DYKMessageObject;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;

public class DYKMessageProvider {
  private static final String TAG = DYKMessageProvider.class.getSimpleName();
  /**
   * Boxed so that reset can set it to null; isPopupShowing reads null as "not showing".
   */
  private static Boolean mIsPopupShowing;
  private static DYKMessageObject mDYKMessageObjects;
  private static AlertPreference mAlertPreference;

  public static AlertPreference getAlertPreference() {
    return mAlertPreference;
  }

  public static void init() {
    String configValue = RemoteConfigProvider.getStringConfig("did_you_know_messages");
    ALog.infoObject(TAG, "init()::configValue: " + configValue);

    // An empty config keeps any messages loaded earlier instead of clearing them.
    if (!TextUtils.isEmpty(configValue)) {
      mDYKMessageObjects = DYKMessageObject.parseJson(configValue);
    }

    ALog.infoObject(TAG, "init()::mapObjects: " + (mDYKMessageObjects != null ? mDYKMessageObjects.toJSON() : null));

    mAlertPreference = AlertPreference.fromJSON(MidoSharedPreferences
            .getStringValue(AndroidApp.getInstance(), "ALERT_REFERENCE_SETTING"));
    // When the stored preference yields null, the default instance is used, so after init the
    // preference is never null.
    if (mAlertPreference == null) {
      mAlertPreference = AlertPreference.defaultInstance();
    }
  }

  public static boolean isPopupShowing() {
    return mIsPopupShowing != null && mIsPopupShowing;
  }

  private static void showDialog(BaseActivity context, DYKMessage message) {
    DidYouKnowMessageDialog.showDidYouKnow(context, message);
  }

  public static void refresh() {
    init();
  }

  /**
   * After reset, showMessage does nothing until init or refresh loads messages and a preference
   * again.
   */
  public static void reset() {
    if (mIsPopupShowing != null) {
      mIsPopupShowing = null;
    }

    if (mDYKMessageObjects != null) {
      mDYKMessageObjects.clear();
      mDYKMessageObjects = null;
    }

    if (mAlertPreference != null) {
      mAlertPreference = null;
    }
  }

  public static void setAlertPreference(AlertPreference alertPreference) {
    mAlertPreference = alertPreference;
  }

  public static void showMessage(BaseActivity context, String placement) {
    if (mAlertPreference != null && mAlertPreference.didYouKnowMessage &&
            mDYKMessageObjects != null) {
      if (!isPopupShowing()) {
        if (AndroidApp.getLoginResponse() == null) {
          return;
        }

        // The message is chosen by the logged-in user's language, so with no login response
        // nothing is shown.
        DYKMessage message = mDYKMessageObjects.findMessage(placement, AndroidApp.getLoginResponse().language);
        if (message != null) {
          if (mDYKMessageObjects.consumeDisplay(placement, message)) {
            mDYKMessageObjects.fillPlayerName(message);
            // The flag is set before the 1.5 s delay, so calls made while the dialog is pending
            // see isPopupShowing as true and show nothing. Only setPopupShowing or reset clear the
            // flag.
            setPopupShowing(true);
            context.postDelayedTask(1500L, () -> showDialog(context, message));
          }
        }
      }
    }
  }

  public static void setPopupShowing(boolean mIsPopupShowing) {
    DYKMessageProvider.mIsPopupShowing = mIsPopupShowing;
  }
}
