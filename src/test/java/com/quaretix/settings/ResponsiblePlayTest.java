package com.quaretix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quaretix.AppHost;
import com.quaretix.R;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.SpendingLimit;
import com.quaretix.retrofit.MidoRetrofit;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Menu, Help, Play responsibly: two daily spending limits, each kept by the server, then a 30-day self-exclusion, and a second one refused while it runs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResponsiblePlayTest {

    @Test
    public void twoSpendingLimitsAndASelfExclusion() throws Exception {
        try (AppHost host = new AppHost()) {
            LoginResponse login = host.signIn("+15555550133", "Ada", "Lovelace");
            host.openHome(3000);
            host.openMenu("Help", "Play responsibly");

            for (int progress : new int[]{5, 3}) { // daily $10, then $6
                host.front().findViewById(R.id.lay_set_your_limit).performClick();
                host.settle(3000);
                ((SeekBar) host.front().findViewById(R.id.seekBar)).setProgress(progress);
                host.front().findViewById(R.id.bt_apply_limit).performClick();
                host.settle(3000);
                assertTrue(host.describe("limit-confirm"), host.tap(host.app.getString(R.string.menu_spending_limit_apply_button_confirm)));
                host.settle(3000);
                List<SpendingLimit> kept = MidoRetrofit.getDefaultService().getSpendingLimits(login.authenticationInfo).execute().body();
                assertEquals(host.backendLog().toString(), progress * 2.0, kept.get(0).spendingLimit, 0);
            }
            host.front().findViewById(R.id.lay_set_your_limit).performClick();
            host.settle(3000);
            assertEquals(host.describe("limit"), "$6", ((TextView) host.front().findViewById(R.id.tv_daily_value)).getText().toString());
            host.front().findViewById(R.id.img_back).performClick();
            host.settle(3000);

            host.front().findViewById(R.id.lay_self_exclusion).performClick();
            host.settle(3000);
            host.front().findViewById(R.id.lay_30).performClick();
            host.front().findViewById(R.id.bt_submit).performClick();
            host.settle(3000);
            assertTrue(host.describe("exclusion-confirm"), host.texts().contains("Exclude yourself? Days: 30"));
            assertTrue(host.tap(host.app.getString(R.string.menu_self_exclusion_submit_request_button_confirm)));
            host.settle(3000);
            assertTrue(host.backendLog().toString(), host.backendLog().stream().anyMatch(l -> l.contains("\"POST /api/account/playExclusion HTTP/1.1\" 200")));

            // signed out by the exclusion; back in, a second one while it runs is refused with its message
            host.signIn("+15555550133", "Ada", "Lovelace");
            host.openHome(3000);
            host.openMenu("Help", "Play responsibly");
            host.front().findViewById(R.id.lay_self_exclusion).performClick();
            host.settle(3000);
            host.front().findViewById(R.id.lay_30).performClick();
            host.front().findViewById(R.id.bt_submit).performClick();
            host.settle(3000);
            assertTrue(host.tap(host.app.getString(R.string.menu_self_exclusion_submit_request_button_confirm)));
            host.settle(3000);
            assertTrue(host.describe("exclusion-refused"), host.texts().contains(host.app.getString(R.string.menu_self_exclusion_error_description)));
        }
    }
}
