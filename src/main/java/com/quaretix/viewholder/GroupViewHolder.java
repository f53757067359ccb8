/*
 * Inflates a group row layout into this WheelItemView and keeps its child views in public fields
 * that callers fill in directly. The setters format a few of those views: the chat unread badge,
 * the green-highlighted active/total member count, a ticket count whose text size shrinks with its
 * digit count, and the row's theme tint. The constructor must finish before any setter runs,
 * because it resolves the two ticket text sizes and creates the one green span. Both the header
 * "(active/total)" label and setMemberNumberText use that same span object.
 */
package com.quaretix.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaretix.R;
import com.quaretix.model.setting.ScreenTheme;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.views.CountdownTimerView;
import com.quaretix.views.PortraitView;
import com.quaretix.views.WheelItemView;

public class GroupViewHolder extends WheelItemView {

    public final ImageView imageViewItemGroup;

    public final ImageView imageViewItemGame;

    public final TextView textViewGroupTitle;

    public final TextView textViewMemberNumber;

    public final TextView textViewJackpotAmount;

    public final TextView textViewActiveTotal;

    public final CountdownTimerView countdownTimerView;

    public final TextView textViewTimeLeftLabel;

    public final TextView textViewNumberOfTickets;

    public final TextView mTextChatUnreadCount;

    public final ImageView imageViewMonarchIcon;

    public final View layoutInvitedToGroup;

    public final PortraitView initialsViewInvited;

    public final TextView textViewInvited;

    public final View layoutItemGroup;

    public View btCreateGroup;

    public View btCreateGroupBottom;

    public final View layoutCountdownTimer;

    public View viewOverlayInvitedToGroup;

    /**
     * A single green colour span created in the constructor; setMemberNumberText applies this same
     * instance to every member count it sets.
     */
    private ForegroundColorSpan foregroundColorSpanGreen;

    /**
     * Pixel sizes read once from dimension resources; setTicketCount picks between them using
     * COMPLEX_UNIT_PX, so no further scaling is applied.
     */
    private float ticketTextSizeXSmall;
    private float ticketTextSizeSmall;

    public GroupViewHolder(Context context) {
        // Passes null attributes so code-created and XML-inflated instances go through the same
        // inflation and lookups.
        this(context, null);
    }

    public GroupViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.item_group, this, true);

        imageViewItemGroup = findViewById(R.id.imageViewItemGroup);
        imageViewItemGame = findViewById(R.id.imageViewItemGame);
        textViewGroupTitle = findViewById(R.id.textViewGroupTitle);
        textViewMemberNumber = findViewById(R.id.textViewMemberNumber);
        textViewJackpotAmount = findViewById(R.id.textViewJackpotAmount);
        textViewActiveTotal = findViewById(R.id.textViewActiveTotal);
        countdownTimerView = findViewById(R.id.countdownTimerView);
        textViewTimeLeftLabel = findViewById(R.id.textViewTimeLeftLabel);
        textViewNumberOfTickets = findViewById(R.id.textViewNumberOfTickets);
        mTextChatUnreadCount = findViewById(R.id.tv_chat_unread_count);
        imageViewMonarchIcon = findViewById(R.id.imageViewMonarchIcon);
        layoutInvitedToGroup = findViewById(R.id.layoutInvitedToGroup);
        initialsViewInvited = findViewById(R.id.initialsViewInvited);
        textViewInvited = findViewById(R.id.textViewInvited);
        layoutItemGroup = findViewById(R.id.layoutItemGroup);
        btCreateGroup = findViewById(R.id.btCreateGroup);
        btCreateGroupBottom = findViewById(R.id.btCreateGroupBottom);
        layoutCountdownTimer = findViewById(R.id.layoutCountdownTimer);
        viewOverlayInvitedToGroup = findViewById(R.id.view_overlay_invited_to_group);

        Resources res = getContext().getResources();
        ticketTextSizeXSmall = res.getDimensionPixelSize(R.dimen.all_size_text_xsmall);
        ticketTextSizeSmall = res.getDimensionPixelSize(R.dimen.all_size_text_small);

        // The field is still unset during construction, so each holder builds its own span from
        // the green countdown colour here.
        if (null == foregroundColorSpanGreen) {
            foregroundColorSpanGreen = new ForegroundColorSpan(res.getColor(R.color.countdown_timer_color_green));
        }

        String active = res.getString(R.string.group_fragment_active);
        String total = res.getString(R.string.group_fragment_total);

        // Only the active word is coloured. Its span starts at 1, after "(", and ends before the
        // "/". For example, if active were "Act", the text would begin "(Act/" and indices 1 to 4
        // would cover "Act".
        SpannableStringBuilder ssb = new SpannableStringBuilder("(" + active + "/" + total + ")");
        ssb.setSpan(foregroundColorSpanGreen, 1, 1 + active.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textViewActiveTotal.setText(ssb);
    }

    /**
     * Zero or negative counts hide the badge with GONE, so it takes no layout space; positive
     * counts show the number.
     */
    public void setChatUnreadCount(final int count) {
        if (count > 0) {
            mTextChatUnreadCount.setText(String.valueOf(count));
            mTextChatUnreadCount.setVisibility(View.VISIBLE);
        } else {
            mTextChatUnreadCount.setVisibility(View.GONE);
        }
    }

    /**
     * The green prefix length is the active count's digit count. For example, active 3 and total
     * 12 give "3/12" with only "3" coloured.
     */
    public void setMemberCounts(final int active, final int total) {
        final String text = active + "/" + total;
        setMemberNumberText(text, String.valueOf(active).length());
    }

    /**
     * activeLength is the number of leading characters to colour. It must not exceed the text's
     * length, or setSpan throws IndexOutOfBoundsException.
     */
    public void setMemberNumberText(final String text, final int activeLength) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(foregroundColorSpanGreen, 0, activeLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textViewMemberNumber.setText(ssb);
    }

    /**
     * The size switches on character count. For example, 999 (3 characters) uses the small size
     * and 1000 (4 characters) uses the extra-small size. A minus sign counts as a character, so
     * -100 also gets the extra-small size.
     */
    public void setTicketCount(final int ticketCount) {
        textViewNumberOfTickets.setText(String.valueOf(ticketCount));
        final int count = String.valueOf(ticketCount).length();
        if (count > 3) {
            textViewNumberOfTickets.setTextSize(TypedValue.COMPLEX_UNIT_PX, ticketTextSizeXSmall);
        } else {
            textViewNumberOfTickets.setTextSize(TypedValue.COMPLEX_UNIT_PX, ticketTextSizeSmall);
        }
    }

    /**
     * Applies the parent screen's theme to every view under layoutItemGroup, then tints the
     * groupTop image with the theme's main colour. A missing theme or a main colour of 0 leaves
     * the existing tint in place. SRC_ATOP keeps the image's own transparent areas.
     */
    public void setParentTag(final String parentTag) {
        ThemeProvider.INSTANCE.applyScreenNameRecursively(parentTag, (ViewGroup) findViewById(R.id.layoutItemGroup));
        final ScreenTheme theme = ThemeProvider.INSTANCE.getScreenTheme(parentTag);
        if (null != theme && theme.getMainColorInt() != 0) {
            ((ImageView) findViewById(R.id.groupTop)).setColorFilter(theme.getMainColorInt(), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
