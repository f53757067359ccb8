/*
 * Links the server API, the in-memory MemCache and the saved pending ticket order for games and
 * draws. The fetch methods call AuthApi synchronously and return the response body on success. On
 * failure they report the response to analytics and return null, and IOException reaches the
 * caller. The draw list fetchers also store draws in MemCache, then fetch any draw a cached
 * cluster still lacks. The region methods compare the pending order's carts with the cached games:
 * a cart whose game reappears under the same display name is remapped, and the rest are gathered
 * into a GameNotInRegion. showGamesNotInRegion then asks the user what to do with those carts.
 */
package com.quaretix.provider;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.model.GameNotInRegion;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DialogUtils;

import app.util.NumberUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

import app.api.ResultCallback;
import app.api.AuthApi;

public class GameProvider
{
    private static final String TAG = "GameProvider";

    /**
     * Collects the pending carts whose gameId is listed in gameNotInRegion.gameIds and passes them
     * to removeMatchingCarts on the pending order. It then saves that order and gives the
     * collected carts to the callback. With a null ticket list or no match nothing is saved, and
     * the callback gets an empty list, not null. Example: carts for games A, B, A with gameIds [A]
     * hand both A carts to the callback.
     */
    private static void keepTicketsInRegion(final BaseActivity baseActivity, final GameNotInRegion gameNotInRegion, final ResultCallback<List<TicketOrderCart>> callback)
    {
        //create a new list contains tickets
        List<TicketOrderCart> tickets = new ArrayList<>();
        //go through orderTicketPending
        List<TicketOrderCart> ticketsPending = gameNotInRegion.orderTicketPending.tickets;
        if(ticketsPending != null)
        {
            for(TicketOrderCart cart : ticketsPending)
            {
                //check this ticket in list gameNotInRegion.gameIds
                if(gameNotInRegion.gameIds.contains(cart.gameId))
                {
                    //if so, add to the list
                    tickets.add(cart);
                }
            }

            //save the new list
            if(tickets.size() > 0)
            {
                // Only reached when at least one cart matched, so an order with no matching carts
                // is never rewritten to preferences.
                gameNotInRegion.orderTicketPending.removeMatchingCarts(tickets);
                MidoSharedPreferences.setUserOrderTicketPending(baseActivity, gameNotInRegion.orderTicketPending);
            }
        }

        //callback this list to the calling function
        callback.onCallback(tickets);
    }

    /**
     * Fetches one draw; null means a non-2xx response or an empty body, and in both cases the
     * response is first sent to analytics.
     */
    public static Draw fetchDraw(String gameId, String drawId)
        throws IOException {
        Response<Draw> response = AuthApi.getDraw(gameId, drawId);
        // Success needs a 2xx status and a non-null body; anything else falls through to the
        // analytics report.
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }

