package com.quaretix.model;

/**
 * A choice in the phone type list: its label, the ContactsContract phone type it stands for, and
 * whether it is the selected one.
 */
public class PhoneType {
    public String label;
    public int type;
    public boolean isSelected;

    public PhoneType(String label, int type) {
        this(label, type, false);
    }

    public PhoneType(String label, int type, boolean isSelected) {
        this.label = label;
        this.type = type;
        this.isSelected = isSelected;
    }
}
