/*
 * Shows a game tile over the screen, at a given position, inside a transparent dialog with
 * autoplay turned on, and passes the tile's buy choices to a CallbackListener. showDialog builds
 * the dialog, places the tile with showAt and then calls show, which fades the container in before
 * the window appears. 250 ms after the tile is added, its buying layout opens and onComplete
 * fires. An item click looks up the game and its active draw in MemCache. A closed or paused draw
 * can bring up to two warning alerts, and the pick then ends in a buy, a gift screen or a hand-off
 * that dismisses the dialog.
 */
package com.quaretix.dialog

import android.animation.Animator
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.quaretix.AndroidApp
import com.quaretix.HomeActivity
import com.quaretix.R
import com.quaretix.api.data.Draw
import com.quaretix.api.data.Game
import com.quaretix.databinding.DialogOverlayAutoplayBinding
import com.quaretix.model.GameSetting
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.BitmapProvider
import com.quaretix.provider.DrawProvider
import com.quaretix.provider.GameSettingProvider
import com.quaretix.provider.GameTileProvider
import com.quaretix.provider.ObjectProvider
import com.quaretix.provider.SubProvider
import com.quaretix.utils.ActivityHelper
import com.quaretix.utils.Utils
import com.quaretix.utils.ViewUtils
import com.quaretix.viewholder.GameItemBase
import app.ui.gameitem.DefaultGameItem
import app.ui.gameitem.HighlightGameItem
import app.ui.gameitem.JackpotGameItem
import java.util.LinkedHashMap
import app.callback.ImageCache
import app.callback.ItemClickListener
import app.util.AnimatorEndListener
import app.util.ResourceUtils

class OverlayAutoplayDialog: BaseBindingDialog<DialogOverlayAutoplayBinding>, View.OnClickListener, ItemClickListener {
  private val activity: HomeActivity
  private val gameId: String
  private val callbackListener: CallbackListener
  private val bitmapListener: ImageCache
  /**
   * Lets only one group-play prompt be open at a time. The flag is cleared in the checkGroupPlay
   * callback.
   */
  private var isShowGroupPlayNotSupport = false

  private constructor(
    activity: HomeActivity, gameId: String,
    bitmapListener: ImageCache,
    callbackListener: CallbackListener
  ) : super(activity, R.style.TransparentPopup) {
    this.activity = activity
    this.gameId = gameId
    this.bitmapListener = bitmapListener
    this.callbackListener = callbackListener
    // A tap reaches this listener only when it lands on the container itself and not on a child
    // that handles it, so tapping beside the tile dismisses the dialog.
    mBinding.layContainer.setOnClickListener(this)
  }

  override fun getLayoutId(): Int {
    return R.layout.dialog_overlay_autoplay
  }

  val container: View
    get() = mBinding.layContainer

  override fun onClick(view: View?) {
    if (view == mBinding.layContainer) {
      dismissWithCallback()
    }
  }

  /**
   * super.show is called only in the end listener, so the window is shown after the 250 ms linear
   * fade from alpha 0 to 1 ends.
   */
  override fun show() {
    container.alpha = 0f
    container.animate().alpha(1f).setDuration(250L)
      .setInterpolator(LinearInterpolator())
      .setListener(object : AnimatorEndListener() {
        override fun onAnimationEnd(animation: Animator) {
          super@OverlayAutoplayDialog.show()
        }
      }).start()
  }

  /**
   * If MemCache has no game or no active draw for gameId, no tile is added and the container stays
   * empty.
   */
  fun showAt(gameId: String, location: IntArray) {
    val game = MemCache.getInstance(activity).getGame(gameId)
    val draw = MemCache.getInstance(activity).getActiveDraw(gameId)
    if (game != null && draw != null) {
      var view: GameItemBase<*>? = null
      val gameSetting = GameSettingProvider.getGameSetting(game.gameName)
      if (gameSetting != null) {
        // Example: isSpecialTile true gives 2 and a HighlightGameItem, and isRegularTile alone
        // gives 3 and a JackpotGameItem. Neither gives 1, which matches no branch and falls
        // through to the default tile below, as a missing game setting also does.
        when (getSettingType(gameSetting)) {
          2 -> {
            view = HighlightGameItem.create(container as ViewGroup, "GamesFragment")
            bindGameItem(view, game)
            (view as HighlightGameItem).bind(game, draw, gameSetting)
          }

          3 -> {
            view = JackpotGameItem.create(container as ViewGroup, "GamesFragment")
            bindGameItem(view, game)
            (view as JackpotGameItem).bind(game, draw, gameSetting)
          }
        }
      }
      if (view == null) {
        view = DefaultGameItem.create(container as ViewGroup, "GamesFragment")
        bindGameItem(view, game)
        (view as DefaultGameItem).bind(game, draw, gameSetting)
      }
      val statusBarHeight = Utils.getStatusBarHeight(activity)
      val rootView = view!!.itemView
      rootView.x = location[0].toFloat()
      // Example: location (40, 600) with a 63 px status bar places the tile at x 40, y 537.
      rootView.y = (location[1] - statusBarHeight).toFloat()
      mBinding.layContainer.addView(rootView)
      // The 250 ms delay matches the fade-in length in show.
      mBinding.layContainer.postDelayed({ onGameViewPosted(view, this@OverlayAutoplayDialog) }, 250L)
    }
  }

