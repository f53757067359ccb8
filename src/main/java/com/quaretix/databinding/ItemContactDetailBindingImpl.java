/*
 * Shows one contact detail from a CDItemViewModel: a label that can be hidden, the value text, a
 * phone or e-mail icon, and a check image whose selected state follows the item's active flag.
 * setViewModel or invalidateAll marks the binding dirty and asks for a rebind. executeBindings
 * reads the model once, derives the visibility and icon, then writes all views. The check image's
 * click listener is attached only on a full invalidation and forwards to the current model's
 * onItemClick.
 */
package com.quaretix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.contact.CDItemViewModel;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

public class ItemContactDetailBindingImpl extends ItemContactDetailBinding implements OnClickListener.ClickListener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so the five slots come from the views' binding tags: 0 is the root, 1 the label, 2 the
     * icon, 3 the content and 4 the check.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;
    /**
     * The label view stays private, and only this binding writes its text and visibility.
     */
    private final MidoTextView mboundView1;

    private final View.OnClickListener mCallback180;

    private long mDirtyFlags = -1L;

    public ItemContactDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemContactDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (MidoTextView) bindings[3]
        );
        this.imgCheck.setTag(null);
        this.imgIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MidoTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvContent.setTag(null);

        setRootTag(root);
        // listeners
        mCallback180 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind and is the only bit that attaches the click listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((CDItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CDItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 marks that the model changed. The listener is not reattached for it, since it
            // reads mViewModel when clicked.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String viewModelLabel = null;
        boolean viewModelIsItemActive = false;
        boolean viewModelIsPhoneItem = false;
        java.lang.String viewModelDisplayValue = null;
        Drawable viewModelIsPhoneItemIcon = null;
        boolean viewModelShouldShowLabel = false;
        CDItemViewModel viewModel = mViewModel;

        int viewModelShouldShowLabelVisibility = 0;
        long dirtyFlagsOrVariableIdNotClean = dirtyFlags & 3;
        if (dirtyFlagsOrVariableIdNotClean != 0) {
            // With a null model every read is skipped, so the row shows an unselected check, no
            // label or content text, a hidden label, and the e-mail icon.
            if (viewModel != null) {
                // read viewModel.isItemActive
                viewModelIsItemActive = viewModel.isItemActive();
                // read viewModel.label
                viewModelLabel = viewModel.getLabel();
                // read viewModel.displayValue
                viewModelDisplayValue = viewModel.getDisplayValue();
                // read viewModel.shouldShowLabel
                viewModelShouldShowLabel = viewModel.shouldShowLabel();
                // read viewModel.isPhoneItem
                viewModelIsPhoneItem = viewModel.isPhoneItem();
            }
            // record which side of each conditional expression was taken
            if (dirtyFlagsOrVariableIdNotClean != 0) {
                // Bits 0x10 and 0x20 record a hidden or shown label, and 0x4 and 0x8 a non-phone
                // or phone icon; the checks below test only 0x2 and 0x3. For example, setViewModel
                // with a phone item whose label is hidden turns dirty 0x1 into 0x19.
                if (viewModelShouldShowLabel) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsPhoneItem) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            viewModelShouldShowLabelVisibility = viewModelShouldShowLabel ? View.VISIBLE : View.GONE;
            // Loaded with the icon view's context. Any value other than a phone item, a null model
            // included, yields the e-mail drawable.
            viewModelIsPhoneItemIcon = viewModelIsPhoneItem
                    ? AppCompatResources.getDrawable(imgIcon.getContext(), R.drawable.ic_contact_phone)
                    : AppCompatResources.getDrawable(imgIcon.getContext(), R.drawable.ic_contact_email);
        }
        // Runs only after invalidateAll. For dirty 0x19, 0x19 & 0x2 = 0, so the listener set at
        // the first bind stays.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imgCheck.setOnClickListener(mCallback180);
        }
        // Writes all five outputs together whenever either low bit is set, so a model change
        // refreshes every view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgCheck.setSelected(viewModelIsItemActive);
            ViewBindingsKt.setImageDrawableValue(this.imgIcon, viewModelIsPhoneItemIcon);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelLabel);
            this.mboundView1.setVisibility(viewModelShouldShowLabelVisibility);
            TextViewBindingAdapter.setText(this.tvContent, viewModelDisplayValue);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Only one listener exists, so sourceId is not checked. The model is read at click time,
        // and a null one ignores the click.
        CDItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onItemClick();
        }
    }
}
