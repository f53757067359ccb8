/*
 * Lists ManageSub items in a RecyclerView through a ManageSubAdapter, which reports item events to
 * the caller's ViewChangeListener. The list is empty until bindingData runs. Each call to
 * bindingData replaces the adapter and the layout manager with new ones.
 */
package com.quaretix.views.subscription

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaretix.R
import com.quaretix.adapter.ManageSubAdapter
import com.quaretix.databinding.ViewSubManageActiveOrderBinding
import com.quaretix.model.subscription.ManageSub
import com.quaretix.views.BaseBindingView
import app.callback.ViewChangeListener

class SubManageActiveOrderView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
): BaseBindingView<ViewSubManageActiveOrderBinding>(context, set, defStyleAttr) {

    private lateinit var mAdapter: ManageSubAdapter

    fun bindingData(objects: ArrayList<ManageSub>, parentTag: String, itemAdapterCallback: ViewChangeListener) {
        mAdapter = ManageSubAdapter(objects, parentTag)
        mAdapter.setItemAdapterCallback(itemAdapterCallback)

        // canScrollVertically returns false, so the RecyclerView never scrolls vertically by
        // itself.
        mBinding.recyclerView.layoutManager = object: LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        mBinding.recyclerView.adapter = mAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.view_sub_manage_active_order
    }
}
