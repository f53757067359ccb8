/*
 * Callback for a chosen pick type; the companion holds the codes 1 and 2.
 */
package com.quaretix.interfaces

interface PickTypeSubListener {
    fun onPickType(pickType: Int)

    companion object {
        val ME_PICK = 1
        val RECENT_FAVORITE_PICK = 2
    }
}
