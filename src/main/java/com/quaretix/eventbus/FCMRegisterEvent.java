package com.quaretix.eventbus;

/**
 * Event holding a token and an error string, both fixed when it is built.
 */
public class FCMRegisterEvent extends BaseEventNew {
    private final String token;
    private final String error;

    public FCMRegisterEvent(String token, String error) {
        this.token = token;
        this.error = error;
    }
}
