/*
 * Drives a lottery number-picking screen: a grid of selectable regular numbers, an optional grid
 * of special numbers, and a row of picked slots that mirrors the selection, kept in step by the
 * pick and unpick helpers. setupGame must run first, because it stores the game, builds all three
 * model lists and their per-position PickViewModel and PickedViewModel objects, and loads the
 * game's favourites. Taps, random auto-picks and applied favourites all write into the shared slot
 * list, then post LiveData events for the UI to redraw. From a complete selection, or from saved
 * favourites, the class builds tickets into the pending order cart, and it can create or update
 * favourites on the server.
 */
package com.quaretix.viewmodel.picknumber

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.util.AnimatorEndListener
import app.util.NumberUtils
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.data.Contact
import com.quaretix.api.data.Draw
import com.quaretix.api.data.Favorite
import com.quaretix.api.data.Game
import com.quaretix.api.data.Gift
import com.quaretix.api.data.Group
import com.quaretix.api.data.Ticket
import com.quaretix.api.request.FavoriteRequest
import com.quaretix.constant.MegaPowerOption
import com.quaretix.eventbus.CartButtonEvent
import com.quaretix.model.Event
import com.quaretix.model.NumberModel
import com.quaretix.model.OrderTicketPending
import com.quaretix.model.TicketOrderCart
import com.quaretix.model.subscription.CartSubscription
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.FavoriteProvider
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.MidoUtils
import com.quaretix.utils.ShareUtils
import com.quaretix.viewmodel.BaseViewModel
import callback.DialogCallback2

class PickNumberViewModel : BaseViewModel() {
  /**
   * Screen outputs. Each one-shot value is wrapped in Event, and the map-valued streams carry
   * flags such as "notifyDataSetChanged", "position" or "goToCart" as string keys that the
   * observing UI reads.
   */
  val closeLiveData = MutableLiveData<Event<Boolean>>()
  val numberPickedLiveData = MutableLiveData<Event<ArrayList<NumberModel>>>()
  val numberPickedDataChangedLiveData = MutableLiveData<Event<Map<String, Any>>>()
  val numberPickRegularLiveData = MutableLiveData<Event<ArrayList<NumberModel>>>()
  val numberPickSpecialLiveData = MutableLiveData<Event<ArrayList<NumberModel>>>()
  val uiLiveData = MutableLiveData<Event<Map<String, Any>>>()
  val analyticsLiveData = MutableLiveData<Event<Map<String, Any>>>()
  val eventClickLiveData = MutableLiveData<Event<Map<String, Any>>>()

  /**
   * Visibility of the main action button. It becomes true when every slot is filled and false when
   * a slot is cleared, and the cart and favourite flows also set it.
   */
  val addNumberButtonVisible = MutableLiveData<Boolean>().apply { value = false }
  val favoriteSetButtonVisible = MutableLiveData<Boolean>().apply { value = true }
  val buttonText = MutableLiveData<String>()
  val gameNameText = MutableLiveData<String>().apply { value = "" }
  val refreshing = MutableLiveData<Boolean>().apply { value = false }

  /**
   * Per-position view models. Each gets method references back into this class, so it always reads
   * the current model at its position rather than a copy.
   */
  private val numberPickedViewModels = ArrayList<PickedViewModel>()

  private val numberPickRegularViewModels = ArrayList<PickViewModel>()

  private val numberPickSpecialViewModels = ArrayList<PickViewModel>()

  /**
   * Picked slots: the first game.regularNumbersCount entries hold regular numbers and the last
   * holds the special number when the game has one. A slot whose value is -1 counts as empty in
   * pickRegularNumber and pickSpecialNumber.
   */
  private val pickedModels = ArrayList<NumberModel>()

  /**
   * One NumberModel per number in the game's regular range, in ascending order. isSelected marks
   * the grid cells the user has chosen.
   */
  private val pickRegularModels = ArrayList<NumberModel>()

  private val pickSpecialModels = ArrayList<NumberModel>()

  val favorites = ArrayList<Favorite>()

  private lateinit var game: Game
  private var group: Group? = null
  private lateinit var tagBuyingFor: String
  /**
   * Set through setPlayFavorite. While true, addPickedToCart marks the ticket as "FAVORITE"
   * instead of "HANDPICK".
   */
  private var playFavorite = false
  /**
   * Favourite being edited. Null or empty means a new favourite, and an id starting with
   * "recent::<gameId>" means a recent pick that is saved as a new favourite.
   */
  private var favoriteId: String? = null
  private var favoriteMode = false
  private var updateFavoriteMode = false
  private var isAutoPlay = false

  /**
   * True right after tickets are added, so the action button reads "go to cart" and onActionClick
   * posts the goToCart event. Any change to a number cell or slot sets it back to false.
   */
  private var goToCart = false

  /**
   * Pending order loaded in setupGame. New carts are appended to its tickets and saved to
   * preferences, and its ticket count feeds the button label suffix.
   */
  private var orderTicketPending: OrderTicketPending? = null

  /**
   * Returns [regular, special] as strings. Regular slot values are joined with single spaces, and
   * the special string is the value of the last slot past the regular ones. For example, slots
   * 3,12,20,33,41 with special 7 give ["3 12 20 33 41", "7"]. Values are read whether or not the
   * slot is selected.
   */
  private fun getPickedNumberStrings(): List<String> {
    var regularNumber = ""
    var specialNumber = ""
    for ((index, number) in pickedModels.withIndex()) {
      if (index < game.regularNumbersCount) {
        if (regularNumber.isNotEmpty()) regularNumber += " "
        regularNumber += "${number.value}"
      }
      else {
        specialNumber = "${number.value}"
      }
    }

    return listOf(regularNumber, specialNumber)
  }

  fun closeScreen() {
    closeLiveData.postValue(Event(true))
  }

  /**
   * Updates the flag and the label together so the button text always matches the mode; it does
   * not touch updateFavoriteMode.
   */
  private fun setFavoriteMode(on: Boolean) {
    favoriteMode = on
    buttonText.value = getButtonLabel()
  }

  /**
   * Posts a flag that makes the screen animate its primary button, and also sends a bus event so
   * the cart button elsewhere can animate.
   */
  private fun notifyCartButtonAnimation() {
    uiLiveData.postValue(Event(mapOf("animationPrimaryButton" to true)))
    // trigger cart button to show animation
    EventBusProvider.post(CartButtonEvent(1))
  }


