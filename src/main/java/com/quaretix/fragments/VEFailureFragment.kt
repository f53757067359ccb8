/*
 * Shows the screen for a failed verification, where the user picks a new photo and submits it
 * again. Each emission of the view model's submitPhotoObserver opens a camera/gallery dialog. The
 * choice goes through a permission check, and then an ImageProcessActivity intent is posted to the
 * activity-scoped VESharedViewModel with request code 1700 (camera) or 1100 (gallery). That result
 * returns through onResultReceived, and the cropped image path is passed to submitFailurePhoto.
 * The view model's submitPhotoResponse then either navigates to the success screen or shows a
 * preview dialog.
 */
package com.quaretix.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.ImageProcessActivity
import com.quaretix.R
import com.quaretix.VerifyAge3Activity
import com.quaretix.databinding.FragmentVeFailureBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.dialog.PictureDialog
import com.quaretix.eventbus.PermissionEvent
import com.quaretix.model.IntentBundle
import com.quaretix.model.verifyage.VEAnalytics
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.PermissionUtils
import com.quaretix.viewmodel.VEFailureViewModel
import com.quaretix.viewmodel.VESharedViewModel
import com.theartofdev.edmodo.cropper.CropImage

class VEFailureFragment : PermissionBindingFragment<FragmentVeFailureBinding>() {
    private lateinit var dataBinding: FragmentVeFailureBinding
    /**
     * Activity-scoped and assigned in observeViewModels only when an activity is attached; every
     * permission, launch and settings method posts to it, so calling them before it is assigned
     * throws.
     */
    private lateinit var sharedViewModel: VESharedViewModel
    /**
     * Assigned in onViewCreated and only read in submitCapturedPhoto, where it goes along with
     * each submission.
     */
    private lateinit var entryMethod: String

    override fun getContentView(): View {
        return dataBinding.root
    }

