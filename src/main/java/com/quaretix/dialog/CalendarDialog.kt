/*
 * Date-picker dialog over a CalendarView that is capped at a maximum date, with scrollable month
 * and year lists. All picker state lives in a CalendarViewModel scoped to the activity. create()
 * builds the dialog, sets the range, shows it and animates it in. Day taps go to selectDate.
 * Clicks and dropdown picks come back as one-shot Event maps on two LiveData streams and are
 * routed by key. Closing plays the out-animation, then dismiss() removes the observers and resets
 * the view model, and then the callback gets null or the chosen date.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.view.View
import android.widget.CalendarView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ResultCallback
import app.util.AnimatorEndListener
import callback.DialogCallback2
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.adapter.StringAdapter
import com.quaretix.databinding.DialogCalendarBinding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.CalendarViewModel
import java.util.Date

class CalendarDialog (private val activity: BaseActivity,
                      private val callback: ResultCallback<Date>)
    : BaseBindingBlurDialog<DialogCalendarBinding>(activity, R.style.TransparentPopup) {

    private var monthAdapter: StringAdapter? = null
    private var yearAdapter: StringAdapter? = null

    /**
     * The observers are kept in fields so the same instances can be passed to removeObserver. A
     * new lambda would not match the registered one.
     */
    private val onEventDropdownSelectedObserver : Observer<Event<Map<String, Any>>> = Observer { event ->
        onEventDropdownSelected(this, event)
    }

    private val onEventClickObserver : Observer<Event<Map<String, Any>>> = Observer { event ->
        onEventClick(this, event)
    }

    init {
        setAnimationDuration(350L)
        // The activity scope means every dialog opened from the same activity shares one view
        // model. That is why dismiss() resets it.
        mBinding.viewModel = ViewModelProvider(activity).get(CalendarViewModel::class.java)
        // Lets the layout's binding expressions follow LiveData for as long as the activity is
        // alive.
        mBinding.setLifecycleOwner(activity)
        registerObservers()

        // CalendarView months are zero-based and are passed on unchanged. Picking day 5 of the
        // third month gives (year, 2, 5).
        mBinding.viewCalendar.setOnDateChangeListener { view: CalendarView, year: Int, month: Int, dayOfMonth: Int ->
            onDateChanged(this, view, year, month, dayOfMonth)
        }
    }

    companion object {

        private val TAG = CalendarDialog::class.simpleName ?: "CalendarDialog"

        private fun dismissAndCancel(calendarDialog: CalendarDialog) {
            calendarDialog.dismiss()
            // A null result tells the caller that no date was chosen.
            calendarDialog.callback.onCallback(null)
        }

        private fun dismissAndSetDate(calendarDialog: CalendarDialog) {
            calendarDialog.dismiss()
            // Without a view model the callback is never called.
            calendarDialog.getViewModel()?.let {
                calendarDialog.callback.onCallback(it.getSelectedDate())
            }
        }

        private fun onEventClick(calendarDialog: CalendarDialog, event: Event<Map<String, Any>>) {
            // getContentIfNotHandled hands back the map only once. An event that is redelivered,
            // for example to an observer that starts observing again, yields null and is ignored.
            val map = event.getContentIfNotHandled()
            ALog.infoObject(TAG, "onEventClickObserver::dataMap: $map")
            map?.let {
                calendarDialog.handleEventClick(map)
            }
        }

        private fun onEventDropdownSelected(calendarDialog: CalendarDialog, event: Event<Map<String, Any>>) {
            val map = event.getContentIfNotHandled()
            ALog.infoObject(TAG, "onEventDropdownSelectedObserver::dataMap: $map")
            map?.let {
                calendarDialog.handleDropdownSelected(map)
            }
        }

        private fun onDateChanged(calendarDialog: CalendarDialog, calendarView: CalendarView, year: Int, month: Int, dayOfMonth: Int) {
            ALog.infoObject(TAG, "init::onDateChangedListener::year: $year, month: $month, dayOfMonth: $dayOfMonth")
            calendarDialog.getViewModel()?.selectDate(year, month, dayOfMonth)
        }

        /**
         * The range is applied before show(), so the calendar is already capped when it appears.
         * The in-animation starts after show(), once the container is on screen.
         */
        fun create(activity: BaseActivity, maxDate: Date, date: Date?, callback: ResultCallback<Date>) {
            val calendarDialog = CalendarDialog(activity = activity,
                                                callback = callback)
            calendarDialog.applyDateRange(maxDate, date)
            calendarDialog.show()
            DialogUtils.animateViewIn(calendarDialog.getContainerView(), 350L, true)
        }
    }

    private fun applyDateRange(maxDate: Date, date: Date?) {

        // The view model gets the date even when it is null. Only the calendar's own call below is
        // skipped for null.
        getViewModel()?.bindData(maxDate, date)

        mBinding.viewCalendar.apply {
            maxDate.time.let {
                setMaxDate(it)
            }
        }

        // With no date, the calendar stays on whatever date it already shows.
        date?.let {
            mBinding.viewCalendar.setDate(it.time)
        }
    }

    /**
     * The callback runs only when the out-animation ends, so the real dismissal waits for it.
     */
    private fun dismissDialog(callback: DialogCallback2) {
        animateOut(object : AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator) {
                callback.onComplete()
            }
        })
    }

    private fun setupMonthAdapter() {
        getViewModel()?.monthViewModel?.let { monthViewModel ->
            var monthAdapter = this.monthAdapter
            if (monthAdapter == null) {
                monthAdapter = StringAdapter(monthViewModel,
                                             monthViewModel.getItems(),
                                             monthViewModel.getTag())
                this.monthAdapter = monthAdapter
                mBinding.recyclerViewMonth.apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = monthAdapter
                }
            } else {
                monthAdapter.refresh()
            }
            // -1 stands for "no view model", and scrolling happens only for position 0 or above.
            val position = getViewModel()?.monthPosition ?: -1
            if (position > -1) {
                mBinding.recyclerViewMonth.scrollToPosition(position)
            }
        }
    }

    private fun setupYearAdapter() {
        getViewModel()?.yearViewModel?.let { yearViewModel ->
            var yearAdapter = this.yearAdapter
            if (yearAdapter == null) {
                yearAdapter = StringAdapter(yearViewModel,
                                            yearViewModel.getItems(),
                                            yearViewModel.getTag())
                this.yearAdapter = yearAdapter
                mBinding.recyclerViewYear.apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = yearAdapter
                }
            } else {
                yearAdapter.refresh()
            }
            val position = getViewModel()?.yearPosition ?: -1
            if (position > -1) {
                mBinding.recyclerViewYear.scrollToPosition(position)
            }
        }
    }

    private fun handleEventClick(map: Map<String, Any>) {
        // Only the first matching key is handled, checked in this order. A map carrying both a
        // close key and a set-date key only closes.
        when {
            map.containsKey("onCloseEventClick") -> {
                // The value must be a Boolean or null. Any other type throws ClassCastException at
                // this cast. A false or null value does nothing.
                if (map["onCloseEventClick"] as Boolean? == true) {
                    dismissDialog {
                        dismissAndCancel(this)
                    }
                }
            }
            map.containsKey("onDropdownYearEventClick") -> {
                setupYearAdapter()
            }
            map.containsKey("onDropdownMonthEventClick") -> {
                setupMonthAdapter()
            }
            map.containsKey("onSetDateEventClick") -> {
                onSetDate()
            }
        }
    }

    private fun handleDropdownSelected(map: Map<String, Any>) {
        when {
            // A pick only moves the calendar when the flag is true and the map carries a
            // calendarDate.
            map.containsKey("eventDropdownYearSelected") -> {
                if (map["eventDropdownYearSelected"] as Boolean? == true) {
                    val date = map["calendarDate"] as Date?
                    date?.let {
                        mBinding.viewCalendar.setDate(it.time)
                    }
                }
            }
            map.containsKey("eventDropdownMonthSelected") -> {
                if (map["eventDropdownMonthSelected"] as Boolean? == true) {
                    val date = map["calendarDate"] as Date?
                    date?.let {
                        mBinding.viewCalendar.setDate(it.time)
                    }
                }
            }
        }
    }

    private fun onSetDate() {
        dismissDialog {
            dismissAndSetDate(this)
        }
    }

    /**
     * These observe with the activity's lifecycle, not the dialog's, so they stay active after the
     * dialog closes unless removed in dismiss().
     */
    private fun registerObservers() {
        getViewModel()?.eventClickLiveData?.observe(activity, onEventClickObserver)
        getViewModel()?.eventDropdownLiveData?.observe(activity, onEventDropdownSelectedObserver)
    }

    private fun unregisterObservers() {
        getViewModel()?.eventClickLiveData?.removeObserver(onEventClickObserver)
        getViewModel()?.eventDropdownLiveData?.removeObserver(onEventDropdownSelectedObserver)
    }

    /**
     * Returns null when the binding has no view model, which is why every caller uses a safe call.
     */
    private fun getViewModel(): CalendarViewModel? = mBinding?.viewModel

    override fun getDialogTag(): String = TAG

    override fun getContainerView(): View = mBinding.layContainer

    override fun getLayoutId(): Int = R.layout.dialog_calendar

    /**
     * Observers are removed before the reset, so nothing that reset() publishes reaches this
     * closing dialog.
     */
    override fun dismiss() {
        unregisterObservers()
        getViewModel()?.reset()
        super.dismiss()
    }

}
