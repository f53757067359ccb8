/*
 * Binds a settings row to an ItemSettingViewModel. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, reads title,
 * subtitle, icon and visibility values from the view model, and writes them to the row's views.
 * Clicks on the row go through mCallback165 to handleClick, which forwards them to the current
 * view model.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.ItemSettingViewModel;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

public class ItemSettingMainBindingImpl extends ItemSettingMainBinding implements OnClickListener.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final MidoTextView mboundView1;
    private final MidoTextView mboundView2;
    private final ImageView mboundView3;

    /**
     * Listener created with source id 1; its clicks reach handleClick.
     */
    private final View.OnClickListener mCallback165;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0b10 stands for a full refresh and is the only bit that reattaches the click
            // listener. Bit 0b1 is left to setViewModel.
            this.mDirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 1 is handled. A value of any other type makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.setting.ItemSettingViewModel) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    public void setViewModel(ItemSettingViewModel viewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mViewModel = viewModel;
        synchronized (this) {
            // ORs in 0b1 so that a pending full refresh is kept. For example, 0b10 becomes 0b11.
            this.mDirtyFlags |= 0b1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // The view model is read at click time, so a click after setViewModel goes to the new one,
        // and a click with none set does nothing. sourceId is not checked.
        ItemSettingViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.onItemClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are snapshotted and cleared under the lock. A setViewModel call during the
            // pass then sets fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        String viewModelSubtitle = null;
        // These defaults remain if the view model is null: texts and drawable stay null, and
        // visibilities stay 0, which is View.VISIBLE.
        int viewModelTitleVisibility = 0;
        String viewModelTitle = null;
        android.graphics.drawable.Drawable viewModelGetIconDrawable = null;
        int viewModelIconVisibility = 0;
        com.quaretix.viewmodel.setting.ItemSettingViewModel viewModel = this.mViewModel;

        // The 0b11 mask fires on either bit. After construction the flags are 0b10, so the first
        // pass reads the view model (null unless set) and attaches the listener. After
        // setViewModel alone they are 0b1, so the values refresh but the listener is not
        // reattached.
        if ((dirtyFlags & 0b11) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.getSubtitle()
                    viewModelSubtitle = viewModel.getSubtitle();
                    // read viewModel.getIconDrawable()
                    viewModelGetIconDrawable = viewModel.getIconDrawable();
                    // read viewModel.getIconVisibility()
                    viewModelIconVisibility = viewModel.getIconVisibility();
                    // read viewModel.getTitleVisibility()
                    viewModelTitleVisibility = viewModel.getTitleVisibility();
                }
        }
        if ((dirtyFlags & 0b10) != 0) {

            this.layItem.setOnClickListener(this.mCallback165);
        }
        if ((dirtyFlags & 0b11) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
            this.mboundView2.setVisibility(viewModelTitleVisibility);
            ViewBindingsKt.setImageDrawableValue(this.mboundView3, viewModelGetIconDrawable);
            this.mboundView3.setVisibility(viewModelIconVisibility);
        }
    }

    public ItemSettingMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSettingMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                );
        // All bits are set here. invalidateAll() narrows them to 0b10, and setViewModel may OR in 0b1 later.
        this.mDirtyFlags = -1;
        this.layItem.setTag(null);
        this.mboundView1 = (com.quaretix.views.MidoTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quaretix.views.MidoTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Created before invalidateAll(), so the listener is non-null when the first rebind attaches it.
        this.mCallback165 = new OnClickListener(this, 1);
        invalidateAll();
    }
}
