/*
 * Builds the step-two binding, which includes the header layout and forwards rebinding to it.
 * mapBindings fills 14 slots: the root at 0, the header's binding at 1 from the include table, and
 * twelve id'd views at 2 to 13. The header is handled as local field 0, so a change it reports
 * sets bit 0x1, while invalidateAll sets bit 0x2 and also invalidates the header.
 * hasPendingBindings and executeBindings consult both this binding and the header.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.verifyage.VerifyAgeStep2Flow1View;
import com.quaretix.views.verifyage.VerifyAgeStep2Flow2View;

public class ViewVerifyAgeStep2BindingImpl extends ViewVerifyAgeStep2Binding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 14 slots; setIncludes attaches the view_verify_age_header include to the
        // view in slot 0 and places its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"view_verify_age_header"}, new int[] {1}, new int[] {R.layout.view_verify_age_header});
        sViewsWithIds = new SparseIntArray();
        // Id'd views start at 2 because slot 1 is taken by the included header.
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.tvError, 3);
        sViewsWithIds.put(R.id.view_flow_1, 4);
        sViewsWithIds.put(R.id.view_flow_2, 5);
        sViewsWithIds.put(R.id.lay_text_1, 6);
        sViewsWithIds.put(R.id.img_text_1, 7);
        sViewsWithIds.put(R.id.tv_text_1, 8);
        sViewsWithIds.put(R.id.bt_submit_my_info, 9);
        sViewsWithIds.put(R.id.tv_text_2, 10);
        sViewsWithIds.put(R.id.bt_scan_my_id, 11);
        sViewsWithIds.put(R.id.tv_text_3, 12);
        sViewsWithIds.put(R.id.view_height_keyboard, 13);
    }

    public ViewVerifyAgeStep2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewVerifyAgeStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MidoButton) bindings[11]
            , (MidoButton) bindings[9]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (ProgressBar) bindings[2]
            , (MidoTextView) bindings[3]
            , (MidoTextView) bindings[8]
            , (MidoTextView) bindings[10]
            , (MidoTextView) bindings[12]
            , (VerifyAgeStep2Flow1View) bindings[4]
            , (VerifyAgeStep2Flow2View) bindings[5]
            , (ViewVerifyAgeHeaderBinding) bindings[1]
            , (View) bindings[13]
        );
        this.layContainer.setTag(null);
        // Marks the header binding as contained in this one, which onFieldChange handles as local
        // field 0.
        setContainedBinding(this.viewHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full invalidate of this binding also redoes the
        // nested one.
        viewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, a header with pending work keeps the result true.
        if (viewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewHeader((ViewVerifyAgeHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewHeader(ViewVerifyAgeHeaderBinding ViewHeader, int fieldId) {
        // field id 0: any property of the included header changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any 0x2 already set: for example, 0x2 becomes 0x3, and a clean
                    // binding goes from 0 to 0x1.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so its pass amounts to clearing the flags
        // and running any pending header bindings.
        executeBindingsOn(viewHeader);
    }
    // dirty flag: bit 0 marks a header change, bit 1 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
