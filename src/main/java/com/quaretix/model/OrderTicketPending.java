/*
 * Keeps the user's pending ticket carts, stored through MidoSharedPreferences, and runs checks and
 * rewrites on them. Static methods get the stored object through loadPending, which never yields a
 * null list. They then group carts by game and by buyer type (ME, GIFT, GROUP) to find repeated or
 * duplicate numbers, prune or merge them, or match them against cached clusters of current draws,
 * and most of them write the result back with setUserOrderTicketPending. Instance methods work on
 * the tickets list of one loaded object: pricing, removal by game, numbers and pick time, bulk
 * flag and subscription updates, analytics, and conversion to Ticket arrays for a region. Apart
 * from removeCartsWithoutDraw and normalizeGameIds, instance edits are not stored until
 * saveToPreferences is called.
 */
package com.quaretix.model;

import android.content.Context;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Subscription;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.constant.AdvanceType;
import com.quaretix.constant.NumberType;
import com.quaretix.model.bundle.GameBundle;
import com.quaretix.model.subscription.CartSubscription;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.GameBundleProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.GameUtils;

import app.util.NumberUtils;
import app.util.OrderUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An instance is the whole pending cart as read from or written to MidoSharedPreferences; most
 * static helpers obtain their own instance through loadPending rather than taking one as an
 * argument.
 */
public class OrderTicketPending  {
    /**
     * Can be null when the stored object had no list or after clearPending; loadPending and
     * addUniqueDrawCarts replace null with an empty list, and the instance methods that read it
     * check for null or empty first.
     */
    public List<TicketOrderCart> tickets;

    /**
     * Buckets carts by gameId in a HashMap, so the order of games is unspecified while each bucket
     * keeps carts in list order; a null gameId simply becomes one more key.
     */
    private static Map<String, List<TicketOrderCart>> groupTicketsByGame(List<TicketOrderCart> allTickets) {
        Map<String, List<TicketOrderCart>> map = new HashMap<>();
        for (TicketOrderCart ticketOrderCart : allTickets) {
            List<TicketOrderCart> gameTickets = map.get(ticketOrderCart.gameId);
            if (gameTickets == null) {
                gameTickets = new ArrayList<>();
            }
            gameTickets.add(ticketOrderCart);
            // When the bucket already existed this put stores the same list object again, so the
            // map always holds the list that was just appended to.
            map.put(ticketOrderCart.gameId, gameTickets);
        }
        return map;
    }

    /**
     * True when a stored hand-picked cart of the same game has a numbers string identical to the
     * given cart's; nothing is trimmed, so "1 2 3" and "1 2 3 " differ. Only the stored cart's
     * number type is tested, so a quick-pick argument can still match a stored hand pick.
     */
    public static boolean isDuplicateInPending(TicketOrderCart cart) {
        OrderTicketPending carts = loadPending();
        // Every match is collected, but only whether the list is non-empty is returned.
        List<TicketOrderCart> duplicateCarts = new ArrayList<>();
        for (TicketOrderCart pendingCart : carts.tickets) {
            if (pendingCart.gameId.equals(cart.gameId)
                    && !NumberType.isQuickPick(pendingCart.ticket.numberType)
                    && pendingCart.ticket.numbers.equals(cart.ticket.numbers)) {
                duplicateCarts.add(pendingCart);
            }
        }
        return duplicateCarts.size() > 0;
    }

    /**
     * Runs the cluster check for one cart: clusters of current draws for its game and group are
     * looked up, and the result is true when some cluster holds a ticket with the same numbers
     * that isCartInCluster accepts. A cart with no game id, a draw not cached as current or
     * current-pending, or a quick-pick type never matches, because one of these steps drops it.
     */
    public static boolean hasMatchingCluster(TicketOrderCart cart) {
        List<String> gameIds = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        if (!TextUtils.isEmpty(cart.gameId)) {
            gameIds.add(cart.gameId);
        }
        Ticket ticket = cart.ticket;
        // A missing ticket or blank group id leaves groupIds empty, so group-type clusters are
        // excluded by findCurrentClusters while clusters of other types can still match.
        if (ticket != null && !TextUtils.isEmpty(ticket.groupId)) {
            groupIds.add(cart.ticket.groupId);
        }
        Map<String, List<Cluster>> clusterMap = OrderTicketPending.findCurrentClusters(gameIds, groupIds);

        if (clusterMap.size() > 0) {
            List<TicketOrderCart> cartList = new ArrayList<>();
            cartList.add(cart);
            // Wrapping the cart in a one-element list reuses the multi-cart grouping, which also
            // removes the cart unless its draw is in MemCache and is current or current-pending.
            Map<String, List<TicketOrderCart>> gameCartMap = OrderTicketPending.groupCurrentTicketsByGame(cartList);
            if (gameCartMap.size() > 0) {
                boolean matched = false;
                Map<String, List<TicketOrderCart>> finalGameCartsMap = new HashMap<>();
                for (String gameId : gameCartMap.keySet()) {
                    List<TicketOrderCart> gameCarts = gameCartMap.get(gameId);
                    if (gameCarts != null && gameCarts.size() > 0) {
                        List<Cluster> clusterList = clusterMap.get(gameId);
                        if (clusterList != null && clusterList.size() > 0) {
                            for (Cluster cluster : clusterList) {
                                // finalGameCartsMap only records that some cluster matched; an
                                // empty result is never put, so a later non-matching cluster
                                // cannot erase an earlier match.
                                List<TicketOrderCart> carts = filterCartsForCluster(gameCarts, cluster);
                                if (carts.size() > 0) {
                                    finalGameCartsMap.put(gameId, carts);
                                }
                            }
                        }
                    }
                }
                if(finalGameCartsMap.size() > 0){
                    matched = true;
                }
                return matched;
            }
        }
        return false;
    }

    /**
     * Returns stored hand-picked carts whose first five numbers contain a repeat, checked per game
     * and per buyer type. Carts whose buyingFor is not ME, GIFT or GROUP are never examined.
     * Results follow the HashMap order of games, and within a game the ME, then GIFT, then GROUP
     * findings.
     */
    public static List<TicketOrderCart> getRepeatedNumberTickets() {
        OrderTicketPending carts = loadPending();
        List<TicketOrderCart> pendingCarts = new ArrayList<>();
        Map<String, List<TicketOrderCart>> gameCartsMap = OrderTicketPending.groupTicketsByGame(carts.tickets);
        for (String gameId : gameCartsMap.keySet()) {
            List<TicketOrderCart> gameCartList = gameCartsMap.get(gameId);
            if (gameCartList != null && gameCartList.size() > 0) {
                List<TicketOrderCart> meCarts = new ArrayList<>();
                List<TicketOrderCart> giftCarts = new ArrayList<>();
                List<TicketOrderCart> groupCarts = new ArrayList<>();
                for (TicketOrderCart ticketOrderCart : gameCartList) {
                    switch (ticketOrderCart.buyingFor) {
                        case "ME":
                            meCarts.add(ticketOrderCart);
                            break;
                        case "GIFT":
                            giftCarts.add(ticketOrderCart);
                            break;
                        case "GROUP":
                            groupCarts.add(ticketOrderCart);
                            break;
                    }
                }
                pendingCarts.addAll(OrderTicketPending.findRepeatedNumbersSelf(meCarts));
                pendingCarts.addAll(OrderTicketPending.findRepeatedNumbersSelf(giftCarts));
                pendingCarts.addAll(OrderTicketPending.findRepeatedNumbersGroup(groupCarts));
            }
        }
        return pendingCarts;
    }

    /**
     * Flags a hand-picked cart when one of the first five space-separated tokens of its trimmed
     * numbers appears twice; later tokens are ignored and carts with fewer than five tokens are
     * never flagged. Example: "7 14 7 22 35 9" stops at the second 7 and is flagged, while "7 14
     * 21 28 35 7" is not, since that second 7 is the sixth token.
     */
    private static List<TicketOrderCart> findRepeatedNumbersSelf(List<TicketOrderCart> meCarts) {
        List<TicketOrderCart> repeatedNumberTickets = new ArrayList<>();
        if(meCarts.size() > 0){
            for(TicketOrderCart meCart : meCarts){
                if(!NumberType.isQuickPick(meCart.ticket.numberType)){
                    String numbers = meCart.ticket.numbers.trim();
                    String[] standardNumbers = numbers.split(" ");
                    if(standardNumbers.length >= 5){
                        Set<String> standardSet = new HashSet<>();
                        for(int y = 0; y < 5; y++){
                            String standard = standardNumbers[y];
                            if(standardSet.contains(standard)){
                                repeatedNumberTickets.add(meCart);
                                // Leaving the loop at the first repeat adds each cart at most
                                // once.
                                break;
                            }
                            standardSet.add(standard);
                        }
                    }
                }
            }
        }
        return repeatedNumberTickets;
    }

