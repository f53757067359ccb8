/*
 * Binds an ItemOfferViewModel to an offer row through data binding, then changes the layout of the
 * two action buttons depending on whether the badge is shown.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quaretix.BR
import com.quaretix.databinding.ItemOfferBinding
import com.quaretix.viewmodel.offer.ItemOfferViewModel

class OfferHolder(
        private val binding: ItemOfferBinding,
        private val parentTag: String) : BaseKotlinViewHolder(binding.root, parentTag) {
    companion object {
        fun create(parent: ViewGroup, parentTag: String): OfferHolder {
            val binding = ItemOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OfferHolder(binding, parentTag)
        }
    }

    fun bind(item: ItemOfferViewModel?) {
        if (item != null) {
            binding.setVariable(BR.viewModel, item)
            // The bindings run before the badge check, so the layout change below follows the
            // model that was just bound.
            binding.executePendingBindings()
            // When the badge shows, both buttons get weight 1 and fill the
            // width equally. Otherwise the first button gets weight 0 and wraps its content.
            if (item.badgeVisibility == View.VISIBLE) {
                // The cast requires btAction1 and btAction2 to sit directly in a LinearLayout; any
                // other parent's layout params would throw a ClassCastException.
                var params = binding.btAction1.layoutParams as LinearLayout.LayoutParams
                params.weight = 1F
                // With weight 1 on both buttons, the row's free width is split equally between
                // them.
                params.width = LinearLayout.LayoutParams.MATCH_PARENT

                params = binding.btAction2.layoutParams as LinearLayout.LayoutParams
                params.weight = 1F
                params.width = LinearLayout.LayoutParams.MATCH_PARENT
            } else {
                val params = binding.btAction1.layoutParams as LinearLayout.LayoutParams
                params.weight = 0F
                // With weight 0 and WRAP_CONTENT, the first button takes only the width its
                // content needs.
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }
}
