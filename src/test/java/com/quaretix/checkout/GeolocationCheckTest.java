package com.quaretix.checkout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaretix.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Geolocation compliance check at checkout (gc_enable on): the licence is refused and the app's own error shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeolocationCheckTest {

    @Test
    public void geolocationCheckEndsInTheLicenceError() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550114", "Ada", "Lovelace");
            host.control("remoteconfig", "{\"gc_enable\": true}");
            CheckoutTest.pickTwoTicketsAndOpenCart(host);
            host.tapAllowingLocation("Checkout (2)", 10_000);
            host.settle(20_000);
            System.out.println(host.describe("geolocation-licence"));
            assertTrue(host.backendLog().stream().anyMatch(l -> l.contains("GET /api/gc/license HTTP/1.1\" 403")));
            // VelveTecProvider.showVelveTecError with no decrypt: the app's invalid-response message
            assertTrue(host.texts().toString(), host.texts().contains("The server sent an answer we could not read. Please try again."));
            assertFalse(host.backendLog().stream().anyMatch(l -> l.contains("POST /api/tokens")));
        }
    }
}
