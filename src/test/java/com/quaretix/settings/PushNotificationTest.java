package com.quaretix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaretix.AppHost;
import com.quaretix.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A push tapped in the tray opens home with its data (tracked as opened, reaching no outside host); one received while home is open shows its banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushNotificationTest {

    @Test
    public void pushOpensHomeWithItsDataAndShowsItsBanner() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550124", "Ada", "Lovelace");
            host.follow(AppHost.launchIntent("intent:#Intent;S.CIO-Delivery-Token=t1;S.CIO-Delivery-ID=d1;S.title=Jackpot;end"));
            assertTrue(host.describe("push-home"), host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            Intent home = host.front().getIntent();
            assertEquals(host.describe("push-home"), "NOTIFICATION_DATA", home.getAction());
            assertTrue(home.getStringExtra("NOTIFICATION_DATA"), home.getStringExtra("NOTIFICATION_DATA").contains("\"CIO-Delivery-ID\":\"d1\""));
            // home tracks the push as opened with customer.io: the call goes to the stand-in, which refuses it at once
            assertTrue(host.backendLog().toString(), host.waitUntil(() -> host.backendLog().stream().anyMatch(l -> l.contains("\"CONNECT track.customer.io:443 HTTP/1.1\" 501")), 10_000));
            host.settle(5000);

            Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(host.app.getPackageName())
                    .addFlags(Intent.FLAG_RECEIVER_FOREGROUND) // a high-priority push, as the push service delivers it
                    .putExtra("CIO-Delivery-ID", "d2").putExtra("CIO-Delivery-Token", "t2")
                    .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Big jackpot").putExtra("gcm.n.body", "Powerball is at $500M")
                    .putExtra("inApp.btn1.text", "Play now");
            host.app.sendBroadcast(push);
            boolean banner = host.waitUntil(() -> host.texts().contains("Big jackpot"), 20_000);
            host.waitUntil(() -> false, 300); // its slide-in ends
            assertTrue(host.describe("push-banner"), banner && host.texts().contains("Powerball is at $500M"));
        }
    }
}
