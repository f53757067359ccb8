/*
 * Shows the tickets in an order cart as swipeable rows, one TicketOrderCart per row.
 * onCreateViewHolder gives each holder the shared action listener, and onBindViewHolder fills the
 * row through bindCart. It then binds the row's swipe layout to ViewBinderHelper under a key built
 * from the ticket numbers and pick time. Taps and long presses reach the listener as the view, the
 * adapter position and a fixed action code. The mega power option flag is held by the adapter and
 * applied to every row on its next bind.
 */
package com.quaretix.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.ItemOrderCartDetailBinding;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.EnforceBTProvider;
import com.quaretix.viewholder.BaseViewHolder;
import com.quaretix.views.swipe.ViewBinderHelper;

import app.util.DrawableUtils;

import java.util.List;

import app.callback.ViewMeasureListener;

public class OrderCartDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds one cart row and turns clicks on its delete area and option image, and long presses on
     * its front layout, into listener calls.
     */
    private static class OrderCartDetailHolder extends BaseViewHolder<ItemOrderCartDetailBinding> implements View.OnClickListener, View.OnLongClickListener {

        private static final String TAG = OrderCartDetailHolder.class.getSimpleName();
        /**
         * Set once in onCreateViewHolder; while null, clicks do nothing and long presses on the
         * front are still consumed.
         */
        private ViewMeasureListener mActionClickListener;

        /**
         * Splits the space-separated numbers into the number views, then sets the option image,
         * its enabled state and its container width. If the ticket has no numbers it returns
         * early, so the option area keeps whatever the recycled row last showed.
         */
        private void bindCart(TicketOrderCart cart, boolean isMegaPowerOption){
            String numbers = cart.ticket.numbers;
            if(numbers == null) return;

            String[] arrayNumbers = numbers.split(" ");

            // With fewer than five tokens the number views are not written at all.
            if(arrayNumbers.length >= 5){
                mBinding.tvNumberOne.setText(arrayNumbers[0]);
                mBinding.tvNumberTwo.setText(arrayNumbers[1]);
                mBinding.tvNumberThree.setText(arrayNumbers[2]);
                mBinding.tvNumberFour.setText(arrayNumbers[3]);
                mBinding.tvNumberFive.setText(arrayNumbers[4]);

                // Example: "5 12 23 34 45 7" shows 7 as a sixth number, while "5 12 23 34 45", a
                // sixth token of "0" or a seventh token all hide it.
                if(arrayNumbers.length == 6 && !arrayNumbers[5].equals("") && !arrayNumbers[5].equals("0")){
                    mBinding.tvNumberSix.setText(arrayNumbers[5]);
                    mBinding.tvNumberSix.setVisibility(View.VISIBLE);
                }
                else{
                    mBinding.tvNumberSix.setVisibility(View.GONE);
                }

            }

            if(isMegaPowerOption){
                boolean isEnable;

                // A cart that is not a bet ticket shows the plus sign and stays tappable.
                if(!cart.betTicket){
                    // set enable power option
                    mBinding.imgMegaPowerOption.setImageResource(R.drawable.plus_sign);
                    isEnable = true;
                }
                else{
                    // When the game is found and enforced for it, the check mark is grayed out and
                    // the image disabled; otherwise it stays an enabled check mark.
                    Game game = MemCache.getInstance(itemView.getContext()).getGame(cart.gameId);
                    if (game != null) {
                        boolean isOptionEnforce = EnforceBTProvider.INSTANCE.isEnforcedForGame(game);
                        if (isOptionEnforce) {
                            Drawable drawable = DrawableUtils.getDrawable(R.drawable.ic_check_mark);

                            if (drawable != null) {
                                int colorDisable = ContextCompat.getColor(itemView.getContext(), R.color.mido_gray_600);
                                //noinspection DrawAllocation
                                drawable.mutate().setColorFilter(colorDisable, PorterDuff.Mode.SRC_IN);
                            }
                            mBinding.imgMegaPowerOption.setImageDrawable(drawable);
                            isEnable = false;
                        } else {
                            // set enable power option
                            mBinding.imgMegaPowerOption.setImageResource(R.drawable.ic_check_mark);
                            isEnable = true;
                        }
                    } else {
                        // set enable power option
                        mBinding.imgMegaPowerOption.setImageResource(R.drawable.ic_check_mark);
                        isEnable = true;
                    }
                }

                mBinding.imgMegaPowerOption.setEnabled(isEnable);
                // 72 dp in pixels for this screen, for example 216 px at a density of 3.0.
                int buttonWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, itemView.getResources().getDisplayMetrics());
                ViewGroup.LayoutParams layoutParams =  mBinding.layMegaPowerOption.getLayoutParams();
                layoutParams.width = buttonWidth;
                mBinding.layMegaPowerOption.setVisibility(View.VISIBLE);
            }
            else{
                mBinding.layMegaPowerOption.setVisibility(View.GONE);
            }
        }

        private static View createItemView(ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            return inflater.inflate(R.layout.item_order_cart_detail, viewGroup, false);
        }

        private OrderCartDetailHolder(View view, String parentTag) {
            super(view, parentTag);
            // A null binding leaves the row with no listeners attached.
            if(mBinding != null){
                mBinding.layDelete.setOnClickListener(this);
                mBinding.imgMegaPowerOption.setOnClickListener(this);
                mBinding.layFront.setOnLongClickListener(this);
            }
        }

        private void setActionClickListener(ViewMeasureListener actionClickListener){
            mActionClickListener = actionClickListener;
        }

        @Override
        public void onClick(View v) {
            if(mActionClickListener == null) return;
            // Codes 2, 7 and 8 tell the listener which control fired; the position is the adapter
            // position when the event happens, not when the row was bound.
            if(v == mBinding.layDelete){
                // action code of the delete button
                mActionClickListener.onViewMeasured(v, getBindingAdapterPosition(), 2);
            }
            else if(v == mBinding.imgMegaPowerOption){
                // action code of the power option button
                mActionClickListener.onViewMeasured(v, getBindingAdapterPosition(), 7);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(v == mBinding.layFront){
                if(mActionClickListener != null)
                    // action code of a long press on the item
                    mActionClickListener.onViewMeasured(v, getBindingAdapterPosition(), 8);
                // Returning true consumes the long press on the front layout even when no listener
                // is set.
                return true;
            }
            return false;
        }
    }

    /**
     * Stored as given and returned by getObjects, so changes the caller makes to this list show
     * after the next notify.
     */
    private List<TicketOrderCart> mObjects;
    private final String mParentTag;
    private ViewBinderHelper mViewBindingHelper;
    private ViewMeasureListener mActionClickListener;
    private boolean mIsMegaPowerOption;

    public OrderCartDetailAdapter(List<TicketOrderCart> objects, ViewMeasureListener actionClickListener, String parentTag){
        mObjects = objects;
        mActionClickListener = actionClickListener;
        mParentTag = parentTag;
        mViewBindingHelper = new ViewBinderHelper();
        // Set up once here; saveStates and restoreStates pass the Bundle on to this helper.
        mViewBindingHelper.setOpenOnlyOne(true);
    }

    public List<TicketOrderCart> getObjects(){
        return mObjects;
    }

    public TicketOrderCart getItem(int position){
        return mObjects.get(position);
    }

    public void restoreStates(Bundle  savedInstanceState){
        mViewBindingHelper.restoreStates(savedInstanceState);
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    public void saveStates(Bundle  outState){
        mViewBindingHelper.saveStates(outState);
    }

    /**
     * Only stored; rows pick up the new value when they are bound again.
     */
    public void setMegaPowerOption(final boolean isMegaPowerOption) {
        mIsMegaPowerOption = isMegaPowerOption;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        OrderCartDetailHolder holder = (OrderCartDetailHolder)viewHolder;

        TicketOrderCart cart = getItem(position);

        holder.bindCart(cart, mIsMegaPowerOption);

        // Key for the swipe state; two carts with equal numbers and pick time get the same key.
        String tag = cart.ticket.numbers + "::" + cart.dateTimePick;
        mViewBindingHelper.bind(holder.mBinding.swipeLayout, tag);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = OrderCartDetailHolder.createItemView(parent);
        OrderCartDetailHolder holder = new OrderCartDetailHolder(view, mParentTag);
        holder.setActionClickListener(mActionClickListener);
        return holder;
    }

}
