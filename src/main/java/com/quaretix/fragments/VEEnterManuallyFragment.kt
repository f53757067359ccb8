/*
 * Hosts a manual-entry form whose state lives in VEEnterManuallyViewModel and whose layout comes
 * through FragmentVeEnterManuallyBinding. onCreateView inflates the binding, attaches the view
 * model and themes the views. onViewCreated subscribes to the view model's LiveData, then loads a
 * saved profile and any form passed in the arguments. The view model drives the screen through
 * those streams: it requests a calendar or US-state picker, navigation, keyboard hiding and
 * analytics. This fragment answers with dialogs whose picks go back through setBirthdayDate and
 * selectState, and most handlers drop events unless the view lifecycle is RESUMED.
 */
package com.quaretix.fragments

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.util.DrawableUtils
import com.quaretix.BaseActivity
import com.quaretix.VerifyAge3Activity
import com.quaretix.databinding.FragmentVeEnterManuallyBinding
import com.quaretix.dialog.CalendarDialog
import com.quaretix.dialog.StateUSDialog
import com.quaretix.model.NavigateBundle
import com.quaretix.model.setting.EditTextTheme
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.model.setting.VEScreenTheme
import com.quaretix.model.verifyage.DatePicker
import com.quaretix.model.verifyage.UserForm
import com.quaretix.model.verifyage.VEAnalytics
import com.quaretix.provider.State
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.ThemeUtils
import com.quaretix.viewmodel.VEEnterManuallyViewModel
import com.quaretix.viewmodel.VESharedViewModel
import java.util.Date

class VEEnterManuallyFragment : PermissionBindingFragment<FragmentVeEnterManuallyBinding>() {
  /**
   * Set only in onCreateView, and every other member reads it, so calling them before the view
   * exists throws UninitializedPropertyAccessException.
   */
  private lateinit var dataBinding: FragmentVeEnterManuallyBinding

  /**
   * Receives the calendar dialog's result; a null date leaves the view model's birthday untouched.
   */
  private fun onDatePicked(date: Date?) {
    ALog.infoObject(TAG, "onDatePickerDialog::date: $date")
    if (date != null) {
      dataBinding.viewModel?.setBirthdayDate(date)
    }
  }

  private fun showStateDialog(stateCode: String?) {
    hideKeyboard()

    val activity = activity ?: return

    // The dialog opens 100 ms later on the main looper, after the keyboard hide request, and uses
    // the activity captured above even if the fragment detaches in that window.
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({
      showStateDialogNow(activity, stateCode)
    }, 100)
  }

  private fun showStateDialogNow(activity: FragmentActivity, stateCode: String?) {
    val stateUSDialog = StateUSDialog.create(activity)
    stateUSDialog.setup(stateCode) { state ->
      onStateSelected(state)
    }
    stateUSDialog.show()
  }

  private fun onStateSelected(state: State) {
    dataBinding.viewModel?.selectState(state.code)
  }

  /**
   * Does nothing when there is no activity or no view holds focus; otherwise it hides the soft
   * keyboard for the focused view's window.
   */
  private fun hideKeyboard() {
    activity?.let { activity: Activity ->
      activity.currentFocus?.let { view: View? ->
        val inputMethodManager =
          activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
      }
    }
  }

  /**
   * Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed and
   * added again on the next onViewCreated, where LiveData redelivers the latest value.
   */
  private fun observeViewModel() {
    dataBinding.viewModel?.apply {
      dialogLoading.observe(viewLifecycleOwner) { requested ->
        onActivityRequested(requested)
      }
      birthdatePicker.observe(viewLifecycleOwner) { datePicker ->
        onDatePickerChanged(datePicker)
      }
      statePicker.observe(viewLifecycleOwner) { stateCode ->
        onStateCodeChanged(stateCode)
      }
      analytics.observe(viewLifecycleOwner) { veAnalytics: VEAnalytics ->
        onAnalyticsEvent(veAnalytics)
      }
      simpleNavigation.observe(viewLifecycleOwner) {
        onNavigate(it)
      }
      fromSubmit.observe(viewLifecycleOwner) {
        onHideKeyboardEvent(it == true)
      }
    }
  }

  private fun onNavigate(bundle: NavigateBundle) {
    // A navigation request that arrives while the view is not RESUMED is dropped, not queued.
    if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
      return
    }