  /**
   * Plays the auto-picked numbers into the slots one at a time. Each ValueAnimator is only a timed
   * step, and the work happens in its end listener, which fills slot i with numbers[i], marks the
   * matching grid cell and posts redraws for both. The first five steps are fixed, so numbers must
   * hold at least five entries. refreshPickedNumbers is not called, so slots are filled in the
   * order given.
   */
  private fun animateRandomNumbers(numbers: ArrayList<Int>, specialNumber: Int) {
    val normalColor = Color.TRANSPARENT
    val activeColor = Color.BLACK

    var animator0: Animator?
    var animator1: Animator?
    var animator2: Animator?
    var animator3: Animator?
    var animator4: Animator?
    var animator5: Animator? = null

    animator0 = ValueAnimator.ofObject(ArgbEvaluator(), normalColor, activeColor).apply {
      addListener(object : AnimatorEndListener() {
        override fun onAnimationEnd(animator: Animator) {
          pickedModels[0].apply {
            isSelected = true
            value = numbers[0]
          }
          notifyPickedDataChanged(0)

          // Linear search for the grid cell showing the picked value. Its index is what the UI
          // needs to redraw that single cell.
          for (i in pickRegularModels.indices) {
            if (pickRegularModels[i].value == numbers[0]) {
              pickRegularModels[i].isSelected = true
              notifyNumberClicked(i, "TYPE_REGULAR")
              break
            }
          }

        }
      })
    }

    animator1 = ValueAnimator.ofObject(ArgbEvaluator(), normalColor, activeColor).apply {
      addListener(object: AnimatorEndListener() {
        override fun onAnimationEnd(animator: Animator) {
          pickedModels[1].apply {
            isSelected = true
            value = numbers[1]
          }
          notifyPickedDataChanged(1)

          for (i in 0 until pickRegularModels.size) {
            if (pickRegularModels[i].value == numbers[1]) {
              pickRegularModels[i].isSelected = true
              notifyNumberClicked(i, "TYPE_REGULAR")
              break
            }
          }

        }
      })
    }

    animator2 = ValueAnimator.ofObject(ArgbEvaluator(), normalColor, activeColor).apply {
      addListener(object : AnimatorEndListener() {
        override fun onAnimationEnd(animator: Animator) {
          pickedModels[2].apply {
            isSelected = true
            value = numbers[2]
          }
          notifyPickedDataChanged(2)

          for (i in 0 until pickRegularModels.size) {
            if (pickRegularModels[i].value == numbers[2]) {
              pickRegularModels[i].isSelected = true
              notifyNumberClicked(i, "TYPE_REGULAR")
              break
            }
          }
        }
      })
    }

    animator3 = ValueAnimator.ofObject(ArgbEvaluator(), normalColor, activeColor).apply {
      addListener(object :AnimatorEndListener() {
        override fun onAnimationEnd(animator: Animator) {
          pickedModels[3].apply {
            isSelected = true
            value = numbers[3]
          }
          notifyPickedDataChanged(3)

          for (i in 0 until pickRegularModels.size) {
            if (pickRegularModels[i].value == numbers[3]) {
              pickRegularModels[i].isSelected = true
              notifyNumberClicked(i, "TYPE_REGULAR")
              break
            }
          }
        }
      })
    }

    animator4 = ValueAnimator.ofObject(ArgbEvaluator(), normalColor, activeColor).apply {
      addListener(object : AnimatorEndListener() {
        override fun onAnimationEnd(animator: Animator) {
          pickedModels[4].apply {
            isSelected = true
            value = numbers[4]
          }
          notifyPickedDataChanged(4)

          for(i in 0 until pickRegularModels.size) {
            if (pickRegularModels[i].value == numbers[4]) {
              pickRegularModels[i].isSelected = true
              notifyNumberClicked(i, "TYPE_REGULAR")
              break
            }
          }

          // When there is no sixth step, this fifth step is the last one, so it ends the loading
          // state and shows the action button.
          if (specialNumber == 0 && numbers.size <= 5) {
            loading.value = false
            buttonText.postValue(getButtonLabel())
            addNumberButtonVisible.postValue(true)
          }
        }
      })
    }

    // A sixth step is needed when there is a special number (above 0) or a sixth regular number.
    // Example: a 6-from-45 game with no specials gets numbers.size 6, so the step fills slot 5
    // from numbers[5].
    if (specialNumber > 0 || numbers.size > 5) {
      animator5 = ValueAnimator.ofObject(ArgbEvaluator(), normalColor, activeColor).apply {
        addListener(object : AnimatorEndListener() {
          override fun onAnimationEnd(animator: Animator) {
            // The special grid is posted before its cell is marked, so the UI shows the special
            // grid when the special number lands in the last slot.
            if (specialNumber > 0) {
              numberPickSpecialLiveData.postValue(Event(pickSpecialModels))

              pickedModels[pickedModels.size - 1].apply {
                isSelected = true
                value = specialNumber
              }
              notifyPickedDataChanged(pickedModels.size - 1)

              for (i in 0 until pickSpecialModels.size) {
                if (pickSpecialModels[i].value == specialNumber) {
                  pickSpecialModels[i].isSelected = true
                  notifyNumberClicked(i, "TYPE_SPECIAL")
                  break
                }
              }
            }
            if (numbers.size > 5) {
              pickedModels[5].apply {
                isSelected = true
                value = numbers[5]
              }
              notifyPickedDataChanged(5)

              for(i in 0 until pickRegularModels.size) {
                if (pickRegularModels[i].value == numbers[5]) {
                  pickRegularModels[i].isSelected = true
                  notifyNumberClicked(i, "TYPE_REGULAR")
                  break
                }
              }
            }

            // Final step, so loading ends here. startAutoPick set it to true before the animation
            // began.
            loading.value = false
            buttonText.postValue(getButtonLabel())
            addNumberButtonVisible.postValue(true)

          }
        })
      }
    }


    val animatorSet = AnimatorSet()
    // animator5 is non-null exactly when this same condition held above, which is why the !! here
    // cannot fail.
    if (specialNumber > 0 || numbers.size > 5) {
      animatorSet.playSequentially(animator0, animator1, animator2, animator3, animator4, animator5!!)
    }
    else {
      animatorSet.playSequentially(animator0, animator1, animator2, animator3, animator4)
    }
    // On an AnimatorSet this sets each child's duration, so the steps run 120 ms apart. Five
    // regulars plus a special take about 6 × 120 = 720 ms.
    animatorSet.setDuration(120)
    animatorSet.start()

  }

  /**
   * Counts selected slots among the first regularNumbersCount positions. It assumes setupGame has
   * created at least that many slots.
   */
  private fun countPickedRegular(): Int {
    var count = 0
    for (i in 0..game.regularNumbersCount - 1) {
      if (pickedModels[i].isSelected) count++
    }
    return count
  }

