// Stand-in for Microblink BlinkID's OnActivityFlipListener, because that SDK is not served by any
// registry reachable here (and is licence-bound: this stand-in holds no licence, so scanning never
// starts).
package com.microblink.view;

public interface OnActivityFlipListener {
    void onActivityFlip();
}
