package com.quaretix.settings;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.quaretix.AppHost;
import com.quaretix.FAQActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.views.help.AgeVerificationIssueActivity;
import com.quaretix.views.help.ContactSupportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Menu, Help: an FAQ search and an article read from the help desk, then a support request filed with it, and an age verification issue the help desk refuses, then one closed before its answer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaqSupportTest {

    @Test
    public void faqArticleAndSupportRequest() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550138", "Ada", "Lovelace", "ada@mail.test");
            host.openHome(3000);
            host.openMenu("Help", "FAQ");
            assertTrue(host.describe("faq"), host.front() instanceof FAQActivity);
            ((EditText) host.view(R.id.ed_search)).setText("prize");
            host.view(R.id.img_search).performClick();
            host.settle(3000);
            System.out.println(host.describe("faq-search"));
            assertTrue(host.texts().toString(), host.shown("How do I claim a prize?") != null && host.shown("How do I load my wallet?") == null);
            host.view(R.id.lay_back).performClick();
            host.settle(3000);
            assertTrue(host.describe("faq-folders"), host.tap("Wallet"));
            host.settle(3000);
            assertTrue(host.describe("faq-folder"), host.tap("How do I load my wallet?"));
            host.settle(3000);
            String article = shadowOf((WebView) host.view(R.id.webView)).getLastLoadDataWithBaseURL().data;
            assertTrue(host.describe("faq-article") + article, article.contains("How do I load my wallet?") && article.contains("choose an amount and a payment method"));
            host.view(R.id.img_close).performClick();
            host.settle(3000);

            assertTrue(host.describe("help-again"), host.front() instanceof HomeActivity && host.tap("Help"));
            host.settle(3000);
            assertTrue(host.describe("support"), host.front() instanceof ContactSupportActivity);
            ((EditText) host.front().findViewById(R.id.ed_input)).setText("My ticket for Friday's draw has no numbers yet.");
            host.waitUntil(() -> false, 1_000); // the screen takes taps a second after it opens
            host.front().findViewById(R.id.bt_submit).performClick();
            host.settle(3000);
            System.out.println(host.describe("support-sent"));
            String tickets = host.control("state", "{}");
            assertTrue(tickets, tickets.contains("\"subject\": \"Contact Support\"") && tickets.contains("has no numbers yet"));

            // an age verification issue from a user who gave no e-mail: the help desk refuses it
            host.signIn("+15555550139", "Grace", "Hopper");
            host.follow(new Intent(host.app, AgeVerificationIssueActivity.class));
            host.settle(3000);
            ((EditText) host.view(R.id.ed_message)).setText("My ID was not accepted.");
            host.view(R.id.bt_submit).performClick();
            String refused = host.app.getString(R.string.menu_sub_help_contact_support_request_failure);
            assertTrue(host.describe("age-issue-refused"), host.waitUntil(() -> host.texts().contains(refused), 10_000));

            // closed while its request is still out: the answer opens no dialog on the closed screen
            Dialog shown = ShadowDialog.getLatestDialog();
            host.follow(new Intent(host.app, AgeVerificationIssueActivity.class));
            host.settle(3000);
            ((EditText) host.view(R.id.ed_message)).setText("My ID was not accepted.");
            host.view(R.id.bt_submit).performClick();
            host.view(R.id.bt_close).performClick();
            // the third ticket of the run reaches the help desk, then its answer comes back
            assertTrue(host.waitUntil(() -> host.backendLog().stream().filter(l -> l.contains("POST /helpdesk/api/v2/tickets")).count() == 3, 10_000));
            host.settle(3000);
            assertSame(ShadowDialog.getLatestDialog().toString(), shown, ShadowDialog.getLatestDialog());
        }
    }
}
