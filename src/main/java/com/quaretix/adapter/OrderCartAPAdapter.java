/*
 * Shows a cart of group ticket orders in a RecyclerView. Item type 4 is drawn by a bundle holder
 * and every other type by a standard order holder. Game ids from SubProvider, read once at
 * construction, tell each standard row whether its game is in that set. The adapter can also build
 * a copy of the orders with repeated tickets removed, and can find or remove the blank item of
 * type 0.
 */
package com.quaretix.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.interfaces.CartItemAPListener;
import com.quaretix.model.GroupTicketOrder;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.provider.SubProvider;
import com.quaretix.viewholder.OrderCartAPBundleHolder;
import com.quaretix.viewholder.OrderCartAPHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCartAPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Collects the repeated carts found by getUnduplicatedOrders. It is created on the first
     * duplicate and keeps growing across calls.
     */
    private List<TicketOrderCart> mTicketDuplicateList;
    private final List<String> mSubGameIds = new ArrayList<>();
    private final List<GroupTicketOrder> mObjects;
    private boolean mEnableAutoplayOnSetting;
    private final CartItemAPListener mCartItemAPListener;
    private final String mParentTag;
    private boolean mHasBetGame;

    public OrderCartAPAdapter(List<GroupTicketOrder> objects, CartItemAPListener listener, String parentTag) {
        mObjects = objects;
        mCartItemAPListener = listener;
        mParentTag = parentTag;

        mSubGameIds.addAll(SubProvider.getDistinctGameIds());
    }

    public List<GroupTicketOrder> getObjects() {
        return mObjects;
    }

    /**
     * Special item types are left out. For each other order, the first cart with a given numbers
     * value is kept, compared by equals and hashCode. Example: carts A and B with equal numbers, B
     * being CURRENT_ONLY, give an order with A only, and B is recorded. Duplicates of type
     * CURRENT_AND_NEXT1 to CURRENT_AND_NEXT5 are dropped without being recorded.
     */
    public List<GroupTicketOrder> getUnduplicatedOrders() {
        List<GroupTicketOrder> orderList = new ArrayList<>();
        for (GroupTicketOrder order : mObjects) {
            if (!order.isSpecialItemType()) {
                List<TicketOrderCart> unduplicatedCartList = new ArrayList<>();
                Map<Object, TicketOrderCart> results = new HashMap<>();
                for (TicketOrderCart cart : order.ticketOrderCarts) {
                    TicketOrderCart result = results.get(cart.ticket.numbers);
                    if (result == null) { // not duplicated
                        results.put(cart.ticket.numbers, cart);
                        unduplicatedCartList.add(cart);
                    } else { // duplicated
                        // Lazy loading
                        if (mTicketDuplicateList == null) {
                            mTicketDuplicateList = new ArrayList<>();
                        }

                        if (cart.advanceType.equals("CURRENT_ONLY")) {
                            mTicketDuplicateList.add(cart);
                        }

                        switch (cart.advanceType) {
                            case "CURRENT_AND_NEXT1":
                            case "CURRENT_AND_NEXT2":
                            case "CURRENT_AND_NEXT3":
                            case "CURRENT_AND_NEXT4":
                            case "CURRENT_AND_NEXT5":
                                // ignore all duplicated "CURRENT_AND_NEXT" ticket carts
                                break;
                            default:
                                mTicketDuplicateList.add(cart);
                                break;
                        }
                    }
                }
                // The result is built on a copy, so this method reassigns no carts on the
                // adapter's own orders.
                GroupTicketOrder unduplicatedOrder = order.copyWithCarts(false);
                unduplicatedOrder.ticketOrderCarts = unduplicatedCartList;
                orderList.add(unduplicatedOrder);
            }
        }
        return orderList;
    }

    public GroupTicketOrder getOrder(int position) {
        return mObjects.get(position);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    @Override
    public int getItemViewType(int position) {
        GroupTicketOrder order = getOrder(position);
        return order.itemType;
    }

    /**
     * Returns 0 both when the blank item is at index 0 and when there is none.
     */
    public int findBlankItemIndex() {
        for (int i=0; i<mObjects.size(); i++) {
            GroupTicketOrder order = getOrder(i);
            if (order.itemType == 0) {
                return i;
            }
        }
        return 0;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Removes only the first type-0 item, with a removal animation.
     */
    public void removeBlankItem() {
        for (int i=0; i<mObjects.size(); i++) {
            GroupTicketOrder order = getOrder(i);
            if (order.itemType == 0) {
                mObjects.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /**
     * Refills the same list instance that was passed to the constructor, so the caller's list
     * changes too.
     */
    public void replaceAll(List<GroupTicketOrder> orderList) {
        mObjects.clear();
        mObjects.addAll(orderList);
        refresh();
    }

    /**
     * Like setHasBetGame, this takes effect only when rows are next bound.
     */
    public void setEnableAutoplayOnSetting(boolean enableAutoplayOnSetting) {
        this.mEnableAutoplayOnSetting = enableAutoplayOnSetting;
    }

    public void setHasBetGame(boolean mHasBetGame) {
        this.mHasBetGame = mHasBetGame;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupTicketOrder order = getOrder(position);
        int viewType = getItemViewType(position);

        // Type 4 is bound only when the holder really is a bundle holder. Other types are cast
        // directly, which relies on onCreateViewHolder creating matching holders.
        if (viewType == 4) {
            if (holder instanceof OrderCartAPBundleHolder) {
                ((OrderCartAPBundleHolder) holder).bindGroupOrder(order);
            }
        } else {
            ((OrderCartAPHolder) holder).bindOrder(order, mHasBetGame, mEnableAutoplayOnSetting, mSubGameIds.contains(order.gameId));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both kinds of holder share the same cart listener and parent tag.
        if (viewType == 4) {
            OrderCartAPBundleHolder holder = OrderCartAPBundleHolder.create(parent, mParentTag);
            holder.setCartItemAPListener(mCartItemAPListener);
            return holder;
        } else {
            View itemView = OrderCartAPHolder.inflateItemView(parent);
            OrderCartAPHolder holder = OrderCartAPHolder.create(itemView, mParentTag);
            holder.setListener(mCartItemAPListener);
            return holder;
        }
    }
}