    val actionId = bundle.actionId
    val extras = bundle.bundle

    findNavController().navigate(actionId, extras)
  }

  private fun onHideKeyboardEvent(hide: Boolean) {
    // Unlike the other handlers, this checks the fragment's own lifecycle, not the view's.
    if (lifecycle.currentState != Lifecycle.State.RESUMED) {
      return
    }

    if (hide) {
      hideKeyboard()
      // Resetting to false means a later redelivery of the latest value won't hide the keyboard
      // again; the false value this pushes back through the observer does nothing.
      dataBinding.viewModel?.fromSubmit?.setValue(false)
    }
  }

  private fun onActivityRequested(requested: Boolean) {
    if (!requested) return
    val activity = activity ?: return
  }

  private fun onDatePickerChanged(datePicker: DatePicker) {
    // LiveData redelivers to a new observer once the view reaches STARTED, before RESUMED, so a
    // stale picker request replayed after view recreation is dropped here and opens no calendar.
    if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
      return
    }
    showCalendarDialog(datePicker.maxDate, datePicker.date)
  }

  private fun onStateCodeChanged(stateCode: String?) {
    if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
      return
    }

    showStateDialog(stateCode)
  }

  private fun onAnalyticsEvent(veAnalytics: VEAnalytics) {
    val context = activity ?: return
    // Events are logged only while resumed and only when the host is VerifyAge3Activity with a
    // non-null midoAnalytics; otherwise they are silently dropped.
    if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED ||
        context !is VerifyAge3Activity
    ) {
      return
    }

    val midoAnalytics = context.midoAnalytics
    if (midoAnalytics == null) {
      return
    }

    // Events are matched by exact string, and any other name logs nothing.
    // "AgeVerificationSuccess1st" maps to logAgeVerificationSuccess, and only it and
    // "VerifyAgeScreenFail" pass submitLocation.
    when (veAnalytics.event) {
      "VerifyAgeScreenFail" -> {
        midoAnalytics.logVerifyAgeScreenFail(
            context,
            veAnalytics.submitLocation,
            veAnalytics.variant
        )
      }

      "AgeVerificationFormValidationFail" -> {
        midoAnalytics.logAgeVerificationFormValidationFail(
            context,
            veAnalytics.variant
        )
      }

      "AgeVerificationFormSubmitted" -> {
        midoAnalytics.logAgeVerificationFormSubmitted(
            context,
            veAnalytics.variant
        )
      }

      "AgeVerificationSuccess1st" -> {
        midoAnalytics.logAgeVerificationSuccess(
            context,
            veAnalytics.submitLocation,
            veAnalytics.variant
        )
      }

      "AgeVerificationIdScanCaptured" -> {
        midoAnalytics.logAgeVerificationIdScanCaptured(
            context,
            veAnalytics.variant
        )
      }

      "AgeVerificationIdScanFailed" -> {
        midoAnalytics.logAgeVerificationIdScanFailed(
            context,
            veAnalytics.variant
        )
      }
    }
  }

  private fun showCalendarDialog(maxDate: Date, date: Date?) {
    hideKeyboard()
    val activity = activity
    // The calendar only opens when the host is a BaseActivity; any other host gets no dialog, and
    // onDatePicked is never called.
    if (activity is BaseActivity) {
      CalendarDialog.create(activity, maxDate, date) { selected ->
        onDatePicked(selected)
      }
    }
  }

  /**
   * Returns the bound root, so it requires onCreateView to have run.
   */
  override fun getContentView(): View {
    return dataBinding.root
  }

  /**
   * Called from onCreateView after the view model is attached, because it ends by handing the
   * field backgrounds to that view model; with no view model those assignments are skipped.
   */
  override fun applyTheme(key: String?) {
    super.applyTheme(key)

    val veScreenTheme: VEScreenTheme = ThemeProvider.getVEScreenTheme()
    val txtError: TextThemeStyle = veScreenTheme.getTextErrorRed()

    dataBinding.tvError.applyTextTheme(txtError)
    dataBinding.tvErrorFirstName.applyTextTheme(txtError)
    dataBinding.tvErrorLastName.applyTextTheme(txtError)
    dataBinding.tvErrorBirthday.applyTextTheme(txtError)
    dataBinding.tvErrorAddress.applyTextTheme(txtError)
    dataBinding.tvErrorCity.applyTextTheme(txtError)
    dataBinding.tvErrorState.applyTextTheme(txtError)
    dataBinding.tvErrorZipcode.applyTextTheme(txtError)

    val txtField: EditTextTheme = veScreenTheme.getTextField()
    val txtFieldError: EditTextTheme = veScreenTheme.getTextFieldError()

    // A parsed value of 0 counts as no color, so the error panel keeps its background as inflated.
    val colorError: Int = ColorUtils.parseColorSafe(veScreenTheme.getBackgroundErrorColor())
    if (colorError != 0) {
      val drawableError: Drawable? = dataBinding.layError.background
      drawableError?.let {
        // mutate() gives this view its own drawable state, so the tint does not change other users
        // of the same drawable resource.
        DrawableUtils.setDrawableColor(it.mutate(), colorError)
        dataBinding.layError.background = it
      }
    }

    // Each call builds a separate drawable, so the plain and Full variants are distinct objects
    // even when made from the same theme.
    val bgEmpty: Drawable? = ThemeUtils.createEditTextBackground(txtField, resources)
    val bgEmptyFull: Drawable? = ThemeUtils.createEditTextBackground(txtField, resources)
    val bgInvalid: Drawable? = ThemeUtils.createEditTextBackground(txtFieldError, resources)
    val bgInvalidFull: Drawable? = ThemeUtils.createEditTextBackground(txtFieldError, resources)

    ThemeProvider.applyEditTextTheme(
        dataBinding.edFirstName,
        txtField,
        false
    )
    ThemeProvider.applyEditTextTheme(
        dataBinding.edLastName,
        txtField,
        false
    )
    ThemeProvider.applyEditTextTheme(
        dataBinding.edAddress,
        txtField,
        false
    )
    ThemeProvider.applyEditTextTheme(
        dataBinding.edCity,
        txtField,
        false
    )
    ThemeProvider.applyEditTextTheme(
        dataBinding.edZipcode,
        txtField,
        false
    )

    // The birth-date and state fields are text views, so they take only the field theme's text
    // style.
    dataBinding.tvDateOfBirth.applyTextTheme(txtField.text)
    dataBinding.tvState.applyTextTheme(txtField.text)

    // Valid fields share the empty-state backgrounds
    dataBinding.viewModel?.bgEmpty = bgEmpty
    dataBinding.viewModel?.bgEmptyFull = bgEmptyFull
    dataBinding.viewModel?.bgValid = bgEmpty
    dataBinding.viewModel?.bgValidFull = bgEmptyFull
    dataBinding.viewModel?.bgInvalid = bgInvalid
    dataBinding.viewModel?.bgInvalidFull = bgInvalidFull
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val binding: FragmentVeEnterManuallyBinding =
        FragmentVeEnterManuallyBinding.inflate(inflater, container, false)
    // This view model is scoped to the fragment, while the shared one in onViewCreated is scoped
    // to the activity.
    binding.viewModel = ViewModelProvider(this).get(VEEnterManuallyViewModel::class.java)
    binding.lifecycleOwner = viewLifecycleOwner
    dataBinding = binding
    applyTheme(TAG)
    return dataBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    activity?.let {
      // Scoped to the activity, so anything else reading VESharedViewModel from the same activity
      // sees this navBarLogo value.
      val viewModel: VESharedViewModel = ViewModelProvider(it).get(VESharedViewModel::class.java)
      viewModel.navBarLogo.postValue(true)
    }

    observeViewModel()

    val bundle: Bundle? = arguments
    // A missing argument bundle or key reads as false.
    val isAutoFillData: Boolean = bundle?.getBoolean("autoFillData", false) ?: false
    val userForm = bundle?.getSerializable("userForm")
    // Clearing the arguments after reading them means a later onViewCreated for this same fragment
    // instance sees no autofill flag or form and does not apply them again.
    bundle?.clear()
    dataBinding.viewModel?.loadSavedProfile(isAutoFillData)

    userForm?.let {
      // Applied after loadSavedProfile. The argument must be a UserForm, or the cast throws
      // ClassCastException.
      dataBinding.viewModel?.applyScannedForm(it as UserForm)
    }
  }
}
