package com.quaretix.ormdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Ticket;
import com.quaretix.utils.GameUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The local store (OrmLite on SQLite) behind MemCache: what a cart and a favourite come back as. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Test
    public void cartWithGiftTicketSurvivesCacheLoss() {
        Context app = RuntimeEnvironment.getApplication();
        MemCache cache = MemCache.getInstance(app);
        Cluster cart = new Cluster();
        cart.clusterId = "cart-1";
        cart.drawId = "draw-9";
        cart.ticketCount = 2;
        Ticket picked = new Ticket();
        picked.ticketId = "t-1";
        picked.numbers = "3 12 19 40 55 7";
        picked.ticketCluster = cart;
        Ticket gifted = new Ticket();
        gifted.ticketId = "t-2";
        gifted.numberType = "QUICKPICK";
        gifted.ticketCluster = cart;
        gifted.gift = new Gift();
        gifted.gift.recipientContact = new Contact("Ann", "Lee");
        ContactItem email = new ContactItem("home", "ann@x.org", ContactItem.TYPE_EMAIL);
        email.isActive = true;
        gifted.gift.recipientContact.emailAddresses.add(email);
        cart.content = Arrays.asList(picked, gifted);

        cache.saveCluster(cart);
        cache.clearClusterCache();
        Cluster back = cache.loadCluster("cart-1");

        assertNotSame(cart, back);
        assertEquals("draw-9", back.drawId);
        assertEquals(2, back.content.size());
        for (Ticket ticket : back.content) {
            if (ticket.ticketId.equals("t-1")) assertEquals("3 12 19 40 55 7", ticket.numbers);
            else assertEquals("ann@x.org", ticket.gift.recipientContact.getFirstSelectedEmail());
        }
        assertTrue(cache.deleteClusterById("cart-1"));
        assertNull(cache.loadCluster("cart-1"));
    }

    @Test
    public void favouriteUpdatesInPlaceAndGamesDriveIdConversion() throws Exception {
        BaseDataManager store = BaseDataManager.getInstance(RuntimeEnvironment.getApplication());
        Favorite favorite = new Favorite();
        favorite.id = "fav-1";
        favorite.gameId = "1";
        favorite.regularNumbers = "1 2 3 4 5";
        favorite.specialNumbers = "6";
        store.createOrUpdate(Favorite.class, favorite);
        favorite.regularNumbers = "7 8 9 10 11";
        store.createOrUpdate(Favorite.class, favorite);

        List<Favorite> stored = store.queryByField(Favorite.class, Favorite.FAVORITE_ID, "fav-1");
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).equalWith(favorite));

        // A cached base game is kept; a missing one is swapped for its FL counterpart.
        Game powerball = Game.newGameTag("powerball");
        powerball.gameId = "1";
        MemCache.getInstance(RuntimeEnvironment.getApplication()).saveGame(powerball);
        assertEquals("1", GameUtils.getConvertedGameId("1"));
        assertEquals("16", GameUtils.getConvertedGameId("2"));

        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).dropAndCreateAllTables();
        assertTrue(store.queryAll(Favorite.class).isEmpty());
    }
}