    /**
     * Replaces the provider's bitmap with a new capture of the activity background.
     */
    private fun clearBitmap(activity: HomeActivity) {
        BitmapProvider.setBitmap(activity.captureBackground())
    }

  /**
   * _this is this dialog, and view is asserted non-null because showAt always assigns one before
   * posting.
   */
  private fun onGameViewPosted(view: GameItemBase<*>?, _this: OverlayAutoplayDialog) {
    view!!.showBuyingLayout()
    _this.callbackListener.onComplete()
  }

  interface CallbackListener {
    fun onBuy(game: Game, draw: Draw, view: View, index: Int, isQuickPick: Boolean)
    fun onComplete()
    fun onBuyFor(game: Game, buyingFor: String)
    fun onDismiss()
  }

  /**
   * With no cached game nothing happens, and with no active draw an alert is shown. Otherwise
   * buyingFor is asserted non-null.
   */
  override fun onItemClick(buyingFor: String?, position: Int, view: View, index: Int, isQuickPick: Boolean) {
    val game = MemCache.getInstance(activity).getGame(gameId)
    if (game != null) {
      val mActiveDraw = MemCache.getInstance(activity).getActiveDraw(game.gameId)
      if (mActiveDraw == null) {
        activity.showAlertDialog(
          activity.getString(R.string.no_draw_title),
          activity.getString(R.string.no_draw_message),
          null
        )
      } else {
        // A draw that is not current or is paused goes through the closed-draw warnings. Only a
        // current, unpaused draw goes straight to handleBuyingFor.
        if (!mActiveDraw.isCurrent || mActiveDraw.isPause) {
          handleClosedDraw(activity, game, mActiveDraw, buyingFor!!, view, index, isQuickPick)
        } else {
          handleBuyingFor(activity, game, mActiveDraw, buyingFor!!, view, index, isQuickPick)
        }
      }
    }
  }

    // Last pick time per game id, used to skip the draw closed warning for repeated picks within 30 seconds
    private val mapTimeGameLastPick: MutableMap<String, Long> = LinkedHashMap()

