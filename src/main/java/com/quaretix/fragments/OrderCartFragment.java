/*
 * Shows the saved pending tickets as a list of grouped orders and handles every edit the user
 * makes to them. refreshCart loads the tickets and splits them by game and by bundle.
 * addGroupedOrders then turns each game's tickets into personal, gift and group orders per advance
 * type, gives each bundle one order, and sorts the result by pick time into a fresh
 * OrderCartAPAdapter. Row callbacks for delete, change draw, detail, subscription, autoplay and
 * help each reload the pending tickets, change the matching carts and save them back. They then
 * either patch the adapter in place or regroup through updateCartList. A one-time walkthrough can
 * put a placeholder order on top, and the wallet balance check waits until it is dismissed; many
 * handlers return early unless the host is an OrderCartActivity.
 */
package com.quaretix.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ViewMeasureListener;
import app.util.TransitionUtils;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.OrderCartActivity;
import com.quaretix.R;
import com.quaretix.SubscriptionActivity;
import com.quaretix.adapter.OrderCartAPAdapter;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.Ticket;
import com.quaretix.constant.AdvanceType;
import com.quaretix.databinding.ItemOrderCartAdvancePlayBinding;
import com.quaretix.dialog.CartWalkThroughDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.dialog.ToggleAutoplayDialog;
import com.quaretix.eventbus.CartDeleteEvent;
import com.quaretix.eventbus.GameEvent;
import com.quaretix.interfaces.CartItemAPListener;
import com.quaretix.model.GameNotInRegion;
import com.quaretix.model.GroupTicketForGroup;
import com.quaretix.model.GroupTicketForMe;
import com.quaretix.model.GroupTicketOrder;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.model.bundle.GameBundle;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.popup.ChangeAdvanceTypePopup;
import com.quaretix.popup.MegaPowerHelpPopup;
import com.quaretix.provider.AppSettingProvider;
import com.quaretix.provider.AutoplayProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.GameBundleProvider;
import com.quaretix.provider.GameProvider;
import com.quaretix.provider.GameTileProvider;
import com.quaretix.provider.MegaPowerProvider;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.GameUtils;
import com.quaretix.viewholder.OrderCartAPHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * As the adapter's CartItemAPListener, it receives row taps and toggles as adapter positions, and
 * each handler turns a position back into a GroupTicketOrder through getOrder.
 */
public class OrderCartFragment extends BaseFragment implements ViewMeasureListener, CartItemAPListener
{
    private static final String TAG = OrderCartFragment.class.getSimpleName();

