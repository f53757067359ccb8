/*
 * Shows a paged list of audit-log entries, with a loading dialog that the view model controls. The
 * view model sends three LiveData streams: a loading-dialog stream, a data stream of adapter
 * notifications, and a UI stream whose handler does nothing. setupViews gives the view model a
 * provider that returns the host activity and an AuditTrailManager. It also adds a scroll listener
 * that asks for the next page near the end of the list. The first page is requested shortly after
 * the view is created, and the adapter is kept across view recreation.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.AuditTrailProvider
import app.callback.ViewChangeListener
import com.quaretix.BaseActivity
import com.quaretix.adapter.HelpHistoryAdapter
import com.quaretix.api.data.AuditTrailManager
import com.quaretix.databinding.FragmentHelpHistoryBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.setting.HelpHistoryViewModel

class HelpHistoryFragment : BaseSettingFragment<FragmentHelpHistoryBinding>(), ViewChangeListener {

    /**
     * Unlike the detail screen, this is not cleared in onDestroyView, so refreshAdapter reuses it
     * for a new RecyclerView.
     */
    private var adapter: HelpHistoryAdapter? = null
    private var auditTrailManager: AuditTrailManager? = null

    private val historyViewModel: HelpHistoryViewModel?
    get() = mBinding?.viewModel

    /**
     * Uses the non-null binding, so it must be read only while a view exists.
     */
    private val recyclerView: RecyclerView
    get() = mBinding.recyclerView

    private val loadingMessageDialog = Observer<Event<Map<String,Any>>>() {
        val dataMap = it.getContentIfNotHandled()
        ALog.infoObject(TAG,"loadingMessageDialog::dataMap: $dataMap")
        if (dataMap != null) {
            // Any value other than true, including a missing key, dismisses the dialog. The
            // message may be null and is passed as it is.
            val show = dataMap["showLoading"] as Boolean?
            if (show == true) {
                val message = dataMap["loadingMessage"] as String?
                activity?.let { host -> LoadingDialog.showWithMessage(host, message) }
            } else {
                LoadingDialog.dismissInstance()
            }
        }
    }

    private val dataObserver = Observer<Event<Map<String,Any>>>() {
        val dataMap = it.getContentIfNotHandled()
        ALog.infoObject(TAG,"dataObserver::dataMap: $dataMap")
        if(dataMap != null) { handleDataUpdate(dataMap) }
    }

    private val uiObserver = Observer<Event<Map<String,Any>>>() {
        val dataMap = it.getContentIfNotHandled()
        ALog.infoObject(TAG,"uiObserver::dataMap: $dataMap")
        if(dataMap != null) { handleUiUpdate(dataMap) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding gets its view model first because historyViewModel, observeViewModel and
        // setupViews all reach it through the binding.
        mBinding = FragmentHelpHistoryBinding.inflate(inflater, container, false).also {
            it.viewModel = ViewModelProvider(this).get(HelpHistoryViewModel::class.java)
            it.lifecycleOwner = viewLifecycleOwner
        }

        applyTheme("settings_screen")
        observeViewModel()
        setupViews()

        return mBinding.root
    }

    override fun onDestroyView() {
        unobserveViewModel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first refresh is deferred by 350 through postDelayed instead of running during view
        // creation.
        postDelayed(350, Runnable { historyViewModel?.refresh() })
    }

    override fun onViewChanged(v: View, actionId: Int) {

    }

    private fun observeViewModel() {
        val m = historyViewModel
        if(m != null) {
            m.dialogLoadingMessage.observe(viewLifecycleOwner, loadingMessageDialog)
            m.dataVMObserver.observe(viewLifecycleOwner, dataObserver)
            m.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    private fun setupViews() {
        val m = historyViewModel
        if(m != null) {
            // The provider reads the fragment's fields at call time. getAuditTrailManager returns
            // the manager assigned just below, or null if it is called before that assignment.
            m.setUiInterface(object: AuditTrailProvider {
                override fun getBaseActivity(): BaseActivity? {
                    // Returns the host only when it is a BaseActivity; any other host, or none,
                    // gives null.
                    return if(activity is BaseActivity) {
                        activity as BaseActivity
                    } else {
                        null
                    }
                }

                override fun getAuditTrailManager(): AuditTrailManager? {
                    return this@HelpHistoryFragment.auditTrailManager
                }
            })
        }

        auditTrailManager = AuditTrailManager(activity)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val isLoading = historyViewModel?.isLoadingMore ?: false
                val isStopLoadMore = historyViewModel?.isStopLoadMore ?: false
                // Only downward scrolls count, and only while no page is loading and paging has
                // not been stopped.
                if(dy > 0) {
                    if(!isLoading && !isStopLoadMore) {
                        val layoutManager =
                            this@HelpHistoryFragment.recyclerView.layoutManager as LinearLayoutManager?
                        if (layoutManager != null) {
                            val childCount = layoutManager.childCount
                            val totalItemCount = layoutManager.itemCount
                            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                            // This is the position just past the last attached child. For example,
                            // 10 children from position 15 give 25; with 25 items in total, 25 ≥
                            // 25 and the next page is requested.
                            val visibleItemCount = childCount + firstVisibleItem
                            // Reached the end of the list: request the next page
                            if (visibleItemCount >= totalItemCount) {
                                historyViewModel?.loadNextPage()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun unobserveViewModel() {
        val m = historyViewModel
        if(m != null) {
            m.dialogLoadingMessage.removeObserver(loadingMessageDialog)
            m.dataVMObserver.removeObserver(dataObserver)
            m.uiVMObserver.removeObserver(uiObserver)
        }
    }

    /**
     * Keys are checked in this order and only the first one found is handled; a map carrying two
     * flags acts on one only.
     */
    private fun handleDataUpdate(dataMap: Map<String,Any?>) {
        if(dataMap.containsKey("notifyDataSetChanged")) {
            val b = dataMap["notifyDataSetChanged"]
            if(b != null && b as Boolean) { refreshAdapter() }
        } else if(dataMap.containsKey("notifyItemInserted")) {
            val b = dataMap["notifyItemInserted"]
            if(b != null && b as Boolean) {
                // Item notifications need a non-negative position and an existing adapter;
                // otherwise they are ignored.
                val position = dataMap["position"] as Int?
                if(position != null && position >= 0) {
                    adapter?.notifyItemInserted(position.toInt())
                }
            }
        } else if(dataMap.containsKey("notifyItemRemoved")) {
            val b = dataMap["notifyItemRemoved"]
            if(b != null && b as Boolean) {
                val position = dataMap["position"] as Int?
                if(position != null && position >= 0) {
                    adapter?.notifyItemRemoved(position.toInt())
                }
            }
        } else if(dataMap.containsKey("notifyItemChanged")) {
            val b = dataMap["notifyItemChanged"]
            if(b != null && b as Boolean) {
                val position = dataMap["position"] as Int?
                if(position != null && position >= 0) {
                    adapter?.notifyItemChanged(position.toInt())
                }
            }
        }
    }

    private fun handleUiUpdate(dataMap: Map<String,Any?>) {

    }

    /**
     * The first call builds the adapter from the view model and its auditLogs. Later calls
     * reattach it to a recreated list and notify it, with no rebuild.
     */
    private fun refreshAdapter() {
        val m = historyViewModel
        if(m == null) return

        // The identity check avoids resetting the adapter on the same RecyclerView, which would
        // make it rebind all items.
        if(adapter != null) {
            if(recyclerView.adapter !== adapter) { recyclerView.adapter = adapter }
            adapter!!.notifyDataSetChanged()
            return
        }

        adapter = HelpHistoryAdapter(
            m, m.auditLogs, "settings_screen"
        )
        recyclerView.adapter = adapter
    }

    companion object
}
