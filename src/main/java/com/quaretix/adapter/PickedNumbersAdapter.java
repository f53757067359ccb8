/*
 * Shows a row of picked-number slots in a RecyclerView; a slot shows its value once its model is
 * selected and stays blank otherwise. The caller supplies the models through setNumbers, can size
 * the cells with setNumberStyle before the views are created, and gets taps back through
 * PickedNumberClickListener as the slot index. The slot at index 5 uses the red drawables and
 * every other slot uses the blue ones.
 */
package com.quaretix.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.databinding.ViewNumberBinding;
import com.quaretix.model.NumberModel;
import com.quaretix.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PickedNumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface PickedNumberClickListener {
        void onNumberClick(int position);
    }

    private static class PickedNumberViewHolder extends BaseViewHolder<ViewNumberBinding> implements View.OnClickListener {
        private final PickedNumberClickListener mOnNumberClickListener;
        /**
         * Position captured at bind time and reported on click, instead of being asked from
         * RecyclerView when the tap happens.
         */
        private int mPosition;

        private PickedNumberViewHolder(View view, PickedNumberClickListener numberClickListener, String parentTag) {
            super(view, parentTag);
            mOnNumberClickListener = numberClickListener;
            if (mBinding != null) {
                // Both spacer views are made visible for this adapter, so each number has space on
                // either side.
                mBinding.spaceStart.setVisibility(View.VISIBLE);
                mBinding.spaceEnd.setVisibility(View.VISIBLE);
                mBinding.tvNumber.setOnClickListener(this);
            }
        }

        private static PickedNumberViewHolder create(ViewGroup parent, PickedNumberClickListener numberClickListener, String parentTag) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_number, parent, false);
            return new PickedNumberViewHolder(view, numberClickListener, parentTag);
        }

        /**
         * Width and height are set to the same pixel value so the cell is square, and text size is
         * in sp. This runs only when the holder is created.
         */
        private void applyNumberStyle(int style, float textSize) {
            mBinding.tvNumber.getLayoutParams().width = style;
            mBinding.tvNumber.getLayoutParams().height = style;
            mBinding.tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        /**
         * Example: at index 5 with a selected model of value 12, the background is
         * round_number_red_selected and the text is "12"; at index 2 with an unselected model, it
         * is round_number_blue_normal with empty text. Every path sets both background and text,
         * so recycled holders never keep the previous slot's look.
         */
        private void bindModel(NumberModel model, int position) {
            this.mPosition = position;
            int bgResId;

            if (position == 5) {
                if (model.isSelected()) {
                    bgResId = R.drawable.round_number_red_selected;
                } else {
                    bgResId = R.drawable.round_number_red_normal;
                }
            } else {
                if (model.isSelected()) {
                    bgResId = R.drawable.round_number_blue_selected;
                } else {
                    bgResId = R.drawable.round_number_blue_normal;
                }
            }
            mBinding.tvNumber.setBackgroundResource(bgResId);
            String numberText = model.isSelected() ? String.valueOf(model.getValue()) : "";
            mBinding.tvNumber.setText(numberText);
        }

        @Override
        public void onClick(View v) {
            if (mOnNumberClickListener == null) {
                return;
            }
            if (v == mBinding.tvNumber) {
                mOnNumberClickListener.onNumberClick(mPosition);
            }
        }
    }

    private List<NumberModel> numbers = new ArrayList<>();
    private int mNumberSize = 0;
    private float mNumberTextSize = 0;
    private final PickedNumberClickListener mOnNumberClickListener;
    private final String mParentTag;

    public PickedNumbersAdapter(PickedNumberClickListener callback, String parentTag) {
        mOnNumberClickListener = callback;
        mParentTag = parentTag;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setNumberStyle(int style, float textSize) {
        mNumberSize = style;
        mNumberTextSize = textSize;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    /**
     * Stores the caller's list by reference and redraws all slots.
     */
    public void setNumbers(List<NumberModel> numbers) {
        this.numbers = numbers;
        refresh();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NumberModel model = numbers.get(position);
        ((PickedNumberViewHolder) holder).bindModel(model, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PickedNumberViewHolder viewHolder = PickedNumberViewHolder.create(parent, mOnNumberClickListener, mParentTag);
        // Style is applied only when both setNumberStyle values are positive; otherwise the size
        // from the layout stays.
        if (mNumberSize > 0 && mNumberTextSize > 0) {
            viewHolder.applyNumberStyle(mNumberSize, mNumberTextSize);
        }
        return viewHolder;
    }
}
