package com.quaretix.constant;

/**
 * Actions a recipient (or a sender, after a revert) takes on a gift. toString() gives the status
 * string the server uses, the same values as the Gift.STATUS_* constants.
 */
public enum StatusGiftActionENum {
    ACTION_ACCEPTED("ACCEPTED"),
    ACTION_DECLINED("DECLINED"),
    ACTION_REVERTED_ACKNOWLEDGED("REVERTED_ACKNOWLEDGED");

    private final String status;

    StatusGiftActionENum(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return status;
    }
}
