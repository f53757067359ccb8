/*
 * Binds the toolbar layout, which includes two child layouts: the back-button layout inside the
 * root and the wallet layout inside layWallet. mapBindings creates the child bindings in slots 2
 * and 3, and the constructor registers them with setContainedBinding. The toolbar binds no data of
 * its own, but invalidateAll, hasPendingBindings and executeBindings each forward to both
 * children. A rebind of the toolbar therefore also refreshes the included layouts.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ItemMidoToolbarBindingImpl extends ItemMidoToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static  {
        // The size 6 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
            // Slot 0, the root, contains the include item_mido_toolbar_backbutton, whose binding
            // goes into slot 2. Slot 1, layWallet, contains toolbar_wallet, which goes into slot
            // 3.
            sIncludes.setIncludes(0, new String[] {"item_mido_toolbar_backbutton"}, new int[] {2}, new int[] {R.layout.item_mido_toolbar_backbutton});
            sIncludes.setIncludes(1, new String[] {"toolbar_wallet"}, new int[] {3}, new int[] {R.layout.toolbar_wallet});
        sViewsWithIds = new SparseIntArray();
        // The icon and title are found by id as slots 4 and 5.
        sViewsWithIds.put(R.id.img_toolbar_icon, 4);
        sViewsWithIds.put(R.id.tv_toolbar_title, 5);
    }
    // views
    private final com.quaretix.databinding.ItemMidoToolbarBackbuttonBinding mboundView0;
    private final com.quaretix.databinding.ToolbarWalletBinding mboundView1;

    public ItemMidoToolbarBindingImpl(DataBindingComponent divBindingComponent, View root) {
        // Six slots: root 0, layWallet 1, the two included bindings 2 and 3, icon 4 and title 5.
        this(divBindingComponent, root, ViewDataBinding.mapBindings(divBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMidoToolbarBindingImpl(DataBindingComponent divBindingComponent, View root, Object[] bindings) {
        super(divBindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.quaretix.views.MidoFrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[5]
            );
        this.layToolbar.setTag(null);
        this.layWallet.setTag(null);
        // Slot 2 holds a child binding object rather than a view, hence the cast to the binding
        // type.
        mboundView0 = (com.quaretix.databinding.ItemMidoToolbarBackbuttonBinding) bindings[2];
        // Records this binding as the child's container, so the child is treated as part of this
        // binding rather than standing alone.
        setContainedBinding(mboundView0);
        mboundView1 = (com.quaretix.databinding.ToolbarWalletBinding) bindings[3];
        setContainedBinding(mboundView1);
        setRootTag(root);
        // Runs after both children are assigned, because invalidateAll dereferences mboundView0
        // and mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Forwarding the invalidation makes a full refresh of the toolbar also refresh both
        // included layouts.
        mboundView0.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when either child has unapplied changes, even if this binding's own
        // flag is clear.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // ------------- executeBindings ---------------
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pending bind inside this pass, after this binding's own flag has been
        // cleared.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
