/*
 * Binds the ticket winner layout to an item view model. setViewModel stores the model and sets bit
 * 0x1, invalidateAll sets bit 0x2, and executeBindings turns those flags into visibility, text,
 * text size and click listener updates. Two OnClickListener callbacks send clicks back through
 * handleClick, which dispatches by source id to the current model. mDirtyFlags is shared by the
 * setter, invalidation and binding, and those methods read and change it under the instance lock.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingsKt;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;

public class ViewTicketWinnerBindingImpl extends ViewTicketWinnerBinding implements OnClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only views with ids are listed here, at slots 6 to 9. Slots 1 to 5 hold views that
        // mapBindings finds by their binding tags, and slot 0 is the root, giving 10 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_winner, 6);
        sViewsWithIds.put(R.id.img_twitter, 7);
        sViewsWithIds.put(R.id.img_facebook, 8);
        sViewsWithIds.put(R.id.img_instagram, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.quaretix.views.MidoTextView mboundView3;
    @NonNull
    private final com.quaretix.views.MidoTextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * mCallback1 reports source id 1 and mCallback2 reports source id 2 to handleClick. These ids
     * must match the switch cases there.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ViewTicketWinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewTicketWinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[6]
            );
        // Clears the binding tags now that mapBindings has resolved these views.
        this.layContainer.setTag(null);
        this.layWinner.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.quaretix.views.MidoTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.quaretix.views.MidoTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind. It reruns every binding, including the click
                // listeners, which bit 0x1 alone does not.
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
        // Id 1 is the view model variable. For any other id the call changes nothing and returns
        // false.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.ticket.ItemTicket2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.quaretix.viewmodel.ticket.ItemTicket2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is set, so a new model refreshes visibility and text but leaves the
            // listeners in place. The listeners read mViewModel at click time anyway.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at click time, so a click after setViewModel goes to the new model; with
        // no model set, the click does nothing. Id 2 (mCallback2, on mboundView5) calls
        // onRemoveClick, and id 1 (mCallback1, on mboundView4) calls onPlayAgainClick.
        com.quaretix.viewmodel.ticket.ItemTicket2ViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRemoveClick();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPlayAgainClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made during binding marks a
        // fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelWinnerText = null;
        int viewModelWinningsHiddenViewGONEViewVISIBLE = 0;
        int viewModelWinningsHiddenViewVISIBLEViewGONE = 0;
        int viewModelIsCollectedViewModelTextViewTxt = 0;
        boolean viewModelIsWinningsHidden = false;
        boolean viewModelIsCollected = false;
        com.quaretix.viewmodel.ticket.ItemTicket2ViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the defaults stand: null text, winnings not hidden and not
            // collected. The result is layWinner visible, mboundView2 gone and a text size of 16.
            if (viewModel != null) {
                viewModelIsWinningsHidden = viewModel.isWinningsHidden();
                viewModelWinnerText = viewModel.getWinnerText();
                viewModelIsCollected = viewModel.isCollected();
            }

            // These branch bits are added to the local copy only, since mDirtyFlags was already
            // cleared above.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsWinningsHidden) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsCollected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read viewModel.isWinningsHidden() ? View.GONE : View.VISIBLE
            viewModelWinningsHiddenViewGONEViewVISIBLE = (viewModelIsWinningsHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read viewModel.isWinningsHidden() ? View.VISIBLE : View.GONE
            viewModelWinningsHiddenViewVISIBLEViewGONE = (viewModelIsWinningsHidden) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            // text size in sp: larger once the winnings are collected
            viewModelIsCollectedViewModelTextViewTxt = (viewModelIsCollected) ? (24) : (16);
        }
        // Example: isWinningsHidden true gives layWinner GONE and mboundView2 VISIBLE, so exactly
        // one of the two is shown. isCollected true sets mboundView3 to 24 sp, and false sets it
        // to 16.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layWinner.setVisibility(viewModelWinningsHiddenViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelWinningsHiddenViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelWinnerText);
            ViewBindingsKt.setTextSizeSp(this.mboundView3, viewModelIsCollectedViewModelTextViewTxt);
        }
        // Listeners are set only on a full rebind (bit 0x2), which the constructor triggers. The
        // setter's bit 0x1 alone skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
    }
    /**
     * Starts with every bit set. The constructor then replaces the value with 0x2 through
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
