/*
 * Holds the states and region ids for which the feature is enabled, read from JSON or made empty
 * through create, since the constructor is private.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quaretix.utils.GsonUtils;

import java.util.List;

public class MegaPowerEnable extends BaseObject {
    public List<String> states;
    @SerializedName("region_ids") public List<String> regionIds;

    private MegaPowerEnable() {
    }

    public static MegaPowerEnable fromJson(String value) {
        return GsonUtils.fromJson(value, MegaPowerEnable.class);
    }

    public static MegaPowerEnable create() {
        return new MegaPowerEnable();
    }

    /**
     * True only when both lists are null or empty.
     */
    public boolean isAvailableEverywhere() {
        return (this.states == null || this.states.isEmpty()) && (this.regionIds == null || this.regionIds.isEmpty());
    }

    /**
     * State is checked before region id and either match is enough. This method does not call
     * isAvailableEverywhere, so an instance with empty lists returns false here.
     */
    public boolean isEnabledFor(String regionId, String state) {
        if (!TextUtils.isEmpty(state)) {
            if (this.states != null && !this.states.isEmpty() && this.states.contains(state)) {
                return true;
            }
        }

        if (!TextUtils.isEmpty(regionId)) {
            if (this.regionIds != null && !this.regionIds.isEmpty() && this.regionIds.contains(regionId)) {
                return true;
            }
        }
        return false;
    }

    @Override public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
