/*
 * Runs a detail screen for one cluster of tickets in a draw. loadTicketDetail stores the game,
 * cluster and check result and builds a ClusterProvider. When results are missing, it fetches
 * winning results and group draw members first. generateViewModels then fills ticketManagements
 * and one TicketDetailNumber2ViewModel per ticket. Most output reaches the view as Event-wrapped
 * maps on five LiveData channels, plus single LiveData fields bound to views. The check button
 * leads to checking, claiming money or free tickets, or marking the cluster checked, while gift
 * and group flows use select mode to send chosen ticket ids to the server.
 */
package com.quaretix.viewmodel.ticket

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.api.AuthApi
import app.api.ResultCallback
import com.j256.ormlite.dao.ForeignCollection
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Cluster
import com.quaretix.api.data.FreeTicket
import com.quaretix.api.data.Game
import com.quaretix.api.data.Gift
import com.quaretix.api.data.Group
import com.quaretix.api.data.GroupDrawMember
import com.quaretix.api.data.Link
import com.quaretix.api.data.Ticket
import com.quaretix.api.data.TicketToGiftGroup
import com.quaretix.api.request.resources.ClusterLifeCycle
import com.quaretix.api.request.resources.EmailWinResource
import com.quaretix.api.request.resources.GiftContactResource
import com.quaretix.api.request.resources.GiftTicketResource
import com.quaretix.api.request.resources.WinningClaimResource
import com.quaretix.api.response.LoginResponse
import com.quaretix.api.response.WinningClaimResponse
import com.quaretix.model.ClusterChecked
import com.quaretix.model.ClusterTicket
import com.quaretix.model.Event
import com.quaretix.model.TicketManagement
import com.quaretix.ormdatabase.BaseDataManager
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.ClusterProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.GroupDrawMemberProvider
import com.quaretix.provider.GroupProvider
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.provider.ObjectProvider
import com.quaretix.provider.RemoteConfigProvider
import com.quaretix.retrofit.MidoApiResponse
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.ALog
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.DateTimeUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.ShareUtils
import com.quaretix.utils.StringUtils
import com.quaretix.viewmodel.BaseViewModel
import loader.ClusterFetcher
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import okhttp3.ResponseBody
import retrofit2.Response
import app.sort.TicketComparator
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * loadTicketDetail must run before most members are used, because game, cluster and
 * clusterProvider are lateinit and reading any of them earlier throws
 * UninitializedPropertyAccessException.
 */
class TicketDetail2ViewModel: BaseViewModel() {
  /**
   * Cleared only by onCleared, so once getCollectButtonText has run with members present, later
   * check clicks on a group cluster keep skipping the group winning screen.
   */
  private var isWinningGroupCollect = false
  /**
   * onShowChooseAction tests isGroupFlow first while the title and description getters test
   * isGiftFlow first; onUiClose and onCleared clear both together.
   */
  private var isGroupFlow = false
  private var isGiftFlow = false
  /**
   * Index given to loadTicketDetail; moveTicketsToGift reports it, or the index after it, as
   * NEW_POSITION.
   */
  var position = -1
    private set
  /**
   * Free tickets won: counted per ticket in generateViewModels, or taken from freeTickets by
   * getCollectButtonText, then carried into claims and button texts.
   */
  private var totalFreeTicket = 0
  /**
   * Filled by loadGroupDrawMembers from the free-ticket endpoint and read by getFreeTicketCount to
   * find the logged-in user's entry.
   */
  var freeTickets: MutableList<FreeTicket>? = null
    private set
  /**
   * Holds the free-ticket cluster from a successful claim; assigned only when that cluster has a
   * non-empty clusterId.
   */
  private var clusterReward: Cluster? = null

  /**
   * At most one timer is kept: startTimer and cancelCountdownTimer cancel the previous one before
   * dropping the reference.
   */
  var countdownTimer: CountDownTimer? = null
  /**
   * Sum of ticket winnings added up in generateViewModels; getCollectButtonText and
   * updateScanCompleted overwrite it, and onCheckClicked passes it to the claim.
   */
  private var totalWinningAmount = 0.0
  /**
   * Every TicketDetailNumber2ViewModel reads this through a lambda, so children see the current
   * mode without being rebuilt.
   */
  private var isSelectMode = false
  /**
   * Set by loadTicketDetail; clusterProvider is built from cluster there, and its state (check,
   * collect, manage or view) picks the layouts and actions.
   */
  lateinit var game: Game
  lateinit var cluster: Cluster
  lateinit var clusterProvider: ClusterProvider
  /**
   * Null until the cluster has been checked; the action text, button visibility, status color and
   * click behaviour all branch on it.
   */
  var clusterChecked: ClusterChecked? = null

  /**
   * uiVMObserver carries UI commands, dataItemsVMObserver and dataChangedVMObserver carry list
   * refreshes, apiResponseVMObserver carries server outcomes keyed mostly by ACTION_KEY, and
   * timerVMObserver carries countdown parts.
   */
  val uiVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
  val dataItemsVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
  val dataChangedVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
  val apiResponseVMObserver = MutableLiveData<Event<Map<String, Any?>>>()
  val timerVMObserver = MutableLiveData<Event<Map<String, Any?>>>()

  /**
   * The five regular number texts and winningSpecNumText take winningNumbers indexes 0 to 5 in
   * updateWinningNumbers; they start empty, so bound views show nothing until a draw is found.
   */
  val winningRegNum1Text = MutableLiveData<String>().apply {
    this.setValue("")
  }
  val winningRegNum2Text = MutableLiveData<String>().apply {
    this.setValue("")
  }
  val winningRegNum3Text = MutableLiveData<String>().apply {
    this.setValue("")
  }
  val winningRegNum4Text = MutableLiveData<String>().apply {
    this.setValue("")
  }
  val winningRegNum5Text = MutableLiveData<String>().apply {
    this.setValue("")
  }
  val winningSpecNumText = MutableLiveData<String>().apply {
    this.setValue("")
  }
  /**
   * Starts from the mido_blue color resource through toPixels; updateWinningNumbers switches it to
   * mido_red for games with five or fewer regular numbers.
   */
  val winningSpecialNumTextColor = MutableLiveData<Int>().apply {
    this.setValue(toPixels(R.color.mido_blue))
  }
  val megaPowerText = MutableLiveData<String>().apply {
    this.setValue("")
  }
  val winningMegaPowerText = MutableLiveData<String>().apply {
    this.setValue("")
  }
  /**
   * The special number cell starts shown and the multiplier cell hidden; updateWinningNumbers
   * changes both per game and draw.
   */
  val winningSpecNumVisible = MutableLiveData<Int>().apply {
    this.setValue(View.VISIBLE)
  }
  val winningMegaPowerVisible = MutableLiveData<Int>().apply {
    this.setValue(View.GONE)
  }
  /**
   * The share icon starts INVISIBLE, so it keeps its space; generateViewModels shows it in the
   * manage state or for a collected cluster.
   */
  val imgShareVisible = MutableLiveData<Int>().apply {
    this.setValue(View.INVISIBLE)
  }
  /**
   * Main button label: the check string before checking, and the buildWinningText result after.
   */
  val actionText = MutableLiveData<String>().apply { this.setValue("") }
  val actionButtonEnable = MutableLiveData<Boolean>().apply { this.setValue(true) }
  val layLoadingVisible = MutableLiveData<Int>().apply { this.setValue(View.GONE) }
  /**
   * Starting visibilities, used until generateViewModels chooses either the action layout or the
   * gift and group layout from the cluster state.
   */
  val layButtonGiftGroupVisible = MutableLiveData<Int>().apply { this.setValue(View.INVISIBLE) }
  val layGroupVisible = MutableLiveData<Int>().apply { this.setValue(View.VISIBLE) }
  val layButtonActionVisible = MutableLiveData<Int>().apply { this.setValue(View.INVISIBLE) }
  val buttonActionVisible = MutableLiveData<Int>().apply { this.setValue(View.VISIBLE) }

  /**
   * Holds one child per ticket, built by generateViewModels in the same order as
   * ticketManagements. sortTickets reorders only ticketManagements, so look children up by
   * ticketId, never by index.
   */
  private var viewModelNumbers = ArrayList<TicketDetailNumber2ViewModel>()
  private val ticketManagements = ArrayList<TicketManagement>()
  /**
   * Group members for this draw, copied in fetchGroupDrawMembers; getCollectButtonText reads the
   * first entry.
   */
  var drawMembers: MutableList<GroupDrawMember>? = null
  private var isRegionSupportGroupPlay = true // true shows the group layout
  /**
   * Recorded by fetchGroupDrawMembers to tell whether that fetch also rebuilt the ticket list.
   */
  private var isUpdateTicket = false

  /**
   * Does nothing when no ticket is selected. Group flow wins over gift flow if both flags are set,
   * and with neither set no event is sent.
   */
  fun onShowChooseAction() {
    var selectedCount = 0
    for (ticketManagement in ticketManagements) {
      if (ticketManagement.isSelected) selectedCount++
    }

    if (selectedCount > 0) {
      if (isGroupFlow) {
        val map: Map<String, Boolean> = mapOf("SHOW_CHOOSE_GROUP" to true)
        uiVMObserver.setValue(Event(map))
      } else if (isGiftFlow) {
        val map = mapOf("SHOW_CONFIRM_GIFT_TICKET" to true)
        uiVMObserver.setValue(Event(map))
      }
    }
  }

  /**
   * A null gift means the send failed: loading is hidden and the error goes out on uiVMObserver,
   * not apiResponseVMObserver, under KEY_MOVE_TICKET_TO_GIFT. Otherwise loading stays up until
   * moveTicketsToGift finishes.
   */
  private fun onGiftResponse(ticketIds: List<String>, gift: Gift?) {
    if (gift == null) {
      this.hideLoading()

      val uiData = mutableMapOf<String, Any?>()
      uiData["showApiInvalidResponse"] = true
      uiData["ACTION_KEY"] = "KEY_MOVE_TICKET_TO_GIFT"
      this.uiVMObserver.setValue(
        Event(uiData)
      )
      return
    } else {
      // trigger get cluster from gift
      this.moveTicketsToGift(gift, ticketIds)
    }
  }

