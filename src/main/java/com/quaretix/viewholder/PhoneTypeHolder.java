/*
 * Renders one selectable phone-type row: create inflates the layout, bind fills the label, check
 * mark and separator, and a tap on the row is handed to the callback with the row's position.
 */
package com.quaretix.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaretix.R;
import com.quaretix.databinding.ItemPhoneTypeBinding;
import com.quaretix.model.PhoneType;

import app.callback.ViewChangeListener;

public class PhoneTypeHolder extends BaseViewHolder<ItemPhoneTypeBinding> implements View.OnClickListener {
  private ViewChangeListener mItemAdapterCallback;

  private PhoneTypeHolder(View v, String screenName) {
    super(v, screenName);

    // Registered once per holder, so rebinding never adds listeners; onClick ignores taps until
    // setItemAdapterCallback is called.
    mBinding.layItem.setOnClickListener(this);
  }

  public static PhoneTypeHolder create(ViewGroup parent, String screenName) {
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_phone_type, parent, false);

    return new PhoneTypeHolder(v, screenName);
  }

  public void bind(PhoneType phoneType, boolean isLastItem) {
    mBinding.tvTitle.setText(phoneType.label);
    mBinding.imgCheck.setVisibility(phoneType.isSelected ? View.VISIBLE : View.INVISIBLE);
    // The last row hides its separator, and INVISIBLE keeps that space reserved.
    mBinding.viewSeparator.setVisibility(isLastItem ? View.INVISIBLE : View.VISIBLE);
  }

  public void setItemAdapterCallback(ViewChangeListener itemAdapterCallback) {
    mItemAdapterCallback = itemAdapterCallback;
  }

  @Override
  public void onClick(View v) {
    if (mItemAdapterCallback == null) {
      return;
    }

    if (v == mBinding.layItem) {
      // The position is read at click time, so it reflects the row's current place in the adapter
      // rather than the one it had when bound.
      mItemAdapterCallback.onViewChanged(v, getBindingAdapterPosition());
    }
  }
}
