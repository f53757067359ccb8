/*
 * Shows a support form whose title, hint and ticket subject come from a help type passed in the
 * launching intent. The user types a message, may attach one image, and submits both as a support
 * ticket. Attaching goes through storage permission checks, a system chooser, a compression step
 * and a preview, and the ticket holds the resulting file. Submitting shows a loading dialog and
 * sends the ticket. It then captures the screen and shows a result dialog over that image, whose
 * button finishes the activity and, for the delete-account type, also posts a settings event.
 * onCreate builds the ticket that the later handlers fill in.
 */
package com.quaretix.views.help;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.BaseBindingActivity;
import com.quaretix.R;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ActivityHelpContactSupportBinding;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.eventbus.SettingEvent;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.services.freshdesk.FreshdeskController;
import com.quaretix.services.freshdesk.Ticket;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.task.ActivityResultLauncherImpl;
import com.quaretix.task.PermissionLauncherImpl;
import com.quaretix.utils.CameraUtils;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.FileUtils;
import com.quaretix.utils.PermissionUtils;
import com.quaretix.utils.Utils;

import app.util.BitmapUtils;
import app.util.TransitionUtils;

import app.api.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.Map;

import retrofit2.Response;

import app.callback.ActivityResultDataListener;
import app.callback.PermissionGrantListener;
import app.callback.ActivityResultListener;
import app.callback.PermissionsResultListener;

