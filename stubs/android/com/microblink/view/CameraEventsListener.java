// Stand-in for Microblink BlinkID's CameraEventsListener, because that SDK is not served by any
// registry reachable here (and is licence-bound: this stand-in holds no licence, so scanning never
// starts).
package com.microblink.view;

import android.graphics.Rect;

public interface CameraEventsListener {
    void onCameraPreviewStarted();

    void onCameraPreviewStopped();

    void onCameraPermissionDenied();

    void onAutofocusFailed();

    void onAutofocusStarted(Rect[] focusAreas);

    void onAutofocusStopped(Rect[] focusAreas);

    void onError(Throwable error);
}
