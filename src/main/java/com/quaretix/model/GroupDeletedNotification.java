/*
 * Serializable holder for a group-deleted notice's title, group id and message; the fields are
 * package-private, so code in the same package can also reach them without the getters.
 */
package com.quaretix.model;

import java.io.Serializable;

public class GroupDeletedNotification implements Serializable {
    String title;
    String groupId;
    String message;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
