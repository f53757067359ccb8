package com.quaretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.adapter.GamesAdapter;
import com.quaretix.model.GameContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Browse games: home lists the stand-in's games, pull-to-refresh ends, and a game's info opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeBrowseGamesTest {

    @Test
    public void browseGames() throws Exception {
        try (AppHost host = new AppHost()) {
            host.signIn("+15555550101", "Ada", "Lovelace");
            HomeActivity home = host.openHome(0);
            RecyclerView list = home.gamesFragment.getView().findViewById(R.id.indicator_recycler_view)
                    .findViewById(R.id.recycler_view);
            assertTrue(host.waitUntil(() -> games(list).size() >= 2, 30_000));
            host.settle(10_000);
            System.out.println(host.describe("home-games"));
            assertTrue(games(list).toString(), games(list).containsAll(List.of("Powerball", "Mega Millions")));
            assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.matches("\\$\\d+ MM"))); // a jackpot
            String nextDraw = com.quaretix.ormdatabase.MemCache.getInstance(home).getActiveDraw("1").getDateFormatCloseOrDraw("MMM dd");
            assertTrue(nextDraw, String.join(" ", host.texts()).contains(nextDraw)); // Powerball's next draw date on its tile

            // pull to refresh: the games are fetched once more and the spinner stops
            SwipeRefreshLayout pull = home.gamesFragment.getView().findViewById(R.id.swipeRefreshLayout);
            int before = count(host, "/games/list");
            pull.setRefreshing(true);
            home.gamesFragment.onRefresh();
            assertTrue(host.waitUntil(() -> !pull.isRefreshing(), 20_000));
            host.settle(5_000);
            assertEquals(before + 1, count(host, "/games/list"));

            android.view.View info = null;
            for (int i = 0; info == null && i < list.getChildCount(); i++) info = list.getChildAt(i).findViewById(R.id.icInfo);
            info.performClick();
            assertTrue(host.waitUntil(() -> host.front() instanceof GameInfoActivity, 20_000));
            RecyclerView pastList = host.front().findViewById(R.id.lvInfo);
            boolean pastDraws = host.waitUntil(() -> { // scrolled down to the past draws, as a user does
                pastList.scrollToPosition(pastList.getAdapter().getItemCount() - 1);
                return host.texts().stream().anyMatch(t -> t.startsWith("Winning numbers of"));
            }, 30_000);
            System.out.println(host.describe("game-info"));
            assertTrue(host.texts().toString() + "\n" + host.backendLog(), pastDraws);
        }
    }

    private static List<String> games(RecyclerView list) {
        List<String> names = new ArrayList<>();
        GamesAdapter adapter = (GamesAdapter) list.getAdapter();
        for (int i = 1; adapter != null && i < adapter.getItemCount() - 1; i++) {
            GameContainer c = adapter.getContainer(i);
            if (c.getType() == 1) names.add(c.getGame().gameName);
        }
        return names;
    }

    private static int count(AppHost host, String path) {
        return (int) host.backendLog().stream().filter(l -> l.contains(path)).count();
    }
}
