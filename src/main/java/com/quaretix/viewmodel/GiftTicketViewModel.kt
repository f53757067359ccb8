/*
 * Fills the gift-ticket screen's LiveData from a PreviewResponse and sends button taps and
 * countdown ticks to the view as one-key maps through uiVMObserver. bindPreview sets the sender,
 * game name, multiplier label, jackpot and draw date. For PROMOTION_GIFT types it also starts a
 * main-thread Handler loop that counts expiredTime down once per second and posts the split-up
 * time. At zero the loop restarts with a new random duration, and it runs until stopCountdown
 * removes it.
 */
package com.quaretix.viewmodel

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.util.NumberUtils
import app.util.ResourceUtils
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.response.PreviewResponse
import com.quaretix.model.Event
import com.quaretix.provider.DrawProvider
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

class GiftTicketViewModel : BaseViewModel() {
    /**
     * Each map carries a flag key set to true, such as ON_ACCEPT_GIFT; countdown ticks also carry
     * two-digit DAYS, HOURS, MINUTES and SECONDS strings.
     */
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    val fromName = MutableLiveData("")
    val gameNameText = MutableLiveData("")
    val megaPowerText = MutableLiveData("")
    val megaPowerVisible = MutableLiveData(View.GONE)
    val jackpotText = MutableLiveData("")
    val drawDateText = MutableLiveData("")
    val countdownTimerVisible = MutableLiveData(View.GONE)

    /**
     * Seconds left in the countdown; bindPreview seeds it and the runnable decrements it.
     */
    private var expiredTime = 0L
    private var locale: Locale? = null
    private val formatter = DecimalFormat("00")
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself every second, so it keeps ticking until stopCountdown removes it.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Decremented before formatting, so a seed of 4140 first shows 4139.
            expiredTime--
            val days = (expiredTime / 3600 / 24).toInt()
            // For 4139: hours 1, minutes (4139-3600)/60 = 8, seconds 4139-3600-480 = 59; seeds
            // stay under 83 minutes, so days is always 0.
            val hours = (expiredTime / 3600).toInt()
            val minutes = ((expiredTime - hours * 3600) / 60).toInt()
            val seconds = (expiredTime - hours * 3600 - minutes * 60).toInt()
            uiVMObserver.value = Event(
                mapOf(
                    "INVITE_GIFT_COUNT_DOWN" to true,
                    "DAYS" to formatter.format(days),
                    "HOURS" to formatter.format(hours),
                    "MINUTES" to formatter.format(minutes),
                    "SECONDS" to formatter.format(seconds)
                )
            )
            // Once the countdown runs out, start again with a new random duration
            if (expiredTime == 0L) {
                // nextInt(840) gives 0 to 839, so the new duration is 4140 to 4979 seconds.
                expiredTime = (Random().nextInt(14 * 60) + 69 * 60).toLong()
            }
            handler.postDelayed(this, 1000L)
        }
    }

    private fun resolveLocale(): Locale {
        if (locale == null) {
            locale = AndroidApp.getLocale(AndroidApp.getInstance())
        }
        return locale!!
    }

    private fun updateMegaPowerText(gameName: String?) {
        val text: String = if (GameUtils.isPowerballFlName(gameName)) ResourceUtils.getStringFromApp(R.string.powerplay)
        else if (GameUtils.isMegaMillionsFlName(gameName)) ResourceUtils.getStringFromApp(R.string.megaplier)
        else ""
        megaPowerText.value = text.uppercase()
        // Games that are neither Powerball nor Mega Millions get empty text, which hides the
        // label.
        megaPowerVisible.value = if (text.length > 0) View.VISIBLE else View.GONE
    }

    fun acceptGift() {
        uiVMObserver.setValue(Event(mapOf("ON_ACCEPT_GIFT" to true)))
    }

    fun denyGift() {
        uiVMObserver.setValue(Event(mapOf("ON_DENY_GIFT" to true)))
    }

    fun stopCountdown() {
        handler.removeCallbacks(runnable)
    }

    fun bindPreview(previewResponse: PreviewResponse) {
        fromName.value = previewResponse.fromName
        var value = previewResponse.gameDisplayName
        value = value?.uppercase() ?: ""
        gameNameText.value = value
        updateMegaPowerText(previewResponse.gameName)
        val drawValue = previewResponse.drawValue
        // An empty draw value counts as zero and leads to the placeholder.
        val jackpot = if (TextUtils.isEmpty(drawValue)) 0.0
            else NumberUtils.parseDoubleSafe(drawValue)
        var jackpotText: String
        // A real amount needs a non-empty value that parses above zero; otherwise "$ XXX MM" is
        // shown.
        if (!TextUtils.isEmpty(drawValue) && jackpot > 0) {
            val drawLifeCycle = previewResponse.drawLifeCycle
            jackpotText = DrawProvider.formatJackpot(jackpot)
            // A star marks a jackpot from a draw other than the current one; an empty life-cycle
            // value gets no star.
            if (!TextUtils.isEmpty(drawLifeCycle)
                && drawLifeCycle != "CURRENT_DRAW"
            ) {
                jackpotText += "*"
            }
        } else jackpotText = "$ XXX MM"

        this.jackpotText.value = jackpotText
        // Expects timestamps with a numeric zone offset such as +0000.
        val dateFormat: DateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssZ", Locale.US
        )
        try {
            val drawDate = previewResponse.drawDate?.let { dateFormat.parse(it) }
            // A null date or a ParseException leaves drawDateText at its previous value.
            if (drawDate != null) {
                val formatDate = DateTimeUtils.formatDate(drawDate,
                    "MMMM dd, yyyy", resolveLocale()
                )
                drawDateText.setValue(formatDate)
            }
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        val type = previewResponse.type
        // Only promotion gifts get the countdown, seeded with a new random duration; the first
        // tick comes one second later.
        if ("PROMOTION_GIFT" == type) {
            expiredTime = (Random().nextInt(14 * 60) + 69 * 60).toLong()
            handler.postDelayed(runnable, 1000L)
            countdownTimerVisible.value = View.VISIBLE
        } else {
            countdownTimerVisible.value = View.GONE
        }
    }
}
