/*
 * Builds this binding from a thirteen-slot view array made by mapBindings and keeps only a
 * pending-rebind flag, as the layout has no variables or observed fields. Construction passes the
 * slots to the parent, clears the root tag, stores the binding on the root and requests a first
 * pass, which just clears the flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewSigninWithGiftBindingImpl extends ViewSigninWithGiftBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_input, 1);
    // The code field takes slot 2 and the number field takes slot 3, the reverse of the parent's
    // parameter order. For that reason the constructor reads bindings[3] before bindings[2].
    sViewsWithIds.put(R.id.editTextPhoneNumberCode, 2);
    sViewsWithIds.put(R.id.editTextPhoneNumber, 3);
    sViewsWithIds.put(R.id.img_clear, 4);
    sViewsWithIds.put(R.id.tv_confirm_input, 5);
    sViewsWithIds.put(R.id.lay_progress_button, 6);
    sViewsWithIds.put(R.id.view_space_top, 7);
    sViewsWithIds.put(R.id.lay_progress, 8);
    sViewsWithIds.put(R.id.progressBar, 9);
    sViewsWithIds.put(R.id.btNext, 10);
    sViewsWithIds.put(R.id.space_scroll, 11);
    sViewsWithIds.put(R.id.tvTerms, 12);
  }

  public ViewSigninWithGiftBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // The size of 13 is slot 0 for the root plus the twelve listed ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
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
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  private ViewSigninWithGiftBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.quaretix.views.MidoButton) bindings[10]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[9]
        , (android.view.View) bindings[11]
        , (com.quaretix.views.MidoTextView) bindings[5]
        , (com.quaretix.views.MidoTextView) bindings[12]
        , (android.view.View) bindings[7]
        );
    // bindings[0] became layContainer, so this clears the root's tag.
    this.layContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Returns false for any id because the layout declares no variables, so nothing set from outside
   * is stored.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
