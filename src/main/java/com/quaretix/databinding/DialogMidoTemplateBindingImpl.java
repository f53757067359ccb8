/*
 * Connects the dialog template layout to DialogMidoTemplateBinding. The static id table tells
 * mapBindings which fifteen views to collect, with the root in slot 0. The constructor casts every
 * slot into the base fields, clears the root's layout tag through layoutRoot, stores this binding
 * on the root and requests a first rebind. Nothing is observed or bound as a variable, so the
 * dirty flags are the only state the rebind cycle touches.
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
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public class DialogMidoTemplateBindingImpl extends DialogMidoTemplateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here fix the array indexes used by the constructor casts; for example,
    // bt_primary at 15 becomes btPrimary.
    sViewsWithIds.put(R.id.img_blur_background, 1);
    sViewsWithIds.put(R.id.lay_container, 2);
    sViewsWithIds.put(R.id.lay_background, 3);
    sViewsWithIds.put(R.id.tv_header, 4);
    sViewsWithIds.put(R.id.img_icon, 5);
    sViewsWithIds.put(R.id.lay_content_text, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.tv_description, 8);
    sViewsWithIds.put(R.id.img_action, 9);
    sViewsWithIds.put(R.id.tv_action, 10);
    sViewsWithIds.put(R.id.img_close, 11);
    sViewsWithIds.put(R.id.lay_button, 12);
    sViewsWithIds.put(R.id.bt_secondary, 13);
    sViewsWithIds.put(R.id.view_space_button, 14);
    sViewsWithIds.put(R.id.bt_primary, 15);
  }

  public DialogMidoTemplateBindingImpl(DataBindingComponent bindings, View root) {
    // There are 16 slots, 15 ids plus the root in slot 0; a smaller count would leave slot 15
    // outside the array.
    this(bindings, root, mapBindings(bindings, root, 16, sIncludes, sViewsWithIds));
  }

  private DialogMidoTemplateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observed local fields, matching onFieldChange, which always returns false.
    super(bindingComponent, root, 0
        , (MidoButton) bindings[15]
        , (MidoButton) bindings[13]
        , (ImageView) bindings[9]
        , (ImageView) bindings[1]
        , (ImageView) bindings[11]
        , (ImageView) bindings[5]
        , (MidoPopupBackground) bindings[3]
        , (LinearLayout) bindings[12]
        , (FrameLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (MidoPopupTransparent) bindings[0]
        , (MidoTextView) bindings[10]
        , (MidoTextView) bindings[8]
        , (MidoTextView) bindings[4]
        , (MidoTextView) bindings[7]
        , (View) bindings[14]
        );
    // The root is exposed as layoutRoot, so its tag is cleared through that field before
    // setRootTag stores this binding.
    this.layoutRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * -1 sets every bit, so hasPendingBindings() stays true until invalidateAll() or executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1;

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
  public void invalidateAll() {
    synchronized(this) {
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout binds no variables, so every variableId is refused.
    return false;
  }
}
