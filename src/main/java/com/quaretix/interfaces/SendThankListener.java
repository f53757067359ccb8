/*
 * Callback invoked with an int state and a list position.
 */
package com.quaretix.interfaces;

public interface SendThankListener {
    void onSendThank(int state, int position);
}
