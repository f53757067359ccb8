// Stand-in for Microblink BlinkID's Orientation, because that SDK is not served by any registry
// reachable here (and is licence-bound: this stand-in holds no licence, so scanning never starts).
package com.microblink.hardware.orientation;

public enum Orientation {
    ORIENTATION_PORTRAIT, ORIENTATION_PORTRAIT_UPSIDE, ORIENTATION_LANDSCAPE_LEFT, ORIENTATION_LANDSCAPE_RIGHT
}
