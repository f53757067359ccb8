/*
 * Keeps the ticket detail screen in step with a TicketDetail2ViewModel. It reads ten plain getters
 * and eighteen LiveData values from the view model and writes them into texts, visibilities,
 * colors, an enabled state and a background, and it turns thirteen view clicks into view model
 * calls. Changes arrive through invalidateAll, setViewModel and onFieldChange, and each of these
 * only sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits and reruns only the blocks whose mask meets them, registering each LiveData it reads again
 * so that later changes come back through onFieldChange. Clicks go through handleClick, which
 * looks up the current view model when the click happens.
 */
package com.quaretix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.TicketDetail2ViewModel;
import com.quaretix.views.MidoTextView;

import app.binding.ViewBindingsKt;

/**
 * Binds TicketDetail2ViewModel to the ticket detail views and routes their clicks back to it.
 * Dirty bits 0-16 stand for the LiveData slots 0-16, bit 31 for slot 17, bit 17 means the view
 * model was replaced, and bit 18 means a full rebind.
 */
public class ViewTicketDetailBindingImpl extends ViewTicketDetailBinding implements OnClickListener.ClickListener {

    /**
     * Null means there are no included layouts, so mapBindings creates no nested bindings for this
     * root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to that view's index in the bindings array, so mapBindings can place
     * these views, at indices 34 to 61, by their id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_parent_container, 34);
        sViewsWithIds.put(R.id.img_wallet, 35);
        sViewsWithIds.put(R.id.lay_header_container, 36);
        sViewsWithIds.put(R.id.lay_gift_group_menu, 37);
        sViewsWithIds.put(R.id.lay_gift_group_description, 38);
        sViewsWithIds.put(R.id.tv_gift_group_title, 39);
        sViewsWithIds.put(R.id.tv_gift_group_description, 40);
        sViewsWithIds.put(R.id.lay_winning_number, 41);
        sViewsWithIds.put(R.id.lay_number, 42);
        sViewsWithIds.put(R.id.lay_container, 43);
        sViewsWithIds.put(R.id.lay_card, 44);
        sViewsWithIds.put(R.id.lay_draw, 45);
        sViewsWithIds.put(R.id.lay_select_all_header, 46);
        sViewsWithIds.put(R.id.lay_number_container, 47);
        sViewsWithIds.put(R.id.recycler_view, 48);
        sViewsWithIds.put(R.id.tv_timer_day, 49);
        sViewsWithIds.put(R.id.tv_timer_hour, 50);
        sViewsWithIds.put(R.id.tv_timer_min, 51);
        sViewsWithIds.put(R.id.tv_timer_second, 52);
        sViewsWithIds.put(R.id.tv_day_title, 53);
        sViewsWithIds.put(R.id.tv_hour_title, 54);
        sViewsWithIds.put(R.id.tv_min_title, 55);
        sViewsWithIds.put(R.id.tv_second_title, 56);
        sViewsWithIds.put(R.id.tv_separator_day, 57);
        sViewsWithIds.put(R.id.tv_separator_hour, 58);
        sViewsWithIds.put(R.id.tv_separator_min, 59);
        sViewsWithIds.put(R.id.tv_winner, 60);
        sViewsWithIds.put(R.id.tv_not_winner_title, 61);
    }

    /**
     * These three views, at indices 17, 25 and 26, are not passed to the base constructor, so this
     * class holds its own references in order to set their text or listeners.
     */
    private final MidoTextView ticketOwnerView;
    private final MidoTextView playAgainView;
    private final ImageView removeView;
    /**
     * There is one listener per clickable view. The number each is built with is the sourceId that
     * handleClick switches on. They are created once, in the constructor, and executeBindings
     * attaches them only on a full rebind.
     */
    private final View.OnClickListener shareClick;
    private final View.OnClickListener selectAllClick;
    private final View.OnClickListener groupFlowClick;
    private final View.OnClickListener instagramClick;
    private final View.OnClickListener notifyUiCloseClick;
    private final View.OnClickListener twitterClick;
    private final View.OnClickListener giftFlowClick;
    private final View.OnClickListener facebookClick;
    private final View.OnClickListener uiCloseClick;
    private final View.OnClickListener removeClick;
    private final View.OnClickListener playAgainClick;
    private final View.OnClickListener showChooseActionClick;
    private final View.OnClickListener checkClick;
    /**
     * Guarded by this. It starts with every bit set, and the constructor's invalidateAll then
     * narrows it to 0x40000. Bits 0-16 are one per LiveData slot 0-16, bit 31 is slot 17, bit 17
     * means the view model was replaced, and bit 18 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an array of 62 slots (indices 0 to 61) with this layout's
     * views, and the private constructor then casts each slot to its view type.
     */
    public ViewTicketDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    /**
     * The order of steps matters: the views are set up and the listener fields assigned before
     * invalidateAll, so the first executeBindings finds every listener ready to attach.
     */
    private ViewTicketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable slots (0-17) used with updateLiveDataRegistration. The
        // casts must follow the parameter order of the base constructor, and each index is that
        // view's slot in the bindings array.
        super(bindingComponent, root, 18
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[21]
                , (android.view.View) bindings[35]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[28]
                , (androidx.cardview.widget.CardView) bindings[44]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[38]
                , (androidx.cardview.widget.CardView) bindings[37]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.FrameLayout) bindings[47]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[41]
                , (android.view.View) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[48]
                , (com.quaretix.views.MidoTextView) bindings[33]
                , (com.quaretix.views.MidoTextView) bindings[29]
                , (com.quaretix.views.MidoTextView) bindings[32]
                , (com.quaretix.views.MidoTextView) bindings[53]
                , (com.quaretix.views.MidoAutoResizeTextView) bindings[10]
                , (com.quaretix.views.MidoTextView) bindings[14]
                , (com.quaretix.views.MidoTextView) bindings[11]
                , (com.quaretix.views.MidoTextView) bindings[40]
                , (com.quaretix.views.MidoTextView) bindings[39]
                , (com.quaretix.views.MidoTextView) bindings[30]
                , (com.quaretix.views.MidoTextView) bindings[54]
                , (com.quaretix.views.MidoTextView) bindings[13]
                , (com.quaretix.views.MidoTextView) bindings[12]
                , (com.quaretix.views.MidoAutoResizeTextView) bindings[16]
                , (com.quaretix.views.MidoTextView) bindings[55]
                , (com.quaretix.views.MidoTextView) bindings[61]
                , (com.quaretix.views.MidoTextView) bindings[56]
                , (com.quaretix.views.MidoTextView) bindings[15]
                , (com.quaretix.views.MidoTextView) bindings[57]
                , (com.quaretix.views.MidoTextView) bindings[58]
                , (com.quaretix.views.MidoTextView) bindings[59]
                , (com.quaretix.views.MidoTextView) bindings[49]
                , (com.quaretix.views.MidoTextView) bindings[50]
                , (com.quaretix.views.MidoTextView) bindings[51]
                , (com.quaretix.views.MidoTextView) bindings[52]
                , (com.quaretix.views.MidoTextView) bindings[60]
                , (com.quaretix.views.MidoTextView) bindings[4]
                , (com.quaretix.views.MidoTextView) bindings[5]
                , (com.quaretix.views.MidoTextView) bindings[6]
                , (com.quaretix.views.MidoTextView) bindings[7]
                , (com.quaretix.views.MidoTextView) bindings[8]
                , (com.quaretix.views.MidoTextView) bindings[9]
        );
        // Each view bound here has its tag set to null once mapBindings has used it to find the
        // view.
        this.frameWinner.setTag(null);
        this.imgFacebook.setTag(null);
        this.imgInstagram.setTag(null);
        this.imgShare.setTag(null);
        this.imgTwitter.setTag(null);
        this.layButtonAction.setTag(null);
        this.layButtonGiftGroup.setTag(null);
        this.layGiftMenu.setTag(null);
        this.layGroupMenu.setTag(null);
        this.layNotWinner.setTag(null);
        this.layParentRoot.setTag(null);
        this.layTimer.setTag(null);
        this.layWinner.setTag(null);
        this.lineSeparator.setTag(null);
        // The three views the base class does not receive are cast from their slots here and have
        // their tags cleared the same way.
        this.ticketOwnerView = (com.quaretix.views.MidoTextView) bindings[17];
        this.ticketOwnerView.setTag(null);
        this.playAgainView = (com.quaretix.views.MidoTextView) bindings[25];
        this.playAgainView.setTag(null);
        this.removeView = (android.widget.ImageView) bindings[26];
        this.removeView.setTag(null);
        this.tvAction.setTag(null);
        this.tvCancel.setTag(null);
        this.tvClose.setTag(null);
        this.tvDescription.setTag(null);
        this.tvDrawDate.setTag(null);
        this.tvGame.setTag(null);
        this.tvGo.setTag(null);
        this.tvJackpot.setTag(null);
        this.tvMegaPower.setTag(null);
        this.tvMegaPowerTitle.setTag(null);
        this.tvSelectAll.setTag(null);
        this.tvWinningNumber1.setTag(null);
        this.tvWinningNumber2.setTag(null);
        this.tvWinningNumber3.setTag(null);
        this.tvWinningNumber4.setTag(null);
        this.tvWinningNumber5.setTag(null);
        this.tvWinningNumber6.setTag(null);
        // Ties this binding to the root view so that the binding can be found again from the root.
        setRootTag(root);
        // Each id from 1 to 13 is used once and matches a case in handleClick. For example, 13 is
        // checkClick, which is attached to tvAction and ends in onCheckClicked.
        this.shareClick = new OnClickListener(this, 9);
        this.uiCloseClick = new OnClickListener(this, 10);
        this.selectAllClick = new OnClickListener(this, 3);
        this.instagramClick = new OnClickListener(this, 6);
        this.removeClick = new OnClickListener(this, 8);
        this.playAgainClick = new OnClickListener(this, 7);
        this.giftFlowClick = new OnClickListener(this, 1);
        this.checkClick = new OnClickListener(this, 13);
        this.twitterClick = new OnClickListener(this, 4);
        this.groupFlowClick = new OnClickListener(this, 2);
        this.facebookClick = new OnClickListener(this, 5);
        this.showChooseActionClick = new OnClickListener(this, 11);
        this.notifyUiCloseClick = new OnClickListener(this, 12);
        // Sets only the full-rebind bit 0x40000 and requests a rebind, so the first pass writes
        // every value and attaches all thirteen listeners.
        invalidateAll();
    }

    /**
     * Returns true from the moment any change sets a bit until executeBindings takes and clears
     * the bits. This binding has no included layouts to check as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value is assigned rather than ORed, which drops any pending bits. Nothing is lost,
     * because 0x40000 lies inside every mask that executeBindings tests, so a full rebind redoes
     * whatever the dropped bits asked for.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * The library calls this when a LiveData registered through updateLiveDataRegistration
     * changes, and localFieldId is the slot it was registered in. Each case marks only that slot's
     * bit. A true result lets the base class request a rebind, and an unknown slot returns false
     * with no effect.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each cast holds only because executeBindings registers the matching type in each slot.
        // Slot 17 is cast to plain LiveData because getMegaPowerText is what fills it.
        switch (localFieldId) {
            case 0:
                return onViewModelIntData0((MutableLiveData<java.lang.Integer>)object, fieldId);
            case 1:
                return onViewModelStringData1((MutableLiveData<java.lang.String>)object, fieldId);
            case 2:
                return onViewModelStringData2((MutableLiveData<java.lang.String>)object, fieldId);
            case 3:
                return onViewModelStringData3((MutableLiveData<java.lang.String>)object, fieldId);
            case 4:
                return onViewModelIntData4((MutableLiveData<java.lang.Integer>)object, fieldId);
            case 5:
                return onViewModelStringData5((MutableLiveData<java.lang.String>)object, fieldId);
            case 6:
                return onViewModelIntData6((MutableLiveData<java.lang.Integer>)object, fieldId);
            case 7:
                return onViewModelStringData7((MutableLiveData<java.lang.String>)object, fieldId);
            case 8:
                return onViewModelStringData8((MutableLiveData<java.lang.String>)object, fieldId);
            case 9:
                return onViewModelIntData9((MutableLiveData<java.lang.Integer>)object, fieldId);
            case 10:
                return onViewModelStringData10((MutableLiveData<java.lang.String>)object, fieldId);
            case 11:
                return onViewModelIntData11((MutableLiveData<java.lang.Integer>)object, fieldId);
            case 12:
                return onViewModelBooleanData12((MutableLiveData<java.lang.Boolean>)object, fieldId);
            case 13:
                return onViewModelStringData13((MutableLiveData<java.lang.String>)object, fieldId);
            case 14:
                return onViewModelIntData14((MutableLiveData<java.lang.Integer>)object, fieldId);
            case 15:
                return onViewModelIntData15((MutableLiveData<java.lang.Integer>)object, fieldId);
            case 16:
                return onViewModelIntData16((MutableLiveData<java.lang.Integer>)object, fieldId);
            case 17:
                return onViewModelStringData17((LiveData<java.lang.String>)object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 is filled from getWinningSpecNumVisible, so bit 1 reruns only the block that sets
     * tvWinningNumber6's visibility (mask 0x60001). A LiveData change arrives with fieldId 0, and
     * any other id leaves the flags alone.
     */
    private boolean onViewModelIntData0(MutableLiveData<java.lang.Integer> ViewModelColorSelected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 1 is filled from getWinningRegNum4Text, and bit 2 leads to the text of tvWinningNumber4
     * through mask 0x60002.
     */
    private boolean onViewModelStringData1(MutableLiveData<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 2 is filled from getWinningRegNum1Text, and bit 4 updates only the text of
     * tvWinningNumber1.
     */
    private boolean onViewModelStringData2(MutableLiveData<java.lang.String> ViewModelGame, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 3 is filled from getWinningRegNum2Text, and bit 8 updates only the text of
     * tvWinningNumber2.
     */
    private boolean onViewModelStringData3(MutableLiveData<java.lang.String> ViewModelDrawDate, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 4 is filled from getLayGroupVisible, and bit 16 sets the visibility of both
     * layGroupMenu and lineSeparator through mask 0x60010.
     */
    private boolean onViewModelIntData4(MutableLiveData<java.lang.Integer> ViewModelNumberCounter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        return true;
    }

    /**
     * Slot 5 is filled from getActionText, and bit 32 updates only the text of tvAction.
     */
    private boolean onViewModelStringData5(MutableLiveData<java.lang.String> ViewModelReceiptNumber, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Slot 6 is filled from getWinningSpecialNumTextColor, and bit 64 updates only the text color
     * of tvWinningNumber6.
     */
    private boolean onViewModelIntData6(MutableLiveData<java.lang.Integer> ViewModelImgUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Slot 7 is filled from getWinningRegNum3Text, and bit 128 updates only the text of
     * tvWinningNumber3.
     */
    private boolean onViewModelStringData7(MutableLiveData<java.lang.String> ViewModelJackpot, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Slot 8 is filled from getWinningMegaPowerText, and bit 256 updates only the text of
     * tvDescription.
     */
    private boolean onViewModelStringData8(MutableLiveData<java.lang.String> ViewModelGift, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Slot 9 is filled from getLayButtonActionVisible, and bit 512 updates only the visibility of
     * tvAction.
     */
    private boolean onViewModelIntData9(MutableLiveData<java.lang.Integer> ViewModelShareBtnVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        return true;
    }

    /**
     * Slot 10 is filled from getWinningSpecNumText, and bit 1024 updates only the text of
     * tvWinningNumber6.
     */
    private boolean onViewModelStringData10(MutableLiveData<java.lang.String> ViewModelActionText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1024L;
        }
        return true;
    }

    /**
     * Slot 11 is filled from getButtonActionVisible, and bit 2048 updates only the visibility of
     * layButtonAction.
     */
    private boolean onViewModelIntData11(MutableLiveData<java.lang.Integer> ViewModelLblActionVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2048L;
        }
        return true;
    }

    /**
     * Slot 12 is filled from getActionButtonEnable, and bit 4096 updates only the enabled state of
     * tvAction.
     */
    private boolean onViewModelBooleanData12(MutableLiveData<java.lang.Boolean> ViewModelActionEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4096L;
        }
        return true;
    }

    /**
     * Slot 13 is filled from getWinningRegNum5Text. For example, bit 8192 (0x2000) meets only the
     * mask 0x62000, so only tvWinningNumber5's text is read and written again.
     */
    private boolean onViewModelStringData13(MutableLiveData<java.lang.String> ViewModelWinningNumber5, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8192L;
        }
        return true;
    }

    /**
     * Slot 14 is filled from getImgShareVisible, and bit 16384 updates only the visibility of
     * imgShare.
     */
    private boolean onViewModelIntData14(MutableLiveData<java.lang.Integer> ViewModelLblActionGiftVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16384L;
        }
        return true;
    }

    /**
     * Slot 15 is filled from getWinningMegaPowerVisible, and bit 32768 updates only the visibility
     * of tvDescription.
     */
    private boolean onViewModelIntData15(MutableLiveData<java.lang.Integer> ViewModelDescriptionVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32768L;
        }
        return true;
    }

    /**
     * Slot 16 is filled from getLayButtonGiftGroupVisible, and bit 65536 updates only the
     * visibility of layButtonGiftGroup.
     */
    private boolean onViewModelIntData16(MutableLiveData<java.lang.Integer> ViewModelGiftGroupVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 65536L;
        }
        return true;
    }

    /**
     * Slot 17 is bound to getMegaPowerText, so bit 0x80000000 reruns only the blocks masked with
     * 0x80060000.
     */
    private boolean onViewModelStringData17(LiveData<java.lang.String> ViewModelMegaPowerText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80000000L;
        }
        return true;
    }

    /**
     * Sets bit 0x20000, which lies in every value mask but not in 0x40000. The next pass therefore
     * reads every getter again and registers all eighteen slots against the new model, or clears
     * them when the model is null, while leaving the listeners as they are. The listeners need no
     * change because handleClick reads mViewModel at click time.
     */
    @Override
    public void setViewModel(TicketDetail2ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        // Reports that the variable with id 1 changed, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * sourceId is the number a listener was built with. Each case copies mViewModel into a local
     * once, so the null test and the call use the same reference, and a click made while no view
     * model is set does nothing.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.startGiftFlow();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.startGroupFlow();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.toggleSelectAll();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.onTwitterClicked();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.onFacebookClicked();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.onInstagramClicked();
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.onPlayAgainClicked();
                }
                break;
            }
            case 8: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.onRemoveClicked();
                }
                break;
            }
            case 9: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.onShareClicked();
                }
                break;
            }
            // Case 10 comes from tvCancel and calls onUiClose, while case 12 comes from tvClose
            // and calls notifyUiClose, which is a different view model method.
            case 10: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.onUiClose();
                }
                break;
            }
            case 11: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.onShowChooseAction();
                }
                break;
            }
            case 12: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.notifyUiClose();
                }
                break;
            }
            // Case 13 comes from tvAction, whose enabled state is set from slot 12, so while that
            // slot holds false or nothing, the disabled view does not deliver this click.
            case 13: {
                // viewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                TicketDetail2ViewModel viewModel = mViewModel;

                ViewModelJavaLangObjectNull = (viewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    viewModel.onCheckClicked();
                }
                break;
            }
        }
    }

    /**
     * Copies mDirtyFlags and sets it to zero under the lock before doing any work. A change
     * reported while the pass runs therefore sets fresh bits and asks for another rebind instead
     * of being lost.
     */
    @Override
    protected void executeBindings() {
        long DirtyFlags = 0;
        synchronized (this) {
            DirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every block in this pass uses the same view model even if setViewModel
        // runs in the meantime.
        TicketDetail2ViewModel viewModel = mViewModel;
        int winnerVisibility;
        int notWinnerVisibility;
        Drawable winningNumber6Background;
        int descriptionVisibility;
        String winningNumber3;
        int winningNumber6Visibility;
        String winningNumber4;
        String winningNumber1;
        String winningNumber2;
        String actionText;
        String ticketOwner;
        int megaPowerVisibility;
        int timerVisibility;
        int winnerFrameVisibility;
        String drawDate;
        String megaPowerTitle;
        String megaPowerText;
        String gameName;
        int winningNumber6Color;
        String description;
        int actionVisibility;
        String winningNumber6;
        int buttonActionVisibility;
        boolean actionEnabled;
        String winningNumber5;
        int buttonGiftGroupVisibility;
        int winnerColor;
        String jackpot;
        int shareVisibility;
        int groupMenuVisibility;
        // Only bits 0-18 and 31 come from mDirtyFlags, so if none is set there is nothing to
        // recompute. Each mask below is 0x60000 plus one slot bit. For example, slot 13 is
        // 1L << 13 = 0x2000, which gives the mask 0x62000.
        if ((DirtyFlags & 0x8007ffffL) != 0) {
            // Only bit 17 (the view model was replaced) or bit 18 (a full rebind) makes the plain
            // getters below run again. They have no LiveData slot, so no slot bit can refresh
            // them.
            long viewModelDirty = DirtyFlags & 0x60000L;
            if (viewModelDirty != 0) {
                boolean winner;
                boolean megaPowerVisible;
                boolean winnerFrameVisible;
                boolean specialWinningNumber;
                // With a null view model, the flags fall back to false. Traced through the lines
                // below, this makes layWinner, tvMegaPower and frameWinner GONE (8), makes
                // layNotWinner and layTimer VISIBLE (0), and gives tvWinningNumber6 the regular
                // background.
                if (viewModel != null) {
                    ticketOwner = viewModel.getTicketOwnerText();
                    winner = viewModel.hasWinnings();
                    winnerColor = viewModel.getClusterCheckedColor();
                    megaPowerVisible = viewModel.hasExtraPlay();
                    winnerFrameVisible = viewModel.isClusterChecked();
                    jackpot = viewModel.getJackpotText();
                    specialWinningNumber = viewModel.hasSpecialNumbers();
                    drawDate = viewModel.getDateText();
                    megaPowerTitle = viewModel.getPowerPlayLabel();
                    gameName = viewModel.getGameNameUpper();
                } else {
                    ticketOwner = null;
                    winner = false;
                    winnerColor = 0;
                    megaPowerVisible = false;
                    winnerFrameVisible = false;
                    jackpot = null;
                    specialWinningNumber = false;
                    drawDate = null;
                    megaPowerTitle = null;
                    megaPowerText = null;
                    gameName = null;
                }
                if (viewModelDirty != 0) {
                    if (winner) {
                        DirtyFlags = DirtyFlags | 0x100000L | 0x400000L;
                    } else {
                        DirtyFlags = DirtyFlags | 0x80000L | 0x200000L;
                    }
                }
                if ((DirtyFlags & 0x60000L) != 0) {
                    DirtyFlags |= megaPowerVisible ? 0x4000000L : 0x2000000L;
                }
                if ((DirtyFlags & 0x60000L) != 0) {
                    if (winnerFrameVisible) {
                        DirtyFlags = DirtyFlags | 0x1000000L | 0x40000000L;
                    } else {
                        DirtyFlags = DirtyFlags | 0x800000L | 0x20000000L;
                    }
                }
                if ((DirtyFlags & 0x60000L) != 0) {
                    DirtyFlags |= specialWinningNumber ? 0x10000000L : 0x8000000L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. Each of the two flags drives a pair of
                // views in opposite ways: when winner is true, layWinner gets 0 and layNotWinner
                // gets 8, and when winnerFrameVisible is true, frameWinner gets 0 and layTimer
                // gets 8.
                winnerVisibility = winner ? 0 : 8;
                notWinnerVisibility = winner ? 8 : 0;
                megaPowerVisibility = megaPowerVisible ? 0 : 8;
                timerVisibility = winnerFrameVisible ? 8 : 0;
                winnerFrameVisibility = winnerFrameVisible ? 0 : 8;
                // The drawable is resolved against tvWinningNumber6's own context. Special numbers
                // get bg_number_special_winning and all others get bg_number_regular_winning.
                winningNumber6Background = AppCompatResources.getDrawable(this.tvWinningNumber6.getContext(),
                        specialWinningNumber ? R.drawable.bg_number_special_winning : R.drawable.bg_number_regular_winning);
            } else {
                // These defaults never reach the views. Every value set here is written only under
                // mask 0x60000, and on this path that mask is zero.
                winnerVisibility = 0;
                notWinnerVisibility = 0;
                winningNumber6Background = null;
                ticketOwner = null;
                megaPowerVisibility = 0;
                winnerColor = 0;
                timerVisibility = 0;
                winnerFrameVisibility = 0;
                jackpot = null;
                drawDate = null;
                megaPowerTitle = null;
                megaPowerText = null;
                gameName = null;
            }
            // Runs on a change in slot 17 or when bit 17 or 18 is set. Registering slot 17 again
            // moves the observer to whatever LiveData the current view model returns, or removes
            // it when that is null, and the current value is then read directly.
            if ((DirtyFlags & 0x80060000L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getMegaPowerText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(17, data);
                if (data != null) {
                    megaPowerText = (String) data.getValue();
                } else {
                    megaPowerText = null;
                }
            } else {
                // A block that is skipped leaves its value at a default, which is harmless only
                // because the view write for that value is guarded by the same mask as its read.
                // Keep the two masks equal when editing either of them.
                megaPowerText = null;
            }
            // Every block below follows the same steps: it fetches the slot's LiveData from the
            // view model, registers it in that slot, then reads its current value.
            if ((DirtyFlags & 0x60001L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningSpecNumVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a null Integer into 0. A LiveData that has no value yet, or a
                // missing view model, therefore leaves tvWinningNumber6 VISIBLE.
                winningNumber6Visibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                winningNumber6Visibility = 0;
            }
            if ((DirtyFlags & 0x60002L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningRegNum4Text();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    winningNumber4 = (String) data.getValue();
                } else {
                    winningNumber4 = null;
                }
            } else {
                winningNumber4 = null;
            }
            if ((DirtyFlags & 0x60004L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningRegNum1Text();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    winningNumber1 = (String) data.getValue();
                } else {
                    winningNumber1 = null;
                }
            } else {
                winningNumber1 = null;
            }
            if ((DirtyFlags & 0x60008L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningRegNum2Text();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    winningNumber2 = (String) data.getValue();
                } else {
                    winningNumber2 = null;
                }
            } else {
                winningNumber2 = null;
            }
            // The visibility from slot 4 is applied to two views, layGroupMenu and lineSeparator.
            if ((DirtyFlags & 0x60010L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getLayGroupVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                groupMenuVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                groupMenuVisibility = 0;
            }
            if ((DirtyFlags & 0x60020L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getActionText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    actionText = (String) data.getValue();
                } else {
                    actionText = null;
                }
            } else {
                actionText = null;
            }
            // The value from slot 6 is used as a text color. An unset value becomes 0 through
            // safeUnbox, which setTextColor treats as a fully transparent color.
            if ((DirtyFlags & 0x60040L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningSpecialNumTextColor();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                winningNumber6Color = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                winningNumber6Color = 0;
            }
            if ((DirtyFlags & 0x60080L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningRegNum3Text();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    winningNumber3 = (String) data.getValue();
                } else {
                    winningNumber3 = null;
                }
            } else {
                winningNumber3 = null;
            }
            // The value from slot 8 becomes tvDescription's text, while its visibility comes from
            // slot 15 further down.
            if ((DirtyFlags & 0x60100L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningMegaPowerText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    description = (String) data.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((DirtyFlags & 0x60200L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getLayButtonActionVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                actionVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                actionVisibility = 0;
            }
            if ((DirtyFlags & 0x60400L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningSpecNumText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    winningNumber6 = (String) data.getValue();
                } else {
                    winningNumber6 = null;
                }
            } else {
                winningNumber6 = null;
            }
            if ((DirtyFlags & 0x60800L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getButtonActionVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                buttonActionVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                buttonActionVisibility = 0;
            }
            // This Boolean slot turns null into false through safeUnbox, so tvAction stays
            // disabled until slot 12 holds true.
            if ((DirtyFlags & 0x61000L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getActionButtonEnable();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                actionEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                actionEnabled = false;
            }
            if ((DirtyFlags & 0x62000L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningRegNum5Text();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                if (data != null) {
                    winningNumber5 = (String) data.getValue();
                } else {
                    winningNumber5 = null;
                }
            } else {
                winningNumber5 = null;
            }
            if ((DirtyFlags & 0x64000L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getImgShareVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(14, data);
                shareVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                shareVisibility = 0;
            }
            // The value from slot 15 sets tvDescription's visibility. Slot 8 sets its text, and
            // each is written under its own bit.
            if ((DirtyFlags & 0x68000L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWinningMegaPowerVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(15, data);
                descriptionVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                descriptionVisibility = 0;
            }
            // Slot 16's bit is 0x10000, which gives the mask 0x70000 and drives
            // layButtonGiftGroup's visibility.
            if ((DirtyFlags & 0x70000L) != 0) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getLayButtonGiftGroupVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(16, data);
                buttonGiftGroupVisibility = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                buttonGiftGroupVisibility = 0;
            }
        } else {
            // Reached only when no pending bit is set. Every view write below is skipped as well,
            // because each of their masks lies inside 0x8007ffff.
            winnerColor = 0;
            timerVisibility = 0;
            megaPowerVisibility = 0;
            winnerVisibility = 0;
            notWinnerVisibility = 0;
            winningNumber6Background = null;
            megaPowerTitle = null;
            megaPowerText = null;
            gameName = null;
            winnerFrameVisibility = 0;
            jackpot = null;
            drawDate = null;
            ticketOwner = null;
            descriptionVisibility = 0;
            actionEnabled = false;
            actionVisibility = 0;
            groupMenuVisibility = 0;
            buttonGiftGroupVisibility = 0;
            buttonActionVisibility = 0;
            shareVisibility = 0;
            winningNumber6Color = 0;
            winningNumber6Visibility = 0;
            actionText = null;
            description = null;
            winningNumber1 = null;
            winningNumber2 = null;
            winningNumber3 = null;
            winningNumber4 = null;
            winningNumber5 = null;
            winningNumber6 = null;
        }
        // When the view model was replaced or a full rebind is due, the values from the plain
        // getters are written to the views.
        if ((DirtyFlags & 0x60000L) != 0) {
            this.frameWinner.setVisibility(winnerFrameVisibility);
            // frameWinner's background color comes from getClusterCheckedColor and is set through
            // the app's own binding helper, not through a framework adapter.
            ViewBindingsKt.setBackgroundColorValue(this.frameWinner, winnerColor);
            this.layNotWinner.setVisibility(notWinnerVisibility);
            this.layTimer.setVisibility(timerVisibility);
            this.layWinner.setVisibility(winnerVisibility);
            TextViewBindingAdapter.setText(this.ticketOwnerView, ticketOwner);
            TextViewBindingAdapter.setText(this.tvDrawDate, drawDate);
            TextViewBindingAdapter.setText(this.tvGame, gameName);
            TextViewBindingAdapter.setText(this.tvJackpot, jackpot);
            this.tvMegaPower.setVisibility(megaPowerVisibility);
            TextViewBindingAdapter.setText(this.tvMegaPowerTitle, megaPowerTitle);
            ViewBindingAdapter.setBackground(this.tvWinningNumber6, winningNumber6Background);
        }
        // tvMegaPower's text comes from slot 17, while its visibility comes from hasExtraPlay
        // under 0x60000, so the text can update on its own when only slot 17 changes.
        if ((DirtyFlags & 0x80060000L) != 0) {
            TextViewBindingAdapter.setText(this.tvMegaPower, megaPowerText);
        }
        // Only a full rebind, which follows invalidateAll, attaches the listeners. setViewModel
        // does not need to attach them again, because they hold no reference to the model.
        if ((DirtyFlags & 0x40000L) != 0) {
            this.imgFacebook.setOnClickListener(this.facebookClick);
            this.imgInstagram.setOnClickListener(this.instagramClick);
            this.imgShare.setOnClickListener(this.shareClick);
            this.imgTwitter.setOnClickListener(this.twitterClick);
            this.layGiftMenu.setOnClickListener(this.giftFlowClick);
            this.layGroupMenu.setOnClickListener(this.groupFlowClick);
            this.playAgainView.setOnClickListener(this.playAgainClick);
            this.removeView.setOnClickListener(this.removeClick);
            this.tvAction.setOnClickListener(this.checkClick);
            this.tvCancel.setOnClickListener(this.uiCloseClick);
            this.tvClose.setOnClickListener(this.notifyUiCloseClick);
            this.tvGo.setOnClickListener(this.showChooseActionClick);
            this.tvSelectAll.setOnClickListener(this.selectAllClick);
        }
        if ((DirtyFlags & 0x64000L) != 0) {
            this.imgShare.setVisibility(shareVisibility);
        }
        // layButtonAction's visibility comes from slot 11, while tvAction's own visibility comes
        // from slot 9, so the two are set independently.
        if ((DirtyFlags & 0x60800L) != 0) {
            this.layButtonAction.setVisibility(buttonActionVisibility);
        }
        if ((DirtyFlags & 0x70000L) != 0) {
            this.layButtonGiftGroup.setVisibility(buttonGiftGroupVisibility);
        }
        if ((DirtyFlags & 0x60010L) != 0) {
            this.layGroupMenu.setVisibility(groupMenuVisibility);
            this.lineSeparator.setVisibility(groupMenuVisibility);
        }
        // tvAction takes its text, visibility and enabled state from slots 5, 9 and 12, and each
        // of the three is written only when its own bit is set.
        if ((DirtyFlags & 0x60020L) != 0) {
            TextViewBindingAdapter.setText(this.tvAction, actionText);
        }
        if ((DirtyFlags & 0x60200L) != 0) {
            this.tvAction.setVisibility(actionVisibility);
        }
        if ((DirtyFlags & 0x61000L) != 0) {
            this.tvAction.setEnabled(actionEnabled);
        }
        if ((DirtyFlags & 0x60100L) != 0) {
            TextViewBindingAdapter.setText(this.tvDescription, description);
        }
        if ((DirtyFlags & 0x68000L) != 0) {
            this.tvDescription.setVisibility(descriptionVisibility);
        }
        // The first five winning numbers come from slots 2, 3, 7, 1 and 13, in that order, so the
        // slot order does not match the view order.
        if ((DirtyFlags & 0x60004L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumber1, winningNumber1);
        }
        if ((DirtyFlags & 0x60008L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumber2, winningNumber2);
        }
        if ((DirtyFlags & 0x60080L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumber3, winningNumber3);
        }
        if ((DirtyFlags & 0x60002L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumber4, winningNumber4);
        }
        if ((DirtyFlags & 0x62000L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumber5, winningNumber5);
        }
        // tvWinningNumber6 takes its color (slot 6), text (slot 10) and visibility (slot 0) in the
        // three blocks here, and its background in the 0x60000 block above.
        if ((DirtyFlags & 0x60040L) != 0) {
            this.tvWinningNumber6.setTextColor(winningNumber6Color);
        }
        if ((DirtyFlags & 0x60400L) != 0) {
            TextViewBindingAdapter.setText(this.tvWinningNumber6, winningNumber6);
        }
        if ((DirtyFlags & 0x60001L) != 0) {
            this.tvWinningNumber6.setVisibility(winningNumber6Visibility);
        }
    }

    /**
     * Accepts only the variable id 1, the id that setViewModel reports through
     * notifyPropertyChanged. Any other id returns false and leaves the binding unchanged. A
     * non-null value of another type makes the cast throw ClassCastException, while null passes
     * the cast and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((TicketDetail2ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
