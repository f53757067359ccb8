/*
 * Shows a bundle row in the cart. It strikes through the total price and tints the info icon once.
 * On each bind it refreshes and binds a CartBundleItemViewModel, then loads the bundle thumbnail
 * asynchronously. pendingImageUrl ties each async result to the bind that asked for it, so a
 * recycled row never shows an older bundle's image.
 */
package com.quaretix.viewholder

import android.graphics.Bitmap
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.R
import com.quaretix.databinding.ItemCartBundleBinding
import com.quaretix.provider.GameBundleProvider
import com.quaretix.provider.GlideProvider
import com.quaretix.utils.ColorUtils
import com.quaretix.viewmodel.cart.CartBundleItemViewModel

class CartBundleHolder(private val binding: ItemCartBundleBinding, parentScreenName: String)
  : BaseKotlinViewHolder(binding.root, parentScreenName) {
  init {
    // The flag is ORed in so the paint flags already on the view are kept.
    binding.tvTotalPrice.paintFlags = binding.tvTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    binding.imgInfoBet.setColorFilter(ColorUtils.parseColorSafe("#5AA68F"))
  }

  /**
   * The URL of the image requested by the latest bind, or null when none is in flight. Callbacks
   * compare against it to drop stale results.
   */
  private var pendingImageUrl: String? = null

  private fun loadBundleImage(gameBundleId: String?) {
    val gameBundle = GameBundleProvider.findBundleByKey(gameBundleId)
    // Clearing this first means a bind to a bundle with no image also cancels, in effect, any
    // callback still pending from an earlier bind.
    pendingImageUrl = null

    if(gameBundle != null && !gameBundle.getBundleThumbnailImageUrl().isNullOrEmpty()) {
      val imageUrl = gameBundle.getBundleThumbnailImageUrl()
      pendingImageUrl = imageUrl
      // If the row is rebound to a bundle with URL B while URL A is loading, A's callback finds
      // pendingImageUrl equal to B and returns. A null bitmap falls back to the placeholder
      // drawable.
      GlideProvider.loadBitmapUrl(imageUrl) { bitmap: Bitmap? ->
        if(pendingImageUrl != imageUrl) return@loadBitmapUrl
        if(bitmap == null) {
          binding.imgGame.setImageResource(R.drawable.ic_dog_introduce)
        } else {
          binding.imgGame.setImageBitmap(bitmap)
        }
      }
      return
    }
    // This is reached when the bundle key is unknown or its thumbnail URL is null or empty.
    binding.imgGame.setImageResource(R.drawable.ic_dog_introduce)
  }

  fun bind(viewModel: CartBundleItemViewModel?) {
    if(viewModel != null) {
      // Called before setVariable and executePendingBindings, so the flush that follows reads
      // whatever this refresh updates.
      viewModel.refreshLiveData()
      binding.setVariable(BR.viewModel, viewModel)
      binding.executePendingBindings()
      loadBundleImage(viewModel.gameBundleId)
    }
  }

  companion object {
    fun create(parent: ViewGroup, parentScreenName: String): CartBundleHolder {
      val binding = ItemCartBundleBinding.inflate(
          LayoutInflater.from(parent.context), parent, false)
      return CartBundleHolder(binding, parentScreenName)
    }
  }
}
