package com.quaretix.viewmodel.cart

import android.view.View

import androidx.lifecycle.d_2

import com.quaretix.R
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.bundle.GameBundle
import com.quaretix.provider.GameBundleProvider
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils

import app.util.ResourceUtils

import app.function.Callback

/**
 * Cart row for a game bundle. Every value is recomputed from the item at itemPosition and the
 * bundle found by its gameBundleId.
 */
class CartBundleItemViewModel(
    position: Int,
    getObjectItem: Callback<Int, GroupTicketOrder?>,
    flagCallback: Callback<String, Boolean>,
    flagLastItem: Callback<Int, Boolean>,
    eventItemCallback: Callback<Map<String, Any>, Unit>
) : CartListItemViewModel(
    position,
    getObjectItem,
    flagCallback,
    flagLastItem,
    eventItemCallback
) {
    private var gameBundle: GameBundle? = null
    val numberTicketText: d_2<String>
    val bundleNameText: d_2<String>
    val ticketNumberText: d_2<String>
    val ticketPriceText: d_2<String>
    val betNumberText: d_2<String>
    val betPriceText: d_2<String>
    val betNumberVisible: d_2<Int>
    val betPriceVisible: d_2<Int>
    val totalNumberText: d_2<String>
    val totalPriceText: d_2<String>
    val totalPriceBundleText: d_2<String>
    val betOptionVisible: d_2<Int>
    val betOptionText: d_2<String>
    val betOptionEnable: d_2<Boolean>
    val betOptionChecked: d_2<Boolean>
    val drawDateText: d_2<String>

    private val hiddenVisibility: Int
        private get() = View.GONE

    /**
     * Uses the same condition as isBetOptionChecked, so the option is visible exactly when it is
     * checked.
     */
    private fun computeBetOptionVisibility(): Int {
        val gto = itemGetter.invoke(itemPosition)
        return if (gto != null && gameBundle != null && gameBundle!!.isEnforceBet) View.VISIBLE else View.GONE
    }

    /**
     * The bet option can be shown and checked but never toggled by the user.
     */
    private val isBetOptionEnabled: Boolean
        private get() = false

    private fun loadBundleName(): String {
        val gto = itemGetter.invoke(itemPosition)
        if (gto != null && gameBundle != null) {
            return gameBundle!!.name
        }
        return ""
    }

    /**
     * Empty when there is no item or it has no earliest draw date.
     */
    private fun formatDrawDate(): String {
        val gto = itemGetter.invoke(itemPosition)
        if (gto != null) {
            val date = gto.earliestDrawDate
            if (date != null) {
                val strDrawDate = DateTimeUtils.formatDate(date, "MMM dd, yyyy")
                return strDrawDate
            }
        }
        return ""
    }

    private fun buildTicketsLabel(): String {
        var res = ResourceUtils.getStringFromApp(R.string.cart_tickets)
        val gto = itemGetter.invoke(itemPosition)
        if (gto != null && gameBundle != null) {
            res = res + " - " + gto.cartCount
        }
        return res
    }

    private fun formatTicketPrice(): String {
        val value: Double
        val gto = itemGetter.invoke(itemPosition)
        if (gto != null && gameBundle != null) {
            // Per-bundle ticket value scaled by the bundle count, e.g. 4.0 × 3 bundles = 12.0.
            value = gameBundle!!.totalTicketPrice * gto.numOfBundles.toDouble()
            return formatCurrency(value)
        }
        return "$0.00"
    }

    private fun formatTotalPriceBundle(): String {
        val value: Double
        val gto = itemGetter.invoke(itemPosition)
        if (gto != null && gameBundle != null) {
            // Bundle sale price times bundle count, e.g. 10.0 × 2 = 20.0, kept separate from the
            // ticket value above.
            value = gameBundle!!.price * gto.numOfBundles.toDouble()
            return formatCurrency(value)
        }
        return "$0.00"
    }

    private fun formatTotalPrice(): String {
        // Taken from the order itself, so it still shows when no bundle was found.
        val gto = itemGetter.invoke(itemPosition)
        if (gto != null) {
            val priceWithFees = gto.totalPriceWithFees
            return formatCurrency(priceWithFees)
        }
        return "$0.00"
    }

    private fun buildTotalTicketsLabel(): String {
        var res = ResourceUtils.getStringFromApp(R.string.cart_total_tickets)
        val gto = itemGetter.invoke(itemPosition)
        if (gto != null && gameBundle != null) {
            res = res + " - " + gto.cartCount
        }
        return res
    }

    private fun isBetOptionChecked(): Boolean {
        val gto = itemGetter.invoke(itemPosition)
        return gto != null && gameBundle != null && gameBundle!!.isEnforceBet
    }

    private fun buildBetOptionText(): String {
        var betOption = ""
        val gto = itemGetter.invoke(itemPosition)
        if (gto == null || gameBundle == null) {
            return betOption
        }
        // Only enforced Powerball or Mega Millions configurations add text. The first one uses the
        // long "add" string and later ones append ", " plus the short name, so Powerball then Mega
        // Millions gives the add-Powerplay string followed by ", " and the Megaplier string. Other
        // games add nothing, which can leave the text empty.
        for (config in gameBundle!!.bundleGameConfigurations) {
            if (config.isEnforceBet) {
                val game = config.gameResource
                if (GameUtils.isPowerballFlGame(game)) {
                    if (betOption.isEmpty()) {
                        betOption = ResourceUtils.getStringFromApp(R.string.cart_add_powerplay)
                    } else {
                        betOption = betOption + ", " + ResourceUtils.getStringFromApp(R.string.cart_powerplay)
                    }
                } else if (GameUtils.isMegaMillionsFlGame(game)) {
                    if (betOption.isEmpty()) {
                        betOption = ResourceUtils.getStringFromApp(R.string.cart_add_megaplier)
                    } else {
                        betOption = betOption + ", " + ResourceUtils.getStringFromApp(R.string.cart_megaplier)
                    }
                }
            }
        }
        return betOption
    }

    override fun refreshLiveData() {
        // gameBundle must be resolved before any value below is computed, because each of them
        // reads it. When the item is missing it keeps its previous value, but every reader also
        // checks the item and falls back.
        val gto = itemGetter.invoke(itemPosition)
        if (gto != null) {
            gameBundle = GameBundleProvider.findBundleByKey(gto.gameBundleId)
        }
        numberTicketText.o(ticketCountLabel)
        bundleNameText.o(loadBundleName())
        ticketNumberText.o(buildTicketsLabel())
        ticketPriceText.o(formatTicketPrice())
        betNumberText.o(betNumberLabel)
        betPriceText.o(betPrice)
        betNumberVisible.o(hiddenVisibility)
        betPriceVisible.o(hiddenVisibility)
        totalNumberText.o(buildTotalTicketsLabel())
        totalPriceText.o(formatTotalPrice())
        totalPriceBundleText.o(formatTotalPriceBundle())
        betOptionVisible.o(computeBetOptionVisibility())
        betOptionText.o(buildBetOptionText())
        betOptionEnable.o(isBetOptionEnabled)
        betOptionChecked.o(isBetOptionChecked())
        drawDateText.o(formatDrawDate())
    }

    /**
     * gameBundle is still null while this block runs, so every bundle-dependent value starts at
     * its fallback ("", "$0.00", GONE, false) until refreshLiveData looks the bundle up.
     */
    init {
        numberTicketText = d_2()
        numberTicketText.o(ticketCountLabel)
        bundleNameText = d_2()
        bundleNameText.o(loadBundleName())
        ticketNumberText = d_2()
        ticketNumberText.o(buildTicketsLabel())
        ticketPriceText = d_2()
        ticketPriceText.o(formatTicketPrice())
        betNumberText = d_2()
        betNumberText.o(betNumberLabel)
        betPriceText = d_2()
        betPriceText.o(betPrice)
        betNumberVisible = d_2()
        betNumberVisible.o(hiddenVisibility)
        betPriceVisible = d_2()
        betPriceVisible.o(hiddenVisibility)
        totalNumberText = d_2()
        totalNumberText.o(buildTotalTicketsLabel())
        totalPriceText = d_2()
        totalPriceText.o(formatTotalPrice())
        totalPriceBundleText = d_2()
        totalPriceBundleText.o(formatTotalPriceBundle())
        betOptionVisible = d_2()
        betOptionVisible.o(computeBetOptionVisibility())
        betOptionText = d_2()
        betOptionText.o(buildBetOptionText())
        betOptionEnable = d_2()
        betOptionEnable.o(isBetOptionEnabled)
        betOptionChecked = d_2()
        betOptionChecked.o(isBetOptionChecked())
        drawDateText = d_2()
        drawDateText.o(formatDrawDate())
    }
}
