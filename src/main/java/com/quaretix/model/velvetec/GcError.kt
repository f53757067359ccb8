/*
 * Holds optional error, rule and message strings with value-based equality.
 */
package com.quaretix.model.velvetec

data class GcError(
    val error: String?,
    val rule: String?,
    val message: String?)
