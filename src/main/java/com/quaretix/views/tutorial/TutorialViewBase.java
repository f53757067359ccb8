package com.quaretix.views.tutorial;

import android.widget.RelativeLayout;

/**
 * RelativeLayout base for tutorial screens that records whether it is shown.
 */
public class TutorialViewBase extends RelativeLayout {
    private boolean isShowing;

    protected TutorialViewBase() {
        super(null);
    }

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }
}
