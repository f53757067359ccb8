/*
 * Maps the self-exclusion layout onto the parent's thirteen view fields and binds no data. The
 * public constructor asks mapBindings for a fourteen-slot array built from the id-to-slot table.
 * The private constructor casts each slot into the parent's parameter order and clears the root's
 * tag. invalidateAll then schedules one pass of executeBindings, which only resets the dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class FragmentSelfExclusionBindingImpl extends FragmentSelfExclusionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow layout order in groups of three per row (container, icon, value text); for
        // example lay_60 is 4, img_icon_60 is 5 and tv_value_60 is 6, and bt_submit takes the last
        // slot, 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_30, 1);
        sViewsWithIds.put(R.id.img_icon_30, 2);
        sViewsWithIds.put(R.id.tv_value_30, 3);
        sViewsWithIds.put(R.id.lay_60, 4);
        sViewsWithIds.put(R.id.img_icon_60, 5);
        sViewsWithIds.put(R.id.tv_value_60, 6);
        sViewsWithIds.put(R.id.lay_90, 7);
        sViewsWithIds.put(R.id.img_icon_90, 8);
        sViewsWithIds.put(R.id.tv_value_90, 9);
        sViewsWithIds.put(R.id.lay_permanent, 10);
        sViewsWithIds.put(R.id.img_icon_permanent, 11);
        sViewsWithIds.put(R.id.tv_value_permanent, 12);
        sViewsWithIds.put(R.id.bt_submit, 13);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSelfExclusionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is slot 13 plus the root at slot 0; a new view id needs this count raised as well.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSelfExclusionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here to match the parent's alphabetical parameters: bindings[13],
        // the button, comes first and the text slots 3, 6, 9, 12 come last. A wrong index fails at
        // run time only when the view types differ; two LinearLayouts swapped would bind silently.
        super(bindingComponent, root, 0
            , (MidoButton) bindings[13]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (MidoTextView) bindings[3]
            , (MidoTextView) bindings[6]
            , (MidoTextView) bindings[9]
            , (MidoTextView) bindings[12]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's mapping tag is cleared once the reference is held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag here; any nonzero value keeps hasPendingBindings true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was told there are zero observed fields, so there is nothing to react to and
        // no change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id reports false.
        return false;
    }
}
