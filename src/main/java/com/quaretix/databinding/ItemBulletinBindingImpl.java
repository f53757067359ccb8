/*
 * Builds the bulletin item binding by locating 19 views and passing them to ItemBulletinBinding.
 * The static table maps 18 view ids to array slots 1 to 18, and mapBindings fills a 19-slot array
 * with the root in slot 0. The private constructor then reorders the slots into the base
 * constructor's parameter order. There are no variables or expressions, so executeBindings only
 * clears the dirty flags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.PortraitView;

public class ItemBulletinBindingImpl extends ItemBulletinBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static
    {
        // Each value is a slot in the mapBindings array. The root takes slot 0, so the ids use
        // slots 1 to 18, making 19 in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_title_top, 1);
        sViewsWithIds.put(R.id.img_icon_top, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.lay_content, 4);
        sViewsWithIds.put(R.id.layout_avatar_center, 5);
        sViewsWithIds.put(R.id.avatar_center, 6);
        sViewsWithIds.put(R.id.avatar_center_new, 7);
        sViewsWithIds.put(R.id.icon_gift_small, 8);
        sViewsWithIds.put(R.id.avatar_right, 9);
        sViewsWithIds.put(R.id.avatar_left, 10);
        sViewsWithIds.put(R.id.tvYouGotAGift, 11);
        sViewsWithIds.put(R.id.text_info, 12);
        sViewsWithIds.put(R.id.tvGroupName, 13);
        sViewsWithIds.put(R.id.tvGroupMessage, 14);
        sViewsWithIds.put(R.id.lay_button, 15);
        sViewsWithIds.put(R.id.bt_action, 16);
        sViewsWithIds.put(R.id.bt_action_second, 17);
        sViewsWithIds.put(R.id.tvNoThanks, 18);
    }

    public ItemBulletinBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // The size 19 must equal the highest slot plus one, or an index in the private constructor
        // goes out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // A single bit is enough because nothing reads which part changed.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        // Only the flags are cleared, so hasPendingBindings becomes false and no views are
        // touched.
        synchronized (this)
        {
            this.mDirtyFlags = 0L;
        }
    }

    private ItemBulletinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots are picked per parameter, not in order, following the id table. For example,
        // avatarLeft takes slot 10 while avatarRight takes slot 9.
        super(bindingComponent, root, 0,
              ((PortraitView) bindings[6]),
              ((PortraitView) bindings[7]),
              ((PortraitView) bindings[10]),
              ((ImageView) bindings[9]),
              ((MidoButton) bindings[16]),
              ((MidoButton) bindings[17]),
              ((ImageView) bindings[8]),
              ((ImageView) bindings[2]),
              ((LinearLayout) bindings[15]),
              ((LinearLayout) bindings[4]),
              ((RelativeLayout) bindings[0]),
              ((LinearLayout) bindings[1]),
              ((FrameLayout) bindings[5]),
              ((MidoTextView) bindings[12]),
              ((MidoTextView) bindings[3]),
              ((MidoTextView) bindings[14]),
              ((MidoTextView) bindings[13]),
              ((MidoTextView) bindings[18]),
              ((MidoTextView) bindings[11]));
        this.mDirtyFlags = -1L;
        // Only the root's tag is cleared; the other views were found by id.
        this.layItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }
}
