/*
 * Drives a settings view with a MY_DATA consent switch and a collapsible delete-account
 * description. The switch state comes from the cached login response through
 * hasPermissionAccepted. A user toggle sends MY_DATA, inverted, and OVER_18, unchanged, via
 * ServiceHelper.submitGdprInfo. The reply either resets the switch from the cache or writes the
 * new state into the cached response and saves it. One-shot view requests go out as Event maps on
 * uiVMObserver, and loading state goes out on dialogLoadingMessage.
 */
package com.quaretix.viewmodel.setting

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import app.util.ResourceUtils
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.api.request.GDPRInfoResource
import com.quaretix.api.response.LoginResponse
import com.quaretix.model.Event
import com.quaretix.retrofit.ServiceHelper
import com.quaretix.sharedpreferences.MidoSharedPreferences
import com.quaretix.viewmodel.BaseViewModel
import kotlin.collections.mapOf
import okhttp3.ResponseBody

class HelpMyDataViewModel: BaseViewModel() {
    /**
     * Reflects whether the cached login response marks MY_DATA as accepted. It is refreshed from
     * that cache, not from the switch, so a failed request puts the switch back to the cached
     * value.
     */
    val trackingStatus: MutableLiveData<Boolean>
    val deleteAccTextVisible: MutableLiveData<Int>
    val iconUpDownRotate: MutableLiveData<Float>
    /**
     * True while the description is expanded; updateDescriptionArrow turns it into a -90 or 90
     * arrow rotation and VISIBLE or INVISIBLE text.
     */
    private var isShowDeleteAccDes: Boolean = false
    val uiVMObserver: MutableLiveData<Event<Map<String, Any>>>

    init {
        trackingStatus = MutableLiveData()
        deleteAccTextVisible = MutableLiveData()
        iconUpDownRotate = MutableLiveData()
        uiVMObserver = MutableLiveData()
        deleteAccTextVisible.setValue(View.INVISIBLE)
        iconUpDownRotate.setValue(90.0f)
    }

    fun onMyDataSwitchChanged(switch: CompoundButton) {
        // Only a change made while the switch is pressed passes, so a change made by code rather
        // than by touch sends no request.
        if(!switch.isPressed) return
        // Returns before the loading dialog is shown, so no hideLoading call is needed on this
        // path.
        if(AndroidApp.getLoginResponse() == null) return
        showLoading()
        val response: LoginResponse = AndroidApp.getLoginResponse()
        val isTrackingAccepted: Boolean = hasPermissionAccepted(response, "MY_DATA")
        val gdprMyData = GDPRInfoResource.GDPRPermission()
        gdprMyData.typeGdprPermission = "MY_DATA"
        // The new state is the inverse of the cached acceptance, not the switch's checked value; a
        // cached true sends false.
        gdprMyData.statePermission = !isTrackingAccepted
        val gdprOver18 = GDPRInfoResource.GDPRPermission()
        gdprOver18.typeGdprPermission = "OVER_18"
        // OVER_18 is sent with its current cached value, so the request carries both permissions
        // while changing only MY_DATA.
        gdprOver18.statePermission = hasPermissionAccepted(response, "OVER_18")
        val gdprList: MutableList<GDPRInfoResource.GDPRPermission?> = ArrayList<GDPRInfoResource.GDPRPermission?>()
        gdprList.add(gdprMyData)
        gdprList.add(gdprOver18)
        val resource = GDPRInfoResource()
        resource.gdprPermission = gdprList
        ServiceHelper.submitGdprInfo(AndroidApp.getAuthenticationInfo(), resource) { responseBody ->
            handleGdprUpdateResponse(response, gdprMyData, responseBody)
        }
    }

    fun toggleDeleteAccDescription() {
        if(!canClick()) return
        recordClick()
        isShowDeleteAccDes = !isShowDeleteAccDes
        updateDescriptionArrow()
    }

