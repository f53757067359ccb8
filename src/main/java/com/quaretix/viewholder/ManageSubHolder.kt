/*
 * Shows one Subscription as a row, titled with its display name in upper case and described by its
 * ticketsPerDraw count. The count picks singular or plural wording. Taps on the icon go, with the
 * row's adapter position, to a ViewChangeListener given by setItemAdapterCallback; with no
 * listener set, the taps are dropped.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaretix.R
import com.quaretix.databinding.ItemManageSubBinding
import com.quaretix.model.subscription.Subscription
import java.util.Locale
import app.callback.ViewChangeListener

class ManageSubHolder(private val mBinding: ItemManageSubBinding, parentTag: String?)
    : BaseKotlinViewHolder(mBinding.root, parentTag), View.OnClickListener {
    private var mItemAdapterCallback: ViewChangeListener? = null

    private fun formatTitle(item: Subscription): String {
        // Null and empty names both return an empty string, so bind always overwrites the title of
        // a recycled row.
        if (item.gameDisplayName.isNullOrEmpty()) return ""
        return item.gameDisplayName?.uppercase(Locale.ROOT) ?: ""
    }

    /**
     * Get a string by its resource id with an object args
     */
    private fun getFormattedString(resId: Int, args: Any): String {
        // args is passed as a single format argument to Resources.getString.
        return itemView.resources.getString(resId, args)
    }

    fun bind(item: Subscription) {
        val title = formatTitle(item)

        mBinding.tvTitle.text = title

        // Only counts above 1 pick the plural string. A count of 2 uses
        // subscription_tickets_for_every_draw, while 1, 0 or a negative count use the singular
        // string.
        val descId = if (item.ticketsPerDraw > 1) {
            R.string.subscription_tickets_for_every_draw
        } else {
            R.string.subscription_ticket_for_every_draw
        }

        // The count fills the placeholder of the chosen string; for example, 3 gives the plural
        // text with 3 in it.
        val desc = getFormattedString(descId, item.ticketsPerDraw)
        mBinding.tvDescription.text = desc
    }

    init {
        mBinding.imgIcon.setOnClickListener(this)
    }

    fun setItemAdapterCallback(itemCallback: ViewChangeListener?) {
        mItemAdapterCallback = itemCallback
    }

    override fun onClick(v: View?) {
        if (v != null && mItemAdapterCallback != null && v == mBinding.imgIcon) {
            // The icon check keeps other views from reporting, should this holder be registered on
            // them.
            mItemAdapterCallback?.onViewChanged(v, bindingAdapterPosition)
        }
    }

    companion object {
        fun create(parent: ViewGroup, parentTag: String?): ManageSubHolder {
            val binding = ItemManageSubBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ManageSubHolder(binding, parentTag)
        }
    }
}
