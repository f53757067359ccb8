/*
 * Mutable event describing a group change: an action code plus group, member, ticket, order and
 * notification details that a producer fills in after construction and consumers read through
 * getters. Most setters return this, so a chain such as create(4).setGroupId(id).setOrderId(o)
 * works. setLastName, setMemberTotal, setTypeChatNotify, setChatUnreadCount and setFirstName
 * return void, so they must be separate statements or end a chain. getFullName joins the two name
 * parts and getActionName maps codes to labels.
 */
package com.quaretix.eventbus;

import android.text.TextUtils;

import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDrawMember;

public class GroupEvent extends BaseEvent {
    private int chatUnreadCount;
    private String groupId;
    private Group group;
    private GroupDrawMember groupDrawMember;
    private Draw draw;
    private String firstName;
    private String lastName;
    private int totalTicketPurchased;
    private int totalTicketInDraw;
    private int memberTotal;
    private String ticketIdBuyAdd;
    private String orderId;
    private String messageNotification;
    private String titleNotification;
    private String actionUserId;
    private boolean isSelfRemoved;
    private boolean isGroupDeleted;
    private int typeChatNotify;
    private int ticketTotal;

    public GroupEvent(int action) {
        super(action);
    }

    /**
     * Static factory equal to the constructor, letting a chain of setters start in a single
     * expression.
     */
    public static GroupEvent create(int action) {
        return new GroupEvent(action);
    }

    /**
     * Chained setter that stores the id of the user behind the change and returns this event.
     */
    public GroupEvent setActionUserId(String actionUserId) {
        this.actionUserId = actionUserId;
        return this;
    }

    /**
     * Chainable like setSelfRemoved; both flags default to false until set.
     */
    public GroupEvent setGroupDeleted(boolean isGroupDeleted) {
        this.isGroupDeleted = isGroupDeleted;
        return this;
    }

    /**
     * Read back only through getFullName, paired with setFirstName.
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMemberTotal(int memberTotal) {
        this.memberTotal = memberTotal;
    }

    public GroupEvent setMessageNotification(String messageNotification) {
        this.messageNotification = messageNotification;
        return this;
    }

    public GroupEvent setSelfRemoved(boolean selfRemoved) {
        isSelfRemoved = selfRemoved;
        return this;
    }

    public GroupEvent setTicketIdBuyAdd(String ticketIdBuyAdd) {
        this.ticketIdBuyAdd = ticketIdBuyAdd;
        return this;
    }

    public GroupEvent setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public GroupEvent setTitleNotification(String titleNotification) {
        this.titleNotification = titleNotification;
        return this;
    }

    public void setTypeChatNotify(int typeChatNotify) {
        this.typeChatNotify = typeChatNotify;
    }

    /**
     * Stays 0 until setChatUnreadCount runs.
     */
    public int getChatUnreadCount() {
        return chatUnreadCount;
    }

    public Draw getDraw() {
        return draw;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        // Null or empty parts are skipped; the space goes only before the last name, and trim
        // removes it when the first name is missing. For example, Jo and null give Jo, null and
        // Lee give Lee, and two empty parts give an empty string.
        String fullName = "";
        if (!TextUtils.isEmpty(firstName)) {
            fullName += firstName;
        }
        if (!TextUtils.isEmpty(lastName)) {
            fullName += ((" ") + lastName);
        }
        return fullName.trim();
    }

    public Group getGroup() {
        return group;
    }

    public GroupDrawMember getGroupDrawMember() {
        return groupDrawMember;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Stays 0 until setMemberTotal runs.
     */
    public int getMemberTotal() {
        return memberTotal;
    }

    public String getMessageNotification() {
        return messageNotification;
    }

    public String getTicketIdBuyAdd() {
        return ticketIdBuyAdd;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getActionUserId() {
        return actionUserId;
    }

    public int getTicketTotal() {
        return ticketTotal;
    }

    public String getTitleNotification() {
        return titleNotification;
    }

    public int getTotalTicketInDraw() {
        return totalTicketInDraw;
    }

    public int getTotalTicketPurchased() {
        return totalTicketPurchased;
    }

    public boolean isSelfRemoved() {
        return isSelfRemoved;
    }

    public String getActionName() {
        String name;
        // Code 5 has no case, so like any unknown code it falls to NULL; each case sets name
        // exactly once.
        switch (action) {
            case 1:
                name = "NOTIFY_GROUP_INVITATION";
                break;
            case 2:
                name = "NOTIFY_USER_JOINED_GROUP";
                break;
            case 3:
                name = "NOTIFY_USER_DECLINE_GROUP";
                break;
            case 4:
                name = "NOTIFY_MEMBER_GROUP_JUST_BOUGHT_AND_ADDED_TICKETS";
                break;
            case 6:
                name = "NOTIFY_USER_LEAVE_GROUP";
                break;
            case 7:
                name = "NOTIFY_USER_REMOVE_FROM_GROUP";
                break;
            case 8:
                name = "NOTIFY_CHAT_UNREAD_COUNT";
                break;
            case 9:
                name = "NOTIFY_GROUP_PURCHASED";
                break;
            default:
                name = "NULL";
                break;
        }
        return name;
    }

    public void setChatUnreadCount(int chatUnreadCount) {
        this.chatUnreadCount = chatUnreadCount;
    }

    public GroupEvent setGroup(Group group) {
        this.group = group;
        return this;
    }

    public GroupEvent setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
