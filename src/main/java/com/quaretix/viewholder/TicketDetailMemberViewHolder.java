/*
 * Holds the views of one group-draw member row and fills them from a GroupDrawMember: ownership,
 * jackpot share, ticket count, the name or the current-user label, and an avatar that starts as
 * initials and may be swapped for a downloaded bitmap. Each bind replaces logoRequest with a fresh
 * token, and only a load whose token is still current may set the bitmap.
 */
package com.quaretix.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quaretix.R;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.provider.GlideProvider;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.InitialsView;

import app.util.ResourceUtils;

public class TicketDetailMemberViewHolder {
  InitialsView imageViewLogo;
  TextView textViewName;
  TextView textViewTicketsNumber;
  public TextView textViewOwnership;
  public TextView textViewJackpotShare;
  public TextView textViewFreeTicket;
  /**
   * Token of the latest bind, compared by identity only; its contents are never used.
   */
  private Object logoRequest;

  public TicketDetailMemberViewHolder(View v) {
    imageViewLogo = v.findViewById(R.id.imageViewLogo);
    textViewName = v.findViewById(R.id.textViewName);
    textViewTicketsNumber = v.findViewById(R.id.textViewTicketsNumber);
    textViewOwnership = v.findViewById(R.id.textViewOwnership);
    textViewJackpotShare = v.findViewById(R.id.textViewJackpotShare);
    textViewFreeTicket = v.findViewById(R.id.textViewFreeTicket);
  }

  private void setLogoBitmap(String initial, Bitmap bitmap) {
    // A null bitmap from a failed load is dropped, leaving the initials in place.
    if (bitmap != null) {
      imageViewLogo.setInitials(initial, bitmap);
    }
  }

  public void bind(GroupDrawMember member, boolean onMe, int freeTickets) {
    String ownership = StringUtils.formatWithCommas(member.ownershipPercentage) + "%";
    String jackpotShare = "$" + StringUtils.formatCompactAmount(member.winningAmount);
    String freeTicket = "";

    // For example, 2 gives "+ 2 " followed by the plural string, and 1 gives the singular string;
    // 0 or less leaves the text empty and the view GONE.
    if (freeTickets > 0) {
      int strId = freeTickets > 1 ? R.string.dialog_ticket_management_free_tickets : R.string.dialog_ticket_management_free_ticket;
      freeTicket = "+ " + freeTickets + " " + textViewJackpotShare.getContext().getString(strId);
    }

    String name = onMe ? textViewName.getContext().getString(R.string.ticket_selection_me) : member.getName();

    textViewName.setText(name);
    textViewTicketsNumber.setText(String.valueOf(member.ticketCount));
    textViewOwnership.setText(ownership);
    textViewJackpotShare.setText(jackpotShare);
    textViewFreeTicket.setText(freeTicket);
    textViewFreeTicket.setVisibility(freeTickets > 0 ? View.VISIBLE : View.GONE);


    // Initials are set with no bitmap first, so a reused row shows this member's initials while
    // any download is pending.
    String initial = member.getAvatarName().toUpperCase();
    imageViewLogo.setInitials(initial, null);
    final Object request = new Object();
    logoRequest = request;
    if (!TextUtils.isEmpty(member.urlAvatar)) {
      // This completes later, and the bitmap replaces the initials only if it arrives non-null and
      // the row has not been bound again since.
      GlideProvider.loadBitmapUrl(member.urlAvatar, (bitmap) -> {
        // If member A binds with token t1 and the row is then rebound to member B with t2, A's
        // late bitmap finds t2 here and is discarded.
        if (request == logoRequest) {
          setLogoBitmap(initial, bitmap);
        }
      });
    }
  }

  public void resetVisibility() {
    imageViewLogo.setVisibility(View.VISIBLE);
    textViewName.setVisibility(View.VISIBLE);
    textViewTicketsNumber.setVisibility(View.VISIBLE);
    textViewOwnership.setVisibility(View.VISIBLE);
    textViewJackpotShare.setVisibility(View.INVISIBLE);
    textViewFreeTicket.setVisibility(View.GONE);
  }

  public void highlightShare(boolean isOwner, boolean showHighLight) {
    if (isOwner && showHighLight) {
      int color = ResourceUtils.getColor(R.color.ui_color_light_green);
      textViewJackpotShare.setTextColor(color);
      textViewFreeTicket.setTextColor(color);
    }
  }
}
