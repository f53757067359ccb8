/*
 * Binds one expandable help-history row to an ItemHistoryViewModel. setVariable or setViewModel
 * stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings later copies the
 * model's texts, visibilities, background and arrow rotation onto the row's views. Bit 0x2 is set
 * only by invalidateAll, and it alone attaches the row's click listener, so the listener is hooked
 * up on a full bind but not on each model change. A click on the row goes through mCallback173
 * into handleClick, which calls the model's onItemClick when a model is set.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.ItemHistoryViewModel;

public class ItemHelpHistoryExpandBindingImpl extends ItemHelpHistoryExpandBinding implements OnClickListener.ClickListener {

    /**
     * Null means no included layouts, so mapBindings only finds plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. layoutContainer becomes slot 7, the last of
     * the 8 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static  {
        sViewsWithIds.put(R.id.layoutContainer, 7);
    }
    /**
     * Click wrapper with source id 1 that calls back into handleClick; it is assigned once in the
     * constructor.
     */
    private final android.view.View.OnClickListener mCallback173;

    public ItemHelpHistoryExpandBindingImpl(DataBindingComponent divBindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array, which the private
        // constructor then unpacks by index.
        this(divBindingComponent, root, ViewDataBinding.mapBindings(divBindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemHelpHistoryExpandBindingImpl(DataBindingComponent divBindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which is why
        // onFieldChange can only return false. The casts below follow the parent's parameter
        // order, not slot order: 2, 6, 0, 7, 1, 4, 5, 3.
        super(divBindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[3]
            );
        // Clears the marker tags that mapBindings used to locate these views, leaving the tags
        // free for other use.
        this.imageView.setTag(null);
        this.imgNext.setTag(null);
        this.layContainer.setTag(null);
        this.rowAuditLog.setTag(null);
        this.textViewDesc.setTag(null);
        this.textViewTime.setTag(null);
        this.textViewTitle.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback173 = new OnClickListener(this, 1);
        // mCallback173 is created before this call, so the full bind scheduled here has a listener
        // ready to attach at bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2. Nothing is lost,
                // because executeBindings re-reads every model value under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 selects the view model. Any other id returns false, so a caller can tell the
        // variable does not belong to this layout.
        if (1 == variableId) {
            setViewModel((ItemHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No null check: a null model makes the next bind push default values into the views.
     */
    public void setViewModel(ItemHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a listener hookup that has not run yet still happens on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same property id, 1, that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // ------------- executeBindings ---------------
    @Override
    protected void executeBindings() {
        // Snapshot and clear happen together under the lock, so a change that arrives during this
        // pass sets fresh bits for the next one instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // object fields
        java.lang.String viewModelTimeText = null;
        java.lang.String viewModelTicketText = null;
        android.graphics.drawable.ColorDrawable viewModelBackgroundDrawable = null;
        // These defaults are used when viewModel is null. Visibility 0 is View.VISIBLE, so a null
        // model leaves each bound view visible, with null text, no background and rotation 0.
        int viewModelEndVisibility = 0;
        int viewModelStartVisibility = 0;
        int viewModelParentVisibility = 0;
        int viewModelExpandIconVisibility = 0;
        java.lang.String viewModelDateText = null;
        float viewModelArrowRotation = 0.0f;

        // value computations
        ItemHistoryViewModel viewModel = mViewModel;

        // 0x3 covers both the model bit and the full-bind bit. After only setViewModel, dirtyFlags
        // is 0x1 and 0x1 & 0x3 = 0x1. After invalidateAll it is 0x2 and 0x2 & 0x3 = 0x2. Both
        // cases re-read the model.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {


                // read viewModel.timeText
                viewModelTimeText = viewModel.getTimeText();
                // read viewModel.backgroundDrawable
                viewModelBackgroundDrawable = viewModel.getBackgroundDrawable();
                // read viewModel.ticketText
                viewModelTicketText = viewModel.getTicketText();
                // read viewModel.endVisibility
                viewModelEndVisibility = viewModel.getEndVisibility();
                // read viewModel.startVisibility
                viewModelStartVisibility = viewModel.getStartVisibility();
                // read viewModel.parentVisibility
                viewModelParentVisibility = viewModel.getParentVisibility();
                // read viewModel.expandIconVisibility
                viewModelExpandIconVisibility = viewModel.getExpandIconVisibility();
                // read viewModel.dateText
                viewModelDateText = viewModel.getDateText();
                // read viewModel.arrowRotation
                viewModelArrowRotation = viewModel.getArrowRotation();
            }
        }
        // Runs even when viewModel is null, so clearing the model resets the views to the defaults
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setVisibility(viewModelParentVisibility);
            this.imgNext.setVisibility(viewModelExpandIconVisibility);
            // A null drawable from the model clears the container background.
            ViewBindingAdapter.setBackground(this.layContainer, viewModelBackgroundDrawable);
            TextViewBindingAdapter.setText(this.textViewDesc, viewModelTicketText);
            TextViewBindingAdapter.setText(this.textViewTime, viewModelTimeText);
            this.textViewTime.setVisibility(viewModelEndVisibility);
            TextViewBindingAdapter.setText(this.textViewTitle, viewModelDateText);
            this.textViewTitle.setVisibility(viewModelStartVisibility);
            // View.setRotation only exists from API 11 on; older builds skip the arrow rotation.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imgNext.setRotation(viewModelArrowRotation);
            }
        }
        // Only the full-bind bit attaches the listener. After setViewModel alone, 0x1 & 0x2 = 0,
        // so the listener is not set again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rowAuditLog.setOnClickListener(mCallback173);
        }
    }
    /**
     * sourceId is not checked because mCallback173, with id 1, is the only callback routed here.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once into a local, so the null check and the call use the same model
        // even if setViewModel runs in between.
        ItemHistoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click while no model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onItemClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
