/*
 * Callback through which a dialog reports a result key plus extra values.
 */
package com.quaretix.dialog;

import android.app.Dialog;

public interface DialogCallback {
    void onDialogResult(Dialog dialog, int resultKey, Object... params);
}
