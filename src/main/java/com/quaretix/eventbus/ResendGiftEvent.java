/*
 * Bundles a list of ReminderGift items with an action code so a bus subscriber can act on them
 * together.
 */
package com.quaretix.eventbus;

import com.quaretix.model.ReminderGift;

import java.util.List;

public class ResendGiftEvent extends BaseEvent {
    public List<ReminderGift> reminderGifts;

    public ResendGiftEvent(int action, List<ReminderGift> reminderGifts) {
        super(action);
        this.reminderGifts = reminderGifts;
    }
}
