/*
 * Lets a debug user view, change or clear the server and web wallet URLs kept in shared
 * preferences. Stored values are put into the fields as editable text; otherwise a default appears
 * only as a hint. OK saves both fields as typed and Reset stores empty strings, and either one
 * then resets the Retrofit services.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.R;
import com.quaretix.retrofit.MidoRetrofit;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

/**
 * Debug dialog to override or reset the server and web wallet URLs
 */
public final class MidoDebugUrlServerAndWalletDialog {

    /**
     * defaultWalletUrl is used only as the hint when no web wallet URL is stored. Stored URLs are
     * prefilled as text, but the defaults are only hints, so an untouched empty field yields "".
     */
    public static MaterialDialog showUrlServerAndWalletDialog(final Activity activity, String defaultWalletUrl) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_debug_edit_url, null);
        final EditText edMidoServer = dialogView.findViewById(R.id.edMidoServer);
        final EditText edWebWallet = dialogView.findViewById(R.id.edWebWallet);
        // A blank stored URL counts as unset, so a value written by Reset brings the hint back the
        // next time the dialog opens.
        if (TextUtils.isEmpty(MidoSharedPreferences.getServerUrl(activity)))
            edMidoServer.setHint("https://api.app.example");
        else
            edMidoServer.setText(MidoSharedPreferences.getServerUrl(activity));
        // The first else belongs to the inner if and the second to the outer one. A stored wallet
        // URL therefore wins over both hints, and the passed default wins over the built-in hint.
        if (TextUtils.isEmpty(MidoSharedPreferences.getWebWalletUrl(activity)))
            if (!TextUtils.isEmpty(defaultWalletUrl))
                edWebWallet.setHint(defaultWalletUrl);
            else
                edWebWallet.setHint("https://wallet.app.example");
        else
            edWebWallet.setText(MidoSharedPreferences.getWebWalletUrl(activity));
        return new MaterialDialog.Builder(activity).title("Server & WebWallet URL")
                .customView(dialogView, true)
                .positiveText("OK").neutralText("Reset").negativeText("Cancel")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Both URLs are cleared together, even if only one of them was overridden.
                        MidoSharedPreferences.setServerUrl(activity, "");
                        MidoSharedPreferences.setWebWalletUrl(activity, "");
                        MidoRetrofit.resetServices();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // A field left empty is stored as "", which has the same effect as Reset
                        // for that URL.
                        MidoSharedPreferences.setServerUrl(activity, edMidoServer.getText().toString());
                        MidoSharedPreferences.setWebWalletUrl(activity, edWebWallet.getText().toString());
                        // Called after both writes, so the rebuilt services see the new values.
                        MidoRetrofit.resetServices();
                    }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Cancel closes the dialog without writing any preference or resetting the
                // services.
                dialog.dismiss();
            }
        }).show();
    }
}
