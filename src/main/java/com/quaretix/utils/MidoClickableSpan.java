/*
 * Clickable text span whose only effect is styling: it draws the link text in a chosen color with
 * no underline, and its onClick does nothing.
 */
package com.quaretix.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

public class MidoClickableSpan extends ClickableSpan {
    private final Context mContext;
    /**
     * Holds either a color resource id or, when mFromColorInt is true, a ready ARGB color value;
     * getColor resolves it on every draw.
     */
    private final int mColorRes;
    private final boolean mFromColorInt;

    public MidoClickableSpan(Context context, int colorRes) {
        this(context, colorRes, false);
    }

    public MidoClickableSpan(Context context, int colorRes, boolean fromColorInt) {
        this.mContext = context;
        this.mColorRes = colorRes;
        this.mFromColorInt = fromColorInt;
    }

    private int getColor(){
        if(mFromColorInt) {
            return mColorRes;
        }

        return ContextCompat.getColor(mContext, mColorRes);
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(getColor());
    }
}