    /**
     * Applies the same first-five-token check as findRepeatedNumbersSelf to group carts; the group
     * id plays no part, so each cart is judged on its own numbers.
     */
    private static List<TicketOrderCart> findRepeatedNumbersGroup(List<TicketOrderCart> groupCarts) {
        List<TicketOrderCart> repeatedNumberTickets = new ArrayList<>();
        if(groupCarts.size() > 0){
            for(TicketOrderCart meCart : groupCarts){
                if(!NumberType.isQuickPick(meCart.ticket.numberType)){
                    String numbers = meCart.ticket.numbers.trim();
                    String[] standardNumbers = numbers.split(" ");
                    if(standardNumbers.length >= 5){
                        Set<String> standardSet = new HashSet<>();
                        for(int y = 0; y < 5; y++){
                            String standard = standardNumbers[y];
                            if(standardSet.contains(standard)){
                                repeatedNumberTickets.add(meCart);
                                break;
                            }
                            standardSet.add(standard);
                        }
                    }
                }
            }
        }
        return repeatedNumberTickets;
    }

    /**
     * Reports carts whose hand-picked numbers exactly repeat an earlier cart of the same game and
     * buyer type. The first cart with given numbers is not reported and every later one is, so
     * three identical carts produce two entries.
     */
    public static List<TicketOrderCart> getExactDuplicateTickets(){
        OrderTicketPending carts = loadPending();
        List<TicketOrderCart> duplicateTickets = new ArrayList<>();
        Map<String, List<TicketOrderCart>> gameCartsMap = OrderTicketPending.groupTicketsByGame(carts.tickets);
        for (String gameId : gameCartsMap.keySet()) {
            List<TicketOrderCart> gameCartList = gameCartsMap.get(gameId);
            if (gameCartList != null && gameCartList.size() > 0) {
                List<TicketOrderCart> meCarts = new ArrayList<>();
                List<TicketOrderCart> giftCarts = new ArrayList<>();
                List<TicketOrderCart> groupCarts = new ArrayList<>();
                for (TicketOrderCart ticketOrderCart : gameCartList) {
                    switch (ticketOrderCart.buyingFor) {
                        case "ME":
                            meCarts.add(ticketOrderCart);
                            break;
                        case "GIFT":
                            giftCarts.add(ticketOrderCart);
                            break;
                        case "GROUP":
                            groupCarts.add(ticketOrderCart);
                            break;
                    }
                }
                duplicateTickets.addAll(OrderTicketPending.findExactDuplicatesSelf(meCarts));
                duplicateTickets.addAll(OrderTicketPending.findExactDuplicatesSelf(giftCarts));
                duplicateTickets.addAll(OrderTicketPending.findExactDuplicatesGroup(groupCarts));
            }
        }
        return duplicateTickets;
    }

    /**
     * Keys are the trimmed numbers, so "3 8 15" and " 3 8 15 " count as the same pick; quick-pick
     * carts are neither keys nor reported.
     */
    private static List<TicketOrderCart> findExactDuplicatesSelf(List<TicketOrderCart> meCarts){
        List<TicketOrderCart> duplicateCarts = new ArrayList<>();
        if(meCarts.size() > 0){
            Map<String, TicketOrderCart> numbersCartMap = new HashMap<>();
            for(TicketOrderCart meCart : meCarts){
                if(!NumberType.isQuickPick(meCart.ticket.numberType)){
                    String numbers = meCart.ticket.numbers.trim();
                    TicketOrderCart orderCart = numbersCartMap.get(numbers);
                    if(orderCart == null){
                        numbersCartMap.put(numbers, meCart);
                    } else {
                        duplicateCarts.add(meCart);
                    }
                }
            }
        }
        return duplicateCarts;
    }

    private static List<TicketOrderCart> findExactDuplicatesGroup(List<TicketOrderCart> groupCarts){
        List<TicketOrderCart> duplicateCarts = new ArrayList<>();
        if(groupCarts.size() > 0){
            Map<String, TicketOrderCart> numbersCartMap = new HashMap<>();
            for(TicketOrderCart meCart : groupCarts){
                if(!NumberType.isQuickPick(meCart.ticket.numberType)){
                    // Prefixing the group id keeps identical numbers in different groups apart:
                    // g1::3 8 15 and g2::3 8 15 are both first occurrences, while a second g1::3 8
                    // 15 is reported.
                    String numbers = meCart.ticket.groupId + "::" + meCart.ticket.numbers.trim();
                    TicketOrderCart orderCart = numbersCartMap.get(numbers);
                    if(orderCart == null){
                        numbersCartMap.put(numbers, meCart);
                    } else {
                        duplicateCarts.add(meCart);
                    }
                }
            }
        }
        return duplicateCarts;
    }

    /**
     * Builds, per game, the stored carts that match any cluster of a current draw. Game and group
     * ids are gathered without repeats for the cluster lookup. The result is an empty map when
     * nothing is stored, no cluster qualifies or no cart sits on a current draw, and a game
     * appears only when at least one of its carts matched.
     */
    public static Map<String, List<TicketOrderCart>> getMatchingTicketsByGame(){
        List<String> gameIds = new ArrayList<>();
        List<String> groupIds = new ArrayList<>();
        OrderTicketPending carts = loadPending();

        if(carts.tickets.size() > 0){
            for(TicketOrderCart cart : carts.tickets){
                String gameId = cart.gameId;
                if(!TextUtils.isEmpty(gameId)){
                    if(!gameIds.contains(gameId)){
                        gameIds.add(gameId);
                    }
                }
                Ticket ticket = cart.ticket;
                if (ticket != null) {
                    String groupId = ticket.groupId;
                    if(!TextUtils.isEmpty(groupId)){
                        if(!groupIds.contains(groupId)){
                            groupIds.add(groupId);
                        }
                    }
                }
            }

            Map<String, List<Cluster>> clusterMap = OrderTicketPending.findCurrentClusters(gameIds, groupIds);
            if (clusterMap.size() > 0) {
                Map<String, List<TicketOrderCart>> gameTickets = OrderTicketPending.groupCurrentTicketsByGame(carts.tickets);
                if (gameTickets.size() > 0) {
                    Map<String, List<TicketOrderCart>> finalTickets = new HashMap<>();
                    for (String gameId : gameTickets.keySet()) {
                        List<TicketOrderCart> ticketList = gameTickets.get(gameId);
                        if(ticketList != null && ticketList.size() > 0){
                            List<Cluster> clusterList = clusterMap.get(gameId);
                            if (clusterList != null && clusterList.size() > 0) {
                                List<TicketOrderCart> matchedTickets = new ArrayList<>();
                                for(Cluster cluster : clusterList){
                                    List<TicketOrderCart> tickets = filterCartsForCluster(ticketList, cluster);
                                    for (TicketOrderCart t : tickets) {
                                        // A cart matched by several clusters of the same game is
                                        // added once; contains compares with
                                        // TicketOrderCart.equals.
                                        if (!matchedTickets.contains(t)) {
                                            matchedTickets.add(t);
                                        }
                                    }
                                }
                                if(matchedTickets.size() > 0){
                                    finalTickets.put(gameId, matchedTickets);
                                }
                            }
                        }
                    }
                    return finalTickets;
                }
            }
        }
        return new HashMap<>();
    }

    /**
     * Returns the stored carts whose ticket carries a non-blank group id, whatever their buyingFor
     * value; an empty list when nothing is stored.
     */
    public static List<TicketOrderCart> getGroupTickets() {
        OrderTicketPending pendingOrder = OrderTicketPending.loadPending();
        if(pendingOrder.tickets.size() > 0){
            List<TicketOrderCart> tickets = new ArrayList<>();
            for(TicketOrderCart cart : pendingOrder.tickets){
                if(cart.ticket != null && !TextUtils.isEmpty(cart.ticket.groupId)){
                    tickets.add(cart);
                }
            }
            return tickets;
        }
        return new ArrayList<>();
    }

