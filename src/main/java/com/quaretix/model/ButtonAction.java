/*
 * Describes what a button does, built either from a plain action string or from a map that
 * describes an action object, together with the button type. The predicates test for the
 * CLOSE_MIDO string, or for an OPEN action aimed at an activity feed, game, group or tickets
 * object. The accessors expose the object id. The nested ActionObject holds the map's name,
 * objectType and objectId and performs the string comparisons that the outer predicates combine.
 */
package com.quaretix.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class ButtonAction implements Serializable {
    public String actionString;
    public ActionObject actionObject;
    public String buttonType;

    public static ButtonAction create() {
        return new ButtonAction();
    }

    /**
     * The button type is recorded even for null data. Data that is neither a String nor a Map,
     * such as a number or a list, leaves both actionString and actionObject null, so every
     * predicate returns false.
     */
    public static ButtonAction fromData(Object data, String buttonType) {
        ButtonAction buttonAction = new ButtonAction();
        buttonAction.buttonType = buttonType;
        if(data == null) return buttonAction;
        if(data instanceof String) {
            buttonAction.actionString = (String) data;
        }else if(data instanceof Map) {
            buttonAction.actionObject = ActionObject.fromMap((Map)data);
        }
        return buttonAction;
    }

    public boolean isCloseMido() {
        return !TextUtils.isEmpty(actionString) && actionString.equals("CLOSE_MIDO");
    }

    public boolean isOpenActivityFeed() {
        return (actionObject != null && actionObject.isOpen()
                && actionObject.isActivityFeed());
    }

    public boolean isOpenGame() {
        return (actionObject != null && actionObject.isOpen()
                && actionObject.isGame());
    }

    public boolean isOpenGroup() {
        return actionObject != null && actionObject.isOpen()
                && actionObject.isGroup();
    }

    public boolean isOpenTickets() {
        return actionObject != null && actionObject.isOpen()
                && actionObject.isTickets();
    }

    public String getActionObjectId() {
        return actionObject != null ? actionObject.objectId : null;
    }

    /**
     * Unlike getActionObjectId, this never returns null: a missing object or a missing id yields
     * an empty string.
     */
    public String getSafeObjectId() {
        if(actionObject != null && actionObject.objectId != null)
            return actionObject.objectId;
        return "";
    }

    /**
     * Has no public constructor; instances come only from fromMap, and its fields are read only
     * through the outer class.
     */
    private static class ActionObject implements Serializable {
        private String name;
        private String objectType;
        private String objectId;

        /**
         * Missing keys simply leave fields null. A value that is not a String makes its cast throw
         * ClassCastException, which is caught, so the whole result becomes null and the outer
         * actionObject stays null.
         */
        private static ActionObject fromMap(Map<String, Object> map) {
            if(map == null) return null;
            try {
                ActionObject actionObject = new ActionObject();
                actionObject.name = (String) map.get("name");
                actionObject.objectType = (String) map.get("objectType");
                actionObject.objectId = (String) map.get("objectId");
                return actionObject;
            }catch(Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        /**
         * The empty check short-circuits before equals, so a null name or type yields false
         * instead of throwing.
         */
        private boolean isOpen() { return !TextUtils.isEmpty(name) && name.equals("OPEN");}
        private boolean isActivityFeed() { return !TextUtils.isEmpty(objectType) && objectType.equals("ACTIVITY_FEED");}
        private boolean isGame() {return !TextUtils.isEmpty(objectType) && objectType.equals("GAME");}
        private boolean isGroup() {return !TextUtils.isEmpty(objectType) && objectType.equals("GROUP");}
        private boolean isTickets() {return !TextUtils.isEmpty(objectType) && objectType.equals("TICKETS");}
    }
}
