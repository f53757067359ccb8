/*
 * Shows a gift-ticket invitation in a blurred, non-cancelable dialog that is built only through
 * showTicket, from a Cluster's first ticket, or showPreview, from a PreviewResponse. Each factory
 * binds the data into the ticket views before showing the dialog. Accept and No Thanks taps both
 * go to one DialogInterface.OnClickListener, as BUTTON_POSITIVE and BUTTON_NEGATIVE. A preview of
 * type PROMOTION_GIFT also starts a countdown that re-posts itself on the Handler every second
 * until onPromotionGiftDismissed removes it. onGiftConfirmed shows the loading overlay and
 * setupContent hides it.
 */
package com.quaretix.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.databinding.DialogInviteGiftTicketBinding;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.utils.DateTimeUtils;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.ViewUtils;
import com.quaretix.views.AvatarPlaceHolder;

import app.util.PicassoImageLoader;
import app.util.ResourceUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import app.callback.AvatarLoader2;

public class InviteGiftTicketDialog extends BaseInviteGiftTicketDialog<DialogInviteGiftTicketBinding> implements View.OnClickListener
{
    /**
     * Two-digit pattern pads each time part, so 5 becomes "05".
     */
    private final DecimalFormat formatter = new DecimalFormat("00");
    /**
     * Runs mRunnable on the looper of the thread that builds the dialog, so the views are updated
     * on that thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Seconds left on the promotion countdown; set in bindPreview and refilled by mRunnable when
     * it reaches zero.
     */
    private long expiredTime;
    private DialogInterface.OnClickListener mActionClickListener;

    // Counts the promotion timer down once a second
    private final Runnable mRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The decrement comes before display, so a start of 3725 first shows 3724: hour 1, min
            // (3724 - 3600) / 60 = 2, sec 3724 - 3600 - 120 = 4, giving "01", "02", "04".
            expiredTime--;
            int hour = (int) (expiredTime / 3600);
            int min = (int) ((expiredTime - 3600 * hour) / 60);
            int sec = (int) (expiredTime - 3600 * hour - 60 * min);
            String time = getContext().getString(R.string.dialog_incentive_ticket_time,
                formatter.format(hour),
                formatter.format(min),
                formatter.format(sec));
            mBinding.time.setText(time);

            // Random between 4140 and 4979 seconds (69 to 83 minutes)
            if(expiredTime == 0)
                expiredTime = new Random().nextInt(840) + 4140;

            // Re-posting itself keeps the loop alive until onPromotionGiftDismissed removes the
            // callback.
            mHandler.postDelayed(this, 1000);

