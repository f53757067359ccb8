/*
 * Renders one row of a group's member list: avatar with initials, a name sized to fit, role badge,
 * join date, draws played, tickets in the group and an active check. Rows are inflated with
 * inflateRow and passed to the constructor, which registers the avatar for clicks. bind then sets
 * every view, switching between a pending layout and a full one. Avatar images load
 * asynchronously, and a token field discards callbacks from earlier binds. Avatar taps go to the
 * listener set by setItemAdapterCallback, together with the adapter position.
 */
package com.quaretix.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaretix.R;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.databinding.ViewMemberRowBinding;
import com.quaretix.utils.ADateUtils;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.InitialsView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.callback.ViewChangeListener;

public class GroupMembersViewHolder extends BaseViewHolder<ViewMemberRowBinding> implements View.OnClickListener{
    private ViewChangeListener mItemAdapterCallback;
    /**
     * Holds the token of the most recent avatar request. Callbacks compare against it by identity.
     */
    private Object mAvatarRequest;

    public GroupMembersViewHolder(View itemView, String theme) {
        super(itemView, theme);
        if (mBinding != null) {
            // Only the avatar is clickable, and it gets a transparent frame drawable.
            mBinding.imgRoundAvatar.setOnClickListener(this);
            mBinding.imgRoundAvatar.setCustomFrameDrawable(R.drawable.background_transparent);
        }
    }

    public static View inflateRow(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated without being attached to the parent.
        return inflater.inflate(R.layout.view_member_row, parent, false);
    }