  private fun moveTicketsToGift(
    gift: Gift, ticketIds: List<String>
  ) {
    // The gift cluster is fetched inside fromCallable, so the work runs when execute subscribes,
    // and any exception from it reaches onError.
    val obs: Observable<Cluster> = Observable.fromCallable {
      this.fetchGiftCluster(gift)
    }
    execute(obs, object: DisposableObserver<Cluster>() {
      override fun onNext(giftCluster: Cluster) {
        hideLoading()

        // If the fetched gift cluster has an empty clusterId, the flow ends with loading hidden
        // and no event sent.
        if (!TextUtils.isEmpty(giftCluster.clusterId)) {
          // check if all tickets are given away
          val newPosition: Int
          // When every ticket was gifted, NEW_POSITION stays position and the local cluster is
          // left alone. Example: 5 tickets and 2 gifted gives a ticketCount of 3; the two are
          // removed from content, the cluster is saved, and NEW_POSITION is position + 1.
          if (cluster.ticketCount == ticketIds.size) {
            newPosition = position
          } else {
            // update cluster ticket count to local
            cluster.ticketCount -= ticketIds.size
            // update cluster in local
            for (ticketId in ticketIds) {
              // The inner loop breaks right after remove, so content is never iterated again after
              // a change; an id not found in content removes nothing.
              for (ticket in cluster.content) {
                if (ticket.ticketId == ticketId) {
                  cluster.content.remove(ticket)
                  break
                }
              }
            }
            val cache = MemCache.getInstance(AndroidApp.getInstance())
            cache.saveCluster(cluster)

            newPosition = position + 1
          }

          val uiData = mutableMapOf<String, Any?>()
          uiData["apiValidResponse"] = true
          uiData["ACTION_KEY"] = "KEY_MOVE_TICKET_TO_GIFT"
          uiData["NEW_POSITION"] = newPosition
          uiData["GIFT_CLUSTER"] = giftCluster
          apiResponseVMObserver.setValue(
            Event(uiData)
          )
        }
      }

      // An error only hides loading; the direct onComplete call has an empty body, so the view
      // gets no failure event.
      override fun onError(th: Throwable) {
        hideLoading()
        onComplete()
      }

      override fun onComplete() {
      }
    })
  }

  /**
   * Runs inside the fromCallable of moveTicketsToGift, so an exception thrown here ends in that
   * observer's onError.
   */
  private fun fetchGiftCluster(gift: Gift): Cluster {
    val cluster = ClusterFetcher.fetchCluster(
      AndroidApp.getInstance(), AndroidApp.getLoginResponse(), gift.clusterId, false, true
    )

    return cluster
  }

  /**
   * Sends the selected ids as one gift, in list order, each wrapped in a GiftTicketResource. The
   * message comes from ShareUtils, using the cached draw of this cluster and the ticket count. The
   * result arrives in onGiftResponse.
   */
  fun giftSelectedTickets() {
    val ticketIds = getSelectedTicketIds()
    val draw = MemCache.getInstance(AndroidApp.getInstance()).getDraw(cluster.getDrawId())
    val giftContactResource = GiftContactResource()
    giftContactResource.setRecipientContact("", "")
    giftContactResource.recipientMessage = ShareUtils.getGiftMessage(draw, ticketIds.size)
    giftContactResource.tickets = Array(ticketIds.size) {
      GiftTicketResource(ticketIds[it])
    }
    ServiceHelper.sendGift(AndroidApp.getAuthenticationInfo(), giftContactResource) { gift ->
      onGiftResponse(ticketIds, gift)
    }
  }

  /**
   * Sends the selected ids to the chosen group in one call. A null result reports
   * KEY_MOVE_TICKET_TO_GROUP as invalid. Any list, even an empty one, counts as success, and its
   * clusterId is the first entry's or null.
   */
  fun moveTicketsToGroup(
    checkingGroup: Group
  ) {
    // get ticketIds which is selected
    val ticketIds = getSelectedTicketIds()
    val ticketResources = Array(ticketIds.size) {
      GiftTicketResource(ticketIds[it])
    }
    // call API to move tickets
    ServiceHelper.giftTicketsToGroup(
      AndroidApp.getAuthenticationInfo(),
      checkingGroup.groupId,
      ticketResources,
      object: ResultCallback<List<TicketToGiftGroup>> {
        override fun onCallback(r: List<TicketToGiftGroup>?) {
          hideLoading()

          if (r == null) {
            val uiData = mutableMapOf<String, Any?>()
            uiData["showApiInvalidResponse"] = true
            uiData["ACTION_KEY"] = "KEY_MOVE_TICKET_TO_GROUP"
            apiResponseVMObserver.setValue(
              Event(uiData)
            )
            return
          }

          val clusterId = if (r.isNotEmpty()) r[0].clusterId else null

          // callback group flow
          val uiData = mutableMapOf<String, Any?>()
          uiData["apiValidResponse"] = true
          uiData["ACTION_KEY"] = "KEY_MOVE_TICKET_TO_GROUP"
          uiData["clusterId"] = clusterId
          uiData["GROUP"] = checkingGroup
          uiData["TICKET_IDS"] = ticketIds
          apiResponseVMObserver.setValue(
            Event(uiData)
          )

        }
      }
    )
  }

  /**
   * Does nothing until clusterChecked is set. Entries whose ticket is null or has an empty id are
   * dropped. The rest are ordered by compareTicketsByWinning and wrapped in new TicketManagement
   * objects with isSelected false, so sorting clears any selection.
   */
  fun sortTickets() {
    if (this.clusterChecked != null) {
      val clusterChecked = this.clusterChecked!!
      val tickets = ArrayList<Ticket>()

      for (ticketManagement in this.ticketManagements) {
        if (ticketManagement.ticket != null && !TextUtils.isEmpty(ticketManagement.ticket.ticketId)) tickets.add(
          ticketManagement.ticket
        )
      }

      Collections.sort(tickets) { ticket1, ticket2 ->
        this.compareTicketsByWinning(clusterChecked, ticket1, ticket2)
      }

      val tmpTicketManagements = ArrayList<TicketManagement>()
      for (ticket in tickets) {
        tmpTicketManagements.add(
          TicketManagement(
            ticket, false
          )
        )
      }

      // refresh tickets checked
      for (viewModelNumber in this.viewModelNumbers) {
        // Children are refreshed in place rather than rebuilt, so viewModelNumbers keeps its
        // original order and its original TicketManagement objects; updateViewModel later swaps in
        // a child built on the toggled entry.
        viewModelNumber.refreshTicketChecked()
      }

      // Cleared and refilled rather than reassigned, because getTicketManagements hands this same
      // list object to callers.
      this.ticketManagements.clear()
      this.ticketManagements.addAll(tmpTicketManagements)

      val map: Map<String, Boolean> = mapOf("notifyDataSetChanged" to true)

      this.dataItemsVMObserver.setValue(Event(map))
    }
  }

  /**
   * Winners come first, larger amount first. Equal amounts fall back to more matched numbers
   * first, then compareTicketNumbers. If neither ticket wins, matches and then numbers decide.
   * Example: amounts 10 and 0 give -1, so the first ticket leads; amounts 5 and 5 with 3 and 2
   * matches also give -1.
   */
  private fun compareTicketsByWinning(
    clusterChecked: ClusterChecked, ticket1: Ticket, ticket2: Ticket
  ): Int {
    return if (ticket1.getWinningAmount() > 0 || ticket2.getWinningAmount() > 0) {
      if (ticket1.getWinningAmount() == ticket2.getWinningAmount()) {
        val ticketChecked1 = clusterChecked.getTicketChecked(ticket1.ticketId)
        val ticketChecked2 = clusterChecked.getTicketChecked(ticket2.ticketId)
        // Match counts are compared only when both check entries carry a ticketId; otherwise the
        // larger winning amount decides.
        if (ticketChecked1.ticketId != null && ticketChecked2.ticketId != null) {
          if (ticketChecked1.numberMatched == ticketChecked2.numberMatched) this.compareTicketNumbers(
            ticket1, ticket2
          )
          else if (ticketChecked1.numberMatched > ticketChecked2.numberMatched) -1
          else 1
        } else {
          if (ticket1.getWinningAmount() > ticket2.getWinningAmount()) -1
          else 1
        }
      } else {
        if (ticket1.getWinningAmount() > ticket2.getWinningAmount()) -1
        else 1
      }
    } else {
      val ticketChecked1 = clusterChecked.getTicketChecked(ticket1.ticketId)
      val ticketChecked2 = clusterChecked.getTicketChecked(ticket2.ticketId)
      if (ticketChecked1.ticketId != null && ticketChecked2.ticketId != null) {
        if (ticketChecked1.numberMatched == ticketChecked2.numberMatched) this.compareTicketNumbers(
          ticket1, ticket2
        )
        else if (ticketChecked1.numberMatched > ticketChecked2.numberMatched) -1
        else 1
      } else {
        this.compareTicketNumbers(ticket1, ticket2)
      }
    }
  }

  /**
   * Bet tickets sort before the others. Then up to five numbers from the space-separated numbers
   * string are compared as integers, and the first difference decides. Example: "03 15 22" against
   * "03 20 09" gives -1 at the second number, since 15 < 20.
   */
  private fun compareTicketNumbers(ticket1: Ticket, ticket2: Ticket): Int {
    val betTicket1 = ticket1.betTicket
    val betTicket2 = ticket2.betTicket
    if (betTicket1 && !betTicket2) {
      return -1
    } else if (!betTicket1 && betTicket2) {
      return 1
    }

    val ticketNumbers1 = ticket1.numbers.split(" ".toRegex()).toTypedArray()
    val ticketNumbers2 = ticket2.numbers.split(" ".toRegex()).toTypedArray()

    // The loop bound uses only the first ticket's count, capped at five, so numbers past the fifth
    // never change the order.
    for (i in 0 until ticketNumbers1.size.coerceAtMost(5)) {
      val iNumbers1 = ticketNumbers1[i].toInt()
      val iNumbers2 = ticketNumbers2[i].toInt()

      val checkValue = iNumbers1.compareTo(iNumbers2)
      if (checkValue != 0) {
        return checkValue
      }
    }

    return 0
  }

