/*
 * Turns one AuditLog record into the LiveData values that a help-history detail screen observes.
 * bindAuditLog is the entry point. It stores the group and draw ids, then asks
 * AuditTrailManager.isFreeTicketNumbersReady whether the record is a free-ticket record or a
 * regular draw result. That one flag steers every private binder: the date header, the jackpot or
 * date line, the player counts, the ticket numbers and the bottom winnings card. Ticket rows are
 * appended to ticketHistories and announced through dataVMObserver, and multiplier display is
 * requested through uiVMObserver. openDrawDetails relies on the ids that bindAuditLog stored, so
 * it only posts an event after binding.
 */
package com.quaretix.viewmodel.setting

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.AuditLog
import com.quaretix.api.data.AuditTrailManager
import com.quaretix.api.data.Group
import com.quaretix.eventbus.SettingEvent
import com.quaretix.model.Event
import com.quaretix.model.TicketHistory
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.GlideProvider
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.BaseViewModel
import java.util.Locale

class HelpHistoryDetailViewModel : BaseViewModel() {
    val titleText = MutableLiveData<String>()
    val dayWeekText = MutableLiveData<String>()
    val dayMonthText = MutableLiveData<String>()
    val dayWeekTextVisible = MutableLiveData<Int>()
    val dayMonthTextVisible = MutableLiveData<Int>()

    val pbVisible = MutableLiveData<Int>()
    val gameIconDrawable = MutableLiveData<Drawable>()
    val gameNameText = MutableLiveData<String>()
    val jackpotText = MutableLiveData<String>()

    val quantityTicketText = MutableLiveData<String>()
    val quantityPlayerText = MutableLiveData<String>()
    val ticketPlayerVisible = MutableLiveData<Int>()

    //numbers
    val numberOneText = MutableLiveData<String>()
    val numberTwoText = MutableLiveData<String>()
    val numberThreeText = MutableLiveData<String>()
    val numberFourText = MutableLiveData<String>()
    val numberFiveText = MutableLiveData<String>()
    val numberSixText = MutableLiveData<String>()
    val numberSixTextVisible = MutableLiveData<Int>()
    val layNumberWinningVisible = MutableLiveData<Int>()

    //available only when it has winning ticket
    val layWinningShareVisible = MutableLiveData<Int>()
    val ownershipTitleText = MutableLiveData<String>()
    val ownershipValueText = MutableLiveData<String>()
    val ownershipTextVisible = MutableLiveData<Int>()
    val winningShareTitleText = MutableLiveData<String>()
    val winningShareValueText = MutableLiveData<String>()
    val freeTicketGroupText = MutableLiveData<String>()
    /**
     * This is the only visibility field given a starting value, so the group free-ticket line
     * stays hidden unless bindGroupWinnings explicitly shows it.
     */
    val freeTicketGroupTextVisible = MutableLiveData<Int>().also { it.setValue(View.GONE) }

    //available only when it has free ticket winnings
    val layWonFreeTicketVisible = MutableLiveData<Int>()
    val wonFreeTicketText = MutableLiveData<String>()

    val layWinningFreeTicketVisible = MutableLiveData<Int>()
    val winningFreeTicketText = MutableLiveData<String>()

    val winningCollectedOnText = MutableLiveData<String>()
    val winningCollectedDateText = MutableLiveData<String>()
    val viewDrawDetailsTextVisible = MutableLiveData<Int>()
    /**
     * Carries one-shot Event maps for the ticket list. postTicketHistories sends the keys
     * notifyDataSetChanged, BET_PRICE, TOTAL_FREE_TICKETS_WINNINGS and
     * IS_FREE_TICKET_NUMBERS_READY after it has filled ticketHistories.
     */
    val dataVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    /**
     * Carries one-shot Event maps for UI changes. Currently only bindWinningNumbers posts here,
     * with UPDATE_UI_MEGA_POWER, gameName and BET_MULTIPLIER, and only when the bet price is
     * positive.
     */
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()
    /**
     * Set on every bindAuditLog call and read by openDrawDetails; a null groupId makes the click
     * do nothing.
     */
    private var groupId: String? = null
    private var groupDrawId: String? = null
    /**
     * Backing list for the ticket rows. postTicketHistories only appends to it and never clears
     * it, so each bind adds its rows after any already present.
     */
    val ticketHistories = ArrayList<TicketHistory>()

