package com.quaretix.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.User;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.constant.AdvanceType;
import com.quaretix.constant.NumberType;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rules in the data model that picking, ordering, draws and gifts rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelRulesTest {

    @Test
    public void gameNumberRangesParseWithFallback() {
        Game game = new Game();
        game.regularNumbersRange = "1-69";
        game.specialNumbersRange = "26";
        assertArrayEquals(new int[]{1, 69}, game.getRegularNumbersRange());
        assertArrayEquals(new int[]{1, 100}, game.getSpecialNumbersRange());
    }

    @Test
    public void advancePlayNamesRoundTrip() {
        for (int draws = 1; draws <= 10; draws++) {
            assertEquals(draws, AdvanceType.parseAdvanceType(AdvanceType.toAdvanceTypeName(draws)));
        }
        assertEquals("CURRENT_ONLY", AdvanceType.toAdvanceTypeName(11));
        assertEquals(1, AdvanceType.parseAdvanceType("WEEKLY"));
    }

    @Test
    public void quickPickKinds() {
        assertTrue(NumberType.isQuickPick("QUICKPICK"));
        assertTrue(NumberType.isQuickPick("QUICKPICK_API"));
        assertFalse(NumberType.isQuickPickApi("QUICKPICK"));
        assertFalse(NumberType.isQuickPick("quickpick"));
    }

    @Test
    public void megaPowerEnabledByStateOrRegion() {
        MegaPowerEnable enable = MegaPowerEnable.fromJson("{\"states\":[\"CA\"],\"region_ids\":[\"r7\"]}");
        assertTrue(enable.isEnabledFor(null, "CA"));
        assertTrue(enable.isEnabledFor("r7", "NY"));
        assertFalse(enable.isEnabledFor("r8", "NY"));
        assertFalse(enable.isAvailableEverywhere());
        assertTrue(MegaPowerEnable.fromJson("{}").isAvailableEverywhere());
    }

    @Test
    public void ownContactMatchesCleanedPhoneOrActiveItems() {
        Contact contact = new Contact("Ann", "Lee");
        ContactItem email = new ContactItem("home", "ann@x.org", ContactItem.TYPE_EMAIL);
        ContactItem phone = new ContactItem("cell", "555-0100 22", ContactItem.TYPE_PHONE);
        contact.emailAddresses = new ArrayList<>(Arrays.asList(email));
        contact.phoneNumbers = new ArrayList<>(Arrays.asList(phone));

        assertTrue(Contact.isMyContact(contact, "555 010022"));
        assertFalse(Contact.validateIsMyContact(contact, "ann@x.org", null)); // inactive items never match
        email.isActive = true;
        assertTrue(Contact.validateIsMyContact(contact, "ann@x.org", null));
        assertFalse(Contact.validateIsMyContact(contact, "ANN@x.org", "5550100"));
    }

    @Test
    public void giftReferenceIdIsHashOfFirstActiveEmailAndSetOnce() {
        Gift gift = new Gift();
        gift.recipientContact = new Contact("Bo");
        ContactItem off = new ContactItem("a", "off@x.org", ContactItem.TYPE_EMAIL);
        ContactItem on = new ContactItem("b", "on@x.org", ContactItem.TYPE_EMAIL);
        on.isActive = true;
        gift.recipientContact.emailAddresses = new ArrayList<>(Arrays.asList(off, on));

        gift.initReferenceContactId();
        assertEquals(String.valueOf("on@x.org".hashCode()), gift.referenceId);
        gift.recipientContact.emailAddresses.remove(on);
        gift.initReferenceContactId();
        assertEquals(String.valueOf("on@x.org".hashCode()), gift.referenceId);
    }

    @Test
    public void clustersWithSameIdsAreEqual() {
        Cluster a = new Cluster();
        a.clusterId = "c1";
        a.drawId = "d1";
        Cluster b = new Cluster();
        b.clusterId = "c1";
        b.drawId = "d1";
        assertTrue(a.equals(b));
        b.clusterId = "c2";
        assertFalse(a.equals(b));
    }

    @Test
    public void initialsSkipAnEmptyName() {
        User user = new User();
        user.firstName = "ann";
        user.lastName = "";
        assertEquals("A", user.getAbbreviationName2Letters());
    }

    @Test
    public void orderSummaryWithoutDetailsGivesEmptyAuditTrail() {
        assertEquals("", OrderSummaryAuditLog.fromJson("{\"ticketCount\":2,\"totalAmount\":4.0}").buildAuditTrail());
    }

    @Test
    public void historyOfEqualFourNumberTicketsSorts() {
        List<TicketHistory> histories = TicketHistory.buildHistories(
                new String[]{"01 02 03 04", "01 02 03 04"}, new String[]{"false", "false"});
        assertEquals(2, histories.size());
    }

    @Test
    @Config(application = AndroidApp.class)
    public void loginWithProfilePictureIsStoredWithoutThePicture() {
        LoginResponse user = new LoginResponse();
        user.userId = "u1";
        user.profileImage = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        MidoSharedPreferences.setUserInfo(AndroidApp.getContext(), user);
        LoginResponse stored = MidoSharedPreferences.getUserInfo(AndroidApp.getContext());
        assertEquals("u1", stored.userId);
        assertNull(stored.profileImage);
    }

    @Test
    @Config(application = AndroidApp.class)
    public void dedupeKeepsTheOtherGroupsCartWithTheSameNumbers() {
        LoginResponse user = new LoginResponse();
        user.userId = "u1";
        MidoSharedPreferences.setUserInfo(AndroidApp.getContext(), user);
        OrderTicketPending pending = new OrderTicketPending();
        pending.tickets = new ArrayList<>();
        for (String groupId : new String[]{"g1", "g2", "g2"}) {
            TicketOrderCart cart = new TicketOrderCart();
            cart.gameId = "1";
            cart.buyingFor = "GROUP";
            cart.ticket = new Ticket();
            cart.ticket.groupId = groupId;
            cart.ticket.numbers = "01 02 03 04 05 06";
            cart.ticket.numberType = "HANDPICK";
            pending.tickets.add(cart);
        }
        MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getContext(), pending);

        OrderTicketPending.dedupeAllPending();
        List<String> groups = new ArrayList<>();
        for (TicketOrderCart cart : OrderTicketPending.loadPending().tickets) groups.add(cart.ticket.groupId);
        Collections.sort(groups);
        assertEquals(Arrays.asList("g1", "g2"), groups);
    }
}
