/*
 * Shows one option tile in a subscription choice list, switching its title, description, icon and
 * quick-pick badge by the item's type, and reports taps on the tile to a listener. bindItem picks
 * one of four show methods, and each one sets the visibility of the title, description and icon
 * itself, because a recycled holder may still carry the layout of another type. Titles number
 * tiles from the holder's position, so rebinding after a move renumbers them. Taps reach the
 * listener only after setItemAdapterCallback has been called.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.ViewChangeListener
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.constant.SubChooseItemType
import com.quaretix.databinding.ItemSubChooseItemBinding
import com.quaretix.model.subscription.SubChooseItem
import com.quaretix.provider.GlideProvider

class ChooseItemSubHolder(private val mBinding: ItemSubChooseItemBinding, parentTag: String?): BaseKotlinViewHolder(mBinding.root, parentTag), View.OnClickListener {
    /**
     * Null until setItemAdapterCallback is called; taps before that are ignored by onClick.
     */
    private var mItemAdapterCallback: ViewChangeListener? = null

    init {
        mBinding.layItem.setOnClickListener(this)
    }

    private fun showNumberOnly() {
        // The +1 turns position 0 into option 1, position 1 into option 2, and so on.
        val numberString = formatString(R.string.subscription_option_number, bindingAdapterPosition + 1)
        mBinding.tvTitle.text = numberString
        mBinding.tvTitle.visibility = View.VISIBLE
        mBinding.tvDescription.visibility = View.VISIBLE
        mBinding.imgIcon.visibility = View.GONE
        // The badge goes INVISIBLE rather than GONE, so it keeps its space in the layout; a badge
        // that is already GONE is left as it is.
        if (mBinding.layQuickPick.visibility == View.VISIBLE) {
            mBinding.layQuickPick.visibility = View.INVISIBLE
        }
    }

    private fun showGameImage(game: Game?) {
        mBinding.tvTitle.visibility = View.GONE
        mBinding.tvDescription.visibility = View.GONE
        mBinding.imgIcon.visibility = View.VISIBLE
        mBinding.layQuickPick.visibility = View.INVISIBLE
        GlideProvider.loadUrlWithView(itemView, game?.urlMedium, mBinding.imgIcon)
    }

    private fun showWeekCount(weekCount: Int) {
        val numberString = formatString(R.string.subscription_option_number, bindingAdapterPosition + 1)
        // Only counts above 1 take the plural string, so 3 gives the weeks text while 1, 0 or a
        // negative count gives the singular week text.
        val resId = if (weekCount > 1) {
            R.string.subscription_number_weeks
        } else {
            R.string.subscription_number_week
        }
        val weekString = formatString(resId, weekCount)
        mBinding.tvTitle.text = numberString
        mBinding.tvTitle.visibility = View.VISIBLE
        mBinding.tvDescription.text = weekString
        mBinding.tvDescription.visibility = View.VISIBLE
        mBinding.imgIcon.visibility = View.GONE
        if (mBinding.layQuickPick.visibility == View.VISIBLE) {
            mBinding.layQuickPick.visibility = View.INVISIBLE
        }
    }

    private fun showNumberAndGame(saleItem: Game?) {
        val numberString = formatString(R.string.subscription_option_number, bindingAdapterPosition + 1)

        mBinding.tvTitle.text = numberString
        mBinding.tvTitle.visibility = View.VISIBLE
        mBinding.tvDescription.visibility = View.GONE
        mBinding.imgIcon.visibility = View.VISIBLE
        // Only an INVISIBLE badge is shown again; one that is GONE stays hidden.
        if (mBinding.layQuickPick.visibility == View.INVISIBLE) {
            mBinding.layQuickPick.visibility = View.VISIBLE
        }
        // A null game passes a null URL on to the image loader.
        GlideProvider.loadUrlWithView(itemView, saleItem?.urlMedium, mBinding.imgIcon)
    }

    private fun formatString(resId: Int, value: Any): String {
        // Fills the string resource's placeholder with value, using the resources of this row's
        // view.
        return itemView.resources.getString(resId, value)
    }

    fun bindItem(subChooseItem: SubChooseItem) {
        // A type matching none of the four leaves every view as the previous binding set it.
        val type = subChooseItem.type
            if (type == SubChooseItemType.quickPick) {
                showNumberAndGame(subChooseItem.game)
            } else if (type == SubChooseItemType.myPick) {
                showNumberOnly()
            } else if (type == SubChooseItemType.onlyGame) {
                showGameImage(subChooseItem.game)
            } else if (type == SubChooseItemType.onlyPlan) {
                showWeekCount(subChooseItem.numOfWeeks)
            }
        }

    fun setItemAdapterCallback(itemAdapterCallback: ViewChangeListener) {
        mItemAdapterCallback = itemAdapterCallback
    }

    override fun onClick(v: View?) {
        if (v == null || mItemAdapterCallback == null) {
            return
        }
        // Only the tile layout is registered for clicks, and the position passed on is read at tap
        // time, not at bind time.
        if (v == mBinding.layItem) {
            mItemAdapterCallback!!.onViewChanged(v, bindingAdapterPosition)
        }
    }

    companion object {
        fun createHolder(parent: ViewGroup, parentTag: String?): ChooseItemSubHolder {
            // Inflates with the parent only for layout params and does not attach, since the list
            // adds the row itself.
            return ChooseItemSubHolder(ItemSubChooseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), parentTag)
        }
    }
}
