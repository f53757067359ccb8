/*
 * Binds one scanned-ticket row and reveals the draw result number by number. bind() sets the view
 * model and drives the progress bar from the ticket's selected flag. animateNumbers() fades the
 * six number texts one after another; as each fade starts it asks the listener whether that number
 * is a match and shows its icon. When the last fade ends, it recolours the matches, counts them,
 * and passes the count to updatePriceCollection(). That method picks the prize label and reports
 * any nonzero winning amount back through the same listener.
 */
package com.quaretix.viewholder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.callback.ValueListener
import app.util.AnimatorEndListener
import com.quaretix.BR
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.databinding.ItemTicketDetailNumberBinding
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.StringUtils
import com.quaretix.viewmodel.ticket.TicketDetailNumberViewModel

class TicketDetailNumberHolder private constructor(private val dataBinding: ItemTicketDetailNumberBinding,
                                                   private val parentTag: String): BaseKotlinViewHolder(dataBinding.root, parentTag) {

    fun getBinding() = dataBinding

    /**
     * A null model is ignored. Pending bindings are executed before the progress bar is touched,
     * so the bar reacts to the model that has just been set.
     */
    fun bind(model: TicketDetailNumberViewModel?) {
        model?.let {
            dataBinding.setVariable(BR.viewModel, it)
            dataBinding.executePendingBindings()
            animateProgress(it.getTicketManagement().isSelected)
        }
    }

    /**
     * The bar's isSelected flag stores the state from the last call. A selected row only runs the
     * 0→100 animation (300 ms, linear) when it was not already selected, so rebinding an already
     * selected row leaves the bar as it is. Deselecting resets the progress to 0 at once.
     */
    private fun animateProgress(state: Boolean) {
        if (state) {
            if (!dataBinding.pbProgress.isSelected) {
                val animator = ObjectAnimator.ofInt(dataBinding.pbProgress, "progress", 0, 100)
                animator.duration = 300
                animator.interpolator = LinearInterpolator()
                animator.start()
            }
        }
        else {
            dataBinding.pbProgress.progress = 0
        }
        // Stored after the branch so that the next call compares against this state.
        dataBinding.pbProgress.isSelected = state
    }

    /**
     * countMatch counts the first five numbers and hasBonus covers the sixth. With no bonus, 0
     * matches hides the label and 1 match shows the "almost" text. Every other case depends on the
     * ticket's winning amount. If the amount is exactly 0.0, the label is hidden for 0 matches
     * (even with the bonus), and otherwise shows "almost". On a Fantasy 5 game with 2 matches, it
     * shows the free-ticket text instead. Any other amount is sent to the listener and shown as
     * "$" plus the compact amount.
     */
    private fun updatePriceCollection(game: Game?, ticket: Ticket, countMatch: Int, hasBonus: Boolean, listener: ValueListener) {
        when {
            countMatch == 0 && !hasBonus -> {
                dataBinding.tvPriceCollection.visibility = View.GONE
            }
            countMatch == 1 && !hasBonus -> {
                dataBinding.tvPriceCollection.setText(R.string.tda_almost)
                // isSelected false marks the label as a non-cash state, and true (set in the paid
                // branch) marks a cash amount.
                dataBinding.tvPriceCollection.isSelected = false
                dataBinding.tvPriceCollection.visibility = View.VISIBLE
            }
            else -> {
                var priceStr = ""
                val price = ticket.winningAmount
                if (price == 0.0) {
                    when (countMatch) {
                        0 -> {
                            dataBinding.tvPriceCollection.visibility = View.GONE
                            return
                        }
                        1 -> priceStr = itemView.context.getString(R.string.tda_almost)
                        2 -> {
                            priceStr = itemView.context.getString(R.string.tda_almost)
                            if (GameUtils.isFantasy5Game(game) && countMatch == 2) {
                                priceStr = itemView.context.getString(R.string.dialog_ticket_management_free_ticket)
                                // Replacing each space with a line break stacks the free-ticket
                                // text one word per line inside the label.
                                priceStr = priceStr.replace(" ", "\n")
                            }
                        }
                        else -> priceStr = itemView.context.getString(R.string.tda_almost)
                    }
                    dataBinding.tvPriceCollection.text = priceStr
                    dataBinding.tvPriceCollection.isSelected = false
                    dataBinding.tvPriceCollection.visibility = View.VISIBLE
                }
                else {
                    // The listener hears about the amount before the label text is set, and only
                    // when the amount is nonzero.
                    listener.onAmountChanged(price)
                    priceStr = "$" + StringUtils.formatCompactAmount(price)
                    dataBinding.tvPriceCollection.text = priceStr
                    dataBinding.tvPriceCollection.isSelected = true
                    dataBinding.tvPriceCollection.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Builds six colour animators, each going from a base colour to the same colour at 0.58 alpha.
     * Numbers 1–5 share one colour, and number 6 uses its own. Each animator fades one number's
     * text. AnimatorSet.setDuration applies the given duration to every child, so the six play
     * back to back for a total of six times that value. For example, 500 ms gives 3 s in all.
     */
    fun animateNumbers(game: Game?, ticket: Ticket, duration: Long, scanProgressListener: ValueListener) {
        val colorFrom1 = ColorUtils.parseColorWithFallback("#4F8D9A", "#4F8D9A")
        val opacity = 0.58f
        val colorTo1 = Color.parseColor(ColorUtils.withAlpha("#4F8D9A", opacity))
        val colorAnim1 = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom1, colorTo1)
        colorAnim1.addUpdateListener {
            dataBinding.tvNumber1.setTextColor(it.animatedValue as Int)
        }
        val colorFrom2 = ColorUtils.parseColorWithFallback("#4F8D9A", "#4F8D9A")
        val colorTo2 = Color.parseColor(ColorUtils.withAlpha("#4F8D9A", opacity))
        val colorAnim2 = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom2, colorTo2)
        colorAnim2.addUpdateListener {
            dataBinding.tvNumber2.setTextColor(it.animatedValue as Int)
        }
        val colorFrom3 = ColorUtils.parseColorWithFallback("#4F8D9A", "#4F8D9A")
        val colorTo3 = Color.parseColor(ColorUtils.withAlpha("#4F8D9A", opacity))
        val colorAnim3 = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom3, colorTo3)
        colorAnim3.addUpdateListener {
            dataBinding.tvNumber3.setTextColor(it.animatedValue as Int)
        }
        val colorFrom4 = ColorUtils.parseColorWithFallback("#4F8D9A", "#4F8D9A")
        val colorTo4 = Color.parseColor(ColorUtils.withAlpha("#4F8D9A", opacity))
        val colorAnim4 = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom4, colorTo4)
        colorAnim4.addUpdateListener {
            dataBinding.tvNumber4.setTextColor(it.animatedValue as Int)
        }
        val colorFrom5 = ColorUtils.parseColorWithFallback("#4F8D9A", "#4F8D9A")
        val colorTo5 = Color.parseColor(ColorUtils.withAlpha("#4F8D9A", opacity))
        val colorAnim5 = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom5, colorTo5)
        colorAnim5.addUpdateListener {
            dataBinding.tvNumber5.setTextColor(it.animatedValue as Int)
        }
        val colorFrom6 = ColorUtils.parseColorWithFallback("#FF6153", "#FF6153")
        val colorTo6 = Color.parseColor(ColorUtils.withAlpha("#FF6153", opacity))
        val colorAnim6 = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom6, colorTo6)
        colorAnim6.addUpdateListener {
            dataBinding.tvNumber6.setTextColor(it.animatedValue as Int)
        }
        // At the start of each fade, the trimmed number text and its zero-based position (0 for
        // the first number, up to 5) are passed to validate. Only a true result makes that
        // number's match icon visible, so the icons appear in step with the fades.
        colorAnim1.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator) {
                val draw = dataBinding.tvNumber1.text.toString().trim()
                if (scanProgressListener.validate(draw, 0)) {
                    dataBinding.imgNumber1.visibility = View.VISIBLE
                }
            }
        })
        colorAnim2.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator) {
                val draw = dataBinding.tvNumber2.text.toString().trim()
                if (scanProgressListener.validate(draw, 1)) {
                    dataBinding.imgNumber2.visibility = View.VISIBLE
                }
            }
        })
        colorAnim3.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator) {
                val draw = dataBinding.tvNumber3.text.toString().trim()
                if (scanProgressListener.validate(draw, 2)) {
                    dataBinding.imgNumber3.visibility = View.VISIBLE
                }
            }
        })
        colorAnim4.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator) {
                val draw = dataBinding.tvNumber4.text.toString().trim()
                if (scanProgressListener.validate(draw, 3)) {
                    dataBinding.imgNumber4.visibility = View.VISIBLE
                }
            }
        })
        colorAnim5.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator) {
                val draw = dataBinding.tvNumber5.text.toString().trim()
                if (scanProgressListener.validate(draw, 4)) {
                    dataBinding.imgNumber5.visibility = View.VISIBLE
                }
            }
        })
        // Only the sixth animator has an end handler, so the tally runs once, after every number
        // has been checked.
        colorAnim6.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator) {
                val draw = dataBinding.tvNumber6.text.toString().trim()
                if (scanProgressListener.validate(draw, 5)) {
                    dataBinding.imgNumber6.visibility = View.VISIBLE
                }
            }

            // The tally reads the icons' current visibility: any icon visible at this point
            // counts, whether it was shown during this run or before it. Matched numbers 1–5 are
            // set to mido_blue and each adds one to countMatch. A visible sixth icon sets the
            // sixth number to mido_magenta and sets hasBonus. For example, icons on numbers 2, 4
            // and 6 give countMatch 2 and hasBonus true.
            override fun onAnimationEnd(animation: Animator) {
                val blueColor = ContextCompat.getColor(itemView.context, R.color.mido_blue)
                val magenta = ContextCompat.getColor(itemView.context, R.color.mido_magenta)

                var countMatch = 0
                var hasBonus = false
                if (dataBinding.imgNumber1.visibility == View.VISIBLE) {
                    dataBinding.tvNumber1.setTextColor(blueColor)
                    countMatch++
                }
                if (dataBinding.imgNumber2.visibility == View.VISIBLE) {
                    dataBinding.tvNumber2.setTextColor(blueColor)
                    countMatch++
                }
                if (dataBinding.imgNumber3.visibility == View.VISIBLE) {
                    dataBinding.tvNumber3.setTextColor(blueColor)
                    countMatch++
                }
                if (dataBinding.imgNumber4.visibility == View.VISIBLE) {
                    dataBinding.tvNumber4.setTextColor(blueColor)
                    countMatch++
                }
                if (dataBinding.imgNumber5.visibility == View.VISIBLE) {
                    dataBinding.tvNumber5.setTextColor(blueColor)
                    countMatch++
                }
                if (dataBinding.imgNumber6.visibility == View.VISIBLE) {
                    dataBinding.tvNumber6.setTextColor(magenta)
                    hasBonus = true
                }

                // The label is updated before onClear so that the listener receives any amount
                // first.
                updatePriceCollection(game, ticket, countMatch, hasBonus, scanProgressListener)
                scanProgressListener.onClear()
            }
        })

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(colorAnim1, colorAnim2, colorAnim3, colorAnim4, colorAnim5, colorAnim6)
        animatorSet.duration = duration
        animatorSet.start()
    }

    companion object {
        /**
         * The row is inflated with attachToRoot false because the parent list adds the view
         * itself.
         */
        fun create(parent: ViewGroup, parentTag: String): TicketDetailNumberHolder {
            val rowLayout = ItemTicketDetailNumberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TicketDetailNumberHolder(rowLayout, parentTag)
        }
    }
}
