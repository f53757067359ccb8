/*
 * Backs a dialog for naming a favorite set. setFavorite chooses the header and prefilled name,
 * onInputTextChanged tracks the typed text, and onPrimaryClick posts that text with the stored id
 * as a one-shot event map. An empty favoriteName selects the create header and a non-empty one
 * selects the update header.
 */
package com.quaretix.viewmodel.picknumber

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import com.quaretix.R
import com.quaretix.model.Event
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.BaseViewModel

class CreateFavoriteViewModel : BaseViewModel() {
    val eventClickLiveData: MutableLiveData<Event<Map<String, Any>>> = MutableLiveData()
    val buttonEnable = MutableLiveData<Boolean>()
    val headerTextLiveData: MutableLiveData<String> = MutableLiveData()
    val favoriteNameLiveData: MutableLiveData<String> = MutableLiveData()
    private var inputValue = ""
    private var favoriteId = ""
    private var favoriteName = ""

    init {
        buttonEnable.value = true
        headerTextLiveData.value = ""
        favoriteNameLiveData.value = ""
    }

    /**
     * For example, setFavorite("f1", "Home") yields the update-name string, while setFavorite("",
     * "") yields the create-set string.
     */
    private fun resolveHeaderText(): String {
        return if (this.favoriteName.isNotEmpty()) {
            getString(R.string.pick_number_update_favorite_name)
        } else {
            getString(R.string.pick_number_create_favorite_set)
        }
    }

    fun onInputTextChanged(s: Editable?) {
        ALog.infoObject(tag, "onTextChanged:s: " + s?.toString())
        // A null Editable is stored as an empty string, so the click event never carries a null
        // inputValue.
        inputValue = s?.toString() ?: ""
        buttonEnable.value = true
    }

    fun setFavorite(favoriteId: String, favoriteName: String) {
        this.favoriteId = favoriteId
        this.favoriteName = favoriteName

        headerTextLiveData.postValue(resolveHeaderText())
        favoriteNameLiveData.postValue(favoriteName)
    }

    fun onPrimaryClick() {
        // favoriteId is empty unless setFavorite stored one since construction or the last reset.
        this.eventClickLiveData.postValue(Event(mapOf(
            "onPrimaryEventClick" to true,
            "inputValue" to inputValue,
            "favoriteId" to favoriteId
        )))
    }

    fun onSecondaryClick() {
        this.eventClickLiveData.postValue(Event(mapOf("onSecondaryEventClick" to true)))
    }

    /**
     * Clears all three fields before onCleared, so a later click or header lookup sees none of the
     * earlier name or id.
     */
    fun reset() {
        inputValue = ""
        favoriteId = ""
        favoriteName = ""
        onCleared()
    }
}
