/*
 * Binds the title text to the view model's title LiveData and routes clicks on the back and close
 * images to that model. Three dirty bits record why a rebind is due: 0x1 when the observed title
 * changes, 0x2 when a new model is set, and 0x4 for a full invalidation. executeBindings reads and
 * clears them under the lock, then re-reads the LiveData and reattaches listeners only as those
 * bits require. Clicks go through two OnClickListener instances that call handleClick with source
 * ids 1 and 2.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.autoplay.AutoplayViewModel;

public class ActivityAutoplayBindingImpl extends ActivityAutoplayBinding implements OnClickListener.ClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the navigation bar and the frame container have id entries; the other four views fill
    // slots 0 to 3 without them.
    sViewsWithIds.put(R.id.lay_navigation_bar, 4);
    sViewsWithIds.put(R.id.frame_container, 5);
  }

  /**
   * Each listener carries a source id, 1 for back and 2 for close, and handleClick switches on
   * that id.
   */
  private final View.OnClickListener mCallback148;

  private final View.OnClickListener mCallback149;

  private long mDirtyFlags = -1L;

  public ActivityAutoplayBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityAutoplayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the title LiveData.
    super(bindingComponent, root, 1, (android.widget.FrameLayout) bindings[5], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[3], (android.widget.LinearLayout) bindings[0], (android.widget.LinearLayout) bindings[4], (com.quaretix.views.MidoTextView) bindings[2]);
    this.imgBack.setTag(null);
    this.imgClose.setTag(null);
    this.layContainer.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    this.mCallback148 = new OnClickListener((OnClickListener.ClickListener)this, 1);
    this.mCallback149 = new OnClickListener((OnClickListener.ClickListener)this, 2);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot 0 is the title LiveData registered in executeBindings.
        return onTitleChanged((MutableLiveData<String>)variable, fieldId);
    }
    return false;
  }

  private boolean onTitleChanged(MutableLiveData<String> Title, int fieldId) {
    switch (fieldId) {
      // LiveData changes arrive with field id 0; setting bit 0x1 makes the next pass read the
      // title again.
      case 0:
        synchronized (this) {
          this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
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
      // 4 sets only the full-invalidation bit, the only bit that also reattaches the click
      // listeners.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    androidx.lifecycle.LiveData<String> title = null;
    String tvTitleAndroidTextTitle = null;
    AutoplayViewModel viewModel = this.mViewModel;
    // 0x7 tests all three bits, since a new title value, a new model and a full invalidation each
    // require fetching the LiveData again.
    if ((dirtyFlags & 0x7L) != 0L) {
      if (viewModel != null) {
        title = viewModel.getTitleHeaderText();
      }
      // Registering even a null LiveData replaces whatever was observed in slot 0, so swapping
      // models stops updates from the old title.
      updateLiveDataRegistration(0, (LiveData<?>)title);
      if (title != null) {
        tvTitleAndroidTextTitle = (String)title.getValue();
      }
    }
    // The listeners never change, so they are attached only on a full invalidation, such as the
    // first pass after construction when the flags equal 4.
    if ((dirtyFlags & 0x4L) != 0L) {
      this.imgBack.setOnClickListener(this.mCallback148);
      this.imgClose.setOnClickListener(this.mCallback149);
    }
    if ((dirtyFlags & 0x7L) != 0L)
      TextViewBindingAdapter.setText(this.tvTitle, tvTitleAndroidTextTitle);
  }

  @Override
  public void setViewModel(AutoplayViewModel ViewModel) {
    // Bit 0x2 makes the next pass re-read the title from the new model; id 1 is the same variable
    // id that setVariable accepts.
    this.mViewModel = ViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public final void handleClick(int sourceId, View callbackArg_0) {
    AutoplayViewModel viewModel;
    switch (sourceId) {
      case 1:
        viewModel = this.mViewModel;
        if (viewModel != null)
          viewModel.postBackEvent();
        break;
      case 2:
        viewModel = this.mViewModel;
        if (viewModel != null)
          viewModel.requestClose();
        break;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 1, the view model, is accepted; any other id returns false without changing
    // state.
    if (1 == variableId) {
      setViewModel((AutoplayViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
