package com.quaretix.dialog

import android.app.Activity
import android.view.View
import app.api.ResultCallback
import com.quaretix.R
import com.quaretix.constant.WeekDayCalendar
import com.quaretix.databinding.DialogToggleAutoplayBinding
import com.quaretix.model.GroupTicketOrder
import com.quaretix.ormdatabase.MemCache
import com.quaretix.utils.ALog
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.DialogUtils
import com.quaretix.utils.GameUtils
import callback.DialogCallback2
import app.util.OrderUtils
import java.util.Calendar

/**
 * Shows how long the wallet can keep the target game and its subscriptions on autoplay. Callback
 * results are 1 (funds cover the plays), 2 (insufficient balance) or 3 (sent 500 ms after a
 * completed estimate).
 */
class ToggleAutoplayDialog private constructor(
        private val activity: Activity,
        private val objectItem: GroupTicketOrder?,
        private val objectItems: List<GroupTicketOrder>?,
        private val callback: ResultCallback<Int>
) : BaseBindingBlurDialog<DialogToggleAutoplayBinding>(activity, R.style.TransparentPopup), View.OnClickListener {

  //result passed to callback when the primary button is clicked
  private var actionCallback = 1

  companion object {
    private val TAG = ToggleAutoplayDialog::class.java.simpleName

    @JvmStatic
    fun showDialog(activity: Activity, autoplayObj: GroupTicketOrder?, objectItems: List<GroupTicketOrder>?, callback: ResultCallback<Int>) {
      val dialog = ToggleAutoplayDialog(activity, autoplayObj, objectItems, callback)
      // Pricing runs before show(), so the layout and actionCallback are final before the dialog
      // appears.
      dialog.refreshPricing()
      dialog.show()
      DialogUtils.animateViewIn(dialog.getContainerView(), 350, true)
    }
  }

  init {
    mBinding.btPrimary.setOnClickListener(this)
  }

  /**
   * Compares two week days by the string form of their parsed values.
   */
  private fun compareWeekDays(a: String, b: String): Int {
    val a2 = WeekDayCalendar.parse(a)
    val b2 = WeekDayCalendar.parse(b)
    // The order is the lexicographic order of the parsed values' string forms.
    return a2.toString().compareTo(b2.toString())
  }

  /**
   * Walks the 7 days after the calendar's date and moves the calendar forward by those 7 days, so
   * callers pass a copy. It adds one draw per game on each of its play days while funds last. It
   * returns the total draws added and "plusDays", the last day offset (1..7) that got a draw, or 0
   * if none did. Example: draws on days 2 and 5 give plusDays 5.
   */
  private fun allocateDrawsAcrossWeek(map: Map<String, PriceObject?>, availableFund: Double, calendar: Calendar): Map<String, Int> {

    //result map holding numOfDraws and plusDays
    val result = LinkedHashMap<String, Int>()

    // game ids of the price objects
    // price objects of this map will be updated
    val set: Set<String> = map.keys

    //total draws after apply of this function
    var totalDraws = 0

    //total days after adding to calendar
    var totaldays = 0

    var runningFund: Double = availableFund

    //play for the week
    for(delta in 1 until 8) {
      //get a date in the week
      calendar.add(Calendar.DATE, 1)

      //get the day name of the next day
      val nextPlayday = DateTimeUtils.formatDate(calendar.time, "EEE").uppercase()

      // Games are charged in map insertion order, so earlier keys get the remaining fund first.
      if(runningFund > 0) {
        //check games and update dates
        for (key in set) {
          val priceObject = map[key]

          //priceObject should not be null
          if(priceObject == null || priceObject.playDays.isEmpty()) continue

          //priceObject's playdays should contain day of calendar
          if(!priceObject.playDays.contains(nextPlayday)) continue

          //no enough money to draw
          if(runningFund - (priceObject.price + priceObject.fee) < 0) {
            continue
          }

          //subtract for next available game date
          runningFund -= (priceObject.price + priceObject.fee)

          //instructs wallet has enough money
          //so update priceobject's numDraws
          priceObject.numOfDraws += 1

          //for running record of draws, update totalDraws = totalDraws + 1
          totalDraws ++

          //update totalDays
          if(totaldays < delta) totaldays = delta

        }
      }
    }

    //now return result
    result["numOfDraws"] = totalDraws
    result["plusDays"] = totaldays

    return result
  }

  /**
   * actionCallback stays 1 when the wallet covers the plays,
   * it becomes 2 when the wallet balance is insufficient
   */
  fun refreshPricing() {

    // auto play item should not be null
    if (objectItem == null || objectItems.isNullOrEmpty()) {
      mBinding.viewCalendar.setVisibility(View.GONE)
      mBinding.imgIcon.setVisibility(View.VISIBLE)
      mBinding.tvFundsWallet.text = activity.getString(R.string.subscription_insufficient_wallet_balance)
      actionCallback = 2
      return
    }

    //game should not be null
    val game = MemCache.getInstance(activity).getGame(objectItem.gameId)

    // With an unknown game nothing is bound, and actionCallback stays 1.
    if (game != null) {

      //get wallet balance
      val amount = MemCache.getInstance(activity).wallet?.balanceAmount ?: 0.0

      //a map for calculation
      val map = LinkedHashMap<String, PriceObject>()

      //current region may be null
      val region = MemCache.getInstance(activity).currentRegion

      //this is the highest single price among subscriptions and the target item
      var maximumTotalCost = 0.0

      //this is total cost of subscription
      var totalCostOfSubs = 0.0

      //this is total cost of plays of other games
      var totalCostOfPlays = 0.0


      for (goi in objectItems) {
        val priceOfOrder = goi.totalPrice
        // With no current region, no service fee is charged.
        val feeOfOrder = if (region != null) OrderUtils.getServiceFee(region, priceOfOrder) else 0.0

        if (goi.hasSubscription()) {
          map[goi.gameId] = PriceObject(goi.gameDisplayName, priceOfOrder, feeOfOrder, goi.countUniqueTickets())
          totalCostOfSubs += priceOfOrder + feeOfOrder
          // The fee is left out of the maximum.
          if(maximumTotalCost < priceOfOrder) {
            maximumTotalCost = priceOfOrder
          }
          continue
        }

        //skip bundles
        if (goi.hasGameBundle()) {
          continue
        }

        //order item has same game with target game
        if (goi.gameId!! == objectItem.gameId!!) {
          continue
        }

        //order item has different from target game
        totalCostOfPlays += priceOfOrder + feeOfOrder
      }

      val priceOfItem = objectItem.totalPrice
      val feeOfItem = if (region != null) OrderUtils.getServiceFee(region, priceOfItem) else 0.0
      // Keyed by game id, so this replaces any subscription entry for the same game.
      map[objectItem.gameId] = PriceObject(objectItem.gameDisplayName, priceOfItem, feeOfItem, objectItem.countUniqueTickets())

      //update maximumTotalCost if needed
      if(maximumTotalCost < priceOfItem) {
        maximumTotalCost = priceOfItem
      }

      //the target item is counted with the subscriptions
      totalCostOfSubs += (priceOfItem + feeOfItem)

      // compute total game play
      // each single game play cost
      // record all available days
      var totalOfEachWeek = 0.0

      //these are the play days to be shown in calendar
      val arrPlayDays: MutableList<String> = ArrayList()

      //this contains the game ids
      val setOfGames = map.keys

      //calculation
      //for each game play
      for(key in setOfGames) {
        val priceObject = map[key]

        if(priceObject != null) {
          ALog.infoObject(TAG, "key: $key, value: $priceObject")
        }

        //load game data
        val keyGame = MemCache.getInstance(activity).getGame(key) ?: continue

        //get all next draw days of the week
        val nextDrawDays = GameUtils.getNextDrawDays(keyGame)

        //play cost of this game
        totalOfEachWeek += (priceObject?.totalCost ?: 0.0) * (nextDrawDays.size.toDouble())

        //update it to price object also
        priceObject?.playDays = nextDrawDays

        //get all nextDraw days and record it into arrPlayDays
        for(day in nextDrawDays) {
          if(!arrPlayDays.contains(day)) {
            arrPlayDays.add(day)
          }
        }

      }


      //sort
      arrPlayDays.sortWith { lhs, rhs ->
        compareWeekDays(lhs, rhs)
      }


      // Each order is counted once here, not per week.
      val totalPrice = totalCostOfPlays + totalCostOfSubs

      if (totalPrice > amount) {
        mBinding.viewCalendar.setVisibility(View.GONE)
        mBinding.imgIcon.setVisibility(View.VISIBLE)
        mBinding.tvFundsWallet.text = activity.getString(R.string.subscription_insufficient_wallet_balance)
        actionCallback = 2
        return
      }


      // Example: balance 50 and other plays 10 give 40 available. A weekly cost of 15 gives 2 full
      // weeks and 10 left over.
      val availableFunds = amount - totalCostOfPlays
      val numOfWeeksPlays = (availableFunds/totalOfEachWeek).toInt()
      val remainingFunds = availableFunds % totalOfEachWeek

      val calendar = Calendar.getInstance()
      // The end date starts from now plus the full weeks.
      calendar.add(Calendar.DATE, numOfWeeksPlays * 7)

      if(numOfWeeksPlays >= 1) {
        for(key in setOfGames) {
          val pricesq = map[key]
          // This overwrites each game's draws with play days times weeks. With no full week they
          // stay 0.
          pricesq?.numOfDraws = pricesq?.playDays?.size?.times(numOfWeeksPlays) ?: 0
        }
      }

      //in this case we need to check for some numOfDraw of last week
      //extraWeekDraws will return numOfDraws, and plusDays
      val extraWeekDraws = if(remainingFunds > 0) {
        val calendar2 = Calendar.getInstance()
        calendar2.time = calendar.time
        allocateDrawsAcrossWeek(map, remainingFunds, calendar2)
      } else null

      //number of extra days
      val numOfExtraDays = extraWeekDraws?.get("plusDays") ?: 0

      //will add some days to calendar select if numOfExtraDays > 0
      if(numOfExtraDays > 0) {
        calendar.add(Calendar.DATE, numOfExtraDays)
      }

      //now calendar should indicate end date
      val strDate = DateTimeUtils.formatDate(calendar.time, "yyyy-MM-dd'T'HH:mm:ssZ")

      //end date is available now
      mBinding.viewCalendar.setEndDate(strDate)

      //let use today's date for min date
      mBinding.viewCalendar.setUseTodayForMinDate(true)

      //let show title month
      mBinding.viewCalendar.showTitleMonth()

      //bind data
      mBinding.viewCalendar.bindData(numOfWeeksPlays, objectItem.countUniqueTickets(), arrPlayDays.toTypedArray())

      // check available funds
      // the funds summary is shown only when the funds are low

      if (!(availableFunds <= totalOfEachWeek * 2) && !(availableFunds - (totalOfEachWeek * 2) < maximumTotalCost)) {
        mBinding.tvFundsWallet.visibility = View.GONE
      } else {
        var str = ""
        var i = 0

        for (key in setOfGames) {
          val po = map[key]
          if (po != null) {
            if (str.isNotEmpty()) {
              str += ", "
            }
            str += po.numOfDraws.toString() + " " + po.gameName
            // Position is counted across all keys. The entry at the last key gets no " draw(s)"
            // suffix.
            if (i < setOfGames.size - 1) {
              str += " draw(s)"
            }
          }
          i++
        }

        mBinding.tvFundsWallet.text = activity.getString(R.string.subscription_funds_for_next_draws, str)
        mBinding.tvFundsWallet.visibility = View.VISIBLE
      }

      //notify callback with 3 after 500 ms
      mBinding.layContainer.postDelayed({notifyCallbackAfterDelay(this)}, 500);
    }
  }

  // ---------------
  // Events & Action
  // ---------------

  override fun onClick(v: View?) {
    if (v === mBinding.btPrimary) {
      runActionThenAnimate(DialogCallback2 { dismissAndNotify(this) })
    }
  }

  private fun runActionThenAnimate(callback: DialogCallback2) {
    // The dialog is dismissed and the callback notified before the out animation starts.
    callback.onComplete()
    animateOut(EmptyAnimatorListener())
  }

  // ---------------
  // Get/Set
  // ---------------

  override fun getDialogTag(): String = TAG

  override fun getLayoutId(): Int = R.layout.dialog_toggle_autoplay

  override fun getContainerView(): View = mBinding.layContainer

  private fun notifyCallbackAfterDelay(dialog: ToggleAutoplayDialog) {
    dialog.callback.onCallback(3)
  }

  private fun dismissAndNotify(dialog: ToggleAutoplayDialog) {
    dialog.dismiss()
    // Sends 1 or 2, whichever refreshPricing left.
    dialog.callback.onCallback(dialog.actionCallback)
  }

  /**
   * Inner class, so each instance refers to the dialog. numOfDraws is filled in during pricing and
   * read for the funds summary.
   */
  inner class PriceObject(val gameName: String, val price: Double, val fee: Double, private val numOfTickets: Int) {
    var numOfDraws = 0
      public get() {
        return field
      }
      public set(numOfDraws) {
        field = numOfDraws
      }

    var playDays: Array<String> = arrayOf()

    val totalCost: Double
      get() = price + fee

    override fun toString(): String {
      return "{gameName: $gameName, price: $price, fee: $fee}"
    }
  }
}
