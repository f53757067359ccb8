/*
 * Turns the result of a barcode scan into navigation toward manual entry and handles the camera
 * permission result. onScanResult takes one of three paths. A "having trouble" flag navigates with
 * the remote-configured scan source. A DriverLicense extra fills a UserForm and navigates after a
 * delay. Anything else shows the error. Field values are trimmed to fixed lengths before the form
 * is passed on.
 */
package com.quaretix.viewmodel

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.vision.barcode.Barcode
import com.quaretix.R
import com.quaretix.model.NavigateBundle
import com.quaretix.model.verifyage.UserForm
import com.quaretix.provider.RemoteConfigProvider
import com.quaretix.utils.PermissionUtils

class VEScanIDViewModel: BaseViewModel() {
    val showError = MutableLiveData<Boolean>()

    /**
     * Starts observers with the error hidden; setValue here runs during construction.
     */
    init {
        showError.setValue(false)
    }

    val permissionRequest = MutableLiveData<Array<String>>()

    val permissionDenied = MutableLiveData<Array<String>>()

    /**
     * Shows the loading flag while the form is built, then navigates with the form in the bundle
     * after 500 ms on the main looper.
     */
    private fun populateUserForm(driverLicense: Barcode.DriverLicense) {
        val userForm = UserForm()
        userForm.firstName = driverLicense.firstName
        // Names are cut to 30 characters; a 35-character first name keeps only its first 30.
        if (userForm.firstName != null && userForm.firstName!!.length > 30) {
            userForm.firstName = userForm.firstName!!.substring(0, 30)
        }

        if (driverLicense.lastName.length > 30) {
            userForm.lastName = driverLicense.lastName.substring(0, 30)
        } else {
            userForm.lastName = driverLicense.lastName
        }
        userForm.address = driverLicense.addressStreet
        userForm.city = driverLicense.addressCity
        userForm.state = driverLicense.addressState

        // ZIP+4 values are cut to five digits, so "123456789" becomes "12345".
        if (driverLicense.addressZip.length > 5) {
            userForm.zipCode = driverLicense.addressZip.substring(0, 5)
        } else {
            userForm.zipCode = driverLicense.addressZip
        }

        try {
            // Inserts slashes after the second and fourth characters, so "01021990" becomes
            // "01/02/1990"; a shorter string throws, is caught, and leaves birthday unset.
            userForm.birthday = driverLicense.birthDate.substring(0, 2) + "/" + driverLicense.birthDate.substring(
                2,
                4
            ) + "/" + driverLicense.birthDate.substring(4, 8)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            simpleNavigation.postValue(
                NavigateBundle(
                    R.id.action_veScanID_to_veEnterManually,
                    bundleOf("userForm" to userForm)
                )
            )
        }, 500)
    }

    fun onScanResult(data: Intent?) {
        // This path skips the barcode entirely and opens manual entry with only the scan source
        // type.
        if (data != null && data.getBooleanExtra("HAVING_TROUBLE_SCANNING", false)) {
            val sourceType = RemoteConfigProvider.getScanBarcodeSourceType()

            val bundle = NavigateBundle(
                R.id.action_veScanID_to_veEnterManually,
                bundleOf("scanSourceType" to sourceType)
            )

            simpleNavigation.postValue(bundle)
            return
        }

        val driverLicense = data?.getParcelableExtra<Barcode.DriverLicense>("DRIVE_LICENSE_BARCODE")
        if (driverLicense != null) {
            showError.postValue(false)
            loading.postValue(true)
            populateUserForm(driverLicense)
        } else {
            // Reached when the intent is null or carries no DriverLicense extra.
            showError.postValue(true)
            loading.postValue(false)
        }
    }

    fun onPermissionResult(permissions: Array<String>, granted: Boolean) {
        // An empty permissions array counts as a denial, even if granted is true.
        if (permissions.isEmpty() || !granted) {
            permissionDenied.postValue(permissions)
        } else {
            val sourceType = RemoteConfigProvider.getScanBarcodeSourceType()
            val navigateBundle = NavigateBundle(0, bundleOf("scanSourceType" to sourceType))
            simpleNavigation.postValue(navigateBundle)
        }
    }

    fun requestCameraPermission() {
        permissionRequest.postValue(PermissionUtils.CAMERA_PERMISSIONS)
    }
}
