// Stand-in for Microblink BlinkID's OrientationAllowedListener, because that SDK is not served by
// any registry reachable here (and is licence-bound: this stand-in holds no licence, so scanning
// never starts).
package com.microblink.view;

import com.microblink.hardware.orientation.Orientation;

public interface OrientationAllowedListener {
    boolean isOrientationAllowed(Orientation orientation);
}
