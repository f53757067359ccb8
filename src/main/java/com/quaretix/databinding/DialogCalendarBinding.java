/*
 * Declares the typed views of a calendar dialog and the CalendarViewModel bound to it. The
 * protected constructor stores nine views supplied by a subclass. The model sits in mViewModel,
 * which getViewModel() returns and which the abstract setViewModel() leaves to the subclass to
 * write.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.viewmodel.CalendarViewModel;
import com.quaretix.views.MidoPopupTransparent;

public abstract class DialogCalendarBinding extends ViewDataBinding {

    public final ConstraintLayout layContainer;
    public final LinearLayout layDropdown;
    public final LinearLayout layDropdownMonth;
    public final LinearLayout layDropdownYear;
    public final MidoPopupTransparent layRoot;
    public final View lineSeparator;
    public final RecyclerView recyclerViewMonth;
    public final RecyclerView recyclerViewYear;
    public final CalendarView viewCalendar;
    /**
     * Null until a model is set; it is protected so the subclass's setter can assign it.
     */
    protected CalendarViewModel mViewModel;
    
    protected DialogCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layContainer, LinearLayout layDropdown, LinearLayout layDropdownMonth
        , LinearLayout layDropdownYear, MidoPopupTransparent layRoot, View lineSeparator
        , RecyclerView recyclerViewMonth, RecyclerView recyclerViewYear, CalendarView viewCalendar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layContainer = layContainer;
        this.layDropdown = layDropdown;
        this.layDropdownMonth = layDropdownMonth;
        this.layDropdownYear = layDropdownYear;
        this.layRoot = layRoot;
        this.lineSeparator = lineSeparator;
        this.recyclerViewMonth = recyclerViewMonth;
        this.recyclerViewYear = recyclerViewYear;
        this.viewCalendar = viewCalendar;
    }
    
    /**
     * Returns the field as it is, with no rebind or check, so the result may be null.
     */
    public CalendarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * An implementation needs to store the model in mViewModel, because getViewModel() returns
     * only that field.
     */
    public abstract void setViewModel(CalendarViewModel viewModel);
}
