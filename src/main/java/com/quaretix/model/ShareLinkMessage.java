/*
 * Text for a share link. isComplete requires description, promotion, options and shareText to be
 * non-empty; it does not check displayDescription.
 */
package com.quaretix.model;

import android.text.TextUtils;

public class ShareLinkMessage {
    public String description;
    public String promotion;
    public String options;
    public String shareText;
    public String displayDescription;

    public boolean isComplete() {
        return !TextUtils.isEmpty(description)
                && !TextUtils.isEmpty(promotion)
                && !TextUtils.isEmpty(options)
                && !TextUtils.isEmpty(shareText);
    }
}
