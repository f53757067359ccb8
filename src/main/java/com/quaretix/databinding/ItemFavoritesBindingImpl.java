/*
 * Binds one favorite-number row to an ItemFavoriteViewModel. The constructor fills the view slots
 * and clears their lookup tags. It then creates three click forwarders and calls invalidateAll to
 * schedule the first pass. setViewModel stores the model and sets bit 0x1. executeBindings takes
 * and clears mDirtyFlags under the object lock, reads the name, six regular numbers, the special
 * number and the selection state from the model, and pushes them into the views. Clicks come back
 * through handleClick, which reads the current model at click time, so the forwarders stay valid
 * when the model is replaced.
 */
package com.quaretix.databinding;

import android.view.View;

import com.quaretix.R;

/**
 * handleClick(int, View) is the callback this interface requires; the listeners built in the
 * constructor are given this instance and the ids that handleClick switches on.
 */
public class ItemFavoritesBindingImpl extends ItemFavoritesBinding implements com.quaretix.generated.callback.OnClickListener.ClickListener {

    /**
     * With no included layouts, mapBindings has no nested bindings to create.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only lay_number is looked up by view id, landing in slot 13; the other slots are filled from
     * the binding tags in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_number, 13);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    /**
     * Receives the whole-row click and mirrors the model's selected state.
     */
    private final android.widget.LinearLayout itemLayout;
    /**
     * Only mirrors the selected state, so a state-based drawable can follow the selection.
     */
    private final android.widget.ImageView iconView;
    // OnClickListener
    private final android.view.View.OnClickListener itemClickListener;
    /**
     * All three forwarders are created once and attached only when bit 0x2 is set, which happens
     * on a full invalidation.
     */
    private final android.view.View.OnClickListener deleteClickListener;
    private final android.view.View.OnClickListener editClickListener;

