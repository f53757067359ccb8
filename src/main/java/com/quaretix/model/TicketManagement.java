/*
 * Pairs an API ticket with selected and checked flags.
 */
package com.quaretix.model;

import com.quaretix.api.data.Ticket;

import app.util.NumberUtils;

public class TicketManagement {
    public boolean isSelected;
    public boolean isChecked;
    public Ticket ticket;

    public TicketManagement(Ticket ticket, boolean isSelected) {
        this.ticket = ticket;
        this.isSelected = isSelected;
    }

    public boolean allNumbersValid(String[] numbers) {
        if (numbers != null) {
            for (String num : numbers) {
                // Returns true for a null array or when no entry parses to a positive integer; the
                // first positive entry returns false.
                if (NumberUtils.parseIntSafe(num) > 0) return false;
            }
        }
        return true;
    }
}
