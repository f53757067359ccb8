/*
 * Backs one pickable number cell: each property read looks up the NumberModel by the current
 * position and numberType, and clicks pass that same key to the callback, so setPosition must run
 * before use.
 */
package com.quaretix.viewmodel.picknumber

import com.quaretix.model.NumberModel
import com.quaretix.viewmodel.BaseViewModel

class PickViewModel(
    private val numberType: String,
    private val findNumberModel: (Int, String) -> NumberModel?,
    private val onItemClick: (Int, String) -> Unit
) : BaseViewModel() {
    /**
     * Starts at 0, so a cell whose position was never set reads and clicks index 0.
     */
    private var position = 0

    val isSelected: Boolean
        get() {
            val numberModel = findNumberModel(position, numberType)
            return numberModel?.isSelected ?: false
        }

    val isSpecialType: Boolean
        get() = numberType == "TYPE_SPECIAL"

    fun clickItem() {
        onItemClick(position, numberType)
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    val numberText: String
        get() {
            val numberModel = findNumberModel(position, numberType)
            return numberModel?.value?.toString() ?: ""
        }
}
