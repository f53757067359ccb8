/*
 * Vertical list with a dot indicator that fades in when the user drags the list and fades out one
 * second after scrolling goes idle. While scrolling, it selects the dot for the item nearest the
 * list's centre. setupViews inflates the layout, builds the two alpha animators and installs the
 * list's scroll listener. The animators' listeners keep fadeInInProgress and fadeOutInProgress
 * current, and the scroll callbacks and the delayed runnable read these flags to avoid restarting
 * a running fade. Every scroll event is also forwarded to the optional ListScrollListener set
 * through setOnScroll.
 */
package com.quaretix.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaretix.R;
import com.quaretix.utils.Utils;

import app.callback.ListScrollListener;

public class MidoIndicatorListView extends LinearLayout {
    private ObjectAnimator animationIn;
    private ObjectAnimator animationOut;
    private DotIndicatorView dotIndicatorView;
    /**
     * This flag and the next are set in onAnimationStart and cleared on end or cancel, so each
     * mirrors whether its animator is running.
     */
    private boolean fadeInInProgress = false;
    private boolean fadeOutInProgress = false;
    ListScrollListener onListViewScroll;
    /**
     * Holds the last state passed to onScrollStateChanged; the delayed runnable reads it to fade
     * out only if the list is still idle.
     */
    private int scrollState;
    /**
     * A single instance is kept so that removeCallbacks can drop a pending fade-out before another
     * is posted.
     */
    private Runnable runnable;
    private WheelListView listView;

    public MidoIndicatorListView(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public MidoIndicatorListView(Context context, AttributeSet attributeSet, int i)
    {
        super(context, attributeSet, i);

        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.mido_indicator_list_view, this);
        dotIndicatorView = findViewById(R.id.dotIndicatorView);
        listView = findViewById(R.id.listView);

        // The indicator starts transparent; only animationIn reveals it, on a touch scroll.
        dotIndicatorView.setAlpha(0f);

        runnable = new Runnable() {
            @Override
            public void run() {
                // If a new drag began during the delay, the state is no longer idle and the
                // indicator stays visible.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if(fadeOutInProgress) return;
                    animationOut.start();
                }
            }
        };

