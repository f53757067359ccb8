package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.dialog.PickNumberDialog;
import com.quaretix.model.OrderTicketPending;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Pick numbers: an express pick puts two quick picks in the cart, two picked Powerball lines follow, an incomplete one is refused, home's cart button counts 4. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePickNumbersTest {

    @Test
    public void pickNumbers() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550401", "Ada", "Lovelace");
            HomeActivity home = host.openHome(20_000);

            RecyclerView games = home.gamesFragment.getView().findViewById(R.id.recycler_view);
            View tile = null;
            for (int i = 0; tile == null && i < games.getChildCount(); i++) {
                if (games.getChildAt(i).findViewById(R.id.buy_button_1) != null) tile = games.getChildAt(i);
            }
            tile.findViewById(R.id.imageViewItemGame).performClick(); // the buying options
            host.settle(3_000);
            tile.findViewById(R.id.buy_button_2).performClick(); // express pick: "+2", two quick picks in the cart
            host.settle(3_000);
            assertEquals(2, OrderTicketPending.loadPending().tickets.size());
            java.util.List<String> shown = host.texts();
            assertEquals(shown.toString(), "2", shown.get(shown.indexOf("Go to cart") + 1)); // the checkout button, with its word
            tile.findViewById(R.id.buy_button_1).performClick(); // for me
            assertTrue(host.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PickNumberDialog
                    && ShadowDialog.getLatestDialog().isShowing(), 10_000));
            Dialog pick = ShadowDialog.getLatestDialog();
            host.settle(3_000);
            System.out.println(host.describe("pick-numbers"));

            for (int line = 0; line < 2; line++) {
                for (int n = 0; n < 5; n++) tapNumber(host, pick, line * 5 + n); // five regular numbers
                tapNumber(host, pick, line); // the special number
                pick.findViewById(R.id.bt_action).performClick(); // add to cart
                host.settle(3_000);
            }
            assertEquals(4, OrderTicketPending.loadPending().tickets.size());

            tapNumber(host, pick, 20); // one number only
            pick.findViewById(R.id.bt_action).performClick();
            host.settle(3_000);
            assertEquals(4, OrderTicketPending.loadPending().tickets.size()); // refused

            pick.findViewById(R.id.img_close).performClick();
            host.settle(5_000);
            System.out.println(host.describe("home-cart"));
            assertEquals(View.VISIBLE, home.findViewById(R.id.bt_checkout).getVisibility());
            java.util.List<String> texts = host.texts();
            assertEquals(texts.toString(), "4", texts.get(texts.indexOf("Go to cart") + 1)); // the checkout button's count
        }
    }

    private static void tapNumber(AppHost host, Dialog pick, int position) {
        RecyclerView grid = pick.findViewById(R.id.rv_number_pick);
        grid.scrollToPosition(position);
        host.settle(1_000);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_number).performClick();
        host.settle(1_000);
    }
}