        AnalyticsHelper.toMidoApiResponse(response);
        return null;
    }

    /**
     * Fetches draws for drawId and stores them. It then walks the clusters that MemCache loads
     * with draws and fetches, one request each, any draw not yet cached. Only the first response's
     * draws are returned, not the extra ones fetched for clusters.
     */
    public static List<Draw> fetchDraws(final String drawId, boolean reload)
        throws IOException {
        final Response<Draw[]> response = AuthApi.getDraws(drawId);
        if(response.isSuccessful() && response.body() != null)
        {
            MemCache memCache = MemCache.getInstance(AndroidApp.getInstance());
            // The array is copied into an ArrayList because Arrays.asList returns a fixed-size
            // view.
            List<Draw> drawList = new ArrayList<>(Arrays.asList(response.body()));
            // With reload the cached draws are cleared first, so draws missing from this response
            // drop out of the cache; without it the new draws are merged into what is cached.
            if (reload) {
                memCache.clearDraws();
            }
            memCache.saveDraws(drawList);

            List<Cluster> clusterList = memCache.loadClustersWithDraws();
            // A single-draw fetch that returns null is skipped and stays uncached, so the next
            // call requests it again.
            for(Cluster cluster : clusterList) {
                Draw draw = memCache.getDraw(cluster.getDrawId());
                if (draw == null) {
                    draw = fetchDraw(drawId, cluster.drawId);
                    if (draw != null) {
                        memCache.saveDraw(draw);
                    }
                }
            }

            return drawList;
        }
        AnalyticsHelper.toMidoApiResponse(response);
        return null;
    }

    /**
     * Same flow as fetchDraws, keyed by game and cutoff date. It never clears the cache and
     * returns the response body list as it came.
     */
    public static List<Draw> fetchDrawList(final String gameId, final String cutoffDate)
            throws IOException {
        final Response<List<Draw>> response = AuthApi.getDrawList(gameId, cutoffDate);
        if(response.isSuccessful() && response.body() != null)
        {
            MemCache memCache = MemCache.getInstance(AndroidApp.getInstance());
            List<Draw> drawList = response.body();
            memCache.saveDraws(drawList);

            List<Cluster> clusterList = memCache.loadClustersWithDraws();
            for(Cluster cluster : clusterList) {
                Draw draw = memCache.getDraw(cluster.getDrawId());
                if (draw == null) {
                    draw = fetchDraw(gameId, cluster.drawId);
                    if (draw != null) {
                        memCache.saveDraw(draw);
                    }
                }
            }

            return drawList;
        }
        AnalyticsHelper.toMidoApiResponse(response);
        return null;
    }

    /**
     * Fetches one game for a country; null after an analytics report when the call fails or the
     * body is empty.
     */
    public static Game fetchGame(final String gameId, final String country)
            throws IOException {
        final Response<Game> response = AuthApi.getGame(gameId, country);
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }
        AnalyticsHelper.toMidoApiResponse(response);
        return null;
    }

    /**
     * Every returned game is flagged in region. With reload the cached games are cleared.
     * Otherwise each cached game absent from the response is flagged not in region and saved
     * again. The response games are then saved and the loaded-games preference is set. Example:
     * cache A, B, C and response A, C leave B marked not in region, and A and C marked in region.
     */
    public static List<Game> fetchGamesInRegion(String country, final String token, boolean reload)
        throws IOException
    {
        Response<Game[]> response = AuthApi.getGames(country, token);
        if(response.isSuccessful() && response.body() != null)
        {
            List<Game> games = new ArrayList<>();
            if (response.isSuccessful() && response.body() != null) {
                games = new ArrayList<>(Arrays.asList(response.body()));
            }
            //mark in region game
            List<String> inRegionGameIds = new ArrayList<>();
            for(Game game : games) {
                game.setInRegionGame(true);
                inRegionGameIds.add(game.gameId);
            }
            //mark none in region game
            if(reload) {
                MemCache.getInstance(AndroidApp.getInstance()).clearGames();
            } else {
                List<Game> allGamesInCache = MemCache.getInstance(AndroidApp.getInstance()).getAllGames();
                if(allGamesInCache.size() > 0) {
                    for(Game game : allGamesInCache) {
                        // indexOf scans the list, so this loop costs cached games times returned
                        // games.
                        int pos = inRegionGameIds.indexOf(game.gameId);
                        if(pos < 0) {
                            game.setInRegionGame(false);
                            //update to cache
                            MemCache.getInstance(AndroidApp.getInstance()).saveGame(game);
                        }
                    }
                }
            }
            //save games

            MemCache.getInstance(AndroidApp.getInstance()).saveGames(games);
            // Set only on the success path, so a failed request leaves the loaded flag unchanged.
            MidoSharedPreferences.setLoadedGames(AndroidApp.getInstance(), true);
            return games;
        }
        AnalyticsHelper.toMidoApiResponse(response);
        return null;
    }

    /**
     * Matches by exact, case-sensitive equals on gameDisplayName and returns the first hit; null
     * for a null or empty list or no match.
     */
    public static Game findGameByDisplayName(List<Game> gameList, String gameName)
    {
        //check arguments
        if(gameList == null || gameList.size() == 0) {
            return null;
        }
        //travel through gameList to find by gameName
        for(Game game : gameList) {
            if(game.gameDisplayName.equals(gameName)) {
                return game;
            }
        }
        return null;
    }

    /**
     * Scans the active draw of each cached game and keeps the one with the largest positive
     * jackpot. The strict greater-than keeps the first draw on ties. Example: jackpots 5.0, 0,
     * 8.0, 8.0 return the first 8.0 draw; when no draw has a positive jackpot the result is null.
     */
    public static Draw getHighestJackpotDraw() {
        MemCache memCache = MemCache.getInstance(AndroidApp.getInstance());

        Draw highestDraw = null;
        double highestJackpot = 0;
        List<Game> games = memCache.reloadGames();
        if(!games.isEmpty()) {
            for(Game game : games) {
                Draw draw = memCache.getActiveDraw(game.gameId);
                if(draw != null && draw.jackpotValue > 0.0 && draw.jackpotValue > highestJackpot) {
                    highestDraw = draw;
                    highestJackpot = draw.jackpotValue;
                }
            }
        }

        return highestDraw;
    }

    public static Game getGameById(String gameId) {
        MemCache memCache = MemCache.getInstance(AndroidApp.getInstance());

        return memCache.getGame(gameId);
    }

    /**
     * Looks for the first pending cart with this gameId and stops there, so both lists hold at
     * most one entry. Returns a GameNotInRegion built with the flag false, or null when the order
     * has no tickets or no cart matches.
     */
    public static GameNotInRegion getGameNotInRegionForGame(String gameId) {
        OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
        if(orderTicketPending.tickets.size() > 0) {
            List<TicketOrderCart> listTickets = orderTicketPending.tickets;
            List<String> gameNames = new ArrayList<>();
            List<String> gameIds = new ArrayList<>();
            for(TicketOrderCart ticketCart : listTickets) {
               if(ticketCart.gameId.equals(gameId)) {
                   gameNames.add(ticketCart.gameName);
                   gameIds.add(ticketCart.gameId);
                   //we have found one, exit now
                   break;
               }
            }
            if(gameNames.size() > 0) {
                return GameNotInRegion.createWithPending(orderTicketPending, gameIds, gameNames, false);
            }
        }
        return null;
    }

    /**
     * Reads the saved pending order and checks each cart against the ids of the cached games.
     * Unknown ids are either remapped by display name or gathered as not in region. Remapped carts
     * are saved back to preferences. The result is null when there is no order, nothing is missing
     * and nothing was remapped.
     */
    public static GameNotInRegion getGamesNotInRegion(BaseActivity baseActivity)
    {
        GameNotInRegion gameNotInRegion = null;
       //get pending order
        OrderTicketPending orderTicketPending = MidoSharedPreferences.getUserOrderTicketPending(baseActivity);
       //check
        if(orderTicketPending != null && orderTicketPending.tickets != null) {
            ALog.infoObject(TAG, "hasGameNotInRegion::orderTicketPending: " + orderTicketPending.toJsonString());
           List<TicketOrderCart> ticketsPending = orderTicketPending.tickets;
            List<String> gameNames = new ArrayList<>();
            List<String> gameIdsNotInRegion = new ArrayList<>();
            // The cached game list is the in-region set; its ids are the membership test for each
            // cart.
            List<Game> games = MemCache.getInstance(baseActivity).reloadGames();
            List<String> gameIdsInRegion = new ArrayList<>();
            for (Game game : games) {
                gameIdsInRegion.add(game.gameId);
            }
            // Becomes true once any cart is remapped. It then forces both the save and a non-null
            // result even if no game is missing.
            boolean neeSave = false;
            //go through orderTicketPending
           for(TicketOrderCart ticketCart : ticketsPending) {
               //if gameId in cart can not be found in games, check whether the gameName is among the games
               if (!gameIdsInRegion.contains(ticketCart.gameId)) {
                   // A cart with an unknown gameId is matched by display name. With a match and an
                   // active draw, the cart and its ticket get that game's id and that draw's ids.
                   Game gameFound = findGameByDisplayName(games, ticketCart.gameName);
                   if (gameFound != null) {
                       Draw drawFound = MemCache.getInstance(baseActivity).getActiveDraw(gameFound.gameId);
                       // A game found by name but without an active draw leaves the cart unchanged
                       // and also unreported, since the else branch below is not taken.
                       if (drawFound != null) {
                           //set new gameId & drawId to tickets with gameName matching
                           ticketCart.gameName = gameFound.gameDisplayName();
                           ticketCart.gameId = gameFound.gameId;
                           ticketCart.gameDrawId = NumberUtils.parseIntSafe(drawFound.gameDrawId);
                           // The inner ticket carries its own game and draw ids, so they are
                           // updated too, keeping them equal to the cart's.
                           if (ticketCart.ticket != null) {
                               ticketCart.ticket.gameId = gameFound.gameId;
                               ticketCart.ticket.drawId = drawFound.drawId;
                           }
                           neeSave = true;
                       }
                       //do not add to gameIdsNotInRegion list because it still exists in the new region
                   } else {
                       // Deduplicates by gameId so names and ids stay aligned by index. Example:
                       // two carts for a missing game X add one name and one id.
                       if (!gameIdsNotInRegion.contains(ticketCart.gameId)) {
                           gameNames.add(ticketCart.gameName);
                           gameIdsNotInRegion.add(ticketCart.gameId);
                       }
                   }
               }
            }
            //save cart if needed
            if(neeSave) {
                // Persists the remapped game and draw ids to preferences before the result is
                // built.
                MidoSharedPreferences.setUserOrderTicketPending(baseActivity, orderTicketPending);
            }
            //check gameNames
            if(gameNames.size() > 0 || neeSave) {
                //process pending order
                gameNotInRegion = GameNotInRegion.createWithPending(orderTicketPending, gameIdsNotInRegion, gameNames, neeSave);
            }
        }
        return gameNotInRegion;
    }
    /**
     * Ids of the cached games, in the order reloadGames returns them.
     */
    public static List<String> getGameIds() {
        List<String> gameIds = new ArrayList<>();
        List<Game> games = MemCache.getInstance(AndroidApp.getInstance()).reloadGames();
        for(Game game : games) {
            gameIds.add(game.gameId);
        }

        return gameIds;
    }

    /**
     * Ignores the dialog and the button pressed; every click reports true to the callback.
     */
    private static void notifyDialogOk(final ResultCallback callback, DialogInterface dialog, final int which){
        callback.onCallback(true);
    }

    /**
     * Shows a one-button error dialog naming gameName, drawn over the given screenshot bitmap; the
     * button click reports true through notifyDialogOk.
     */
    private static void showGameNotInRegionDialog(
            final BaseActivity baseActivity,
            final String gameName,
            final ResultCallback callback,
            Bitmap backgroundBitmap)
    {
       DialogUtils.showSingleActionDialog(
               MidoDialogBuilder.createError(
                       baseActivity,
                       baseActivity.getString(R.string.dialog_games_not_in_current_region_without_game_title),
                       String.format(baseActivity.getString(R.string.dialog_games_not_in_current_region_without_game_message),
                               gameName),
                       baseActivity.getString(R.string.dialog_games_not_in_current_region_without_game_button_ok)),
               backgroundBitmap, (dialog, which) -> notifyDialogOk(callback, dialog, which));
    }

    /**
     * Captures the screen asynchronously and, once the bitmap arrives, shows a two-button dialog
     * over it. The positive button calls back with null. Any other click goes through
     * keepTicketsInRegion, which takes the listed games' carts out of the saved order and calls
     * back with them.
     */
    public static void showGamesNotInRegion(
            final BaseActivity baseActivity,
            final GameNotInRegion gameNotInRegion,
            final ResultCallback<List<TicketOrderCart>> callback)
    {
        baseActivity.captureScreen(new ResultCallback<Bitmap>(){
            @Override
            public void onCallback(Bitmap result) {
                // Joins the names with ", ": ["A", "B"] gives "A, B".
                String strGameNames = "";
                for(String gameName : gameNotInRegion.gameNames) {
                    if(!TextUtils.isEmpty(strGameNames)) {
                        strGameNames += ", ";
                    }
                    strGameNames += gameName;
                }
                String title = baseActivity.getString(R.string.dialog_games_not_in_current_region_title);
                String message = baseActivity.getString(R.string.dialog_games_not_in_current_region_message);
                title = String.format(title, strGameNames);
                // The message format receives the joined names first and the country second; the
                // title receives only the names.
                message = String.format(message, strGameNames, gameNotInRegion.country);
                DialogUtils.showDialogWithTextSize(MidoDialogBuilder.createErrorWithNegative(
                        baseActivity,
                        title,
                        message,
                        baseActivity.getString(R.string.dialog_cancel),
                        baseActivity.getString(R.string.dialog_games_not_in_current_region_button_ok)), result, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which == DialogInterface.BUTTON_POSITIVE) {
                            //callback without tickets
                            callback.onCallback(null);
                        } else {
                            keepTicketsInRegion(baseActivity, gameNotInRegion, callback);
                        }
                    }
                } );
            }
        });
    }

    /**
     * Captures the screen and shows the single-game dialog over it; the callback gets true when
     * the button is pressed.
     */
    public static void showNoGameDialog(final BaseActivity baseActivity, final String gameName, final ResultCallback<Boolean> callback)
    {
        baseActivity.captureScreen(bmScreen -> showGameNotInRegionDialog(baseActivity, gameName, callback, bmScreen));
    }

    /**
     * get ids of the games with an active draw, sorted by draw date ascending
     */
    public static List<String> getGameIdsSortedByDrawDate() {
        // Games without an active draw are left out, and each id is read from the draw's gameId.
        // Collections.sort is stable, so draws with equal dates keep the order of the cached
        // games.
        MemCache memCache = MemCache.getInstance(AndroidApp.getInstance());
        List<String> gameIds = new ArrayList<>();
        List<Game> games = memCache.reloadGames();
        List<Draw> listDraws = new ArrayList<>();
        for(Game game : games) {
            Draw draw = memCache.getActiveDraw(game.gameId);
            if(draw != null) {
                listDraws.add(draw);
            }
        }

        if(listDraws.size() > 0) {
            Collections.sort(listDraws, new Comparator<Draw>() {
                @Override
                public int compare(Draw o1, Draw o2) {
                    return o1.drawDate.compareTo(o2.drawDate);
                }
            });

            for(Draw draw : listDraws) {
                gameIds.add(draw.gameId);
            }
        }

        return gameIds;
    }

}
