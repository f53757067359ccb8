/*
 * Runs the ID-scan step of the age-verification flow by binding a fragment-scoped
 * VEScanIDViewModel and reacting to three of its LiveData streams: navigation, permission requests
 * and permission denials. Each stream is handled only while the fragment is resumed. Camera
 * permission checks either report a grant back to the view model or go through the activity-scoped
 * VESharedViewModel, which is asked to request permissions under code 2 or to open app settings.
 * Scanning starts by posting an IntentBundle with request code 600 to the shared model, and
 * results arriving with that code and RESULT_OK are handed to the view model. The sharedViewModel
 * field is assigned in observeViewModel during onViewCreated, so any handler that touches it must
 * run after that point.
 */
package com.quaretix.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.quaretix.AndroidApp
import com.quaretix.BarcodeScan2Activity
import com.quaretix.BarcodeScanBlink2Activity
import com.quaretix.R
import com.quaretix.VerifyAge3Activity
import com.quaretix.constant.VerifyAgeFlow
import com.quaretix.databinding.FragmentVeScanIdBinding
import com.quaretix.eventbus.PermissionEvent
import com.quaretix.model.IntentBundle
import com.quaretix.model.NavigateBundle
import com.quaretix.provider.RemoteConfigProvider
import com.quaretix.provider.ThemeProvider
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.PermissionUtils
import com.quaretix.viewmodel.VEScanIDViewModel
import com.quaretix.viewmodel.VESharedViewModel

class VEScanIDFragment : PermissionBindingFragment<FragmentVeScanIdBinding>() {
    private lateinit var dataBinding: FragmentVeScanIdBinding
    /**
     * Activity-scoped and lateinit; it is assigned in observeViewModel only when the fragment has
     * an activity, and reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedViewModel: VESharedViewModel

    override fun getContentView(): View {
        return dataBinding.root
    }

    /**
     * After the base theming, one body-blue text style is applied to all three numbered step
     * labels and their descriptions.
     */
    override fun applyTheme(screenName: String?) {
        super.applyTheme(screenName)
        ThemeProvider.getVEScreenTheme().let { theme ->
            val textStyle = theme.getTextBodyBlue()
            dataBinding.tvNumber1.applyTextTheme(textStyle)
            dataBinding.tvNumberDescription1.applyTextTheme(textStyle)
            dataBinding.tvNumber2.applyTextTheme(textStyle)
            dataBinding.tvNumberDescription2.applyTextTheme(textStyle)
            dataBinding.tvNumber3.applyTextTheme(textStyle)
            dataBinding.tvNumberDescription3.applyTextTheme(textStyle)
        }
    }

    /**
     * When the settings type is camera and the permissions are now held, the custom-message flag
     * is cleared so that a later permanent denial starts the two-step flag logic again; after 250
     * ms the camera permissions are reported to the view model as granted.
     */
    override fun onOpenSetting(openSettingType: String) {
        val activity = activity ?: return
        if (openSettingType == "OPEN_SETTINGS_CAMERA" &&
            PermissionUtils.hasPermissions(activity, PermissionUtils.CAMERA_PERMISSIONS)) {
            MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(activity, false)
            postDelayed(250) {
                requestCameraPermissions(this)
            }
        }
    }

