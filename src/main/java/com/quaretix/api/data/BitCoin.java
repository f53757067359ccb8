package com.quaretix.api.data;

public class BitCoin {
    /**
     * Package-private, so it is visible only inside com.quaretix.api.data.
     */
    Amount[] amounts;
}
