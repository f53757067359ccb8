/*
 * Connects a seven-view dialog layout to a GiftThankViewModel: the model's title and description
 * LiveData fill two text views, and two click listeners send primary-button and close-image taps
 * to model events. Dirty bits in mDirtyFlags record what has to be refreshed. invalidateAll(),
 * setViewModel() and the LiveData change callbacks set bits and request a rebind.
 * executeBindings() then takes and clears the bits under the lock, re-reads only the affected
 * values and pushes them to the views. Clicks read mViewModel when they happen and do nothing
 * while it is null.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.GiftThankViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupBackground;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.MidoTextView;

public class DialogGiftThankBindingImpl extends DialogGiftThankBinding implements OnClickListener.ClickListener {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Only the two views that are located but never bound are listed here, at slots 5 and 6. Slots 0
   * to 4 are the tagged views whose tags the constructor clears, and the indices must match the
   * casts in the private constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.lay_container, 5);
    sViewsWithIds.put(R.id.lay_background, 6);
  }
  /**
   * Source id 1 sends primary-button clicks to handleClick() case 1, and mCallback84 uses id 2 for
   * the close image. Each wrapper is created once and reused on every rebind.
   */
  private final View.OnClickListener mCallback83;
  private final View.OnClickListener mCallback84;

  public DialogGiftThankBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks root and returns 7 slots. For example, slot 3 is cast to the primary
    // button and slot 0 to the root popup.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogGiftThankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed fields. Title is field 0 and description is field 1, matching
    // the cases in onFieldChange().
    super(bindingComponent, root, 2
        , (MidoButton) bindings[3]
        , (ImageView) bindings[4]
        , (MidoPopupBackground) bindings[6]
        , (FrameLayout) bindings[5]
        , (MidoPopupTransparent) bindings[0]
        , (MidoTextView) bindings[2]
        , (MidoTextView) bindings[1]
        );
    // These views were found by their layout tags, and the tags are cleared once the views have
    // been captured.
    this.btPrimary.setTag(null);
    this.imgClose.setTag(null);
    this.layoutRoot.setTag(null);
    this.tvDescription.setTag(null);
    this.tvTitle.setTag(null);
    // Registers this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // listeners
    mCallback83 = new OnClickListener(this, 1);
    // The listeners must exist before invalidateAll() schedules the first pass, because the 0x8
    // bit is what attaches them.
    mCallback84 = new OnClickListener(this, 2);
    // invalidate all
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the all-ones initial value, counts as pending work.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bits: 0x1 means the title changed, 0x2 the description changed, 0x4 the view model was
      // replaced, and 0x8 a full rebind. Setting only 0x8 is enough because both text masks in executeBindings()
      // include it.
      mDirtyFlags = 0x8L;
    }
    // Schedules executeBindings() rather than running it immediately, so several invalidations can
    // merge into one pass.
    requestRebind();
  }

  @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branchFieldId) {
    // These ids match the indices passed to updateLiveDataRegistration in executeBindings(). Any other id reports no change.
    switch (localFieldId) {
        case 0: {
            return onChangeViewModelTitle((MutableLiveData<String>) object, branchFieldId);
        }
        case 1: {
            return onChangeViewModelDescription((MutableLiveData<String>) object, branchFieldId);
        }
    }
    return false;
  }
  /**
   * Only field id 0, the LiveData's own value, sets the 0x2 bit. Any other id returns false and
   * causes no rebind.
   */
  private boolean onChangeViewModelDescription(MutableLiveData<String> ViewModelDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x1 when the title LiveData's value changes. A true result tells the base class that a
   * rebind is needed.
   */
  private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(GiftThankViewModel Model) {
    // The model is stored before the bit is set, so the pass triggered here already reads the new
    // model.
    this.mViewModel = Model;
    synchronized(this) {
      // The 0x4 bit falls inside both the 0xd and 0xe masks, so a new model makes both texts and
      // both LiveData registrations refresh.
      mDirtyFlags |= 0x4L;
    }
    // Id 1 is the same variable id that setVariable() accepts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long DirtyFlags = 0;
    // The bits are copied and cleared together under the lock. A change that arrives during
    // binding then sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
        DirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String ViewModelDescriptionG = null;
    String ViewModelTitleG = null;
    GiftThankViewModel ViewModel = mViewModel;
    LiveData<String> ViewModelDescription = null;
    LiveData<String> ViewModelTitle = null;

    if ((DirtyFlags & 0xfL) != 0) {
        // 0xd is 0x1 | 0x4 | 0x8. If only the description changed (0x2), then 0x2 & 0xd = 0 and
        // the title is skipped, while 0x2 & 0xe = 0x2 re-reads the description.
        if ((DirtyFlags & 0xdL) != 0) {

                if (ViewModel != null) {
                  // read ViewModel.title
                  ViewModelTitle = ViewModel.getTitleLiveData();
                }
                // Runs even when the LiveData is null, so the observer in slot 0 is dropped when
                // the model is null or has been replaced.
                updateLiveDataRegistration(0, ViewModelTitle);

                // With no model or no LiveData, the title stays null and the text view is cleared.
                if (ViewModelTitle != null) {
                  // read the current title
                  ViewModelTitleG = ViewModelTitle.getValue();
                }
        }
        // 0xe is 0x2 | 0x4 | 0x8, the bits that can change the description.
        if ((DirtyFlags & 0xeL) != 0) {

                if (ViewModel != null) {
                  // read ViewModel.description
                  ViewModelDescription = ViewModel.getDescriptionLiveData();
                }
                // Slot 1 must match case 1 in onFieldChange(), which sets the description bit.
                updateLiveDataRegistration(1, ViewModelDescription);

                if (ViewModelDescription != null) {
                  // read the current description
                  ViewModelDescriptionG = ViewModelDescription.getValue();
                }
        }
    }
    // Listeners are attached only on a full rebind. They read mViewModel at click time, so
    // replacing the model does not require attaching them again.
    if ((DirtyFlags & 0x8L) != 0) {

        this.btPrimary.setOnClickListener(mCallback83);
        this.imgClose.setOnClickListener(mCallback84);
    }
    if ((DirtyFlags & 0xeL) != 0) {

        TextViewBindingAdapter.setText(this.tvDescription, ViewModelDescriptionG);
    }
    if ((DirtyFlags & 0xdL) != 0) {

        TextViewBindingAdapter.setText(this.tvTitle, ViewModelTitleG);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public final void handleClick(int sourceId, View callbackArg) {
    // Ids 1 and 2 match the ids given to the two OnClickListener wrappers. Any other id is
    // ignored.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        GiftThankViewModel ViewModel = mViewModel;

        // Checks the local copy, so the call cannot hit a model that was set to null after the
        // check.
        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {

            ViewModel.emitPrimaryEvent();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;
        // ViewModel
        GiftThankViewModel ViewModel = mViewModel;

        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {

            ViewModel.emitCloseEvent();
        }
        break;
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 1 is the only one this binding accepts. Other ids return false and leave the
    // state unchanged, and a value of the wrong type fails at the cast.
    if (1 == variableId) {
      setViewModel((GiftThankViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
