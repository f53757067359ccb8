/*
 * Callback for granted permissions, where the permission array and the result map may be null.
 */
package app.callback

interface PermissionGrantListener {
    fun onPermissionsGranted(requestCode: Int, perms: Array<String>?, grantResults: Map<String, Boolean>?)
}