  /**
   * Gives " (3)" when the pending order holds three carts, and an empty string when there is no
   * pending order or its ticket list is null.
   */
  private fun getCartCountSuffix(): String {
    val tickets = orderTicketPending?.tickets
    return if (tickets != null) " (${tickets.size})" else ""
  }

  /**
   * Rebuilds the slot order as the selected regular slots sorted ascending by value, then the
   * unselected regular slots, then the last slot when the game has special numbers. It then shows
   * or hides the action button. Example: 5 regular + 1 special, with slots 12,_,3,_,_ and special
   * 7 selected, becomes 3,12,_,_,_,7 with countSelected 3 of 6, so the button is hidden.
   */
  private fun refreshPickedNumbers() {
    val regulars = ArrayList<NumberModel>()
    val psignored = ArrayList<NumberModel>()
    var lastNumber: NumberModel? = null
    var countSelected = 0

    // Inclusive upper index of the regular slots, hence the minus one.
    val regularNumberSize = game.regularNumbersCount - 1
    if (game.specialNumbersCount > 0) {
      lastNumber = pickedModels[pickedModels.size - 1]
      if (lastNumber.isSelected) countSelected++
    }

    for (i in 0..regularNumberSize) {
      val number = pickedModels[i]
      if (number.isSelected) {
        regulars.add(number)
        countSelected++
      }
      else {
        psignored.add(number)
      }
    }

    if (regulars.isNotEmpty()) {
      regulars.sortBy {
        it.value
      }
    }

    // The same NumberModel objects are put back in the new order. Only their positions change, and
    // the per-position view models look them up again by index.
    pickedModels.clear()
    if (regulars.isNotEmpty()) {
      pickedModels.addAll(regulars)
    }

    if (psignored.isNotEmpty()) {
      pickedModels.addAll(psignored)
    }

    if (lastNumber != null) {
      pickedModels.add(lastNumber)
    }

    numberPickedLiveData.postValue(Event(pickedModels))

    // The button is shown only when every regular and special slot is selected. The visibility
    // checks avoid posting a value the LiveData already holds.
    val totalNumbers = game.regularNumbersCount + game.specialNumbersCount
    if (countSelected == totalNumbers) {
      if (addNumberButtonVisible.value != true) {
        buttonText.postValue(getButtonLabel())
        addNumberButtonVisible.postValue(true)
      }
    }
    else {
      if (addNumberButtonVisible.value == true) {
        addNumberButtonVisible.postValue(false)
      }
    }
  }

  /**
   * Reports an add-to-cart analytics event. results must not be empty because
   * results[0].numberType is read, and both callers pass at least one ticket.
   */
  private fun trackAddToCartAnalytics(results: List<Ticket>) {
    var recipientType = if (tagBuyingFor == "BUYING_FOR_ME") {
      "self"
    }
    else if (tagBuyingFor == "BUYING_FOR_GIFT") {
      "gift"
    }
    else if (tagBuyingFor == "BUYING_FOR_GROUP" || tagBuyingFor == "BUYING_FOR_GROUP_DETAIL") {
      "group"
    }
    else ""

    // Total price is the ticket count times the game price. For example, 2 tickets at 2.0 give
    // 4.0, and a price of 0 or less reports 0.0.
    val amount = if (game.ticketPrice > 0.0) results.size * game.ticketPrice else 0.0
    analyticsLiveData.postValue(
      Event(
        mapOf(
          "trackAddToCart" to true,
          "checkoutAmount" to amount,
          "selectionMethod" to results[0].numberType,
          "ticketsSize" to results.size,
          "gameName" to game.gameName,
          "recipientType" to recipientType,
          "playFavorite" to playFavorite
        )
      )
    )
  }

  /**
   * Entry point for the screen and a precondition for every method that reads game or
   * tagBuyingFor, since both are lateinit. It resets and rebuilds the slot list and both grids for
   * the given game.
   */
  fun setupGame(game: Game, group: Group?, tagBuyingFor: String, isAutoPlay: Boolean) {
    this.game = game
    this.group = group
    this.tagBuyingFor = tagBuyingFor
    this.isAutoPlay = isAutoPlay
    // Starts loading favourites before the slots exist. The network path fills the favourites list
    // later from its callback.
    loadFavorites()

    orderTicketPending = OrderTicketPending.loadPending()


    gameNameText.postValue(game.gameDisplayName())

    if (numberPickedViewModels.isNotEmpty()) numberPickedViewModels.clear()
    if (pickedModels.isNotEmpty()) pickedModels.clear()

    // One empty slot and one PickedViewModel per regular and special number. The view model is
    // given specialNumbersCount and the two callbacks, not a model.
    for (i in 0..(game.regularNumbersCount + game.specialNumbersCount - 1)) {
      pickedModels.add(NumberModel())
      numberPickedViewModels.add(
        PickedViewModel(
          i,
          game.specialNumbersCount,
          this::findPickedNumberModel,
          this::onNumberPickedClick
        )
      )
    }

    numberPickedLiveData.postValue(Event(pickedModels))

    if (numberPickRegularViewModels.isNotEmpty()) numberPickRegularViewModels.clear()
    if (pickRegularModels.isNotEmpty()) pickRegularModels.clear()

    // The range bounds are inclusive. A regular range of [1, 45] yields 45 grid cells whose values
    // are 1..45 in order, which autoPickNumbers relies on when it reads first() and last() as the
    // bounds.
    val regularNumberRanges = game.getRegularNumbersRange()
    for (i in regularNumberRanges[0]..regularNumberRanges[1]) {
      pickRegularModels.add(NumberModel().apply { value = i })
      numberPickRegularViewModels.add(
        PickViewModel(
          "TYPE_REGULAR",
          this::findPickNumberModel,
          this::onNumberPickClick
        )
      )
    }

    // The special grid is rebuilt only for games that have special numbers.
    if (game.specialNumbersCount > 0) {
      if (numberPickSpecialViewModels.isNotEmpty()) numberPickSpecialViewModels.clear()
      if (pickSpecialModels.isNotEmpty()) pickSpecialModels.clear()

      val specialNumberRanges = game.getSpecialNumbersRange()
      for (i in specialNumberRanges[0]..specialNumberRanges[1]) {
        pickSpecialModels.add(NumberModel().apply { value = i })
        numberPickSpecialViewModels.add(
          PickViewModel(
            "TYPE_SPECIAL",
            this::findPickNumberModel,
            this::onNumberPickClick
          )
        )
      }
    }

    // Only the regular grid is posted here. The special grid is posted once all regular numbers
    // are chosen, in onNumberPickClick and during auto-pick.
    numberPickRegularLiveData.postValue(Event(pickRegularModels))

  }

