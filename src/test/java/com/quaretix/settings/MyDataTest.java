package com.quaretix.settings;

import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.quaretix.AppHost;
import com.quaretix.R;
import com.quaretix.views.help.ContactSupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Menu, Help, My data: the data-use consent switched on and off again, each kept by the server, then a deletion request filed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDataTest {

    @Test
    public void consentsToggledAndDeletionRequested() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550134", "Ada", "Lovelace", "ada@mail.test");
            host.openHome(3000);
            host.openMenu("Help", "My data");

            SwitchCompat consent = host.front().findViewById(R.id.switch_status);
            for (boolean expected : new boolean[]{true, false}) { // on, then off again
                consent.setPressed(true);
                consent.performClick();
                consent.setPressed(false);
                host.settle(3000);
                String account = host.control("account", "{\"phoneNumber\": \"+15555550134\"}");
                assertTrue(host.describe("my-data") + account, account.contains("{\"typeGdprPermission\": \"MY_DATA\", \"statePermission\": " + expected + "}"));
            }

            TextView delete = host.front().findViewById(R.id.tv_delete);
            Spanned text = (Spanned) delete.getText();
            text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(delete);
            host.settle(3000);
            assertTrue(host.describe("delete-dialog"), host.tap(host.app.getString(R.string.delete_account_button_primary)));
            host.settle(3000);
            assertTrue(host.describe("delete-request"), host.front() instanceof ContactSupportActivity);
            ((EditText) host.front().findViewById(R.id.ed_input)).setText("Please delete my account and its data.");
            host.waitUntil(() -> false, 1_000); // the screen takes taps a second after it opens
            host.front().findViewById(R.id.bt_submit).performClick();
            host.settle(5000);
            String tickets = host.control("state", "{}");
            assertTrue(host.describe("delete-filed") + tickets, tickets.contains("\"subject\": \"Delete Request\"") && tickets.contains("Please delete my account"));
        }
    }
}
