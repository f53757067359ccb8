/*
 * Maps a tree of twelve slots whose root, slot 0, is the NestedScrollView, and passes all twelve
 * into the parent's fields; that is why there is no private root field and the root's tag is
 * cleared through scrollView. No expressions are bound, so the dirty flags only cycle between 1
 * after invalidateAll and 0 after executeBindings.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class FragmentFaqFolderBindingImpl extends FragmentFaqFolderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Eleven ids fill slots 1 to 11; slot 0 is left for the root, which needs no id.
    sViewsWithIds.put(R.id.lay_content, 1);
    sViewsWithIds.put(R.id.tv_top, 2);
    sViewsWithIds.put(R.id.line_separator, 3);
    sViewsWithIds.put(R.id.tv_bottom, 4);
    sViewsWithIds.put(R.id.lay_search, 5);
    sViewsWithIds.put(R.id.ed_search, 6);
    sViewsWithIds.put(R.id.img_search, 7);
    sViewsWithIds.put(R.id.frame_content, 8);
    sViewsWithIds.put(R.id.recycler_view, 9);
    sViewsWithIds.put(R.id.pb_loading, 10);
    sViewsWithIds.put(R.id.lay_keyboard, 11);
  }

  /**
   * All bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentFaqFolderBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 12 slots: the root plus eleven ids, enough for the highest index, 11.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentFaqFolderBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // Arguments follow the parent's parameter order, not slot order; slot 0, the root, lands in
    // scrollView, so the root must be a NestedScrollView for the cast to hold.
    super(_bindingComponent, _root, 0
        , (EditText) _bindings[6]
        , (FrameLayout) _bindings[8]
        , (ImageView) _bindings[7]
        , (LinearLayout) _bindings[1]
        , (View) _bindings[11]
        , (FrameLayout) _bindings[5]
        , (View) _bindings[3]
        , (ProgressBar) _bindings[10]
        , (RecyclerView) _bindings[9]
        , (NestedScrollView) _bindings[0]
        , (MidoTextView) _bindings[4]
        , (MidoTextView) _bindings[2]
        );
    // scrollView is the root, so this clears the root's tag before setRootTag attaches this
    // binding to _root.
    this.scrollView.setTag(null);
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
        // Bit 1 is the only flag used; it marks one pending pass.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no change requests a rebind.
      return false;
  }

  @Override
  protected void executeBindings() {
      synchronized(this) {
          // With nothing bound, a binding pass only clears the pending flag.
          mDirtyFlags = 0L;
      }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is reported as unknown.
    return false;
  }
}
