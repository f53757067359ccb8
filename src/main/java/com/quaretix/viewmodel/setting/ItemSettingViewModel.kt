/*
 * Exposes one settings-list row to its layout by looking up the SettingItem at a fixed position on
 * every read. The title property returns the item's subTitle, and subtitle returns the item's
 * title. An icon resource id of 0 or a missing item means the row has no icon, so the icon view is
 * removed and no drawable is loaded. A click passes the position to itemActionCallback.
 */
package com.quaretix.viewmodel.setting

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.ViewModel
import app.util.DrawableUtils
import com.quaretix.model.SettingItem

class ItemSettingViewModel(
    private val position: Int,
    private val findItem: (index: Int) -> SettingItem?,
    private val itemActionCallback: (index: Int) -> Unit
) : ViewModel() {

    val title: String
        get() {
            val item = findItem(position)
            return item?.subTitle ?: ""
        }

    val titleVisibility: Int
        get() {
            val item = findItem(position)
            return if (item?.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    val iconVisibility: Int
        get() {
            val item = findItem(position)
            // The same zero check as iconDrawable keeps the icon view hidden exactly when no
            // drawable is produced.
            return if ((item?.iconRes ?: 0) == 0) View.GONE else View.VISIBLE
        }

    val iconDrawable: Drawable?
        get() {
            val resId = findItem(position)?.iconRes ?: 0
            return if (resId != 0) DrawableUtils.getDrawable(resId) else null
        }

    val subtitle: String
        get() {
            val item = findItem(position)
            return item?.title ?: ""
        }

    fun onItemClick() {
        itemActionCallback(position)
    }
}
