/*
 * Holds one integer value and a selected flag; -1 and unselected are both the starting state and
 * what reset restores.
 */
package com.quaretix.model;

public class NumberModel {

    int value = -1;
    boolean isSelected = false;

    public void reset() {
        this.setValue(-1);
        this.setSelected(false);
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