  /**
   * Label precedence is editing a favourite, then creating a favourite, then go to cart with the
   * pending count (for example " (2)" appended), and otherwise add to cart.
   */
  fun getButtonLabel(): String {
    return if (updateFavoriteMode) getString(R.string.pick_number_update_favorite_numbers)
      else if (favoriteMode) getString(R.string.pick_number_add_to_favorites)
      else if (goToCart) {
        getString(R.string.pick_number_go_to_cart) + getCartCountSuffix()
      }
      else getString(R.string.pick_number_add_to_cart)
  }

  /**
   * Returns null for an unknown type or a position past the end of the matching list.
   */
  fun getPickViewModel(position: Int, numberType: String): PickViewModel? {
    return if (numberType == "TYPE_REGULAR") {
      if (position < numberPickRegularViewModels.size)
        numberPickRegularViewModels[position]
      else null
    }
    else if (numberType == "TYPE_SPECIAL") {
      if (position < numberPickSpecialViewModels.size)
        numberPickSpecialViewModels[position]
      else null
    }
    else null
  }

  fun getPickedViewModel(position: Int): PickedViewModel? {
    return if (position < numberPickedViewModels.size)
      numberPickedViewModels[position]
    else null
  }

  /**
   * Dispatches the action button. In edit mode it posts a create-favorite event carrying the
   * existing id and name, but only if that favourite is still in the list. In create mode (no id,
   * or a recent id) it posts a plain create event. Otherwise it posts go to cart, or tries to add
   * the current picks to the cart.
   */
  fun onActionClick() {
    if (updateFavoriteMode && !favoriteId.isNullOrEmpty()) {
      favorites.firstOrNull { it.id == favoriteId }?.let {
        eventClickLiveData.postValue(Event(mapOf("onActionEventClick" to true, "createFavorite" to true,
                "favoriteId" to favoriteId!!, "favoriteName" to it.favoriteName)))
      }
    }
    else if (favoriteMode && (favoriteId.isNullOrEmpty() || favoriteId!!.startsWith("recent::${game.gameId}"))) {
      // A favoriteId that is neither empty nor a recent entry of this game skips this branch, so
      // in plain favourite mode the button falls through to the cart branches.
      eventClickLiveData.postValue(Event(mapOf("onActionEventClick" to true, "createFavorite" to true)))
    }
    else if (goToCart) {
      eventClickLiveData.postValue(Event((mapOf("onActionEventClick" to true, "goToCart" to true))))
    }
    else {
      addPickedToCart()
    }
  }

  /**
   * Replaces the current selection with random numbers. It leaves the go-to-cart state, hides the
   * button until the animation finishes, clears every slot and cell, then animates the new numbers
   * in.
   */
  fun autoPickNumbers() {
    goToCart = false
    addNumberButtonVisible.postValue(false)
    clearSelections()

    // The bounds come from the first and last grid values, which are the range bounds because
    // setupGame builds the grid in ascending order.
    val regularNumbers = MidoUtils.pickRandomUniqueNumbers(
      game.regularNumbersCount,
      pickRegularModels.first().value,
      pickRegularModels.last().value,
      true
    )
    // The special argument is 0 when the game has no special numbers, and animateRandomNumbers
    // treats 0 as no special number.
    animateRandomNumbers(
      regularNumbers,
      if (game.specialNumbersCount > 0)
        MidoUtils.randomInt(pickSpecialModels.first().value, pickSpecialModels.last().value)
      else 0
    )

    if (tagBuyingFor == "BUYING_FOR_GIFT") {
      analyticsLiveData.postValue(Event(mapOf("trackUserAutoPicksNumberForGift" to true)))
    }
  }

  /**
   * Sets loading synchronously. The last animation step in animateRandomNumbers clears it.
   */
  fun startAutoPick() {
    loading.value = true
    autoPickNumbers()
  }

  /**
   * Tears the screen state down. Favourite selection flags are cleared and saved for this game
   * before the list is emptied, because the save reads the list. game stays assigned, so setupGame
   * must run again before reuse.
   */
  fun clearData() {
    for (favorite in favorites) {
      if (favorite.isSelected()) favorite.setIsSelected(false)
    }
    FavoriteProvider.saveFavorites(favorites, game.gameId)

    pickedModels.clear()
    pickRegularModels.clear()
    pickSpecialModels.clear()
    numberPickedViewModels.clear()
    numberPickRegularViewModels.clear()
    numberPickSpecialViewModels.clear()
    favorites.clear()

    favoriteId = null
    favoriteMode = false
    updateFavoriteMode = false
    goToCart = false

    addNumberButtonVisible.value = false
    favoriteSetButtonVisible.value = true
    buttonText.value = ""
    gameNameText.value = ""
    onCleared()
  }

  init {

    getButtonLabel()

  }

  /**
   * On success it shows the action button with the current label. The callback runs only when the
   * favourite exists and has regular numbers.
   */
  private fun selectFavoriteAndRefresh(favoriteId: String) {
    applyFavorite(favoriteId) {
      buttonText.postValue(getButtonLabel())
      addNumberButtonVisible.postValue(true)
    }
  }

  /**
   * Copies a stored favourite into the slots. Regular numbers are split on spaces and written in
   * order into the leading slots, and numbers beyond the slot count are ignored. Text that does
   * not parse becomes 0, which allNumbersPicked later rejects because it requires a value above 0.
   * Does nothing when the id is not found.
   */
  private fun applyFavorite(favoriteId: String, callback: DialogCallback2?) {
    val favorite = favorites.firstOrNull { it.id == favoriteId } ?: return

    favorite.regularNumbers?.takeIf { it.isNotEmpty() }?.let { rNumbers ->
      val regularNumbers = rNumbers.split(" ")
      for (i in regularNumbers.indices) {
        if (i < pickedModels.size) {
          pickedModels[i].value = NumberUtils.parseIntOrDefault(regularNumbers[i], 0)
          pickedModels[i].isSelected = true
        }
      }

      // The special number goes into the last slot only when the slot count is exactly the regular
      // count plus one. Example: "4 9 15 22 38" with special "6" on 6 slots sets slot 5 to 6.
      if (!favorite.specialNumbers.isNullOrEmpty() && pickedModels.size == regularNumbers.size + 1) {
        pickedModels.last().apply {
          value = NumberUtils.parseIntOrDefault(favorite.specialNumbers!!, 0)
          isSelected = true
        }
      }
      // The slots were written directly without refreshPickedNumbers, so the grid flags are
      // brought in line here before the redraws are posted.
      syncPickedSelections(regularNumbers.size)
      numberPickedLiveData.postValue(Event(pickedModels))
      if (game.specialNumbersCount == 0) numberPickRegularLiveData.postValue(Event(pickRegularModels))
      else numberPickSpecialLiveData.postValue(Event(pickSpecialModels))
      callback?.onComplete()
    }
  }

