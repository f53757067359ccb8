/*
 * Routes a DynamicAction to a screen or handler on the given activity, based on the action's
 * object type. handleAction picks one private handler per type string. Each handler does nothing
 * unless the action's isOpen flag is set, and then passes objectId or parsed objectData to the
 * matching activity method. The SMS path also fills placeholders in a description and may fetch a
 * share link before showing the message.
 */
package com.quaretix.provider

import app.util.JsonUtils
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.api.request.resources.CheckGameDrawResource
import com.quaretix.constant.OfferReplaceType
import com.quaretix.model.DynamicAction
import com.quaretix.model.notification.QuickPickTicketReady
import com.quaretix.model.notification.RewardTicketReady
import com.quaretix.model.notification.SweepstakesTicketReceived
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog

object DynamicActionProvider {

    /**
     * The action is logged as JSON before any routing happens.
     */
    fun handleAction(activity: BaseActivity, dynamicAction: DynamicAction) {
        ALog.infoObject("DynamicActionProvider", "handleAction::dynamicAction: ${dynamicAction.toJsonString()}")

        // A missing object type becomes null, which matches no branch, and type strings not listed
        // below are ignored silently. Matching is exact and case-sensitive, and a few keys are
        // camelCase, such as "checkGameDraw" and "rewardTicketReady".
        val objectType = if (dynamicAction.hasObjectType()) (dynamicAction.objectType) else null
        when(objectType) {
            "ADVANCEPLAY" -> {
                handleAdvancePlay(activity, dynamicAction)
            }
            "ACTIVITY_FEED" -> {
                handleActivityFeed(activity, dynamicAction)
            }
            "PROMO_CODE_AUTO" -> {
                handleAutoPromoCode(activity, dynamicAction)
            }
            "checkGameDraw" -> {
                handleCheckGameDraw(activity, dynamicAction)
            }
            "FACEBOOK" -> {
                handleFacebook(activity, dynamicAction)
            }
            "GAME" -> {
                handleGame(activity, dynamicAction)
            }
            "GAME_BUNDLE" -> {
                handleGameBundle(activity, dynamicAction)
            }
            "GIFTS" -> {
                handleGifts(activity, dynamicAction)
            }
            "GIFTS_PREVIEW" -> {
                handleGiftsPreview(activity, dynamicAction)
            }
            "GIFTS_RESEND" -> {
                handleGiftsResend(activity, dynamicAction)
            }
            "GROUP" -> {
                handleGroup(activity, dynamicAction)
            }
            "GROUP_MEMBERS" -> {
                handleGroupMembers(activity, dynamicAction)
            }
            "INSTAGRAM" -> {
                handleInstagram(activity, dynamicAction)
            }
            "PROMO_CODE_MANUAL" -> {
                handleManualPromoCode(activity, dynamicAction)
            }
            "QUICK_PICK_NUMBERS_READY" -> {
                handleQuickPickReady(activity, dynamicAction)
            }
            "rewardTicketReady" -> {
                handleRewardTicketReady(activity, dynamicAction)
            }
            "SEND_SMS" -> {
                handleSendSms(activity, dynamicAction)
            }
            "SHARE_INCENTIVE" -> {
                handleShareIncentive(activity, dynamicAction)
            }
            "SHARE_LINK" -> {
                handleShareLink(activity, dynamicAction)
            }
            "SUBSCRIPTION" -> {
                handleSubscription(activity, dynamicAction)
            }
            "sweepstakesFreeTicketReceived" -> {
                handleSweepstakesFreeTicket(activity, dynamicAction)
            }
            "TICKETS" -> {
                handleTickets(activity, dynamicAction)
            }
            "TICKETS_DRAW" -> {
                handleTicketsDraw(activity, dynamicAction)
            }
            "URL" -> {
                handleUrl(activity, dynamicAction)
            }
            "WW" -> {
                handleWw(activity, dynamicAction)
            }
        }
    }

