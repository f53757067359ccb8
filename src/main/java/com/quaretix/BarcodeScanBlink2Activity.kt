/*
 * Runs a BlinkID RecognizerView with one IdBarcodeRecognizer and returns the scanned ID barcode to
 * the caller as a Play Services Barcode.DriverLicense under the extra "DRIVE_LICENSE_BARCODE".
 * onCreate attaches the view model, the recognizer bundle and the listeners to the view, then
 * calls create(). The activity's start, resume, pause, stop and destroy callbacks each pass the
 * same step on to the view. A LiveData on the view model can end the screen early with a
 * "HAVING_TROUBLE_SCANNING" result. Most camera, focus and size callbacks only log.
 */
package com.quaretix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.barcode.Barcode
import com.microblink.entities.recognizers.RecognizerBundle
import com.microblink.entities.recognizers.blinkid.idbarcode.IdBarcodeRecognizer
import com.microblink.hardware.orientation.Orientation
import com.microblink.recognition.RecognitionSuccessType
import com.microblink.view.CameraEventsListener
import com.microblink.view.OnActivityFlipListener
import com.microblink.view.OnSizeChangedListener
import com.microblink.view.recognition.ScanResultListener
import com.quaretix.databinding.ActivityBarcodeScanBlink2Binding
import com.quaretix.provider.ThemeProvider
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.BCBlinkViewModel

