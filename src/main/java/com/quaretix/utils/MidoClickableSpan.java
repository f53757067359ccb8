package com.quaretix.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Colors linked text and turns off the underline ClickableSpan would otherwise draw; onClick does
 * nothing here.
 */
public class MidoClickableSpan extends ClickableSpan {
    private final Context mContext;
    private final int mColorRes;
    private final boolean mFromColorInt;

    /**
     * Treats mColorRes as a color resource id.
     */
    public MidoClickableSpan(Context mContext, int mColorRes) {
        this(mContext, mColorRes, false);
    }

    public MidoClickableSpan(Context mContext, int mColorRes, boolean mFromColorInt) {
        this.mContext = mContext;
        this.mColorRes = mColorRes;
        this.mFromColorInt = mFromColorInt;
    }

    private int getColor(){
        int clrLink;

        // When mFromColorInt is set, mColorRes already holds the color, so mContext is not used.
        if(mFromColorInt) {
            clrLink = mColorRes;
            return clrLink;
        }

        clrLink = ContextCompat.getColor(mContext, mColorRes);
        return clrLink;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        int clrLink;
        clrLink = getColor();
        ds.setColor(clrLink);
    }
}
