/*
 * Launches activities from a given activity, optionally with clear-top, either with a fade
 * transition or for a result.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.quaretix.R;

public final class ActivityLauncher {
    public static void startActivityWithFade(Activity activity, boolean clearTop, Intent intent) {
        if (clearTop) {
            // setFlags overwrites every flag already set on the intent rather than adding
            // clear-top to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void startActivityForResultWithFlags(Activity activity, boolean clearTop, Intent intent, int code) {
        if (clearTop) intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, code);
    }
}
