/*
 * Wraps an optional display flag that reads as false when it is absent.
 */
package com.quaretix.model.setting

import java.io.Serializable

class BaseDisplay: Serializable {
    private var display: Boolean? = null

    val isDisplay: Boolean
        get() = display ?: false
}
