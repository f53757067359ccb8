package com.quaretix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quaretix.AppHost;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.RedeemPromoTicket;
import com.quaretix.retrofit.MidoRetrofit;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import java.util.Arrays;

import app.api.MidoApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Share: collected winnings shared from the tickets tab to the chosen app, with the user's referral link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {

    @Test
    public void share() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse me = host.signIn("+15555550901", "Ada", "Lovelace");
            // the referral link sign-in fetches for the account (SignInViewModel.fetchShareLinkAndContinue)
            MidoApiService api = MidoRetrofit.getDefaultService();
            me.referralUrl = api.createVanityShareLink(me.authenticationInfo, me.userId).execute().body().link;
            MidoSharedPreferences.setUserInfo(host.app, me);
            PackageInfo twitter = new PackageInfo();
            twitter.packageName = "com.twitter.android";
            shadowOf(host.app.getPackageManager()).installPackage(twitter);
            // a free Powerball line whose draw is drawn with three of its numbers: $7, collected as ClaimWinningsTest does
            RedeemPromoTicket free = api.redeemPromoTicket(me.authenticationInfo, "FREEPLAY", "a1b2c3d4e5f60718").execute().body();
            String[] mine = free.clusterStatus.content.iterator().next().numbers.split(" ");
            String winning = String.join(" ", mine[0], mine[1], mine[2], other(mine), other(mine, other(mine)), mine[5].equals("26") ? "25" : "26");
            host.control("draw", "{\"gameId\":\"1\",\"winningNumbers\":\"" + winning + "\"}");

            HomeActivity home = host.openHome(20_000);
            home.findViewById(R.id.lay_tab_ticket).performClick();
            host.settle(10_000);
            home.ticketFragment.onRefresh();
            host.settle(10_000);
            assertTrue(host.tap("POWERBALL"));
            host.settle(10_000);
            assertTrue(host.tap("Check"));
            host.settle(20_000);
            assertTrue(host.tap("Collect $7.00"));
            host.settle(20_000);
            System.out.println(host.describe("share-collected"));
            host.view(R.id.img_share).performClick(); // the collected row's share: the share picker, then the chosen app
            host.settle(10_000);
            System.out.println(host.describe("share-dialog"));
            host.view(R.id.img_twitter).performClick();
            host.settle(10_000);
            Intent sent = host.outside.get(host.outside.size() - 1);
            assertEquals("twitter", sent.getData().getScheme());
            assertTrue(sent.getDataString(), sent.getData().getQueryParameter("message").contains(me.referralUrl));
        }
    }

    private static String other(String[] mine, String... more) {
        for (int n = 1; ; n++) {
            String s = String.format("%02d", n);
            if (!Arrays.asList(mine).subList(0, 5).contains(s) && !Arrays.asList(more).contains(s)) return s;
        }
    }
}
