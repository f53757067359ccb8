/*
 * Shows whether the long-press info cheat flag stored in shared preferences is on, lists the three
 * wheels where it applies, and lets the user switch it. Turn on and Turn off each show a toast and
 * write true or false back to that same preference.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

/**
 * Debug dialog that turns the long-press info cheat on or off
 */
public final class MidoDebugLongPressCheatConfig {

    public static MaterialDialog showLongPressCheatDialog(final Activity activity) {
        // Read once when the dialog is built, so the ON/OFF text does not change while the dialog
        // stays open.
        final boolean isTurnedOn = MidoSharedPreferences.isDebugLongPressShowInfo(activity);
        String longPressCurrentConfig = "Current cheat is " + (isTurnedOn ? "ON" : "OFF") + "\n\nWith cheat on, you can:\n";
        longPressCurrentConfig += "- Games Wheel: long press on GameAvatar to show Game info\n";
        longPressCurrentConfig += "- Groups Wheel: long press on GroupAvatar to show Group info\n";
        longPressCurrentConfig += "- Tickets Wheel: long press on TicketCount to show Cluster info\n";

        // show() builds and displays the dialog in one step, so callers get a dialog that is
        // already visible.
        return new MaterialDialog.Builder(activity).title("LongPress cheat config")
                .content(longPressCurrentConfig).positiveText("Turn on")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Toast.makeText(activity, "LongPress cheat is turned on", Toast.LENGTH_LONG).show();
                        // Written without checking the current value, so choosing the state that
                        // is already set just stores it again.
                        MidoSharedPreferences.setDebugLongPressShowInfo(activity, true);
                    }
                })
                .negativeText("Turn off")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Toast.makeText(activity, "LongPress cheat is turned off", Toast.LENGTH_LONG).show();
                        MidoSharedPreferences.setDebugLongPressShowInfo(activity, false);
                    }
                }).show();
    }
}
