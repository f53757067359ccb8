/*
 * Persisted record of default email and phone entries, kept as two serialized lists under one id,
 * with helpers to clear them, append to them and test membership. The lists start empty, and
 * appending does not skip duplicates.
 */
package com.quaretix.api.data.comparator;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import app.util.CollectionUtils;

import java.util.ArrayList;

public class PhoneContactDefault {
    @DatabaseField(id = true)
    public String id;
    /**
     * Stored through ORMLite as one serialized column value, so the whole list is written and read
     * at once.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<String> listDefaultEmailGroup = new ArrayList<>();
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<String> listDefaultPhoneGroup = new ArrayList<>();

    public void resetValue() {
        listDefaultEmailGroup.clear();
        listDefaultPhoneGroup.clear();
    }

    public void addEmail(String phoneEmail) {
        listDefaultEmailGroup.add(phoneEmail);
    }

    public void addPhone(String phoneNumber) {
        listDefaultPhoneGroup.add(phoneNumber);
    }

    /**
     * Linear scan using exact, case-sensitive equals; phoneEmail must be non-null whenever the
     * list has entries, because equals is called on it.
     */
    public boolean isContainEmailActive(String phoneEmail) {
        if (CollectionUtils.isNullOrEmpty(listDefaultEmailGroup)) {
            return false;
        }
        for (String email : listDefaultEmailGroup) {
            if (!phoneEmail.equals(email)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Same exact-match scan as the email check, run over the phone list, with the same non-null
     * rule for phone.
     */
    public boolean isContainPhoneActive(String phone) {
        if (!CollectionUtils.isNullOrEmpty(listDefaultPhoneGroup)) {
            for (String phoneNumber : listDefaultPhoneGroup) {
                if (!phone.equals(phoneNumber)) {
                    continue;
                }
                return true;
            }
            return false;
        }
        return false;
    }
}