  /**
   * Drops the favourite from the in-memory list when present and always asks FavoriteProvider to
   * remove it for this game.
   */
  private fun removeFavorite(id: String) {
    val favorite = favorites.firstOrNull { it.id == id }
    if (favorite != null) {
      favorites.remove(favorite)
    }

    FavoriteProvider.removeFavorite(game.gameId, id)
  }

  /**
   * Clears the first regular slot holding the same value and reorders the slots. It returns that
   * slot's index from before the reorder, or -1 when no regular slot matches.
   */
  private fun unpickRegularNumber(numberModel: NumberModel): Int {
    for (i in 0..game.regularNumbersCount - 1) {
      if (i < pickedModels.size) {
        if (pickedModels[i].value == numberModel.value) {
          pickedModels[i].reset()
          refreshPickedNumbers()
          return i
        }
      }
    }
    return -1
  }

  /**
   * Deselects the grid cell with this value and returns its grid index, or -1 if none matches. It
   * does not touch the slots.
   */
  private fun unpickRegularByValue(value: Int): Int {
    if (pickRegularModels.isNotEmpty()) {
      for ((index, number) in pickRegularModels.withIndex()) {
        if (number.value == value) {
          number.isSelected = false
          return index
        }
      }
    }
    return -1
  }

  /**
   * Only the last slot is checked. It returns its index after clearing and reordering, or -1 when
   * the value differs. pickedModels must not be empty.
   */
  private fun unpickLastSpecial(numberModel: NumberModel): Int {
    val index = pickedModels.size - 1
    return if (pickedModels[index].value == numberModel.value) {
      pickedModels[index].reset()
      refreshPickedNumbers()
      index
    }
    else {
      -1
    }
  }

  private fun unpickSpecialByValue(value: Int): Int {
    if (pickSpecialModels.isNotEmpty()) {
      for ((index, number) in pickSpecialModels.withIndex()) {
        if (number.value == value) {
          number.isSelected = false
          return index
        }
      }
    }
    return -1
  }

  /**
   * Writes the value into the first empty regular slot. Because refreshPickedNumbers keeps empty
   * slots after the selected ones, that is the slot just past the current picks. Returns -1 when
   * all regular slots are full.
   */
  private fun pickRegularNumber(numberModel: NumberModel): Int {
    for (i in 0..game.regularNumbersCount - 1) {
      // Stops if fewer slots exist than regular numbers, so a list not yet set up is never indexed
      // past its end.
      if (i >= pickedModels.size) return -1

      val pickedModel = pickedModels[i]
      if (pickedModels[i].value == -1) {
        pickedModel.value = numberModel.value
        pickedModel.isSelected = true

        refreshPickedNumbers()
        return i
      }
    }
    return -1
  }

  /**
   * Only one special number can be held. It returns -1 while the last slot is filled, so the user
   * must remove the current special first.
   */
  private fun pickSpecialNumber(numberModel: NumberModel): Int {
    val index = pickedModels.size - 1
    return if (pickedModels[index].value == -1) {
      pickedModels[index].value = numberModel.value
      pickedModels[index].isSelected = true

      refreshPickedNumbers()
      return index
    }
    else -1
  }




  /**
   * Builds one cart entry for a saved favourite, using the same structure as addPickedToCart but
   * taking the numbers from the favourite. The ticket is also appended to the caller's list so the
   * caller can report analytics for the whole batch.
   */
  private fun buildFavoriteTicketCart(draw: Draw, tickets: MutableList<Ticket>, favorite: Favorite): TicketOrderCart {
    val currentTime = System.currentTimeMillis()
    val betTicket = MegaPowerOption.isAutoBetAvailable(game)
    val cart = TicketOrderCart()
    val ticket = Ticket()

    ticket.betTicket = betTicket

    // Maps the screen's buying-for tag to the cart's buyingFor. Group tickets get the group id
    // when a group is set, and gift tickets get a Gift with an empty Contact and a message built
    // from the draw. Any other tag leaves buyingFor unset.
    when (tagBuyingFor) {
      "BUYING_FOR_ME" -> cart.buyingFor = "ME"
      "BUYING_FOR_GROUP", "BUYING_FOR_GROUP_DETAIL" -> {
        cart.buyingFor = "GROUP"
        group?.let {
          ticket.groupId = it.groupId
        }
      }
      "BUYING_FOR_GIFT" -> {
        cart.buyingFor = "GIFT"
        val gift = Gift()
        gift.recipientContact = Contact()
        gift.recipientMessage = ShareUtils.getGiftMessage(draw, 1)
        ticket.gift = gift
      }
    }

    ticket.numberType = "FAVORITE"
    ticket.drawId = draw.drawId

    var numbers: String? = favorite.regularNumbers
    val specialNumbers = favorite.specialNumbers
    // A special number of "", "0" or "00" is left off. Otherwise it is appended, so "4 9 15 22 38"
    // and "6" give "4 9 15 22 38 6".
    if (specialNumbers.length > 0 && (specialNumbers != "0" && specialNumbers != "00")) {
      numbers += " ${favorite.specialNumbers}"
    }

    ticket.numbers = numbers
    cart.gameId = game.gameId
    cart.gameName = game.gameDisplayName()
    cart.ticket = ticket
    cart.dateTimePick = currentTime
    cart.betTicket = betTicket
    // In auto-play mode a CartSubscription is attached to the cart.
    if (isAutoPlay) {
      cart.subscription = CartSubscription(null, 1, 0)
    }

    tickets.add(ticket)
    return cart
  }


