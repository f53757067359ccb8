package com.quaretix.floatingmenu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The main action view of a FloatingActionMenu: it holds one content view and puts itself on top
 * of the activity's content, where the caller places it with setX/setY.
 */
public class FloatingActionButton extends FrameLayout {
    public FloatingActionButton(Activity activity, FrameLayout.LayoutParams layoutParams, View contentView) {
        super(activity);
        if (contentView != null) {
            addView(contentView);
        }
        setClickable(true);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, layoutParams);
    }

    /**
     * Takes the button off the screen; it is not shown again.
     */
    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private View contentView;
        private FrameLayout.LayoutParams layoutParams;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        public FloatingActionButton build() {
            return new FloatingActionButton(activity, layoutParams, contentView);
        }
    }
}
