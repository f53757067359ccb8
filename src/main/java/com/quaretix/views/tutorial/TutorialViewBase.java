package com.quaretix.views.tutorial;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout base for tutorial views holding a showing flag; its constructor is protected.
 */
public class TutorialViewBase extends RelativeLayout {
    private boolean isShowing;

    protected TutorialViewBase(Context context) {
        super(context);
    }

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }
}
