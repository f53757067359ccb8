/*
 * Models one order group of ticket carts for a single game or a game bundle, plus order-level
 * settings such as who it is bought for, advance play and a picked draw time. Several readers take
 * shared facts (advance count, buying-for, group, number type, subscription) from the first cart
 * only, so the carts in a group are expected to agree on them. Price methods combine prices from
 * MemCache or GameBundleProvider with counts taken from the cart list. Those counts and the
 * removal methods treat two carts as the same ticket when their ticket numbers and dateTimePick
 * are equal. Callers change the public fields and the cart list directly.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.Ticket;
import com.quaretix.constant.AdvanceType;
import com.quaretix.model.bundle.GameBundle;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.GameBundleProvider;
import com.quaretix.utils.GameUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupTicketOrder {
    public String gameBundleId;
    public String gameId;
    public String buyingFor;
    public String advanceType;
    public boolean isAdvancePlay;
    public int advancePlayNumbers;
    public int numOfNextDraw;
    public int atLeastJackpotValue;
    public long dateTimePick; // Date pick draw
    /**
     * Starts at 1; isBetTicketOrder looks at the carts only when this is 0, and isSpecialItemType
     * checks for 3.
     */
    public int itemType = 1;
    /**
     * Multiplies the bundle price in both total-price methods; the single-game price path ignores
     * it.
     */
    public int numOfBundles = 1;
    /**
     * The methods below treat null the same as an empty list.
     */
    public List<TicketOrderCart> ticketOrderCarts;

    /**
     * True when GameUtils finds a game for gameId, whether or not MemCache holds it.
     */
    public boolean hasValidGame() {
        Game game = GameUtils.getGameById(this.gameId);
        return game != null;
    }

    /**
     * Removes every cart whose ticket numbers equal other's and whose dateTimePick is the same,
     * and returns how many were dropped. Each cart and other must have a ticket with non-null
     * numbers. A null or empty list returns 0 with nothing changed.
     */
    public int removeMatchingCarts(TicketOrderCart other) {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return 0;
        int cartsRemoved = 0;
        Iterator<TicketOrderCart> iterator = this.ticketOrderCarts.iterator();
        while (iterator.hasNext()) {
            TicketOrderCart ticketOrderCart = iterator.next();
            // if numbers and dateTimePick are equals then remove TicketOrderCart from list, otherwise ignore
            if (ticketOrderCart.ticket.numbers.equals(other.ticket.numbers) && ticketOrderCart.dateTimePick == other.dateTimePick) {
                // Removing through the iterator keeps the loop valid; removing through the list
                // while looping would throw ConcurrentModificationException.
                iterator.remove();
                cartsRemoved++;
            }
        }
        return cartsRemoved;
    }

    /**
     * Applies the numbers-plus-dateTimePick rule once for each cart passed in, dropping every
     * duplicate of it, and returns no count.
     */
    public void removeCarts(List<TicketOrderCart> ticketOrderCartsToRemove) {
        for (TicketOrderCart ticketOrderCartToRemove : ticketOrderCartsToRemove) {
            if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) continue;
            Iterator<TicketOrderCart> iterator = this.ticketOrderCarts.iterator();
            while (iterator.hasNext()) {
                TicketOrderCart ticketOrderCart = iterator.next();
                // if numbers and dateTimePick are equals then remove TicketOrderCart from list, otherwise ignore
                if (ticketOrderCart.ticket.numbers.equals(ticketOrderCartToRemove.ticket.numbers) && ticketOrderCart.dateTimePick == ticketOrderCartToRemove.dateTimePick) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Map keys are ignored; each non-empty list of carts goes through removeCarts, and null or
     * empty lists are skipped.
     */
    public void removeCartsByKey(Map<String, List<TicketOrderCart>> mapForRemove) {
        for (String key: mapForRemove.keySet()) {
            List<TicketOrderCart> ticketOrderCarts = mapForRemove.get(key);
            if(ticketOrderCarts != null && ticketOrderCarts.size() > 0) {
                this.removeCarts(ticketOrderCarts);
            }
        }
    }

    /**
     * gameIds must be non-null whenever there are carts, because contains is called on it for each
     * cart.
     */
    public void removeCartsForGames(List<String> gameIds) {
        if(this.ticketOrderCarts == null || this.ticketOrderCarts.isEmpty()) {
            return;
        }
        Iterator<TicketOrderCart> iterator = ticketOrderCarts.iterator();
        while (iterator.hasNext()) {
            TicketOrderCart ticketOrderCart = iterator.next();
            if(gameIds.contains(ticketOrderCart.gameId)){
                iterator.remove();
            }
        }
    }

    /**
     * Gives 0 when MemCache has no game for gameId.
     */
    public double getTicketPrice() {
        Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(this.gameId);
        double ticketPrice = 0;
        if (game != null) {
            ticketPrice = game.ticketPrice;
        }
        return ticketPrice;

    }

    /**
     * getAdvanceCount reads the first cart's advanceType and not this field, so the value has to
     * be pushed down or the price would keep the old advance count.
     */
    public void setAdvanceType(String advanceType) {
        this.advanceType = advanceType;
        // copy to each ticket order cart and its ticket
        if (ticketOrderCarts != null) {
            for (TicketOrderCart ticketOrderCart : ticketOrderCarts) {
                ticketOrderCart.advanceType = advanceType;
                if (ticketOrderCart.ticket != null) {
                    ticketOrderCart.ticket.advanceType = advanceType;
                }
            }
        }
    }

    /**
     * Passes checked to each cart's setSubscription; does nothing for a null or empty list.
     */
    public void setCartsSelected(boolean checked) {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return;
        for (TicketOrderCart ticketOrderCart : this.ticketOrderCarts) {
            ticketOrderCart.setSubscription(checked);
        }
    }

    /**
     * Passes checked to each cart's setBetTicket; does nothing for a null or empty list.
     */
    public void setCartsChecked(boolean checked) {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return;
        for (TicketOrderCart ticketOrderCart : this.ticketOrderCarts) {
            ticketOrderCart.setBetTicket(checked);
        }
    }

    /**
     * Only the first cart for which isSameTicket is true gets the new numbers; the loop stops
     * there, so later matches keep their old numbers.
     */
    public void updateMatchingCart(TicketOrderCart sourceTicketOrderCart, String numbers) {
        if (this.ticketOrderCarts != null) {
            for(TicketOrderCart ticketOrderCart : ticketOrderCarts) {
                if(ticketOrderCart.isSameTicket(sourceTicketOrderCart)) {
                    ticketOrderCart.setNumbers(numbers);
                    break;
                }
            }
        }
    }

    /**
     * Gives 0 when MemCache has no game for gameId.
     */
    public double getBetPrice() {
        Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(this.gameId);
        double betPrice = 0;
        if (game != null) {
            betPrice = game.betPrice;
        }
        return betPrice;
    }

    /**
     * With includeCarts true the copy shares this same list object, so removing carts through
     * either order changes both; otherwise it gets a new empty list. gameBundleId, advanceType,
     * atLeastJackpotValue, itemType and numOfBundles are not copied, so the copy keeps their
     * defaults.
     */
    public GroupTicketOrder copyWithCarts(boolean includeCarts) {
        GroupTicketOrder groupTicketOrder = new GroupTicketOrder();
        groupTicketOrder.buyingFor = this.buyingFor;
        groupTicketOrder.gameId = this.gameId;
        groupTicketOrder.isAdvancePlay = this.isAdvancePlay;
        groupTicketOrder.advancePlayNumbers = this.advancePlayNumbers;
        groupTicketOrder.numOfNextDraw = this.numOfNextDraw;
        groupTicketOrder.dateTimePick = this.dateTimePick;
        if (includeCarts) {
            groupTicketOrder.ticketOrderCarts = this.ticketOrderCarts;
        } else {
            groupTicketOrder.ticketOrderCarts = new ArrayList<>();
        }
        return groupTicketOrder;
    }

    /**
     * Uses only the first cart's ticket; returns null for an empty list, a cart with no ticket, or
     * a drawId that DrawProvider cannot find.
     */
    public Date getDrawDate() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.isEmpty()) {
            return null;
        }
        TicketOrderCart ticketOrderCart = this.ticketOrderCarts.get(0);
        Ticket ticket = ticketOrderCart.ticket;

        if (ticket != null) {
            Draw draw = DrawProvider.getDrawById(ticket.drawId);
            if (draw != null) return draw.parseDate();
        }

        return null;
    }

    /**
     * Unlike getDrawDate this scans every cart, and each cart must have a ticket. Carts whose draw
     * is missing or whose date parses to null are skipped. For example, draws on the 3rd, a
     * missing draw and the 1st give the 1st; if no date is found the result is null.
     */
    public Date getEarliestDrawDate() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.isEmpty()) {
            return null;
        }

        Date earliest = null;
        for (TicketOrderCart ticketOrderCart : this.ticketOrderCarts) {
            Ticket ticket = ticketOrderCart.ticket;

            Draw draw = DrawProvider.getDrawById(ticket.drawId);
            if (draw != null) {
                Date date = draw.parseDate();
                // The strict before test keeps the first date seen when two dates are equal.
                if (date != null && (earliest == null || date.before(earliest))) {
                    earliest = date;
                }
            }
        }

        return earliest;

    }

    /**
     * When gameBundleId is non-empty the bundle name is used, and a missing bundle gives "" with
     * no fallback to the game's name.
     */
    public String getGameDisplayName() {
        if (hasGameBundle()) {
            GameBundle gameBundle = GameBundleProvider.INSTANCE.findBundleByKey(this.gameBundleId);
            return gameBundle != null ? gameBundle.getName() : "";
        }
        Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(this.gameId);
        String gameDisplayName = "";
        if (game != null) gameDisplayName = game.gameDisplayName();
        return gameDisplayName;
    }

    /**
     * Reads gameName straight from the cached game and ignores any bundle; "" when the game is
     * missing.
     */
    public String getGameName() {
        Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(this.gameId);
        String gameName = "";
        if (game != null) gameName = game.gameName;
        return gameName;
    }

    /**
     * Keeps the first cart for each numbers-plus-dateTimePick key, for example numbers "1 2 3"
     * picked at 500 give the key "1 2 3::500". The result is in HashMap order, not list order, and
     * an empty list is returned for no carts.
     */
    public List<TicketOrderCart> getUniqueCarts() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) {
            return new ArrayList<>();
        }
        Map<String, TicketOrderCart> uniqueMap = new HashMap<>();
        for (TicketOrderCart ticketOrderCart : this.ticketOrderCarts) {
            String key = ticketOrderCart.ticket.numbers + "::" + ticketOrderCart.dateTimePick;
            if (!uniqueMap.containsKey(key)) {
                uniqueMap.put(key, ticketOrderCart);
            }
        }
        return new ArrayList<>(uniqueMap.values());

    }

    /**
     * Counts every cart flagged as a bet, duplicates included, whereas countUniqueTickets merges
     * duplicate tickets.
     */
    public int countBetTickets() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return 0;

        int count = 0;
        for (TicketOrderCart ticketOrderCart : this.ticketOrderCarts) {
            if (ticketOrderCart.betTicket) {
                count++;
            }
        }

        return count;
    }

    /**
     * A subscription on the first cart decides the draw count; without one, the first cart's
     * advanceType is mapped to a number by AdvanceType.
     */
    public int getAdvanceCount() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return 0;
        TicketOrderCart ticketOrderCart = this.ticketOrderCarts.get(0);
        if (ticketOrderCart.subscription != null) {
            return ticketOrderCart.subscription.getNumberOfDraws();
        } else {
            return AdvanceType.advanceTypeToInt(ticketOrderCart.advanceType);
        }

    }

    /**
     * Uses the same key as getUniqueCarts but returns only the number of distinct keys.
     */
    public int countUniqueTickets() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return 0;
        Map<String, TicketOrderCart> uniqueMap = new HashMap<>();
        for (TicketOrderCart ticketOrderCart : this.ticketOrderCarts) {
            String key = ticketOrderCart.ticket.numbers + "::" + ticketOrderCart.dateTimePick;
            if (!uniqueMap.containsKey(key)) {
                uniqueMap.put(key, ticketOrderCart);
            }
        }
        return uniqueMap.keySet().size();
    }

    /**
     * Reads the first cart's buyingFor, not this object's buyingFor field, which isGift, isGroup
     * and isGiftOrGroup use.
     */
    public String getBuyingFor() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return "";
        TicketOrderCart ticketOrderCart = this.ticketOrderCarts.get(0);
        return ticketOrderCart.buyingFor;
    }

    /**
     * Falls back to "NONE" when there are no carts, the first cart or its ticket is null, or it
     * has no numberType.
     */
    public String getNumberType() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return "NONE";
        TicketOrderCart ticketOrderCart = this.ticketOrderCarts.get(0);
        if (ticketOrderCart != null
                && ticketOrderCart.ticket != null
                && ticketOrderCart.ticket.numberType != null) {
            return ticketOrderCart.ticket.numberType;
        }

        return "NONE";
    }

    /**
     * Single-game total = ticketPrice × uniqueTickets × advanceCount + betPrice × betCarts ×
     * advanceCount. For example, 3 carts with two sharing numbers and pick time give 2 unique
     * tickets; with advanceCount 5, 1 bet cart, ticketPrice 2.0 and betPrice 1.0 that is 2×5×2.0 +
     * 1×5×1.0 = 25.0.
     */
    public double getTotalPrice() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return 0;

        // A bundle order ignores the cart counts and charges the bundle price times numOfBundles,
        // or 0.0 if the bundle is not found; an order with no carts returned 0 above, even for a
        // bundle.
        if (this.gameBundleId != null && !this.gameBundleId.isEmpty()) {
            GameBundle gameBundle = GameBundleProvider.INSTANCE.findBundleByKey(this.gameBundleId);
            return gameBundle != null ? gameBundle.getPrice() * numOfBundles : 0.0;
        }

        Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(this.gameId);
        if (game != null) {
            int tickets = countUniqueTickets();
            int advanceCount = getAdvanceCount();
            int betTicketsCount = countBetTickets();
            double totalAmountTicket = tickets * advanceCount;
            double totalTicketPrice = game.ticketPrice * totalAmountTicket;
            double totalAmountBetTicket = (betTicketsCount * advanceCount);
            double totalBetPrice = game.betPrice * totalAmountBetTicket;
            return totalTicketPrice + totalBetPrice;
        }

        return 0;
    }

    /**
     * For a bundle, each bundle costs its total bet price plus its total ticket price, times
     * numOfBundles. For a single game it computes the same sum as getTotalPrice.
     */
    public double getTotalPriceWithFees() {
        if (this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return 0;

        if (this.gameBundleId != null && !this.gameBundleId.isEmpty()) {
            GameBundle gameBundle = GameBundleProvider.INSTANCE.findBundleByKey(this.gameBundleId);
            if (gameBundle != null) {
                double price = gameBundle.getTotalBetPrice() + gameBundle.getTotalTicketPrice();
                return price * numOfBundles;
            } else return 0;
        }

        Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(this.gameId);
        if (game != null) {
            int tickets = countUniqueTickets();
            int advanceCount = getAdvanceCount();
            int betTicketsCount = countBetTickets();
            double totalAmountTicket = tickets * advanceCount;
            double totalTicketPrice = game.ticketPrice * totalAmountTicket;
            double totalAmountBetTicket = (betTicketsCount * advanceCount);
            double totalBetPrice = game.betPrice * totalAmountBetTicket;
            return totalTicketPrice + totalBetPrice;
        }

        return 0;
    }

    /**
     * Gives 0 for a null list as well as for an empty one.
     */
    public int getCartCount() {
        if (this.ticketOrderCarts != null && this.ticketOrderCarts.size() > 0) return this.ticketOrderCarts.size();
        return 0;
    }

    /**
     * Taken from the first cart's ticket; null when there are no carts or that cart has no ticket.
     */
    public String getGroupId() {
        if(this.ticketOrderCarts == null || this.ticketOrderCarts.isEmpty())
            return null;
        TicketOrderCart ticketOrderCart = this.ticketOrderCarts.get(0);
        Ticket ticket = ticketOrderCart.ticket;
        return ticket != null ?ticket.groupId: null;
    }
    /**
     * Looks up the first cart's ticket groupId in MemCache; "" when there are no carts, no ticket,
     * no groupId, no cached group or no group name.
     */
    public String getGroupName() {
        if(this.ticketOrderCarts == null || this.ticketOrderCarts.isEmpty())
            return "";
        TicketOrderCart ticketOrderCart = this.ticketOrderCarts.get(0);
        Ticket ticket = ticketOrderCart.ticket;
        String groupName = "";
        if (ticket == null) {
            return groupName;
        }
        if (ticket.groupId != null) {
            Group group = MemCache.getInstance(AndroidApp.getInstance()).getGroup(ticket.groupId);
            if(group != null && group.groupName != null)
                groupName = group.groupName;
        }

        return groupName;
    }

    /**
     * A null advanceType counts as not advance; the match against "CURRENT_ONLY" is
     * case-sensitive.
     */
    public boolean isAdvance() {
        return this.advanceType != null && !this.advanceType.equals("CURRENT_ONLY");
    }

    /**
     * Returns true at the first cart whose hasValidNumberType is true, and false when none is or
     * the list is empty.
     */
    public boolean hasPendingCart() {
        if(this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return false;

        for(TicketOrderCart cart: ticketOrderCarts) {
            if(cart.hasValidNumberType()) return true;
        }
        return false;
    }

    /**
     * Checks only the first cart's subscription.
     */
    public boolean hasSubscription() {
        if(this.ticketOrderCarts == null || this.ticketOrderCarts.size() <= 0) return false;

        TicketOrderCart cart = ticketOrderCarts.get(0);

        return cart.subscription != null;
    }

    public boolean isSpecialItemType() {
        return itemType == 3;
    }

    public boolean hasGameBundle() {
        return !TextUtils.isEmpty(gameBundleId);
    }

    /**
     * Only orders with itemType 0 can be bet orders, and then only when the first cart is flagged
     * as a bet.
     */
    public boolean isBetTicketOrder() {
        if (itemType == 0) {
            if(ticketOrderCarts != null && !ticketOrderCarts.isEmpty()) {
                return ticketOrderCarts.get(0).betTicket;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Case-sensitive match of this object's buyingFor field; null gives false.
     */
    public boolean isGift() {
        return this.buyingFor != null && this.buyingFor.equals("GIFT");
    }

    /**
     * True for "GIFT" or "GROUP" exactly; null gives false.
     */
    public boolean isGiftOrGroup() {
        return this.buyingFor != null && (this.buyingFor.equals("GIFT") || this.buyingFor.equals("GROUP"));
    }

    public boolean isGroup(){
        return this.buyingFor != null && this.buyingFor.equals("GROUP");
    }
}
