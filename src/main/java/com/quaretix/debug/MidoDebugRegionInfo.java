/*
 * Builds a plain-text report from a current-region response and the location saved in shared
 * preferences. It shows the report in a scrollable dialog, since the second customView argument
 * wraps the view in a scroll view. The Share button sends the same string through an ACTION_SEND
 * chooser.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.api.data.GeocodeLocation;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

/**
 * UI component that show CurrentRegion information
 */
public final class MidoDebugRegionInfo {
    /**
     * screen show region info
     * @param activity activity that pass to this function
     */
    public static MaterialDialog showRegionInfoDialog(final Activity activity, CurrentRegionResponse crResponse) {
        // Created in code rather than inflated, so it has the default TextView styling.
        final TextView textView = new TextView(activity);
        String strInfo;
        // A null response yields only "-Null", and the stored location section is skipped
        // entirely.
        if (crResponse == null)
            strInfo = "-Null";
        else {
            strInfo = crResponse.toFullString();
            strInfo += "\n\n";
            // The coordinates come from shared preferences, not from the response, so the two
            // sections can describe different places.
            GeocodeLocation location = MidoSharedPreferences.getLocation(activity);
            String strLocation;
            // Keeps the same four-line layout as a stored location, with each value written as
            // null.
            if (location == null) {
                strLocation = "COORDINATE: =========== \n-lat=null\n-lng=null\n-countryCode=null\n-state=null\n";
            } else {
                strLocation = "COORDINATE: =========== \n";
                strLocation += "-lat=" + location.lat + "\n";
                strLocation += "-lng=" + location.lng + "\n";
                strLocation += "-countryCode=" + location.countryCode + "\n";
                strLocation += "-state=" + location.state + "\n";
            }
            strInfo += strLocation;
        }
        textView.setText(strInfo);
        // strInfo is reassigned above, so a final copy is needed for the anonymous callback to
        // capture it.
        final String strInfoFinal = strInfo;
        return new MaterialDialog.Builder(activity).title("CurentRegion info").customView(textView, true)
                .positiveText("OK").neutralText("Share")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // This heading is added only to the shared text, not to the text shown in
                        // the dialog.
                        String strInfo = "CurrentRegion info:\n\n" + strInfoFinal;
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/html");
                        i.putExtra(Intent.EXTRA_SUBJECT, "LottoApp - CurrentRegion info");
                        i.putExtra(Intent.EXTRA_TEXT, strInfo);
                        // The chooser lets the user pick the receiving app; the subject and body
                        // travel in the standard extras.
                        activity.startActivity(Intent.createChooser(i, "Share info..."));
                    }
                }).show();
    }
}
