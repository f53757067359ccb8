package com.quaretix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quaretix.AdminOfferActivity;
import com.quaretix.AppHost;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.SignInActivity;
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

/** Share: a user signed up on the legacy screens shares her referral link from the Offers tab, and collected winnings from the tickets tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {

    @Test
    public void share() throws Exception {
        try (AppHost host = new AppHost()) {
            // Ada signs up on the legacy screens (SignInActivity), which only read the referral link the stand-in holds for her
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof SignInActivity, 60_000));
            host.settle(10_000);
            host.enterPhoneAndCode("2025550901");
            host.sendSignUpForm("Ada Lovelace", "ada@example.com");
            assertTrue(host.describe("share-signed-up"), host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(10_000);
            LoginResponse me = MidoSharedPreferences.getUserInfo(host.app);
            MidoApiService api = MidoRetrofit.getDefaultService();
            assertEquals(api.getVanityShareLink(me.authenticationInfo, me.userId).execute().body().link, me.referralUrl);
            // the Offers tab's referral Share hands that link to the chosen app
            HomeActivity home = (HomeActivity) host.front();
            home.findViewById(R.id.lay_tab_offer).performClick();
            host.settle(5_000);
            assertTrue(host.tap("Share"));
            assertTrue(host.waitUntil(() -> host.front() instanceof AdminOfferActivity, 10_000));
            host.settle(3_000);
            Thread.sleep(1_000); // a screen takes clicks from a second after it opens (BaseActivity.canClick)
            host.front().findViewById(R.id.bt_share).performClick();
            host.settle(2_000);
            System.out.println(host.describe("share-offer-link"));
            String text = ((Intent) host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, me.referralUrl.startsWith(host.serverUrl + "/share/") && text.endsWith("\nAda\n" + me.referralUrl));
            host.front().onBackPressed();
            host.settle(3_000);
            PackageInfo twitter = new PackageInfo();
            twitter.packageName = "com.twitter.android";
            shadowOf(host.app.getPackageManager()).installPackage(twitter);
            // a free Powerball line whose draw is drawn with three of its numbers: $7, collected as ClaimWinningsTest does
            RedeemPromoTicket free = api.redeemPromoTicket(me.authenticationInfo, "FREEPLAY", "a1b2c3d4e5f60718").execute().body();
            String[] mine = free.clusterStatus.content.iterator().next().numbers.split(" ");
            String winning = String.join(" ", mine[0], mine[1], mine[2], other(mine), other(mine, other(mine)), mine[5].equals("26") ? "25" : "26");
            host.control("draw", "{\"gameId\":\"1\",\"winningNumbers\":\"" + winning + "\"}");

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
