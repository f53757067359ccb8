// Stand-in for Microblink BlinkID's RecognizerBundle, because that SDK is not served by any
// registry reachable here (and is licence-bound: this stand-in holds no licence, so scanning never
// starts).
package com.microblink.entities.recognizers;

/** The recognizers a RecognizerRunnerView runs on each frame. */
public class RecognizerBundle {
    private final Recognizer[] recognizers;

    public RecognizerBundle(Recognizer... recognizers) {
        this.recognizers = recognizers;
    }
}
