package com.quaretix.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.AppHost;
import com.quaretix.BaseActivity;
import com.quaretix.Contacts2Activity;
import com.quaretix.ExpressPickGiftActivity;
import com.quaretix.HomeActivity;
import com.quaretix.PhoneBook;
import com.quaretix.R;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Send a gift: gift tickets bought from a game tile and sent through the phone-book picker to two contacts, the first left with no recipient until resent, the second added with the picker's form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendGiftTest {

    @Test
    public void sendGift() throws Exception {
        try (AppHost host = new AppHost()) {
            Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
            PhoneBook.add(host.app.getContentResolver(), "Grace Hopper", "+12015550141");
            host.signInAgeVerified("+15555550801", "Ada", "Lovelace");
            HomeActivity home = host.openHome(20_000);

            // a gift bought: the order's gift waits for a recipient, the picker opens, which asks to read the contacts
            buyGiftAndOpenPicker(host, home, true);
            assertTrue(host.tap("Find friends"));
            host.settle(5_000);
            assertTrue(host.answerPermissions(true));
            host.settle(10_000);
            System.out.println(host.describe("send-gift-contacts"));
            assertTrue(host.texts().contains("Grace Hopper"));
            // the user backs out: the gift stays with no recipient, pending on the tickets tab once pulled to refresh (the
            // order's realtime refresh and its own load both rewrite the tickets cache, and either may list it last)
            host.view(R.id.img_back).performClick();
            host.settle(10_000);
            home.ticketFragment.onRefresh(); // pull to refresh
            host.settle(10_000);
            System.out.println(host.describe("send-gift-no-recipient"));
            assertTrue(host.front() instanceof HomeActivity && host.texts().contains("Acceptance pending"));
            assertTrue(host.control("state", "{}").contains("\"recipientPhoneNumber\": null"));
            assertTrue(host.outside.stream().noneMatch(i -> Intent.ACTION_SENDTO.equals(i.getAction())));

            // its row's Resend opens the picker again: sent to Grace
            home.findViewById(R.id.lay_card).performClick();
            host.settle(10_000);
            chooseContact(host, "Grace Hopper");
            assertSms(host, "+12015550141");

            // a second gift bought, sent to Alan, added in the picker
            home.findViewById(R.id.lay_tab_game).performClick();
            host.settle(5_000);
            buyGiftAndOpenPicker(host, home, false);
            // its add-contact form covers the list, the typed number drawn in another colour than behind it
            host.view(R.id.lay_add_contact).performClick();
            host.settle(5_000);
            EditText phone = host.view(R.id.edit_text4);
            phone.setText("+12015550142");
            Bitmap png = BitmapFactory.decodeFile(host.screenshot("send-gift-add-contact").getPath());
            int[] at = new int[2];
            phone.getLocationInWindow(at);
            Set<Integer> colours = new HashSet<>();
            for (int x = 0; x < phone.getWidth() / 2; x++) colours.add(png.getPixel(at[0] + x, at[1] + phone.getHeight() / 2));
            assertTrue(colours.size() > 1 && png.getPixel(at[0] + phone.getWidth() - 2, at[1] + 2) != Color.WHITE);
            // saved (writing contacts allowed): Alan joins the phone book and is chosen as the gift's recipient
            ((EditText) host.view(R.id.edit_text2)).setText("Alan");
            ((EditText) host.view(R.id.edit_text3)).setText("Turing");
            host.view(R.id.mido_button).performClick();
            host.settle(3_000);
            assertTrue(host.answerPermissions(true));
            host.settle(15_000);
            try (Cursor c = host.app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, "display_name = 'Alan Turing'", null, null)) {
                assertEquals(1, c.getCount());
            }
            System.out.println(host.describe("send-gift-sent"));
            assertSms(host, "+12015550142");
            // the picker's own close is taken once the click debounce the form's Save started is over
            if (host.front() instanceof Contacts2Activity) {
                assertTrue(host.waitUntil(() -> ((BaseActivity) host.front()).canClick(), 5_000));
                host.view(R.id.img_back).performClick();
            }
            host.settle(10_000);
            String state = host.control("state", "{}");
            assertTrue(state, state.contains("\"recipientPhoneNumber\": \"+12015550141\"") && state.contains("\"recipientPhoneNumber\": \"+12015550142\""));
            // both gifts listed pending once the tickets tab is pulled to refresh
            home.ticketFragment.onRefresh();
            boolean both = host.waitUntil(() -> host.texts().stream().filter("Acceptance pending"::equals).count() == 2, 30_000);
            assertTrue(host.describe("send-gift-pending"), both);
        }
    }

    /** From home's games: the first game's gift option, Send gift, one quick-picked line, checkout (allowing the location the first time); back from the payment page, OK on the app's prompt. */
    private static void buyGiftAndOpenPicker(AppHost host, HomeActivity home, boolean first) throws Exception {
        RecyclerView list = home.gamesFragment.getView().findViewById(R.id.indicator_recycler_view).findViewById(R.id.recycler_view);
        assertTrue(host.waitUntil(() -> list.getChildCount() > 2, 30_000));
        if (host.view(R.id.buy_button_4) == null) {
            View image = null;
            for (int i = 0; image == null && i < list.getChildCount(); i++) image = list.getChildAt(i).findViewById(R.id.imageViewItemGame);
            image.performClick();
            host.settle(3_000);
        }
        host.view(R.id.buy_button_4).performClick();
        host.settle(5_000);
        System.out.println(host.describe("send-gift-options"));
        assertTrue(host.front() instanceof ExpressPickGiftActivity);
        host.view(R.id.lay_send_gift).performClick();
        host.settle(5_000);
        host.quickPickToCart(1);
        if (first) host.tapAllowingLocation("Checkout (1)", 10_000);
        else assertTrue(host.tap("Checkout (1)"));
        assertTrue(host.texts().toString(), host.waitUntil(() -> host.front() instanceof HomeActivity, 30_000));
        host.comeBack(); // from the payment page: home loads the order
        host.settle(15_000);
        System.out.println(host.describe("send-gift-prompt"));
        assertTrue(host.tap("OK")); // Send SMS: Send this ticket as a gift
        host.settle(10_000);
        assertTrue(host.front() instanceof Contacts2Activity);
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
        assertTrue(host.front() instanceof HomeActivity);
    }

    /** The SMS app was opened for the number, with the gift's message and its claim link. */
    private static void assertSms(AppHost host, String phone) {
        Intent sms = host.outside.get(host.outside.size() - 1);
        assertEquals("smsto:" + phone, sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").matches("Here is a Powerball ticket .* from Ada Lovelace! http://127.0.0.1:\\d+/.*preview/.+"));
    }
}
