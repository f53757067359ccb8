/*
 * Shows one ticket's row of up to six numbers, sizes and spaces them for the screen, and animates
 * a number-by-number check whose outcome drives the prize text. bindModel pushes the view model
 * into data binding, then runs applyNumberLayout before applyNumberStyle, because the style step
 * copies a margin the layout step has just computed. startAnimations chains one color fade per
 * number; each fade's start asks the ValueListener to validate that number by index 0–5 and stores
 * the answer in the view's selected and enabled flags. Those flags are the state shared with
 * updateSelectionState, which runs once after the last fade, counts the selected numbers, recolors
 * them and writes the prize text. The checks read the text already in the number views, so
 * startAnimations only makes sense after the numbers have been bound.
 */
package com.quaretix.viewholder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.AnimatorEndListener
import com.quaretix.BR
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.api.data.Ticket
import com.quaretix.databinding.ItemTicketDetailNumberCheckBinding
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.GameUtils
import com.quaretix.utils.StringUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.ticket.TicketDetailNumber2ViewModel
import app.callback.ValueListener

/**
 * Holds the generated binding for the six number views and passes parentTag on to the base holder.
 */
class TicketDetailNumberCheckHolder(
    val binding: ItemTicketDetailNumberCheckBinding, private val parentTag: String
) : BaseKotlinViewHolder(binding.root, parentTag) {
    companion object {
        fun createHolder(parent: ViewGroup, parentTag: String): TicketDetailNumberCheckHolder {
            // Inflates without attaching to the parent, so the parent's layout params apply but
            // the containing view remains responsible for adding the item view.
            val binding = ItemTicketDetailNumberCheckBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )

            return TicketDetailNumberCheckHolder(binding, parentTag)
        }
    }

    fun bindModel(model: TicketDetailNumber2ViewModel?) {
        // A null model leaves the views exactly as they were, including any state from an earlier
        // bind.
        model?.let {
            binding.setVariable(BR.viewModel, it)
            // Applies the bound values immediately instead of at the next frame, so they are in
            // place before the manual layout and style changes below.
            binding.executePendingBindings()

            applyNumberLayout(it.getGame(), it.isMegaPowerBet())
            applyNumberStyle(it.getGame())
        }
    }

    /**
     * Defaults the sixth slot to the special-number color and background; only a game with no
     * special numbers and more than five regular ones restyles it as a regular number.
     */
    private fun applyNumberStyle(game: Game) {
        var numberTextColor = ColorUtils.parseColorSafe("#e30f57")
        var backgroundResource = R.drawable.bg_number_special_check

        if (game.specialNumbersCount == 0 && game.regularNumbersCount > 5) {
            numberTextColor = ColorUtils.parseColorSafe("#4F8D9A")

            backgroundResource = R.drawable.bg_number_regular_check

        }

        binding.tvNumber6.setTextColor(numberTextColor)
        binding.tvNumber6.setBackgroundResource(backgroundResource)

        // tvNumber6 gets no margin from applyNumberLayout, so in the six-regular case it copies
        // tvNumber5's margin, which that method has already set, to keep equal spacing.
        if (game.specialNumbersCount == 0 && game.regularNumbersCount > 5) {
            //Should 6 margin start as same as others
            val numberMarginStart =
                (binding.tvNumber5.layoutParams as LinearLayout.LayoutParams).marginStart

            val number6LayoutParams =
                binding.tvNumber6.layoutParams as LinearLayout.LayoutParams
            number6LayoutParams.marginStart = numberMarginStart
            binding.tvNumber6.layoutParams = number6LayoutParams
        }
    }

    /**
     * Update price text
     */
    private fun updatePriceText(
        game: Game, ticket: Ticket, numSelectedCount: Int, isFinished: Boolean,
        listener: ValueListener
    ) {
        // Before the sixth check has finished, zero matches shows nothing and one match shows the
        // "almost" text, whatever the ticket's winning amount.
        if (numSelectedCount == 0 && !isFinished) {
            binding.tvPriceCollection.text = ""
            return
        }

        if (numSelectedCount == 1 && !isFinished) {
            binding.tvPriceCollection.setText(R.string.tda_almost)
            return
        }

        // Past those early cases, an exact 0.0 winning amount means no prize; otherwise the amount
        // is reported to the listener and shown compactly with a dollar sign.
        val ticketWinningAmount = ticket.winningAmount
        if (ticketWinningAmount == 0.0) {
            // Reachable with zero matches only when the sixth number was selected, and that case
            // still shows empty text.
            if (numSelectedCount == 0) {
                binding.tvPriceCollection.text = ""
                return
            }

            var priceText = itemView.context.getString(R.string.tda_almost)

            // For example, a Fantasy 5 ticket with exactly two matched numbers and no prize amount
            // shows the free-ticket text instead of "almost".
            if (GameUtils.isFantasy5Game(game) && numSelectedCount == 2) {
                priceText = itemView.context.getString(R.string.dialog_ticket_management_free_ticket);
            }

            binding.tvPriceCollection.text = priceText
        } else {
            listener.onAmountChanged(ticketWinningAmount)

            val priceText = "$" + StringUtils.formatCompactAmount(ticketWinningAmount)
            binding.tvPriceCollection.text = priceText
        }
    }

    /**
     * Runs only from an animation's end callback, after every played check has set its view's
     * selected flag.
     */
    private fun updateSelectionState(game: Game, ticket: Ticket, listener: ValueListener) {
        val textColorBlue = ContextCompat.getColor(itemView.context, R.color.mido_blue)
        val textColorMagenta =
            ContextCompat.getColor(itemView.context, R.color.mido_magenta)
        var numSelectedCount = 0
        var isFinished = false
        // Only numbers 1–5 add to the match count and turn blue; unselected numbers keep the last
        // color from their fade.
        if (binding.tvNumber1.isSelected) {
            binding.tvNumber1.setTextColor(textColorBlue)
            numSelectedCount++
        }
        if (binding.tvNumber2.isSelected) {
            binding.tvNumber2.setTextColor(textColorBlue)
            numSelectedCount++
        }
        if (binding.tvNumber3.isSelected) {
            binding.tvNumber3.setTextColor(textColorBlue)
            numSelectedCount++
        }
        if (binding.tvNumber4.isSelected) {
            binding.tvNumber4.setTextColor(textColorBlue)
            numSelectedCount++
        }
        if (binding.tvNumber5.isSelected) {
            binding.tvNumber5.setTextColor(textColorBlue)
            numSelectedCount++
        }
        // A selected sixth number turns magenta and sets isFinished without adding to the count,
        // which lets updatePriceText skip its early zero- and one-match returns.
        if (binding.tvNumber6.isSelected) {
            binding.tvNumber6.setTextColor(textColorMagenta)
            isFinished = true
        }

        // The prize text is written before onClear is called on the listener.
        updatePriceText(game, ticket, numSelectedCount, isFinished, listener)
        listener.onClear()
    }

    /**
     * Picks margins and number size from the screen width, screen height and game shape, then
     * writes them to the layout params of the container and numbers 2–5.
     */
    private fun applyNumberLayout(game: Game, isMegaPower: Boolean) {
        val defaultNumberMarginStart = Utils.dpToPx(itemView.resources, 16f)
        val defaultNumberSize = Utils.dpToPx(itemView.resources, 28f)
        val defaultNumber1MarginStart = Utils.dpToPx(itemView.resources, 12f)

        // Reserves room for four default margins plus six number-and-margin pairs: 4·16 +
        // 6·(28+12) = 304 in the converted units.
        val numbersWidthNoNumberSpacing =
            defaultNumberMarginStart * 4 + 6 * (defaultNumberSize + defaultNumber1MarginStart)

        // Extra spacing is allowed only when the screen width exceeds that reserve by more than
        // three number sizes (3·28 = 84 in the same units).
        val hasSpaceForNumberSpacing =
            itemView.resources.displayMetrics.widthPixels - numbersWidthNoNumberSpacing > defaultNumberSize * 3;

        // Base spacing in dp is 12 between numbers and 10 before the first number.
        var numberSpacing = 12f;
        var number1Spacing = 10f;

        // Five or fewer regular numbers with no specials use 20 for both; a six-regular, non-mega
        // game uses 16 between numbers.
        if (game.specialNumbersCount == 0 && game.regularNumbersCount <= 5) {
            numberSpacing = 20f
            number1Spacing = 20f // Same like number space
        } else if (game.specialNumbersCount == 0 && game.regularNumbersCount > 5 && !isMegaPower) {
            numberSpacing = 16f
        }

        // Screens at least 2560 px tall with spare width gain 4 between numbers and 8 before the
        // first. Other screens with spare width gain 4, plus another 4 when the slack exceeds four
        // number sizes. For example, a six-regular, non-mega game in that last case ends at 16+4+4
        // = 24.
        if (itemView.resources.displayMetrics.heightPixels >= 2560 && hasSpaceForNumberSpacing) {
            //Increase spacing between numbers
            numberSpacing += 4
            number1Spacing += 8
        } else if (hasSpaceForNumberSpacing) {
            numberSpacing += 4
            if (itemView.resources.displayMetrics.widthPixels - numbersWidthNoNumberSpacing > defaultNumberSize * 4) {
                numberSpacing += 4
            }
        }

        // The first number's offset comes from the margin of the layNumber container rather than
        // from tvNumber1 itself.
        val number1LayoutParams = binding.layNumber.layoutParams as ConstraintLayout.LayoutParams
        //Set a number default layout margin start
        number1LayoutParams.marginStart = Utils.dpToPx(itemView.resources, number1Spacing)
        binding.layNumber.layoutParams = number1LayoutParams

        val numberMarginStart = Utils.dpToPx(itemView.resources, numberSpacing)

        // Numbers 2–5 share one start margin here; number 6 is handled in applyNumberStyle.
        val number2LayoutParams =
            binding.tvNumber2.layoutParams as LinearLayout.LayoutParams
        number2LayoutParams.marginStart = numberMarginStart
        binding.tvNumber2.layoutParams = number2LayoutParams

        val number3LayoutParams =
            binding.tvNumber3.layoutParams as LinearLayout.LayoutParams
        number3LayoutParams.marginStart = numberMarginStart
        binding.tvNumber3.layoutParams = number3LayoutParams

        val number4LayoutParams =
            binding.tvNumber4.layoutParams as LinearLayout.LayoutParams
        number4LayoutParams.marginStart = numberMarginStart
        binding.tvNumber4.layoutParams = number4LayoutParams

        val number5LayoutParams =
            binding.tvNumber5.layoutParams as LinearLayout.LayoutParams
        number5LayoutParams.marginStart = numberMarginStart
        binding.tvNumber5.layoutParams = number5LayoutParams

        // Enough horizontal room: use larger numbers
        if (hasSpaceForNumberSpacing) {
            // With spare width, all six numbers become 32 in converted units and their text
            // becomes 16 sp, because the float textSize setter is in sp.
            val number1Size = Utils.dpToPx(itemView.resources, 32f)
            binding.tvNumber1.textSize = 16f
            binding.tvNumber2.textSize = 16f
            binding.tvNumber3.textSize = 16f
            binding.tvNumber4.textSize = 16f
            binding.tvNumber5.textSize = 16f
            binding.tvNumber6.textSize = 16f

            binding.tvNumber1.layoutParams.height = number1Size
            binding.tvNumber1.layoutParams.width = number1Size
            binding.tvNumber2.layoutParams.height = number1Size
            binding.tvNumber2.layoutParams.width = number1Size
            binding.tvNumber3.layoutParams.height = number1Size
            binding.tvNumber3.layoutParams.width = number1Size
            binding.tvNumber4.layoutParams.height = number1Size
            binding.tvNumber4.layoutParams.width = number1Size
            binding.tvNumber5.layoutParams.height = number1Size
            binding.tvNumber5.layoutParams.width = number1Size
            binding.tvNumber6.layoutParams.height = number1Size
            binding.tvNumber6.layoutParams.width = number1Size
        }
    }

    /**
     * Plays the checks in order and validates each number just as its fade begins, so its selected
     * and enabled flags are settled before the color animates.
     */
    fun startAnimations(
        game: Game, ticket: Ticket, validateTime: Long, scanProgressListener: ValueListener
    ) {
        val startColorBlue = ColorUtils.parseColorWithFallback("#4F8D9A", "#4F8D9A")

        // Each fade runs from the full color to the same color at 0.58 alpha.
        val endColorBlue =
            Color.parseColor(ColorUtils.withAlpha("#4F8D9A", 0.58f))

        val startColorRed =
            ColorUtils.parseColorWithFallback("#FF6153", "#FF6153")

        val endColorRed =
            Color.parseColor(ColorUtils.withAlpha("#FF6153", 0.58f))

        //Color number 1
        val animNumber1: ValueAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(), startColorBlue, endColorBlue
        )

        animNumber1.addUpdateListener { binding.tvNumber1.setTextColor(it.animatedValue as Int) }
        animNumber1.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animator: Animator) {
                val number1Text: String = binding.tvNumber1.text.toString().trim()
                // Index 0 tells the listener which position is checked; the trimmed text is what
                // gets validated.
                val isValid: Boolean = scanProgressListener.validate(number1Text, 0)
                //Select after checked
                binding.tvNumber1.isSelected = isValid
                //Disable view if not valid
                binding.tvNumber1.isEnabled = isValid
            }
        })

        //Color number 2
        val animNumber2: ValueAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(), startColorBlue, endColorBlue
        )

        animNumber2.addUpdateListener { binding.tvNumber2.setTextColor(it.animatedValue as Int) }
        animNumber2.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animator: Animator) {
                val number2Text: String = binding.tvNumber2.text.toString().trim()
                val isValid: Boolean = scanProgressListener.validate(number2Text, 1)
                binding.tvNumber2.isSelected = isValid
                binding.tvNumber2.isEnabled = isValid
            }
        })

        //Color number 3
        val animNumber3: ValueAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(), startColorBlue, endColorBlue
        )

        animNumber3.addUpdateListener { binding.tvNumber3.setTextColor(it.animatedValue as Int) }
        animNumber3.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animator: Animator) {
                val number3Text: String = binding.tvNumber3.text.toString().trim()
                val isValid: Boolean = scanProgressListener.validate(number3Text, 2)
                binding.tvNumber3.isSelected = isValid
                binding.tvNumber3.isEnabled = isValid
            }
        })

        //Color number 4
        val animNumber4: ValueAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(), startColorBlue, endColorBlue
        )

        animNumber4.addUpdateListener { binding.tvNumber4.setTextColor(it.animatedValue as Int) }
        animNumber4.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animator: Animator) {
                val number4Text: String = binding.tvNumber4.text.toString().trim()
                val isValid: Boolean = scanProgressListener.validate(number4Text, 3)
                binding.tvNumber4.isSelected = isValid
                binding.tvNumber4.isEnabled = isValid
            }
        })

        //Color number 5
        val animNumber5: ValueAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(), startColorBlue, endColorBlue
        )

        animNumber5.addUpdateListener { binding.tvNumber5.setTextColor(it.animatedValue as Int) }
        animNumber5.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animator: Animator) {
                val number5Text: String = binding.tvNumber5.text.toString().trim()
                val isValid: Boolean = scanProgressListener.validate(number5Text, 4)
                binding.tvNumber5.isSelected = isValid
                binding.tvNumber5.isEnabled = isValid
            }

            // Games with five or fewer regular numbers and no specials never play the sixth fade.
            // Here the listener gets index 5 with empty text, and the summary runs from number 5's
            // end instead.
            override fun onAnimationEnd(animation: Animator) {
                //If regular only, skip special
                if (game.specialNumbersCount == 0 && game.regularNumbersCount <= 5) {
                    scanProgressListener.validate("", 5)
                    updateSelectionState(game, ticket, scanProgressListener)
                }
            }
        })

        //Color number 6
        val animNumber6: ValueAnimator
        // The sixth fade uses the regular blue when that slot holds a regular number and the red
        // otherwise.
        if (game.specialNumbersCount == 0 && game.regularNumbersCount > 5) {
            animNumber6 = ValueAnimator.ofObject(
                ArgbEvaluator(), startColorBlue, endColorBlue
            )
        } else {
            animNumber6 = ValueAnimator.ofObject(
                ArgbEvaluator(), startColorRed, endColorRed
            )
        }

        animNumber6.addUpdateListener { binding.tvNumber6.setTextColor(it.animatedValue as Int) }
        animNumber6.addListener(object : AnimatorEndListener() {
            override fun onAnimationStart(animator: Animator) {
                val number6Text: String = binding.tvNumber6.text.toString().trim()
                val isValid: Boolean = scanProgressListener.validate(number6Text, 5)
                binding.tvNumber6.isSelected = isValid
                binding.tvNumber6.isEnabled = isValid
            }

            // In six-number games this end callback triggers the single summary and prize update.
            override fun onAnimationEnd(animator: Animator) {
                updateSelectionState(game, ticket, scanProgressListener)
            }
        })

        //Create animation sets
        val animatorSet = AnimatorSet()
        // The five-number branch matches the condition checked in animNumber5's end callback, so
        // the summary runs exactly once either way.
        if (game.specialNumbersCount == 0 && game.regularNumbersCount <= 5) {
            animatorSet.playSequentially(
                animNumber1, animNumber2, animNumber3, animNumber4, animNumber5
            )
        } else {
            animatorSet.playSequentially(
                animNumber1, animNumber2, animNumber3, animNumber4, animNumber5, animNumber6
            )
        }

        // AnimatorSet.setDuration gives each child this duration, so the whole run takes 5 or 6
        // times validateTime.
        animatorSet.setDuration(validateTime)
        animatorSet.start()
    }
}
