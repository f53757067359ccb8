/*
 * Settings for one location message, parsed from JSON. They say whether it may show at all and how
 * many times per session, plus a reset_session_when value that LocationMessageObject uses to
 * choose between an in-memory and a persisted counter.
 */
package com.quaretix.model.location;

import com.google.gson.annotations.SerializedName;
import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;

public class LocationMessage extends BaseObject {
    public boolean display;

    @SerializedName("max_number_in_session")
    public int maxNumberInSession;

    @SerializedName("reset_session_when")
    public String resetSessionWhen;

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
