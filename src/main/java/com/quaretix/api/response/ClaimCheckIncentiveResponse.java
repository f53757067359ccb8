package com.quaretix.api.response;

/**
 * Answer of the incentive claim check; status is the incentive's new status.
 */
public class ClaimCheckIncentiveResponse {
    public String status;
}
