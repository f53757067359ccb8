/*
 * Binds the group-choosing layout, whose FrameLayout root wraps twelve id'd views and which
 * declares no variables. The public constructor has mapBindings walk the hierarchy into a
 * thirteen-slot array. The private constructor casts each slot to its field's type and hands the
 * views to the parent. invalidateAll then flags one pending pass; executeBindings has nothing to
 * set and only clears the flag that hasPendingBindings checks.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewChooseGroupBindingImpl extends ViewChooseGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers follow the layout's order, 1 to 12, with slot 0 left for the root. The
        // array size 13 passed to mapBindings must stay one more than the highest slot.
        sViewsWithIds.put(R.id.lay_choose_group, 1);
        sViewsWithIds.put(R.id.lay_frame_number, 2);
        sViewsWithIds.put(R.id.lay_number, 3);
        sViewsWithIds.put(R.id.tv_numbers, 4);
        sViewsWithIds.put(R.id.lay_select_group, 5);
        sViewsWithIds.put(R.id.tv_group, 6);
        sViewsWithIds.put(R.id.img_icon, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.tv_empty, 9);
        sViewsWithIds.put(R.id.lay_button, 10);
        sViewsWithIds.put(R.id.bt_cancel, 11);
        sViewsWithIds.put(R.id.bt_action, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootView;
    private long mDirtyFlags = -1L;

    public ViewChooseGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewChooseGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter order: bt_action in slot 12 is the
        // first argument and lay_choose_group in slot 1 is the fifth. A wrong slot of a different
        // type fails with ClassCastException, but a wrong slot of the same type silently binds the
        // wrong view.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoTextView) bindings[12]
            , (com.quaretix.views.MidoTextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[4]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes the flag write visible to executeBindings and hasPendingBindings on any
        // thread.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
