/*
 * Shows one bundle entry of the order cart as a list row: a thumbnail, a title with the ticket
 * count and any enforced add-on options, a struck-through original price next to the bundle price,
 * and an optional mega/power option row. bindGroupOrder is the only entry point. It looks the
 * bundle up by groupOrder.gameBundleId through GameBundleProvider, then fills the image, the title
 * and prices, and the option row, in that order. When no bundle is found, each of these steps
 * falls back to blank or hidden views. Taps on the delete and help icons go to the listener set
 * through setCartItemAPListener, together with the current adapter position. boundImageUrl is the
 * only state kept between a bind and its image-load callback.
 */
package com.quaretix.viewholder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaretix.R
import com.quaretix.databinding.ItemOrderCartApBundleBinding
import com.quaretix.interfaces.CartItemAPListener
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.bundle.GameBundle
import com.quaretix.provider.GameBundleProvider
import com.quaretix.provider.GlideProvider
import com.quaretix.utils.Constants
import com.quaretix.utils.GameUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class OrderCartAPBundleHolder(
    private val binding: ItemOrderCartApBundleBinding,
    parentTag: String) : BaseKotlinViewHolder(binding.root, parentTag), View.OnClickListener {

    /**
     * Stays null until setCartItemAPListener is called, and while it is null the delete and help
     * taps are ignored.
     */
    private var cartItemAPListener: CartItemAPListener? = null
    /**
     * Holds the thumbnail URL most recently requested by showGameImage. The load callback compares
     * its own URL against this value, so a row rebound to another bundle never receives an older
     * image.
     */
    private var boundImageUrl: String? = null

    init {
        binding.imgDelete.setOnClickListener(this)
        binding.imgMegaPowerHelp.setOnClickListener(this)
        // The strike-through is set once, when the holder is created, and stays on the reused view
        // across binds. OR-ing it in keeps the paint flags the view already has.
        binding.tvPriceOrig.paintFlags = binding.tvPriceOrig.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Builds the title from the bundle's game configurations and formats both prices. When the
     * bundle is null or has no configurations, all three texts are cleared.
     */
    @SuppressLint("SetTextI18n")
    private fun showTitleAndPrices(groupOrder: GroupTicketOrder, gameBundle: GameBundle?) {
        if (gameBundle != null && gameBundle.getBundleGameConfigurations().isNotEmpty()) {
            val numOfTickets = groupOrder.cartCount
            val quantity = groupOrder.numOfBundles
            // Collects add-on labels only for enforced configurations whose game passes
            // isPowerballFlOrMegaMillionsFlGame, joined with ", " in configuration order. For
            // example, two such items give "<megaplier label>, <power play label>".
            val it = gameBundle.getBundleGameConfigurations().iterator()
            var enforcedRelatedItemCount = 0
            var megaOrPowerItemText = ""
            val title:String
            while (it.hasNext()) {
                val item = it.next()
                val game = item.getGameResource()
                val isMegaPowerEnforced = item.isEnforceBet()
                if (isMegaPowerEnforced && GameUtils.isPowerballFlOrMegaMillionsFlGame(game)) {
                    enforcedRelatedItemCount++
                    val isMegaMillionsItem = GameUtils.isMegaMillionsFlGame(game)
                    megaOrPowerItemText += if (megaOrPowerItemText.isNotEmpty()) ", " else ""
                    megaOrPowerItemText += if (isMegaMillionsItem) getLocalizedString(R.string.order_cart_item_ap_megaplier) else { getLocalizedString(R.string.order_cart_item_ap_power_play)}
                }
            }

            // One of four format resources is chosen, by plural (cartCount above 1) and by whether
            // any add-on label was collected. Any literal "= %3$s" or "= %4$s" text is cut out
            // before formatting, so the last placeholder is dropped. The second argument is always
            // "1".
            if (numOfTickets > 1) {// more than 1 game ticket
                if (enforcedRelatedItemCount == 0) { // none of items enforced Mega or Power selections
                    title = String.format(getLocalizedString(R.string.order_cart_item_ap_tickets_for_draw).replace("= %3\$s", ""), numOfTickets.toString(), "1")
                } else {// some items enforced Megaplier or Power Play
                    title = String.format(getLocalizedString(R.string.order_cart_item_ap_tickets_for_draw_mega_power).replace("= %4\$s", ""), numOfTickets.toString(), "1", megaOrPowerItemText)
                }
            } else {
                if (enforcedRelatedItemCount == 0) {
                    title = String.format(getLocalizedString(R.string.order_cart_item_ap_ticket_for_draw).replace("= %3\$s", ""), numOfTickets.toString(), "1")
                } else {
                    title = String.format(getLocalizedString(R.string.order_cart_item_ap_ticket_for_draw_mega_power).replace("= %4\$s", ""), numOfTickets.toString(), "1", megaOrPowerItemText)
                }
            }
            binding.tvTitle.text = title
            binding.tvPriceOrig.text = formatPrice(groupOrder.totalPriceWithFees)
            // The bundle price is the per-bundle price times numOfBundles, so 12.5 × 2 shows as
            // "$25.00". The struck-through original price shows totalPriceWithFees.
            binding.tvPriceBundle.text = formatPrice(
                gameBundle.getPrice() * quantity.toDouble()
            )
        } else {
            binding.tvTitle.text = ""
            binding.tvPriceOrig.text = ""
            binding.tvPriceBundle.text = ""
        }
    }

    /**
     * Shows the option row only when the bundle itself is enforced and at least one of its
     * configurations is enforced. Unlike the title, this counts every enforced configuration
     * whatever its game, and the first label uses the "add" wording. The switch is forced on and
     * disabled, so the user cannot toggle it.
     */
    private fun showMegaPowerOptions(gameBundle: GameBundle?) {
        // check if Mega or Power is selected
        if (gameBundle != null && gameBundle.isEnforceBet() && gameBundle.getBundleGameConfigurations().isNotEmpty()) {
            val it = gameBundle.getBundleGameConfigurations().iterator()
            var enforcedRelatedItemCount = 0
            var megaOrPowerItemText = ""
            while (it.hasNext()) {
                val item = it.next()
                val game = item.getGameResource()
                val isMegaPowerEnforced = item.isEnforceBet()
                if (isMegaPowerEnforced) {
                    enforcedRelatedItemCount++
                    val isMegaMillionsItem = GameUtils.isMegaMillionsFlGame(game)
                    // the first option gets the "add" wording, the following ones are comma-separated
                    megaOrPowerItemText += if (megaOrPowerItemText.isEmpty()) {
                        getLocalizedString(if (isMegaMillionsItem) R.string.order_cart_item_ap_add_megaplier else R.string.order_cart_item_ap_add_power_play)
                    } else {
                        ", " + getLocalizedString(if (isMegaMillionsItem) R.string.order_cart_item_ap_megaplier else R.string.order_cart_item_ap_power_play)
                    }
                }
            }
            if (enforcedRelatedItemCount > 0) {
                binding.tvMegaPowerOption.text = megaOrPowerItemText
                binding.tvMegaPowerOption.isSelected = true
                binding.switchMegaPowerOption.isChecked = true
                binding.switchMegaPowerOption.isEnabled = false
                binding.layMegaPowerOption.visibility = View.VISIBLE
                binding.lineMegaPowerOption.visibility = View.VISIBLE
            } else {
                binding.layMegaPowerOption.visibility = View.GONE
                binding.lineMegaPowerOption.visibility = View.GONE
            }
        } else {
            binding.layMegaPowerOption.visibility = View.GONE
            binding.lineMegaPowerOption.visibility = View.GONE
        }
    }

    /**
     * Formats with US grouping and two decimals behind a dollar sign, so 1234.5 becomes
     * "$1,234.50". Zero, negative values and NaN fail the > 0.0 test and produce the fixed
     * "$0.00".
     */
    @SuppressLint("SetTextI18n")
    private fun formatPrice(totalPrice: Double): String {
        val sb = NumberFormat.getNumberInstance(
            Locale("en", "US")
        ) as DecimalFormat
        sb.applyPattern("$#,##0.00")
        return if (totalPrice > 0.0) {
            sb.format(totalPrice)
        } else {
            "$0.00"
        }
    }

    private fun applyStyle() {
        // Only the row at adapter position 0 hides its top divider. Every other position shows it,
        // including NO_POSITION (-1).
        binding.lineTop.visibility = if (bindingAdapterPosition == 0) View.GONE else View.VISIBLE
        binding.imgMegaPowerHelp.setColorFilter(Constants.COLOR_BLUE, PorterDuff.Mode.SRC_ATOP)
    }

    private fun getLocalizedString(stringResId: Int): String {
        return itemView.context.getString(stringResId)
    }

    /**
     * Each bind looks the bundle up again and rewrites the image, texts and option row, so a
     * recycled holder keeps nothing from its previous item except the divider and tint set by
     * applyStyle.
     */
    @SuppressLint("SetTextI18n")
    fun bindGroupOrder(groupOrder: GroupTicketOrder) {
        applyStyle()
        val gameBundle = GameBundleProvider.findBundleByKey(groupOrder.gameBundleId)
        showGameImage(gameBundle)
        showTitleAndPrices(groupOrder, gameBundle)
        showMegaPowerOptions(gameBundle)
    }

    /**
     * The placeholder is set before the load starts, so a recycled row does not keep the previous
     * bundle's picture while it waits. The callback applies the bitmap only if boundImageUrl still
     * equals the URL this bind requested.
     */
    private fun showGameImage(gameBundle: GameBundle?) {
        val imageUrl = gameBundle?.getBundleThumbnailImageUrl()
        boundImageUrl = imageUrl
        if (gameBundle == null || imageUrl.isNullOrEmpty()) {
            binding.imgGame.setImageResource(R.drawable.ic_dog_introduce)
        } else {
            binding.imgGame.setImageResource(R.drawable.ic_dog_introduce)
            GlideProvider.loadBitmapUrl(gameBundle.getBundleThumbnailImageUrl(), { if (boundImageUrl == imageUrl) setGameBitmap(it) })
        }
    }

    /**
     * A null bitmap puts the placeholder back instead of clearing the image.
     */
    private fun setGameBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            binding.imgGame.setImageResource(R.drawable.ic_dog_introduce)
        } else {
            binding.imgGame.setImageBitmap(bitmap)
        }
    }

    fun setCartItemAPListener(cartItemAPListener: CartItemAPListener?) {
        this.cartItemAPListener = cartItemAPListener
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, parentTag: String): OrderCartAPBundleHolder {
            val binding = ItemOrderCartApBundleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OrderCartAPBundleHolder(binding, parentTag)
        }
    }

    /**
     * Each tap passes its own fixed code (2 for delete, 4 for help) along with the current adapter
     * position. The help tap hands the listener the option row rather than the tapped icon.
     */
    override fun onClick(view: View?) {
        if (view == binding.imgDelete) {
            cartItemAPListener?.onQuantityChanged(view, bindingAdapterPosition, 2)
        } else if (view == binding.imgMegaPowerHelp) {
            cartItemAPListener?.onItemSelected(binding.layMegaPowerOption, bindingAdapterPosition, 4, false)
        }
    }

}
