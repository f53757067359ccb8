// Stand-in for Microblink BlinkID's ScanResultListener, because that SDK is not served by any
// registry reachable here (and is licence-bound: this stand-in holds no licence, so scanning never
// starts).
package com.microblink.view.recognition;

import com.microblink.recognition.RecognitionSuccessType;

public interface ScanResultListener {
    void onScanningDone(RecognitionSuccessType successType);

    void onUnrecoverableError(Throwable error);
}
