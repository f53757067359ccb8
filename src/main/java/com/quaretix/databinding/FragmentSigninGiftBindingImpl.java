/*
 * Binds the sign-in gift screen's views to a SignInGiftViewModel: the button's text, enabled state
 * and alpha, four text fields, and whether the mega power text is visible. Each of eight LiveData
 * sources owns one bit of mDirtyFlags, and a change to a source sets its bit through
 * onFieldChange. setViewModel sets bit 8 and invalidateAll sets bit 9. executeBindings then
 * re-reads and applies only the values whose own bit, or bit 8 or 9, is set. A click on btAction
 * reaches handleClick through mCallback181, which forwards it to the view model's onSubmit.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.signin.BaseSignInViewModel;
import com.quaretix.viewmodel.signin.SignInGiftViewModel;

public class FragmentSigninGiftBindingImpl extends FragmentSigninGiftBinding implements OnClickListener.ClickListener {

    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids without binding expressions to their slots in the bindings array; slots 6 to
     * 15 come from here, while slots 0 to 5 are the tagged views that carry expressions, slot 0
     * being the root ScrollView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 6);
        sViewsWithIds.put(R.id.lay_card, 7);
        sViewsWithIds.put(R.id.tv_mido_lotto, 8);
        sViewsWithIds.put(R.id.lay_draw, 9);
        sViewsWithIds.put(R.id.lay_avatar, 10);
        sViewsWithIds.put(R.id.img_avatar, 11);
        sViewsWithIds.put(R.id.img_dog, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
        sViewsWithIds.put(R.id.lay_indicator, 14);
        sViewsWithIds.put(R.id.lay_keyboard, 15);
    }
    /**
     * The only click listener, created once in the constructor with source id 1; it is attached to
     * btAction only on a bind where bit 9 is set.
     */
    private final android.view.View.OnClickListener mCallback181;

    public FragmentSigninGiftBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array, one slot for each view index from 0 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSigninGiftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 tells the base class how many LiveData fields it tracks, matching local field ids 0 to
        // 7 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 8
            , (com.quaretix.views.MidoButton) bindings[5]
            , (com.quaretix.views.AvatarView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.quaretix.views.MidoLinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.ScrollView) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.VerticalTextView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        // Clears the tags on the bound views now that mapBindings has read them into the array.
        this.btAction.setTag(null);
        this.scrollView.setTag(null);
        this.tvDrawDate.setTag(null);
        this.tvGame.setTag(null);
        this.tvJackpot.setTag(null);
        this.tvMegaPower.setTag(null);
        setRootTag(root);
        // listeners
        mCallback181 = new OnClickListener(this, 1);
        // Schedules a first bind; if no view model is set by then, the texts become null, the
        // button is disabled with alpha 0, and tvMegaPower gets visibility 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 9 alone is enough: every update mask in
            // executeBindings includes 0x200.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a LiveData change that has not
            // been applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so
        // these cases must stay in step with those calls; an unknown id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return markEnabledDirty((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return markGameDirty((MutableLiveData<String>) object, fieldId);
            case 2 :
                return markActionTextDirty((MutableLiveData<String>) object, fieldId);
            case 3 :
                return markJackpotDirty((MutableLiveData<String>) object, fieldId);
            case 4 :
                return markDrawDateDirty((MutableLiveData<String>) object, fieldId);
            case 5 :
                return markAlphaDirty((MutableLiveData<Float>) object, fieldId);
            case 6 :
                return markMegaPowerDirty((MutableLiveData<String>) object, fieldId);
            case 7 :
                return markVisibilityDirty((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean markEnabledDirty(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0, a change to the LiveData's whole value, marks bit 0, and returning true
        // lets the base class request a rebind; the other mark methods follow the same pattern,
        // each with its own bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean markGameDirty(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean markActionTextDirty(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean markJackpotDirty(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean markDrawDateDirty(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    private boolean markAlphaDirty(MutableLiveData<Float> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean markMegaPowerDirty(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean markVisibilityDirty(MutableLiveData<Integer> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    public void setViewModel(SignInGiftViewModel ViewModel) {
        // Bit 8 is in every 0x3xx mask, so a new view model makes executeBindings re-read and
        // re-register all eight sources; the click listener, tied to bit 9, is not reattached,
        // because handleClick reads mViewModel at click time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // 1 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // bind sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in effect when the view model or a LiveData is null.
        boolean viewModelEnabled = false;
        java.lang.String viewModelGame = null;
        java.lang.String viewModelActionText = null;
        java.lang.String viewModelJackpot = null;
        java.lang.String viewModelDrawDate = null;
        float viewModelAlpha = 0f;
        java.lang.String viewModelMegaPower = null;
        SignInGiftViewModel ViewModel = mViewModel;
        int viewModelVisibility = 0;

        // 0x3ff covers bits 0 to 9, and each inner mask pairs one LiveData bit with bits 8 and 9.
        // For example, a jackpot change leaves only 0x8 set, so only the 0x308 branch calls
        // getJackpotText and only tvJackpot is updated.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {
                // read viewModel.actionEnabled
                LiveData viewModelEnabledLiveData = null;
                if (ViewModel != null) {
                    viewModelEnabledLiveData = ViewModel.getButtonState();
                }
                // Registering on every read moves the observer to the current view model's
                // LiveData, or drops it when the source is null, so that later changes reach
                // onFieldChange as local field 0.
                updateLiveDataRegistration(0, viewModelEnabledLiveData);
                // safeUnbox turns a null Boolean into false, which disables the button.
                viewModelEnabled = safeUnbox(viewModelEnabledLiveData != null ? (Boolean) viewModelEnabledLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                // read viewModel.game
                LiveData viewModelGameLiveData = null;
                if (ViewModel != null) {
                    viewModelGameLiveData = ViewModel.getGameNameText();
                }
                updateLiveDataRegistration(1, viewModelGameLiveData);
                if (viewModelGameLiveData != null) {
                    viewModelGame = (String) viewModelGameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                // read viewModel.actionText
                LiveData viewModelActionTextLiveData = null;
                if (ViewModel != null) {
                    viewModelActionTextLiveData = ViewModel.getButtonText();
                }
                updateLiveDataRegistration(2, viewModelActionTextLiveData);
                if (viewModelActionTextLiveData != null) {
                    viewModelActionText = (String) viewModelActionTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                // read viewModel.jackpot
                LiveData viewModelJackpotLiveData = null;
                if (ViewModel != null) {
                    viewModelJackpotLiveData = ViewModel.getJackpotText();
                }
                updateLiveDataRegistration(3, viewModelJackpotLiveData);
                if (viewModelJackpotLiveData != null) {
                    viewModelJackpot = (String) viewModelJackpotLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                // read viewModel.drawDate
                LiveData viewModelDrawDateLiveData = null;
                if (ViewModel != null) {
                    viewModelDrawDateLiveData = ViewModel.getDrawDateText();
                }
                updateLiveDataRegistration(4, viewModelDrawDateLiveData);
                if (viewModelDrawDateLiveData != null) {
                    viewModelDrawDate = (String) viewModelDrawDateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                // read viewModel.actionAlpha
                LiveData viewModelAlphaLiveData = null;
                if (ViewModel != null) {
                    viewModelAlphaLiveData = ViewModel.getButtonAlpha();
                }
                updateLiveDataRegistration(5, viewModelAlphaLiveData);
                // A null Float unboxes to 0f, which makes the button fully transparent.
                viewModelAlpha = safeUnbox(viewModelAlphaLiveData != null ? (Float) viewModelAlphaLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x340L) != 0) {
                // read viewModel.megaPower
                LiveData viewModelMegaPowerLiveData = null;
                if (ViewModel != null) {
                    viewModelMegaPowerLiveData = ViewModel.getMegaPowerText();
                }
                updateLiveDataRegistration(6, viewModelMegaPowerLiveData);
                if (viewModelMegaPowerLiveData != null) {
                    viewModelMegaPower = (String) viewModelMegaPowerLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {
                // read viewModel.megaPowerVisibility
                LiveData viewModelVisibilityLiveData = null;
                if (ViewModel != null) {
                    viewModelVisibilityLiveData = ViewModel.getMegaPowerVisible();
                }
                updateLiveDataRegistration(7, viewModelVisibilityLiveData);
                // A null Integer unboxes to 0, which is the value of View.VISIBLE.
                viewModelVisibility = safeUnbox(viewModelVisibilityLiveData != null ? (Integer) viewModelVisibilityLiveData.getValue() : null);
            }
        }
        // The view updates reuse the read masks, so a view is touched only when its source was
        // re-read in the same pass.
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.btAction, viewModelActionText);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.btAction.setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // setAlpha is only available from API level 11.
            if (getBuildSdkInt() >= 11) {
                this.btAction.setAlpha(viewModelAlpha);
            }
        }
        // Only bit 9, set by invalidateAll, attaches the listener, so this happens on the first
        // bind and after each later full invalidation.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btAction.setOnClickListener(mCallback181);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.tvDrawDate, viewModelDrawDate);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.tvGame, viewModelGame);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.tvJackpot, viewModelJackpot);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.tvMegaPower, viewModelMegaPower);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            this.tvMegaPower.setVisibility(viewModelVisibility);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        BaseSignInViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked because mCallback181 is the only callback; a click before any
        // view model is set does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.onSubmit();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.actionEnabled
        flag 1 (0x2L): viewModel.game
        flag 2 (0x4L): viewModel.actionText
        flag 3 (0x8L): viewModel.jackpot
        flag 4 (0x10L): viewModel.drawDate
        flag 5 (0x20L): viewModel.actionAlpha
        flag 6 (0x40L): viewModel.megaPower
        flag 7 (0x80L): viewModel.megaPowerVisibility
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidateAll
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1, the view model, is accepted, and the cast throws ClassCastException for any
        // other object type; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((SignInGiftViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
