package com.quaretix.groups;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaretix.AppHost;
import com.quaretix.GroupDetailsActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.request.resources.CreateGroupResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.MidoRetrofit;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Group draws: a group opened from the groups tab shows its draws, and a ticket bought for it from its draw counts there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupDrawsTest {

    @Test
    public void groupDraws() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse login = host.signInAgeVerified("+15555550131", "Ada", "Lovelace"); // verified before (VerifyAgeTest verifies through the form)
            CreateGroupResource res = new CreateGroupResource();
            res.groupName = "Office Pool";
            res.gameIds = new String[]{"1"};
            assertTrue(MidoRetrofit.getDefaultService().createGroup(login.authenticationInfo, res).execute().isSuccessful());

            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            ((HomeActivity) host.front()).selectTabByPosition(1);
            host.settle(10_000);
            host.view(R.id.textViewNumberOfTickets).performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof GroupDetailsActivity, 20_000));
            host.settle(10_000);
            System.out.println(host.describe("group-draws"));
            ViewPager draws = host.front().findViewById(R.id.view_pager_draw);
            assertTrue(host.front().findViewById(R.id.datePagerStrip).isShown());
            assertTrue(draws.getAdapter().getCount() >= 2); // the group's game's draws, one page each
            assertFalse(host.texts().contains("100.00%")); // nobody owns a ticket of the group yet
            assertFalse(host.texts().contains("$NaN")); // nor a share of the winnings

            View page = null;
            for (int i = 0; i < draws.getChildCount(); i++) {
                if (draws.getChildAt(i).getLeft() == draws.getScrollX()) page = draws.getChildAt(i); // the draw in front
            }
            page.findViewById(R.id.layoutCountdownTimer).performClick(); // buy in: pick numbers for the group
            host.settle(5_000);
            host.quickPickToCart(1);
            host.tapAllowingLocation("Checkout (1)", 10_000);
            assertTrue(host.waitUntil(() -> host.front() instanceof GroupDetailsActivity && host.outside.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())), 30_000));
            host.settle(5_000);
            host.comeBack(); // the user closes the order's payment page (the browser)
            // back on the page, it has reloaded: the buyer's share and the wallet's balance after the order
            assertTrue(host.waitUntil(() -> host.texts().containsAll(Arrays.asList("100.00%", "$17.80")), 30_000));
            System.out.println(host.describe("group-draw-bought"));
            assertTrue(host.backendLog().stream().dropWhile(l -> !l.startsWith("Order ")).anyMatch(l -> l.contains("/members HTTP"))); // fetched after the order
            assertTrue(host.control("account", "{\"phoneNumber\": \"+15555550131\"}").contains("BUY_PURCHASE_GROUP"));
        }
    }
}