  /**
   * Adds the current complete selection to the pending order as one ticket. If any slot is missing
   * it only refreshes the label and hides the button. If no draw is available it returns without
   * changes.
   */
  private fun addPickedToCart() {
    if (!allNumbersPicked()) {
      buttonText.postValue(getButtonLabel())
      addNumberButtonVisible.postValue(false)
      return
    }

    val draw = getDrawForCart() ?: return
    val tickets = ArrayList<Ticket>()

    val currentTime = System.currentTimeMillis()
    val betTicket = MegaPowerOption.isAutoBetAvailable(game)
    val cart = TicketOrderCart()
    val ticket = Ticket()

    ticket.betTicket = betTicket

    when (tagBuyingFor) {
      "BUYING_FOR_ME" -> cart.buyingFor = "ME"
      "BUYING_FOR_GROUP", "BUYING_FOR_GROUP_DETAIL" -> {
        cart.buyingFor = "GROUP"
        group?.let {
          ticket.groupId = it.groupId
        }
      }
      "BUYING_FOR_GIFT" -> {
        cart.buyingFor = "GIFT"
        val gift = Gift()
        gift.recipientContact = Contact()
        gift.recipientMessage = ShareUtils.getGiftMessage(draw, 1)
        ticket.gift = gift
      }
    }

    ticket.numberType = if (playFavorite) "FAVORITE" else "HANDPICK"
    ticket.drawId = draw.drawId

    val numberList = getPickedNumberStrings()
    // Same special-number rule as buildFavoriteTicketCart: "", "0" and "00" mean no special number
    // is sent.
    val hasSpecial = numberList[1].isNotEmpty() && (numberList[1] != "0" && numberList[1] != "00")
    var numbers = numberList[0]
    if (hasSpecial) numbers += " ${numberList[1]}"

    ticket.numbers = numbers
    cart.gameId = game.gameId
    cart.gameName = game.gameDisplayName()
    cart.ticket = ticket
    cart.dateTimePick = currentTime
    cart.betTicket = betTicket

    if (isAutoPlay) {
      cart.subscription = CartSubscription(null, 1, 0)
    }

    tickets.add(ticket)

    // The cart is appended only when a pending order with a ticket list exists, and the order is
    // saved straight away.
    orderTicketPending?.tickets?.add(cart)
    orderTicketPending?.saveToPreferences()

    // Also stores the pick as a recent favourite. The stored favourite is put at the front of the
    // list from the callback.
    FavoriteProvider.addRecentFavorite(game.gameId, numberList[0], if (hasSpecial) numberList[1] else "") { favorite ->
      favorites.add(0, favorite)
    }

    trackAddToCartAnalytics(tickets)

    clearSelections()
    setPlayFavorite(false)

    // Set after clearSelections so the label switches to go to cart. addNumberButtonVisible is not
    // changed here.
    goToCart = true

    buttonText.postValue(getButtonLabel())

    notifyCartButtonAnimation()

  }

  /**
   * Uses the game's active draw, or the draw after it when the active one is done or paused.
   * Returns null when the cache has no active draw.
   */
  private fun getDrawForCart(): Draw? {
    var draw = MemCache.getInstance(AndroidApp.getInstance())
      .getActiveDraw(game.gameId)
    if (draw != null && (draw.isDrawDone() || draw.isPause())) {
      draw = MemCache.getInstance(AndroidApp.getInstance())
        .getNextDraw(game.gameId, draw.gameDrawId)
    }

    return draw
  }

  /**
   * True only when there is at least one slot and every slot is selected with a value above 0. Six
   * slots with one holding 0 give false.
   */
  private fun allNumbersPicked(): Boolean {
    if (pickedModels.isEmpty()) return false

    var total = 0
    for (pickedModel in pickedModels) {
      if (pickedModel.isSelected && pickedModel.value > 0) total++
    }

    return total == pickedModels.size
  }

  /** Pull to refresh: loads the game's favourites again. */
  fun onRefresh() {
    // Favourites are appended on load, so the list is cleared first to avoid duplicates.
    // refreshing is reset right away, even when the network load finishes later.
    favorites.clear()
    loadFavorites()
    refreshing.value = false
  }

  /**
   * Fills favourites for the current game. When the app-wide cache is empty and a login exists, it
   * fetches all favourites, stores them app-wide, keeps this game's ones and appends the recent
   * picks from the callback. Otherwise it reads both lists from FavoriteProvider. Without a login
   * and with an empty cache, nothing is added.
   */
  private fun loadFavorites() {
    val favoritesCache = AndroidApp.getInstance().getFavorites()
    if (favoritesCache.isNullOrEmpty()) {
      val loginResponse = AndroidApp.getLoginResponse()
      if (loginResponse != null) {
        ServiceHelper.getFavorites(loginResponse.authenticationInfo) { favoritesApi ->
          if (!favoritesApi.isNullOrEmpty()) {
            AndroidApp.getInstance().setFavorites(favoritesApi)

            val filtered = ArrayList<Favorite>()
            favoritesApi.forEach {
              if (it.gameId == game.gameId) {
                filtered.add(it)
              }
            }
            favorites.addAll(filtered)
            // recent by favorite numbers
            favorites.addAll(FavoriteProvider.getRecentFavorites(game.gameId))
          }
        }
      }
    }
    else {
      favorites.addAll(FavoriteProvider.getFavoritesForGame(game.gameId))
      // recent by favorite numbers
      favorites.addAll(FavoriteProvider.getRecentFavorites(game.gameId))
    }

  }

  /**
   * Asks the UI to redraw one grid cell of the given type. Any cell change means the selection
   * differs from what went to the cart, so go to cart is cancelled.
   */
  private fun notifyNumberClicked(position: Int, numberType: String) {
    if (goToCart) goToCart = false
    uiLiveData.postValue(
      Event(
        mapOf(
          "notifyDataSetChanged" to true,
          "position" to position,
          "numberType" to numberType
        )
      )
    )
  }

  /**
   * Asks the UI to redraw one slot, and cancels go to cart for the same reason.
   */
  private fun notifyPickedDataChanged(position: Int) {
    if (goToCart) goToCart = false
    numberPickedDataChangedLiveData.postValue(Event(mapOf("notifyDataSetChanged" to true, "position" to position)))
  }

  /**
   * Handles a tap on a grid cell. The slot is filled or cleared first, and the cell's flag flips
   * only when that succeeds, so the grid and slots stay in step. A tap is ignored when all regular
   * slots are full or when a special is already held.
   */
  private fun onNumberPickClick(position: Int, numberType: String) {
    if (numberType == "TYPE_REGULAR") {
      findPickNumberModel(position, numberType)?.let { pickModel ->
        val index = if (!pickModel.isSelected) pickRegularNumber(pickModel) else unpickRegularNumber(pickModel)
        if (index > -1) {
          pickModel.isSelected = !pickModel.isSelected
          val countPickedRegular = countPickedRegular()
          val completedRegularNumbers = countPickedRegular == game.regularNumbersCount
          val isAdvanceToSpecial = completedRegularNumbers && game.specialNumbersCount > 0
          notifyNumberClicked(position, numberType)
          // Once the last regular number is chosen in a game with specials, the special grid is
          // posted so the UI can show it.
          if (isAdvanceToSpecial) {
            numberPickSpecialLiveData.postValue(Event(pickSpecialModels))
          }
        }
      }
    }
    else if (numberType == "TYPE_SPECIAL") {
      if (game.specialNumbersCount > 0) {
        findPickNumberModel(position, numberType)?.let { pickModel ->
          val index = if (!pickModel.isSelected) pickSpecialNumber(pickModel) else unpickLastSpecial(pickModel)
          if (index > -1) {
            pickModel.isSelected = !pickModel.isSelected
            notifyNumberClicked(position, numberType)
          }
        }
      }
    }
  }

