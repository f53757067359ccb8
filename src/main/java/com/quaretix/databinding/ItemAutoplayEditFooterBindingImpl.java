package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.autoplay.ItemEAPViewModel;
import com.quaretix.views.MidoButton;

/**
 * The add-ticket button under the autoplay's tickets (slot 1; slot 0 is the root): enabled while
 * the autoplay is valid, a tap goes to onButtonClicked. Bit 1 marks a new view model and bit 2 a full
 * rebind.
 */
public class ItemAutoplayEditFooterBindingImpl extends ItemAutoplayEditFooterBinding implements OnClickListener.ClickListener
{
    private final View.OnClickListener clickCallback;
    private final MidoButton btAdd;
    private long mDirtyFlags;

    public ItemAutoplayEditFooterBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemAutoplayEditFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        this.btAdd = (MidoButton) bindings[1];
        this.btAdd.setTag(null);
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
        boolean valid = false;
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemEAPViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 3L) != 0L && viewModel != null)
        {
            valid = viewModel.isAutoPlayValid();
        }
        if ((dirtyFlags & 2L) != 0L)
        {
            this.btAdd.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 3L) != 0L)
        {
            this.btAdd.setEnabled(valid);
        }
    }

    @Override
    public final void handleClick(int sourceId, View view)
    {
        ItemEAPViewModel viewModel = this.mViewModel;
        if (viewModel != null)
        {
            viewModel.onButtonClicked();
        }
    }
}
