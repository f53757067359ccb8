/*
 * A date picker model holding a required maximum date and an optional chosen date.
 */
package com.quaretix.model.verifyage

import java.util.Date

class DatePicker {
    lateinit var maxDate: Date
    var date: Date? = null
}
