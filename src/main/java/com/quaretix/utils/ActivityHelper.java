package com.quaretix.utils;

import android.app.Activity;
import android.content.Intent;

import com.quaretix.ExpressPickGiftActivity;
import com.quaretix.GameInfoActivity;
import com.quaretix.HomeActivity;
import com.quaretix.SignIn2Activity;
import com.quaretix.SignInActivity;
import com.quaretix.StartActivity;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.DeepLinkData;
import com.quaretix.provider.RegistrationProvider;

/**
 * Starts the app's main screens. Home, sign-in and start open as the root of a new task; a deep
 * link travels as the EXTRA_DEEP_LINK_DATA extra.
 */
public class ActivityHelper {
    /** Request code of the activation-code screen opened from sign-in. */
    public static final int REQUEST_ACTIVE_CODE = 1001;

    private static void startAsRoot(Activity activity, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void openHome(Activity activity) {
        startAsRoot(activity, new Intent(activity, HomeActivity.class));
    }

    public static void openHomeWithDeepLink(Activity activity, DeepLinkData deepLinkData) {
        startAsRoot(activity, new Intent(activity, HomeActivity.class).putExtra("EXTRA_DEEP_LINK_DATA", deepLinkData));
    }

    /** Opens home with the given intent's data and extras (its deep link, if any). */
    public static void handleDeepLinkIntent(Activity activity, Intent intent) {
        Intent home = new Intent(activity, HomeActivity.class);
        if (intent != null) {
            home.setData(intent.getData());
            if (intent.getExtras() != null) home.putExtras(intent.getExtras());
        }
        startAsRoot(activity, home);
    }

    /** Opens the sign-in screen of the current registration style with the deep link. */
    public static void openSignInWithDeepLink(Activity activity, DeepLinkData deepLinkData) {
        Class<?> signIn = RegistrationProvider.INSTANCE.isNewRegistrationStyle() ? SignIn2Activity.class : SignInActivity.class;
        startAsRoot(activity, new Intent(activity, signIn).putExtra("EXTRA_DEEP_LINK_DATA", deepLinkData));
    }

    public static void openStartActivity(Activity activity) {
        startAsRoot(activity, new Intent(activity, StartActivity.class));
    }

    public static void openExpressPickGift(Activity activity, Game game) {
        activity.startActivity(new Intent(activity, ExpressPickGiftActivity.class).putExtra("EXTRA_GAME", game));
    }

    public static void openGameInfo(Activity activity, String gameId) {
        activity.startActivity(new Intent(activity, GameInfoActivity.class).putExtra("gameId", gameId));
    }
}
