/*
 * Scans the PDF417 barcode on an identity card with the back camera and reports the outcome to the
 * calling activity through setResult. onCreate reads the verify-age type, flow number and action
 * type from the intent, builds the detector and camera source, then adjusts the tutorial texts.
 * The preview starts in onResume, stops in onPause and is released in onDestroy. A detection with
 * driver licence data returns that data, while the trouble button returns a flag instead, and both
 * paths finish the activity. attachBaseContext keeps the font scale between 1.0 and 1.1.
 */
package com.quaretix;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.quaretix.barcode.BarcodeGraphicTracker;
import com.quaretix.barcode.BarcodeTrackerFactory;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.databinding.ActivityBarcodeScanBinding;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;

import java.io.IOException;

public class BarcodeScanActivity extends FragmentActivity implements View.OnClickListener,
        BarcodeGraphicTracker.BarcodeDetectionListener {
    private static final String TAG = BarcodeScanActivity.class.getSimpleName();

    private ActivityBarcodeScanBinding mBinding;

    //Camera source
    private CameraSource mCameraSource;

    //Verify age
    private String mTypeVerifyAge;
    /**
     * 0 when the extra is absent; only 1 and 2 restyle the screen and force SCAN_MY_ID on the
     * trouble button, any other value keeps the layout defaults.
     */
    private int mVerifyAgeFlow;

    /**
     * Never null after onCreate, which falls back to SCAN_MY_ID; it goes back to the caller only
     * from the trouble button, not with a detected barcode.
     */
    private VerifyAgeActionType mVerifyAgeActionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_barcode_scan);

        ThemeProvider.INSTANCE.applyStatusBarTheme(this, TAG);
        ThemeProvider.INSTANCE.applyScreenNameRecursively(TAG, (ViewGroup) mBinding.getRoot());

        mBinding.btHavingTroubleScanning.setOnClickListener(this);

        //Init preferences
        initPreferences();

        //TYPE verify age
        mTypeVerifyAge = getIntent().getStringExtra("TYPE_VERIFY_AGE");

        //Verify age flow
        mVerifyAgeFlow = getIntent().getIntExtra("VERIFY_AGE_FLOW", 0);

        //TYPE verify age action type
        mVerifyAgeActionType = (VerifyAgeActionType) getIntent().getSerializableExtra("VERIFY_AGE_ACTION_TYPE");

        //Default verify age action type is SCAN_MY_ID
        if (mVerifyAgeActionType == null) {
            mVerifyAgeActionType = VerifyAgeActionType.SCAN_MY_ID;
        }

        //Init camera source
        initCameraSource();

        // This text swap runs before the flow styling, so in flows 1 and 2 the tutorial texts and
        // button label set here are overwritten.
        if (mVerifyAgeActionType == VerifyAgeActionType.ENTER_MANUALLY) {
            mBinding.tvTutorialText1.setText(R.string.barcode_scan_tutorial_text_2);
            mBinding.tvTutorialText2.setText(R.string.barcode_scan_tutorial_text_3);
            mBinding.btHavingTroubleScanning.setText(R.string.barcode_scan_take_picture_of_front_of_id);
        }

        if (mVerifyAgeFlow == 1) {
            styleTutorialFlowOne();
        } else if (mVerifyAgeFlow == 2) {
            styleTutorialFlowTwo();
        }
    }

    /**
     * Applies flow 1 styling: a dark description background and a bold 30 sp button with a white
     * border. Sizes go through applyDimension, which multiplies dp by the display density, and the
     * int cast truncates, so at density 2.75 the 8, 24, 4 and 44 dp values become 22, 66, 11 and
     * 121 px.
     */
    private void styleTutorialFlowOne() {
        //Background
        int pt8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics());
        int pt24 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics());
        mBinding.layDescription.setPadding(0, pt8, 0, pt24);
        int bg_color = Color.parseColor("#3E5188");
        mBinding.layDescription.setBackgroundColor(bg_color);

        //TEXT 1
        mBinding.tvTutorialText1.setText(R.string.barcode_scan_tutorial_flow_1_text_1);
        //TEXT 2
        mBinding.tvTutorialText2.setText(R.string.barcode_scan_tutorial_flow_1_text_2);
        //Margin
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.tvTutorialText2.getLayoutParams();
        int pt4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics());
        // The params are edited in place during onCreate, before the first layout pass reads them;
        // the cast above needs a LinearLayout parent or it throws ClassCastException.
        layoutParams.topMargin = pt4;
        //Button
        mBinding.btHavingTroubleScanning.setTextSize(-1);
        // Only this call's 30 sp value stays in effect, replacing the size set on the line above.
        mBinding.btHavingTroubleScanning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mBinding.btHavingTroubleScanning.setText(R.string.barcode_scan_tutorial_flow_1_text_button);
        mBinding.btHavingTroubleScanning.setTypeface(Typeface.DEFAULT_BOLD);
        mBinding.btHavingTroubleScanning.setBackgroundResource(R.drawable.selector_border_white_button_transparent);
        //Layout params
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mBinding.btHavingTroubleScanning.getLayoutParams();
        int pt44 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                44, getResources().getDisplayMetrics());
        layoutParams2.height = pt44;
        pt24 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics());
        layoutParams2.topMargin = pt24;
    }

    /**
     * Applies flow 2 styling: a white background with blue text and a 24 sp bold button that spans
     * the width through zero side margins. At density 2.75 the 52 dp button height is 143 px, and
     * 0 dp stays 0 px at every density.
     */
    private void styleTutorialFlowTwo() {
        int textColor = Color.parseColor("#5479D9");

        //Background
        mBinding.layDescription.setBackgroundColor(Color.WHITE);

        int pt8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, getResources().getDisplayMetrics());
        int pt24 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics());
        mBinding.layDescription.setPadding(0, pt8, 0, pt24);

        //TEXT 1
        mBinding.tvTutorialText1.setTextColor(textColor);
        mBinding.tvTutorialText1.setText(R.string.barcode_scan_tutorial_flow_2_text_1);

        //TEXT 2
        mBinding.tvTutorialText2.setTextColor(textColor);
        mBinding.tvTutorialText2.setText(R.string.barcode_scan_tutorial_flow_2_text_2);

        //Margin
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.tvTutorialText2.getLayoutParams();
        int pt4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4, getResources().getDisplayMetrics());
        layoutParams.topMargin = pt4;

        //Button
        mBinding.btHavingTroubleScanning.setTextColor(textColor);
        mBinding.btHavingTroubleScanning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mBinding.btHavingTroubleScanning.setText(R.string.barcode_scan_tutorial_flow_2_text_button);
        mBinding.btHavingTroubleScanning.setTypeface(Typeface.DEFAULT_BOLD);
        mBinding.btHavingTroubleScanning.setBackgroundResource(R.drawable.selector_button_verify_age_flow_2);
        //Layout params
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mBinding.btHavingTroubleScanning.getLayoutParams();
        int pt0 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                0, getResources().getDisplayMetrics());
        layoutParams2.leftMargin = pt0;
        layoutParams2.rightMargin = pt0;
        int pt52 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                52, getResources().getDisplayMetrics());
        layoutParams2.height = pt52;
        pt24 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics());
        layoutParams2.topMargin = pt24;
    }

    /**
     * The detector looks only for PDF417 codes; each tracked barcode gets a tracker from the
     * factory, which is given the overlay and this activity as its detection listener.
     */
    private void initCameraSource() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Detector<Barcode> detector =
                new BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.PDF417).build();

        BarcodeTrackerFactory factory = new BarcodeTrackerFactory(mBinding.graphicOverlay, this);
        detector.setProcessor(new MultiProcessor.Builder<Barcode>(factory).build());

        CameraSource.Builder builder = new CameraSource.Builder(getApplicationContext(), detector);
        builder.setFacing(CameraSource.CAMERA_FACING_BACK);
        // setRequestedPreviewSize takes width then height, so the screen height is passed as
        // width: a 1080 x 2340 portrait screen requests 2340 x 1080, and the camera picks the
        // nearest supported size.
        builder.setRequestedPreviewSize(metrics.heightPixels, metrics.widthPixels);
        builder.setAutoFocusEnabled(true);
        builder.setRequestedFps(15.0f);

        mCameraSource = builder.build();
    }

    private void initPreferences() {
        MidoSharedPreferences.isDebugLongPressShowInfo(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btHavingTroubleScanning) {
            //[BEGIN] Scan my ID
            if (mVerifyAgeFlow == 1
                    || mVerifyAgeFlow == 2) {
                // In flows 1 and 2 the result always reports SCAN_MY_ID, overriding an
                // ENTER_MANUALLY received in the intent.
                mVerifyAgeActionType = VerifyAgeActionType.SCAN_MY_ID;
            }
            //[END] Scan my ID

            Intent intent = new Intent();
            // This flag is what sets this result apart from a scan result; type and flow are
            // echoed back unchanged.
            intent.putExtra("HAVING_TROUBLE_SCANNING", true);
            //TYPE verify age
            intent.putExtra("TYPE_VERIFY_AGE", mTypeVerifyAge);
            //Verify age flow
            intent.putExtra("VERIFY_AGE_FLOW", mVerifyAgeFlow);
            //TYPE verify action type
            intent.putExtra("VERIFY_AGE_ACTION_TYPE", mVerifyAgeActionType);
            setResult(RESULT_OK, intent);
            // onBackPressed only finishes, so setResult must come first to be delivered.
            onBackPressed();
        }
    }

    /**
     * Does nothing once mCameraSource is null. If starting fails with IOException the source is
     * released and dropped, so later onResume calls skip the preview for the rest of this
     * activity's life. A SecurityException is not caught and reaches onResume.
     */
    private void startCameraPreview() throws SecurityException {
        if (mCameraSource != null) {
            try {
                mBinding.preview.start(mCameraSource, mBinding.graphicOverlay);
            }
            catch (IOException e) {
                ALog.errorObjectWithThrowable(TAG, "Unable to start camera source.", e);
                mCameraSource.release();
                mCameraSource = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping on every pause frees the camera while the activity is hidden; onResume starts
        // it again from the same source.
        mBinding.preview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release happens only here, after the last onPause has already stopped the preview.
        mBinding.preview.release();
    }

    @Override
    public void onBarcodeDetected(Barcode barcode) {
        // Barcodes without parsed driver licence fields are ignored and scanning continues; this
        // result omits the action type that the trouble button sends.
        if (barcode != null && barcode.driverLicense != null) {
            Intent intent = new Intent();
            intent.putExtra("DRIVE_LICENSE_BARCODE", barcode.driverLicense);
            //TYPE verify age
            intent.putExtra("TYPE_VERIFY_AGE", mTypeVerifyAge);
            //Verify age flow
            intent.putExtra("VERIFY_AGE_FLOW", mVerifyAgeFlow);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCameraPreview();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        try {
            Configuration override = new Configuration(newBase.getResources().getConfiguration());
            // Clamps the system font scale: 0.85 becomes 1.0 and 1.3 becomes 1.1, while values
            // from 1.0 to 1.1 apply no override. It runs here, before any resources are loaded,
            // and any exception keeps the unmodified configuration.
            if (override.fontScale < 1.0f) {
                override.fontScale = 1.0f;
                applyOverrideConfiguration(override);
            } else if (override.fontScale > 1.1f) {
                override.fontScale = 1.1f;
                applyOverrideConfiguration(override);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
