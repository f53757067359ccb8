/*
 * Builds the create-group binding from an inflated view tree. A static table assigns each layout
 * id a slot, mapBindings fills a 21-entry array from the tree, and the private constructor casts
 * each entry into the matching superclass field. It then tags the root and asks for a first
 * rebind. No separate root field is kept: slot 0, the root, is passed in as layContainer. The only
 * mutable state is mDirtyFlags, which invalidateAll sets and executeBindings clears without
 * touching any view.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityCreateGroupBindingImpl extends ActivityCreateGroupBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout ids to slots 1 to 20, with slot 0 reserved for the root, giving the 21 passed to
   * mapBindings. Example: R.id.editTextBuyIn maps to 17, and bindings[17] becomes editTextBuyIn,
   * the first superclass argument.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layoutHeader, 1);
    sViewsWithIds.put(R.id.toolbar_back, 2);
    sViewsWithIds.put(R.id.tvDone, 3);
    sViewsWithIds.put(R.id.img_monarch_icon, 4);
    sViewsWithIds.put(R.id.editTextGroupName, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.view_wallet, 7);
    sViewsWithIds.put(R.id.frame_logo_group, 8);
    sViewsWithIds.put(R.id.img_group_logo, 9);
    sViewsWithIds.put(R.id.view_logo_bottom, 10);
    sViewsWithIds.put(R.id.layoutMiddle, 11);
    sViewsWithIds.put(R.id.imageViewGameLogo, 12);
    sViewsWithIds.put(R.id.layoutJackpot, 13);
    sViewsWithIds.put(R.id.textViewGameName, 14);
    sViewsWithIds.put(R.id.textViewJackpotAmount, 15);
    sViewsWithIds.put(R.id.layoutBuyIn, 16);
    sViewsWithIds.put(R.id.editTextBuyIn, 17);
    sViewsWithIds.put(R.id.layoutBottom, 18);
    sViewsWithIds.put(R.id.img_plus, 19);
    sViewsWithIds.put(R.id.tv_invite_member, 20);
  }

  /**
   * Begins as -1 with all bits set, so hasPendingBindings is true both before and after the
   * constructor's invalidateAll, until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityCreateGroupBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ActivityCreateGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.EditText) bindings[17],
        (android.widget.EditText) bindings[5],
        (android.widget.FrameLayout) bindings[8],
        (android.widget.ImageView) bindings[12],
        (android.widget.ImageView) bindings[9],
        (android.widget.ImageView) bindings[4],
        (android.widget.ImageView) bindings[19], (android.widget.RelativeLayout) bindings[0],
        (android.widget.LinearLayout) bindings[18], (android.widget.LinearLayout) bindings[16],
        (com.quaretix.views.MidoFrameLayout) bindings[1],
        (android.widget.LinearLayout) bindings[13],
        (android.widget.LinearLayout) bindings[11],
        (com.quaretix.views.MidoTextView) bindings[14], (com.quaretix.views.MidoTextView) bindings[15],
        (com.quaretix.views.ToolbarBackButton) bindings[2],
        (com.quaretix.views.MidoTextView) bindings[3],
        (com.quaretix.views.MidoTextView) bindings[20],
        (com.quaretix.views.MidoTextView) bindings[6],
        (com.quaretix.views.MidoView) bindings[10], (com.quaretix.views.ToolbarWallet) bindings[7]);
    // Because the root doubles as layContainer, its tag is cleared through that field. Then the
    // binding is attached to the root and marked dirty, in that order, so the rebind request comes
    // only after every field is set.
    this.layContainer.setTag(null);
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

  /**
   * Returns false unconditionally: the constructor registers zero observable fields, so there are
   * no changes to react to.
   */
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

  /**
   * Accepts no variable id and returns false for each one, so setVariable calls leave the binding
   * unchanged.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }
}
