/*
 * Connects the group settings layout to the view fields declared by its abstract parent. A 21-slot
 * table of view IDs and one toolbar include drives ViewDataBinding.mapBindings, and the private
 * constructor casts each slot into the matching constructor parameter. The layout has no variables
 * or observed fields, so dirty state is a single flag. Bind passes only clear that flag and
 * forward to the included toolbar binding.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityGroupSettingBindingImpl extends ActivityGroupSettingBinding {

    /**
     * Slot 1 hosts one item_mido_toolbar include, and its binding is placed in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final com.quaretix.databinding.ItemMidoToolbarBinding mboundView1;
    /**
     * Nonzero means a bind is pending; it starts at all bits set and is reset to 1L by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1,
                new String[]{"item_mido_toolbar"},
                new int[]{2},
                new int[]{R.layout.item_mido_toolbar});
        // IDs map to slots 3 through 20; together with slots 0, 1 and 2 this gives the 21 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_active, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.tv_join_date, 5);
        sViewsWithIds.put(R.id.tv_tickets_in_group, 6);
        sViewsWithIds.put(R.id.view_2, 7);
        sViewsWithIds.put(R.id.tv_draws_played, 8);
        sViewsWithIds.put(R.id.sw_refresh, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.lay_invite, 11);
        sViewsWithIds.put(R.id.img_plus, 12);
        sViewsWithIds.put(R.id.tv_invite_member, 13);
        sViewsWithIds.put(R.id.lay_chose_games, 14);
        sViewsWithIds.put(R.id.img_chose_games, 15);
        sViewsWithIds.put(R.id.tv_chose_games, 16);
        sViewsWithIds.put(R.id.lay_leave, 17);
        sViewsWithIds.put(R.id.img_leave, 18);
        sViewsWithIds.put(R.id.tvLeaveGroup, 19);
        sViewsWithIds.put(R.id.img_blur, 20);
    }

    public ActivityGroupSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 21 here must match the IncludedLayouts size. For example, R.id.img_blur is stored at
        // slot 20 and becomes imgBlur, the first view argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityGroupSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, is cast to RelativeLayout for layContainer, and bindings[1]
        // becomes layoutContainer.
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[20], (android.widget.ImageView) bindings[15],
                (android.widget.ImageView) bindings[18], (android.widget.ImageView) bindings[12],
                (android.widget.LinearLayout) bindings[14], (android.widget.RelativeLayout) bindings[0],
                (android.widget.LinearLayout) bindings[11], (android.widget.LinearLayout) bindings[17],
                (android.widget.LinearLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[10],
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9], (com.quaretix.views.MidoTextView) bindings[3],
                (com.quaretix.views.MidoTextView) bindings[16], (com.quaretix.views.MidoTextView) bindings[8],
                (com.quaretix.views.MidoTextView) bindings[13], (com.quaretix.views.MidoTextView) bindings[5],
                (com.quaretix.views.MidoTextView) bindings[19], (com.quaretix.views.MidoTextView) bindings[6],
                (android.view.View) bindings[4], (android.view.View) bindings[7]
        );
        // Clears the tags left on slots 0 and 1, the only two views not located through
        // sViewsWithIds or the include.
        this.layContainer.setTag(null);
        this.layoutContainer.setTag(null);
        this.mboundView1 = (com.quaretix.databinding.ItemMidoToolbarBinding) bindings[2];
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through here.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Placed last because invalidateAll calls mboundView1, which must already be set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // The child is checked outside the lock, so this binding's monitor is never held while
        // asking the toolbar.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Marks the toolbar dirty too, so one pass refreshes both.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clearing the flag is the only local work; this call runs any pending bindings on the
        // toolbar.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }
}
