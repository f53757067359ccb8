/*
 * Picks a Typeface for a FontStyle through FontName.getTypeface and passes a fallback typeface
 * along. loadTypeface chooses one of two private resolvers by a flag. Both resolvers run the same
 * steps, so the flag does not change the result.
 */
package com.quaretix.model.setting

import android.content.Context
import android.graphics.Typeface

import com.quaretix.constant.FontName

object MidoFont {
    private fun resolvePrimaryFont(
        c: Context,
        fallback: Typeface?, weight: String?, style: FontStyle?
    ): Typeface? {
        // A null or unsupported style yields HelveticaNeue with no weight, and the weight argument
        // is ignored.
        if (style == null || !style.isSupportedFont())
            return FontName.getTypeface(c, "HelveticaNeue", null, fallback)

        // An explicit weight overrides the style's own weight. The !! below cannot throw, because
        // isSupportedFont passed only for a non-empty name.
        val mWeight = weight ?: style.weight
        val name = style.name!!

        return FontName.getTypeface(c, name, mWeight, fallback)
    }

    private fun resolveSecondaryFont(
        c: Context,
        fallback: Typeface?, weight: String?, style: FontStyle?
    ): Typeface? {
        if (style == null || !style.isSupportedFont())
            return FontName.getTypeface(c, "HelveticaNeue", null, fallback)

        val mWeight = weight ?: style.weight
        val name = style.name!!

        return FontName.getTypeface(c, name, mWeight, fallback)
    }

    fun loadTypeface(
        context: Context,
        fallback: Typeface?,
        useSecondaryFont: Boolean,
        weight: String?,
        style: FontStyle?
    ): Typeface? {
        return if (useSecondaryFont)
            resolveSecondaryFont(context, fallback, weight, style)
        else resolvePrimaryFont(context, fallback, weight, style)
    }
}
