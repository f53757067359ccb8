package com.quaretix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;

import com.quaretix.AppHost;
import com.quaretix.Contacts2Activity;
import com.quaretix.HomeActivity;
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
            addContact(host.app.getContentResolver(), "Grace Hopper", "+12015550141");
            addContact(host.app.getContentResolver(), "Alan Turing", "+12015550142");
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
            assertTrue(host.tap("Message find friends"));
            host.settle(5_000);
            assertTrue(host.answerPermissions(true));
            host.settle(10_000);
            System.out.println(host.describe("send-gift-contacts"));
            assertTrue(host.texts().containsAll(List.of("Grace Hopper", "Alan Turing")));
            chooseContact(host, "Grace Hopper");
            assertTrue(host.front() instanceof HomeActivity);
            Intent sms = host.outside.get(host.outside.size() - 1);
            assertEquals("smsto:+12015550141", sms.getDataString());
            assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("from Ada Lovelace"));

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

    /** The device's phone book (its contacts provider): raw contacts with their name, phone and e-mail rows, and the contacts they make. */
    public static class PhoneBook extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
            db.execSQL("CREATE VIEW contacts AS SELECT r._id, r._id AS lookup, NULL AS photo_thumb_uri, (SELECT data1 FROM data WHERE raw_contact_id = r._id"
                    + " AND mimetype = '" + StructuredName.CONTENT_ITEM_TYPE + "') AS display_name, EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id"
                    + " AND mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number FROM raw_contacts r");
            for (String kind : new String[]{"phones", "emails"}) {
                db.execSQL("CREATE VIEW " + kind + " AS SELECT _id, raw_contact_id AS contact_id, data1, data2, data3 FROM data WHERE mimetype = '"
                        + (kind.equals("phones") ? Phone.CONTENT_ITEM_TYPE : ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) + "'");
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // contacts (and contacts/filter/TEXT, narrowed by the caller's own LIKE), data/phones, data/emails
            String table = uri.getPathSegments().get(0).equals("data") ? uri.getPathSegments().get(1) : "contacts";
            return db.query(table, projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(uri.getPathSegments().get(0), "_id", values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Adds a contact to the phone book as the device's contacts app does. */
    private static void addContact(ContentResolver phoneBook, String name, String number) {
        long raw = ContentUris.parseId(phoneBook.insert(RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        row.put(StructuredName.DISPLAY_NAME, name);
        phoneBook.insert(Data.CONTENT_URI, row);
        row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        row.put(Phone.NUMBER, number);
        row.put(Phone.TYPE, Phone.TYPE_MOBILE);
        phoneBook.insert(Data.CONTENT_URI, row);
    }
}
