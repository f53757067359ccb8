/*
 * Drives a year and month picker for a calendar. bindData must run first: it sets maxDate, builds
 * a year list from 1900 to the max year and a twelve-entry month list, and wires each list's
 * selection back into this model. Picks from a list update the zero-based positions and the header
 * texts, then rebuild the selected date. The rebuilt date keeps the day but clamps it to the new
 * month, and it goes out through eventDropdownLiveData. The toggle methods keep at most one list
 * open and show an overlay while one is open. Clicks go to the host as Event maps keyed by name.
 */
package com.quaretix.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quaretix.constant.WeekDayCalendar
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import java.util.Calendar
import java.util.Date

class CalendarViewModel : BaseViewModel() {
    val eventClickLiveData = MutableLiveData<Event<Map<String, Any>>>()
    val eventDropdownLiveData = MutableLiveData<Event<Map<String, Any>>>()
    /**
     * Null means nothing is picked yet. maxDate is lateinit, so getSelectedDate throws if it is
     * called before bindData.
     */
    private var date: Date? = null
    private lateinit var maxDate: Date

    val yearsVisible = MutableLiveData<Int>().apply {
        value = View.GONE
    }

    val monthsVisible = MutableLiveData<Int>().apply {
        value = View.GONE
    }

    val overlayDropdownVisible = MutableLiveData<Int>().apply {
        value = View.GONE
    }

    val yearText = MutableLiveData<String>().apply {
        value = ""
    }

    val monthText = MutableLiveData<String>().apply {
        value = ""
    }

    var yearViewModel: StringViewModel? = null
        private set(value) {
            field = value
        }

    /**
     * Stored as an offset from 1900, matching the index in the year list: 2024 is position 124.
     */
    var yearPosition = 0
        private set(value) {
            field = value
        }

    var monthViewModel: StringViewModel? = null
        private set(value) {
            field = value
        }

    var monthPosition = 0
        private set(value) {
            field = value
        }

    /**
     * return the selected date, or maxDate when none is selected
     */
    fun getSelectedDate() = date ?: maxDate

    private fun onMonthSelected(dataMap : Map<String, Any>) {
        ALog.infoObject(TAG,
            "onMonthSelected::dataMap: $dataMap"
        )
        // A missing or null "position" becomes -1, so only the overlay is hidden. A value that is
        // not an Int throws ClassCastException.
        val position = dataMap["position"] as Int? ?: -1
        if (position > -1) {
            monthPosition = position
            monthViewModel?.setPositionSelected(position)
            monthsVisible.postValue(View.GONE)
            updateDisplayText()
            postDropdownEvent(false)
        }
        overlayDropdownVisible.postValue(View.GONE)
    }

    private fun onYearSelected(dataMap: Map<String, Any>) {
        ALog.infoObject(TAG, "onYearSelected::dataMap: $dataMap")
        // Same flow as onMonthSelected, but it flags the event as a year change.
        val position = dataMap["position"] as Int? ?: -1
        if (position > -1) {
            yearPosition = position
            yearViewModel?.setPositionSelected(position)
            yearsVisible.postValue(View.GONE)
            updateDisplayText()
            postDropdownEvent(true)
        }
        overlayDropdownVisible.postValue(View.GONE)
    }

    private fun postDropdownEvent(isYear : Boolean) {
        // Starts from the current selection, or from now when nothing is selected, so the time of
        // day carries over.
        val calendar = Calendar.getInstance()
        date?.let { calendar.time = it }
        val day = calendar[Calendar.DAY_OF_MONTH]

        // keep the day inside the chosen month so the date does not roll over
        calendar[yearPosition + 1900, monthPosition] = 1
        // For example, day 31 moved into February 2023 becomes 28, and into February 2024 becomes
        // 29.
        calendar[Calendar.DAY_OF_MONTH] = minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        date = calendar.time
        // The key tells the listener which list changed. date was assigned on the line above, so
        // the non-null assertion holds.
        val key = if (isYear) "eventDropdownYearSelected" else "eventDropdownMonthSelected"
        eventDropdownLiveData.postValue(Event(mapOf(
            key to true,
            "calendarDate" to date!!
        )))
    }

    private fun updateDisplayText() {
        yearText.postValue((yearPosition + 1900).toString())
        // monthPosition must be a valid index into WeekDayCalendar.MONTHS, which bindData reads at
        // indices 0 to 11.
        monthText.postValue(WeekDayCalendar.MONTHS[monthPosition])
    }

    fun emitCloseEvent() {
        eventClickLiveData.postValue(Event(mapOf("onCloseEventClick" to true)))
    }

    /**
     * monthPosition is zero-based like Calendar.MONTH. Unlike postDropdownEvent, the day is not
     * clamped, so Calendar's lenient handling applies to out-of-range days. No dropdown event is
     * posted.
     */
    fun selectDate(year: Int, monthPosition: Int, day: Int) {
        yearPosition = year - 1900
        this.monthPosition = monthPosition
        yearViewModel?.setPositionSelected(yearPosition)
        monthViewModel?.setPositionSelected(this.monthPosition)
        val calendar = Calendar.getInstance()
        calendar[year, monthPosition] = day
        date = calendar.time
        updateDisplayText()
    }

