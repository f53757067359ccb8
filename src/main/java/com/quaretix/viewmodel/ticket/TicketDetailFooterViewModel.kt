/*
 * Drives the footer of a ticket detail screen: it builds the action label from the checked-cluster
 * supplier and a value map, decides from the cluster state whether the action shows, and runs fade
 * animations. A click fades the button out and, once the animation ends, passes a map keyed by
 * "ActionButton" to the actionButton callback. The waiting and scan flags are only changed through
 * their setters.
 */
package com.quaretix.viewmodel.ticket

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import app.util.AnimatorEndListener
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.model.ClusterChecked
import com.quaretix.provider.ClusterProvider
import com.quaretix.utils.StringUtils
import com.quaretix.viewmodel.BaseViewModel

class TicketDetailFooterViewModel(private val clusterProvider: ClusterProvider, onClusterChecked: () -> ClusterChecked?, onMapValue: () -> Map<String, Any?>, actionButton: (Map<String, Any?>) -> Unit): BaseViewModel()
{
    private val onClusterChecked: () -> ClusterChecked?
    private val onMapValue: () -> Map<String, Any?>
    private val actionButton: (Map<String, Any?>) -> Unit

    /**
     * While true, updateActionVisibility skips the state check and returns the last stored
     * visibility.
     */
    private var waitingLoadAnimation = false
    private var scanCompleted = false
    /**
     * Starts visible and keeps its last computed value between calls.
     */
    private var actionVisibility = View.VISIBLE

    init
    {
        this.onClusterChecked = onClusterChecked
        this.onMapValue = onMapValue
        this.actionButton = actionButton
    }

    /**
     * Reads the suppliers on every call, so the label follows the current checked state and map
     * contents rather than values captured earlier.
     */
    fun buildWinningLabel(): String
    {
        // Until a cluster has been checked, the label is only the plain check text.
        if (this.onClusterChecked.invoke() == null) {
            return getString(R.string.check)
        }

        val map = this.onMapValue.invoke()
        // Missing or null map entries fall back to zero, zero, false and null; an entry stored
        // under another type makes the cast throw.
        val totalWinningsAmount = map["totalWinningAmount"] as Double? ?: 0.0
        val totalFreeTickets = map["totalFreeTicket"] as Int? ?: 0
        val isFantasy5Game = map["isGameFantasy5"] as Boolean? ?: false
        val groupId = map["groupId"] as String?

        return if (totalWinningsAmount == 0.0) {
            var labelText = getString(R.string.tda_done)
            if (isFantasy5Game && totalFreeTickets > 0) {
                val classifyLabel = if (!TextUtils.isEmpty(groupId)) {
                    getString(R.string.tda_total_winnings) + ":"
                } else {
                    getString(R.string.tda_collect)
                }
                val word = if (totalFreeTickets > 1) {
                    R.string.dialog_ticket_management_free_tickets
                } else {
                    R.string.dialog_ticket_management_free_ticket
                }
                labelText = "$classifyLabel\n${totalFreeTickets} ${getString(word)}"
            }
            labelText
        } else {
            // Cash amounts are formatted with commas and prefixed by a space and a dollar sign,
            // then joined to the collect text, or to the total-winnings text when there is a
            // groupId.
            val amountText = " $" + StringUtils.formatWithCommas(totalWinningsAmount)
            var labelText = if (TextUtils.isEmpty(groupId)) {
                getString(R.string.tda_collect) + amountText
            } else {
                getString(R.string.tda_total_winnings) + ":" + amountText
            }

            // Free tickets are appended on a second line through a format string, choosing the
            // singular or plural resource by count.
            if (isFantasy5Game && totalFreeTickets > 0) {
                val word = if (totalFreeTickets > 1) {
                    R.string.dialog_ticket_management_and_free_tickets
                } else {
                    R.string.dialog_ticket_management_and_free_ticket
                }
                labelText += ("\n" + getStringFormatted(word, totalFreeTickets.toString()))
            }

            labelText
        }
    }

