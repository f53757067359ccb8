package com.quaretix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.dialog.CartWalkThroughDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Intro and walkthroughs: a new user sees the intro over the sign-in form (its image style, then its default one) and steps through it to the form; signed in, the first cart walks them through. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IntroTest {

    @Test
    public void introShownToTheEnd() throws Exception {
        try (AppHost host = new AppHost()) {
            // the intro's "image" style shows the configured picture
            host.control("remoteconfig", "{\"intro_screen\": {\"style\": \"image\", \"content\": {\"url\": \"" + host.serverUrl + "/api/images/intro\"}}}");
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof SignInActivity, 60_000));
            host.settle(10_000);
            ViewGroup image = host.front().findViewById(R.id.introduce_view).findViewById(R.id.lay_container);
            assertTrue(host.describe("intro-image"), image.getChildAt(0) instanceof ImageView && ((ImageView) image.getChildAt(0)).getDrawable() != null);
            // the user leaves before tapping through and opens the app again, the intro now in its default style
            host.control("remoteconfig", "{\"intro_screen\": null}");
            host.front().finish();
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof SignInActivity, 60_000));
            host.settle(10_000);
            View intro = host.front().findViewById(R.id.introduce_view);
            String intro1 = host.describe("intro");
            assertTrue(intro1, intro.isShown() && host.texts().contains(host.front().getString(R.string.introduce_how_it_works))
                    && host.texts().contains(host.front().getString(R.string.introduce_bullet_point_1)));

            intro.findViewById(R.id.bt_action).performClick(); // verify and play
            host.settle(5_000);
            System.out.println(host.describe("intro-done"));
            assertFalse(intro.isShown());
            assertTrue(host.view(R.id.editTextPhoneNumber) != null);

            // signed in, the user's first cart walks them through it (app_settings' cart walkthrough on)
            host.control("remoteconfig", "{\"app_settings\": {\"cart\": {\"walkthrough\": {\"display\": true}}}}");
            host.signIn("+15555554301", "Ada", "Lovelace");
            HomeActivity home = host.openHome(10_000);
            RecyclerView games = home.gamesFragment.getView().findViewById(R.id.indicator_recycler_view).findViewById(R.id.recycler_view);
            assertTrue(host.waitUntil(() -> games.getChildCount() > 2, 30_000));
            games.getChildAt(1).findViewById(R.id.imageViewItemGame).performClick();
            host.settle(3_000);
            host.view(R.id.buy_button_1).performClick();
            host.settle(5_000);
            host.quickPickToCart(1);
            String walk = host.describe("cart-walkthrough");
            assertTrue(walk, ShadowDialog.getLatestDialog() instanceof CartWalkThroughDialog);
            // the page's title reads dark on the white card, and the card leaves the cart above it in sight
            TextView title = (TextView) host.shown(home.getString(R.string.cart_walk_through_cart_guide));
            assertTrue(walk, title != null && title.getCurrentTextColor() != Color.WHITE && host.view(R.id.lay_walk_through).getTop() > 400);
        }
    }
}
