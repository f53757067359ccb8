package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.autoplay.ItemEAPViewModel;
import com.quaretix.views.MidoTextView;

/**
 * One ticket of an autoplay being edited. Slot 0 is the row (selected while the ticket is picked
 * for deletion; a tap toggles that), slots 1 to 6 the numbers and slot 7 the view shown instead of
 * them for quick-pick tickets. Bit 1 marks a new view model and bit 2 a full rebind.
 */
public class ItemAutoplayEditBindingImpl extends ItemAutoplayEditBinding implements OnClickListener.ClickListener
{
    private final View.OnClickListener clickCallback;
    private final View rootLayout;
    private final View editView;
    private long mDirtyFlags;

    public ItemAutoplayEditBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private ItemAutoplayEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (MidoTextView) bindings[1], (MidoTextView) bindings[2], (MidoTextView) bindings[3],
                (MidoTextView) bindings[4], (MidoTextView) bindings[5], (MidoTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRegNumber1.setTag(null);
        this.tvRegNumber2.setTag(null);
        this.tvRegNumber3.setTag(null);
        this.tvRegNumber4.setTag(null);
        this.tvRegNumber5.setTag(null);
        this.tvSpecNumber.setTag(null);
        this.editView = (View) bindings[7];
        this.editView.setTag(null);
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        if (1 == variableId)
            setViewModel((ItemEAPViewModel) variable);
        else
            variableSet = false;
        return variableSet;
    }

    public void setViewModel(ItemEAPViewModel ItemEAPViewModel)
    {
        this.mViewModel = ItemEAPViewModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        boolean selected = false;
        int numbersVisibility = 0;
        int editVisibility = 0;
        int bonusVisibility = 0;
        String number1 = null;
        String number2 = null;
        String number3 = null;
        String number4 = null;
        String number5 = null;
        String bonus = null;
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemEAPViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 3L) != 0L && viewModel != null)
        {
            selected = viewModel.isEditable();
            numbersVisibility = viewModel.getNumbersVisibility();
            editVisibility = viewModel.getEditVisibility();
            number1 = viewModel.getFirstNumber();
            number2 = viewModel.getSecondNumber();
            number3 = viewModel.getThirdNumber();
            number4 = viewModel.getFourthNumber();
            number5 = viewModel.getFifthNumber();
            bonus = viewModel.getBonusNumber();
            // The bonus shows only with the numbers, and only when there is one.
            bonusVisibility = numbersVisibility == View.VISIBLE && viewModel.hasBonusNumber() ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 2L) != 0L)
        {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 3L) != 0L)
        {
            this.rootLayout.setSelected(selected);
            this.tvRegNumber1.setVisibility(numbersVisibility);
            this.tvRegNumber2.setVisibility(numbersVisibility);
            this.tvRegNumber3.setVisibility(numbersVisibility);
            this.tvRegNumber4.setVisibility(numbersVisibility);
            this.tvRegNumber5.setVisibility(numbersVisibility);
            this.editView.setVisibility(editVisibility);
            TextViewBindingAdapter.setText(this.tvRegNumber1, number1);
            TextViewBindingAdapter.setText(this.tvRegNumber2, number2);
            TextViewBindingAdapter.setText(this.tvRegNumber3, number3);
            TextViewBindingAdapter.setText(this.tvRegNumber4, number4);
            TextViewBindingAdapter.setText(this.tvRegNumber5, number5);
            TextViewBindingAdapter.setText(this.tvSpecNumber, bonus);
            this.tvSpecNumber.setVisibility(bonusVisibility);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view)
    {
        ItemEAPViewModel viewModel = this.mViewModel;
        if (viewModel != null)
        {
            viewModel.onNumbersClicked();
        }
    }
}