public class ContactSupportActivity extends BaseBindingActivity<ActivityHelpContactSupportBinding>
        implements View.OnClickListener, ActivityResultListener, PermissionGrantListener {

    /**
     * These values travel under HELP_TYPE. Any other value gets the age-verification title, hint
     * and subject through the default branches.
     */
    public static final int HELP_TYPE_CONTACT_SUPPORT = 100;
    public static final int HELP_TYPE_ASSIST_US_IMPROVE_CONTACTPING = 200;
    public static final int HELP_TYPE_DELETE_ACCOUNT = 400;

    /**
     * Package-visible, so AgeVerificationIssueActivity reads its help type under the same key.
     */
    static final String HELP_TYPE = "HELP_TYPE";
    private static final String CUSTOM_ANIMATION_KEY = "CUSTOM_ANIMATION";

    /**
     * Both launchers are created in onCreate. Their results come back through onActivityResult2
     * and onPermissionsGranted.
     */
    private ActivityResultDataListener activityResultLauncher;
    private PermissionsResultListener permissionLauncher;
    /**
     * Time of the last accepted click. Setting it at construction also blocks clicks during the
     * first second.
     */
    private long mDelayTimeClick;
    private Ticket ticket;
    private int mHelpType;
    private boolean mNeedCustomAnimation;
    /**
     * Set just before sending the user to the app settings screen; onResume checks it once and
     * clears it.
     */
    private boolean mIsOpenAppDetailSetting;

    public ContactSupportActivity() {
        mDelayTimeClick = System.currentTimeMillis();
    }

    /**
     * The activity is opened without the animation extra, which defaults to true, so closing it
     * also uses the custom exit animation.
     */
    public static void start(BaseActivity activity, int helpType) {
        Intent intent = new Intent(activity, ContactSupportActivity.class);
        intent.putExtra(HELP_TYPE, helpType);
        activity.startActivity(intent);
        TransitionUtils.applyTranslateEnterTransition(activity);
    }

    /**
     * Passing false skips both the enter transition here and the custom exit animation in
     * onBackPressed.
     */
    public static void startWithAnimation(BaseActivity activity, int helpType, boolean withAnimation) {
        Intent intent = new Intent(activity, ContactSupportActivity.class);
        intent.putExtra(HELP_TYPE, helpType);
        intent.putExtra(CUSTOM_ANIMATION_KEY, withAnimation);
        activity.startActivity(intent);
        if (withAnimation) {
            TransitionUtils.applyTranslateEnterTransition(activity);
        }
    }

    /**
     * There are three paths. With permission the chooser opens directly. If a stored flag records
     * an earlier permanent denial, a dialog offers the settings screen instead. Otherwise
     * permission is requested with code 1000, and the result arrives in onPermissionsGranted.
     */
    private void checkStoragePermissionAndPick() {
        if (PermissionUtils.hasStoragePermission(getActivity())) {
            openImagePicker();
        } else if (MidoDeviceSharedPreferences.isShowStoragePermissionCustomMessage(getActivity())) {
            requestStorageSettings();
        } else {
            permissionLauncher.onPermissionsResult(1000, PermissionUtils.STORAGE_PERMISSIONS);
        }
    }

    /**
     * A failed compression delivers nothing; onError hides the preview and shows the file chooser
     * again.
     */
    private void compressImageAsync(String filePath, ResultCallback<File> fileResultCallback) {
        subscribeObservable(Observable.fromCallable(() -> compressImage(filePath)), new DisposableObserver<File>() {
            @Override
            public void onNext(File o) {
                fileResultCallback.onCallback(o);
            }

            @Override
            public void onError(Throwable e) {
                hideImagePreview();
                onComplete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Needs at least 1000 ms since the last accepted click. For example, with the last click at
     * 5000, a click at 5800 is dropped and one at 6000 passes.
     */
    private boolean isClickAllowed() {
        return (System.currentTimeMillis() - mDelayTimeClick >= 1000);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_help_contact_support;
    }

    /**
     * Tries the sampled decoder first and falls back to a full decode if it throws or returns
     * null. It then writes the bitmap as a JPEG at quality 90 to a new URI. If that URI has no
     * path, or saving throws, the original file is returned unchanged.
     */
    private File compressImage(String filePath) throws Exception {
        Bitmap originalBitmap = null;
        try {
            originalBitmap = BitmapUtils.decodeSampledBitmapFromFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (originalBitmap == null) {
            originalBitmap = BitmapFactory.decodeFile(filePath);
        }

        File compressedImageFile;
        try {
            Uri uri = FileUtils.createImageUri(this, Bitmap.CompressFormat.JPEG);
            FileUtils.saveBitmap(this, originalBitmap, uri, Bitmap.CompressFormat.JPEG, 90);
            if (uri.getPath() != null) {
                compressedImageFile = new File(uri.getPath());
            } else {
                compressedImageFile = new File(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            compressedImageFile = new File(filePath);
        }

        return compressedImageFile;
    }

    /**
     * Clears the attachment from the ticket as well as the view, so a removed image is not sent.
     */
    private void hideImagePreview() {
        ticket.setImage(null);
        mBinding.layImage.setVisibility(View.GONE);
        mBinding.layChooseFile.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the result dialog's button is pressed, so the screen closes whatever the outcome
     * was.
     */
    private void onExitDialogConfirmed(DialogInterface dialogInterface, int which) {
        if (mHelpType == ContactSupportActivity.HELP_TYPE_DELETE_ACCOUNT) {
            EventBusProvider.INSTANCE.post(new SettingEvent(6));
        }
        finish();
    }

    private void onStoragePermissionDialogResult(int result) {
        if (result == 1) {
            // The flag is set before leaving so that onResume knows to recheck permission when the
            // user returns. Only result 1 opens the settings screen.
            mIsOpenAppDetailSetting = true;
            DialogUtils.openAppSettings(this);
        }
    }

    private void openImagePicker() {
        String title = getString(R.string.contact_support_select_picture);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 1100 is what onActivityResult2 matches to handle the chosen image.
        activityResultLauncher.onResultData(1100, Intent.createChooser(intent, title));
    }

    private void requestStorageSettings() {
        DialogUtils.showPermissionDeniedDialog(this, "OPEN_SETTINGS_STORAGE", null, result -> onStoragePermissionDialogResult(result));
    }

    private void showDialogWithImage(int titleResId, int messageResId, Bitmap bitmap) {
        DialogUtils.showSingleButtonDialog(MidoDialogBuilder.create(getActivity(), 0, "",
                getString(titleResId), getString(messageResId)), bitmap, (dialog1, which) -> onExitDialogConfirmed(dialog1, which));
    }

    /**
     * Submit starts disabled at half opacity. The watcher below enables it as soon as the field
     * holds any character, spaces included.
     */
    private void setupViews() {
        setDisableDispatchTouch(true);
        mBinding.imgClose.setOnClickListener(this);
        mBinding.btChooseFile.setOnClickListener(this);
        mBinding.btRemove.setOnClickListener(this);
        mBinding.btSubmit.setOnClickListener(this);
        mBinding.btSubmit.setEnabled(false);
        mBinding.btSubmit.setAlpha(0.5f);
        mBinding.edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBinding.btSubmit.setEnabled(s.length() > 0);
                mBinding.btSubmit.setAlpha(s.length() > 0 ? 1.0F : 0.5F);
            }
        });
    }

    private void showImagePreview(File file) {
        Uri uri = Uri.fromFile(file);
        // Replaces the loading placeholder set in onActivityResult2 and attaches the compressed
        // file to the ticket.
        mBinding.imgImage.setImageURI(uri);
        ticket.setImage(file);
    }

    private void showSubmitResult(int titleResId, int buttonResId) {
        // The screen is captured first, and the dialog is built with that bitmap only once the
        // capture callback runs.
        captureScreen(bitmap -> showDialogWithImage(titleResId, buttonResId, bitmap));
    }

    /**
     * Submit is not re-enabled on any path, because the result dialog's button finishes the
     * activity.
     */
    private void submitTicket() {
        Utils.hideKeyboard(this, mBinding.edInput);

        LoadingDialog.showWithMessage(getActivity(), getString(R.string.contact_support_submitting));
        mBinding.btSubmit.setEnabled(false);

        ticket.setDescription(mBinding.edInput.getText().toString());
        switch (mHelpType) {
            case HELP_TYPE_CONTACT_SUPPORT:
                ticket.setSubject("Contact Support");
                break;

            case HELP_TYPE_ASSIST_US_IMPROVE_CONTACTPING:
                ticket.setSubject("Improve Mido");
                break;

            case HELP_TYPE_DELETE_ACCOUNT:
                ticket.setSubject("Delete Request");
                break;

            // Any help type outside the three constants is sent with the age-verification subject.
            default:
                ticket.setSubject("Age Verification Issue");
        }

        FreshdeskController.getInstance().sendTicket(ticket, new Callback<Ticket>() {
            @Override
            public void onFailure(Call<Ticket> call, Throwable t) {
                // Both callbacks dismiss the loading dialog before the result dialog appears.
                LoadingDialog.dismissInstance();
                showSubmitResult(R.string.menu_sub_help_contact_support_request_failure, R.string.dialog_ok);
            }

            @Override
            public void onResponse(Call<Ticket> call, Response<Ticket> response) {
                LoadingDialog.dismissInstance();
                if (!response.isSuccessful()) {
                    showSubmitResult(R.string.menu_sub_help_contact_support_request_failure, R.string.dialog_ok);
                    return;
                }
                int titleResId;
                int buttonResId;
                // Only the delete-account type gets its own success text and a close button.
                if (mHelpType == HELP_TYPE_DELETE_ACCOUNT) {
                    titleResId = R.string.contact_support_delete_account_success_message;
                    buttonResId = R.string.contact_support_close;
                } else {
                    titleResId = R.string.contact_support_submit_request_success_message;
                    buttonResId = R.string.dialog_ok;
                }
                showSubmitResult(titleResId, buttonResId);
            }
        });
    }

    private void updateClickTime() {
        mDelayTimeClick = System.currentTimeMillis();
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // A cancelled chooser or a result without data leaves the form as it was. Otherwise a
        // loading placeholder is shown while the path is resolved and the image is compressed.
        if (requestCode == 1100) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                mBinding.layImage.setVisibility(View.VISIBLE);
                mBinding.layChooseFile.setVisibility(View.GONE);
                mBinding.imgImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_loading));

                String imageFilePath = CameraUtils.getRealPathFromUri(this, data.getData());
                handleSelectedImage(imageFilePath);
            }
        } else if (requestCode == 1000) {
            if (PermissionUtils.hasStoragePermission(this)) {
                openImagePicker();
            } else if (!PermissionUtils.shouldShowRationale(this, PermissionUtils.STORAGE_PERMISSIONS)) {
                MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(this, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();

        // Exit animation: only when the launch extra asked for it or was absent.
        if (mNeedCustomAnimation) {
            overridePendingTransition(R.anim.activity_enter_scale, R.anim.activity_exit_translate);
        }
    }

    @Override
    public void onClick(View v) {
        // The one-second debounce covers all four clickable views, close included.
        if (!isClickAllowed()) {
            return;
        }

        updateClickTime();

        if (v == mBinding.imgClose) {
            onBackPressed();
        } else if (v == mBinding.btRemove) {
            hideImagePreview();
        } else if (v == mBinding.btChooseFile) {
            checkStoragePermissionAndPick();
        } else if (v == mBinding.btSubmit) {
            submitTicket();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launchers must exist before any click can trigger a permission request or the
        // chooser.
        activityResultLauncher = new ActivityResultLauncherImpl(getActivity(), this);
        permissionLauncher = new PermissionLauncherImpl(getActivity(), this);

        Intent intent = getIntent();
        mHelpType = intent.getIntExtra(HELP_TYPE, HELP_TYPE_CONTACT_SUPPORT);
        mNeedCustomAnimation = intent.getBooleanExtra(CUSTOM_ANIMATION_KEY, true);

        setupViews();
        switch (mHelpType) {
            case HELP_TYPE_ASSIST_US_IMPROVE_CONTACTPING:
                mBinding.tvTitle.setText(R.string.contact_support_improve_mido);
                mBinding.edInput.setHint(R.string.contact_support_how_can_we_improve_your_experience_with_mido);
                break;

            case HELP_TYPE_DELETE_ACCOUNT:
                mBinding.tvTitle.setText(R.string.contact_support_delete_account_title);
                mBinding.edInput.setHint(R.string.contact_support_delete_account_hint);
                break;

            case HELP_TYPE_CONTACT_SUPPORT:
                mBinding.tvTitle.setText(R.string.contact_support_help_title);
                mBinding.edInput.setHint(R.string.contact_support_help_hint);
                break;

            default:
                mBinding.tvTitle.setText(R.string.verify_age_verification_issue);
                mBinding.edInput.setHint(R.string.contact_support_what_do_you_want_to_talk_to_us_about);
        }

        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse != null) {
            ticket = new Ticket(loginResponse.getFullName(), loginResponse.emailAddress);
        } else {
            // Without a login response there is no ticket to fill, so the screen closes at once.
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void handleSelectedImage(String filePath) {
        // Compression finishes later, and the preview is only filled once the compressed file
        // arrives.
        compressImageAsync(filePath, file -> showImagePreview(file));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so that later resumes do not reopen the chooser. If permission
        // was granted in settings, the stored flag is reset and the chooser opens.
        if (mIsOpenAppDetailSetting) {
            mIsOpenAppDetailSetting = false;
            if (PermissionUtils.hasStoragePermission(this)) {
                MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(this, false);
                openImagePicker();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, String[] permissions, Map<String, Boolean> grantMap) {
        if (requestCode == 1000) {
            if (PermissionUtils.allGranted(grantMap)) {
                openImagePicker();
            } else {
                // The first permission whose rationale would no longer be shown stores the flag
                // and ends the loop; a denial that can still show a rationale leaves the flag as
                // it was.
                for (String permission : permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                        MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(getActivity(), true);
                        return;
                    }
                }
            }
        }
    }
}
