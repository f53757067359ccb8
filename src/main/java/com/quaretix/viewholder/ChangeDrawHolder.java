/*
 * Shows one selectable draw-count option in a list and reports taps back to the adapter. create
 * inflates the item and builds the holder. The adapter then calls bindTitle for each position.
 * bindTitle maps the option's advanceType to a string resource and mirrors its isSelected flag on
 * the title. It uses either the new-style label set or the older one, chosen once at construction.
 * Taps on the title go, with the holder's adapter position, to the listener given through
 * setItemAdapterCallback.
 */
package com.quaretix.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaretix.R;
import com.quaretix.databinding.ItemChangeDrawBinding;
import com.quaretix.model.ChangeDraw;

import app.util.ResourceUtils;

import app.callback.ViewChangeListener;

public class ChangeDrawHolder extends BaseViewHolder<ItemChangeDrawBinding> implements View.OnClickListener {
    private ViewChangeListener mItemAdapterCallback;
    /**
     * Fixed at construction; it decides both the title styling and which label set bindTitle uses.
     */
    private final boolean mIsNewStyle;

    public ChangeDrawHolder(View itemView, String screenName, boolean isNewStyle) {
        super(itemView, screenName);

        mIsNewStyle = isNewStyle;
        // The click listener and new-style colours are attached only when binding produced an
        // object.
        if (mBinding != null) {
            mBinding.tvTitle.setOnClickListener(this);

            if (isNewStyle) {
                mBinding.tvTitle.setBackgroundResource(R.drawable.selector_item_change_draw_new_style);
                mBinding.tvTitle.setTextColor(ResourceUtils.getColorStateList(R.color.selector_text_change_draw_new_style));
            }
        }
    }

    private void bindNewStyleTitle(ChangeDraw changeDraw) {
        // Single-draw label is the default when advanceType is empty or matches no case; otherwise
        // the label count is one more than the suffix, e.g. "CURRENT_AND_NEXT3" gives
        // cart_4_draws.
        int res = R.string.cart_single_draw;

        // The emptiness check guards the switch, because switching on a null String throws
        // NullPointerException.
        if (!TextUtils.isEmpty(changeDraw.advanceType)) {
            switch (changeDraw.advanceType) {
                case "CURRENT_AND_NEXT1":
                    res = R.string.cart_2_draws;
                    break;
                case "CURRENT_AND_NEXT2":
                    res = R.string.cart_3_draws;
                    break;
                case "CURRENT_AND_NEXT3":
                    res = R.string.cart_4_draws;
                    break;
                case "CURRENT_AND_NEXT4":
                    res = R.string.cart_5_draws;
                    break;
                case "CURRENT_AND_NEXT5":
                    res = R.string.cart_6_draws;
                    break;
                case "CURRENT_AND_NEXT6":
                    res = R.string.cart_7_draws;
                    break;
                case "CURRENT_AND_NEXT7":
                    res = R.string.cart_8_draws;
                    break;
                case "CURRENT_AND_NEXT8":
                    res = R.string.cart_9_draws;
                    break;
                case "CURRENT_AND_NEXT9":
                    res = R.string.cart_10_draws;
                    break;
                case "BUY_EVERY_DRAW":
                    res = R.string.cart_every_draw;
                    break;
            }
        }

        mBinding.tvTitle.setText(res);
        // In new style, the selected state drives the selector background and colour state list
        // set in the constructor.
        mBinding.tvTitle.setSelected(changeDraw.isSelected);
    }

    public static ChangeDrawHolder create(ViewGroup view, String screenName, boolean isNewStyle) {
        View itemView = LayoutInflater.from(view.getContext())
                .inflate(R.layout.item_change_draw, view, false);
        return new ChangeDrawHolder(itemView, screenName, isNewStyle);
    }

    public void bindTitle(ChangeDraw changeDraw) {
        if (mIsNewStyle) {
            bindNewStyleTitle(changeDraw);
            return;
        }

        // The older label set covers only CURRENT_AND_NEXT1 to CURRENT_AND_NEXT5; any other value,
        // including BUY_EVERY_DRAW or CURRENT_AND_NEXT6 and above, keeps the current-draw-only
        // label.
        int res = R.string.order_cart_item_ap_current_draw_only;
        if (!TextUtils.isEmpty(changeDraw.advanceType)) {
            switch (changeDraw.advanceType) {
                case "CURRENT_AND_NEXT1":
                    res = R.string.order_cart_item_ap_current_draw_next_1;
                    break;
                case "CURRENT_AND_NEXT2":
                    res = R.string.order_cart_item_ap_current_draw_next_2;
                    break;
                case "CURRENT_AND_NEXT3":
                    res = R.string.order_cart_item_ap_current_draw_next_3;
                    break;
                case "CURRENT_AND_NEXT4":
                    res = R.string.order_cart_item_ap_current_draw_next_4;
                    break;
                case "CURRENT_AND_NEXT5":
                    res = R.string.order_cart_item_ap_current_draw_next_5;
                    break;
            }
        }
        mBinding.tvTitle.setText(res);
        mBinding.tvTitle.setSelected(changeDraw.isSelected);
    }

    public void setItemAdapterCallback(ViewChangeListener callback) {
        mItemAdapterCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only the title is registered for clicks, and a click arriving while no listener is set
        // is dropped.
        if (v == mBinding.tvTitle) {
            if (mItemAdapterCallback != null) {
                // The position can be RecyclerView.NO_POSITION while the item is being removed or
                // rebound; the listener receives it unchanged.
                mItemAdapterCallback.onViewChanged(v, getBindingAdapterPosition());
                return;
            }
        }
    }
}
