/*
 * Keeps server-supplied hot-number pools per game, turns them into one random pick per game, and
 * turns that pick into a cart ticket. loadHotNumbers must run first: until it fills
 * gameHotNumbers, getNumbersForGame and createHotNumberCart return null. Each game's pick is
 * cached in mapNumbers, so repeated calls give the same numbers until clear().
 * checkDuplicateAndConfirm tells the caller through its callback whether a built cart repeats
 * pending or purchased numbers. A separate per-draw map records whether help was shown.
 */
package com.quaretix.provider

import android.graphics.Bitmap
import app.api.AuthApi
import app.api.ResultCallback
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.api.data.Draw
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.constant.MegaPowerOption
import com.quaretix.dialog.MidoDialogBuilder
import com.quaretix.model.GameHotNumber
import com.quaretix.model.OrderTicketPending
import com.quaretix.model.TicketOrderCart
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.GsonUtils
import java.io.IOException
import java.util.Random

/**
 * Provide hot numbers for games
 */
object HotNumbersProvider {
    /**
     * Used as the log tag for the pick tracing in buildHotNumbers.
     */
    private val TAG = HotNumbersProvider::class.java.simpleName

    /**
     * Generated picks keyed by game id; only clear() empties it, so a game keeps its first pick.
     */
    private var mapNumbers: MutableMap<String, Array<String>>? = null
    /**
     * Server pools per game; null before loading, after clear(), or when the last response had no
     * body.
     */
    private var gameHotNumbers: ArrayList<GameHotNumber>? = null
    /**
     * Help-shown flags keyed by gameDrawId; a stored null reads as false in isHelpShown.
     */
    private var mapHelpShow: MutableMap<Int, Boolean?>? = null

    /**
     * After this, getNumbersForGame returns null until loadHotNumbers runs again.
     */
    fun clear() {
        if (gameHotNumbers != null) {
            if (gameHotNumbers!!.isNotEmpty()) {
                gameHotNumbers!!.clear()
            }
            gameHotNumbers = null
        }

        if (mapNumbers != null) {
            mapNumbers!!.clear()
            mapNumbers = null
        }

        clearHelpShown()
    }

    /**
     * Load hot numbers for games
     * @param gameIds list of game ids
     */
    fun loadHotNumbers(gameIds: List<String>) {
        // Joins ids with commas, e.g. ["3", "7"] gives "3,7"; an empty list sends an empty string.
        var gameIdString: String = ""
        for (gameIdStr in gameIds) {
            if (gameIdString.isNotEmpty()) {
                gameIdString += ","
            }
            gameIdString += gameIdStr
        }

        try {
            val response = AuthApi.getHotNumbers(AndroidApp.getAuthenticationInfo(), gameIdString)
            val hotNumbersObject = if (response != null) response.body() else null
            // A null response or body drops previously loaded pools.
            gameHotNumbers = if (response != null && hotNumbersObject != null) hotNumbersObject.games else null
        } catch (e: IOException) {
            // On IOException the earlier pools stay in place.
            e.printStackTrace()
        }
    }

    fun getNumbersForGame(gameId: String?): Array<String>? {
        if (gameHotNumbers != null && gameHotNumbers!!.isNotEmpty()) {
            val gameHotNumber = gameHotNumbers!!.firstOrNull { it.gameId == gameId }

            if (gameHotNumber != null) {
                // Reuse the numbers already generated for this game
                if (mapNumbers != null && mapNumbers!!.isNotEmpty()) {
                    val numbers: Array<String>? = mapNumbers!![gameId]
                    // A cached empty array is not reused; a new pick replaces it.
                    if (numbers != null && numbers.isNotEmpty()) {
                        return numbers
                    }
                }

                val newNumbers = buildHotNumbers(gameHotNumber)
                if (mapNumbers == null) {
                    mapNumbers = LinkedHashMap()
                }
                mapNumbers!![gameId!!] = newNumbers
                return newNumbers
            }
        }
        return null
    }

    /**
     * Picks 5 distinct sorted regular numbers and one special number
     */
    private fun buildHotNumbers(number: GameHotNumber): Array<String> {
        val numbers = ArrayList<String>()
        val random = Random()
        val regularsNumber = 5

        // The regular pick needs at least five pool entries; with fewer, no regulars are added and
        // the result holds at most the special number.
        if (number.hotRegulars != null && number.hotRegulars!!.isNotEmpty()) {
            val size = number.hotRegulars!!.size
            ALog.infoObject(TAG, "generateHotNumber::gameHotNumber: " + GsonUtils.toJsonString(number))
            if (size >= regularsNumber) {
                val uniqueIndexList = ArrayList<Int>()
                val intList = ArrayList<Int>()
                var count = 0

                // Five distinct indices are drawn, so no pool entry is used twice in one pick.
                while (count < regularsNumber) {
                    val randomIndex = pickUniqueIndex(random, size, uniqueIndexList)
                    val numberStr = number.hotRegulars!![randomIndex]
                    // toInt throws NumberFormatException on a non-numeric pool entry.
                    intList.add(numberStr.toInt())
                    uniqueIndexList.add(randomIndex)
                    ALog.infoObject(TAG, "generateHotNumber::size: $size, randomIndex: $randomIndex, number: $numberStr")
                    count++
                }

                // The sort is numeric, so "9" comes before "12", which a string sort would
                // reverse.
                intList.sort()
                for (myInt in intList) {
                    numbers.add(myInt.toString())
                }
            }
        }

        if (number.hotSpecials != null && number.hotSpecials!!.isNotEmpty()) {
            val specialsSize = number.hotSpecials!!.size
            // One special number is taken uniformly from its pool.
            val randomIndex = random.nextInt(specialsSize)
            val numberStr = number.hotSpecials!![randomIndex]
            numbers.add(numberStr)
        }

        // No special number: keep an empty slot
        if (numbers.size == 5) {
            // Five regulars give a six-slot array, e.g. ["3", "9", "14", "27", "41", ""], so the
            // special sits at index 5.
            numbers.add("")
        }

        return numbers.toTypedArray()
    }

