/*
 * Turns an inflated contacts view tree into an ActivityContactsBinding whose fields point at the
 * right views. A static id-to-slot table drives mapBindings, which fills one array entry per slot.
 * The private constructor casts each entry and hands it to the superclass, then tags the root and
 * requests a first rebind. The rebind cycle carries no data: mDirtyFlags is the only mutable
 * state, set by invalidateAll and cleared by executeBindings.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityContactsBindingImpl extends ActivityContactsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each layout id its slot in the bindings array. Ids take slots 1 to 19 and slot 0 holds
   * the root, hence the size 20 passed to mapBindings. Example: R.id.bt_done maps to 5, so
   * bindings[5] becomes btDone.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.parent, 1);
    sViewsWithIds.put(R.id.layoutHeader, 2);
    sViewsWithIds.put(R.id.imageButtonBack, 3);
    sViewsWithIds.put(R.id.textViewInviteMidoFriends, 4);
    sViewsWithIds.put(R.id.bt_done, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.lay_search, 7);
    sViewsWithIds.put(R.id.ed_search, 8);
    sViewsWithIds.put(R.id.img_clear, 9);
    sViewsWithIds.put(R.id.lay_add_contact, 10);
    sViewsWithIds.put(R.id.img_add_contact, 11);
    sViewsWithIds.put(R.id.frame_container, 12);
    sViewsWithIds.put(R.id.view_cross, 13);
    sViewsWithIds.put(R.id.framelayout_done, 14);
    sViewsWithIds.put(R.id.tv_done, 15);
    sViewsWithIds.put(R.id.view_avatar, 16);
    sViewsWithIds.put(R.id.lay_deny_permission, 17);
    sViewsWithIds.put(R.id.tv_permission, 18);
    sViewsWithIds.put(R.id.bt_permission, 19);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts with every bit set (-1), so the binding counts as pending from the moment it exists;
   * invalidateAll then narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public ActivityContactsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ActivityContactsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must agree with the table above and each cast with the view's real class, or
    // construction fails with ClassCastException.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[5],
        (com.quaretix.views.MidoButton) bindings[19],
        (android.widget.EditText) bindings[8], (android.widget.FrameLayout) bindings[12],
        (android.widget.FrameLayout) bindings[14],
        (android.widget.ImageButton) bindings[3],
        (android.widget.ImageView) bindings[11],
        (android.widget.ImageView) bindings[9],
        (android.widget.LinearLayout) bindings[10],
        (android.widget.LinearLayout) bindings[17], (android.widget.LinearLayout) bindings[7],
        (com.quaretix.views.MidoLinearLayout) bindings[2], (android.widget.LinearLayout) bindings[1],
        (androidx.recyclerview.widget.RecyclerView) bindings[6],
        (com.quaretix.views.MidoTextView) bindings[4],
        (com.quaretix.views.MidoTextView) bindings[15],
        (com.quaretix.views.MidoTextView) bindings[18],
        (com.quaretix.views.RoundImageAvatar) bindings[16],
        (android.view.View) bindings[13]);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view as a tag, so it can be found from that view later.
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

  /**
   * With no variables or observed fields there is nothing to push into views, so a rebind only
   * clears the flag and makes hasPendingBindings return false.
   */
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