    // Back from the system settings: continue only if the permission is now granted.
    override fun onOpenSetting(openSettingType: String) {
        // Returns without doing anything when detached, since both the permission check and the
        // preference write need a context.
        val activity = this.activity ?: return
        if (openSettingType == "OPEN_SETTINGS_CAMERA") {
            if (PermissionUtils.hasPermissions(activity, PermissionUtils.CAMERA_PERMISSIONS)) {
                // Clearing the flag sends the next denial back to the in-app request flow instead
                // of straight to the settings route.
                MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(
                    activity,
                    false
                )
                // The launch is queued on postDelayed with a 250 ms delay instead of running
                // inside this callback.
                postDelayed(250) { launchCameraAfterSettings(this@VEFailureFragment) }
            }
        } else if (openSettingType == "OPEN_SETTINGS_STORAGE") {
            if (PermissionUtils.hasPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS)) {
                MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(activity, false)
                postDelayed(250) {
                    launchGalleryAfterSettings(this@VEFailureFragment)
                }
            }
        }
    }

    private fun launchCameraAfterSettings(fragment: VEFailureFragment) {
        fragment.launchCamera()
    }

    private fun launchGalleryAfterSettings(fragment: VEFailureFragment) {
        fragment.launchGallery()
    }

    /**
     * These codes match those posted by launchGallery (1100) and launchCamera (1700); results with
     * any other code are ignored.
     */
    override fun onResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1100 -> handleStorageResult(resultCode, data)
            1700 -> handleCameraResult(resultCode, data)
        }
    }

    override fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: Map<String, Boolean>
    ) {
        // These codes match the PermissionEvent codes posted by requestStoragePermission (1) and
        // requestCameraPermission (2).
        when (requestCode) {
            1 -> handleStoragePermissionResult(
                permissions,
                grantResults
            )

            2 -> handleCameraPermissionResult(
                permissions,
                grantResults
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = FragmentVeFailureBinding.inflate(inflater, container, false)
        // This view model is scoped to this fragment, while VESharedViewModel is fetched per
        // activity in observeViewModels.
        dataBinding.viewModel = ViewModelProvider(this).get(VEFailureViewModel::class.java)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        applyTheme(TAG)
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        // The default covers a missing key and the elvis covers missing arguments, so a fragment
        // opened without arguments submits with "MANUAL".
        entryMethod = arguments?.getString(
            "entryMethod",
            "MANUAL"
        )
            ?: "MANUAL"
    }

    private fun observeViewModels() {
        val activity = this.activity
        if (activity != null) {
            sharedViewModel = ViewModelProvider(activity).get(VESharedViewModel::class.java)
            sharedViewModel.navBarLogo.postValue(false)
        }
        val viewModel = dataBinding.viewModel
        if (viewModel != null) {
            // A true value shows the loading dialog with the login_submit text and a false value
            // dismisses it; while detached, neither happens.
            viewModel.dialogLoading?.observe(viewLifecycleOwner) { isShown: Boolean ->
                onLoadingStateChanged(this, isShown)
            }
        }
        // The emitted value is unused, so each emission simply opens the picture dialog.
        dataBinding.viewModel?.submitPhotoObserver?.observe(viewLifecycleOwner) { v: Void? ->
            onRetryRequested(this, v)
        }
        dataBinding.viewModel?.analytics?.observe(viewLifecycleOwner) { analytics: VEAnalytics ->
            onAnalyticsEvent(this, analytics)
        }
        dataBinding.viewModel?.submitPhotoResponse?.observe(viewLifecycleOwner)
        { success: Boolean -> onPhotoVerificationResult(this, success) }
    }

    private fun onPhotoVerificationResult(fragment: VEFailureFragment, success: Boolean) {
        // A response that arrives while the view is not RESUMED is dropped, so it neither
        // navigates nor shows the preview.
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (success) {
                fragment.findNavController().navigate(R.id.action_veFailure_to_vePhotoSuccess)
            } else {
                fragment.showPhotoPreview()
            }
        }
    }

    private fun onLoadingStateChanged(fragment: VEFailureFragment, isShown: Boolean) {
        val activity = fragment.activity
        if (activity != null) {
            if (isShown) {
                LoadingDialog.showWithMessage(activity, fragment.getString(R.string.login_submit))
            } else {
                LoadingDialog.dismissInstance()
            }
        }
    }

    private fun onRetryRequested(fragment: VEFailureFragment, ignored: Void?) {
        fragment.showPictureDialog()
    }

    private fun onAnalyticsEvent(fragment: VEFailureFragment, analytics: VEAnalytics) {
        // Logging needs a resumed view, a VerifyAge3Activity host and a non-null midoAnalytics.
        // Only the "AgeVerificationSubmitCsComplete" event is handled, and other events are
        // ignored.
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED && fragment.activity is VerifyAge3Activity) {
            val veActivity = fragment.activity as VerifyAge3Activity
            val midoAnalytics = veActivity.midoAnalytics
            if (midoAnalytics != null) {
                when (analytics.event) {
                    "AgeVerificationSubmitCsComplete" -> {
                        midoAnalytics.logAgeVerificationSubmitCsComplete(
                            veActivity,
                            analytics.submitLocation,
                            analytics.variant
                        )
                    }
                }
            }
        }
    }

    private fun showPictureDialog() {
        if (activity is VerifyAge3Activity) {
            val veActivity = activity as VerifyAge3Activity
            val dialog = PictureDialog(veActivity)
            dialog.setClearVisible(false)
            // "dialog_camera" starts the camera permission flow and "dialog_gallery" starts the
            // storage flow; any other dialog type does nothing.
            dialog.setDialogCallback { dialogType: String ->
                onPictureDialogOption(
                    this,
                    veActivity,
                    dialogType
                )
            }
            dialog.show()
        }
    }

    private fun onPictureDialogOption(
        fragment: VEFailureFragment,
        veActivity: VerifyAge3Activity,
        dialogType: String
    ) {
        if (dialogType == "dialog_camera") {
            fragment.requestCameraPermission(veActivity)
        } else if (dialogType == "dialog_gallery") {
            fragment.requestStoragePermission(veActivity)
        }
    }

    private fun showPhotoPreview() {
        // Needs a BaseActivity host; the bitmap delivered by requestBitmap is shown in
        // DialogUtils' error dialog.
        if (activity is BaseActivity) {
            val veActivity = activity as BaseActivity
            requestBitmap(
                { bitmap: Bitmap ->
                    showPreviewDialog(
                        veActivity,
                        bitmap
                    )
                })
        }
    }

    private fun showPreviewDialog(veActivity: BaseActivity, bitmap: Bitmap) {
        DialogUtils.showErrorDialog(veActivity, bitmap) { this@VEFailureFragment.onPreviewDismissed() }
    }

    private fun onPreviewDismissed() {}
    /**
     * There are three outcomes. If permission is already granted, the camera launches. If an
     * earlier denial set the custom-message flag, a settings event is posted. Otherwise a request
     * with code 2 goes out through the shared view model and comes back in onPermissionsResult.
     */
    private fun requestCameraPermission(veActivity: VerifyAge3Activity) {
        val permissions = PermissionUtils.CAMERA_PERMISSIONS
        if (PermissionUtils.hasPermissions(veActivity, permissions)) {
            launchCamera()
        } else {
            if (MidoDeviceSharedPreferences.isShowCameraPermissionCustomMessage(veActivity)) {
                postOpenSettingsEvent("OPEN_SETTINGS_CAMERA")
            } else {
                sharedViewModel.forPermissionObserver.postValue(
                    PermissionEvent(
                        2,
                        permissions
                    )
                )
            }
        }
    }

    private fun requestStoragePermission(veActivity: VerifyAge3Activity) {
        // Grant is checked with hasStoragePermission, but the request below names
        // STORAGE_PERMISSIONS with code 1.
        val permissions = PermissionUtils.hasStoragePermission(veActivity)
        if (permissions) {
            launchGallery()
        } else {
            if (MidoDeviceSharedPreferences.isShowStoragePermissionCustomMessage(veActivity)) {
                postOpenSettingsEvent("OPEN_SETTINGS_STORAGE")
            } else {
                val permissionList = PermissionUtils.STORAGE_PERMISSIONS
                sharedViewModel.forPermissionObserver.postValue(
                    PermissionEvent(
                        1,
                        permissionList
                    )
                )
            }
        }
    }

    private fun launchCamera() {
        // The intent carries "start_camera" true and "show_popup_option" false. It is posted with
        // code 1700, which onResultReceived routes to handleCameraResult.
        val intent = Intent(activity, ImageProcessActivity::class.java)
        intent.putExtra("show_popup_option", false)
        intent.putExtra("start_camera", true)
        sharedViewModel.forResultObserver.postValue(
            IntentBundle(
                1700,
                intent
            )
        )
    }

    private fun launchGallery() {
        // It is the same as launchCamera, except it sets "start_gallery" and uses code 1100, so
        // the result goes to handleStorageResult.
        val intent = Intent(activity, ImageProcessActivity::class.java)
        intent.putExtra("show_popup_option", false)
        intent.putExtra("start_gallery", true)
        sharedViewModel.forResultObserver.postValue(
            IntentBundle(
                1100,
                intent
            )
        )
    }

    private fun handleCameraResult(resultCode: Int, data: Intent?) {
        // Nothing is submitted for a non-VerifyAge3Activity host, a non-OK result or a null
        // intent.
        if (activity !is VerifyAge3Activity) return
        if (resultCode == Activity.RESULT_OK && data != null) {
            val veActivity = activity as VerifyAge3Activity?
            val permission = PermissionUtils.hasPermissions(
                veActivity!!, PermissionUtils.CAMERA_PERMISSIONS
            )
            // Permission is checked again before submitting; on success the custom-message flag is
            // cleared so that a later denial starts from the normal request.
            if (permission) {
                MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(veActivity, false)
                submitCapturedPhoto(data)
            }
        }
    }

    private fun handleCameraPermissionResult(
        permissions: Array<String>,
        grantResults: Map<String, Boolean>
    ) {
        if (activity !is VerifyAge3Activity) return
        // An empty permission array or an empty result map ends handling with no state change.
        if (permissions.isEmpty()) return
        if (grantResults.isEmpty()) return
        val permissionGranted = PermissionUtils.allGranted(grantResults)
        if (permissionGranted) {
            launchCamera()
            return
        }
        // When shouldShowRationale returns false, nothing below runs and the flag stays as it was.
        val veActivity = activity as VerifyAge3Activity?
        val shouldRationale: Boolean = PermissionUtils.shouldShowRationale(
            veActivity!!,
            permissions
        )
        // The first denial only sets the flag; a repeated one sends the user to the settings.
        if (shouldRationale) {
            if (MidoDeviceSharedPreferences.isShowCameraPermissionCustomMessage(veActivity)) {
                postOpenSettingsEvent("OPEN_SETTINGS_CAMERA")
            } else {
                MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(veActivity, true)
            }
        }
    }

    private fun handleStorageResult(resultCode: Int, data: Intent?) {
        if (activity !is VerifyAge3Activity) return
        val veActivity = activity as VerifyAge3Activity?
        if (resultCode == Activity.RESULT_OK && data != null) {
            val permissions = PermissionUtils.hasPermissions(
                veActivity!!,
                PermissionUtils.STORAGE_PERMISSIONS
            )
            if (permissions) {
                MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(veActivity, false)
                submitCapturedPhoto(data)
            }
        }
    }

    private fun handleStoragePermissionResult(
        permissions: Array<String>,
        grantResults: Map<String, Boolean>
    ) {
        // This mirrors handleCameraPermissionResult using the gallery launch and the storage flag.
        if (activity !is VerifyAge3Activity) return
        if (permissions.isEmpty()) return
        if (grantResults.isEmpty()) return
        val permissionGranted = PermissionUtils.allGranted(grantResults)
        if (permissionGranted) {
            launchGallery()
            return
        }
        val veActivity = activity as VerifyAge3Activity?
        val shouldRationale = PermissionUtils.shouldShowRationale(veActivity!!, permissions)
        if (shouldRationale) {
            if (MidoDeviceSharedPreferences.isShowStoragePermissionCustomMessage(veActivity)) {
                postOpenSettingsEvent("OPEN_SETTINGS_STORAGE")
            } else {
                MidoDeviceSharedPreferences.setShowStoragePermissionCustomMessage(veActivity, true)
            }
        }
    }

    private fun submitCapturedPhoto(photoData: Intent) {
        // The crop result inside the returned intent gives the image URI, and its path is what
        // gets submitted.
        val photoResult = CropImage.getActivityResult(photoData)
        val photoUri = photoResult.uri
        val photoPath = photoUri.path
        val loginResponse = AndroidApp.getLoginResponse()
        // A null or empty path stops here. A missing login response also skips submission without
        // any feedback.
        if (photoPath.isNullOrEmpty()) return
        if (loginResponse != null) {
            dataBinding.viewModel
                ?.submitFailurePhoto(
                    photoPath,
                    entryMethod,
                    loginResponse
                )
        }
    }

    private fun postOpenSettingsEvent(type: String) {
        // It posts the same type strings that onOpenSetting later checks.
        sharedViewModel.appSettingsObserver.postValue(type)
    }
}
