// Stand-in for Microblink BlinkID's DateResult, because that SDK is not served by any registry
// reachable here (and is licence-bound: this stand-in holds no licence, so scanning never starts).
package com.microblink.results.date;

/** A date as read from a document, kept as the text it was written in. */
public class DateResult {
    private final String originalDateString;

    public DateResult(String originalDateString) {
        this.originalDateString = originalDateString;
    }

    public String getOriginalDateString() {
        return originalDateString;
    }
}
