/*
 * Maps the promotion-code dialog's 18 views, the root plus 17 id-listed views, into the fields of
 * DialogPromotionCodeBinding. It takes no variables and observes no data, so its only state is one
 * dirty bit. executeBindings() clears that bit and hasPendingBindings() reports it.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoAutoResizeTextView;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoPopupTransparent;
import com.quaretix.views.NonFocusingScrollView;

public class DialogPromotionCodeBindingImpl extends DialogPromotionCodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each of the 17 ids fills the slot with the same number (1 to 17). Slot 0 is the root,
        // which is found through its binding tag.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.space_top, 2);
        sViewsWithIds.put(R.id.lay_frame_container, 3);
        sViewsWithIds.put(R.id.lay_frame, 4);
        sViewsWithIds.put(R.id.img_bg, 5);
        sViewsWithIds.put(R.id.img_close, 6);
        sViewsWithIds.put(R.id.lay_data, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.lay_message, 9);
        sViewsWithIds.put(R.id.tv_message, 10);
        sViewsWithIds.put(R.id.lay_input, 11);
        sViewsWithIds.put(R.id.ed_input, 12);
        sViewsWithIds.put(R.id.img_dog_paw, 13);
        sViewsWithIds.put(R.id.bt_action, 14);
        sViewsWithIds.put(R.id.pb_loading, 15);
        sViewsWithIds.put(R.id.space_bottom, 16);
        sViewsWithIds.put(R.id.lay_keyboard, 17);
    }
    // views
    private final MidoPopupTransparent mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public DialogPromotionCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots hold the root plus the 17 views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DialogPromotionCodeBindingImpl(DataBindingComponent bindingComponent, View _root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation, so onFieldChange()
        // receives no slot from this binding.
        super(bindingComponent, _root, 0
            , (MidoButton) bindings[14]
            , (EditText) bindings[12]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[11]
            , (View) bindings[17]
            , (FrameLayout) bindings[9]
            , (ProgressBar) bindings[15]
            , (NonFocusingScrollView) bindings[1]
            , (View) bindings[16]
            , (View) bindings[2]
            , (MidoAutoResizeTextView) bindings[10]
            , (MidoAutoResizeTextView) bindings[8]
            );
        // The root is kept here rather than in the base class, and its tag is cleared before the
        // binding is stored on it.
        mboundView0 = (MidoPopupTransparent) bindings[0];
        mboundView0.setTag(null);
        setRootTag(_root);
        // Marks the single bit dirty so hasPendingBindings stays true until the first executeBindings().
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to apply. Clearing the bit makes hasPendingBindings() false
            // until invalidateAll() sets it again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int LocalFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so callers learn that this binding does not take it.
        return false;
    }
}
