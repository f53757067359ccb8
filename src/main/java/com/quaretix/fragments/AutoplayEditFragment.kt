/*
 * Runs the edit screen for one autoplay subscription. onCreateView binds a fragment-scoped
 * EditAPViewModel and an activity-scoped AutoplayViewModel, gives the edit model a supplier for
 * the shared one, looks up the subscription by the "SUB_ID" argument and attaches two observers.
 * onViewCreated then asks the model to bind its data. The data stream creates or refreshes the
 * list adapter. The UI stream opens confirmation dialogs whose positive answers call back into the
 * edit model. onDestroyView removes both observers and drops the adapter.
 */
package com.quaretix.fragments

import android.animation.Animator
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ResultCallback
import app.callback.Supplier
import app.util.AnimatorEndListener
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.adapter.AutoplayEditAdapter
import com.quaretix.databinding.FragmentAutoplayEditBinding
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.autoplay.AutoplayViewModel
import com.quaretix.viewmodel.autoplay.EditAPViewModel

class AutoplayEditFragment : BaseBindingFragment<FragmentAutoplayEditBinding>() {

  /**
   * Stays null until the first data event with notifyDataSetChanged true, and is set back to null
   * in onDestroyView so that a new view gets a new adapter.
   */
  private var adapter: AutoplayEditAdapter? = null
  /**
   * Scoped to the activity, so every fragment that asks ViewModelProvider(activity) for this class
   * in the same activity gets the same instance.
   */
  private var sharedViewModel: AutoplayViewModel? = null

  private fun showConfirmDialog(
    builder: MidoDialogBuilder,
    callback: ResultCallback<Boolean>
  ) {
    // The dialog is built only after requestBitmap delivers its result, which may be null.
    requestBitmap { bitmap -> buildDialog(builder, callback, bitmap) }
  }

  private fun buildDialog(
    builder: MidoDialogBuilder,
    callback: ResultCallback<Boolean>,
    bitmap: Bitmap?
  ) {
    val dialog = builder.build()
    // Window animations are turned off because entry and exit are animated by hand on
    // containerView over 350 ms.
    dialog.setWindowAnimations(0)
    dialog.setNeedThenHandleDismiss(true)
    // Closing from the header animates out and dismisses without calling callback, so the
    // confirmed action runs only from the positive button.
    dialog.setHeaderAndCloseListener(
      ""
    ) { di: DialogInterface?, i: Int ->
      DialogUtils.animateViewOut(
        dialog.containerView, 350, object : AnimatorEndListener() {
          override fun onAnimationEnd(animator: Animator) {
            dialog.dismiss()
          }
        })
    }
    dialog.hideIcon()
    // The dialog is dismissed first, and then callback receives true once the exit animation ends.
    dialog.setButtonPositiveListener { di: DialogInterface?, i: Int ->
      DialogUtils.animateViewOut(dialog.containerView, 350, object : AnimatorEndListener() {
        override fun onAnimationEnd(animator: Animator) {
          dialog.dismiss()
          callback.onCallback(true)
        }
      })
    }
    // The entry animation waits for the blur to finish.
    dialog.setBlurCompletedCallback { DialogUtils.animateViewIn(dialog.containerView, 350, true) }
    dialog.setDisableOnBackPress(true)
    // A null bitmap falls back to showWithBlur.
    if (bitmap == null) dialog.showWithBlur() else dialog.showWithBlurBitmap(bitmap)
  }

  private val dataObserver =
    Observer<Event<Map<String, Any?>>> { event: Event<Map<String, Any?>> ->
      val dataMap = event.getContentIfNotHandled()
      ALog.infoObject(TAG, "dataObserver::dataMap: $dataMap")
      // A null content map is passed through, and updateAdapter returns at once for it.
      updateAdapter(dataMap)
    }