    /**
     * Same first-five-token repeat test as findRepeatedNumbersSelf, but null-safe and without
     * trimming, so a leading space adds an empty first token to the five. Example: " 4 9 4 1 2 6"
     * splits into "", "4", "9", "4", "1" and returns true at the second 4.
     */
    private static boolean hasRepeatedNumber(TicketOrderCart cart) {
        Ticket ticket = cart.ticket;
        if (ticket == null || ticket.numbers == null) return false;
        String[] nums = ticket.numbers.split(" ");
        if (nums.length < 5) return false;
        Set<String> std = new HashSet<>();
        for (int y = 0; y < 5; y++) {
            String n = nums[y];
            if (std.contains(n)) return true;
            std.add(n);
        }
        return false;
    }

    /**
     * Orders by advanceType string in reverse natural order. With the values used in this class,
     * CURRENT_ONLY sorts before every CURRENT_AND_NEXTn because 'O' follows 'A', and
     * CURRENT_AND_NEXT9 sorts before CURRENT_AND_NEXT1.
     */
    private static int compareByAdvanceDesc(TicketOrderCart a, TicketOrderCart b) {
        return -a.advanceType.compareTo(b.advanceType);
    }

    /**
     * Same ordering as compareByAdvanceDesc; this one is used by the group pruning path.
     */
    private static int compareByAdvanceDescending(TicketOrderCart a, TicketOrderCart b) {
        return -a.advanceType.compareTo(b.advanceType);
    }

    /**
     * Decides whether a cart whose numbers equal a cluster ticket belongs to that cluster. Group
     * clusters need the cart's game to equal the ticket's draw game and the same group id. Gift
     * clusters depend on gift state and buyer. A ME-type cluster rejects gift carts, and every
     * other case accepts.
     */
    private static boolean isCartInCluster(TicketOrderCart cart, Ticket ticket, Cluster cluster) {
        try {
            if (cluster.isTypeGroup()) {
                if (cart.gameId.equals(ticket.draw.gameId) && cart.ticket.groupId != null
                        && cart.ticket.groupId.equals(cluster.groupId)) {
                    return true;
                }
                return false;
            } else if (cluster.isTypeGift()) {
                // While a gift is pending or sent, only a gift cart whose sender is the current
                // user belongs and a ME cart does not; once accepted, a ME cart belongs and a gift
                // cart does not. Carts that are neither, and gift clusters in neither state, reach
                // the check below, which rejects gift carts and accepts the rest.
                if (cluster.isGiftPendingOrSent()) {
                    if (cart.isGift()) {
                        if (AndroidApp.userId.equals(cluster.giftSenderId())) {
                            return true;
                        }
                        return false;
                    } else if (cart.isForMe()) {
                        return false;
                    }
                } else if (cluster.isGiftAccepted()) {
                    if (cart.isGift()) {
                        return false;
                    } else if (cart.isForMe()) {
                        return true;
                    }
                }
                if (cart.isGift()) {
                    return false;
                }
                return true;
            } else if (cluster.isTypeMe() && cart.isGift()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Always returns a non-null instance with a non-null tickets list, so callers can iterate
     * directly; the filled-in defaults are not written back here.
     */
    public static OrderTicketPending loadPending() {
        OrderTicketPending carts = MidoSharedPreferences.getUserOrderTicketPending(AndroidApp.getContext());
        if (carts == null) {
            carts = new OrderTicketPending();
        }
        if (carts.tickets == null) {
            carts.tickets = new ArrayList<>();
        }
        return carts;
    }

    /**
     * Drops every stored cart whose gameId is in gameIds and stores only when something was
     * removed; removing through the iterator avoids ConcurrentModificationException inside the
     * loop.
     */
    public static void removeGames(List<String> gameIds) {
        OrderTicketPending carts = loadPending();
        if (!carts.tickets.isEmpty()) {
            boolean changed = false;
            Iterator<TicketOrderCart> iter = carts.tickets.iterator();
            while (iter.hasNext()) {
                TicketOrderCart cart = iter.next();
                if (gameIds.contains(cart.gameId)) {
                    iter.remove();
                    changed = true;
                }
            }
            if (changed) {
                carts.saveToPreferences();
            }
        }
    }

    /**
     * Clears the bet flag of stored bet carts: on every such cart when addToGame is false, and
     * only on carts of the listed games when it is true. Stores only if a flag changed.
     */
    public static void resetBetTicketsForGames(List<String> gameIds, boolean addToGame) {
        OrderTicketPending carts = loadPending();
        if (!carts.tickets.isEmpty()) {
            boolean changed = false;
            for (TicketOrderCart cart : carts.tickets) {
                if (cart.betTicket) {
                    if (gameIds.contains(cart.gameId) || !addToGame) {
                        cart.setBetTicket(false);
                        changed = true;
                    }
                }
            }
            if (changed) {
                carts.saveToPreferences();
            }
        }
    }

    /**
     * With addToGame true nothing changes; with false every stored bet cart is reset, the same
     * result as resetBetTicketsForGames with addToGame false.
     */
    public static void resetBetTickets(boolean addToGame) {
        OrderTicketPending carts = loadPending();
        if (!carts.tickets.isEmpty()) {
            boolean changed = false;
            for (TicketOrderCart cart : carts.tickets) {
                if (cart.betTicket) {
                    if (!addToGame) {
                        cart.setBetTicket(false);
                        changed = true;
                    }
                }
            }
            if (changed) {
                carts.saveToPreferences();
            }
        }
    }

    /**
     * Reads the stored object directly instead of through loadPending, so when nothing is stored
     * nothing is written. Otherwise the stored object is saved with its tickets list set to null,
     * and a later loadPending supplies an empty list.
     */
    public static void clearPending() {
        OrderTicketPending carts = MidoSharedPreferences.getUserOrderTicketPending(AndroidApp.getContext());
        if (carts != null) {
            if (carts.tickets != null) {
                // clear empties the list object itself, so any other reference to this same list
                // also sees it empty.
                carts.tickets.clear();
                carts.tickets = null;
            }
            MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getContext(), carts);
        }
    }

    /**
     * Calls resetBetTicket on each stored cart and stores the result; with no stored carts nothing
     * is written.
     */
    public static void updateAllCarts() {
        OrderTicketPending carts = loadPending();
        if (carts.tickets.size() > 0) {
            for (TicketOrderCart cart : carts.tickets) {
                cart.resetBetTicket();
            }
            MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getContext(), carts);
        }
    }

    /**
     * Keeps hand-picked carts whose raw numbers string equals the numbers of some cluster ticket
     * that isCartInCluster accepts. The first accepting ticket ends the inner loop, so each cart
     * appears at most once; a null cluster or null content gives an empty list.
     */
    private static List<TicketOrderCart> filterCartsForCluster(List<TicketOrderCart> carts,
            Cluster cluster) {
        List<TicketOrderCart> filtered = new ArrayList<>();
        if (cluster != null && cluster.content != null) {
            for (TicketOrderCart cart : carts) {
                if (!NumberType.isQuickPick(cart.ticket.numberType)) {
                    String numberStr = cart.ticket.numbers;
                    for (Ticket ticket : cluster.content) {
                        if (numberStr.equals(ticket.numbers) && isCartInCluster(cart, ticket, cluster)) {
                            filtered.add(cart);
                            break;
                        }
                    }
                }
            }
        }
        return filtered;
    }

    /**
     * Reduces one game's ME or GIFT carts when any hand pick repeats a number among its first five
     * tokens. The result then holds only non-repeating hand picks, one per numbers string with the
     * last one seen kept; the repeated carts and quick picks are left out. When no cart repeats,
     * the input list is returned unchanged, quick picks included.
     */
    private static List<TicketOrderCart> pruneDuplicateSelfCarts(List<TicketOrderCart> carts) {
        if (carts.size() > 0) {
            List<TicketOrderCart> repeated = new ArrayList<>();
            Map<String, TicketOrderCart> nonRepeatMap = new HashMap<>();
            // Set by any hand-picked cart in the list with a CURRENT_AND_NEXT1 to
            // CURRENT_AND_NEXT9 advance, not only by the repeated ones.
            boolean hasCurrentAdvance = false;
            for (TicketOrderCart cart : carts) {
                if (!NumberType.isQuickPick(cart.ticket.numberType)) {
                    if (hasRepeatedNumber(cart)) {
                        repeated.add(cart);
                    } else {
                        nonRepeatMap.put(cart.ticket.numbers, cart);
                    }
                    switch (cart.advanceType) {
                        case "CURRENT_AND_NEXT1":
                        case "CURRENT_AND_NEXT2":
                        case "CURRENT_AND_NEXT3":
                        case "CURRENT_AND_NEXT4":
                        case "CURRENT_AND_NEXT5":
                        case "CURRENT_AND_NEXT6":
                        case "CURRENT_AND_NEXT7":
                        case "CURRENT_AND_NEXT8":
                        case "CURRENT_AND_NEXT9":
                            hasCurrentAdvance = true;
                            break;
                        default:
                            break;
                    }
                }
            }
            if (repeated.size() > 0) {
                // After the descending sort CURRENT_ONLY carts come first, so the loop below skips
                // them to take the first multi-draw repeated cart; if every repeated cart is
                // CURRENT_ONLY, nothing is selected. Without any multi-draw cart in the list, the
                // first sorted cart is taken.
                Collections.sort(repeated,
                        (a, b) -> OrderTicketPending.compareByAdvanceDesc(a, b));
                TicketOrderCart selected = null;
                List<TicketOrderCart> prunedList = new ArrayList<>(nonRepeatMap.values());
                if (hasCurrentAdvance) {
                    for (TicketOrderCart repeatedCart : repeated) {
                        if (!repeatedCart.advanceType.equals("CURRENT_ONLY")) {
                            selected = repeatedCart;
                            break;
                        }
                    }
                } else {
                    selected = repeated.get(0);
                }
                // A non-repeating cart with the same numbers as the selected cart is dropped; the
                // selected cart itself is not added. The break right after remove avoids
                // ConcurrentModificationException from the for-each iterator.
                if (selected != null) {
                    for (TicketOrderCart nonRepeat : prunedList) {
                        if (nonRepeat.ticket.numbers.equals(selected.ticket.numbers)) {
                            prunedList.remove(nonRepeat);
                            break;
                        }
                    }
                }
                return prunedList;
            }
            return carts;
        }
        return carts;
    }

    /**
     * Rebuilds the stored list game by game, passing ME and GIFT carts to pruneDuplicateSelfCarts
     * and GROUP carts to pruneDuplicateGroupCarts, then stores it. Carts whose buyingFor is none
     * of the three are not carried over, and the new order follows the HashMap iteration over
     * games.
     */
    public static void pruneAllPending() {
        OrderTicketPending carts = loadPending();
        List<TicketOrderCart> prunedTickets = new ArrayList<>();
        Map<String, List<TicketOrderCart>> gameCartsMap = groupTicketsByGame(carts.tickets);
        for (String gameId : gameCartsMap.keySet()) {
            List<TicketOrderCart> gameCartList = gameCartsMap.get(gameId);
            if (gameCartList != null && gameCartList.size() > 0) {
                List<TicketOrderCart> meCarts = new ArrayList<>();
                List<TicketOrderCart> giftCarts = new ArrayList<>();
                List<TicketOrderCart> groupCarts = new ArrayList<>();
                for (TicketOrderCart ticketOrderCart : gameCartList) {
                    switch (ticketOrderCart.buyingFor) {
                        case "ME":
                            meCarts.add(ticketOrderCart);
                            break;
                        case "GIFT":
                            giftCarts.add(ticketOrderCart);
                            break;
                        case "GROUP":
                            groupCarts.add(ticketOrderCart);
                            break;
                    }
                }
                List<TicketOrderCart> prunedSelf = pruneDuplicateSelfCarts(meCarts);
                prunedTickets.addAll(prunedSelf);
                List<TicketOrderCart> prunedGift = pruneDuplicateSelfCarts(giftCarts);
                prunedTickets.addAll(prunedGift);
                List<TicketOrderCart> prunedGroup = pruneDuplicateGroupCarts(groupCarts);
                prunedTickets.addAll(prunedGroup);
            }
        }
        carts.tickets = prunedTickets;
        MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getContext(), carts);
    }

