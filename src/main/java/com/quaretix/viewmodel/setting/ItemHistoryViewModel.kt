/*
 * Binds one row of an audit-trail list to its view properties, reading the row's state anew on
 * every getter call with the fixed position and caching nothing. Layout facts such as visibility,
 * rotation, background and the date split come from the AuditLog returned by findItem, where a
 * null log is treated like a non-parent row. Icon, title, description, time and the checked mark
 * are fetched from itemDataCallback using a single-key flag map. Clicks go out through
 * itemActionCallback with the same position.
 */
package com.quaretix.viewmodel.setting

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.ViewModel
import app.util.DrawableUtils
import app.util.ResourceUtils
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.AuditLog
import com.quaretix.model.OrderSummaryAuditLog
import com.quaretix.provider.AuditDateFormatter
import com.quaretix.utils.Constants
import com.quaretix.utils.MidoUtils

class ItemHistoryViewModel(
    private val position: Int,
    private val findItem: (index: Int) -> AuditLog?,
    private val itemDataCallback: (index: Int, params: Map<String, Any>) -> Any?,
    private val itemActionCallback: (index: Int, params: Map<String, Any>) -> Unit
) : ViewModel() {

    private fun formatString(resId: Int, vararg args: Any): String {
        return ResourceUtils.getFormattedString(AndroidApp.getInstance(), resId, *args)
    }

    /**
     * Returns null when the log has no text values or its order-summary string is null or empty;
     * otherwise the string is parsed as JSON by OrderSummaryAuditLog.fromJson.
     */
    private fun findOrderSummary(log: AuditLog): OrderSummaryAuditLog? {
        val texts = log.eventTextValues
        val orderSummary = texts?.orderSummary
        return if (orderSummary.isNullOrEmpty()) null else OrderSummaryAuditLog.fromJson(orderSummary)
    }

    val expandIconVisibility: Int
        get() {
            val log = findItem(position)
            return if (log?.isParent == true) View.VISIBLE else View.INVISIBLE
        }

    val arrowRotation: Float
        get() {
            val log = findItem(position)
            // An expanded row gets 270 degrees and a collapsed or missing row gets 90, so toggling
            // isExpanded turns the arrow by 180 degrees.
            return if (log?.isExpanded == true) 270f else 90f
        }

    val iconDrawable: Drawable?
        get() {
            // The callback must return an Int or null for this key, or the cast throws; null falls
            // back to resource id 0.
            val resId = itemDataCallback(position, mapOf("AUDIT_RES_ID" to true)) as Int?
            return DrawableUtils.getDrawable(resId ?: 0)
        }

    val title: String
        get() {
            val title = itemDataCallback(position, mapOf("AUDIT_TITLE" to true)) as String?
            return title ?: ""
        }

    val description: String
        get() {
            val desc = itemDataCallback(position, mapOf("AUDIT_DESCRIPTION" to true)) as String?
            return desc ?: ""
        }

    val time: String
        get() {
            val time = itemDataCallback(position, mapOf("AUDIT_TIME" to true)) as String?
            return time ?: ""
        }

    val backgroundDrawable: ColorDrawable
        get() {
            val log = findItem(position)
            // Child rows get the overlay colour, while parent rows and missing logs get colour 0,
            // which is fully transparent.
            return if (log != null && !log.isParent) {
                ColorDrawable(Constants.COLOR_BACKGROUND_OVERLAY)
            } else {
                ColorDrawable(0)
            }
        }

    val dateText: String
        get() {
            val log = findItem(position)
            if (log?.isParent == true) {
                // dateText and timeText each format the parsed date themselves and take element 0
                // and element 1, so the formatter must return at least two parts.
                val parts = AuditDateFormatter.formatAuditTrailDate(log.parseDate())
                return parts[0]
            }
            return ""
        }

    val timeText: String
        get() {
            val log = findItem(position)
            if (log?.isParent == true) {
                val parts = AuditDateFormatter.formatAuditTrailDate(log.parseDate())
                return parts[1]
            }
            return ""
        }

    val ticketText: String
        get() {
            val log = findItem(position)
            if (log != null) {
                val orderSummary = findOrderSummary(log)
                if (orderSummary != null) {
                    val isParent = log.isParent
                    // A parent row summarises the whole order from the ticket count and the total
                    // formatted without currency. A sentence about pending quick picks is added
                    // only when some exist, in the plural when there are 2 or more and in the
                    // singular for exactly 1. Child rows use the summary's own audit-trail text.
                    val text = if (isParent) {
                        var text = formatString(
                            R.string.audit_trail_buy_purchase_multi_games,
                            orderSummary.ticketCount.toString(),
                            MidoUtils.formatAmountWithoutCurrency(orderSummary.totalAmount)
                        )
                        val qps = orderSummary.countQuickPickTickets()
                        if (qps > 0) {
                            text += ". " + ResourceUtils.getStringFromApp(if (qps > 1) R.string.audit_trail_quick_picks_pending else R.string.audit_trail_quick_pick_pending)
                        }
                        text
                    } else {
                        orderSummary.buildAuditTrail()
                    }
                    return text
                }
            }
            return ""
        }

    val parentVisibility: Int
        get() {
            val log = findItem(position)
            // INVISIBLE keeps the parent-only views' space in child rows, unlike the GONE used by
            // the start and end views below.
            return if (log?.isParent == true)
                View.VISIBLE
            else
                View.INVISIBLE
        }

    val startVisibility: Int
        get() {
            val log = findItem(position)
            // startVisibility and endVisibility are always opposite: a parent shows the start view
            // and removes the end view, and a child or missing log does the reverse.
            return if (log?.isParent == true)
                View.VISIBLE
            else
                View.GONE
        }

    val endVisibility: Int
        get() {
            val log = findItem(position)
            return if (log?.isParent == true)
                View.GONE
            else
                View.VISIBLE
        }

    val ticketCheckedVisibility: Int
        get() {
            // Only an explicit true shows the mark; null or false hides it, and a non-Boolean
            // result makes the cast throw.
            val isChecked = itemDataCallback(position, mapOf("AUDIT_TICKET_CHECKED" to true)) as Boolean?
            return if (isChecked == true)
                View.VISIBLE
            else
                View.INVISIBLE
        }

    fun onItemClick() {
        itemActionCallback(position, emptyMap())
    }
}
