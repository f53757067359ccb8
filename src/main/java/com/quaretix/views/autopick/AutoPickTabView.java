/*
 * Three-tab selector (auto pick, recent, favorite) in which each tab is a layout, an icon and a
 * label whose selected states change together. A tap on a tab layout, or a call to selectTab,
 * reaches one of the select methods. That method clears whichever tab is selected, marks the new
 * tab, tints its icon white and reports the tab number 1, 2 or 3 to the registered
 * AutoPickTabListener. Unselected icons get a #2267bc multiply tint from resetTabs or
 * refreshIcons. The listener is optional and is called only when the selection actually changes.
 */
package com.quaretix.views.autopick;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaretix.R;
import com.quaretix.databinding.ViewTabAutoPickBinding;
import com.quaretix.interfaces.AutoPickTabListener;
import com.quaretix.views.BaseBindingView;

public class AutoPickTabView extends BaseBindingView<ViewTabAutoPickBinding> implements View.OnClickListener
{
  /**
   * Receives the tab number on each selection change; it may be null, and the views still update.
   */
  private AutoPickTabListener mAutoPickTabListener;

  public AutoPickTabView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Touches only a tab that is currently selected: its layout, icon and label lose the selected
   * state, and its icon gets a fresh drawable with the #2267bc tint. An unselected tab keeps the
   * icon it already has.
   */
  private void resetTabs() {
    if (mBinding.layTabAutoPick.isSelected()) {
      mBinding.layTabAutoPick.setSelected(false);
      mBinding.imgTabAutoPick.setSelected(false);
      mBinding.tvTabAutoPick.setSelected(false);

      // A new drawable is fetched instead of retinting the current one; if the lookup returns
      // null, null is still set and the icon is cleared.
      Drawable draw1 = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_autopick_active);
      if (draw1 != null) draw1.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#2267bc"), PorterDuff.Mode.MULTIPLY));
      mBinding.imgTabAutoPick.setImageDrawable(draw1);
    }

