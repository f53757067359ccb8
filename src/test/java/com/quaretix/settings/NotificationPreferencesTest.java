package com.quaretix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaretix.AppHost;
import com.quaretix.R;
import com.quaretix.api.response.AlertPreference;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.MidoRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Menu, Notifications: a jackpot alert and the did-you-know choice, one after the other, both kept by the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationPreferencesTest {

    @Test
    public void twoPreferenceChangesAreBothKept() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse login = host.signIn("+15555550131", "Ada", "Lovelace");
            host.openHome(3000);
            host.openMenu("Notifications");

            host.front().findViewById(R.id.lay_notify_jackpot_above_200M).performClick();
            host.settle(3000);
            host.front().findViewById(R.id.lay_notification_off).performClick();
            host.settle(3000);

            AlertPreference kept = MidoRetrofit.getDefaultService().getAlertPreference(login.authenticationInfo).execute().body();
            assertEquals(host.describe("notifications") + host.backendLog(), "JACKPOT_GREATER_THAN_200M", kept.settingValue);
            assertFalse(kept.didYouKnowMessage);
        }
    }
}
