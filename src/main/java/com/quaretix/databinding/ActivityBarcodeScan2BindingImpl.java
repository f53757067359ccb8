/*
 * Wires the primary button's click to the view model's triggerButton and binds no other data.
 * Setting a model sets bit 0x1 and schedules a rebind, but executeBindings acts only on bit 0x2,
 * the full invalidation, which attaches the single click listener. Because handleClick reads the
 * current model field, the listener keeps working across model changes without being reattached.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.BCNativeViewModel;

public class ActivityBarcodeScan2BindingImpl extends ActivityBarcodeScan2Binding implements OnClickListener.ClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private final View.OnClickListener mCallback190;

  private long mDirtyFlags = -1L;

  static {
    // Slots 0 to 2 (the root, the description block and the button) have no id entry; the five
    // views with ids fill slots 3 to 7, which gives the 8 passed to mapBindings.
    sViewsWithIds.put(R.id.preview, 3);
    sViewsWithIds.put(R.id.graphicOverlay, 4);
    sViewsWithIds.put(R.id.img_scan_overlay, 5);
    sViewsWithIds.put(R.id.tv_tutorial_text_1, 6);
    sViewsWithIds.put(R.id.tv_tutorial_text_2, 7);
  }

  private final ConstraintLayout mboundView0;

  public ActivityBarcodeScan2BindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityBarcodeScan2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (com.quaretix.views.MidoButton) bindings[2], (com.quaretix.views.scan.GraphicOverlay) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.LinearLayout) bindings[1], (com.quaretix.views.scan.CameraSourcePreview) bindings[3], (com.quaretix.views.MidoTextView) bindings[6], (com.quaretix.views.MidoTextView) bindings[7]);
    // The button and the description block have their mapping tags cleared, as the root does.
    this.btPrimary.setTag(null);
    this.layDescription.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Source id 1 is passed, but handleClick ignores it because there is only one clickable view.
    this.mCallback190 = new OnClickListener((OnClickListener.ClickListener)this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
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
      // 2 is the full-invalidation bit, the one executeBindings needs before it attaches the click
      // listener.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(BCNativeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable 1 has changed before the rebind is scheduled.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // A pass caused only by setViewModel (flags 0x1) skips this step, since the existing listener
    // already reads the new model at click time.
    if ((dirtyFlags & 0x2L) != 0L)
      this.btPrimary.setOnClickListener(this.mCallback190);
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    // A click before any model is set does nothing.
    BCNativeViewModel viewModel = this.mViewModel;
    if (viewModel != null)
      viewModel.triggerButton();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (1 == variableId) {
      setViewModel((BCNativeViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
