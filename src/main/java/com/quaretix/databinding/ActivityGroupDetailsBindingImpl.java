/*
 * Binds the group details screen's inflated view tree to typed fields. A static table maps view
 * IDs to slots in an array that ViewDataBinding.mapBindings fills from the root. The private
 * constructor casts those slots to their widget types and hands them to the superclass. The layout
 * declares no variables and no observed fields, so each bind pass only clears the dirty flag and
 * forwards to the embedded toolbar binding. The constructor ends with invalidateAll, which
 * schedules the first bind.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityGroupDetailsBindingImpl extends ActivityGroupDetailsBinding {

    /**
     * Describes included layouts: the view in slot 1 holds one item_mido_toolbar include, whose
     * binding is placed in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array. Slots 0 to 2 are not listed; slot 2
     * comes from the include above.
     */
    private static final SparseIntArray sViewsWithIds;
    private final com.quaretix.databinding.ItemMidoToolbarBinding mboundView1;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs;
     * 1L is the only flag this class sets afterwards.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size must equal the 23 passed to mapBindings, which covers slots 0 through 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1,
                new String[]{"item_mido_toolbar"},
                new int[]{2},
                new int[]{R.layout.item_mido_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewGroupLogo, 3);
        sViewsWithIds.put(R.id.scrollContainer, 4);
        sViewsWithIds.put(R.id.lay_container_draw, 5);
        sViewsWithIds.put(R.id.view_pager_draw, 6);
        sViewsWithIds.put(R.id.pb_loading_draw, 7);
        sViewsWithIds.put(R.id.lay_appbar, 8);
        sViewsWithIds.put(R.id.imageViewMonarchIcon, 9);
        sViewsWithIds.put(R.id.pb_loading, 10);
        sViewsWithIds.put(R.id.frame_datePagerStrip, 11);
        sViewsWithIds.put(R.id.view_pager_calendar, 12);
        sViewsWithIds.put(R.id.view_gradient, 13);
        sViewsWithIds.put(R.id.datePagerStrip, 14);
        sViewsWithIds.put(R.id.img_previous, 15);
        sViewsWithIds.put(R.id.img_next, 16);
        sViewsWithIds.put(R.id.lay_indicator, 17);
        sViewsWithIds.put(R.id.dotIndicatorView, 18);
        sViewsWithIds.put(R.id.layoutMembers, 19);
        sViewsWithIds.put(R.id.layoutShareGroup, 20);
        sViewsWithIds.put(R.id.layoutChat, 21);
        sViewsWithIds.put(R.id.tv_chat_unread_count, 22);
    }

    public ActivityGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns a 23-slot array. For example, the view with
        // R.id.datePagerStrip is stored at slot 14 and becomes the first view argument below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityGroupDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no observable fields are tracked; this matches
        // onFieldChange returning false unconditionally.
        super(
                bindingComponent,
                root,
                0,
                (com.quaretix.views.DatePagerStrip) bindings[14], (com.quaretix.views.DotIndicatorView) bindings[18],
                (android.widget.FrameLayout) bindings[11], (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[16],
                (android.widget.ImageView) bindings[15], (com.google.android.material.appbar.AppBarLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[5], (android.widget.FrameLayout) bindings[17],
                (android.widget.LinearLayout) bindings[21], (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[19], (android.widget.LinearLayout) bindings[20],
                (android.widget.ProgressBar) bindings[10], (android.widget.ProgressBar) bindings[7],
                (android.widget.FrameLayout) bindings[0], (androidx.core.widget.NestedScrollView) bindings[4],
                (com.quaretix.views.MidoTextView) bindings[22], (android.view.View) bindings[13],
                (androidx.viewpager.widget.ViewPager) bindings[12], (androidx.viewpager.widget.ViewPager) bindings[6]
        );
        this.layoutContainer.setTag(null);
        this.mboundView1 = (com.quaretix.databinding.ItemMidoToolbarBinding) bindings[2];
        // Registers this binding as the toolbar binding's container, so rebind requests from the
        // toolbar are routed through this one.
        setContainedBinding(this.mboundView1);
        this.rootLayout.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // Must run after mboundView1 is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, then releases it before asking the
        // child.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Even when this binding's own flags are clean, a pending toolbar binding makes the whole
        // screen pending.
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
        // Invalidates the toolbar as well, so its views are refreshed in the same pass.
        mboundView1.invalidateAll();
        // Schedules executeBindings instead of running it now; several calls before the next frame
        // lead to a single rebind.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass; there is no other work to do
        // locally.
        ViewDataBinding.executeBindingsOn(mboundView1);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected, and the false return tells
        // callers that nothing was set.
        return false;
    }
}
