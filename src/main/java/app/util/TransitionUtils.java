/*
 * Overrides the next activity transition with paired animations: scale-in with translate-out, or
 * translate-in with scale-out; call right after starting or finishing an activity.
 */
package app.util;

import com.quaretix.BaseActivity;
import com.quaretix.R;

public class TransitionUtils {
    public static void applyScaleEnterTransition(BaseActivity baseActivity) {
        baseActivity.overridePendingTransition(R.anim.activity_enter_scale, R.anim.activity_exit_translate);
    }

    public static void applyTranslateEnterTransition(BaseActivity baseActivity) {
        baseActivity.overridePendingTransition(R.anim.activity_enter_translate, R.anim.activity_exit_scale);
    }
}
