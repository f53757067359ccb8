/*
 * Creates the intro layout binding: mapBindings fills a six-slot array with the root at 0 and the
 * five id'd views at 1 to 5. The private constructor casts those slots in the superclass's
 * parameter order, clears the root's tag and stores itself on the root. Having no variables, it
 * only tracks a pending-rebind flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class ViewVerifyAgeIntroduceBindingImpl extends ViewVerifyAgeIntroduceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout layRoot;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this table, not the constructor order: bt_continue is 5, so the first
        // superclass argument is bindings[5].
        sViewsWithIds.put(R.id.img_header, 1);
        sViewsWithIds.put(R.id.tv_text_introduce_1, 2);
        sViewsWithIds.put(R.id.tv_text_introduce_2, 3);
        sViewsWithIds.put(R.id.tv_text_introduce_3, 4);
        sViewsWithIds.put(R.id.bt_continue, 5);
    }

    public ViewVerifyAgeIntroduceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewVerifyAgeIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MidoButton) bindings[5]
            , (ImageView) bindings[1]
            , (MidoTextView) bindings[2]
            , (MidoTextView) bindings[3]
            , (MidoTextView) bindings[4]
        );
        this.layRoot = (LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag stores this binding on the root view.
        this.layRoot.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (the count passed up is 0), so no change notification marks
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused, since the layout declares none.
        return false;
    }
}