  /**
   * Lookup passed to each PickViewModel. Returns null for positions past the end or an unknown
   * type.
   */
  private fun findPickNumberModel(position: Int, numberType: String): NumberModel? {
    return if (numberType == "TYPE_REGULAR") {
      if (position < pickRegularModels.size) {
        pickRegularModels[position]
      }
      else {
        null
      }
    }
    else if (numberType == "TYPE_SPECIAL") {
      if (position < pickSpecialModels.size) {
        pickSpecialModels[position]
      }
      else {
        null
      }
    }
    else null
  }

  /**
   * Lookup passed to each PickedViewModel, so it reads whatever model currently sits at its slot
   * after reordering.
   */
  private fun findPickedNumberModel(position: Int): NumberModel? {
    return if (position < pickedModels.size) {
      pickedModels[position]
    }
    else {
      null
    }
  }

  /**
   * Handles a tap on a filled slot by removing that number from both the slots and the grid. Empty
   * slots and out-of-range positions are ignored.
   */
  private fun onNumberPickedClick(position: Int) {
    if (position in 0 until pickedModels.size) {
      val pickedModel = pickedModels[position]
      if (pickedModel.isSelected) {
        val removedNumber = pickedModel.value

        if (position < game.regularNumbersCount) {
          // regular number
          val pickedRegularSize = countPickedRegular()
          // The count is taken before this unpick because it decides the redraw below: if every
          // regular slot was full, the whole regular grid is posted; otherwise only the freed cell
          // is redrawn.
          val index = unpickRegularNumber(pickedModel)
          if (index >= 0) {
            val indexOnPickTable = unpickRegularByValue(removedNumber)
            if (indexOnPickTable >= 0) {
              if (pickedRegularSize == game.regularNumbersCount) {
                numberPickRegularLiveData.postValue(Event(pickRegularModels))
              }
              else {
                notifyNumberClicked(indexOnPickTable, "TYPE_REGULAR")
              }
            }
          }

        }
        else {
          // special number
          val index = unpickLastSpecial(pickedModel)
          // Any position past the regular slots is handled as the special, but unpickLastSpecial
          // compares only the last slot's value.
          if (index >= 0) {
            val indexOnPickTable = unpickSpecialByValue(removedNumber)
            if (indexOnPickTable >= 0) {
              notifyNumberClicked(indexOnPickTable, "TYPE_SPECIAL")
            }
          }
        }

      }
    }
  }

  /**
   * Adds one cart per selected favourite, keeping the order of the favourites list; repeated ids
   * in favoriteIds do not add copies. Does nothing when no favourite matches or no draw is
   * available. Afterwards it behaves like addPickedToCart and also shows the button.
   */
  fun addFavoritesToCart(favoriteIds: List<String>) {
    if (favorites.isEmpty()) return

    val filteredFavorites = ArrayList<Favorite>()
    for(favorite in favorites) {
      if (!favorite.id.isNullOrEmpty() && favoriteIds.indexOf(favorite.id) != -1) {
        filteredFavorites.add(favorite)
      }
    }

    if (filteredFavorites.isNotEmpty()) {
      val draw = getDrawForCart() ?: return
      val tickets = ArrayList<Ticket>()
      for(favorite in filteredFavorites) {
        val ticketCart = buildFavoriteTicketCart(draw, tickets, favorite)
        orderTicketPending?.tickets?.add(ticketCart)
      }

      orderTicketPending?.saveToPreferences()
      trackAddToCartAnalytics(tickets)

      clearSelections()
      setPlayFavorite(false)

      goToCart = true

      buttonText.postValue(getButtonLabel())
      addNumberButtonVisible.postValue(true)
      notifyCartButtonAnimation()
    }
  }

  /**
   * Choosing to play a favourite cancels go to cart, since new numbers are about to be added.
   */
  fun setPlayFavorite(playFavorite: Boolean) {
    this.playFavorite = playFavorite
    if (playFavorite) goToCart = false
  }

  /**
   * Enters favourite-creation mode with an empty board. The favourite button is hidden and the
   * action button stays hidden until the slots are full.
   */
  fun startNewFavorite() {
    favoriteId = null
    updateFavoriteMode = false
    setFavoriteMode(true)
    favoriteSetButtonVisible.value = false
    addNumberButtonVisible.value = false
    clearSelections()
  }

  /**
   * Enters edit mode for an existing favourite and loads its numbers into the slots. The button
   * becomes visible only if the favourite is found with regular numbers.
   */
  fun startEditFavorite(favoriteId: String) {
    updateFavoriteMode = true
    this.favoriteId = favoriteId
    setFavoriteMode(true)
    favoriteSetButtonVisible.value = false
    clearSelections()
    selectFavoriteAndRefresh(favoriteId)
  }

  fun onFavoriteClick(favoriteId: String, favoriteName: String) {
    // An empty id or a recent entry of this game creates a new favourite on the server; any other
    // id updates that favourite.
    if (favoriteId.isEmpty() || favoriteId.startsWith("recent::${game.gameId}")) {
      // new or recent favorite
      createFavorite(favoriteId, favoriteName, false)
    }
    else {
      // update favorite
      updateFavoriteOnServer(favoriteId, favoriteName)
    }
  }

