package com.quaretix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaretix.AppHost;
import com.quaretix.ImageProcessActivity;
import com.quaretix.R;
import com.quaretix.api.request.resources.DeviceResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.MidoRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Menu, Profile: a new name saved; an invalid e-mail can't be saved; a valid one is saved with the code the stand-in sends; a birthday picked on the calendar is saved. */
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

            // the avatar's frame (the profile's; home's header has an avatar of the same id): the picker, a gallery photo, its crop, uploaded
            ((View) ((View) host.view(R.id.ed_name).getParent()).findViewById(R.id.img_avatar).getParent()).performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof ImageProcessActivity, 10_000));
            host.settle(3000);
            host.chooseExistingPhoto();
            host.settle(5000);
            System.out.println(host.describe("profile-crop"));
            assertTrue(host.tap("OK")); // the crop
            host.waitUntil(() -> host.backendLog().toString().contains("PUT /api/account/image"), 10_000);
            System.out.println(host.describe("profile-photo"));
            assertTrue(host.backendLog().toString(), host.backendLog().toString().contains("PUT /api/account/image HTTP/1.1\" 200"));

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

            // the birthday: the calendar's year list (its years drawn dark on the white popup), a year picked, saved
            host.view(R.id.ed_birthday).performClick();
            host.settle(2000);
            host.view(R.id.lay_dropdown_year).performClick();
            host.settle(2000);
            TextView year = (TextView) host.shown("2005");
            assertTrue(host.describe("birthday-years"), year != null && year.getCurrentTextColor() != Color.WHITE);
            year.performClick();
            host.settle(2000);
            assertTrue(host.tap("OK"));
            host.settle(2000);
            assertTrue(host.tap("Save"));
            host.settle(3000);
            assertTrue(host.backendLog().toString(), account(login).birthday.startsWith("2005-"));
        }
    }

    /** The account as the stand-in keeps it (a fresh login of the same device). */
    private static LoginResponse account(LoginResponse login) throws Exception {
        DeviceResource device = new DeviceResource();
        device.setDeviceId("profile-check");
        return MidoRetrofit.getDefaultService().refreshLogin(login.authenticationInfo, device).execute().body();
    }
}
