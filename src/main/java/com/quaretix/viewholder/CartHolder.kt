/*
 * Shows one cart entry: it refreshes and binds a CartItemViewModel, tints three icons, and loads
 * the game's thumbnail. The game comes from MemCache, or from a ServiceHelper request on a cache
 * miss. Either path ends in loadGameImage, which checks boundGameId so that results arriving after
 * the holder was rebound to another game are discarded.
 */
package com.quaretix.viewholder

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.AndroidApp
import com.quaretix.BR
import com.quaretix.api.data.Game
import com.quaretix.databinding.ItemCartBinding
import com.quaretix.ormdatabase.MemCache
import com.quaretix.provider.GlideProvider
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.GameUtils
import com.quaretix.viewmodel.cart.CartItemViewModel

class CartHolder(private val itemBinding: ItemCartBinding, parentScreenName: String)
    : BaseKotlinViewHolder(itemBinding.root, parentScreenName) {

  /**
   * Read-only access to the row's binding for callers outside the holder.
   */
  val binding: ItemCartBinding
    get() = itemBinding

  /**
   * Game id of the most recent bind. Every async image or fetch callback is checked against it.
   */
  private var boundGameId: String? = null

  fun bind(viewModel: CartItemViewModel?) {
    if (viewModel != null) {
      viewModel.refresh()

      // Set before loadGameImage is called below, so that method's guard passes for this bind.
      boundGameId = viewModel.gameId
      with(binding) {
        setVariable(BR.viewModel, viewModel)
        executePendingBindings()
        // A cache miss passes null, which triggers fetchGame. The fetched game comes back into
        // this method.
        loadGameImage(MemCache.getInstance(itemView.context).getGame(viewModel.gameId), viewModel.gameId)
        // The tints are reapplied on every bind.
        imgInfoBet.setColorFilter(ColorUtils.parseColorSafe("#5AA68F"))
        imgInfoDraw.setColorFilter(ColorUtils.parseColorSafe("#FF6153"))
        imgDropdownDraw.setColorFilter(ColorUtils.parseColorSafe("#FF6153"))
      }
    }
  }

  private fun loadGameImage(game: Game?, gameId: String) {
    // Example: a row is bound to game A, and A misses the cache and is fetched. The row is then
    // rebound to B before the reply. The reply calls loadGameImage with A, finds boundGameId is B,
    // and returns.
    if (gameId != boundGameId) return
    if(game == null) {
      fetchGame(gameId)
    } else {
      val gameThumbnailUrl = GameUtils.getMediumUrl(game)
      // A missing thumbnail URL shows the grey icon chosen by the game's id.
      if(gameThumbnailUrl.isNullOrEmpty()) {
        binding.imgGame.setImageResource(GameUtils.getGreyIconRes(game.gameId))
      } else {
        // The callback rechecks boundGameId, because the row may have been rebound while the
        // bitmap loaded. A null bitmap also falls back to the grey icon.
        GlideProvider.loadBitmapUrl(gameThumbnailUrl) { bitmap: Bitmap? ->
          if (gameId != boundGameId) return@loadBitmapUrl
          if(bitmap == null) {
            binding.imgGame.setImageResource(GameUtils.getGreyIconRes(game.gameId))
          } else {
            binding.imgGame.setImageBitmap(bitmap)
          }
        }
      }
    }
  }

  private fun fetchGame(gameId: String) {
    // This uses the signed-in user's authentication, not anything of the view.
    ServiceHelper.getGame(AndroidApp.getAuthenticationInfo(), gameId) {
      // A null reply does nothing, so imgGame keeps whatever image it already had.
      it?.run {
        loadGameImage(this, gameId)
      }
    }
  }

  companion object {
    fun create(parent: ViewGroup, parentScreenName: String): CartHolder {
      return CartHolder(ItemCartBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        parentScreenName)
    }
  }
}
