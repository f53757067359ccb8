/*
 * Builds the Flow1 binding from an inflated view tree. A static id-to-slot table tells
 * ViewDataBinding.mapBindings where to place each view it finds in a 17-slot array, and the
 * private constructor casts each slot into the inherited fields. The layout declares no variables
 * and no observed fields, so the dirty-flag methods only record whether a rebind is pending, and
 * executeBindings has nothing to write except clearing that flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewVerifyAgeStep2Flow1BindingImpl extends ViewVerifyAgeStep2Flow1Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 are keyed by view id. Slot 0 is left for the root LinearLayout, which
        // becomes mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layBirthDateTop, 1);
        sViewsWithIds.put(R.id.edBirthDateTop, 2);
        sViewsWithIds.put(R.id.layDigit, 3);
        sViewsWithIds.put(R.id.edDigit, 4);
        sViewsWithIds.put(R.id.lineDigit, 5);
        sViewsWithIds.put(R.id.layName, 6);
        sViewsWithIds.put(R.id.edFirstName, 7);
        sViewsWithIds.put(R.id.edLastName, 8);
        sViewsWithIds.put(R.id.lineName, 9);
        sViewsWithIds.put(R.id.edAddress, 10);
        sViewsWithIds.put(R.id.edCity, 11);
        sViewsWithIds.put(R.id.layState, 12);
        sViewsWithIds.put(R.id.edState, 13);
        sViewsWithIds.put(R.id.edZipCode, 14);
        sViewsWithIds.put(R.id.layBirthDateBot, 15);
        sViewsWithIds.put(R.id.edBirthDateBot, 16);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x1 before
     * construction finishes.
     */
    private long mDirtyFlags = -1L;

    public ViewVerifyAgeStep2Flow1BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the 16 id-mapped slots plus slot 0 for the root; the count must cover the highest
        // slot in the table, 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewVerifyAgeStep2Flow1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table assigned to that view. For example, edAddress comes
        // from R.id.edAddress at slot 10, and edBirthDateBot from slot 16. If a view under one of
        // those ids has another type, the cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (com.quaretix.views.MidoTextView) bindings[16]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so hasPendingBindings reports
        // true until that first pass runs.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound to any view, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses; any nonzero value means a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed change exists that could ask for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected; false tells the caller the
        // variable was not applied.
        return false;
    }
}
