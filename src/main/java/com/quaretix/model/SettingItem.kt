/*
 * Immutable data for one settings row: title, subtitle, icon resource and item type.
 */
package com.quaretix.model

class SettingItem(val title: String, val subTitle: String, val iconRes: Int, val itemType: Int)
