/*
 * Binds HelpMyDataViewModel to the my-data layout: the switch's checked state follows
 * trackingStatus, the arrow image's rotation follows iconUpDownRotate and the delete text's
 * visibility follows deleteAccTextVisible. User input flows the other way through two listener
 * objects that call back into this class. Toggling the switch calls onMyDataSwitchChanged, and
 * clicking the LinearLayout at binding slot 2 calls toggleDeleteAccDescription. Five dirty bits
 * drive rebinding: 0x1, 0x2 and 0x4 for the three LiveData values, 0x8 for a new view model and
 * 0x10 from invalidateAll. executeBindings applies only the parts whose bits are set.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.HelpMyDataViewModel;

public class FragmentHelpMyDataBindingImpl extends FragmentHelpMyDataBinding implements com.quaretix.generated.callback.OnCheckedChangeListener.CheckedChangeListener, com.quaretix.generated.callback.OnClickListener.ClickListener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title is found by id. The root and the other four views are located by their
        // layout tags.
        sViewsWithIds.put(R.id.tv_title, 5);
    }
    // views
    private final com.quaretix.views.MidoLinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback81;
    /**
     * Both listeners are created once, in the constructor, and attached whenever the 0x10 bit from
     * invalidateAll is set.
     */
    private final android.view.View.OnClickListener mCallback82;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHelpMyDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five other views of the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHelpMyDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, slots 0 to 2, one for each observed LiveData.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[5]
            );
        this.imgUpDown.setTag(null);
        this.mboundView0 = (com.quaretix.views.MidoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.switchStatus.setTag(null);
        this.tvDelete.setTag(null);
        setRootTag(root);
        // listeners
        mCallback81 = new com.quaretix.generated.callback.OnCheckedChangeListener(this, 1);
        // The integer passed to each listener comes back as the sourceId given to the handler
        // methods. Each handler here serves a single source, so the id is not checked.
        mCallback82 = new com.quaretix.generated.callback.OnClickListener(this, 2);
        // Called last, so the rebind it requests finds both listener objects already created.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x10. Every mask tested in executeBindings includes this bit, so a full
            // invalidation reapplies all bindings and reattaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    private boolean onChangeViewModelSwitchStatus(MutableLiveData<Boolean> ViewModelSwitchStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRotation(MutableLiveData<Float> ViewModelRotation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeleteVisibility(MutableLiveData<Integer> ViewModelDeleteVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is
        // trackingStatus, 1 is iconUpDownRotate and 2 is deleteAccTextVisible.
        switch (localFieldId) {
            case (0) :
                return onChangeViewModelSwitchStatus((MutableLiveData<Boolean>) variable, fieldId);
            case (1) :
                return onChangeViewModelRotation((MutableLiveData<Float>) variable, fieldId);
            case (2) :
                return onChangeViewModelDeleteVisibility((MutableLiveData<Integer>) variable, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(HelpMyDataViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every data mask, so a new view model makes the next pass re-read all
            // three LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Float> viewModelRotation = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSwitchStatus = null;
        boolean viewModelSwitchStatusGetValueViewModelSwitchStatusBooleanTrue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelDeleteVisibility = null;
        com.quaretix.viewmodel.setting.HelpMyDataViewModel viewModel = mViewModel;
        float viewModelRotationGetValueViewModelRotationFloat = 0;
        int viewModelDeleteVisibilityGetValueViewModelDeleteVisibilityViewVISIBLEViewGONE = 0;

        // 0x1f is the union of all five bits, and each inner test narrows it to one LiveData plus
        // the view-model and full-invalidation bits. For example, a rotation change on its own
        // leaves dirtyFlags at 0x2, which passes only the 0x1a test, so the switch and the delete
        // text are not touched.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.trackingStatus
                            viewModelSwitchStatus = viewModel.getTrackingStatus();
                        }
                        // When the view model is absent, registering null stops observing the
                        // LiveData previously held in that slot.
                        updateLiveDataRegistration(0, viewModelSwitchStatus);


                        // safeUnbox maps a null value to false, so the switch stays unchecked
                        // until trackingStatus holds a value.
                        viewModelSwitchStatusGetValueViewModelSwitchStatusBooleanTrue = ViewDataBinding.safeUnbox(viewModelSwitchStatus != null ? viewModelSwitchStatus.getValue() : null);
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.iconUpDownRotate
                            viewModelRotation = viewModel.getIconUpDownRotate();
                        }
                        updateLiveDataRegistration(1, viewModelRotation);


                        // A null rotation unboxes to 0, which leaves the arrow unrotated.
                        viewModelRotationGetValueViewModelRotationFloat = ViewDataBinding.safeUnbox(viewModelRotation != null ? viewModelRotation.getValue() : null);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.deleteAccTextVisible
                            viewModelDeleteVisibility = viewModel.getDeleteAccTextVisible();
                        }
                        updateLiveDataRegistration(2, viewModelDeleteVisibility);


                        // A null visibility unboxes to 0, which is View.VISIBLE.
                        viewModelDeleteVisibilityGetValueViewModelDeleteVisibilityViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelDeleteVisibility != null ? viewModelDeleteVisibility.getValue() : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {



                // setRotation exists from API 11, so builds below that skip the rotation.
                if(ViewDataBinding.getBuildSdkInt() >= 11) {
                    this.imgUpDown.setRotation(viewModelRotationGetValueViewModelRotationFloat);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView2.setOnClickListener(mCallback82);
            // The null third argument installs no attribute-changed listener, so the switch does
            // not write back into trackingStatus. Its state reaches the view model only through
            // handleCheckedChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchStatus, mCallback81, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchStatus, viewModelSwitchStatusGetValueViewModelSwitchStatusBooleanTrue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.tvDelete.setVisibility(viewModelDeleteVisibilityGetValueViewModelDeleteVisibilityViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void handleCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.quaretix.viewmodel.setting.HelpMyDataViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the change is dropped. Only the button argument is forwarded; the
        // boolean checked value is not passed.
        if (viewModelJavaLangObjectNull) {

            viewModel.onMyDataSwitchChanged(callbackArg_0);
        }
    }
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quaretix.viewmodel.setting.HelpMyDataViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Reached through clicks on the LinearLayout container at slot 2, not through clicks
            // on the delete text itself.
            viewModel.toggleDeleteAccDescription();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable does not belong to this
        // layout.
        if (1 == variableId) {
            setViewModel((HelpMyDataViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
