/*
 * Lays out and styles a row of up to six number balls for a ticket detail list, and can play a
 * short run animation across them. bind passes the view model to the data binding, sizes and
 * spaces the balls from screen metrics and the game's counts, and then colors the sixth ball.
 * Because applyNumberStyle runs after layoutNumbers, the fifth-ball margin it reads is the one
 * layoutNumbers just set. playRunAnimation reads the balls' x positions, so it needs a completed
 * layout pass, and it hands removal of its temporary image to fadeOutView.
 */
package com.quaretix.viewholder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.AnimatorEndListener
import callback.FinishCallback
import com.quaretix.BR
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.databinding.ItemTicketDetailNumber2Binding
import com.quaretix.utils.AnimFactory
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.ticket.TicketDetailNumber2ViewModel

class TicketDetailNumber2Holder(val binding: ItemTicketDetailNumber2Binding, private val parentTag: String): BaseKotlinViewHolder(binding.root, parentTag) {

    /**
     * A null view model leaves the row unchanged. executePendingBindings applies the binding at
     * once, so the sizing below uses current values instead of waiting for the next frame.
     */
    fun bind(viewModel: TicketDetailNumber2ViewModel?) {
        if (viewModel != null) {
            binding.setVariable(BR.viewModel, viewModel)
            binding.executePendingBindings()
            layoutNumbers(viewModel.getGame(), viewModel.isMegaPowerBet())
            applyNumberStyle(viewModel.getGame())
        }
    }

    private fun applyNumberStyle(game: Game) {
        var colorValue = ColorUtils.parseColorSafe("#e30f57")
        // The sixth ball keeps the special background and first color unless the game has no
        // special numbers and more than five regular ones, for example 0 special and 6 regular,
        // which gives the regular background and second color.
        val bgRes = if (game.specialNumbersCount == 0 && game.regularNumbersCount > 5) {
            colorValue = ColorUtils.parseColorSafe("#4F8D9A")
            R.drawable.bg_number_regular
        } else {
            R.drawable.bg_number_special
        }
        binding.tvNumber6.setTextColor(colorValue)
        binding.tvNumber6.setBackgroundResource(bgRes)
        if (game.specialNumbersCount == 0 && game.regularNumbersCount > 5) {
            val layoutParams = binding.tvNumber5.layoutParams as LinearLayout.LayoutParams
            val dpValue = layoutParams.marginStart
            val layoutParams1 = binding.tvNumber6.layoutParams as LinearLayout.LayoutParams
            layoutParams1.marginStart = dpValue
            binding.tvNumber5.layoutParams = layoutParams1
        }
    }