  /**
   * Acts only on maps whose notifyDataSetChanged is true. The first such map builds the adapter
   * from the model's items, attaches it and returns without notifying. Later maps with
   * notifyItemChanged true and an Int position notify that single row; anything else triggers a
   * full refresh. For example, {notifyDataSetChanged=true, notifyItemChanged=true, position=3}
   * calls notifyItemChanged(3), while the same map without position calls refresh().
   */
  private fun updateAdapter(dataMap: Map<String, Any?>?) {
    if (dataMap == null) return
    if (!dataMap.containsKey("notifyDataSetChanged")) return
    val isDataSetChanged =
      dataMap["notifyDataSetChanged"] as Boolean?
    if (isDataSetChanged != true) return
    val model =
      getEditViewModel() ?: return
    if (adapter == null) {
      adapter = AutoplayEditAdapter(model, model.autoplayEditItems, model.getTag())
      mBinding!!.recyclerView.setLayoutManager(LinearLayoutManager(activity))
      mBinding!!.recyclerView.setAdapter(adapter)
      return
    }
    if (dataMap.containsKey("notifyItemChanged") &&
      dataMap["notifyItemChanged"] as Boolean? == true
    ) {
      val position = dataMap["position"] as Int?
      if (position != null) {
        adapter?.notifyItemChanged(position)
        return
      }
    }
    adapter?.refresh()
  }

  private val uiObserver =
    Observer<Event<Map<String, Any?>>> { event: Event<Map<String, Any?>> ->
      val dataMap = event.getContentIfNotHandled()
      ALog.infoObject(TAG, "uiObserver::dataMap: $dataMap")
      if (dataMap == null) {
        return@Observer
      }
      handleUiMap(dataMap)
    }

  /**
   * Keys are checked in a fixed order, and the first key present returns even when its value is
   * not true. A map with SHOW_CONFIRM_DELETE=false and SHOW_CONFIRM_ADD_TICKET_PAUSED=true
   * therefore shows nothing.
   */
  private fun handleUiMap(dataMap: Map<String, Any?>) {
    if (dataMap.containsKey("SHOW_CONFIRM_DELETE")) {
      if (dataMap["SHOW_CONFIRM_DELETE"] as Boolean? == true) {
        showDeleteConfirmDialog()
      }
      return
    }
    if (dataMap.containsKey("SHOW_CONFIRM_TOGGLE_STATUS")) {
      if (dataMap["SHOW_CONFIRM_TOGGLE_STATUS"] as Boolean? == true) {
        val subStatus = dataMap["SUB_STATUS"] as String?
        if (subStatus != null) {
          // "ACTIVE" selects the pause texts and any other non-null status selects the activate
          // texts; a null SUB_STATUS opens no dialog.
          showToggleStatusDialog(subStatus == "ACTIVE")
        }
      }
      return
    }
    if (dataMap.containsKey("SHOW_CONFIRM_ADD_TICKET_PAUSED")) {
      if (dataMap["SHOW_CONFIRM_ADD_TICKET_PAUSED"] as Boolean? == true) {
        showAddTicketPausedDialog()
      }
      return
    }
    if (dataMap.containsKey("showApiInvalidResponse")) {
      if (dataMap["showApiInvalidResponse"] as Boolean? == true) {
        showLoadingDialog()
      }
      return
    }
  }

  /**
   * Must run while mBinding is still set, which is why onDestroyView calls it before
   * super.onDestroyView.
   */
  private fun removeObservers() {
    val model = getEditViewModel() ?: return
    model.dataVMObserver.removeObserver(dataObserver)
    model.uiVMObserver.removeObserver(uiObserver)
  }

  /**
   * Throws if called before onCreateView assigns mBinding.
   */
  private fun getEditViewModel(): EditAPViewModel? {
    return mBinding!!.viewModel
  }

