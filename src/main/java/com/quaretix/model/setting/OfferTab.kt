/*
 * Exposes a private nullable display flag through isDisplay, which reports false when the flag is
 * null.
 */
package com.quaretix.model.setting

import java.io.Serializable

class OfferTab : Serializable {
    private var display: Boolean? = null

    fun isDisplay(): Boolean {
        return display ?: false
    }
}
