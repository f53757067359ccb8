package com.quaretix.barcode;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.quaretix.views.scan.GraphicOverlay;

/**
 * Makes one BarcodeGraphicTracker for each barcode the MultiProcessor finds, all reporting to the
 * same listener. The preview's overlay is taken for
 * the callers' sake; the trackers draw nothing on it.
 */
public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private final BarcodeGraphicTracker.BarcodeDetectionListener mListener;

    public BarcodeTrackerFactory(GraphicOverlay graphicOverlay,
                                 BarcodeGraphicTracker.BarcodeDetectionListener listener) {
        mListener = listener;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        return new BarcodeGraphicTracker(mListener);
    }
}
