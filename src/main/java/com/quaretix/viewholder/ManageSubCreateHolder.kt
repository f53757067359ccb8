/*
 * Shows one Game as a row titled with its display name in upper case, and forwards taps on the
 * row's icon to a ViewChangeListener. The listener is set through setItemAdapterCallback; until
 * one is set, clicks on the icon are ignored.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quaretix.api.data.Game
import com.quaretix.databinding.ItemManageSubCreateBinding
import java.util.Locale
import app.callback.ViewChangeListener

class ManageSubCreateHolder(private val mBinding: ItemManageSubCreateBinding, parentTag: String?)
    : BaseKotlinViewHolder(mBinding.root, parentTag), View.OnClickListener {
    private var mItemAdapterCallback: ViewChangeListener? = null

    fun bind(item: Game) {
        // A null display name gives an empty title. Locale.ROOT keeps upper-casing the same
        // whatever the device locale is.
        var title = item.gameDisplayName()?.uppercase(Locale.ROOT) ?: ""
        mBinding.tvTitle.text = title
    }

    init {
        mBinding.imgIcon.setOnClickListener(this)
    }

    fun setItemAdapterCallback(itemCallback: ViewChangeListener?) {
        mItemAdapterCallback = itemCallback
    }

    override fun onClick(v: View?) {
        if (v != null && mItemAdapterCallback != null && v == mBinding.imgIcon) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed
            // before the click was handled.
            mItemAdapterCallback?.onViewChanged(v, bindingAdapterPosition)
        }
    }

    companion object {
        fun create(parent: ViewGroup, parentTag: String?): ManageSubCreateHolder {
            val binding = ItemManageSubCreateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ManageSubCreateHolder(binding, parentTag)
        }
    }
}
