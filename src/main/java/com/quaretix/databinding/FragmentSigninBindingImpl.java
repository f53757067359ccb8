/*
 * Binds the sign-in layout to a SignInNormalViewModel. Four LiveData values drive the title text,
 * the button text, whether the button is enabled and the button's alpha, and a button click calls
 * onSubmit on the view model. Each LiveData owns one local field slot and one dirty bit: 0x1
 * enabled, 0x2 title, 0x4 button text and 0x8 alpha. setViewModel sets 0x10 and invalidateAll sets
 * 0x20. executeBindings takes and clears the flags under the lock, re-reads and re-registers only
 * the LiveData whose mask is hit, and pushes the values into the two views held without ids.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.signin.BaseSignInViewModel;
import com.quaretix.viewmodel.signin.SignInNormalViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoLinearLayout;
import com.quaretix.views.MidoTextView;

public class FragmentSigninBindingImpl extends FragmentSigninBinding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so null is passed to mapBindings.
        sIncludes = null;
        // Views with ids land in slots 3 to 7. Slots 1 and 2 have no id and are kept in the
        // private fields below, and slot 0 is the scroll view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 3);
        sViewsWithIds.put(R.id.img_dog, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.lay_indicator, 6);
        sViewsWithIds.put(R.id.lay_keyboard, 7);
    }
    // views
    private final MidoTextView mboundView1;
    /**
     * The button at slot 2 shows the button text and takes its enabled state, alpha and click
     * listener from executeBindings.
     */
    private final MidoButton mboundView2;
    /**
     * Created once in the constructor and attached in executeBindings. Its clicks reach
     * handleClick with source id 1.
     */
    private final View.OnClickListener mCallback93;

    public FragmentSigninBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSigninBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one for each LiveData tracked in onFieldChange.
        super(bindingComponent, root, 4
            , (ImageView) bindings[4]
            , (MidoLinearLayout) bindings[3]
            , (TabLayout) bindings[6]
            , (View) bindings[7]
            , (ScrollView) bindings[0]
            , (ViewPager2) bindings[5]
            );
        this.mboundView1 = (MidoTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MidoButton) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView.setTag(null);

        setRootTag(root);
        // listeners
        mCallback93 = new com.quaretix.generated.callback.OnClickListener(this, 1);
        // Runs last, so the first pass finds the listener already created, and the 0x20 bit makes
        // that pass attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask in executeBindings, so a full invalidate re-reads
                // all four LiveData and also sets the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case number matches the slot passed to updateLiveDataRegistration for that
                // LiveData, and each handler sets only its own bit.
                return onBooleanDataChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onSecondStringDataChanged((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onFirstStringDataChanged((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onFloatDataChanged((MutableLiveData<Float>) object, fieldId);
        }
        return false;
    }
    private boolean onBooleanDataChanged(MutableLiveData<Boolean> BooleanData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSecondStringDataChanged(MutableLiveData<String> SecondStringData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFirstStringDataChanged(MutableLiveData<String> FirstStringData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFloatDataChanged(MutableLiveData<Float> FloatData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(SignInNormalViewModel viewModel) {
        // The field is written before the flag, so the next executeBindings reads the new view
        // model. Bit 0x10 is in all four LiveData masks, so every LiveData is fetched again from
        // the new view model and re-registered.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Property id 1 is the same id that setVariable maps to the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while executeBindings runs
            // sets new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.getTitleNotifyText() value
        java.lang.String viewModelGetSecondStringData = null;
        // viewModel.getButtonText() value
        java.lang.String viewModelGetFirstStringData = null;
        boolean viewModelGetBooleanDataJavaLangBooleanUnbox = false;
        float viewModelGetFloatDataJavaLangFloatUnbox = 0f;
        // Read once so the whole pass uses one view model. When it is null, every LiveData is
        // null, both texts become null, and the unboxed values fall back to false and 0f.
        com.quaretix.viewmodel.signin.SignInNormalViewModel viewModel = mViewModel;
        // 0x3f covers every bit, so the read phase is skipped only when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelBooleanData = null;
                if (viewModel != null) {
                    viewModelBooleanData = viewModel.getButtonState();
                }
                // The slot number given to updateLiveDataRegistration must match the case in onFieldChange. For example, a change in
                // slot 0 sets 0x1, and mask 0x31 then re-reads only the boolean data.
                updateLiveDataRegistration(0, viewModelBooleanData);
                viewModelGetBooleanDataJavaLangBooleanUnbox = ViewDataBinding.safeUnbox(viewModelBooleanData != null ? (Boolean) viewModelBooleanData.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelSecondStringData = null;
                if (viewModel != null) {
                    viewModelSecondStringData = viewModel.getTitleNotifyText();
                }
                updateLiveDataRegistration(1, viewModelSecondStringData);
                if (viewModelSecondStringData != null) {
                    viewModelGetSecondStringData = (String) viewModelSecondStringData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelFirstStringData = null;
                if (viewModel != null) {
                    viewModelFirstStringData = viewModel.getButtonText();
                }
                updateLiveDataRegistration(2, viewModelFirstStringData);
                if (viewModelFirstStringData != null) {
                    viewModelGetFirstStringData = (String) viewModelFirstStringData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelFloatData = null;
                if (viewModel != null) {
                    viewModelFloatData = viewModel.getButtonAlpha();
                }
                updateLiveDataRegistration(3, viewModelFloatData);
                viewModelGetFloatDataJavaLangFloatUnbox = ViewDataBinding.safeUnbox(viewModelFloatData != null ? (Float) viewModelFloatData.getValue() : null);
            }
        }
        // Views are written only for the groups that were re-read. For example, flags of 0x4 alone
        // update only the button text and leave the title, enabled state and alpha untouched.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelGetSecondStringData);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelGetFirstStringData);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView2.setEnabled(viewModelGetBooleanDataJavaLangBooleanUnbox);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // alpha is only applied on API 11 and above
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView2.setAlpha(viewModelGetFloatDataJavaLangFloatUnbox);
            }
        }
        // Only a full invalidate (0x20) attaches the listener, so swapping the view model keeps
        // the listener already in place.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView2.setOnClickListener(mCallback93);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        BaseSignInViewModel viewModel = mViewModel;


        // A click before a view model is set does nothing, and sourceId and the clicked view are
        // not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onSubmit();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is known, and the cast throws ClassCastException if another type is passed for
        // it. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((SignInNormalViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
