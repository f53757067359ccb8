package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Order;
import com.quaretix.api.data.Payment;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.request.resources.OrderResource;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.ormdatabase.BaseDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The order the checkout sends (amounts, fee, tickets) and the number formats the screens show. */
@RunWith(RobolectricTestRunner.class)
public class PricingRulesTest {

    @Test
    public void orderAmountsRoundToCentsAndTicketsAreCleaned() {
        Ticket quickPick = new Ticket();
        quickPick.numberType = "QUICKPICK_API";
        quickPick.numbers = "1 2 3 4 5 6";
        Ticket gift = new Ticket();
        gift.numbers = "7 8 9 10 11 12";
        gift.gift = new Gift();
        gift.gift.recipientContact = new Contact("Bo");
        ContactItem kept = new ContactItem("a", "kept@x.org", ContactItem.TYPE_EMAIL);
        kept.isActive = true;
        ContactItem dropped = new ContactItem("b", "5550100", ContactItem.TYPE_PHONE);
        gift.gift.recipientContact.emailAddresses.add(kept);
        gift.gift.recipientContact.phoneNumbers.add(dropped);
        Ticket[] tickets = {quickPick, gift};

        Order order = OrderUtils.buildOrder(9.999, 0.4449, tickets);

        assertEquals(10.0, order.subTotalAmount, 0);
        assertEquals("0.44", order.serviceFeeAmount);
        assertEquals(10.44, order.totalAmount, 0);
        assertEquals("0", order.salesTaxAmount);
        assertSame(tickets, order.tickets);
        assertEquals("", quickPick.numbers);
        assertEquals("7 8 9 10 11 12", gift.numbers);
        assertEquals(Arrays.asList(kept), gift.gift.recipientContact.emailAddresses);
        assertEquals(0, gift.gift.recipientContact.phoneNumbers.size());
        assertEquals(String.valueOf("kept@x.org".hashCode()), gift.gift.referenceId);
    }

    @Test
    public void orderWithoutPrimaryPaymentGetsACreditCard() throws Exception {
        BaseDataManager store = BaseDataManager.getInstance(RuntimeEnvironment.getApplication());
        store.clearTableOrThrow(Payment.class); // the payments table as a sync leaves it with none marked primary
        OrderResource orderResource = new OrderResource();
        OrderUtils.attachPayment(orderResource, store);
        assertNotNull(orderResource.creditCard);
    }

    @Test
    public void serviceFeeComesFromRegionOrIsZero() {
        CurrentRegion region = GsonFactory.getGson().fromJson(
                "{\"region\":{\"serviceFees\":[{\"feeType\":\"PERCENTAGE\",\"feeAmount\":5}]}}", CurrentRegion.class);
        assertEquals(1.0, OrderUtils.getServiceFee(region, 20), 1e-9);
        assertEquals(0.0, OrderUtils.getServiceFee(null, 20), 0);
        assertEquals(0.0, OrderUtils.getServiceFee(new CurrentRegion(), 20), 0);
    }

    @Test
    public void numbersFormatForJackpotsAndBalls() {
        assertEquals("1.9K", NumberUtils.formatCompactNumber(1999));
        assertEquals("2.5M", NumberUtils.formatCompactNumber(2_500_000));
        assertEquals("1B", NumberUtils.formatCompactNumber(1_000_000_000));
        assertEquals("999.5", NumberUtils.formatCompactNumber(999.5));
        assertArrayEquals(new String[]{"02", "12", ""}, NumberUtils.padSingleDigits(new String[]{"2", "12", ""}));
        assertArrayEquals(new String[]{"3", "12", "1"}, NumberUtils.sortNumericStrings(new String[]{"12", "3", "1"}));
    }

    @Test
    public void safeParsersMarkFailures() {
        assertEquals(Double.NEGATIVE_INFINITY, NumberUtils.parseDoubleSafe("abc"), 0);
        assertEquals(-1, NumberUtils.parseIntSafe(null));
        assertEquals(7, NumberUtils.parseIntOrDefault("x", 7));
        assertEquals(3, NumberUtils.toIntValue(3.9));
        assertEquals(-1, NumberUtils.toIntValue("x"));
        assertEquals(0, NumberUtils.toIntValue(new Object()));
    }
}
