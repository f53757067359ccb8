/*
 * Maps a RelativeLayout-rooted tree into five slots, the root at 0 and four views by id, and
 * passes those views to the parent's fields. Nothing is bound: setVariable rejects every id,
 * onFieldChange reports no change, and executeBindings only clears the flag that invalidateAll
 * sets.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class FragmentContactBindingImpl extends FragmentContactBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot indexes into the mapBindings array; the constructor reads listView from 4, progressBar
    // from 1, swipeRefreshLayout from 3 and tvEmpty from 2, so a changed number here needs the
    // matching cast changed.
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.tv_empty, 2);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
    sViewsWithIds.put(R.id.listView, 4);
  }

  /**
   * All bits set, so hasPendingBindings stays true until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  private final RelativeLayout rootLayout;

  public FragmentContactBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 5 slots: the root plus four ids.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentContactBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (ListView) _bindings[4]
        , (ProgressBar) _bindings[1]
        , (SwipeRefreshLayout) _bindings[3]
        , (MidoTextView) _bindings[2]
        );
    this.rootLayout = (RelativeLayout) _bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to _root.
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
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    // No variables are declared, so every id is reported as unknown.
    return false;
  }
}
