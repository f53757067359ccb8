package com.quaretix.checkout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaretix.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Checkout from a location outside the region: the app's location message, and no order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckoutOutsideRegionTest {

    @Test
    public void checkoutFromOutsideTheRegion() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550112", "Ada", "Lovelace");
            CheckoutTest.pickTwoTicketsAndOpenCart(host);
            host.setLocation(34.0522, -118.2437); // Los Angeles: outside the stand-in's region
            assertTrue(host.tap("Checkout (2)"));
            host.settle(10_000);
            assertTrue(host.tap("Allow"));
            host.settle(2_000);
            assertTrue(host.answerPermissions(true));
            host.settle(20_000);
            System.out.println(host.describe("outside-region"));
            assertTrue(host.texts().toString(), host.texts().contains("We need to verify your location.")); // VerifyLocationMaxMindDialog
            assertFalse(host.backendLog().stream().anyMatch(l -> l.contains("POST /api/tokens")));
        }
    }
}
