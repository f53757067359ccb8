@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package stdlib

import kotlin.Result

/**
 * Wraps [exception] as the failure value held by a [Result].
 */
public fun createFailure(exception: Throwable): Any {
    // Returned as Any because a Result stores its failure as this wrapped object.
    return Result.Failure(exception)
}
