package com.quaretix.barcode;

import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Follows one barcode found by the detector and hands it to the scanning screen as soon as it is
 * first seen.
 */
public class BarcodeGraphicTracker extends Tracker<Barcode> {

    /** Implemented by the scanning screens; called on the detector's thread. */
    public interface BarcodeDetectionListener {
        void onBarcodeDetected(Barcode barcode);
    }

    private final BarcodeDetectionListener mListener;

    BarcodeGraphicTracker(BarcodeDetectionListener listener) {
        mListener = listener;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        mListener.onBarcodeDetected(item);
    }
}