  /**
   * Flips one entry, then scans the whole list: totalSelectedItems counts selected entries that
   * have a ticket, and selectedPosition is the index with the matching ticketId. Example: 4
   * entries all selected gives SELECT_ALL true and BUTTON_ENABLE true; deselecting one gives false
   * and true.
   */
  fun toggleSelection(ticketManagement: TicketManagement) {
    ticketManagement.isSelected = !ticketManagement.isSelected
    // count selected position
    var selectedPosition = -1
    var totalSelectedItems = 0
    for ((index, tmpTicketManagement) in this.ticketManagements.withIndex()) {
      val ticketManagement2 = tmpTicketManagement
      if (ticketManagement2.ticket != null && ticketManagement2.isSelected) {
        totalSelectedItems++
      }

      // If several entries share a ticketId, the last matching index wins, since the loop keeps
      // overwriting it.
      if (ticketManagement2.ticket?.ticketId == ticketManagement.ticket?.ticketId) {
        selectedPosition = index
      }
    }

    // update ticket view model and position
    updateViewModel(ticketManagement)

    // dataChangedVMObserver gets the list refresh with the position and select-all state;
    // uiVMObserver separately enables the action button while at least one ticket is selected.
    dataChangedVMObserver.setValue(
      Event(
        mapOf(
          "notifyDataSetChanged" to true, "SELECT_ALL" to (totalSelectedItems == this.ticketManagements.size), "position" to selectedPosition
        )
      )
    )

    uiVMObserver.setValue(
      Event(
        mapOf(
          "BUTTON_UI" to true, "BUTTON_ENABLE" to (totalSelectedItems > 0)
        )
      )
    )
  }

  /**
   * Replaces the child whose ticket id matches with a new one built around the passed
   * TicketManagement, using the same three lambdas as generateViewModels; with no match the list
   * is unchanged.
   */
  private fun updateViewModel(ticketManagement: TicketManagement) {
    val position = viewModelNumbers.indexOfFirst {
      it.getTicketManagement().ticket.ticketId == ticketManagement.ticket.ticketId
    }

    if (position != -1) {
      viewModelNumbers[position] =
          TicketDetailNumber2ViewModel(game, cluster, ticketManagement, {
            this.clusterChecked
          }, {
            isSelectMode
          }, { selectedTicketManagement ->
            toggleSelection(selectedTicketManagement)
          })
    }
  }

  /**
   * Enters select mode for gifting. The button is shown but disabled until toggleSelection or
   * toggleSelectAll reports a selection. startGroupFlow sends the same two events and differs only
   * in the flag it sets.
   */
  fun startGiftFlow() {
    isGiftFlow = true
    isSelectMode = true

    val map = mutableMapOf<String, Any?>()
    map["GIFT_GROUP_UI"] = true
    map["BUTTON_UI"] = true
    map["BUTTON_VISIBLE"] = View.VISIBLE
    map["BUTTON_ENABLE"] = false
    uiVMObserver.setValue(
      Event(map)
    )
    val map2 = mutableMapOf<String, Any?>()
    map2["notifyDataSetChanged"] = true
    map2["position"] = Integer.MAX_VALUE
    dataItemsVMObserver.setValue(
      Event(
        map2
      )
    )
  }

  /**
   * Setting isGroupFlow here makes onShowChooseAction ask for a group instead of a gift
   * confirmation.
   */
  fun startGroupFlow() {
    isGroupFlow = true
    isSelectMode = true

    val map = mutableMapOf<String, Any?>()
    map["GIFT_GROUP_UI"] = true
    map["BUTTON_UI"] = true
    map["BUTTON_VISIBLE"] = View.VISIBLE
    map["BUTTON_ENABLE"] = false
    uiVMObserver.setValue(
      Event(map)
    )

    val map2 = mutableMapOf<String, Any?>()
    map2["notifyDataSetChanged"] = true
    map2["position"] = Integer.MAX_VALUE
    dataItemsVMObserver.setValue(
      Event(
        map2
      )
    )
  }

  /**
   * Gift flow is checked first, so its text wins if both flags were set; outside both flows the
   * text is empty.
   */
  fun getSendToFriendTitle(): String {
    return if (this.isGiftFlow) getString(R.string.ticket_detail_send_to_friend)
    else if (this.isGroupFlow) getString(R.string.ticket_detail_move_to_group)
    else ""
  }

  fun getSendToFriendDescription(): String {
    return if (this.isGiftFlow) getString(R.string.ticket_detail_send_to_friend_description)
    else if (this.isGroupFlow) getString(R.string.ticket_detail_move_to_group_description)
    else ""
  }

  fun getGiftGroupVisible(): Int {
    return if (this.isGiftFlow || this.isGroupFlow) View.VISIBLE
    else View.GONE
  }

  /**
   * Adds each selected entry's ticket as stored, in list order; getSelectedTicketIds instead skips
   * entries without a ticket id.
   */
  fun getSelectedTickets(): ArrayList<Ticket> {
    val tickets = ArrayList<Ticket>()
    for (ticketManagement in ticketManagements) {
      if (ticketManagement.isSelected) tickets.add(ticketManagement.ticket)
    }

    return tickets
  }

  /**
   * Returns a read-only copy through toList, so selection changes made later do not alter a list
   * already passed to a request.
   */
  private fun getSelectedTicketIds(): List<String> {
    val ticketIds = ArrayList<String>()
    for (ticketManagement in ticketManagements) {
      if (ticketManagement.isSelected) {
        ticketManagement.ticket?.ticketId?.let {
          ticketIds.add(it)
        }
      }
    }

    return ticketIds.toList()
  }

  fun cancelCountdownTimer() {
    if (this.countdownTimer != null) {
      this.countdownTimer?.cancel()
      this.countdownTimer = null
    }
  }

  /**
   * If every entry is selected, all are cleared; otherwise all are selected. Example: 3 of 4
   * selected becomes 4 selected with SELECT_ALL true. An empty list counts as all selected, so it
   * emits SELECT_ALL false and a disabled button.
   */
  fun toggleSelectAll() {
    val isSelectAll = ticketManagements.all { it.isSelected }

    // Update all tickets
    ticketManagements.forEach { ticket ->
      ticket.isSelected = !isSelectAll
    }

    dataChangedVMObserver.setValue(
      Event(
        mapOf(
          "notifyDataSetChanged" to true, "SELECT_ALL" to !isSelectAll
        )
      )
    )

    uiVMObserver.setValue(
      Event(
        mapOf(
          "BUTTON_UI" to true, "BUTTON_ENABLE" to !isSelectAll
        )
      )
    )
  }

  fun isSelectModeActive(): Boolean {
    return isSelectMode
  }

  /**
   * Shown only in the manage and view states and only while no gift or group flow is open; it
   * reads clusterProvider, so loadTicketDetail must have run.
   */
  fun getActionVisibility(): Int {
    return if ((clusterProvider.getClusterState() == Cluster.FROM_CLUSTER_MANAGE || clusterProvider.getClusterState() == Cluster.FROM_CLUSTER_VIEW) && !isGiftFlow && !isGroupFlow) View.VISIBLE
    else View.INVISIBLE
  }

  /**
   * Resets counters, flags, lists and the timer to their starting values. game, cluster and
   * clusterProvider stay set, because lateinit fields cannot be unset. reset calls this to reuse
   * the same instance.
   */
  override fun onCleared() {
    viewModelNumbers.clear()
    ticketManagements.clear()
    clusterChecked = null
    this.totalTicketScanned = 0
    this.totalFreeTicket = 0
    this.totalWinningAmount = 0.0
    this.actionText.setValue("")
    this.layLoadingVisible.setValue(View.GONE)

    isSelectMode = false
    isGiftFlow = false
    isGroupFlow = false
    isWinningGroupCollect = false
    isRegionSupportGroupPlay = true

    drawMembers?.let {
      it.clear()
      drawMembers = null
    }
    freeTickets?.let {
      it.clear()
      freeTickets = null
    }
    if (this.countdownTimer != null) {
      this.countdownTimer!!.cancel()
      this.countdownTimer = null
    }

    winningNumbers = null
    super.onCleared()
  }

  /**
   * Reads the first draw member's amount, and returns empty text when drawMembers is empty. It also sets
   * isWinningGroupCollect, after which onCheckClicked claims directly instead of showing the group
   * winning screen.
   */
  fun getCollectButtonText(): String {
    if (!drawMembers.isNullOrEmpty()) {
      isWinningGroupCollect = true
      totalWinningAmount = drawMembers!![0].winningAmount
      // The free-ticket count here comes from the server list in freeTickets for the logged-in
      // user, not from the per-ticket count made in generateViewModels.
      totalFreeTicket = getFreeTicketCount()
      var result = getString(R.string.collect)

      // Example: an amount of 20 with no free tickets gives the collect string, a space, a dollar
      // sign and StringUtils.formatWithCommas of 20.
      if (totalWinningAmount > 0) {
        result += " $${StringUtils.formatWithCommas(totalWinningAmount)}"
      }

      // With money as well, the free-ticket part goes on a new line using the formatted "and N"
      // string. Without money it stays on the same line as the count followed by a singular or
      // plural label.
      if (GameUtils.isFantasy5Game(game) && totalFreeTicket > 0) {
        val freeTicketSuffix = if (totalWinningAmount > 0) {
          val ticketLabelKey =
            if (totalFreeTicket > 1) R.string.dialog_ticket_management_and_free_tickets else R.string.dialog_ticket_management_and_free_ticket
          "\n${
            getStringFormatted(
              ticketLabelKey, totalFreeTicket.toString()
            )
          }"
        } else {
          val ticketLabelKey =
            if (totalFreeTicket > 1) R.string.dialog_ticket_management_free_tickets else R.string.dialog_ticket_management_free_ticket
          " $totalFreeTicket ${
            getString(
              ticketLabelKey
            )
          }"
        }
        result += freeTicketSuffix
      }

      // With neither money nor free tickets, the whole label becomes the done string.
      if (totalWinningAmount == 0.0 && totalFreeTicket == 0) {
        result = getString(R.string.tda_done)
      }

