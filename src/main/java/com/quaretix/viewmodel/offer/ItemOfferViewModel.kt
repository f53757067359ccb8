/*
 * Presents a single offer as a list item. The offer is fetched by id through getOffer on the first
 * property read and cached. Text properties replace placeholders using the Draw returned by
 * findDraw, which is called again on every read. Color properties parse the offer's color strings
 * with fixed fallbacks. The two click handlers forward the id with a numeric code to
 * onItemCallback. The two drawable builders combine a ThemeProvider button theme with the offer's
 * button colors into pressed and normal states.
 */
package com.quaretix.viewmodel.offer

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import app.util.ResourceUtils
import com.quaretix.R
import com.quaretix.api.data.Draw
import com.quaretix.constant.OfferReplaceType
import com.quaretix.model.offer.Offer
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ColorUtils
import com.quaretix.viewmodel.BaseViewModel

class ItemOfferViewModel(
    private val id: String,
    private val getOffer: (String) -> Offer?,
    private val findDraw: () -> Draw?,
    private val onItemCallback: (String, Int) -> Unit
) : BaseViewModel() {

    /**
     * Null until getOffer returns a value; once set, it is never reloaded.
     */
    private var offer: Offer? = null

    /**
     * While getOffer keeps returning null, every property read calls it again.
     */
    private fun ensureOfferLoaded() {
        if (offer == null) {
            offer = getOffer(id)
        }
    }

    val imageUrl: String
        get() {
            ensureOfferLoaded()
            return offer?.headerImageUrl ?: ""
        }

    val description: String
        get() {
            ensureOfferLoaded()

            // A null headline becomes "" before substitution, and the Draw is looked up on each
            // read.
            return OfferReplaceType.replacePlaceholders(offer?.headlineText ?: "", findDraw())
        }

    val buttonText: String
        get() {
            ensureOfferLoaded()

            return OfferReplaceType.replacePlaceholders(offer?.subHeaderText ?: "", findDraw())
        }

    val primaryColor: Int
        get() {
            ensureOfferLoaded()
            // With no offer this returns 0, whereas the other color properties fall back to color
            // resources.
            return offer?.let {
                ColorUtils.parseColorWithFallback(it.headerColor, "#4F8D9A")
            } ?: 0
        }

    val textColor: Int
        get() {
            ensureOfferLoaded()
            return offer?.let {
                ColorUtils.parseColorWithFallback(it.headlineTextColor, "#323132")
            } ?: ResourceUtils.getColor(R.color.mido_black)
        }

    val buttonTextColor: Int
        get() {
            ensureOfferLoaded()
            return offer?.let {
                ColorUtils.parseColorWithFallback(it.subHeaderTextColor, "#323132")
            } ?: ResourceUtils.getColor(R.color.mido_black)
        }

    val secondaryText: String
        get() {
            ensureOfferLoaded()

            return OfferReplaceType.replacePlaceholders(offer?.bodyText ?: "", findDraw())
        }

    val accentColor: Int
        get() {
            ensureOfferLoaded()
            return offer?.let {
                ColorUtils.parseColorWithFallback(it.bodyTextColor, "#323132")
            } ?: ResourceUtils.getColor(R.color.mido_black)
        }

    val subtitle: String
        get() {
            ensureOfferLoaded()
            return offer?.button2Text ?: ""
        }

    val textColorOnDark: Int
        get() {
            ensureOfferLoaded()
            return offer?.let {
                ColorUtils.parseColorWithFallback(it.button2TextColor, "#FFFFFF")
            } ?: ResourceUtils.getColor(R.color.white)
        }

    val badgeVisibility: Int
        get() {
            ensureOfferLoaded()
            // Shown only when both button2Text and button2Action are non-empty; with no offer the
            // badge is GONE.
            return if (offer?.button2Text.isNullOrEmpty() || offer?.button2Action.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

    val action1Text: String
        get() {
            ensureOfferLoaded()
            return offer?.buttonText ?: ""
        }

    val borderColor: Int
        get() {
            ensureOfferLoaded()
            return offer?.let {
                ColorUtils.parseColorWithFallback(it.buttonTextColor, "#FFFFFF")
            } ?: ResourceUtils.getColor(R.color.white)
        }

    val isFeatured: Boolean
        get() {
            ensureOfferLoaded()
            // Read from paddingHeaderImage, defaulting to false when there is no offer.
            return offer?.paddingHeaderImage ?: false
        }

    fun onPrimaryClicked() {
        // The primary click passes 2 and the secondary click passes 1, so the callback tells them
        // apart by that code.
        onItemCallback(id, 2)
    }

    fun onSecondaryClicked() {
        onItemCallback(id, 1)
    }

    /**
     * A null theme radius uses the dimension resource, and -1 yields a literal 36f with no dp
     * conversion. Other values are converted from dp, so 8 at display density 2 gives 16 px.
     */
    private fun getCornerRadiusPx(radius: Float?): Float {
        return radius?.let { it ->
            if (it != -1f) {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    it,
                    ResourceUtils.getDisplayMetrics()
                )
            } else {
                36f
            }
        } ?: ResourceUtils.getDimension(R.dimen.base_button_corner_radius)
    }

    /**
     * A null width gives 0, so no stroke is drawn; conversion truncates, so 1.5 dp at density 1.5
     * gives 2.25 and then 2.
     */
    private fun getStrokeWidthPx(width: Float?): Int {
        return width?.let {
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it,
                ResourceUtils.getDisplayMetrics()
            ).toInt()
        } ?: 0
    }

    fun createSelectedDrawable(): Drawable {
        ensureOfferLoaded()

        val buttonTheme =
            ThemeProvider.getButtonTheme(1, "offers_screen", true)
        val cornerRadiusPx = getCornerRadiusPx(buttonTheme?.cornerRadius)
        val strokeWidthPx = getStrokeWidthPx(buttonTheme?.borderWidth)

        // The selected drawable takes its colors from buttonColor, while createDefaultDrawable
        // uses button2Color.
        val button2Color = offer?.buttonColor
        val defaultColor =
            ColorUtils.parseColorWithFallback(button2Color, "#323132")

        val normalDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(defaultColor)
            cornerRadius = cornerRadiusPx
        }

        // The pressed color is the offer color at 0.8 alpha; a parse result of 0 counts as a
        // failure and falls back to the normal color.
        val pressedColorStr = ColorUtils.withAlpha(offer?.buttonColor, 0.8f)
        val pressedColor = ColorUtils.parseColorSafe(pressedColorStr)
        val pressedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            if (pressedColor != 0) {
                this.setColor(pressedColor)
            } else {
                this.setColor(defaultColor)
            }
            cornerRadius = cornerRadiusPx
        }

        // A stroke is applied to both states only when the width is positive and the theme border
        // color parses to a non-zero value.
        if (strokeWidthPx > 0) {
            val borderColor = buttonTheme?.borderColor
            val strokeColor = ColorUtils.parseColorSafe(borderColor)
            if (strokeColor != 0) {
                normalDrawable.setStroke(strokeWidthPx, strokeColor)
                pressedDrawable.setStroke(strokeWidthPx, strokeColor)
            }
        }

        // Pressed must be added first because StateListDrawable uses the first matching entry and
        // the empty state set matches every state.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(intArrayOf(), normalDrawable)
        }
    }


    fun createDefaultDrawable(): Drawable {
        ensureOfferLoaded()

        val buttonTheme =
            ThemeProvider.getButtonTheme(1, "offers_screen", false)

        val cornerRadiusPx = getCornerRadiusPx(buttonTheme?.cornerRadius)

        val button2Color = offer?.button2Color
        val defaultColor =
            ColorUtils.parseColorWithFallback(button2Color, "#F4F4F4")

        val normalDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(defaultColor)
            cornerRadius = cornerRadiusPx
        }

        val pressedColorStr = ColorUtils.withAlpha(offer?.button2Color, 0.8f)
        val pressedColor = ColorUtils.parseColorSafe(pressedColorStr)
        val pressedDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            if (pressedColor != 0) {
                this.setColor(pressedColor)
            } else {
                this.setColor(defaultColor)
            }

            cornerRadius = cornerRadiusPx
        }

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(intArrayOf(), normalDrawable)
        }
    }
}
