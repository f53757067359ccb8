/*
 * Serializable action with name, object id, type and data strings, checks for whether type and
 * data are present and whether the action is OPEN, and Gson serialization.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.utils.GsonUtils;

import java.io.Serializable;

public class DynamicAction implements Serializable {

    public String name;
    public String objectId;
    public String objectType;
    public String objectData;

    public DynamicAction() {
    }

    /**
     * An empty string still counts as data here, unlike hasObjectType, which also rejects empty
     * strings.
     */
    public boolean hasObjectData() {
        return this.objectData != null;
    }

    public boolean hasObjectType() {
        return this.objectType != null && !this.objectType.isEmpty();
    }

    public boolean isOpen() {
        return !TextUtils.isEmpty(name) && name.equals("OPEN");
    }

    public String toJsonString() {
        return GsonUtils.toJsonString(this);
    }
}
