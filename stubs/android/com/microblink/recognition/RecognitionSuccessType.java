// Stand-in for Microblink BlinkID's RecognitionSuccessType, because that SDK is not served by any
// registry reachable here (and is licence-bound: this stand-in holds no licence, so scanning never
// starts).
package com.microblink.recognition;

public enum RecognitionSuccessType {
    UNSUCCESSFUL, PARTIAL, SUCCESSFUL
}
