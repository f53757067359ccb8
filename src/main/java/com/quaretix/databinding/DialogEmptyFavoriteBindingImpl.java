/*
 * Wires btPrimary and imgClose to the view model through two click callbacks. The constructor
 * resolves twelve views with mapBindings, builds callbacks with ids 1 and 2, and calls
 * invalidateAll. That sets bit 0x2, so the first executeBindings attaches both listeners.
 * handleClick, the callback those listeners are built with, reads mViewModel at click time and
 * dispatches on the id, so a model set after the listeners are attached still receives clicks. No
 * view content is pushed from the model; only the listeners are bound.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.picknumber.EmptyFavoriteViewModel;

public class DialogEmptyFavoriteBindingImpl extends DialogEmptyFavoriteBinding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 11 come from these ids. Slots 0 to 2 (layoutRoot, btPrimary, imgClose) are
        // located by mapBindings without an entry here, which is why exactly those three get
        // setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 3);
        sViewsWithIds.put(R.id.lay_background, 4);
        sViewsWithIds.put(R.id.tv_header, 5);
        sViewsWithIds.put(R.id.lay_content_text, 6);
        sViewsWithIds.put(R.id.img_icon, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_description, 9);
        sViewsWithIds.put(R.id.lay_button, 10);
        sViewsWithIds.put(R.id.tv_primary, 11);
    }
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback109;

    public DialogEmptyFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogEmptyFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.quaretix.views.MidoPopupBackground) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (com.quaretix.views.MidoPopupTransparent) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[11]
            , (com.quaretix.views.MidoTextView) bindings[8]
        );
        this.btPrimary.setTag(null);
        this.imgClose.setTag(null);
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values handleClick switches on: 1 calls onPrimaryClick and
        // 2 calls onCloseClick.
        mCallback108 = new OnClickListener(this, 1);
        mCallback109 = new OnClickListener(this, 2);
        // This runs after both callbacks exist, because the bind pass it schedules passes them to
        // setOnClickListener; run earlier, it would attach null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(EmptyFavoriteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings() never tests it. The model is read at click time, not at bind
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EmptyFavoriteViewModel viewModel = mViewModel;

        // With no view model set, a click is dropped rather than failing. A sourceId other than 1
        // or 2 also falls through the switch with no effect.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    viewModel.onPrimaryClick();
                    break;
                }
                case 2: {
                    viewModel.onCloseClick();
                    break;
                }
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a bit set by another thread during this
        // pass stays for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Listeners are attached only when bit 0x2 is set, which happens on the first full bind
        // after invalidateAll().
        if ((dirtyFlags & 0x2L) != 0) {
            this.btPrimary.setOnClickListener(mCallback108);
            this.imgClose.setOnClickListener(mCallback109);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): click listeners
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. Any other id returns false and leaves the
        // binding unchanged.
        if (1 == variableId) {
            setViewModel((EmptyFavoriteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
