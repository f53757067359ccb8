/*
 * Finds drawable resources by name or id and recolours or strokes drawables in place. The
 * one-argument getDrawable resolves through the AndroidApp instance instead of a caller's context.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;

import androidx.core.content.ContextCompat;

import com.quaretix.AndroidApp;

public class DrawableUtils {
    /**
     * getIdentifier returns 0 when no drawable of that name exists in the app's package. The catch
     * also maps exceptions to 0, so callers test the result for 0.
     */
    public static int getDrawableResId(Context context, String drawableName) {
        try {
            return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(AndroidApp.getInstance(), resId);
    }

    public static Drawable getDrawable(Context context, int resId){
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Recolours ShapeDrawable, GradientDrawable and ColorDrawable and returns true. Any other
     * type, null included, is left alone and returns false. mutate() is not called here, so
     * drawables loaded from the same resource can share the new colour.
     */
    public static boolean setDrawableColor(Drawable drawable, int color) {
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable)drawable).getPaint().setColor(color);
            return true;
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable)drawable).setColor(color);
            return true;
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable)drawable).setColor(color);
            return true;
        }
        return false;
    }

    /**
     * mutate() first gives this drawable its own state, so the stroke does not carry over to other
     * drawables from the same resource. size is the stroke width in pixels, and non-gradient
     * drawables are ignored.
     */
    public static void setGradientStroke(Drawable drawable, int color, int size) {
        if (drawable instanceof GradientDrawable) {
            drawable.mutate();
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setStroke(size, color);
        }
    }
}
