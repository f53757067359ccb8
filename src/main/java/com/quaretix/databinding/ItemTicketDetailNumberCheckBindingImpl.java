/*
 * Binds a TicketDetailNumber2ViewModel onto the detail-number row. setViewModel stores the model,
 * marks it dirty and requests a rebind, and executeBindings later copies its texts, match states
 * and bonus visibility into the views. Pending work lives in mDirtyFlags, where bit 0x1 means the
 * model was replaced and bit 0x2 means a full refresh from invalidateAll. Changes made inside the
 * model are not observed, so new values reach the screen only after setViewModel or invalidateAll.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemTicketDetailNumberCheckBindingImpl extends ItemTicketDetailNumberCheckBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only lay_number is found by its id and lands in slot 8. The root and the seven text
        // views are found through their binding tags and fill slots 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_number, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemTicketDetailNumberCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTicketDetailNumberCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[7]
            );
        // The root is kept privately as mboundView0. Clearing its tag and the text views' tags
        // removes the lookup markers, and setRootTag then links the root back to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNumber1.setTag(null);
        this.tvNumber2.setTag(null);
        this.tvNumber3.setTag(null);
        this.tvNumber4.setTag(null);
        this.tvNumber5.setTag(null);
        this.tvNumber6.setTag(null);
        this.tvPriceCollection.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2 and schedules the first pass, so the views
        // are filled even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 1 is the only variable this layout accepts. Any other id changes nothing and returns
        // false, and a value of another type fails at the cast.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.ticket.TicketDetailNumber2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quaretix.viewmodel.ticket.TicketDetailNumber2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is ORed in, so a refresh already requested by invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setViewModel arriving during
            // this pass sets a bit again and queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNumber1 = null;
        boolean viewModelIsNumberMatched2 = false;
        java.lang.String viewModelResultText = null;
        // The model is read once into a local, so every value in this pass comes from the same
        // instance even if mViewModel is replaced meanwhile.
        com.quaretix.viewmodel.ticket.TicketDetailNumber2ViewModel viewModel = mViewModel;
        java.lang.String viewModelNumber3 = null;
        boolean viewModelIsNumberMatched1 = false;
        boolean viewModelIsNumberMatched5 = false;
        java.lang.String viewModelNumber5 = null;
        java.lang.String viewModelBonusNumber = null;
        boolean viewModelIsNumberMatched0 = false;
        boolean viewModelIsNumberMatched4 = false;
        boolean viewModelIsNumberMatched3 = false;
        int viewModelBonusVisibility = 0;
        java.lang.String viewModelNumber2 = null;
        java.lang.String viewModelNumber4 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default. Texts become null, no view is
                // selected, and the bonus view gets 0, which is View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.isMatchedNumber(2)
                    viewModelIsNumberMatched2 = viewModel.isMatchedNumber(2);
                    // read viewModel.resultText
                    viewModelResultText = viewModel.getResultText();
                    // read viewModel.number1
                    viewModelNumber1 = viewModel.getNumber1();
                    // read viewModel.isMatchedNumber(1)
                    viewModelIsNumberMatched1 = viewModel.isMatchedNumber(1);
                    // read viewModel.number3
                    viewModelNumber3 = viewModel.getNumber3();
                    // read viewModel.isMatchedNumber(5)
                    viewModelIsNumberMatched5 = viewModel.isMatchedNumber(5);
                    // read viewModel.number5
                    viewModelNumber5 = viewModel.getNumber5();
                    // read viewModel.bonusNumber
                    viewModelBonusNumber = viewModel.getBonusNumber();
                    // read viewModel.isMatchedNumber(0)
                    viewModelIsNumberMatched0 = viewModel.isMatchedNumber(0);
                    // read viewModel.isMatchedNumber(4)
                    viewModelIsNumberMatched4 = viewModel.isMatchedNumber(4);
                    // read viewModel.isMatchedNumber(3)
                    viewModelIsNumberMatched3 = viewModel.isMatchedNumber(3);
                    // read viewModel.getBonusVisibility()
                    viewModelBonusVisibility = viewModel.getBonusVisibility();
                    // read viewModel.number2
                    viewModelNumber2 = viewModel.getNumber2();
                    // read viewModel.number4
                    viewModelNumber4 = viewModel.getNumber4();
                }


            if ((dirtyFlags & 0x3L) != 0) {

                // Selection is offset by one from the view names: tvNumber1 uses
                // isMatchedNumber(0). For example, tvNumber3 shows getNumber3() and is selected
                // when isMatchedNumber(2) is true.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber1, viewModelNumber1);
                this.tvNumber1.setSelected(viewModelIsNumberMatched0);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber2, viewModelNumber2);
                this.tvNumber2.setSelected(viewModelIsNumberMatched1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber3, viewModelNumber3);
                this.tvNumber3.setSelected(viewModelIsNumberMatched2);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber4, viewModelNumber4);
                this.tvNumber4.setSelected(viewModelIsNumberMatched3);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber5, viewModelNumber5);
                this.tvNumber5.setSelected(viewModelIsNumberMatched4);
                // The sixth view shows the bonus number rather than a sixth regular number. Its
                // visibility comes from the model, and it uses match index 5.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber6, viewModelBonusNumber);
                this.tvNumber6.setVisibility(viewModelBonusVisibility);
                this.tvNumber6.setSelected(viewModelIsNumberMatched5);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceCollection, viewModelResultText);
            }
        }
    }
}
