/*
 * Runs a number-picking screen for one game: the user taps numbers on a ten-column grid or pulls
 * to refresh for a random pick, and each full pick becomes a cart entry that is handed to the
 * ActionListener. Three lists hold the state: every regular number, every special number, and the
 * picked slots, where a value of -1 marks an empty slot. One numbers adapter shows either the
 * regular or the special list, switched by setNumbers with a type. refreshPickedNumbers re-sorts
 * the slots and sets the cart button's mode after every change. In onCreateView both grids must be
 * set up before any method that fills or refreshes them runs.
 */
package com.quaretix.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.anim.AnimationHelper
import app.util.AnimatorEndListener
import app.util.BitmapUtils
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.adapter.PickNumbersAdapter
import com.quaretix.adapter.PickedNumbersAdapter
import com.quaretix.api.data.Favorite
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.constant.MegaPowerOption
import com.quaretix.databinding.FragmentSubManualPickBinding
import com.quaretix.model.NumberModel
import com.quaretix.model.RecentTicket
import com.quaretix.model.TicketOrderCart
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.GlideProvider
import com.quaretix.utils.GameUtils
import com.quaretix.utils.MidoUtils
import com.quaretix.utils.Utils

class ManualPickSubFragment private constructor(
    private val game: Game,
    private val totalIndex: Int,
    private val activeIndex: Int,
    private val actionListener: ActionListener
) : SubscriptionBindingFragment<FragmentSubManualPickBinding>() {
    /**
     * Callback to the host. onTicketAction gets pickNumberAction with a new cart entry and its
     * RecentTicket, or goToSummaryAction with two nulls; ticketCount is read once, when the view
     * is built.
     */
    interface ActionListener {
        fun onTicketAction(actionType: Int, cart: TicketOrderCart?, ticket: RecentTicket?)
        val ticketCount: Int
        companion object {
            private const val PICK_NUMBER = 1
            private const val GO_TO_SUMMARY = 2

            val pickNumberAction: Int
                get() = PICK_NUMBER

            val goToSummaryAction: Int
                get() = GO_TO_SUMMARY
        }
    }

    /**
     * Number of tickets added so far, seeded from ticketCount. While it is above zero the cart
     * button stays visible in summary mode instead of hiding.
     */
    private var mTotalTicketAddedToCart = 0
    /**
     * Cart button mode: false means a click adds the current pick to the cart, true means a click
     * asks the host for the summary.
     */
    private var mGoToSummary = false
    private val listNumbersRegular = ArrayList<NumberModel>()
    private val listNumbersSpecial = ArrayList<NumberModel>()
    /**
     * Picked slots in display order: regularNumbersCount regular slots, then one special slot when
     * the game has special numbers. The rest of the class treats indexes 0 to 4 as the regular
     * slots and index 5 as the special slot.
     */
    private val listPickedNumbers = ArrayList<NumberModel>()
    /**
     * Adapter for the one numbers grid, which shows either listNumbersRegular or
     * listNumbersSpecial; its type field tells which list is on screen.
     */
    private lateinit var numbersAdapter: PickNumbersAdapter
    private lateinit var pickedNumbersAdapter: PickedNumbersAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentSubManualPickBinding.inflate(inflater, container, false)
        applyTheme(TAG)

        // Cell size in pixels: screen width minus 32dp and 36dp of margins, split over the ten
        // grid columns with integer division. For example, a 1080 px wide screen at density 3
        // gives (1080 - (96 + 108)) / 10 = 87 px.
        val numberSize = (resources.displayMetrics.widthPixels
                - (Utils.dpToPx(resources, 32f)
                + Utils.dpToPx(resources, 36f)))/10

        loadGameBackground()

        setupListeners()

        setupPickedGrid(numberSize, 14f)

        setupNumbersGrid(numberSize, 14f)

        initPickedNumbers()

        // Special numbers are loaded before regular ones, so the regular list is the last one
        // given to the grid and the one shown first.
        populateSpecialNumbers()

        populateRegularNumbers()

        initCartAndIndicator()

        return mBinding.root
    }

    /**
     * Runs after layout, because the view's width and height are 0 before it is measured. The
     * image is then loaded at exactly that size.
     */
    private fun loadGameBackground() {
        mBinding.imgBgGame.post {
            val w = mBinding.imgBgGame.width
            val h = mBinding.imgBgGame.height

            val url = GameUtils.getSkinnyUrl(game)
            GlideProvider.loadBitmapUrlResized(url, w, h
            ) { bitmap -> applyBlurredBackground(bitmap)
            }
        }
    }

    /**
     * A null bitmap leaves the view as it was. Otherwise the corners are rounded with a 4dp
     * radius, and the four boolean flags choose which corners are rounded.
     */
    private fun applyBlurredBackground(bitmap: Bitmap?) {
        if (bitmap != null) {
            val round = TypedValue
                .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                resources.displayMetrics)
            val roundedBitmap = BitmapUtils.roundCorners(
                bitmap,
                round,
                true,
                true,
                false,
                false
            )
            mBinding.imgBgGame.setImageBitmap(
                roundedBitmap
            )
        }
    }

    /**
     * When tickets are already in the cart, the button opens in summary mode showing that count.
     * The page indicator is set inside post so that it is drawn after layout.
     */
    private fun initCartAndIndicator() {
        mTotalTicketAddedToCart = actionListener.ticketCount
        if (mTotalTicketAddedToCart > 0) {
            mBinding.viewCartButton.visibility = View.VISIBLE
            updateCartButton(true)
        }

        mBinding.viewIndicator.post {
            mBinding.viewIndicator.setColors(R.color.black_85, R.color.grey5)
            mBinding.viewIndicator.reset()
            mBinding.viewIndicator.setIndicatorNumberAndSelect(totalIndex, activeIndex)
        }

    }

    private fun setupListeners() {
        mBinding.swipeRefreshLayout.setOnRefreshListener { randomPick() }

        mBinding.viewCartButton.setAddToCartClickListener { onAddToCartClick() }
    }

    /**
     * The same button either adds the current pick or asks the host for the summary, depending on
     * the mode that updateCartButton last set.
     */
    private fun onAddToCartClick() {
        if (!mGoToSummary) {
            addToCart()
        } else {
            actionListener.onTicketAction(
                ActionListener.goToSummaryAction, null, null
            )
        }
    }

    /**
     * Builds one cart entry from the picked slots. Nothing happens without a login response. If
     * the active draw is paused or already drawn, the entry goes to the next draw instead. When no
     * draw is found, no entry is made, but the selections are still cleared.
     */
    private fun addToCart() {
        if (AndroidApp.loginResponse == null || listPickedNumbers.isEmpty()) {
            return
        }

        activity?.let { activity ->
            var draw = MemCache.getInstance(activity).getActiveDraw(game.gameId)

            if (draw != null && (draw.isPause || draw.isDrawDone)) {
                draw = MemCache.getInstance(activity).getNextDraw(game.gameId, draw.gameDrawId)
            }

            if (draw != null) {
                val currentTime = System.currentTimeMillis()
                val betTicket = MegaPowerOption.isAutoBetAvailable(game)

                val cart = TicketOrderCart()
                cart.gameId = game.gameId
                cart.gameName = game.gameDisplayName()
                cart.gameDrawId = draw.gameDrawId.toInt()
                cart.dateTimePick = currentTime
                cart.betTicket = betTicket
                cart.buyingFor = "ME"
                val ticket = Ticket()
                ticket.numberType = "HANDPICK"
                ticket.drawId = draw.drawId
                ticket.betTicket = betTicket

                // Slot 5 becomes the special number; every other slot is joined into a
                // space-separated regular string. For example, slots 3, 12, 18, 27, 40 with
                // special 7 give regular "3 12 18 27 40" and numbers "3 12 18 27 40 7".
                val size = listPickedNumbers.size
                var specialNumber: String = ""
                var regularNumber: String = ""
                var number: NumberModel
                for (i in 0 until size) {
                    number = listPickedNumbers[i]
                    if (i == 5) {
                        specialNumber = number.value.toString()
                    } else {
                        if (!TextUtils.isEmpty(regularNumber)) {
                            regularNumber += " "
                        }

                        regularNumber += number.value
                    }
                }

                if (!TextUtils.isEmpty(specialNumber)) {
                    ticket.numbers = "$regularNumber $specialNumber"
                } else {
                    ticket.numbers = regularNumber
                }

                cart.ticket = ticket

                // The same regular and special strings are also stored as an unnamed, unfavorited
                // Favorite, so the host receives the pick in both shapes.
                val recentTicket = RecentTicket()
                recentTicket.isFavorited = false
                val favorite = Favorite()
                recentTicket.favorite = favorite
                favorite.favoriteName = ""
                favorite.regularNumbers = regularNumber
                favorite.specialNumbers = specialNumber
                favorite.gameId = game.gameId

                actionListener.onTicketAction(
                    ActionListener.pickNumberAction, cart, recentTicket
                )

                // The count goes up only after the host has accepted the entry.
                // updateCartButton(true) below then shows this new total in summary mode.
                mTotalTicketAddedToCart++
                val buyingFor = cart.buyingFor

                trackTicketAnalytics(ticket, buyingFor)
            }
            // Clearing the selections calls refreshPickedNumbers, which already updates the
            // button. The explicit summary-mode call that follows sets the final mode in any case,
            // including when no draw was found.
            resetSelections()
            updateCartButton(true)
        }
    }

    /**
     * Logs two analytics events, and only when the host activity is a BaseActivity. The buyingFor
     * code is mapped to "self", "group" or "gift", and anything else becomes an empty label.
     * Quantity is always 1, and a non-positive ticket price is logged as 0.0.
     */
    private fun trackTicketAnalytics(ticket: Ticket, buyingFor: String) {
        val baseActivity = activity
        if (baseActivity is BaseActivity) {
            val buyingForValue = when (buyingFor) {
                "BUYING_FOR_ME" -> "self"

                "BUYING_FOR_GROUP_DETAIL",
                "BUYING_FOR_GROUP" -> "group"

                "BUYING_FOR_GIFT",
                "BUYING_FOR_GIFT_INCENTIVE" -> "gift"

                else -> ""
            }

            baseActivity.analytics.logCartAddNumbers(baseActivity, 1, buyingForValue)

            val ticketPrice = if (game.ticketPrice > 0) game.ticketPrice else 0.0

            baseActivity.analytics.logAddToCart(
                baseActivity,
                ticketPrice,
                ticket.numberType,
                1,
                game.gameName,
                buyingForValue
            )
        }
    }

    /**
     * The first and last entries of the regular list set the range, which relies on that list
     * being filled in ascending order. A special number stays 0 when the game has none, and
     * animatePickedNumbers reads 0 as "no special".
     */
    private fun randomPick() {
        val first = listNumbersRegular[0].value
        val last = listNumbersRegular[listNumbersRegular.size - 1].value

        val first5Numbers = MidoUtils
            .pickRandomUniqueNumbers(5, first, last, true)

        var numberSpecial = 0
        if (game.specialNumbersCount > 0) {
            val firstSpecial = listNumbersSpecial[0].value
            val lastSpecial = listNumbersSpecial[listNumbersSpecial.size - 1].value
            numberSpecial = MidoUtils.randomInt(firstSpecial, lastSpecial)
        }

        animatePickedNumbers(first5Numbers, numberSpecial)
    }

    /**
     * Slots are created only once, so a rebuilt view keeps the current pick. For example, 5
     * regular numbers plus a special number give 6 slots, with the special one at index 5.
     */
    private fun initPickedNumbers() {
        if (listPickedNumbers.size == 0) {
            for (i in 0 until game.regularNumbersCount) {
                listPickedNumbers.add(NumberModel())
            }

            if (game.specialNumbersCount > 0) {
                listPickedNumbers.add(NumberModel())
            }
        }

        refreshPickedNumbers()
    }

    /**
     * Fills the list once with every value in the inclusive range from getRegularNumbersRange()[0]
     * to [1]. A range of 1 to 45 gives 45 entries. The empty-list guard stops a rebuilt view from
     * adding duplicates.
     */
    private fun populateRegularNumbers() {
        if (listNumbersRegular.size == 0) {
            for (i in game.getRegularNumbersRange()[0]..game.getRegularNumbersRange()[1]) {
                val number = NumberModel()
                number.value = i
                listNumbersRegular.add(number)
            }
        }

        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR)
    }

    /**
     * Same as the regular list, but only for games with special numbers. It also switches the grid
     * to show the special list.
     */
    private fun populateSpecialNumbers() {
        if (game.specialNumbersCount > 0) {
            if (listNumbersSpecial.isEmpty()) {
                for (i in game.getSpecialNumbersRange()[0]..game.getSpecialNumbersRange()[1]
                ) {
                    val special = NumberModel()
                    special.value = i
                    listNumbersSpecial.add(special)
                }
            }

            numbersAdapter.setNumbers(listNumbersSpecial, PickNumbersAdapter.TYPE_SPECIAL)
        }
    }

    private fun setupNumbersGrid(
        numberSize: Int,
        numberSizeMax: Float
    ) {
        numbersAdapter = PickNumbersAdapter(
            object : PickNumbersAdapter.NumberClickListener {
                override fun onNumberClick(position: Int, type: String) {
                    this@ManualPickSubFragment.onNumberClick(position, type)
                }
            }, TAG
        )

        numbersAdapter.setNumberStyle(numberSize, numberSizeMax)

        // Ten columns, matching the divide-by-ten in the cell size.
        val layoutManager = GridLayoutManager(activity, 10)
        mBinding.rvNumbers.layoutManager = layoutManager
        mBinding.rvNumbers.adapter = numbersAdapter
    }

    /**
     * Regular taps toggle a number in and out of the picked slots. In a game without specials, a
     * sixth regular pick is ignored. In a game with specials, the grid switches to the special
     * list as soon as 5 regulars are picked.
     */
    private fun onNumberClick(position: Int, type: String) {
        val isRegularNumber = type.equals(PickNumbersAdapter.TYPE_REGULAR, ignoreCase = true)
        if (isRegularNumber) {
            val regular = listNumbersRegular[position]
            if (countRegularPicked() == 5 && game.specialNumbersCount <= 0 && !regular.isSelected) {
                return
            }

            if (!regular.isSelected) {
                pickRegularNumber(regular.value)
            } else {
                unpickRegular(regular.value)
            }

            regular.isSelected = !regular.isSelected

            numbersAdapter.notifyItemChanged(position)

            if (countRegularPicked() == 5 && game.specialNumbersCount > 0) {
                populateSpecialNumbers()
            }

            return
        }

        if (game.specialNumbersCount > 0) {
            val special = listNumbersSpecial[position]

            if (!special.isSelected) {
                // Only one special can be picked: a tap on a different special is ignored while
                // slot 5 holds a value. The user must first deselect the current special by
                // tapping it again or by tapping its slot.
                val numberSpecial = listPickedNumbers[5]
                if (numberSpecial.value != -1
                    && numberSpecial.value != special.value
                ) {
                    return
                }

                pickSpecialNumber(special.value)
            } else {
                unpickSpecial()
            }

            special.isSelected = !special.isSelected

            // After a special is chosen while regulars are still missing, the grid goes back to
            // the regular list so the user can finish the pick.
            if (special.isSelected && countRegularPicked() < 5) {
                numbersAdapter
                    .setNumbers(listNumbersRegular,
                        PickNumbersAdapter.TYPE_REGULAR)
            } else {
                numbersAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun setupPickedGrid(
        numberSize: Int,
        numberSizeMax: Float
    ) {
        pickedNumbersAdapter = PickedNumbersAdapter(
            object : PickedNumbersAdapter.PickedNumberClickListener {
                override fun onNumberClick(position: Int) {
                    this@ManualPickSubFragment.onPickedClick(position)
                }
            }, TAG
        )

        pickedNumbersAdapter.setNumberStyle(numberSize, numberSizeMax)

        // One column per slot, so all picked numbers sit in a single row.
        val layoutManager = GridLayoutManager(activity,
            game.regularNumbersCount + game.specialNumbersCount
        )
        mBinding.rvPickedNumber.layoutManager = layoutManager
        mBinding.rvPickedNumber.adapter = pickedNumbersAdapter
    }

    /**
     * Tapping a picked slot deselects the matching cell in the grid and switches the grid to that
     * cell's list if the other list is on screen. It then empties the slot, and
     * refreshPickedNumbers moves the empty slot behind the picked ones.
     */
    private fun onPickedClick(position: Int) {
        val numberModel = listPickedNumbers[position]

        var foundPosition = RecyclerView.NO_POSITION

        if (position < 5) {
            for (i in 0 until listNumbersRegular.size) {
                val number = listNumbersRegular[i]
                if (number.isSelected && number.value == numberModel.value) {
                    number.isSelected = false
                    foundPosition = i
                    break
                }
            }

            if (numbersAdapter.type == PickNumbersAdapter.TYPE_SPECIAL) {
                numbersAdapter
                    .setNumbers(listNumbersRegular,
                        PickNumbersAdapter.TYPE_REGULAR)
            } else {
                numbersAdapter.notifyItemChanged(foundPosition)
            }
        } else {
            for (i in 0 until listNumbersSpecial.size) {
                val number = listNumbersSpecial[i]
                if (number.isSelected && number.value == numberModel.value) {
                    number.isSelected = false
                    foundPosition = i
                    break
                }
            }
            if (numbersAdapter.type == PickNumbersAdapter.TYPE_REGULAR) {
                numbersAdapter
                    .setNumbers(listNumbersSpecial,
                        PickNumbersAdapter.TYPE_SPECIAL)
            } else {
                numbersAdapter.notifyItemChanged(foundPosition)
            }
        }

        if (numberModel.isSelected) {
            numberModel.isSelected = false
            numberModel.value = -1
        }

        refreshPickedNumbers()
    }

    /**
     * The regular list is set last, so after a reset the grid always shows regular numbers.
     */
    private fun resetSelections() {
        clearPickedNumbers()
        clearRegularSelection()
        clearSpecialSelection()
        numbersAdapter
            .setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR)
    }

    /**
     * Empties the first regular slot holding this value. Slots are kept sorted, so the others
     * shift in the next refresh.
     */
    private fun unpickRegular(value: Int) {
        for (i in 0 until game.regularNumbersCount) {
            val number = listPickedNumbers[i]
            if (number.value == value) {
                number.value = -1
                number.isSelected = false
                break
            }
        }

        refreshPickedNumbers()
    }

    /**
     * Fills the first empty regular slot. Empty slots always come after picked ones after a
     * refresh, so this is the slot just after the last picked number.
     */
    private fun pickRegularNumber(value: Int) {
        for (i in 0 until game.regularNumbersCount) {
            if (listPickedNumbers[i].value == -1) {
                listPickedNumbers[i].value = value
                listPickedNumbers[i].isSelected = true
                break
            }
        }

        refreshPickedNumbers()
    }

    /**
     * The size check skips games without a special slot.
     */
    private fun pickSpecialNumber(value: Int) {
        if (listPickedNumbers.size > 5) {
            listPickedNumbers[5].value = value
            listPickedNumbers[5].isSelected = true

            refreshPickedNumbers()
        }
    }

    private fun unpickSpecial() {
        if (listPickedNumbers.size > 5) {
            listPickedNumbers[5].value = -1
            listPickedNumbers[5].isSelected = false

            refreshPickedNumbers()
        }
    }

    private fun clearRegularSelection() {
        for (i in 0 until listNumbersRegular.size) {
            listNumbersRegular[i].isSelected = false
        }

        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR)
    }

    private fun clearSpecialSelection() {
        if (game.specialNumbersCount > 0) {
            for (i in 0 until listNumbersSpecial.size) {
                listNumbersSpecial[i].isSelected = false
            }

            numbersAdapter.setNumbers(listNumbersSpecial, PickNumbersAdapter.TYPE_SPECIAL)
        }
    }

    private fun clearPickedNumbers() {
        for (i in 0 until listPickedNumbers.size) {
            listPickedNumbers[i].value = -1
            listPickedNumbers[i].isSelected = false
        }

        refreshPickedNumbers()
    }

    /**
     * Counts selected slots among the regular slots only, so a chosen special is not included.
     */
    private fun countRegularPicked(): Int {
        var total = 0

        for (i in 0 until game.regularNumbersCount) {
            val picked = listPickedNumbers[i]
            if (picked.isSelected) {
                total++
            }
        }

        return total
    }

    private fun hideCartButton() {
        if (mBinding.viewCartButton.visibility == View.VISIBLE) {
            setCartButtonVisible(false)
        }
    }

    /**
     * Rebuilds the slot order with the picked regulars sorted ascending, then the empty regulars,
     * then the special slot, which is always taken from the end. For example, [12, empty, 3,
     * empty, empty, 7] becomes [3, 12, empty, empty, empty, 7]. Once every slot is picked, the
     * button switches to add mode. Otherwise it hides if nothing has been added yet, or shows the
     * summary.
     */
    private fun refreshPickedNumbers() {
        val pickedNumbers = ArrayList<NumberModel>()
        val notPickedNumbers = ArrayList<NumberModel>()
        var numberSpecial: NumberModel? = null
        if (game.specialNumbersCount > 0) {
            numberSpecial = listPickedNumbers[listPickedNumbers.size - 1]
        }

        for (i in 0 until game.regularNumbersCount) {
            val number = listPickedNumbers[i]
            if (number.isSelected) {
                pickedNumbers.add(number)
            } else {
                notPickedNumbers.add(number)
            }
        }

        pickedNumbers.sortWith { first: NumberModel, second: NumberModel ->
            first.value.compareTo(second.value)
        }

        listPickedNumbers.clear()
        listPickedNumbers.addAll(pickedNumbers)
        listPickedNumbers.addAll(notPickedNumbers)
        if (numberSpecial != null) {
            listPickedNumbers.add(numberSpecial)
        }

        pickedNumbersAdapter.setNumbers(listPickedNumbers)

        val size = listPickedNumbers.size
        var totalPicked = 0

        for (i in 0 until size) {
            val picked = listPickedNumbers[i]
            if (picked.isSelected) {
                totalPicked++
            }
        }

        if (totalPicked == game.regularNumbersCount + game.specialNumbersCount) {
            updateCartButton(false)
        } else {
            if (mTotalTicketAddedToCart == 0) {
                hideCartButton()
            } else {
                updateCartButton(true)
            }
        }
    }

    /**
     * Add mode always shows a count of 1, for the single ticket about to be added; summary mode
     * shows the running total. The button is animated in only when it is GONE.
     */
    private fun updateCartButton(goToSummary: Boolean) {
        mGoToSummary = goToSummary
        val title = if (mGoToSummary) R.string.subscription_go_to_summary else
            R.string.subscription_pick_numbers

        val count = when {
            mGoToSummary -> mTotalTicketAddedToCart
            else -> 1
        }

        mBinding.viewCartButton.setTicketCount(count)
        mBinding.viewCartButton.setTitle(getString(title))
        if (mBinding.viewCartButton.visibility == View.GONE) {
            setCartButtonVisible(true)
        }
    }

    private fun setCartButtonVisible(visible: Boolean) {
        if (visible) {
            AnimationHelper.showView(mBinding.viewCartButton)
        } else {
            AnimationHelper.hideView(mBinding.viewCartButton)
        }
    }

    /**
     * Clears every picked slot and regular selection, then fills slots 0 to 4 one at a time. The
     * ValueAnimators animate from transparent to opaque white but have no update listener, so they
     * serve only as timers whose end callbacks fill each slot and highlight its grid cell.
     */
    private fun animatePickedNumbers(outListNumbers: List<Int>, outNumberSpecial: Int) {
        mBinding.swipeRefreshLayout.setRefreshing(false)
        for (i in 0 until listPickedNumbers.size) {
            if (listPickedNumbers[i].isSelected) {
                listPickedNumbers[i].isSelected = false
                listPickedNumbers[i].value = -1
            }
        }

        pickedNumbersAdapter.refresh()

        for (i in 0 until listNumbersRegular.size) {
            if (listNumbersRegular[i].isSelected) {
                listNumbersRegular[i].isSelected = false
            }
        }

        numbersAdapter.setNumbers(listNumbersRegular, PickNumbersAdapter.TYPE_REGULAR)

        // Runs only when a special number was drawn. At its end it clears the special selection,
        // switches the grid to the special list, and fills slot 5. It then puts the button into
        // add mode.
        val animEnd = if (outNumberSpecial > 0) {
            val colorStart = 0
            val colorEnd = -0x1
            ValueAnimator.ofObject(ArgbEvaluator(), colorStart, colorEnd).also {
                it.addListener(object : AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        val size = listNumbersSpecial.size

                        for (i in 0 until size) {
                            if (listNumbersSpecial[i].isSelected) {
                                listNumbersSpecial[i].isSelected = false
                            }
                        }

                        numbersAdapter
                            .setNumbers(listNumbersSpecial,
                                PickNumbersAdapter.TYPE_SPECIAL)

                        val numberSpecial = listPickedNumbers[5]
                        numberSpecial.isSelected = true
                        numberSpecial
                            .value = outNumberSpecial

                        pickedNumbersAdapter
                            .notifyItemChanged(5)

                        val numberSize = listNumbersSpecial.size
                        for (j in 0 until numberSize) {
                            if (listNumbersSpecial[j].value != outNumberSpecial
                            ) {
                                continue
                            }

                            listNumbersSpecial[j].isSelected = true

                            numbersAdapter.notifyItemChanged(j)

                            break
                        }

                        if (mBinding.swipeRefreshLayout.isRefreshing) {
                            mBinding.swipeRefreshLayout.setRefreshing(false)
                        }

                        updateCartButton(false)
                    }
                })
            }
        } else {
            null
        }

        val colorStart = 0
        val colorEnd = -0x1

        val anim5 = ValueAnimator.ofObject(ArgbEvaluator(), colorStart, colorEnd)
        anim5.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                // The fifth regular slot finishes the pick when there is no special, so this
                // listener also stops the spinner and enables the add button.
                val numberModelLast = listPickedNumbers[4]
                numberModelLast.isSelected = true
                numberModelLast.value = outListNumbers[4]

                pickedNumbersAdapter.notifyItemChanged(4)

                val size = listNumbersRegular.size
                for (i in 0 until size) {
                    if (listNumbersRegular[i].value != outListNumbers[4]) {
                        continue
                    }

                    listNumbersRegular[i].isSelected = true

                    numbersAdapter.notifyItemChanged(i)

                    break
                }

                if (outNumberSpecial == 0) {
                    if (mBinding.swipeRefreshLayout.isRefreshing) {
                        mBinding.swipeRefreshLayout.setRefreshing(false)
                    }

                    updateCartButton(false)
                }
            }
        })

        val anim4 = ValueAnimator.ofObject(ArgbEvaluator(), colorStart, colorEnd)
        anim4.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                val numberModel = listPickedNumbers[3]
                numberModel.isSelected = true
                numberModel.value = outListNumbers[3]

                pickedNumbersAdapter.notifyItemChanged(3)

                val size = listNumbersRegular.size
                for (i in 0 until size) {
                    if (listNumbersRegular[i].value != outListNumbers[3]) {
                        continue
                    }

                    listNumbersRegular[i].isSelected = true

                    numbersAdapter.notifyItemChanged(i)

                    break
                }
            }
        })

        val anim3 = ValueAnimator.ofObject(ArgbEvaluator(), colorStart, colorEnd)
        anim3.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                val numberModel = listPickedNumbers[2]
                numberModel.isSelected = true
                numberModel.value = outListNumbers[2]

                pickedNumbersAdapter.notifyItemChanged(2)

                val size = listNumbersRegular.size
                for (i in 0 until size) {
                    if (listNumbersRegular[i].value != outListNumbers[2]) {
                        continue
                    }

                    listNumbersRegular[i].isSelected = true

                    numbersAdapter.notifyItemChanged(i)

                    break
                }
            }
        })

        val anim2 = ValueAnimator.ofObject(ArgbEvaluator(), colorStart, colorEnd)
        anim2.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                val numberModel = listPickedNumbers[1]
                numberModel.isSelected = true
                numberModel.value = outListNumbers[1]

                pickedNumbersAdapter.notifyItemChanged(1)

                val size = listNumbersRegular.size
                for (i in 0 until size) {
                    if (listNumbersRegular[i].value != outListNumbers[1]) {
                        continue
                    }

                    listNumbersRegular[i].isSelected = true

                    numbersAdapter.notifyItemChanged(i)

                    break
                }
            }
        })

        val anim1 = ValueAnimator.ofObject(ArgbEvaluator(), colorStart, colorEnd)
        anim1.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                val numberModel = listPickedNumbers[0]
                numberModel.isSelected = true
                numberModel.value = outListNumbers[0]

                pickedNumbersAdapter.notifyItemChanged(0)

                val size = listNumbersRegular.size
                for (i in 0 until size) {
                    if (listNumbersRegular[i].value != outListNumbers[0]) {
                        continue
                    }

                    listNumbersRegular[i].isSelected = true

                    numbersAdapter.notifyItemChanged(i)

                    break
                }
            }
        })

        // The branch keeps a null animator out of the set. setDuration on the set applies 120 ms
        // to each child, so five numbers take about 600 ms and a pick with a special takes about
        // 720 ms.
        val data = AnimatorSet()
        if (outNumberSpecial > 0) {
            data.playSequentially(
                anim1,
                anim2,
                anim3,
                anim4,
                anim5,
                animEnd
            )
        } else {
            data.playSequentially(
                anim1,
                anim2,
                anim3,
                anim4,
                anim5
            )
        }

        data.duration = 120
        data.start()
    }


    companion object {
        val FRAGMENT_TAG: String = ManualPickSubFragment::class.java.simpleName

        /**
         * The constructor is private, so instances are made only through this method, which passes
         * its arguments straight to the constructor.
         */
        fun newInstance(
            game: Game,
            totalIndex: Int,
            activeIndex: Int,
            actionListener: ActionListener
        ): ManualPickSubFragment = ManualPickSubFragment(game, totalIndex, activeIndex, actionListener)
    }
}
