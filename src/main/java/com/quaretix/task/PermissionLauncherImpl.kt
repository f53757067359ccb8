/*
 * Adapts the AndroidX multiple-permissions launcher to a listener keyed by request code. It keeps
 * the code and permission array of the latest request so the callback can report them alongside
 * the grant map.
 */
package com.quaretix.task

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.callback.PermissionGrantListener
import app.callback.PermissionsResultListener

class PermissionLauncherImpl(
    activity: FragmentActivity,
    permissionListener: PermissionGrantListener
) : PermissionsResultListener {

    private var requestCode = -1
    private var permissions = arrayOf<String>()
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    init {
        permissionLauncher =
            activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // A null result map becomes an empty map. The stored code and permissions are kept
                // afterwards rather than reset.
                permissionListener.onPermissionsGranted(requestCode, permissions, it ?: mapOf())
            }
    }

    override fun onPermissionsResult(requestCode: Int, permissions: Array<String>) {
        permissionLauncher?.launch(permissions)
        this.requestCode = requestCode
        this.permissions = permissions
    }
}
