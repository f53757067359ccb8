/*
 * A button attached to a notification, with a label, an action type, a target id and data, which
 * can be turned into a DynamicAction.
 */
package com.quaretix.model.notification;

import com.quaretix.constant.DynamicActionType;
import com.quaretix.model.DynamicAction;
import com.quaretix.utils.GsonUtils;

import java.io.Serializable;

public class InAppButton implements Serializable {
    public String text;
    public String act;
    public String id;
    public String objectData;

    public InAppButton() {

    }

    public boolean isValidAction() {
        // The null and empty checks run first, so DynamicActionType.isSupportedActionType only
        // sees a non-empty act.
        return (act != null && !act.isEmpty() && DynamicActionType.isSupportedActionType(act));
    }

    public DynamicAction toDynamicAction() {
        // Always builds an OPEN action that maps act to objectType and id to objectId; validity is
        // not checked here.
        DynamicAction dynamicAction = new DynamicAction();
        dynamicAction.name = "OPEN";
        dynamicAction.objectType = act;
        dynamicAction.objectId = id;
        dynamicAction.objectData = objectData;

        return dynamicAction;
    }

    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