  /**
   * Saves the current picks as a new server favourite. Unless forceUpdate or edit mode is set, an
   * existing favourite with exactly the same regular and special strings stops the save and posts
   * a notification carrying the name and id.
   */
  fun createFavorite(favoriteId: String, favoriteName: String, forceUpdate: Boolean) {
    val numberList = getPickedNumberStrings()

    if (favorites.isNotEmpty() && !forceUpdate && !updateFavoriteMode) {
      for(favorite in favorites) {
        if (numberList[0] == favorite.regularNumbers && numberList[1] == favorite.specialNumbers) {
          uiLiveData.postValue(
            Event(
              mapOf("showNotificationFavoriteNumberExist" to true,
              "favoriteName" to favoriteName, "favoriteId" to favoriteId)
          ))
          return
        }
      }
    }

    dialogLoadingMessage.postValue(Event(mapOf("showLoading" to true)))
    val addRequest = FavoriteRequest()
    addRequest.authorization = AndroidApp.getAuthenticationInfo()
    addRequest.bodyRequest = FavoriteRequest.BodyRequest().apply {
      gameId = game.gameId
      this.favoriteName = favoriteName
    }

    addRequest.bodyRequest.regularNumbers = numberList[0]
    addRequest.bodyRequest.specialNumbers = numberList[1]

    // On failure the UI only gets a failure flag, and the mode and picks stay unchanged. On
    // success the replaced entry (for example the recent one) is removed, the server copy goes to
    // the front, and the board and favourite modes are reset.
    ServiceHelper.addFavorite(addRequest) { apiFavorite ->
      dialogLoadingMessage.postValue(Event(mapOf("showLoading" to false)))
      if (apiFavorite == null) {
        uiLiveData.postValue(
          Event(mapOf("apiCreateFavoriteFailure" to true))
        )
      }
      else {
        setFavoriteMode(false)
        favoriteSetButtonVisible.value = true

        removeFavorite(favoriteId)
        favorites.add(0, apiFavorite)
        clearSelections()

        notifyFavoritesClick()

        // Unlike trackAddToCartAnalytics, "BUYING_FOR_GROUP_DETAIL" maps to "" here.
        val recipientType = when (tagBuyingFor) {
          "BUYING_FOR_ME" -> "self"
          "BUYING_FOR_GROUP" -> "group"
          "BUYING_FOR_GIFT" -> "gift"
          else -> ""
        }

        analyticsLiveData.postValue(
          Event(
            mapOf(
              "trackEventCartAddQuickPicks" to true,
              "recipientType" to recipientType
            )
          )
        )

        // After 350 ms on the main thread, go to cart is restored when the pending order still has
        // tickets, and the button label and visibility follow it.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
          goToCart = orderTicketPending?.tickets.isNullOrEmpty().not()
          buttonText.postValue(getButtonLabel())
          addNumberButtonVisible.postValue(goToCart)
        }, 350L)

      }

    }

  }

  /**
   * Updates an existing favourite with the current picks. Returns silently, without a loading
   * dialog, when the id is not in the local list.
   */
  private fun updateFavoriteOnServer(favoriteId: String, favoriteName: String) {
    val favoriteLocal = favorites.firstOrNull { it.id == favoriteId } ?: return
    dialogLoadingMessage.postValue(Event(mapOf("showLoading" to true)))

    val numberList = getPickedNumberStrings()

    val updateRequest = FavoriteRequest()
    updateRequest.authorization = AndroidApp.getAuthenticationInfo()
    updateRequest.favoriteId = favoriteId
    updateRequest.bodyRequest = FavoriteRequest.BodyRequest().apply {
      gameId = favoriteLocal.gameId
      this.favoriteName = favoriteName
      regularNumbers = numberList[0]
    }
    updateRequest.bodyRequest.specialNumbers = numberList[1]

    ServiceHelper.saveFavorite(updateRequest) { response ->
      dialogLoadingMessage.postValue( Event(mapOf("showLoading" to false)))
      if (response == null) {
        uiLiveData.postValue(
          Event(mapOf("apiUpdateFavoriteFailure" to true))
        )
      }
      else {
        // On success the local object is changed in place, saved through FavoriteProvider and
        // moved to the front of the list, and then all favourite modes are left.
        val index = favorites.indexOfFirst { it.id == favoriteId }
        if (index != -1) {
          favoriteLocal.apply {
            this.regularNumbers = numberList[0]
            this.specialNumbers = numberList[1]
            this.favoriteName = favoriteName
          }
          FavoriteProvider.updateFavorite(game.gameId, favoriteLocal)

          favorites.removeAt(index)
          favorites.add(0, favoriteLocal)

          notifyFavoritesClick()

          clearSelections()
          favoriteMode = false
          updateFavoriteMode = false
          this.favoriteId = null
          goToCart = orderTicketPending?.tickets.isNullOrEmpty().not()
          buttonText.postValue(getButtonLabel())
          favoriteSetButtonVisible.postValue(true)
          addNumberButtonVisible.postValue(goToCart)

        }
      }
    }

  }

  /**
   * Clears every favourite's selection flag, then posts the event that opens the favourites view
   * in its non-create state.
   */
  fun notifyFavoritesClick() {
    favorites.also {
      if (it.isNotEmpty()) {
        for (favorite in it) {
          if (favorite.isSelected()) favorite.setIsSelected(false)
        }
      }
    }

    eventClickLiveData.postValue(Event(mapOf("favoritesClick" to true, "isCreateFavorite" to false)))
  }

  /**
   * Resets each selected slot and deselects every grid cell. Only the slot list and the regular
   * grid are posted, and addNumberButtonVisible is left as it was.
   */
  private fun clearSelections() {
    if (pickedModels.isNotEmpty()) {
      for (pickedModel in pickedModels) {
        if (pickedModel.isSelected) pickedModel.reset()
      }
      numberPickedLiveData.postValue(Event(pickedModels))
    }

    if (pickRegularModels.isNotEmpty()) {
      for (pickModel in pickRegularModels) {
        if (pickModel.isSelected) pickModel.isSelected = false
      }
    }

    if (pickSpecialModels.isNotEmpty()) {
      for (pickModel in pickSpecialModels) {
        if (pickModel.isSelected) pickModel.isSelected = false
      }
    }

    numberPickRegularLiveData.postValue(Event(pickRegularModels))
  }

  /**
   * Copies slot selection onto the grid cells after slots were written directly. For regular
   * slots, the search resumes at the previous match, so every number is found only when the slots
   * are in ascending order. For example, 4 then 9 in a grid starting at 1 match cells 3 and 8. For
   * special slots, the matching cell takes the slot's flag and any other selected special cell is
   * cleared.
   */
  private fun syncPickedSelections(regularSize: Int) {

    var startRegularIndex = 0

    for ((index, pickedNumber) in pickedModels.withIndex()) {
      if (index < regularSize) {
        for (i in startRegularIndex..pickRegularModels.size - 1) {
          val pickRegular = pickRegularModels[i]
          if (pickRegular.value.compareTo(pickedNumber.value) == 0) {
            pickRegular.isSelected = pickedNumber.isSelected
            startRegularIndex = i
            break
          }
        }
      }
      else {
        for (pickSpecial in pickSpecialModels) {
          if (pickSpecial.value.compareTo(pickedNumber.value) == 0) {
            pickSpecial.isSelected = pickedNumber.isSelected
          }
          else if (pickSpecial.isSelected) {
            pickSpecial.isSelected = false
          }
        }
      }

    }

  }

}