    private void loadRowAvatar(final String name, String avatarURL, final InitialsView initialsView) {
        final Object request = new Object();
        mAvatarRequest = request;
        // The token is replaced before the empty-URL check, so an earlier load that finishes later
        // cannot overwrite this initials-only avatar.
        if (TextUtils.isEmpty(avatarURL)) {
            initialsView.setInitials(name, null);
            return;
        }

        ImageLoader.getInstance().loadImage(avatarURL, MidoImageLoader.mOptsNoLoading, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                if (request != mAvatarRequest) {
                    return;
                }
                // While loading, a bundled placeholder bitmap is shown with the initials.
                Bitmap loading = BitmapFactory.decodeResource(getViewContext().getResources(),
                        R.drawable.img_loading);
                initialsView.setInitials(name, loading);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                if (request != mAvatarRequest) {
                    return;
                }
                // If the load fails, the avatar falls back to initials only.
                initialsView.setInitials(name, null);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (request != mAvatarRequest) {
                    return;
                }
                initialsView.setInitials(name, bitmap);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    private Context getViewContext() {
        return itemView.getContext();
    }

    private void bindName(@NonNull String name, boolean isRoleShow) {
        // The name gets 3 lines when the role badge shows and 4 otherwise. Names over 30
        // characters switch to the smaller text size.
        int maxLines = isRoleShow ? 3 : 4;
        int iTextSizeId = name.length() > 30 ? R.dimen.detail_group_members_text_small :
                R.dimen.detail_group_members_name_text_size;
        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        float textSize = getViewContext().getResources().getDimension(iTextSizeId);
        mBinding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mBinding.tvName.setMaxLines(maxLines);
        mBinding.tvName.setText(name);
    }

    public void bind(@NonNull GroupMember item, GroupDrawMember drawMember, int position, String currentUserId) {
        String name;
        String avatarName;
        // Even positions use grey3 and odd ones the light member grey, which stripes the list.
        if (position % 2 == 0)
            mBinding.layInfo.setBackgroundColor(getViewContext().getResources().getColor(R.color.grey3));
        else
            mBinding.layInfo.setBackgroundColor(getViewContext().getResources().getColor(R.color.bg_light_grey_group_member));
        // The current user is labelled with the "me" string but keeps their real name for the
        // initials. A null userId never matches.
        if (item.userId != null && item.userId.equals(currentUserId)) {
            name = getViewContext().getString(R.string.group_details_me);
            avatarName = item.getName();
        }
        else {
            if (drawMember == null) {
                name = item.getName();
            }
            else {
                String groupMemberName = item.getName();
                String gMemberName = drawMember.getName();
                // Either branch yields text equal to the draw member's name, so whenever a draw
                // member is present, that name is shown.
                name = groupMemberName.equals(gMemberName) ? groupMemberName : gMemberName;
            }

            avatarName = name;
        }

        // The initials are upper-cased and passed as the avatar's name text.
        String initials = StringUtils.getInitials(avatarName).toUpperCase();
        loadRowAvatar(initials, item.urlAvatar, mBinding.imgRoundAvatar);
        // A status of 3, or a missing userId, is shown as pending: stats, dividers and the active
        // check are hidden, and a pending label appears with a grey name. Both branches set the
        // same views, so a recycled row does not keep the other state.
        if(item.memberStatus == 3 || item.userId == null) {
            mBinding.tvTicketsInGroup.setVisibility(View.INVISIBLE);
            mBinding.tvDrawsPlayed.setVisibility(View.INVISIBLE);
            mBinding.tvJoinDate.setVisibility(View.INVISIBLE);
            mBinding.imgActive.setVisibility(View.INVISIBLE);

            mBinding.view.setVisibility(View.INVISIBLE);
            mBinding.view2.setVisibility(View.INVISIBLE);

            mBinding.tvStatus.setVisibility(View.VISIBLE);
            mBinding.tvStatus.setText(getViewContext().getResources().getString(R.string.group_details_member_pending));
            mBinding.tvName.setTextColor(getViewContext().getResources().getColor(R.color.grey8));
        }
        else {
            mBinding.tvTicketsInGroup.setVisibility(View.VISIBLE);
            mBinding.tvDrawsPlayed.setVisibility(View.VISIBLE);
            mBinding.tvJoinDate.setVisibility(View.VISIBLE);
            mBinding.imgActive.setVisibility(View.VISIBLE);

            mBinding.view.setVisibility(View.VISIBLE);
            mBinding.view2.setVisibility(View.VISIBLE);

            mBinding.tvStatus.setVisibility(View.INVISIBLE);
            mBinding.tvName.setTextColor(Color.BLACK);
        }
        // The join date is reformatted to the "MMM dd, yy" pattern. A missing date clears the
        // text, so a recycled row shows nothing.
        String joinDate = item.joinedDate;
        if (joinDate == null) {
            mBinding.tvJoinDate.setText("");
        } else {
            mBinding.tvJoinDate.setText(ADateUtils.reformatApiDate(joinDate, "MMM dd, yy"));
        }

        // If the stats are missing, or either total is missing, the row shows 0.
        if (item.stat != null) {
            if (item.stat.totalDrawsPlayed != null) {
                mBinding.tvDrawsPlayed.setText(item.stat.totalDrawsPlayed);
            }
            else {
                mBinding.tvDrawsPlayed.setText("0");
            }

            if (item.stat.totalPurchasedTickets != null) {
                mBinding.tvTicketsInGroup.setText(item.stat.totalPurchasedTickets);
            }
            else {
                mBinding.tvTicketsInGroup.setText("0");
            }
        }
        else {
            mBinding.tvDrawsPlayed.setText("0");
            mBinding.tvTicketsInGroup.setText("0");
        }

        // A groupRole of 1 shows the role badge and also tightens the name's line limit.
        mBinding.imgRole.setVisibility(item.groupRole == 1 ? View.VISIBLE : View.GONE);
        bindName(name, item.groupRole == 1);

        // The active check is green when the member holds at least one ticket and gray otherwise.
        if (item.ticketCount > 0) {
            mBinding.imgActive.setImageResource(R.drawable.ic_check_green);
        }
        else {
            mBinding.imgActive.setImageResource(R.drawable.ic_check_gray);
        }
    }

    public void setItemAdapterCallback(ViewChangeListener listener) {
        mItemAdapterCallback = listener;
    }

    @Override
    public void onClick(View v) {
        if (mItemAdapterCallback == null) {
            return;
        }

        // Only avatar taps are forwarded. The position is read at click time.
        if (v == mBinding.imgRoundAvatar) {
            mItemAdapterCallback.onViewChanged(v, getAdapterPosition());
        }
    }
}