    /**
     * Fades alpha from 0 to 1 over 500 ms; visibility is set to VISIBLE only when the animation
     * ends.
     */
    fun animateFadeIn(view: View)
    {
        val animatorSet = AnimatorSet()
        val fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 0.5f, 1.0f)
        animatorSet.playTogether(fadeIn)
        animatorSet.duration = 500
        animatorSet.addListener(object: AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator) {
                view.visibility = View.VISIBLE
            }
        })
        animatorSet.start()
    }

    /**
     * Hides the action in the pending, check-disabled, view and manage states and shows it in any
     * other state.
     */
    fun updateActionVisibility(): Int
    {
        if (!waitingLoadAnimation) {
            val clusterState = clusterProvider.clusterState
            // The action is hidden while the cluster is in one of these states
            actionVisibility = if (clusterState == Cluster.FROM_CLUSTER_PENDING ||
                clusterState == Cluster.FROM_CLUSTER_CHECK_DISABLE ||
                clusterState == Cluster.FROM_CLUSTER_VIEW ||
                clusterState == Cluster.FROM_CLUSTER_MANAGE)
            {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        }
        return actionVisibility
    }

    fun getActionButton(): (Map<String, Any?>) -> Unit {
        return actionButton
    }

    fun getOnClusterChecked(): () -> ClusterChecked? {
        return onClusterChecked
    }

    fun getOnMapValue(): () -> Map<String, Any?> {
        return onMapValue
    }

    fun isScanCompleted(): Boolean {
        return scanCompleted
    }

    fun isWaitingLoadAnimation(): Boolean {
        return waitingLoadAnimation
    }

    /**
     * Nothing happens unless the cluster is in the check or collect state.
     */
    fun animateActionClick(view: View): Unit = with(clusterProvider) {
        val clusterState = this.clusterState
        if (clusterState == Cluster.FROM_CLUSTER_CHECK || clusterState == Cluster.FROM_CLUSTER_COLLECT) {
            val animatorSet = AnimatorSet()
            val fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.5f, 0.0f)
            animatorSet.playTogether(fadeOut)
            animatorSet.duration = 500
            // The callback fires only after the fade-out ends, so the button is already invisible
            // when the action is handled.
            animatorSet.addListener(object: AnimatorEndListener() {
                override fun onAnimationEnd(animator: Animator) {
                    view.visibility = View.INVISIBLE
                    if (getOnClusterChecked().invoke() == null) {
                        // With no checked cluster, the click asks for a check.
                        val map = mapOf("ActionButton" to "ActionCheck")
                        getActionButton().invoke(map)
                    } else {
                        val map = getOnMapValue().invoke()
                        val totalWinningsAmount = (map["totalWinningAmount"] as Double?) ?: 0.0
                        val totalFreeTickets = (map["totalFreeTicket"] as Int?) ?: 0
                        val isFantasy5Game = (map["isGameFantasy5"] as Boolean?) ?: false
                        // Unlike buildWinningLabel, a missing groupId is passed on as an empty
                        // string here.
                        val groupId = ((map["groupId"] as String?) ?: "")
                        // Done only when there are neither winnings nor free tickets; any free
                        // ticket alone makes it a collect action.
                        val labelType = if (totalWinningsAmount == 0.0 && totalFreeTickets == 0) {
                            "ActionDone"
                        } else {
                            "ActionCollect"
                        }
                        // The values read above are passed on with their defaults already applied,
                        // so the receiver never sees null for them.
                        val newMap = mapOf(
                            "ActionButton" to labelType,
                            "totalWinningAmount" to totalWinningsAmount,
                            "totalFreeTicket" to totalFreeTickets,
                            "isGameFantasy5" to isFantasy5Game,
                            "groupId" to groupId
                        )
                        getActionButton().invoke(newMap)
                    }
                }
            })
            animatorSet.start()
        }
    }

    /**
     * Sends a share action straight away, with no animation or state check.
     */
    fun onShareClick() {
        val map = mapOf("ActionButton" to "ActionShare")
        actionButton.invoke(map)
    }

    fun setScanCompleted(completed: Boolean) {
        this.scanCompleted = completed
    }

    fun setWaitingLoadAnimation(waiting: Boolean) {
        this.waitingLoadAnimation = waiting
    }
}
