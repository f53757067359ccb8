/*
 * Shows ManageSub items in a RecyclerView that does not scroll, headed by either a title or a
 * description. In bindingData, the header is set first, and then a new ManageSubAdapter is
 * attached that reports item events to the caller's ViewChangeListener.
 */
package com.quaretix.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaretix.R
import com.quaretix.adapter.ManageSubAdapter
import com.quaretix.databinding.ViewSubManageAddOrderBinding
import com.quaretix.model.subscription.ManageSub
import com.quaretix.views.BaseBindingView
import app.callback.ViewChangeListener

class SubManageAddOrderView  @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
    defStyleAttr: Int = 0
): BaseBindingView<ViewSubManageAddOrderBinding>(context, set, defStyleAttr) {

    private lateinit var mAdapter: ManageSubAdapter

    fun bindingData(objects: ArrayList<ManageSub>, showTitle: Boolean, parentTag: String, itemAdapterCallback: ViewChangeListener) {
        // Exactly one header text is visible at a time. The hidden one is GONE, so it takes no
        // space: showTitle=true shows tvTitle and removes tvDescription.
        if(showTitle) {
            mBinding.tvTitle.visibility = View.VISIBLE
            mBinding.tvDescription.visibility = View.GONE
        } else {
            mBinding.tvTitle.visibility = View.GONE
            mBinding.tvDescription.visibility = View.VISIBLE
        }

        mAdapter = ManageSubAdapter(objects, parentTag)
        mAdapter.setItemAdapterCallback(itemAdapterCallback)

        // Vertical scrolling is turned off, so the list never scrolls by itself.
        mBinding.recyclerView.layoutManager = object: LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        mBinding.recyclerView.adapter = mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.view_sub_manage_add_order
    }
}
