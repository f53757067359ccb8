/*
 * Serializable base for data objects that can keep their raw source text, with static comparators
 * for sorting strings and numeric strings.
 */
package com.quaretix.api.data;

import java.io.Serializable;

public class BaseData implements Serializable {
    private static final long serialVersionUID = 1L;
    protected String rawData;

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    /**
     * Case-insensitive comparison that treats null as empty, so null sorts before any non-empty
     * text.
     */
    public static int compare2String(String str1, String str2) {
        str1 = str1 == null ? "" : str1;
        str2 = str2 == null ? "" : str2;
        return str1.toLowerCase().compareTo(str2.toLowerCase());
    }

    /**
     * Sorts numbers in descending order with nulls last: "5" against "9" gives 9 - 5 = 4, which
     * places "9" first.
     */
    public static int compare2NumberString(String num1, String num2) {
        if (num1 == null && num2 == null) {
            return 0;
        }

        if (num1 == null) {
            return 1;
        } else if (num2 == null) {
            return -1;
        }

        int a = Integer.parseInt(num2);
        int b = Integer.parseInt(num1);

        return a - b;
    }

}
