/*
 * Backs one picked-number slot fixed at construction; every read refetches its NumberModel and
 * clicks report the position.
 */
package com.quaretix.viewmodel.picknumber

import com.quaretix.model.NumberModel
import com.quaretix.viewmodel.BaseViewModel

class PickedViewModel(
    private val position: Int,
    private val specialNumbersCount: Int,
    private val findNumberModel: (Int) -> NumberModel?,
    private val onItemClick: (Int) -> Unit
) : BaseViewModel() {
    val isPicked: Boolean
        get() {
            val numberModel = findNumberModel(position)
            // Picked needs a model that exists, is selected and has a value above 0; selected with
            // value 0 reads as unpicked.
            return numberModel != null && numberModel.isSelected && numberModel.value > 0
        }

    // Position 5 holds the special number when the game has special numbers.
    val isSpecialPosition: Boolean
        get() = specialNumbersCount > 0 && position == 5

    fun clickItem() {
        onItemClick(position)
    }

    val numberText: String
        get() {
            val numberModel = findNumberModel(position)
            // Same test as isPicked, so text shows only for picked slots.
            return if (numberModel != null && numberModel.isSelected && numberModel.value > 0) {
                numberModel.value.toString()
            } else {
                ""
            }
        }
}