    fun emitSetDateClick() {
        eventClickLiveData.postValue(Event(mapOf("onSetDateEventClick" to true)))
    }

    fun toggleYearDropdown() {
        // Reads .value, which reflects earlier postValue writes only after the main thread applies
        // them. Null or any value other than GONE counts as open and closes the list.
        val yearsVisibleValue = yearsVisible.value
        if (yearsVisibleValue == null || yearsVisibleValue != View.GONE) {
            yearsVisible.postValue(View.GONE)
            overlayDropdownVisible.postValue(View.GONE)
        } else {
            eventClickLiveData.postValue(Event(mapOf("onDropdownYearEventClick" to true)))
            val monthVisibleValue = monthsVisible.value
            // Closes the month list so only one list is open at a time.
            if (monthVisibleValue != null && monthVisibleValue == View.VISIBLE) {
                monthsVisible.postValue(View.GONE)
            }
            yearsVisible.postValue(View.VISIBLE)
            overlayDropdownVisible.postValue(View.VISIBLE)
        }
    }

    fun toggleMonthDropdown() {
        // Mirror of toggleYearDropdown, with the roles of the two lists swapped.
        val monthsVisibleValue = monthsVisible.value
        if (monthsVisibleValue == null || monthsVisibleValue != View.GONE) {
            monthsVisible.postValue(View.GONE)
            overlayDropdownVisible.postValue(View.GONE)
        } else {
            eventClickLiveData.postValue(Event(mapOf("onDropdownMonthEventClick" to true)))
            val yearsVisibleValue = yearsVisible.value
            if (yearsVisibleValue != null && yearsVisibleValue == View.VISIBLE) {
                yearsVisible.postValue(View.GONE)
            }
            monthsVisible.postValue(View.VISIBLE)
            overlayDropdownVisible.postValue(View.VISIBLE)
        }
    }

    fun collapseEmptyDropdowns() {
        val yearsVisibleValue = yearsVisible.value
        if (yearsVisibleValue != null && yearsVisibleValue == View.VISIBLE) {
            yearsVisible.postValue(View.GONE)
        }
        val monthsVisibleValue = monthsVisible.value
        if (monthsVisibleValue != null && monthsVisibleValue == View.VISIBLE) {
            monthsVisible.postValue(View.GONE)
        }
        // The overlay is hidden even when neither list was open.
        overlayDropdownVisible.postValue(View.GONE)
    }

    fun reset() {
        // Uses setValue, so reset must run on the main thread.
        yearsVisible.value = View.GONE
        monthsVisible.value = View.GONE
        overlayDropdownVisible.value = View.GONE
        yearText.value = ""
        monthText.value = ""
        yearViewModel?.clear()
        yearViewModel = null
        monthViewModel?.clear()
        // After this the lists are gone until bindData runs again. maxDate and date keep their
        // last values.
        monthViewModel = null
        //kill all disposables
        onCleared()
    }

    /**
     * bind the year and month lists up to maxDate
     * @param maxDate latest date that can be selected
     * @param date date to select, or null to select maxDate
     */
    fun bindData(maxDate : Date, date : Date?) {
        this.maxDate = maxDate
        this.date = date

        val calendar = Calendar.getInstance()
        calendar.time = maxDate
        // The year list ends at maxDate's year. The preselected year and month come from date, or
        // from maxDate when date is null.
        val maxYear = calendar[Calendar.YEAR]
        if (date != null) {
            calendar.time = date
        }
        val fromDateYear = calendar[Calendar.YEAR]
        monthPosition = calendar[Calendar.MONTH]

        val years = ArrayList<String>()
        var year = 1900
        while (year <= maxYear) {
            val yearString = year.toString()
            years.add(yearString)
            // yearPosition changes only when the start year is between 1900 and maxYear; otherwise
            // it keeps its previous value. For example, maxDate in 2024 gives 125 entries, and a
            // date in 1990 gives position 90.
            if (year == fromDateYear) {
                yearPosition = year - 1900
            }
            ++year
        }
        // Each list gets a callback that sends its selection map to the matching handler here.
        val yearViewModelResult =
            StringViewModel { dataMap: Map<String, Any> ->
                onYearSelected(
                    dataMap
                )
            }
        this.yearViewModel = yearViewModelResult
        val yearViewModel = this.yearViewModel
        yearViewModel?.bindingData(years)
        yearViewModel?.setPositionSelected(yearPosition)

        val months = java.util.ArrayList<String>()
        for (i in 0..11) {
            val monthString = WeekDayCalendar.MONTHS[i]
            months.add(monthString)
        }
        val monthViewModelResult =
            StringViewModel { dataMap: Map<String, Any> ->
                onMonthSelected(
                    dataMap
                )
            }
        this.monthViewModel = monthViewModelResult
        val monthViewModel = this.monthViewModel
        monthViewModel?.bindingData(months)
        monthViewModel?.setPositionSelected(monthPosition)
        updateDisplayText()
    }

}
