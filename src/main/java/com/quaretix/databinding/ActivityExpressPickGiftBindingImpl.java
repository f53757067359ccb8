/*
 * Builds the ExpressPickGift binding from an inflated view tree. A static table gives each layout
 * id a slot, and mapBindings fills a 15-entry array. The private constructor casts each entry into
 * its superclass field, keeps the root LinearLayout from slot 0 in a private field, tags the root
 * and requests a first rebind. The only mutable state is mDirtyFlags, and with no variables or
 * observed fields a rebind changes no view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityExpressPickGiftBindingImpl extends ActivityExpressPickGiftBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 14 come from this table and slot 0 is the root, giving the 15 passed to
   * mapBindings. Example: R.id.guide_line_3 maps to 10, so bindings[10] becomes guideLine3.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.img_background, 2);
    sViewsWithIds.put(R.id.img_gift_dog, 3);
    sViewsWithIds.put(R.id.lay_send_gift, 4);
    sViewsWithIds.put(R.id.guide_line_1, 5);
    sViewsWithIds.put(R.id.guide_line_2, 6);
    sViewsWithIds.put(R.id.img_send_gift, 7);
    sViewsWithIds.put(R.id.tv_send_gift, 8);
    sViewsWithIds.put(R.id.lay_invite_gift, 9);
    sViewsWithIds.put(R.id.guide_line_3, 10);
    sViewsWithIds.put(R.id.guide_line_4, 11);
    sViewsWithIds.put(R.id.img_invite_gift, 12);
    sViewsWithIds.put(R.id.tv_invite_gift, 13);
    sViewsWithIds.put(R.id.space_bottom, 14);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1 with all bits set, so the binding reports pending work until executeBindings sets
   * it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityExpressPickGiftBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ActivityExpressPickGiftBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Guideline) bindings[5],
        (androidx.constraintlayout.widget.Guideline) bindings[6],
        (androidx.constraintlayout.widget.Guideline) bindings[10],
        (androidx.constraintlayout.widget.Guideline) bindings[11],
        (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[3],
        (android.widget.ImageView) bindings[12],
        (android.widget.ImageView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
        (android.view.View) bindings[14],
        (com.quaretix.views.actionbar.MidoToolbar) bindings[1],
        (com.quaretix.views.MidoTextView) bindings[13],
        (com.quaretix.views.MidoTextView) bindings[8]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores the binding on it. invalidateAll comes
    // last, so the rebind request follows full construction.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
