/*
 * A text view that draws its text turned 90 degrees. Reading runs downward unless the vertical
 * gravity is BOTTOM, in which case it runs upward. onDraw rotates the canvas and draws a
 * single-line BoringLayout that buildLayout creates once and caches. setText clears that cache so
 * the next draw rebuilds it with the new text. repeatText and fillText repeat a string, with four
 * spaces between copies, to fill the rotated line.
 */
package com.quaretix.views

import android.content.Context
import android.graphics.Canvas
import android.text.BoringLayout
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity

class VerticalTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MidoTextView(context, attrs, defStyleAttr) {
    private val topDown: Boolean
    private val metrics: BoringLayout.Metrics
    private var layout1: Layout? = null
    private var padLeft = 0
    private var padTop = 0

    init {
        val gravity = gravity
        // Because `and` binds tighter than `!=`, this is false only when gravity has a vertical
        // part equal to BOTTOM.
        topDown = !Gravity.isVertical(gravity) || gravity and Gravity.VERTICAL_GRAVITY_MASK != Gravity.BOTTOM

        metrics = BoringLayout.Metrics()
    }

    private fun buildLayout(): Layout {
        if (layout1 == null) {
            // The layout's width is the view's height, because the line runs along the height once
            // rotated.
            metrics.width = height
            paint.color = currentTextColor
            paint.drawableState = drawableState
            layout1 = BoringLayout
                .make(
                    text, paint,
                    metrics.width, Layout.Alignment.ALIGN_NORMAL,
                    2.0f, 0.0f, metrics, false,
                    TextUtils.TruncateAt.MARQUEE,
                    height - compoundPaddingLeft - compoundPaddingRight
                )
            // Padding is captured with the layout so onDraw offsets by the same values that the
            // layout was built with.
            padLeft = compoundPaddingLeft
            padTop = extendedPaddingTop
        }
        return layout1!!
    }

    fun repeatText(text: String) {
        // Posting defers the work to the view's message queue, after pending layout passes.
        post {
            val spaceText = "    "
            val repeatCount = 3
            var out = ""
            for (i in 0 until repeatCount) {
                if (out.isNotEmpty()) {
                    out += spaceText
                }
                out += text
            }
            setText(out)
        }
    }

    fun fillText(text: String) {
        post {
            val spaceText = "    "
            val textWidth = paint.measureText(text, 0, text.length)
            val height = height
            // For a height of 600 and a text width of 100, 600/100 − 1 = 5 copies are joined. When
            // the text is as wide as the height or wider, the count is 0 or less and the text is
            // set to empty.
            val repeatCount = (height/textWidth).toInt() - 1
            var output = ""
            for (i in 0 until repeatCount) {
                if (output.isNotEmpty()) {
                    output += spaceText
                }
                output += text
            }
            setText(output)
        }
    }

    override fun onDraw(c: Canvas) {
        if (layout == null) {
            return
        }

        // Restoring in finally keeps the rotation and translations from leaking into later drawing
        // on this canvas.
        val restoreCount = c.save()
        try {
            if (topDown) {
                val metrics = paint.fontMetrics
                // Moves the origin right by the text size less the font's bottom and descent, so
                // the rotated glyphs land inside the view.
                c.translate((textSize - (metrics.bottom + metrics.descent)), 0F)
                c.rotate(90f)
            } else {
                val textSize = getTextSize()
                // Moves the origin to the bottom edge so that, after turning −90 degrees, the text
                // reads upward from there.
                c.translate(textSize, c.height.toFloat())
                c.rotate(-90f)
            }
            c.translate(padLeft.toFloat(), padTop.toFloat())
            buildLayout().draw(c)
        } finally {
            c.restoreToCount(restoreCount)
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {
        super.setText(text, type)
        // Clears the cached layout so buildLayout rebuilds it with the new text on the next draw.
        layout1 = null
    }
}
