/*
 * Resizes an activity's content child so it fits above the soft keyboard. A global layout listener
 * on the first child of android.R.id.content compares the visible display height with the last
 * value it saw. When the height changes, the listener sets the child's layout height and requests
 * a new layout. The activity must already have its content view set before assistActivity or
 * assistActivityWithSpace is called.
 */
package com.quaretix.provider;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity, 0);
    }

    public static void assistActivityWithSpace(Activity activity, int heightSpace) {
        // heightSpace is added to the child's height only while the keyboard is judged to be open.
        new AndroidBug5497Workaround(activity, heightSpace);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always differs from it and always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private int heightSpace;

    private AndroidBug5497Workaround(Activity activity, int heightSpace) {
        this.heightSpace = heightSpace;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The content view must already be set, because the first child of the content FrameLayout
        // is the view that gets resized.
        mChildOfContent = content.getChildAt(0);
        // The listener holds a reference to this object, which keeps the object alive after the
        // constructor returns.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustLayoutForKeyboard());
        // The cast needs the child's parent to be a FrameLayout, which the content container is.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // This is the height of the window area left visible, which shrinks when the keyboard
        // covers part of the screen.
        return r.bottom - r.top;
    }

    private void adjustLayoutForKeyboard() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            //Save the current height of the root view
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            //Calculate keyboard height
            int keyboardHeight = rootViewHeight - usableHeightNow;
            // A covered area larger than a quarter of the root height counts as an open keyboard.
            // Example: root 2000 and usable 1200 give 800, which is more than 500, so the height
            // becomes 1200 + heightSpace.
            if (keyboardHeight > (rootViewHeight / 4)) {
                frameLayoutParams.height = rootViewHeight - keyboardHeight + heightSpace;
            } else {
                // A smaller difference, such as a status or navigation bar, just sizes the child
                // to the visible height.
                frameLayoutParams.height = usableHeightNow;
            }

            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

}
