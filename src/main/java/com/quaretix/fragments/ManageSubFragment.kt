/*
 * Builds the subscription management screen from SubscriptionActivity's subscriptions and the
 * cached game list. refreshSubscriptions splits them into an active list of subscriptions and an
 * add-order list of cached games not yet subscribed, and binds each list to its view with click
 * handlers that check the position. Tapping an add-order entry reports it to ActionListener.
 * Tapping an active entry opens a cancel dialog; a successful cancel removes the subscription from
 * the activity and rebuilds both lists. fromInvalidSub hides the add-order list and is passed on
 * to the cancel call.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.callback.ViewChangeListener
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.SubscriptionActivity
import com.quaretix.databinding.FragmentSubManageBinding
import com.quaretix.dialog.CancelSubDialog
import com.quaretix.dialog.LoadingDialog
import com.quaretix.model.subscription.ManageSub
import com.quaretix.model.subscription.Subscription
import com.quaretix.ormdatabase.MemCache
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.GameUtils

/**
 * An empty invalidIds shows every subscription as active; a true fromInvalidSub leaves the
 * add-order view unbound.
 */
class ManageSubFragment private constructor(
	private val fromInvalidSub: Boolean,
	private val invalidIds: ArrayList<String>,
	private val actionListener: ActionListener
): SubscriptionBindingFragment<FragmentSubManageBinding>(), ViewChangeListener {
	/**
	 * Only ADD_ORDER is exposed, through getAddOrder, and it is the only action type sent from
	 * this fragment.
	 */
	interface ActionListener {
		companion object {
			private const val ADD_ORDER = 0
			private const val DELETE_ORDER = 1

			fun getAddOrder() = ADD_ORDER
		}

		fun onActionSelected(actionType: Int, manageSub: ManageSub)
	}

	private lateinit var subscriptions: List<Subscription>

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
		applyTheme(TAG)
		refreshSubscriptions()

		return mBinding.root
	}

	/**
	 * refresh subscriptions
	 */
	private fun refreshSubscriptions() {
		// get the subscription activity
		val subscriptionActivity = getSubscriptionActivity() ?: return

		// get the subscription list
		subscriptions = subscriptionActivity.getSubscriptionList()

		val manageSubList = ArrayList<ManageSub>()
		// Collects every subscription's gameId, even for entries left out of the active list, so
		// any subscribed game stays out of the add list.
		val invalidCheckList = ArrayList<String>()

		for (subscription in subscriptions) {
			// With invalidIds ["G1"] and subscriptions for G1 and G2, only G1 is active, yet
			// neither game can be added.
			if (invalidIds.isEmpty() || invalidIds.contains(subscription.gameId)) {
				manageSubList.add(ManageSub(null, subscription))
			}
			subscription.gameId?.let { invalidCheckList.add(it) }
		}

		if (!fromInvalidSub) {
			val orderList = ArrayList<ManageSub>()
			for (game in MemCache.getInstance(subscriptionActivity).allGames) {
				// Games flagged by isMidoSweepstakesGame are skipped along with already subscribed
				// ones.
				if (GameUtils.isMidoSweepstakesGame(game) || invalidCheckList.contains(game.gameId)) {
					continue
				}
				orderList.add(ManageSub(game, null))
			}

			// The second argument tells the view whether an active list exists.
			mBinding.viewAddOrder.bindingData(orderList, manageSubList.isNotEmpty(), TAG) { _, position ->
				if (position < orderList.size) {
					actionListener.onActionSelected(ActionListener.getAddOrder(), orderList[position])
				}
			}
			mBinding.viewAddOrder.visibility = View.VISIBLE
		}

		// The else branch hides a view left visible by an earlier refresh, for example after the
		// last subscription was cancelled.
		if (manageSubList.isNotEmpty()) {
			mBinding.viewActiveOrder.bindingData(manageSubList, TAG) { _, position ->
				if (position < manageSubList.size) {
					val subscription = manageSubList[position].subscription
					subscription?.let { showCancelDialog(it) }
				}
			}
			mBinding.viewActiveOrder.visibility = View.VISIBLE
		} else if (mBinding.viewActiveOrder.visibility == View.VISIBLE) {
			mBinding.viewActiveOrder.visibility = View.GONE
		}
	}

	/**
	 * show cancel dialog
	 */
	private fun showCancelDialog(subscription: Subscription) {
		// Without a login response no dialog is shown.
		if (AndroidApp.getLoginResponse() == null) return
		if (getActivity() is SubscriptionActivity) {
			val subActivity = getSubscriptionActivity() as SubscriptionActivity

			// A subscription without an id cannot be cancelled, so no dialog opens.
			val subId: String = subscription.subscriptionId ?: return
			CancelSubDialog.create(subActivity, subscription.gameDisplayName!!, subscription.ticketsPerDraw) {
				LoadingDialog.show(subActivity)
				// The loading dialog closes before the result is checked; a null response counts
				// as failure.
				ServiceHelper.cancelSubscription(AndroidApp.getLoginResponse().authenticationInfo, subId, fromInvalidSub) { response ->
					LoadingDialog.dismissInstance()
					if (response?.isHttpSuccess() == true) {
						// Removing the subscription first keeps it out of the rebuilt list.
						subActivity.removeSubscription(subId)
						refreshSubscriptions()
					} else {
						subActivity.showGeneralErrorDialog()
					}
				}
			}
		}
	}

	override fun onViewChanged(view: View, position: Int) {
	}

	fun getLayoutId() = R.layout.fragment_sub_manage

	companion object {
		private val FRAGMENT_TAG = ManageSubFragment::class.java.simpleName

		fun getTag() = FRAGMENT_TAG

		fun newInstance(fromInvalidSub: Boolean, invalidIds: ArrayList<String>, actionListener: ActionListener) = ManageSubFragment(
			fromInvalidSub,
			invalidIds,
			actionListener
		)
	}
}
