/*
 * Holds the display state of one bundle row in the cart list. Each field is a LiveData the row's
 * layout can observe, filled from the GroupTicketOrder that getObjectItem returns for this row's
 * position and from the GameBundle found by that order's gameBundleId. The constructor fills every
 * field once, but gameBundle is still null then, so each bundle-dependent value starts at its
 * fallback: empty text, the bare label, "$0.00", hidden or unchecked. refreshLiveData loads the
 * bundle and recomputes every field, so it must run before bundle details appear and again
 * whenever the order at this position changes.
 */
package com.quaretix.viewmodel.cart

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.quaretix.R
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.bundle.GameBundle
import com.quaretix.provider.GameBundleProvider
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils

import app.util.ResourceUtils

class CartBundleItemViewModel(
    position: Int,
    getObjectItem: (Int?) -> GroupTicketOrder?,
    flagCallback: (String?) -> Boolean,
    flagLastItem: (Int) -> Boolean,
    eventItemCallback: (Map<String, Any?>) -> Unit
) : CartListItemViewModel(
    position,
    getObjectItem,
    flagCallback,
    flagLastItem,
    eventItemCallback
) {
    /**
     * Null until refreshLiveData looks the bundle up; every helper that reads it checks for null
     * first and falls back.
     */
    private var gameBundle: GameBundle? = null
    val numberTicketText: MutableLiveData<String>
    val bundleNameText: MutableLiveData<String>
    val ticketNumberText: MutableLiveData<String>
    val ticketPriceText: MutableLiveData<String>
    val betNumberText: MutableLiveData<String>
    val betPriceText: MutableLiveData<String>
    val betNumberVisible: MutableLiveData<Int>
    val betPriceVisible: MutableLiveData<Int>
    val totalNumberText: MutableLiveData<String>
    val totalPriceText: MutableLiveData<String>
    val totalPriceBundleText: MutableLiveData<String>
    val betOptionVisible: MutableLiveData<Int>
    val betOptionText: MutableLiveData<String>
    val betOptionEnable: MutableLiveData<Boolean>
    val betOptionChecked: MutableLiveData<Boolean>
    val drawDateText: MutableLiveData<String>

    /**
     * Both per-bet rows are always hidden for bundle rows, whatever getBetNumberLabel and
     * getBetPrice produce.
     */
    private val hiddenVisibility: Int
        private get() = View.GONE

    /**
     * Shows the bet option only when an order exists and the bundle as a whole enforces a bet;
     * isBetOptionChecked uses the same test.
     */
    private fun computeBetOptionVisibility(): Int {
        val gto = getObjectItem.invoke(position)
        return if (gto != null && gameBundle != null && gameBundle!!.isEnforceBet()) View.VISIBLE else View.GONE
    }

    /**
     * Always false, so any bet option shown is a fixed state the user cannot toggle.
     */
    private val isBetOptionEnabled: Boolean
        private get() = false

    private fun loadBundleName(): String {
        val gto = getObjectItem.invoke(position)
        if (gto != null && gameBundle != null) {
            return gameBundle!!.getName()
        }
        return ""
    }

    /**
     * Uses the order's earliest draw date; a missing order or date gives an empty string, not a
     * placeholder.
     */
    private fun formatDrawDate(): String {
        val gto = getObjectItem.invoke(position)
        if (gto != null) {
            val date = gto.earliestDrawDate
            if (date != null) {
                return DateTimeUtils.formatDate(date, "MMM dd, yyyy")
            }
        }
        return ""
    }

    /**
     * Adds the order's cartCount only once the bundle is loaded, e.g. a cartCount of 2 gives the
     * label followed by " - 2"; before that the bare label is shown.
     */
    private fun buildTicketsLabel(): String {
        var res = ResourceUtils.getStringFromApp(R.string.cart_tickets)
        val gto = getObjectItem.invoke(position)
        if (gto != null && gameBundle != null) {
            res = res + " - " + gto.cartCount
        }
        return res
    }

    /**
     * Multiplies the bundle's total ticket price by the number of bundles ordered, e.g. 4.0 × 3
     * passes 12.0 to formatCurrency. Without an order or bundle, the literal "$0.00" is returned
     * and formatCurrency is never called.
     */
    private fun formatTicketPrice(): String {
        val value: Double
        val gto = getObjectItem.invoke(position)
        if (gto != null && gameBundle != null) {
            value = gameBundle!!.getTotalTicketPrice() * gto.numOfBundles.toDouble()
            return formatCurrency(value)
        }
        return "$0.00"
    }

    /**
     * Same multiplication as formatTicketPrice, but with the bundle's getPrice instead of
     * getTotalTicketPrice.
     */
    private fun formatTotalPriceBundle(): String {
        val value: Double
        val gto = getObjectItem.invoke(position)
        if (gto != null && gameBundle != null) {
            value = gameBundle!!.getPrice() * gto.numOfBundles.toDouble()
            return formatCurrency(value)
        }
        return "$0.00"
    }

    /**
     * Needs only the order, not the bundle, so this price is already correct when the constructor
     * sets it.
     */
    private fun formatTotalPrice(): String {
        val gto = getObjectItem.invoke(position)
        if (gto != null) {
            val priceWithFees = gto.totalPriceWithFees
            return formatCurrency(priceWithFees)
        }
        return "$0.00"
    }

    /**
     * Same cartCount suffix as buildTicketsLabel, applied to the total-tickets label.
     */
    private fun buildTotalTicketsLabel(): String {
        var res = ResourceUtils.getStringFromApp(R.string.cart_total_tickets)
        val gto = getObjectItem.invoke(position)
        if (gto != null && gameBundle != null) {
            res = res + " - " + gto.cartCount
        }
        return res
    }

    /**
     * Same condition as computeBetOptionVisibility, so a visible bet option is always checked.
     */
    private fun isBetOptionChecked(): Boolean {
        val gto = getObjectItem.invoke(position)
        return gto != null && gameBundle != null && gameBundle!!.isEnforceBet()
    }

    /**
     * Adds one entry for each bundle configuration that enforces a bet and is the Powerball or
     * Mega Millions FL game. The first entry uses the add-prefixed string, and later ones use the
     * short string after ", ". For example, an enforced Powerball config followed by an enforced
     * Mega Millions config gives the add-powerplay string, ", " and the megaplier string. Other
     * games and non-enforced configs add nothing, so the text can be empty even while the option
     * is visible.
     */
    private fun buildBetOptionText(): String {
        var betOption = ""
        val gto = getObjectItem.invoke(position)
        if (gto == null || gameBundle == null) {
            return betOption
        }
        for (config in gameBundle!!.getBundleGameConfigurations()) {
            if (config.isEnforceBet()) {
                val game = config.getGameResource()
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

    /** A row without the bet option row below its action text needs no spacing there. */
    fun isCompact(): Boolean = betOptionVisible.value != View.VISIBLE

    /**
     * Looks the bundle up on each call, so a changed gameBundleId is picked up, and the result
     * replaces any earlier bundle. When the order is null the old bundle is kept, but each helper
     * here also checks the order and falls back anyway.
     */
    fun refreshLiveData() {
        val gto = getObjectItem.invoke(position)
        if (gto != null) {
            gameBundle = GameBundleProvider.findBundleByKey(gto.gameBundleId)
        }
        numberTicketText.setValue(getTicketCountLabel())
        bundleNameText.setValue(loadBundleName())
        ticketNumberText.setValue(buildTicketsLabel())
        ticketPriceText.setValue(formatTicketPrice())
        betNumberText.setValue(getBetNumberLabel())
        betPriceText.setValue(getBetPrice())
        betNumberVisible.setValue(hiddenVisibility)
        betPriceVisible.setValue(hiddenVisibility)
        totalNumberText.setValue(buildTotalTicketsLabel())
        totalPriceText.setValue(formatTotalPrice())
        totalPriceBundleText.setValue(formatTotalPriceBundle())
        betOptionVisible.setValue(computeBetOptionVisibility())
        betOptionText.setValue(buildBetOptionText())
        betOptionEnable.setValue(isBetOptionEnabled)
        betOptionChecked.setValue(isBetOptionChecked())
        drawDateText.setValue(formatDrawDate())
    }

    /**
     * Property initializers and init blocks run in declaration order after the superclass
     * constructor, so gameBundle is already null here, and each bundle-dependent value below is
     * its fallback.
     */
    init {
        numberTicketText = MutableLiveData()
        numberTicketText.setValue(getTicketCountLabel())
        bundleNameText = MutableLiveData()
        bundleNameText.setValue(loadBundleName())
        ticketNumberText = MutableLiveData()
        ticketNumberText.setValue(buildTicketsLabel())
        ticketPriceText = MutableLiveData()
        ticketPriceText.setValue(formatTicketPrice())
        betNumberText = MutableLiveData()
        betNumberText.setValue(getBetNumberLabel())
        betPriceText = MutableLiveData()
        betPriceText.setValue(getBetPrice())
        betNumberVisible = MutableLiveData()
        betNumberVisible.setValue(hiddenVisibility)
        betPriceVisible = MutableLiveData()
        betPriceVisible.setValue(hiddenVisibility)
        totalNumberText = MutableLiveData()
        totalNumberText.setValue(buildTotalTicketsLabel())
        totalPriceText = MutableLiveData()
        totalPriceText.setValue(formatTotalPrice())
        totalPriceBundleText = MutableLiveData()
        totalPriceBundleText.setValue(formatTotalPriceBundle())
        betOptionVisible = MutableLiveData()
        betOptionVisible.setValue(computeBetOptionVisibility())
        betOptionText = MutableLiveData()
        betOptionText.setValue(buildBetOptionText())
        betOptionEnable = MutableLiveData()
        betOptionEnable.setValue(isBetOptionEnabled)
        betOptionChecked = MutableLiveData()
        betOptionChecked.setValue(isBetOptionChecked())
        drawDateText = MutableLiveData()
        drawDateText.setValue(formatDrawDate())
    }
}
