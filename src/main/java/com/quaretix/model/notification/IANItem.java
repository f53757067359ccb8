/*
 * One queued in-app notification: its message type, raw JSON and ToastItem, stamped with an id.
 */
package com.quaretix.model.notification;

import com.quaretix.model.BaseObject;
import com.quaretix.notification.ToastItem;
import com.quaretix.utils.GsonUtils;

public class IANItem extends BaseObject {
    public long id;
    public String messageType;
    public String jsonString;
    public ToastItem item;

    public IANItem() {
        // The id is the creation time in milliseconds; the three-argument constructor calls this()
        // so its instances are stamped too.
        this.id = System.currentTimeMillis();
    }

    public IANItem(String messageType, String jsonString, ToastItem item) {
        this();
        this.messageType = messageType;
        this.jsonString = jsonString;
        this.item = item;
    }

    @Override
    public String toJSON() {
        return GsonUtils.toJsonString(this);
    }
}
