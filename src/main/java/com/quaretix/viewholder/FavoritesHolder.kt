/*
 * Shows one saved favorite through data binding, after styling its six regular number views and
 * its special number view with a single header text style at creation.
 */
package com.quaretix.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quaretix.BR
import com.quaretix.databinding.ItemFavoritesBinding
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.provider.ThemeProvider
import com.quaretix.viewmodel.picknumber.ItemFavoriteViewModel

class FavoritesHolder(private val dataBinding: ItemFavoritesBinding, parentTag: String): BaseKotlinViewHolder(dataBinding.root, parentTag) {
    init {
        // The style is looked up once with this holder's parentTag, so every number view in the
        // row shares it and rebinding never restyles them.
        val style = ThemeProvider.getTextThemeStyle(1, parentTag, TextThemeStyle.getHeaderType())
        dataBinding.tvRegNumber1.applyTextTheme(style)
        dataBinding.tvRegNumber2.applyTextTheme(style)
        dataBinding.tvRegNumber3.applyTextTheme(style)
        dataBinding.tvRegNumber4.applyTextTheme(style)
        dataBinding.tvRegNumber5.applyTextTheme(style)
        dataBinding.tvRegNumber6.applyTextTheme(style)
        dataBinding.tvSpecNumber.applyTextTheme(style)
    }

    fun bindModel(viewModel: ItemFavoriteViewModel?) {
        // A null model skips binding and leaves the previous contents; otherwise the bindings are
        // applied immediately rather than on the next frame.
        viewModel?.let {
            dataBinding.setVariable(BR.viewModel, it)
            dataBinding.executePendingBindings()
        }
    }

    companion object {
        fun createHolder(parent: ViewGroup, parentTag: String): FavoritesHolder {
            return FavoritesHolder(ItemFavoritesBinding.inflate(LayoutInflater.from(parent.context), parent, false), parentTag)
        }
    }
}