    /**
     * Same pruning as pruneDuplicateSelfCarts for group carts; unique carts are keyed by numbers
     * only, without the group id, so carts of two groups with the same numbers keep a single
     * entry.
     */
    private static List<TicketOrderCart> pruneDuplicateGroupCarts(List<TicketOrderCart> carts){
        if(carts.size() > 0){
            List<TicketOrderCart> repeatedCarts = new ArrayList<>();
            Map<String, TicketOrderCart> uniqueCarts = new HashMap<>();
            boolean currCart = false;
            for(TicketOrderCart cart : carts){
                if(!NumberType.isQuickPick(cart.ticket.numberType)){
                    if(OrderTicketPending.hasRepeatedNumber(cart)){
                        repeatedCarts.add(cart);

                    } else {
                        uniqueCarts.put(cart.ticket.numbers, cart);
                    }
                    switch (cart.advanceType) {
                        case "CURRENT_AND_NEXT1":
                        case "CURRENT_AND_NEXT2":
                        case "CURRENT_AND_NEXT3":
                        case "CURRENT_AND_NEXT4":
                        case "CURRENT_AND_NEXT5":
                        case "CURRENT_AND_NEXT6":
                        case "CURRENT_AND_NEXT7":
                        case "CURRENT_AND_NEXT8":
                        case "CURRENT_AND_NEXT9":
                            currCart = true;
                            break;
                        default:
                            break;
                    }
                }
            }
            if(repeatedCarts.size() > 0){
                Collections.sort(repeatedCarts,
                        (a, b) -> OrderTicketPending.compareByAdvanceDescending(a, b));
                TicketOrderCart threePanelCart = null;
                List<TicketOrderCart> newCarts = new ArrayList<>(uniqueCarts.values());
                if(currCart){
                    for(TicketOrderCart cart : repeatedCarts){
                        if(!cart.advanceType.equals("CURRENT_ONLY")){
                            threePanelCart = cart;
                            break;
                        }
                    }

                } else {
                    threePanelCart = repeatedCarts.get(0);
                }
                if(threePanelCart != null){
                    for(TicketOrderCart cart : newCarts){
                        if(cart.ticket.numbers.equals(threePanelCart.ticket.numbers)){
                            newCarts.remove(cart);
                            break;
                        }
                    }
                }

                return newCarts;
            }
        }
        return carts;
    }

    /**
     * Collapses exact duplicates within one game's ME or GIFT carts. The first cart per raw
     * numbers string is kept; when later duplicates exist, one of them is chosen and takes the
     * place of the kept cart with its numbers. Quick picks are left out when duplicates exist, and
     * with no duplicates the input is returned unchanged.
     */
    private static List<TicketOrderCart> mergeDuplicateCarts(List<TicketOrderCart> carts) {
        if (carts.size() > 0) {
            Map<String, TicketOrderCart> uniqueCarts = new HashMap<>();
            List<TicketOrderCart> duplicateCarts = new ArrayList<>();
            boolean currentAndNext = false;
            for (TicketOrderCart cart : carts) {
                if (!NumberType.isQuickPick(cart.ticket.numberType)) {
                    TicketOrderCart cartAdded = uniqueCarts.get(cart.ticket.numbers);
                    if (cartAdded == null) {
                        uniqueCarts.put(cart.ticket.numbers, cart);
                    } else {
                        duplicateCarts.add(cart);
                    }
                    // Records whether any hand-picked cart in the list, duplicate or not, has a
                    // multi-draw CURRENT_AND_NEXTn advance.
                    switch (cart.advanceType) {
                        case "CURRENT_AND_NEXT1":
                        case "CURRENT_AND_NEXT2":
                        case "CURRENT_AND_NEXT3":
                        case "CURRENT_AND_NEXT4":
                        case "CURRENT_AND_NEXT5":
                        case "CURRENT_AND_NEXT6":
                        case "CURRENT_AND_NEXT7":
                        case "CURRENT_AND_NEXT8":
                        case "CURRENT_AND_NEXT9":
                            currentAndNext = true;
                            break;
                        default:
                            break;
                    }
                }
            }
            if (duplicateCarts.size() > 0) {
                Collections.sort(duplicateCarts, new Comparator<TicketOrderCart>() {
                    @Override
                    public int compare(TicketOrderCart a, TicketOrderCart b) {
                        return -a.advanceType.compareTo(b.advanceType);
                    }
                });
                // Example: A "1 2 3" CURRENT_ONLY, then B "1 2 3" CURRENT_AND_NEXT2. A is kept, B
                // is the duplicate, B is multi-draw so it is chosen, A is removed and B added.
                // Only the chosen duplicate's numbers are swapped, so duplicates of other numbers
                // in the same call stay as first seen; when every duplicate is CURRENT_ONLY but
                // some cart is multi-draw, nothing is swapped.
                TicketOrderCart ticketOrderCart = null;
                List<TicketOrderCart> newList = new ArrayList<>(uniqueCarts.values());
                if (currentAndNext) {
                    for (TicketOrderCart dupeCart : duplicateCarts) {
                        if (!dupeCart.advanceType.equals("CURRENT_ONLY")) {
                            ticketOrderCart = dupeCart;
                            break;
                        }
                    }
                } else {
                    ticketOrderCart = duplicateCarts.get(0);
                }
                if (ticketOrderCart != null) {
                    for (TicketOrderCart unique : newList) {
                        if (unique.ticket.numbers.equals(ticketOrderCart.ticket.numbers)) {
                            // Leaving the loop right after remove keeps the for-each iterator from
                            // throwing ConcurrentModificationException.
                            newList.remove(unique);
                            break;
                        }
                    }
                    newList.add(ticketOrderCart);
                }
                return newList;
            }
            return carts;
        }
        return carts;
    }