    if (mBinding.layTabRecent.isSelected()) {
      mBinding.layTabRecent.setSelected(false);
      mBinding.imgTabRecent.setSelected(false);
      mBinding.tvTabRecent.setSelected(false);

      Drawable draw1 = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_recent_active);
      if (draw1 != null) draw1.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#2267bc"), PorterDuff.Mode.MULTIPLY));
      mBinding.imgTabRecent.setImageDrawable(draw1);
    }

    if (mBinding.layTabFavorite.isSelected()) {
      mBinding.layTabFavorite.setSelected(false);
      mBinding.imgTabFavorite.setSelected(false);
      mBinding.tvTabFavorite.setSelected(false);

      Drawable draw1 = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_favorite_active);
      if (draw1 != null) draw1.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#2267bc"), PorterDuff.Mode.MULTIPLY));
      mBinding.imgTabFavorite.setImageDrawable(draw1);
    }
  }

  private void selectAutoPick() {
    // Reselecting the tab that is already selected does nothing, so the listener is not told twice
    // about the same tab.
    if (mBinding.layTabAutoPick.isSelected() == false) {
      // Clearing first keeps at most one tab selected.
      resetTabs();

      mBinding.layTabAutoPick.setSelected(true);
      mBinding.imgTabAutoPick.setSelected(true);
      mBinding.tvTabAutoPick.setSelected(true);

      Drawable draw1 = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_autopick_active);
      if (draw1 != null) draw1.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY));
      mBinding.imgTabAutoPick.setImageDrawable(draw1);

      if (mAutoPickTabListener != null) {
        // 1 is the auto pick number, the same value selectTab and hideTab use.
        mAutoPickTabListener.onTabSelected(1);
      }
    }
  }

  private void selectFavorite() {
    if (mBinding.layTabFavorite.isSelected() == false) {
      resetTabs();

      mBinding.layTabFavorite.setSelected(true);
      mBinding.imgTabFavorite.setSelected(true);
      mBinding.tvTabFavorite.setSelected(true);

      Drawable draw1 = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_favorite_active);
      if (draw1 != null) draw1.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY));
      mBinding.imgTabFavorite.setImageDrawable(draw1);

      if (mAutoPickTabListener != null) {
        // Favorite reports 3 and recent reports 2, matching the numbers selectTab accepts.
        mAutoPickTabListener.onTabSelected(3);
      }
    }
  }

  private void selectRecent() {
    if (mBinding.layTabRecent.isSelected() == false) {
      resetTabs();

      mBinding.layTabRecent.setSelected(true);
      mBinding.imgTabRecent.setSelected(true);
      mBinding.tvTabRecent.setSelected(true);

      Drawable draw1 = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_recent_active);
      if (draw1 != null) draw1.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY));
      mBinding.imgTabRecent.setImageDrawable(draw1);

      if (mAutoPickTabListener != null) {
        mAutoPickTabListener.onTabSelected(2);
      }
    }
  }

  /**
   * Resets all three icons to the #2267bc tint and leaves every selected flag as it is.
   */
  private void refreshIcons() {
    Drawable draw1 = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_autopick_active);
    if (draw1 != null) draw1.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#2267bc"), PorterDuff.Mode.MULTIPLY));
    mBinding.imgTabAutoPick.setImageDrawable(draw1);

    Drawable draw2 = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_recent_active);
    if (draw2 != null) draw2.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#2267bc"), PorterDuff.Mode.MULTIPLY));
    mBinding.imgTabRecent.setImageDrawable(draw2);

    Drawable draw3 = ContextCompat.getDrawable(getContext(), R.drawable.ic_tab_favorite_active);
    if (draw3 != null) draw3.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#2267bc"), PorterDuff.Mode.MULTIPLY));
    mBinding.imgTabFavorite.setImageDrawable(draw3);
  }

  // Tab positions: 1 = auto pick, 2 = recent, 3 = favorite
  public void selectTab(int tabPosition) {
    // Any value other than 1, 2 or 3 only resets the icons and selects nothing.
    refreshIcons();
    switch (tabPosition) {
      case 1:
        selectAutoPick(); break;
      case 3:
        selectFavorite(); break;
      case 2:
        selectRecent(); break;
    }
  }

  public void hideTab(int tabPosition) {
    // Hidden tabs use GONE so the remaining tabs can take the freed space; numbers outside 1 to 3
    // are ignored.
    switch (tabPosition) {
      case 1:
        mBinding.layTabAutoPick.setVisibility(GONE);
        mBinding.lineSeparatorTabAuto.setVisibility(GONE);
        // With auto pick gone, recent becomes the first visible tab and takes the
        // selector_tab_auto_pick background.
        mBinding.layTabRecent.setBackgroundResource(R.drawable.selector_tab_auto_pick);
        break;
      case 3:
        mBinding.layTabFavorite.setVisibility(GONE);
        break;
      case 2:
        mBinding.layTabRecent.setVisibility(GONE);
        mBinding.lineSeparatorTabRecent.setVisibility(GONE);
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // Views are compared by identity with the three tab layouts, which are the only views
    // registered with this listener.
    if (v == mBinding.layTabAutoPick) {
      selectAutoPick();
    }
    else if (v == mBinding.layTabRecent) {
      selectRecent();
    }
    else if (v == mBinding.layTabFavorite) {
      selectFavorite();
    }
  }

  public void setAutoPickTabListener(AutoPickTabListener autoPickTabListener) {
    mAutoPickTabListener = autoPickTabListener;
  }

  public void setBackground(int color) {
    // Colors only the inner container and expects a color int, not a resource id.
    mBinding.layContainer.setBackgroundColor(color);
  }

  public AutoPickTabView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Each tab layout sends its taps to onClick.
    mBinding.layTabAutoPick.setOnClickListener(this);
    mBinding.layTabRecent.setOnClickListener(this);
    mBinding.layTabFavorite.setOnClickListener(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_tab_auto_pick;
  }
}
