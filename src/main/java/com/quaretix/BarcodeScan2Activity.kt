/*
 * Scans PDF417 barcodes with the back camera and returns the decoded driverLicense data to the
 * caller as a RESULT_OK extra. onCreate binds a BCNativeViewModel, hides the status bar, wires the
 * view model's button stream and builds the detector and camera source. The camera preview starts
 * in onResume, stops in onPause and is released in onDestroy. A detection or a button event each
 * set a result and finish the activity. Font scale is clamped to the range 1 to 1.1 before any
 * resources are used.
 */
package com.quaretix

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.quaretix.barcode.BarcodeGraphicTracker.BarcodeDetectionListener
import com.quaretix.barcode.BarcodeTrackerFactory
import com.quaretix.databinding.ActivityBarcodeScan2Binding
import com.quaretix.provider.ThemeProvider
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.BCNativeViewModel
import java.io.IOException

class BarcodeScan2Activity : FragmentActivity(), BarcodeDetectionListener {
    private val TAG = BarcodeScan2Activity::class.java.simpleName

    /**
     * Null until setupCamera runs, and reset to null if starting fails, so later onResume calls
     * skip the camera.
     */
    private var cameraSource:CameraSource? = null
    private lateinit var dataBinding:ActivityBarcodeScan2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding= DataBindingUtil.setContentView<ActivityBarcodeScan2Binding>(this,R.layout.activity_barcode_scan2)
        dataBinding.setViewModel(ViewModelProvider(this).get(BCNativeViewModel::class.java))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            controller?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        ThemeProvider.applyScreenNameRecursively(TAG,dataBinding.root as ViewGroup)

        initPreferences()
        observeData()
        setupCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        dataBinding.preview.release()
    }

    override fun onPause() {
        super.onPause()
        dataBinding.preview.stop()
    }

    override fun onResume() {
        super.onResume()
        startCameraSource()
    }

    /**
     * Example: font scale 0.85 becomes 1.0, 1.3 becomes 1.1, and 1.05 is left alone with no
     * override applied.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        try {
            val configuration = Configuration(newBase.getResources().getConfiguration())
            val current_font_scale = configuration.fontScale
            if(current_font_scale < 1f) {
                configuration.fontScale = 1f
                applyOverrideConfiguration(configuration)
            } else if(current_font_scale > 1.1f) {
                configuration.fontScale = 1.1f
                applyOverrideConfiguration(configuration)
            }
        } catch (ex:Exception) {
            ex.printStackTrace()
        }
    }

    private fun setupCamera() {
        val metrics = resources.displayMetrics
        // The detector accepts only PDF417; each tracked barcode gets a tracker from
        // BarcodeTrackerFactory, which draws on the overlay and reports to this activity through
        // onBarcodeDetected.
        val build_barcode = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.PDF417).build()
        val overlay = dataBinding.graphicOverlay
        val barcode_factory = BarcodeTrackerFactory(overlay,this)
        build_barcode.setProcessor(MultiProcessor.Builder(barcode_factory).build())
        val app_context = applicationContext

        cameraSource = CameraSource.Builder(app_context,build_barcode).apply {
            setFacing(CameraSource.CAMERA_FACING_BACK)
            // The display height is passed as the requested preview width and the display width as
            // the height.
            setRequestedPreviewSize(metrics.heightPixels,metrics.widthPixels)
            setAutoFocusEnabled(true)
            setRequestedFps(15.0f)
        }.build()
    }

    private fun initPreferences() {
        MidoSharedPreferences.isDebugLongPressShowInfo(applicationContext)
    }

    /**
     * On IOException the source is released and dropped, leaving the preview idle.
     */
    private fun startCameraSource() {
        cameraSource?.let {
            try {
                dataBinding.preview.start(cameraSource, dataBinding.graphicOverlay)
            } catch (e: IOException) {
                ALog.errorObjectWithThrowable(TAG,"Unable to start camera source.",e)
                cameraSource?.release()
                cameraSource = null
            }
        }
    }

    /**
     * Any emission from buttonObserver returns RESULT_OK with HAVING_TROUBLE_SCANNING set to true
     * and closes the scanner.
     */
    private fun observeData() {
        dataBinding.viewModel?.buttonObserver?.let {
            val activity = this
            it.observe(this, Observer {
                val intent = Intent()
                intent.putExtra("HAVING_TROUBLE_SCANNING",true)
                activity.setResult(RESULT_OK,intent)
                activity.onBackPressed()
            })
        }
    }

    /**
     * Only finishes, so a result set just before is delivered to the caller.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * A null barcode is ignored and scanning continues.
     */
    override fun onBarcodeDetected(barcode: Barcode?) {
        barcode?.let {
            ALog.infoObject(TAG,"barcode.driverLicense received")
            val intent = Intent()
            intent.putExtra("DRIVE_LICENSE_BARCODE",it.driverLicense)
            setResult(RESULT_OK,intent)
            onBackPressed()
        }
    }
}
