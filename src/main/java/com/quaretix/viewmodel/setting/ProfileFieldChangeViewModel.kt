/*
 * Backs a dialog where the user types a code into four one-character fields. Each edit calls
 * onCodeChanged, which either moves focus to the first field still empty or, once all four hold a
 * value, enables the primary button and asks the UI to hide the keyboard. Confirm joins the four
 * fields in order and sends the result in an event. setContent fills in the title and the HTML
 * message and resets every field and the button, so the dialog opens blank each time it is shown.
 */
package com.quaretix.viewmodel.setting

import android.text.Editable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.MutableLiveData
import com.quaretix.model.Event
import com.quaretix.viewmodel.BaseViewModel

class ProfileFieldChangeViewModel : BaseViewModel() {
    val titleText = MutableLiveData<String>().apply { value = "" }
    val messageText = MutableLiveData<Spanned>().apply { value = fromHtml("") }
    val edCode1 = MutableLiveData<String>().apply { value = "" }
    val edCode2 = MutableLiveData<String>().apply { value = "" }
    val edCode3 = MutableLiveData<String>().apply { value = "" }
    val edCode4 = MutableLiveData<String>().apply { value = "" }
    val buttonPrimaryEnable = MutableLiveData<Boolean>().apply { value = false }

    // An observer to communicate with UI
    val uiVMObserver = MutableLiveData<Event<Map<String, Any>>>()

    private fun fromHtml(string: String): Spanned {
        return HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    // 1-based index of the first empty code field, or 0 when all four are filled
    private val firstEmptyCodeIndex: Int
        get() {
            var index = 0
            // Scanning stops at the first empty field; for example, "5", "", "8", "" gives 2.
            for (i in 1..4) {
                var code: String? = null
                when (i) {
                    1 -> code = edCode1.value
                    2 -> code = edCode2.value
                    3 -> code = edCode3.value
                    4 -> code = edCode4.value
                }

                if (code.isNullOrEmpty()) {
                    index = i
                    break
                }
            }
            return index
        }

    fun onCodeChanged(editable: Editable?) {
        if (editable == null) {
            return
        }

        val code = editable.toString().trim()
        // Only a single character triggers the advance logic, while clearing a field or pasting
        // several characters just disables the button. The scan reads the fields' LiveData values,
        // so the edited field must already hold its new character or it is counted as empty.
        if (code.length == 1) {
            val index = firstEmptyCodeIndex
            if (index == 0) {
                buttonPrimaryEnable.value = true

                // Dismiss the soft input
                val map = mapOf("HIDE_KEYBOARD" to true)
                uiVMObserver.value = Event(map)
            } else {
                buttonPrimaryEnable.value = false

                // NEXT_INDEX is 1-based; for example, with fields 1 and 2 filled it is 3.
                val map: Map<String, Any> = mapOf("REQUEST_FOCUS" to true, "NEXT_INDEX" to index)

                uiVMObserver.value = Event(map)
            }
        } else {
            buttonPrimaryEnable.value = false
        }
    }
    
    fun clearResources() {
        // Runs the superclass onCleared whenever the owner calls this, separate from the
        // framework's own clearing of the ViewModel.
        super.onCleared()
    }

    fun onConfirmClick() {
        if (!canClick()) {
            return
        }

        // Record the last click
        recordClick()

        // The fields are joined in order, so "4", "7", "1", "9" are sent as "4719".
        val code = edCode1.value + edCode2.value + edCode3.value + edCode4.value
        val map = mapOf("ON_UI_EVENT_CONFIRM" to true, "CODE_VALUE" to code)
        uiVMObserver.value = Event(map)
    }

    fun onCancelClick() {
        // Uses the same click guard as confirm, so a cancel is ignored whenever canClick()
        // refuses.
        if (!canClick()) {
            return
        }

        recordClick()

        // Then notify UI
        val map = mapOf("ON_UI_EVENT_CANCEL" to true)
        uiVMObserver.value = Event(map)
    }

    fun setContent(title: String, message: String) {
        titleText.value = title
        // The message is parsed as HTML in compact mode, so markup in the message string is shown
        // as formatting.
        messageText.value =fromHtml(message)
        edCode1.value = ""
        edCode2.value = ""
        edCode3.value = ""
        edCode4.value = ""
        buttonPrimaryEnable.value = false
    }
}