    private fun handleClosedDraw(
        activity: HomeActivity,
        selectedGame: Game,
        selectedDraw: Draw,
        buyingFor: String,
        view: View,
        index: Int,
        isQuickPick: Boolean
    ) {
        // try get next draw if pause.
        val lastDraw: Draw? = if (selectedDraw.isPause) {
            // For a paused draw the pick moves on to the next draw. If there is none, the method
            // does nothing and no alert is shown.
            DrawProvider.getNextDraw(selectedGame.gameId, selectedDraw.gameDrawId)
        } else {
            selectedDraw
        }

        if (lastDraw != null) {
            val gameId = selectedGame.gameId
            val isTileEnable = canPickNow(gameId, selectedGame.gameName, buyingFor)
            // False means a repeat pick within 30 seconds, so both warnings are skipped and the
            // pick goes straight through with the chosen draw.
            if (!isTileEnable) {
                handleBuyingFor(activity, selectedGame, lastDraw, buyingFor, view, index, isQuickPick)
            } else {
                // Formats the game's display name and the close or draw date in MMM dd form into
                // the first warning message.
                val message = String.format(
                    activity.getString(R.string.dialog_game_draw_closed_message_first),
                    selectedGame.gameDisplayName(), lastDraw.getDateFormatCloseOrDraw("MMM dd")
                )
                ViewUtils.showAlertDialog(
                    activity,
                    activity.getString(R.string.dialog_game_draw_closed_title_first),
                    message,
                    true,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Confirming the first alert opens the second, and confirming that one
                            // completes the pick.
                            showSecondDialog(activity, selectedGame, lastDraw, buyingFor, view, index, isQuickPick)
                        }
                    })
            }
        }
    }

    private fun showSecondDialog(
        activity: HomeActivity, selectedGame: Game,
        finalDraw: Draw, buyingFor: String,
        view: View, index: Int,
        isQuickPick: Boolean
    ) {
        ViewUtils.showAlertDialog(
            activity,
            activity.getString(ResourceUtils.getDrawClosedTitleRes(selectedGame)),
            activity.getString(ResourceUtils.getDrawClosedMessageRes(selectedGame)),
            true,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    handleBuyingFor(activity, selectedGame, finalDraw, buyingFor, view, index, isQuickPick)
                }
            })
    }

    /**
     * The time is recorded on every check, so a steady run of picks keeps returning false. Example
     * with no earlier pick: a pick at 0 s gives true, 20 s gives false, 45 s gives false because
     * 25 s have passed, and 80 s gives true. BUYING_FOR_ME, or a game whose tile is disabled,
     * always gives true and records nothing.
     */
    private fun canPickNow(gameId: String, gameName: String, buyingFor: String): Boolean {
        val buyingForMe = "BUYING_FOR_ME" == buyingFor
        var isTileEnable = true
        if (!buyingForMe && GameTileProvider.isTileEnabled(gameName, false)) {
            val now = System.currentTimeMillis()

            //check the last time buy the tile
            val lastPickMillis = mapTimeGameLastPick[gameId]
            if (lastPickMillis == null || now - lastPickMillis >= 30000L) {
                isTileEnable = true
            } else {
                isTileEnable = false
            }
            mapTimeGameLastPick[gameId] = now
        }

        return isTileEnable
    }

    /**
     * Passing this as the buying listener sends the tile's picks back to onItemClick.
     */
    private fun bindGameItem(view: GameItemBase<*>, game: Game) {
        view.setClickListeners()
        view.setAutoPlay(true)
        view.bindGame(game)
        view.setCollapseBitmapListener(bitmapListener)
        view.setGameBuyingForListener(this)
    }

    private fun getSettingType(gameSetting: GameSetting): Int {
        return if (gameSetting.isSpecialTile) {
            2
        } else if (gameSetting.isRegularTile) {
            3
        } else {
            1
        }
    }
    private fun handleBuyingFor(
        activity: HomeActivity, game: Game, draw: Draw, buyingFor: String,
        view: View, index: Int, isQuickPick: Boolean
    ) {
        // A group pick is blocked while the group tab is hidden, and no analytics are logged for
        // it.
        if ("BUYING_FOR_GROUP" == buyingFor && AndroidApp.isGroupTabHidden()) {
            showGroupNotSupported()
            return
        }

        val tileSignature = GameTileProvider.getTileSignature(game.gameName, false)
        // An express pick buys and keeps the dialog open unless SubProvider says to dismiss. A
        // gift incentive opens the gift screen without dismissing. Any other value, known or not,
        // dismisses and calls onBuyFor, and only the three known values are logged.
        if ("BUYING_FOR_EXPRESS_PICK" == buyingFor) {
            activity.analytics.logGameTileExpressSelection(activity, tileSignature, index)
            pickAndMaybeDismiss(game, draw, view, index, isQuickPick)
        } else if ("BUYING_FOR_GIFT_INCENTIVE" == buyingFor) {
            activity.analytics.logGameTileGiftSelection(activity, tileSignature)
            openGame(activity, game)
        } else {
            when (buyingFor) {
                "BUYING_FOR_ME" -> activity.analytics.logGameTileSelfSelection(activity, tileSignature)
                "BUYING_FOR_GIFT" -> activity.analytics.logGameTileGiftSelection(activity, tileSignature)
                "BUYING_FOR_GROUP" -> activity.analytics.logGameTileGroupSelection(activity, tileSignature)
            }
            dismissAndPick(game, buyingFor)
        }
    }

    /**
     * The dialog is dismissed before the listener is told, and this order also holds in
     * dismissAndPick.
     */
    private fun dismissWithCallback() {
        dismiss()
        callbackListener.onDismiss()
    }

    private fun dismissAndPick(game: Game, buyingFor: String) {
        dismiss()
        callbackListener.onBuyFor(game, buyingFor)
    }

    private fun pickAndMaybeDismiss(game: Game, draw: Draw, view: View, index: Int, isQuickPick: Boolean) {
        callbackListener.onBuy(game, draw, view, index, isQuickPick)
        if (SubProvider.shouldDismissAfterBuy()) {
            dismissWithCallback()
        }
    }

  private fun showGroupNotSupported() {
    if (!isShowGroupPlayNotSupport) {
      isShowGroupPlayNotSupport = true
      ObjectProvider.checkGroupPlay(activity, false) {
        isShowGroupPlayNotSupport = false
      }
    }
  }

    /**
     * Nothing happens for an empty game id. Otherwise the background capture runs 150 ms after the
     * screen opens.
     */
    private fun openGame(activity: HomeActivity, game: Game) {
      if (!TextUtils.isEmpty(game.getGameId())) {
        ActivityHelper.openExpressPickGift(activity, game)
        activity.postDelayedTask(150L) { clearBitmap(activity) }
      }
    }

  companion object {
    @JvmStatic
    fun showDialog(
      activity: HomeActivity,
      gameId: String,
      location: IntArray,
      bitmapListener: ImageCache,
      listener: CallbackListener,
    ) {
      // showAt adds and positions the tile before show starts the fade-in.
      val dialog = OverlayAutoplayDialog(activity, gameId, bitmapListener, listener)
      dialog.showAt(gameId, location)
      dialog.show()
    }
  }
}
