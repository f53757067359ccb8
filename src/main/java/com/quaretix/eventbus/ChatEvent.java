/*
 * Chat event with a group id, a sender id and, from the four-argument constructor, a message; the
 * three-argument form leaves the message null. Codes 1 and 2 have labels.
 */
package com.quaretix.eventbus;

import com.quaretix.api.data.Message;

public class ChatEvent extends BaseEvent {
    public String groupId;
    public String senderId;
    public Message message;

    public ChatEvent(int action, String groupId, String senderId) {
        super(action);
        this.groupId = groupId;
        this.senderId = senderId;
    }

    public ChatEvent(int action, Message message, String groupId, String senderId) {
        super(action);
        this.message = message;
        this.groupId = groupId;
        this.senderId = senderId;
    }

    public boolean isSentBy(String userId) {
        // Calls equals on senderId, so the event needs a non-null sender; a null userId gives
        // false.
        return senderId.equals(userId);
    }

    public String getActionName() {
        String name = "NULL";
        if (action == 1) {
            name = "CHAT_GROUP";
        } else if (action == 2) {
            name = "CHANGE_PICTURE_GROUP";
        }
        return name;
    }
}
