/*
 * Loads the app's custom fonts from the assets folder on first request and keeps each one in its
 * own static field, so later requests reuse the same Typeface. Each getter touches only its own
 * field and reads the Context only on the call that actually loads the font. preloadTypefaces
 * calls every getter once, in sequence, to fill all the caches up front. Any exception there is
 * printed, reported through LogglyUtils and swallowed.
 */
package com.quaretix.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {
    /**
     * Each field stays null until its getter first loads the font, then holds that Typeface for as
     * long as the class stays loaded.
     */
    private static Typeface mTypefaceConsolab;
    private static Typeface mTypefaceConsolas;
    private static Typeface mTypefaceHelveticaBold;
    private static Typeface mTypefaceHelveticaBoldItalic;
    private static Typeface mTypefaceHelveticaItalic;
    private static Typeface mTypefaceHelveticaLight;
    private static Typeface mTypefaceHelveticaMedium;
    private static Typeface mTypefaceHelveticaRegular;
    private static Typeface mTypefaceJostBold;
    private static Typeface mTypefaceJostBoldItalic;
    private static Typeface mTypefaceJostItalic;
    private static Typeface mTypefaceJostLight;
    private static Typeface mTypefaceJostMedium;
    private static Typeface mTypefaceJostRegular;

    /**
     * The font is built from the given context's assets only while the cached field is null. Every
     * later call returns the cached instance without using the context, so any Context whose
     * assets contain the font will do.
     */
    public static Typeface getTypefaceConsolab(Context context) {
        // Asset paths must match exactly, so the lowercase consolab.ttf and capitalised
        // Consolas.ttf names must match the real files under assets/fonts.
        if(mTypefaceConsolab == null) mTypefaceConsolab = Typeface.createFromAsset(context.getAssets(), "fonts/consolab.ttf");
        return mTypefaceConsolab;
    }

    public static Typeface getTypefaceConsolas(Context context) {
        if(mTypefaceConsolas == null) mTypefaceConsolas = Typeface.createFromAsset(context.getAssets(), "fonts/Consolas.ttf");
        return mTypefaceConsolas;
    }

    public static Typeface getTypefaceHelveticaBold(Context context) {
        if (mTypefaceHelveticaBold == null)
            mTypefaceHelveticaBold = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueBold.ttf");
        return mTypefaceHelveticaBold;
    }

    public static Typeface getTypefaceHelveticaBoldItalic(Context context) {
        if (mTypefaceHelveticaBoldItalic == null)
            mTypefaceHelveticaBoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueBoldItalic.ttf");
        return mTypefaceHelveticaBoldItalic;
    }

    public static Typeface getTypefaceHelveticaItalic(Context context) {
        if (mTypefaceHelveticaItalic == null)
            mTypefaceHelveticaItalic = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueItalic.ttf");
        return mTypefaceHelveticaItalic;
    }

    public static Typeface getTypefaceHelveticaLight(Context context) {
        if (mTypefaceHelveticaLight == null)
            mTypefaceHelveticaLight = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLight.ttf");
        return mTypefaceHelveticaLight;
    }

    public static Typeface getTypefaceHelveticaMedium(Context context) {
        if (mTypefaceHelveticaMedium == null)
            mTypefaceHelveticaMedium = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueMedium.ttf");
        return mTypefaceHelveticaMedium;
    }

    public static Typeface getTypefaceHelveticaRegular(Context context) {
        if (mTypefaceHelveticaRegular == null)
            mTypefaceHelveticaRegular = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueRegular.ttf");
        return mTypefaceHelveticaRegular;
    }

    public static Typeface getTypefaceJostBold(Context context) {
        if (mTypefaceJostBold == null)
            mTypefaceJostBold = Typeface.createFromAsset(context.getAssets(), "fonts/JostBold.ttf");
        return mTypefaceJostBold;
    }

    public static Typeface getTypefaceJostBoldItalic(Context context) {
        if (mTypefaceJostBoldItalic == null)
            mTypefaceJostBoldItalic = Typeface.createFromAsset(context.getAssets(), "fonts/JostBoldItalic.ttf");
        return mTypefaceJostBoldItalic;
    }

    public static Typeface getTypefaceJostItalic(Context context) {
        if (mTypefaceJostItalic == null)
            mTypefaceJostItalic = Typeface.createFromAsset(context.getAssets(), "fonts/JostItalic.ttf");
        return mTypefaceJostItalic;
    }

    public static Typeface getTypefaceJostLight(Context context) {
        if (mTypefaceJostLight == null)
            mTypefaceJostLight = Typeface.createFromAsset(context.getAssets(), "fonts/JostLight.ttf");
        return mTypefaceJostLight;
    }

    public static Typeface getTypefaceJostMedium(Context context) {
        if (mTypefaceJostMedium == null)
            mTypefaceJostMedium = Typeface.createFromAsset(context.getAssets(), "fonts/JostMedium.ttf");
        return mTypefaceJostMedium;
    }

    public static Typeface getTypefaceJostRegular(Context context) {
        if (mTypefaceJostRegular == null)
            mTypefaceJostRegular = Typeface.createFromAsset(context.getAssets(), "fonts/JostRegular.ttf");
        return mTypefaceJostRegular;
    }

    /**
     * Fills every cache by calling each getter once. The order differs slightly from the field
     * order but has no effect, because each getter reads and writes only its own field.
     */
    public static void preloadTypefaces(Context context) {
        // One try block covers all fourteen calls, so a failing asset skips every getter after it.
        // The skipped fields stay null, and their getters try to load again on their next direct
        // call.
        try {
            getTypefaceConsolab(context);
            getTypefaceConsolas(context);
            getTypefaceHelveticaBold(context);
            getTypefaceHelveticaBoldItalic(context);
            getTypefaceHelveticaMedium(context);
            getTypefaceHelveticaItalic(context);
            getTypefaceHelveticaLight(context);
            getTypefaceHelveticaRegular(context);
            getTypefaceJostBold(context);
            getTypefaceJostBoldItalic(context);
            getTypefaceJostMedium(context);
            getTypefaceJostItalic(context);
            getTypefaceJostLight(context);
            getTypefaceJostRegular(context);
        } catch (Exception ex) {
            // The failure is printed and sent to LogglyUtils with the tag "FontUtils". The method
            // then returns normally, so callers never see the exception.
            ex.printStackTrace();
            LogglyUtils.logException(ex, "FontUtils");
        }
    }
}
