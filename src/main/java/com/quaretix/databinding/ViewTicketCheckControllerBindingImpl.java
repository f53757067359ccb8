/*
 * Resolves the ticket-checking controls into the abstract binding and tracks whether a rebind is
 * due. The static table gives each of six view ids a slot, and mapBindings fills a 7-slot array
 * from the root. The private constructor casts those slots into the parent's fields, and a
 * lock-guarded flag is set by invalidateAll and cleared by executeBindings.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ViewTicketCheckControllerBindingImpl extends ViewTicketCheckControllerBinding {

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // Slot 0 is kept for the LinearLayout root, so the six ids run 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_space_top, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.textViewCheckingTickets, 3);
        sViewsWithIds.put(R.id.btnControlPlayPause, 4);
        sViewsWithIds.put(R.id.btnControlFastForward, 5);
        sViewsWithIds.put(R.id.seekBarCheckingTickets, 6);
    }

    public ViewTicketCheckControllerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ViewTicketCheckControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: btnControlFastForward comes first among the views but was put at slot 5, so
        // bindings[5] is passed first and bindings[4] second for play/pause.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[4], (LinearLayout) bindings[0], (ProgressBar) bindings[2],
                (SeekBar) bindings[6], (MidoTextView) bindings[3], (View) bindings[1]);

        this.mDirtyFlags = -1L;

        this.layoutTicketDetailsChecking.setTag(null);

        setRootTag(root);
        // Ending with invalidateAll replaces the -1 set above with 1 and requests a rebind, so
        // hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
