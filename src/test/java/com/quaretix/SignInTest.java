package com.quaretix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quaretix.services.MidoFirebaseMessagingService;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Sign-in of a returning user from the launcher: phone number, a wrong SMS code, then the right one, to home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignInTest {

    @Test
    public void signInWithPhoneAndCode() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+16502530177", "Ada", "Lovelace"); // signed up before, signed out on this phone
            MidoSharedPreferences.setUserInfo(host.app, null);
            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof SignInActivity, 60_000));
            host.settle(10_000);
            // the push service hands this install its token, as it does on a phone
            Robolectric.buildService(MidoFirebaseMessagingService.class).create().get().onNewToken("push-token-1");
            assertFalse(host.describe("sign-in-empty"), host.next(R.id.editTextPhoneNumber).isEnabled()); // no number yet
            host.<EditText>view(R.id.editTextPhoneNumber).setText("6502530177");
            host.describe("sign-in-phone");
            host.next(R.id.editTextPhoneNumber).performClick();
            host.settle(10_000);
            String code = host.smsCode("+16502530177");
            EditText codeField = host.view(R.id.editTextSendCode);
            codeField.setText(code.equals("0000") ? "1111" : "0000");
            host.next(R.id.editTextSendCode).performClick();
            host.settle(10_000);
            assertTrue(host.describe("sign-in-wrong-code"), host.texts().contains("The verification code is not correct"));
            assertTrue(host.tap("OK"));
            host.settle(2_000);
            codeField.setText(code);
            host.next(R.id.editTextSendCode).performClick();
            assertTrue(host.describe("sign-in") + "\n" + host.backendLog(), host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            host.settle(10_000);
            System.out.println(host.describe("sign-in-home"));
            List<String> log = host.backendLog();
            int signedIn = 0;
            for (int i = 0; i < log.size(); i++) if (log.get(i).contains("POST /api/signin HTTP/1.1\" 200")) signedIn = i;
            List<String> after = log.subList(signedIn, log.size());
            assertFalse(after.toString(), after.stream().anyMatch(l -> l.contains("\" 401 ")));
            assertTrue(after.toString(), after.stream().anyMatch(l -> l.contains("PUT /api/account/pushTokens HTTP/1.1\" 200")));
        }
    }
}
