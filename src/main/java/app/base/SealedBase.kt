/*
 * Sealed subclass of BaseType, so its direct subclasses must share its package and module.
 */
package app.base

import app.core.BaseType

sealed class SealedBase : BaseType()
