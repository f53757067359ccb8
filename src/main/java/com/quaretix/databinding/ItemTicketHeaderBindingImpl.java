/*
 * Binds an ItemTicketHeaderViewModel to the ticket header. executeBindings sets the visibility of
 * six views from the model, and two buttons forward clicks to the model through handleClick.
 * mDirtyFlags tracks a replaced model with bit 0x1 and a full refresh with bit 0x2, under the
 * instance lock. Click listeners read mViewModel at click time, so they are attached on a full
 * refresh rather than on every model change.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemTicketHeaderBindingImpl extends ItemTicketHeaderBinding implements com.quaretix.generated.callback.OnClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all seven views from the root down are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.quaretix.views.MidoTextView mboundView2;
    @NonNull
    private final com.quaretix.views.MidoTextView mboundView3;
    @NonNull
    private final com.quaretix.views.MidoTextView mboundView4;
    @NonNull
    private final com.quaretix.views.MidoButton mboundView5;
    @NonNull
    private final com.quaretix.views.MidoButton mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTicketHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTicketHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quaretix.views.MidoTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.quaretix.views.MidoTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.quaretix.views.MidoTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.quaretix.views.MidoButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.quaretix.views.MidoButton) bindings[6];
        this.mboundView6.setTag(null);
        // Tags are cleared before setRootTag links the root to this binding. The listeners are
        // built before invalidateAll so the first pass can attach them.
        setRootTag(root);
        // listeners
        mCallback2 = new com.quaretix.generated.callback.OnClickListener(this, 1);
        mCallback1 = new com.quaretix.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x2 replaces the all-ones start value, so the first pass both
                // applies visibilities and attaches the click listeners.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable. Any other id returns false, and a value of another
        // type fails at the cast.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.ticket.ItemTicketHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quaretix.viewmodel.ticket.ItemTicketHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is added, so replacing the model updates visibilities but does not
            // reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so model changes show up only after setViewModel or
        // invalidateAll.
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.quaretix.viewmodel.ticket.ItemTicketHeaderViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once into a local, so a model swapped or cleared on another thread
        // cannot make the null check stale before the call. With no model, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);

        switch(sourceId) {
            // Source id 1 comes from mCallback2 on mboundView5 and calls onCheckAllClick. Id 2
            // comes from mCallback1 on mboundView6 and calls onArchiveAllClick.
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    // callback
                    viewModel.onCheckAllClick();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    // callback
                    viewModel.onArchiveAllClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared together, so a model set during this pass queues another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelArchiveAllVisibility = 0;
        com.quaretix.viewmodel.ticket.ItemTicketHeaderViewModel viewModel = mViewModel;
        int viewModelReadyCheckVisibility = 0;
        int viewModelMultipleIconVisibility = 0;
        int viewModelCheckedNoWinningIconVisibility = 0;
        int viewModelMultipleVisibility = 0;
        int viewModelCheckedNoWinningVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves every visibility at 0, which is View.VISIBLE, so all six
                // views show.
                if (viewModel != null) {
                    // read viewModel.getArchiveAllVisibility()
                    viewModelArchiveAllVisibility = viewModel.getArchiveAllVisibility();
                    // read viewModel.getReadyCheckVisibility()
                    viewModelReadyCheckVisibility = viewModel.getReadyCheckVisibility();
                    // read viewModel.getMultipleIconVisibility()
                    viewModelMultipleIconVisibility = viewModel.getMultipleIconVisibility();
                    // read viewModel.getCheckedNoWinningIconVisibility()
                    viewModelCheckedNoWinningIconVisibility = viewModel.getCheckedNoWinningIconVisibility();
                    // read viewModel.getMultipleVisibility()
                    viewModelMultipleVisibility = viewModel.getMultipleVisibility();
                    // read viewModel.getCheckedNoWinningVisibility()
                    viewModelCheckedNoWinningVisibility = viewModel.getCheckedNoWinningVisibility();
                }


            if ((dirtyFlags & 0x3L) != 0) {

                // Each view follows its own getter. For example, mboundView6 follows
                // getCheckedNoWinningVisibility, while mboundView3 follows
                // getCheckedNoWinningIconVisibility.
                this.mboundView1.setVisibility(viewModelReadyCheckVisibility);
                this.mboundView2.setVisibility(viewModelArchiveAllVisibility);
                this.mboundView3.setVisibility(viewModelCheckedNoWinningIconVisibility);
                this.mboundView4.setVisibility(viewModelMultipleIconVisibility);
                this.mboundView5.setVisibility(viewModelMultipleVisibility);
                this.mboundView6.setVisibility(viewModelCheckedNoWinningVisibility);
            }
        }
        // Runs only on a full refresh, which the constructor triggers, so the buttons are wired
        // then rather than on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback1);
        }
    }
}
