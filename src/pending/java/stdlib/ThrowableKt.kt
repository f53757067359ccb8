/*
 * Adds exception as suppressed to this throwable through IMPLEMENTATIONS, skipping
 * self-suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package stdlib

import kotlin.internal.IMPLEMENTATIONS

public fun Throwable.addSuppressed(exception: Throwable) {
    if (this !== exception) {
        IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}
