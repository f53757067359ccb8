/*
 * Turns an inflated view tree into the Flow2 binding. mapBindings fills an 8-slot array from the
 * static id table, and the private constructor casts slots 1 to 7 into the inherited view fields
 * and keeps slot 0 as the root LinearLayout. With no variables or observed fields, the remaining
 * methods only track a single pending-rebind flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewVerifyAgeStep2Flow2BindingImpl extends ViewVerifyAgeStep2Flow2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 7, and slot 0 is reserved for the root, which is why 8 is passed
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_first_name, 1);
        sViewsWithIds.put(R.id.ed_last_name, 2);
        sViewsWithIds.put(R.id.ed_birthdate, 3);
        sViewsWithIds.put(R.id.ed_address, 4);
        sViewsWithIds.put(R.id.ed_city, 5);
        sViewsWithIds.put(R.id.ed_state, 6);
        sViewsWithIds.put(R.id.ed_zipcode, 7);
    }
    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewVerifyAgeStep2Flow2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewVerifyAgeStep2Flow2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the table above; for example, edFirstName reads slot 1 and
        // edZipcode reads slot 7. The leading 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (android.widget.EditText) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag before setRootTag puts this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing a pass only clears the pending flag.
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
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only clears the 0x1 flag set just above.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change report leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
