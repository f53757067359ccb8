/*
 * Supplies the intro screen's age text and its two navigation actions. updateStateLawAge picks the
 * Arizona string when RegionProvider reports that region and sets it with setValue, so it must run
 * on the main thread. The manual-entry route passes autoFillData as true, and the scan route
 * passes no arguments.
 */
package com.quaretix.viewmodel

import android.content.res.Resources
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import com.quaretix.R
import com.quaretix.provider.RegionProvider

class VEIntroduceViewModel: BaseViewModel() {
    val stateLawAge = MutableLiveData<String>()

    fun updateStateLawAge(resources: Resources) {
        val textId = if (RegionProvider.isAzRegion()) R.string.verify_age_flow3_introduce_des_1_az
        else R.string.verify_age_flow3_introduce_des_1

        stateLawAge.setValue(resources.getString(textId))
    }

    fun navigateToEnterManually(view: View) {
        val bundle = bundleOf("autoFillData" to true)
        Navigation.findNavController(view).navigate(R.id.action_veIntroduce_to_EnterManually, bundle)
    }

    fun navigateToScanId(view: View) {
        Navigation.findNavController(view).navigate(R.id.action_veIntroduce_to_scanYourID)
    }
}
