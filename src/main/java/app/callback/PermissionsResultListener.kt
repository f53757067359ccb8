/*
 * Callback that reports a request code and a non-null array of permission names.
 */
package app.callback

interface PermissionsResultListener {
    fun onPermissionsResult(requestCode: Int, perms: Array<String>)
}
