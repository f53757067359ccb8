/*
 * Binds the normal sign-in layout, which has no variables of its own and embeds the
 * sign_in_normal_top layout. Its only work is to keep that included binding in step: dirty checks,
 * invalidation and binding execution are all forwarded to baseLogin. Changes reported for
 * baseLogin set bit 0, and invalidateAll sets bit 1.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.MidoViewPager;

public class FragmentSignInNormalBindingImpl extends FragmentSignInNormalBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        // Declares that the view at slot 1 (topBackground) includes sign_in_normal_top, whose
        // binding goes into slot 2 of the 12-slot array; the ids listed below fill slots 3 to 11.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"sign_in_normal_top"}, new int[]{2}, new int[]{R.layout.sign_in_normal_top});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_introduce, 3);
        sViewsWithIds.put(R.id.tv_title_error, 4);
        sViewsWithIds.put(R.id.tvQuickSteps, 5);
        sViewsWithIds.put(R.id.tvSteps, 6);
        sViewsWithIds.put(R.id.paw1, 7);
        sViewsWithIds.put(R.id.paw2, 8);
        sViewsWithIds.put(R.id.paw3, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
        sViewsWithIds.put(R.id.lay_keyboard, 11);
    }

    public FragmentSignInNormalBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Only fieldId 0 from the included binding sets bit 0 and returns true to request a rebind.
     */
    private boolean onBaseLoginChanged(SignInNormalTopBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Stays pending while this binding has dirty bits or the included binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.baseLogin.hasPendingBindings();
    }

    /**
     * Sets bit 1 and also invalidates the included binding, so both rebind together.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.baseLogin.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observedObject, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBaseLoginChanged((SignInNormalTopBinding) observedObject, fieldId);
            default:
                return false;
        }
    }

    /**
     * Clears the flags without reading them, since no views here take values; the only effect is
     * running baseLogin's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.baseLogin);
    }

    /**
     * Slot 0 is the ScrollView root and slot 1 the topBackground container; only these two have
     * their binding tags cleared, because the rest were found by id. baseLogin is registered as
     * contained before invalidateAll runs.
     */
    private FragmentSignInNormalBindingImpl(DataBindingComponent root, View edAvatar, Object[] objects) {
        super(root, edAvatar, 1, (SignInNormalTopBinding) objects[2], (LinearLayout) objects[3], (View) objects[11], (ImageView) objects[7], (ImageView) objects[8], (ImageView) objects[9], (ScrollView) objects[0], (LinearLayout) objects[1], (MidoTextView) objects[5], (MidoTextView) objects[6], (MidoTextView) objects[4], (MidoViewPager) objects[10]);
        setContainedBinding(this.baseLogin);
        this.scrollView.setTag(null);
        this.topBackground.setTag(null);
        setRootTag(edAvatar);
        invalidateAll();
    }

    /**
     * Accepts no variables, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
