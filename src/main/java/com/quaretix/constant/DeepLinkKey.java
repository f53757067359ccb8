/*
 * Removes every '~', '+' and '$' from the string, so "~a+b$" becomes "ab"; a null origin throws
 * NullPointerException.
 */
package com.quaretix.constant;

public class DeepLinkKey {
    public static String stripSymbols(String origin) {
        return origin.replaceAll("[~+$]", "");
    }
}
