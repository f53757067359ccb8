package com.quaretix.model

import com.quaretix.utils.GsonUtils
import java.io.Serializable
import kotlin.jvm.internal.TypeIntrinsics

class DynamicActionObj : Serializable {
    var objectType: String? = null
        private set

    private var objectId: String? = null
    private var name: String? = null
    private var objectData: Any? = null

    /**
     * Strings pass through unchanged. Other values become JSON only when TypeIntrinsics.isMutableMap accepts them;
     * anything else gives null. Any exception is printed and also gives null.
     */
    private fun serializeData(objectData: Any?): String? {
        return try {
            if (objectData is String) {
                objectData
            } else if (TypeIntrinsics.isMutableMap(objectData)) {
                GsonUtils.toJsonString(objectData)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun toDynamicAction(): DynamicAction {
        val dynamicAction = DynamicAction()
        dynamicAction.name = name
        dynamicAction.objectType = objectType
        dynamicAction.objectId = objectId
        // Only objectData is turned into a string here; the other fields are assigned directly.
        dynamicAction.objectData = serializeData(objectData)

        return dynamicAction
    }

    companion object
}
