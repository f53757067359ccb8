/*
 * Measures the soft keyboard's height by placing an invisible popup over the activity's content
 * view. The popup's window resizes with the input method, so its visible frame shrinks when a
 * keyboard opens. Each global layout of the popup posts a measurement that subtracts the frame's
 * bottom from the display height. The result is reported with the current orientation to the
 * registered DimensionListener. Callers construct it, set the observer, then call showPopup once
 * the content view is attached; close detaches the listener and dismisses the window.
 */
package com.quaretix.provider;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quaretix.R;

import app.callback.DimensionListener;

/**
 * The keyboard height provider, this class uses a PopupWindow
 * to calculate the window height when the floating keyboard is opened and closed
 */
public class KeyboardHeightProvider extends PopupWindow {
    private Activity activity;
    private View popupView;
    private DimensionListener observer;
    private View parentView;
    // The keyboard height in portrait mode
    private int keyboardPortraitHeight;
    // The keyboard height in landscape mode
    private int keyboardLandscapeHeight;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = layoutInflater.inflate(R.layout.popup_window, null, false);
        setContentView(popupView);
        // Adjust-resize makes this popup's window shrink when the keyboard appears, which the
        // visible-frame measurement relies on.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);
        // A zero width keeps the popup from covering the content, while its full height still
        // tracks the keyboard.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(popupView != null) {
                    // Posting defers the measurement until the current layout pass has finished,
                    // so the visible frame is up to date when it is read.
                    popupView.post(new Runnable() {
                        @Override
                        public void run() {
                            updateKeyboardHeight();
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the current orientation of the app
     *
     * @return - 1 for portrait mode and 2 for landscape mode
     */
    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void updateKeyboardHeight() {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int orientation = getOrientation();
        // Example: a display height of 2000 and a frame bottom of 1200 give 800. With a frame top
        // of 60 the height becomes 860, which passes the half-screen check against 1000.
        int keyboardHeight = size.y - rect.bottom;
        if (rect.top > 0 && keyboardHeight > 0) {
            keyboardHeight += rect.top;
        }
        // heights above half of the screen are ignored
        if (keyboardHeight > size.y / 2) {
            return;
        }
        // A closed keyboard is reported as 0 without overwriting the last stored height for either
        // orientation.
        if (keyboardHeight == 0) {
            notifyObserver(keyboardHeight, orientation);
        }
        else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.keyboardPortraitHeight = keyboardHeight;
            notifyObserver(this.keyboardPortraitHeight, orientation);
        }
        else {
            this.keyboardLandscapeHeight = keyboardHeight;
            notifyObserver(this.keyboardLandscapeHeight, orientation);
        }
    }

    private void notifyObserver(int height, int orientation) {
        if(observer != null) {
            observer.onDimensions(height, orientation);
        }
    }

    /**
     * Clearing the observer first means a measurement already posted before dismissal reports to
     * nobody.
     */
    public void close() {
        this.observer = null;
        this.dismiss();
    }

    public void setObserver(DimensionListener observer) {
        this.observer = observer;
    }

    public void showPopup() {
        // showAtLocation needs the parent to be attached to a window, and the isShowing check
        // stops a second show.
        if (!this.isShowing() && parentView.getWindowToken() != null) {
            this.setBackgroundDrawable(new ColorDrawable(0));
            this.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

}
