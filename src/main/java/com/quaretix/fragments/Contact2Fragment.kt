/*
 * Lists the device's contacts that have a display name and a phone number, loaded by a
 * CursorLoader with id 1 and handed to a fragment-scoped ContactListViewModel held by the binding.
 * The list view model answers through three LiveData streams, observed from onCreateView until
 * onDestroyView. UI events open a contact or show an alert on Contacts2Activity, data-change
 * events build or refresh the adapter and notify the query callback, and swipe-refresh events
 * restart the loader. An activity-scoped ContactViewModel goes along with each loaded cursor, and
 * the activity drives search, selection and refresh through the public methods.
 */
package com.quaretix.fragments

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.QueryContactCallback
import app.callback.Supplier
import com.quaretix.Contacts2Activity
import com.quaretix.adapter.Contact2Adapter
import com.quaretix.adapter.ContactsQuery
import com.quaretix.api.data.Contact
import com.quaretix.databinding.FragmentContact2Binding
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.contact.ContactListViewModel
import com.quaretix.viewmodel.contact.ContactViewModel

class Contact2Fragment: BaseBindingFragment<FragmentContact2Binding>(), LoaderManager.LoaderCallbacks<Cursor>
{
    companion object {
    }

    private var adapter: Contact2Adapter? = null
    private var queryContactCallback: QueryContactCallback? = null
    private lateinit var sharedViewModel: ContactViewModel
    /**
     * This is read from the binding on each access, so it is null until onCreateView has set the
     * view model.
     */
    private val listViewModel: ContactListViewModel?
        get() = mBinding.getViewModel()
    private val contactsActivity: Contacts2Activity?
        get() = activity as Contacts2Activity?

