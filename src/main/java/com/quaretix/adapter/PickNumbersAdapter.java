/*
 * Shows a list of pickable numbers in a RecyclerView, all drawn in one colour scheme chosen for
 * the whole list. The caller passes in the models and a type with setNumbers, can size the cells
 * with setNumberStyle, and gets taps back through NumberClickListener as the adapter position plus
 * the type that was bound. Selection is stored in each NumberModel and the adapter only reads it,
 * so the caller updates the models and then calls refresh() to redraw.
 */
package com.quaretix.adapter;

import android.annotation.SuppressLint;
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

public class PickNumbersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type strings are compared with equalsIgnoreCase in bindModel: TYPE_SPECIAL selects the red
     * scheme, and any other string, including an unknown one, gets blue.
     */
    public static String TYPE_SPECIAL = "type_special", TYPE_REGULAR = "type_regular";

    /**
     * position is the holder's binding-adapter position at tap time, which RecyclerView reports as
     * NO_POSITION (-1) when the holder has no bound position.
     */
    public interface NumberClickListener {
        void onNumberClick(int position, String type);
    }

    private static class NumberViewHolder extends BaseViewHolder<ViewNumberBinding> implements View.OnClickListener {
        private final NumberClickListener mOnNumberClickListener;
        /**
         * Type seen at the last bind, passed back on click so the listener knows which scheme the
         * tapped number belonged to.
         */
        private String mType;

        private NumberViewHolder(View view, NumberClickListener numberClickListener, String parentTag) {
            super(view, parentTag);
            mOnNumberClickListener = numberClickListener;
            if (mBinding != null) {
                mBinding.tvNumber.setOnClickListener(this);
            }
        }

        private static NumberViewHolder create(ViewGroup parent, NumberClickListener numberClickListener, String parentTag) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.view_number, parent, false);
            return new NumberViewHolder(view, numberClickListener, parentTag);
        }

        /**
         * style is written into the layout params as a pixel width and height, which makes the
         * cell square, and textSize is in sp. It is only called when a holder is created, so
         * holders made before setNumberStyle keep their earlier size.
         */
        private void applyNumberStyle(int style, float textSize) {
            mBinding.tvNumber.getLayoutParams().width = style;
            mBinding.tvNumber.getLayoutParams().height = style;
            mBinding.tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        /**
         * type must not be null. Example: value 7, TYPE_SPECIAL and selected shows "7" in white on
         * the red selected drawable, while unselected clears the background and colours the text
         * number_red. Each branch sets both background and text colour, so a recycled holder never
         * keeps the previous item's look.
         */
        private void bindModel(NumberModel model, String type) {
            this.mType = type;
            String numberText = model.getValue() + "";
            mBinding.tvNumber.setText(numberText);
            if (type.equalsIgnoreCase(TYPE_SPECIAL)) {
                if (model.isSelected()) {
                    mBinding.tvNumber.setBackground(itemView.getResources().getDrawable(R.drawable.round_number_red_selected));
                    mBinding.tvNumber.setTextColor(itemView.getResources().getColor(R.color.white));
                } else {
                    mBinding.tvNumber.setBackground(null);
                    mBinding.tvNumber.setTextColor(itemView.getResources().getColor(R.color.number_red));
                }
            } else {
                if (model.isSelected()) {
                    mBinding.tvNumber.setBackground(itemView.getResources().getDrawable(R.drawable.round_number_blue_selected));
                    mBinding.tvNumber.setTextColor(itemView.getResources().getColor(R.color.white));
                } else {
                    mBinding.tvNumber.setBackground(null);
                    mBinding.tvNumber.setTextColor(itemView.getResources().getColor(R.color.number_blue));
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnNumberClickListener == null) {
                return;
            }
            if (v == mBinding.tvNumber) {
                mOnNumberClickListener.onNumberClick(getBindingAdapterPosition(), mType);
            }
        }
    }

    private List<NumberModel> numbers = new ArrayList<>();
    private String type;
    /**
     * 0 means unset, because onCreateViewHolder applies the style only when both the size and the
     * text size are above zero.
     */
    private int mNumberSize = 0;
    private float mNumberTextSize = 0;
    private final String mParentTag;
    private final NumberClickListener mOnNumberClickListener;

    public PickNumbersAdapter(NumberClickListener numberClickListener, String parentTag) {
        mOnNumberClickListener = numberClickListener;
        mParentTag = parentTag;
        type = TYPE_REGULAR;
    }

    public String getType() {
        return type;
    }

    @SuppressLint("NotifyDataSetChanged")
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
     * Keeps the caller's list itself, not a copy, and redraws every row. The type applies to every
     * item in the list.
     */
    public void setNumbers(List<NumberModel> numbers, String type) {
        this.numbers = numbers;
        this.type = type;
        refresh();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // One holder class serves every position, so the cast holds for any view this adapter
        // created.
        NumberModel model = numbers.get(position);
        ((NumberViewHolder) holder).bindModel(model, type);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NumberViewHolder viewHolder = NumberViewHolder.create(parent, mOnNumberClickListener, mParentTag);
        if (mNumberSize > 0 && mNumberTextSize > 0) {
            viewHolder.applyNumberStyle(mNumberSize, mNumberTextSize);
        }
        return viewHolder;
    }

}
