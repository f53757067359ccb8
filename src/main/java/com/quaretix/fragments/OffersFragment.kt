/*
 * Displays a list of offers backed by an OffersViewModel stored on the data binding, and reacts to
 * five LiveData streams from that view model. onCreateView builds the binding and view model, sets
 * up scrolling, then registers the observers with observeForever. onDestroyView removes them and
 * drops the adapter, so each view lifetime pairs one registration with one removal. Each observer
 * passes the fragment to a companion function, which reads the Event content, logs it and hands
 * the map or action to a private handler. Scrolling to the end asks the view model for more, and
 * the data stream then inserts or refreshes rows.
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
import com.quaretix.BaseActivity
import com.quaretix.HomeActivity
import com.quaretix.adapter.OffersAdapter
import com.quaretix.databinding.FragmentOffersBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.eventbus.OfferEvent
import com.quaretix.model.DynamicAction
import com.quaretix.model.Event
import com.quaretix.provider.DynamicActionProvider
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.offer.OffersViewModel
import com.quaretix.views.CenterLayoutManager

class OffersFragment: BaseBindingFragment<FragmentOffersBinding>() {
    private lateinit var dataBinding: FragmentOffersBinding
    /**
     * Null means the list has not been built for the current view. updateOffersList creates the
     * adapter on the first data event, and onDestroyView clears it so that a recreated view builds
     * a fresh one.
     */
    private var mAdapter: OffersAdapter? = null

    //the dialog loading message observer
    private val dialogLoadingMesObserver: Observer<Event<Map<String, Any>>> = Observer<Event<Map<String, Any>>> { resource ->
        onDialogLoadingMessage(this, resource)
    }
    /**
     * The observers are held in fields so that the exact instances given to observeForever can be
     * passed to removeObserver later; a newly created lambda would not match the registered one.
     */
    private val dataContentObserver: Observer<Event<Map<String, Any>>> = Observer<Event<Map<String, Any>>> { data -> onDataContentChanged(this, data) }

    //the observer of the buttonItemActionLiveData
    private val buttonItemActionObserver: Observer<Event<DynamicAction?>> = Observer<Event<DynamicAction?>> { data ->
        onButtonItemAction(
            this,
            data
        )
    }

    //the ui observer
    private val uiObserver: Observer<Event<Map<String, Any>>> = Observer { dataMap -> onUiChanged(this, dataMap) }

    //the analytics ui observer
    private val analyticsUIObserver: Observer<Event<Map<String, Any>>> = Observer { data ->
        onAnalyticsUiChanged(
            this,
            data
        )
    }

    /**
     * function to unobserve the view model
     */
    private fun unobserveViewModel() {
        // observeForever is not bound to a lifecycle, so without these removals the view model
        // would keep calling into this fragment after its view is gone.
        getViewModel()?.dialogLoadingMessage?.removeObserver(dialogLoadingMesObserver)
        getViewModel()?.dataContentLiveData?.removeObserver(dataContentObserver)
        getViewModel()?.buttonItemActionLiveData?.removeObserver(buttonItemActionObserver)
        getViewModel()?.uiLiveData?.removeObserver(uiObserver)
        getViewModel()?.analyticsVMObserver?.removeObserver(analyticsUIObserver)
    }

    /**
     * the getter of the viewModel object
     */
    private fun getViewModel(): OffersViewModel? {
        // The view model lives on the binding, so this can only be called after onCreateView has
        // set the lateinit dataBinding; any earlier call throws.
        return dataBinding.viewModel
    }

    /**
     * This function is used to track the user selecting an offer from the offers tab
     */
    private fun trackOffersTabSelection(dataMap: Map<String, Any>) {
        //check if the offers tab button selection should be tracked
        if (dataMap.containsKey("trackUserSelectsOffersTabButton") && dataMap["trackUserSelectsOffersTabButton"] as Boolean? == true) {
            // Nothing is logged if OBJECT_ID is missing or empty, if the view model cannot find
            // the offer, or if the host is not a BaseActivity.
            val offerId = dataMap["OBJECT_ID"] as String?
            if (offerId != null && offerId.isNotEmpty() && getViewModel() != null) {
                val offer = getViewModel()!!.getOffer(offerId)
                val act = activity
                if (offer != null && activity != null && act is BaseActivity) {
                    analytics.logOffersTabButtonSelected(act, offer)
                }
            }
        }
    }

    /**
     * Actions are only dispatched when the host is a HomeActivity; in any other host they are
     * dropped.
     */
    private fun handleDynamicAction(dynamicAction: DynamicAction) {
        if (activity != null && activity is HomeActivity) {
            DynamicActionProvider.handleAction(activity as HomeActivity, dynamicAction)
        }
    }

    private fun updateOffersList(dataMap: Map<String, Any>) {
        val vm = getViewModel()
        vm?.let {
            if (mAdapter == null) {   //means first load
                val offers = vm.offers
                mAdapter = OffersAdapter(vm, offers, TAG)
                recyclerView.layoutManager = CenterLayoutManager(activity)
                recyclerView.adapter = mAdapter
            } else {
                // On a load-more update, the last newItemsCount rows of vm.offers are announced as
                // inserted. For example, 25 offers after a page of 10 gives positionStart 15, so
                // rows 15 to 24 are inserted. This relies on vm.offers already holding the new
                // items when the event arrives.
                val isLoadMore: Boolean = dataMap["isLoadMore"] as Boolean? ?: false
                if (isLoadMore == true) {
                    val newItemsCount = dataMap["newItemsCount"] as Int? ?: 0
                    if (newItemsCount > 0) {
                        val positionStart = vm.offers.size - newItemsCount
                        ALog.infoObject("OffersFragment", "positionStart: $positionStart")
                        mAdapter!!.notifyItemRangeInserted(positionStart, newItemsCount)
                    }
                    // resetLoadMore runs even when newItemsCount is 0 or missing, so the load-more
                    // state is cleared after every load-more event.
                    vm.resetLoadMore()
                } else {
                    val offers = vm.offers
                    // Any other update only marks the current rows as changed. It does not notify
                    // insertions or removals, so the item count is expected to match what the
                    // adapter already shows.
                    mAdapter!!.notifyItemRangeChanged(0, offers.size)
                }
            }
        }
    }

    /**
     * startLoadMore and endLoadMore are checked first and each returns as soon as its key is
     * present, even if the value is false. A map carrying one of them together with
     * MARK_AS_READ_ALL_OFFERS never reaches the badge step.
     */
    private fun handleUiEvent(dataMap: Map<String, Any>) {
        if (dataMap.containsKey("startLoadMore")) {
            if (dataMap["startLoadMore"] as Boolean? == true) {
                mAdapter?.addLoadMore()
            }
            return
        }
        if (dataMap.containsKey("endLoadMore")) {
            if (dataMap["endLoadMore"] as Boolean? == true) {
                mAdapter?.removeLoadMore()
            }
            return
        }
        if (dataMap.containsKey("MARK_AS_READ_ALL_OFFERS") && dataMap["MARK_AS_READ_ALL_OFFERS"] as Boolean? == true) {
            if (activity != null && activity is HomeActivity) {
                (activity as HomeActivity?)!!.hideOffersBadge()
            }
        }
    }

    /**
     * This function will get the recyclerView element
     */
    private val recyclerView: RecyclerView
        private get() = dataBinding.recyclerView

    /**
     * This function is used to observe the view model
     */
    private fun observeViewModel() {
        //observe the dialog loading message live data object
        getViewModel()?.dialogLoadingMessage
            ?.observeForever(dialogLoadingMesObserver)

        //the data content live data object
        getViewModel()?.dataContentLiveData
            ?.observeForever(dataContentObserver)

        //the button item action live data object
        getViewModel()?.buttonItemActionLiveData
            ?.observeForever(buttonItemActionObserver)

        //the ui live data
        getViewModel()?.uiLiveData?.observeForever(uiObserver)

        //the analytics ui live data object
        getViewModel()?.analyticsVMObserver?.observeForever(analyticsUIObserver)
    }

    /**
     * the function to setup the recycler views
     */
    private fun setupRecyclerView() {
        dataBinding.swipeRefreshLayout.updateRefreshTriggerDistance()
        // With the animator removed, the full-range change notifications from updateOffersList
        // redraw rows without the default change animation.
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val vm = getViewModel()
                val hasMorePages = vm?.hasMorePages() ?: false
                // Only downward scrolls are checked, and only while the view model reports more
                // pages.
                if (dy > 0) {
                    if (!hasMorePages) {
                        return
                    }
                    val layoutManager =
                        getRecyclerViewFrom(this@OffersFragment).getLayoutManager() as LinearLayoutManager?
                    layoutManager?.let {
                        val visibleItemCount = it.childCount
                        val totalItemCount = it.itemCount
                        val pastVisibleItems = it.findFirstVisibleItemPosition()
                        // Loading is triggered once the last attached child reaches the end. For
                        // example, 10 visible children with the first visible at position 15 out
                        // of 25 items gives 25 >= 25, so loadMore is called. This check runs on
                        // every scroll callback while the condition holds.
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            val vm = getViewModelFrom(this@OffersFragment)
                            vm?.loadMore()
                        }
                    }
                }
            }
        })
    }

    /*********************
     * Override functions
     */
    override fun getContentView(): View {
        return dataBinding.root
    }

    /***********
     * PUBLIC FUNCTIONS
     *********** */
    fun refreshOffers() {
        // This only asks the view model to mark all offers as read. The offers badge is hidden
        // only when a MARK_AS_READ_ALL_OFFERS ui event comes back through handleUiEvent.
        getViewModel()?.markAllAsRead()
    }

    /*****************
     * LIFECYCLE FUNCTIONS
     ***************** */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = FragmentOffersBinding.inflate(layoutInflater, viewGroup, false)
        // ViewModelProvider(this) scopes the view model to the fragment, so the same instance can
        // be reused when the view is recreated. onViewCreated calls reset before loadOffers on
        // every view creation.
        dataBinding.viewModel = ViewModelProvider(this@OffersFragment)[OffersViewModel::class.java]
        dataBinding.setLifecycleOwner(viewLifecycleOwner)
        applyTheme(TAG)

        //call the recycler view setup here
        setupRecyclerView()

        //the observe view model function call here
        observeViewModel()
        return dataBinding.root
    }

    /**
     * The on destroy view function
     */
    override fun onDestroyView() {
        // The observers are removed before the adapter is dropped and before the superclass tears
        // down the view, while the binding still refers to the view model.
        unobserveViewModel()
        mAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //let's reset the view model
        getViewModel()?.reset()

        //load the offers here
        getViewModel()?.loadOffers(false)
    }

    /**
     * This function will listen to the offer event firing to refresh the data
     */
    fun onOfferEvent(offerEvent: OfferEvent) {
        getViewModel()?.onSwipeRefresh()
    }

    /**
     * The observer lambdas call these functions with the fragment passed explicitly. The scroll
     * listener reaches the RecyclerView and view model through the two public helpers.
     */
    companion object Factory {
        fun getRecyclerViewFrom(fragment: OffersFragment): RecyclerView {
            return fragment.recyclerView
        }

        fun getViewModelFrom(fragment: OffersFragment): OffersViewModel? {
            return fragment.getViewModel()
        }

        /**
         * The on dialog loading message function
         */
        private fun onDialogLoadingMessage(
            fragment: OffersFragment,
            resource: Event<Map<String, Any>>?
        ) {
            val dataMap = resource?.getContentIfNotHandled()
            ALog.infoObject(fragment.TAG, "dialogLoadingMesObserver::dataMap: $dataMap")
            if (dataMap != null) {
                // Any value other than true, including a missing key, dismisses the loading
                // dialog. The show path needs an attached activity and otherwise does nothing.
                val showLoading = dataMap["showLoading"] as Boolean?
                if (showLoading == true) {
                    fragment.activity?.let {
                        LoadingDialog.show(it)
                    }
                } else {
                    LoadingDialog.dismissInstance()
                }
            }
        }

        /**
         * the data content observer
         */
        private fun onDataContentChanged(fragment: OffersFragment, data: Event<Map<String, Any>>?) {
            // When the Event yields no content, nothing is updated, so the list depends only on
            // the events whose content is returned here.
            val dataMap = data?.getContentIfNotHandled()
            ALog.infoObject(fragment.TAG, "dataContentObserver::data: $dataMap")
            dataMap?.let {
                fragment.updateOffersList(dataMap)
            }
        }

        /**
         * The button item action observer
         */
        private fun onButtonItemAction(
            fragment: OffersFragment,
            data: Event<DynamicAction?>?
        ) {
            val dynamicAction = data?.getContentIfNotHandled()
            ALog.infoObject(fragment.TAG, "buttonItemActionObserver::data: ${dynamicAction?.toJsonString()}")

            dynamicAction?.let {
                fragment.handleDynamicAction(dynamicAction);
            }
        }

        /**
         * The ui observer
         */
        private fun onUiChanged(fragment: OffersFragment, data: Event<Map<String, Any>>?) {
            val dataMap = data?.getContentIfNotHandled();
            ALog.infoObject(fragment.TAG, "uiObserver::dataMap: $dataMap")
            dataMap?.let {
                fragment.handleUiEvent(dataMap)
            }
        }

        /**
         * the analytics ui observer
         */
        private fun onAnalyticsUiChanged(
            fragment: OffersFragment,
            data: Event<Map<String, Any>>?
        ) {
            val dataMap = data?.getContentIfNotHandled()
            ALog.infoObject(fragment.TAG, "analyticsUIObserver::dataMap: $dataMap")
            dataMap?.let {
                fragment.trackOffersTabSelection(dataMap)
            }
        }
    }
}
