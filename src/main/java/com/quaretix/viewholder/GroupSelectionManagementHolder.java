/*
 * Renders one choice in a group selection list: an icon and a description, with a separator
 * between rows. The whole item is clickable. Taps go to the listener given to
 * setItemAdapterCallback, together with the binding adapter position; with no listener set, taps
 * are dropped.
 */
package com.quaretix.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaretix.R;
import com.quaretix.api.data.GroupSelection;
import com.quaretix.databinding.ItemGroupSelectionManagementBinding;
import com.quaretix.utils.MidoImageLoader;

import app.callback.ViewChangeListener;

public class GroupSelectionManagementHolder extends BaseViewHolder<ItemGroupSelectionManagementBinding>
        implements View.OnClickListener {
    private ViewChangeListener mItemAdapterCallback;

    private GroupSelectionManagementHolder(View itemView, String theme) {
        super(itemView, theme);
        // The click listener is set once at construction, not on each bind.
        mBinding.layItem.setOnClickListener(this);
    }

    public static GroupSelectionManagementHolder create(ViewGroup parent, String theme) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_group_selection_management, parent, false);

        return new GroupSelectionManagementHolder(view, theme);
    }

    public void bind(@NonNull GroupSelection groupSelection, boolean isLast) {
        String sDescription;
        // groupType 1 shows the default picture with the empty-selection text. Other types use the
        // group's image and name when a group is present.
        if (groupSelection.groupType == 1) {
            mBinding.imgIcon.setImageResource(R.drawable.group_default_pic);
            sDescription = itemView.getContext().getString(R.string.ticket_group_selection_empty);
        }
        else {
            if (groupSelection.group != null) {
                if (!TextUtils.isEmpty(groupSelection.group.getUrlImage())) {
                    // MidoImageLoader loads the image into the icon when a URL exists. Otherwise
                    // the default picture is set, so a recycled icon never keeps an old image.
                    MidoImageLoader.getInstance().displayImage(groupSelection.group.getUrlImage(), mBinding.imgIcon);
                }
                else {
                    mBinding.imgIcon.setImageResource(R.drawable.group_default_pic);
                }

                sDescription = groupSelection.group.getGroupName();
            }
            else {
                mBinding.imgIcon.setImageResource(R.drawable.group_default_pic);
                // With no group, the description is cleared rather than left over from a previous
                // bind.
                sDescription = "";
            }
        }

        mBinding.tvDescription.setText(sDescription);

        // INVISIBLE hides the last row's separator but keeps its height.
        int iVisible = isLast ? View.INVISIBLE : View.VISIBLE;
        mBinding.lineSeparator.setVisibility(iVisible);
    }

    public void setItemAdapterCallback(ViewChangeListener listener) {
        mItemAdapterCallback = listener;
    }

    @Override
    public void onClick(View v) {
        if (mItemAdapterCallback == null) {
            return;
        }

        if (v == mBinding.layItem) {
            // getBindingAdapterPosition gives the position within this holder's own adapter, read
            // at click time.
            mItemAdapterCallback.onViewChanged(v, getBindingAdapterPosition());
        }
    }
}
