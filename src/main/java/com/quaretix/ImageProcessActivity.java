/*
 * Runs as a short-lived screen that gets an image for its caller from the camera or a content
 * picker, optionally crops it, and returns the outcome through setResult before finishing. Intent
 * extras read in onCreate choose between a picture-option dialog and going straight to the camera
 * or the gallery. Permissions go through runtime requests (code 30 for storage, 31 for camera) and
 * a stored flag that switches to a go-to-settings dialog after a permanent denial. After the user
 * returns from settings, onResume re-checks the permission. Picker, camera and crop results all
 * meet in onActivityResult, which routes them by request code.
 */
package com.quaretix;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.quaretix.dialog.PictureDialog;
import com.quaretix.interfaces.OpenSettingsListener;
import com.quaretix.provider.BitmapProvider;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.utils.CameraUtils;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.PermissionUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class ImageProcessActivity extends FragmentActivity {
    /**
     * Built at field initialization with this activity passed as both arguments; it creates the
     * photo file, launches capture and cropping, and later supplies the captured photo's Uri.
     */
    private final CameraUtils cameraUtils = new CameraUtils(this, this);
    private boolean mClearExtra;
    private boolean mIncludeFileDocs;
    private boolean mIsOpenAppDetailSetting;
    private boolean mNeedCropImage;
    private boolean mNeedShowPopupOption;
    /**
     * Remembers which settings screen the denied dialog led to, OPEN_SETTINGS_CAMERA or
     * OPEN_SETTINGS_STORAGE, so onResume knows which permission to recheck.
     */
    private String mOpenSettingsType;
    /**
     * Only restored from and saved to the instance state under path_file; an empty string there
     * means no file.
     */
    private File tempFile;

    /**
     * Choice 0 cancels the whole screen; any other value opens the app's system settings and sets
     * the flag that onResume consumes on return.
     */
    private void handleSettingsDialogResult(int choice) {
        if (choice == 0) {
            onBackPressed();
        } else {
            this.mIsOpenAppDetailSetting = true;
            DialogUtils.openAppSettings(this);
        }
    }

    /**
     * Empty or unrecognized options return without finishing, leaving the activity open. Clearing
     * returns RESULT_OK with no data Intent, while cancel returns RESULT_CANCELED; gallery and
     * camera re-check permissions.
     */
    private void handlePictureOption(String option) {
        if (!TextUtils.isEmpty(option)) {
            switch (option) {
                case "dialog_clear_image":
                    setResult(RESULT_OK);
                    finish();
                    return;
                case "dialog_gallery":
                    openGallery(true);
                    return;
                case "dialog_camera":
                    openCamera(true);
                    return;
                case "dialog_cancel":
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Receives the picker result when cropping is wanted. Without a data Uri it shows a file-error
     * toast and still finishes with RESULT_OK and a null Intent; otherwise it hands the Uri to
     * cameraUtils for cropping.
     */
    private void handleCroppedSourceIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            Toast toast = Toast.makeText(this, getString(R.string.file_error), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
            setResult(RESULT_OK, null);
            finish();
            return;
        }
        this.cameraUtils.cropImage(intent.getData());
    }

    /**
     * Reached when request code 30 returns. If storage permission is still missing, it sets the
     * stored flag so the next attempt shows the settings dialog instead of a runtime request, then
     * cancels.
     */
    private void checkStoragePermissionAndPick() {
        if (PermissionUtils.hasStoragePermission(this)) {
            startGalleryIntent();
            return;
        }
        MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(this, true);
        onBackPressed();
    }

    /**
     * Expects path_file whenever a bundle exists, since onSaveInstanceState writes it in both
     * branches.
     */
    private void restoreTempFile(Bundle bundle) {
        if (bundle != null) {
            String path = bundle.getString("path_file");
            if (!path.equals("")) {
                this.tempFile = new File(path);
            }
        }
    }

    /**
     * The type is stored before showing the dialog because the answer arrives later, through
     * handleSettingsDialogResult and then onResume.
     */
    private void showSettingsDeniedDialog(String settingsType) {
        this.mOpenSettingsType = settingsType;
        DialogUtils.showPermissionDeniedDialog(this, settingsType, BitmapProvider.getBitmap(), new OpenSettingsListener() {
            @Override
            public void onOpenSettings(int choice) {
                ImageProcessActivity.this.handleSettingsDialogResult(choice);
            }
        });
    }

    private void showPictureDialog() {
        PictureDialog pictureDialog = new PictureDialog(this);
        pictureDialog.setClearVisible(this.mClearExtra);
        pictureDialog.setDialogCallback(option -> handlePictureOption(option));
        pictureDialog.show();
    }

    /**
     * Uses request code 1, which onActivityResult treats as the picker result; with
     * include_file_docs set, any MIME type is offered instead of images only.
     */
    private void startGalleryIntent() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        if (!this.mIncludeFileDocs) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(intent, "Select image using"), 1);
    }

    /**
     * If cameraUtils cannot create the target file, only a toast is shown and the activity stays
     * open without a result.
     */
    private void startCameraIntent() {
        File photoFile = this.cameraUtils.createImageFile();
        if (photoFile != null) {
            this.cameraUtils.dispatchTakePicture(photoFile);
        } else {
            Toast.makeText(getApplicationContext(), "Photo file not found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks in order: skip the check when told to, start if granted, show the settings dialog
     * when a permanent denial was recorded, otherwise request permission with code 31. A grant
     * comes back through onRequestPermissionsResult, which calls this again with checking on.
     */
    private void openCamera(boolean checkPermission) {
        if (!checkPermission) {
            startCameraIntent();
        } else if (PermissionUtils.hasPermissions(this, PermissionUtils.CAMERA_PERMISSIONS)) {
            startCameraIntent();
        } else if (MidoDeviceSharedPreferences.isShowCameraPermissionCustomMessage(this)) {
            showSettingsDeniedDialog("OPEN_SETTINGS_CAMERA");
        } else {
            PermissionUtils.requestPermissions(this, PermissionUtils.CAMERA_PERMISSIONS, 31);
        }
    }

    /**
     * Mirrors openCamera for storage, with request code 30.
     */
    private void openGallery(boolean checkPermission) {
        if (!checkPermission) {
            startGalleryIntent();
        } else if (PermissionUtils.hasStoragePermission(this)) {
            startGalleryIntent();
        } else if (MidoDeviceSharedPreferences.isShowStoragePermissionCustomMessage(this)) {
            showSettingsDeniedDialog("OPEN_SETTINGS_STORAGE");
        } else {
            PermissionUtils.requestStoragePermission(this, 30);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 30 is handled before resultCode is looked at, so the storage check runs whatever
        // result came back.
        if (requestCode == 30) {
            checkStoragePermissionAndPick();
        } else if (resultCode == RESULT_OK) {
            // Codes route as follows: 1 is the picker, 2 a camera capture, and the library's crop
            // code a finished crop; any other code with RESULT_OK is ignored.
            if (requestCode != 1) {
                if (requestCode == 2) {
                    // With cropping on, the captured photo goes to the crop screen and this
                    // activity waits for the crop result instead of finishing.
                    if (this.mNeedCropImage) {
                        this.cameraUtils.cropPhoto();
                        return;
                    }
                    Intent resultIntent = new Intent();
                    resultIntent.setData(this.cameraUtils.getPhotoUri());
                    // Tags the result with 2 under CAMERA_OR_GALLERY, so the caller can tell a
                    // camera photo from a picked file.
                    resultIntent.putExtra("CAMERA_OR_GALLERY", 2);
                    setResult(resultCode, resultIntent);
                    finish();
                } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                    CropImageView.CropResult cropResult = CropImage.getActivityResult(data);
                    // A failed crop only shows a toast; no result is set and the activity is not
                    // finished here.
                    if (cropResult.getError() == null) {
                        setResult(RESULT_OK, data);
                        finish();
                        return;
                    }
                    Toast.makeText(this, "Cropping failed: " + cropResult.getError(), Toast.LENGTH_LONG).show();
                }
            } else if (this.mNeedCropImage) {
                handleCroppedSourceIntent(data);
            } else {
                setResult(resultCode, data);
                finish();
            }
        } else {
            // Any result other than RESULT_OK, from picker, camera or crop, cancels with
            // NEED_FINISHED_ACTIVITY false in the returned Intent.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("NEED_FINISHED_ACTIVITY", false);
            setResult(RESULT_CANCELED, resultIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_process);
        // Below Android 8.0 (API 26) the screen is locked to portrait.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.mNeedShowPopupOption = getIntent().getBooleanExtra("show_popup_option", true);
        this.mClearExtra = getIntent().getBooleanExtra("clear_image", false);
        this.mNeedCropImage = getIntent().getBooleanExtra("need_crop_image", true);
        this.mIncludeFileDocs = getIntent().getBooleanExtra("include_file_docs", false);
        // show_popup_option defaults to true, so the dialog appears unless the caller turns it
        // off. Then start_camera wins over start_gallery, both skip the permission check, and with
        // neither set the dialog appears anyway.
        if (this.mNeedShowPopupOption) {
            restoreTempFile(bundle);
            showPictureDialog();
        } else if (getIntent().getBooleanExtra("start_camera", false)) {
            openCamera(false);
        } else if (getIntent().getBooleanExtra("start_gallery", false)) {
            openGallery(false);
        } else {
            restoreTempFile(bundle);
            showPictureDialog();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared bitmap handed to the denied dialog unless the caller passes
        // NEED_RELEASE_BITMAP as false.
        if (getIntent().getBooleanExtra("NEED_RELEASE_BITMAP", true)) {
            BitmapProvider.clearBitmap();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as Android delivers when the request is interrupted, leaves the
        // activity as it is.
        if (permissions.length == grantResults.length && grantResults.length > 0) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                // On a full grant the open method runs again with checking on, and now passes the
                // permission test.
                if (requestCode == 31) {
                    openCamera(true);
                } else if (requestCode == 30) {
                    openGallery(true);
                }
                return;
            }
            // Remember a permanent denial so the settings dialog is shown next time
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    if (requestCode == 31) {
                        MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(this, true);
                    } else if (requestCode == 30) {
                        MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(this, true);
                    }
                    break;
                }
            }
            // Any denial ends the screen with RESULT_CANCELED.
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per return from settings because the flag is cleared first. If the recorded
        // permission is now granted, the stored denial flag is reset and the matching intent
        // starts; otherwise the screen cancels.
        if (this.mIsOpenAppDetailSetting) {
            this.mIsOpenAppDetailSetting = false;
            if (this.mOpenSettingsType != null) {
                if (this.mOpenSettingsType.equals("OPEN_SETTINGS_CAMERA")) {
                    if (PermissionUtils.hasPermissions(this, PermissionUtils.CAMERA_PERMISSIONS)) {
                        MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(this, false);
                        startCameraIntent();
                        return;
                    }
                } else if (this.mOpenSettingsType.equals("OPEN_SETTINGS_STORAGE") && PermissionUtils.hasStoragePermission(this)) {
                    MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(this, false);
                    startGalleryIntent();
                    return;
                }
            }
            onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Writes an empty string rather than omitting the key, so restoreTempFile finds a value.
        if (this.tempFile != null) {
            bundle.putString("path_file", this.tempFile.getPath());
        } else {
            bundle.putString("path_file", "");
        }
        super.onSaveInstanceState(bundle);
    }
}
