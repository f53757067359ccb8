package com.quaretix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * One RenderScript blur kept between calls. Its allocations fit the last bitmap size and are
 * made again only when the size changes.
 */
public class RenderscriptHelper {
    private static RenderScript renderScript;
    private static ScriptIntrinsicBlur blurScript;
    private static Allocation input;
    private static Allocation output;
    private static int width = -1;
    private static int height = -1;

    /** Prepares the script for bitmaps of this size; true when it had to be (re)initialised. */
    public static synchronized boolean reInitIfNeeded(Context context, Bitmap bitmap) {
        if (renderScript != null && bitmap.getWidth() == width && bitmap.getHeight() == height) return false;
        if (renderScript == null) {
            renderScript = RenderScript.create(context.getApplicationContext());
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }
        input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        output = Allocation.createTyped(renderScript, input.getType());
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        return true;
    }

    /** Blurs inputBitmap with the radius (1..25) into outputBitmap, both of the prepared size. */
    public static synchronized void blur(Bitmap outputBitmap, Bitmap inputBitmap, float radius) {
        input.copyFrom(inputBitmap);
        blurScript.setRadius(radius);
        blurScript.setInput(input);
        blurScript.forEach(output);
        output.copyTo(outputBitmap);
    }
}