    public ItemFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the slot count, covering indices 0 to 13, the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemFavoritesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so onFieldChange never has a field to
        // track.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[9]
            );
        // The tags used to find these views during mapping are cleared so that each bound view
        // ends with a null tag.
        this.imgActive.setTag(null);
        this.imgDelete.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[12];
        this.iconView.setTag(null);
        this.tvName.setTag(null);
        this.tvRegNumber1.setTag(null);
        this.tvRegNumber2.setTag(null);
        this.tvRegNumber3.setTag(null);
        this.tvRegNumber4.setTag(null);
        this.tvRegNumber5.setTag(null);
        this.tvRegNumber6.setTag(null);
        this.tvSpecNumber.setTag(null);
        // The root is tagged with this binding so that the binding can be retrieved from the root
        // view later.
        setRootTag(root);
        // listeners
        this.itemClickListener = new com.quaretix.generated.callback.OnClickListener(this, 1);
        this.deleteClickListener = new com.quaretix.generated.callback.OnClickListener(this, 3);
        this.editClickListener = new com.quaretix.generated.callback.OnClickListener(this, 2);
        // Called last, after every field is assigned, because it requests a rebind that reads
        // those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x2 is enough for a full refresh: executeBindings tests 0x3 for the
            // model values, so 0x2 alone rebinds the listeners and every value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.picknumber.ItemFavoriteViewModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.quaretix.viewmodel.picknumber.ItemFavoriteViewModel ViewModel) {
        // The dirty bit is set under the lock, so a concurrent executeBindings either consumes it
        // or leaves it for the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the viewModel variable, matching setVariable.
        notifyPropertyChanged(1);
        // Schedules a pass rather than binding immediately, so several setter calls collapse into
        // one executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change ever triggers a rebind here.
        return false;
    }

    /**
     * If no model is set, the click is dropped silently.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quaretix.viewmodel.picknumber.ItemFavoriteViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);



        if (viewModelJavaLangObjectNull) {
            // The routing is 1 for the row to onItemClick, 2 for imgActive to onEditClick and 3
            // for imgDelete to onDeleteClick; any other id does nothing.
            switch(sourceId) {
                case 1: {
                    viewModel.onItemClick();
                    break;
                }
                case 2: {
                    viewModel.onEditClick();
                    break;
                }
                case 3: {
                    viewModel.onDeleteClick();
                    break;
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step, so a setViewModel arriving mid-pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean viewModelIsSelected = false;
        // These defaults apply when viewModel is null: every text is null and every boolean is
        // false.
        int viewModelHasRegularNumber6ViewVISIBLEViewGONE = 0;
        boolean viewModelHasSpecialNumber = false;
        java.lang.String viewModelRegularNumber3 = null;
        java.lang.String viewModelRegularNumber1 = null;
        int viewModelFavoriteNameMViewVISIBLEViewGONE = 0;
        com.quaretix.viewmodel.picknumber.ItemFavoriteViewModel viewModel = mViewModel;
        boolean viewModelHasRegularNumber6 = false;
        java.lang.String viewModelRegularNumber6 = null;
        java.lang.String viewModelFavoriteName = null;
        java.lang.String viewModelRegularNumber4 = null;
        boolean viewModelFavoriteNameMIsEmpty = false;
        int viewModelHasSpecialNumberViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelRegularNumber2 = null;
        java.lang.String viewModelRegularNumber5 = null;
        java.lang.String viewModelSpecialNumber = null;

        // A new model (0x1) or a full invalidation (0x2) recomputes every value. For example, with
        // a null model, tvRegNumber6 is GONE, tvSpecNumber is INVISIBLE and tvName is VISIBLE with
        // null text.
        if ((dirtyFlags & 0x3L) != 0) {



                // The null check keeps the defaults instead of throwing when no model has been set
                // yet.
                if (viewModel != null) {
                    // read viewModel.isSelected
                    viewModelIsSelected = viewModel.isSelected();
                    // read viewModel.regularNumber3
                    viewModelRegularNumber3 = viewModel.getRegularNumber3();
                    // read viewModel.regularNumber1
                    viewModelRegularNumber1 = viewModel.getRegularNumber1();
                    // read viewModel.regularNumber6
                    viewModelRegularNumber6 = viewModel.getRegularNumber6();
                    // read viewModel.favoriteName
                    viewModelFavoriteName = viewModel.getFavoriteName();
                    // read viewModel.regularNumber4
                    viewModelRegularNumber4 = viewModel.getRegularNumber4();
                    // read viewModel.hasSpecialNumber
                    viewModelHasSpecialNumber = viewModel.hasSpecialNumber();
                    // read viewModel.regularNumber2
                    viewModelRegularNumber2 = viewModel.getRegularNumber2();
                    // read viewModel.regularNumber5
                    viewModelRegularNumber5 = viewModel.getRegularNumber5();
                    // read viewModel.specialNumber
                    viewModelSpecialNumber = viewModel.getSpecialNumber();
                    // read viewModel.hasRegularNumber6
                    viewModelHasRegularNumber6 = viewModel.hasRegularNumber6();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasRegularNumber6) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read viewModel.favoriteName.isEmpty()
                viewModelFavoriteNameMIsEmpty = viewModelFavoriteName != null && viewModelFavoriteName.isEmpty();
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelFavoriteNameMIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasSpecialNumber) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.hasRegularNumber6 ? View.VISIBLE : View.GONE
                viewModelHasRegularNumber6ViewVISIBLEViewGONE = ((viewModelHasRegularNumber6) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.hasSpecialNumber ? View.VISIBLE : View.INVISIBLE
                viewModelHasSpecialNumberViewVISIBLEViewINVISIBLE = ((viewModelHasSpecialNumber) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.favoriteName.isEmpty() ? View.GONE : View.VISIBLE
                viewModelFavoriteNameMViewVISIBLEViewGONE = ((viewModelFavoriteNameMIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only a full invalidation attaches the listeners, so setViewModel's 0x1 leaves them as
        // they are.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imgActive.setOnClickListener(this.editClickListener);
            this.imgDelete.setOnClickListener(this.deleteClickListener);
            this.itemLayout.setOnClickListener(this.itemClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views get the same flag so the row background and the icon change together.
            this.itemLayout.setSelected(viewModelIsSelected);
            this.iconView.setSelected(viewModelIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelFavoriteName);
            // The name is hidden only when it is non-null and empty: an empty string gives GONE,
            // while null gives VISIBLE.
            this.tvName.setVisibility(viewModelFavoriteNameMViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber1, viewModelRegularNumber1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber2, viewModelRegularNumber2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber3, viewModelRegularNumber3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber4, viewModelRegularNumber4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber5, viewModelRegularNumber5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegNumber6, viewModelRegularNumber6);
            // GONE removes the sixth number from the layout entirely when the model reports none.
            this.tvRegNumber6.setVisibility(viewModelHasRegularNumber6ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecNumber, viewModelSpecialNumber);
            // INVISIBLE hides the special number but keeps its space, so the neighbouring numbers
            // do not shift.
            this.tvSpecNumber.setVisibility(viewModelHasSpecialNumberViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.hasSpecialNumber ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): viewModel.hasSpecialNumber ? View.VISIBLE : View.INVISIBLE
        flag 4 (0x10L): viewModel.hasRegularNumber6 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.hasRegularNumber6 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.favoriteName.isEmpty() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.favoriteName.isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
