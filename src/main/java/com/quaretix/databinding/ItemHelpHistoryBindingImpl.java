/*
 * Binds an ItemHistoryViewModel into a help history row and routes row clicks back to it.
 * setVariable or setViewModel stores the model and sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings reads and clears the flags in one locked step, pushes the icon, texts and arrow
 * visibility, and attaches the click listener only on bit 2. Clicks reach handleClick through
 * mCallback1, which calls onItemClick on the current model.
 */
package com.quaretix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.ItemHistoryViewModel;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

public class ItemHelpHistoryBindingImpl extends ItemHelpHistoryBinding implements OnClickListener.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the view model changed and bit 2 means a full invalidation; the mask 3 matches
     * either.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only slots 7 and 8 are looked up by id. Slots 1 to 6 are the views whose tags the
        // constructor clears, and 0 is the root.
        sparseIntArray.put(R.id.layoutContainer, 7);
        sparseIntArray.put(R.id.space_bottom, 8);
    }

    public ItemHelpHistoryBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 1; the values are still rebound
            // because the mask 3 check also matches bit 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 1 is the view model; any other id is rejected with false.
        if (1 == i) {
            setViewModel((ItemHistoryViewModel) obj);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(ItemHistoryViewModel itemHistoryViewModel) {
        this.mViewModel = itemHistoryViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells observers that property 1 changed, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int i, View view) {
        // Reads the model at click time, so a later setViewModel redirects clicks; with a null
        // model the click does nothing.
        ItemHistoryViewModel itemHistoryViewModel = this.mViewModel;
        if (itemHistoryViewModel != null) {
            itemHistoryViewModel.onItemClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Drawable drawable;
        String time;
        String description;
        String title;
        int i;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemHistoryViewModel itemHistoryViewModel = this.mViewModel;
        // Example: after setViewModel on a row that is already bound, the flags are 1. So 1 & 3 is
        // nonzero and the values are read, while 1 & 2 is 0 and the listener is left as it is.
        if ((dirtyFlags & 3) != 0 && itemHistoryViewModel != null) {
            time = itemHistoryViewModel.getTime();
            description = itemHistoryViewModel.getDescription();
            drawable = itemHistoryViewModel.getIconDrawable();
            title = itemHistoryViewModel.getTitle();
            i = itemHistoryViewModel.getTicketCheckedVisibility();
        } else {
            // With no model, the texts become null and the arrow's visibility becomes 0, which is
            // View.VISIBLE.
            drawable = null;
            time = null;
            description = null;
            title = null;
            i = 0;
        }
        if ((3 & dirtyFlags) != 0) {
            ViewBindingsKt.setImageDrawableValue(this.imageView, drawable);
            this.imgNext.setVisibility(i);
            TextViewBindingAdapter.setText(this.textViewDesc, description);
            TextViewBindingAdapter.setText(this.textViewTime, time);
            TextViewBindingAdapter.setText(this.textViewTitle, title);
        }
        if ((dirtyFlags & 2) != 0) {
            this.rowAuditLog.setOnClickListener(this.mCallback1);
        }
    }

    private ItemHelpHistoryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[1], (View) bindings[8], (MidoTextView) bindings[4], (MidoTextView) bindings[5], (MidoTextView) bindings[3]);
        // invalidateAll at the end overwrites -1 with 2, so the first executeBindings both binds
        // values and attaches the listener.
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.imgNext.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        this.rowAuditLog.setTag(null);
        this.textViewDesc.setTag(null);
        this.textViewTime.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(view);
        // Must exist before the first executeBindings, which attaches it when bit 2 is set. The 1
        // is the callback id passed back to handleClick.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }
}
