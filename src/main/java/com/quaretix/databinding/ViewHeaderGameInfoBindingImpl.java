/*
 * Binds the game-info header, whose root is a LinearLayout, filling thirteen view fields from a
 * fourteen-slot array that mapBindings builds with the id table. The table numbers the weekday
 * views in calendar order, Monday at 4 through Sunday at 10. The parent constructor takes them in
 * alphabetical order, so the super call picks slots out of sequence. The dirty flag is the only
 * mutable state, guarded by the object's lock and reset by executeBindings.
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
import com.quaretix.views.MidoTextView;

public class ViewHeaderGameInfoBindingImpl extends ViewHeaderGameInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ViewHeaderGameInfoBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 14 slots: the root at 0 and the 13 ids registered below at 1 to 13.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings first runs, because the flag
            // starts at -1.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object arg, int index) {
        // With no observed fields, a change notification never forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageGame, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.lay_when_to_play, 3);
        // The weekday views take consecutive slots 4 to 10 in calendar order, Monday first.
        sViewsWithIds.put(R.id.tvMon, 4);
        sViewsWithIds.put(R.id.tvTue, 5);
        sViewsWithIds.put(R.id.tvWed, 6);
        sViewsWithIds.put(R.id.tvThu, 7);
        sViewsWithIds.put(R.id.tvFri, 8);
        sViewsWithIds.put(R.id.tvSat, 9);
        sViewsWithIds.put(R.id.tvSun, 10);
        sViewsWithIds.put(R.id.lay_how_to_play, 11);
        sViewsWithIds.put(R.id.tvContent, 12);
        sViewsWithIds.put(R.id.tv_past_draws, 13);
    }

    private ViewHeaderGameInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: tvFri is slot 8 and is passed sixth, right after tvContent at slot 12. tvMon,
        // at slot 4, is passed seventh.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[11], (LinearLayout) bindings[3], (ProgressBar) bindings[2], (MidoTextView) bindings[12], (MidoTextView) bindings[8], (MidoTextView) bindings[4], (MidoTextView) bindings[13], (MidoTextView) bindings[9], (MidoTextView) bindings[10], (MidoTextView) bindings[7], (MidoTextView) bindings[5], (MidoTextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is cast from slot 0 and has its tag cleared before setRootTag links the binding
        // to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every variable id is rejected.
        return false;
    }
}
