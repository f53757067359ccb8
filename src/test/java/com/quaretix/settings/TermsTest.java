package com.quaretix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.quaretix.AndroidApp;
import com.quaretix.AppHost;
import com.quaretix.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Menu, Legal, Terms of service: the terms page loads in the web view; About names the API version the launch answered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TermsTest {

    @Test
    public void termsPageLoaded() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550136", "Ada", "Lovelace");
            host.openHome(3000);
            host.openMenu("Legal", "Terms of service");
            WebView web = host.view(R.id.webView);
            String terms = AndroidApp.getInstance().getLinkTermsAndConditions();
            assertTrue(host.describe("terms"), host.texts().contains("Web terms of service"));
            assertFalse("no terms link configured", terms.isEmpty());
            assertEquals(terms, shadowOf(web).getLastLoadedUrl());
            Uri page = Uri.parse(terms); // the app's own page: file:///android_asset/PATH#SECTION
            String html = new String(host.app.getAssets().open(page.getPath().replace("/android_asset/", "")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("id=\"" + page.getFragment() + "\""));
        }
    }

    @Test
    public void aboutNamesApiVersion() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550137", "Ada", "Lovelace");
            host.openHome(3000);
            host.openMenu("Legal", "About");
            assertTrue(host.describe("about"), host.texts().contains("API v2"));
        }
    }
}
