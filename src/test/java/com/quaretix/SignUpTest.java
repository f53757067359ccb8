package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Sign-up of a new number from the launcher: code, then name and e-mail (an empty name can't be sent), to home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignUpTest {

    @Test
    public void signUpWithNameAndEmail() throws Exception {
        try (AppHost host = new AppHost()) {
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof SignInActivity, 60_000));
            host.settle(10_000);
            host.enterPhoneAndCode("2025550143");

            EditText name = host.view(R.id.ed_name);
            View send = host.view(R.id.buttonSendForm);
            name.requestFocus();
            host.<EditText>view(R.id.ed_email).setText("grace@example.com");
            host.<EditText>view(R.id.ed_email).requestFocus(); // leaving the empty name field
            host.<CheckBox>view(R.id.checkboxAdult).setChecked(true);
            host.settle(2_000);
            assertEquals(host.describe("sign-up-empty-name"), "Please enter your first and last name.", host.<TextView>view(R.id.tv_title_name).getText().toString());
            assertFalse(send.isEnabled());

            name.setText("Grace Hopper");
            host.settle(2_000);
            assertTrue(host.describe("sign-up"), send.isEnabled());
            send.performClick();
            assertTrue(host.describe("sign-up-sent") + "\n" + host.backendLog(), host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            String account = host.control("account", "{\"phoneNumber\": \"+12025550143\"}");
            assertTrue(account, account.contains("\"firstName\": \"Grace\"") && account.contains("grace@example.com"));
        }
    }
}
