/*
 * Hosts a camera view that reads an ID document's barcode with an IdBarcodeRecognizer and returns
 * the holder's name, address and birth date to the calling activity. onCreate reads the verify-age
 * extras, picks one of three tutorial layouts, registers this activity as the view's scan, camera
 * and size listener, and creates the view. The other lifecycle callbacks forward start, resume,
 * pause, stop and destroy to the view in step. A successful scan or a tap on the trouble button
 * sets RESULT_OK with an intent that carries the flow extras back, then finishes; an unsuccessful
 * scan finishes without setting a result.
 */
package com.quaretix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.vision.barcode.Barcode;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.entities.recognizers.blinkid.idbarcode.IdBarcodeRecognizer;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.view.CameraEventsListener;
import com.microblink.view.OnActivityFlipListener;
import com.microblink.view.OnSizeChangedListener;
import com.microblink.view.OrientationAllowedListener;
import com.microblink.view.recognition.ScanResultListener;
import com.quaretix.constant.VerifyAgeActionType;
import com.quaretix.databinding.ActivityBarcodeScanBlinkBinding;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;

public class BarcodeScanBlinkActivity extends FragmentActivity implements View.OnClickListener,
        ScanResultListener, CameraEventsListener, OnSizeChangedListener, OnActivityFlipListener
{
    private static final String TAG = BarcodeScanBlinkActivity.class.getSimpleName();
    /**
     * Set once in onCreate; every other callback reaches its views through it, so none may run
     * before onCreate.
     */
    private ActivityBarcodeScanBlinkBinding mBinding;

    /**
     * Kept as a field so onScanningDone can read the result from this same instance, which is the
     * only recognizer placed in recognizerBundle.
     */
    private IdBarcodeRecognizer mRecognizer;
    private RecognizerBundle recognizerBundle;
    /**
     * Copied from the launching intent and sent back unchanged in both kinds of result; it is null
     * when the extra was absent.
     */
    private String mTypeVerifyAge;

    /**
     * Layout variant taken from VERIFY_AGE_FLOW: 1 and 2 restyle the screen, while 0 (the default
     * when the extra is missing) or any other value keeps the XML layout.
     */
    private int mVerifyAgeFlow;
    /**
     * Never null after onCreate, because a missing extra falls back to SCAN_MY_ID; the trouble
     * button may overwrite it before it is returned.
     */
    private VerifyAgeActionType mVerifyAgeActionType;

    /**
     * Restyles the description panel for flow 1 with a dark blue background, the flow-1 texts and
     * a bordered transparent button. Every size is converted from dp through the display metrics,
     * so at density 2.0 the 24 dp bottom padding becomes 48 px. It edits the existing LayoutParams
     * objects in place without calling setLayoutParams, so it relies on being called from
     * onCreate, before the views are first laid out.
     */
    private void applyFlowOneLayout() {
        mBinding.layDescription.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mBinding.layDescription.setBackgroundColor(Color.parseColor("#3E5188"));
        mBinding.tvTutorialText1.setText(R.string.barcode_scan_tutorial_flow_1_text_1);
        mBinding.tvTutorialText2.setText(R.string.barcode_scan_tutorial_flow_1_text_2);
        ((LinearLayout.LayoutParams) mBinding.tvTutorialText2.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mBinding.btHavingTroubleScanning.setTextSize(-1);
        // Given in sp, so the size follows the font scale that attachBaseContext clamps.
        mBinding.btHavingTroubleScanning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        mBinding.btHavingTroubleScanning.setText(R.string.barcode_scan_tutorial_flow_1_text_button);
        mBinding.btHavingTroubleScanning.setTypeface(Typeface.DEFAULT_BOLD);
        mBinding.btHavingTroubleScanning.setBackgroundResource(R.drawable.selector_border_white_button_transparent);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.btHavingTroubleScanning.getLayoutParams();
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
    }

    /**
     * Flow 2 variant: a white panel, blue texts and a 52 dp button. Unlike flow 1, it also sets
     * the text colors and clears the button's left and right margins.
     */
    private void applyFlowTwoLayout() {
        int colorBlue = Color.parseColor("#5479D9");
        mBinding.layDescription.setBackgroundColor(Color.WHITE);
        mBinding.layDescription.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mBinding.tvTutorialText1.setTextColor(colorBlue);
        mBinding.tvTutorialText1.setText(R.string.barcode_scan_tutorial_flow_2_text_1);
        mBinding.tvTutorialText2.setTextColor(colorBlue);
        mBinding.tvTutorialText2.setText(R.string.barcode_scan_tutorial_flow_2_text_2);
        ((LinearLayout.LayoutParams) mBinding.tvTutorialText2.getLayoutParams()).topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        mBinding.btHavingTroubleScanning.setTextColor(colorBlue);
        mBinding.btHavingTroubleScanning.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mBinding.btHavingTroubleScanning.setText(R.string.barcode_scan_tutorial_flow_2_text_button);
        mBinding.btHavingTroubleScanning.setTypeface(Typeface.DEFAULT_BOLD);
        mBinding.btHavingTroubleScanning.setBackgroundResource(R.drawable.selector_button_verify_age_flow_2);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.btHavingTroubleScanning.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
    }

    private void initPreferences() {
        MidoSharedPreferences.isDebugLongPressShowInfo(this.getApplicationContext());
    }

    /**
     * Works on a copy of the system configuration and overrides it only when the scale falls
     * outside the range. For example, 0.85 becomes 1.0 and 1.3 becomes 1.1, while 1.05 leaves the
     * configuration untouched. applyOverrideConfiguration is accepted only before the activity's
     * resources are first used, so the call sits here, right after super. Any exception is
     * printed, and the system scale then stays in effect.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // keep the system font scale between 1.0 and 1.1
        try {
            Configuration override = new Configuration(newBase.getResources().getConfiguration());
            if (override.fontScale < 1.0f) {
                override.fontScale = 1.0f;
                applyOverrideConfiguration(override);
            } else if (override.fontScale > 1.1f) {
                override.fontScale = 1.1f;
                applyOverrideConfiguration(override);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * These view callbacks only log; flips, autofocus, preview and size changes need no handling
     * on this screen.
     */
    @Override
    public void onActivityFlip() {
        ALog.infoObject(TAG, "onActivityFlip()");
    }

    @Override
    public void onAutofocusFailed() {
        ALog.infoObject(TAG, "onAutofocusFailed()");
    }

    @Override
    public void onAutofocusStarted(Rect[] rects) {
        ALog.infoObject(TAG, "onAutofocusStarted()");
    }

    @Override
    public void onAutofocusStopped(Rect[] rects) {
        ALog.infoObject(TAG, "onAutofocusStopped()");
    }

    /**
     * Finishes directly. When nothing has set a result, the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCameraPermissionDenied() {
        ALog.infoObject(TAG, "onCameraPermissionDenied()");
    }

    @Override
    public void onCameraPreviewStarted() {
        ALog.infoObject(TAG, "onCameraPreviewStarted()");
    }

    @Override
    public void onCameraPreviewStopped() {
        ALog.infoObject(TAG, "onCameraPreviewStopped()");
    }

    /**
     * Only the trouble button is handled. In flows 1 and 2 the returned action type is forced to
     * SCAN_MY_ID, whatever arrived. In other flows the incoming value, such as ENTER_MANUALLY, is
     * sent back as it came. The caller can tell this exit from a scan by HAVING_TROUBLE_SCANNING
     * and by the missing DRIVE_LICENSE_BARCODE extra.
     */
    @Override
    public void onClick(View view) {
        if (view == mBinding.btHavingTroubleScanning) {
            if (mVerifyAgeFlow == 1 || mVerifyAgeFlow == 2) {
                mVerifyAgeActionType = VerifyAgeActionType.SCAN_MY_ID;
            }
            Intent intent = new Intent();
            intent.putExtra("HAVING_TROUBLE_SCANNING", true);
            intent.putExtra("TYPE_VERIFY_AGE", mTypeVerifyAge);
            intent.putExtra("VERIFY_AGE_FLOW", mVerifyAgeFlow);
            intent.putExtra("VERIFY_AGE_ACTION_TYPE", mVerifyAgeActionType);
            // The result has to be set before finishing, which onBackPressed does next.
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_barcode_scan_blink);
        ThemeProvider.INSTANCE.applyStatusBarTheme(this, TAG);
        ThemeProvider.INSTANCE.applyScreenNameRecursively(TAG, (ViewGroup) mBinding.getRoot());
        mBinding.btHavingTroubleScanning.setOnClickListener(this);
        initPreferences();

        // These extras are read before any styling, because both the manual-entry texts and the
        // flow layouts depend on them.
        mTypeVerifyAge = getIntent().getStringExtra("TYPE_VERIFY_AGE");
        mVerifyAgeFlow = getIntent().getIntExtra("VERIFY_AGE_FLOW", 0);
        mVerifyAgeActionType = (VerifyAgeActionType) getIntent().getSerializableExtra("VERIFY_AGE_ACTION_TYPE");
        if (mVerifyAgeActionType == null) {
            mVerifyAgeActionType = VerifyAgeActionType.SCAN_MY_ID;
        }

        // The flow 1 and flow 2 layouts below overwrite both tutorial texts and the button text,
        // so these manual-entry texts remain only when the flow is 0 or another value.
        if (mVerifyAgeActionType == VerifyAgeActionType.ENTER_MANUALLY) {
            mBinding.tvTutorialText1.setText(R.string.barcode_scan_tutorial_text_2);
            mBinding.tvTutorialText2.setText(R.string.barcode_scan_tutorial_text_3);
            mBinding.btHavingTroubleScanning.setText(R.string.barcode_scan_take_picture_of_front_of_id);
        }

        // SRC_ATOP keeps the overlay image's alpha shape but paints its visible pixels grey6.
        mBinding.imgScanOverlay.setColorFilter(ContextCompat.getColor(this, R.color.grey6), PorterDuff.Mode.SRC_ATOP);

        // There is no default branch, so any other flow value keeps the XML styling.
        switch (mVerifyAgeFlow) {
            case 1:
                applyFlowOneLayout();
                break;
            case 2:
                applyFlowTwoLayout();
                break;
        }

        // initialize recognizers
        mRecognizer = new IdBarcodeRecognizer();
        // The view reads its recognizers from this bundle, and mRecognizer is the same object
        // whose result onScanningDone reads.
        this.recognizerBundle = new RecognizerBundle(mRecognizer);
        mBinding.recognizerView.setRecognizerBundle(this.recognizerBundle);

        // this activity will be notified about scanning result via ScanResultListener interface
        mBinding.recognizerView.setScanResultListener(this);

        // this activity will be notified about camera events via CameraEventsListener interface
        mBinding.recognizerView.setCameraEventsListener(this);

        // Returning true for every orientation means the view never rejects a device rotation.
        mBinding.recognizerView.setOrientationAllowedListener(new OrientationAllowedListener() {
            @Override
            public boolean isOrientationAllowed(Orientation orientation) {
                return true;
            }
        });

        mBinding.recognizerView.setOnSizeChangedListener(this);

        // create RecognizerView after it is configured
        mBinding.recognizerView.create();
    }

    /**
     * This pairs with create() in onCreate, just as the start, resume, pause and stop overrides
     * pair each activity callback with the view method of the same name.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // destroy RecognizerView
        mBinding.recognizerView.destroy();
    }

    /**
     * Errors are only printed here and in onUnrecoverableError; the activity stays open and no
     * result is set.
     */
    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // pause RecognizerView
        mBinding.recognizerView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // resume RecognizerView
        mBinding.recognizerView.resume();
    }

    /**
     * Scanning is paused first so that no further result arrives while this one is packed. An
     * UNSUCCESSFUL outcome finishes with no result set, which gives the caller RESULT_CANCELED.
     */
    @Override
    public void onScanningDone(RecognitionSuccessType recognitionSuccessType) {
        mBinding.recognizerView.pauseScanning();
        if (recognitionSuccessType == RecognitionSuccessType.UNSUCCESSFUL) {
            finish();
            return;
        }
        IdBarcodeRecognizer.Result result = mRecognizer.getResult();
        ALog.infoObject(TAG, "onScanningDone::StringData: " + result.getStringData());
        // The recognizer fields are copied into a Barcode.DriverLicense, which is Parcelable and
        // can therefore travel as an intent extra. Only the seven fields below are filled.
        Barcode.DriverLicense dl = new Barcode.DriverLicense();
        dl.firstName = result.getFirstName();
        dl.lastName = result.getLastName();
        dl.addressState = result.getJurisdiction();
        dl.addressCity = result.getCity();
        dl.addressStreet = result.getStreet();
        dl.addressZip = result.getPostalCode();
        // The birth date is passed as the original string read from the barcode, not as a parsed
        // date.
        dl.birthDate = result.getDateOfBirth().getOriginalDateString();

        // Unlike the trouble-button result, this one sends no action type and no
        // HAVING_TROUBLE_SCANNING extra.
        Intent intent = new Intent();
        intent.putExtra("DRIVE_LICENSE_BARCODE", dl);
        intent.putExtra("TYPE_VERIFY_AGE", mTypeVerifyAge);
        intent.putExtra("VERIFY_AGE_FLOW", mVerifyAgeFlow);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        ALog.infoObject(TAG, "onSizeChanged()");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // start RecognizerView
        mBinding.recognizerView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // stop RecognizerView
        mBinding.recognizerView.stop();
    }

    @Override
    public void onUnrecoverableError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
