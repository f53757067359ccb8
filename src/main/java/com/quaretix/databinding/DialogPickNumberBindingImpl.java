/*
 * Binds a pick-number dialog layout to a PickNumberViewModel. Five LiveData values (refreshing
 * state, message text, button text, favorite-set visibility and action-button visibility) are kept
 * in sync with views, and four clicks plus a swipe-refresh are routed back to the view model.
 * invalidateAll, setViewModel and onFieldChange record what changed as bits in mDirtyFlags and ask
 * for a rebind. executeBindings then snapshots and clears those bits, re-reads only the affected
 * LiveData, re-registers its observers and writes to the matching views. Click and refresh
 * callbacks read mViewModel at event time and do nothing while it is null.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.generated.callback.OnRefreshListener;
import com.quaretix.viewmodel.picknumber.PickNumberViewModel;

public class DialogPickNumberBindingImpl extends DialogPickNumberBinding implements OnClickListener.ClickListener, OnRefreshListener.RefreshListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no expressions to slots 7 to 11 of the bindings array. With the
     * expression views in slots 0 to 6, the array needs 12 entries, the count passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lay_container, 7);
        sViewsWithIds.put(R.id.rv_number_picked, 8);
        sViewsWithIds.put(R.id.lay_button, 9);
        sViewsWithIds.put(R.id.rv_number_pick, 10);
        sViewsWithIds.put(R.id.view_notification, 11);
    }
    // views
    private final com.quaretix.views.MidoTextView mboundView1;
    /**
     * The SwipeRefreshLayout at slot 4. Both its refreshing state and its refresh listener are
     * driven by this binding.
     */
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback126;
    /**
     * Each listener carries a source id that handleClick or handleRefresh switch on: 123 is id 1
     * (layMidoPick), 124 is id 2 (layFavoriteSet), 125 is id 3 (refresh), 126 is id 4 (btAction)
     * and 127 is id 5 (imgClose).
     */
    private final android.view.View.OnClickListener mCallback124;
    private final android.view.View.OnClickListener mCallback127;
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback125;
    private final android.view.View.OnClickListener mCallback123;

    public DialogPickNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 12-slot array with the views, then the private
        // constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogPickNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 5 reserves observer slots 0 to 4, which are filled by
        // updateLiveDataRegistration in executeBindings and reported back through onFieldChange.
        super(bindingComponent, root, 5
            , (com.quaretix.views.MidoButton) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quaretix.views.MidoPopupTransparent) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.quaretix.views.autopick.NotificationPickAgainView) bindings[11]
            );
        // Tags on the bound views are cleared once the views have been located in the array.
        this.btAction.setTag(null);
        this.imgClose.setTag(null);
        this.layFavoriteSet.setTag(null);
        this.layMidoPick.setTag(null);
        this.layMidoPopup.setTag(null);
        this.mboundView1 = (com.quaretix.views.MidoTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Links root to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback126 = new OnClickListener(this, 4);
        mCallback124 = new OnClickListener(this, 2);
        mCallback127 = new OnClickListener(this, 5);
        mCallback125 = new OnRefreshListener(this, 3);
        mCallback123 = new OnClickListener(this, 1);
        // invalidateAll sets only bit 0x40, and every section mask in executeBindings includes
        // 0x40. The first pass therefore reads all five LiveData values and also attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending bits, but nothing is lost because
            // 0x40 alone triggers every update section.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since there are no included layouts
            // (sIncludes is null).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot chosen in executeBindings. A true result marks the
        // binding dirty and schedules a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                return onRefreshingChanged((MutableLiveData)object, fieldId);
            }
            case 1: {
                return onMessageChanged((MutableLiveData)object, fieldId);
            }
            case 2: {
                return onButtonTextChanged((MutableLiveData)object, fieldId);
            }
            case 3: {
                return onFavoriteSetChanged((MutableLiveData)object, fieldId);
            }
            case 4: {
                return onActionVisibilityChanged((MutableLiveData)object, fieldId);
            }
        }
        return false;
    }
    private boolean onRefreshingChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, counts; any other id returns false
        // and schedules nothing. Bit 0x1 lies inside mask 0x61, so only the refreshing section
        // reruns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onButtonTextChanged(MutableLiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFavoriteSetChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionVisibilityChanged(MutableLiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PickNumberViewModel ViewModel) {
        // Bit 0x20 is in every LiveData mask, so the next pass fetches all five LiveData from the
        // new model and moves the observers to them. It is not in 0x40, so the listeners are not
        // attached again; they read mViewModel on each event anyway.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Property id 1 is the same variable id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsActionVisible = null;
        int viewModelIsActionVisibleViewGONEViewVISIBLE = 0;
        java.lang.Boolean viewModelIsFavoriteSetGetValue = null;
        java.lang.String viewModelButtonTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFavoriteSet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;
        java.lang.String viewModelMessageGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelButtonText = null;
        int viewModelIsFavoriteSetViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRefreshing = null;
        boolean viewModelIsFavoriteSetJavaLangBooleanFalse = false;
        com.quaretix.viewmodel.picknumber.PickNumberViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsRefreshingGetValue = null;
        java.lang.Boolean viewModelIsActionVisibleGetValue = null;
        boolean viewModelIsActionVisibleJavaLangBooleanFalseViewModelIsActionVisibleGetValue = false;
        boolean viewModelIsRefreshingJavaLangBooleanFalseViewModelIsRefreshingGetValue = false;

        // 0x7f covers bits 0 to 6, the only bits ever stored in mDirtyFlags; bits 7 to 10 are set
        // only on the local copy below.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is refreshing (0x1) plus viewModel (0x20) plus all (0x40). For example, when
            // the refreshing LiveData alone changes, dirtyFlags is 0x1 and only this section and
            // setRefreshing run.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRefreshing
                        viewModelIsRefreshing = viewModel.getRefreshing();
                    }
                    // Moves observer slot 0 onto the LiveData just read; it is null when there is
                    // no view model.
                    updateLiveDataRegistration(0, viewModelIsRefreshing);


                    // safeUnbox turns a null Boolean into false, so a missing model or an unset
                    // value shows as not refreshing.
                    if (viewModelIsRefreshing != null) {
                        // read viewModel.isRefreshing.getValue()
                        viewModelIsRefreshingGetValue = viewModelIsRefreshing.getValue();
                    }


                    // read safeUnbox(viewModel.isRefreshing.getValue())
                    viewModelIsRefreshingJavaLangBooleanFalseViewModelIsRefreshingGetValue = safeUnbox(viewModelIsRefreshingGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // The text for mboundView1 comes from getGameNameText and is observed in slot
                    // 1.
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getGameNameText();
                    }
                    updateLiveDataRegistration(1, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.getValue()
                        viewModelMessageGetValue = viewModelMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.button_txt
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    updateLiveDataRegistration(2, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.button_txt.getValue()
                        viewModelButtonTextGetValue = viewModelButtonText.getValue();
                    }
            }
            // Favorite-set visibility uses observer slot 3. A null value unboxes to false, which
            // hides layFavoriteSet with GONE.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFavoriteSet
                        viewModelIsFavoriteSet = viewModel.getFavoriteSetButtonVisible();
                    }
                    updateLiveDataRegistration(3, viewModelIsFavoriteSet);


                    if (viewModelIsFavoriteSet != null) {
                        // read viewModel.isFavoriteSet.getValue()
                        viewModelIsFavoriteSetGetValue = viewModelIsFavoriteSet.getValue();
                    }


                    // read safeUnbox(viewModel.isFavoriteSet.getValue())
                    viewModelIsFavoriteSetJavaLangBooleanFalse = safeUnbox(viewModelIsFavoriteSetGetValue);
                // The chosen branch is recorded only in the local dirtyFlags copy: 0x400 when
                // visible and 0x200 when gone.
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsFavoriteSetJavaLangBooleanFalse) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read safeUnbox(viewModel.isFavoriteSet.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsFavoriteSetViewGONEViewVISIBLE = ((viewModelIsFavoriteSetJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The getAddNumberButtonVisible LiveData in slot 4 decides btAction's visibility, with
            // null treated as GONE.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isActionVisible
                        viewModelIsActionVisible = viewModel.getAddNumberButtonVisible();
                    }
                    updateLiveDataRegistration(4, viewModelIsActionVisible);


                    if (viewModelIsActionVisible != null) {
                        // read viewModel.isActionVisible.getValue()
                        viewModelIsActionVisibleGetValue = viewModelIsActionVisible.getValue();
                    }


                    // read safeUnbox(viewModel.isActionVisible.getValue())
                    viewModelIsActionVisibleJavaLangBooleanFalseViewModelIsActionVisibleGetValue = safeUnbox(viewModelIsActionVisibleGetValue);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelIsActionVisibleJavaLangBooleanFalseViewModelIsActionVisibleGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read safeUnbox(viewModel.isActionVisible.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsActionVisibleViewGONEViewVISIBLE = ((viewModelIsActionVisibleJavaLangBooleanFalseViewModelIsActionVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }




        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {

            // Button text is written whenever its bit, the model bit or the full-invalidate bit is
            // set, so a missing model passes null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btAction, viewModelButtonTextGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.btAction.setVisibility(viewModelIsActionVisibleViewGONEViewVISIBLE);
        }
        // Listeners are attached only on a full invalidate, which happens in the constructor's
        // first pass or on a later invalidateAll call.
        if ((dirtyFlags & 0x40L) != 0) {

            this.btAction.setOnClickListener(mCallback126);
            this.imgClose.setOnClickListener(mCallback127);
            this.layFavoriteSet.setOnClickListener(mCallback124);
            this.layMidoPick.setOnClickListener(mCallback123);
            mboundView4.setOnRefreshListener(mCallback125);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.layFavoriteSet.setVisibility(viewModelIsFavoriteSetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView4.setRefreshing(viewModelIsRefreshingJavaLangBooleanFalseViewModelIsRefreshingGetValue);
        }
    }
    // callback impls
    @Override
    public final void handleRefresh(int sourceId) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.picknumber.PickNumberViewModel viewModel = mViewModel;


        // mViewModel is copied to a local before the check, so a concurrent setViewModel cannot
        // null it between the test and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onRefresh();
        }
    }
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.quaretix.viewmodel.picknumber.PickNumberViewModel viewModel = mViewModel;


        // sourceId selects the action: 1 (layMidoPick) calls startAutoPick, 2 (layFavoriteSet)
        // calls notifyFavoritesClick, 4 (btAction) calls onActionClick and 5 (imgClose) calls
        // closeScreen. Id 3 belongs to the refresh listener and never reaches here.
        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        viewModel.notifyFavoritesClick();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        viewModel.onActionClick();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        viewModel.closeScreen();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                        viewModel.startAutoPick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isRefreshing
        flag 1 (0x2L): viewModel.message
        flag 2 (0x4L): viewModel.button_txt
        flag 3 (0x8L): viewModel.isFavoriteSet
        flag 4 (0x10L): viewModel.isActionVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isActionVisible false -> View.GONE
        flag 8 (0x100L): viewModel.isActionVisible true -> View.VISIBLE
        flag 9 (0x200L): viewModel.isFavoriteSet false -> View.GONE
        flag 10 (0x400L): viewModel.isFavoriteSet true -> View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model. Any other id returns false, telling the caller that
        // this binding has no such variable.
        if (1 == variableId) {
            setViewModel((PickNumberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
