/*
 * Renders one member's row in a group draw breakdown: display name, avatar, ticket count, share of
 * the group's tickets, jackpot share and any free-ticket winnings. create inflates the layout, and
 * bind fills every field from the signed-in user's login data, the group member and the draw
 * member. Avatars load asynchronously through ImageLoader. A token made on each bind keeps a late
 * result from landing on a row that has already been rebound to someone else.
 */
package com.quaretix.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ItemGroupMemberBinding;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.RoundImageAvatar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GroupDrawViewHolder extends BaseViewHolder<ItemGroupMemberBinding> {
    /**
     * Formats numbers with at least one integer digit and exactly two decimals, so 37.5 becomes
     * 37.50. The ownership text and the jackpot share both use it.
     */
    private final NumberFormat formatter = new DecimalFormat("#0.00");

    /** Identifies the latest avatar request, so a callback for a previous bind is ignored. */
    private Object mAvatarRequest;

    private GroupDrawViewHolder(View itemView, String theme) {
        super(itemView, theme);
    }

    public static GroupDrawViewHolder create(ViewGroup parent, String theme) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_group_member, parent, false);
        return new GroupDrawViewHolder(itemView, theme);
    }

    private void loadAvatar(String urlImage, final String avatarName, final boolean isDrawCompleted) {
        // Initials are shown first. They remain if the URL is empty or the load fails, because the
        // failure callback does nothing.
        mBinding.imageViewLogo.getInitialsView().setInitials(avatarName, null);
        // A fresh token is made on every call. Replacing it even when no URL follows means any
        // load still pending from an earlier bind is ignored when it finishes.
        final Object request = new Object();
        mAvatarRequest = request;

        if (!TextUtils.isEmpty(urlImage)) {
            ImageLoader.getInstance().loadImage(urlImage, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // Comparing by identity with the latest call's token filters out results from
                    // earlier binds.
                    if (bitmap != null && mAvatarRequest == request) {
                        // Completed draws show the avatar in grayscale.
                        if (isDrawCompleted) {
                            bitmap = RoundImageAvatar.toGrayscale(bitmap);
                            mBinding.imageViewLogo.getInitialsView().setInitials(avatarName, bitmap);
                            return;
                        }

                        mBinding.imageViewLogo.getInitialsView().setInitials(avatarName, bitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });
        }
    }

    public void bind(LoginResponse loginResponse, GroupDrawMember groupDrawMember, GroupMember member, Draw draw,
                     int totalTicket, int position, boolean isLastItem) {
        String name;
        String urlImage;
        String avatarName;
        // The name and avatar come from the login data for the signed-in user, from the group
        // member when one is given, and otherwise from the draw member itself.
        if (groupDrawMember.userId.equals(loginResponse.userId)) {
            name = itemView.getContext().getString(R.string.group_details_me);
            urlImage = loginResponse.getProfileUrl();
            avatarName = loginResponse.getAvatarName();
        }
        else {
            if (member != null) {
                name = member.getName();
                urlImage = member.urlAvatar;
                avatarName = StringUtils.getInitials(name);
            }
            else {
                name = groupDrawMember.getName();
                urlImage = groupDrawMember.urlAvatar;
                avatarName = groupDrawMember.getAvatarName();
            }
        }

        // Initials are upper-cased before display, and the draw's completion state decides whether
        // the avatar is grayscale.
        loadAvatar(urlImage, avatarName.toUpperCase(), draw.isCompleted());

        mBinding.textViewName.setText(name);
        mBinding.textViewTicketsNumber.setText(String.valueOf(groupDrawMember.ticketCount));

        // Ownership is this member's tickets over the group total, as a percent: 3 of 8 gives
        // 37.50%. A total of zero shows N/A instead of dividing by zero.
        String sOwnership = totalTicket == 0 ? "N/A" : formatter.format(groupDrawMember.ticketCount * 100.f/totalTicket) + "%";
        mBinding.textViewOwnership.setText(sOwnership);

        String sJackpotShare = groupDrawMember.getStringJackpotShare(draw, formatter, totalTicket);
        String freeTicketText = "";
        AndroidApp androidApp = AndroidApp.getInstance();
        MemCache memCache = MemCache.getInstance(androidApp);

        // Free-ticket text appears only for a Fantasy 5 game with positive free-ticket winnings on
        // a draw that is not checkable. A count above 1 picks the plural string, so the text reads
        // "+ 2" followed by that string.
        if (GameUtils.isFantasy5Game(memCache.getGame(draw.gameId)) && groupDrawMember.freeTicketsWinnings > 0 && !draw.isCheckable) {
            String sTicket;
            if (groupDrawMember.freeTicketsWinnings > 1) {
                sTicket = itemView.getContext().getString(R.string.dialog_ticket_management_free_tickets);
            }
            else {
                sTicket = itemView.getContext().getString(R.string.dialog_ticket_management_free_ticket);
            }

            freeTicketText = "+ " + groupDrawMember.freeTicketsWinnings + " " + sTicket;
        }

        mBinding.textViewJackpotShare.setText(sJackpotShare);

        // The free-ticket view is hidden when no text was built, so a recycled row does not show
        // the previous member's winnings.
        if (TextUtils.isEmpty(freeTicketText)) {
            mBinding.textViewFreeTicket.setVisibility(View.GONE);
        }
        else {
            mBinding.textViewFreeTicket.setText(freeTicketText);
            mBinding.textViewFreeTicket.setVisibility(View.VISIBLE);
        }

        // The bottom divider is dropped on the last row.
        int iVisible = isLastItem ? View.GONE : View.VISIBLE;
        mBinding.lineBottom.setVisibility(iVisible);

        // Even positions are transparent and odd ones grey2, which stripes the list.
        int iResource = position % 2 == 0 ? R.color.transparent : R.color.grey2;
        mBinding.layItem.setBackgroundColor(itemView.getResources().getColor(iResource));
    }
}