    /**
     * Hides loading first on every path. On a null body it raises showApiInvalidResponse and
     * resets the switch from the unchanged cache. Otherwise it copies the sent MY_DATA state into
     * the same LoginResponse object read before the request.
     */
    private fun handleGdprUpdateResponse(response: LoginResponse, gdprMyData: GDPRInfoResource.GDPRPermission, responseBody: ResponseBody?) {
        hideLoading()
        if(responseBody == null) {
            uiVMObserver.setValue(Event(mapOf(Pair("showApiInvalidResponse", true))))
            updateTrackingStatus()
            return
        }

        // A cached response with no permissions is neither updated nor saved.
        if(response.gdprPermission != null && response.gdprPermission.size > 0) {
            for(gdprPermission: LoginResponse.GDPRPermission in response.gdprPermission) {
                if(gdprPermission.typeGdprPermission == gdprMyData.typeGdprPermission) {
                    gdprPermission.statePermission = gdprMyData.statePermission
                    break
                }
            }
            MidoSharedPreferences.setUserInfo(AndroidApp.getInstance(), response)
        }
    }

    /**
     * Syncs the switch, collapses the description and sends one string with two index ranges.
     * Pieces two to five get a leading space, and each range spans one piece, space included.
     * Example: lengths 10, 20, 15, 12 and 8 give bold 10 to 30 and underline 45 to 57.
     */
    fun setupDeleteAccountDescription() {
        updateTrackingStatus()
        isShowDeleteAccDes = false
        updateDescriptionArrow()
        val name: String = ResourceUtils.getStringFromApp(R.string.settings_help_my_data_text_4_1)
        val passwordInstructions: String = " " + ResourceUtils.getStringFromApp(R.string.settings_help_my_data_text_4_2)
        val visitMyAccount: String = " " + ResourceUtils.getStringFromApp(R.string.settings_help_my_data_text_4_3)
        val deleteMyAccount: String = " " + ResourceUtils.getStringFromApp(R.string.settings_help_my_data_text_4_4)
        val reactivateText: String = " " + ResourceUtils.getStringFromApp(R.string.settings_help_my_data_text_4_5)
        val sbDes: String = name + passwordInstructions + visitMyAccount + deleteMyAccount + reactivateText
        val startIndexPass: Int = name.length
        val endIndexPass: Int = startIndexPass + passwordInstructions.length

        val startIndexAcc = name.length + passwordInstructions.length + visitMyAccount.length
        val endIndexAcc = startIndexAcc + deleteMyAccount.length
        uiVMObserver.setValue(Event(mapOf(
            Pair("HELP_DELETE_ACCOUNT", true),
            Pair("TEXT_DESCRIPTION", sbDes),
            Pair("START_INDEX_BOLD", startIndexPass),
            Pair("END_INDEX_BOLD", endIndexPass),
            Pair("START_INDEX_UNDERLINE", startIndexAcc),
            Pair("END_INDEX_UNDERLINE", endIndexAcc))))
    }

    private fun updateDescriptionArrow() {
        iconUpDownRotate.setValue(if (isShowDeleteAccDes) -90f else 90f)
        deleteAccTextVisible.setValue(if (isShowDeleteAccDes) View.VISIBLE else View.INVISIBLE)
    }

    private fun updateTrackingStatus() {
        val response: LoginResponse = AndroidApp.getLoginResponse()
        trackingStatus.setValue(hasPermissionAccepted(response, "MY_DATA"))
    }

    /**
     * Returns isAccepted of the first entry whose type matches; a null or empty list, or no match,
     * gives false.
     */
    private fun hasPermissionAccepted(response: LoginResponse, gdprPermissionType: String): Boolean {
        if (response.gdprPermission != null && response.gdprPermission.size > 0) {
            for (gdprPermission: LoginResponse.GDPRPermission in response.gdprPermission) {
                if (gdprPermission.typeGdprPermission == gdprPermissionType) {
                    return gdprPermission.isAccepted
                }
            }
        }
        return false
    }

    private fun showLoading() {
        dialogLoadingMessage.setValue(Event(mapOf(Pair("showLoading", true))))
    }

    private fun hideLoading() {
        dialogLoadingMessage.setValue(Event(mapOf(Pair("showLoading", false))))
    }
}
