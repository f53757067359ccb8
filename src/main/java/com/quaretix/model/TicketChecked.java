/*
 * Records which number positions of a ticket matched. It keeps a count and an array in which a
 * matched slot holds its own index as a string and an unmatched slot holds "".
 */
package com.quaretix.model;

import android.text.TextUtils;

public class TicketChecked {
    public String ticketId;
    public String[] numberMatchedIndex;
    public int numberMatched;

    /**
     * True only when the count is positive, the array exists, the index is below its length, and
     * that slot is non-empty; a negative index throws.
     */
    public boolean isNumberMatched(int index) {
        return numberMatched > 0 && numberMatchedIndex != null && index < numberMatchedIndex.length
                && !TextUtils.isEmpty(numberMatchedIndex[index]);
    }

    /**
     * Creates six slots on first use, so an index of 6 or more throws. Only true calls raise the
     * count, so marking one index true twice counts 2.
     */
    public void setNumberMatched(int index, boolean matched) {
        if (numberMatchedIndex == null) {
            numberMatchedIndex = new String[6];
        }
        if (numberMatched < 0) numberMatched = 0;
        if (matched) {
            numberMatched++;
            numberMatchedIndex[index] = String.valueOf(index);
        } else {
            numberMatchedIndex[index] = "";
        }
    }

    public boolean isIncomplete() {
        return ticketId == null || numberMatchedIndex == null;
    }
}
