/*
 * Drives the cart screen's empty-state layout from CartListViewModel. The model's getEmptyUI
 * LiveData holds a visibility value, observed as local field 0 and applied to layEmpty. A change
 * to that value, a new model or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock, re-registers the observer on the
 * current model and sets the visibility. The recycler view is only exposed, not bound.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.viewmodel.cart.CartListViewModel;

public class FragmentCartBindingImpl extends FragmentCartBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout frameContainer;
    /**
     * Bit 0x1 means the visibility changed, 0x2 a new model and 0x4 a full rebind. The mask 0x7
     * covers all three.
     */
    private long mDirtyFlags;

    public FragmentCartBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Three slots: root frame, empty layout, and the recycler view at slot 2, which is found
        // by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeIntegerFlag1(final MutableLiveData<Integer> liveData, final int fieldId) {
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
            // Replaces any pending bits with 0x4, which the 0x7 mask includes, so the next pass
            // recomputes the visibility.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            return this.onChangeIntegerFlag1((MutableLiveData<Integer>)object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(final CartListViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass read the visibility from the new model's LiveData and
            // observe it.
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
            // Reading and clearing the flags in one locked step means a change that arrives during
            // the pass sets fresh bits and gets its own rebind.
            this.mDirtyFlags = 0L;
        }
        final CartListViewModel mViewModel = this.mViewModel;
        int emptyVisibility = 0;
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            LiveData emptyVisibilityData;
            if (mViewModel != null) {
                emptyVisibilityData = mViewModel.getEmptyUI();
            }
            else {
                emptyVisibilityData = null;
            }
            // Passing null here removes the observer, so a cleared model stops visibility updates.
            this.updateLiveDataRegistration(0, emptyVisibilityData);
            Integer visibility;
            if (emptyVisibilityData != null) {
                visibility = (Integer)emptyVisibilityData.getValue();
            }
            else {
                visibility = null;
            }
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE. So with no model, or a
            // LiveData with no value yet, the empty layout is shown.
            emptyVisibility = ViewDataBinding.safeUnbox(visibility);
        }
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            // The value goes straight to setVisibility, so the LiveData is expected to hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.layEmpty.setVisibility(emptyVisibility);
        }
    }

    private FragmentCartBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // A local field count of 1 covers the single LiveData; slot 1 becomes layEmpty and slot 2
        // the recycler view.
        super(bindingComponent, view, 1, (LinearLayout)array[1], (RecyclerView)array[2]);
        this.mDirtyFlags = -1L;
        this.layEmpty.setTag(null);
        (this.frameContainer = (FrameLayout)array[0]).setTag(null);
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
            setViewModel((CartListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
