/*
 * Drives a paged sign-in flow: a ViewPager2 of sign-in steps that moves only when code moves it,
 * never by swipes, driven by view-model LiveData events and by the sign-in callbacks this fragment
 * overrides. onCreateView builds the binding and view model, applies the theme and registers
 * observers. onViewCreated then creates the adapter and passes in the host activity's shared view
 * model and deeplink data. Page moves report the new position through setCurrentPosition, and
 * keyboard changes animate the scroll view, with two flags keeping show and hide animations from
 * overlapping.
 */
package com.quaretix.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.util.AnimatorEndListener
import com.google.android.material.tabs.TabLayoutMediator
import com.quaretix.AndroidApp
import com.quaretix.SignIn2Activity
import com.quaretix.adapter.SignIn2Adapter
import com.quaretix.databinding.FragmentSigninBinding
import com.quaretix.debug.MidoDebugDialog
import com.quaretix.model.Event
import com.quaretix.model.SignInModel
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.ThemeUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.signin.SignInNormalViewModel

class SignInNormal2Fragment : SignIn2Fragment<FragmentSigninBinding>() {
    /**
     * Set while a hide animation runs so further hide callbacks return early; only that
     * animation's end listener clears it.
     */
    private var keyboardHideIsHandling = false
    /**
     * True from the start of a show animation until a hide animation finishes; only the hide path
     * clears it, because the show listener does nothing.
     */
    private var keyboardShow = false
    private fun setKeyboardHideIsHandling(keyboardHandling: Boolean) {
        keyboardHideIsHandling = keyboardHandling
    }

    private fun setKeyboardShow(keyboardShow: Boolean) {
        this.keyboardShow = keyboardShow
    }

    /**
     * Read from the binding on each access and null until onCreateView assigns it, so every use
     * goes through ?. and does nothing when null.
     */
    private val viewModel: SignInNormalViewModel?
        get() = dataBinding.viewModel

    private fun getNormalViewModel(fragment: SignInNormal2Fragment): SignInNormalViewModel? {
        return fragment.viewModel
    }

    /** Analytics logic */
    private val analyticsObserver = Observer<Event<Map<String, Any>>> { onAnalyticsEvent(it) }
    /**
     * The event content is only logged; no other action is taken on analytics data.
     */
    private fun onAnalyticsEvent(dataEvent: Event<Map<String, Any>>) {
        val dataMap = dataEvent.getContentIfNotHandled()
        ALog.infoObject(logTag, "analyticsObserver::dataMap: $dataMap")
    }

    /**
     * Assigned only in setupViewPager, and only when the view model exists; LiveData observers
     * bound to viewLifecycleOwner receive values only once it is started, after onViewCreated has
     * set this.
     */
    private lateinit var adapter: SignIn2Adapter
    private fun refreshAdapter() {
        viewModel?.run { adapter.refresh() }
    }

    /** Observer UI Page */
    private val uiPageObserver = Observer<Event<Map<String, Any>>> { onUiPageEvent(it) }
    private fun onUiPageEvent(dataEvent: Event<Map<String, Any>>) {
        val map = dataEvent.getContentIfNotHandled()
        ALog.infoObject(logTag, "uiPageObserver::dataMap: $map")
        map?.let { handleUiPageData(it) }
    }

    /**
     * Keys are checked in this order and only the first one present is acted on, so a map holding
     * both notifyDataSetChanged and MOVE_TO_NEXT only refreshes an item. A flag must be exactly
     * true, and a value of another type makes the cast throw.
     */
    private fun handleUiPageData(map: Map<String, Any>) {
        if (map.containsKey("notifyDataSetChanged")) {
            val value = map["notifyDataSetChanged"] as Boolean?
            if (value == true) {
                // A missing position falls back to -1, and then no item is refreshed.
                val position = (map["position"] as Int?) ?: -1
                if (position != -1) {
                    adapter.notifyItemChanged(position)
                }
            }
        } else if (map.containsKey("MOVE_TO_NEXT")) {
            val value = map["MOVE_TO_NEXT"] as Boolean?
            if (value == true) {
                // A missing position becomes -1, which moveToPage treats as one step forward; e.g.
                // {MOVE_TO_NEXT=true} on page 0 goes to page 1.
                val position = (map["position"] as Int?) ?: -1
                moveToPage(position)
            }
        } else if (map.containsKey("MOVE_TO_BACK")) {
            val value = map["MOVE_TO_BACK"] as Boolean?
            if (value == true) {
                var position = dataBinding.viewPager.currentItem
                // Page 0 is the floor: back from page 2 lands on 1, while back on page 0 changes
                // nothing and the view model is not told.
                if (position > 0) {
                    dataBinding.viewPager.currentItem = --position
                    viewModel?.setCurrentPosition(dataBinding.viewPager.currentItem)
                }
            }
        }
    }

