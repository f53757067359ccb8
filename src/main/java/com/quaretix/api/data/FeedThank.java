/*
 * Describes a thank-you feed entry that links a sender and a recipient to a gift or a group, with
 * helpers that return empty strings when a nested object is absent.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

public class FeedThank {
  public String auditLogExternalId;
  public String orderNumber;

  // The user who send the thank
  public String senderId;
  public User sender;

  // The recipient user
  public String recipientId;
  public User recipient;

  // Thank id and status
  public String thanksId;
  public String status;

  // Gift information
  public Gift gift;

  // Group thank info
  public Group group;

  public String groupId() {
    return group != null ? group.groupId : "";
  }

  public String groupName() {
    return group != null ? group.groupName : "";
  }

  public String giftId() {
    return gift != null ? gift.getGiftId() : "";
  }

  public boolean isGiftType() {
    return (gift != null && !TextUtils.isEmpty(gift.getGiftId()));
  }

  /**
   * Checks only that this entry has a gift and that the sender ids match; gift ids are not
   * compared. senderId must be non-null.
   */
  public boolean isTheSameGiftSender(FeedThank feedThank) {
    return gift != null && senderId.equals(feedThank.senderId);
  }

  public boolean isTheSameGroupAndSender(FeedThank thank) {
    // If the other entry has no group, its groupId() is empty, so it matches only a group whose id
    // is empty.
    return group != null && groupId().equals(thank.groupId()) && senderId.equals(thank.senderId);
  }

  public String senderFirstName() {
    return sender != null ? sender.firstName : "";
  }

  public String senderName() {
    return sender != null ? sender.getName() : "";
  }
}
