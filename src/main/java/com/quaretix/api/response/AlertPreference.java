/*
 * An alert setting value object that converts to and from JSON through the project's Gson helpers,
 * with a factory for a fixed default.
 */
package com.quaretix.api.response;

import com.quaretix.model.BaseObject;
import com.quaretix.utils.GsonUtils;

public class AlertPreference extends BaseObject {
    public String settingValue;
    public boolean didYouKnowMessage;

    public AlertPreference() {
    }

    public AlertPreference(String settingValue, boolean didYouKnowMessage) {
        this.settingValue = settingValue;
        this.didYouKnowMessage = didYouKnowMessage;
    }

    /**
     * Builds a fresh instance on each call with didYouKnowMessage on, so a caller can change the
     * result without affecting other callers.
     */
    public static AlertPreference defaultInstance() {
        return new AlertPreference("JACKPOT_DEFAULT", true);
    }

    public static AlertPreference fromJSON(String json) {
        return GsonUtils.fromJson(json, AlertPreference.class);
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
