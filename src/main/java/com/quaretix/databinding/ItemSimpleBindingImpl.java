/*
 * Shows a StringItemViewModel as one title text view: the item value becomes the text, the
 * selected flag becomes the view's selected state, and a tap on the title calls invokeCallback.
 * Nothing is observed, so the view refreshes only when a view model is set or everything is
 * invalidated. Each of those sets a bit in mDirtyFlags, and executeBindings applies and clears the
 * pending bits.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.StringItemViewModel;
import com.quaretix.views.MidoTextView;

public class ItemSimpleBindingImpl extends ItemSimpleBinding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback153;
    /**
     * Bit 0 means the view model was set, and bit 1 means a full rebind.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemSimpleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There is no id table, so both views are found by binding tag: the root at slot 0 and
        // tvTitle at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MidoTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        this.mCallback153 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 passes both the text mask 3 and the listener mask 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so no change can arrive here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        setViewModel((StringItemViewModel) variable);
        return true;
    }

    /**
     * The new value is not compared with the old one, so setting the same view model still
     * triggers a rebind.
     */
    public void setViewModel(StringItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean flag;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StringItemViewModel mViewModel = this.mViewModel;
        String itemValue = null;
        boolean temp = false;
        // With a null view model the title is cleared and unselected rather than left as it was.
        if ((3 & dirtyFlags) != 0) {
            if (mViewModel != null) {
                itemValue = mViewModel.getItemValue();
                temp = mViewModel.getSelected();
            }
            flag = temp;
        } else {
            flag = false;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, itemValue);
            this.tvTitle.setSelected(flag);
        }
        // The listener is attached only on a full rebind. Because it reads mViewModel at click
        // time, a later view model needs no new listener. Example: setViewModel gives dirtyFlags
        // 1, which passes mask 3 but not mask 2.
        if ((dirtyFlags & 2) != 0) {
            this.tvTitle.setOnClickListener(this.mCallback153);
        }
    }

    @Override
    public final void handleClick(int key, View view) {
        boolean viewModelNotNull = false;
        StringItemViewModel mviewModel = this.mViewModel;
        if (mviewModel != null) {
            viewModelNotNull = true;
        }
        if (viewModelNotNull) {
            mviewModel.invokeCallback();
        }
    }
}
