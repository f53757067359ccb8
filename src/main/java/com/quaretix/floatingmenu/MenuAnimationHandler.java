package com.quaretix.floatingmenu;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import java.util.List;

/**
 * Moves the sub-action items out of the centre of the main action view to their places on the
 * arc, and back in. The listener hears about each item when its animation ends; a closed item is
 * taken off the screen before that.
 */
public class MenuAnimationHandler {
    public enum ActionType {
        OPENING, CLOSING
    }

    private static final long DURATION = 500L;

    void animateMenuOpening(Point center, List<FloatingActionMenu.Item> items, OnMenuActionListener listener) {
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final FloatingActionMenu.Item item = items.get(i);
            item.view.animate().cancel();
            item.view.setX(center.x - item.width / 2f);
            item.view.setY(center.y - item.height / 2f);
            item.view.setScaleX(0f);
            item.view.setScaleY(0f);
            item.view.setAlpha(0f);
            item.view.animate().x(item.x).y(item.y).scaleX(1f).scaleY(1f).alpha(1f)
                    .setDuration(DURATION)
                    .setInterpolator(new OvershootInterpolator(0.9f))
                    .withEndAction(() -> notifyAction(listener, item.view, position, ActionType.OPENING));
        }
    }

    void animateMenuClosing(Point center, List<FloatingActionMenu.Item> items, OnMenuActionListener listener) {
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final FloatingActionMenu.Item item = items.get(i);
            item.view.animate().cancel();
            item.view.animate().x(center.x - item.width / 2f).y(center.y - item.height / 2f)
                    .scaleX(0f).scaleY(0f).alpha(0f)
                    .setDuration(DURATION)
                    .withEndAction(() -> {
                        if (item.view.getParent() != null) {
                            ((ViewGroup) item.view.getParent()).removeView(item.view);
                        }
                        notifyAction(listener, item.view, position, ActionType.CLOSING);
                    });
        }
    }

    static void notifyAction(OnMenuActionListener listener, View itemView, int position, ActionType action) {
        if (listener != null) {
            listener.onMenuAction(itemView, position, action);
        }
    }
}