class BarcodeScanBlink2Activity : AppCompatActivity(), ScanResultListener,
    CameraEventsListener, OnSizeChangedListener, OnActivityFlipListener {
    private lateinit var dataBinding: ActivityBarcodeScanBlink2Binding
    /**
     * The instance given to the bundle is kept here because onScanningDone reads the scan result
     * back from this same object.
     */
    private lateinit var recognizer: IdBarcodeRecognizer
    private lateinit var recognizerBundle: RecognizerBundle
    private val TAG = BarcodeScanBlink2Activity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is held in a local so its viewModel is set before the field is assigned and
        // used elsewhere.
        val binding = DataBindingUtil.setContentView<ActivityBarcodeScanBlink2Binding>(this, R.layout.activity_barcode_scan_blink2)
        binding.viewModel = ViewModelProvider(this).get(BCBlinkViewModel::class.java)
        dataBinding = binding

        // Hides the status bar. API 30 and newer use the insets controller; older versions fall
        // back to the deprecated FLAG_FULLSCREEN window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        //apply screen name
        ThemeProvider.applyScreenNameRecursively(TAG, dataBinding.root as ViewGroup)

        initPreferences()
        // This must run after binding.viewModel is set, because observeTroubleResult reads it from
        // dataBinding and observes nothing when it is null.
        observeTroubleResult()

        // Create BlinkID recognizer
        recognizer = IdBarcodeRecognizer()

        // Bundle recognizers into RecognizerBundle
        recognizerBundle = RecognizerBundle(recognizer)

        // Set up the recognizer bundle
        dataBinding.recognizerView.setRecognizerBundle(recognizerBundle)

        // Set this activity as scan listener
        dataBinding.recognizerView.setScanResultListener(this)
        dataBinding.recognizerView.setCameraEventsListener(this)

        // Every orientation is accepted, because isOrientationAllowed returns true
        // unconditionally.
        dataBinding.recognizerView.setOrientationAllowedListener { orientation -> isOrientationAllowed(orientation) }

        // Set this activity as OnSizeChangedListener
        dataBinding.recognizerView.setOnSizeChangedListener(this)

        // Called last, once the bundle and all listeners are attached. Later lifecycle callbacks
        // then start, resume, pause, stop and destroy the created view.
        dataBinding.recognizerView.create()
    }

    private fun initPreferences() {
        MidoSharedPreferences.isDebugLongPressShowInfo(applicationContext)
    }

    /**
     * Every value emitted by buttonObserver ends the screen with the trouble result, whatever that
     * value is. The observer is bound to this activity's lifecycle.
     */
    private fun observeTroubleResult() {
        val viewModel = dataBinding.viewModel
        viewModel?.buttonObserver?.observe(
            this, Observer { finishWithTroubleResult(this, it) })
    }

    /**
     * The result code is RESULT_OK, so the caller must check the "HAVING_TROUBLE_SCANNING" extra
     * to tell this case from a real scan. The overridden onBackPressed calls finish(), so the
     * result set here is delivered.
     */
    private fun finishWithTroubleResult(mActivity: BarcodeScanBlink2Activity, isBlink: Boolean?) {
        val intent = Intent()
        intent.putExtra("HAVING_TROUBLE_SCANNING", true)
        mActivity.setResult(Activity.RESULT_OK, intent)
        mActivity.onBackPressed()
    }

    /**
     * Clamps the font scale to the range 1.0 to 1.1 so the scanner layout keeps its size. For
     * example, 0.85 becomes 1.0, 1.3 becomes 1.1, and 1.05 is left alone with no override applied.
     * A copy of the configuration is changed, not the base context's own. Any exception is printed
     * and the system scale is kept.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        try {
            val configuration = Configuration(newBase.resources.configuration)
            val fontScale = configuration.fontScale
            if (fontScale < 1.0f) {
                configuration.fontScale = 1.0f
                applyOverrideConfiguration(configuration)
            }
            else if (fontScale > 1.1f) {
                configuration.fontScale = 1.1f
                applyOverrideConfiguration(configuration)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onActivityFlip() {
        ALog.infoObject(TAG, "onActivityFlip()")
    }

    override fun onAutofocusFailed() {
        ALog.infoObject(TAG, "onAutofocusFailed()")
    }

    override fun onAutofocusStarted(rects: Array<out Rect>?) {
        ALog.infoObject(TAG, "onAutofocusStarted()")
    }

    override fun onAutofocusStopped(rects: Array<out Rect>?) {
        ALog.infoObject(TAG, "onAutofocusStopped()")
    }

    /**
     * Skips super and calls finish() directly, so a result already set by setResult is still
     * returned.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCameraPermissionDenied() {
        ALog.infoObject(TAG, "onCameraPermissionDenied()")
    }

    override fun onCameraPreviewStarted() {
        ALog.infoObject(TAG, "onCameraPreviewStarted()")
    }

    override fun onCameraPreviewStopped() {
        ALog.infoObject(TAG, "onCameraPreviewStopped()")
    }

    override fun onDestroy() {
        super.onDestroy()

        // release RecognizerView
        dataBinding.recognizerView.destroy()
    }

    /**
     * Errors are only printed, and the activity stays open with the view as it is.
     */
    override fun onError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun onPause() {
        super.onPause()

        // pause RecognizerView when it's not visible to user
        dataBinding.recognizerView.pause()
    }

    override fun onResume() {
        super.onResume()

        // resume RecognizerView once it becomes visible to user again
        dataBinding.recognizerView.resume()
    }

    /**
     * Scanning is paused first so that no further results arrive while the result is built and the
     * activity closes.
     */
    override fun onScanningDone(rstType: RecognitionSuccessType) {
        // pause scanning as further scanning results are not needed
        dataBinding.recognizerView.pauseScanning()

        // An unsuccessful scan finishes without calling setResult, so the caller receives
        // Android's default RESULT_CANCELED and no extra.
        if (rstType == RecognitionSuccessType.UNSUCCESSFUL) {
            finish()
            return
        }

        // The cast matches the single recognizer type that was placed in the bundle.
        val recognitionResult = recognizer.result as IdBarcodeRecognizer.Result
        ALog.infoObject(TAG, "onScanningDone::StringData: ${recognitionResult.stringData}")
        val driverLicense = Barcode.DriverLicense()
        driverLicense.firstName = recognitionResult.firstName
        driverLicense.lastName = recognitionResult.lastName
        // The barcode's jurisdiction is stored as the address state, and the birth date keeps the
        // original string as printed, without parsing.
        driverLicense.addressState = recognitionResult.jurisdiction
        driverLicense.addressCity = recognitionResult.city
        driverLicense.addressStreet = recognitionResult.street
        driverLicense.addressZip = recognitionResult.postalCode
        driverLicense.birthDate = recognitionResult.dateOfBirth.originalDateString

        val intent = Intent()
        intent.putExtra("DRIVE_LICENSE_BARCODE", driverLicense)
        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    override fun onSizeChanged(width: Int, height: Int) {
        ALog.infoObject(TAG, "onSizeChanged()")
    }

    override fun onStart() {
        super.onStart()

        // start RecognizerView when it's becoming visible to user
        dataBinding.recognizerView.start()
    }

    override fun onStop() {
        super.onStop()

        // stop RecognizerView when it's not visible to user
        dataBinding.recognizerView.stop()
    }

    override fun onUnrecoverableError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Always true, so the view never rejects an orientation.
     */
    private fun isOrientationAllowed(orientation: Orientation): Boolean {
        return true
    }
}
