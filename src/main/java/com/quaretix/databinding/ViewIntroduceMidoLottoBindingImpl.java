/*
 * Builds a ViewIntroduceMidoLottoBinding by walking the inflated tree once with mapBindings, which
 * places the root at slot 0 and the nine ids of sViewsWithIds at slots 1 to 9. The slots go to the
 * superclass by position, with the root FrameLayout doubling as layContainer. The constructor ends
 * by marking the binding dirty, and rebinding only resets that flag because the layout has no
 * variables.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class ViewIntroduceMidoLottoBindingImpl extends ViewIntroduceMidoLottoBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_style_default, 1);
    sViewsWithIds.put(R.id.tv_how_mido_lotto_works, 2);
    sViewsWithIds.put(R.id.lay_bullet_point_1, 3);
    sViewsWithIds.put(R.id.tv_bullet_point_1, 4);
    sViewsWithIds.put(R.id.lay_bullet_point_2, 5);
    sViewsWithIds.put(R.id.tv_bullet_point_2, 6);
    sViewsWithIds.put(R.id.lay_bullet_point_3, 7);
    sViewsWithIds.put(R.id.tv_bullet_point_3, 8);
    sViewsWithIds.put(R.id.bt_action, 9);
  }

  public ViewIntroduceMidoLottoBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ViewIntroduceMidoLottoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order; for example, bt_action at slot 9 is the first
    // argument and the root at slot 0 is the fifth. Swapping two casts of the same type would
    // still compile but bind the wrong view.
    super(bindingComponent, root, 0
        , (MidoButton) bindings[9]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[7]
        , (FrameLayout) bindings[0]
        , (LinearLayout) bindings[1]
        , (MidoTextView) bindings[4]
        , (MidoTextView) bindings[6]
        , (MidoTextView) bindings[8]
        , (MidoTextView) bindings[2]
        );
    this.layContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  private long mDirtyFlags = -1;
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true while mDirtyFlags is non-zero, that is, from construction until the first
   * executeBindings run.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
