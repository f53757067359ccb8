/*
 * Binds the photo-success layout so that tapping btPrimary calls triggerAction on the current
 * VEPhotoSuccessViewModel. mDirtyFlags uses bit 0x1 for a new view model and bit 0x2 for
 * listeners. invalidateAll sets the listener bit, and setViewModel sets the view-model bit.
 * executeBindings swaps the flags to zero under the lock and attaches the click listener only for
 * bit 0x2. Clicks reach handleClick, which looks up mViewModel when the tap happens.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentVePhotoSuccessBindingImpl extends FragmentVePhotoSuccessBinding implements com.quaretix.generated.callback.OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are assigned by id to tv_title, tv_text_1 and tv_text_2. The root at 0 and
        // the button at 1 are located by tag.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_text_1, 3);
        sViewsWithIds.put(R.id.tv_text_2, 4);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback112;

    public FragmentVePhotoSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array has five slots, indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVePhotoSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked (count 0). Slots 1, 3, 4 and 2 become btPrimary,
        // tvText1, tvText2 and tvTitle.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[2]
            );
        // The lookup tag is removed once the button has been captured. The root FrameLayout gets
        // the same treatment below.
        this.btPrimary.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback112 = new com.quaretix.generated.callback.OnClickListener(this, 1);
        // Invalidating at the end of construction ensures the first executeBindings attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards a pending 0x1, which executeBindings would not act on
                // anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit remains, even the view-model bit that leads to no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.quaretix.viewmodel.VEPhotoSuccessViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings has no branch for 0x1, so a new view model changes no view. The next
            // tap simply uses it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 1, the same id handled by setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to report.
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a flag set after this point is
            // handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags of 0x1 alone skip this and leave the existing listener in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btPrimary.setOnClickListener(mCallback112);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.quaretix.viewmodel.VEPhotoSuccessViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.triggerAction();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): listeners
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted. Other ids return false without side effects.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.VEPhotoSuccessViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