    private val uiObserver: Observer<Event<Map<String, Any?>>> = Observer {
        dataMapEvent ->
        val dataMap = dataMapEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "uiObserver::dataMap: "+dataMap)
        if (dataMap != null) {
            handleUiEvent(dataMap)
        }
    }

    private val dataChangedUIObserver: Observer<Event<Map<String, Any?>>> = Observer {
        dataMapEvent ->
        val dataMap = dataMapEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "dataChangedUIObserver::dataMap: "+dataMap)
        if (dataMap != null) {
            handleDataChanged(dataMap)
        }
    }

    private val swRefreshUIObserver: Observer<Event<Map<String, Any?>>> = Observer {
        dataMapEvent ->
        val dataMap = dataMapEvent.getContentIfNotHandled()
        ALog.infoObject(TAG, "swipeRefreshUIObserver::dataMap: "+dataMap)
        if (dataMap != null) {
            handleSwipeRefresh(dataMap)
        }
    }

    /**
     * The adapter is built on the first data change for each view, and later calls only refresh it.
     * Nothing happens while the view model is null.
     */
    private fun refreshAdapter() {
        val listViewModel = this.listViewModel
        if (listViewModel != null) {
            // Comparing against the RecyclerView's current adapter gives a recreated view a fresh
            // adapter instead of refreshing one that no view shows.
            if (adapter != null && mBinding.recyclerView.adapter === adapter) {
                adapter!!.refresh()
            } else {
                adapter = Contact2Adapter(listViewModel, listViewModel.contactItems, listViewModel.tag)

                mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
                mBinding.recyclerView.adapter = adapter
            }
        }
    }

    private fun handleDataChanged(dataMap: Map<String, Any?>) {
        // This handler and the swipe handler act only when the key maps to true. A missing key,
        // false or null does nothing.
        if (dataMap.containsKey("notifyDataSetChanged") && dataMap["notifyDataSetChanged"] as Boolean? == true) {
            refreshAdapter()
            // The callback runs only after the list has been built or refreshed.
            queryContactCallback?.onQueryFinished()
        }
    }

    private fun handleSwipeRefresh(dataMap: Map<String, Any?>) {
        if (dataMap.containsKey("SWIPE_REFRESH") && dataMap["SWIPE_REFRESH"] as Boolean? == true){
            // Restarting replaces the loader with id 1 and runs onCreateLoader again, which also
            // picks up the latest searchText.
            LoaderManager.getInstance(this@Contact2Fragment).restartLoader(1, null, this)
        }
    }

    private fun handleUiEvent(dataMap: Map<String, Any?>) {
        // Because of the else-if, a map that holds the OPEN_CONTACT_DETAIL key never shows an
        // alert, even when that key is false.
        if (dataMap.containsKey("OPEN_CONTACT_DETAIL")) {
            if (dataMap["OPEN_CONTACT_DETAIL"] as Boolean? == true) {
                val contact = dataMap["OBJECT_VALUE"] as Contact?
                if (contact != null) {
                    contactsActivity?.openContactDetail(contact)
                }
            }
        } else if (dataMap.containsKey("SHOW_ALERT_DIALOG")) {
            if (dataMap["SHOW_ALERT_DIALOG"] as Boolean? == true) {
                showAlert(dataMap)
            }
        }
    }

    private fun loadContacts() {
        val listViewModel = this.listViewModel
        listViewModel?.showLoading()
        // initLoader reuses an existing loader with id 1 and its last result, so a recreated view
        // does not query again. Fresh queries go through restartLoader.
        LoaderManager.getInstance(this).initLoader(1, null, this)
    }

    private fun observeViewModel()
    {
        val listViewModel = this.listViewModel
        if (listViewModel != null) {
            listViewModel.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
            listViewModel.dataChangedVMObserver.observe(viewLifecycleOwner, dataChangedUIObserver)
            listViewModel.swRefreshVMObserver.observe(viewLifecycleOwner, swRefreshUIObserver)
        }
    }

    private fun showAlert(dataMap: Map<String, Any?>) {
        val fragment = contactsActivity
        if (fragment != null) {
            // The alert is shown only when both the title and the message are present.
            val aTitle = dataMap["ALERT_TITLE"] as String?
            val aMessage = dataMap["ALERT_MESSAGE"] as String?
            if (aTitle != null && aMessage != null) {
                fragment.showAlert(aTitle, aMessage)
            }
        }
    }

    private fun removeObservers() {
        val listViewModel = this.listViewModel
        if (listViewModel != null) {
            listViewModel.uiVMObserver.removeObserver(uiObserver)
            listViewModel.dataChangedVMObserver.removeObserver(dataChangedUIObserver)
            listViewModel.swRefreshVMObserver.removeObserver(swRefreshUIObserver)
        }
    }

    private var searchText: String = ""
    
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        ALog.infoObject(TAG, "onCreateLoader")

        var baseUri = ContactsQuery.CONTENT_URI
        // Rows with an empty display name or no phone number are excluded whether or not there is
        // a search.
        var select = "display_name<>'' AND has_phone_number != 0"
        var selectArgs: Array<String>? = null
        if (!TextUtils.isEmpty(searchText)) {
            baseUri = Uri.withAppendedPath(ContactsQuery.FILTER_URI, Uri.encode(searchText))
            // The search text is bound as an argument so quotes in it cannot break the query
            select = "display_name<>'' AND has_phone_number != 0 AND display_name LIKE ?"
            // For example, searchText "an" queries the filter URI for "an" and adds display_name
            // LIKE '%an%'.
            selectArgs = arrayOf("%$searchText%")
        }

        // The sort first casts the name, with spaces removed, to an integer, which SQLite turns
        // into 0 when there are no leading digits. So "Anna" (0) sorts before "12 34" (1234), and
        // ties fall back to display name order.
        return CursorLoader(requireActivity(),
                baseUri,
                ContactsQuery.PROJECTION,
                select,
                selectArgs,
                "CAST(replace(display_name,' ','') AS INTEGER) ASC, " + ContactsContract.Contacts.DISPLAY_NAME)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        ALog.infoObject(TAG,"onLoaderReset")
        loader.id
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = FragmentContact2Binding.inflate(inflater, container, false)
        // The list view model is scoped to this fragment, while the shared one below is scoped to
        // the activity, so every screen of that activity gets the same instance.
        dataBinding.viewModel = ViewModelProvider(this).get(ContactListViewModel::class.java)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        mBinding = dataBinding

        val mainActivity = activity
        if (mainActivity != null) {
            sharedViewModel = ViewModelProvider(mainActivity).get(ContactViewModel::class.java)
        }

        val listViewModel = this.listViewModel
        // The supplier reads sharedViewModel only when the list view model calls get, not at this
        // point.
        listViewModel?.setSharedVMInterfaces(object :
            Supplier<ContactViewModel> {
            override fun get(): ContactViewModel {
                return sharedViewModel
            }
        })

        applyTheme(TAG)
        observeViewModel()
        return mBinding.root
    }

    override fun onDestroyView() {
        // Observers are also removed here, in addition to the viewLifecycleOwner binding, so no
        // handler reaches the old binding after the view is gone.
        removeObservers()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts once the view exists, because onLoadFinished reads the swipe-refresh
        // state from the binding.
        loadContacts()
    }

    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        ALog.infoObject(TAG, "onLoadFinished")
        // Results for another loader id, a null cursor or a closed cursor are ignored.
        if (loader.id == 1 && cursor != null && !cursor.isClosed) {
            // A refresh in progress sends the cursor to refreshData, and otherwise it goes to
            // bindData.
            if (!mBinding.swRefresh.isRefreshing) {
                listViewModel?.bindData(cursor, sharedViewModel)
            } else {
                listViewModel?.refreshData(cursor, sharedViewModel)
            }
        }
    }

    fun refreshContacts(callback: QueryContactCallback) {
        setQueryContactCallback(callback)
        // Turning the spinner on before restarting makes onLoadFinished take the refreshData
        // branch for this result.
        if (!mBinding.swRefresh.isRefreshing) {
            mBinding.swRefresh.isRefreshing = true
        }
        LoaderManager.getInstance(this).restartLoader(1, null, this)
    }

    fun searchContacts(searchText: String) {
        ALog.infoObject(TAG, "searchData::searchText: $searchText")
        // The view model filters with the new text right away. The loader's query uses it only the
        // next time the loader is created or restarted.
        this.searchText = searchText
        listViewModel?.searchData(searchText, sharedViewModel)
    }

    fun selectContact(id: Long) {
        val viewModel = this.listViewModel
        viewModel?.selectContactById(id)
    }

    fun setQueryContactCallback(queryContactCallback: QueryContactCallback?) {
        this.queryContactCallback = queryContactCallback
    }
}
