/*
 * Builds and drives one sign-in list row that holds a name field, an email field and an age
 * checkbox, bound to a NameEmailItemSignInViewModel through data binding. create inflates the
 * layout, and the constructor shrinks the title, field heights and spacing when isSmallSize is
 * set. applyTheme styles both edit texts. bind sets the model, registers observers that copy the
 * model's LiveData values (progress, checkbox and error visibility) onto the views, then applies
 * deep-link data and refreshes the model's button. The observers are held in fields so that
 * removeObservers can detach the same instances from whichever model is bound at the time.
 */
package com.quaretix.viewholder

import android.text.InputFilter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.util.ResourceUtils
import com.quaretix.BR
import com.quaretix.R
import com.quaretix.databinding.ItemSignInNameEmailBinding
import com.quaretix.fragments.SignInFragment
import com.quaretix.model.Event
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.signin.NameEmailItemSignInViewModel

/**
 * isSmallSize is read only by init, and parentTag is passed straight to BaseKotlinViewHolder;
 * neither is kept as a field here.
 */
class SignInNameEmailHolder(
    private val binding: ItemSignInNameEmailBinding,
    private val lifecycleOwner: LifecycleOwner,
    isSmallSize: Boolean,
    parentTag: String): BaseKotlinViewHolder(binding.root, parentTag) {

    companion object {
        private val TAG = SignInNameEmailHolder::class.java.simpleName

        fun create(
            lifecycleOwner: LifecycleOwner,
            parent: ViewGroup,
            parentTag: String,
            isSmallSize: Boolean): SignInNameEmailHolder {
            // attachToRoot is false, so parent only supplies layout parameters and the root view
            // is not added to it here.
            val dataBinding: ItemSignInNameEmailBinding = ItemSignInNameEmailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

            return SignInNameEmailHolder(
                binding = dataBinding,
                lifecycleOwner = lifecycleOwner,
                isSmallSize = isSmallSize,
                parentTag = parentTag
            )
        }
    }

    /**
     * Runs once per holder and nothing resets these sizes, so a holder built small stays small
     * through every later bind.
     */
    init {
        if (isSmallSize) {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            val textInputHeight = Utils.dpToPx(itemView.resources, 40.0f)
            // The existing params objects are changed in place during construction, before the row
            // is first laid out, so no explicit layout request is needed.
            binding.edName.layoutParams.height = textInputHeight
            binding.edEmail.layoutParams.height = textInputHeight

            // The cast requires layInput (and layCheckbox below) to sit directly in a
            // LinearLayout; any other parent throws ClassCastException here.
            val layInputLayoutParams = binding.layInput.layoutParams as LinearLayout.LayoutParams
            layInputLayoutParams.topMargin = Utils.dpToPx(itemView.resources, 12.0f)

            val layCheckboxLayoutParams = binding.layCheckbox.layoutParams as LinearLayout.LayoutParams
            layCheckboxLayoutParams.topMargin = Utils.dpToPx(itemView.resources, 12.0f)
        }
    }

    /**
     * Read from the binding on each access, so it is whatever bind last set, or null before the
     * first bind; addObservers and removeObservers act on this value.
     */
    private val viewModel: NameEmailItemSignInViewModel? get() = binding.viewModel

    /**
     * Returns this so the call can be chained onto create; both fields get the same text-field
     * theme, with the false flag passed to ThemeProvider as is.
     */
    fun applyTheme(): SignInNameEmailHolder {
        val theme = ThemeProvider.getSignInScreenTheme()

        ThemeProvider.applyEditTextTheme(binding.edName, theme.getTextField(), false)
        ThemeProvider.applyEditTextTheme(binding.edEmail, theme.getTextField(), false)

        return this
    }

    /**
     * Observer fields are built once per holder, so removeObserver is handed the exact instances
     * that observe registered.
     */
    private val progressBarVisibleObserver: Observer<Int> = Observer { value ->
        updateProgress(value)
    }

    private fun updateProgress(value: Int) {
        // The model supplies a View visibility constant, assigned as is.
        binding.pbLoading.visibility = value
    }

    private val checkboxAgeObserver: Observer<Boolean> = Observer { value ->
        updateCheckbox(value)
    }

    private fun updateCheckbox(value: Boolean) {
        // The checkbox is an image whose selected state shows whether it is ticked.
        binding.imgCheckbox.isSelected = value
    }

    private val errorNameObserver: Observer<Int> = Observer { value ->
        updateNameError(value)
    }

    private fun updateNameError(value: Int) {
        binding.tvErrorName.visibility = value
        // Passes true only when the error text is GONE, so the model picks the background for the
        // no-error case; with no model bound the background becomes null.
        binding.edName.background = viewModel?.getBackgroundDrawable(value == View.GONE)
    }

    private val errorEmailObserver: Observer<Int> = Observer { value ->
        updateEmailError(value)
    }

    private fun updateEmailError(value: Int) {
        binding.tvErrorEmail.visibility = value
        binding.edEmail.background = viewModel?.getBackgroundDrawable(value == View.GONE)
    }

    /**
     * Runs on every bind, so the name filters are set again each time, even when there is no
     * deep-link data.
     */
    private fun applyDeepLinkData(viewModel: NameEmailItemSignInViewModel) {
        // Assigning the array replaces any filters from the layout: the name is capped at 61
        // characters, then passed through SignInFragment.LetterInputFilter.
        val filters = arrayOfNulls<InputFilter>(2)
        filters[0] = InputFilter.LengthFilter(61)
        filters[1] = SignInFragment.LetterInputFilter()
        binding.edName.filters = filters

        // getDeeplinkData returns a function that is invoked here; a null result leaves the email
        // and checkbox views as they are.
        val data = viewModel.getDeeplinkData().invoke() ?: return
        // For a provisional user the email, when present, is filled in and disabled, and the age
        // checkbox is ticked and disabled, both in the gray color.
        if (data.isUserProvisional) {
            val color = ResourceUtils.getColor(R.color.mido_gray_400)

            val email = data.emailAddress
            if (!email.isNullOrEmpty()) {
                binding.edEmail.setText(data.emailAddress)
                binding.edEmail.isEnabled = false
                binding.edEmail.setTextColor(color)
            }

            // This sets the view directly; a later value from getCheckboxAge still reaches
            // updateCheckbox and replaces it.
            binding.imgCheckbox.isSelected = true
            binding.imgCheckbox.isEnabled = false
            binding.layCheckbox.isEnabled = false
            binding.tvAge.setTextColor(color)
        }
    }

    private val uiCallbackObserver: Observer<Event<Map<String, Any>>> = Observer { event ->
        logUiCallback(event)
    }

    private fun logUiCallback(event: Event<Map<String, Any>>) {
        // The map is only logged; no view changes follow from these events in this holder.
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(TAG, "uiCallbackObserver::dataMap: $dataMap")
    }

    /**
     * A null model is ignored, leaving the previous model and its observers in place.
     */
    fun bind(viewModel: NameEmailItemSignInViewModel?) {
        viewModel ?: return
        // Removed from the model bound before, ahead of the new one, and added back after, so a
        // bind with the same or another model keeps one registration per observer.
        removeObservers()
        binding.setVariable(BR.viewModel, viewModel)
        // Applies the layout's binding expressions now rather than on the next frame, so the views
        // show the new model before observers are added.
        binding.executePendingBindings()

        addObservers()
        // LiveData delivers its current value during observe when the owner is started, so the
        // deep-link changes made here land after those values.
        applyDeepLinkData(viewModel)
        viewModel.refreshButton()
    }

    /**
     * Each observer is tied to lifecycleOwner, so it receives nothing while the owner is not
     * started and is dropped when it is destroyed; with no model bound nothing is registered.
     */
    fun addObservers() {
        viewModel?.run {
            getProgressBarVisible().observe(lifecycleOwner, progressBarVisibleObserver)
            getCheckboxAge().observe(lifecycleOwner, checkboxAgeObserver)
            getErrorNameVisible().observe(lifecycleOwner, errorNameObserver)
            getErrorEmailVisible().observe(lifecycleOwner, errorEmailObserver)
            getHolderCallback().observe(lifecycleOwner, uiCallbackObserver)
        }
    }

    /**
     * LiveData ignores removal of an observer that is not registered, so calling this before
     * addObservers or twice in a row has no effect.
     */
    fun removeObservers() {
        viewModel?.run {
            getProgressBarVisible().removeObserver(progressBarVisibleObserver)
            getCheckboxAge().removeObserver(checkboxAgeObserver)
            getErrorNameVisible().removeObserver(errorNameObserver)
            getErrorEmailVisible().removeObserver(errorEmailObserver)
            getHolderCallback().removeObserver(uiCallbackObserver)
        }
    }
}
