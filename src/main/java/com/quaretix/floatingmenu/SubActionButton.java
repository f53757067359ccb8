package com.quaretix.floatingmenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One item of a FloatingActionMenu: a background holding one content view.
 */
public class SubActionButton extends FrameLayout {
    public SubActionButton(Context context, FrameLayout.LayoutParams layoutParams, Drawable backgroundDrawable,
                           View contentView, FrameLayout.LayoutParams contentParams) {
        super(context);
        setLayoutParams(layoutParams);
        setBackground(backgroundDrawable);
        if (contentView != null) {
            addView(contentView, contentParams);
        }
        setClickable(true);
    }

    /**
     * Can be reused: every build makes a new button around the content view set last.
     */
    public static class Builder {
        private final Context context;
        private FrameLayout.LayoutParams layoutParams;
        private FrameLayout.LayoutParams contentParams;
        private Drawable backgroundDrawable;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setContentParams(FrameLayout.LayoutParams contentParams) {
            this.contentParams = contentParams;
            return this;
        }

        public Builder setButtonParams(FrameLayout.LayoutParams layoutParams) {
            this.layoutParams = layoutParams;
            return this;
        }

        public SubActionButton build() {
            return new SubActionButton(context, layoutParams, backgroundDrawable, contentView, contentParams);
        }
    }
}
