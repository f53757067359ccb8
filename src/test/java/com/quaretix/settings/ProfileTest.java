package com.quaretix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quaretix.AppHost;
import com.quaretix.R;
import com.quaretix.api.request.resources.DeviceResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.MidoRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Menu, Profile: a new name saved; an invalid e-mail can't be saved; a valid one is saved with the code the stand-in sends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void nameAndEmailChanged() throws Exception {
        try (AppHost host = new AppHost()) {
            String phone = "+15555550135";
            LoginResponse login = host.signIn(phone, "Ada", "Lovelace");
            host.openHome(3000);
            host.openMenu("Profile");

            ((EditText) host.front().findViewById(R.id.ed_name)).setText("Ada King");
            host.settle(2000);
            assertTrue(host.describe("profile"), host.tap("Save"));
            host.waitUntil(() -> host.texts().contains(host.app.getString(R.string.settings_profile_update_success_messsage)), 10_000);
            assertTrue(host.describe("profile-saved"), host.texts().contains(host.app.getString(R.string.settings_profile_update_success_messsage)));
            assertEquals("King", account(login).lastName);

            EditText email = host.front().findViewById(R.id.ed_email);
            email.setText("ada@");
            host.settle(2000);
            assertFalse(host.describe("email-invalid"), host.shown("Save").isEnabled());
            email.setText("ada@mail.test");
            host.settle(2000);
            assertTrue(host.tap("Save"));
            host.settle(3000);
            String code = host.smsCode(phone);
            int[] fields = {R.id.ed_code1, R.id.ed_code2, R.id.ed_code3, R.id.ed_code4};
            for (int i = 0; i < 4; i++) ((EditText) host.view(fields[i])).setText(code.substring(i, i + 1));
            System.out.println(host.describe("email-code"));
            host.view(R.id.bt_primary).performClick();
            host.settle(3000);
            assertEquals(host.backendLog().toString(), "ada@mail.test", account(login).emailAddress);
        }
    }

    /** The account as the stand-in keeps it (a fresh login of the same device). */
    private static LoginResponse account(LoginResponse login) throws Exception {
        DeviceResource device = new DeviceResource();
        device.setDeviceId("profile-check");
        return MidoRetrofit.getDefaultService().refreshLogin(login.authenticationInfo, device).execute().body();
    }
}
