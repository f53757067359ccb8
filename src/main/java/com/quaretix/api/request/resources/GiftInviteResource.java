package com.quaretix.api.request.resources;

import android.telephony.PhoneNumberUtils;

/**
 * Sends a gift to a new recipient: the gift and the recipient's name, email and phone number.
 */
public class GiftInviteResource {
    public String giftId;
    public String firstName;
    public String lastName;
    public String email;
    public String phoneNumber;

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** Strips separators in place, keeping digits and a leading '+'. */
    public void formatPhoneNumber() {
        if (phoneNumber != null) {
            phoneNumber = PhoneNumberUtils.normalizeNumber(phoneNumber);
        }
    }
}
