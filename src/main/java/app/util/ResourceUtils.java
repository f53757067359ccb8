/*
 * Looks up colors, dimensions, display metrics and strings, mostly through the application
 * instance so callers need no context, and picks drawable or string resource ids by game type;
 * parseColorSafe turns a color string into a color int.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.api.data.Game;
import com.quaretix.utils.GameUtils;

public class ResourceUtils {
    /**
     * This method is to get ticket background according to game type
     *
     * @param gameName: The game name
     * @return the background drawable resource id
     */
    public static int getTicketBackground(String gameName) {
        // Every name GameUtils does not recognise as a mido sweepstakes name gets the default
        // ticket background.
        return !GameUtils.isMidoSweepstakesName(gameName) ? R.drawable.ic_background_ticket : R.drawable.ic_background_ticket_mido;
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(AndroidApp.getInstance(), colorId);
    }

    public static ColorStateList getColorStateList(int id) {
        return ContextCompat.getColorStateList(AndroidApp.getInstance(), id);
    }

    public static float getDimension(int id) {
        return AndroidApp.getInstance().getResources().getDimension(id);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return AndroidApp.getInstance().getResources().getDisplayMetrics();
    }

    public static int getDrawClosedMessageRes(Game game) {
        // Fantasy 5 games get their own draw-closed message; all others share the generic one,
        // matching getDrawClosedTitleRes.
        return GameUtils.isFantasy5Game(game) ?
                R.string.dialog_game_draw_f5_closed_message_second :
                R.string.dialog_game_draw_closed_message_second;
    }

    public static int getDrawClosedTitleRes(Game game) {
        return GameUtils.isFantasy5Game(game) ?
                R.string.dialog_game_draw_f5_closed_title_second :
                R.string.dialog_game_draw_closed_title_second;
    }

    public static String getStringFromApp(int id) {
        return getStringFromContext(AndroidApp.getInstance(), id);
    }

    public static String getStringFromContext(Context context, int id) {
        return context.getString(id);
    }

    public static String getFormattedString(Context context, int stringResId, Object... formatArgs) {
        // formatArgs fill the string's format placeholders, e.g. a resource "%1$s tickets" with
        // "3" gives "3 tickets".
        return context.getString(stringResId, formatArgs);
    }

    public static int parseColorSafe(String color) {
        // Null, empty or unparseable colors return 0, which as an ARGB int is fully transparent
        // black, so callers cannot tell a failure from a parsed "#00000000".
        if (!TextUtils.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return 0;
    }
}