    /**
     * Fills the bottom card for free-ticket records and hides the winnings-share card, mirroring
     * the branch bindAuditLog takes when the ready flag is set.
     */
    private fun bindFreeTicketWinnings(eventData: AuditLog.EventValues) {
        var nTicket = eventData.ticketsCount()
        // The count is zeroed unless the tickets are ready. The plural word is used only above
        // one, so 3 gives "3 tickets" while 0 and 1 use the singular word.
        nTicket = if (eventData.hasReadyTickets()) nTicket else 0
        //bind free tickets
        val strUnit = if (nTicket > 1) getString(R.string.feed_detail_tickets_low_case)
        else getString(R.string.feed_detail_ticket_low_case)
        val strFreeTicketWinning = "$nTicket $strUnit"
        winningFreeTicketText.setValue(strFreeTicketWinning)

        //bind visible
        layWinningShareVisible.setValue(View.GONE)
        layWinningFreeTicketVisible.setValue(View.VISIBLE)
    }

    /**
     * Expects strWinningNumbers to hold at least five space-separated integers; fewer tokens or a
     * non-numeric token throws. The optional sixth token is shown separately and is never sorted
     * with the others.
     */
    private fun bindWinningNumbers(ticketData: AuditLog.EventValues, strWinningNumbers: String, gameName: String, betPrice: Double) {
        val patternSpace = Regex(" ")
        val winningNumbers = patternSpace.split(strWinningNumbers, 0).toTypedArray()
        //format winning numbers
        val listNumbers = ArrayList<Int>()
        listNumbers.add(winningNumbers[0].toInt())
        listNumbers.add(winningNumbers[1].toInt())
        listNumbers.add(winningNumbers[2].toInt())
        listNumbers.add(winningNumbers[3].toInt())
        listNumbers.add(winningNumbers[4].toInt())
        // Only the first five numbers are sorted ascending, so "23 5 41 9 17 8" shows as 05 09 17
        // 23 41, with 08 as the sixth number.
        listNumbers.sortWith { a: Int?, b: Int? -> a!!.compareTo(b!!) }

        //set numbers
        numberOneText.setValue(formatNumber(listNumbers[0]))
        numberTwoText.setValue(formatNumber(listNumbers[1]))
        numberThreeText.setValue(formatNumber(listNumbers[2]))
        numberFourText.setValue(formatNumber(listNumbers[3]))
        numberFiveText.setValue(formatNumber(listNumbers[4]))
        // A sixth token of "0", or no sixth token, hides the extra ball. INVISIBLE rather than
        // GONE keeps the row layout stable. A single digit is padded, so "8" becomes "08".
        if (winningNumbers.size == 6 && winningNumbers[5] != "0") {
            if (winningNumbers[5].length == 1) {
                numberSixText.setValue("0" + winningNumbers[5])
            } else {
                numberSixText.setValue(winningNumbers[5])
            }
            numberSixTextVisible.setValue(View.VISIBLE)
        } else {
            numberSixTextVisible.setValue(View.INVISIBLE)
        }
        //if it has a bet price, show the multiplier
        if (betPrice > 0) {
            val megaPowerMap = mapOf("UPDATE_UI_MEGA_POWER" to true,
                    "gameName" to gameName,
                    "BET_MULTIPLIER" to ticketData.betMultiplier())
            uiVMObserver.setValue(Event(megaPowerMap))
        }
    }

