package com.quaretix.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Reports vertical scrolling as always possible, even if the orientation is set to horizontal.
 */
class TicketDetailLinearLayoutManager(context: Context): LinearLayoutManager(context) {
    //return true so vertical scroll is enabled
    override fun canScrollVertically(): Boolean {
        return true
    }
}