    private fun layoutNumbers(game: Game, isMegaPowerBet: Boolean) {
        val spaceEdge = Utils.dpToPx(itemView.resources, 16f)
        val numberSize1 = Utils.dpToPx(itemView.resources, 28f)
        val space1 = Utils.dpToPx(itemView.resources, 12f)
        // Six ball widths plus six gaps: if 16, 28 and 12 dp convert to 48, 84 and 36 px,
        // totalSize is 504 + 216 = 720 px.
        val totalSize = numberSize1 * 6 + space1 * 6

        val screenWidth = itemView.resources.displayMetrics.widthPixels
        // true when the row leaves room for larger number balls
        val fitWidth6: Boolean
        val remain = screenWidth - spaceEdge * 4 - totalSize
        // With those sizes, a 1080 px wide screen leaves 1080 - 192 - 720 = 168 px, which is not
        // above 252, so the flag is false; at 1440 px the remainder is 528, so it is true.
        fitWidth6 = remain > numberSize1 * 3
        var startMargin1 = 12f
        var startMargin23456 = 12f
        // Margins are in dp. Regular-only games with at most five numbers get 24 first and 20
        // between, six or more on a non-mega bet get 16 between, and every other case keeps 12.
        if (game.specialNumbersCount == 0) {
            // regular only
            if (game.regularNumbersCount <= 5) {
                startMargin1 = 24f
                startMargin23456 = 20f
            } else if (game.regularNumbersCount > 5 && !isMegaPowerBet) {
                startMargin23456 = 16f
            }
        }
        // Screens at least 2560 px tall get 8 dp more at the start but skip the extra 4 dp check.
        // For example, 6 regular numbers on a non-mega bet, not tall, with 528 > 336, gives 16 + 4
        // + 4 = 24 dp between balls.
        val checkHDScreen = itemView.resources.displayMetrics.heightPixels >= 2560
        if (checkHDScreen && fitWidth6) {
            startMargin23456 += 4f
            startMargin1 += 8f
        } else if (fitWidth6) {
            startMargin23456 += 4f
            if (remain > numberSize1 * 4) {
                startMargin23456 += 4f
            }
        }
        val layoutParams0 = binding.layContainer.layoutParams as FrameLayout.LayoutParams
        layoutParams0.marginStart = Utils.dpToPx(itemView.resources, startMargin1)
        binding.layContainer.layoutParams = layoutParams0

        // Only balls two to five get this gap. Ball one is placed by the container's start margin.
        val iStartMargin = Utils.dpToPx(itemView.resources, startMargin23456)
        val layoutParams = binding.tvNumber2.layoutParams as LinearLayout.LayoutParams
        layoutParams.marginStart = iStartMargin
        binding.tvNumber2.layoutParams = layoutParams
        val layoutParams1 = binding.tvNumber3.layoutParams as LinearLayout.LayoutParams
        layoutParams1.marginStart = iStartMargin
        binding.tvNumber3.layoutParams = layoutParams1
        val layoutParams2 = binding.tvNumber4.layoutParams as LinearLayout.LayoutParams
        layoutParams2.marginStart = iStartMargin
        binding.tvNumber4.layoutParams = layoutParams2
        val layoutParams3 = binding.tvNumber5.layoutParams as LinearLayout.LayoutParams
        layoutParams3.marginStart = iStartMargin
        binding.tvNumber5.layoutParams = layoutParams3

        if (fitWidth6) {
            // Each ball's existing layout params object receives the enlarged width and height,
            // and each ball's text size is set to 16.
            val numberLargeSize1 = Utils.dpToPx(itemView.resources, 32f)
            binding.tvNumber1.setTextSize(16f)
            binding.tvNumber2.setTextSize(16f)
            binding.tvNumber3.setTextSize(16f)
            binding.tvNumber4.setTextSize(16f)
            binding.tvNumber5.setTextSize(16f)
            binding.tvNumber6.setTextSize(16f)

            binding.tvNumber1.layoutParams.height = numberLargeSize1
            binding.tvNumber1.layoutParams.width = numberLargeSize1
            binding.tvNumber2.layoutParams.height = numberLargeSize1
            binding.tvNumber2.layoutParams.width = numberLargeSize1
            binding.tvNumber3.layoutParams.height = numberLargeSize1
            binding.tvNumber3.layoutParams.width = numberLargeSize1
            binding.tvNumber4.layoutParams.height = numberLargeSize1
            binding.tvNumber4.layoutParams.width = numberLargeSize1
            binding.tvNumber5.layoutParams.height = numberLargeSize1
            binding.tvNumber5.layoutParams.width = numberLargeSize1
            binding.tvNumber6.layoutParams.height = numberLargeSize1
            binding.tvNumber6.layoutParams.width = numberLargeSize1
        }
    }

    fun playRunAnimation(callback: FinishCallback) {
        val hasNumber6 = binding.tvNumber6.visibility == View.VISIBLE

        val imgViewAnim = ImageView(itemView.context)
        val numberW = Utils.dpToPx(itemView.resources, 32f)
        val numberH = Utils.dpToPx(itemView.resources, 24f)
        imgViewAnim.layoutParams = FrameLayout.LayoutParams(numberW, numberH)
        imgViewAnim.setImageResource(R.mipmap.ic_mido_running)
        // INVISIBLE keeps each ball's space, unlike GONE, so the x positions read below still mark
        // where the balls sit.
        binding.tvNumber1.visibility = View.INVISIBLE
        binding.tvNumber2.visibility = View.INVISIBLE
        binding.tvNumber3.visibility = View.INVISIBLE
        binding.tvNumber4.visibility = View.INVISIBLE
        binding.tvNumber5.visibility = View.INVISIBLE
        if (hasNumber6) {
            binding.tvNumber6.visibility = View.INVISIBLE
        }
        binding.frameNumber.addView(imgViewAnim)

        val startX = binding.tvNumber1.x
        val endX = if (hasNumber6) binding.tvNumber6.x else binding.tvNumber5.x
        // The image moves from the first ball's x to the last visible ball's x over one second.
        AnimFactory.animateX(imgViewAnim, 1000L, object : AnimatorEndListener() {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                fadeOutView(imgViewAnim)
                // The callback fires as soon as the movement ends, while the 350 ms fade is still
                // running and before the image is removed.
                callback.finished()
            }
        }, startX, endX)
    }

    /**
     * Fades the view through half opacity to clear, then removes it from frameNumber so the image
     * added by each run does not stay in the frame.
     */
    private fun fadeOutView(view: View) {
        val animatorSet = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f, 0f)
        animatorSet.play(alpha)
        animatorSet.setDuration(350)
        animatorSet.addListener(object: AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator) {
                binding.frameNumber.removeView(view)
            }
        })
        animatorSet.start()
    }

    companion object {
        fun create(parent: ViewGroup, parentTag: String) : TicketDetailNumber2Holder {
            // attachToRoot is false because the list attaches the row itself.
            val view = ItemTicketDetailNumber2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TicketDetailNumber2Holder(view, parentTag)
        }
    }
}