      return result
    }

    return ""
  }

  /**
   * Set from cluster.ticketCount in generateViewModels and read only in the amount-mismatch logs
   * of the two claim methods.
   */
  var totalTicketScanned = 0
  /**
   * Draw numbers from updateWinningNumbers: the sorted regular numbers, with the special number at
   * index 5 for games with five or fewer regular numbers.
   */
  var winningNumbers: Array<String>? = null
    private set

  /**
   * Entry point. Stores the arguments first, because setupClusterProvider reads clusterChecked. In
   * the check state, if any ticket lacks a valid winning amount, results are fetched and the list
   * is built later by handleFetchTicketWinningSuccess or fetchGroupDrawMembers. Otherwise the list
   * is built now and a group cluster fetches its members without a rebuild.
   */
  fun loadTicketDetail(
    position: Int,
    game: Game,
    cluster: Cluster,
    clusterChecked: ClusterChecked?
  ) {
    this.position = position
    this.game = game
    this.cluster = cluster
    this.clusterChecked = clusterChecked

    setupClusterProvider(cluster)
    if (clusterProvider.getClusterState() == Cluster.FROM_CLUSTER_CHECK) {
      val hasCalculatingWinningAmount = cluster.content.any { !it.hasValidWinningAmount() }

      if (hasCalculatingWinningAmount) {
        val loginResponse = AndroidApp.getLoginResponse()
        val drawId = cluster.getFirstTicket().drawId
        this.fetchTicketWinningResult(loginResponse, drawId)
        return
      }
    }

    generateViewModels(game, cluster, clusterProvider, clusterChecked)

    if (!TextUtils.isEmpty(cluster.groupId)) {
      fetchGroupDrawMembers(
        game, cluster.groupId, cluster.clusterId, cluster.getFirstTicket().drawId, false
      )
    }
  }

  /**
   * Shows the loading layout and asks the server for cluster results. Only an HTTP success with a
   * ClusterTicket body whose tickets all have winning amounts moves on. An incomplete result posts
   * a calculate-results error dialog and logs a warning instead of building the list.
   */
  private fun fetchTicketWinningResult(
    loginResponse: LoginResponse, drawId: String
  ) {
    this.layLoadingVisible.setValue(View.VISIBLE)
    ServiceHelper.getClusterResults(
      loginResponse.authenticationInfo, cluster.clusterId, object: ResultCallback<MidoApiResponse> {
        override fun onCallback(midoApiResponse: MidoApiResponse?) {
          if (midoApiResponse != null && midoApiResponse.isHttpSuccess) {
            val clusterTicket = midoApiResponse.successBody as ClusterTicket?

            if (clusterTicket == null) {
              layLoadingVisible.setValue(View.GONE)
              handleFetchWinningFailure(midoApiResponse)
              return
            }

            if (clusterTicket.hasAllWinningAmounts()) {
              handleFetchTicketWinningSuccess(clusterTicket, drawId)
            } else {
              this@TicketDetail2ViewModel.layLoadingVisible.setValue(View.GONE)
              val errorMess = getString(R.string.dialog_ticket_management_error_calculate_results)

              val errors = mutableMapOf<String, Any?>()
              errors["invalidApiResponse"] = true
              errors["actionKey"] = "showDialogApiInvalidResponse"
              errors["errorTitle"] = getString(R.string.dialog_error_general_title)
              errors["errorMessage"] = errorMess

              // postValue delivers on the main thread later while layLoadingVisible uses setValue
              // at once, so the loading change reaches observers before this error event.
              this@TicketDetail2ViewModel.apiResponseVMObserver.postValue(
                Event(
                  errors
                )
              )

              // Logging to loggly
              LogglyUtils.sendLog(
                "MPL-4256::fetchTicketWinningResultData::midoApiResponse.isSuccess = true, clusterTicket.hasValidAllTicketResult = false",
                "warning",
                this@TicketDetail2ViewModel.getTag()
              )
            }
          } else {
            this@TicketDetail2ViewModel.layLoadingVisible.setValue(View.GONE)
            handleFetchWinningFailure(midoApiResponse)
          }
        }
      })
  }

  /**
   * Rebuilds local tickets inside fromCallable. In onNext a cluster without a group builds the
   * list now. A group cluster fetches members with isUpdateTicket true, which builds the list
   * after they arrive and leaves loading visible until then.
   */
  private fun handleFetchTicketWinningSuccess(
    clusterTicket: ClusterTicket, drawId: String
  ) {
    ALog.infoObject(this.getTag(), "handleFetchTicketWinningSuccess")
    val obs: Observable<Boolean> = Observable.fromCallable {
      this.calculateTicketResults(clusterTicket)
    }
    execute(obs, object: DisposableObserver<Boolean>() {
      override fun onNext(o: Boolean) {
        if (TextUtils.isEmpty(cluster.groupId)) {
          this@TicketDetail2ViewModel.layLoadingVisible.setValue(View.GONE)
          ALog.infoObject(this@TicketDetail2ViewModel.getTag(), "handleFetchTicketWinningSuccess::generateViewModels")
          generateViewModels(
            game, cluster, clusterProvider, clusterChecked
          )
        } else {
          ALog.infoObject(this@TicketDetail2ViewModel.getTag(), "handleFetchTicketWinningSuccess::getGroupMember")
          fetchGroupDrawMembers(
            game, cluster.groupId, cluster.clusterId, drawId, true
          )
        }
      }

      // On failure only loading is hidden; the ticket list is not built.
      override fun onError(th: Throwable) {
        th.printStackTrace()
        this@TicketDetail2ViewModel.layLoadingVisible.setValue(View.GONE)
      }

      override fun onComplete() {

      }
    })
  }

  /**
   * Prefers the tickets from a fresh getClusterTickets call when it succeeds with content, and
   * otherwise uses the tickets in clusterTicket. Each ticket is removed from MemCache, pointed at
   * this cluster and added to an empty foreign collection. That collection becomes cluster.content
   * and the cluster is saved. Any exception is logged and gives false.
   */
  private fun calculateTicketResults(clusterTicket: ClusterTicket): Boolean {
    try {
      // fetch cluster detail and save its tickets
      val r2: Response<Cluster>? = AuthApi.getClusterTickets(AndroidApp.getAuthenticationInfo(), cluster.clusterId)
      var tickets: List<Ticket>? = clusterTicket.tickets
      if (r2 != null && r2.isSuccessful()) {
        val tickets2 = r2.body()?.content?.toList()
        if (tickets2 != null) {
          val allTicketHasResult = tickets2.all { it.hasValidWinningAmount() }

          // Sent whenever the fresh list exists, with allTicketHasResult telling whether that list
          // is complete.
          LogglyUtils.sendLog("MPL-4256::handleFetchTicketWinningSuccess::clusterTicket.allTicketHasResult = true, clusterTicket2.allTicketHasResult = $allTicketHasResult", "warning", this.getTag())
          tickets = tickets2
        }
      }

      if (tickets != null) {
        val db = BaseDataManager.getInstance(AndroidApp.getInstance())
        val ticketCollection: ForeignCollection<Ticket> = db.emptyTicketCollection

        for (ticket in tickets) {
          val cache = MemCache.getInstance(AndroidApp.getInstance())
          cache.deleteTicket(ticket)

          // update new ticket to ticket collection
          ticket.ticketCluster = cluster
          ticketCollection.add(ticket)
        }

        // store to cache
        cluster.content = ticketCollection
        val cache = MemCache.getInstance(AndroidApp.getInstance())
        cache.saveCluster(cluster)
      }
      return true
    } catch (ex: Exception) {
      ex.printStackTrace()
      LogglyUtils.logException(ex, this.getTag())
      return false
    }
  }

  /**
   * A null response posts a bare invalidApiResponse. An HTTP failure adds the dialog actionKey
   * with the server's title and message. Both use postValue and log a warning.
   */
  private fun handleFetchWinningFailure(midoApiResponse: MidoApiResponse?) {
    if (midoApiResponse == null) {
      val uiData = mutableMapOf<String, Any?>()
      uiData["invalidApiResponse"] = true
      apiResponseVMObserver.postValue(
        Event(
          uiData
        )
      )

      // Logging to loggly
      LogglyUtils.sendLog(
        "MPL-4256::handleFetchTicketWinningResultFailure::midoApiResponse is null",
        "warning",
        this.getTag()
      )
      return
    } else if (!midoApiResponse.isHttpSuccess) {
      val uiData = mutableMapOf<String, Any?>()
      uiData["invalidApiResponse"] = true
      uiData["actionKey"] = "showDialogApiInvalidResponse"
      uiData["errorTitle"] = midoApiResponse.errorTitle
      uiData["errorMessage"] = midoApiResponse.errorMessage
      apiResponseVMObserver.postValue(
        Event(
          uiData
        )
      )

      // Logging to loggly
      LogglyUtils.sendLog(
        "MPL-4256::handleFetchTicketWinningResultFailure::midoApiResponse.isSuccess = false",
        "warning",
        this.getTag()
      )
    }
  }

  /**
   * Loads members inside fromCallable. On success the list is copied into drawMembers and
   * isUpdateTicket is recorded; when it is true the ticket list is rebuilt first. Then loading is
   * hidden and DRAW_MEMBERS_COMPLETED tells the view that drawMembers can be read, for example by
   * getCollectButtonText.
   */
  private fun fetchGroupDrawMembers(
    game: Game,
    groupId: String,
    clusterId: String,
    drawId: String,
    isUpdateTicket: Boolean
  ) {
    val obs: Observable<MutableList<GroupDrawMember>> = Observable.fromCallable {
      this.loadGroupDrawMembers(groupId, drawId, game, clusterId)
    }
    execute(obs, object: DisposableObserver<MutableList<GroupDrawMember>>() {
      override fun onNext(groupDrawMembers: MutableList<GroupDrawMember>) {
        this@TicketDetail2ViewModel.drawMembers = groupDrawMembers.toMutableList()
        this@TicketDetail2ViewModel.setUpdateTicket(isUpdateTicket)
        if (isUpdateTicket) {
          generateViewModels(game, cluster, clusterProvider, clusterChecked)
        }

        this@TicketDetail2ViewModel.layLoadingVisible.setValue(View.GONE)
        uiVMObserver.setValue(
          Event(
            mapOf("DRAW_MEMBERS_COMPLETED" to true)
          )
        )
      }

      // An error only hides loading; no completion event is sent, so drawMembers keeps its
      // previous value.
      override fun onError(th: Throwable) {
        th.printStackTrace()
        this@TicketDetail2ViewModel.layLoadingVisible.setValue(View.GONE)
        onComplete()
      }

      override fun onComplete() {

      }
    })
  }

  /**
   * Built from the cluster, its groupId, the first ticket's draw and gift, the
   * calculate_ticket_results_on_demand remote flag and the login response; upgradeToCollect then
   * gets the current clusterChecked and the same draw.
   */
  private fun setupClusterProvider(cluster: Cluster) {
    clusterProvider = ClusterProvider(
      cluster,
      cluster.groupId,
      cluster.getFirstTicket().draw,
      cluster.getFirstTicket().gift,
      RemoteConfigProvider.getBooleanConfig("calculate_ticket_results_on_demand"),
      AndroidApp.getLoginResponse()
    )
    clusterProvider.upgradeToCollect(clusterChecked, cluster.getFirstTicket().draw)
  }

  /**
   * Rebuilds both lists from cluster.content sorted by TicketComparator. Each entry starts
   * unselected, with a child bound through lambdas to clusterChecked, isSelectMode and
   * toggleSelection. Then it sets layouts by cluster state and the share icon. Once the cluster is
   * checked, it also sets the totals, the sort and the action text.
   */
  private fun generateViewModels(
    game: Game, cluster: Cluster, clusterProvider: ClusterProvider, clusterChecked: ClusterChecked?
  ) {
    ticketManagements.clear()
    viewModelNumbers.clear()
    val tickets = ArrayList(cluster.content)
    Collections.sort(tickets, TicketComparator())
    for (ticket in tickets) {
      val ticketManagement = TicketManagement(
        ticket, false
      )
      ticketManagements.add(ticketManagement)

      val viewModel = TicketDetailNumber2ViewModel(
        game, cluster, ticketManagement, {
        this.clusterChecked
      }, {
        isSelectMode
      }) { selectedTicketManagement ->
        toggleSelection(selectedTicketManagement)
      }
      viewModelNumbers.add(viewModel)
    }

    ALog.infoObject(this.getTag(), "generateViewModels::clusterChecked: ${if (clusterChecked != null) "!= null" else "null"}")
    when (clusterProvider.getClusterState()) {
      Cluster.FROM_CLUSTER_CHECK, Cluster.FROM_CLUSTER_COLLECT -> {
        layButtonGiftGroupVisible.setValue(View.INVISIBLE)
        layButtonActionVisible.setValue(View.VISIBLE)

        // The action button shows before checking, or after checking when there are uncollected
        // winnings; a checked cluster with nothing won or already collected hides it.
        val show = (clusterChecked == null || (hasWinnings() && !cluster.hasBeenCollected))
        buttonActionVisible.setValue(
          if (show) View.VISIBLE else View.GONE
        )

        updateWinningNumbers()
      }

      else -> {
        layButtonActionVisible.setValue(View.INVISIBLE)

        layButtonGiftGroupVisible.setValue(View.VISIBLE)
        layGroupVisible.setValue(getGroupVisibility())
      }
    }

    // show share button
    if (clusterProvider.getClusterState() == Cluster.FROM_CLUSTER_MANAGE) {
      imgShareVisible.setValue(View.VISIBLE)
    } else {
      // Outside the manage state the share icon appears only for a collected cluster, matching the
      // check in onShareClicked.
      val shareVisible = if (cluster.hasBeenCollected) View.VISIBLE else View.INVISIBLE
      imgShareVisible.setValue(shareVisible)
    }

    // gen winning amount and free ticket
    if (clusterChecked == null) {
      this.dataItemsVMObserver.setValue(
        Event(
          mapOf("notifyDataSetChanged" to true)
        )
      )

      this.actionText.setValue(
        getString(R.string.check)
      )

      return
    }

    // Totals are added onto the current field values, which onCleared sets to zero. For games
    // GameUtils.isFantasy5Game accepts, each ticket with exactly 2 matched numbers adds one free
    // ticket. Example: winnings 5, 0 and 0 with matches 3, 2 and 2 give 5.0 and 2 free tickets.
    for (ticket in cluster.content) {
      totalWinningAmount += ticket.getWinningAmount()
      if (GameUtils.isFantasy5Game(game)) {
        // A negative count is raised to 0 before counting, so the free-ticket total starts from a
        // non-negative base.
        if (totalFreeTicket < 0) {
          totalFreeTicket = 0
        }

        val ticketChecked = clusterChecked.getTicketChecked(ticket.ticketId)
        if (ticketChecked.numberMatched == 2) {
          totalFreeTicket++
        }
      }
    }
    totalTicketScanned = cluster.ticketCount

    // sortTickets runs now that clusterChecked is known, so winners come first, and it clears any
    // selection.
    sortTickets()

    uiVMObserver.setValue(
      Event(
        mapOf("SHOW_WINNING_NUMBERS" to true)
      )
    )

    actionText.setValue(buildWinningText())
  }

  /**
   * Marks the cluster CHECKED on the server. Does nothing without a login response or
   * authenticationInfo. A null response is handled like success and emits KEY_CLAIM_CHECKED with
   * the cluster id.
   */
  private fun claimClusterChecked(clusterId: String) {
    val loginResponse = AndroidApp.getLoginResponse() ?: return

    if (loginResponse.authenticationInfo != null) {
      this.showLoading()
      ServiceHelper.updateClusterLifeCycle(
        loginResponse.authenticationInfo,
        clusterId,
        ClusterLifeCycle("CHECKED"),
        object: ResultCallback<Response<ResponseBody>> {
          override fun onCallback(r: Response<ResponseBody>?) {
            this@TicketDetail2ViewModel.hideLoading()
            if (r == null || r.isSuccessful()) {
              this@TicketDetail2ViewModel.apiResponseVMObserver.setValue(
                Event(
                  mapOf(
                    "apiValidResponse" to true,
                    "ACTION_KEY" to "KEY_CLAIM_CHECKED",
                    "clusterId" to clusterId
                  )
                )
              )
            } else {
              this@TicketDetail2ViewModel.apiResponseVMObserver.setValue(
                Event(
                  mapOf(
                    "showApiInvalidResponse" to true, "ACTION_KEY" to "KEY_CLAIM_CHECKED"
                  )
                )
              )
            }
          }
        })

      // Runs after the request is sent. The scanned total is compared with
      // cluster.totalWinningAmount, and on a mismatch the cluster, draw and tickets are logged;
      // exceptions while building the log are caught here.
      try {
        // check totalWinningAmount from scan local correct or not
        val currentClusterWinningAmount = cluster.totalWinningAmount()
        if (totalWinningAmount != currentClusterWinningAmount) {
          val clusterString = cluster.toFullString()

          val draw = MemCache.getInstance(AndroidApp.getInstance()).getDraw(cluster.drawId)
          val drawString = draw?.toFullString() ?: ""

          var ticketString = ""
          if (cluster.content != null && cluster.content.isNotEmpty()) {
            for (ticket in cluster.content) {
              ticketString += if (ticketString.isNotEmpty()) "; " else ""
              ticketString += ticket.toString()
            }
          }

          LogglyUtils.sendLog(
            "Tracking Error MPL-4862::fromMethod::claimClusterChecked: totalWinningAmount scan ($totalWinningAmount) different with totalWinningInCluster ($currentClusterWinningAmount). " + "TotalTicketScanned: $totalTicketScanned, totalTicketInCluster: ${cluster.ticketCount}. " + "ClusterString: $clusterString, drawString: $drawString, ticketString: $ticketString",
            "warning",
            this.getTag()
          )
        }
      } catch (ex: Exception) {
        ex.printStackTrace()
      }
    }
  }

  /**
   * Reports the claim result through handleClaimWinningResponse, passing along the group flags,
   * the final amount and the free-ticket count.
   */
  private fun claimClusterWinnings(
    clusterId: String,
    groupId: String?,
    isWinningGroup: Boolean,
    winningAmount: Double,
    totalFreeTicket: Int
  ) {
    // No claim is sent above an amount of 600; the view gets SHOW_CLAIM_WINNING_LIMIT instead.
    if (winningAmount > 600) {
      val uiData = mutableMapOf<String, Any?>()
      uiData["SHOW_CLAIM_WINNING_LIMIT"] = true
      uiVMObserver.setValue(
        Event(uiData)
      )
      return
    } else {
      val loginResponse = AndroidApp.getLoginResponse() ?: return

      if (loginResponse.authenticationInfo != null) {
        this.showLoading()

        var totalWinning = winningAmount

        // check totalWinningAmount from scan local correct or not
        val currentClusterWinningAmount = cluster.totalWinningAmount()
        // For a claim outside a group, the cluster total replaces the scanned amount: scanned 20
        // against a cluster total of 25 sends 25. For a group claim the member's own amount is
        // kept and the difference is only logged.
        if (winningAmount != currentClusterWinningAmount) {
          var logMess =
            "Tracking Error MPL-4420::fromMethod::claimClusterWinnings: totalWinningAmount scan ($winningAmount) is difference with totalWinningInCluster ($currentClusterWinningAmount). TotalTicketScanned: $totalTicketScanned, totalTicketInCluster: ${cluster.ticketCount}"

          if (!isWinningGroup) {
            totalWinning = currentClusterWinningAmount
          } else {
            logMess += ". Will ignore this log because individual winning in Group different with total winning in cluster."
          }

          LogglyUtils.sendLog(logMess, "warning", this.getTag())
        }

        val winningClaimResource = WinningClaimResource()
        winningClaimResource.totalWinningAmount = totalWinning.toFloat()

        ServiceHelper.claimWinning(
          loginResponse.authenticationInfo,
          clusterId,
          winningClaimResource,
          object: ResultCallback<MidoApiResponse?> {
            override fun onCallback(r: MidoApiResponse?) {
              this@TicketDetail2ViewModel.handleClaimWinningResponse(
                r, clusterId, groupId, isWinningGroup, totalWinning, totalFreeTicket
              )
            }
          })
      }
    }
  }

  /**
   * A null response hides loading and reports KEY_CLAIM_WINNING as invalid. A success without a
   * new cluster id reports the claim done. With one, the free-ticket cluster is loaded first and
   * loading stays up until onFreeTicketClusterFetched. Failures map known error codes to their own
   * events.
   */
  private fun handleClaimWinningResponse(
    r: MidoApiResponse?,
    clusterId: String,
    groupId: String?,
    isWinningGroup: Boolean,
    totalWinningAmount: Double,
    totalFreeTicket: Int
  ) {
    if (r == null) {
      this.hideLoading()
      this.apiResponseVMObserver.setValue(
        Event(
          mapOf("showApiInvalidResponse" to true, "ACTION_KEY" to "KEY_CLAIM_WINNING")
        )
      )
      return
    }

    val winningClaimResponse = r.successBody as WinningClaimResponse?

    if (r.isHttpSuccess && winningClaimResponse != null) {
      val newClusterId = winningClaimResponse.clusterId()
      if (TextUtils.isEmpty(newClusterId)) {
        this.hideLoading()
        this.apiResponseVMObserver.setValue(
          Event(
            mapOf(
              "apiValidResponse" to true,
              "ACTION_KEY" to "KEY_CLAIM_WINNING",
              "clusterId" to clusterId,
              "FROM_GROUP" to isWinningGroup,
              "GROUP_ID" to groupId,
              "TOTAL_WINNING_AMOUNT" to totalWinningAmount,
              "TOTAL_FREE_TICKET" to totalFreeTicket
            )
          )
        )
        return
      }

      // fetchClusterReward gives its callback a Cluster in every path, an empty one on failure, so
      // the non-null assertion holds.
      this.fetchClusterReward(newClusterId!!) { freeTicketCluster ->
        this.onFreeTicketClusterFetched(
          totalFreeTicket, clusterId, isWinningGroup, groupId, totalWinningAmount, freeTicketCluster!!
        )
      }
    } else {
      this.hideLoading()
      val errorCode = r.errorCode
      if (errorCode != null) {
        // ERR_TICKET_WINNING_AMOUNT_NOT_MATCH only logs the cluster, draw and tickets, then falls
        // through to the generic invalid event below. The other three codes send their own event
        // and return. Unknown codes also get the generic event.
        when (errorCode) {
          "ERR_TICKET_WINNING_AMOUNT_NOT_MATCH" -> {
            val clusterString = cluster.toFullString()

            val draw = MemCache.getInstance(AndroidApp.getInstance()).getDraw(cluster.drawId)
            val drawString = draw?.toFullString() ?: ""

            var ticketString = ""
            if (cluster.content != null && cluster.content.isNotEmpty()) {
              for (ticket in cluster.content) {
                ticketString += if (ticketString.isNotEmpty()) "; " else ""
                ticketString += ticket.toString()
              }
            }

            // Send data to loggly
            val logMess =
              "Tracking Error for MPL-4103. Error details::clusterString: $clusterString, drawString: $drawString, ticketsString: $ticketString"
            LogglyUtils.sendLog(logMess, "error", this.getTag())
          }

          "ERR_WALLET_MAXIMUM_AMOUNT_EXCEEDED" -> {
            this.apiResponseVMObserver.setValue(
              Event(
                mapOf(
                  "showApiInvalidResponse" to true,
                  "ACTION_KEY" to "KEY_MAXIMUM_WALLET_AMOUNT_EXCEEDED",
                  "MESSAGE_FIELDS" to r.messageFields
                )
              )
            )

            return
          }

          "ERR_TICKET_ALREADY_CLAIMED" -> {
            this.apiResponseVMObserver.setValue(
              Event(
                mapOf(
                  "showApiInvalidResponse" to true,
                  "ACTION_KEY" to "KEY_TICKET_ALREADY_CLAIMED",
                  "clusterId" to clusterId
                )
              )
            )

            return
          }

          "ERR_CANNOT_PERFORM_AT_THIS_TIME" -> {
            this.apiResponseVMObserver.setValue(
              Event(
                mapOf(
                  "showApiInvalidResponse" to true,
                  "errorTitle" to r.errorTitle,
                  "errorMessage" to r.errorMessage
                )
              )
            )
            return
          }
        }
      }

      this.apiResponseVMObserver.setValue(
        Event(
          mapOf(
            "showApiInvalidResponse" to true
          )
        )
      )
      return
    }
  }

  /**
   * The free-ticket event goes out only for a cluster with a non-empty id, so a failed reward
   * fetch still reports the claim as done, just without KEY_ON_FREE_TICKET.
   */
  private fun onFreeTicketClusterFetched(
    totalFreeTicket: Int,
    clusterId: String,
    isWinningGroup: Boolean,
    groupId: String?,
    totalWinningAmount: Double,
    freeTicketCluster: Cluster
  ) {
    // Store free ticket cluster reward
    if (!TextUtils.isEmpty(freeTicketCluster.clusterId)) {
      this.clusterReward = freeTicketCluster

      this.uiVMObserver.setValue(
        Event(
          mapOf(
            "KEY_ON_FREE_TICKET" to true,
            "clusterId" to freeTicketCluster.clusterId,
            "TOTAL_FREE_TICKET" to totalFreeTicket
          )
        )
      )
    }

    this.apiResponseVMObserver.setValue(
      Event(
        mapOf(
          "apiValidResponse" to true,
          "ACTION_KEY" to "KEY_CLAIM_WINNING",
          "clusterId" to clusterId,
          "FROM_GROUP" to isWinningGroup,
          "GROUP_ID" to groupId,
          "TOTAL_WINNING_AMOUNT" to totalWinningAmount,
          "TOTAL_FREE_TICKET" to totalFreeTicket
        )
      )
    )

    this.hideLoading()
  }

  /**
   * Loads the cluster inside fromCallable. RxJava 2 fromCallable does not emit null, so a null
   * result and an exception both end in onError, and the callback then gets an empty Cluster.
   */
  private fun fetchClusterReward(clusterId: String, callback: ResultCallback<Cluster?>) {
    val obs: Observable<Cluster?> = Observable.fromCallable {
      this.loadClusterFromDb(clusterId)
    }
    val uiTask = object: DisposableObserver<Cluster?>() {
      override fun onNext(result: Cluster) {
        callback.onCallback(result)
      }

      override fun onError(th: Throwable) {
        th.printStackTrace()
        callback.onCallback(Cluster())
      }

      override fun onComplete() {
      }
    }
    execute(obs, uiTask)
  }

  /**
   * Fetched clusters are saved to MemCache before being returned; an exception returns an empty
   * Cluster instead of propagating.
   */
  private fun loadClusterFromDb(clusterId: String): Cluster? {
    try {
      val cluster = ClusterProvider.fetchCluster(AndroidApp.getAuthenticationInfo(), clusterId)

      if (cluster != null) {
        val cache = MemCache.getInstance(AndroidApp.getInstance())
        cache.saveCluster(cluster)
      }
      return cluster
    } catch (ex: Exception) {
      ex.printStackTrace()
      return Cluster()
    }
  }

  /**
   * Sends what the group winning screen needs, using the scanned totals; onCheckClicked picks this
   * path while isWinningGroupCollect is false.
   */
  private fun showGroupWinningUi() {
    val map = mapOf(
      "SHOW_UI_GROUP_WINNING" to true,
      "clusterId" to cluster.clusterId,
      "GROUP_ID" to cluster.groupId,
      "FROM_GROUP" to true,
      "TOTAL_WINNING_AMOUNT" to totalWinningAmount,
      "TOTAL_FREE_TICKET" to totalFreeTicket
    )
    uiVMObserver.setValue(
      Event(map)
    )
  }

  fun postTimerValues(days: Int, hours: Int, minutes: Int, seconds: Int) {
    this.timerVMObserver.setValue(
      Event(
        mapOf(
          "TIMER_TRIGGER" to true,
          "TIMER_DAYS" to days,
          "TIMER_HOURS" to hours,
          "TIMER_MINUTES" to minutes,
          "TIMER_SECONDS" to seconds
        )
      )
    )
  }

  /**
   * Builds winningNumbers from the draw. With five or fewer regular numbers, the last drawn number
   * is kept aside as the special one and the others are sorted; otherwise all are sorted. Example:
   * 40 3 22 15 7 12 gives 3 7 15 22 40 12. Nothing changes when the draw is not found.
   */
  private fun updateWinningNumbers() {
    val draw = DrawProvider.getDrawById(cluster.getDrawId())
    if (draw != null) {
      val regularNumbers = draw.getArrayWinningNumbers().toMutableList()
      // the last number is the special one unless the game has more than five regular numbers
      val tmpRegularNumbers = regularNumbers.subList(
        0, if (game.regularNumbersCount > 5) regularNumbers.size else regularNumbers.size - 1
      ).toMutableList()

      Collections.sort(tmpRegularNumbers) { lhs, rhs -> lhs.toInt().compareTo(rhs.toInt()) }

      if (game.regularNumbersCount <= 5) {
        tmpRegularNumbers.add(regularNumbers[regularNumbers.size - 1])
      }

      winningNumbers = tmpRegularNumbers.toTypedArray()

      // Indexes 0 to 5 are read without checks, so the draw must supply at least six numbers.
      winningRegNum1Text.setValue(winningNumbers!![0])
      winningRegNum2Text.setValue(winningNumbers!![1])
      winningRegNum3Text.setValue(winningNumbers!![2])
      winningRegNum4Text.setValue(winningNumbers!![3])
      winningRegNum5Text.setValue(winningNumbers!![4])
      winningSpecNumText.setValue(winningNumbers!![5])

      // The special cell is hidden only when the game has no special numbers and at most five
      // regular ones. Otherwise its label comes from the draw's game id and its color from the
      // regular count.
      if (game.specialNumbersCount == 0 && game.regularNumbersCount <= 5) {
        winningSpecNumVisible.setValue(View.GONE)
        winningMegaPowerVisible.setValue(View.GONE)
      } else {
        var text = getString(R.string.ticket_power)
        if (GameUtils.isMegaMillionsIdName(draw.gameId)) {
          text = getString(R.string.ticket_mega)
        }
        megaPowerText.setValue(text)
        winningSpecNumVisible.setValue(View.VISIBLE)

        val colorId = if (game.regularNumbersCount > 5) R.color.mido_blue
        else R.color.mido_red

        winningSpecialNumTextColor.setValue(toPixels(colorId))

        // The multiplier line needs a draw result and a game with a bet price; it shows MM or PP,
        // an x and the betMultiplier.
        if (draw.result != null && GameUtils.hasBetPrice(game)) {
          val mmppText = if (GameUtils.isMegaMillionsGame(game)) "MM" else "PP"
          val mmppValue = String.format("%1\$s x %2\$s", mmppText, draw.result.betMultiplier.toString())
          winningMegaPowerText.setValue(mmppValue)
          winningMegaPowerVisible.setValue(View.VISIBLE)
        } else {
          winningMegaPowerVisible.setValue(View.GONE)
        }
      }
    }
  }

  /**
   * Falls back to the current time when there is no first ticket or its date does not parse.
   */
  private fun getFirstTicketDate(): Date {
    val firstTicket = cluster.getFirstTicket()
    val parseDate = if (firstTicket != null) firstTicket.parseDate() else null
    return parseDate ?: Date()
  }

  /**
   * Splits the remainder into days, then leftover hours, minutes and seconds, by subtracting the
   * whole larger units. Example: 90061000 ms gives 1 day, 25 - 24 = 1 hour, 1501 - 1500 = 1 minute
   * and 90061 - 90060 = 1 second.
   */
  fun setCountdownFromMillis(millisRemaining: Long) {
    val days = TimeUnit.MILLISECONDS.toDays(millisRemaining)
    val hours = TimeUnit.MILLISECONDS.toHours(
      millisRemaining
    ) - TimeUnit.DAYS.toHours(days)
    val minutes = TimeUnit.MILLISECONDS.toMinutes(
      millisRemaining
    ) - TimeUnit.HOURS.toMinutes(
      TimeUnit.MILLISECONDS.toHours(millisRemaining)
    )
    val seconds = TimeUnit.MILLISECONDS.toSeconds(
      millisRemaining
    ) - TimeUnit.MINUTES.toSeconds(
      TimeUnit.MILLISECONDS.toMinutes(millisRemaining)
    )

    postTimerValues(days.toInt(), hours.toInt(), minutes.toInt(), seconds.toInt())
  }

  fun isClusterChecked(): Boolean {
    return this.clusterChecked != null
  }

  /**
   * These are the same two states in which generateViewModels shows the check and claim button
   * layout.
   */
  fun isCheckable(): Boolean {
    val clusterState = this.clusterProvider.getClusterState()
    return clusterState == Cluster.FROM_CLUSTER_CHECK || clusterState == Cluster.FROM_CLUSTER_COLLECT
  }

  /**
   * One color for a checked cluster with winnings, another for a checked cluster without them, and
   * a third before checking.
   */
  fun getClusterCheckedColor(): Int {
    if (this.clusterChecked != null) {
      return ColorUtils.parseColorSafe(if (hasWinnings()) "#5AA68F" else "#EF8778")
    }
    return ColorUtils.parseColorSafe("#323132")
  }

  /**
   * Any money in the cluster counts. For games GameUtils.isFantasy5Game accepts, a free ticket in
   * the check result also counts, and a null clusterChecked gives false.
   */
  fun hasWinnings(): Boolean {
    if (cluster.totalWinningAmount() > 0) return true
    if (GameUtils.isFantasy5Game(game)) {
      val clusterChecked = clusterChecked
      return clusterChecked?.hasFreeTicket == true
    }

    return false
  }

  /**
   * An empty jackpot display becomes $0, and an asterisk is added when the draw is current pending
   * or next.
   */
  fun getJackpotText(): String {
    // get winning amount text
    val drawProvider = DrawProvider(cluster.getFirstTicket().draw)
    var winningAmountText = drawProvider.getJackpotDisplay()
    if (winningAmountText.isEmpty()) {
      winningAmountText = "$0"
    }

    val draw = cluster.getFirstTicket().draw
    if (draw.isCurrentPending() || draw.isNext()) winningAmountText += "*"

    return winningAmountText
  }

  fun hasExtraPlay(): Boolean {
    return GameUtils.hasBetPrice(game) || GameUtils.isLottoTexasGame(game)
  }

  /**
   * The two multiplier labels need MegaPowerProvider.isSupported, while the label for games
   * isLottoTexasGame accepts is returned regardless; other games get an empty string.
   */
  fun getPowerPlayLabel(): String {
    if (MegaPowerProvider.isSupported()) {
      if (GameUtils.isMegaMillionsGame(
          game
        )
      ) return getString(R.string.megaplier).uppercase()
      if (GameUtils.isPowerballGame(game)) return getString(R.string.powerplay).uppercase()
    }

    if (GameUtils.isLottoTexasGame(game)) return getString(R.string.extra_play).uppercase()

    return ""
  }

  /**
   * Sends the win email for this cluster and user when logged in; with no login response nothing
   * happens.
   */
  fun sendEmailWin() {
    val loginResponse = AndroidApp.getLoginResponse()
    loginResponse?.let {
      ServiceHelper.sendEmailWin(
        it.authenticationInfo, EmailWinResource(
          loginResponse.userId, cluster.clusterId
        )
      ) { r ->
        onEmailSent(r)
      }
    }
  }

  private fun onEmailSent(r: ResponseBody?) {

  }

  /**
   * Returns totalFreeTickets of the first entry whose accountId equals the logged-in user's id; no
   * login, no list or no match gives 0.
   */
  private fun getFreeTicketCount(): Int {
    if (AndroidApp.getLoginResponse() == null) return 0
    if (freeTickets != null) {
      for (freeTicket in freeTickets!!) {
        if (freeTicket.accountId == AndroidApp.getLoginResponse().userId) return freeTicket.totalFreeTickets
      }
    }

    return 0
  }

  /**
   * Runs inside fromCallable. Members are sorted with the login user id, given groupId and drawId,
   * and given avatars: the login user's profileUrl, or for others a user from ObjectProvider that
   * is also saved to MemCache. A failure for one member is logged and the loop continues. Any
   * outer failure returns an empty list.
   */
  private fun loadGroupDrawMembers(
    groupId: String, drawId: String, game: Game, clusterId: String
  ): MutableList<GroupDrawMember> {
    try {
      val loginResponse = AndroidApp.getLoginResponse()
      var groupDrawMembers =
        GroupDrawMemberProvider.fetchGroupDrawMembers(loginResponse.authenticationInfo, groupId, drawId)

      if (groupDrawMembers != null && groupDrawMembers.size > 0) {
        val loginUserId = loginResponse.userId
        val loginUserAvatar = loginResponse.profileUrl

        groupDrawMembers = GroupDrawMember.sortListGroupMemberInCheckWinning(groupDrawMembers, loginUserId)
        for (groupDrawMember in groupDrawMembers) {
          groupDrawMember.groupId = groupId
          groupDrawMember.drawId = drawId

          if (groupDrawMember.userId == loginUserId) {
            groupDrawMember.urlAvatar = loginUserAvatar
            continue
          }

          try {
            val user = ObjectProvider.getUserOrFetch(groupDrawMember.userId)
            if (user != null) {
              val cache = MemCache.getInstance(AndroidApp.getInstance())
              cache.saveUser(user)

              groupDrawMember.urlAvatar = Link.getLinkImage(user.links)
            }
          } catch (ex: Exception) {
            ex.printStackTrace()
            LogglyUtils.logException(ex, this.getTag())
          }
        }
      }

      // fetch free tickets of the cluster
      if (GameUtils.isFantasy5Game(game)) {
        val r2 = AuthApi.getFreeTickets(loginResponse.authenticationInfo, clusterId)

        // freeTickets is replaced only on success; a failed call leaves the previous list.
        if (r2.isSuccessful()) {
          freeTickets = r2.body()
        }
      }

      return groupDrawMembers ?: ArrayList()
    } catch (e: Exception) {
      e.printStackTrace()
      LogglyUtils.logException(e, this.getTag())
      return ArrayList()
    }
  }

  /**
   * Both loading helpers go through dialogLoadingMessage, which is separate from the
   * layLoadingVisible layout used while fetching results.
   */
  fun showLoading() {
    val loading = mutableMapOf<String, Any>()
    loading["showLoading"] = true
    dialogLoadingMessage.setValue(
      Event(
        loading
      )
    )
  }

  fun hideLoading() {
    val loading = mutableMapOf<String, Any>()
    loading["showLoading"] = false
    dialogLoadingMessage.setValue(
      Event(
        loading
      )
    )
  }

  /**
   * Returns the list itself; sortTickets and generateViewModels refill this same object, so a
   * holder sees the new content after a notify event.
   */
  fun getTicketManagements(): ArrayList<TicketManagement> {
    return ticketManagements
  }

  /**
   * Starts from the login full name and switches to the group name for a group cluster whose group
   * GroupProvider finds.
   */
  fun getTicketOwnerText(): String {
    var ownerName = AndroidApp.getLoginResponse().fullName
    if (cluster.isTypeGroup) {
      GroupProvider.getGroup(cluster.groupId)?.let {
        ownerName = it.groupName
      }
    }
    return getStringFormatted(R.string.ticket_wheel_ticket_owner, ownerName)
  }

  fun hasSpecialNumbers(): Boolean {
    return game.specialNumbersCount > 0
  }

  fun getGameNameUpper(): String {
    return game.gameDisplayName().uppercase(Locale.ROOT)
  }

  /**
   * Empty for games isFantasy5Game accepts or games without special numbers. The mega label is
   * used for games isMegaMillionsGame or isMegaMillionsFlGame accepts, and the power label for the
   * rest.
   */
  fun getPowerLabel(): String {
    return if (GameUtils.isFantasy5Game(game) || game.specialNumbersCount <= 0) ""
    else if (GameUtils.isMegaMillionsGame(game) || GameUtils.isMegaMillionsFlGame(game)) getString(R.string.ticket_mega)
    else getString(R.string.ticket_power)
  }

  /**
   * Searches by ticket id rather than by index, because sortTickets reorders ticketManagements
   * without reordering the children.
   */
  fun findViewModelByTicketId(ticketId: String?): TicketDetailNumber2ViewModel? {
    if (viewModelNumbers.isNotEmpty()) {
      for (viewModelNumber in viewModelNumbers) {
        if (viewModelNumber.getTicketManagement().ticket?.ticketId == ticketId) {
          return viewModelNumber
        }
      }
    }

    return null
  }

  /**
   * Formats the first ticket's date with a full month name pattern in the current locale; empty
   * when there is no ticket or date.
   */
  fun getDateText(): String {
    val ticket = cluster.getFirstTicket()
    if (ticket != null) {
      val date = ticket.parseDate()

      if (date != null) {
        return DateTimeUtils.formatDate(
          date,
          "MMMM dd, yyyy",
          AndroidApp.getCurrentLocale()
        )
      }
    }

    return ""
  }

  fun getGroupVisibility(): Int {
    return if (this.isRegionSupportGroupPlay) View.VISIBLE
    else View.GONE
  }

  fun setRegionSupportGroupPlay(isRegionSupportGroupPlay: Boolean) {
    this.isRegionSupportGroupPlay = isRegionSupportGroupPlay
  }

  fun setUpdateTicket(isUpdateTicket: Boolean) {
    this.isUpdateTicket = isUpdateTicket
  }

  /**
   * Replaces any running timer. A draw time already past posts zeros at once. Otherwise values are
   * posted immediately and then every second, until onFinish posts zeros.
   */
  fun startTimer() {
    if (this.countdownTimer != null) {
      this.countdownTimer?.cancel()
      this.countdownTimer = null
    }

    val futureDate = getFirstTicketDate()
    val currentDate = Calendar.getInstance()
    if (futureDate.before(currentDate.time)) {
      this.postTimerValues(0, 0, 0, 0)
      return
    }

    val futureCalendar = Calendar.getInstance()
    futureCalendar.time = futureDate
    val millisRemaining = futureDate.time - currentDate.timeInMillis

    setCountdownFromMillis(millisRemaining)
    countdownTimer = object: CountDownTimer(millisRemaining, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        setCountdownFromMillis(millisUntilFinished)
      }

      override fun onFinish() {
        postTimerValues(0, 0, 0, 0)
      }
    }
    countdownTimer!!.start()
  }

  fun getTotalWinningAmount(): Double {
    return totalWinningAmount
  }

  fun setTotalWinningAmount(totalWinningAmount: Double) {
    this.totalWinningAmount = totalWinningAmount
  }

  fun getTotalFreeTicket(): Int {
    return totalFreeTicket
  }

  fun setTotalFreeTicket(totalFreeTicket: Int) {
    this.totalFreeTicket = totalFreeTicket
  }

  /**
   * After a scan, refreshes free tickets for games isFantasy5Game accepts: a cluster without a
   * group recounts inside clusterChecked, and a group cluster takes the user's count from
   * freeTickets. The total is then replaced by the cluster total when they differ, and the new
   * button text is sent.
   */
  fun updateScanCompleted() {
    // refresh free tickets
    if (GameUtils.isFantasy5Game(game)) {
      if (TextUtils.isEmpty(cluster.groupId)) {
        clusterChecked?.updateFreeTickets()
      } else {
        clusterChecked?.individualFreeTickets = getFreeTicketCount()
      }
    }

    var totalWinningInCluster = cluster.totalWinningAmount()
    if (totalWinningAmount != totalWinningInCluster) {
      totalWinningAmount = totalWinningInCluster

      LogglyUtils.sendLog(
        "Tracking Error MPL-4420::fromMethod::updateScanCompleted: totalWinningAmount scan ($totalWinningAmount) is difference with totalWinningInCluster ($totalWinningInCluster)",
        "error",
        this.getTag()
      )
    }

    uiVMObserver.setValue(
      Event(
        mapOf("UPDATE_BUTTON_TEXT" to true, "BUTTON_TEXT" to buildWinningText())
      )
    )
  }

  /**
   * No money and no free tickets gives done. Free tickets without money give the collect or total
   * winnings label, then a new line with the count and label. Money gives the label plus " $" and
   * the formatted amount, then the "and N" line. Group clusters use the total winnings label with
   * a colon; example: a group with 15.0 and no free tickets gives that label, a colon, " $" and
   * the formatted 15.
   */
  private fun buildWinningText(): String {
    var winningText = ""
    val hasTikTakGame = GameUtils.isFantasy5Game(game)
    val groupId = cluster.groupId

    if (totalWinningAmount == 0.0) {
      winningText += getString(R.string.tda_done)

      if (hasTikTakGame && totalFreeTicket > 0) {
        winningText = if (!TextUtils.isEmpty(groupId)) getString(R.string.tda_total_winnings) + ":"
        else getString(R.string.tda_collect)
        winningText += "\n${totalFreeTicket.toString()} ${getString(if (totalFreeTicket > 1) R.string.dialog_ticket_management_free_tickets else R.string.dialog_ticket_management_free_ticket)}"
      }
    } else {
      winningText += " $" + StringUtils.formatWithCommas(totalWinningAmount)

      winningText = if (!TextUtils.isEmpty(groupId)) getString(R.string.tda_total_winnings) + ":" + winningText
      else getString(R.string.tda_collect) + winningText

      if (hasTikTakGame && totalFreeTicket > 0) {
        winningText += "\n${
          getStringFormatted(
            if (totalFreeTicket > 1) R.string.dialog_ticket_management_and_free_tickets else R.string.dialog_ticket_management_and_free_ticket,
            totalFreeTicket.toString()
          )
        }"
      }
    }

    return winningText
  }

  /**
   * Goes through onCleared, which also calls the ViewModel's super.onCleared.
   */
  fun reset() {
    onCleared()
  }

  /** The claim above the limit is not sent; the view only reports that the limit notice is up. */
  fun onClaimWinningLimitShown() {
    ALog.infoObject(this.getTag(), "onClaimWinningLimitShown")
  }

  /**
   * Inside a gift or group flow, closing leaves the flow: flags off, every selection cleared, the
   * button hidden, and the list and select-all state refreshed. Outside a flow it asks the view to
   * close.
   */
  fun onUiClose() {
    if (isGiftFlow || isGroupFlow) {
      isGiftFlow = false
      isGroupFlow = false
      isSelectMode = false

      for (ticketManagement in ticketManagements) {
        if (ticketManagement.isSelected) ticketManagement.isSelected = false
      }

      val map = mapOf(
        "GIFT_GROUP_UI" to true,
        "BUTTON_UI" to true,
        "BUTTON_VISIBLE" to View.GONE,
        "BUTTON_ENABLE" to false
      )
      uiVMObserver.setValue(
        Event(map)
      )

      val map2 = mapOf(
        "notifyDataSetChanged" to true, "position" to Integer.MAX_VALUE
      )

      dataItemsVMObserver.setValue(
        Event(map2)
      )

      dataChangedVMObserver.setValue(
        Event(
          mapOf("UPDATE_SELECT_ALL" to true, "SELECT_ALL" to false)
        )
      )

      return
    } else {
      val map = mapOf("ON_UI_CLOSE" to true)
      uiVMObserver.setValue(
        Event(map)
      )

    }
  }

  fun notifyUiClose() {
    uiVMObserver.setValue(
      Event(
        mapOf("ON_UI_CLOSE" to true)
      )
    )
  }

  /**
   * Returns early when canClick() is false and calls recordClick() before acting. Unchecked
   * clusters show winning numbers and start checking. A checked cluster with money, or with free
   * tickets only for games isFantasy5Game accepts, opens the group winning screen for a group
   * cluster not in group collect mode and claims otherwise. With nothing won, the cluster is
   * marked checked.
   */
  fun onCheckClicked() {
    if (!canClick()) return
    recordClick()

    if (clusterChecked == null) {
      updateWinningNumbers()

      val map: Map<String, Boolean> = mapOf("START_CHECK_TICKET" to true)
      uiVMObserver.setValue(Event(map))
    } else {
      if (totalWinningAmount > 0) {
        if (!TextUtils.isEmpty(cluster.groupId) && !isWinningGroupCollect) {
          showGroupWinningUi()
        } else {
          val clusterId = cluster.clusterId
          claimClusterWinnings(
            clusterId, cluster.groupId, !TextUtils.isEmpty(cluster.groupId), totalWinningAmount, totalFreeTicket
          )
        }
      } else if (GameUtils.isFantasy5Game(game) && totalFreeTicket > 0) {
        if (!TextUtils.isEmpty(cluster.groupId) && !isWinningGroupCollect) {
          showGroupWinningUi()
        } else {
          val clusterId = cluster.clusterId
          // A free-ticket-only claim sends 0.0 as the amount, so the 600 limit in
          // claimClusterWinnings never blocks it.
          claimClusterWinnings(
            clusterId, cluster.groupId, !TextUtils.isEmpty(cluster.groupId), 0.0, totalFreeTicket
          )
        }
      } else {
        claimClusterChecked(cluster.clusterId)
      }
    }
  }

  /**
   * This and the other button handlers that follow share one pattern: the click gate, then an
   * event with ACTION_KEY and the cluster id for the view to act on.
   */
  fun onPlayAgainClicked() {
    if (!canClick()) return
    recordClick()

    val uiData = mutableMapOf<String, Any?>()
    uiData["ACTION_KEY"] = "ON_UI_PLAY_AGAIN"
    uiData["clusterId"] = cluster.clusterId
    uiVMObserver.setValue(
      Event(uiData)
    )
  }

  fun onRemoveClicked() {
    if (!canClick()) return
    recordClick()

    val uiData = mutableMapOf<String, Any?>()
    uiData["ACTION_KEY"] = "ON_UI_REMOVE"
    uiData["clusterId"] = cluster.clusterId
    uiVMObserver.setValue(
      Event(uiData)
    )
  }

  fun onShareClicked() {
    if (!canClick()) return
    recordClick()

    // Sharing goes out only for a collected cluster; otherwise the click is recorded but nothing
    // is emitted.
    if (cluster.hasBeenCollected) {
      val uiData = mutableMapOf<String, Any?>()
      uiData["ACTION_KEY"] = "ON_UI_SHARE"
      uiData["clusterId"] = cluster.clusterId
      uiVMObserver.setValue(
        Event(uiData)
      )
    }
  }

  fun onFacebookClicked() {
    if (!canClick()) return
    recordClick()

    val uiData = mutableMapOf<String, Any?>()
    uiData["ACTION_KEY"] = "ON_UI_FACEBOOK"
    uiData["clusterId"] = cluster.clusterId
    uiVMObserver.setValue(
      Event(uiData)
    )
  }

  fun onInstagramClicked() {
    if (!canClick()) return
    recordClick()

    val uiData = mutableMapOf<String, Any?>()
    uiData["ACTION_KEY"] = "ON_UI_INSTAGRAM"
    uiData["clusterId"] = cluster.clusterId
    uiVMObserver.setValue(
      Event(uiData)
    )
  }

  fun onTwitterClicked() {
    if (!canClick()) return
    recordClick()

    val uiData = mutableMapOf<String, Any?>()
    uiData["ACTION_KEY"] = "ON_UI_TWITTER"
    uiData["clusterId"] = cluster.clusterId
    uiVMObserver.setValue(
      Event(uiData)
    )
  }
}
