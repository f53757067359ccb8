/*
 * Resolves the tab bar's twelve views into the abstract binding and keeps one flag recording
 * whether a rebind is due. mapBindings walks the root and fills a 12-slot array using the static
 * id table, and the private constructor casts each slot to its field. The lock-guarded flag is set
 * by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ViewTabAutoPickBindingImpl extends ViewTabAutoPickBinding {

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        // The ids take slots 1 to 11; the FrameLayout root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_tab_auto_pick, 1);
        sViewsWithIds.put(R.id.img_tab_auto_pick, 2);
        sViewsWithIds.put(R.id.tv_tab_auto_pick, 3);
        sViewsWithIds.put(R.id.line_separator_tab_auto, 4);
        sViewsWithIds.put(R.id.lay_tab_recent, 5);
        sViewsWithIds.put(R.id.img_tab_recent, 6);
        sViewsWithIds.put(R.id.tv_tab_recent, 7);
        sViewsWithIds.put(R.id.line_separator_tab_recent, 8);
        sViewsWithIds.put(R.id.lay_tab_favorite, 9);
        // tv_tab_favorite takes 10 before img_tab_favorite takes 11, the reverse of the other two
        // tabs, so the favorite image is bindings[11].
        sViewsWithIds.put(R.id.tv_tab_favorite, 10);
        sViewsWithIds.put(R.id.img_tab_favorite, 11);
    }

    public ViewTabAutoPickBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ViewTabAutoPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: imgTabFavorite is the second parameter, and img_tab_favorite sits in slot 11,
        // so bindings[11] is passed second.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[11], (ImageView) bindings[6],
                (FrameLayout) bindings[0], (LinearLayout) bindings[1], (LinearLayout) bindings[9], (LinearLayout) bindings[5],
                (View) bindings[4], (View) bindings[8], (MidoTextView) bindings[3], (MidoTextView) bindings[10], (MidoTextView) bindings[7]);

        this.mDirtyFlags = -1L;

        // Removes the root's plain tag after mapBindings used it to place the root in slot 0.
        this.layContainer.setTag(null);

        setRootTag(root);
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
