package com.quaretix.floatingmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import menu.SubMenuClickListener;

/**
 * Content of one floating menu item: a 48 dp icon and, while the menu is open, a title on its
 * right. A tap on the icon is reported with the icon itself, a tap anywhere else with this view;
 * a kick-out item that is not allowed reports icon taps as taps on this view.
 */
public class ItemSubMenu extends LinearLayout {
    private final ImageView mImageIcon;
    private final TextView mTextTitle;
    private SubMenuClickListener mSubMenuClickListener;
    private int mMenuItemIndex;
    private boolean mCanKickOut = true;

    public ItemSubMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        mImageIcon = new ImageView(context);
        addView(mImageIcon, new LayoutParams(iconSize, iconSize));
        mTextTitle = new TextView(context);
        mTextTitle.setTextColor(Color.WHITE);
        mTextTitle.setVisibility(View.GONE);
        addView(mTextTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mImageIcon.setOnClickListener(v -> onItemClick(mCanKickOut ? mImageIcon : this));
        setOnClickListener(v -> onItemClick(this));
    }

    private void onItemClick(View view) {
        if (mSubMenuClickListener != null) {
            mSubMenuClickListener.onSubMenuClick(view, mMenuItemIndex);
        }
    }

    public void setSubMenuClickListener(SubMenuClickListener listener) {
        mSubMenuClickListener = listener;
    }

    public void setMenuItemIndex(int index) {
        mMenuItemIndex = index;
    }

    public void setImageIcon(int resId) {
        mImageIcon.setImageResource(resId);
    }

    public void setTextTitle(String title) {
        mTextTitle.setText(title);
    }

    public void setTextTitleVisibility(int visibility) {
        mTextTitle.setVisibility(visibility);
    }

    public void setCanKickOut(boolean canKickOut) {
        mCanKickOut = canKickOut;
        mImageIcon.setAlpha(canKickOut ? 1f : 0.5f);
    }
}
