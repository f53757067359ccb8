package com.quaretix.provider;

import android.content.Context;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;

import app.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Draw look-ups in the local cache and jackpot texts. An instance wraps one draw for display.
 */
public class DrawProvider {
    private final Draw draw;

    public DrawProvider(Draw draw) {
        this.draw = draw;
    }

    public Draw getDraw() {
        return draw;
    }

    /** The jackpot as "$N MM" (see Draw.getJackpotDescription), "" when there is none. */
    public String getJackpotDisplay() {
        return formatJackpot(draw.jackpotValue);
    }

    public double getJackpotValue() {
        return draw.jackpotValue;
    }

    /** The jackpot in whole millions, rounded down. */
    public int getJackpotMillions() {
        return (int) (draw.jackpotValue / 1000000d);
    }

    public Date getExpectedCloseDate() {
        return getDrawCloseDate(draw);
    }

    public static String formatJackpot(double jackpot) {
        return Draw.getJackpotDescription(jackpot);
    }

    public static String getJackpotText(Draw draw) {
        return draw == null ? "" : formatJackpot(draw.jackpotValue);
    }

    /** Millions with up to two decimals, grouped: 1234.5 gives "1,234.5". */
    public static DecimalFormat createDecimalFormat() {
        return new DecimalFormat("#,##0.##");
    }

    private static MemCache memCache() {
        return MemCache.getInstance(AndroidApp.getInstance());
    }

    public static Draw getDrawById(String drawId) {
        return TextUtils.isEmpty(drawId) ? null : memCache().getDraw(drawId);
    }

    /** The game's draw with that game draw id (the latest copy stored). */
    public static Draw findDraw(String gameId, String gameDrawId) {
        return BaseDataManager.getInstance(AndroidApp.getInstance()).getLatestDrawByGameAndGameDraw(gameId, gameDrawId);
    }

    /** The game's active draw (current, current pending or next). */
    public static Draw getCurrentDraw(String gameId) {
        return memCache().getActiveDraw(gameId);
    }

    /** The draw after gameDrawId of the same game, null when unknown. */
    public static Draw getNextDraw(String gameId, String gameDrawId) {
        return memCache().getNextDraw(gameId, gameDrawId);
    }

    public static Draw getLastCompletedDraw(String gameId) {
        ArrayList<String> states = new ArrayList<>();
        states.add(Draw.STATE_COMPLETED_DRAW);
        return BaseDataManager.getInstance(AndroidApp.getInstance()).getLatestDrawByGameAndStates(gameId, states);
    }

    /** Up to count draws of each game, from its active draw on. */
    public static List<Draw> getUpcomingDraws(String groupId, List<String> gameIds, int count) {
        List<Draw> draws = new ArrayList<>();
        for (String gameId : gameIds) {
            Draw draw = getCurrentDraw(gameId);
            for (int i = 0; i < count && draw != null; i++) {
                draws.add(draw);
                draw = getNextDraw(gameId, draw.gameDrawId);
            }
        }
        return draws;
    }

    /** The draw of the first cart ticket whose draw is known and still playable, else null. */
    public static Draw getDrawForCart(Context context, OrderTicketPending pending) {
        if (pending == null || pending.tickets == null) return null;
        for (TicketOrderCart item : pending.tickets) {
            Draw draw = item.ticket == null ? null : getDrawById(item.ticket.drawId);
            if (draw != null && !draw.isClosed() && !draw.isPause()) return draw;
        }
        return null;
    }

    /** The expected close date, or the draw date when the draw has none. */
    public static Date getDrawCloseDate(Draw draw) {
        return TextUtils.isEmpty(draw.expectedCloseDate) ? draw.parseDate() : draw.parseExpectedCloseDate();
    }

    /** Oldest draw first; draws without a date go last. */
    public static void sortDrawsByDate(List<Draw> draws) {
        Collections.sort(draws, (a, b) -> {
            Date da = a.parseDate(), db = b.parseDate();
            if (da == null || db == null) return da == null ? (db == null ? 0 : 1) : -1;
            return da.compareTo(db);
        });
    }

    /**
     * The winning numbers with all but the last (the special number) in ascending order; null
     * when the draw has no result.
     */
    public static String[] getSortedWinningNumbers(Draw draw) {
        String[] numbers = draw.getValidArrayWinningNumbers();
        return numbers == null ? null : NumberUtils.sortNumericStrings(numbers);
    }

    /** The display name of the draw's game, or the draw's own game name when the game is unknown. */
    public static String gameDisplayNameOf(Draw draw) {
        Game game = GameProvider.getGameById(draw.gameId);
        return game != null ? game.gameDisplayName() : draw.gameName;
    }
}
