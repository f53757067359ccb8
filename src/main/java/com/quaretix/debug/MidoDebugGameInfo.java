/*
 * Shows a debug dialog that describes one game and its jackpot draw, with a Share button that
 * sends the same text through the system share chooser. The draw section ends with a rough
 * time-until-draw figure, and the game image is loaded only when GameUtils yields a non-empty URL.
 */
package com.quaretix.debug;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public final class MidoDebugGameInfo {

    /**
     * Inflates the custom layout, fills the game and draw text views, then builds, shows and
     * returns the dialog. A null jackpotDraw gives the text "Draw is NULL" in place of draw
     * details.
     */
    public static MaterialDialog showGameInfoDialog(Activity activity, Game game, Draw jackpotDraw) {

        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_debug_game, null);

        String gameInfoText = game.toFullString();
        String drawInfoText = "";

        if (jackpotDraw == null) {
            drawInfoText = "Draw is NULL";
        }
        else {
            // cal holds the current time and is the reference for both the past check and the
            // difference.
            Calendar cal = Calendar.getInstance();
            Date drawDate = jackpotDraw.parseDate();

            String timeValue = "";
            String timeLegend = "";

            // A null parsed date shows "Null" with no unit, and a date already past shows 0
            // minutes.
            if (drawDate == null) {
                timeValue = "Null";
            }
            else if (drawDate.before(cal.getTime())) {
                timeValue = "0";
                timeLegend = activity.getString(R.string.tda_minutes_left);
            }
            else {

                Calendar.getInstance().setTime(drawDate);

                // Whole minutes until the draw, truncated by integer division.
                long diffMinutes = (drawDate.getTime() - cal.getTimeInMillis())/(DateUtils.MINUTE_IN_MILLIS);
                // Thresholds: above 10080 minutes (one week) shows ">7" days; above 2880 shows
                // whole days, e.g. 5000 / 1440 = 3; above 120 shows whole hours, e.g. 2000 / 60 =
                // 33; anything else shows minutes.
                if (diffMinutes > 60 * 24 * 7) {
                    timeValue = ">7";
                    timeLegend = activity.getString(R.string.tda_days_left);
                }
                else if (diffMinutes > 120 * 24) {

                    timeValue = String.valueOf(diffMinutes/(60 * 24));
                    timeLegend = activity.getString(R.string.tda_days_left);
                }
                else if (diffMinutes > 120) {

                    timeValue = String.valueOf(diffMinutes/60);
                    timeLegend = activity.getString(R.string.tda_hours_left);
                }
                else {
                    timeValue = String.valueOf(diffMinutes);
                    timeLegend = activity.getString(R.string.tda_minutes_left);
                }
            }

            drawInfoText = jackpotDraw.toFullString();

            drawInfoText += "\n-Time left to Draw: " + timeValue + " " + timeLegend;
        }

        TextView txtGameInfo = (TextView) dialogView.findViewById(R.id.gameInfo);
        txtGameInfo.setText(gameInfoText);

        TextView txtDrawInfo = (TextView) dialogView.findViewById(R.id.draw);
        txtDrawInfo.setText(drawInfoText);

        // Final copies let the anonymous Share callback capture the texts.
        final String finalGameInfoText = gameInfoText;
        final String finalDrawInfoText = drawInfoText;

        ImageView imgViewGame = (ImageView) dialogView.findViewById(R.id.imgAvatar);
        String imageUrl = GameUtils.getImageUrl(game);
        if (StringUtils.isNotNullOrEmpty(imageUrl)) {
            MidoImageLoader.getInstance().displayImage(imageUrl, imgViewGame);
        }

        return new MaterialDialog.Builder(activity)
                .title("Game info")
                .customView(dialogView, true)
                .positiveText("OK")
                .neutralText("Share")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                        String info = "GAME INFO:\n" + finalGameInfoText + "\n\n" + "DRAW INFO:\n" + finalDrawInfoText;

                        String subject = "Acme - game info of " + game.gameDisplayName();

                        // An ACTION_SEND intent carrying subject and body is wrapped in a chooser,
                        // so the user picks the receiving app.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/html");
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        intent.putExtra(Intent.EXTRA_TEXT, info);
                        activity.startActivity(Intent.createChooser(intent, "Share info..."));
                    }
                }).show();
    }
}
