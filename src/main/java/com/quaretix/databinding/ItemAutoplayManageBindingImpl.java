/*
 * Binds an ItemMAPViewModel onto a five-view row and sends clicks on the root layout back to the
 * model. setViewModel sets bit 1 in mDirtyFlags and invalidateAll sets bit 2; both then request a
 * rebind. executeBindings takes and clears those bits under the lock. Either bit pushes the
 * subscription label, the tickets text and the two visibilities, but only bit 2 attaches the click
 * listener. handleClick reads mViewModel at click time rather than during the binding pass.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.autoplay.ItemMAPViewModel;
import com.quaretix.views.MidoTextView;

public class ItemAutoplayManageBindingImpl extends ItemAutoplayManageBinding implements OnClickListener.ClickListener
{
    // Ids.
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Objects.
    private final View.OnClickListener clickCallback;

    // Views.
    private final MidoTextView activeText;
    private final ConstraintLayout rootLayout;
    private final MidoTextView pausedText;
    private final MidoTextView subscriptionLabelText;
    private final MidoTextView ticketsText;
    private long mDirtyFlags;

    static
    {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemAutoplayManageBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            // This overwrites any pending bit 1. The view-model values are still refreshed because
            // executeBindings masks with 3L.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        if (1 == variableId)
            setViewModel((ItemMAPViewModel) variable);
        else
            variableSet = false;
        return variableSet;
    }

    public void setViewModel(ItemMAPViewModel ItemMAPViewModel)
    {
        this.mViewModel = ItemMAPViewModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0L;
        int pausedVisibility = 0;
        int activeVisibility = 0;
        String ticketsLabel = null;
        String subscriptionLabel = null;

        // Object dependencies.
        ItemMAPViewModel viewModel;

        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        viewModel = this.mViewModel;
        long dirtyFlagsForViewModel = dirtyFlags & 3L;
        // With a null model the strings stay null and both visibilities stay 0, which is
        // View.VISIBLE, so both status texts show.
        if ((dirtyFlagsForViewModel != 0L) && (viewModel != null))
        {
            ticketsLabel = viewModel.getTicketsText();
            pausedVisibility = viewModel.getPausedVisibility();
            subscriptionLabel = viewModel.getSubscriptionLabel();
            activeVisibility = viewModel.getActiveVisibility();
        }
        // Bit 2 is set only by invalidateAll. The listener is therefore attached on the first pass
        // and on later full refreshes, not on each setViewModel.
        if ((dirtyFlags & 2L) != 0L)
        {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if (dirtyFlagsForViewModel != 0L)
        {
            TextViewBindingAdapter.setText(this.subscriptionLabelText, subscriptionLabel);
            this.activeText.setVisibility((activeVisibility));
            this.pausedText.setVisibility(pausedVisibility);
            TextViewBindingAdapter.setText(this.ticketsText, ticketsLabel);
        }
    }

    @Override
    public final void handleClick(int arg0, View arg1)
    {
        // The model is read at click time, so replacing it needs no new listener, and with no
        // model the click does nothing. Both arguments are ignored.
        ItemMAPViewModel viewModel = this.mViewModel;
        boolean isNotNull = viewModel != null;
        if (isNotNull)
        {
            viewModel.onItemClicked();
        }
    }

    private ItemAutoplayManageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.subscriptionLabelText = ((MidoTextView) bindings[1]);
        this.subscriptionLabelText.setTag(null);
        this.activeText = ((MidoTextView) bindings[2]);
        this.activeText.setTag(null);
        this.pausedText = ((MidoTextView) bindings[3]);
        this.pausedText.setTag(null);
        this.ticketsText = ((MidoTextView) bindings[4]);
        this.ticketsText.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll so the field is already set when a rebind attaches it.
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int arg0, Object arg1, int arg2)
    {
        return false;
    }
}
