/*
 * Binds the barcode-scan layout to a BCBlinkViewModel. The constructor maps the layout into a
 * seven-slot view array and hands six views to the superclass. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind, and executeBindings reads and clears those bits under
 * the instance lock. The only binding attaches one click listener to btPrimary, which routes to
 * handleClick. That method reads the current view model at click time and calls triggerButton.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;

public class ActivityBarcodeScanBlink2BindingImpl extends ActivityBarcodeScanBlink2Binding implements OnClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views without a binding tag are found by resource ID, and the number is their slot in
        // the bindings array; slots 0 to 2 hold the tagged root, layDescription and btPrimary.
        sViewsWithIds.put(R.id.recognizer_view, 3);
        sViewsWithIds.put(R.id.img_scan_overlay, 4);
        sViewsWithIds.put(R.id.tv_tutorial_text_1, 5);
        sViewsWithIds.put(R.id.tv_tutorial_text_2, 6);
    }

    // bit 0: viewModel changed, bit 1: rebind everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    private final ConstraintLayout mboundView0;

    @Nullable
    private final View.OnClickListener mCallback32;

    public ActivityBarcodeScanBlink2BindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // Seven slots: the root plus the six views cast in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private ActivityBarcodeScanBlink2BindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
            , (com.quaretix.views.MidoButton) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (com.microblink.view.recognition.RecognizerRunnerView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[6]
            );
        // The tags that mapBindings used to find these views are cleared once the views are
        // captured.
        this.btPrimary.setTag(null);
        this.layDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        // Schedules the first pass, which attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone covers everything executeBindings does, so any pending bit 0 can be
                // overwritten.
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
        // Variable ID 1 is the view model; any other ID returns false to report that nothing was
        // set.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.BCBlinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaretix.viewmodel.BCBlinkViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view depends on bit 0, so a new model takes effect when handleClick next reads
            // mViewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent gets zero observed fields, so there is never a change to dispatch.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.BCBlinkViewModel viewModel = mViewModel;


        // A click while no model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.triggerButton();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so bits set during the pass stay for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener object never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btPrimary.setOnClickListener(mCallback32);
        }
    }
}
