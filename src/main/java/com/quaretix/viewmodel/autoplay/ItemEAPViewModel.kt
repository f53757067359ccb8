/*
 * Shows one autoplay edit entry by looking it up at a fixed position and splitting its number
 * string on spaces into the values shown. Every public getter except isAutoPlayValid calls
 * loadNumbers first, so the lookup and parse happen on first use and are then cached. Quick-pick
 * entries hide their numbers and show the edit view instead. Clicks report the position and an
 * edit type back through the callback map.
 */
package com.quaretix.viewmodel.autoplay

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.ViewModel
import com.quaretix.model.autoplay.AutoplayEditItem

class ItemEAPViewModel(private val position: Int,
                       private val findItem: (Int) -> AutoplayEditItem?,
                       private val isInvalidAutoPlay: () -> Boolean,
                       private val onItemActionCallback: (Map<String, Any?>) -> Unit)
    : ViewModel() {

    private var autoplayEditItem: AutoplayEditItem? = null
    private var numbers: List<String>? = null

    /**
     * The lookup runs again only while the item is still null, and parsing runs again only while
     * the list is still null or empty. Once cached, later changes at that position are not picked
     * up. Example: "05 12 33 41 47 09" gives six entries.
     */
    private fun loadNumbers() {
        if (autoplayEditItem == null) autoplayEditItem = findItem(position)
        if (numbers.isNullOrEmpty()) {
            val nText = autoplayEditItem?.ticketInfo?.numbers
            if (nText != null) numbers = nText.split(" ")
        }
    }

    private fun isItemHidden(): Boolean {
        return autoplayEditItem != null && autoplayEditItem!!.isQuickPick
    }

    /**
     * An index past the end gives "", so a three-value string returns "" for the fourth and fifth
     * numbers.
     */
    private fun getNumber(index: Int): String {
        return if (numbers != null && numbers!!.size > index) numbers!![index] else ""
    }

    fun isAutoPlayValid(): Boolean {
        return !isInvalidAutoPlay()
    }

    /**
     * If no item is found, this returns false.
     */
    fun isEditable(): Boolean {
        loadNumbers()
        return autoplayEditItem != null && autoplayEditItem!!.isSelected
    }

    fun getFirstNumber(): String {
        loadNumbers()
        if (!isItemHidden()) return getNumber(0)
        return ""
    }

    fun getSecondNumber(): String {
        loadNumbers()
        if (!isItemHidden()) return getNumber(1)
        return ""
    }

    fun getThirdNumber(): String {
        loadNumbers()
        if (!isItemHidden()) return getNumber(2)
        return ""
    }

    fun getFourthNumber(): String {
        loadNumbers()
        if (!isItemHidden()) return getNumber(3)
        return ""
    }

    fun getFifthNumber(): String {
        loadNumbers()
        if (!isItemHidden()) return getNumber(4)
        return ""
    }

    /**
     * The bonus is the sixth entry, and "0" or "00" count as no bonus. Example: "1 2 3 4 5 00"
     * returns "", so hasBonusNumber is false.
     */
    fun getBonusNumber(): String {
        loadNumbers()
        if (!isItemHidden()) {
            if (!numbers.isNullOrEmpty() && numbers!!.size >= 6) {
                val bonusNumber = numbers!![5]
                if (bonusNumber != "0" && bonusNumber != "00") return bonusNumber
            }
        }
        return ""
    }

    fun hasBonusNumber() =  getBonusNumber().isNotEmpty()

    fun getNumbersVisibility(): Int {
        loadNumbers()
        return if (!isItemHidden()) VISIBLE else GONE
    }

    fun onButtonClicked() {
        onItemActionCallback.invoke(mapOf("position" to position, "ITEM_EDIT_TYPE" to "TYPE_BUTTON"))
    }

    fun onNumbersClicked() {
        onItemActionCallback(mapOf("position" to position, "ITEM_EDIT_TYPE" to "TYPE_NUMBERS"))
    }

    /**
     * This is the reverse of getNumbersVisibility. A missing item counts as not hidden, so the
     * numbers are VISIBLE and the edit view is GONE.
     */
    fun getEditVisibility(): Int {
        loadNumbers()
        return if (isItemHidden()) VISIBLE else GONE
    }
}
