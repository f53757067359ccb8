package com.quaretix.model;

/**
 * An error answer of an incentive (promotion) claim: its code and the title and message to show.
 */
public class IncentiveError {
    public String errorCode;
    public String errorTitle;
    public String errorMessage;
}
