/*
 * Loads an anim resource, starts it on the view and then sets the view's visibility. Two methods
 * use fixed slide resources and two take the resource from the caller. Visibility is set right
 * after startAnimation returns, so the change is not deferred until the animation ends.
 */
package app.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quaretix.R;

public class AnimationHelper {
    public static void hideView(View view) {
        Context context = view.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_view_hide);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    public static void hideViewWithAnimation(View view, int animIndex) {
        Context context = view.getContext();
        // animIndex must be an anim resource id; AnimationUtils.loadAnimation throws
        // Resources.NotFoundException when no such resource exists.
        Animation animation = AnimationUtils.loadAnimation(context, animIndex);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    public static void showView(View view) {
        Context context = view.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_view_show);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    public static void showViewWithAnimation(View view, int animIndex) {
        Context context = view.getContext();
        Animation animation = AnimationUtils.loadAnimation(context, animIndex);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }
}
