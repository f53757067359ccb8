/*
 * A LinearLayoutManager whose programmatic scrolls animate until the target item sits centred in
 * the list, rather than at an edge. It keeps two CenterSmoothScroller instances: a fast one behind
 * scrollToPosition and a normal one behind smoothScrollToPosition. Both override only the offset
 * and the speed. Vertical scrolling can also be switched off from outside through
 * setIsEnableScroll.
 */
package com.quaretix.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.utils.ALog;

public class CenterLayoutManager extends LinearLayoutManager {
    private static final String TAG = "CenterLayoutManager";
    /**
     * While false, canScrollVertically reports false, which stops vertical scrolling.
     */
    private boolean mIsEnableScroll = true;
    private CenterSmoothScroller mCenterSmoothScroller;
    private CenterSmoothScroller mFastCenterSmoothScroller;

    public CenterLayoutManager(Context context) {
        super(context);
        mCenterSmoothScroller = new CenterSmoothScroller(context, false);
        mFastCenterSmoothScroller = new CenterSmoothScroller(context, true);
    }

    /**
     * This constructor leaves both scrollers null, so scrollToPosition jumps instantly and
     * smoothScrollToPosition creates its scroller on first use.
     */
    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setIsEnableScroll(boolean isEnable) {
        this.mIsEnableScroll = isEnable;
    }

    @Override
    public boolean canScrollVertically() {
        return mIsEnableScroll && super.canScrollVertically();
    }

    @Override
    public void scrollToPosition(int position) {
        // Without the fast scroller, falls back to the plain instant jump.
        if(mFastCenterSmoothScroller == null) {
            super.scrollToPosition(position);
            return;
        }

        mFastCenterSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mFastCenterSmoothScroller);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        ALog.infoObject(TAG, "smoothScrollToPosition::position: " + position);
        if(mCenterSmoothScroller == null) {
            mCenterSmoothScroller = new CenterSmoothScroller(recyclerView.getContext(), false);
        }
        mCenterSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mCenterSmoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        private final boolean mIsFast;
        private CenterSmoothScroller(Context context, boolean isFast) {
            super(context);
            this.mIsFast = isFast;

        }

        // Aligns the center of the child with the center of the parent
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: a box from 0 to 1000 and a child from 100 to 300 give 500 - 200 = 300,
            // which moves the child's centre onto the box centre; snapPreference is ignored.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Returns milliseconds per pixel. At 300 dpi the fast scroller takes 0.1 ms per pixel
            // and the normal one 0.25, so fast scrolls run 2.5 times quicker.
            return (mIsFast ? 30f : 75f) / displayMetrics.densityDpi;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }
    }
}
