/*
 * True only when the key is exactly "popup"; null gives false.
 */
package com.quaretix.constant;

public class NotificationKey {
    public static boolean isPopup(String key) {
        return key != null && key.equals("popup");
    }
}
