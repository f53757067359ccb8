package com.quaretix.views.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaretix.R;
import com.quaretix.api.data.Group;
import com.quaretix.databinding.ViewGroupWinningHeaderBinding;
import com.quaretix.views.BaseBindingView;

import app.callback.AvatarLoader2;
import app.util.ResourceUtils;

/**
 * Header of a group's winning ticket: the group's picture, its name and the ticket count.
 */
public class GroupWinningHeaderView extends BaseBindingView<ViewGroupWinningHeaderBinding> {
    public GroupWinningHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupWinningHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(Group group, int ticketCount, AvatarLoader2 imageLoader) {
        imageLoader.showImage(mBinding.imgGroup, R.drawable.group_default_pic, group.getUrlImage());
        mBinding.tvGroupName.setText(group.groupName);
        mBinding.tvTotalTicket.setText(ResourceUtils.getFormattedString(getContext(), R.string.ticket_detail_tickets, String.valueOf(ticketCount)));
    }

    // Where collected winnings fly to.
    public ImageView getImageGroup() {
        return mBinding.imgGroup;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_group_winning_header;
    }
}
