package com.quaretix.settings;

import static org.junit.Assert.assertTrue;

import com.quaretix.AppHost;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.MidoRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Background sync: a wallet load made elsewhere, written by the server, reaches the running service and shows in the menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletSyncTest {

    @Test
    public void walletChangeWrittenByServerIsShown() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse login = host.signIn("+15555550137", "Ada", "Lovelace");
            host.openHome(3000);
            double before = MidoRetrofit.getDefaultService().getMidoWallet(login.authenticationInfo).execute().body().balanceAmount;
            host.control("wallet", "{\"phoneNumber\": \"+15555550137\", \"amount\": 15}");
            host.settle(5000);
            host.openMenu();
            assertTrue(host.describe("wallet-synced") + host.backendLog(), host.texts().contains(String.format(java.util.Locale.US, "%.2f", before + 15)));
        }
    }
}
