/*
 * Shows a share-incentive screen for one preview, with a live incentive display plus share and
 * save-ticket-image actions. onCreateView reads the PreviewResponse argument, fills the views from
 * the remote-config viral link object and posts mRunnable. mRunnable reposts itself on mHandler
 * every second until onDestroyView removes it, showing either a countdown or a randomly shrinking
 * ticket counter. The countdown's end time is kept in shared preferences under
 * VIRAL_LOOP_TIME_EXPIRED, so reopening the screen resumes it. Saving the image goes through a
 * dialog and a storage-permission flow tracked by mRequestCode: 1000 after a permission request is
 * posted, 800 after app settings are opened, and -1 once a result is handled.
 */
package com.quaretix.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.activity.result.ActivityResult;
import androidx.databinding.DataBindingUtil;

import com.quaretix.AdminOfferActivity;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.databinding.FragmentAdminOfferShareIncentiveBinding;
import com.quaretix.dialog.MidoDialogBuilder;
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
import com.quaretix.utils.ShareUtils;
import com.quaretix.utils.Utils;
import com.quaretix.utils.ViewUtils;

import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdminOfferShareIncentiveFragment extends BaseBindingFragment<FragmentAdminOfferShareIncentiveBinding> implements View.OnClickListener {
    public static final String TAG = AdminOfferShareIncentiveFragment.class.getSimpleName();

    /**
     * -1 means no pending permission step. 1000 means a runtime permission request is outstanding.
     * 800 means the user was sent to app settings, which onResume checks for.
     */
    private int mRequestCode = -1;

    private PreviewResponse mPreviewResponse;
    private ViralLinkObject mViralLinkObject;
    private Locale mLocale;

    /**
     * Counter shown in tvNumber when the config has no ticket timer. closeFragment writes it back
     * to AndroidApp so the next opening continues from it.
     */
    private int ticketsRemaining;
    private long timesRemainingInSecond;
    /**
     * onDestroyView sets this to null and onCreateView recreates it, so a recreated view gets a
     * fresh handler.
     */
    private Handler mHandler = new Handler();
    /**
     * Once set, this stays true for the life of this fragment instance, and every later tick makes
     * tvDuring2 visible.
     */
    private boolean mShowAddedMoreTickets;
    /**
     * One-second tick. It dereferences mViralLinkObject, which populateViralLinkViews assigns
     * before it posts the first tick.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViralLinkObject.hasTicketTimer()) {
                // When the countdown is already at 0, this tick restarts it from the configured
                // starting seconds instead of decrementing, and flags the added-more-tickets text.
                if (timesRemainingInSecond == 0) {
                    timesRemainingInSecond = mViralLinkObject.viralLinkMeasure.getStartingTimeSeconds();
                    mShowAddedMoreTickets = true;
                } else {
                    timesRemainingInSecond -= 1;
                    if (timesRemainingInSecond < 0) {
                        timesRemainingInSecond = 0;
                    }
                }

                mBinding.layTime.setRemainingTime(timesRemainingInSecond);
                // Persists the new expiry on every tick, so leaving the screen mid-countdown keeps
                // the remaining time.
                saveViralLoopExpiry();

                if (mShowAddedMoreTickets) {
                    if (mBinding.tvDuring2.getVisibility() == View.GONE) {
                        mBinding.tvDuring2.setVisibility(View.VISIBLE);
                    }
                }
                mHandler.postDelayed(mRunnable, 1000);
            } else {
                Random random = new Random();
                // nextInt(6) yields 0 to 5, so the counter drops by up to 5 per second. For
                // example, 12 minus 5 gives 7, then 7 minus 5 gives 2, then 2 minus 4 gives -2,
                // which is clamped to 0.
                int newTick = random.nextInt(6);
                ticketsRemaining = ticketsRemaining - newTick;
                if (ticketsRemaining < 0) {
                    ticketsRemaining = 0;
                }
                mBinding.tvNumber.setText(String.valueOf(ticketsRemaining));
                if (mShowAddedMoreTickets) {
                    if (mBinding.tvDuring2.getVisibility() == View.GONE) {
                        mBinding.tvDuring2.setVisibility(View.VISIBLE);
                    }
                }
                // A counter that hits 0 shows 0 for this tick, then refills from the app-wide
                // stored value; the next tick subtracts from the refilled value.
                if (ticketsRemaining == 0) {
                    ticketsRemaining = AndroidApp.getInstance().getTicketRemaining();
                    mShowAddedMoreTickets = true;
                }
                mHandler.postDelayed(mRunnable, 1000);
            }
        }
    };

    /**
     * Falls back to US when onCreateView did not set a locale because the host was not an
     * AdminOfferActivity.
     */
    private Locale getLocaleOrDefault() {
        return mLocale == null ? Locale.US : mLocale;
    }

    /**
     * Shares only when hosted by AdminOfferActivity with a preview and a valid state. The share
     * text is reread from remote config rather than taken from mViralLinkObject.
     */
    private void shareViralLink() {
        if (!(getActivity() instanceof AdminOfferActivity) || mPreviewResponse == null || !isStateValid()) {
            return;
        }

        refreshContent();
        ViralLinkMessage viralLinkMessage = RemoteConfigProvider.getViralLinkObject().viralLinkMessage;
        ShareUtils.sharePreviewLink(
                (AdminOfferActivity) getActivity(),
                mPreviewResponse,
                viralLinkMessage.shareText);
    }

    /**
     * Callback from the print view: step 1 slides the panel away, and step 2 asks whether to save
     * the QR code image.
     */
    private void handlePrintStep(Integer step) {
        if (step == 1) {
            animatePrintView(false);
        } else if (step == 2) {
            showSaveQrDialog();
        }
    }

    private void onPrintCompleted(BaseActivity baseActivity, Boolean saveCompleted) {
        if (saveCompleted) {
            showImageSavedMessage(baseActivity);
        }
    }

    /**
     * Input 0 starts the save. Without storage permission it posts a PermissionEvent with action
     * 1, which is the only action the PermissionResult handler accepts, and marks the request as
     * 1000.
     */
    private void onSaveQrDialogClick(BaseActivity baseActivity, DialogInterface dialog, int input) {
        if (input == 0) {
            if (PermissionUtils.hasStoragePermission(baseActivity)) {
                startPrint(baseActivity);
            } else {
                EventBusProvider.INSTANCE.post(new PermissionEvent(1, PermissionUtils.STORAGE_PERMISSIONS));
                mRequestCode = 1000;
            }
        }
    }

    /**
     * Input 1 opens app settings and marks the request as 800, so onResume rechecks the permission
     * on return.
     */
    private void onStorageSettingsClick(BaseActivity baseActivity, int input) {
        if (input == 1) {
            mRequestCode = 800;
            DialogUtils.openAppSettings(baseActivity);
        }
    }

    /**
     * Feeds a synthetic OK result into the ActivityResult handler, so the permission is rechecked
     * after returning from settings.
     */
    private void onSettingsReturned() {
        onEventMainThread(new ActivityResult(Activity.RESULT_OK, null));
    }

    /**
     * The preview is stored under PARCELABLE_OBJECT, the key onCreateView reads back.
     */
    public static AdminOfferShareIncentiveFragment newInstance(PreviewResponse previewResponse) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PARCELABLE_OBJECT", previewResponse);
        AdminOfferShareIncentiveFragment fragment = new AdminOfferShareIncentiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showPrintView() {
        animatePrintView(true);
    }

    private void saveViralLoopExpiry() {
        if (mViralLinkObject != null && mViralLinkObject.hasTicketTimer()) {
            // Expiry is the current time plus the remaining seconds in milliseconds; for example,
            // 90 s left at time T stores T + 90000. The 1000L keeps the product in long
            // arithmetic.
            long timerExpired = System.currentTimeMillis() + timesRemainingInSecond * 1000L;
            MidoSharedPreferences.setLong("VIRAL_LOOP_TIME_EXPIRED", timerExpired);
        }
    }

    /**
     * saveTicketImage reports through its callback whether saving worked; only success shows the
     * saved message.
     */
    private void startPrint(BaseActivity baseActivity) {
        mBinding.viewPrint.saveTicketImage(saveCompleted -> {
            onPrintCompleted(baseActivity, saveCompleted);
        });
    }

    private void showSaveQrDialog() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            DialogUtils.showDialogWithBitmap(baseActivity,
                    MidoDialogBuilder.createWithNegative(baseActivity,
                            0,
                            getString(R.string.dialog_incentive_ticket_save_qr_code_title),
                            getString(R.string.dialog_incentive_ticket_save_qr_code_message),
                            getString(R.string.dialog_not_now),
                            getString(R.string.dialog_yes)),
                    (dialog, input) -> {
                        onSaveQrDialogClick(baseActivity, dialog, input);
                    });
        }
    }

    private void showImageSavedMessage(BaseActivity baseActivity) {
        ViewUtils.showAutoDismissDialog(baseActivity, getString(R.string.dialog_image_saved_successfully));
    }

    private void openStorageSettingsDialog(BaseActivity baseActivity) {
        DialogUtils.showPermissionDeniedDialog(baseActivity, "OPEN_SETTINGS_STORAGE", null, input -> {
            onStorageSettingsClick(baseActivity, input);
        });
    }

    /**
     * Show slides up and hide slides down. The view becomes VISIBLE at the start of a show so it
     * is drawn while sliding in, and GONE only at the end of a hide so the slide-out stays
     * visible.
     */
    private void animatePrintView(boolean isShow) {
        int animRes = isShow ? R.anim.slide_view_from_bottom_to_top : R.anim.slide_view_from_top_to_bottom;
        Animation animation = AnimationUtils.loadAnimation(getContext(), animRes);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isShow) {
                    mBinding.viewPrint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isShow) {
                    mBinding.viewPrint.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.viewPrint.startAnimation(animation);
    }

    /**
     * Saves the counter and the countdown expiry before going back, so the next opening resumes
     * from them.
     */
    private void closeFragment() {
        if (getActivity() instanceof AdminOfferActivity) {
            AndroidApp.getInstance().setTicketRemaining(ticketsRemaining);
            saveViralLoopExpiry();
            ((AdminOfferActivity) getActivity()).onBackPressed();
        }
    }

    private void populateViralLinkViews() {
        // Returning here posts no tick and leaves mViralLinkObject unset.
        if (getActivity() == null || mPreviewResponse == null) {
            return;
        }
        mViralLinkObject = RemoteConfigProvider.getViralLinkObject();
        ViralLinkMessage viralLinkMessage = mViralLinkObject.viralLinkMessage;
        ViewUtils.bindGiftIncentive(
                getActivity(),
                mBinding.giftIncentive,
                mPreviewResponse,
                getLocaleOrDefault());

        // A non-empty italic tail is wrapped in <i> and appended after the bottom text with a
        // space, then rendered as HTML. An empty tail leaves only a trailing space.
        String bottomItalic = !TextUtils.isEmpty(viralLinkMessage.bottomItalic)
                ? "<i>" + viralLinkMessage.bottomItalic + "</i>" : "";
        String noticeMessage = String.format("%1$s %2$s", viralLinkMessage.bottom, bottomItalic);
        Utils.setHtmlText(mBinding.tvNotice, noticeMessage);

        if (!TextUtils.isEmpty(viralLinkMessage.addedMoreTicket)) {
            mBinding.tvDuring2.setText(viralLinkMessage.addedMoreTicket);
        }
        // tvDuring2 stays hidden until the runnable sets mShowAddedMoreTickets.
        mBinding.tvDuring2.setVisibility(View.GONE);

        mBinding.tvTicketRemaining.setText(viralLinkMessage.title);
        mBinding.tvDuring.setText(viralLinkMessage.description);
        if (!mViralLinkObject.hasTicketTimer()) {
            // Counter mode starts from the configured ticket number when it is positive, otherwise
            // from the app-wide remembered count.
            int startingTicketCount = mViralLinkObject.getStartingTicketNumberValue();
            if (startingTicketCount > 0) {
                ticketsRemaining = startingTicketCount;
            } else {
                ticketsRemaining = AndroidApp.getInstance().getTicketRemaining();
            }
            mBinding.tvNumber.setText(String.valueOf(ticketsRemaining));
            mBinding.tvNumber.setVisibility(View.VISIBLE);
            mBinding.layTime.setVisibility(View.GONE);
        } else {
            long now = System.currentTimeMillis();
            long timeExpired = MidoSharedPreferences.getLong("VIRAL_LOOP_TIME_EXPIRED");
            // A stored expiry still in the future resumes the countdown; for example, an expiry
            // 45500 ms ahead gives 45 s by integer division. Otherwise the countdown starts fresh.
            // Either way, the new expiry is saved at once.
            if (timeExpired > now) {
                timesRemainingInSecond = (timeExpired - now)/1000L;
            } else {
                timesRemainingInSecond = mViralLinkObject.viralLinkMeasure.getStartingTimeSeconds();
            }
            mBinding.layTime.setRemainingTime(timesRemainingInSecond);
            saveViralLoopExpiry();
            mBinding.tvNumber.setVisibility(View.GONE);
            mBinding.layTime.setVisibility(View.VISIBLE);
        }
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * The print view reports its steps to handlePrintStep and loads the game image and the QR code
     * from the preview.
     */
    private void setupPrintView() {
        mBinding.viewPrint.setCallback(this::handlePrintStep);
        mBinding.viewPrint.loadImages(mPreviewResponse.getGameImage(), mPreviewResponse.getQrCodeUrl());
    }

    /**
     * Routes clicks from the three views registered in onCreateView.
     */
    @Override
    public void onClick(View view) {
        if (view == mBinding.btClose) {
            closeFragment();
        } else if (view == mBinding.layButtonSend) {
            shareViralLink();
        } else if (view == mBinding.layButtonPrint) {
            showPrintView();
        }
    }

    /**
     * The arguments and locale are read before populateViralLinkViews because bindGiftIncentive
     * uses both. Registration on the event bus here is paired with unregister in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);

        applyTheme(TAG);

        if (getArguments() != null) {
            mPreviewResponse = getArguments().getParcelable("PARCELABLE_OBJECT");
        }

        if (getActivity() instanceof AdminOfferActivity) {
            mLocale = AndroidApp.getLocale(getActivity());
        }

        mBinding.btClose.setOnClickListener(this);
        mBinding.layButtonPrint.setOnClickListener(this);
        mBinding.layButtonSend.setOnClickListener(this);

        if (mHandler == null) {
            mHandler = new Handler();
        }
        populateViralLinkViews();
        setupPrintView();

        EventBusProvider.INSTANCE.register(this);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // Stops the ticks so the runnable no longer touches the destroyed binding.
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }

        EventBusProvider.INSTANCE.unregister(this);

        super.onDestroyView();
    }

    public int getLayoutResId() {
        return R.layout.fragment_admin_offer_share_incentive;
    }

    /**
     * Acts only for a BaseActivity host, with non-null permissions, non-empty results and action
     * 1. Any missing or false entry counts as a denial.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PermissionResult permissionResult) {
        ALog.infoObject(TAG, "onEventMainThread::permissionResult: " + permissionResult.describe());

        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }

        if (permissionResult.getPermissions() == null) {
            return;
        }

        if (permissionResult.getResults() == null || permissionResult.getResults().isEmpty()) {
            return;
        }

        if (permissionResult.getAction() != 1) {
            return;
        }

        mRequestCode = -1;
        BaseActivity baseActivity = (BaseActivity) getActivity();

        boolean grantedAll = true;
        for (String permissionString : permissionResult.getResults().keySet()) {
            Boolean granted = permissionResult.getResults().get(permissionString);
            if (granted == null || !granted) {
                grantedAll = false;
                break;
            }
        }

        if (grantedAll) {
            startPrint(baseActivity);
        } else {
            // On a permanent denial, the first occurrence only records the flag; later ones show
            // the open-settings dialog. The ActivityResult handler clears the flag once the
            // permission is held.
            if (PermissionUtils.isNeverAskAgain(baseActivity, permissionResult.getPermissions())) {
                if (MidoDeviceSharedPreferences.isShowStoragePermissionCustomMessage(baseActivity)) {
                    openStorageSettingsDialog(baseActivity);
                } else {
                    MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(baseActivity, true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from app settings schedules the permission recheck one second later.
        if (mRequestCode == 800) {
            postDelayed(1000L, this::onSettingsReturned);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActivityResult activityResult) {
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }

        BaseActivity baseActivity = (BaseActivity) getActivity();
        // Results are ignored unless a 1000 or 800 request is pending. The pending code is cleared
        // first, and printing starts only on RESULT_OK with storage permission now held.
        if (mRequestCode == 800 || mRequestCode == 1000) {
            mRequestCode = -1;
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                if (PermissionUtils.hasStoragePermission(baseActivity)) {
                    MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(baseActivity, false);
                    startPrint(baseActivity);
                }
            }
        }
    }
}
