/*
 * Shows the autoplay management description from ManageAPViewModel. The model's description
 * LiveData is observed as local field 0. A change to it, a new model or invalidateAll sets a dirty
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock,
 * re-registers the observer on the current model's LiveData and writes the text into
 * tvDescription. The recycler view is only exposed, not bound.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.autoplay.ManageAPViewModel;
import com.quaretix.views.MidoTextView;

public class FragmentAutoplayManageBindingImpl extends FragmentAutoplayManageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout layRoot;
    /**
     * Bit 0x1 means the description changed, 0x2 a new model and 0x4 a full rebind. The mask 0x7
     * used in executeBindings covers all three.
     */
    private long mDirtyFlags;
    private final MidoTextView tvDescription;

    public FragmentAutoplayManageBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Three slots: root, description text, and the recycler view at slot 2, which is found by
        // id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeStringFlag1(final MutableLiveData<String> liveData, final int fieldId) {
        // Only field id 0 sets the bit and returns true, which makes the base request a rebind;
        // any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which falls inside the 0x7 mask, so the next
            // pass rereads and rewrites the description.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            return this.onChangeStringFlag1((MutableLiveData<String>)object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(final ManageAPViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Any set bit triggers the whole description update, so a new model has its LiveData
            // reread and observed.
            this.mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ManageAPViewModel mViewModel = this.mViewModel;
        String description = null;
        // Every dirty bit leads here. With a null model the observer is dropped and the text is
        // set to null, which clears the description.
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            LiveData descriptionData;
            if (mViewModel != null) {
                descriptionData = mViewModel.getDescriptionText();
            }
            else {
                descriptionData = null;
            }
            this.updateLiveDataRegistration(0, descriptionData);
            if (descriptionData != null) {
                description = (String)descriptionData.getValue();
            }
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvDescription, description);
        }
    }

    private FragmentAutoplayManageBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // A local field count of 1 covers the single description LiveData; slot 2 becomes the
        // recycler view.
        super(bindingComponent, view, 1, (RecyclerView)array[2]);
        this.mDirtyFlags = -1L;
        (this.layRoot = (LinearLayout)array[0]).setTag(null);
        (this.tvDescription = (MidoTextView)array[1]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.recycler_view, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Id 1 is the view model; every other id returns false.
            setViewModel((ManageAPViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
