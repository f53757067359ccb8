/*
 * Creates the sign-in header binding from an inflated root. The static table assigns slots 1 to 8
 * to the eight views with ids, mapBindings fills a nine-slot array with the root in slot 0, and
 * the private constructor casts the slots into the base fields. Nothing is bound from data. The
 * dirty flag starts set, invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class SignInNormalTopBindingImpl extends SignInNormalTopBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static  {
    sViewsWithIds.put(R.id.lay_logo, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.bgWhite, 3);
    sViewsWithIds.put(R.id.layAvatar, 4);
    sViewsWithIds.put(R.id.layProfile, 5);
    sViewsWithIds.put(R.id.loginProfilePicture, 6);
    sViewsWithIds.put(R.id.iconDeepLink, 7);
    sViewsWithIds.put(R.id.tvSenderOfDeepLink, 8);
  }

  private long mDirtyFlags = -1L;

  public SignInNormalTopBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root plus the eight mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value, including the initial -1, counts as pending.
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    } 
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private SignInNormalTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, bindings[3] becomes bgWhite and bindings[0], the root, becomes laySignInTop,
    // matching the table numbers.
    super(bindingComponent, root, 0, (LinearLayout)bindings[3], (ImageView)bindings[7], (RelativeLayout)bindings[4], (LinearLayout)bindings[1], (FrameLayout)bindings[5], (RelativeLayout)bindings[0], (ImageView)bindings[6], (MidoTextView)bindings[8], (MidoTextView)bindings[2]);
    this.laySignInTop.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