    private fun moveToPage(position: Int) {
        // -1 advances one page through moveToNextStep. Positions at or past itemCount are
        // ignored.
        if (position == -1) {
            moveToNextStep()
        } else if (position < adapter.itemCount) {
            dataBinding.viewPager.currentItem = position
            viewModel?.setCurrentPosition(position)
        }
    }

    /** Observe signInModels */
    private val signInModelsObserver =
        Observer<Event<ArrayList<SignInModel>>> { onSignInModelsChanged(it) }
    private fun onSignInModelsChanged(dataEvent: Event<ArrayList<SignInModel>>) {
        val data = dataEvent.getContentIfNotHandled()
        ALog.infoObject(logTag, "signInModelsObserver::data: $data")
        // Any non-null list triggers a full adapter refresh; the delivered list itself is not used
        // here.
        data?.run {
            // Refresh adapter
            refreshAdapter()
        }
    }

    /** Observer setupObservers */
    private fun observeViewModel() {
        // Needs the view model already on the binding, which is why onCreateView calls this only
        // after assigning dataBinding.
        viewModel?.run {
            signInModelLiveData.observe(viewLifecycleOwner, signInModelsObserver)
            uiPageLiveData.observe(viewLifecycleOwner, uiPageObserver)
            analyticsLiveData.observe(viewLifecycleOwner, analyticsObserver)
        }
    }

