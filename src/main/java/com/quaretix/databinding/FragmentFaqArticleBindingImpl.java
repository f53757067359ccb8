/*
 * Maps a LinearLayout-rooted tree into six slots and hands five of them to the parent's fields. No
 * expressions are bound, so the dirty flags only move between 1 after invalidateAll and 0 after
 * executeBindings.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class FragmentFaqArticleBindingImpl extends FragmentFaqArticleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id claims one slot; the constructor reads the slots back in the parent's parameter
    // order, such as frameContent from 3 and tvTop from 1, so a number here and its cast must
    // change together.
    sViewsWithIds.put(R.id.tv_top, 1);
    sViewsWithIds.put(R.id.line_separator, 2);
    sViewsWithIds.put(R.id.frame_content, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.pb_loading, 5);
  }

  /**
   * All bits set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public FragmentFaqArticleBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 6 slots: the root at 0 plus the five ids, covering the highest index used, 5.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentFaqArticleBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (FrameLayout) _bindings[3]
        , (View) _bindings[2]
        , (ProgressBar) _bindings[5]
        , (RecyclerView) _bindings[4]
        , (MidoTextView) _bindings[1]
        );
    // Slot 0 is the root; the cast requires the layout's root to be a LinearLayout.
    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag; it marks a pending pass that executeBindings clears.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no change ever needs a rebind.
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0L;
      }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected.
    return false;
  }
}