    /**
     * Retries recursively until it draws an index not yet used; buildHotNumbers calls it with at
     * most four used indices out of five or more, so a free index always exists.
     */
    private fun pickUniqueIndex(random: Random, max: Int, uniqueIndexList: ArrayList<Int>): Int {
        val index = random.nextInt(max)
        if (uniqueIndexList.indexOf(index) == -1) {
            return index
        }
        return pickUniqueIndex(random, max, uniqueIndexList)
    }

    /**
     * Adds the cart to OrderTicketProvider before returning it, so each call registers a new cart
     * entry.
     */
    fun createHotNumberCart(game: Game, draw: Draw): TicketOrderCart? {
        val numbers = getNumbersForGame(game.gameId)
        if (numbers == null || numbers.isEmpty()) {
            return null
        }

        var numberString: String = ""
        // Empty slots are skipped, so ["3", "9", "14", "27", "41", ""] becomes "3 9 14 27 41".
        for (number in numbers) {
            if (number.isNotEmpty()) {
                if (numberString.isNotEmpty()) {
                    numberString += " "
                }
                numberString += number
            }
        }

        val autoBetAvailable = MegaPowerOption.isAutoBetAvailable(game)
        // The pick time is stored on the cart as epoch milliseconds.
        val dateTimePick = System.currentTimeMillis()

        val ticket = Ticket()
        ticket.drawId = draw.drawId
        ticket.numberType = "HOTNUMBER"
        ticket.numbers = numberString
        ticket.betTicket = autoBetAvailable

        val orderTicketCart = TicketOrderCart()
        orderTicketCart.buyingFor = "ME"
        orderTicketCart.gameId = game.gameId
        orderTicketCart.gameName = game.gameDisplayName()
        orderTicketCart.gameDrawId = draw.gameDrawId.toInt()
        orderTicketCart.ticket = ticket
        orderTicketCart.dateTimePick = dateTimePick
        orderTicketCart.betTicket = autoBetAvailable

        OrderTicketProvider.getInstance().addTicketOrderCart(orderTicketCart)
        return orderTicketCart
    }

    /**
     * Check for the case hot numbers duplicate with existing numbers
     */
    fun checkDuplicateAndConfirm(activity: BaseActivity, orderTicketCart: TicketOrderCart, callback: ResultCallback<Boolean>) {
        // The in-cart check runs first, and only one dialog ever shows; the callback receives true
        // after that dialog's callback fires, or false at once when neither check matches.
        if (OrderTicketPending.isDuplicateInPending(orderTicketCart)) {
            val builder = MidoDialogBuilder.createError(
                activity,
                activity.getString(R.string.duplicate_hot_numbers_title),
                activity.getString(R.string.duplicate_hot_numbers_in_cart_message),
                activity.getString(R.string.dialog_ok)
            )
            // The dialog is shown over a screen capture, which may be null.
            activity.captureScreen { onCartDuplicateBitmap(builder, callback, it) }
            return
        }

        if (OrderTicketPending.hasMatchingCluster(orderTicketCart)) {
            val builder = MidoDialogBuilder.createError(
                activity,
                activity.getString(R.string.duplicate_hot_numbers_title),
                activity.getString(R.string.duplicate_hot_numbers_purchased_message),
                activity.getString(R.string.dialog_ok)
            )
            activity.captureScreen { onPurchasedDuplicateBitmap(builder, callback, it) }
            return
        }

        callback.onCallback(false)
    }

    private fun onCartDuplicateBitmap(builder: MidoDialogBuilder, callback: ResultCallback<Boolean>, bitmap: Bitmap?) {
        DialogUtils.showCallbackDialog(builder, bitmap, true) { reportCartDuplicate(callback) }
    }

    private fun reportCartDuplicate(callback: ResultCallback<Boolean>) {
        callback.onCallback(true)
    }

    private fun onPurchasedDuplicateBitmap(builder: MidoDialogBuilder, callback: ResultCallback<Boolean>, bitmap: Bitmap?) {
        DialogUtils.showCallbackDialog(builder, bitmap, true) { reportPurchasedDuplicate(callback) }
    }

    private fun reportPurchasedDuplicate(callback: ResultCallback<Boolean>) {
        callback.onCallback(true)
    }

    /**
     * Gives false when no map exists, the draw is absent, or its stored value is null.
     */
    fun isHelpShown(gameDrawId: Int): Boolean {
        return if (mapHelpShow != null) {
            val helpShow = mapHelpShow!![gameDrawId]
            helpShow != null && helpShow
        } else false
    }

    fun setHelpShown(gameDrawId: Int, helpShow: Boolean?) {
        if (mapHelpShow == null) {
            mapHelpShow = LinkedHashMap()
        }
        mapHelpShow!![gameDrawId] = helpShow
    }

    /**
     * Also called by clear(), so a full reset forgets help state.
     */
    fun clearHelpShown() {
        if (mapHelpShow != null) {
            mapHelpShow!!.clear()
            mapHelpShow = null
        }
    }
}
