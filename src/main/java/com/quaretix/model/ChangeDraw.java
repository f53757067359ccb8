/*
 * Pairs an advance type string with whether it is selected.
 */
package com.quaretix.model;

public class ChangeDraw {
    public String advanceType;
    public boolean isSelected;

    public ChangeDraw(String advanceType, boolean isSelected) {
        this.advanceType = advanceType;
        this.isSelected = isSelected;
    }
}
