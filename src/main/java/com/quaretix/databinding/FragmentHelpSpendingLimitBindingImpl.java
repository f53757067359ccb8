/*
 * Binds the spending-limit help screen's views to a HelpSLViewModel: four LiveData values drive
 * the visibility of the scroll view and the progress bar and the daily and weekly texts, and a
 * button click is passed to the view model. The LiveData callbacks, setViewModel and invalidateAll
 * record changes as bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the object's lock and updates only the views whose bits are set. The
 * bits are 0x1 scroll visibility, 0x2 daily text, 0x4 weekly text, 0x8 loading visibility, 0x10
 * view model replaced and 0x20 full invalidation.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.setting.HelpSLViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoFrameLayout;
import com.quaretix.views.MidoTextView;

/**
 * Implements OnClickListener.ClickListener so the one listener built in the constructor can route
 * apply-button clicks back into handleClick.
 */
public class FragmentHelpSpendingLimitBindingImpl extends FragmentHelpSpendingLimitBinding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the seek bar's view id slot 6 of the bindings array; slot 0 is the root, and
     * mapBindings fills the other slots from the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seekBar, 6);

    }
    // views
    private final MidoFrameLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback140;
    // long dirty flags.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 7-slot array (indices 0 to 6), which the private
     * constructor then casts into typed fields.
     */
    public FragmentHelpSpendingLimitBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentHelpSpendingLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching LiveData slots 0 to 3 in onFieldChange;
        // the casts must follow the base constructor's parameter order, e.g. bindings[4] is the
        // apply button and bindings[1] the scroll view.
        super(bindingComponent, root, 4
                , (MidoButton) bindings[4]
                , (ProgressBar) bindings[5]
                , (ScrollView) bindings[1]
                , (SeekBar) bindings[6]
                , (MidoTextView) bindings[2]
                , (MidoTextView) bindings[3]
        );
        // Clears the tags used during mapping now that each view is held in a field.
        this.btApplyLimit.setTag(null);
        this.mboundView0 = (MidoFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbLoading.setTag(null);
        this.scrollView.setTag(null);
        this.tvDailyValue.setTag(null);
        this.tvWeeklyValue.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback140 = new OnClickListener(this, 1);
        // Must run after mCallback140 is created, because the first pass it schedules attaches
        // that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x20 rather than OR-ing it in; every mask in executeBindings
        // includes 0x20, so one pass reads all four LiveData values and attaches the click
        // listener.
        synchronized (this) {
            // Set all states
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object state, int relyVal) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // scroll visibility, 1 daily text, 2 weekly text, 3 loading visibility; an unknown id
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((MutableLiveData<Integer>) state, relyVal);
            case 1 :
                return onDailyValueChanged((MutableLiveData<String>) state, relyVal);
            case 2 :
                return onWeeklyValueChanged((MutableLiveData<String>) state, relyVal);
            case 3 :
                return onLoadingChanged((MutableLiveData<Integer>) state, relyVal);
        }
        return false;
    }

    private boolean onVisibilityChanged(MutableLiveData<Integer> mObject, int relyVal) {
        // Only relyVal 0 marks the field dirty; returning true makes the base class schedule a
        // rebind, and false leaves the views untouched.
        if (relyVal == 0) {
            synchronized (this) {
                // Bit 0x1 matches mask 0x31 in executeBindings, which refreshes only the scroll
                // view's visibility.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDailyValueChanged(MutableLiveData<String> mObject, int relyVal) {
        if (relyVal == 0) {
            synchronized (this) {
                // Bit 0x2 matches mask 0x32, which refreshes only the daily text.
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onWeeklyValueChanged(MutableLiveData<String> mObject, int relyVal) {
        if (relyVal == 0) {
            synchronized (this) {
                // Bit 0x4 matches mask 0x34, which refreshes only the weekly text.
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(MutableLiveData<Integer> mObject, int relyVal) {
        if (relyVal == 0) {
            synchronized (this) {
                // Bit 0x8 matches mask 0x38, which refreshes only the progress bar's visibility.
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HelpSLViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in all four LiveData masks, so a new view model makes the next pass fetch
            // and register every LiveData again, dropping observers on the old ones.
            mDirtyFlags |= 0x10L;
        }
        // 1 is the same variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int androidxDataBindingViewDataBindingSafeUnboxLiveData079LuckyFragmentHelpSpendingLimitViewModelGetScrollViewVisibleViewVISIBLEViewGONE = 0;
        LiveData<Integer> luckyFragmentHelpSpendingLimitViewModelScrollViewVisible = null;
        LiveData<Integer> luckyFragmentHelpSpendingLimitViewModelPbLoadingVisible = null;
        LiveData<String> luckyFragmentHelpSpendingLimitViewModelDailyValueText = null;
        String luckyFragmentHelpSpendingLimitViewModelWeeklyValueTextValue = null;
        LiveData<String> luckyFragmentHelpSpendingLimitViewModelWeeklyValueText = null;
        String luckyFragmentHelpSpendingLimitViewModelDailyValueTextValue = null;
        Integer androidxDataBindingViewDataBindingSafeUnboxLuckyFragmentHelpSpendingLimitViewModelPbLoadingVisibleViewVISIBLEViewGONE = 0;
        // Copies and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets new bits for the next pass and is not lost.
        synchronized (this) {
            // Get the dirty flags
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with a single view model even if
        // setViewModel runs meanwhile.
        HelpSLViewModel viewModel = mViewModel;
        // 0x3f spans every bit in use, so this block is skipped only when nothing is dirty.
        if ((0x3fL & dirtyFlags) != 0) {
            // Example: a scroll-visibility change alone leaves 0x1; 0x1 & 0x31 is nonzero, while
            // 0x1 & 0x32, 0x34 and 0x38 are all zero, so only this branch and the scroll view
            // update run.
            if ((dirtyFlags & 0x31L) != 0) {
                // read mViewModel.scrollViewVisible
                luckyFragmentHelpSpendingLimitViewModelScrollViewVisible = (viewModel != null) ? viewModel.getScrollViewVisible() : null;
                // Observes whichever LiveData was just read, under slot 0; when the view model is
                // null, null is passed and the slot is left unobserved.
                updateLiveDataRegistration(0, luckyFragmentHelpSpendingLimitViewModelScrollViewVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(luckyFragmentHelpSpendingLimitViewModelScrollViewVisible != null ? luckyFragmentHelpSpendingLimitViewModelScrollViewVisible.getValue() : null)
                androidxDataBindingViewDataBindingSafeUnboxLiveData079LuckyFragmentHelpSpendingLimitViewModelGetScrollViewVisibleViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(luckyFragmentHelpSpendingLimitViewModelScrollViewVisible != null ? luckyFragmentHelpSpendingLimitViewModelScrollViewVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read mViewModel.dailyValueText
                luckyFragmentHelpSpendingLimitViewModelDailyValueText = (viewModel != null) ? viewModel.getDailyValueText() : null;
                updateLiveDataRegistration(1, luckyFragmentHelpSpendingLimitViewModelDailyValueText);
                // read mViewModel.dailyValueText.getValue()
                luckyFragmentHelpSpendingLimitViewModelDailyValueTextValue = luckyFragmentHelpSpendingLimitViewModelDailyValueText != null ? luckyFragmentHelpSpendingLimitViewModelDailyValueText.getValue() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read mViewModel.weeklyValueText
                luckyFragmentHelpSpendingLimitViewModelWeeklyValueText = (viewModel != null) ? viewModel.getWeeklyValueText() : null;
                updateLiveDataRegistration(2, luckyFragmentHelpSpendingLimitViewModelWeeklyValueText);
                // read mViewModel.weeklyValueText.getValue()
                luckyFragmentHelpSpendingLimitViewModelWeeklyValueTextValue = luckyFragmentHelpSpendingLimitViewModelWeeklyValueText != null ? luckyFragmentHelpSpendingLimitViewModelWeeklyValueText.getValue() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read mViewModel.pbLoadingVisible
                luckyFragmentHelpSpendingLimitViewModelPbLoadingVisible = (viewModel != null) ? viewModel.getPbLoadingVisible() : null;
                updateLiveDataRegistration(3, luckyFragmentHelpSpendingLimitViewModelPbLoadingVisible);
                // read androidx.databinding.ViewDataBinding.safeUnbox(luckyFragmentHelpSpendingLimitViewModelPbLoadingVisible != null ? luckyFragmentHelpSpendingLimitViewModelPbLoadingVisible.getValue() : null)
                androidxDataBindingViewDataBindingSafeUnboxLuckyFragmentHelpSpendingLimitViewModelPbLoadingVisibleViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(luckyFragmentHelpSpendingLimitViewModelPbLoadingVisible != null ? luckyFragmentHelpSpendingLimitViewModelPbLoadingVisible.getValue() : null);
            }
        }
        // Only 0x20, set by invalidateAll, attaches the click listener, so data changes never set
        // it again.
        if ((dirtyFlags & 0x20L) != 0) {
            this.btApplyLimit.setOnClickListener(mCallback140);
        }
        if ((0x38L & dirtyFlags) != 0) {
            // safeUnbox turns a null view model, LiveData or value into 0, which equals
            // View.VISIBLE, so the progress bar shows when there is no value.
            this.pbLoading.setVisibility(androidxDataBindingViewDataBindingSafeUnboxLuckyFragmentHelpSpendingLimitViewModelPbLoadingVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The same unboxing applies here: with no value the scroll view is made visible.
            this.scrollView.setVisibility(androidxDataBindingViewDataBindingSafeUnboxLiveData079LuckyFragmentHelpSpendingLimitViewModelGetScrollViewVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.tvDailyValue, luckyFragmentHelpSpendingLimitViewModelDailyValueTextValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.tvWeeklyValue, luckyFragmentHelpSpendingLimitViewModelWeeklyValueTextValue);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        HelpSLViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {




            viewModel.showApplyConfirmDialog();
        }
    }

    // dirty flag
    @Override
    public boolean hasPendingBindings() {
        // True from any recorded change until the executeBindings pass that clears the flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the view model, and any other id returns false so the caller knows it was
        // refused; a value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((HelpSLViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