  override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
    super.onViewCreated(root, savedInstanceState)
    loadInitialData()
  }

  private fun loadInitialData() {
    // The observers were attached in onCreateView, so the model is already observed when bindData
    // runs.
    val model = getEditViewModel() ?: return
    model.bindData()
  }

  private fun observeViewModel() {
    val model = getEditViewModel() ?: return
    model.dataVMObserver.observe(viewLifecycleOwner, dataObserver)
    model.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
  }

  private fun showAddTicketPausedDialog() {
    val activity = activity
    // The dialog is shown only when the host is a BaseActivity.
    if (activity is BaseActivity) {
      val builder = MidoDialogBuilder.createFull(
        activity,
        R.drawable.ic_dialog_error,
        "",
        getString(R.string.autoplay_paused_add_ticket_title),
        getString(R.string.autoplay_paused_add_ticket_description),
        getString(R.string.autoplay_paused_add_ticket_button_secondary),
        getString(R.string.autoplay_paused_add_ticket_button_primary)
      )
      DialogUtils.showDialogAsync(
        activity,
        builder
      ) { dialogInterface: DialogInterface?, which: Int ->
        when (which) {
          // The positive button sends the add-ticket event; which == 0 asks the shared model to
          // close, but only while the edit model exists. Any other value does nothing.
          DialogInterface.BUTTON_POSITIVE -> {
            val viewModel = getEditViewModel()
            if (viewModel != null) {
              viewModel.sendAddTicketEvent()
            }
          }
          0 -> {
            val viewModel = getEditViewModel()
            if (viewModel != null) {
              sharedViewModel?.requestClose()
            }
          }
        }
      }
    }
  }

  private fun showDeleteConfirmDialog() {
    val activity = activity ?: return
    val builder = MidoDialogBuilder.create(
      activity,
      R.drawable.ic_dialog_error,
      activity.getString(R.string.autoplay_delete_ticket_title),
      activity.getString(R.string.autoplay_delete_ticket_description),
      activity.getString(R.string.autoplay_delete_ticket_button)
    )
    showConfirmDialog(
      builder
    ) { aBoolean: Boolean? ->
      val viewModel = getEditViewModel()
      if (viewModel != null) {
        viewModel.saveAutoplayTickets()
      }
    }
  }

  /**
   * @param isActiveStatus = when the order's status is active, click on this button
   * to decide to change the status to "paused"
   */
  private fun showToggleStatusDialog(isActiveStatus: Boolean) {
    // Both directions end in the same toggleSubscriptionStatus call; only the title, description
    // and button text differ.
    val activity = activity ?: return
    val title: String
    val desc: String
    val btn: String
    if (isActiveStatus) {
      title = activity.getString(R.string.autoplay_paused_order_title)
      desc = activity.getString(R.string.autoplay_paused_order_description)
      btn = activity.getString(R.string.autoplay_paused_order_button)
    } else {
      title = activity.getString(R.string.autoplay_active_order_title)
      desc = activity.getString(R.string.autoplay_active_order_description)
      btn = activity.getString(R.string.autoplay_active_order_button)
    }
    val builder = MidoDialogBuilder.create(
      activity,
      R.drawable.ic_dialog_error,
      title,
      desc,
      btn
    )
    showConfirmDialog(
      builder
    ) { aBoolean: Boolean? ->
      val viewModel = getEditViewModel()
      if (viewModel != null) {
        viewModel.toggleSubscriptionStatus()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val binding = FragmentAutoplayEditBinding.inflate(inflater, container, false)
    // ViewModelProvider(this) scopes the edit model to this fragment, unlike the activity-scoped
    // shared model below.
    binding.viewModel = ViewModelProvider(this).get(
      EditAPViewModel::class.java
    )
    binding.setLifecycleOwner(viewLifecycleOwner)
    mBinding = binding
    val bundle = arguments
    val subId =
      if (bundle == null) "" else bundle.getString("SUB_ID") ?: ""
    val activity = activity
    if (activity != null) {
      sharedViewModel = ViewModelProvider(activity).get(
        AutoplayViewModel::class.java
      )
    }
    val model = getEditViewModel()
    if (model != null) {
      // The supplier reads the field each time it is called, so the model sees the current shared
      // model rather than a copy taken here.
      model.sharedVMInterfaces = Supplier { this@AutoplayEditFragment.sharedViewModel }
    }
    val editViewModel = getEditViewModel()
    if (editViewModel != null) {
      // When there is no activity, sharedViewModel stays null and the subscription is set to null.
      editViewModel.subscription = sharedViewModel?.findSubscription(subId)
    }
    observeViewModel()
    return mBinding!!.root
  }

  override fun onDestroyView() {
    removeObservers()
    adapter = null
    super.onDestroyView()
  }

  companion object
}
