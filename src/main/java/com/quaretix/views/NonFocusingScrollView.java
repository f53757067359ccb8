/*
 * A ScrollView that never scrolls itself to show a focused or requested child and offers no
 * focusable views, so focus changes inside it leave the scroll position alone.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class NonFocusingScrollView extends ScrollView {

    public NonFocusingScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NonFocusingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 means a request to bring a child rectangle on screen never moves the scroll.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    @Override
    public ArrayList<View> getFocusables(int direction) {
        // An empty list gives focus search no target inside this view.
        return new ArrayList<>();
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Reports focus as handled without passing it to any child.
        return true;
    }
}
