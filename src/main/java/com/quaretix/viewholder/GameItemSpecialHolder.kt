/*
 * Shows one of two fixed promo images, rounded and scaled to their aspect ratio, and routes taps
 * to the matching listener method by the stored tag. bindGameTag records the tag and loads the
 * image only while the image view has no height yet. onClick reads the tag at tap time, so it
 * always follows the latest bind.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.ActionHandler
import app.util.BitmapUtils
import com.quaretix.R
import com.quaretix.databinding.ItemGameSpecialBinding
import com.quaretix.provider.GlideProvider

class GameItemSpecialHolder private constructor(private val dataBinding: ItemGameSpecialBinding, private val parentTag: String?): BaseKotlinViewHolder(dataBinding.root, parentTag), View.OnClickListener {
    private var gameInfoListener: ActionHandler? = null
    /**
     * Starts as the winners tag, so taps before any bind go to onWinnersCircleClick.
     */
    private var gameTag: String = "WINNERS_CIRCLE"

    init {
        dataBinding.imgIcon.setOnClickListener(this)
    }

    fun bindGameTag(radius: Float, gameTag: String) {
        this.gameTag = gameTag
        // Once the view has a height, later binds change only the tag used for clicks, not the
        // image.
        if (dataBinding.imgIcon.height == 0) {
            dataBinding.imgIcon.post {
                val width = dataBinding.imgIcon.width
                // Any tag other than the winners tag picks the promo drawable.
                val resId = if (gameTag == "WINNERS_CIRCLE") {
                    R.drawable.ic_winners_circle
                } else {
                    R.drawable.ic_game_wheel_promo_code
                }
                GlideProvider.loadBitmap(resId) { bitmap ->
                    if (bitmap != null) {
                        val height = bitmap.height
                        // The first load only yields the ratio: width 900 with a 300x200 drawable
                        // gives 900*200/300 = 600.
                        val destHeight = width * height / bitmap.width
                        dataBinding.imgIcon.layoutParams.height = destHeight
                        // The second load decodes at the target width and height before the
                        // corners are rounded.
                        GlideProvider.loadBitmapResized(resId, width, destHeight) { bitmap1 ->
                            val roundedBitmap = BitmapUtils.roundCorners(bitmap1, radius, true, true, true, true)
                            if (roundedBitmap != null) {
                                dataBinding.imgIcon.setImageBitmap(roundedBitmap)
                            }
                        }
                    }
                }
            }
        }
    }

    fun setGameInfoListener(gameInfoListener: ActionHandler) {
        this.gameInfoListener = gameInfoListener
    }

    override fun onClick(v: View?) {
        if (v == dataBinding.imgIcon) {
            // A tag matching neither value does nothing on tap.
            if (gameTag == "WINNERS_CIRCLE") {
                gameInfoListener?.onWinnersCircleClick()
            } else if (gameTag == "PROMO_CODE") {
                gameInfoListener?.onPromoCodeClick()
            }
        }
    }

    companion object {
        @JvmStatic
        fun createHolder(parent: ViewGroup, parentTag: String): GameItemSpecialHolder {
            return GameItemSpecialHolder(ItemGameSpecialBinding.inflate(LayoutInflater.from(parent.context), parent, false), parentTag)
        }
    }
}
