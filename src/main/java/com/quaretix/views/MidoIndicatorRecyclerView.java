/*
 * RecyclerView counterpart of the indicator list: it fades a dot indicator in on drag and out one
 * second after scrolling goes idle, selecting the dot at the middle of the visible range. The
 * binding supplies the recycler and the indicator. setupViews builds two alpha animators whose
 * listeners maintain the in-progress flags, and the scroll listener and the delayed fade-out
 * runnable both read those flags. Dot selection needs a LinearLayoutManager, set through
 * setLayoutManager or directly on the recycler.
 */
package com.quaretix.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.databinding.MidoIndicatorRecyclerViewBinding;

import app.callback.RecyclerScrollListener;

public class MidoIndicatorRecyclerView extends BaseBindingView<MidoIndicatorRecyclerViewBinding>
{
    private static final String TAG = MidoIndicatorRecyclerView.class.getSimpleName();

    private int itemType = 0;
    private ObjectAnimator animationIn;
    private ObjectAnimator animationOut;
    private boolean fadeInInProgress = false;
    private boolean fadeOutInProgress = false;
    private RecyclerScrollListener onListViewScroll;
    /**
     * Holds the last recycler scroll state; both the delayed runnable and getScrollState read it.
     */
    private int scrollState;
    private Runnable runnable;

    public MidoIndicatorRecyclerView(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public MidoIndicatorRecyclerView(Context context, AttributeSet attributeSet, int i)
    {
        super(context, attributeSet, i);
        setupViews();
    }

    private void setupViews() {
        mBinding.dotIndicatorView.setAlpha(0f);

        runnable = new Runnable() {
            @Override
            public void run() {
                // A drag that starts during the one-second delay changes the state, so the
                // fade-out is skipped.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if(fadeOutInProgress) return;
                    animationOut.start();
                }
            }
        };

        // Fades in from alpha 0 over 200 ms; starting it always resets the alpha to 0 first.
        animationIn = ObjectAnimator.ofFloat(mBinding.dotIndicatorView, "alpha", 0f, 1f);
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

        // Fades out from alpha 1 over 500 ms; starting it always resets the alpha to 1 first.
        animationOut = ObjectAnimator.ofFloat(mBinding.dotIndicatorView, "alpha", 1f, 0f);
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

        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                MidoIndicatorRecyclerView.this.scrollState = newState;

                // The AbsListView constants have the same values as RecyclerView's: TOUCH_SCROLL
                // equals SCROLL_STATE_DRAGGING (1) and IDLE equals SCROLL_STATE_IDLE (0). A
                // settling state (2) matches neither branch.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
                {
                    // A new drag cancels a running fade-out. The fade-in is skipped if the
                    // indicator is already opaque or already fading in.
                    if(fadeOutInProgress) animationOut.cancel();
                    if(mBinding.dotIndicatorView.getAlpha() >= 1f || fadeInInProgress) return;
                    animationIn.start();
                }
                else if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                {
                    if(fadeOutInProgress) animationOut.cancel();
                    // Each idle state restarts the one-second countdown, leaving only one pending
                    // fade-out.
                    removeCallbacks(runnable);
                    postDelayed(runnable, 1000);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if(layoutManager == null) return;
                // Any layout manager other than a LinearLayoutManager throws ClassCastException
                // here.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition(); //position of last visible item, used to know when the last item is shown
                int visibleItemCount = lastItemPosition - firstVisiblePosition; //distance between first and last visible item
                int totalItem = layoutManager.getItemCount(); //number of items in the adapter

                if(onListViewScroll != null)
                {
                    onListViewScroll.onRecyclerScrolled(recyclerView, dx, dy);
                }

                // Example: first 3 and last 8 give a distance of 5, an offset of 2 and position 5.
                // If item 8 is the last of 9 items, the position becomes 6.
                int offset = (visibleItemCount / 2);//offset from the first visible item to the center item
                int position = firstVisiblePosition + offset;

                int countItemVisible = 0;
                // With an empty adapter both visible positions are -1, which equals totalItem - 1,
                // so position becomes 0 and dot 0 is selected.
                if(lastItemPosition == (totalItem-1)) //check if the last item is visible when scrolled to the end
                {
                    countItemVisible = 1; //if so, move the selection one item further
                }

                position += countItemVisible;

                // When no item is visible, both positions are -1 and the result is -1, so the
                // indicator is left unchanged.
                if(position >= 0)
                {
                    mBinding.dotIndicatorView.setSelected(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mido_indicator_recycler_view;
    }

    public RecyclerView getRecyclerView()
    {
        return mBinding.recyclerView;
    }

    public int getScrollState()
    {
        return scrollState;
    }

    public void setDotIndicatorCount(int count)
    {
        // The indicator is reset before the new count is applied on each call.
        mBinding.dotIndicatorView.reset();
        mBinding.dotIndicatorView.setIndicatorsNumberVertical(count);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager)
    {
        // For dot selection to work, the manager passed in must be a LinearLayoutManager.
        mBinding.recyclerView.setLayoutManager(layoutManager);
    }

    public void setOnScroll(RecyclerScrollListener onListViewScroll)
    {
        // Only one listener is kept; a later call replaces it, and null stops forwarding.
        this.onListViewScroll = onListViewScroll;
    }
}