    /**
     * A null group means a personal record, which shows the total winnings and the total free
     * tickets. A group record shows the ownership, the personal share and who in the group won
     * free tickets.
     */
    private fun bindGroupWinnings(ticketData: AuditLog.EventValues, group: Group?) {
        layWinningShareVisible.setValue(View.VISIBLE)
        layWinningFreeTicketVisible.setValue(View.GONE)
        if (group == null) {
            winningShareTitleText.setValue(getString(R.string.feed_detail_winnings))
            winningShareValueText.setValue("$" + ticketData.totalWinnings)

            //check to show free tickets info
            val nTicketTotal = ticketData.totalFreeTicketsWinnings()
            // With one free ticket this reads "1 ticket"; with two or more it uses the plural
            // resource.
            if (nTicketTotal > 0) {
                val strUnitTotal = if (nTicketTotal >= 2) getString(R.string.tickets)
                else getString(R.string.ticket)
                val strFreeTicket = "$nTicketTotal $strUnitTotal"
                wonFreeTicketText.setValue(strFreeTicket)
                layWonFreeTicketVisible.setValue(View.VISIBLE)
            } else {
                layWonFreeTicketVisible.setValue(View.GONE)
            }
            ownershipTextVisible.setValue(View.GONE)
            return
        }
        ownershipTextVisible.setValue(View.VISIBLE)
        ownershipTitleText.setValue(getString(R.string.feed_detail_ownership))
        ownershipValueText.setValue(ticketData.ownership)

        //winnings share
        winningShareTitleText.setValue(getString(R.string.feed_detail_winnings_share))
        winningShareValueText.setValue("$" + ticketData.personalWinningAmount)

        //free tickets
        val nTicketTotal = ticketData.totalFreeTicketsWinnings()
        //no tickets winnings
        if (nTicketTotal <= 0) {
            layWonFreeTicketVisible.setValue(View.GONE)
            freeTicketGroupTextVisible.setValue(View.GONE)
            return
        }
        //check if users won free tickets is empty
        if (TextUtils.isEmpty(ticketData.usersWonFreeTickets)) {
            layWonFreeTicketVisible.setValue(View.GONE)
            freeTicketGroupTextVisible.setValue(View.GONE)
            return
        }
        val nTicketOwner = ticketData.personalFreeTicketsWinnings()
        // The unit word is chosen from the group total, not from the owner's own count.
        val strUnitTotal = if (nTicketTotal >= 2) getString(R.string.tickets)
        else getString(R.string.ticket)
        //add your winnings info
        if (nTicketOwner > 0) {
            val strFreeTicketGroup = "$nTicketOwner $strUnitTotal"
            freeTicketGroupText.setValue(strFreeTicketGroup)
            freeTicketGroupTextVisible.setValue(View.VISIBLE)
        }
        //add user names won free tickets
        var strUserNames = ""
        val usersWonFreeTickets = ticketData.usersWonFreeTickets
        val patternSemiColon = Regex(";")
        val splitUserNames = patternSemiColon.split(usersWonFreeTickets, 0).toTypedArray()
        // Names come ';'-separated and trimmed. With nTicketTotal above 1, "a;b;c" becomes "a, b
        // and c"; with a total of 1 every separator is a comma, giving "a, b, c". A single name is
        // used as it is.
        if (splitUserNames.size < 2) { //one name remove ;
            strUserNames = splitUserNames[0].trim { it <= ' ' }
        } else { //two or more names, join them with comma
            for (i in splitUserNames.indices) {
                strUserNames = if (nTicketTotal > 1 && i == splitUserNames.size - 1) { //add and at last
                    "$strUserNames and ${splitUserNames[i].trim { it <= ' ' }}"
                } else {
                    val strComma = if (TextUtils.isEmpty(strUserNames)) "" else ", "
                    "$strUserNames$strComma${splitUserNames[i].trim { it <= ' ' }}"
                }
            }
        }
        val strWonFreeTickets = "$strUnitTotal ${getString(R.string.feed_detail_won_by)} $strUserNames"
        wonFreeTicketText.setValue(strWonFreeTickets)
        layWonFreeTicketVisible.setValue(View.VISIBLE)
    }

    /**
     * Pads single digits to two characters, so 7 gives "07" and 12 stays "12".
     */
    private fun formatNumber(number: Int): String {
        return if (number < 10) {
            "0$number"
        } else number.toString()
    }

