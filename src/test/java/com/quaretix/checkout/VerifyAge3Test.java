package com.quaretix.checkout;

import static org.junit.Assert.assertTrue;

import com.quaretix.AppHost;
import com.quaretix.BarcodeScan2Activity;
import com.quaretix.R;
import com.quaretix.VerifyAge3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Verify age in the third flow (remote config verify_age_flow "flow3") from checkout: the ID scan with the BlinkID scanner, whose licence is refused, falls back to the native scanner, and trouble scanning leads to the form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyAge3Test {

    @Test
    public void verifyAgeFlow3ScanId() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550118", "Ada", "Lovelace");
            host.control("remoteconfig", "{\"verify_age_flow\": \"flow3\", \"scan_barcode_source_type\": \"micro_blink\", \"scan_barcode_blinkID_license\": \"stand-in-licence\"}");
            CheckoutTest.pickTwoTicketsAndOpenCart(host);
            host.tapAllowingLocation("Checkout (2)", 10_000);
            assertTrue(host.waitUntil(() -> host.front() instanceof VerifyAge3Activity, 30_000));
            host.settle(10_000);
            System.out.println(host.describe("verify-age3"));
            assertTrue(host.tap("Scan my ID"));
            host.settle(5_000);
            System.out.println(host.describe("verify-age3-scan"));
            assertTrue(host.tap("Scan my ID")); // the scan page's button: the camera is asked for
            host.settle(3_000);
            assertTrue(host.answerPermissions(true));
            // the BlinkID licence is refused: the app falls back to the native barcode scanner
            assertTrue(host.waitUntil(() -> host.front() instanceof BarcodeScan2Activity, 10_000));
            host.settle(3_000);
            System.out.println(host.describe("verify-age3-scanner"));
            host.view(R.id.bt_primary).performClick(); // having trouble scanning: back to the form
            host.settle(5_000);
            System.out.println(host.describe("verify-age3-manual"));
            assertTrue(host.texts().toString(), host.front() instanceof VerifyAge3Activity && host.texts().contains("Enter my information") && host.texts().contains("ZIP code"));
        }
    }
}
