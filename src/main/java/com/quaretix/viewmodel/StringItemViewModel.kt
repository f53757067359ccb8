/*
 * Wraps one string with its position, asks the parent whether it is selected, and reports clicks
 * as a position map.
 */
package com.quaretix.viewmodel

class StringItemViewModel(
    val position: Int,
    val itemValue: String,
    private val isSelected: (Int) -> Boolean,
    private val onCallback: (Map<String, Any>) -> Unit
) : BaseViewModel() {

    val selected: Boolean
        get() = isSelected.invoke(position)

    fun invokeCallback() {
        onCallback.invoke(mapOf("position" to position))
    }
}
