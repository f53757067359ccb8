package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.dialog.PickNumberDialog;
import com.quaretix.model.OrderTicketPending;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Favourites from the number picker: two saved, one renamed, one deleted, the one left played into a cart line. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFavouritesTest {

    @Test
    public void favourites() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550901", "Ada", "Lovelace");
            HomeActivity home = host.openHome(20_000);

            RecyclerView games = home.gamesFragment.getView().findViewById(R.id.recycler_view);
            View tile = null;
            for (int i = 0; tile == null && i < games.getChildCount(); i++) {
                if (games.getChildAt(i).findViewById(R.id.buy_button_1) != null) tile = games.getChildAt(i);
            }
            tile.findViewById(R.id.imageViewItemGame).performClick();
            host.settle(3_000);
            tile.findViewById(R.id.buy_button_1).performClick();
            assertTrue(host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PickNumberDialog, 10_000));
            Dialog pick = ShadowDialog.getLatestDialog();
            host.settle(3_000);

            pick.findViewById(R.id.lay_favorite_set).performClick(); // no favourites yet
            host.settle(3_000);
            System.out.println(host.describe("favourites-empty"));
            assertTrue(host.tap("Create favorite"));
            host.settle(3_000);
            save(host, pick, 0, "Birthdays");
            System.out.println(host.describe("favourites-one"));
            assertTrue(host.tap("Create favorite set"));
            host.settle(3_000);
            save(host, pick, 10, "Lucky");
            System.out.println(host.describe("favourites-two"));

            host.view(R.id.img_active).performClick(); // edit the first listed: Lucky
            host.settle(3_000);
            pick.findViewById(R.id.bt_action).performClick(); // its numbers kept
            host.settle(3_000);
            EditText name = host.view(R.id.ed_input);
            name.setText("Lucky seven");
            host.view(R.id.bt_primary).performClick();
            host.settle(5_000);

            host.view(R.id.img_delete).performClick(); // the first listed: Lucky seven
            host.settle(3_000);
            System.out.println(host.describe("favourites-delete"));
            assertTrue(host.texts().contains("Lucky seven")); // renamed
            assertTrue(host.tap("Delete"));
            host.settle(5_000);

            host.view(R.id.item_layout).performClick(); // Birthdays, selected
            host.settle(2_000);
            host.view(R.id.bt_primary).performClick(); // add to cart
            host.settle(5_000);
            System.out.println(host.describe("favourites-used"));

            JSONObject favourites = new JSONObject(host.control("account", "{\"phoneNumber\":\"+15555550901\"}")).getJSONObject("favorites");
            assertEquals(favourites.toString(), 1, favourites.length());
            JSONObject left = favourites.getJSONObject(favourites.keys().next());
            assertEquals("Birthdays", left.getString("favoriteName"));
            assertEquals(1, OrderTicketPending.loadPending().tickets.size());
            assertEquals("01 02 03 04 05 01", OrderTicketPending.loadPending().tickets.get(0).ticket.numbers); // Birthdays' line
        }
    }

    /** Picks a line (five regular numbers from position first, a special one) and saves it as a favourite under the name. */
    private static void save(AppHost host, Dialog pick, int first, String favouriteName) {
        for (int n = 0; n < 5; n++) tapNumber(host, pick, first + n);
        tapNumber(host, pick, first / 5);
        pick.findViewById(R.id.bt_action).performClick(); // add to favourites
        host.settle(3_000);
        EditText name = host.view(R.id.ed_input);
        name.setText(favouriteName);
        host.view(R.id.bt_primary).performClick();
        host.settle(5_000);
    }

    private static void tapNumber(AppHost host, Dialog pick, int position) {
        RecyclerView grid = pick.findViewById(R.id.rv_number_pick);
        grid.scrollToPosition(position);
        host.settle(1_000);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_number).performClick();
        host.settle(1_000);
    }
}
