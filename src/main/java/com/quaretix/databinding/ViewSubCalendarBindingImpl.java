/*
 * Fills ViewSubCalendarBinding from the calendar layout and keeps the root frame in a private
 * field, because the base class has no field for it. mapBindings walks the tree into a 15-slot
 * array: slot 0 is the root frame and slots 1 to 14 come from the id table. The private
 * constructor casts slots 1 to 14 into the base fields and slot 0 into rootFrame. It then clears
 * the root tag, attaches itself to the root and marks itself dirty. executeBindings only clears
 * that mark, since no variables exist.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewSubCalendarBindingImpl extends ViewSubCalendarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the ids' numbers. Weekdays take 6 (tv_sun) through 12 (tv_sat), the
        // recycler view takes 13 and the pager takes 14.
        SparseIntArray sUninitializedSparseIntArray = new SparseIntArray();
        sViewsWithIds = sUninitializedSparseIntArray;
        sUninitializedSparseIntArray.put(R.id.lay_title_month, 1);
        sUninitializedSparseIntArray.put(R.id.img_prev, 2);
        sUninitializedSparseIntArray.put(R.id.tv_title, 3);
        sUninitializedSparseIntArray.put(R.id.img_next, 4);
        sUninitializedSparseIntArray.put(R.id.lay_calendar, 5);
        sUninitializedSparseIntArray.put(R.id.tv_sun, 6);
        sUninitializedSparseIntArray.put(R.id.tv_mon, 7);
        sUninitializedSparseIntArray.put(R.id.tv_tue, 8);
        sUninitializedSparseIntArray.put(R.id.tv_wed, 9);
        sUninitializedSparseIntArray.put(R.id.tv_thu, 10);
        sUninitializedSparseIntArray.put(R.id.tv_fri, 11);
        sUninitializedSparseIntArray.put(R.id.tv_sat, 12);
        sUninitializedSparseIntArray.put(R.id.recycler_view, 13);
        sUninitializedSparseIntArray.put(R.id.view_pager, 14);
    }

    /**
     * The root is only held so its tag can be cleared during construction; no other method here
     * reads it.
     */
    private final com.quaretix.views.MidoFrameLayout rootFrame;

    public ViewSubCalendarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 covers the root in slot 0 plus the 14 ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewSubCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters, not the slots. For example, tvFri comes sixth and
        // reads slot 11.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.quaretix.views.MidoTextView) bindings[11]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[12]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[10]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[14]
            );
        // Slot 0 is the tagged root, which must be a MidoFrameLayout or this cast fails.
        this.rootFrame = (com.quaretix.views.MidoFrameLayout) bindings[0];
        // The tag served only to find the root during mapping, so it is removed here.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Starts dirty so one rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so only the flags are reset, which ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The calendar layout has no variables, so every variableId is refused.
        return false;
    }
}
