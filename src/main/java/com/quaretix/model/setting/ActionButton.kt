/*
 * Describes a button action by name, object type and object id; the private constructor leaves the
 * share-incentive factory as the only shown way to create one.
 */
package com.quaretix.model.setting

import android.text.TextUtils
import java.io.Serializable

class ActionButton private constructor(
    val name: String?,
    val objectType: String?,
    val objectId: String?
): Serializable {
    companion object {
        fun createOpenShareIncentive(): ActionButton {
            return ActionButton(
                "OPEN",
                "SHARE_INCENTIVE",
                null)
        }
    }

    val isOpen: Boolean
        get() = this.name == "OPEN"

    val hasObjectType: Boolean
        get() = !TextUtils.isEmpty(this.objectType)
}
