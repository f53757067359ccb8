/*
 * Binds the cart detail layout to views only. mapBindings fills two slots, the root FrameLayout at
 * 0 and the recycler view at 1, and the constructor hands slot 1 to the parent field. No
 * expressions are bound: executeBindings only clears the dirty flags, and setViewModel only stores
 * the model. setVariable accepts variable id 1 and rejects every other id.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.cart.CartDetailViewModel;

public class FragmentCartDetailBindingImpl extends FragmentCartDetailBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot index in the array mapBindings returns; the private constructor casts that same slot 1
    // to RecyclerView.
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true before the first
   * executeBindings; invalidateAll then narrows it to 2.
   */
  private long mDirtyFlags = -1L;

  private final FrameLayout rootLayout;

  public FragmentCartDetailBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    // 2 is the slot count: the root plus the one id-mapped view.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentCartDetailBindingImpl(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    super(_bindingComponent, _root, 0
        , (RecyclerView) _bindings[1]
        );
    this.rootLayout = (FrameLayout) _bindings[0];
    // Clears the root view's tag before setRootTag attaches this binding to _root.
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
        mDirtyFlags = 2L;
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
  public void setViewModel(CartDetailViewModel viewModel) {
    // Nothing reads the model during binding, so no dirty bit is set and no rebind is requested.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returning false for other ids tells the caller this binding has no such variable.
    if (1 == variableId) {
      setViewModel((CartDetailViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
