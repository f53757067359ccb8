/*
 * Shows the cart detail list and turns string-keyed event maps from its view model into list
 * updates, UI actions and analytics calls. onCreateView builds the binding and a fragment-scoped
 * CartDetailViewModel first, because every helper reads the view model back through the lateinit
 * dataBinding. The view model reaches the activity-scoped CartViewModel through a Supplier. Three
 * LiveData streams are then observed before initData is requested: data events drive the
 * RecyclerView adapter, UI events open a dialog, show a toast or navigate, and analytics events
 * log through the host activity. The observers are detached again in onDestroyView.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.Supplier
import com.quaretix.CartActivity
import com.quaretix.adapter.CartDetailAdapter
import com.quaretix.api.data.Game
import com.quaretix.databinding.FragmentCartDetailBinding
import com.quaretix.dialog.MegaPowerInfoDialog
import com.quaretix.model.Event
import com.quaretix.model.GroupTicketOrder
import com.quaretix.model.cart.CartDetailObject
import com.quaretix.utils.ALog
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.cart.CartDetailViewModel
import com.quaretix.viewmodel.cart.CartViewModel

class CartDetailFragment: BaseBindingFragment<FragmentCartDetailBinding>() {
    private lateinit var dataBinding: FragmentCartDetailBinding
    private var sharedViewModel: CartViewModel? = null
    /**
     * Stays null until the first data event with initData true, so removal, change and refresh
     * notices that arrive earlier are dropped by the safe calls.
     */
    private var adapter: CartDetailAdapter? = null

    private val dataItemsObserver = Observer<Event<Map<String, Any>>> {event ->
        val dataMap: Map<String, Any?>? = event.peekContent()
        ALog.infoObject(TAG, "dataItemsObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleDataItems(dataMap)
        }
    }
    private val uiObserver = Observer<Event<Map<String, Any>>> { event ->
        val dataMap: Map<String, Any?>? = event.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handleUiData(dataMap)
        }
    }

    private val analyticsObserver = Observer<Event<Map<String, Any>>> { event ->
        val dataMap: Map<String, Any?>? = event.peekContent()
        ALog.infoObject(TAG, "analyticsObserver::dataMap: $dataMap")
        if (dataMap != null) {
            trackAnalyticsData(dataMap)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        //[1.1] Initialize data binding
        dataBinding = FragmentCartDetailBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes this view model to the fragment, so it is not shared with
        // the activity; CartViewModel below is the shared one.
        dataBinding.viewModel = ViewModelProvider(this)[CartDetailViewModel::class.java]
        dataBinding.lifecycleOwner = viewLifecycleOwner

        //[1.2] Get shared Cart VM
        activity?.let {
            // Stays null if the fragment has no activity at this point, and the Supplier then
            // hands null to the detail view model.
            sharedViewModel = ViewModelProvider(it)[CartViewModel::class.java]
        }

        //[1.3] Give the detail view model access to the shared Cart VM
        getCartDetailViewModel()?.setSharedVMInterfaces(object : Supplier<CartViewModel?> {
            // Returns the field each time it is called rather than a copy taken at setup, so the
            // view model sees sharedViewModel as it is at call time.
            override fun get(): CartViewModel? {
                return sharedViewModel
            }
        })

        //[2] Observe view model
        observeViewModel()

        //[3] Init data
        requestCartRefresh()

        //[4] Return
        return dataBinding.root
    }

    override fun onDestroyView() {
        removeObservers()
        super.onDestroyView()
    }

    /**
     * Requests data again and then asks the view model to recompute totals, in that order.
     */
    fun reloadCart() {
        requestCartRefresh()

        getCartDetailViewModel()?.refreshTotals()
    }

    //[4.1] Return cart activity
    private val cartActivity: CartActivity
        get() = this.activity as CartActivity

    //[5] Handle dataMap
    private fun handleDataItems(dataMap: Map<String, Any?>) {
        // Maps without this key are ignored entirely, even if they carry notifyItemRemoved or
        // notifyItemChanged.
        if (!dataMap.containsKey("notifyDataSetChanged")) {
            return
        }

        val viewModel: CartDetailViewModel? = getCartDetailViewModel()
        if (viewModel != null) {
            val refresh = dataMap["notifyDataSetChanged"] as Boolean?
            if (refresh == true) {
                // A missing initData entry counts as false, so the adapter is only rebuilt when
                // the view model sends initData true explicitly.
                val isInitData: Boolean = dataMap["initData"] as Boolean? ?: false

                if (isInitData) {
                    // The adapter is given the view model's own objectItems list, so later notify
                    // calls reflect edits the view model makes to that list.
                    val dataList: ArrayList<CartDetailObject> = viewModel.objectItems
                    adapter = CartDetailAdapter(viewModel, dataList, TAG)
                    dataBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
                    dataBinding.recyclerView.adapter = adapter
                } else {
                    // notifyItemRemoved takes precedence over notifyItemChanged; a map with
                    // neither key falls through to a full refresh.
                    if (dataMap.containsKey("notifyItemRemoved")) {
                        val index = dataMap["notifyItemRemoved"] as Int?
                        if (index != null) {
                            adapter?.notifyItemRemoved(index)
                            // The full refresh is deferred by ANIMATION_DELETE_DURATION, so the
                            // single-item removal is applied first; the adapter is read again when
                            // the delayed block runs.
                            postDelayed(ANIMATION_DELETE_DURATION) {
                                adapter?.refresh()
                            }
                        }
                    } else if (dataMap.containsKey("notifyItemChanged")) {
                        val index = dataMap["notifyItemChanged"] as Int?
                        if (index != null) {
                            adapter?.notifyItemChanged(index)
                        }
                    } else {
                        adapter?.refresh()
                    }
                }
            }
        }
    }

    //[6.1] Handle UI events
    private fun handleUiData(dataMap: Map<String, Any?>) {
        // Keys are tested in a fixed order and only the first key present is acted on, even if its
        // value is false; for example BACK_TO_GAME_WHEEL=false with onBackPressed=true does
        // nothing.
        if (dataMap.containsKey("BET_OPTION_INFO")) {
            val isShowInfo: Boolean? = dataMap["BET_OPTION_INFO"] as Boolean?
            if (isShowInfo == true) {
                // A missing gameId, or one that getGameById does not resolve, gives a null game
                // and no dialog.
                val game: Game? = GameUtils.getGameById(dataMap["gameId"] as String?)
                game?.let {
                    // cartActivity casts the host with as, so this branch and the others below
                    // need the fragment attached to a CartActivity, or the cast throws.
                    MegaPowerInfoDialog.showGame(cartActivity, it)
                }
            }
        } else if (dataMap.containsKey("BACK_TO_GAME_WHEEL")) {
            val isBack: Boolean? = dataMap["BACK_TO_GAME_WHEEL"] as Boolean?
            if (isBack == true) {
                cartActivity.finishWithContinueShopping()
            }
        } else if (dataMap.containsKey("onBackPressed")) {
            val isBack: Boolean? = dataMap["onBackPressed"] as Boolean?
            if (isBack == true) {
                cartActivity.onBackPressed()
            }
        } else if (dataMap.containsKey("SHOW_REGULAR_NUMBER_CHANGE")) {
            val isShowInvalidNumber: Boolean? = dataMap["SHOW_REGULAR_NUMBER_CHANGE"] as Boolean?
            if (isShowInvalidNumber == true) {
                val toast: Toast = Toast.makeText(cartActivity, "Number has changed!", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.TOP, 0, 0)
                toast.show()
            }
        }
    }

    //[6.12] Analytics track event
    private fun trackAnalyticsData(dataMap: Map<String, Any?>) {
        // Nothing is logged once the host activity is finishing.
        if (cartActivity.isFinishing) {
            return
        }

        if (dataMap.containsKey("trackUpdateMegaplierInCartDetail")) {
            val canUpdateMegaplier: Boolean? = dataMap["trackUpdateMegaplierInCartDetail"] as Boolean?
            if (canUpdateMegaplier == true) {
                // Megaplier details come from the shared cart order; if the shared view model or
                // its order is null, nothing is logged. NEW_OPTION defaults to false.
                val groupTicketOrder: GroupTicketOrder? = sharedViewModel?.groupTicketOrder
                groupTicketOrder?.let {
                    cartActivity.analytics.logMegaplierCartDetailUpdated(
                        cartActivity,
                        it.getNumberType(),
                        it.getGameName(),
                        it.getBuyingFor(),
                        it.getAdvanceCount(),
                        (dataMap["NEW_OPTION"] as Boolean?) ?: false
                    )
                }
            }
        } else if (dataMap.containsKey("trackEventCartDelete")) {
            val canTrackEventCartDelete: Boolean? = dataMap["trackEventCartDelete"] as Boolean?
            if (canTrackEventCartDelete == true) {
                cartActivity.midoAnalytics.logCartDelete(cartActivity)
            }
        }
        else if (dataMap.containsKey("trackRemoveFromCart")) {
            val canTrackRemoveFromCart: Boolean? = dataMap["trackRemoveFromCart"] as Boolean?
            if (canTrackRemoveFromCart == true) {
                // Missing values are sent as 0 for NUMBER_TICKET_DELETE and empty strings for
                // gameName and RECIPIENT_TYPE_NAME.
                cartActivity.midoAnalytics.logRemoveFromCart(cartActivity, dataMap["NUMBER_TICKET_DELETE"] as Int? ?: 0,
                    dataMap["gameName"] as String? ?: "",
                    dataMap["RECIPIENT_TYPE_NAME"] as String? ?: "")
            }
        }
    }

    //[7.RV.1] Request cart data
    private fun requestCartRefresh() {
        getCartDetailViewModel()?.initData()
    }

    //[8.2] Get view model
    private fun getCartDetailViewModel(): CartDetailViewModel? {
        // Depends on dataBinding having been assigned in onCreateView; calling this earlier fails
        // on the lateinit property.
        return dataBinding.viewModel
    }

    private fun observeViewModel() {
        getCartDetailViewModel()?.let {
            // Tied to viewLifecycleOwner, so events are delivered only while the fragment's view
            // lifecycle is active.
            it.dataItemsVMObserver.observe(viewLifecycleOwner, dataItemsObserver)
            it.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
            it.analyticsVMObserver.observe(viewLifecycleOwner, analyticsObserver)
        }
    }

    private fun removeObservers() {
        getCartDetailViewModel()?.let {
            // Detaches the same observer instances registered in observeViewModel, which works
            // because they are fields and not new lambdas.
            it.dataItemsVMObserver.removeObserver(dataItemsObserver)
            it.uiVMObserver.removeObserver(uiObserver)
            it.analyticsVMObserver.removeObserver(analyticsObserver)
        }
    }

    companion object {
        /**
         * Delay in milliseconds between notifyItemRemoved and the follow-up full adapter refresh.
         */
        private const val ANIMATION_DELETE_DURATION = 350L
    }

}
