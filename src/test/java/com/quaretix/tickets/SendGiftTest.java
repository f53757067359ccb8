package com.quaretix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.quaretix.AppHost;
import com.quaretix.Contacts2Activity;
import com.quaretix.HomeActivity;
import com.quaretix.PhoneBook;
import com.quaretix.R;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.request.resources.GiftContactResource;
import com.quaretix.api.request.resources.GiftTicketResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.retrofit.MidoRetrofit;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Send a gift: a gift of the tickets tab, first with no recipient, sent through the phone-book picker to one contact and then to another. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendGiftTest {

    @Test
    public void sendGift() throws Exception {
        try (AppHost host = new AppHost()) {
            Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
            PhoneBook.add(host.app.getContentResolver(), "Grace Hopper", "+12015550141");
            PhoneBook.add(host.app.getContentResolver(), "Alan Turing", "+12015550142");
            LoginResponse me = host.signIn("+15555550801", "Ada", "Lovelace");
            // Ada's free Powerball line, given away with no recipient yet and the app's gift message (the request the ticket
            // detail's gift menu makes; that menu opens only for drawn tickets in this list, see the report)
            app.api.MidoApiService api = MidoRetrofit.getDefaultService();
            Cluster free = api.redeemPromoTicket(me.authenticationInfo, "FREEPLAY", "a1b2c3d4e5f60718").execute().body().clusterStatus;
            GiftContactResource gift = new GiftContactResource();
            gift.setRecipientContact("", "");
            gift.recipientMessage = "Ada sent you a Powerball ticket";
            gift.tickets = new GiftTicketResource[]{new GiftTicketResource(free.content.iterator().next().ticketId)};
            assertTrue(api.buyTicketsForContact(me.authenticationInfo, gift).execute().isSuccessful());

            host.follow(AppHost.launchIntent(null));
            assertTrue(host.waitUntil(() -> host.front() instanceof HomeActivity, 60_000));
            HomeActivity home = (HomeActivity) host.front();
            host.settle(20_000);
            home.findViewById(R.id.lay_tab_ticket).performClick();
            host.settle(10_000);
            System.out.println(host.describe("send-gift-pending"));
            assertTrue(host.texts().contains("Acceptance pending"));

            // the pending gift's row: Resend opens the phone-book picker, which asks to read the contacts first
            home.findViewById(R.id.lay_card).performClick();
            host.settle(10_000);
            assertTrue(host.front() instanceof Contacts2Activity);
            assertTrue(host.tap("Find friends"));
            host.settle(5_000);
            assertTrue(host.answerPermissions(true));
            host.settle(10_000);
            System.out.println(host.describe("send-gift-contacts"));
            assertTrue(host.texts().containsAll(List.of("Grace Hopper", "Alan Turing")));
            chooseContact(host, "Grace Hopper");
            assertTrue(host.front() instanceof HomeActivity);
            Intent sms = host.outside.get(host.outside.size() - 1);
            assertEquals("smsto:+12015550141", sms.getDataString());
            assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").matches("Ada sent you a Powerball ticket http://127.0.0.1:\\d+/.*preview/.+"));

            // still not accepted: sent again, now to Alan
            home.findViewById(R.id.lay_card).performClick();
            host.settle(10_000);
            chooseContact(host, "Alan Turing");
            System.out.println(host.describe("send-gift-sent"));
            assertEquals("smsto:+12015550142", host.outside.get(host.outside.size() - 1).getDataString());
            String log = host.backendLog().toString();
            assertEquals(log, 2, log.split("POST /api/gifts/updateGiftNewRecipient ").length - 1);
            assertTrue(host.control("state", "{}").contains("\"recipientPhoneNumber\": \"+12015550142\""));
        }
    }

    /** In the picker: the contact's SMS button, its one number, Done. */
    private static void chooseContact(AppHost host, String name) {
        View row = host.shown(name);
        while (row.findViewById(R.id.img_sms) == null) row = (View) row.getParent();
        row.findViewById(R.id.img_sms).performClick();
        host.settle(5_000);
        host.front().findViewById(R.id.img_check).performClick();
        assertTrue(host.tap("Done"));
        host.settle(15_000);
    }
}
