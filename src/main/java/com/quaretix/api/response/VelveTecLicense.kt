/*
 * License key and expiry; usable only when the key is non-empty and expiry present.
 */
package com.quaretix.api.response

data class VelveTecLicense(
    val key: String?,
    val expires: Long?
) {
    fun validData(): Boolean {
        var b = false

        if (!key.isNullOrEmpty() && expires != null) {
            b = true
        }

        return b
    }
}
