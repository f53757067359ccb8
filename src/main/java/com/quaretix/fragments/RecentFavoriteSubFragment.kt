/*
 * Lets the user pick tickets for one game from a recent list and a favorite list, and passes them
 * to a host cart through ActionListener. Selections from either list collect in `favorites`; the
 * cart button either turns them into TicketOrderCart items or, once tickets are in the cart, asks
 * the host to open the summary. A detail view sits over the tab content for viewing, renaming,
 * deleting or creating a favorite through ServiceHelper calls. Those calls' callbacks update both
 * list views so the two tabs stay in step. setupViews runs from onViewCreated, and each tab loads
 * its list only the first time it is shown.
 */
package com.quaretix.fragments

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.anim.AnimationHelper
import app.util.BitmapUtils
import com.quaretix.AndroidApp
import com.quaretix.BaseActivity
import com.quaretix.CreateFavoriteActivity
import com.quaretix.R
import com.quaretix.api.data.Favorite
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.api.request.FavoriteRequest
import com.quaretix.constant.MegaPowerOption
import com.quaretix.databinding.FragmentSubRecentFavoriteBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.interfaces.AutoPickTabListener
import com.quaretix.interfaces.FavoriteListener
import com.quaretix.model.TicketOrderCart
import com.quaretix.notification.ToastItem
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.GlideProvider
import com.quaretix.provider.OrderTicketProvider
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.GameUtils

/**
 * The constructor is private, so instances come only from newInstance; totalIndex and activeIndex
 * are read only to set up the page indicator.
 */
