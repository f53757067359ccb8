package com.quaretix.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.ormdatabase.MemCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** State that start-up, checkout and the pick screen read back from the providers. */
@RunWith(RobolectricTestRunner.class)
public class ProviderStateTest {

    @Test
    public void savedRegionDecidesAzAndFallsBackToGeo() {
        MemCache cache = MemCache.getInstance(RuntimeEnvironment.getApplication());
        cache.saveCurrentRegion(GsonFactory.getGson().fromJson(
                "{\"region\":{\"regionId\":\"r1\",\"country\":\"US\",\"state\":\"az\"}}", CurrentRegion.class));
        assertEquals("r1", RegionProvider.getCurrentRegion().getRegion().regionId);
        assertTrue(RegionProvider.isAzRegion());

        cache.saveCurrentRegion(GsonFactory.getGson().fromJson(
                "{\"region\":{\"country\":\"US\"},\"geo\":{\"region\":\"CA\"}}", CurrentRegion.class));
        assertFalse(RegionProvider.isAzRegion());
        assertEquals("CA", RegionProvider.getCachedGeoRegion());

        cache.clearCurrentRegion();
        assertNull(RegionProvider.getCurrentRegion());
        assertFalse(RegionProvider.isAzRegion());
    }

    @Test
    public void walletTopUpAddsOnlyToAStoredWallet() {
        MemCache cache = MemCache.getInstance(RuntimeEnvironment.getApplication());
        cache.clearWallet();
        cache.addWalletBalance(2.5);
        assertNull(cache.getWallet());
        MidoWallet wallet = new MidoWallet();
        wallet.balanceAmount = 10;
        cache.saveWallet(wallet);
        cache.addWalletBalance(2.5);
        assertEquals(12.5, cache.getWallet().balanceAmount, 0);
    }

    @Test
    public void recentFavouritesAreKeptOncePerNumbers() {
        List<Favorite> added = new ArrayList<>();
        FavoriteProvider.INSTANCE.addRecentFavorite("6001", "1 2 3", "7", added::add);
        FavoriteProvider.INSTANCE.addRecentFavorite("6001", "1 2 3", "7", added::add);
        FavoriteProvider.INSTANCE.addRecentFavorite("6001", "4 5 6", "0", added::add);

        assertEquals(2, added.size());
        assertEquals("recent::6001::1_2_3_7", added.get(0).id);
        assertEquals("recent::6001::4_5_6", added.get(1).id);
        assertEquals(2, FavoriteProvider.INSTANCE.getRecentFavorites("6001").size());

        FavoriteProvider.INSTANCE.removeFavorite("6001", "recent::6001::1_2_3_7");
        List<Favorite> left = FavoriteProvider.INSTANCE.getRecentFavorites("6001");
        assertEquals(1, left.size());
        assertEquals("4 5 6", left.get(0).regularNumbers);
    }
}