    override fun onResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 600, which launchBarcodeScan uses, is handled, and only a successful
        // result reaches the view model; cancelled scans are ignored.
        if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            dataBinding.viewModel?.onScanResult(data)
        }
    }

    override fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: Map<String, Boolean>
    ) {
        // Only code 2 is handled; it is the code that handlePermissionsResult attaches to its
        // PermissionEvent.
        when (requestCode) {
            2 -> {
                handlePermissionResult(permissions, grantResults)
            }
        }
    }

    private fun handlePermissionResult(
        permissions: Array<String>,
        grantResults: Map<String, Boolean>
    ) {
        if (activity !is VerifyAge3Activity) return
        if (permissions.isEmpty()) return
        if (grantResults.isEmpty()) return
        // A full grant goes straight to the view model. On a permanent denial the flag gives a
        // two-step result: with the flag false, the first denial only sets it to true, and the
        // next denial with the flag true opens camera settings.
        if (PermissionUtils.allGranted(grantResults)) {
            dataBinding.viewModel?.onPermissionResult(permissions, true)
        } else {
            val activity = (activity as? VerifyAge3Activity) ?: return
            if (PermissionUtils.isNeverAskAgain(activity, permissions)) {
                if (MidoDeviceSharedPreferences.isShowCameraPermissionCustomMessage(
                        activity)) {
                    openCameraSettings()
                } else {
                    MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(activity,
                        true)
                }
            }
        }
    }

    /**
     * Observers are attached here rather than in onCreateView, because they need the binding's
     * view model and the view lifecycle owner.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = FragmentVeScanIdBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, and the binding observes with the view
        // lifecycle, so bound LiveData stops updating when the view is destroyed.
        dataBinding.viewModel = ViewModelProvider(this)[VEScanIDViewModel::class.java]
        dataBinding.lifecycleOwner = viewLifecycleOwner
        this.dataBinding = dataBinding
        // applyTheme reads dataBinding, so it must run after the field is assigned above.
        applyTheme(TAG)
        return this.dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Applies the same two-step flag logic as the denial branch of handlePermissionResult, but
     * without first checking the grant results.
     */
    private fun checkCameraPermissions(permissions: Array<String>) {
        if (activity !is VerifyAge3Activity) return
        val activity = (activity as? VerifyAge3Activity) ?: return
        if (PermissionUtils.isNeverAskAgain(activity, permissions)) {
            if (MidoDeviceSharedPreferences.isShowCameraPermissionCustomMessage(activity)) {
                openCameraSettings()
            } else {
                MidoDeviceSharedPreferences.setShowCameraPermissionCustomMessage(activity, true)
            }
        }
    }

    /**
     * Issues no system permission request; it only reports the camera permissions to the view
     * model as granted.
     */
    private fun requestCameraPermissions(fragment: VEScanIDFragment) {
        fragment.dataBinding.viewModel?.onPermissionResult(
            PermissionUtils.CAMERA_PERMISSIONS, true
        )
    }

    private fun openCameraSettings() {
        // The posted string is the same value that onOpenSetting compares against.
        sharedViewModel.appSettingsObserver.postValue("OPEN_SETTINGS_CAMERA")
    }

    private fun observeViewModel() {
        activity?.let {
            sharedViewModel = ViewModelProvider(it)[VESharedViewModel::class.java]
        }
        // Each of the three handlers checks for RESUMED, so events delivered while the fragment is
        // only started are dropped rather than queued.
        dataBinding.viewModel?.simpleNavigation?.observe(
            viewLifecycleOwner
        ) { navigateBundle: NavigateBundle ->
            handleNavigation(this, navigateBundle)
        }
        dataBinding.viewModel?.permissionRequest?.observe(viewLifecycleOwner, Observer { permissions ->
            handlePermissionsResult(this@VEScanIDFragment, permissions)
        })
        dataBinding.viewModel?.permissionDenied?.observe(viewLifecycleOwner, Observer { permissions ->
            handleCameraPermissionsRequest(this@VEScanIDFragment, permissions)
        })
    }

    private fun handleNavigation(fragment: VEScanIDFragment, navigateBundle: NavigateBundle) {
        if (fragment.lifecycle.currentState === Lifecycle.State.RESUMED) {
            // An actionId of 0 starts the scanner instead of navigating. The enter-manually action
            // is first posted to the shared model and then navigated with its bundle. Any other id
            // is ignored.
            if (navigateBundle.actionId == 0) {
                launchBarcodeScan(navigateBundle)
            } else if (navigateBundle.actionId == R.id.action_veScanID_to_veEnterManually) {
                sharedViewModel.actionIdObserver.postValue(navigateBundle.actionId)
                NavHostFragment.findNavController(fragment).navigate(navigateBundle.actionId,
                    navigateBundle.bundle)
            }
        }
    }

    private fun handlePermissionsResult(fragment: VEScanIDFragment, permissions: Array<String>?) {
        if (fragment.lifecycle.currentState === Lifecycle.State.RESUMED) {
            val activity = fragment.activity
            if (activity != null) {
                // If the permissions are already held, a grant is reported right away; otherwise a
                // PermissionEvent with code 2 is posted to the shared model.
                val isGrantedPermissions = PermissionUtils.hasPermissions(activity, permissions!!)
                if (isGrantedPermissions) {
                    dataBinding.viewModel?.onPermissionResult(permissions, true)
                } else {
                    sharedViewModel.forPermissionObserver.postValue(PermissionEvent(
                        2, permissions))
                }
            }
        }
    }

    private fun handleCameraPermissionsRequest(fragment: VEScanIDFragment, permissions: Array<String>?) {
        if (fragment.lifecycle.currentState === Lifecycle.State.RESUMED) {
            // A denial is only acted on while resumed, and it is then passed to the
            // permanent-denial check.
            checkCameraPermissions(permissions!!)
        }
    }

    private fun launchBarcodeScan(navigateBundle: NavigateBundle?) {
        if (activity is VerifyAge3Activity) {
            val activity = (activity as? VerifyAge3Activity) ?: return
            // A missing bundle or key defaults to "native". For "micro_blink" with a non-empty
            // license, the license is registered and BarcodeScanBlink2Activity is chosen. With an
            // empty license, or an exception, the intent stays null and the code falls through to
            // BarcodeScan2Activity.
            val scanSourceType = navigateBundle?.bundle?.getString(
                "scanSourceType") ?: "native"
            var intent: Intent? = null
            if (scanSourceType == "micro_blink") {
                try {
                    val scanBarcodeLicense = RemoteConfigProvider.getScanBarcodeLicense()
                    if (!TextUtils.isEmpty(scanBarcodeLicense)) {
                        AndroidApp.getInstance().setMicroblinkLicenseKey(
                            scanBarcodeLicense)
                        intent = Intent(
                            activity, BarcodeScanBlink2Activity::class.java
                        )
                    }
                } catch (exc: Exception) {
                    exc.printStackTrace()
                    // The exception is logged and swallowed so that the scan still starts with the
                    // default scanner.
                    LogglyUtils.logException(exc, TAG)
                }
            }
            if (intent == null) {
                intent = Intent(
                    activity, BarcodeScan2Activity::class.java
                )
            }
            // Request code 600 is the code that onResultReceived checks for when the scan result
            // comes back.
            sharedViewModel.forResultObserver.postValue(
                IntentBundle(600, intent))
            // The scan start is recorded in analytics under the flow name for VerifyAgeFlow 3.
            activity.midoAnalytics.logAgeVerificationIdScanStarted(
                activity,
                VerifyAgeFlow.kycFlowName(3)
            )
        }
    }


}
