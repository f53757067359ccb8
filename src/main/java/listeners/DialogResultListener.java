package listeners;

import android.app.AlertDialog;

/**
 * Receives the button pressed in an alert dialog (a DialogInterface.BUTTON_* value) with the
 * dialog and any values the dialog passes along.
 */
public interface DialogResultListener {
    void onResult(AlertDialog alertDialog, int which, Object... params);
}
