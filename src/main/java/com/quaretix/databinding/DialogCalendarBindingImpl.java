/*
 * Binds a calendar dialog layout to a CalendarViewModel. The constructor collects thirteen views
 * through mapBindings, creates five click listeners and calls invalidateAll(). Each
 * executeBindings() pass takes and clears mDirtyFlags, re-reads only the LiveData whose bits are
 * set, registers them in slots 0 to 4 so later changes return through onFieldChange(), and then
 * writes text and visibility to the views. Clicks go through handleClick(), which forwards each
 * listener id to a model method. setViewModel() or setVariable(1, ...) swaps the model and marks
 * every value dirty.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quaretix.R;
import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.CalendarViewModel;
import com.quaretix.views.MidoTextView;

public class DialogCalendarBindingImpl extends DialogCalendarBinding implements com.quaretix.generated.callback.OnClickListener.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the four views with no bound expression or listener are located by id, in slots 9 to
     * 12. Slots 0 to 8 hold the views the binding writes to, which is why mapBindings gets an
     * array length of 13.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 9);
        sViewsWithIds.put(R.id.lay_dropdown, 10);
        sViewsWithIds.put(R.id.line_separator, 11);
        sViewsWithIds.put(R.id.view_calendar, 12);
    }
    // views
    private final MidoTextView mboundView2;
    private final MidoTextView mboundView4;
    private final MidoTextView mboundView5;
    private final FrameLayout mboundView6;

    public DialogCalendarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the five LiveData registrations, slots 0 to 4, made in executeBindings().
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quaretix.views.MidoPopupTransparent) bindings[0]
            , (android.view.View) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.CalendarView) bindings[12]
            );
        this.layDropdownMonth.setTag(null);
        this.layDropdownYear.setTag(null);
        this.layRoot.setTag(null);
        // Slots 2, 4, 5 and 6 have no public field and are kept here. Slot 2 takes the year text,
        // slot 4 the month text, slot 5 the emitSetDateClick() listener, and slot 6 both the
        // overlayDropdownVisible visibility and the collapseEmptyDropdowns() listener.
        this.mboundView2 = (com.quaretix.views.MidoTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.quaretix.views.MidoTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.quaretix.views.MidoTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.recyclerViewMonth.setTag(null);
        this.recyclerViewYear.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new OnClickListener(this, 4);
        // Each OnClickListener stores the id it hands to handleClick(). The field number does not
        // match the id: mCallback79 above carries 4, and this one carries 2.
        mCallback77 = new OnClickListener(this, 2);
        mCallback80 = new OnClickListener(this, 5);
        mCallback78 = new OnClickListener(this, 3);
        mCallback76 = new OnClickListener(this, 1);
        invalidateAll();
    }
    // bits 0x1-0x10: view model LiveData fields, 0x20: view model, 0x40: initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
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
    public void invalidateAll() {
        synchronized(this) {
            // Only the initial bit 0x40 is set. Every section mask in executeBindings() includes it, so the
            // first pass reads all five values and attaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings(): 0 monthsVisible, 1
     * yearsVisible, 2 overlayDropdownVisible, 3 monthText, 4 yearText.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onIntLiveDataChangedAt0((MutableLiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onIntLiveDataChangedAt1((MutableLiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onIntLiveDataChangedAt2((MutableLiveData<Integer>) object, fieldId);
            }
            case 3: {
                return onStringLiveDataChangedAt3((MutableLiveData<String>) object, fieldId);
            }
            case 4: {
                return onStringLiveDataChangedAt4((MutableLiveData<String>) object, fieldId);
            }
        }
        // Any other slot is never registered here, so it reports no change and asks for no rebind.
        return false;
    }
    /**
     * Only fieldId 0 counts as a change. It sets bit 0x1, the bit executeBindings() tests for monthsVisible. The
     * four handlers below follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10; other fieldIds
     * return false.
     */
    private boolean onIntLiveDataChangedAt0(MutableLiveData<Integer> LiveDataVar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIntLiveDataChangedAt1(MutableLiveData<Integer> LiveDataVar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onIntLiveDataChangedAt2(MutableLiveData<Integer> LiveDataVar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStringLiveDataChangedAt3(MutableLiveData<String> LiveDataVar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStringLiveDataChangedAt4(MutableLiveData<String> LiveDataVar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.quaretix.viewmodel.CalendarViewModel ViewModel) {
        // The field is written before the flag is raised, so the next executeBindings() pass reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every section mask of executeBindings(), so a new or null model forces all five
            // values to be re-read and re-registered.
            mDirtyFlags |= 0x20L;
        }
        // Id 1 is the same id setVariable() accepts for the model, so property-change listeners on
        // this binding learn of the swap.
        notifyPropertyChanged(1);
        // Schedules a pass instead of binding at once, so the views change on that pass, not
        // inside this call.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A LiveData change that lands during the
        // pass sets fresh bits and is handled by a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelMonthsVisibleGet = null;
        int viewModelMonthsVisibleInt = 0;
        Integer viewModelYearsVisibleGet = null;
        int viewModelYearsVisibleInt = 0;
        Integer viewModelOverlayDropdownVisibleGet = null;
        int viewModelOverlayDropdownVisibleInt = 0;
        String viewModelMonthTextGet = null;
        String viewModelYearTextGet = null;
        // The model is read into a local once, so all five sections of this pass use the same
        // instance even if setViewModel() runs meanwhile.
        CalendarViewModel viewModel = mViewModel;
        LiveData<Integer> viewModelMonthsVisible = null;
        LiveData<Integer> viewModelYearsVisible = null;
        LiveData<Integer> viewModelOverlayDropdownVisible = null;
        LiveData<String> viewModelMonthText = null;
        LiveData<String> viewModelYearText = null;

        // 0x7f covers all seven bits, and each inner mask adds 0x20 and 0x40 to one field bit. For
        // example, a monthText change sets only 0x8: 0x8 & 0x68 is non-zero and the other four
        // masks give 0, so only monthText is re-read and only mboundView4 is rewritten below.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.monthsVisible
                        viewModelMonthsVisible = viewModel.getMonthsVisible();
                    }
                    // Registration runs even with a null LiveData. Passing null drops the old
                    // observer in slot 0, so a replaced or cleared model stops driving this view.
                    updateLiveDataRegistration(0, viewModelMonthsVisible);


                    // If the model, its LiveData or the value is null, the Integer stays null and
                    // safeUnbox gives 0, which is View.VISIBLE, so recyclerViewMonth is shown.
                    if (viewModelMonthsVisible != null) {
                        // read viewModel.monthsVisible.getValue()
                        viewModelMonthsVisibleGet = viewModelMonthsVisible.getValue();
                    }


                    // read safeUnbox(viewModel.monthsVisible.getValue())
                    viewModelMonthsVisibleInt = ViewDataBinding.safeUnbox(viewModelMonthsVisibleGet);
            }
            // yearsVisible follows the same steps in slot 1 under mask 0x62 and feeds
            // recyclerViewYear.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.yearsVisible
                        viewModelYearsVisible = viewModel.getYearsVisible();
                    }
                    updateLiveDataRegistration(1, viewModelYearsVisible);


                    if (viewModelYearsVisible != null) {
                        // read viewModel.yearsVisible.getValue()
                        viewModelYearsVisibleGet = viewModelYearsVisible.getValue();
                    }


                    // read safeUnbox(viewModel.yearsVisible.getValue())
                    viewModelYearsVisibleInt = ViewDataBinding.safeUnbox(viewModelYearsVisibleGet);
            }
            // overlayDropdownVisible uses slot 2 and mask 0x64, and its value drives mboundView6's
            // visibility.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.overlayDropdownVisible
                        viewModelOverlayDropdownVisible = viewModel.getOverlayDropdownVisible();
                    }
                    updateLiveDataRegistration(2, viewModelOverlayDropdownVisible);


                    if (viewModelOverlayDropdownVisible != null) {
                        // read viewModel.overlayDropdownVisible.getValue()
                        viewModelOverlayDropdownVisibleGet = viewModelOverlayDropdownVisible.getValue();
                    }


                    // read safeUnbox(viewModel.overlayDropdownVisible.getValue())
                    viewModelOverlayDropdownVisibleInt = ViewDataBinding.safeUnbox(viewModelOverlayDropdownVisibleGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.monthText
                        viewModelMonthText = viewModel.getMonthText();
                    }
                    updateLiveDataRegistration(3, viewModelMonthText);


                    // Text values are not unboxed. With a null model or LiveData the string stays
                    // null and is handed to setText as null; monthText uses slot 3 and yearText
                    // slot 4.
                    if (viewModelMonthText != null) {
                        // read viewModel.monthText.getValue()
                        viewModelMonthTextGet = viewModelMonthText.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.yearText
                        viewModelYearText = viewModel.getYearText();
                    }
                    updateLiveDataRegistration(4, viewModelYearText);


                    if (viewModelYearText != null) {
                        // read viewModel.yearText.getValue()
                        viewModelYearTextGet = viewModelYearText.getValue();
                    }
            }
        }
        // Listeners are attached only on passes carrying bit 0x40, which invalidateAll() sets and
        // setViewModel() does not. No re-attachment is needed on a model swap, because
        // handleClick() reads mViewModel at click time.
        if ((dirtyFlags & 0x40L) != 0) {

            this.layDropdownMonth.setOnClickListener(mCallback78);
            // layDropdownYear gets id 2 (toggleYearDropdown) and layDropdownMonth gets id 3
            // (toggleMonthDropdown). Swapping these two callbacks would swap which toggle each row
            // triggers.
            this.layDropdownYear.setOnClickListener(mCallback77);
            this.layRoot.setOnClickListener(mCallback76);
            this.mboundView5.setOnClickListener(mCallback79);
            this.mboundView6.setOnClickListener(mCallback80);
        }
        // View writes follow all the reads and use the same masks as the reads, so a view is
        // written only in a pass where its value was just read.
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelYearTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelMonthTextGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The Integer from overlayDropdownVisible is used directly as a View visibility
            // constant, so the model's values are read as VISIBLE, INVISIBLE or GONE.
            this.mboundView6.setVisibility(viewModelOverlayDropdownVisibleInt);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.recyclerViewMonth.setVisibility(viewModelMonthsVisibleInt);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.recyclerViewYear.setVisibility(viewModelYearsVisibleInt);
        }
    }
    /**
     * Assigned in the constructor before invalidateAll() runs, so they are set by the time executeBindings() attaches them.
     */
    private final View.OnClickListener mCallback79;
    private final View.OnClickListener mCallback77;
    private final View.OnClickListener mCallback80;
    private final View.OnClickListener mCallback78;
    private final View.OnClickListener mCallback76;
    /**
     * Called by each OnClickListener with its stored id. Every case reads mViewModel at click time
     * and skips the call while it is null, so clicks before setViewModel() or after a null model
     * do nothing. Unknown ids fall to the empty default.
     */
    @Override
    public final void handleClick(int callbackId, View view) {
        switch(callbackId) {
            // Id 1 comes from the root layRoot.
            case 1: {
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                com.quaretix.viewmodel.CalendarViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    // ViewModel.emitCloseEvent()

                    ViewModel.emitCloseEvent();
                }
                break;
            }
            // Id 2 comes from layDropdownYear.
            case 2: {
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                com.quaretix.viewmodel.CalendarViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    // ViewModel.toggleYearDropdown()

                    ViewModel.toggleYearDropdown();
                }
                break;
            }
            // Id 3 comes from layDropdownMonth.
            case 3: {
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                com.quaretix.viewmodel.CalendarViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    // ViewModel.toggleMonthDropdown()

                    ViewModel.toggleMonthDropdown();
                }
                break;
            }
            // Id 4 comes from mboundView5.
            case 4: {
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                com.quaretix.viewmodel.CalendarViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    // ViewModel.emitSetDateClick()

                    ViewModel.emitSetDateClick();
                }
                break;
            }
            // Id 5 comes from mboundView6, whose visibility follows overlayDropdownVisible.
            case 5: {
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                // ViewModel
                com.quaretix.viewmodel.CalendarViewModel ViewModel = mViewModel;



                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    // ViewModel.collapseEmptyDropdowns()

                    ViewModel.collapseEmptyDropdowns();
                }
                break;
            }
            default: {
            }
        }
    }

    /**
     * Only variable id 1 is accepted and routed to setViewModel(). Null passes the cast and clears
     * the model, while an object of another type throws ClassCastException. Any other id returns
     * false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.quaretix.viewmodel.CalendarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
