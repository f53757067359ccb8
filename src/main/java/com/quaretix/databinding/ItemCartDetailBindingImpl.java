/*
 * Pushes ten values from a CartDetailItemViewModel into a cart row's texts and frames, and routes
 * taps on the delete image back to that model. setViewModel ORs 0x1 into mDirtyFlags and
 * invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes and clears those
 * bits: it re-reads all values when either bit is set, and attaches the click and long-click
 * listeners only when 0x2 is set. The listeners call handleClick or handleLongClick, which read
 * the current model at event time.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.generated.callback.OnLongClickListener;

public class ItemCartDetailBindingImpl extends ItemCartDetailBinding implements OnClickListener.ClickListener, OnLongClickListener.LongClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps lay_number to slot 12 of the 13-entry bindings array, so mapBindings finds it by id
     * even though it binds no expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lay_number, 12);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * Frame at slot 10 whose visibility follows specialNumberVisibility.
     */
    private final FrameLayout mboundView10;
    /**
     * Frame at slot 8 whose visibility follows extraNumberVisibility.
     */
    private final FrameLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback110;
    /**
     * Long-click listener for imgDelete. Its handler's return value decides whether the long press
     * counts as consumed.
     */
    private final android.view.View.OnLongClickListener mCallback111;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public ItemCartDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots: 0 to 11 hold views with bindings and 12 holds lay_number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemCartDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable fields are tracked. Each cast must match the
        // view type at that slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (com.quaretix.views.MidoTextView) bindings[11]
            , (com.quaretix.views.MidoTextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate each view, so the tags are free
        // for other use.
        this.imgDelete.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvRegNumber1.setTag(null);
        this.tvRegNumber2.setTag(null);
        this.tvRegNumber3.setTag(null);
        this.tvRegNumber4.setTag(null);
        this.tvRegNumber5.setTag(null);
        this.tvRegNumber6.setTag(null);
        this.tvSpecNumber.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback110 = new com.quaretix.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id passed back to the handler. With one listener of
        // each kind, the handlers never need to inspect it.
        mCallback111 = new com.quaretix.generated.callback.OnLongClickListener(this, 2);
        // Leaves 0x2 as the only bit. The first pass therefore attaches listeners and, because 0x2
        // falls inside the 0x3 mask, also writes values, which are defaults if no model is set
        // yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever a change has marked bits that no executeBindings pass has cleared yet.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is harmless because a 0x2 pass already does
            // everything a 0x1 pass does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only id handled. Any other id returns false, and a value of the wrong type
        // fails the cast.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.cart.CartDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.quaretix.viewmodel.cart.CartDetailItemViewModel viewModel) {
        // The model is stored before the bit is marked, so the rebind that follows reads it.
        // Passing null makes the next pass fall back to defaults.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change observers of this binding that variable 1 changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since with localFieldCount 0 no observed field ever reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // If the model is null, the locals keep these defaults. Visibility 0 equals View.VISIBLE,
        // so both frames show, and the texts are set to null.
        long dirtyFlags = 0;
        int viewModelExtraNumberVisibility = 0;
        String viewModelSecondNumber = null;
        int viewModelSpecialNumberVisibility = 0;
        String viewModelTicketTitle = null;
        String viewModelFourthNumber = null;
        String viewModelSixthNumber = null;
        String viewModelBonusNumber = null;
        String viewModelFirstNumber = null;
        String viewModelThirdNumber = null;
        String viewModelFifthNumber = null;
        synchronized (this) {
            // The bits are read and cleared under the lock. A setViewModel that arrives during
            // this pass then leaves fresh bits and a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every value in this pass comes from the same model even if setViewModel
        // runs meanwhile.
        com.quaretix.viewmodel.cart.CartDetailItemViewModel viewModel = mViewModel;

        // 0x3 matches a model change or a full invalidation. Example: after the constructor the
        // flags are 0x2, and setViewModel makes them 0x3, so both this block and the listener
        // block run. A later setViewModel alone gives 0x1, which refreshes values without
        // reattaching listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.secondNumber
                    viewModelSecondNumber = viewModel.getSecondNumber();
                    // read viewModel.ticketTitle
                    viewModelTicketTitle = viewModel.getTicketTitle();
                    // read viewModel.fourthNumber
                    viewModelFourthNumber = viewModel.getFourthNumber();
                    // read viewModel.sixthNumber
                    viewModelSixthNumber = viewModel.getSixthNumber();
                    // read viewModel.extraNumberVisibility
                    viewModelExtraNumberVisibility = viewModel.getExtraNumberVisibility();
                    // read viewModel.specialNumberVisibility
                    viewModelSpecialNumberVisibility = viewModel.getSpecialNumberVisibility();
                    // read viewModel.firstNumber
                    viewModelFirstNumber = viewModel.getFirstNumber();
                    // read viewModel.thirdNumber
                    viewModelThirdNumber = viewModel.getThirdNumber();
                    // read viewModel.bonusNumber
                    viewModelBonusNumber = viewModel.getBonusNumber();
                    // read viewModel.fifthNumber
                    viewModelFifthNumber = viewModel.getFifthNumber();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

                // Attached only on 0x2 passes because the listener objects never change.
                this.imgDelete.setOnClickListener(mCallback110);
                this.imgDelete.setOnLongClickListener(mCallback111);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The texts inside these frames are written whether or not the frames are visible.
                this.mboundView10.setVisibility(viewModelSpecialNumberVisibility);
                this.mboundView8.setVisibility(viewModelExtraNumberVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber1, viewModelFirstNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber2, viewModelSecondNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber3, viewModelThirdNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber4, viewModelFourthNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber5, viewModelFifthNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber6, viewModelSixthNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecNumber, viewModelBonusNumber);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTicketTitle);
        }
    }
    // callback impls
    @Override
    public final boolean handleLongClick(int sourceId, android.view.View callbackArg_0) {
        // Stays false when no model is set, so the long press is not consumed.
        boolean result = false;
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.cart.CartDetailItemViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // The model's answer is returned to Android as whether the long press was handled.
            result = viewModel.onDuplicateNumberClicked();
        }
        return result;
    }
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.cart.CartDetailItemViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Without a model, the click is dropped silently.
            viewModel.onDeleteTicketClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
