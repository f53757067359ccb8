/*
 * Fills the gift sign-in screen from a deep link's preview data and checks whether the linked
 * incentive can be claimed. handleDeeplinkData sets the game name, multiplier label, jackpot and
 * draw date LiveData from previewResponse. onIncentiveShareInvitation asks IncentiveTicketProvider
 * for the claim status and then updates the deep link or shows an error. Errors reach the view as
 * one-shot Event maps on uiVMObserver.
 */
package com.quaretix.viewmodel.signin

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.DeepLinkData
import com.quaretix.model.Event
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.IncentiveTicketProvider
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils
import app.util.NumberUtils
import app.util.ResourceUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class SignInGiftViewModel : BaseSignInViewModel() {
    /**
     * One-shot maps for the view; "showApiError" maps carry errorTitle and errorMessage.
     */
    val uiVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
    val gameNameText = MutableLiveData<String>()
    val megaPowerText = MutableLiveData<String>()
    val megaPowerVisible = MutableLiveData<Int>()
    val jackpotText = MutableLiveData<String>()
    val drawDateText = MutableLiveData<String>()
    /**
     * Four known error codes are swapped for local strings. Any other code, or none, keeps the
     * server's errorMessage, which may be null. The title is always the same string.
     */
    private fun showApiError(midoApiResponse: MidoApiResponse) {
        val errorTitle = getString(R.string.dialog_incentive_unable_to_fulfill_your_request)
        var errorMessage = midoApiResponse.errorMessage
        if (midoApiResponse.errorCode != null) {
            when (midoApiResponse.errorCode) {
                "ERR_INCENTIVE_DEVICE_USED_BY_EXIST_USER" -> errorMessage =
                    getString(R.string.dialog_incentive_device_used_by_exist_user)
                "ERR_PROMOTION_OVER" -> errorMessage =
                    getString(R.string.dialog_incentive_promotion_over)
                "ERR_PROMOTION_EXPIRED" -> errorMessage =
                    getString(R.string.dialog_incentive_promotion_expired)
                "ERR_PROMOTION_CLOSED" -> errorMessage =
                    getString(R.string.dialog_incentive_promotion_closed)
            }
        }
        uiVMObserver.postValue(
            Event(
                mapOf(
                    "showApiError" to true,
                    "errorTitle" to errorTitle,
                    "errorMessage" to errorMessage
                )
            )
        )
    }

    /**
     * Keyed on the raw game name rather than the display name. Any other game gets an empty label
     * and visibility GONE.
     */
    private fun updateMegaPowerText(gameName: String?) {

        //if game is Powerball then set "POWERPLAY" text and visible
        //if game is Mega Millions then set "MEGAPLIER" text and visible
        val megaPowerText = if (GameUtils.isPowerballFlName(gameName)) {
            ResourceUtils.getStringFromApp(R.string.powerplay)
        } else if (GameUtils.isMegaMillionsFlName(gameName)) {
            ResourceUtils.getStringFromApp(R.string.megaplier)
        } else {
            ""
        }
        this.megaPowerText.setValue(megaPowerText.uppercase(Locale.ROOT))
        megaPowerVisible.setValue(if (megaPowerText.isNotEmpty()) View.VISIBLE else View.GONE)
    }

    override fun handleDeeplinkData(deepLinkData: DeepLinkData?) {
        // The base class handles the deep link first; the preview display here is added on top.
        super.handleDeeplinkData(deepLinkData)

        //show passed game and jackpot data
        val previewResponse = deepLinkData?.previewResponse
        if (previewResponse != null) {
            val gameName: String?

            //show game name with display name is exist or else show gameName
            if (previewResponse.gameDisplayName.isNullOrEmpty()) {
                gameName = previewResponse.gameName?.uppercase(Locale.ROOT) ?: ""
                gameNameText.setValue(gameName)
            } else {
                gameName =
                    previewResponse.gameDisplayName.uppercase(Locale.ROOT)
                gameNameText.setValue(gameName)
            }
            // jackpotValue is 0.0 for an empty drawValue, which selects the "$ XXX MM" placeholder
            // below, as does any value not above zero.
            updateMegaPowerText(previewResponse.gameName)
            val jackpotValue =
                if (TextUtils.isEmpty(previewResponse.drawValue)) 0.0 else NumberUtils.parseDoubleSafe(previewResponse.drawValue)
            //display jackpot data
            val jackpotFormat = if (!TextUtils.isEmpty(previewResponse.drawValue)
                && jackpotValue > 0.0
            ) {
                val jackpot = DrawProvider.formatJackpot(jackpotValue)
                //add * mark when the draw is not the current draw
                if (!TextUtils.isEmpty(previewResponse.drawLifeCycle) && previewResponse.drawLifeCycle != "CURRENT_DRAW") {
                    "$jackpot*"
                } else jackpot
            } else {
                "$ XXX MM"
            }
            jackpotText.setValue(jackpotFormat)
            // The pattern letter Z takes a numeric offset such as "+0000" or "-0500".
            val dateFormatFromServer: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            try {
                // A null or unparseable date leaves drawDateText at its previous value.
                val drawDate = previewResponse.drawDate?.let { dateFormatFromServer.parse(it) }
                if (drawDate != null) {
                    val drawDateTxt = DateTimeUtils.formatDate(
                        drawDate,
                        "MMMM dd, yyyy",
                        AndroidApp.getLocale(AndroidApp.instance)
                    )
                    drawDateText.setValue(drawDateTxt)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * check incentive claim status of the share invitation
     */
    public override fun onIncentiveShareInvitation(deepLinkData: DeepLinkData?) {
        // Runs only when the preview has no status yet, so a status already filled by an earlier
        // check prevents a second request.
        if (deepLinkData != null && deepLinkData.previewResponse?.status.isNullOrEmpty()) {
            // showCurrentItemProgress before the request is matched by hideCurrentItemProgress in
            // every callback outcome.
            showCurrentItemProgress()
            IncentiveTicketProvider.checkIncentiveClaim(
                AndroidApp.authenticationInfo,
                deepLinkData.referenceId
            ) { response ->
                hideCurrentItemProgress()
                // No response at all marks the deep link for removal. An error response shows a
                // dialog, and success stores the returned status on the preview.
                if (response == null) {
                    //call checkIncentiveClaim do not return response
                    deepLinkData.isRemoveDeepLink = true
                } else if (!response.isSuccessful || response.body() == null) {
                    val errorResponse = MidoApiResponse.fromResponse(response)
                    showApiError(errorResponse)
                } else {
                    //else set new status to previewResponse.status
                    deepLinkData.previewResponse?.status =
                        response.body()?.status
                }
            }
        }
    }

    /**
     * Hides the multiplier label until a game is known.
     */
    init {
        megaPowerText.value = ""
        megaPowerVisible.value = View.GONE
    }
}
