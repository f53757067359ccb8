/*
 * Binds a form layout to a VEEnterManuallyViewModel: five EditText fields, a date-of-birth view
 * and a state view, each with an error label and a swappable background, plus a loading overlay,
 * an error banner and a button that submits the form. Each LiveData the view model exposes is
 * observed under a local id from 0 to 16. A change sets the matching bit in mDirtyFlags, and
 * executeBindings later takes a snapshot of those bits and reruns only the sections whose masks
 * they hit. Typed text flows back through InverseBindingListener objects into the view model's
 * MutableLiveData, and clicks on the date, state and button views go through handleClick to view
 * model methods. The constructor ends with invalidateAll, so the first pass wires the text
 * watchers and click listeners; setViewModel later reruns every data section but not that wiring.
 */
package com.quaretix.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.VEEnterManuallyViewModel;

/**
 * Implements OnClickListener.ClickListener so that the three OnClickListener objects built in the
 * constructor can all report to the single handleClick method, each tagged with its own source id.
 */
public class FragmentVeEnterManuallyBindingImpl extends FragmentVeEnterManuallyBinding implements OnClickListener.ClickListener {

    /**
     * There are no included sub-layouts, so mapBindings gets null here and fills only the flat
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression, so mapBindings can still place them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_title and tv_secure take the last two of the 22 slots (20 and 21), and the
        // constructor passes them to the base class at the end of its argument list.
        sViewsWithIds.put(R.id.tv_title, 20);
        sViewsWithIds.put(R.id.tv_secure, 21);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * The inner LinearLayout at slot 4 has no field in the base class, so it is kept here to clear
     * its tag; nothing in executeBindings writes to it.
     */
    private final LinearLayout mboundView4;
    /**
     * Callback fields, each bound to a source id given in the constructor: mCallback42 uses id 1
     * (date view), mCallback43 uses id 2 (state view) and mCallback44 uses id 3 (button).
     * handleClick switches on these ids, so the ids and the switch cases must stay in step.
     */
    private final android.view.View.OnClickListener mCallback43;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback44;
    // two-way binding: edit text changes are written back into the view model
    private InverseBindingListener edAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of the field as a String; this value is what gets written
            // into the view model.
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(edAddress);
            // viewModel
            com.quaretix.viewmodel.VEEnterManuallyViewModel viewModel = mViewModel;
            // viewModel.getAddress()
            MutableLiveData<String> viewModelAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // With no view model the typed text is simply not stored; the EditText still shows it,
            // but the view model never sees it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel != null
            if (viewModelJavaLangObjectNull) {

                viewModelAddress = viewModel.getAddress();

                // A null address LiveData drops the edit in the same way as a missing view model.
                if (viewModelAddress != null) {
                    // setValue notifies this binding through registration id 3, which sets bit 0x8
                    // and schedules a rebind that writes the same text back.
                    // TextViewBindingAdapter.setText returns early when the text is unchanged, so
                    // the round trip does not loop or move the cursor. MutableLiveData.setValue
                    // must be called on the main thread, and text watchers run there.
                    viewModelAddress.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same write-back as for the address, for edCity into getCity(); the resulting change comes
     * back through registration id 15 and dirty bit 0x8000.
     */
    private InverseBindingListener edCityandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(edCity);
            // viewModel
            com.quaretix.viewmodel.VEEnterManuallyViewModel viewModel = mViewModel;
            // viewModel.getCity()
            MutableLiveData<String> viewModelCity = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel != null
            if (viewModelJavaLangObjectNull) {

                viewModelCity = viewModel.getCity();

                if (viewModelCity != null) {
                    viewModelCity.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same write-back for edFirstName into getFirstName(); the change comes back through
     * registration id 8 and dirty bit 0x100.
     */
    private InverseBindingListener edFirstNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(edFirstName);
            // viewModel
            com.quaretix.viewmodel.VEEnterManuallyViewModel viewModel = mViewModel;
            // viewModel.getFirstName()
            MutableLiveData<String> viewModelFirstName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel != null
            if (viewModelJavaLangObjectNull) {

                viewModelFirstName = viewModel.getFirstName();

                if (viewModelFirstName != null) {
                    viewModelFirstName.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same write-back for edLastName into getLastName(); the change comes back through
     * registration id 6 and dirty bit 0x40.
     */
    private InverseBindingListener edLastNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(edLastName);
            // viewModel
            com.quaretix.viewmodel.VEEnterManuallyViewModel viewModel = mViewModel;
            // viewModel.getLastName()
            MutableLiveData<String> viewModelLastName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel != null
            if (viewModelJavaLangObjectNull) {

                viewModelLastName = viewModel.getLastName();

                if (viewModelLastName != null) {
                    viewModelLastName.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Same write-back for edZipcode into getZipCode(); the change comes back through registration
     * id 5 and dirty bit 0x20, which also recomputes the zipcode error text.
     */
    private InverseBindingListener edZipcodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(edZipcode);
            // viewModel
            com.quaretix.viewmodel.VEEnterManuallyViewModel viewModel = mViewModel;
            // viewModel.getZipCode()
            MutableLiveData<String> viewModelZipcode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel != null
            if (viewModelJavaLangObjectNull) {

                viewModelZipcode = viewModel.getZipCode();

                if (viewModelZipcode != null) {
                    viewModelZipcode.setValue(callbackArg);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x10000 each stand for one observed LiveData (local ids 0 to 16), 0x20000 marks
     * a new view model and 0x40000 marks a full invalidation. The start value -1 sets every bit
     * until the constructor's invalidateAll replaces it. Bits above 0x40000 are only ever set on
     * the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentVeEnterManuallyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated view tree once and fills a 22-slot array: slots 0 to 19 come from
        // tagged views and slots 20 and 21 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the view array from mapBindings and hands each typed view to the base class.
     */
    private FragmentVeEnterManuallyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of LiveData registration slots. It must cover every id passed to
        // updateLiveDataRegistration (0 to 16) and every case in onFieldChange.
        super(bindingComponent, root, 17
            , (com.quaretix.views.MidoButton) bindings[19]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[12]
            , (com.quaretix.views.MidoTextView) bindings[10]
            , (com.quaretix.views.MidoTextView) bindings[14]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[16]
            , (com.quaretix.views.MidoTextView) bindings[18]
            , (com.quaretix.views.MidoTextView) bindings[21]
            , (com.quaretix.views.MidoTextView) bindings[15]
            , (com.quaretix.views.MidoTextView) bindings[20]
            );
        // Clears the layout tags that mapBindings used to find the bound views, once each view has
        // been captured in a field.
        this.btScan.setTag(null);
        this.edAddress.setTag(null);
        this.edCity.setTag(null);
        this.edFirstName.setTag(null);
        this.edLastName.setTag(null);
        this.edZipcode.setTag(null);
        this.layError.setTag(null);
        this.layLoading.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvDateOfBirth.setTag(null);
        this.tvError.setTag(null);
        this.tvErrorAddress.setTag(null);
        this.tvErrorBirthday.setTag(null);
        this.tvErrorCity.setTag(null);
        this.tvErrorFirstName.setTag(null);
        this.tvErrorLastName.setTag(null);
        this.tvErrorState.setTag(null);
        this.tvErrorZipcode.setTag(null);
        this.tvState.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 2);
        mCallback42 = new OnClickListener(this, 1);
        mCallback44 = new OnClickListener(this, 3);
        // Called last, after every field and callback exists, because the scheduled pass reads
        // them. It also sets bit 0x40000, which alone triggers the listener wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits. Nothing is lost, because
                // 0x40000 is part of every section mask in executeBindings, so all sections rerun
                // anyway.
                this.mDirtyFlags = 0x40000L;
        }
        // Schedules executeBindings for a later pass instead of binding right away, so several
        // invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change; the lock
            // pairs with the snapshot-and-clear step in executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id this binding passed to updateLiveDataRegistration for that
        // LiveData. For example, a change to getLoading() arrives as id 4 and sets bit 0x10.
        switch (localFieldId) {
        case 0 :
            return onDateOfBirthChanged((MediatorLiveData<String>) object, fieldId);
        case 1 :
            return onStateChanged((MutableLiveData<String>) object, fieldId);
        case 2 :
            return onStateValidChanged((MediatorLiveData<Boolean>) object, fieldId);
        case 3 :
            return onAddressChanged((MediatorLiveData<String>) object, fieldId);
        case 4 :
            return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
        case 5 :
            return onZipcodeChanged((MediatorLiveData<String>) object, fieldId);
        case 6 :
            return onLastNameChanged((MediatorLiveData<String>) object, fieldId);
        case 7 :
            return onZipcodeValidChanged((MediatorLiveData<Boolean>) object, fieldId);
        case 8 :
            return onFirstNameChanged((MediatorLiveData<String>) object, fieldId);
        case 9 :
            return onFirstNameValidChanged((MediatorLiveData<Boolean>) object, fieldId);
        case 10 :
            return onBirthdayValidChanged((MediatorLiveData<Boolean>) object, fieldId);
        case 11 :
            return onErrorVisibilityChanged((MutableLiveData<Boolean>) object, fieldId);
        case 12 :
            return onCityValidChanged((MediatorLiveData<Boolean>) object, fieldId);
        case 13 :
            return onErrorMessageChanged((MutableLiveData<String>) object, fieldId);
        case 14 :
            return onAddressValidChanged((MediatorLiveData<Boolean>) object, fieldId);
        case 15 :
            return onCityChanged((MediatorLiveData<String>) object, fieldId);
        case 16 :
            return onLastNameValidChanged((MediatorLiveData<Boolean>) object, fieldId);
        }
        // An id outside 0 to 16 marks nothing dirty, and the false result tells the caller that no
        // rebind is needed.
        return false;
    }
    /**
     * Each on...Changed handler follows the same rule: fieldId 0 is the value change that a
     * LiveData reports, so only that case sets the handler's bit and returns true; any other
     * fieldId is ignored. The LiveData argument itself is not used, because executeBindings reads
     * the value again from the view model.
     */
    private boolean onDateOfBirthChanged(MediatorLiveData<String> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 belongs to the birthday LiveData; the mask 0x60001 in
                    // executeBindings then reruns only the date-of-birth text section.
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateValidChanged(MediatorLiveData<Boolean> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddressChanged(MediatorLiveData<String> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 drives the loading section, which updates the button's alpha and
                    // enabled state and the loading overlay in a single step.
                    this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onZipcodeChanged(MediatorLiveData<String> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onLastNameChanged(MediatorLiveData<String> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onZipcodeValidChanged(MediatorLiveData<Boolean> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstNameChanged(MediatorLiveData<String> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstNameValidChanged(MediatorLiveData<Boolean> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onBirthdayValidChanged(MediatorLiveData<Boolean> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorVisibilityChanged(MutableLiveData<Boolean> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x800 reruns only the layError visibility; the banner text is a separate
                    // LiveData under bit 0x2000.
                    this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onCityValidChanged(MediatorLiveData<Boolean> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onErrorMessageChanged(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddressValidChanged(MediatorLiveData<Boolean> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onCityChanged(MediatorLiveData<String> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onLastNameValidChanged(MediatorLiveData<Boolean> MediatorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10000 has the mask 0x70000, which also covers the view-model bit
                    // 0x20000 and the full-invalidation bit 0x40000.
                    this.mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(VEEnterManuallyViewModel viewModel) {
        // The field is written before the dirty bit is set, so the pass scheduled below reads the
        // new view model. A null view model is accepted: every section then unregisters its
        // LiveData and binds null text, false flags and gone visibility.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20000 is included in every section mask, so each LiveData is fetched again and
            // registered again from the new view model. 0x40000 is not set, so watchers and click
            // listeners stay installed; they read mViewModel lazily.
            mDirtyFlags |= 0x20000L;
        }
        // Property id 1 is the same id that setVariable accepts for the view model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under one lock. A LiveData change that
            // arrives while the views are being updated therefore sets a fresh bit for the next
            // pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so every section in this pass uses the same instance even if
        // setViewModel runs at the same time.
        com.quaretix.viewmodel.VEEnterManuallyViewModel viewModel = mViewModel;
        // These defaults apply when a section does not run; they are never written to a view then,
        // because each view update below uses the same mask as the section that computes its
        // value.
        java.lang.String viewModelDateOfBirthValue = null;
        java.lang.String viewModelStateValue = null;
        int viewModelStateValidVisibility = 0;
        java.lang.String viewModelAddressValue = null;
        float viewModelLoadingAlpha = 0f;
        boolean viewModelLoadingEnabled = false;
        int viewModelLoadingVisibility = 0;
        java.lang.String viewModelZipcodeValue = null;
        boolean viewModelZipcodeNotEmpty = false;
        java.lang.String viewModelLastNameValue = null;
        int viewModelZipcodeValidVisibility = 0;
        java.lang.String viewModelFirstNameValue = null;
        int viewModelFirstNameValidVisibility = 0;
        int viewModelBirthdayValidVisibility = 0;
        int viewModelErrorVisibilityVisibility = 0;
        int viewModelCityValidVisibility = 0;
        java.lang.String viewModelErrorMessageValue = null;
        int viewModelAddressValidVisibility = 0;
        java.lang.String viewModelCityValue = null;
        int viewModelLastNameValidVisibility = 0;

        // 0x7ffff is the union of all 19 real bits (17 LiveData bits, the view-model bit and the
        // invalidate bit); with none of them set, no section runs.
        if ((dirtyFlags & 0x7ffffL) != 0) {
            // Each section's mask is its own bit OR'd with 0x60000, so it runs when its LiveData
            // changed, when the view model was replaced or on a full invalidation.
            if ((dirtyFlags & 0x60001L) != 0) {
                    // read viewModel.getBirthday()
                    LiveData<String> viewModelDateOfBirth = null;
                    if (viewModel != null) {
                        viewModelDateOfBirth = viewModel.getBirthday();
                    }
                    // Registers this binding as an observer of the LiveData under slot 0,
                    // replacing whatever was registered there before. With null (no view model)
                    // the old LiveData is unregistered, so it stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelDateOfBirth);
                    if (viewModelDateOfBirth != null) {
                        viewModelDateOfBirthValue = viewModelDateOfBirth.getValue();
                    }
            }
            if ((dirtyFlags & 0x60002L) != 0) {
                    // read viewModel.getState()
                    LiveData<String> viewModelState = null;
                    if (viewModel != null) {
                        viewModelState = viewModel.getState();
                    }
                    updateLiveDataRegistration(1, viewModelState);
                    if (viewModelState != null) {
                        viewModelStateValue = viewModelState.getValue();
                    }
            }
            if ((dirtyFlags & 0x60004L) != 0) {
                    // read viewModel.getInvalidState()
                    LiveData<Boolean> viewModelStateValid = null;
                    if (viewModel != null) {
                        viewModelStateValid = viewModel.getInvalidState();
                    }
                    updateLiveDataRegistration(2, viewModelStateValid);
                    // safeUnbox turns a null LiveData or a null value into false, so a missing
                    // flag hides the state error label.
                    boolean viewModelStateValidUnboxed = safeUnbox(viewModelStateValid != null ? viewModelStateValid.getValue() : null);
                if((dirtyFlags & 0x60004L) != 0) {
                    if(viewModelStateValidUnboxed) {
                            // These bits exist only in the local copy. Both branches set one of
                            // the pair 0x100000000000000 and 0x80000000000000, and the mask
                            // 0x180000000000000 further down then reads getStateBackground()
                            // whenever this section ran.
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000000000000L;
                    }
                }
                // A true value from getInvalidState() gives 0 (View.VISIBLE) for tvErrorState, and
                // false gives 8 (View.GONE).
                if(viewModelStateValidUnboxed) {
                        viewModelStateValidVisibility = 0;
                }
                else {
                        viewModelStateValidVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x60008L) != 0) {
                    // read viewModel.getAddress()
                    LiveData<String> viewModelAddress = null;
                    if (viewModel != null) {
                        viewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(3, viewModelAddress);
                    if (viewModelAddress != null) {
                        viewModelAddressValue = viewModelAddress.getValue();
                    }
            }
            // Loading state comes from getLoading(); a null LiveData or value counts as not
            // loading.
            if ((dirtyFlags & 0x60010L) != 0) {
                    // read viewModel.getLoading()
                    LiveData<Boolean> viewModelLoading = null;
                    if (viewModel != null) {
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(4, viewModelLoading);
                    boolean viewModelLoadingUnboxed = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                if((dirtyFlags & 0x60010L) != 0) {
                    if(viewModelLoadingUnboxed) {
                            // The branch bits chosen here are not read again by any check later in
                            // this method.
                            dirtyFlags |= 0x400000000L;
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                    // read loading ? 0.5 : 1
                    viewModelLoadingAlpha = ((viewModelLoadingUnboxed) ? (0.5f) : (1f));
                    // read loading ? 0 : 8
                    viewModelLoadingVisibility = ((viewModelLoadingUnboxed) ? (0) : (8));
                    viewModelLoadingEnabled = safeUnbox(!viewModelLoadingUnboxed);
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                    // read viewModel.getZipCode()
                    LiveData<String> viewModelZipcode = null;
                    if (viewModel != null) {
                        viewModelZipcode = viewModel.getZipCode();
                    }
                    updateLiveDataRegistration(5, viewModelZipcode);
                    if (viewModelZipcode != null) {
                        viewModelZipcodeValue = viewModelZipcode.getValue();
                    }
                    // read !viewModel.getZipCode().isEmpty()
                    viewModelZipcodeNotEmpty = !((viewModelZipcodeValue != null) ? viewModelZipcodeValue.isEmpty() : false);
                if((dirtyFlags & 0x60020L) != 0) {
                    if(viewModelZipcodeNotEmpty) {
                            // 0x4000000000000 marks that the length-5 check must run further down;
                            // 0x2000000000000 leaves that check skipped.
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x60040L) != 0) {
                    // read viewModel.getLastName()
                    LiveData<String> viewModelLastName = null;
                    if (viewModel != null) {
                        viewModelLastName = viewModel.getLastName();
                    }
                    updateLiveDataRegistration(6, viewModelLastName);
                    if (viewModelLastName != null) {
                        viewModelLastNameValue = viewModelLastName.getValue();
                    }
            }
            if ((dirtyFlags & 0x60080L) != 0) {
                    // read viewModel.getInvalidZipCode()
                    LiveData<Boolean> viewModelZipcodeValid = null;
                    if (viewModel != null) {
                        viewModelZipcodeValid = viewModel.getInvalidZipCode();
                    }
                    // The zipcode validity flag drives tvErrorZipcode visibility and, through the
                    // branch bits, the read of getZipCode background.
                    updateLiveDataRegistration(7, viewModelZipcodeValid);
                    boolean viewModelZipcodeValidUnboxed = safeUnbox(viewModelZipcodeValid != null ? viewModelZipcodeValid.getValue() : null);
                if((dirtyFlags & 0x60080L) != 0) {
                    if(viewModelZipcodeValidUnboxed) {
                            // Both branches set a bit inside the mask 0x1800000000 (0x1000000000
                            // or 0x800000000), so the zipcode background is fetched whenever this
                            // section ran.
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                if(viewModelZipcodeValidUnboxed) {
                        viewModelZipcodeValidVisibility = 0;
                }
                else {
                        viewModelZipcodeValidVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x60100L) != 0) {
                    // read viewModel.getFirstName()
                    LiveData<String> viewModelFirstName = null;
                    if (viewModel != null) {
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    updateLiveDataRegistration(8, viewModelFirstName);
                    if (viewModelFirstName != null) {
                        viewModelFirstNameValue = viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0x60200L) != 0) {
                    // read viewModel.getInvalidFirstName()
                    LiveData<Boolean> viewModelFirstNameValid = null;
                    if (viewModel != null) {
                        viewModelFirstNameValid = viewModel.getInvalidFirstName();
                    }
                    updateLiveDataRegistration(9, viewModelFirstNameValid);
                    boolean viewModelFirstNameValidUnboxed = safeUnbox(viewModelFirstNameValid != null ? viewModelFirstNameValid.getValue() : null);
                if((dirtyFlags & 0x60200L) != 0) {
                    if(viewModelFirstNameValidUnboxed) {
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000000000L;
                    }
                }
                if(viewModelFirstNameValidUnboxed) {
                        viewModelFirstNameValidVisibility = 0;
                }
                else {
                        viewModelFirstNameValidVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x60400L) != 0) {
                    // read viewModel.getInvalidBirthday()
                    LiveData<Boolean> viewModelBirthdayValid = null;
                    if (viewModel != null) {
                        viewModelBirthdayValid = viewModel.getInvalidBirthday();
                    }
                    updateLiveDataRegistration(10, viewModelBirthdayValid);
                    boolean viewModelBirthdayValidUnboxed = safeUnbox(viewModelBirthdayValid != null ? viewModelBirthdayValid.getValue() : null);
                if((dirtyFlags & 0x60400L) != 0) {
                    if(viewModelBirthdayValidUnboxed) {
                            dirtyFlags |= 0x100000000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                }
                if(viewModelBirthdayValidUnboxed) {
                        viewModelBirthdayValidVisibility = 0;
                }
                else {
                        viewModelBirthdayValidVisibility = 8;
                }
            }
            // getShowError() only toggles layError; the banner text comes from getErrorText()
            // under bit 0x2000.
            if ((dirtyFlags & 0x60800L) != 0) {
                    // read viewModel.getShowError()
                    LiveData<Boolean> viewModelErrorVisibility = null;
                    if (viewModel != null) {
                        viewModelErrorVisibility = viewModel.getShowError();
                    }
                    updateLiveDataRegistration(11, viewModelErrorVisibility);
                    boolean viewModelErrorVisibilityUnboxed = safeUnbox(viewModelErrorVisibility != null ? viewModelErrorVisibility.getValue() : null);
                if((dirtyFlags & 0x60800L) != 0) {
                    if(viewModelErrorVisibilityUnboxed) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read 0 : 8
                    viewModelErrorVisibilityVisibility = ((viewModelErrorVisibilityUnboxed) ? (0) : (8));
            }
            if ((dirtyFlags & 0x61000L) != 0) {
                    // read viewModel.getInvalidCity()
                    LiveData<Boolean> viewModelCityValid = null;
                    if (viewModel != null) {
                        viewModelCityValid = viewModel.getInvalidCity();
                    }
                    updateLiveDataRegistration(12, viewModelCityValid);
                    boolean viewModelCityValidUnboxed = safeUnbox(viewModelCityValid != null ? viewModelCityValid.getValue() : null);
                if((dirtyFlags & 0x61000L) != 0) {
                    if(viewModelCityValidUnboxed) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x80000000L;
                    }
                }
                    // read 0 : 8
                    viewModelCityValidVisibility = ((viewModelCityValidUnboxed) ? (0) : (8));
            }
            if ((dirtyFlags & 0x62000L) != 0) {
                    // read viewModel.getErrorText()
                    LiveData<String> viewModelErrorMessage = null;
                    if (viewModel != null) {
                        viewModelErrorMessage = viewModel.getErrorText();
                    }
                    updateLiveDataRegistration(13, viewModelErrorMessage);
                    if (viewModelErrorMessage != null) {
                        viewModelErrorMessageValue = viewModelErrorMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x64000L) != 0) {
                    // read viewModel.getInvalidAddress()
                    LiveData<Boolean> viewModelAddressValid = null;
                    if (viewModel != null) {
                        viewModelAddressValid = viewModel.getInvalidAddress();
                    }
                    updateLiveDataRegistration(14, viewModelAddressValid);
                    boolean viewModelAddressValidUnboxed = safeUnbox(viewModelAddressValid != null ? viewModelAddressValid.getValue() : null);
                if((dirtyFlags & 0x64000L) != 0) {
                    if(viewModelAddressValidUnboxed) {
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                    // read 0 : 8
                    viewModelAddressValidVisibility = ((viewModelAddressValidUnboxed) ? (0) : (8));
            }
            if ((dirtyFlags & 0x68000L) != 0) {
                    // read viewModel.getCity()
                    LiveData<String> viewModelCity = null;
                    if (viewModel != null) {
                        viewModelCity = viewModel.getCity();
                    }
                    updateLiveDataRegistration(15, viewModelCity);
                    if (viewModelCity != null) {
                        viewModelCityValue = viewModelCity.getValue();
                    }
            }
            // The last-name validity section uses mask 0x70000 because its own bit is 0x10000, the
            // top LiveData slot.
            if ((dirtyFlags & 0x70000L) != 0) {
                    // read viewModel.getInvalidLastName()
                    LiveData<Boolean> viewModelLastNameValid = null;
                    if (viewModel != null) {
                        viewModelLastNameValid = viewModel.getInvalidLastName();
                    }
                    updateLiveDataRegistration(16, viewModelLastNameValid);
                    boolean viewModelLastNameValidUnboxed = safeUnbox(viewModelLastNameValid != null ? viewModelLastNameValid.getValue() : null);
                if((dirtyFlags & 0x70000L) != 0) {
                    if(viewModelLastNameValidUnboxed) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                }
                if(viewModelLastNameValidUnboxed) {
                        viewModelLastNameValidVisibility = 0;
                }
                else {
                        viewModelLastNameValidVisibility = 8;
                }
            }
        }
        // Backgrounds are plain getters, not LiveData, so they are not observed. They are fetched
        // again only when a validity section ran and set one of its two branch bits, and are
        // expected to reflect that validity flag.
        Drawable viewModelZipcodeBackground = null;
        if ((dirtyFlags & 0x1800000000L) != 0) {
                // read viewModel != null ? viewModel.getZipCodeBackground() : null
                if (viewModel != null) {
                    viewModelZipcodeBackground = viewModel.getZipCodeBackground();
                }
        }
        Drawable viewModelFirstNameBackground = null;
        // 0x6000000 is the pair 0x4000000 and 0x2000000 set by the first-name validity section.
        if ((dirtyFlags & 0x6000000L) != 0) {
                // read viewModel != null ? viewModel.getFirstNameBackground() : null
                if (viewModel != null) {
                    viewModelFirstNameBackground = viewModel.getFirstNameBackground();
                }
        }
        Drawable viewModelStateBackground = null;
        // 0x180000000000000 is the pair set by the state validity section.
        if ((dirtyFlags & 0x180000000000000L) != 0) {
                // read viewModel != null ? viewModel.getStateBackground() : null
                if (viewModel != null) {
                    viewModelStateBackground = viewModel.getStateBackground();
                }
        }
        Drawable viewModelCityBackground = null;
        if ((dirtyFlags & 0x1800000L) != 0) {
                // read viewModel != null ? viewModel.getCityBackground() : null
                if (viewModel != null) {
                    viewModelCityBackground = viewModel.getCityBackground();
                }
        }
        Drawable viewModelAddressBackground = null;
        if ((dirtyFlags & 0x18000000000L) != 0) {
                // read viewModel != null ? viewModel.getAddressBackground() : null
                if (viewModel != null) {
                    viewModelAddressBackground = viewModel.getAddressBackground();
                }
        }
        Drawable viewModelLastNameBackground = null;
        if ((dirtyFlags & 0x1800000000000L) != 0) {
                // read viewModel != null ? viewModel.getLastNameBackground() : null
                if (viewModel != null) {
                    viewModelLastNameBackground = viewModel.getLastNameBackground();
                }
        }
        boolean viewModelZipcodeLengthNot5 = false;
        // Runs only when the zipcode section found a non-empty value. Example: "1234" has length
        // 4, so the result is true; "12345" gives false; a null value has length 0, so the result
        // is true.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
                // read viewModel.getZipCode().length()
                int viewModelZipcodeLength = 0;
                if (viewModelZipcodeValue != null) {
                    viewModelZipcodeLength = viewModelZipcodeValue.length();
                }
                // read viewModel.getZipCode().length() != 5
                viewModelZipcodeLengthNot5 = (viewModelZipcodeLength) != (5);
        }
        Drawable viewModelBirthdayBackground = null;
        if ((dirtyFlags & 0x18000000000000L) != 0) {
                // read viewModel != null ? viewModel.getBirthdayBackground() : null
                if (viewModel != null) {
                    viewModelBirthdayBackground = viewModel.getBirthdayBackground();
                }
        }
        // Cleared when the city validity section did not run; the setBackground call for edCity
        // uses the same mask, so a null value here never reaches the view. The five checks that
        // follow apply the same pairing to their own fields.
        if ((dirtyFlags & 0x61000L) == 0) {
            viewModelCityBackground = null;
        }
        if ((dirtyFlags & 0x60200L) == 0) {
            viewModelFirstNameBackground = null;
        }
        if ((dirtyFlags & 0x60080L) == 0) {
            viewModelZipcodeBackground = null;
        }
        if ((dirtyFlags & 0x64000L) == 0) {
            viewModelAddressBackground = null;
        }
        if ((dirtyFlags & 0x70000L) == 0) {
            viewModelLastNameBackground = null;
        }
        java.lang.String viewModelZipcodeErrorText = null;
        // The zipcode error text is computed from the zipcode value (bit 0x20), not from the
        // zipcode validity flag, which only controls whether the label is shown.
        if ((dirtyFlags & 0x60020L) != 0) {
            // the length error only applies to a non-empty zipcode
            if (!viewModelZipcodeNotEmpty) {
                viewModelZipcodeLengthNot5 = false;
            }
            if ((dirtyFlags & 0x60020L) != 0) {
                if (viewModelZipcodeLengthNot5) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            // Example: "1234" selects verify_error_zipcode_lengh; "", "12345" or any other
            // length-5 value selects verify_error_zipcode.
            viewModelZipcodeErrorText = this.tvErrorZipcode.getResources().getString(((viewModelZipcodeLengthNot5) ? (R.string.verify_error_zipcode_lengh) : (R.string.verify_error_zipcode)));
        }
        if ((dirtyFlags & 0x60400L) == 0) {
            viewModelBirthdayBackground = null;
        }
        if ((dirtyFlags & 0x60004L) == 0) {
            viewModelStateBackground = null;
        }

        if ((dirtyFlags & 0x60010L) != 0) {
            // View.setAlpha exists only from API level 11, so older devices only get the enabled
            // state and the overlay.
            if (getBuildSdkInt() >= 11) {
                this.btScan.setAlpha(viewModelLoadingAlpha);
            }
            this.btScan.setEnabled(viewModelLoadingEnabled);
            this.layLoading.setVisibility(viewModelLoadingVisibility);
        }
        // Only a full invalidation installs listeners, which in practice means the constructor's
        // first pass. The watchers and callbacks read mViewModel when they fire, so they need no
        // reinstall after setViewModel.
        if ((dirtyFlags & 0x40000L) != 0) {
            this.btScan.setOnClickListener(mCallback44);
            // The before, on and after text-change callbacks are null, so the watcher does nothing
            // but fire the inverse listener that writes text back to the view model.
            TextViewBindingAdapter.setTextWatcher(this.edAddress, null, null, null, edAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edCity, null, null, null, edCityandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edFirstName, null, null, null, edFirstNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edLastName, null, null, null, edLastNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.edZipcode, null, null, null, edZipcodeandroidTextAttrChanged);
            this.tvDateOfBirth.setOnClickListener(mCallback42);
            this.tvState.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            // setText returns early when the text is unchanged, which keeps the cursor in place
            // during the write-back round trip.
            TextViewBindingAdapter.setText(this.edAddress, viewModelAddressValue);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            // Background and error label update together under the address validity mask, so they
            // always reflect the same flag value.
            ViewBindingAdapter.setBackground(this.edAddress, viewModelAddressBackground);
            this.tvErrorAddress.setVisibility(viewModelAddressValidVisibility);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            TextViewBindingAdapter.setText(this.edCity, viewModelCityValue);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            ViewBindingAdapter.setBackground(this.edCity, viewModelCityBackground);
            this.tvErrorCity.setVisibility(viewModelCityValidVisibility);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            TextViewBindingAdapter.setText(this.edFirstName, viewModelFirstNameValue);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            ViewBindingAdapter.setBackground(this.edFirstName, viewModelFirstNameBackground);
            this.tvErrorFirstName.setVisibility(viewModelFirstNameValidVisibility);
        }
        if ((dirtyFlags & 0x60040L) != 0) {
            TextViewBindingAdapter.setText(this.edLastName, viewModelLastNameValue);
        }
        if ((dirtyFlags & 0x70000L) != 0) {
            ViewBindingAdapter.setBackground(this.edLastName, viewModelLastNameBackground);
            this.tvErrorLastName.setVisibility(viewModelLastNameValidVisibility);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            TextViewBindingAdapter.setText(this.edZipcode, viewModelZipcodeValue);
            // Both the field text and the error label text follow the zipcode value, while the
            // label's visibility below follows getInvalidZipCode().
            TextViewBindingAdapter.setText(this.tvErrorZipcode, viewModelZipcodeErrorText);
        }
        if ((dirtyFlags & 0x60080L) != 0) {
            ViewBindingAdapter.setBackground(this.edZipcode, viewModelZipcodeBackground);
            this.tvErrorZipcode.setVisibility(viewModelZipcodeValidVisibility);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            // Only visibility is set here; tvError's text is bound separately under mask 0x62000.
            this.layError.setVisibility(viewModelErrorVisibilityVisibility);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            // The date-of-birth view shows whatever string getBirthday() holds; this pass applies
            // no formatting of its own.
            TextViewBindingAdapter.setText(this.tvDateOfBirth, viewModelDateOfBirthValue);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            ViewBindingAdapter.setBackground(this.tvDateOfBirth, viewModelBirthdayBackground);
            this.tvErrorBirthday.setVisibility(viewModelBirthdayValidVisibility);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            TextViewBindingAdapter.setText(this.tvError, viewModelErrorMessageValue);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            this.tvErrorState.setVisibility(viewModelStateValidVisibility);
            // tvState gets its background under the validity mask, while its text is set under a
            // separate mask (0x60002).
            ViewBindingAdapter.setBackground(this.tvState, viewModelStateBackground);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            TextViewBindingAdapter.setText(this.tvState, viewModelStateValue);
        }
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with in the constructor: 1 for the
        // date view, 2 for the state view and 3 for the button.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quaretix.viewmodel.VEEnterManuallyViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    // A click on tvState asks the view model to open or refresh its state picker;
                    // with no view model the click does nothing.
                    viewModel.updateStatePicker();
                }
                break;
            }
            case 1: {
                // viewModel
                com.quaretix.viewmodel.VEEnterManuallyViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    // A click on tvDateOfBirth asks the view model to open or refresh its
                    // birth-date picker.
                    viewModel.updateBirthdatePicker();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.quaretix.viewmodel.VEEnterManuallyViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {

                    // A click on btScan calls submitForm. While loading is true, the button is
                    // disabled by the loading section, so no click reaches this case.
                    viewModel.submitForm();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is recognised; it routes to setViewModel, and a value of the wrong
        // type throws ClassCastException at the cast. Any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((VEEnterManuallyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
