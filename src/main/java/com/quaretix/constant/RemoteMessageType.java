/*
 * Exact checks of a remote message type against "text_icon" and "image". isTextIcon only guards
 * against null, but an empty string fails its equals check anyway.
 */
package com.quaretix.constant;

import android.text.TextUtils;

public class RemoteMessageType {
    public static boolean isTextIcon(String type) {
        return type != null && type.equals("text_icon");
    }

    public static boolean isImage(String type) {
        return !TextUtils.isEmpty(type) && type.equals("image");
    }
}
