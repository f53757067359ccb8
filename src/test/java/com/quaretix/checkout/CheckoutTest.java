package com.quaretix.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.AppHost;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Cart and checkout: two tickets picked, their details read, checked out from inside the region, the order accepted and its tickets listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutTest {

    @Test
    public void checkoutFromInsideTheRegion() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse login = host.signInAgeVerified("+15555550111", "Ada", "Lovelace"); // verified before (VerifyAgeTest verifies through the form)
            String game = pickTwoTicketsAndOpenCart(host);
            System.out.println(host.describe("cart"));
            assertTrue(host.texts().toString(), host.texts().contains("Tickets - 2"));
            assertTrue(host.tap("Ticket details")); // the lines under review, then back to the cart
            host.settle(5_000);
            System.out.println(host.describe("cart-details"));
            assertTrue(((TextView) host.shown("Buying for")).getCurrentTextColor() != android.graphics.Color.WHITE); // drawn on the white page
            host.front().onBackPressed();
            host.settle(5_000);

            host.tapAllowingLocation("Checkout (2)", 10_000);
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 30_000));
            host.settle(10_000);

            // the order was placed with the cart's token and its payment page opened in the browser
            Intent page = host.outside.get(host.outside.size() - 1);
            assertTrue(page.toString(), page.getDataString().startsWith(host.serverUrl + "/wallet/load") && page.getDataString().contains("orderType=ORDERS"));
            String account = host.control("account", "{\"phoneNumber\": \"+15555550111\"}");
            assertTrue(account, account.contains("\"purchased\": 2"));
            host.comeBack(); // the user closes the payment page
            host.settle(10_000);
            System.out.println(host.describe("back-home"));
            // the placed tickets are listed and the cart is emptied: home's checkout button hidden
            assertTrue(host.texts().toString(), host.view(R.id.bt_checkout) == null && host.texts().contains(game.toUpperCase()));
            assertTrue(host.tap("Tickets"));
            host.settle(5_000);
            System.out.println(host.describe("order-tickets"));
            assertTrue(game + " " + host.texts(), host.texts().contains(game.toUpperCase()));
        }
    }

    /** From the launcher to home, quick-picks two lines of the first game, adds each to the cart and opens it; the game's name. */
    static String pickTwoTicketsAndOpenCart(AppHost host) throws Exception {
        host.follow(AppHost.launchIntent(null));
        assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
        HomeActivity home = (HomeActivity) host.front();
        RecyclerView list = home.gamesFragment.getView().findViewById(R.id.indicator_recycler_view).findViewById(R.id.recycler_view);
        assertTrue(host.waitUntil(() -> list.getChildCount() > 2, 30_000));
        host.settle(5_000);
        View image = null;
        for (int i = 0; image == null && i < list.getChildCount(); i++) image = list.getChildAt(i).findViewById(R.id.imageViewItemGame);
        image.performClick();
        host.settle(3_000);
        View buy = null;
        for (int i = 0; buy == null && i < list.getChildCount(); i++) {
            View b = list.getChildAt(i).findViewById(R.id.buy_button_1);
            if (b != null && b.isShown()) buy = b;
        }
        buy.performClick();
        host.settle(5_000);
        String game = ((TextView) ((ViewGroup) host.view(R.id.img_close).getParent()).getChildAt(0)).getText().toString();
        host.quickPickToCart(2);
        return game;
    }
}
