/*
 * Runs a multi-step subscription setup and management flow, showing each step as a fragment in one
 * container. Each show…Step method builds its fragment with a listener whose callback calls the
 * next step. mFragmentTags keeps the history that onBackPressed uses to rebuild the previous step.
 * The choices made so far live in shared fields: the chosen game, the plan's week count, and the
 * picked carts and recent tickets. On entry the activity either loads the user's subscriptions
 * from the server or jumps to the step named in the intent. submitTickets turns the picks, or
 * freshly generated quick picks, into carts saved as a pending order, then closes or opens the
 * cart screen.
 */
package com.quaretix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.ResultCallback
import app.callback.SubChooseListener
import app.util.TransitionUtils
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.constant.MegaPowerOption
import com.quaretix.constant.SubChooseItemType
import com.quaretix.databinding.ActivitySubscriptionBinding
import com.quaretix.eventbus.MenuSettingEvent
import com.quaretix.fragments.AutoPickSubFragment
import com.quaretix.fragments.ChooseItemSubFragment
import com.quaretix.fragments.IntroduceSubFragment
import com.quaretix.fragments.ManageSubFragment
import com.quaretix.fragments.ManualPickSubFragment
import com.quaretix.fragments.PickTypeSubFragment
import com.quaretix.fragments.RecentFavoriteSubFragment
import com.quaretix.fragments.SubSummaryFragment
import com.quaretix.fragments.SubscriptionBindingFragment
import com.quaretix.interfaces.PickTypeSubListener
import com.quaretix.model.OrderTicketPending
import com.quaretix.model.RecentFavoriteTicket
import com.quaretix.model.RecentTicket
import com.quaretix.model.TicketOrderCart
import com.quaretix.model.subscription.CartSubscription
import com.quaretix.model.subscription.ManageSub
import com.quaretix.model.subscription.SubChooseItem
import com.quaretix.model.subscription.Subscription
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.SubProvider
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.utils.ALog

/**
 * Implements View.OnClickListener only so the nav bar's back button can route into the same back
 * handling as the system back key.
 */
class SubscriptionActivity : BaseBindingActivity<ActivitySubscriptionBinding>(), View.OnClickListener {
    //fragment
    private var mCurrentFragment: SubscriptionBindingFragment<*>? = null
    /**
     * Ordered history of shown step tags; the last entry is always the visible step. Forward
     * navigation appends, onBackPressed removes the top and re-shows the new top, and clearing it
     * makes the next back press finish the activity.
     */
    private val mFragmentTags = ArrayList<String>()

    /**
     * Game picked for the new subscription. It is reset to null whenever the option or game step
     * is shown, and the pick type, manual pick, recent favorite and summary steps show nothing
     * while it is null.
     */
    private var mGame: Game? = null

    /**
     * Carts picked in the manual or recent favorite step. A non-empty list makes submitTickets use
     * these carts instead of generating quick picks.
     */
    private val ticketOrderCarts = ArrayList<TicketOrderCart>()
    /**
     * Filled only by the manual pick step, one entry per cart added there, and saved into the
     * stored recent favorites on submit.
     */
    private val recentTickets = ArrayList<RecentTicket>()

    //subscription list
    private var mSubscriptions: MutableList<Subscription> = ArrayList()

    //value to create new sub
    private var mNumOfWeeks = 4

    //total step of subscription
    private var mTotalIndex = 4

    //total step of subscription with manual pick
    private var mTotalIndexHasManualPick = 5

    /**
     * True only when started through createIntent. It decides whether addToCart just finishes back
     * to the caller or opens the cart screen.
     */
    private var mStartFromCart: Boolean = false

    //the invalid ids of subscription
    private var invalidSubIds = ArrayList<String>()

    /**
     * Changes the manage step's title and forces a server load in onCreate even though the intent
     * also names the manage tag.
     */
    private var fromInvalidSub = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_subscription
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The steps are built with their listeners and the step history is not saved, so a
        // recreated activity starts the flow again from the intent instead of restoring them.
        super.onCreate(null)
        // The nav bar calls onClick, which forwards to onBackPressed.
        mBinding.viewNavBar.setBackClickListener(this)

