/*
 * Adds empty, overridable hooks to BaseBindingFragment for opening settings, activity results and
 * permission results, so subclasses override only the hooks they need.
 */
package com.quaretix.fragments

import android.content.Intent
import androidx.databinding.ViewDataBinding

abstract class PermissionBindingFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {
    open fun onOpenSetting(openSettingType: String) {}
    open fun onResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {}
    open fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: Map<String, Boolean>) {}
}
