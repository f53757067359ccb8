/*
 * Spending limit with a numeric amount and a type string; DAILY and WEEKLY are the type values
 * declared here.
 */
package com.quaretix.api.response;

public class SpendingLimit {
    public String limitType;
    public double spendingLimit;

    public static final String DAILY = "DAILY";
    public static final String WEEKLY = "WEEKLY";
}
