/*
 * Converts between integer advance ids and their string names. Ids 2 to 10 pair with
 * CURRENT_AND_NEXT1 to CURRENT_AND_NEXT9, and everything else falls to CURRENT_ONLY or 1.
 */
package com.quaretix.constant;

public class AdvanceType {
    /**
     * The name suffix is the id minus one, so 4 gives "CURRENT_AND_NEXT3". Any id outside 2 to 10,
     * including 1, 0 and negative values, gives "CURRENT_ONLY".
     */
    public static String toAdvanceTypeName(int id) {
        switch (id) {
            case 2: return "CURRENT_AND_NEXT1";
            case 3: return "CURRENT_AND_NEXT2";
            case 4: return "CURRENT_AND_NEXT3";
            case 5: return "CURRENT_AND_NEXT4";
            case 6: return "CURRENT_AND_NEXT5";
            case 7: return "CURRENT_AND_NEXT6";
            case 8: return "CURRENT_AND_NEXT7";
            case 9: return "CURRENT_AND_NEXT8";
            case 10: return "CURRENT_AND_NEXT9";
            default: return "CURRENT_ONLY";
        }
    }

    /**
     * Inverse of toAdvanceTypeName: "CURRENT_AND_NEXT3" gives 4. Unknown names and "CURRENT_ONLY"
     * give 1, so an id of 11 becomes CURRENT_ONLY and then 1. A null string throws
     * NullPointerException from the switch.
     */
    public static int parseAdvanceType(String type) {
        switch (type) {
            case "CURRENT_AND_NEXT1": return 2;
            case "CURRENT_AND_NEXT2": return 3;
            case "CURRENT_AND_NEXT3": return 4;
            case "CURRENT_AND_NEXT4": return 5;
            case "CURRENT_AND_NEXT5": return 6;
            case "CURRENT_AND_NEXT6": return 7;
            case "CURRENT_AND_NEXT7": return 8;
            case "CURRENT_AND_NEXT8": return 9;
            case "CURRENT_AND_NEXT9": return 10;
            default: return 1;
        }
    }

    /**
     * Same result as parseAdvanceType, including the default of 1 and the exception on null.
     */
    public static int advanceTypeToInt(String type) {
        return parseAdvanceType(type);
    }
}
