/*
 * Combines a viral link's message and measure, and answers measure queries with false or 0 when no
 * measure is set.
 */
package com.quaretix.model;

import java.io.Serializable;

public class ViralLinkObject implements Serializable {
    public ViralLinkMessage viralLinkMessage;
    public ViralLinkMeasure viralLinkMeasure;

    public boolean hasTicketTimer() {
        return viralLinkMeasure != null && viralLinkMeasure.isTicketTimer();
    }

    public int getStartingTicketNumberValue() {
        return viralLinkMeasure != null ? viralLinkMeasure.startingTicketNumberValue : 0;
    }
}
