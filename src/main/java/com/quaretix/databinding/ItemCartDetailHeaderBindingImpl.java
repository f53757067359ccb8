/*
 * Pushes eighteen values from a CartDetailItemViewModel into the cart header's texts,
 * visibilities, avatar and switch, and routes two user actions back to the model. setViewModel ORs
 * 0x1 into mDirtyFlags and invalidateAll sets 0x2, and each then requests a rebind.
 * executeBindings takes and clears the bits, re-reads every value when either bit is set, and
 * attaches the info-image click listener and the switch listener only on 0x2 passes. Those
 * listeners call handleClick and handleCheckedChanged, which reach the model only if one is set
 * when the event fires.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.generated.callback.OnCheckedChangeListener;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

public class ItemCartDetailHeaderBindingImpl extends ItemCartDetailHeaderBinding implements OnClickListener.ClickListener, OnCheckedChangeListener.CheckedChangeListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 19 to 29 hold views that have ids but no bindings. mapBindings still finds them so
        // the base class can expose them, for example guide_line in slot 29.
        sViewsWithIds.put(R.id.img_buying_for, 19);
        sViewsWithIds.put(R.id.tv_buying_for_title, 20);
        sViewsWithIds.put(R.id.img_game, 21);
        sViewsWithIds.put(R.id.tv_game_title, 22);
        sViewsWithIds.put(R.id.img_draw_date, 23);
        sViewsWithIds.put(R.id.tv_draw_date_title, 24);
        sViewsWithIds.put(R.id.img_total_quantity, 25);
        sViewsWithIds.put(R.id.tv_quantity_title, 26);
        sViewsWithIds.put(R.id.img_total_price, 27);
        sViewsWithIds.put(R.id.tv_total_price_title, 28);
        sViewsWithIds.put(R.id.guide_line, 29);
    }
    // views
    private final LinearLayout mboundView0;
    private final MidoTextView mboundView14;
    private final LinearLayout mboundView15;
    private final MidoTextView mboundView16;
    /**
     * Plain view bound only to playInfoHiddenVisibility, while the layout at slot 15 follows
     * playInfoVisibility.
     */
    private final View mboundView17;
    /**
     * Shows bonusAppliedText, and bonusVisibility shows or hides it.
     */
    private final MidoTextView mboundView18;
    // listeners
    private final android.view.View.OnClickListener mCallback74;
    /**
     * Listener for switchBetOption. It hands the button itself, not the checked boolean, to the
     * model.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback75;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public ItemCartDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirty slots: 0 to 18 for views with bindings, and 19 to 29 for the ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ItemCartDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 29
        // comes first as guideLine and slot 11 last as tvTotalQuantityDes.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (com.quaretix.views.AvatarCustomView) bindings[6]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[20]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (com.quaretix.views.MidoTextView) bindings[24]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[12]
            , (com.quaretix.views.MidoTextView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[22]
            , (com.quaretix.views.MidoTextView) bindings[26]
            , (com.quaretix.views.MidoTextView) bindings[13]
            , (com.quaretix.views.MidoTextView) bindings[28]
            , (com.quaretix.views.MidoTextView) bindings[11]
            );
        // Only views that carry bindings have their locating tags cleared. The views in slots 19
        // to 29 were found by id.
        this.imgBetOption.setTag(null);
        this.imgBuyingForAvatar.setTag(null);
        this.imgFutureDraw.setTag(null);
        this.imgInfoBet.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (com.quaretix.views.MidoTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.quaretix.views.MidoTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.quaretix.views.MidoTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.switchBetOption.setTag(null);
        this.tvBetOptionTitle.setTag(null);
        this.tvBuyingForDes.setTag(null);
        this.tvDrawDateDes.setTag(null);
        this.tvFutureDraw.setTag(null);
        this.tvFutureDrawDes.setTag(null);
        this.tvGameDes.setTag(null);
        this.tvTotalPriceDes.setTag(null);
        this.tvTotalQuantityDes.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new com.quaretix.generated.callback.OnClickListener(this, 1);
        mCallback75 = new com.quaretix.generated.callback.OnCheckedChangeListener(this, 2);
        // Leaves 0x2 as the only bit, so the first pass attaches both listeners and, since 0x2
        // lies inside the 0x3 mask, also writes values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because a 0x2 pass covers everything a 0x1 pass does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted. Other ids return false so the caller knows the variable was not
        // taken.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.cart.CartDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.quaretix.viewmodel.cart.CartDetailItemViewModel viewModel) {
        // The model is stored before the bit is marked, so the scheduled pass reads it. A null
        // model makes that pass write defaults.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no field is observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults apply when the model is null: visibilities stay 0, which is View.VISIBLE,
        // booleans stay false and texts stay null, so the switch ends up unchecked and disabled.
        long dirtyFlags = 0;
        int viewModelBonusVisibility = 0;
        int viewModelAdvanceVisibility = 0;
        int viewModelPlayInfoVisibility = 0;
        int viewModelBetGameVisibility = 0;
        java.lang.String viewModelPurchaseDate = null;
        int viewModelPlayInfoHiddenVisibility = 0;
        boolean viewModelIsBetEnabled = false;
        java.lang.String viewModelAdvanceDrawsText = null;
        java.lang.String viewModelTotalPrice = null;
        java.lang.String viewModelTotalAmount = null;
        boolean viewModelHasAdvanceDraws = false;
        java.lang.String viewModelAdvanceCount = null;
        java.lang.String viewModelBuyerName = null;
        java.lang.String viewModelTotalTicketsLabel = null;
        java.lang.String viewModelBonusLabel = null;
        java.lang.String viewModelBonusAppliedText = null;
        java.lang.String viewModelOrderId = null;
        java.lang.String viewModelGroupId = null;

        synchronized (this) {
            // Reading and clearing the bits under the lock means a change made during this pass
            // leaves new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read keeps all values of this pass from the same model.
        com.quaretix.viewmodel.cart.CartDetailItemViewModel viewModel = mViewModel;

        // Runs for a model change or a full invalidation. With neither bit set, nothing is read or
        // written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.orderId
                    viewModelOrderId = viewModel.getOrderId();
                    // read viewModel.purchaseDate
                    viewModelPurchaseDate = viewModel.getPurchaseDate();
                    // read viewModel.bonusVisibility
                    viewModelBonusVisibility = viewModel.getBonusVisibility();
                    // read viewModel.totalPrice
                    viewModelTotalPrice = viewModel.getTotalPrice();
                    // read viewModel.groupId
                    viewModelGroupId = viewModel.getGroupId();
                    // read viewModel.advanceVisibility
                    viewModelAdvanceVisibility = viewModel.getAdvanceVisibility();
                    // read viewModel.playInfoVisibility
                    viewModelPlayInfoVisibility = viewModel.getPlayInfoVisibility();
                    // read viewModel.isBetEnabled
                    viewModelIsBetEnabled = viewModel.isBetEnabled();
                    // read viewModel.advanceCount
                    viewModelAdvanceCount = viewModel.getAdvanceCount();
                    // read viewModel.advanceDrawsText
                    viewModelAdvanceDrawsText = viewModel.getAdvanceDrawsText();
                    // read viewModel.playInfoHiddenVisibility
                    viewModelPlayInfoHiddenVisibility = viewModel.getPlayInfoHiddenVisibility();
                    // read viewModel.totalTicketsLabel
                    viewModelTotalAmount = viewModel.getTotalTicketsLabel();
                    // read viewModel.buyerName
                    viewModelBuyerName = viewModel.getBuyerName();
                    // read viewModel.totalAmount
                    viewModelTotalTicketsLabel = viewModel.getTotalAmount();
                    // read viewModel.bonusLabel
                    viewModelBonusLabel = viewModel.getBonusLabel();
                    // read viewModel.hasAdvanceDraws
                    viewModelHasAdvanceDraws = viewModel.hasAdvanceDraws();
                    // read viewModel.bonusAppliedText
                    viewModelBonusAppliedText = viewModel.getBonusAppliedText();
                    // read viewModel.betGameVisibility
                    viewModelBetGameVisibility = viewModel.getBetGameVisibility();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // betGameVisibility drives imgBetOption, imgInfoBet, switchBetOption and
                // tvBetOptionTitle, so these four always show or hide together.
                this.imgBetOption.setVisibility(viewModelBetGameVisibility);
                // Passes groupId to loadGroupOrUserAvatar, which receives null when no model is
                // set.
                ViewBindingsKt.loadGroupOrUserAvatar(this.imgBuyingForAvatar, viewModelGroupId);
                // advanceVisibility controls imgFutureDraw, the text at slot 16, tvFutureDraw and
                // tvFutureDrawDes alike.
                this.imgFutureDraw.setVisibility(viewModelAdvanceVisibility);
                this.imgInfoBet.setVisibility(viewModelBetGameVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelTotalAmount);
                this.mboundView15.setVisibility(viewModelPlayInfoVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelAdvanceDrawsText);
                this.mboundView16.setVisibility(viewModelAdvanceVisibility);
                // Uses its own getter rather than the inverse of playInfoVisibility, so the model
                // sets both views independently.
                this.mboundView17.setVisibility(viewModelPlayInfoHiddenVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelBonusAppliedText);
                this.mboundView18.setVisibility(viewModelBonusVisibility);
                this.switchBetOption.setVisibility(viewModelBetGameVisibility);
                // On the first pass the checked listener is attached only in the 0x2 block below,
                // so the initial state does not reach onBetOptionChanged. On later passes, a
                // hasAdvanceDraws value that flips the switch fires the attached listener.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchBetOption, viewModelHasAdvanceDraws);
                // The enabled state is bound separately from the checked state, so the binding can
                // check a switch the user cannot toggle.
                this.switchBetOption.setEnabled(viewModelIsBetEnabled);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBetOptionTitle, viewModelBonusLabel);
                this.tvBetOptionTitle.setVisibility(viewModelBetGameVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuyingForDes, viewModelBuyerName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDrawDateDes, viewModelPurchaseDate);
                this.tvFutureDraw.setVisibility(viewModelAdvanceVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFutureDrawDes, viewModelAdvanceCount);
                this.tvFutureDrawDes.setVisibility(viewModelAdvanceVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameDes, viewModelOrderId);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalPriceDes, viewModelTotalPrice);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalQuantityDes, viewModelTotalTicketsLabel);
        }
        // Listeners are attached after the values, and only on full invalidation, because the
        // listener objects stay fixed for the life of the binding.
        if ((dirtyFlags & 0x2L) != 0) {

                this.imgInfoBet.setOnClickListener(mCallback74);
                // The null third argument means no inverse-binding listener, so changes to the
                // checked state reach the model only through mCallback75.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchBetOption, mCallback75, null);
        }
    }
    // callback impls
    @Override
    public final void handleCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.cart.CartDetailItemViewModel viewModel = mViewModel;



        // sourceId is not consulted because this is the only checked-change listener. Without a
        // model, the toggle is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the CompoundButton rather than the callbackArg_1 boolean.
            viewModel.onBetOptionChanged(callbackArg_0);
        }
    }
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.cart.CartDetailItemViewModel viewModel = mViewModel;



        // Clicks on imgInfoBet arrive here. Without a model, nothing happens.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onBetOptionInfoClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