    private fun handleAdvancePlay(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            // Runs only when objectData is present. The data is converted to a JSON object and
            // passed on whole.
            if (dynamicAction.hasObjectData()) {
                activity.handleRenewPlayJson(JsonUtils.toJsonObject(dynamicAction.objectData))
            }
        }
    }

    private fun handleActivityFeed(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeWithString(dynamicAction.objectId)
        }
    }

    private fun handleAutoPromoCode(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeBanner(dynamicAction.objectId)
        }
    }

    private fun handleCheckGameDraw(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            // If fromJSON returns null, nothing is shown and no error is reported.
            val resource = CheckGameDrawResource.fromJSON(dynamicAction.objectData)
            if (resource != null) {
                activity.handleGameDraw(resource)
            }
        }
    }

    private fun handleFacebook(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.openFacebook()
        }
    }

    private fun handleGame(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeWithTarget(dynamicAction.objectId)
        }
    }

    private fun handleGameBundle(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeWithCode(dynamicAction.objectId)
        }
    }

    private fun handleGifts(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeEnd()
        }
    }

    private fun handleGiftsPreview(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToGiftsPreview(dynamicAction.objectId)
        }
    }

    private fun handleGiftsResend(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToGiftsResend(dynamicAction.objectId)
        }
    }

    private fun handleGroup(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            // The second argument is passed as null.
            activity.showNameMessage(dynamicAction.objectId, null)
        }
    }

    private fun handleGroupMembers(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeNotEmpty(dynamicAction.objectId)
        }
    }

    private fun handleInstagram(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.openInstagram()
        }
    }

    private fun handleManualPromoCode(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeCards()
        }
    }

    private fun handleQuickPickReady(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            // Parsing works the same way in this handler and the two below: the activity is called
            // only when fromJson gives a non-null object.
            val ticketReady = QuickPickTicketReady.fromJson(dynamicAction.objectData)
            if (ticketReady != null) {
                activity.handleQuickPickReady(ticketReady)
            }
        }
    }

    private fun handleRewardTicketReady(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            val rewardTicketReady = RewardTicketReady.fromJson(dynamicAction.objectData)
            if (rewardTicketReady != null) {
                activity.handleRewardReady(rewardTicketReady)
            }
        }
    }

    /**
     * The handler needs an open action, object data, a JSON object that parses, and a non-empty
     * "description" field before handleDescription runs.
     */
    private fun handleSendSms(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            if (dynamicAction.hasObjectData()) {
                val json = JsonUtils.toJsonObject(dynamicAction.objectData)
                if (json != null) {
                    try {
                        // optString returns "" for a missing key, so a missing description is
                        // skipped by the next check rather than throwing.
                        val description = json.optString("description")
                        if (!description.isNullOrEmpty()) {
                            handleDescription(activity, description)
                        }
                    } catch (ex: Exception) {
                        // Any failure while reading the description is only printed, and the user
                        // gets no navigation.
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    private fun handleShareIncentive(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeQuiet()
        }
    }

    private fun handleShareLink(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeLoad()
        }
    }

    private fun handleSubscription(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeRefresh()
        }
    }

    private fun handleSweepstakesFreeTicket(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            val sweepstakesTicketReceived = SweepstakesTicketReceived.fromJson(dynamicAction.objectData)
            if (sweepstakesTicketReceived != null) {
                activity.handleSweepstakesReceived(sweepstakesTicketReceived)
            }
        }
    }

    private fun handleTickets(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeWithKey(dynamicAction.objectId)
        }
    }

    private fun handleTicketsDraw(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.navigateToHomeWithLink(dynamicAction.objectId)
        }
    }

    private fun handleUrl(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            if (dynamicAction.hasObjectData()) {
                val jsonObject = JsonUtils.toJsonObject(dynamicAction.objectData)
                if (jsonObject != null) {
                    try {
                        // A missing title or url becomes "", and openExternalUrl is still called
                        // with those empty strings.
                        val title = jsonObject.optString("title")
                        val url = jsonObject.optString("url")
                        activity.openExternalUrl(title, url)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    private fun handleWw(activity: BaseActivity, dynamicAction: DynamicAction) {
        if (dynamicAction.isOpen) {
            activity.openWalletIfAvailable()
        }
    }

    /**
     * Builds the final message text. First it fills the offer placeholders using the highest
     * jackpot draw. Then, if a {share_incentive} token is left, it swaps in a fetched preview
     * link. Every path ends by navigating with a message or by showing the blank dialog.
     */
    private fun handleDescription(activity: BaseActivity, description: String) {
        var tempDes = description
        val highestDraw = GameProvider.getHighestJackpotDraw()
        tempDes = OfferReplaceType.replacePlaceholders(tempDes, highestDraw)
        if (tempDes.contains("{share_incentive}")) {
            val referenceId = MidoSharedPreferences.getShareIncentiveReferenceId(AndroidApp.getInstance())

            // Without a stored reference id the message is shown as it is, with the
            // {share_incentive} token left in the text.
            if (referenceId.isNullOrEmpty()) {
                activity.navigateToHomeWithMessage(tempDes)
                return
            }
            // The navigation happens inside this callback, so it can run after handleDescription
            // has returned.
            PreviewProvider.fetchPreview(referenceId, true) { response ->
                if (response != null && response.isSuccessful && response.body() != null) {
                    var tTempDes = tempDes
                    // Every occurrence of the token is replaced. A null linkUrl replaces it with
                    // "".
                    tTempDes = tTempDes.replace("{share_incentive}", response.body()?.linkUrl ?: "")
                    tempDes = tTempDes
                    activity.navigateToHomeWithMessage(tTempDes)
                } else {
                    // display blank dialog here
                    activity.showBlankDialog()
                }
            }
        } else {
            // No share token remains, so the message with its offer placeholders filled is shown
            // directly.
            activity.navigateToHomeWithMessage(tempDes)
        }
    }
}