    /**
     * Like pruneAllPending but merging instead of pruning: ME and GIFT carts go through
     * mergeDuplicateCarts and GROUP carts through mergeGroupDuplicateCarts. Carts with any other
     * buyingFor are dropped, and the result replaces and stores the list.
     */
    public static void dedupeAllPending() {
        OrderTicketPending carts = loadPending();
        List<TicketOrderCart> prunedTickets = new ArrayList<>();
        Map<String, List<TicketOrderCart>> gameCartsMap = groupTicketsByGame(carts.tickets);
        for (String gameId : gameCartsMap.keySet()) {
            List<TicketOrderCart> gameCartList = gameCartsMap.get(gameId);
            if (gameCartList != null && gameCartList.size() > 0) {
                List<TicketOrderCart> meCarts = new ArrayList<>();
                List<TicketOrderCart> giftCarts = new ArrayList<>();
                List<TicketOrderCart> groupCarts = new ArrayList<>();
                for (TicketOrderCart ticketOrderCart : gameCartList) {
                    switch (ticketOrderCart.buyingFor) {
                        case "ME":
                            meCarts.add(ticketOrderCart);
                            break;
                        case "GIFT":
                            giftCarts.add(ticketOrderCart);
                            break;
                        case "GROUP":
                            groupCarts.add(ticketOrderCart);
                            break;
                    }
                }
                List<TicketOrderCart> prunedSelf = mergeDuplicateCarts(meCarts);
                prunedTickets.addAll(prunedSelf);
                List<TicketOrderCart> prunedGift = mergeDuplicateCarts(giftCarts);
                prunedTickets.addAll(prunedGift);
                List<TicketOrderCart> prunedGroup = mergeGroupDuplicateCarts(groupCarts);
                prunedTickets.addAll(prunedGroup);
            }
        }
        carts.tickets = prunedTickets;
        MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getContext(), carts);
    }

    /**
     * Same merge as mergeDuplicateCarts with groupId::trimmed numbers keys, so only carts of the
     * same group with the same numbers are treated as duplicates.
     */
    private static List<TicketOrderCart> mergeGroupDuplicateCarts(List<TicketOrderCart> carts){
        if (carts.size() > 0) {
            Map<String, TicketOrderCart> uniqueCarts = new HashMap<>();
            List<TicketOrderCart> duplicateCarts = new ArrayList<>();
            boolean currentAndNext = false;
            for (TicketOrderCart cart : carts) {
                if (!NumberType.isQuickPick(cart.ticket.numberType)) {
                    String key = cart.ticket.groupId + "::" + cart.ticket.numbers.trim();
                    TicketOrderCart cartAdded = uniqueCarts.get(key);
                    if (cartAdded == null) {
                        uniqueCarts.put(key, cart);
                    } else {
                        duplicateCarts.add(cart);
                    }
                    switch (cart.advanceType) {
                        case "CURRENT_AND_NEXT1":
                        case "CURRENT_AND_NEXT2":
                        case "CURRENT_AND_NEXT3":
                        case "CURRENT_AND_NEXT4":
                        case "CURRENT_AND_NEXT5":
                        case "CURRENT_AND_NEXT6":
                        case "CURRENT_AND_NEXT7":
                        case "CURRENT_AND_NEXT8":
                        case "CURRENT_AND_NEXT9":
                            currentAndNext = true;
                            break;
                        default:
                            break;
                    }
                }
            }
            if (duplicateCarts.size() > 0) {
                Collections.sort(duplicateCarts, new Comparator<TicketOrderCart>() {
                    @Override
                    public int compare(TicketOrderCart a, TicketOrderCart b) {
                        return -a.advanceType.compareTo(b.advanceType);
                    }
                });
                TicketOrderCart ticketOrderCart = null;
                List<TicketOrderCart> newList = new ArrayList<>(uniqueCarts.values());
                if (currentAndNext) {
                    for (TicketOrderCart dupeCart : duplicateCarts) {
                        if (!dupeCart.advanceType.equals("CURRENT_ONLY")) {
                            ticketOrderCart = dupeCart;
                            break;
                        }
                    }
                } else {
                    ticketOrderCart = duplicateCarts.get(0);
                }
                if (ticketOrderCart != null) {
                    for (TicketOrderCart unique : newList) {
                        // The key is rebuilt for each kept cart because the list holds only map
                        // values, not their keys.
                        if ((unique.ticket.groupId + "::" + unique.ticket.numbers.trim()).equals(ticketOrderCart.ticket.groupId + "::" + ticketOrderCart.ticket.numbers.trim())) {
                            newList.remove(unique);
                            break;
                        }
                    }
                    newList.add(ticketOrderCart);
                }
                return newList;
            }
            return carts;
        }
        return carts;
    }

    /**
     * For each game's list, removes the first stored cart matching each given cart on game,
     * numbers and pick time, then stores. Nothing is written when no carts are stored; a map
     * shaped like the result of getMatchingTicketsByGame fits this input.
     */
    public static void removeCartGroups(Map<String, List<TicketOrderCart>> gameTickets) {
        OrderTicketPending carts = loadPending();
        if (carts.tickets.size() > 0) {
            for (String gameId : gameTickets.keySet()) {
                List<TicketOrderCart> ticketList = gameTickets.get(gameId);
                if (ticketList != null && ticketList.size() > 0) {
                    carts.removeMatchingCarts(ticketList);
                }
            }
            MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getContext(), carts);
        }
    }

    /**
     * Stores the object even when no given cart matched anything.
     */
    public static void removePendingCarts(List<TicketOrderCart> carts) {
        OrderTicketPending pends = loadPending();
        pends.removeMatchingCarts(carts);
        MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getContext(), pends);
    }

    /**
     * Looks a bundle up by key in GameBundleProvider; getTotalAmount handles a null result by
     * pricing the carts one by one.
     */
    private GameBundle findGameBundle(String gameBundleId) {
        return GameBundleProvider.INSTANCE.findBundleByKey(gameBundleId);
    }

    // Clusters of current draws for the given games; group clusters only when their group is listed.
    private static Map<String, List<Cluster>> findCurrentClusters(List<String> gameIds, List<String> groupIds) {
        Map<String, List<Cluster>> clusterGroupMap = new HashMap<>();
        MemCache memCache = MemCache.getInstance(AndroidApp.getContext());
        // Loads every cluster from MemCache on each call, then filters them in memory.
        List<Cluster> clusters = memCache.loadAllClusters();
        if (clusters.size() > 0) {
            for (Cluster cluster : clusters) {
                // Each cluster is judged by its first ticket only; a cluster without one, or whose
                // ticket has no draw, is skipped.
                Ticket ticket = cluster.getFirstTicket();
                if (ticket != null && ticket.draw != null && ticket.draw.isCurrentOrCurrentPending() && gameIds.contains(ticket.draw.gameId)) {
                    boolean matched = false;
                    if (!cluster.isTypeGroup()) {
                        matched = true;
                    } else if (!TextUtils.isEmpty(cluster.groupId) && groupIds.contains(cluster.groupId)) {
                        matched = true;
                    }
                    if (matched) {
                        String gameId = ticket.draw.gameId;
                        List<Cluster> clusterMapList = clusterGroupMap.get(gameId);
                        if (clusterMapList == null) {
                            clusterMapList = new ArrayList<>();
                        }
                        clusterMapList.add(cluster);
                        clusterGroupMap.put(gameId, clusterMapList);
                    }
                }
            }
        }
        return clusterGroupMap;
    }

    // Carts whose draw is current or pending, grouped by game id.
    private static Map<String, List<TicketOrderCart>> groupCurrentTicketsByGame(List<TicketOrderCart> carts) {
        Map<String, List<TicketOrderCart>> tcMap = new HashMap<>();
        for (TicketOrderCart cart : carts) {
            // Carts without a ticket or drawId, or whose draw is not in MemCache, are left out
            // entirely rather than filed under some key.
            if (cart.ticket != null && cart.ticket.drawId != null) {
                Draw draw = MemCache.getInstance(AndroidApp.getContext()).getDraw(cart.ticket.drawId);
                if (draw != null && draw.isCurrentOrCurrentPending()) {
                    List<TicketOrderCart> ticketCartList = tcMap.get(cart.gameId);
                    if (ticketCartList == null) {
                        ticketCartList = new ArrayList<>();
                    }
                    ticketCartList.add(cart);
                    tcMap.put(cart.gameId, ticketCartList);
                }
            }
        }
        return tcMap;
    }

    /**
     * Identity used by the bulk update methods: game id, raw numbers and pick time joined with
     * "::", so game "7" with numbers "1 2 3" gives "7::1 2 3::" followed by the pick time.
     */
    private String cartKey(TicketOrderCart cart) {
        return cart.gameId + "::" + cart.ticket.numbers + "::" + cart.dateTimePick;
    }

    /**
     * A later cart with the same key replaces an earlier one, so the map can hold fewer entries
     * than tickets.
     */
    private Map<String, TicketOrderCart> cartsByKey() {
        Map<String, TicketOrderCart> tl = new HashMap<>();
        if (this.tickets != null && this.tickets.size() > 0) {
            for (TicketOrderCart cart : this.tickets) {
                String cartKey = cartKey(cart);
                tl.put(cartKey, cart);
            }
        }
        return tl;
    }

    /**
     * Returns the cart on the cached draw with the highest numeric gameDrawId; with draws "105"
     * and "107" it is a cart on the "107" draw. Carts whose draw is missing or has a non-numeric
     * id are skipped, ties keep the first draw seen, and only values above zero can win. The
     * second loop returns the first cart on the winning draw.
     */
    public static TicketOrderCart findLatestDrawCart(Context context,
            List<TicketOrderCart> betTickets) {
        String maxDrawId = "";
        int maxGameDrawId = 0;
        for (TicketOrderCart tc : betTickets) {
            Draw d = MemCache.getInstance(context).getDraw(tc.ticket.drawId);
            if (!(d == null || d.gameDrawId == null || !TextUtils.isDigitsOnly(d.gameDrawId))) {
                int gameDrawId = Integer.parseInt(d.gameDrawId);
                if (maxGameDrawId < gameDrawId) {
                    maxDrawId = d.drawId;
                    maxGameDrawId = gameDrawId;
                }
            }
        }
        for (TicketOrderCart tc2 : betTickets) {
            if (tc2.ticket.drawId.equals(maxDrawId)) {
                return tc2;
            }
        }
        return null;
    }

    /**
     * Price of one cart: ticket price times the count from parseAdvanceType, times the
     * subscription's draws when above zero, plus the bet price for the same count when the
     * ticket's own betTicket flag is set. Example: price 2.0, count 3, 4 draws, bet price 1.0
     * gives 2.0 × 12 + 1.0 × 12 = 36.0. An unknown game or a non-positive price gives 0.
     */
    private double calculateCartPrice(TicketOrderCart cart) {
        int ticketCount = AdvanceType.parseAdvanceType(cart.advanceType);
        Game game = GameUtils.getGameById(cart.gameId);
        double total = 0.0d;
        if (game == null || game.ticketPrice <= 0.0d) {
            return 0.0d;
        }
        int count = ticketCount;
        if (cart.subscription != null && cart.subscription.getNumberOfDraws() > 0) {
            count *= cart.subscription.getNumberOfDraws();
        }
        total = 0.0d + (game.ticketPrice * count);
        if (cart.ticket.betTicket) {
            total += game.betPrice * count;
        }
        return total;
    }

    /**
     * Sums calculateCartPrice over the list; an empty list totals 0.
     */
    private double calculateTotalPrice(List<TicketOrderCart> carts) {
        double total = 0.0d;
        for (TicketOrderCart cart : carts) {
            total += calculateCartPrice(cart);
        }
        return total;
    }

    /**
     * Returns null when the object holds no carts but an empty list when carts exist and none
     * match, so callers see both. A match needs the same game, the same raw numbers and a
     * dateTimePick equal by ==.
     */
    public List<TicketOrderCart> findMatchingCarts(String gameId, TicketAdvancePlay advancePlay) {
        List<TicketOrderCart> tl = this.tickets;
        if (tl == null || tl.size() <= 0) {
            return null;
        }
        List<TicketOrderCart> carts = new ArrayList<>();
        for (TicketOrderCart c : this.tickets) {
            if (c.gameId.equals(gameId)
                    && c.ticket.numbers.equals(advancePlay.ticket.numbers)
                    && c.dateTimePick == advancePlay.dateTimePick) {
                carts.add(c);
            }
        }
        return carts;
    }

    /**
     * Carts outside a bundle are priced one by one; bundled carts are grouped by gameBundleId and
     * each known bundle is charged once per distinct pick time. Example: three carts of one bundle
     * with pick times T1, T1, T2 count two times, so the bundle price is added twice; all at T1
     * count once. An unknown bundle id falls back to pricing its carts individually.
     */
    public double getTotalAmount() {
        List<TicketOrderCart> tl = this.tickets;
        double total = 0.0d;
        if (tl != null && tl.size() > 0) {
            Map<String, List<TicketOrderCart>> bundleMap = new HashMap<>();
            for (TicketOrderCart cart : this.tickets) {
                if (cart.hasGameBundle()) {
                    List<TicketOrderCart> bundleTickets = bundleMap.get(cart.gameBundleId);
                    if (bundleTickets == null) {
                        bundleTickets = new ArrayList<>();
                    }
                    bundleTickets.add(cart);
                    bundleMap.put(cart.gameBundleId, bundleTickets);
                } else {
                    total += calculateCartPrice(cart);
                }
            }
            if (!bundleMap.isEmpty()) {
                for (String bundleId : bundleMap.keySet()) {
                    GameBundle bundle = findGameBundle(bundleId);
                    List<TicketOrderCart> cartList = bundleMap.get(bundleId);
                    if (bundle == null) {
                        if (cartList != null) {
                            total += calculateTotalPrice(cartList);
                        }
                    } else {
                        int drawCount = 1;
                        if (cartList != null) {
                            // The map is used only as a set of distinct pick times; the stored
                            // values are never read.
                            Map<Object, Object> timeMap = new HashMap<>();
                            for (TicketOrderCart cart2 : cartList) {
                                if (!timeMap.containsKey(cart2.dateTimePick)) {
                                    timeMap.put(cart2.dateTimePick, cart2.dateTimePick);
                                }
                            }
                            if (timeMap.keySet().size() > 1) {
                                drawCount = timeMap.keySet().size();
                            }
                        }
                        total += bundle.getPrice() * drawCount;
                    }
                }
            }
        }
        return total;
    }

    public boolean isCartEmpty() {
        List<TicketOrderCart> tl = this.tickets;
        return tl == null || tl.size() == 0;
    }

    /**
     * Removes every cart with the same game, numbers and pick time, not just the first. When the
     * list ends up empty CartLocal.clearCart is called; nothing is stored here.
     */
    public void removeCart(TicketOrderCart ticketOrderCart) {
        List<TicketOrderCart> tl = this.tickets;
        if (tl != null && tl.size() > 0) {
            Iterator<TicketOrderCart> iter = this.tickets.iterator();
            while (iter.hasNext()) {
                TicketOrderCart c = iter.next();
                if (c.gameId.equals(ticketOrderCart.gameId)
                        && c.ticket.numbers.equals(ticketOrderCart.ticket.numbers)
                        && c.dateTimePick == ticketOrderCart.dateTimePick) {
                    iter.remove();
                }
            }
            if (this.tickets.size() == 0) {
                CartLocal.clearCart();
            }
        }
    }

    /**
     * For each given cart only the first stored match is removed, so passing one cart removes one
     * of two identical stored carts. Stopping right after remove keeps the index valid. Nothing is
     * stored, and CartLocal.clearCart runs when the list becomes empty.
     */
    public void removeMatchingCarts(List<TicketOrderCart> ticketOrderCarts) {
        List<TicketOrderCart> tl = this.tickets;
        if (tl != null && tl.size() > 0) {
            for (TicketOrderCart cart : ticketOrderCarts) {
                int i = 0;
                while (true) {
                    if (i >= this.tickets.size()) {
                        break;
                    }
                    TicketOrderCart c = this.tickets.get(i);
                    if (c.gameId.equals(cart.gameId) && c.ticket.numbers.equals(cart.ticket.numbers)
                            && c.dateTimePick == cart.dateTimePick) {
                        this.tickets.remove(i);
                        break;
                    }
                    i++;
                }
            }
            if (this.tickets.size() == 0) {
                CartLocal.clearCart();
            }
        }
    }

    /**
     * Behaves the same as removeMatchingCarts: at most one stored cart removed per given cart,
     * nothing stored, CartLocal.clearCart when emptied.
     */
    public void removeCartsMatching(List<TicketOrderCart> p) {
        List<TicketOrderCart> tl = this.tickets;
        if (tl != null && tl.size() > 0) {
            for (TicketOrderCart cart : p) {
                int i = 0;
                while (true) {
                    if (i >= this.tickets.size()) {
                        break;
                    }
                    TicketOrderCart c = this.tickets.get(i);
                    if (c.gameId.equals(cart.gameId) && c.ticket.numbers.equals(cart.ticket.numbers)
                            && c.dateTimePick == cart.dateTimePick) {
                        this.tickets.remove(i);
                        break;
                    }
                    i++;
                }
            }
            if (this.tickets.size() == 0) {
                CartLocal.clearCart();
            }
        }
    }

    /**
     * Drops carts whose ticket names a draw that DrawProvider cannot find; carts with no ticket or
     * no drawId are kept. Stores only when something was removed.
     */
    public void removeCartsWithoutDraw() {
        List<TicketOrderCart> tl = this.tickets;
        if (tl != null && !tl.isEmpty()) {
            boolean changed = false;
            Iterator<TicketOrderCart> iter = this.tickets.iterator();
            while (iter.hasNext()) {
                TicketOrderCart cart = iter.next();
                Ticket ticket = cart.ticket;
                if (ticket != null) {
                    String drawId = ticket.drawId;
                    if (!(drawId == null || DrawProvider.getDrawById(drawId) != null)) {
                        iter.remove();
                        changed = true;
                    }
                }
            }
            if (changed) {
                saveToPreferences();
            }
        }
    }

    public void saveToPreferences() {
        MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getContext(), this);
    }

    /**
     * One analytics entry per cart whose game is in MemCache; carts of uncached games are skipped.
     * GIFT and GROUP map to "gift" and "group" and any other value to "self"; the price is ticket
     * price × panel count, without bet price, and the multi-panel flag is set when the count
     * exceeds 1.
     */
    public ArrayList<TicketAnalytic> getTicketAnalytics() {
        ArrayList<TicketAnalytic> tickets = new ArrayList<>();
        List<TicketOrderCart> tl = this.tickets;
        if (!(tl == null || tl.size() <= 0 || this.tickets == null)) {
            for (TicketOrderCart cart : this.tickets) {
                Game game = MemCache.getInstance(AndroidApp.getContext()).getGame(cart.gameId);
                if (game != null) {
                    String buyingForPanel = "self";
                    String buyingFor = cart.buyingFor;
                    if (buyingFor.equals("GIFT")) {
                        buyingForPanel = "gift";
                    } else if (buyingFor.equals("GROUP")) {
                        buyingForPanel = "group";
                    }
                    int panelCount = AdvanceType.parseAdvanceType(cart.advanceType);
                    TicketAnalytic analytic = new TicketAnalytic(buyingForPanel,
                            cart.gameName,
                            panelCount,
                            game.ticketPrice * panelCount, panelCount > 1);
                    tickets.add(analytic);
                }
            }
        }
        return tickets;
    }

    /**
     * Appends the first given cart per draw id and skips later ones whose draw id was already seen
     * in this call; carts already in tickets are not consulted.
     */
    public void addUniqueDrawCarts(List<TicketOrderCart> carts) {
        if (this.tickets == null) {
            this.tickets = new ArrayList<>();
        }
        List<String> drawIds = new ArrayList<>();
        for (TicketOrderCart cart : carts) {
            if (!drawIds.contains(cart.ticket.drawId)) {
                drawIds.add(cart.ticket.drawId);
                this.tickets.add(cart);
            }
        }
    }

    /**
     * Serializes the whole object, tickets included, with the shared Gson from GsonFactory.
     */
    public String toJsonString() {
        return GsonFactory.getGson().toJson(this);
    }

    /**
     * Moves each cart whose game id converts to a different id onto that game's current draw. The
     * bet flag becomes false for old ids "1" and "2", true for "16" and "17", and is otherwise
     * kept. A cart is rewritten only when both the new game and its current draw are found;
     * otherwise it stays as it was.
     */
    public void normalizeGameIds() {
        List<TicketOrderCart> tl = this.tickets;
        if (tl != null && !tl.isEmpty()) {
            Map<String, Game> gameCache = new HashMap<>();
            for (TicketOrderCart cart : this.tickets) {
                String normalizedGameId = GameUtils.getConvertedGameId(cart.gameId);
                if (!(normalizedGameId == null || normalizedGameId.equals(cart.gameId))) {
                    boolean betTicket = cart.betTicket;
                    switch (cart.gameId) {
                        case "1":
                        case "2":
                            betTicket = false;
                            break;
                        case "16":
                        case "17":
                            betTicket = true;
                            break;
                        default:
                            break;
                    }
                    // gameCache receives a game only after a cart was rewritten, so a non-empty
                    // cache also means the list changed and must be stored below.
                    Game game = gameCache.get(normalizedGameId);
                    if (game == null) {
                        game = GameUtils.getGameById(normalizedGameId);
                    }
                    if (game != null) {
                        Draw draw = DrawProvider.getCurrentDraw(normalizedGameId);
                        if (draw != null) {
                            cart.gameId = normalizedGameId;
                            cart.gameName = game.gameName;
                            cart.gameDrawId = NumberUtils.parseIntSafe(draw.gameDrawId);
                            cart.betTicket = betTicket;
                            if (cart.ticket != null) {
                                cart.ticket.gameId = normalizedGameId;
                                cart.ticket.drawId = draw.drawId;
                                cart.ticket.betTicket = betTicket;
                            }
                            gameCache.put(normalizedGameId, game);
                        }
                    }
                }
            }
            if (!gameCache.isEmpty()) {
                saveToPreferences();
            }
        }
    }

    /**
     * For each pending cart, sets the advance type on the first stored cart with the same game,
     * numbers and pick time, on both the cart and its ticket. A blank advanceType argument or an
     * empty pending list does nothing; nothing is stored.
     */
    public void updateAdvanceTypes(String advanceType,
            List<TicketOrderCart> pendingAdvanceList) {
        if (!TextUtils.isEmpty(advanceType) && pendingAdvanceList != null && pendingAdvanceList.size() != 0) {
            List<TicketOrderCart> tl = this.tickets;
            if (tl != null && tl.size() > 0) {
                for (TicketOrderCart pCart : pendingAdvanceList) {
                    int i = 0;
                    while (true) {
                        if (i >= this.tickets.size()) {
                            break;
                        }
                        TicketOrderCart cart = this.tickets.get(i);
                        if (cart.gameId.equals(pCart.gameId) && cart.ticket.numbers.equals(pCart.ticket.numbers)) {
                            if (cart.dateTimePick == pCart.dateTimePick) {
                                cart.advanceType = pCart.advanceType;
                                cart.ticket.advanceType = pCart.advanceType;
                                break;
                            }
                        }
                        i++;
                    }
                }
            }
        }
    }

    /**
     * Copies each pending cart's subscription onto the stored cart with the same cartKey, then
     * rebuilds tickets from the map values. Stored carts sharing a key therefore shrink to the
     * last one, and order follows HashMap iteration. Nothing is stored.
     */
    public void updateSubscriptions(List<TicketOrderCart> pendingList) {
        if (pendingList != null && pendingList.size() != 0) {
            List<TicketOrderCart> tl = this.tickets;
            if (tl != null && tl.size() != 0) {
                Map<String, TicketOrderCart> carts = cartsByKey();
                for (TicketOrderCart pendCart : pendingList) {
                    String pendKey = cartKey(pendCart);
                    TicketOrderCart cart = carts.get(pendKey);
                    if (cart != null) {
                        cart.subscription = pendCart.subscription;
                    }
                }
                // Replacing the list is what makes the key-based collapse visible; the
                // subscription changes themselves were already made on the shared cart objects.
                this.tickets = new ArrayList<>(carts.values());
            }
        }
    }

    /**
     * Only the first cart for which isSameTicket holds is updated; nothing is saved.
     */
    public void setBetTicketFlag(TicketOrderCart cart) {
        List<TicketOrderCart> tl = this.tickets;
        if (tl != null && tl.size() > 0) {
            Iterator<TicketOrderCart> iter = this.tickets.iterator();
            while (iter.hasNext()) {
                TicketOrderCart c = iter.next();
                if (c.isSameTicket(cart)) {
                    c.setBetTicket(cart.betTicket);
                    return;
                }
            }
        }
    }

    /**
     * Copies bet flags by cartKey and rebuilds the list from the map values, with the same
     * collapse and reordering as updateSubscriptions; nothing is stored.
     */
    public void updateBetTicketFlags(List<TicketOrderCart> pendingBetList) {
        if (pendingBetList != null && pendingBetList.size() != 0) {
            List<TicketOrderCart> tl = this.tickets;
            if (!(tl == null || tl.size() == 0)) {
                Map<String, TicketOrderCart> carts = cartsByKey();
                for (TicketOrderCart cart : pendingBetList) {
                    String cartKey = cartKey(cart);
                    TicketOrderCart pendCart = carts.get(cartKey);
                    if (pendCart != null) {
                        pendCart.setBetTicket(cart.betTicket);
                    }
                }
                this.tickets = new ArrayList<>(carts.values());
            }
        }
    }

    /**
     * Only the first cart for which isSameTicket holds is updated; nothing is saved.
     */
    public void setCartAdvanceType(TicketOrderCart ticketOrderCart, String advanceType) {
        List<TicketOrderCart> tl = this.tickets;
        if (tl != null && tl.size() > 0) {
            Iterator<TicketOrderCart> iter = this.tickets.iterator();
            while (iter.hasNext()) {
                TicketOrderCart cart = iter.next();
                if (cart.isSameTicket(ticketOrderCart)) {
                    cart.advanceType = advanceType;
                    return;
                }
            }
        }
    }

    /**
     * Builds one Ticket list per group whose cart list is non-null; groups with a null list are
     * skipped, not given an empty entry. An empty numberType is set to HANDPICK on the cart's own
     * ticket, so the given carts are changed too.
     */
    public ArrayList<ArrayList<Ticket>> getGroupTicketLists(List<GroupTicketOrder> groupTickets) {
        if (groupTickets.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<ArrayList<Ticket>> result = new ArrayList<>();
        for (GroupTicketOrder group : groupTickets) {
            if (group.ticketOrderCarts != null) {
                ArrayList<Ticket> ticketList = new ArrayList<>();
                for (TicketOrderCart cart : group.ticketOrderCarts) {
                    if (TextUtils.isEmpty(cart.ticket.numberType)) {
                        cart.ticket.numberType = "HANDPICK";
                    }
                    ticketList.add(cart.ticket);
                }
                result.add(new ArrayList<>(ticketList));
            }
        }
        return result;
    }

    /**
     * Prepares the stored carts for submission: each cart's ticket is updated in place with game
     * id, trimmed numbers, a HANDPICK default, ticket count and bundle id, plus subscription
     * pricing when the cart has a subscription. Tickets are returned in cart order; carts without
     * a ticket are skipped.
     */
    public Ticket[] toTicketsForRegion(CurrentRegion region) {
        List<TicketOrderCart> tl = this.tickets;
        if (tl == null || tl.size() == 0) {
            return new Ticket[0];
        }
        ArrayList<Ticket> tList = new ArrayList<>();
        Map<String, Integer> subTicketsMap = new HashMap<>();
        for (TicketOrderCart cart : this.tickets) {
            if (cart.ticket != null) {
                cart.ticket.gameId = cart.gameId;
                cart.ticket.numbers = cart.ticket.numbers.trim();
                if (TextUtils.isEmpty(cart.ticket.numberType)) {
                    cart.ticket.numberType = "HANDPICK";
                }
                cart.ticket.ticketCount = AdvanceType.parseAdvanceType(cart.advanceType);
                cart.ticket.gameBundleId = cart.gameBundleId;
                // The count of next draw days is computed once per game and cached here, falling
                // back to the default draw days for the game name when none are returned.
                if (!subTicketsMap.containsKey(cart.gameId)) {
                    String[] nums = GameUtils.getNextDrawDaysByGameId(cart.gameId);
                    if (nums.length == 0) {
                        nums = GameUtils.getDefaultDrawDays(cart.gameName);
                    }
                    subTicketsMap.put(cart.gameId, nums.length);
                }
                CartSubscription cartSubscription = cart.subscription;
                if (cartSubscription != null) {
                    int count = cartSubscription.getNumberOfDraws();
                    Subscription subscription = new Subscription(
                            cart.subscription.getSubscriptionId(), count,
                            (subTicketsMap.get(cart.gameId) == null ? (Integer) 0 : subTicketsMap.get(cart.gameId))
                                    .intValue());
                    // Amounts are filled only when the game is in MemCache. Example: price 2.0, 5
                    // draws, bet price 1.0 with the cart's betTicket set gives a subtotal of 15.0;
                    // the region's service fee on that subtotal is added for the total, and sales
                    // tax is fixed at "0.00".
                    Game game = MemCache.getInstance(AndroidApp.getContext()).getGame(cart.gameId);
                    if (game != null) {
                        double subTotalPrice = game.ticketPrice * count;
                        double betPrice = game.betPrice * count;
                        if (cart.betTicket) {
                            subTotalPrice += betPrice;
                        }
                        double serviceFeePrice = OrderUtils.getServiceFee(region, subTotalPrice);
                        subscription.subTotalAmount = OrderUtils.roundToCents(subTotalPrice);
                        subscription.serviceFeeAmount = String.valueOf(OrderUtils.roundToCents(Double.valueOf(serviceFeePrice)));
                        subscription.totalAmount = OrderUtils.roundToCents(subTotalPrice + serviceFeePrice);
                        subscription.salesTaxAmount = "0.00";
                    }
                    cart.ticket.subscription = subscription;
                }
                tList.add(cart.ticket);
            }
        }
        Ticket[] ticketsro = new Ticket[tList.size()];
        return tList.toArray(ticketsro);
    }

    /**
     * Maps each game id with no known game to the name on the first cart for it; the map is empty
     * when every game is known or nothing is held.
     */
    public Map<String, String> getMissingGameNames() {
        Map<String, String> missing = new HashMap<>();
        List<TicketOrderCart> tl = this.tickets;
        if (!(tl == null || tl.isEmpty())) {
            for (TicketOrderCart cart : this.tickets) {
                if (!missing.containsKey(cart.gameId) && GameUtils.getGameById(cart.gameId) == null) {
                    missing.put(cart.gameId, cart.gameName);
                }
            }
        }
        return missing;
    }
}
