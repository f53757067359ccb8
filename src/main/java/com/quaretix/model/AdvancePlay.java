/*
 * Mutable row model holding type codes, title, slide and expand flags, and a helper that maps a
 * ticket count to a size.
 */
package com.quaretix.model;

public class AdvancePlay {
    public int advancePlayTitleType;
    public int advancePlayType;
    public int advancePlayNumbers;
    public int numberTicket;

    public int progressSlide;
    public boolean isTitleType;
    public boolean isSelected;
    public boolean isSlideType;
    public boolean isExpandType;
    public boolean isExpand;
    public String text;
    public String gameId;
    public String advanceType;

    /**
     * Linear in the ticket count with integer division after the multiply; for example, 5 tickets
     * gives 5*240/100 = 12, plus 60 = 72.
     */
    public static int scaleSize(int numberTicket) {
        return (numberTicket * 240/100) + 60;
    }
}
