// Stand-in for Microblink BlinkID's Recognizer, because that SDK is not served by any registry
// reachable here (and is licence-bound: this stand-in holds no licence, so scanning never starts).
package com.microblink.entities.recognizers;

/** Something that reads one kind of document from the camera frames. */
public abstract class Recognizer {
}
