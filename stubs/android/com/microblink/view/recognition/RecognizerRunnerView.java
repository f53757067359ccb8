// Stand-in for Microblink BlinkID's RecognizerRunnerView, because that SDK is not served by any
// registry reachable here (and is licence-bound: this stand-in holds no licence, so scanning never
// starts).
package com.microblink.view.recognition;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.view.CameraEventsListener;
import com.microblink.view.OnSizeChangedListener;
import com.microblink.view.OrientationAllowedListener;

/**
 * The camera view that runs the recognizers. Its licence check refuses (no licence is held here),
 * so create() reports an unrecoverable error to the scan result listener and the camera never
 * starts; the lifecycle calls after that do nothing.
 */
public class RecognizerRunnerView extends FrameLayout {
    private RecognizerBundle recognizerBundle;
    private ScanResultListener scanResultListener;
    private CameraEventsListener cameraEventsListener;
    private OrientationAllowedListener orientationAllowedListener;
    private OnSizeChangedListener onSizeChangedListener;

    public RecognizerRunnerView(Context context) {
        super(context);
    }

    public RecognizerRunnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecognizerBundle(RecognizerBundle recognizerBundle) {
        this.recognizerBundle = recognizerBundle;
    }

    public void setScanResultListener(ScanResultListener listener) {
        scanResultListener = listener;
    }

    public void setCameraEventsListener(CameraEventsListener listener) {
        cameraEventsListener = listener;
    }

    public void setOrientationAllowedListener(OrientationAllowedListener listener) {
        orientationAllowedListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        onSizeChangedListener = listener;
    }

    public void create() {
        if (scanResultListener != null) {
            post(() -> scanResultListener.onUnrecoverableError(
                    new IllegalStateException("BlinkID licence refused: no valid licence key")));
        }
    }

    public void start() {
    }

    public void resume() {
    }

    public void pauseScanning() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h);
        }
    }
}
