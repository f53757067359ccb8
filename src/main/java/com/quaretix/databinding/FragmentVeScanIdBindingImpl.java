/*
 * Binds the scan-ID fragment layout to a VEScanIDViewModel. The view model's loading and error
 * LiveData decide whether the scroll content, progress bar and error layout are visible, and a
 * scan-button click calls the view model's requestCameraPermission(). Setters and LiveData
 * callbacks only set bits in mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings() later takes the bits, resets them to zero and updates only the views whose
 * bits are set. Bit 1 is the loading LiveData, 2 the error LiveData, 4 a new view model and 8 a
 * full invalidation.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.VEScanIDViewModel;
import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public class FragmentVeScanIdBindingImpl extends FragmentVeScanIdBinding implements OnClickListener.ClickListener {

    // Fields
    private long mDirtyFlags = -1L;
    /**
     * Views at binding slots 0, 1, 2 and 5 that have no public field. Slots 1 and 5 are the ones
     * whose visibility follows the loading state.
     */
    private final FrameLayout mboundView0;
    private final ScrollView mboundView1;
    private final LinearLayout mboundView2;
    private final ProgressBar mboundView5;
    /**
     * The one listener for the scan button. It calls handleClick() with id 1.
     */
    private final View.OnClickListener mCallback172;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 6 to 15 of the bindings array. Slots 0 to 5 are the views this
     * class works on directly.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_error, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_description_1, 8);
        sViewsWithIds.put(R.id.tv_number_1, 9);
        sViewsWithIds.put(R.id.tv_number_description_1, 10);
        sViewsWithIds.put(R.id.tv_number_2, 11);
        sViewsWithIds.put(R.id.tv_number_description_2, 12);
        sViewsWithIds.put(R.id.tv_number_3, 13);
        sViewsWithIds.put(R.id.tv_number_description_3, 14);
        sViewsWithIds.put(R.id.tv_secure, 15);
    }

    public FragmentVeScanIdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the size of the bindings array: six slots for bound views plus the ten ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    // Main constructor
    private FragmentVeScanIdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, giving slot 0 to the loading LiveData and slot 1 to
        // the error LiveData. Each cast must match the view type in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 2
                , (MidoButton) bindings[4]
                , (LinearLayout) bindings[3]
                , (MidoTextView) bindings[8]
                , (MidoTextView) bindings[6]
                , (MidoTextView) bindings[9]
                , (MidoTextView) bindings[11]
                , (MidoTextView) bindings[13]
                , (MidoTextView) bindings[10]
                , (MidoTextView) bindings[12]
                , (MidoTextView) bindings[14]
                , (MidoTextView) bindings[15]
                , (MidoTextView) bindings[7]
            );
        // Bound views carry a binding tag in the inflated layout, and it is cleared once the view
        // has been mapped.
        this.btScan.setTag(null);
        this.layError.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to the root view so the data binding library can find it from that
        // view later.
        setRootTag(root);
        // Id 1 is what handleClick() receives. This is the only callback, so handleClick() does
        // not check the id.
        this.mCallback172 = new OnClickListener(this, 1);
        // Sets the flags to 8 and schedules the first executeBindings(), which is also where the
        // click listener gets attached.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use.
        synchronized (this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing drops any finer bits. That is harmless because 8 alone
            // passes the 13, 14 and 8 masks in executeBindings(), so every view is refreshed.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading LiveData and 1 the error LiveData, matching the slots used
        // in updateLiveDataRegistration(). Any other id returns false.
        if(localFieldId != 0) {
            if(localFieldId != 1) {
                return false;
            } else {
                return this.onChangeErrorState((MutableLiveData<Boolean>) object, fieldId);
            }
        } else {
            return this.onChangeLoadingState((MutableLiveData<Boolean>) object, fieldId);
        }
    }

    @Override
    public void setViewModel(VEScanIDViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 falls inside both the 13 and 14 masks. Both LiveData are then fetched again
            // from the new view model and registered again.
            this.mDirtyFlags |= 4L;
        }
        // Notifies listeners of property id 1, the same id that setVariable() accepts for the view
        // model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<Boolean> showError = null;
        LiveData<Boolean> isLoading = null;
        boolean error = false;
        boolean loading;
        int layLoadingVisibility = 0;
        int mboundView1Visibility = 0;
        int layErrorVisibility = 0;

        // Taking a snapshot and zeroing the flags under the lock means a change that arrives
        // during binding sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        VEScanIDViewModel viewModel = this.mViewModel;
        // 15 covers bits 1, 2, 4 and 8. If none of them is set, nothing is read from the view
        // model.
        if((15 & dirtyFlags) != 0L) {
            // 13 is 1 | 4 | 8, so the loading state is recomputed when that LiveData changed, the
            // view model was replaced or everything was invalidated.
            if((13 & dirtyFlags) != 0) {
                if(viewModel != null) {
                    isLoading = viewModel.getLoading();
                }
                // Observes this LiveData in slot 0 in place of any earlier registration there, and
                // its changes come back through onFieldChange(0, ...). A null stops observing.
                updateLiveDataRegistration(0, isLoading);
                // safeUnbox() turns a null view model, a null LiveData or a null value into false.
                loading = ViewDataBinding.safeUnbox(isLoading != null ? isLoading.getValue() : null);
                if((13 & dirtyFlags) != 0) {
                    if(loading) {
                        dirtyFlags |= 128L;
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    }
                }
                // 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE. While loading, the scroll
                // content is hidden but keeps its space and the progress bar shows. Otherwise the
                // scroll content shows and the progress bar is removed from the layout.
                mboundView1Visibility = loading ? 4 : 0;
                layLoadingVisibility = loading ? 0 : 8;
            }

            // 14 is 2 | 4 | 8, the error-state counterpart of the 13 mask.
            if((14 & dirtyFlags) != 0) {
                if(viewModel != null) {
                    showError = viewModel.getShowError();
                }
                updateLiveDataRegistration(1, showError);
                error = ViewDataBinding.safeUnbox(showError != null ? showError.getValue() : null);
                if((14 & dirtyFlags) != 0) {
                    dirtyFlags |= error ? 32L : 16L;
                }
                // For example, true gives VISIBLE (0), while false or null gives GONE (8).
                layErrorVisibility = error ? 0 : 8;
            }
        }

        // Only invalidateAll() sets bit 8, so the listener is attached on the first pass and after
        // each full invalidation, not on every LiveData change.
        if((8 & dirtyFlags) != 0) {
            this.btScan.setOnClickListener(this.mCallback172);
        }

        if((14L & dirtyFlags) != 0L) {
            this.layError.setVisibility(layErrorVisibility);
        }

        // Both views take their visibility from the same loading value. For example, loading true
        // gives the scroll content INVISIBLE and the progress bar VISIBLE.
        if((13L & dirtyFlags) != 0L) {
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.mboundView5.setVisibility(layLoadingVisibility);
        }
    }

    /**
     * fieldId 0 means the LiveData's value changed, and other ids are ignored. Setting bit 1 makes
     * the next pass refresh only the views that depend on loading, and returning true lets the
     * base class schedule that pass.
     */
    private boolean onChangeLoadingState(MutableLiveData<Boolean> loading, int fieldId) {
        if(fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    /**
     * Works like onChangeLoadingState() but sets bit 2, which only the 14 mask picks up.
     */
    private boolean onChangeErrorState(MutableLiveData<Boolean> error, int fieldId) {
        if(fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    // Listener
    @Override
    public final void handleClick(int localFieldId, View view) {
        // Reads the view model once. With no view model set, the click does nothing; otherwise it
        // asks for camera permission.
        VEScanIDViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if(viewModelNotNull) {
            viewModel.requestCameraPermission();
            return;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable accepted. A value of another type throws ClassCastException,
        // and any other id returns false.
        if (1 == variableId) {
            setViewModel((VEScanIDViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