    /**
     * jackpotSize must parse as a Double or this throws. Fantasy 5 games are labelled with the
     * top-prize string instead of the jackpot string.
     */
    private fun formatJackpot(strJackpot: String, gameName: String): String {
        val dJackpot = strJackpot.toDouble()
        var strText = getString(R.string.feed_detail_jackpot)
        if (GameUtils.isFantasy5Name(gameName)) {
            strText = getString(R.string.game_info_top_prize)
        }
        return DrawProvider.formatJackpot(dJackpot) + " " + strText
    }

    /**
     * In regular mode the line shows the formatted jackpot. In free-ticket mode it shows a date
     * instead: either the day and month tokens from a four-part draw date, or the ISO draw date
     * formatted as M/d/yy.
     */
    private fun bindJackpotAndDate(log: AuditLog, splitDates: Array<String>, shouldShowFreeTicketWinnings: Boolean, locale: Locale) {
        val eventData = log.eventTextValues
        val gameName = eventData.gameName

        //load icon
        loadGameIcon(gameName)

        //game name
        gameNameText.setValue(log.gameDisplayName())
        if (!shouldShowFreeTicketWinnings) {
            val strJackpot = formatJackpot(eventData.jackpotSize, gameName)
            jackpotText.setValue(strJackpot)
        } else {
            if (splitDates.size == 4) {
                val dayOfMonth = splitDates[1]
                val month = splitDates[2]
                jackpotText.setValue("$dayOfMonth $month")
            } else { //draw date in ISO format
                // Parsing falls through up to three sources: the raw draw date, then the draw date
                // with "Z" rewritten to "+0000" (the pattern letter Z expects a numeric offset),
                // then the log's own date.
                var date = DateTimeUtils.parseDate(eventData.drawDate, "yyyy-MM-dd'T'HH:mm:ssZ", locale)
                //in case parsing is error
                if (date == null) {
                    val parseDraw = eventData.drawDate.replace("Z", "+0000")
                    date = DateTimeUtils.parseDate(parseDraw, "yyyy-MM-dd'T'HH:mm:ssZ", locale)
                    if (date == null) {
                        date = log.parseDate(locale)
                    }
                }
                //if date is null, display date from log
                jackpotText.setValue(DateTimeUtils.formatDate(date!!, "M/d/yy", locale))
            }
        }
    }

    /**
     * Shows the progress indicator only while a gray icon URL is loading. The callback hides it on
     * both success and failure. A null bitmap leaves any earlier drawable in place.
     */
    private fun loadGameIcon(gameName: String) {
        val imageUrl = GameUtils.getImageUrlGrayByName(gameName)
        if (imageUrl.isNullOrEmpty()) {
            pbVisible.setValue(View.GONE)
            return
        }
        pbVisible.setValue(View.VISIBLE)
        GlideProvider.loadBitmapUrl(imageUrl) { bitmap: Bitmap? ->
            pbVisible.setValue(View.GONE)
            if (bitmap == null) return@loadBitmapUrl
            gameIconDrawable.setValue(BitmapDrawable(AndroidApp.getInstance().resources, bitmap))
        }
    }

