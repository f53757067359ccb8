/*
 * Reports whether a type string equals exactly "TYPE_VIEW"; null gives false.
 */
package com.quaretix.constant

object CheckTicketType {
    fun isTypeView(type: String?): Boolean {
        return type != null && type == "TYPE_VIEW"
    }
}
