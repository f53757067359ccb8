/*
 * A serializable pairing of a bet game name with an account id.
 */
package com.quaretix.api.response;

import java.io.Serializable;

public class BetGame implements Serializable {
    public String betGame;
    public String accountId;
}
