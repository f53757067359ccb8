/*
 * Binds fragment_ticket_2 to a Ticket2ViewModel: three LiveData values drive the visibility of the
 * progress bar, the referral button container and the empty view, and two click listeners forward
 * taps to the view model. Each LiveData change, a new view model or invalidateAll sets a bit in
 * mDirtyFlags. requestRebind later runs executeBindings, which takes and clears the bits, re-reads
 * only the values whose bits are set, re-registers their observers and applies the visibilities.
 * Listeners are attached only on the invalidate-all pass.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.Ticket2ViewModel;

public class FragmentTicket2BindingImpl extends FragmentTicket2Binding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the three views with no bound expression are found by id, taking slots 5 to 7.
        // Slots 0 to 4 are the root and the bound views, located by their binding tags, for the
        // eight slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.tv_referral, 7);
    }
    // views
    private final com.quaretix.views.MidoButton mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback128;
    private final android.view.View.OnClickListener mCallback129;

    public FragmentTicket2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTicket2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData, matching registration slots 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.quaretix.views.MidoSwipeRefreshLayout) bindings[5]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Bound views have their binding tags cleared once they are captured.
        this.layButtonReferral.setTag(null);
        this.layContainer.setTag(null);
        this.mboundView2 = (com.quaretix.views.MidoButton) bindings[2];
        this.mboundView2.setTag(null);
        this.pbLoading.setTag(null);
        this.viewEmpty.setTag(null);
        setRootTag(root);
        // listeners
        mCallback128 = new OnClickListener(this, 1);
        mCallback129 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; every update mask in executeBindings includes
                // it, so the next pass re-reads all three LiveData values and attaches the click
                // listeners.
                mDirtyFlags = 0x10L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loading, 1 is
        // referralVisible, 2 is emptyViewVisible.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoading((MutableLiveData<java.lang.Boolean>) variable, fieldId);
        case 1 :
            return onChangeViewModelCount((MutableLiveData<java.lang.Integer>) variable, fieldId);
        case 2 :
            return onChangeViewModelEmptyCount((MutableLiveData<java.lang.Integer>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // fieldId 0 signals that the LiveData's value changed; only then is the loading bit set
        // and true returned, so a rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        // Slot 1 is registered to viewModel.getReferralVisible(), so a change there sets 0x2 and
        // reruns the referral visibility binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyCount(MutableLiveData<java.lang.Integer> ViewModelEmptyCount, int fieldId) {
        // Slot 2 holds the empty-view LiveData; a change to it sets 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(Ticket2ViewModel ViewModel) {
        // The field is written before the flag is set, so the pass triggered by requestRebind
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 1 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelReferralVisibleInt = 0;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        LiveData<java.lang.Integer> viewModelReferralVisible = null;
        LiveData<java.lang.Integer> viewModelEmptyView = null;
        int viewModelLoadingViewModelIntsViewAllViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelLoadingGetValue = null;
        int viewModelEmptyViewInt = 0;
        boolean viewModelLoadingGetValueBoolean = false;
        java.lang.Integer viewModelReferralVisibleGetValue = null;
        java.lang.Integer viewModelEmptyViewGetValue = null;
        com.quaretix.viewmodel.ticket.Ticket2ViewModel viewModel = mViewModel;

        // 0x1f is the union of the five source bits. The masks below combine one LiveData bit with
        // 0x8 (new view model) and 0x10 (invalidate all), e.g. 0x19 = 0x10 | 0x8 | 0x1 for
        // loading.
        if ((dirtyFlags & 0x1fL) != 0) {


            viewModelLoading = null;
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Moves the slot 0 observer to the current LiveData; passing null, as happens
                    // with no view model, leaves the slot unobserved.
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.getLoading().getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing model or unset value
                    // hides the progress bar.
                    viewModelLoadingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingGetValueBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // the progress bar is shown while loading
                    viewModelLoadingViewModelIntsViewAllViewGONEViewVISIBLE = ((viewModelLoadingGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                    viewModelReferralVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getReferralVisible()
                        viewModelReferralVisible = viewModel.getReferralVisible();
                    }
                    updateLiveDataRegistration(1, viewModelReferralVisible);


                    if (viewModelReferralVisible != null) {
                        // read viewModel.getReferralVisible().getValue()
                        viewModelReferralVisibleGetValue = viewModelReferralVisible.getValue();
                    }
                    // A null value unboxes to 0, which setVisibility treats as View.VISIBLE;
                    // otherwise the Integer is used directly as the visibility.
                    viewModelReferralVisibleInt = ViewDataBinding.safeUnbox(viewModelReferralVisibleGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    viewModelEmptyView = null;
                    if (viewModel != null) {
                        // read viewModel.getEmptyViewVisible()
                        viewModelEmptyView = viewModel.getEmptyViewVisible();
                    }
                    updateLiveDataRegistration(2, viewModelEmptyView);


                    if (viewModelEmptyView != null) {
                        // read viewModel.getEmptyViewVisible().getValue()
                        viewModelEmptyViewGetValue = viewModelEmptyView.getValue();
                    }
                    // Same unboxing as the referral value: null gives 0, i.e. View.VISIBLE.
                    viewModelEmptyViewInt = ViewDataBinding.safeUnbox(viewModelEmptyViewGetValue);
            }
        }
        // Views are updated only after every value is computed, each guarded by the same mask that
        // produced its value.
        if ((dirtyFlags & 0x19L) != 0) {

            this.pbLoading.setVisibility(viewModelLoadingViewModelIntsViewAllViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.layButtonReferral.setVisibility(viewModelReferralVisibleInt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.viewEmpty.setVisibility(viewModelEmptyViewInt);
        }
        // Listeners depend only on the mCallback fields, so they are attached on the
        // invalidate-all pass and do not change with the view model.
        if ((dirtyFlags & 0x10L) != 0) {

            this.layButtonReferral.setOnClickListener(mCallback129);
            this.mboundView2.setOnClickListener(mCallback128);
        }
    }

    // callback impls
    @Override
    public final void handleClick(int index, android.view.View view) {
        // mViewModel is read at click time, so a replaced model receives later clicks without
        // reattaching listeners, and clicks with no model are ignored.
        switch (index) {
            case 1: {
                // button inside the empty view
                com.quaretix.viewmodel.ticket.Ticket2ViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showEmptyTicket();
                }
                break;
            }
            case 2: {
                // referral button
                com.quaretix.viewmodel.ticket.Ticket2ViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.showReferralFlow();
                }
                break;
            }
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.referralVisible
        flag 2 (0x4L): viewModel.emptyViewVisible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.loading is false
        flag 6 (0x40L): viewModel.loading is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 maps to the view model; any other id returns false so the caller knows it was
        // not applied, and a value of the wrong type here throws ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((Ticket2ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
