/*
 * Holds one purchase's summary (quantity, draw, costs, wallet balance and cart list) and turns it
 * into counts by game, by recipient and by advance play. It converts to and from JSON through the
 * shared GsonFactory instance. tallyCartsForOrder looks up each cart's game in the in-memory cache
 * and adds to the three count maps. The maps are never cleared, so calling the tally twice on the
 * same object doubles every count.
 */
package com.quaretix.model;

import android.content.Context;

import com.quaretix.AndroidApp;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.Game;
import com.quaretix.ormdatabase.MemCache;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcomercePurchase implements Serializable {
    public int quantity;
    public String drawId;
    public String gameName;
    public double ticketsCost;
    public double serviceFee;
    public double jackpotSize;
    public double balance_wallet;
    public List<TicketOrderCart> ticketOrderCarts;
    public boolean isInitialOrder;
    public String recipientType;

    public Map<String, Integer> mapGame = new HashMap<>();
    public Map<String, Integer> mapRecipientType = new HashMap<>();
    public Map<String, Integer> mapAdvancePlay = new HashMap<>();

    /**
     * Replaces each single space with an underscore, then lowercases, so "Daily Pick 3" becomes
     * "daily_pick_3" and two spaces in a row give two underscores; a null name throws.
     */
    private String toSnakeCaseKey(String data) {
        return data.replaceAll(" ", "_").toLowerCase();
    }

    public String toJson() {
        return GsonFactory.getGson().toJson(this);
    }

    public static EcomercePurchase fromJson(String jsonData) {
        return GsonFactory.getGson().fromJson(jsonData, EcomercePurchase.class);
    }

    /**
     * Does nothing when ticketOrderCarts is null; for example, two "ME" carts and one advance-play
     * "GIFT" cart, all for the same game, give mapGame {name: 3}, mapRecipientType {self: 2, gift:
     * 1} and mapAdvancePlay {advance_play: 1}.
     */
    public void tallyCartsForOrder() {
        if (this.ticketOrderCarts != null) {
            Context context = AndroidApp.getInstance().getApplicationContext();
            for (TicketOrderCart ticketOrderCart : this.ticketOrderCarts) {
                Game game = MemCache.getInstance(context).getGame(ticketOrderCart.gameId);
                // A cart whose game is not in the cache is skipped entirely and is counted in none
                // of the three maps.
                if (game != null) {
                    //Tally Carts for Games

                    String gameNameKey = toSnakeCaseKey(game.gameName);
                    Integer value = mapGame.get(gameNameKey);
                    if (value == null) {
                        value = 0;
                    }
                    value++;
                    mapGame.put(gameNameKey, value);

                    String recipientTypeKey;
                    // Only "ME" and "GIFT" are matched; any other value counts as "group", and a
                    // null buyingFor throws because switching on a null String fails.
                    switch (ticketOrderCart.buyingFor) {
                        case "ME":{
                            recipientTypeKey = "self";
                            break;
                        }
                        case "GIFT":{
                            recipientTypeKey = "gift";
                            break;
                        }
                        default:{
                            recipientTypeKey = "group";
                            break;
                        }
                    }

                    Integer value3 = mapRecipientType.get(recipientTypeKey);
                    if (value3 == null) {
                        value3 = 0;
                    }
                    value3++;
                    mapRecipientType.put(recipientTypeKey, value3);

                    // The advance_play key is absent, rather than zero, when no cart is an advance
                    // play.
                    if (ticketOrderCart.isAdvancePlay) {
                        Integer value2 = mapAdvancePlay.get("advance_play");
                        if (value2 == null) {
                            value2 = 0;
                        }
                        value2++;
                        mapAdvancePlay.put("advance_play", value2);
                    }
                }
            }
        }
    }
}
