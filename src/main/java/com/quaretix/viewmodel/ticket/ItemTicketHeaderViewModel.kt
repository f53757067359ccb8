/*
 * Drives a ticket-list header from three boolean flags in the map that dataInterface returns,
 * reading the map again on every property access instead of storing state. A missing or null flag
 * counts as false. Button clicks reach actionCallback as single-entry maps keyed by the action
 * name.
 */
package com.quaretix.viewmodel.ticket

import android.view.View

import com.quaretix.viewmodel.BaseViewModel

class ItemTicketHeaderViewModel(
    private val dataInterface: () -> Map<String, Any?>,
    private val actionCallback: (Map<String, Any>) -> Unit
): BaseViewModel() {

    private val isCheckedWithNoWinning: Boolean
        get() = dataInterface.invoke()["FLAG_CHECKED_WITH_NO_WINNING"] as Boolean? ?: false

    private val isTicketReadyCheck: Boolean
        get() = dataInterface.invoke()["FLAG_TICKET_READY_CHECK"] as Boolean? ?: false

    private val isMultiple: Boolean
        get() = dataInterface.invoke()["FLAG_MULTIPLE"] as Boolean? ?: false

    /**
     * Shown only when neither the multiple flag nor the checked-with-no-winning flag is set, so
     * all flags false gives VISIBLE.
     */
    fun getArchiveAllVisibility(): Int {
        return when {
            !isMultiple && !isCheckedWithNoWinning -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun getCheckedNoWinningVisibility(): Int {
        return when {
            isCheckedWithNoWinning -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun getMultipleVisibility(): Int {
        return when {
            isMultiple -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Also shown when checked with no winning, so this row and the no-winning row can appear
     * together.
     */
    fun getReadyCheckVisibility(): Int {
        return when {
            isTicketReadyCheck || isCheckedWithNoWinning -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun onArchiveAllClick() {
        actionCallback.invoke(mapOf("ON_UI_ARCHIVE_ALL" to true))
    }

    fun onCheckAllClick() {
        actionCallback.invoke(mapOf("ON_UI_CHECK_ALL" to true))
    }

    fun getCheckedNoWinningIconVisibility(): Int {
        return when {
            isCheckedWithNoWinning -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun getMultipleIconVisibility(): Int {
        return when {
            isMultiple -> View.VISIBLE
            else -> View.GONE
        }
    }
}
