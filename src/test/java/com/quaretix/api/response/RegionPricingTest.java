package com.quaretix.api.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaretix.api.GsonFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The service fee the checkout adds, read from the region JSON as the server sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegionPricingTest {

    private static CurrentRegion region(String fees) {
        return GsonFactory.getGson().fromJson(
                "{\"region\":{\"viewAllowed\":true,\"checkoutAllowed\":true,\"serviceFees\":" + fees + "}}",
                CurrentRegion.class);
    }

    @Test
    public void flatFeesFirstEntryDecides() {
        assertEquals(9.0, region("[{\"feeType\":\"PERCENTAGE\",\"feeAmount\":4.5}]").getRegion().getServiceFee(200), 1e-9);
        assertEquals(1.5, region("[{\"feeType\":\"FIXED\",\"feeAmount\":1.5},{\"feeType\":\"PERCENTAGE\",\"feeAmount\":10}]")
                .getRegion().getServiceFee(200), 1e-9);
    }

    @Test
    public void tieredFeesPickTierThenNearestTier() {
        CurrentRegionResponse tiers = region("[{\"feeType\":\"FIXED_TIER\",\"feeAmount\":2,\"tierRangeStart\":0,\"tierRangeEnd\":50},"
                + "{\"feeType\":\"PERCENTAGE_TIER\",\"feeAmount\":3,\"tierRangeStart\":51,\"tierRangeEnd\":100}]").getRegion();
        assertEquals(2.0, tiers.getServiceFee(40), 1e-9);
        assertEquals(1.8, tiers.getServiceFee(60), 1e-9);
        assertEquals(3.0, tiers.getServiceFee(100), 1e-9);  // bounds are inclusive
        assertEquals(4.5, tiers.getServiceFee(150), 1e-9);   // above every tier: highest tier
        assertEquals(2.0, tiers.getServiceFee(50.5), 1e-9);  // in a gap: lowest tier
    }

    @Test
    public void noKnownFeeCostsNothing() {
        assertEquals(0.0, region("[]").getRegion().getServiceFee(100), 0);
        assertEquals(0.0, region("[{\"feeType\":\"OTHER\",\"feeAmount\":7}]").getRegion().getServiceFee(100), 0);
    }

    @Test
    public void sellingNeedsViewAndCheckout() {
        CurrentRegion current = region("[]");
        assertTrue(current.canSellTicket());
        current.getRegion().checkoutAllowed = false;
        assertFalse(current.canSellTicket());
        assertFalse(new CurrentRegion().canSellTicket());
    }
}
