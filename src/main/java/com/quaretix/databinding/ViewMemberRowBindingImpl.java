/*
 * Builds ViewMemberRowBinding from one mapBindings pass that yields a twelve-slot array, with the
 * LinearLayout root at slot 0 and eleven ids at slots 1 to 11. The root is passed to the
 * superclass as layInfo, and the other slots follow the superclass parameter order. The binding
 * holds no variables, so rebinding only clears its dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.InitialsView;
import com.quaretix.views.MidoTextView;

public class ViewMemberRowBindingImpl extends ViewMemberRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_avatar, 1);
    sViewsWithIds.put(R.id.img_round_avatar, 2);
    sViewsWithIds.put(R.id.tv_name, 3);
    sViewsWithIds.put(R.id.img_role, 4);
    sViewsWithIds.put(R.id.img_active, 5);
    sViewsWithIds.put(R.id.view, 6);
    sViewsWithIds.put(R.id.tv_join_date, 7);
    sViewsWithIds.put(R.id.tv_tickets_in_group, 8);
    // The id view_2 fills slot 9, which is passed as the last argument and so becomes the view2
    // field.
    sViewsWithIds.put(R.id.view_2, 9);
    sViewsWithIds.put(R.id.tv_draws_played, 10);
    sViewsWithIds.put(R.id.tv_status, 11);
  }

  public ViewMemberRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ViewMemberRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (ImageView) bindings[4]
        , (InitialsView) bindings[2]
        , (FrameLayout) bindings[1]
        , (LinearLayout) bindings[0]
        , (MidoTextView) bindings[10]
        , (MidoTextView) bindings[7]
        , (MidoTextView) bindings[3]
        , (MidoTextView) bindings[11]
        , (MidoTextView) bindings[8]
        , (View) bindings[6]
        , (View) bindings[9]
        );
    // layInfo is the root from slot 0; its mapping tag is cleared before setRootTag stores this
    // binding on the root.
    this.layInfo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * The value -1 flags a pending rebind from field initialisation until invalidateAll sets bit 0
   * and executeBindings clears it.
   */
  private long mDirtyFlags = -1;
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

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
