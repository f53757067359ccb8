/*
 * Binds fragment_ticket to a TicketViewModel: the loading LiveData drives the progress bar and the
 * referralVisible LiveData drives the referral container. The empty view is shown only when
 * loading is false and the model's cluster list is non-null and empty. LiveData changes,
 * setViewModel and invalidateAll set bits in mDirtyFlags; executeBindings takes and clears them,
 * re-reads the affected values, re-registers observers and applies visibility. The cluster list is
 * a plain List, not observed, so it is only re-read when the loading binding reruns.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.api.data.Cluster;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.ticket.TicketViewModel;

import java.util.List;

public class FragmentTicketBindingImpl extends FragmentTicketBinding implements OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four views with no bound expression are found by id in slots 3 to 6. Slots 0 to 2
        // are the root container, the progress bar and the referral container, found by binding
        // tags, for seven slots in all.
        sViewsWithIds.put(R.id.view_empty, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.tv_referral, 6);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback45;

    public FragmentTicketBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, for the loading and referralVisible LiveData registrations at slots 0
        // and 1.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.quaretix.views.MidoSwipeRefreshLayout) bindings[4]
            , (com.quaretix.views.MidoAutoResizeTextView) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.layButtonReferral.setTag(null);
        this.layContainer.setTag(null);
        this.pbLoading.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, included in every mask below, so the first pass
                // binds everything and attaches the listener.
                mDirtyFlags = 0x8L;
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
        // Slot 0 is loading and slot 1 is the referralVisible LiveData, as registered in
        // executeBindings.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoading((MutableLiveData<java.lang.Boolean>) variable, fieldId);
        case 1 :
            return onChangeViewModelCount((MutableLiveData<java.lang.Integer>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(MutableLiveData<java.lang.Integer> ViewModelCount, int fieldId) {
        // Slot 1 holds viewModel.getReferralVisible(), so this sets the referral bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TicketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 reruns both LiveData reads against the new model, since masks 0xd and 0xe both
            // include it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets changes that arrive during binding set
            // new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowClustersIsEmpty = false;
        int viewModelLoadingViewModelIntsViewAllViewGONEViewVISIBLE = 0;
        LiveData<java.lang.Boolean> viewModelLoading = null;
        List<Cluster> viewModelClusters = null;
        int viewModelViewEmptyViewModelIntsViewAllViewGONEViewVISIBLE = 0;
        LiveData<java.lang.Integer> viewModelReferralVisible = null;
        boolean viewModelLoadingGetValueBoolean = false;
        boolean viewModelNotLoading = false;
        boolean viewModelShowClustersIsEmptyViewModelLoadingGetValueAndViewModelShowClustersIsEmpty = false;
        java.lang.Boolean viewModelLoadingGetValue = null;
        int viewModelReferralVisibleInt = 0;
        java.lang.Integer viewModelLoadingGetValue1 = null;
        com.quaretix.viewmodel.ticket.TicketViewModel viewModel = mViewModel;

        // Each mask pairs one source bit with 0x4 and 0x8: 0xd = 0x8 | 0x4 | 0x1 covers loading,
        // and 0xe = 0x8 | 0x4 | 0x2 covers the referral value.
        if ((dirtyFlags & 0xfL) != 0) {


            viewModelLoading = null;
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.getLoading().getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }
                    // A null model or value unboxes to false, so the progress bar is hidden and
                    // the not-loading branch is taken.
                    viewModelLoadingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelLoadingGetValueBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // the progress bar is shown while loading
                    viewModelLoadingViewModelIntsViewAllViewGONEViewVISIBLE = ((viewModelLoadingGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // 0x80 marks on the local copy that loading is false, which is the only case
                    // where the cluster list is read below.
                    viewModelNotLoading = !viewModelLoadingGetValueBoolean;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelNotLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    viewModelReferralVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getReferralVisible()
                        viewModelReferralVisible = viewModel.getReferralVisible();
                    }
                    updateLiveDataRegistration(1, viewModelReferralVisible);


                    if (viewModelReferralVisible != null) {
                        // read viewModel.getReferralVisible().getValue()
                        viewModelLoadingGetValue1 = viewModelReferralVisible.getValue();
                    }
                    // A null value unboxes to 0, which setVisibility treats as View.VISIBLE.
                    viewModelReferralVisibleInt = ViewDataBinding.safeUnbox(viewModelLoadingGetValue1);
            }
        }

        // Example: loading false with an empty list sets 0x80, isEmpty becomes true and the empty
        // view is VISIBLE. Loading true skips this block, so isEmpty stays false and the view is
        // GONE.
        if ((dirtyFlags & 0x80L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getClusters()
                    viewModelClusters = viewModel.getClusters();
                }
                // A null list leaves isEmpty false, so the empty view stays hidden.
                if (viewModelClusters != null) {
                    // read viewModel.getClusters().isEmpty()
                    viewModelShowClustersIsEmpty = viewModelClusters.isEmpty();
                }
        }

        // Computed under the loading mask because the result depends on loading; a change to the
        // list alone does not reach here until loading, the model or invalidateAll triggers a
        // rebind.
        if ((dirtyFlags & 0xdL) != 0) {

                // the empty view is shown only when not loading and there are no clusters
                viewModelShowClustersIsEmptyViewModelLoadingGetValueAndViewModelShowClustersIsEmpty = ((viewModelNotLoading) ? (viewModelShowClustersIsEmpty) : (false));
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelShowClustersIsEmptyViewModelLoadingGetValueAndViewModelShowClustersIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                viewModelViewEmptyViewModelIntsViewAllViewGONEViewVISIBLE = ((viewModelShowClustersIsEmptyViewModelLoadingGetValueAndViewModelShowClustersIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Referral visibility updates on its own mask, independent of the loading branch.
        if ((dirtyFlags & 0xeL) != 0) {

            this.layButtonReferral.setVisibility(viewModelReferralVisibleInt);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.layButtonReferral.setOnClickListener(mCallback45);
        }
        // The progress bar and the empty view share the loading mask, so they always change in the
        // same pass.
        if ((dirtyFlags & 0xdL) != 0) {

            this.pbLoading.setVisibility(viewModelLoadingViewModelIntsViewAllViewGONEViewVISIBLE);
            this.viewEmpty.setVisibility(viewModelViewEmptyViewModelIntsViewAllViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int index, android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.ticket.TicketViewModel viewModel = mViewModel;



        // The model is read at click time, so taps go to the current model and are dropped when
        // none is set; the click index and view are not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.showReferralFlow();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.referralVisible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): empty view hidden
        flag 5 (0x20L): empty view shown
        flag 6 (0x40L): viewModel.loading is true
        flag 7 (0x80L): viewModel.loading is false, clusters are read
        flag 8 (0x100L): viewModel.loading is false
        flag 9 (0x200L): viewModel.loading is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted, as the view model; other ids return false to report that the
        // variable was not applied.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((TicketViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