    /** Setup ViewPager */
    private fun setupViewPager() {
        viewModel?.let {
            val lifecycleOwner = viewLifecycleOwner
            // Setup adapter for view pager
            adapter =
                SignIn2Adapter(it, lifecycleOwner, it.signInModels, false, "sign_in_screen")
            dataBinding.viewPager.adapter = adapter

            dataBinding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Every page selection is forwarded to the view model as the selected item.
                    getNormalViewModel(this@SignInNormal2Fragment)?.selectItem(position)
                }
            })
            // Swiping is off, so pages change only through moveToPage, moveToNextStep or
            // MOVE_TO_BACK handling.
            dataBinding.viewPager.isUserInputEnabled = false

            // Setup tabLayout
            TabLayoutMediator(
                dataBinding.layIndicator,
                dataBinding.viewPager
            ) { _, _ ->
            }.attach()
        }
        // for debugging
        if (MidoDebugDialog.isDebugMode()) {
            // Debug mode only: a long press on the image triggers onSharedStateChanged.
            dataBinding.imgDog.setOnLongClickListener { onDebugLongClick(it) }
        }
    }

    private fun onDebugLongClick(v: View?): Boolean {
        viewModel?.onSharedStateChanged()
        // Returning false leaves the long click unconsumed.
        return false
    }

    /** Remove all observers */
    private fun removeObservers() {
        viewModel?.run {
            signInModelLiveData.removeObserver(signInModelsObserver)
            uiPageLiveData.removeObserver(uiPageObserver)
            analyticsLiveData.removeObserver(analyticsObserver)
        }
    }

    /** applyTheme */
    override fun applyTheme(fragmentTag: String) {
        super.applyTheme(fragmentTag)
        // Builds a normal and an error edit-text background from the theme's two text-field colors
        // and passes both to the view model.
        val theme = ThemeProvider.getSignInScreenTheme()
        val blueColor = theme.getTextField()
        val redColor = theme.getTextFieldError()
        val blueBackground = ThemeUtils.createEditTextBackground(blueColor, resources)
        val redBackground = ThemeUtils.createEditTextBackground(redColor, resources)
        viewModel?.setBackgroundDrawables(blueBackground, redBackground)
    }

    /** Override methods */
    override fun onCodeEmptyAlertClosed() {
        hideLoading()
        // Clear input data
        viewModel?.clearCodeInput()
    }

    override fun onPhoneEmptyAlertClosed() {
        hideLoading()
        viewModel?.onBackPressed()
    }

    override fun setSignInButtonEnabled(enabled: Boolean) {
        viewModel?.setButtonEnabled(enabled)
    }

    override fun setAgeVerificationChecked(checked: Boolean) {
        viewModel?.setAgeVerificationChecked(checked)
    }

    override fun showVerificationCodeNotice(isError: Boolean) {
        // The code status is only updated while the pager shows page 1.
        if (dataBinding.viewPager.currentItem == 1) {
            viewModel?.setCodeStatus(isError, false)
        }
        // Fewer than 3 wrong codes re-checks age verification; with no view model the count reads
        // as 0, but the setter then has nothing to update.
        if ((viewModel?.getWrongCodeCount() ?: 0) < 3) {
            setAgeVerificationChecked(true)
        }
    }

    override fun hideLoading() {
        viewModel?.hideCurrentItemProgress()
    }

    override fun moveToNextStep() {
        // Go to next page
        var position = dataBinding.viewPager.currentItem
        // From page 0 of 3 this moves to page 1 and rebinds item 1 through notifyItemChanged.
        if (position < adapter.itemCount) {
            dataBinding.viewPager.currentItem = ++position
            adapter.notifyItemChanged(position)
        }
        // The position is read back from the pager after the change, so the view model stores the
        // page the pager reports.
        viewModel?.setCurrentPosition(dataBinding.viewPager.currentItem)
    }

    override fun onErrorShown() {}
    override fun showLoading() {
        viewModel?.showCurrentItemProgress()
    }

    override fun startSetupProfile() {
        viewModel?.showNewRegisterFlow()
    }

    override fun startResendTimer() {
        viewModel?.resetCodeItem()
    }

    override fun onKeyboardShown() {
        // Tracking fires only while the pager shows page 1 and only when the host is
        // SignIn2Activity.
        if (dataBinding.viewPager.currentItem == 1) {
            if (activity is SignIn2Activity) {
                (activity as SignIn2Activity).trackSignInScreen()
            }
        }
    }

    override fun updateStepIndicatorNewAccount() {
        viewModel?.addNameEmailItem()
    }

    override fun onKeyboardVisibility(keyboardVisible: Boolean, keyboardHeight: Int) {
        // Check height status bar
        val heightStatusBar = Utils.getStatusBarHeight(AndroidApp.getInstance())
        ALog.infoObject(logTag, "onKeyboardVisibility::keyboardHeight: $keyboardHeight, heightStatusBar: $heightStatusBar")
        var height = keyboardHeight
        // A height equal to the status bar height counts as no keyboard: keyboardHeight 63 with a
        // 63-pixel status bar becomes 0 and takes the hide path, while 800 stays 800.
        if (height == heightStatusBar) {
            height -= heightStatusBar
        }
        if (height <= 0) {
            // Hide runs only after a show and only once at a time; repeated hide callbacks during
            // the 350 ms animation return here.
            if (!keyboardShow || keyboardHideIsHandling) return
            keyboardHideIsHandling = true
            // Scrolls from the current position back to the top.
            val animation = ObjectAnimator.ofInt(dataBinding.scrollView, "scrollY", dataBinding.scrollView.scrollY, 0)
            animation.duration = 350L
            animation.addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    setKeyboardHideIsHandling(false)
                    setKeyboardShow(false)
                }

                override fun onAnimationStart(animation: Animator) {}
            })
            animation.start()
        } else {
            // Further show callbacks are ignored until a hide animation completes, even if the
            // reported height changes.
            if (keyboardShow) return
            keyboardShow = true
            // Always starts from scroll 0 and scrolls by the adjusted height, e.g. 0 to 800 for an
            // 800-pixel keyboard.
            val animation = ObjectAnimator.ofInt(dataBinding.scrollView, "scrollY", 0, height)
            animation.duration = 350L
            animation.addListener(KeyboardShowAnimatorListener())
            animation.start()
        }
    }

    /** Lifecycle methods */

    /** Create binding */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragmentBinding = FragmentSigninBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment through ViewModelProvider(this).
        fragmentBinding.viewModel = ViewModelProvider(this)[SignInNormalViewModel::class.java]
        fragmentBinding.lifecycleOwner = viewLifecycleOwner
        // dataBinding must be set before applyTheme and observeViewModel, since both reach the
        // view model through it.
        dataBinding = fragmentBinding
        applyTheme(logTag)
        observeViewModel()
        return dataBinding.root
    }

    /** When view is destroyed */
    override fun onDestroyView() {
        // Observers are removed before the superclass tears down the view.
        removeObservers()
        super.onDestroyView()
    }

    /** Create adapter for view pager */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so the adapter exists before the shared view model and deeplink data are
        // handed over.
        setupViewPager()

        with(activity) {
            when (this) {
                is SignIn2Activity -> {
                    signInViewModel?.let {
                        // Runs only when the host is SignIn2Activity and its shared view model is
                        // non-null; otherwise no shared model or deeplink data is set.
                        viewModel?.setSharedViewModel(it)
                        // Handle deeplink data
                        viewModel?.handleDeeplinkData(it.getDeepLinkData())
                    }
                    // getStringExtra gives null when the extra is absent, and that null goes to
                    // showTitleNotify unchanged.
                    val showErrorDialog = intent.getStringExtra("DISPLAY_PROMOTION_ERROR")
                    viewModel?.showTitleNotify(showErrorDialog)
                }
            }
        }
    }
}
