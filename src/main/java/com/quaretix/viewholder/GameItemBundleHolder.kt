/*
 * Shows a game bundle tile: a rounded image sized to the placeholder's aspect ratio, plus a title
 * and ticket count over the placeholder when the bundle has no image of its own. bindData looks
 * the bundle up by id and chooses between the two looks. whenSizeKnown measures once and caches
 * width and height, and every image load waits on it. The stored bundle id serves the click
 * handler and also lets late image results for an earlier binding be dropped.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.ActionHandler
import app.util.BitmapUtils
import app.util.ResourceUtils
import com.quaretix.R
import com.quaretix.databinding.ItemGameBundleBinding
import com.quaretix.model.bundle.GameBundle
import com.quaretix.provider.GameBundleProvider
import com.quaretix.provider.GlideProvider
import com.quaretix.utils.ALog
import callback.DialogCallback2

class GameItemBundleHolder private constructor(private val binding: ItemGameBundleBinding, private val parentTag: String?): BaseKotlinViewHolder(binding.root, parentTag), View.OnClickListener {
    private var gameInfoListener: ActionHandler? = null
    /**
     * Id from the last bindData call; while it is null, taps do nothing.
     */
    private var gameBundleId: String? = null
    /**
     * Width and height stay 0 until the first measurement; a positive height marks the size as
     * known.
     */
    private var imageWidthSize: Int = 0
    private var imageHeightSize: Int = 0

    init {
        binding.imgIcon.setOnClickListener(this)
        // Starts measuring at creation with no follow-up, so later binds can often use the cached
        // size directly.
        whenSizeKnown(null)
    }

    private fun bindBundle(bundle: GameBundle?) {
        // With no bundle, the title and ticket text are hidden and only the placeholder remains.
        if (bundle == null) {
            binding.layContent.visibility = View.GONE
            return
        }
        val totalTicket = bundle.getTotalNumberOfTickets()
        // 3 tickets take the plural string, while 1 or 0 take the singular one.
        val resTicketId = if (totalTicket > 1) {
            R.string.game_bundle_buy_number_tickets
        } else {
            R.string.game_bundle_buy_number_ticket
        }
        binding.tvTitle.text = ResourceUtils.getFormattedString(itemView.context, R.string.game_bundle_title, bundle.getName())
        binding.tvNumberTicket.text = ResourceUtils.getFormattedString(itemView.context, resTicketId, totalTicket.toString())
        binding.layContent.visibility = View.VISIBLE
    }

    private fun loadPlaceholder(radius: Float) {
        // Decodes the placeholder at the measured size, then rounds all four corners; a null
        // result leaves the current image in place.
        GlideProvider.loadBitmapResized(R.mipmap.ic_bg_game_bundle, imageWidthSize, imageHeightSize) { bitmap ->
            val roundedBitmap = BitmapUtils.roundCorners(bitmap, radius, true, true, true, true)
            if (roundedBitmap != null) {
                binding.imgIcon.setImageBitmap(roundedBitmap)
            }
        }
    }

    private fun applyHeightThenPlaceholder(radius: Float) {
        whenSizeKnown {
            // Set again here because the cached path of whenSizeKnown skips the code that sets the
            // height.
            binding.imgIcon.layoutParams.height = imageHeightSize
            loadPlaceholder(radius)
        }
    }

    // Sizes the image from the placeholder's aspect ratio at the view's width, then runs the callback
    private fun whenSizeKnown(callback: DialogCallback2?) {
        // Once a height is cached the callback runs at once, on the calling thread.
        if (imageHeightSize > 0) {
            callback?.onComplete()
            return
        }
        // post waits until the view has been laid out, so its width is real; each call made before
        // the size is cached posts its own measurement.
        binding.imgIcon.post {
            val width = binding.imgIcon.width
            GlideProvider.loadBitmap(R.mipmap.ic_bg_game_bundle) { bitmap ->
                if (bitmap != null) {
                    val height = bitmap.height
                    // Integer math: width 1000 with a 600x300 placeholder gives 1000*300/600 =
                    // 500; if the bitmap is null nothing is cached and the callback never runs.
                    val destHeight = width * height / bitmap.width
                    binding.imgIcon.layoutParams.height = destHeight
                    imageWidthSize = width
                    imageHeightSize = destHeight
                    callback?.onComplete()
                }
            }
        }
    }

    fun bindData(radius: Float, gameBundleId: String?) {
        this.gameBundleId = gameBundleId
        val bundle = GameBundleProvider.findBundleByKey(gameBundleId)
        // A missing bundle or empty image URL falls back to the placeholder with the text overlay;
        // the text is set at once while the image waits on the size.
        if (bundle == null || bundle.getBundleImageUrl().isNullOrEmpty()) {
            applyHeightThenPlaceholder(radius)
            bindBundle(bundle)
        } else {
            // A bundle with its own image shows no text overlay.
            binding.layContent.visibility = View.GONE
            whenSizeKnown {
                ALog.infoObject(TAG, "bindingData::imageWidthSize: $imageWidthSize, imageHeightSize: $imageHeightSize")
                GlideProvider.loadBitmapUrlResized(bundle.getBundleImageUrl(), imageWidthSize, imageHeightSize) { bitmap ->
                    val roundedBitmap = BitmapUtils.roundCorners(bitmap, radius, true, true, true, true)
                    // A holder rebound to another bundle meanwhile keeps its own image.
                    if (roundedBitmap != null && this.gameBundleId == gameBundleId) {
                        binding.imgIcon.setImageBitmap(roundedBitmap)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.imgIcon) {
            ALog.infoObject(TAG, "onClick::gameBundleId: $gameBundleId")
            // A tap before any bind, or bound with a null id, is dropped.
            gameBundleId?.let {
                gameInfoListener?.onGameBundleClick(it, binding.imgIcon)
            }
        }
    }

    fun setGameInfoListener(gameInfoListener: ActionHandler) {
        this.gameInfoListener = gameInfoListener
    }

    companion object {
        private val TAG = GameItemBundleHolder::class.java.simpleName

        @JvmStatic
        fun createHolder(parent: ViewGroup, parentTag: String): GameItemBundleHolder {
            return GameItemBundleHolder(ItemGameBundleBinding.inflate(LayoutInflater.from(parent.context), parent, false), parentTag)
        }
    }
}
