/*
 * Single-method callback that passes a dialog's string result to its caller.
 */
package com.quaretix.callbacks;

public interface DialogCallback {
    void onResult(String value);
}
