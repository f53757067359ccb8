/*
 * A ListView that rescales its WheelItemView rows on every scroll. It can add blank header and
 * footer spacers, and it records its own window Y when it does. Rows get that Y and the list
 * height, so calling one of the spacer methods first gives the location a real value; before that
 * it stays 0.
 */
package com.quaretix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class WheelListView extends ListView {

    private Context context;
    private View headerView;
    private View footView;

    private int location[];
    private int itemType = 0;

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initContext(context);
    }

    public void initContext(Context context) {
        location = new int[2];
        this.context = context;
    }

    public int getHeaderViewHeight() {
        if (headerView != null) {
            return headerView.getLayoutParams().height;
        }
        return -1;
    }

    public int getItemType() {
        return itemType;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        int listHeight = getHeight();

        // This is the visible count minus one, so the loop covers child indices 0 to that value,
        // which includes the header and footer spacers. Those are skipped by the type check.
        int lastPosition = getLastVisiblePosition() - getFirstVisiblePosition();

        for (int i=0; i<= lastPosition; i++) {
            View view = getChildAt(i);
            if (view instanceof WheelItemView) {
                ((WheelItemView)view).updateScale(location[1], listHeight);
            }
        }

    }

    /**
     * Each spacer is two-thirds of offsetHalf, using integer division: 300 gives 200. The
     * headerView field is not set, so getHeaderViewHeight still returns -1 after this call.
     */
    public void setHeaderViews(int offsetHalf) {
        View header = new View(context);
        int height = offsetHalf * 2/3;
        header.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, height));

        addHeaderView(header);

        View footer = new View(context);
        footer.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, height));

        addFooterView(footer);
        getLocationInWindow(location);
    }


    /**
     * The first call adds spacers of height offsetHalf and records the window location. Later
     * calls only resize the existing spacers, so they are never added twice.
     */
    public void setHeightHeaderAndFooterViews(int offsetHalf) {
        if (headerView == null) {
            headerView = new View(context);
            headerView.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, offsetHalf));

            addHeaderView(headerView);

            footView = new View(context);
            footView.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, offsetHalf));

            addFooterView(footView);
            getLocationInWindow(location);
        }
        else {
            headerView.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, offsetHalf));

            footView.setLayoutParams(new ListView.LayoutParams(LayoutParams.MATCH_PARENT, offsetHalf));
        }
    }

    public void setItemType(int type) {
        itemType = type;
    }
}