    private LinearLayout          mLayEmpty, mLayHeader;
    private RecyclerView          mRecyclerView;
    /**
     * Package-private because WalkThroughListener reads it directly. refreshCart replaces it with
     * a new adapter on each call, while updateCartList and the row handlers reuse the current one,
     * so it stays null until the first refreshCart.
     */
    OrderCartAPAdapter            mOrderCartAPAdapter;
    /**
     * Set from outside through setNeedReloadData. When true, onResume rebuilds the cart, and
     * refreshCart clears it and updates the empty-state layout only on that pass.
     */
    private boolean               mNeedReloadData;
    /**
     * Once true it stays true for the fragment's life, because refreshCart recomputes it only
     * while it is still false.
     */
    private boolean               mHasBetGame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_order_cart, container, false);
        ThemeProvider.INSTANCE.applyScreenNameRecursively(TAG, (ViewGroup)view);

        mLayEmpty = view.findViewById(R.id.lay_empty);
        mLayHeader = view.findViewById(R.id.lay_header);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        // Only the layout manager is set here; refreshCart attaches the adapter later, so the list
        // is empty until that runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // getContext() is null once the fragment is detached, and refreshCart needs a context it
        // can cast to OrderCartActivity.
        if (mNeedReloadData && getContext() != null) refreshCart(getContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // refreshCart must run before the walkthrough check. It creates the adapter that
        // checkWalletBalance and the walkthrough read. It also adds the placeholder order only
        // while shouldShowWalkThrough is still true, and startWalkThrough ends that by writing the
        // shown flag.
        if (getActivity() instanceof OrderCartActivity)
        {
            OrderCartActivity mOrderCheckoutActivity = (OrderCartActivity)getActivity();
            refreshCart(mOrderCheckoutActivity);

            // When the walkthrough is shown, the wallet check waits until the dialog is dismissed
            // through WalkThroughListener.
            if (shouldShowWalkThrough()) startWalkThrough(mOrderCheckoutActivity);
            else checkWalletBalance(mOrderCheckoutActivity);
        }
    }

    /**
     * Rebuilds the full list from the saved pending tickets and attaches a brand-new adapter.
     * Unlike updateCartList, it also repairs missing ticket advance types, recomputes mHasBetGame
     * and may add the walkthrough placeholder. The context is cast to OrderCartActivity near the
     * end, so callers must pass that activity.
     */
    public void refreshCart(Context context)
    {
        OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
        List<TicketOrderCart> ticketOrderCarts = orderTicketPending.tickets;

        List<GroupTicketOrder> orders = new ArrayList<>();

        //group by game
        TreeMap<String, List<TicketOrderCart>> mapGame = new TreeMap<>();
        //group by bundle
        TreeMap<String, List<TicketOrderCart>> mapBundle = new TreeMap<>();

        boolean needsToUpdateAdvanceType = false;

        // Bundle tickets are keyed by gameBundleId and all others by gameId, so one game can
        // appear in both maps when only some of its tickets come from a bundle.
        for (TicketOrderCart cart : ticketOrderCarts)
        {
            //fix missing "advanceType"
            if (cart.ticket != null && cart.ticket.advanceType == null)
            {
                // The cart object itself is changed, so the repaired value is what gets written
                // back below.
                cart.ticket.advanceType = "CURRENT_ONLY";
                needsToUpdateAdvanceType = true;
            }
            if (cart.hasGameBundle())
            {
                List<TicketOrderCart> cartList = mapBundle.get(cart.gameBundleId);
                if (cartList == null) cartList = new ArrayList<>();
                cartList.add(cart);
                mapBundle.put(cart.gameBundleId, cartList);
            }
            else
            {
                List<TicketOrderCart> cartList = mapGame.get(cart.gameId);
                if (cartList == null) cartList = new ArrayList<>();
                cartList.add(cart);
                mapGame.put(cart.gameId, cartList);
                // The lookup is skipped once a bet game has been seen, or when MegaPowerProvider
                // reports no support, so here the flag can only turn true.
                if (!mHasBetGame && MegaPowerProvider.isSupported())
                    mHasBetGame = GameUtils.hasBetPrice(MemCache.getInstance(context).getGame(cart.gameId));
            }
        }

        // addGroupedOrders fills the list and sorts it by pick time, so the walkthrough reordering
        // below works on the sorted result.
        addGroupedOrders(orders, mapGame, mapBundle);

        // Preferences are written only when a default was filled in, so a clean cart is not saved
        // again on every refresh.
        if (needsToUpdateAdvanceType)
        {
            MidoSharedPreferences.setUserOrderTicketPending(context, orderTicketPending);
        }

        final boolean autoplayEnabled = AutoplayProvider.INSTANCE.isAutoplayEnabled();
        if (shouldShowWalkThrough() && MegaPowerProvider.isSupported())
        {
            // sort the orders again when showing walkthrough: the order of game "17",
            // else the order of game "16", goes first
            int powerBallIndex = -1, megaMillionsIndex = -1;
            // When a game has several orders, for example one for ME and one GIFT, the index kept
            // is that of its last order.
            for (int i = 0; i < orders.size(); i++)
            {
                GroupTicketOrder order = orders.get(i);
                if (order.gameId.equals("17")) powerBallIndex = i;
                else if (order.gameId.equals("16")) megaMillionsIndex = i;
            }
            int replaceIndex = -1;
            // Game "17" wins whenever it is present. Example: orders [A, "16" at 1, "17" at 2]
            // give replaceIndex 2, and after the move the list is ["17", A, "16"]; with only "16"
            // at 1, that order moves up instead.
            if ((powerBallIndex != -1 && megaMillionsIndex != -1) || powerBallIndex != -1)
                replaceIndex = powerBallIndex;
            else if (megaMillionsIndex != -1) replaceIndex = megaMillionsIndex;

            // one of these games is in the cart
            if (replaceIndex != -1)
            {
                // move its order to the top of the cart
                GroupTicketOrder order = orders.get(replaceIndex);
                // Removing the order first and reinserting it at 0 shifts each order that stood
                // before it down by one place.
                orders.remove(replaceIndex);
                orders.add(0, order);
            }

            // neither game in cart, add 1 bet ticket of game "17" at the top of the cart
            if (powerBallIndex == -1 && megaMillionsIndex == -1 && RegionProvider.hasPlayableGame(context))
            {
                // The placeholder goes only into the adapter's list and the saved pending tickets
                // stay unchanged. updateCheckoutCount below gets the saved tickets, so the
                // placeholder is not counted.
                TicketOrderCart cart = new TicketOrderCart();
                cart.advanceType = "CURRENT_ONLY";
                cart.betTicket = true;
                cart.ticket = new Ticket();
                cart.ticket.advanceType = "CURRENT_ONLY";
                cart.ticket.betTicket = true;
                GroupTicketOrder order = new GroupTicketOrder();
                order.itemType = 0;
                order.buyingFor = "ME";
                order.ticketOrderCarts = new ArrayList<>();
                order.ticketOrderCarts.add(cart);
                order.gameId = "17";
                orders.add(0, order);
            }
        }
        boolean isRegionGameOrderEnable = GameTileProvider.isRegionGamesOrdersEnabled();
        // A new adapter on each refresh drops any row state of the old one; the fragment is passed
        // as the listener for row callbacks.
        mOrderCartAPAdapter = new OrderCartAPAdapter(orders, this, TAG);
        mOrderCartAPAdapter.setHasBetGame(mHasBetGame);
        mOrderCartAPAdapter.setEnableAutoplayOnSetting(autoplayEnabled);
        mRecyclerView.setAdapter(mOrderCartAPAdapter);
        ((OrderCartActivity)context).updateCheckoutCount(ticketOrderCarts);
        // On the first refresh from onViewCreated the flag is false unless setNeedReloadData(true)
        // was called earlier. In that case the empty layout keeps whatever visibility it had; only
        // a reload pass sets it from the ticket count.
        if (mNeedReloadData)
        {
            mNeedReloadData = false;
            mLayEmpty.setVisibility(ticketOrderCarts.size() == 0 ? View.VISIBLE : View.GONE);
        }

        if (mLayEmpty.getVisibility() == View.VISIBLE)
            mLayHeader.setVisibility(View.GONE);
        else
            mLayHeader.setVisibility(View.VISIBLE);

        // When region game ordering is enabled, the header stays hidden even for a non-empty cart.
        if (isRegionGameOrderEnable && mLayHeader.getVisibility() == View.VISIBLE)
            mLayHeader.setVisibility(View.GONE);
    }

    /**
     * Regroups the given pending tickets and swaps them into the existing adapter with replaceAll,
     * so refreshCart must have created the adapter first. It skips the advance-type repair, the
     * bet-game check and the walkthrough placeholder. With null or empty tickets the list is
     * cleared and updateCheckoutCount receives null.
     */
    public void updateCartList(OrderCartActivity context, OrderTicketPending orderTicketPending)
    {
        List<GroupTicketOrder> orders = new ArrayList<>();
        List<TicketOrderCart> ticketOrderCarts = null;
        if (orderTicketPending.tickets != null && orderTicketPending.tickets.size() > 0)
        {
            ticketOrderCarts = orderTicketPending.tickets;

            //group by game
            TreeMap<String, List<TicketOrderCart>> mapGame = new TreeMap<>();

            //group by bundle
            TreeMap<String, List<TicketOrderCart>> mapBundle = new TreeMap<>();

            for (TicketOrderCart cart : ticketOrderCarts)
            {
                if (cart.hasGameBundle())
                {
                    List<TicketOrderCart> cartList = mapBundle.get(cart.gameBundleId);
                    if (cartList == null) cartList = new ArrayList<>();
                    cartList.add(cart);
                    mapBundle.put(cart.gameBundleId, cartList);
                }
                else
                {
                    List<TicketOrderCart> cartList = mapGame.get(cart.gameId);
                    if (cartList == null) cartList = new ArrayList<>();
                    cartList.add(cart);
                    mapGame.put(cart.gameId, cartList);
                }
            }

            addGroupedOrders(orders, mapGame, mapBundle);
        }

        mOrderCartAPAdapter.replaceAll(orders);
        context.updateCheckoutCount(ticketOrderCarts);

        // These provider flags are set on every call, whether or not a ticket was actually
        // removed.
        OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true);
        OrderTicketProvider.getInstance().setHasTicketDeleted(true);
    }

    /**
     * Turns the two maps into orders. Each game's carts are split by buyer into ME, GIFT and GROUP
     * buckets and emitted as personal, gift and group orders in that sequence. Each bundle becomes
     * one order, and the whole list is then sorted by pick time.
     */
    private void addGroupedOrders(List<GroupTicketOrder> orders, TreeMap<String, List<TicketOrderCart>> mapGame,
                                  TreeMap<String, List<TicketOrderCart>> mapBundle)
    {
        for (String gameId : mapGame.keySet())
        {
            List<TicketOrderCart> cartList = mapGame.get(gameId);
            if (cartList != null)
            {
                GroupTicketForMe forMe = new GroupTicketForMe();
                GroupTicketForGroup forGroup = new GroupTicketForGroup();
                List<TicketOrderCart> forGift = null;

                for (TicketOrderCart cart : cartList)
                {
                    // These defaults are written into the cart objects themselves. cart.ticket is
                    // read without a null check, so every non-bundle cart that reaches here must
                    // carry a ticket.
                    if (TextUtils.isEmpty(cart.ticket.numberType))
                        cart.ticket.numberType = "HANDPICK";

                    if (TextUtils.isEmpty(cart.buyingFor))
                        cart.buyingFor = "ME";
                    // A buyingFor value other than ME, GIFT or GROUP matches no case, so that cart
                    // is left out of every order.
                    switch (cart.buyingFor)
                    {
                        case "ME":
                        {
                            forMe.addByAdvanceType(cart);
                            break;
                        }
                        case "GIFT":
                        {
                            if (forGift == null) forGift = new ArrayList<>();
                            forGift.add(cart);
                            break;
                        }
                        case "GROUP":
                        {
                            forGroup.addByAdvanceType(cart);
                            break;
                        }
                    }
                }

                // This call sequence sets the relative position of orders with equal pick times,
                // because the sort below keeps such ties in insertion order.
                addPersonalOrders(gameId, orders, forMe);
                addGiftOrder(gameId, orders, forGift);
                addGroupOrders(gameId, orders, forGroup);

            }
        }

        //add order for each bundle
        if (!mapBundle.isEmpty())
        {
            // A bundle yields a single order, whoever the tickets are for and whatever advance
            // type they carry.
            for (String bundleId : mapBundle.keySet())
            {
                List<TicketOrderCart> cartList = mapBundle.get(bundleId);
                if (cartList != null && !cartList.isEmpty())
                {
                    GroupTicketOrder order = createBundleOrder(bundleId, cartList);
                    orders.add(order);
                }
            }
        }

        // Collections.sort is stable, so ties on dateTimePick keep the sequence built above.
        // Long.compare avoids the overflow that subtracting two longs could hit.
        Collections.sort(orders, new Comparator<GroupTicketOrder>()
        {
            @Override
            public int compare(GroupTicketOrder groupTicketOrder, GroupTicketOrder t1)
            {
                return Long.compare(groupTicketOrder.dateTimePick, t1.dateTimePick);
            }
        });
    }

    /**
     * Emits the personal orders of one game in a fixed sequence: current-only, then advance play
     * per advanceType, every-draw, at-least-jackpot per jackpot value, and finally one order per
     * subscription grid.
     */
    private void addPersonalOrders(String gameId, List<GroupTicketOrder> orders, GroupTicketForMe forMe)
    {
        List<TicketOrderCart> cartList;
        GroupTicketOrder order;
        //for me

        //advance_play:     current_only
        cartList = forMe.ticketForMe;
        if (cartList != null)
        {
            order = createPersonalOrder(gameId, cartList, "CURRENT_ONLY");
            orders.add(order);
        }

        //advance_play: advance play
        if (forMe.ticketForMeAdvancePlay != null)
        {
            //group by advance type
            TreeMap<String, List<TicketOrderCart>> groupedAdvanceType = new TreeMap<>();

            // The TreeMap keys put the advance-play orders in text order of their advanceType
            // before the final time sort.
            for (TicketOrderCart cart : forMe.ticketForMeAdvancePlay)
            {
                List<TicketOrderCart> items = groupedAdvanceType.get(cart.advanceType);
                if (items == null) items = new ArrayList<>();
                items.add(cart);
                groupedAdvanceType.put(cart.advanceType, items);
            }

            for (String advanceType : groupedAdvanceType.keySet())
            {
                cartList = groupedAdvanceType.get(advanceType);

                order = createPersonalOrder(gameId, cartList, advanceType);
                order.isAdvancePlay = true;

                orders.add(order);
            }
        }

        //advance_play:     buy every draw
        cartList = forMe.ticketForMeEveryDraw;
        if (cartList != null)
        {
            order = createPersonalOrder(gameId, cartList, "BUY_EVERY_DRAW");
            orders.add(order);
        }

        //advance_play:     when jackpot at least
        if (forMe.ticketForMeJackpotAtLeast != null)
        {
            //group by jackpot value
            TreeMap<String, List<TicketOrderCart>> groupedAtLeastJackpot = new TreeMap<>();

            for (TicketOrderCart cart : forMe.ticketForMeJackpotAtLeast)
            {
                // Carts are grouped by the text form of the jackpot value, so the groups come out
                // in lexical order, where 1000 sorts before 500. The later time sort may still
                // reorder them.
                String atLeastJackpot = String.valueOf(cart.atLeastJackpotValue);
                List<TicketOrderCart> items = groupedAtLeastJackpot.get(atLeastJackpot);
                if (items == null) items = new ArrayList<>();
                items.add(cart);
                groupedAtLeastJackpot.put(atLeastJackpot, items);
            }

            for (String sAtLeastJackpot : groupedAtLeastJackpot.keySet())
            {
                cartList = groupedAtLeastJackpot.get(sAtLeastJackpot);
                if (cartList != null && cartList.size() > 0)
                {
                    order = createPersonalOrder(gameId, cartList, "BUY_WHEN_AT_LEAST");
                    // All carts in this group share the same jackpot text, so the first cart's
                    // value stands for the whole order.
                    order.atLeastJackpotValue = cartList.get(0).atLeastJackpotValue;
                    orders.add(order);
                }
            }
        }


        //subscription
        if (forMe.ticketForMeSubscription != null)
        {
            // Each list returned by groupSubscriptionCarts becomes its own order, marked with
            // itemType 1.
            List<List<TicketOrderCart>> gridCarts = forMe.groupSubscriptionCarts();
            if (!gridCarts.isEmpty())
            {
                for (List<TicketOrderCart> cartGrid : gridCarts)
                {
                    order = createPersonalOrder(gameId, cartGrid, "CURRENT_ONLY");
                    order.itemType = 1;
                    orders.add(order);
                }
            }
        }
    }

    /**
     * All gift carts of a game become one order labelled CURRENT_ONLY, whatever advance type the
     * carts carry; a null list adds nothing.
     */
    private void addGiftOrder(String gameId, List<GroupTicketOrder> orders, List<TicketOrderCart> forGift)
    {
        if (forGift != null)
        {
            GroupTicketOrder order = new GroupTicketOrder();
            order.buyingFor = "GIFT";
            order.gameId = gameId;
            order.ticketOrderCarts = forGift;
            order.numOfNextDraw = 0;
            order.advanceType = "CURRENT_ONLY";
            if (forGift.size() > 0)
                order.dateTimePick = forGift.get(0).dateTimePick;
            orders.add(order);
        }
    }

    /**
     * Emits the group orders of one game. Current-only and advance-play carts are split per ticket
     * groupId, and advance play is split again per advanceType. Every-draw and at-least-jackpot
     * carts each become a single order for the game.
     */
    private void addGroupOrders(String gameId, List<GroupTicketOrder> orders, GroupTicketForGroup forGroup)
    {
        List<TicketOrderCart> cartList;
        //for group

        if (forGroup.ticketForGroup != null)
        {
            //group by group id
            Map<String, List<TicketOrderCart>> groupedCart = new HashMap<>();

            for (TicketOrderCart cart : forGroup.ticketForGroup)
            {
                String groupId = cart.ticket.groupId;

                List<TicketOrderCart> items = groupedCart.get(groupId);
                if (items == null) items = new ArrayList<>();
                items.add(cart);
                groupedCart.put(groupId, items);
            }

            // HashMap iteration gives no fixed order of groups here, so the final sort by pick
            // time decides where these orders land.
            for (String groupId : groupedCart.keySet())
            {
                cartList = groupedCart.get(groupId);

                GroupTicketOrder order = createGroupOrder(gameId, cartList, "CURRENT_ONLY");
                orders.add(order);
            }
        }

        if (forGroup.ticketForGroupAdvancePlay != null)
        {
            //group by group id
            Map<String, List<TicketOrderCart>> groupedCart = new HashMap<>();

            for (TicketOrderCart cart : forGroup.ticketForGroupAdvancePlay)
            {
                String groupId = cart.ticket.groupId;

                List<TicketOrderCart> items = groupedCart.get(groupId);
                if (items == null) items = new ArrayList<>();
                items.add(cart);
                groupedCart.put(groupId, items);
            }

            for (String groupId : groupedCart.keySet())
            {
                cartList = groupedCart.get(groupId);

                if (cartList != null && cartList.size() > 0)
                {
                    //group by advance type
                    TreeMap<String, List<TicketOrderCart>> groupedAdvanceType = new TreeMap<>();
                    for (TicketOrderCart cart : cartList)
                    {
                        List<TicketOrderCart> items = groupedAdvanceType.get(cart.advanceType);
                        if (items == null) items = new ArrayList<>();
                        items.add(cart);
                        groupedAdvanceType.put(cart.advanceType, items);
                    }

                    for (String advanceType : groupedAdvanceType.keySet())
                    {
                        cartList = groupedAdvanceType.get(advanceType);
                        GroupTicketOrder order = createGroupOrder(gameId, cartList, advanceType);
                        order.isAdvancePlay = true;
                        orders.add(order);
                    }
                }

            }
        }

        //advance_play:     buy every draw
        cartList = forGroup.ticketForGroupEveryDraw;
        if (cartList != null)
        {
            GroupTicketOrder order = createGroupOrder(gameId, cartList, "BUY_EVERY_DRAW");
            orders.add(order);
        }

        //advance_play:     when jackpot at least
        cartList = forGroup.ticketForGroupJackpotAtLeast;
        if (cartList != null)
        {
            GroupTicketOrder order = createGroupOrder(gameId, cartList, "BUY_WHEN_AT_LEAST");
            // Unlike the personal path, these carts are not split by jackpot value; the order
            // takes the first cart's value.
            order.atLeastJackpotValue = forGroup.ticketForGroupJackpotAtLeast.get(0).atLeastJackpotValue;
            orders.add(order);
        }
    }

    /**
     * The first cart's dateTimePick becomes the order's sort key; with a null or empty list the
     * order keeps its default.
     */
    private GroupTicketOrder createPersonalOrder(String gameId, List<TicketOrderCart> cartList, String advanceType)
    {
        GroupTicketOrder order = new GroupTicketOrder();
        order.buyingFor = "ME";
        order.gameId = gameId;
        order.ticketOrderCarts = cartList;
        order.advanceType = advanceType;
        if (cartList != null && cartList.size() > 0)
        {
            order.dateTimePick = cartList.get(0).dateTimePick;
        }

        return order;
    }

    /**
     * Same as createPersonalOrder, except the order is marked GROUP.
     */
    private GroupTicketOrder createGroupOrder(String gameId, List<TicketOrderCart> cartList, String advanceType)
    {
        GroupTicketOrder order = new GroupTicketOrder();
        order.buyingFor = "GROUP";
        order.gameId = gameId;
        order.ticketOrderCarts = cartList;
        order.advanceType = advanceType;
        if (cartList != null && cartList.size() > 0)
        {
            order.dateTimePick = cartList.get(0).dateTimePick;
        }

        return order;
    }

    /**
     * Builds one bundle order, where numOfBundles counts the distinct dateTimePick values among
     * its carts. Example: carts picked at times 100, 100 and 200 give 2.
     */
    private GroupTicketOrder createBundleOrder(String bundleId, List<TicketOrderCart> cartList)
    {
        GroupTicketOrder order = new GroupTicketOrder();

        order.itemType = 4;
        order.buyingFor = "ME";
        order.gameBundleId = bundleId;
        order.ticketOrderCarts = cartList;
        order.advanceType = "CURRENT_ONLY";

        if (cartList != null && cartList.size() > 0)
        {
            order.dateTimePick = cartList.get(0).dateTimePick;
            //number of draws
            Map<Long, Long> mapNumOrDraws = new HashMap<>();
            // The map works as a set, with the pick time as both key and value, so a repeated time
            // counts once.
            for (TicketOrderCart cart : cartList)
            {
                if (!mapNumOrDraws.containsKey(cart.dateTimePick))
                    mapNumOrDraws.put(cart.dateTimePick, cart.dateTimePick);
            }
            if (mapNumOrDraws.keySet().size() > 0)
                order.numOfBundles = mapNumOrDraws.keySet().size();
        }

        return order;
    }


    /**
     * Returns the adapter's own list when it exists, otherwise a new empty list before the first
     * refresh.
     */
    public List<GroupTicketOrder> getOrders()
    {
        if (mOrderCartAPAdapter != null)
            return mOrderCartAPAdapter.getObjects();

        return new ArrayList<>();
    }

    public List<GroupTicketOrder> getAdvanceOrders()
    {
        if (mOrderCartAPAdapter != null)
            return mOrderCartAPAdapter.getUnduplicatedOrders();

        return new ArrayList<>();
    }

    /**
     * Read by onResume and refreshCart; see mNeedReloadData.
     */
    public void setNeedReloadData(boolean reload)
    {
        this.mNeedReloadData = reload;
    }

    @Override
    public void onQuantityChanged(View view, int position, int actionType)
    {
        if (mOrderCartAPAdapter == null || getActivity() == null)
            return;
        // The position is turned into an order first and then dispatched on the action code noted
        // beside each case.
        GroupTicketOrder order = mOrderCartAPAdapter.getOrder(position);
        switch (actionType)
        {
            case 2: // delete item
            {
                showRemoveDialog(position, order);
                break;
            }
            case 3: // change draw
            {
                showAdvanceTypePopup(view, position, order);
                break;
            }
            case 1: // open detail
            {
                openOrderDetail(order);
                break;
            }
            case 6: // subscription
            {
                openSubscription();
            }
        }
    }

    private void openOrderDetail(GroupTicketOrder order)
    {
        // Special item types have no detail screen, so the tap is ignored.
        if (order.isSpecialItemType())
            return;
        if (getActivity() instanceof OrderCartActivity)
            ((OrderCartActivity)getActivity()).showOrderDetail(order, mOrderCartAPAdapter != null);
    }

    @Override
    public void onItemClicked(View v, int position)
    {
        if (mOrderCartAPAdapter == null || getActivity() == null)
            return;
        GroupTicketOrder order = mOrderCartAPAdapter.getOrder(position);
        // An order that already has a subscription gets false, which clears its selection
        // directly. Any other order goes through the autoplay dialog, whose callback selects all
        // its carts.
        if (order.hasSubscription())
        {
            toggleAdvancePlay(position, !order.hasSubscription(), order);
        }
        else
        {
            showOrderAutoplayDialog(position, order);
        }
    }

    @Override
    public void onItemSelected(View v, int position, int actionType, boolean on)
    {
        if (mOrderCartAPAdapter == null || getActivity() == null)
            return;

        // The on flag is passed only to the help popup; code 5 works out the new state from the
        // order itself.
        switch (actionType)
        {
            case 4: // check for mega power games
            {
                showMegaPowerHelp(v, position, on);
                break;
            }
            case 5: // check for bet prize games
            {
                toggleOrderAutoplay(position);
                break;
            }
        }
    }

    /**
     * Flips the bet-ticket check of all carts in the order. With no bet ticket counted, select is
     * true and all carts are checked; with one or more, all are unchecked. The change is saved,
     * the row and checkout count are refreshed, and analytics logs the new state.
     */
    private void toggleOrderAutoplay(int position)
    {
        if (getActivity() == null) return;
        OrderCartActivity orderCartActivity = (OrderCartActivity)getActivity();
        GroupTicketOrder order = mOrderCartAPAdapter.getOrder(position);
        boolean select = order.countBetTickets() <= 0;
        order.setCartsChecked(select);
        mOrderCartAPAdapter.notifyItemChanged(position);

        // The saved pending tickets are reloaded, and updateBetTicketFlags carries the order's
        // flags onto them before they are written back.
        OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
        orderTicketPending.updateBetTicketFlags(order.ticketOrderCarts);
        MidoSharedPreferences.setUserOrderTicketPending(orderCartActivity, orderTicketPending);
        orderCartActivity.updateCheckoutCount(orderTicketPending.tickets);

        OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true);

        orderCartActivity.getAnalytics().logMegaplierCartUpdated(
                orderCartActivity, order.getNumberType(), order.getGameName(), order.getBuyingFor(), order.getCartCount(),
                order.getTotalPrice(), order.getAdvanceCount(), select
        );
    }

    private void showOrderAutoplayDialog(final int position, final GroupTicketOrder order)
    {
        if (getActivity() != null && getActivity() instanceof OrderCartActivity)
        {
            // The dialog's new value is not used: whatever it reports, the order's carts are
            // selected.
            ToggleAutoplayDialog.showDialog((OrderCartActivity)getActivity(), order, mOrderCartAPAdapter.getObjects(),
                    newValue -> onAutoplayToggled(position, order, newValue)
            );
        }
    }

    private void onAutoplayToggled(int position, GroupTicketOrder order, Integer newValue)
    {
        toggleAdvancePlay(position, true, order);
    }

    /**
     * Sets the selected state of the order's carts and saves it. The loop looks for a non-bundle
     * order of the same game, and a clicked non-bundle order in the list matches itself, which
     * leads to a full rebuild. A bundle order with no such match is only redrawn in place.
     */
    private void toggleAdvancePlay(int position, boolean selectAll, GroupTicketOrder order)
    {
        if (!(getActivity() instanceof OrderCartActivity)) return;
        OrderCartActivity mOrderCartActivity = (OrderCartActivity)getActivity();
        boolean hasGameOrder = false;
        for (GroupTicketOrder cartOrder : mOrderCartAPAdapter.getObjects())
        {
            if (!cartOrder.hasGameBundle() && cartOrder.gameId.equals(order.gameId))
            {
                hasGameOrder = true;
                break;
            }
        }
        order.setCartsSelected(selectAll);

        //save to provider
        OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
        // updateSubscriptions copies the new selection onto the saved carts, and saveToPreferences
        // stores it before the screen is updated.
        orderTicketPending.updateSubscriptions(order.ticketOrderCarts);
        orderTicketPending.saveToPreferences();

        //check for a non-bundle order of the same game
        if (!hasGameOrder)
        {
            mOrderCartAPAdapter.notifyItemChanged(position);
            mOrderCartActivity.updateCheckoutCount(orderTicketPending.tickets);
            OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true);
        }
        else
        {
            updateCartList(mOrderCartActivity, orderTicketPending);
        }
    }

    private void openSubscription()
    {
        if (getActivity() instanceof OrderCartActivity)
        {
            OrderCartActivity mOrderCartActivity = (OrderCartActivity)getActivity();
            // The callback is registered before the launch so the activity result comes back to
            // onSubscriptionResult.
            mOrderCartActivity.setResultCallback(data -> onSubscriptionResult(mOrderCartActivity, data));
            mOrderCartActivity.getResultLauncher().launch(
                    SubscriptionActivity.createIntent(mOrderCartActivity, SubscriptionActivity.getDefaultTag()));
            TransitionUtils.applyTranslateEnterTransition(mOrderCartActivity);
        }
    }

    private void onSubscriptionResult(OrderCartActivity context, Object result)
    {
        ALog.infoObject(TAG, "navigateToAddSubscription::onCallback: " + result);
        // The callback is cleared before the result is handled, so it fires once per launch.
        context.setResultCallback(null);


        final ActivityResult activityResult = (ActivityResult)result;
        // A null result, or any result code other than RESULT_OK, leaves the cart as it is.
        boolean onToggleSubscription = activityResult != null && activityResult.getResultCode() == Activity.RESULT_OK;
        if (onToggleSubscription)
            refreshCart(context);
    }

    /**
     * Shows the autoplay dialog without an order or a list; its result goes to onAutoplayResult,
     * which does nothing with it.
     */
    private static void showAutoplayDialog(Activity context)
    {
        ToggleAutoplayDialog.showDialog(context, null, null, OrderCartFragment::onAutoplayResult);
    }

    private static void onAutoplayResult(Integer newValue)
    {

    }

    @Override
    public void onViewMeasured(View view, int width, int height)
    {

    }

    /**
     * A bundle order shows its bundle's description if the bundle is found, and stops there either
     * way. Any other order shows its game's description from MemCache, or nothing when the game is
     * not cached.
     */
    private void showMegaPowerHelp(View anchorView, int position, boolean selected)
    {
        if (!(getActivity() instanceof OrderCartActivity))
            return;

        OrderCartActivity context = (OrderCartActivity)getActivity();
        GroupTicketOrder order = mOrderCartAPAdapter.getOrder(position);
        // bundle order, show the bundle description
        if (order.hasGameBundle())
        {
            GameBundle bundle = GameBundleProvider.INSTANCE.findBundleByKey(order.gameBundleId);
            if (bundle != null)
            {
                MegaPowerHelpPopup megaPowerHelpPopup = MegaPowerHelpPopup.create(context);
                megaPowerHelpPopup.setBundleDescription(bundle);
                megaPowerHelpPopup.showAnchoredTo(anchorView);
            }
            return;
        }
        Game game = MemCache.getInstance(context).getGame(order.gameId);
        if (game != null)
        {
            MegaPowerHelpPopup megaPowerHelpPopup = MegaPowerHelpPopup.create(context);
            megaPowerHelpPopup.setGameDescription(game);
            megaPowerHelpPopup.showAnchoredTo(anchorView);
        }
    }

    private void showAdvanceTypePopup(View anchorView, final int position, final GroupTicketOrder order)
    {
        if (getActivity() instanceof OrderCartActivity)
        {
            OrderCartActivity context = (OrderCartActivity)getActivity();
            ChangeAdvanceTypePopup changeAdvanceTypePopup = new ChangeAdvanceTypePopup(context);
            changeAdvanceTypePopup.setOrder(order);
            // The popup's choice goes through onAdvanceTypeSelected, which keeps a reference to
            // this order and this activity.
            changeAdvanceTypePopup.setChangeDrawListener(advanceType -> onAdvanceTypeSelected(order, context, advanceType));
            changeAdvanceTypePopup.showAnchoredTo(anchorView);
        }
    }

    private void onAdvanceTypeSelected(GroupTicketOrder order, OrderCartActivity context, String advanceType)
    {
        // For a game missing from GameProvider's ids, the chosen advance type is dropped and the
        // region check runs instead.
        boolean needsToCheckRegion = !GameProvider.getGameIds().contains(order.gameId);

        if (needsToCheckRegion)
        {
            // game not playable, check games not in region
            fetchGameRegion(context, order.gameId);
        }
        else
        {
            // apply the selected advance type
            applyAdvanceType(context, order, advanceType);
        }
    }

    /**
     * Does nothing when the game has no GameNotInRegion. Otherwise the dialog's callback, given a
     * non-empty list, reloads the cart, raises the provider flags and posts a cart-delete event.
     * If that object's pending tickets are now empty, it also leaves the screen and posts a game
     * event.
     */
    private void fetchGameRegion(OrderCartActivity context, String gameId)
    {
        GameNotInRegion gameNotInRegion = GameProvider.getGameNotInRegionForGame(gameId);
        if (gameNotInRegion != null)
        {
            // The activity's country is set on the object before the dialog is shown.
            gameNotInRegion.country = context.getCountry();
            GameProvider.showGamesNotInRegion(context, gameNotInRegion, list -> {
                if (list != null && list.size() > 0)
                {
                    refreshCart(context);
                    OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true);
                    OrderTicketProvider.getInstance().setHasTicketDeleted(true);
                    EventBusProvider provider = EventBusProvider.INSTANCE;
                    provider.post(new CartDeleteEvent(1));
                    if (gameNotInRegion.orderTicketPending.tickets.isEmpty())
                    {
                        context.finishWithContinueShopping();
                        provider.post(new GameEvent(1));
                    }
                }
            });
        }
    }

    private void applyAdvanceType(OrderCartActivity context, GroupTicketOrder order, String advanceType)
    {
        // The old type must be read before setAdvanceType overwrites it, because the logged change
        // is the difference of the two integer codes, positive when the new code is higher.
        String oldAdvanceType = order.advanceType;
        order.setAdvanceType(advanceType);

        //save to provider
        OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
        orderTicketPending.updateAdvanceTypes(advanceType, order.ticketOrderCarts);
        MidoSharedPreferences.setUserOrderTicketPending(context, orderTicketPending);
        // updateCartList builds new order objects, so the order passed in is no longer in the
        // adapter. Its total price below is still read from it after setAdvanceType has changed
        // it.
        updateCartList(context, orderTicketPending);

        double extraCost = order.getTotalPrice();

        int _oldAdvanceType = AdvanceType.advanceTypeToInt(oldAdvanceType);
        int _newAdvanceType = AdvanceType.advanceTypeToInt(advanceType);

        context.getAnalytics().logUpdateAdvancePlayInCart(
                context,
                extraCost,
                order.getNumberType(),
                order.getCartCount(),
                order.getGameName(),
                order.getBuyingFor(),
                _newAdvanceType - _oldAdvanceType,
                _newAdvanceType
        );
    }

    /**
     * True only when the activity is alive, the secondary flag is on, no order is active and the
     * walkthrough has not been marked as shown on this device.
     */
    private boolean shouldShowWalkThrough()
    {
        if (getActivity() == null || getActivity().isFinishing())
            return false;

        // do not show if cart walkthrough setting is disabled
        if (!AppSettingProvider.isSecondaryFlagEnabled())
            return false;

        // if there's an active order, do not show
        if (AndroidApp.getInstance().hasActiveOrder()) return false;

        return !MidoDeviceSharedPreferences.getBoolean(getActivity(), "SHOW_CART_WALK_THROUGH", false);
    }

    private void startWalkThrough(BaseActivity activity)
    {
        // put sp flag, show it once only
        MidoDeviceSharedPreferences.putBoolean(activity, "SHOW_CART_WALK_THROUGH", true);

        // The flag is already written before this 500 ms delay, so the walkthrough counts as shown
        // even if the dialog never opens.
        postDelayed(500, ()-> showWalkThrough(activity));
    }

    private void showWalkThrough(BaseActivity activity)
    {
        CartWalkThroughDialog.show(activity, new WalkThroughListener(this, activity));
    }

    private void showRemoveDialog(final int position, final GroupTicketOrder order)
    {
        if (getActivity() instanceof OrderCartActivity)
        {
            final OrderCartActivity context = (OrderCartActivity) getActivity();
            // The screen is captured first, and the bitmap becomes the confirm dialog's
            // background.
            context.captureScreen(bitmap -> showRemoveConfirmDialog(context, order, position, bitmap));
        }
    }

    private void showRemoveConfirmDialog(OrderCartActivity context, GroupTicketOrder order, int position, Bitmap bg)
    {
        DialogUtils.showConfirmDialog(MidoDialogBuilder.createErrorWithNegative(
                context,
                getString(R.string.order_cart_item_ap_confirm_remove_tickets_title),
                getString(R.string.order_cart_item_ap_confirm_remove_tickets_message),
                getString(R.string.dialog_no),
                getString(R.string.dialog_yes)
        ), bg, (dialog, which) -> onRemoveConfirmed(context, order, position, dialog, which));
    }

    private void onRemoveConfirmed(OrderCartActivity context, GroupTicketOrder order, int position, DialogInterface dialog, int which)
    {
        // Only which == 0 removes the order; any other value leaves the cart unchanged.
        if (which == 0)
        {
            removeOrderFromCart(context, order, position);
        }
    }

    /**
     * Logs the delete, removes the order's carts from the saved pending tickets, saves them and
     * signals other screens. It then removes the row at the position taken when the dialog opened,
     * so the list must not have changed in between.
     */
    private void removeOrderFromCart(Context context, GroupTicketOrder order, int position)
    {
        if (getActivity() instanceof OrderCartActivity)
        {
            OrderCartActivity mOrderCartActivity = (OrderCartActivity)getActivity();
            //save to provider
            OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
            mOrderCartActivity.getAnalytics().logCartDelete(mOrderCartActivity);

            // The remove event is logged only when the game is in MemCache, and it is sent before
            // the carts are removed.
            Game game = MemCache.getInstance(mOrderCartActivity).getGame(order.gameId);
            if (game != null)
            {
                int ticketCount= order.getCartCount();
                String buyingFor = order.buyingFor.toLowerCase();
                mOrderCartActivity.getAnalytics().logRemoveFromCart(mOrderCartActivity, ticketCount, game.gameName, buyingFor);
            }

            orderTicketPending.removeMatchingCarts(order.ticketOrderCarts);
            mOrderCartActivity.updateCheckoutCount(orderTicketPending.tickets);
            MidoSharedPreferences.setUserOrderTicketPending(context, orderTicketPending);
            OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true);
            OrderTicketProvider.getInstance().setHasTicketDeleted(true);
            EventBusProvider.INSTANCE.post(new CartDeleteEvent(1));

            if (mOrderCartAPAdapter != null)
            {
                if (mOrderCartAPAdapter.getObjects().size() > 0)
                {
                    mOrderCartAPAdapter.getObjects().remove(position);
                    mOrderCartAPAdapter.notifyItemRemoved(position);
                }

                // With no rows left, or a single special item left, the screen closes; otherwise
                // row 0 is redrawn.
                int count = mOrderCartAPAdapter.getObjects().size();
                if (count == 0)
                    mOrderCartActivity.onBackPressed();
                else if (count == 1 && mOrderCartAPAdapter.getOrder(0).isSpecialItemType())
                    mOrderCartActivity.onBackPressed();
                else
                    mOrderCartAPAdapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * If the activity's skip flag is set, the flag is cleared and nothing else happens. Otherwise,
     * when any order has a subscription and the summed total is above the wallet balance, the
     * autoplay dialog opens after 1000 ms. Example: totals 3.0 and 4.5 with one subscription
     * against a balance of 6 give 7.5 > 6, so the dialog appears.
     */
    final void checkWalletBalance(Activity activity)
    {
        if (mOrderCartAPAdapter == null) return;
        if (!(activity instanceof OrderCartActivity)) return;
        OrderCartActivity context = (OrderCartActivity)activity;
        if (context.isDisableCheckInsufficientWalletBalanceForAutoplay())
        {
            context.setDisableCheckInsufficientWalletBalanceForAutoplay(false);
        }
        else
        {
            MidoWallet wallet = MemCache.getInstance(context).getWallet();
            if (wallet != null)
            {
                boolean hasActiveSubscription = false;
                double totalAmount = 0;
                List<GroupTicketOrder> orderList = mOrderCartAPAdapter.getObjects();
                for (GroupTicketOrder order : orderList)
                {
                    if (order.hasSubscription())
                    {
                        hasActiveSubscription = true;
                    }
                    totalAmount += order.getTotalPrice();

                }

                if (hasActiveSubscription && totalAmount > wallet.balanceAmount)
                {
                    postDelayed(1000, () -> showAutoplayDialog(context));
                }
            }
        }
    }

    /**
     * Finds the walkthrough's blank row and returns the view for a step: 2 and 5 give the mega
     * power area, 3 the change-draw view and 4 the autoplay area. Any other step, or a row whose
     * holder is not attached, returns null.
     */
    final View getAdvanceItemView(int position)
    {
        if (mOrderCartAPAdapter == null) return null;
        int index = mOrderCartAPAdapter.findBlankItemIndex();
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(index);
        if (viewHolder instanceof OrderCartAPHolder)
        {
            ItemOrderCartAdvancePlayBinding binding = ((OrderCartAPHolder) viewHolder).mBinding;
            if (position == 2 || position == 5) return binding.layMegaPowerCenter;
            if (position == 3) return binding.tvChangeDraw;
            if (position == 4) return binding.layAutoplayCenter;
        }
        return null;
    }
}
