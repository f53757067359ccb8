/*
 * Renders a "send thanks" feed row in two forms chosen by AuditLog.isParent: a parent summary that
 * expands and collapses, and a child row for one sender. The constructor makes this holder the
 * click listener for the row and both buttons, and styles the buttons from the current
 * ThemeProvider theme. bind stores the entry in mAuditLog, and onClick reads it to turn each click
 * into a numeric option. That option goes with the binding-adapter position to the
 * SendThankListener. Clicks do nothing until a listener is set and bind has run at least once.
 */
package com.quaretix.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaretix.R;
import com.quaretix.api.data.AuditLog;
import com.quaretix.databinding.ItemFeedSendThankBinding;
import com.quaretix.interfaces.SendThankListener;
import com.quaretix.model.setting.ActivityScreenTheme;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.Constants;

public class FeedSendThankHolder extends BaseViewHolder<ItemFeedSendThankBinding> implements View.OnClickListener {
    private SendThankListener mSendThankListener;
    private AuditLog mAuditLog;

    public FeedSendThankHolder(View itemView, String allView) {
        super(itemView, allView);

        if (mBinding != null) {
            mBinding.rowAuditLog.setOnClickListener(this);
            mBinding.btActionNegative.setOnClickListener(this);
            mBinding.btActionPositive.setOnClickListener(this);

            // The theme is read once, when the holder is created; later binds do not restyle the
            // buttons.
            ActivityScreenTheme screenTheme = ThemeProvider.INSTANCE.getActivityScreenTheme();

            mBinding.btActionNegative.applyButtonTheme(screenTheme.getActivityItem().getButtonSecondary());
            mBinding.btActionPositive.applyButtonTheme(screenTheme.getActivityItem().getButtonPrimary());
        }
    }

    private static View inflateView(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_send_thank, parent, false);
    }

    private String getString(int id) {
        return itemView.getResources().getString(id);
    }

    public static FeedSendThankHolder create(ViewGroup parent, String allView) {
        View view = inflateView(parent);
        return new FeedSendThankHolder(view, allView);
    }

    public void bind(AuditLog auditLog) {
        mAuditLog = auditLog;
        if (auditLog.isParent) {
            bindParent(auditLog);
        } else {
            bindChild(auditLog);
        }
    }

    private void bindChild(AuditLog auditLog) {
        mBinding.imageView.setImageResource(R.drawable.ic_chat_event_thumb_green);
        mBinding.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The sender's name fills the format placeholders, and the desc message is chosen by
        // whether a group name is present.
        String title = String.format(getString(R.string.feed_thank_person), auditLog.eventTextValues.senderUserName);
        String desc;
        if (!TextUtils.isEmpty(auditLog.eventTextValues.groupName)) {
            desc = String.format(getString(R.string.feed_thank_person_for_contributing_to_the_group), auditLog.eventTextValues.senderUserName, auditLog.eventTextValues.groupName);
        } else {
            desc = String.format(getString(R.string.feed_let_person_know_you_appreciate_this_gift), auditLog.eventTextValues.senderUserName);
        }

        mBinding.textViewTitle.setText(title);
        mBinding.textViewDesc.setText(desc);

        mBinding.btActionNegative.setText(R.string.feed_not_now);
        mBinding.btActionPositive.setText(R.string.feed_send_thanks);

        // Child rows always show both buttons, with no separator or chevron, on the overlay
        // background that the parent form clears.
        mBinding.viewSeparator.setVisibility(View.GONE);
        mBinding.imgNext.setVisibility(View.GONE);

        mBinding.btActionNegative.setVisibility(View.VISIBLE);
        mBinding.layButton.setVisibility(View.VISIBLE);
        mBinding.rowAuditLog.setBackgroundColor(Constants.COLOR_BACKGROUND_OVERLAY);
        mBinding.layContainerButton.setBackgroundColor(Constants.COLOR_BACKGROUND_OVERLAY);
    }

    private void bindParent(AuditLog auditLog) {
        mBinding.imageView.setImageResource(R.drawable.clover);
        mBinding.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The description counts the other people: a total of 4 uses the multi-person message with
        // the sender's name and "3". A total of 1 or less, including 0, uses the single-person
        // message.
        int totalThank = auditLog.eventTextValues.parseTotalThank();
        String desc = (totalThank > 1) ? String.format(getString(R.string.feed_message_send_thank_to_multi_person), auditLog.eventTextValues.senderUserName, String.valueOf(totalThank - 1)) : String.format(getString(R.string.feed_message_send_thank_to_single_person), auditLog.eventTextValues.senderUserName);

        mBinding.textViewTitle.setText(R.string.feed_send_thanks);
        mBinding.textViewDesc.setText(desc);

        // The chevron points one way when collapsed (90 degrees) and the other when expanded (270
        // degrees); isExpanded also controls the button bar below.
        if (!auditLog.isExpanded) {
            mBinding.imgNext.setRotation(90);
        } else {
            mBinding.imgNext.setRotation(270);
        }

        mBinding.btActionNegative.setText(R.string.feed_thank_dismiss_all);
        mBinding.btActionPositive.setText(R.string.feed_thank_all);

        // When collapsed, the buttons, the separator and the overlay are removed; expanding
        // restores the same overlay colour that child rows use.
        if (!auditLog.isExpanded) {
            mBinding.viewSeparator.setVisibility(View.GONE);
            mBinding.layButton.setVisibility(View.GONE);
            mBinding.layContainerButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mBinding.viewSeparator.setVisibility(View.VISIBLE);
            mBinding.layButton.setVisibility(View.VISIBLE);
            mBinding.layContainerButton.setBackgroundColor(Constants.COLOR_BACKGROUND_OVERLAY);
        }

        mBinding.imgNext.setVisibility(View.VISIBLE);
        mBinding.textViewTime.setVisibility(View.GONE);
        // The parent row itself stays transparent, so only its button container can carry the
        // overlay colour.
        mBinding.rowAuditLog.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setSendThankListener(SendThankListener listener) {
        mSendThankListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The option codes are: row tap 3; positive button 0 on a parent, 2 on a child; negative
        // button 4 on a parent, 1 on a child. Clicks on any other view send nothing, and the
        // position may be NO_POSITION when the holder is unbound.
        if (mSendThankListener != null && mAuditLog != null) {
            int option;
            if (v == mBinding.rowAuditLog) {
                option = 3;
                mSendThankListener.onSendThank(getBindingAdapterPosition(), option);
            } else if (v == mBinding.btActionPositive) {
                if (mAuditLog.isParent) {
                    option = 0;
                } else {
                    option = 2;
                }

                mSendThankListener.onSendThank(getBindingAdapterPosition(), option);
            } else if (v == mBinding.btActionNegative) {
                if (mAuditLog.isParent) {
                    option = 4;
                } else {
                    option = 1;
                }

                mSendThankListener.onSendThank(getBindingAdapterPosition(), option);
            }
        }
    }
}