    /**
     * Regular mode parses the ';'-separated ticket and bet-ticket strings and shows the
     * winning-numbers row. Free-ticket mode parses readyTickets instead, hides that row and leaves
     * betTickets empty. Both paths then hand their results to postTicketHistories.
     */
    private fun bindTicketNumbers(eventData: AuditLog.EventValues, shouldShowFreeTicketsWinning: Boolean) {
        val betPrice = eventData.betPrice()
        val patternSemiColon = Regex(";")
        var tickets: Array<String>
        var betTickets = emptyArray<String>()
        if (!shouldShowFreeTicketsWinning) {
            //winning numbers
            val strWinningNumbers = eventData.winningNumbers
            val gameName = eventData.gameName
            bindWinningNumbers(eventData, strWinningNumbers, gameName, betPrice)

            //tickets
            var strTickets = eventData.tickets
            // Any ';' in the string causes the first character to be dropped. For example, ";1 2
            // 3;4 5 6" becomes "1 2 3;4 5 6" and splits into two tickets.
            if (strTickets.contains(";")) { //remove first ; symbol
                strTickets = strTickets.substring(1)
            }
            //split tickets
            tickets = patternSemiColon.split(strTickets, 0).toTypedArray()

            //multiplier tickets, if ticket has multiplier
            if (!TextUtils.isEmpty(eventData.betTickets)) {
                var strBetTickets = eventData.betTickets
                if (strBetTickets.contains(";")) { //remove first ; symbol
                    strBetTickets = strBetTickets.substring(1)
                }
                //betTickets
                betTickets = patternSemiColon.split(strBetTickets, 0).toTypedArray()
            }
            layNumberWinningVisible.setValue(View.VISIBLE)
        } else {
            //get free ticket numbers
            layNumberWinningVisible.setValue(View.GONE)
            tickets = if (!TextUtils.isEmpty(eventData.readyTickets)) {
                var strReadyTickets = eventData.readyTickets
                // For example, "[1 2 3,4 5 6]" loses its first character, splits on commas, and
                // has its brackets stripped, giving "1 2 3" and "4 5 6". A string with no comma
                // keeps its first character, and the brackets are still removed below.
                if (strReadyTickets.contains(",")) { //remove first [ symbol
                    strReadyTickets = strReadyTickets.substring(1)
                }
                val patternComma = Regex(",")
                val splitFreeTickets = patternComma.split(strReadyTickets, 0).toTypedArray()
                val lstTickets = ArrayList<String>()
                for (strFreeTicket in splitFreeTickets) {
                    var strFreeTicketTemp = strFreeTicket.replace("[", "")
                    strFreeTicketTemp = strFreeTicketTemp.replace("]", "")
                    lstTickets.add(strFreeTicketTemp)
                }
                lstTickets.toTypedArray()
            } else { //return at least empty, to display free ticket winnings
                // An empty array still leads to a post, so the list observer is told about the
                // free-ticket totals even when no numbers are ready.
                emptyArray()
            }
        }
        //add ticket histories to list view
        postTicketHistories(tickets, betTickets,
                eventData.totalFreeTicketsWinnings(),
                shouldShowFreeTicketsWinning, betPrice)
    }

    /**
     * Counts are written only for regular records. INVISIBLE hides them in free-ticket mode while
     * keeping their space in the layout.
     */
    private fun bindPlayerCounts(eventData: AuditLog.EventValues, shouldShowFreeTicketsWinning: Boolean) {
        if (!shouldShowFreeTicketsWinning) {
            quantityTicketText.setValue(eventData.ticketCount)
            quantityPlayerText.setValue(eventData.playerCount)
        }
        val nVisible = if (!shouldShowFreeTicketsWinning) View.VISIBLE else View.INVISIBLE
        ticketPlayerVisible.setValue(nVisible)
    }

    //set winnings collected text
    private fun bindWinningCollectedOn(log: AuditLog) {
        val winningsCollectedText = getString(R.string.feed_detail_winnings_collected_on)
        //check if it is is free tickets winnings or need to show free ticket numbers
        val finalCollectedText = if (AuditTrailManager.isFreeTicketNumbersReady(log)) getString(R.string.feed_detail_tickets_added_on)
        else winningsCollectedText
        winningCollectedOnText.setValue(finalCollectedText)
    }

    /**
     * The click is gated by the base class's canClick and recordClick pair. The event is posted
     * only when bindAuditLog found a group id; groupDrawId is forwarded even when it is null.
     */
    fun openDrawDetails() {
        if (!canClick()) return
        recordClick()
        //send event to open draw details
        if (groupId != null) {
            val settingEvent = SettingEvent(453)
            settingEvent.groupId = groupId
            settingEvent.groupDrawId = groupDrawId
            EventBusProvider.post(settingEvent)
        }
    }

