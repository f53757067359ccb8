/*
 * Orders Group objects for display. Groups with status_Me equal to 3 come first, sorted
 * case-insensitively by name. The others follow in natural order: each name is split into runs of
 * digits and runs of non-digits, and the runs are compared pair by pair. Non-Group arguments
 * compare as equal.
 */
package com.quaretix.constant;

import com.quaretix.api.data.Group;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class GroupComparator<T> implements Comparator<T> {
    /**
     * Built with the default locale when the comparator is created, so later locale changes do not
     * affect an existing instance.
     */
    private Collator myCollator =
            Collator.getInstance(Locale.getDefault());

    /**
     * Extract a contiguous chunk of the same character type (e.g. alphabet or digit)
     * @param s The search string
     * @param length The length of the search string
     * @param i The initial index
     * @return The substring found
     */
    private String nextChunk(String s, int length, int i) {
        // Needs i < length. The first character decides whether the run collects digits or
        // non-digits. For "ab12c", i=0 gives "ab" and i=2 gives "12".
        StringBuilder ret = new StringBuilder();
        char c = s.charAt(i);
        ret.append(c);
        i++;
        if (isDigit(c)) {
            while (true) {
                if (i >= length)
                    break;
                c = s.charAt(i);
                if (!isDigit(c))
                    break;
                ret.append(c);
                i++;
            }
        } else {
            while (true) {
                if (i >= length)
                    break;
                c = s.charAt(i);
                if (isDigit(c))
                    break;
                ret.append(c);
                i++;
            }
        }
        return ret.toString();
    }

    @Override
    public int compare(Object o1, Object o2) {
        if(o1 instanceof Group && o2 instanceof Group) {
            Group g1 = (Group)o1;
            Group g2 = (Group)o2;
            // Only the status value 3 is treated specially; any other value falls through to the
            // natural name ordering.
            boolean g1_me = g1.status_Me == 3;
            boolean g2_me = g2.status_Me == 3;

            if(g1_me && g2_me) {
                // The case-insensitive comparison here ignores the collator and the numeric
                // chunking used for the other groups.
                return g1.getGroupName().compareToIgnoreCase(g2.getGroupName());
            } else if(g1_me) {
                return -1;
            } else if(g2_me) {
                return 1;
            }

            String groupName1 = g1.getGroupName();
            String groupName2 = g2.getGroupName();

            int curIndex1 = 0;
            int curIndex2 = 0;
            int len1 = groupName1.length();
            int len2 = groupName2.length();
            // The two indexes advance by their own chunk lengths, so the names are compared chunk
            // by chunk even when the chunks differ in length.
            while(curIndex1 < len1 && curIndex2 < len2) {
                String chunk1 = nextChunk(groupName1, len1, curIndex1);
                int chunkLength1 = chunk1.length();

                curIndex1 += chunkLength1;
                String chunk2 = nextChunk(groupName2, len2, curIndex2);
                int chunkLength2 = chunk2.length();
                curIndex2 += chunkLength2;

                int result = 0;
                // A longer digit run counts as larger, and runs of equal length are compared digit
                // by digit. For "Group9" vs "Group10", the "Group" chunks are equal, then "9" vs
                // "10" gives 1 - 2 = -1, so Group9 sorts first.
                if (isDigit(chunk1.charAt(0)) && isDigit(chunk2.charAt(0))) {
                    // Both strings are numbers
                    result = chunkLength1 - chunkLength2;

                    if (result == 0) {
                        // Both numbers have same length. Compare character by character
                        for (int i = 0; i < chunkLength1; i++) {
                            result = chunk1.charAt(i) - chunk2.charAt(i);

                            if (result != 0)
                                break;
                        }
                    }
                } else {
                    // Used when either chunk is not numeric, so a digit run against a letter run
                    // is ordered by the locale collator.
                    result = myCollator.compare(chunk1, chunk2);
                }

                if (result != 0)
                    return result;
            }

            // Reached when every compared chunk is equal: the shorter name sorts first. For "A1"
            // vs "A1B", "A" and "1" match, the first name runs out, and 2 - 3 = -1.
            return len1 - len2;
        }
        return 0;
    }

    /**
     * Only ASCII '0' to '9' count as digits; other Unicode digits are treated as ordinary
     * characters.
     */
    private boolean isDigit(char ch) {
        return ch >= 48 && ch <= 57;
    }
}