class RecentFavoriteSubFragment private constructor(private val game: Game, private val totalIndex: Int,
        private val activeIndex: Int, private val actionListener: ActionListener): SubscriptionBindingFragment<FragmentSubRecentFavoriteBinding>(),
        AutoPickTabListener, FavoriteListener {

    companion object {
        private val FRAGMENT_TAG: String = RecentFavoriteSubFragment::class.java.simpleName

        val tag: String
            get() = FRAGMENT_TAG

        /**
         * Stores the arguments as constructor properties of the new fragment.
         */
        fun newInstance(
            game: Game,
            totalIndex: Int,
            activeIndex: Int,
            listener: ActionListener
        ): RecentFavoriteSubFragment {
            return RecentFavoriteSubFragment(
                game,
                totalIndex,
                activeIndex,
                listener
            )
        }
    }

    /**
     * Host callback: getCartCount is read once in setupViews to seed the cart total, and
     * onCartAction gets PICK_NUMBER with a ticket list or GO_TO_SUMMARY with null.
     */
    interface ActionListener {
        fun getCartCount(): Int

        fun onCartAction(action: Int, cartList: ArrayList<TicketOrderCart>?)

        companion object {
            val PICK_NUMBER = 1
            val GO_TO_SUMMARY = 2
        }
    }

    // Tab 2 shows the recent list, tab 3 the favorite list
    private var mCurrentTab = 2
    /**
     * Each tab's load flag is set on its first showing, so its list is loaded once per fragment
     * instance.
     */
    private var favoriteInitialed = false
    private var recentInitialed = false
    /**
     * Chooses what a cart button click does: false adds the current selections, true asks the host
     * for the summary; only updateCartButton sets it.
     */
    private var mGoToSummary = false
    /**
     * Count of tickets already in the cart, seeded from getCartCount and increased by each
     * addFavoritesToCart.
     */
    private var mTotalAddToCart = 0
    /**
     * Holds the tickets currently selected in either tab, not every saved favorite; it is cleared
     * once they are added to the cart.
     */
    private var favorites = ArrayList<Favorite>()
    /**************************************************
     *                  Public Method
     **************************************************/
    fun handleBackPressed(): Boolean {
        // Returns false when it used the press to close the detail view; true tells the caller to
        // go back to the auto pick menu.
        var isBackToAutoPickMenu = true
        when {
            mBinding.viewFavoriteDetail.visibility == View.VISIBLE -> {
                mBinding.viewFavoriteDetail.visibility = View.GONE
                mBinding.layTabContent.visibility = View.VISIBLE

                isBackToAutoPickMenu = false
            }

        }

        return isBackToAutoPickMenu
    }

    /**************************************************
     *                  Screen Override
     **************************************************/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentSubRecentFavoriteBinding.inflate(inflater, container, false)
        applyTheme(TAG)
        loadBackgroundImage()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init
        setupViews()
    }

    /**************************************************
     *                 Handle onClick
     **************************************************/
    // Action types: 1 detail, 2 save, 3 delete, 4 create, 5 picked
    override fun onFavoriteClicked(favorite: Favorite?, position: Int, type: Int) {
        // Types 2 and 3 act only on a non-null favorite; any type other than 1 to 5 is ignored.
        when(type) {
            5 -> updateSelection(favorite)
            1 -> showFavoriteDetail(position, favorite)
            3 -> {
                if(favorite != null)
                    deleteFavorite(position, favorite)
            }
            2 -> {
                if(favorite != null)
                    saveFavoriteDetail(position, favorite)
            }
            4 -> handleFavoriteAction(position, favorite)
        }
    }

    override fun onTabSelected(tabIndex: Int) {
        // The tab is stored before showing, because later callbacks branch on mCurrentTab; an
        // index other than 2 or 3 is stored but shows nothing.
        this.mCurrentTab = tabIndex
        when(tabIndex) {
            2 -> showRecentTab()
            3 ->  showFavoriteTab()
        }
    }

    /**************************************************
     *                  Common Method
     **************************************************/
    private fun isFavoriteNameTaken(favName: String): Boolean {
        // The name is compared, exact and case-sensitive, with the favorites held by
        // OrderTicketProvider; a null or empty list gives false.
        val favorites = OrderTicketProvider.getInstance().favorites
        if(favorites != null && favorites.size > 0) {
            for(fav in favorites) {
                if(fav.favoriteName != null && fav.favoriteName == favName)
                    return true
            }
        }

        return false
    }
    /**
     * The favorite's isSelected already holds its new state. A deselect removes the first entry
     * that has the same gameId and passes equalWith, whether or not it is the same object. A
     * select appends the favorite without a duplicate check. With two selections the button shows
     * "pick numbers" with a count of 2. Because updateCartButton(false, …) clears mGoToSummary, a
     * new selection switches a summary button back to adding.
     */
    private fun updateSelection(favorite: Favorite?) {
        if(favorite != null) {
            if(!favorite.isSelected) {
                val targetFav = favorites.firstOrNull { fav -> fav.gameId == favorite.gameId && fav.equalWith(favorite) }
                if(targetFav != null) {
                    favorites.remove(targetFav)
                }
            } else {
                favorites.add(favorite)
            }

            when(mCurrentTab) {
                2 -> { mBinding.viewFavorite.updateFavorite(favorite)}
                3 -> { mBinding.viewRecent.updateSelection(favorite)}
            }

            if(favorites.isEmpty()) {
                if(mBinding.viewCartButton.visibility == View.VISIBLE) {
                    AnimationHelper.hideView(mBinding.viewCartButton)
                }
            } else {
                updateCartButton(false, favorites.size)
            }
        }
    }

    /**
     * The toast fades to alpha 0 over six seconds. On the end it goes back to alpha 1 and GONE, so
     * the next notice starts opaque.
     */
    private fun showNameExistsNotice() {
        val noticeItem = ToastItem()
        noticeItem.title = resources.getString(R.string.pick_again)
        noticeItem.content = resources.getString(R.string.that_name_already_exists)
        noticeItem.resIconLarge = R.drawable.group_default_pic

        mBinding.viewNotification.bindContent(noticeItem)
        // Visibility is set when the animation starts, not before the call.
        mBinding.viewNotification.animate().alpha(0.0f).setDuration(6000L).setListener(object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mBinding.viewNotification.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                mBinding.viewNotification.alpha = 1.0f
                mBinding.viewNotification.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
    /**
     * Runs only when the host activity is a BaseActivity. On the favorite tab it opens
     * CreateFavoriteActivity for this game with "ME". On the recent tab it saves the given ticket
     * as a new favorite.
     */
    private fun handleFavoriteAction(position: Int, favorite: Favorite?) {
        val act = activity
        if(act is BaseActivity) {
            when {
                mCurrentTab == 3 -> {
                    CreateFavoriteActivity.start(act, game.gameId, "ME")
                }
                mCurrentTab == 2 && favorite != null -> {
                    createFavorite(position, favorite)
                }
            }
        }
    }
    /**
     * Needs a login and an attached activity; the fetched list is bound to the favorite view with
     * this game.
     */
    private fun loadFavorites() {
        if(AndroidApp.loginResponse == null)
            return

        activity ?: return
        ServiceHelper.getFavorites(AndroidApp.loginResponse.authenticationInfo) { listResponse ->
            mBinding.viewFavorite.bindFavorites(listResponse, game)
        }
    }

    private fun showFavoriteDetail(position: Int, favorite: Favorite?) {
        if(favorite != null) {
            mBinding.viewFavoriteDetail.setBackgroundContent(Color.WHITE)
            // isCreated is true only when the favorite has a non-empty id.
            val isCreated = !TextUtils.isEmpty(favorite.id)
            mBinding.viewFavoriteDetail.bindFavorite(position, favorite, isCreated)

            // The detail view replaces the tab content; handleBackPressed, delete and save switch
            // them back.
            mBinding.layTabContent.visibility = View.GONE
            mBinding.viewFavoriteDetail.visibility = View.VISIBLE
        }
    }

    /**
     * The ticket goes to the active draw, or to the next draw when the active one is done or
     * paused. If no draw is found, nothing happens and the selections stay.
     */
    private fun addFavoritesToCart() {
        val act = activity ?: return

        var draw = MemCache.getInstance(act).getActiveDraw(game.gameId)
        if(draw != null) {
            if(draw.isDrawDone || draw.isPause) {
                val nextDraw = MemCache.getInstance(act).getNextDraw(game.gameId, draw.gameDrawId)
                draw = nextDraw
            }

            if(!favorites.isEmpty() && draw != null) {
                val cartList = ArrayList<TicketOrderCart>()
                val timeNow = System.currentTimeMillis()
                val betTicket = MegaPowerOption.isAutoBetAvailable(game)
                for(favorite in favorites) {
                    val orderCart = TicketOrderCart()
                    val ticket = Ticket()
                    ticket.betTicket = betTicket
                    ticket.numberType = "FAVORITE"
                    ticket.drawId = draw.drawId
                    var numbers = favorite.regularNumbers
                    // The special number is added only when it is non-empty and not "0". For
                    // example, regular "05 12 23 34 45" with special "7" gives "05 12 23 34 45 7",
                    // while special "0" leaves the regular numbers alone.
                    if(!TextUtils.isEmpty(favorite.specialNumbers)
                            && favorite.specialNumbers != "0")
                        numbers += " " + favorite.specialNumbers

                    ticket.numbers = numbers
                    orderCart.buyingFor = "ME"
                    orderCart.gameId = favorite.gameId
                    orderCart.gameName = game.gameDisplayName()
                    orderCart.ticket = ticket
                    // Every ticket in one batch shares the same pick time.
                    orderCart.dateTimePick = timeNow
                    orderCart.betTicket = betTicket

                    cartList.add(orderCart)
                }

                // Only the list on the visible tab is cleared, though `favorites` may also hold
                // picks made on the other tab.
                if(mCurrentTab == 2) {
                    mBinding.viewRecent.clearSelection()
                } else {
                    mBinding.viewFavorite.clearSelection()
                }
                favorites.clear()

                actionListener.onCartAction(ActionListener.PICK_NUMBER, cartList)
                // With 3 tickets already in the cart and 2 added, the button switches to summary
                // and shows 5.
                mTotalAddToCart += cartList.size
                updateCartButton(true, mTotalAddToCart)
            }
        }
    }

    /**
     * The detail view closes before the request goes out. On a non-null response the item is
     * removed by position from the current tab's list and by id from the other list. On a null
     * response only the loading dialog is dismissed.
     */
    private fun deleteFavorite(position: Int, favorite: Favorite) {
        val act = activity ?: return
        mBinding.viewFavoriteDetail.visibility = View.GONE
        mBinding.layTabContent.visibility = View.VISIBLE

        LoadingDialog.show(act)
        val favReq = FavoriteRequest()
        favReq.authorization = AndroidApp.loginResponse.authenticationInfo
        favReq.favoriteId = favorite.id
        ServiceHelper.deleteFavorite(favReq) { resp ->
            LoadingDialog.dismissInstance()
            if(resp != null) {
                when {
                    mCurrentTab == 3 -> {
                        mBinding.viewFavorite.removeFavorite(position)
                        mBinding.viewRecent.removeFavoriteById(favorite.id)
                    }
                    mCurrentTab == 2 -> {
                        mBinding.viewFavorite.removeFavoriteById(favorite.id)
                        mBinding.viewRecent.removeFavorite(position, favorite.id)
                    }
                }
            }

        }

    }
    /**
     * Renames the favorite to the name typed in the detail view. A taken name shows the notice and
     * leaves the detail view open. On success the rename is made by position on the current tab
     * and by id on the other tab.
     */
    private fun saveFavoriteDetail(position: Int, favorite: Favorite) {
        if(AndroidApp.loginResponse == null)
            return

        val act = activity ?: return
        val favoriteName = mBinding.viewFavoriteDetail.getFavoriteName()
        if(isFavoriteNameTaken(favoriteName)) {
            showNameExistsNotice()
            return
        }

        mBinding.viewFavoriteDetail.visibility = View.GONE
        mBinding.layTabContent.visibility = View.VISIBLE

        LoadingDialog.show(act)
        val favReq = FavoriteRequest()
        favReq.authorization = AndroidApp.loginResponse.authenticationInfo
        favReq.favoriteId = favorite.id
        val bodyReq = FavoriteRequest.BodyRequest()
        bodyReq.favoriteName = favoriteName
        favReq.bodyRequest = bodyReq

        ServiceHelper.saveFavorite(favReq) { resp ->
            LoadingDialog.dismissInstance()
            if(resp != null) {
                when {
                    mCurrentTab == 3 -> {
                        mBinding.viewFavorite.renameFavorite(position, favoriteName)
                        mBinding.viewRecent.renameFavoriteById(favorite.id, favoriteName)
                    }
                    mCurrentTab == 2 -> {
                        mBinding.viewRecent.renameFavorite(position, favorite.id, favoriteName)
                        mBinding.viewFavorite.renameFavoriteById(favorite.id, favoriteName)
                    }
                }
            }
        }
    }

    /**
     * On its first showing the tab loads the game's favorites and reapplies any selections made on
     * the recent tab.
     */
    private fun showFavoriteTab() {
        if(mBinding.viewRecent.visibility == View.VISIBLE)
            mBinding.viewRecent.visibility = View.GONE

        mBinding.viewFavorite.visibility = View.VISIBLE
        if(!favoriteInitialed) {
            favoriteInitialed = true
            mBinding.viewFavorite.loadFavoritesForGame(game)
            if(!favorites.isEmpty()) {
                mBinding.viewFavorite.updateFavorites(favorites)
            }
        }
    }
    private fun showRecentTab() {
        if(mBinding.viewFavorite.visibility == View.VISIBLE)
            mBinding.viewFavorite.visibility = View.GONE

        mBinding.viewRecent.visibility = View.VISIBLE

        if(!recentInitialed) {
            recentInitialed = true
            // Recent tickets are matched against whatever list the favorite view holds at this
            // moment.
            mBinding.viewRecent.setRecentTickets(game.gameId, mBinding.viewFavorite.getListFavorites())
            if(!favorites.isEmpty()) {
                mBinding.viewRecent.updateFavorites(favorites)
            }
        }
    }

    /**
     * The new favorite takes its name from the detail view and its game and numbers from the
     * recent ticket at position. A taken name shows the notice and makes no request.
     */
    private fun createFavorite(position: Int, favorite: Favorite) {
        if(AndroidApp.loginResponse == null)
            return

        val act = activity ?: return
        val favReq = FavoriteRequest()
        favReq.authorization = AndroidApp.loginResponse.authenticationInfo
        favReq.bodyRequest = FavoriteRequest.BodyRequest()
        val favoriteName = mBinding.viewFavoriteDetail.getFavoriteName()
        if(isFavoriteNameTaken(favoriteName)) {
            showNameExistsNotice()
            return
        }

        if(isFavoriteNameTaken(favoriteName))
            return

        favReq.bodyRequest.favoriteName = favoriteName
        favReq.bodyRequest.gameId = game.gameId
        favReq.bodyRequest.regularNumbers = favorite.regularNumbers
        favReq.bodyRequest.specialNumbers = favorite.specialNumbers

        LoadingDialog.show(act)
        ServiceHelper.addFavorite(favReq) { newFavorite ->
            LoadingDialog.dismissInstance()

            // The detail view closes whether or not the request succeeded.
            mBinding.viewFavoriteDetail.visibility = View.GONE
            mBinding.layTabContent.visibility = View.VISIBLE
            if(newFavorite != null) {
                // The new favorite keeps the ticket's selection state and replaces the recent
                // entry at the same position; analytics then logs one favorite for "self".
                newFavorite.setIsSelected(favorite.isSelected)
                mBinding.viewRecent.updateFavorite(position, newFavorite)
                mBinding.viewFavorite.addFavorite(newFavorite)

                if(act is BaseActivity) {
                    act.getAnalytics().logCartAddFavorites(act, 1, "self")
                }
            }
        }
    }

    private fun loadBackgroundImage() {
        // Posted so the image view has its laid-out width and height, which are used to size the
        // loaded bitmap.
        mBinding.imgBgGame.post {
            val width = mBinding.imgBgGame.width
            val height = mBinding.imgBgGame.height
            val skinnyUrl = GameUtils.getSkinnyUrl(game)
            GlideProvider.loadBitmapUrlResized(skinnyUrl, width, height) { bitmap ->
                if(bitmap != null) {
                    // Converts 4 dp to pixels for the corner radius.
                    val corner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, resources.displayMetrics)
                    val roundedBitmap = BitmapUtils.roundCorners(bitmap, corner,true, true, false, false)
                    mBinding.imgBgGame.setImageBitmap(roundedBitmap)
                }
            }

        }
    }

    /**
     * In summary mode the count shown is mTotalAddToCart and ticketCount is ignored; in pick mode
     * ticketCount is shown. The button animates in only when it is GONE.
     */
    private fun updateCartButton(isSummary: Boolean, ticketCount: Int) {
        this.mGoToSummary = isSummary
        val titleResId = if(isSummary) R.string.subscription_go_to_summary else R.string.subscription_pick_numbers
        val ticketTotal = if(isSummary) mTotalAddToCart else ticketCount
        mBinding.viewCartButton.setTitle(getString(titleResId))
        mBinding.viewCartButton.setTicketCount(ticketTotal)
        if(mBinding.viewCartButton.visibility == View.GONE) {
            AnimationHelper.showView(mBinding.viewCartButton)
        }
    }

    /**************************************************
     *                  Setup Views
     **************************************************/
    private fun setupViews() {
        // Starts the favorites fetch first, hides tab 1 and selects tab 2, the recent tab, as the
        // opening tab.
        loadFavorites()
        mBinding.viewTab.background = ContextCompat.getDrawable(AndroidApp.instance, R.color.grey1)
        mBinding.viewTab.setAutoPickTabListener(this)
        mBinding.viewTab.hideTab(1)
        mBinding.viewTab.selectTab(2)

        mBinding.viewFavorite.setFromSubscription(true)
        mBinding.viewRecent.setFavoriteListener(this)
        mBinding.viewFavorite.setFavoriteListener(this)
        mBinding.viewFavoriteDetail.setFavoriteListener(this)

        // One listener serves both button modes, switching on mGoToSummary.
        mBinding.viewCartButton.setAddToCartClickListener {
            if(!mGoToSummary) {
                addFavoritesToCart()
            } else {
                actionListener.onCartAction(ActionListener.GO_TO_SUMMARY, null)
            }
        }

        mTotalAddToCart = actionListener.getCartCount()

        // When the host cart already holds tickets, the button starts in summary mode. It is made
        // VISIBLE first, so updateCartButton shows it without the animation.
        if(mTotalAddToCart > 0) {
            mBinding.viewCartButton.visibility = View.VISIBLE
            updateCartButton(true, mTotalAddToCart)
        }

        // Posted so the indicator is set up after layout, with its colors, a reset and then the
        // total and active positions.
        mBinding.viewIndicator.post {
            mBinding.viewIndicator.setColors(R.color.black_85, R.color.grey5)
            mBinding.viewIndicator.reset()
            mBinding.viewIndicator.setIndicatorNumberAndSelect(totalIndex, activeIndex)
        }
    }
}