    /**
     * Returns without changing anything when the log has no event values. Otherwise it must run
     * before openDrawDetails can post anything.
     */
    fun bindAuditLog(auditLog: AuditLog) {
        val eventData = auditLog.eventTextValues ?: return
        val locale = AndroidApp.getCurrentLocale()
        //group id
        groupId = eventData.groupId
        //draw id
        groupDrawId = eventData.groupDrawId

        // assume that no group name here,
        //so display default title
        var strTitle = getString(R.string.feed_detail_ticket_history_detail)
        //title
        val group = MemCache.getInstance(AndroidApp.getInstance()).getGroup(eventData.groupId)
        val groupName = group?.groupName
        if (group != null && !groupName.isNullOrEmpty()) {
            strTitle = "$groupName's ${getString(R.string.feed_detail_group_history)}"
        } else if (auditLog.eventType == "TicketCheckedGift") {
            strTitle = getString(R.string.feed_detail_gift_history_detail)
        }
        titleText.setValue(strTitle)

        // check if free ticket winnings or free tickets numbers
        val shouldShowFreeTicketWinnings = AuditTrailManager.isFreeTicketNumbersReady(auditLog)
        //split draw date
        val drawDate = eventData.drawDate
        val pattern = Regex(" ")
        // The draw date is split on spaces once, and the resulting array is reused by
        // bindJackpotAndDate. Four tokens are treated as weekday, day of month, month and a
        // further token.
        val splitDates = pattern.split(drawDate, 0).toTypedArray()
        if (!shouldShowFreeTicketWinnings) {
            val day: String
            val date: String
            if (splitDates.size == 4) {
                // The weekday is cut to its first three characters, so "Saturday" gives "Sat"; a
                // weekday token shorter than three characters would throw here.
                day = splitDates[0].substring(0, 3)
                val dayOfMonth = splitDates[1]
                val month = splitDates[2]
                date = "$dayOfMonth $month"
            } else {
                // When the draw date does not split into four tokens, both header values come from
                // the log's own parsed date instead.
                day = DateTimeUtils.formatDate(auditLog.parseDate(locale), "EEE", locale)
                date = DateTimeUtils.formatDate(auditLog.parseDate(locale), "MMM dd", locale)
            }
            //set day and date
            dayWeekText.setValue(day)
            dayMonthText.setValue(date)
            dayWeekTextVisible.setValue(View.VISIBLE)
            dayMonthTextVisible.setValue(View.VISIBLE)
        } else {
            dayWeekTextVisible.setValue(View.INVISIBLE)
            dayMonthTextVisible.setValue(View.INVISIBLE)
        }

        //bind game icon and name and jackpot and date
        bindJackpotAndDate(auditLog, splitDates, shouldShowFreeTicketWinnings, locale)

        //player counts
        bindPlayerCounts(eventData, shouldShowFreeTicketWinnings)

        //bind ticket histories
        bindTicketNumbers(eventData, shouldShowFreeTicketWinnings)

        //bind bottom card information
        if (!shouldShowFreeTicketWinnings) { //show winnings
            // The group from MemCache decides between the personal and the group layout of the
            // winnings card.
            bindGroupWinnings(eventData, group)
        } else {
            bindFreeTicketWinnings(eventData)
        }

        //winning was collected
        bindWinningCollectedOn(auditLog)
        // The collected date always comes from the log's own date, in either mode.
        winningCollectedDateText.setValue(DateTimeUtils.formatDate(auditLog.parseDate(locale), "M/d/yy", locale))

        //check to show the button
        viewDrawDetailsTextVisible.setValue(if (group != null) View.VISIBLE else View.GONE)
    }

    private fun postTicketHistories(tickets: Array<String>, betTickets: Array<String>,
                                    totalFreeTicketsWinnings: Int, shouldShowFreeTicketNumbers: Boolean,
                                    betPrice: Double) {
        //add ticket histories to list view
        ticketHistories.addAll(TicketHistory.buildHistories(tickets, betTickets))
        //display free tickets to list view
        val dataMap = mapOf("notifyDataSetChanged" to true,
                "BET_PRICE" to betPrice,
                "TOTAL_FREE_TICKETS_WINNINGS" to totalFreeTicketsWinnings,
                "IS_FREE_TICKET_NUMBERS_READY" to shouldShowFreeTicketNumbers)
        dataVMObserver.setValue(Event(dataMap))
    }
}
