/*
 * Binds the cart layout to a CartViewModel. Four LiveData values from the model are observed as
 * local fields 0 to 3: checkout-area background, subtotal text, add-games visibility and checkout
 * button text. A change to one sets its dirty bit through onFieldChange, and executeBindings then
 * re-reads and applies only the values whose masks match. Three click listeners are created once
 * and attached on a full rebind, and handleClick dispatches them to the model by source ID.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;

public class ActivityCartBindingImpl extends ActivityCartBinding implements OnClickListener.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views without a tag are found by ID into slots 6 to 10. Slots 0 to 5 hold the tagged
        // views whose tags the constructor clears, with slot 0 the root layContainer.
        sViewsWithIds.put(R.id.lay_toolbar, 6);
        sViewsWithIds.put(R.id.img_cart, 7);
        sViewsWithIds.put(R.id.tv_toolbar_title, 8);
        sViewsWithIds.put(R.id.frame_container, 9);
        sViewsWithIds.put(R.id.lay_logo, 10);
    }
    // views
    @NonNull
    private final com.quaretix.views.MidoTextView mboundView3;

    public ActivityCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: six tagged views and five found by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 4
            , (com.quaretix.views.MidoButton) bindings[5]
            , (com.quaretix.views.MidoButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[10]
            , (com.quaretix.views.MidoLinearLayout) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[8]
            );
        this.btAddGames.setTag(null);
        this.btCheckout.setTag(null);
        this.btToolbarBack.setTag(null);
        this.layBottom.setTag(null);
        this.layContainer.setTag(null);
        // The subtotal TextView has no public field; it is kept here to receive the subtotal text.
        this.mboundView3 = (com.quaretix.views.MidoTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 2);
        mCallback16 = new OnClickListener(this, 1);
        mCallback18 = new OnClickListener(this, 3);
        // Schedules a full pass that attaches the listeners and registers the four LiveData
        // observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 is part of every mask in executeBindings, so all values are re-read and
                // the listeners reattached.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.cart.CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaretix.viewmodel.cart.CartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in each value mask, so the next pass fetches all four LiveData objects from
            // the new model and moves the observers to them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot returns
        // false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomBackground((androidx.lifecycle.MutableLiveData<android.graphics.drawable.ColorDrawable>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddGamesVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCheckoutText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomBackground(androidx.lifecycle.MutableLiveData<android.graphics.drawable.ColorDrawable> ViewModelBottomBackground, int fieldId) {
        // Only fieldId 0, the value change of the observed LiveData, sets bit 0; mask 0x31 then
        // picks it up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Sets bit 1, which mask 0x32 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddGamesVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAddGamesVisibility, int fieldId) {
        // Sets bit 2, which mask 0x34 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckoutText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCheckoutText, int fieldId) {
        // Sets bit 3, which mask 0x38 picks up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.quaretix.viewmodel.cart.CartViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // An ID other than 1, 2 or 3 matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while no model is set is ignored, not dereferenced.
                if (viewModelJavaLangObjectNull) {




                    viewModel.loadOrderTickets();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.notifyBackPressed();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.notifyAddGamesClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so that every lookup in this pass uses the same model reference.
        com.quaretix.viewmodel.cart.CartViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<android.graphics.drawable.ColorDrawable> viewModelBottomBackground = null;
        java.lang.Integer viewModelAddGamesVisibilityGetValue = null;
        java.lang.String viewModelCheckoutTextGetValue = null;
        int viewModelAddGamesVisibilityViewGONEViewModelAddGamesVisibilityViewVISIBLE = 0;
        android.graphics.drawable.ColorDrawable viewModelBottomBackgroundGetValue = null;
        java.lang.String viewModelTitleAndroidStringViewBTSubTotalJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAddGamesVisibility = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCheckoutText = null;

        // 0x3f covers bits 0 to 5. Each inner mask is one LiveData bit plus bits 4 and 5. For
        // example, a subtotal change leaves 0x2, which only 0x32 matches, so only the subtotal is
        // re-read and applied.
        if ((dirtyFlags & 0x3fL) != 0) {



                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            viewModelBottomBackground = viewModel.getCheckoutAreaBackground();
                        }
                        // This also runs with a null model, re-registering slot 0 against null so
                        // the old LiveData stops triggering rebinds.
                        updateLiveDataRegistration(0, viewModelBottomBackground);


                        // A missing model or LiveData leaves the value null, and null is applied
                        // as the background.
                        if (viewModelBottomBackground != null) {
                            viewModelBottomBackgroundGetValue = viewModelBottomBackground.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            viewModelTitle = viewModel.getSubTotalPriceText();
                        }
                        updateLiveDataRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            viewModelTitleAndroidStringViewBTSubTotalJavaLangObjectNull = viewModelTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            viewModelAddGamesVisibility = viewModel.getButtonAddGamesVisible();
                        }
                        updateLiveDataRegistration(2, viewModelAddGamesVisibility);


                        // If the model, LiveData or value is missing, unboxing yields 0, which is
                        // View.VISIBLE, so the button shows by default.
                        if (viewModelAddGamesVisibility != null) {
                            viewModelAddGamesVisibilityGetValue = viewModelAddGamesVisibility.getValue();
                        }


                        // a missing value unboxes to 0
                        viewModelAddGamesVisibilityViewGONEViewModelAddGamesVisibilityViewVISIBLE = ViewDataBinding.safeUnbox(viewModelAddGamesVisibilityGetValue);
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            viewModelCheckoutText = viewModel.getButtonCheckoutText();
                        }
                        updateLiveDataRegistration(3, viewModelCheckoutText);


                        if (viewModelCheckoutText != null) {
                            viewModelCheckoutTextGetValue = viewModelCheckoutText.getValue();
                        }
                }
        }
        // Listeners are attached only on a full rebind, since the callback objects never change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btAddGames.setOnClickListener(mCallback18);
            this.btCheckout.setOnClickListener(mCallback17);
            this.btToolbarBack.setOnClickListener(mCallback16);
        }
        // Each view update uses the same mask as its fetch, so a value that was not fetched this
        // pass is never applied.
        if ((dirtyFlags & 0x34L) != 0) {

            this.btAddGames.setVisibility(viewModelAddGamesVisibilityViewGONEViewModelAddGamesVisibilityViewVISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The checkout button's text comes from getButtonCheckoutText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btCheckout, viewModelCheckoutTextGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layBottom, viewModelBottomBackgroundGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The subtotal view shows the value of the LiveData in local field 1, taken from
            // getSubTotalPriceText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleAndroidStringViewBTSubTotalJavaLangObjectNull);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback17;
    /**
     * Each listener calls back into handleClick with its own source ID, and mCallback16 belongs to
     * the back arrow.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag: bits 0-3 the observed LiveData fields 0-3, bit 4 viewModel, bit 5 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
