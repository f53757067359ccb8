/*
 * Binds a gift-ticket invitation dialog to a GiftTicketViewModel. Seven LiveData values from the
 * model drive the text of tvGame, tvJackpot, tvDrawDate, tvMegaPower and tvName, and the
 * visibility of tvMegaPower and mboundView6. Two click callbacks route btAccept to acceptGift and
 * tvNoThanks to denyGift. Changes reach the views in two steps: setViewModel, invalidateAll or a
 * LiveData observer sets bits in mDirtyFlags and requests a rebind, and executeBindings then takes
 * and clears those bits and refreshes only the views whose bits are set.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaretix.generated.callback.OnClickListener;

/**
 * Implementing ClickListener lets one handleClick method serve both click callbacks, which it
 * tells apart by the source id each was created with.
 */
public class DialogInviteGiftTicket2BindingImpl extends DialogInviteGiftTicket2Binding implements com.quaretix.generated.callback.OnClickListener.ClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 27 are found by resource id. Slots 0 to 8 hold the root and the views that
        // carry binding expressions, found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quaretix.R.id.lay_container, 9);
        sViewsWithIds.put(com.quaretix.R.id.tvTitle, 10);
        sViewsWithIds.put(com.quaretix.R.id.lay_card, 11);
        sViewsWithIds.put(com.quaretix.R.id.tv_mido_lotto, 12);
        sViewsWithIds.put(com.quaretix.R.id.lay_draw, 13);
        sViewsWithIds.put(com.quaretix.R.id.tv_day, 14);
        sViewsWithIds.put(com.quaretix.R.id.tv_hour, 15);
        sViewsWithIds.put(com.quaretix.R.id.tv_min, 16);
        sViewsWithIds.put(com.quaretix.R.id.tv_second, 17);
        sViewsWithIds.put(com.quaretix.R.id.tv_day_title, 18);
        sViewsWithIds.put(com.quaretix.R.id.tv_hour_title, 19);
        sViewsWithIds.put(com.quaretix.R.id.tv_min_title, 20);
        sViewsWithIds.put(com.quaretix.R.id.tv_second_title, 21);
        sViewsWithIds.put(com.quaretix.R.id.tv_separator_day, 22);
        sViewsWithIds.put(com.quaretix.R.id.tv_separator_hour, 23);
        sViewsWithIds.put(com.quaretix.R.id.tv_separator_min, 24);
        sViewsWithIds.put(com.quaretix.R.id.lay_avatar, 25);
        sViewsWithIds.put(com.quaretix.R.id.img_avatar, 26);
        sViewsWithIds.put(com.quaretix.R.id.lay_loading, 27);
    }
    /**
     * Bits 0 to 6 follow the seven LiveData slots, bit 7 marks a new view model and bit 8 a full
     * invalidate. Starting at -1 keeps the binding dirty until the constructor's invalidateAll
     * sets 0x100.
     */
    private long mDirtyFlags = -1L;
    // views
    @androidx.annotation.NonNull
    private final com.quaretix.views.MidoPopupTransparent mboundView0;
    /**
     * Not exposed as a public field. executeBindings sets its visibility from
     * countdownTimerVisible.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView6;
    // listeners
    private final View.OnClickListener mCallback21;
    /**
     * Both listeners are created once in the constructor and attached only in the full-invalidate
     * pass, so the same listener objects stay on the views across rebinds.
     */
    private final View.OnClickListener mCallback20;

    public DialogInviteGiftTicket2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 slots cover the root, eight tagged views and nineteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DialogInviteGiftTicket2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields reserve the observer slots 0 to 6 that updateLiveDataRegistration
        // fills, one for each LiveData read in executeBindings.
        super(bindingComponent, root, 7
            , (com.quaretix.views.MidoButton) bindings[7]
            , (com.quaretix.views.AvatarView) bindings[26]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[27]
            , (com.quaretix.views.MidoTextView) bindings[14]
            , (com.quaretix.views.MidoTextView) bindings[18]
            , (com.quaretix.views.MidoTextView) bindings[5]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[15]
            , (com.quaretix.views.MidoTextView) bindings[19]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.VerticalTextView) bindings[12]
            , (com.quaretix.views.MidoTextView) bindings[16]
            , (com.quaretix.views.MidoTextView) bindings[20]
            , (com.quaretix.views.MidoTextView) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[17]
            , (com.quaretix.views.MidoTextView) bindings[21]
            , (com.quaretix.views.MidoTextView) bindings[22]
            , (com.quaretix.views.MidoTextView) bindings[23]
            , (com.quaretix.views.MidoTextView) bindings[24]
            , (com.quaretix.views.MidoTextView) bindings[10]
            );
        // Clears the binding tags on the tagged views once mapBindings has used them.
        this.btAccept.setTag(null);
        this.mboundView0 = (com.quaretix.views.MidoPopupTransparent) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.tvDrawDate.setTag(null);
        this.tvGame.setTag(null);
        this.tvJackpot.setTag(null);
        this.tvMegaPower.setTag(null);
        this.tvName.setTag(null);
        this.tvNoThanks.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 1);
        // Sets bit 0x100, which every refresh mask includes, so the first pass reads every value
        // and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. 0x100 alone is enough because
                // every block in executeBindings tests it.
                mDirtyFlags = 0x100L;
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
    public void setViewModel(@Nullable com.quaretix.viewmodel.GiftTicketViewModel ViewModel) {
        // Bit 0x80 is part of every LiveData mask, 0x181 through 0x1c0, so a new model makes the
        // next pass re-read and re-register all seven values from it. The listener block is keyed
        // to 0x100 only, so it does not run again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Id 1 is the same variable id that setVariable accepts, so property observers of this
        // binding learn of the new model.
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // in a row fold into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls in executeBindings: 0
        // gameNameText, 1 jackpotText, 2 drawDateText, 3 countdownTimerVisible, 4 fromName, 5
        // megaPowerText, 6 megaPowerVisible. Each handler sets bit 1 shifted left by its id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGameNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelJackpotText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDrawDateText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCountdownTimerVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelFromName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelMegaPowerText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMegaPowerVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGameNameText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGameNameText, int fieldId) {
        // Only fieldId 0 marks the value dirty. A true result lets the base class schedule a
        // rebind, and false leaves the event ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJackpotText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelJackpotText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDrawDateText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDrawDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownTimerVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCountdownTimerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFromName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFromName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMegaPowerText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMegaPowerText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMegaPowerVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelMegaPowerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                com.quaretix.viewmodel.GiftTicketViewModel viewModel = mViewModel;
                // viewModel.acceptGift()
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.acceptGift();
                }
                break;
            }
            // Source 2, from tvNoThanks, declines the gift through denyGift under the same null
            // rule.
            case 2: {
                // viewModel
                com.quaretix.viewmodel.GiftTicketViewModel viewModel = mViewModel;
                // viewModel.denyGift()
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.denyGift();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one synchronized block means a change that lands
        // during this pass sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGameNameTextGetValue = null;
        java.lang.String viewModelDrawDateTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGameNameText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelMegaPowerVisible = null;
        com.quaretix.viewmodel.GiftTicketViewModel viewModel = mViewModel;
        java.lang.String viewModelMegaPowerTextGetValue = null;
        int viewModelMegaPowerVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCountdownTimerVisible = null;
        int viewModelCountdownTimerVisibleGetValue = 0;
        java.lang.String viewModelFromNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelJackpotText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDrawDateText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMegaPowerText = null;
        java.lang.String viewModelJackpotTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFromName = null;

        // 0x1ff is the union of all nine bits, so any dirty state enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each mask is the value's own bit plus 0x80 and 0x100. For example, after only
            // gameNameText changes the flags are 0x1: 0x1 & 0x181 is non-zero here, while 0x182
            // through 0x1c0 all test zero, so only tvGame is rewritten.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.gameNameText
                        viewModelGameNameText = viewModel.getGameNameText();
                    }
                    // Called even when no LiveData was found, so observer slot 0 always tracks the
                    // current model's value rather than one from an earlier model.
                    updateLiveDataRegistration(0, viewModelGameNameText);


                    // With no model or no LiveData, the text stays null and is still written
                    // below.
                    if (viewModelGameNameText != null) {
                        // read viewModel.gameNameText.getValue()
                        viewModelGameNameTextGetValue = viewModelGameNameText.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.jackpotText
                        viewModelJackpotText = viewModel.getJackpotText();
                    }
                    updateLiveDataRegistration(1, viewModelJackpotText);


                    if (viewModelJackpotText != null) {
                        // read viewModel.jackpotText.getValue()
                        viewModelJackpotTextGetValue = viewModelJackpotText.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.drawDateText
                        viewModelDrawDateText = viewModel.getDrawDateText();
                    }
                    updateLiveDataRegistration(2, viewModelDrawDateText);


                    if (viewModelDrawDateText != null) {
                        // read viewModel.drawDateText.getValue()
                        viewModelDrawDateTextGetValue = viewModelDrawDateText.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countdownTimerVisible
                        viewModelCountdownTimerVisible = viewModel.getCountdownTimerVisible();
                    }
                    updateLiveDataRegistration(3, viewModelCountdownTimerVisible);


                    // safeUnbox turns a missing Integer into 0, which is View.VISIBLE, so an unset
                    // countdownTimerVisible leaves mboundView6 shown.
                    if (viewModelCountdownTimerVisible != null) {
                        // read viewModel.countdownTimerVisible.getValue()
                        viewModelCountdownTimerVisibleGetValue = safeUnbox(viewModelCountdownTimerVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fromName
                        viewModelFromName = viewModel.getFromName();
                    }
                    updateLiveDataRegistration(4, viewModelFromName);


                    if (viewModelFromName != null) {
                        // read viewModel.fromName.getValue()
                        viewModelFromNameGetValue = viewModelFromName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.megaPowerText
                        viewModelMegaPowerText = viewModel.getMegaPowerText();
                    }
                    updateLiveDataRegistration(5, viewModelMegaPowerText);


                    if (viewModelMegaPowerText != null) {
                        // read viewModel.megaPowerText.getValue()
                        viewModelMegaPowerTextGetValue = viewModelMegaPowerText.getValue();
                    }
            }
            // megaPowerVisible and megaPowerText both target tvMegaPower but have separate bits,
            // so a change to one does not rewrite the other.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.megaPowerVisible
                        viewModelMegaPowerVisible = viewModel.getMegaPowerVisible();
                    }
                    updateLiveDataRegistration(6, viewModelMegaPowerVisible);


                    if (viewModelMegaPowerVisible != null) {
                        // read viewModel.megaPowerVisible.getValue()
                        viewModelMegaPowerVisibleGetValue = safeUnbox(viewModelMegaPowerVisible.getValue());
                    }
            }
        }
        // Only a full invalidate reaches this block, so the listeners are set on the first pass
        // and not again on later model or value changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btAccept.setOnClickListener(mCallback20);
            this.tvNoThanks.setOnClickListener(mCallback21);
        }
        // The LiveData value goes straight to setVisibility, so the model must hold View
        // visibility constants such as VISIBLE, INVISIBLE or GONE.
        if ((dirtyFlags & 0x188L) != 0) {

            this.mboundView6.setVisibility(viewModelCountdownTimerVisibleGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDrawDate, viewModelDrawDateTextGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGame, viewModelGameNameTextGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJackpot, viewModelJackpotTextGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMegaPower, viewModelMegaPowerTextGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.tvMegaPower.setVisibility(viewModelMegaPowerVisibleGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // tvName shows fromName, and as with the other texts, a null value is passed to the
            // adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelFromNameGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.gameNameText
        flag 1 (0x2L): viewModel.jackpotText
        flag 2 (0x4L): viewModel.drawDateText
        flag 3 (0x8L): viewModel.countdownTimerVisible
        flag 4 (0x10L): viewModel.fromName
        flag 5 (0x20L): viewModel.megaPowerText
        flag 6 (0x40L): viewModel.megaPowerVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model, and the cast throws ClassCastException if another type is
        // passed. Any other id returns false, telling callers the variable is not part of this
        // layout.
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.GiftTicketViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
