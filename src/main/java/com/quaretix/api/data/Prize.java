/*
 * Prize tier for a count of matched regular and special numbers.
 */
package com.quaretix.api.data;

import java.io.Serializable;

public class Prize implements Serializable {

    public int regularNumbersMatchCount;
    public int specialNumbersMatchCount;
    public double prize;
    public boolean jackpotPrice;

    /**
     * Renders every field on one line, e.g. "regularNumbersMatchCount: 5;
     * specialNumbersMatchCount: 1; prize: 100.0; jackpotPrice: false".
     */
    @Override
    public String toString() {
        return "regularNumbersMatchCount: " + regularNumbersMatchCount +
                "; specialNumbersMatchCount: " + specialNumbersMatchCount +
                "; prize: " + prize +
                "; jackpotPrice: " + jackpotPrice;
    }

}