            // The countdown row is revealed on the first tick.
            if(mBinding.layTicketExpired.getVisibility() != View.VISIBLE)
                mBinding.layTicketExpired.setVisibility(View.VISIBLE);
        }
    };
    private final AvatarLoader2 mIImageLoader;
    private final Drawable mDrawableBackgroundCircleWhite;
    private final Locale mLocale;

    /**
     * Private, so the static factories are the only way to build and bind the dialog.
     */
    private InviteGiftTicketDialog(BaseActivity context)
    {
        super(context, R.style.TransparentPopup);
        // Back press and outside taps cannot close it; the buttons report through
        // mActionClickListener instead.
        setCancelable(false);
        applyStatusBarTheme();
        mDrawableBackgroundCircleWhite = ContextCompat.getDrawable(context, R.drawable.background_circle_white);
        mIImageLoader = new PicassoImageLoader();
        mLocale = AndroidApp.getLocale(getContext());

        mBinding.tvNoThanks.setOnClickListener(this);
        mBinding.btAccept.setOnClickListener(this);
    }

    private void bindCluster(Cluster cluster)
    {
        // Without a gift on the first ticket nothing is bound, and the views keep their layout
        // defaults.
        if(cluster.firstTicket == null || cluster.firstTicket.gift == null)
            return;

        Gift ticketInfo = cluster.firstTicket.gift;
        // Writes the gift back onto the caller's cluster object.
        cluster.gift = ticketInfo;
        mBinding.tvName.setText(ticketInfo.getFullSenderName());

        Ticket ticket = cluster.getFirstTicket();
        bindGameIcon(ticket.getGameId(), ticket.draw.gameName);
        bindAvatar(ticketInfo.senderThumbnail, ticketInfo.getAbbreviationSenderNameLetters());
        bindDrawInfo(ticket.parseDate(), ticket.draw);

        // The ticket path never starts the countdown, so its row is hidden.
        mBinding.layTicketExpired.setVisibility(View.GONE);
    }

    private void bindPreview(PreviewResponse previewResponse)
    {
        setPreviewResponse(previewResponse);
        mBinding.tvName.setText(previewResponse.getFromName());
        ViewUtils.bindGiftTicket(getContext(), mBinding.giftTicket, previewResponse, getLocale());
        // getType() must not be null here, or the equals call throws.
        if(previewResponse.getType().equals("PROMOTION_GIFT"))
        {
            // Uses the same 4140 to 4979 second range that mRunnable uses for refills, and the
            // first text appears one second later.
            expiredTime = new Random().nextInt(840) + 4140;
            mHandler.postDelayed(mRunnable, 1000);
        }
        else
        {
            mBinding.layTicketExpired.setVisibility(View.GONE);
        }
    }

    private void bindDrawInfo(Date date, Draw draw)
    {
        mBinding.giftTicket.tvDate.setText(DateTimeUtils.formatWeekdayMonthDay(date, getLocale()));
        String jackpotValue = DrawProvider.getJackpotText(draw);
        // A draw that is not current gets a trailing asterisk, so jackpot text X becomes X*.
        if(!draw.isCurrent())
            jackpotValue += "*";

        mBinding.giftTicket.tvJackpotValue.setText(jackpotValue);
    }

    private void bindGameIcon(String gameId, String gameName)
    {
        String url = GameUtils.getMediumUrlById(gameId);
        // A remote icon URL wins; the bundled icon resource is used only when no URL exists.
        if(!TextUtils.isEmpty(url))
        {
            GlideProvider.loadUrlWithCallback(getContext(), url, mBinding.giftTicket.imgIconGame, null);
        }
        else
        {
            int gameIcon = GameUtils.getGameIconRes(gameId);
            mBinding.giftTicket.imgIconGame.setImageResource(gameIcon);
        }

        // The background is chosen from the game name on both paths.
        mBinding.giftTicket.layBackgroundTicket.setBackgroundResource(ResourceUtils.getTicketBackground(gameName));
    }

    private Locale getLocale()
    {
        // Falls back to US when the app reports no locale.
        return mLocale == null ? Locale.US : mLocale;
    }

    private void bindAvatar(String avatarUrl, String nameAbbreviation)
    {
        // Both branches build the same abbreviation placeholder. With a URL it is passed to the
        // image loader along with the URL; without one it becomes the final image.
        if(!TextUtils.isEmpty(avatarUrl))
        {
            mIImageLoader.loadAvatar(mBinding.giftTicket.imgAvatar,
                new AvatarPlaceHolder(nameAbbreviation, nameAbbreviation, mDrawableBackgroundCircleWhite),
                avatarUrl
            );
        }
        else
        {
            mBinding.giftTicket.imgAvatar.setImageDrawable(
                new AvatarPlaceHolder(nameAbbreviation, nameAbbreviation, mDrawableBackgroundCircleWhite));
        }
    }

    private void setActionClickListener(DialogInterface.OnClickListener actionClickListener)
    {
        mActionClickListener = actionClickListener;
    }

    public static void showTicket(BaseActivity context, Cluster cluster, DialogInterface dialogInterface, DialogInterface.OnClickListener actionClickListener)
    {
        InviteGiftTicketDialog dialog = new InviteGiftTicketDialog(context);
        dialog.bindCluster(cluster);
        // Only the ticket path registers a dismiss callback; showPreview does not.
        dialog.setOnDismissDialog(dialogInterface);
        dialog.setActionClickListener(actionClickListener);
        // Binding happens before showWithBlur, so the dialog appears with its content already
        // filled.
        dialog.showWithBlur();
    }

    public static void showPreview(BaseActivity context, PreviewResponse previewResponse, DialogInterface.OnClickListener actionClickListener)
    {
        InviteGiftTicketDialog dialog = new InviteGiftTicketDialog(context);
        dialog.bindPreview(previewResponse);
        dialog.setActionClickListener(actionClickListener);
        dialog.showWithBlur();
    }

    @Override
    public void setupContent()
    {
        // Hides the loading overlay that onGiftConfirmed shows.
        mBinding.layLoading.setVisibility(View.GONE);
    }

    @Override
    public void onPromotionGiftDismissed()
    {
        // Stops the self-reposting countdown; without this the Handler keeps running mRunnable
        // after the dialog closes.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onGiftConfirmed()
    {
        mBinding.layLoading.setVisibility(View.VISIBLE);
        // Disabling both buttons blocks a second answer while the gift is being confirmed.
        mBinding.btAccept.setEnabled(false);
        mBinding.tvNoThanks.setEnabled(false);
    }

    @Override
    protected String getDialogTag()
    {
        // Uses the runtime class name, so a subclass reports its own tag.
        return getClass().getSimpleName();
    }

    @Override
    public void onClick(View view)
    {
        // With no listener set, taps on both buttons are ignored.
        if(mActionClickListener == null)
            return;

        if(view == mBinding.btAccept)
            mActionClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        else if(view == mBinding.tvNoThanks)
            mActionClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
    }

    @Override
    public View getContainerView()
    {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_invite_gift_ticket;
    }
}
