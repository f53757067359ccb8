package com.quaretix.views.tutorial;

import android.content.Context;

/**
 * Tracks whether a tutorial is showing. hide clears the flag and returns the held tutorial view,
 * which may be null.
 */
public class TutorialViewController {
    private boolean isShowing = false;
    private TutorialViewBase tutorialViewBase;
    private Context context;

    public TutorialViewController(Context context) {
        this.context = context;
    }

    public TutorialViewBase hide() {
        isShowing = false;
        return tutorialViewBase;
    }

    public boolean isShowing() {
        return isShowing;
    }
}
