package com.quaretix.floatingmenu;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu whose items fan out on an arc around its main action view. Angles are in degrees,
 * clockwise from the right (screen y grows downwards), so 70 to -70 opens a half circle on the
 * right. Tapping the main action view opens or closes the menu.
 */
public class FloatingActionMenu {
    private final Activity activity;
    private final View mainActionView;
    private final int startAngle;
    private final int endAngle;
    private final int radius;
    private final List<Item> subActionItems;
    private final OnMenuActionListener listener;
    private final MenuAnimationHandler animationHandler = new MenuAnimationHandler();
    private boolean open;

    private FloatingActionMenu(Builder builder) {
        this.activity = builder.activity;
        this.mainActionView = builder.mainActionView;
        this.startAngle = builder.startAngle;
        this.endAngle = builder.endAngle;
        this.radius = builder.radius;
        this.subActionItems = builder.subActionItems;
        this.listener = builder.listener;
        this.mainActionView.setOnClickListener(v -> {
            if (open) {
                close();
            } else {
                open(true);
            }
        });
    }

    public void open(boolean animated) {
        Point center = getActionViewCenter();
        calculateItemPositions(center);
        ViewGroup root = getContentView();
        for (int i = 0; i < subActionItems.size(); i++) {
            Item item = subActionItems.get(i);
            if (item.view.getParent() == null) {
                root.addView(item.view, new FrameLayout.LayoutParams(item.width, item.height, Gravity.TOP | Gravity.START));
            }
            if (!animated) {
                // Stops a closing animation that would take the item off, and undoes its shrink.
                item.view.animate().cancel();
                item.view.setScaleX(1f);
                item.view.setScaleY(1f);
                item.view.setAlpha(1f);
                item.view.setX(item.x);
                item.view.setY(item.y);
                MenuAnimationHandler.notifyAction(listener, item.view, i, MenuAnimationHandler.ActionType.OPENING);
            }
        }
        if (animated) {
            animationHandler.animateMenuOpening(center, subActionItems, listener);
        }
        open = true;
    }

    public void close() {
        if (!open) {
            return;
        }
        open = false;
        animationHandler.animateMenuClosing(getActionViewCenter(), subActionItems, listener);
    }

    public List<Item> getItems() {
        return subActionItems;
    }

    private ViewGroup getContentView() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * Centre of the main action view in the coordinates of the activity's content view.
     */
    private Point getActionViewCenter() {
        int[] viewLocation = new int[2];
        int[] rootLocation = new int[2];
        mainActionView.getLocationOnScreen(viewLocation);
        getContentView().getLocationOnScreen(rootLocation);
        return new Point(viewLocation[0] - rootLocation[0] + mainActionView.getMeasuredWidth() / 2,
                viewLocation[1] - rootLocation[1] + mainActionView.getMeasuredHeight() / 2);
    }

    /**
     * Spreads the items evenly from startAngle to endAngle (both ends used), or round a full
     * circle without putting two items on the same spot.
     */
    private void calculateItemPositions(Point center) {
        int count = subActionItems.size();
        int sweep = endAngle - startAngle;
        int divisor = (Math.abs(sweep) >= 360 || count <= 1) ? count : count - 1;
        for (int i = 0; i < count; i++) {
            Item item = subActionItems.get(i);
            double angle = Math.toRadians(startAngle + (divisor == 0 ? 0 : (double) sweep * i / divisor));
            item.x = (int) (center.x + radius * Math.cos(angle)) - item.width / 2;
            item.y = (int) (center.y + radius * Math.sin(angle)) - item.height / 2;
        }
    }

    /**
     * A sub-action view with its size and its top-left place (x, y) once the menu has opened.
     */
    public static class Item {
        public int x;
        public int y;
        public int width;
        public int height;
        public View view;

        Item(View view) {
            this.view = view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int widthSpec = params != null && params.width > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            this.width = view.getMeasuredWidth();
            this.height = view.getMeasuredHeight();
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<Item> subActionItems = new ArrayList<>();
        private View mainActionView;
        private int startAngle = 180;
        private int endAngle = 270;
        private int radius;
        private OnMenuActionListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addSubActionView(View subActionView) {
            subActionItems.add(new Item(subActionView));
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setStartAngle(int startAngle) {
            this.startAngle = startAngle;
            return this;
        }

        public Builder setEndAngle(int endAngle) {
            this.endAngle = endAngle;
            return this;
        }

        public Builder setOnMenuActionListener(OnMenuActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder attachTo(View mainActionView) {
            this.mainActionView = mainActionView;
            return this;
        }

        public FloatingActionMenu build() {
            return new FloatingActionMenu(this);
        }
    }
}
