/*
 * Binds the ticket-detail footer: an action button whose label and visibility come from
 * TicketDetailFooterViewModel, and a share button. Both buttons route their clicks back into this
 * binding. setViewModel sets the model bit and requests a rebind. executeBindings then reads
 * buildWinningLabel and updateActionVisibility once per pass and applies them to the action
 * button. Listeners are attached only on the full-invalidate bit, so they are set once after
 * construction. handleClick dispatches by source id and reads mViewModel at click time.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.TicketDetailFooterViewModel;
import com.quaretix.views.MidoButton;

public class ItemTicketDetailFooterBindingImpl extends ItemTicketDetailFooterBinding implements OnClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the share image is located by id; the root and the two buttons at slots 0 to 2 are
        // the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.img_share, 3);
    }
    @Nullable
    private final View.OnClickListener mCallback96;
    @Nullable
    private final View.OnClickListener mCallback97;

    public ItemTicketDetailFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTicketDetailFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MidoButton) bindings[1]
            , (MidoButton) bindings[2]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[0]
            );
        this.btAction.setTag(null);
        this.btShare.setTag(null);
        this.layContainer.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the cases handleClick switches on: 1 belongs to the action button
        // and 2 to the share button.
        this.mCallback96 = new OnClickListener(this, 1);
        this.mCallback97 = new OnClickListener(this, 2);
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
                // 0x2 replaces any pending bits rather than ORing them in. Every branch in
                // executeBindings tests 0x2 or 0x3, so this still forces a full pass, listeners
                // included.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TicketDetailFooterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only the model bit is added, so a later pass refreshes the label and visibility but
            // skips listeners unless a full invalidate is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // callback impls

    @Override
    public final void handleClick(int sourceId, View callbackArg2) {
        switch(sourceId) {

            case 1: {
                // localize variables for thread safety
                // viewModel
                TicketDetailFooterViewModel viewModel_1 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;



                // The model is read once into a local, so the null check and the call use the same
                // instance; with no model set, the click is ignored.
                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {




                    viewModel_1.animateActionClick(callbackArg2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                TicketDetailFooterViewModel viewModel_2 = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_2 = false;



                // Same pattern as case 1, but calls onShareClick, which receives no view argument.
                viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {




                    viewModel_2.onShareClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setViewModel during this pass sets
        // a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelRequestButtonVisibility
        int viewModelRequestButtonVisibility = 0;
        // viewModelRequestButtonString
        java.lang.String viewModelRequestButtonString = null;
        // viewModel
        TicketDetailFooterViewModel viewModel = mViewModel;

        // Mask 0x3 covers both the model bit and the full-invalidate bit. With a null model the
        // label stays null and the visibility stays 0, which equals View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.requestButtonVisibility
                    viewModelRequestButtonVisibility = viewModel.updateActionVisibility();
                    // read viewModel.requestButtonString
                    viewModelRequestButtonString = viewModel.buildWinningLabel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.btAction, viewModelRequestButtonString);
            this.btAction.setVisibility(viewModelRequestButtonVisibility);
        }
        // Listeners are attached only when the full-invalidate bit is set, so model changes leave
        // them in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btAction.setOnClickListener(mCallback96);
            this.btShare.setOnClickListener(mCallback97);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell that the variable does not belong to
        // this layout.
        if (1 == variableId) {
            setViewModel((TicketDetailFooterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