        val initTag = intent.getStringExtra(INIT_TAG)
        this.fromInvalidSub = intent.getBooleanExtra(FROM_INVALID_SUB, false)
        // A missing extra becomes an empty list, so the manage step always gets a non-null list.
        this.invalidSubIds = intent.getStringArrayListExtra(INVALID_SUB_IDS) ?: ArrayList()
        this.mStartFromCart = intent.getBooleanExtra(START_FROM_CART, false);
        // fromInvalidSub is checked before the tag, so the invalid-subscription route goes through
        // loadSubscriptions and reaches the manage step only after the server answers. With no
        // tag, the load result alone decides between the introduction and the manage step.
        if (fromInvalidSub || initTag.isNullOrEmpty()) {
            loadSubscriptions()
            return
        }
        // A tag that navigateToTag does not match shows no step, and the container stays empty.
        navigateToTag(initTag)
    }

    //show introduce screen
    private fun showIntroduceStep(isBack: Boolean) {
        // Like the other steps, this sets the title, builds the fragment, shows it, and records
        // its tag only when moving forward.
        mBinding.viewNavBar.setTitle(this.getString(R.string.subscription_setup))
        mCurrentFragment = IntroduceSubFragment()
        val tag = IntroduceSubFragment.tag
        showFragment(mCurrentFragment!!, tag, isBack)

        // With isBack true the tag is already the last history entry, because onBackPressed
        // removes only the top one, so adding it again would duplicate the step.
        if (!isBack) {
            mFragmentTags.add(tag)
        }
    }

    //show subscription management screen, list of user's subscriptions
    private fun showManageStep(isBack: Boolean) {
        mBinding.viewNavBar.setTitle(
            this.getString(
                if (fromInvalidSub) R.string.subscription_invalid
                else R.string.subscription_manage
            )
        )

        // In this listener only the add-order action with a known game does anything. It stores
        // the game id in SubProvider, empties the history so onBackPressed finishes the activity,
        // and posts a menu close event.
        mCurrentFragment = ManageSubFragment.newInstance(this.fromInvalidSub,
            invalidSubIds, object : ManageSubFragment.ActionListener {
                override fun onActionSelected(type: Int, sub: ManageSub) {
                    if (type == ManageSubFragment.ActionListener.getAddOrder()
                        && sub.game != null
                    ) {
                        this@SubscriptionActivity.apply {
                            SubProvider.setGameId(sub.game!!.gameId);
                        }
                        // This must run before onBackPressed. With tags left in the list, the call
                        // would re-show a previous step instead of finishing.
                        clearFragmentTags()
                        onBackPressed()
                        EventBusProvider.post(MenuSettingEvent(MenuSettingEvent.CLOSE));
                    }
                }
            })
        val tag = ManageSubFragment.getTag()
        showFragment(mCurrentFragment!!, tag, isBack)

        if (!isBack) {
            mFragmentTags.add(tag)
        }
    }

    //show the step that user choose the option of create subscription
    private fun showChooseOptionStep(isBack: Boolean) {
        mBinding.viewNavBar.setTitle(this.getString(R.string.subscription_setup))
        // Cleared so a quick-pick choice below sets the game from the chosen item, and a my-pick
        // choice leaves it for the game step to fill.
        mGame = null
        // Option step is step 1 of mTotalIndex. With the default of 4, quick pick leads to auto
        // pick as step 2 and then summary as step 3.
        mCurrentFragment = ChooseItemSubFragment(SubChooseItemType.screenChooseOption,
            mTotalIndex, 1, object : SubChooseListener {
                override fun onItemChosen(item: SubChooseItem) {
                    val itemType = item.type
                    // Item types other than quickPick and myPick are ignored, and the screen stays
                    // as it is.
                    if (itemType == SubChooseItemType.quickPick) {
                        mGame = item.game
                        showAutoPickStep(mTotalIndex, 2, false)
                    } else if (itemType == SubChooseItemType.myPick) {
                        showChooseGameStep(false)
                    }
                }
            })
        val tag = ChooseItemSubFragment.optionTag
        showFragment(mCurrentFragment!!, tag, isBack)

        if (!isBack) {
            mFragmentTags.add(tag)
        }
    }

    //show last step of create subscription
    private fun showSummaryStep(numOfWeeks: Int, numOfBets: Int, totalStep: Int) {
        // Without a game the summary is not shown and no tag is added, so the user stays on the
        // current step.
        if (mGame == null) return
        mBinding.viewNavBar.setTitle(this.getString(R.string.subscription_setup))
        // The active step is one less than the total, so with totalStep 4 the summary shows as
        // step 3 of 4.
        mCurrentFragment = SubSummaryFragment.newInstance(
            numOfWeeks, numOfBets, mGame!!, totalStep - 1, totalStep
        )
        val tag = SubSummaryFragment.getTag()
        // The summary is always shown as a forward step, so its tag is always appended.
        showFragment(mCurrentFragment!!, tag, false)
        mFragmentTags.add(tag)
    }

    //show auto pick step
    private fun showAutoPickStep(totalIndex: Int, activeIndex: Int, isBack: Boolean) {
        mBinding.viewNavBar.setTitle(this.getString(R.string.subscription_setup))
        // Only the middle callback value, the bet count, is used. The week count comes from the
        // plan step's mNumOfWeeks, which defaults to 4.
        mCurrentFragment = AutoPickSubFragment.create(
            activeIndex,
            totalIndex
        ) { _, numOfBets, _ ->
            showSummaryStep(mNumOfWeeks, numOfBets, totalIndex)
        }
        val tag = AutoPickSubFragment.getQuickPickTag()
        showFragment(mCurrentFragment!!, tag, isBack)
        if (!isBack) {
            mFragmentTags.add(tag)
        }
    }

    //show the screen that user select how to pick the tickets
    private fun showPickTypeStep(totalIndex: Int, activeIndex: Int, isBack: Boolean) {
        // Copied to a local so the null check holds inside the listener. With no game, nothing is
        // shown and no tag is recorded.
        val game = mGame
        if (game != null) {
            mBinding.viewNavBar.setTitle(this.getString(R.string.subscription_setup))
            mCurrentFragment = PickTypeSubFragment.create(
                game,
                totalIndex,
                activeIndex,
                object : PickTypeSubListener {
                    override fun onPickType(type: Int) {
                        // Both pick steps get the same totalIndex and activeIndex as this step.
                        // Other pick types are ignored.
                        if (type == PickTypeSubListener.ME_PICK) {
                            showManualPickStep(totalIndex, activeIndex, false)
                        } else if (type == PickTypeSubListener.RECENT_FAVORITE_PICK) {
                            showRecentFavoriteStep(totalIndex, activeIndex, false)
                        }
                    }
                }
            )

            val tag = PickTypeSubFragment.tag
            showFragment(mCurrentFragment!!, tag, isBack)
            if (!isBack) {
                mFragmentTags.add(tag)
            }
        }
    }

    //show the step that user choose game
    private fun showChooseGameStep(isBack: Boolean) {
        mBinding.viewNavBar.setTitle(this.getString(R.string.subscription_setup))
        mGame = null
        mCurrentFragment = ChooseItemSubFragment(
            SubChooseItemType.screenChooseGame, mTotalIndex, 1,
            object : SubChooseListener {
                override fun onItemChosen(item: SubChooseItem) {
                    if (item.type == SubChooseItemType.onlyGame && item.game != null) {
                        mGame = item.game
                        // The game step is step 1, so pick type follows as step 2. navigateToTag
                        // and onBackPressed reach the same index through mTotalIndex - 2, which is
                        // 2 for the default of 4.
                        showPickTypeStep(mTotalIndex, 2, false)
                    }
                }
            })
        val tag = ChooseItemSubFragment.gameTag
        showFragment(mCurrentFragment!!, tag, isBack)
        if (!isBack) {
            mFragmentTags.add(tag)
        }
    }

    private fun showChoosePlanStep(isBack: Boolean) {
        mBinding.viewNavBar.setTitle(this.getString(R.string.subscription_setup))
        // The plan step uses active index 0, one before the option step's index 1. Choosing a plan
        // sets the week count and moves on to the option step.
        mCurrentFragment = ChooseItemSubFragment(
            SubChooseItemType.screenChoosePlan, mTotalIndex,
            0, object : SubChooseListener {
                override fun onItemChosen(item: SubChooseItem) {
                    if (item.type == SubChooseItemType.onlyPlan) {
                        // Kept until another plan is chosen. The summary step and every
                        // CartSubscription built on submit read it.
                        mNumOfWeeks = item.numOfWeeks
                        showChooseOptionStep(false)
                    }
                }
            })
        val tag = ChooseItemSubFragment.planTag
        showFragment(mCurrentFragment!!, tag, isBack)
        if (!isBack) {
            mFragmentTags.add(tag)
        }
    }

    private fun showManualPickStep(totalIndex: Int, activeIndex: Int, isBack: Boolean) {
        val game = mGame
        if (game != null) {
            mBinding.viewNavBar.setTitle(this.getString(R.string.subscription_setup))
            // Picks are discarded only when entering forward, so coming back to this step keeps
            // the carts picked earlier.
            if (!isBack) {
                ticketOrderCarts.clear()
                recentTickets.clear()
            }
            mCurrentFragment = ManualPickSubFragment.newInstance(
                game, totalIndex, activeIndex,
                object : ManualPickSubFragment.ActionListener {
                    // Read live, so the fragment always sees the current number of picked carts.
                    override val ticketCount: Int
                        get() = ticketOrderCarts.size

                    override fun onTicketAction(type: Int, cart: TicketOrderCart?,
                                                recentTicket: RecentTicket?) {
                        if (type == ManualPickSubFragment.ActionListener.pickNumberAction) {
                            // A cart and its recent ticket are added together or not at all, which
                            // keeps the two lists the same length.
                            if (cart != null && recentTicket != null) {
                                ticketOrderCarts.add(cart)
                                recentTickets.add(recentTicket)
                            }
                        } else if (type == ManualPickSubFragment.ActionListener.goToSummaryAction) {
                            //move to the summary step
                            showSummaryStep(mNumOfWeeks,
                                ticketOrderCarts.size, totalIndex)
                        }
                    }
                })
            val tag = ManualPickSubFragment.FRAGMENT_TAG
            showFragment(mCurrentFragment!!, tag, isBack)
            if (!isBack) {
                mFragmentTags.add(tag)
            }
        }
    }

    private fun showRecentFavoriteStep(totalIndex: Int, activeIndex: Int, isBack: Boolean) {
        val game = mGame
        if (game != null) {
            mBinding.viewNavBar.setTitle(this.getString(R.string.subscription_setup))
            if (!isBack) {
                ticketOrderCarts.clear()
                recentTickets.clear()
            }
            mCurrentFragment = RecentFavoriteSubFragment.newInstance(
                game, totalIndex, activeIndex,
                object : RecentFavoriteSubFragment.ActionListener {
                    override fun getCartCount(): Int {
                        return ticketOrderCarts.size
                    }

                    override fun onCartAction(
                        action: Int,
                        ticketOrderCarts: ArrayList<TicketOrderCart>?
                    ) {
                        if (action == RecentFavoriteSubFragment.ActionListener.PICK_NUMBER) {
                            if (ticketOrderCarts != null) {
                                // Qualified because the parameter has the same name as the field.
                                // This path adds no recent tickets, so submitting from it updates
                                // no stored favorites.
                                this@SubscriptionActivity.ticketOrderCarts.addAll(ticketOrderCarts)
                            }
                        } else if (action == RecentFavoriteSubFragment.ActionListener.GO_TO_SUMMARY) {
                            //move to the summary step
                            showSummaryStep(mNumOfWeeks,
                                this@SubscriptionActivity.ticketOrderCarts.size, totalIndex)
                        }
                    }
                })

            val tag = RecentFavoriteSubFragment.tag
            showFragment(mCurrentFragment!!, tag, isBack)
            if (!isBack) {
                mFragmentTags.add(tag)
            }
        }
    }

    //show fragment
    private fun showFragment(fragment: SubscriptionBindingFragment<*>,
                             tag: String, isBack: Boolean) {
        // Going back slides the step in from the opposite side. The outgoing step always fades.
        val enterAnim = if (isBack) R.anim.activity_enter_to_right
        else R.anim.activity_enter_to_left
        // Back navigation never pops this back stack; it replaces the fragment again with a
        // freshly built one. So mFragmentTags, not the fragment back stack, tracks the flow.
        // commitAllowingStateLoss avoids an exception when committing after state is saved.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(enterAnim, R.anim.fade_out)
            .replace(R.id.frame_container, fragment, tag)
            .addToBackStack(tag).commitAllowingStateLoss()
    }

    //navigate to a step in subscription screen
    fun navigateToTag(tag: String) {
        // Public entry to a step by its companion tag. The pick steps use step index mTotalIndex -
        // 2 and show something only if mGame was already set by an earlier choice.
        when (tag) {
            INTRODUCE_TAG -> {
                showIntroduceStep(false)
            }
            MANAGE_TAG -> {
                showManageStep(false)
            }
            CHOOSE_PLAN_TAG -> {
                showChoosePlanStep(false)
            }
            CHOOSE_OPTION_TAG -> {
                showChooseOptionStep(false)
            }
            CHOOSE_GAME_TAG -> {
                showChooseGameStep(false)
            }
            CHOOSE_PICK_TYPE_TAG -> {
                showPickTypeStep(mTotalIndex, mTotalIndex - 2, false)
            }
            MANUAL_PICK_TAG -> {
                showManualPickStep(mTotalIndex, mTotalIndex - 2, false)
            }
            REC_FAV_PICK_TAG -> {
                showRecentFavoriteStep(mTotalIndex, mTotalIndex - 2, false)
            }
        }
    }

    //remove a subscription depend on id
    fun removeSubscription(subId: String) {
        // Only the first subscription with a matching id is removed, and the stored copy is
        // deleted only if the id was found in this list.
        if (mSubscriptions.isEmpty()) return
        for (item in mSubscriptions) {
            if (item.subscriptionId == subId) {
                mSubscriptions.remove(item)
                SubProvider.deleteSubscription(subId)
                // Leaving the loop right after removing avoids iterating a list that was just
                // changed, which would throw ConcurrentModificationException.
                break
            }
        }
    }

    // get the subscription list
    fun getSubscriptionList(): List<Subscription> {
        // Returns the activity's own list, so callers see later removals.
        return this.mSubscriptions
    }

    override fun onBackPressed() {
        if (mFragmentTags.isNotEmpty()) {
            ALog.infoObject(TAG, "onBackPressed::Previous::mFragmentTags: $mFragmentTags")
            // The recent favorite step can take the back press: when it returns false the press is
            // consumed and the history stays as it is.
            if (mCurrentFragment is RecentFavoriteSubFragment) {
                if (!(mCurrentFragment as RecentFavoriteSubFragment).handleBackPressed()) {
                    return
                }
            }

            // Drops the current step. The new last entry, if any, is re-shown below with isBack
            // true.
            mFragmentTags.removeAt(mFragmentTags.lastIndex)
            if (mFragmentTags.isNotEmpty()) {
                val fragmentTagLast = mFragmentTags.last()
                ALog.infoObject(TAG, "onBackPressed::Next::mFragmentTags: $mFragmentTags")
                ALog.infoObject(TAG, "onBackPressed::fragmentTagLast: $fragmentTagLast")
                // Pick steps come back with index mTotalIndex - 2 and auto pick with 2, which for
                // the default of 4 equals the index used on the way forward.
                when (fragmentTagLast) {
                    IntroduceSubFragment.tag -> {
                        showIntroduceStep(true)
                    }
                    ManageSubFragment.getTag() -> {
                        showManageStep(true)
                    }
                    ChooseItemSubFragment.planTag -> {
                        showChoosePlanStep(true)
                    }
                    ChooseItemSubFragment.optionTag -> {
                        showChooseOptionStep(true)
                    }
                    ChooseItemSubFragment.gameTag -> {
                        showChooseGameStep(true)
                    }
                    AutoPickSubFragment.getQuickPickTag() -> {
                        showAutoPickStep(mTotalIndex, 2, true)
                    }
                    PickTypeSubFragment.tag -> {
                        showPickTypeStep(mTotalIndex, mTotalIndex - 2, true)
                    }
                    ManualPickSubFragment.FRAGMENT_TAG -> {
                        showManualPickStep(mTotalIndex, mTotalIndex - 2, true)
                    }
                    RecentFavoriteSubFragment.tag -> {
                        showRecentFavoriteStep(mTotalIndex, mTotalIndex - 2, true)
                    }
                }
                // The history is empty only after popping the first step or after
                // clearFragmentTags; in both cases control falls through to finish.
                return
            }
        }

        finish()
        TransitionUtils.applyScaleEnterTransition(activity)
    }

    //load the subscriptions of user from server
    private fun loadSubscriptions() {
        // Without a login response the method returns before showing the spinner, and no step
        // appears.
        if (AndroidApp.loginResponse == null) return
        mBinding.pbLoading.visibility = View.VISIBLE
        ServiceHelper.getSubscriptions(AndroidApp.loginResponse.authenticationInfo,
            object : ResultCallback<List<Subscription>> {
                override fun onCallback(item: List<Subscription>?) {
                    //save subscription
                    SubProvider.saveSubscriptions(item)
                    // No subscriptions leads to the introduction. Otherwise the games are checked
                    // before the manage step appears.
                    if (item.isNullOrEmpty()) {
                        mBinding.pbLoading.visibility = View.GONE
                        showIntroduceStep(false)
                    } else {
                        // Appends to whatever is already in the list. onCreate is the only caller.
                        mSubscriptions.addAll(item)
                        startInvalidGameCheck()
                    }
                }
            })
    }

    //check if the game is in region
    private fun startInvalidGameCheck() {
        //check if games are in region
        val games = MemCache.getInstance(this).reloadGames()

        //list of active games
        val gameIds = ArrayList<String>()
        //list of invalid game ids of the subscriptions
        val invalidGameIds = ArrayList<String>()
        //add all game ids
        for (namedGame in games) {
            // Ids of all games reloaded into the memory cache, used for the membership test below.
            val _gameId = namedGame.gameId
            gameIds.add(_gameId)
        }
        //get invalid game ids
        for (item in mSubscriptions) {
            // Throws if a subscription has no game id.
            val subGameId = item.gameId!!
            // A game missing from the reloaded list gets a second lookup by id, and only games
            // missing from both count as invalid. For example, subscriptions on A, B and C with
            // only A reloaded and B still cached give [C].
            if (gameIds.indexOf(subGameId) == -1) {
                val game = MemCache.getInstance(activity).getGame(item.gameId)
                if (game == null) {
                    invalidGameIds.add(item.gameId!!)
                }
            }
        }

        //finish whe can't find any invalid game
        if (invalidGameIds.isEmpty()) {
            // When nothing is missing, the manage step shows right away and no server lookups run.
            mBinding.pbLoading.visibility = View.GONE
            showManageStep(false)
            return
        }

        //query to the server to check if game is in region
        val finalInvalidGames = ArrayList<Game>()
        // Compared against invalidGameIds.size, duplicates included, so it matches the number of
        // requests sent.
        var responseCount = 0

        //call to get the game from server
        invalidGameIds.forEach {
            // One server lookup runs per invalid id, so two subscriptions on the same game make
            // two lookups. A returned game is marked out of region and cached. The manage step
            // appears once every lookup has responded, including a null response.
            ServiceHelper.getGame(AndroidApp.loginResponse.authenticationInfo, it) { game ->
                responseCount++
                if (game != null) {
                    game.setInRegionGame(false)
                    finalInvalidGames.add(game)
                    //save the game
                    MemCache.getInstance(activity).saveGame(game)
                }

                //check if required data is loaded then change the status of screen
                if (responseCount == invalidGameIds.size) {
                    mBinding.pbLoading.visibility = View.GONE
                    //show subscription management screen
                    showManageStep(false)
                }
            }
        }
    }

    /**
     * Only the nav bar back button is handled; other views are ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        if (v == mBinding.viewNavBar.getBackButton()) {
            onBackPressed()
        }
    }

    /**
     * An empty cart list means the quick-pick path, and totalIndex is passed on as the bet count
     * of the generated carts. Otherwise the picked carts are used and both lists are emptied after
     * copying.
     */
    fun submitTickets(game: Game, orderFor: String, numOfWeeks: Int, totalIndex: Int) {
        val cartList = ArrayList<TicketOrderCart>()
        if (ticketOrderCarts.size == 0) {
            val quickPickCarts = this.buildQuickPickCarts(game, orderFor,
                numOfWeeks, totalIndex)
            cartList.addAll(quickPickCarts)
        } else {
            for (cart in ticketOrderCarts) {
                // Every picked cart's subscription info is overwritten with the given week count
                // and the plan's mNumOfWeeks.
                cart.subscription = CartSubscription(null,
                    numOfWeeks, mNumOfWeeks)
            }
            cartList.addAll(ticketOrderCarts)
            // Only the manual pick path fills recentTickets, and those are appended to the stored
            // recent favorites.
            if (recentTickets.size > 0) {
                val recentFavoriteTicket = RecentFavoriteTicket.load()
                recentFavoriteTicket.recentFavorites.addAll(recentTickets)
                MidoSharedPreferences.setRecentFavoriteTicket(activity,
                    recentFavoriteTicket)
            }
            // Cleared only after the carts were copied into cartList, which keeps them for
            // addToCart.
            ticketOrderCarts.clear()
            recentTickets.clear()
        }

        // Runs even when cartList is empty; nothing is then saved, but the activity still closes
        // and navigates.
        addToCart(cartList)
    }

    //build ticket to buy sub
    private fun buildQuickPickCarts(game: Game, buyingFor: String, numOfWeeks: Int, numOfBets: Int): List<TicketOrderCart> {
        val cartList = ArrayList<TicketOrderCart>()
        // A paused or finished active draw is swapped for the draw after it. If no draw is found,
        // the method returns an empty list.
        var gameDraw = MemCache.getInstance(activity).getActiveDraw(game.gameId)
        if (gameDraw != null && (gameDraw.isPause || gameDraw.isDrawDone)) {
            gameDraw = MemCache.getInstance(activity).getNextDraw(game.gameId,
                gameDraw.gameDrawId)
        }

        if (gameDraw != null) {
            val numberRegular = game.regularNumbersCount
            val numberSpecial = game.specialNumbersCount
            val drawId = gameDraw.drawId
            val regularNumbersRange = game.getRegularNumbersRange()
            val specialNumbersRange = game.getSpecialNumbersRange()
            // Generates numOfBets tickets for the chosen draw, tagged with the QUICKPICK_API
            // source.
            val tickets = generateTickets(drawId, "QUICKPICK_API",
                numOfBets, numberRegular, numberSpecial,
                regularNumbersRange, specialNumbersRange)
            if (tickets.isNotEmpty()) {
                // Worked out once per batch and set on both each ticket and its cart.
                val betTicket = MegaPowerOption.isAutoBetAvailable(game)
                // All carts in one batch share the same pick time.
                val dateTimePick = System.currentTimeMillis()
                for (ticket in tickets) {
                    ticket.betTicket = betTicket
                    //build subscription info for ticket
                    val cartSubscription = CartSubscription(
                        null,
                        numOfWeeks,
                        this.mNumOfWeeks
                    )

                    val cart = TicketOrderCart()
                    cart.buyingFor = buyingFor
                    cart.gameId = game.gameId
                    cart.gameName = game.gameDisplayName()
                    cart.gameDrawId = gameDraw.gameDrawId.toInt()
                    cart.ticket = ticket
                    cart.dateTimePick = dateTimePick
                    cart.betTicket = betTicket
                    cart.subscription = cartSubscription
                    cartList.add(cart)
                }
            }
        }

        return cartList
    }

    private fun generateTickets(drawId: String, source: String,
                                numberOfTicket: Int, numberRegular: Int,
                                numberSpecial: Int, regularNumbersRange: IntArray,
                                specialNumbersRange: IntArray): List<Ticket> {
        // The overload is chosen by whether the game has special numbers. The no-special call
        // passes the size of the regular range as a count.
        val tickets: List<Ticket> = if (numberSpecial == 0) {
            Ticket.generateNTickets(numberOfTicket,
                drawId, source, null, null,
                regularNumbersRange.size, regularNumbersRange)
        } else {
            Ticket.generateNTickets(numberOfTicket,
                drawId,
                source, null, null,
                regularNumbersRange,
                specialNumbersRange)
        }
        return tickets
    }

    /**
     * Loads the stored pending order, appends the carts and saves it back. History is cleared and
     * RESULT_OK is set even when items is empty.
     */
    fun addToCart(items: List<TicketOrderCart>) {
        if (items.isNotEmpty()) {
            //save to pending sub
            val orderTicketPending = OrderTicketPending.loadPending()
            orderTicketPending.tickets.addAll(items)
            MidoSharedPreferences.setUserOrderTicketPending(
                activity,
                orderTicketPending
            )
            ALog.infoObject(TAG, "addToCart::orderTicketPending:: " +
                    orderTicketPending.toJsonString())
        }

        clearFragmentTags()
        setResult(Activity.RESULT_OK)

        // Started for a result from the cart, the activity just finishes. Otherwise it closes the
        // menu, opens OrderCartActivity and then finishes.
        if (mStartFromCart) {
            finish()
            TransitionUtils.applyScaleEnterTransition(activity)
        } else {
            EventBusProvider.post(MenuSettingEvent(MenuSettingEvent.CLOSE))
            startActivity(Intent(activity, OrderCartActivity::class.java))
            TransitionUtils.applyTranslateEnterTransition(activity)
            finish()
        }
    }

    /**
     * Public so a listener can empty the history before calling onBackPressed, which makes that
     * call finish the activity.
     */
    fun clearFragmentTags() {
        mFragmentTags.clear()
    }

    companion object {
        private val TAG = SubscriptionActivity::class.java.simpleName

        /**
         * Intent extra keys read in onCreate.
         */
        private const val INIT_TAG = "INIT_TAG"
        private const val START_FROM_CART = "START_FROM_CART"
        private const val FROM_INVALID_SUB = "FROM_INVALID_SUB"
        private const val INVALID_SUB_IDS = "INVALID_SUB_IDS"
        /**
         * Step names accepted by navigateToTag and by INIT_TAG.
         */
        private const val INTRODUCE_TAG = "INTRODUCE_TAG"
        private const val MANAGE_TAG = "MANAGE_TAG"
        private const val CHOOSE_OPTION_TAG = "CHOOSE_OPTION_TAG"
        private const val EDIT_SUBSCRIPTION_TAG = "EDIT_SUBSCRIPTION_TAG"
        private const val CHOOSE_GAME_TAG = "CHOOSE_GAME_TAG"
        private const val AUTO_PICK_NUMBER_TAG = "AUTO_PICK_NUMBER_TAG"
        private const val CHOOSE_PICK_TYPE_TAG = "CHOOSE_PICK_TYPE_TAG"
        private const val CHOOSE_PLAN_TAG = "CHOOSE_PLAN_TAG"
        private const val MANUAL_PICK_TAG = "MANUAL_PICK_TAG"
        private const val REC_FAV_PICK_TAG = "REC_FAV_PICK_TAG"

        /**
         * Sets START_FROM_CART, so on completion the activity only finishes and returns its
         * result. The caller starts it and applies any transition.
         */
        @JvmStatic
        fun createIntent(baseActivity: BaseActivity, initTag: String?): Intent {
            val intent = Intent(baseActivity, SubscriptionActivity::class.java)
            intent.putExtra(INIT_TAG, initTag)
            intent.putExtra(START_FROM_CART, true)
            return intent
        }

        /**
         * START_FROM_CART is absent here, so it reads as false and completion opens the cart
         * screen.
         */
        @JvmStatic
        fun start(baseActivity: BaseActivity, initTag: String?) {
            val intent = Intent(baseActivity, SubscriptionActivity::class.java)
            intent.putExtra(INIT_TAG, initTag)
            baseActivity.startActivity(intent)
            TransitionUtils.applyTranslateEnterTransition(baseActivity)
        }

        //navigate with invalid subscription
        fun startWithInvalidIds(baseActivity: BaseActivity, invalidIds: ArrayList<String>) {
            // The manage tag is set, but FROM_INVALID_SUB makes onCreate load the subscriptions
            // first.
            val intent = Intent(baseActivity, SubscriptionActivity::class.java).apply {
                putExtra(INIT_TAG, MANAGE_TAG);
                putExtra(FROM_INVALID_SUB, true)
                putStringArrayListExtra(INVALID_SUB_IDS, invalidIds)
            }

            baseActivity.startActivity(intent)
            TransitionUtils.applyTranslateEnterTransition(baseActivity)
        }

        /**
         * The plan step starts the creation flow.
         */
        @JvmStatic
        fun getDefaultTag(): String {
            return CHOOSE_PLAN_TAG
        }

        fun getManageTag(): String {
            return MANAGE_TAG
        }

        // the step the introduction leads to
        val tag: String
            get() = getDefaultTag()
    }
}
