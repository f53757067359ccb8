/*
 * Shows the ticket lines of the order group held by OrderCartActivity, sorted by their numbers,
 * and lets each row be removed or have its bet flag flipped. loadCart builds a fresh adapter from
 * the group when the view is created or when refreshCart is called, and it leaves the screen when
 * the group has no carts. Row actions arrive through onViewMeasured. Each change updates the
 * group, the pending order stored in shared preferences, the header totals and the activity's
 * checkout count. It also sets a flag on OrderTicketProvider so that other screens reload their
 * cart totals. The MegaPower layout is used only when the provider supports it, the fragment was
 * opened with the FROM_CART_AP argument and the game qualifies.
 */
package com.quaretix.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaretix.AndroidApp;
import com.quaretix.OrderCartActivity;
import com.quaretix.R;
import com.quaretix.adapter.OrderCartDetailAdapter;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.FragmentOrderCartDetailBinding;
import com.quaretix.eventbus.CartDeleteEvent;
import com.quaretix.model.GroupTicketOrder;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.MegaPowerProvider;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.GameUtils;

import app.callback.ViewMeasureListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderCartDetailFragment extends BaseBindingFragment<FragmentOrderCartDetailBinding> implements ViewMeasureListener {

    private OrderCartDetailAdapter mOrderCartDetailAdapter;

    /**
     * Read from the arguments in onCreateView; false when there are no arguments.
     */
    private boolean mFromCartAP;

    /**
     * Stores the flag in the arguments so that it survives recreation of the fragment.
     */
    public static OrderCartDetailFragment newInstance(boolean fromCartAP) {
        Bundle args = new Bundle();
        args.putBoolean("FROM_CART_AP", fromCartAP);

        OrderCartDetailFragment fragment = new OrderCartDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Rebuilds the adapter from the activity's current group. Does nothing when the host is not an
     * OrderCartActivity.
     */
    public void refreshCart() {
        if(!(getActivity() instanceof OrderCartActivity)) {
            return;
        }
        OrderCartActivity activity = (OrderCartActivity) getActivity();
        loadCart(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        applyTheme(TAG);

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // read arguments
        if(getArguments() != null) {
            mFromCartAP = getArguments().getBoolean("FROM_CART_AP", false);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter writes its per-row state into the bundle. Nothing is saved before the first
        // load has created it.
        if(mOrderCartDetailAdapter != null) {
            mOrderCartDetailAdapter.saveStates(outState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getActivity() instanceof OrderCartActivity) {
            OrderCartActivity activity = (OrderCartActivity) getActivity();

            // Runs before onViewStateRestored, so the adapter created here is the one that
            // receives the restored row state.
            loadCart(activity);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(mOrderCartDetailAdapter != null) {
            mOrderCartDetailAdapter.restoreStates(savedInstanceState);
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_order_cart_detail;
    }

    @Override
    public void onViewMeasured(View view, int position, int actionType) {
        // Actions are ignored before a cart has loaded and after the fragment has detached.
        if(mOrderCartDetailAdapter == null || getContext() == null) {
            return;
        }

        // Action type 2 removes the row, 7 flips its bet flag and 8 goes to onCartItemAction. Any
        // other value is ignored.
        if(actionType == 2) {
            removeCartItem(getContext(), position);
            return;
        }

        if(actionType == 7) {
            toggleTicketBet(position);
        }

        if(actionType == 8) {
            onCartItemAction(position);
        }
    }

    private void onCartItemAction(int position) {

    }

    private void toggleTicketBet(int position) {
        if(getActivity() instanceof OrderCartActivity) {
            OrderCartActivity activity = (OrderCartActivity) getActivity();

            // position must be a valid adapter row. The flag is flipped on the adapter's cart
            // object before the header is rebound from the activity's group.
            TicketOrderCart cart = mOrderCartDetailAdapter.getItem(position);
            cart.setBetTicket(!cart.betTicket);

            GroupTicketOrder groupTicketOrder = activity.getGroupTicketOrder();

            mBinding.viewHeader.bindOrder(groupTicketOrder, AndroidApp.getLoginResponse(), isMegaPowerEnabledForGame(groupTicketOrder.gameId));

            mOrderCartDetailAdapter.notifyItemChanged(position);

            // Update bet flag
            OrderTicketPending pending = OrderTicketPending.loadPending();
            // An empty pending order is saved without changes.
            if(pending.tickets.size() > 0) {
                pending.setBetTicketFlag(cart);
            }

            // save pending
            MidoSharedPreferences.setUserOrderTicketPending(activity, pending);
            // The pending order is saved before the activity refreshes, so the refresh and the
            // checkout count read the new flag.
            activity.refreshOrderCartFragment();
            activity.updateCheckoutCount(pending.tickets);

            // need to update total number cart when back to cart activity
            OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true);

            // Logs the flag value after the toggle.
            activity.getAnalytics().logBetTicketChanged(activity,
                    groupTicketOrder.getGameName(),
                    groupTicketOrder.getBuyingFor(),
                    groupTicketOrder.countUniqueTickets(),
                    groupTicketOrder.getTotalPrice(),
                    cart.betTicket);
            return;
        }
    }

    private void loadCart(OrderCartActivity activity) {
        GroupTicketOrder groupTicketOrder = activity.getGroupTicketOrder();
        // Returns when the activity has no group or cart list, and any earlier adapter stays in
        // place.
        if(groupTicketOrder == null || groupTicketOrder.ticketOrderCarts == null) {
            return;
        }

        // An empty group asks the activity to refresh its cart list and then closes this screen.
        if(groupTicketOrder.ticketOrderCarts.size() == 0) {
            activity.refreshOrderCartFragment();
            activity.onBackPressed();
            return;
        }

        // apply layout for MegaPower
        Game targetGame = MemCache.getInstance(activity).getGame(groupTicketOrder.gameId);
        boolean isAP = isMegaPowerEnabled(targetGame);
        applyAPLayout(isAP, targetGame);

        // set text data for header view
        mBinding.viewHeader.bindOrder(groupTicketOrder, AndroidApp.getLoginResponse(), isAP);
        // Rows come from getUniqueCarts, not from ticketOrderCarts directly. The sort below
        // reorders that list in place.
        List<TicketOrderCart> ticketOrderCarts = groupTicketOrder.getUniqueCarts();
        // sort tickets
        sortTickets(ticketOrderCarts);
        // A new adapter is built on every load and replaces the previous one.
        mOrderCartDetailAdapter = new OrderCartDetailAdapter(ticketOrderCarts, this, TAG);
        mOrderCartDetailAdapter.setMegaPowerOption(isAP);
        // bind data to cart adapter
        mBinding.recyclerView.setAdapter(mOrderCartDetailAdapter);
    }

    private void applyAPLayout(boolean isAP, Game game) {
        float textSize;

        textSize = isAP ? 10 : 12; // 10sp or 12sp

        mBinding.tvBuyingFor.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.tvGame.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.tvQuantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.tvTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.tvMegaPower.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.lineMegaPowerOption.setVisibility(isAP ? View.VISIBLE : View.GONE);
        mBinding.tvMegaPower.setVisibility(isAP ? View.VISIBLE : View.GONE);

        // The width is converted from dp to pixels using the screen density; for example, 56 dp at
        // density 2.0 gives 112 px. The total column narrows in the MegaPower layout to make room
        // for the MegaPower column.
        mBinding.tvTotal.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                isAP ? 56 : 96, getResources().getDisplayMetrics());
        if(isAP) {
            mBinding.tvTotal.setGravity(Gravity.CENTER);
            // Uses the Power Play label for Powerball games and the Megaplier label for other
            // games.
            int textId = GameUtils.isPowerballGame(game) ? R.string.order_cart_item_ap_power_play : R.string.order_cart_item_ap_megaplier;
            mBinding.tvMegaPower.setText(textId);
        }
    }

    /**
     * context must be the OrderCartActivity, because it is cast directly.
     */
    private void removeCartItem(Context context, int position) {
        OrderCartActivity activity = (OrderCartActivity) context;
        if(activity.isFinishing()) {
            return;
        }
        GroupTicketOrder groupTicketOrder = activity.getGroupTicketOrder();
        TicketOrderCart cart = mOrderCartDetailAdapter.getItem(position);
        if(groupTicketOrder == null || groupTicketOrder.ticketOrderCarts == null || cart == null) {
            return;
        }

        // The returned ticket count is used only for the analytics event below.
        int numberTickets = groupTicketOrder.removeMatchingCarts(cart);

        OrderTicketPending pending = OrderTicketPending.loadPending();
        if(pending.tickets != null) {
            pending.removeCart(cart);

            // save pending to share preferences
            MidoSharedPreferences.setUserOrderTicketPending(context, pending);
            activity.refreshOrderCartFragment();
            activity.updateCheckoutCount(pending.tickets);
        }

        // These flags are read by other screens. OrderTicketFragment checks hasTicketDeleted on
        // resume to refresh its cart view.
        OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(true);
        // mark that a ticket was deleted
        OrderTicketProvider.getInstance().setHasTicketDeleted(true);
        activity.getAnalytics().logCartDelete(context);

        Game game = MemCache.getInstance(activity).getGame(groupTicketOrder.gameId);
        if(game != null) {
            activity.getAnalytics().logRemoveFromCart(context,
                    numberTickets,
                    game.gameName,
                    groupTicketOrder.buyingFor.toLowerCase());
        }

        // notify that a cart item was deleted
        EventBusProvider.INSTANCE.post(new CartDeleteEvent(1));

        // When carts remain, only the tapped row is removed from the list and the header is
        // rebound. When none remain, the screen closes.
        if(groupTicketOrder.ticketOrderCarts.size() > 0) {
            // remove item in ArrayList of adapter
            mOrderCartDetailAdapter.getObjects().remove(position);
            mOrderCartDetailAdapter.notifyItemRemoved(position);

            boolean megaPowerEnabled = isMegaPowerEnabledForGame(groupTicketOrder.gameId);

            // update the header row
            mBinding.viewHeader.bindOrder(groupTicketOrder, AndroidApp.getLoginResponse(), megaPowerEnabled);
            return;
        }

        // With no pending tickets left, the activity finishes through finishWithContinueShopping;
        // otherwise it goes back to the previous screen.
        if(pending.tickets.isEmpty()) {
            activity.finishWithContinueShopping();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * All three must hold: provider support, the FROM_CART_AP argument and a game accepted by
     * GameUtils.isPowerballFlOrMegaMillionsFlGame.
     */
    private boolean isMegaPowerEnabled(Game targetGame) {
        // Does support Mega Power?
        if(!MegaPowerProvider.isSupported()) {
            return false;
        }

        return mFromCartAP && GameUtils.isPowerballFlOrMegaMillionsFlGame(targetGame);
    }

    /**
     * Looks the game up in MemCache by id using the application context, so it does not need an
     * attached activity.
     */
    private boolean isMegaPowerEnabledForGame(String gameId) {
        Game game = MemCache.getInstance(AndroidApp.getAppContext()).getGame(gameId);
        return isMegaPowerEnabled(game);
    }

    /**
     * Sorts in place by comparing the space-separated numbers as integers from left to right and
     * returning at the first difference. For example, "3 10 22 40 55" sorts before "3 12 20 30 41"
     * because 10 < 12. The loop covers at least five positions. Any parse or index exception makes
     * the pair compare equal, and the stable Collections.sort keeps their existing order.
     */
    private void sortTickets(List<TicketOrderCart> ticketOrderCarts) {
        Collections.sort(ticketOrderCarts, new Comparator<TicketOrderCart>() {
            @Override
            public int compare(TicketOrderCart c1, TicketOrderCart c2) {
                try {
                    String[] numbers1 = c1.ticket.numbers.split(" ");
                    String[] numbers2 = c2.ticket.numbers.split(" ");

                    int length = Math.max(numbers1.length, 5);

                    for(int i = 0; i < length; i++) {
                        // if the number of elements is not the same between number1 and number2
                        // number2[i] may get an exception, need to handle it

                        int ret = Integer.valueOf(numbers1[i]).compareTo(Integer.valueOf(numbers2[i]));
                        if(ret != 0) {
                            return ret;
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return 0;
            }
        });
    }
}