        // The fade-in always starts from alpha 0, so after a fade-out is cancelled partway, the
        // indicator restarts from transparent.
        animationIn = ObjectAnimator.ofFloat(dotIndicatorView, "alpha", 0f, 1f);
        animationIn.setDuration(200);
        animationIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                fadeInInProgress = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeInInProgress = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                fadeInInProgress = true;
            }
        });

        // The fade-out always starts from alpha 1, so it first jumps to full opacity if the
        // indicator is only partly visible.
        animationOut = ObjectAnimator.ofFloat(dotIndicatorView, "alpha", 1f, 0f);
        animationOut.setDuration(500);
        animationOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                fadeOutInProgress = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOutInProgress = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                fadeOutInProgress = true;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * FIND PREVIOUS ITEM VIEW
             */
            private View findPreviousItemView(int centerPosition, int itemType)
            {
                // Child indexes count from the first visible child, not from adapter positions.
                // getChildAt returns null when the index is -1 or past the child count.
                View previousView = listView.getChildAt(centerPosition - 1);
                if(previousView != null)
                {
                    int targetViewId = getTargetViewId(itemType);
                    if(targetViewId > 0)
                    {
                        // findViewById may return null here when the row lacks that subview, and
                        // then no dot is selected.
                        previousView = previousView.findViewById(targetViewId);
                    }
                }

                return previousView;
            }

            /**
             * FIND CURRENT ITEM VIEW
             */
            private View findCurrentItemView(int centerPosition, int itemType)
            {
                View currentView = listView.getChildAt(centerPosition);
                if(currentView != null)
                {
                    int targetViewId = getTargetViewId(itemType);
                    if(targetViewId > 0)
                    {
                        currentView = currentView.findViewById(targetViewId);
                    }
                }

                return currentView;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                if(onListViewScroll != null)
                {
                    onListViewScroll.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }

                // Example: 5 visible items give ceil(2.5) = 3, so children 2 and 3 are compared; 4
                // visible items give 2, comparing children 1 and 2.
                int centerPosition = (int) Math.ceil(((double)visibleItemCount)/2);
                int position = -1;

                int itemType = listView.getItemType();
                View previousView = findPreviousItemView(centerPosition, itemType);
                View currentView = findCurrentItemView(centerPosition, itemType);

                if(previousView != null && currentView != null)
                {
                    // If the child before the centre is not a WheelItemView, dot 0 is selected. If
                    // only the centre child is not one, dot totalItemCount - 3 is selected, for
                    // example 7 for 10 items.
                    if(!(previousView instanceof WheelItemView))
                    {
                        position = 0;
                    }
                    else if(!(currentView instanceof WheelItemView))
                    {
                        position = totalItemCount - 3;
                    }
                    else {
                        float lastScale = ((WheelItemView) previousView).getScale();
                        float currentScale = ((WheelItemView) currentView).getScale();

                        // The child with the larger scale wins. Example: firstVisibleItem 4,
                        // centerPosition 3, previous scale 0.9 and current scale 0.7 give pos 2,
                        // so position is 4 + 2 - 1 = 5.
                        int pos = lastScale > currentScale ? (centerPosition-1) : centerPosition;
                        position = firstVisibleItem + pos - 1;
                        // Positions at or past the item count become -1, so the indicator is left
                        // unchanged.
                        if(totalItemCount <= position)
                        {
                            position = -1;
                        }
                    }
                }

                if(position >= 0) {
                    dotIndicatorView.setSelected(position);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // The state is stored first, so an already posted fade-out runnable sees the
                // newest state when it runs.
                MidoIndicatorListView.this.scrollState = scrollState;
                if(onListViewScroll != null)
                {
                    onListViewScroll.onScrollStateChanged(view, scrollState);
                }

                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                {
                    // Dragging cancels a running fade-out. The fade-in then starts unless the
                    // indicator is already fully opaque or is already fading in.
                    if(fadeOutInProgress) animationOut.cancel();
                    if(dotIndicatorView.getAlpha() >= 1f || fadeInInProgress) return;
                    animationIn.start();
                }
                else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                {
                    // A fling state matches neither branch, so the indicator stays up until idle.
                    // Each idle state restarts the one-second countdown, and removeCallbacks keeps
                    // only one fade-out pending.
                    if(fadeOutInProgress) animationOut.cancel();
                    removeCallbacks(runnable);
                    postDelayed(runnable, 1000);
                }
            }

            private int getTargetViewId(int itemType)
            {
                int targetViewId;
                // Only item type 0 maps to a subview id; any other type gives 0, which the finders
                // treat as using the whole row.
                if(itemType == 0)
                {
                    targetViewId = R.id.layoutItemGame;
                }
                else targetViewId = 0;

                return targetViewId;
            }
        });
    }

    public DotIndicatorView getDotIndicatorView()
    {
        return dotIndicatorView;
    }

    public WheelListView getListView()
    {
        return listView;
    }

    public void setDotIndicatorCount(int count)
    {
        // Colours are set and the indicator is reset on every call, before the new vertical count
        // is applied.
        dotIndicatorView.setColors(R.color.white, R.color.grey_transparent);
        dotIndicatorView.reset();
        dotIndicatorView.setIndicatorsNumberVertical(count);
    }

    public void setMarginStartListView(float marginDp)
    {
        // The cast requires the list to sit inside a RelativeLayout, otherwise it throws
        // ClassCastException. The params are changed in place with no requestLayout call here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        params.setMarginStart(Utils.dpToPx(getResources(), marginDp));
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops forwarding.
     */
    public void setOnScroll(ListScrollListener onListViewScroll)
    {
        this.onListViewScroll = onListViewScroll;
    }
}
