package com.quaretix.settings;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quaretix.AppHost;
import com.quaretix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Menu, Help, History: the account's rows in the app's words, and a checked ticket's detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpHistoryTest {

    @Test
    public void historyRowsAndADetail() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550139", "Ada", "Lovelace");
            // a ticket of the current Powerball draw gifted by Ada (a row), then the draw closed and checked (a row with a detail)
            host.control("wallet", "{\"phoneNumber\": \"+15555550139\", \"amount\": 15}");
            host.control("gift", "{\"from\": \"+15555550139\", \"to\": \"+15555550140\", \"firstName\": \"Bob\", \"gameId\": \"1\"}");
            host.control("draw", "{\"gameId\": \"1\", \"winningNumbers\": \"1 2 3 4 5 6\"}");
            host.openHome(3000);
            host.openMenu("Help", "History");
            assertTrue(host.describe("history"), host.texts().contains("You loaded $15.00 into your wallet from Card.")
                    && host.texts().contains("Your gift Powerball tickets were checked."));
            assertTrue(host.tap("Your gift Powerball tickets were checked."));
            host.settle(3000);
            TextView game = host.view(R.id.tv_game_name);
            TextView first = host.view(R.id.tv_winning_number_one);
            assertTrue(host.describe("history-detail"), game != null && "Powerball".contentEquals(game.getText()) && "01".contentEquals(first.getText()));
        }
    }
}
