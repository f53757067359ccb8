/*
 * Lists autoplay subscription groups for management. onCreateView binds a fragment-scoped
 * ManageAPViewModel, fetches the activity-scoped AutoplayViewModel, gives the manage model a
 * lambda that returns it, and registers with the event bus. onViewCreated builds the list from the
 * shared subscriptions. Bus events with action 1 regenerate the items on the main thread and
 * refresh the adapter. onDestroyView unregisters from the bus and drops the adapter.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaretix.adapter.AutoplayManageAdapter
import com.quaretix.databinding.FragmentAutoplayManageBinding
import com.quaretix.eventbus.AutoplayEvent
import com.quaretix.provider.EventBusProvider
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.autoplay.AutoplayViewModel
import com.quaretix.viewmodel.autoplay.ManageAPViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AutoplayManageFragment : BaseBindingFragment<FragmentAutoplayManageBinding>() {

  private var adapter: AutoplayManageAdapter? = null
  private var sharedViewModel: AutoplayViewModel? = null

  private fun initList() {
    // Without an activity there is no shared model, so no list is built.
    if (sharedViewModel == null) return
    val manageViewModel = getManageViewModel()
    if (manageViewModel != null) {
      manageViewModel.refreshDescription()
      val autoplayGroups = sharedViewModel!!.subscriptions
      val autoplayGroupItems =
        manageViewModel.generateAutoplayItems(autoplayGroups)
      // The first call creates and attaches the adapter and returns; later calls only refresh it.
      // Because onDestroyView clears the field, each new view gets a new adapter.
      if (adapter == null) {
        adapter = AutoplayManageAdapter(
          manageViewModel,
          autoplayGroupItems,
          manageViewModel.getTag()
        )
        mBinding!!.recyclerView.setLayoutManager(LinearLayoutManager(activity))
        mBinding!!.recyclerView.setAdapter(adapter)
        return
      }
      adapter!!.refresh()
    }
  }

  private fun refreshModel() {
    val model = getManageViewModel() ?: return
  }

  private fun releaseModel() {
    val model = getManageViewModel() ?: return
  }

  private fun getManageViewModel(): ManageAPViewModel? {
    return mBinding!!.viewModel
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = FragmentAutoplayManageBinding.inflate(inflater, container, false)
    binding.viewModel = ViewModelProvider(this).get(
      ManageAPViewModel::class.java
    )
    binding.setLifecycleOwner(viewLifecycleOwner)
    mBinding = binding
    val activity = activity
    if (activity != null) {
      sharedViewModel = ViewModelProvider(activity).get(
        AutoplayViewModel::class.java
      )
    }
    val model = getManageViewModel()
    if (model != null) {
      model.setSharedVMInterfaces { this@AutoplayManageFragment.sharedViewModel }
    }
    refreshModel()
    // Registration happens after mBinding is assigned, so events delivered from now on can read
    // the binding.
    EventBusProvider.register(this)
    return mBinding!!.root
  }

  override fun onDestroyView() {
    releaseModel()
    // Unregistering before super.onDestroyView stops events from reaching a fragment whose view is
    // gone.
    EventBusProvider.unregister(this)
    adapter = null
    super.onDestroyView()
  }

  override fun onViewCreated(root: View, bundle: Bundle?) {
    super.onViewCreated(root, bundle)
    initList()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: AutoplayEvent) {
    ALog.infoObject(TAG, "onEventMainThread::event: " + event.actionName())
    val eventType = event.getAction()
    if (eventType == 1) {
      if (sharedViewModel == null) return
      val manageViewModel =
        getManageViewModel() ?: return
      manageViewModel.generateAutoplayItems(sharedViewModel!!.subscriptions)
      adapter?.refresh()
    }
  }

  companion object
}
