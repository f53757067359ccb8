/*
 * Shows a blurred dialog that counts down either a timer or a dwindling ticket number once a
 * second until it reaches zero and closes itself. It also offers a Send button that calls a
 * caller-supplied listener, and a print view that saves a QR ticket image. Callers pass a
 * PreviewResponse through setPreviewResponse before calling refreshContent, which reads the remote
 * config, picks the mode, restores saved progress and starts the Handler tick chain. Storage
 * permission and settings-screen results come back as EventBus events on the main thread, and
 * mRequestCode links them to requests made here. dismiss saves the timer's expiry, stops ticking
 * and unregisters from the bus.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResult;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.databinding.DialogIncentiveTicketSharingBinding;
import com.quaretix.eventbus.PermissionEvent;
import com.quaretix.eventbus.PermissionResult;
import com.quaretix.model.ViralLinkMessage;
import com.quaretix.model.ViralLinkObject;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.PermissionUtils;
import com.quaretix.utils.Utils;
import com.quaretix.utils.ViewUtils;

import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncentiveTicketSharingDialog extends BaseBindingBlurDialog<DialogIncentiveTicketSharingBinding> implements View.OnClickListener
{
    private static final String TAG = IncentiveTicketSharingDialog.class.getSimpleName();

    /**
     * Another dialog closed whenever this one is dismissed, for any reason.
     */
    private DialogInterface onDismissDialog;
    /**
     * Another dialog closed only when the timer or ticket count runs out.
     */
    private DialogInterface onDismissDialogTimeOut;
    private View.OnClickListener btAcceptOnClick;
    /**
     * Count shown in ticket mode. It is stored in the app instance when the user closes the
     * dialog, when Send auto-dismisses, or when the count runs out.
     */
    private int ticketsRemaining;
    /**
     * When true, Send stores the count and dismisses after calling the listener.
     */
    private boolean isAutoDismiss = true;
    private PreviewResponse previewResponse;
    /**
     * Drives the one-second tick; dismiss sets it to null.
     */
    private Handler mHandler;
    /**
     * Seconds left in timer mode, restored from the stored expiry in refreshContent.
     */
    private long timesRemainingInSecond;
    /**
     * Loaded in refreshContent; the tick reads it, so ticks only start after refreshContent has
     * set it.
     */
    private ViralLinkObject mViralLinkObject;
    /**
     * Pending request marker: -1 means none, 1000 means storage permission was requested from the
     * save prompt, 800 means app settings were opened.
     */
    private int mRequestCode = -1;
    private final Locale mLocale;

    public IncentiveTicketSharingDialog(Activity context)
    {
        super(context, R.style.TransparentPopup);
        mHandler = new Handler();
        if (getWindow() != null)
        {
            getWindow().setWindowAnimations(R.style.DialogAnimationTopBottom);
        }
        applyStatusBarTheme();

        // Resolved once here; getLocale falls back to Locale.US when this is null.
        mLocale = AndroidApp.getLocale(getContext());

        mBinding.btClose.setOnClickListener(this);
        mBinding.layButtonSend.setOnClickListener(this);
        mBinding.layButtonPrint.setOnClickListener(this);

        // Registered here and unregistered in dismiss, so both permission handlers only run while
        // the dialog is open.
        EventBusProvider.INSTANCE.register(this);
    }

    private Activity getHostActivity()
    {
        return mHoldingActivity;
    }

    /**
     * One tick. In timer mode it removes one second, saves the new expiry and reposts itself; at
     * zero it shows 00:00:00 and closes the timeout dialog and this one. In ticket mode it
     * subtracts a random amount, so 20 tickets with a draw of 3 become 17; at zero or below it
     * shows "0", stores the count and closes both dialogs.
     */
    private final Runnable mRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (mViralLinkObject.hasTicketTimer())
            {
                timesRemainingInSecond -= 1;
                if (timesRemainingInSecond <= 0)
                {
                    mBinding.layTime.setTimeParts("00", "00", "00");

                    if (onDismissDialogTimeOut != null)
                    {
                        onDismissDialogTimeOut.dismiss();
                    }

                    dismiss();
                }
                else
                {
                    mBinding.layTime.setRemainingTime(timesRemainingInSecond);
                    // Saving on every tick means a reopened dialog resumes from the same moment
                    // instead of restarting.
                    saveExpiryTime();

                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
            else
            {
                Random rand = new Random();
                // nextInt(6) yields 0 to 5, so a tick can leave the count unchanged.
                int value = rand.nextInt(6);
                ticketsRemaining -= value;

                if (ticketsRemaining <= 0)
                {
                    mBinding.tvNumber.setText("0");
                    //save the remaining ticket
                    AndroidApp.getInstance().setTicketRemaining(ticketsRemaining);

                    if (onDismissDialogTimeOut != null)
                    {
                        onDismissDialogTimeOut.dismiss();
                    }

                    dismiss();
                }
                else
                {
                    mBinding.tvNumber.setText(String.valueOf(ticketsRemaining));
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
        }
    };

    /**
     * On show, the view becomes visible as the slide starts so the slide-in is seen. On hide, it
     * becomes GONE only after the slide ends so the slide-out stays visible.
     */
    private void animatePrintView(final boolean isShow)
    {
        int animIds = isShow ? R.anim.slide_view_from_bottom_to_top : R.anim.slide_view_from_top_to_bottom;
        Animation anim = AnimationUtils.loadAnimation(getContext(), animIds);
        anim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                if (isShow)
                {
                    mBinding.viewPrint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (!isShow)
                {
                    mBinding.viewPrint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        mBinding.viewPrint.startAnimation(anim);
    }

    /**
     * Called from setPreviewResponse, so previewResponse must already be set. Print-view events go
     * to onPrintCallback.
     */
    private void bindPreview()
    {
        mBinding.viewPrint.setCallback(this::onPrintCallback);

        String gameImageUrl = previewResponse.getGameImage();
        String userImageUrl = previewResponse.getQrCodeUrl();
        mBinding.viewPrint.loadImages(gameImageUrl, userImageUrl);
    }

    /**
     * Stores the ticket count in the app instance before closing; the close button and
     * auto-dismissing Send both use it.
     */
    private void saveTicketsAndDismiss()
    {
        AndroidApp.getInstance().setTicketRemaining(ticketsRemaining);
        dismiss();
    }

    private void showPrintView()
    {
        animatePrintView(true);
    }

    /**
     * Without a listener Send does nothing, not even dismiss.
     */
    private void onAcceptClicked(View view)
    {
        if (btAcceptOnClick == null)
        {
            return;
        }

        btAcceptOnClick.onClick(view);
        if (isAutoDismiss)
        {
            saveTicketsAndDismiss();
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view == mBinding.btClose)
        {
            saveTicketsAndDismiss();
        }
        else if (view == mBinding.layButtonSend)
        {
            onAcceptClicked(view);
        }
        else if (view == mBinding.layButtonPrint)
        {
            showPrintView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PermissionResult permissionResult)
    {
        // Acts only when the host is a BaseActivity, permissions are present, results are
        // non-empty and the action is 1, the action this dialog posts in
        // onStoragePermissionChoice.
        ALog.infoObject(TAG, "onEventMainThread::permissionResult: " + permissionResult.describe());

        if (!(getHostActivity() instanceof BaseActivity))
        {
            return;
        }

        if (permissionResult.getPermissions() == null)
        {
            return;
        }

        if (permissionResult.getResults() != null && !permissionResult.getResults().isEmpty() &&
                permissionResult.getAction() == 1)
        {
            // Cleared so a later ActivityResult event does not trigger a second save for this
            // request.
            mRequestCode = -1;

            BaseActivity activity = (BaseActivity) getHostActivity();

            boolean allPermissionGranted = true;
            Set<String> permissions = permissionResult.getResults().keySet();
            for (String permission : permissions)
            {
                Boolean isGranted = permissionResult.getResults().get(permission);
                // A missing or false entry counts as denied, so one refusal blocks the save.
                if (isGranted == null || !isGranted)
                {
                    allPermissionGranted = false;
                    break;
                }
            }

            if (allPermissionGranted)
            {
                saveQrCodeImage(activity);
            }
            else
            {
                // When the user has chosen never to ask again, the first such denial only sets the
                // stored flag. A later one finds the flag set and offers the settings dialog
                // instead.
                boolean isBlocked = PermissionUtils.isNeverAskAgain(activity, permissionResult.getPermissions());
                if (isBlocked)
                {
                    boolean needToShow = MidoDeviceSharedPreferences.isShowStoragePermissionCustomMessage(activity);
                    if (needToShow)
                    {
                        showStorageSettingsDialog(activity);
                    }
                    else
                    {
                        MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(activity, true);
                    }
                }
            }
        }
    }

    /**
     * Identifier 1 hides the print view and 2 asks whether to save the QR image; other values are
     * ignored.
     */
    private void onPrintCallback(Integer identifier)
    {
        if (identifier == 1)
        {
            animatePrintView(false);
        }
        else if (identifier == 2)
        {
            showSaveQrCodeDialog();
        }
    }

    /**************************************
     Handler when settings activity closed
     ***************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResult activityResult)
    {
        // Reacts only to results following this dialog's own requests, codes 800 or 1000. It saves
        // the image when the result is OK and storage permission is now held, and clears the
        // custom-message flag so a future block starts fresh.
        if (!(getHostActivity() instanceof BaseActivity))
        {
            return;
        }

        BaseActivity activity = (BaseActivity) getHostActivity();

        if (mRequestCode == 800
                || mRequestCode == 1000)
        {
            mRequestCode = -1;

            if (activityResult.getResultCode() == Activity.RESULT_OK
                && PermissionUtils.hasStoragePermission(activity))
            {
                MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(activity, false);
                saveQrCodeImage(activity);
            }
        }
    }

    /**
     * Posts a synthetic RESULT_OK, so the save depends only on whether storage permission is now
     * held.
     */
    private void onSettingsReturned()
    {
        onEventMainThread(new ActivityResult(Activity.RESULT_OK, null));
    }

    private static void showSavedToast(BaseActivity baseActivity, Boolean isSaved)
    {
        // Only success is reported; a failed save shows nothing.
        if (isSaved)
        {
            ViewUtils.showAutoDismissDialog(baseActivity, baseActivity.getString(R.string.dialog_image_saved_successfully));
        }
    }

    /**
     * Choice 0 proceeds and any other choice does nothing. With permission already held it saves
     * at once; otherwise it asks for permission over the bus and marks code 1000.
     */
    private void onStoragePermissionChoice(BaseActivity baseActivity, DialogInterface dialog, int which)
    {
        if (which == 0)
        {
            if (PermissionUtils.hasStoragePermission(baseActivity))
            {
                saveQrCodeImage(baseActivity);
            }
            else
            {
                EventBusProvider.INSTANCE.post(new PermissionEvent(1, PermissionUtils.STORAGE_PERMISSIONS));
                mRequestCode = 1000;
            }
        }
    }

    /**
     * Choice 1 opens the app settings and marks code 800 so scheduleSettingsResult and the
     * ActivityResult handler re-check permission afterwards.
     */
    private void onSettingsChoice(BaseActivity baseActivity, int which)
    {
        if (which == 1)
        {
            mRequestCode = 800;
            DialogUtils.openAppSettings(baseActivity);
        }
    }

    /**
     * Stores an absolute expiry, for example 90 seconds left at time T gives T + 90000 ms. Nothing
     * is stored in ticket mode or before refreshContent has loaded the config.
     */
    private void saveExpiryTime()
    {
        if (mViralLinkObject == null)
        {
            return;
        }

        if (mViralLinkObject.hasTicketTimer())
        {
            long timeExpired = System.currentTimeMillis() + (timesRemainingInSecond * 1000);
            MidoSharedPreferences.setLong("VIRAL_LOOP_TIME_EXPIRED", timeExpired);
        }
    }

    private void saveQrCodeImage(BaseActivity baseActivity)
    {
        // The save result is reported through showSavedToast.
        mBinding.viewPrint.saveTicketImage(aBoolean -> showSavedToast(baseActivity, aBoolean));
    }

    private void showSaveQrCodeDialog()
    {
        if (!(getHostActivity() instanceof BaseActivity))
        {
            return;
        }

        BaseActivity baseActivity = (BaseActivity) getHostActivity();
        DialogUtils.showDialogWithBitmap(baseActivity,
                MidoDialogBuilder.createWithNegative(baseActivity,
                        0,
                        baseActivity.getString(R.string.dialog_incentive_ticket_save_qr_code_title),
                        baseActivity.getString(R.string.dialog_incentive_ticket_save_qr_code_message),
                        baseActivity.getString(R.string.dialog_not_now),
                        baseActivity.getString(R.string.dialog_yes)),
                (dialog1, which) -> onStoragePermissionChoice(baseActivity, dialog1, which));
    }

    private void showStorageSettingsDialog(BaseActivity baseActivity)
    {
        DialogUtils.showPermissionDeniedDialog(baseActivity,
                "OPEN_SETTINGS_STORAGE", null,
                which -> onSettingsChoice(baseActivity, which));
    }

    /**
     * Returns early without a preview. It reloads the config each time; ticket mode starts from
     * the configured number when positive, otherwise from the count stored in the app instance.
     * Timer mode resumes from the stored expiry if that is still in the future, otherwise it
     * starts from the configured starting seconds.
     */
    public void refreshContent()
    {
        if (previewResponse == null)
        {
            return;
        }

        mViralLinkObject = RemoteConfigProvider.getViralLinkObject();
        ViralLinkMessage viralLinkMessage = mViralLinkObject.viralLinkMessage;

        ViewUtils.bindGiftIncentive(getContext(), mBinding.giftIncentive, previewResponse, getLocale());

        String italic = "";
        if (!TextUtils.isEmpty(viralLinkMessage.bottomItalic))
        {
            italic = "<i>" + viralLinkMessage.bottomItalic + "</i>";
        }

        // Joins the bottom text with the optional italic part, then renders the result as HTML.
        String content = String.format("%1$s %2$s", viralLinkMessage.bottom, italic);
        Utils.setHtmlText(mBinding.tvNotice, content);

        //text added more ticket
        if (!TextUtils.isEmpty(viralLinkMessage.addedMoreTicket))
        {
            mBinding.tvDuring2.setText(viralLinkMessage.addedMoreTicket);
        }

        mBinding.tvTicketRemaining.setText(viralLinkMessage.title);
        mBinding.tvDuring.setText(viralLinkMessage.description);
        mBinding.tvNumber.setText(String.valueOf(ticketsRemaining));

        if (!mViralLinkObject.hasTicketTimer())
        {
            int numberTicketLinkValue = mViralLinkObject.getStartingTicketNumberValue();

            if (numberTicketLinkValue > 0)
            {
                ticketsRemaining = numberTicketLinkValue;
            }
            else
            {
                ticketsRemaining = AndroidApp.getInstance().getTicketRemaining();
            }

            mBinding.tvNumber.setText(String.valueOf(ticketsRemaining));

            mBinding.tvNumber.setVisibility(View.VISIBLE);
            mBinding.layTime.setVisibility(View.GONE);
        }
        else
        {
            long timeNow = System.currentTimeMillis();
            long timeRemaining = MidoSharedPreferences.getLong("VIRAL_LOOP_TIME_EXPIRED");
            if (timeRemaining > timeNow)
            {
                // Integer division truncates, so an expiry 45.8 s away resumes at 45 s.
                timesRemainingInSecond = (timeRemaining - timeNow) / 1000;
            }
            else
            {
                timesRemainingInSecond = mViralLinkObject.viralLinkMeasure.getStartingTimeSeconds();
            }

            mBinding.layTime.setRemainingTime(timesRemainingInSecond);
            // Saves at once, so an expiry is stored even if the dialog closes before the first
            // tick.
            saveExpiryTime();

            mBinding.tvNumber.setVisibility(View.GONE);
            mBinding.layTime.setVisibility(View.VISIBLE);
        }

        // Starts the ticking. Any pending tick is removed first so only one chain runs, and
        // dismiss removes it.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    protected String getDialogTag()
    {
        return getClass().getSimpleName();
    }

    @Override
    public View getContainerView()
    {
        return mBinding.layContainer;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.dialog_incentive_ticket_sharing;
    }

    @Override
    public void dismiss()
    {
        // The expiry is saved before the handler is dropped, so the remaining time survives
        // closing and a later refreshContent can resume it.
        saveExpiryTime();

        if (mHandler != null)
        {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }

        if (onDismissDialog != null)
        {
            onDismissDialog.dismiss();
        }

        EventBusProvider.INSTANCE.unregister(this);
        super.dismiss();
    }

    /**
     * Does nothing unless app settings were opened from this dialog. In that case it re-checks
     * permission after a one-second delay on the container view.
     */
    public void scheduleSettingsResult()
    {
        if (mRequestCode == 800)
        {
            getContainerView().postDelayed(this::onSettingsReturned, 1000);
        }
    }

    private Locale getLocale()
    {
        return mLocale == null ? Locale.US : mLocale;
    }

    public IncentiveTicketSharingDialog setAutoDismiss(boolean isAutoDismiss)
    {
        this.isAutoDismiss = isAutoDismiss;
        return this;
    }

    /**
     * Binds the preview images immediately; refreshContent also needs this value and returns early
     * without it.
     */
    public IncentiveTicketSharingDialog setPreviewResponse(PreviewResponse previewResponse)
    {
        this.previewResponse = previewResponse;
        bindPreview();
        return this;
    }

    public void setBtAcceptOnClick(View.OnClickListener btAcceptOnClick)
    {
        this.btAcceptOnClick = btAcceptOnClick;
    }

    public void setOnDismissDialog(DialogInterface onDismissDialog)
    {
        this.onDismissDialog = onDismissDialog;
    }

    public void setOnDismissDialogTimeOut(DialogInterface onDismissDialogTimeOut)
    {
        this.onDismissDialogTimeOut = onDismissDialogTimeOut;
    }

}
