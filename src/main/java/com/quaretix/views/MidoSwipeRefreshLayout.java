/*
 * SwipeRefreshLayout that, on request, waits for the next layout pass and then sets its refresh
 * trigger distance from the parent's height.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MidoSwipeRefreshLayout extends SwipeRefreshLayout
{
    public MidoSwipeRefreshLayout(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    public void updateRefreshTriggerDistance() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The distance is the smaller of 80% of the parent's height and 140 dp. Example: a
                // 600 px parent at density 2 gives min(480, 280) = 280 px. The parent must be a
                // View.
                float maxDistance = Math.min(((View) getParent()).getHeight() * 0.8f, 140 * metrics.density);
                setDistanceToTriggerSync((int) maxDistance);

                // The listener removes itself, so each call computes the distance only once;
                // calling again adds another one-shot listener.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
