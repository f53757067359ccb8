/*
 * Permission request event that carries the permission names to ask for; actionName maps the
 * public codes 1 and 2 to storage and camera names.
 */
package com.quaretix.eventbus

class PermissionEvent(
    action: Int,
    val permissions: Array<String>
) : BaseEvent(action) {

    fun actionName(): String {
        return when (action) {
            REQUEST_STORAGE -> "REQUEST_STORAGE"
            REQUEST_CAMERA -> "REQUEST_CAMERA"
            else -> "NULL"
        }
    }

    companion object {

        const val REQUEST_STORAGE = 1
        const val REQUEST_CAMERA = 2

    }

}
