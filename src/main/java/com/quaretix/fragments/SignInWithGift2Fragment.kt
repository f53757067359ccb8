/*
 * Drives a paged sign-in flow whose pages come from a SignInGiftViewModel bound to the layout. The
 * fragment itself only moves the pager, scrolls for the keyboard and relays host callbacks. In
 * onCreateView the view model is created and bound, the theme's text-field backgrounds are handed
 * to it and three LiveData observers are registered. onViewCreated then builds the pager adapter,
 * wires in the host activity's shared view model and deep-link data, and compacts the layout on
 * short screens. Events from the view model arrive as maps whose keys pick an action, and page
 * changes are reported back through setCurrentPosition or selectItem.
 */
package com.quaretix.fragments

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.util.AnimatorEndListener
import app.util.DrawableUtils
import app.util.PicassoImageLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quaretix.AndroidApp
import com.quaretix.R
import com.quaretix.SignIn2Activity
import com.quaretix.adapter.SignIn2Adapter
import com.quaretix.databinding.FragmentSigninGiftBinding
import com.quaretix.debug.MidoDebugDialog
import com.quaretix.model.Event
import com.quaretix.model.SignInModel
import com.quaretix.model.setting.SignInScreenTheme
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.StringUtils
import com.quaretix.utils.ThemeUtils
import com.quaretix.utils.Utils
import com.quaretix.viewmodel.signin.SignInGiftViewModel
import com.quaretix.views.AvatarPlaceHolder

class SignInWithGift2Fragment : SignIn2Fragment<FragmentSigninGiftBinding>() {
    /**
     * Set while the scroll-back animation for a hidden keyboard runs, so repeated hide reports do
     * not start a second animation; cleared when that animation ends.
     */
    private var keyboardHideIsHandling = false
    /**
     * True from the start of the scroll-up animation until the scroll-back animation ends; a show
     * report while it is true is ignored.
     */
    private var keyboardShow = false
    /**
     * Created in setupViewPager from onViewCreated; every method that touches it assumes that has
     * already run.
     */
    private lateinit var adapter: SignIn2Adapter

    /**
     * Refreshes the adapter when the view model publishes new sign-in models; a null from
     * contentIfNotHandled leaves the pager alone.
     */
    private val signInModelsObserver = Observer { event: Event<ArrayList<SignInModel>> ->
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(getLogTag(), "signInModesObserver::dataMap: $dataMap")
        if (dataMap != null) {
            refreshAdapter()
        }
    }

    /**
     * Refreshes only while a view model is bound to the layout.
     */
    private fun refreshAdapter() {
        val giftViewModel = getGiftViewModel()
        if (giftViewModel != null) {
            adapter.refresh()
        }
    }

    /**
     * Shows an alert only when the map holds showApiError set to true plus a non-null errorTitle
     * and errorMessage; closing the alert tells the view model to mark the deep link removed.
     */
    private fun showApiErrorDialog(map: Map<String, Any?>) {
        if (map.containsKey("showApiError") && map["showApiError"] == true) {
            val errorTitle = map["errorTitle"] as String?
            val errorMessage = map["errorMessage"] as String?
            if (errorTitle != null && errorMessage != null) {
                showAlertDialog(errorTitle, errorMessage) {
                    getGiftViewModel()?.markDeeplinkRemoved()
                }
            }
        }
    }

    /**
     * Hands navigation event maps to handlePagerEvent unless contentIfNotHandled yields null.
     */
    private val uiPagerObserver = Observer { event: Event<Map<String, Any>> ->
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(getLogTag(), "uiPagerObserver::dataMap: $dataMap")
        if (dataMap != null) {
            handlePagerEvent(dataMap)
        }
    }

    /**
     * Only the first matching key is acted on, checked in the order notifyDataSetChanged,
     * MOVE_TO_NEXT, MOVE_TO_BACK, and each needs the value true. A map with notifyDataSetChanged
     * true and position 2 redraws page 2 only, while the same flag with no position does nothing.
     */
    private fun handlePagerEvent(events: Map<String, Any>) {
        if (events.containsKey("notifyDataSetChanged")) {
            val dataIsChanged = events["notifyDataSetChanged"] == true
            if (dataIsChanged) {
                // A missing or null position becomes -1 and is ignored.
                val position = events["position"] as Int? ?: -1
                if (position != -1) {
                    adapter.notifyItemChanged(position)
                }
            }
        } else if (events.containsKey("MOVE_TO_NEXT")) {
            val needsMove = events["MOVE_TO_NEXT"] == true
            if (needsMove) {
                val position = events["position"] as Int? ?: -1
                // A missing position reaches moveToPage as -1, which advances one page through
                // moveToNextStep.
                moveToPage(position)
            }
        } else if (events.containsKey("MOVE_TO_BACK")) {
            val needsMove = events["MOVE_TO_BACK"] == true
            if (needsMove) {
                // Going back reads the pager itself, so from page 2 it lands on page 1 and reports
                // 1 to the view model; on page 0 nothing happens.
                var position = dataBinding.viewPager.currentItem
                if (position > 0) {
                    dataBinding.viewPager.currentItem = --position

                    val giftViewModel = getGiftViewModel()
                    giftViewModel?.setCurrentPosition(dataBinding.viewPager.currentItem)
                }
            }
        }
    }

    /**
     * -1 means advance one page; any other index at or beyond the adapter's item count is ignored,
     * and a valid index is both shown and reported to the view model.
     */
    private fun moveToPage(position: Int) {
        if (position == -1) {
            moveToNextStep()
        } else {
            if (position < adapter.itemCount) {
                dataBinding.viewPager.currentItem = position

                val giftViewModel = getGiftViewModel()
                giftViewModel?.setCurrentPosition(position)
            }
        }
    }

    /**
     * Passes general UI event maps to showApiErrorDialog, which ignores maps without the error
     * keys.
     */
    private val uiObserver = Observer { event: Event<Map<String, Any?>> ->
        val dataMap = event.contentIfNotHandled
        ALog.infoObject(getLogTag(), "uiObserver::dataMap: $dataMap")
        if (dataMap != null) {
            showApiErrorDialog(dataMap)
        }
    }

    /**
     * Uses Picasso when a URL is given, with an initials placeholder over a white circle; an empty
     * URL sets that placeholder as the final image.
     */
    private fun loadAvatar(avatarUrl: String, initials: String) {
        val drawable = DrawableUtils.getDrawable(R.drawable.background_circle_white)
        if (!TextUtils.isEmpty(avatarUrl)) {
            val imageLoader = PicassoImageLoader()
            imageLoader.loadAvatar(
                dataBinding.imgAvatar,
                AvatarPlaceHolder(initials, initials, drawable), avatarUrl
            )
        } else {
            dataBinding.imgAvatar.setImageDrawable(AvatarPlaceHolder(initials, initials, drawable))
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, and unobserveViewModel removes the same three
     * instances in onDestroyView.
     */
    private fun observeViewModel() {
        val giftViewModel = getGiftViewModel()
        if (giftViewModel != null) {
            giftViewModel.signInModelLiveData.observe(viewLifecycleOwner, signInModelsObserver)
            giftViewModel.uiPageLiveData.observe(viewLifecycleOwner, uiPagerObserver)
            giftViewModel.uiVMObserver.observe(viewLifecycleOwner, uiObserver)
        }
    }

    private fun unobserveViewModel() {
        val giftViewModel = getGiftViewModel()
        if (giftViewModel != null) {
            giftViewModel.signInModelLiveData.removeObserver(signInModelsObserver)
            giftViewModel.uiPageLiveData.removeObserver(uiPagerObserver)
            giftViewModel.uiVMObserver.removeObserver(uiObserver)
        }
    }

    /**
     * The view model lives on the binding, so this is null until onCreateView sets it; callers
     * therefore use safe calls.
     */
    private fun getGiftViewModel(): SignInGiftViewModel? {
        return dataBinding.viewModel
    }

    /**
     * Builds normal and error text-field backgrounds from the sign-in screen theme and gives both
     * to the view model, so it must run after the binding's view model is set.
     */
    override fun applyTheme(fragmentTag: String) {
        super.applyTheme(fragmentTag)
        val theme: SignInScreenTheme = ThemeProvider.getSignInScreenTheme()
        val defaultBackground = theme.getTextField()
        val errorBackground = theme.getTextFieldError()
        val defaultDrawable = ThemeUtils.createEditTextBackground(defaultBackground, resources)
        val errorDrawable = ThemeUtils.createEditTextBackground(errorBackground, resources)

        // assign to vm
        val giftViewModel = getGiftViewModel()
        giftViewModel?.setBackgroundDrawables(defaultDrawable, errorDrawable)
    }

    override fun setAgeVerificationChecked(checked: Boolean) {
        val giftViewModel = getGiftViewModel()
        giftViewModel?.setAgeVerificationChecked(checked)
    }

    /**
     * Closing the empty-phone alert acts like back in the view model, while closing the empty-code
     * alert clears the code input.
     */
    override fun onPhoneEmptyAlertClosed() {
        val giftViewModel = getGiftViewModel()
        giftViewModel?.onBackPressed()
    }

    override fun onCodeEmptyAlertClosed() {
        val giftViewModel = getGiftViewModel()
        giftViewModel?.clearCodeInput()
    }

    /**
     * The code status is set only while the pager shows page 1; the sign-in button is re-enabled
     * while the wrong-code count is below 3, and also when no view model is bound, since the count
     * then defaults to 0.
     */
    override fun showVerificationCodeNotice(isError: Boolean) {
        if (dataBinding.viewPager.currentItem == 1) {
            val giftViewModel = getGiftViewModel()
            giftViewModel?.setCodeStatus(isError, false)
        }

        val giftViewModel = getGiftViewModel()
        if (giftViewModel?.getWrongCodeCount() ?: 0 < 3) {
            setSignInButtonEnabled(true)
        }
    }

    override fun hideLoading() {
        val giftViewModel = getGiftViewModel()
        giftViewModel?.hideCurrentItemProgress()
    }

    /**
     * Advances one page and redraws it, then reports the page the pager ended on; from page 0 it
     * shows page 1 and reports 1.
     */
    override fun moveToNextStep() {
        var position = dataBinding.viewPager.currentItem
        if (position < adapter.itemCount) {
            dataBinding.viewPager.currentItem = ++position
            adapter.notifyItemChanged(position)
        }

        val giftViewModel = getGiftViewModel()
        giftViewModel?.setCurrentPosition(dataBinding.viewPager.currentItem)
    }

    override fun onKeyboardVisibility(keyboardVisible: Boolean, keyboardHeight: Int) {
        val heightStatusBar = Utils.getStatusBarHeight(AndroidApp.getInstance())
        ALog.infoObject(
            getLogTag(),
            "onKeyboardVisibility::keyboardHeight: $keyboardHeight, heightStatusBar: $heightStatusBar"
        )

        // check for status bar height to deduct on keyboard height
        var correctedKeyboardHeight = keyboardHeight
        // A reported height equal to the status bar height counts as no keyboard: with a 72px
        // status bar, a report of 72 becomes 0 and takes the hide path.
        if (keyboardHeight == heightStatusBar) {
            correctedKeyboardHeight = keyboardHeight - heightStatusBar
        }

        // Hide path: scroll from the current offset back to 0 over 350 ms, once per shown keyboard
        // and not while a previous scroll-back still runs.
        if (correctedKeyboardHeight <= 0) {
            if (keyboardShow && !keyboardHideIsHandling) {
                keyboardHideIsHandling = true
                val animator = ObjectAnimator.ofInt(dataBinding.scrollView, "scrollY", *intArrayOf(dataBinding.scrollView.scrollY, 0))
                animator.duration = 350
                animator.addListener(object : AnimatorEndListener() {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // reset here
                        keyboardHideIsHandling = false
                        keyboardShow = false
                    }
                })
                animator.start()
            }
            return
        }
        // Show path: scroll from 0 up by the corrected keyboard height once; later show reports
        // are ignored until the hide animation has ended and cleared keyboardShow.
        if (keyboardShow) {
            return
        }
        keyboardShow = true
        val animator = ObjectAnimator.ofInt(dataBinding.scrollView, "scrollY", *intArrayOf(0, correctedKeyboardHeight))
        animator.duration = 350
        animator.addListener(EmptyAnimatorListener())
        animator.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentSigninGiftBinding.inflate(
            inflater, container, false
        )
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives view
        // recreation and each new binding receives the same instance.
        binding.viewModel = ViewModelProvider(this)[SignInGiftViewModel::class.java]
        binding.lifecycleOwner = viewLifecycleOwner
        // dataBinding must be set before applyTheme and observeViewModel, as both reach the view
        // model through it.
        dataBinding = binding
        applyTheme(getLogTag())
        observeViewModel()
        return dataBinding.root
    }

    /**
     * Removes the observers before the base class tears down the view.
     */
    override fun onDestroyView() {
        unobserveViewModel()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built here; the observers registered in onCreateView receive LiveData
        // values only once the view lifecycle is started, which comes after this call.
        setupViewPager()

        val hostActivity = activity
        // Shared state and deep-link data come only from a SignIn2Activity host with a non-null
        // signInViewModel; the compact sizing below applies to any SignIn2Activity host.
        if (hostActivity != null && hostActivity is SignIn2Activity) {
            val signInViewModel = hostActivity.signInViewModel
            if (signInViewModel != null) {
                // set the shared viewModel to the giftViewModel
                val giftViewModel = getGiftViewModel()
                // The shared view model is set before the gift view model handles the deep-link
                // data.
                giftViewModel?.setSharedViewModel(signInViewModel)
                val giftViewModel1 = getGiftViewModel()
                giftViewModel1?.handleDeeplinkData(signInViewModel.getDeepLinkData())
                val deepLinkData = signInViewModel.getDeepLinkData()
                if (deepLinkData != null) {
                    val response = deepLinkData.previewResponse
                    if (response != null) {
                        // An empty URL makes loadAvatar show only the sender's initials.
                        loadAvatar("", StringUtils.getInitials(response.fromName))
                    }
                }
                dataBinding.tvMidoLotto.repeatText(getString(R.string.mido_lotto))
                ALog.infoObject(getLogTag(), "onViewCreated::deepLinkData: " + signInViewModel.getDeepLinkData())
            }
            val heightPixels = resources.displayMetrics.heightPixels
            // On screens at most 1920 pixels tall the card, image, indicator margins and action
            // button shrink to fixed dp sizes.
            if (heightPixels <= 1920) {
                var params = dataBinding.layCard.layoutParams as LinearLayout.LayoutParams
                params.height = Utils.dpToPx(resources, 140f)
                params.topMargin = Utils.dpToPx(resources, 12f)
                params.bottomMargin = Utils.dpToPx(resources, 8f)
                val dogSize = Utils.dpToPx(resources, 48f)
                dataBinding.imgDog.layoutParams.width = dogSize
                dataBinding.imgDog.layoutParams.height = dogSize
                val indicatorMargin = Utils.dpToPx(resources, 12f)
                params = dataBinding.layIndicator.layoutParams as LinearLayout.LayoutParams
                params.topMargin = indicatorMargin
                params.bottomMargin = indicatorMargin
                dataBinding.btAction.layoutParams.height = Utils.dpToPx(resources, 40f)
            }
        }
    }

    /**
     * Builds the adapter over the view model's sign-in models with swiping disabled, so pages
     * change only through moveToPage, moveToNextStep or MOVE_TO_BACK; each selected page is
     * reported via selectItem.
     */
    private fun setupViewPager() {
        val giftViewModel = getGiftViewModel()
        if (giftViewModel != null) {
            val signInModels = giftViewModel.signInModels
            adapter = SignIn2Adapter(
                giftViewModel,
                viewLifecycleOwner,
                signInModels,
                true,
                "sign_in_screen"
            )
            dataBinding.viewPager.adapter = adapter
            dataBinding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val giftViewModel = getGiftViewModel()
                    giftViewModel?.selectItem(position)
                }
            })
            dataBinding.viewPager.isUserInputEnabled = false
            // The mediator adds one tab per page without text, so the tab layout serves purely as
            // a step indicator.
            TabLayoutMediator(
                dataBinding.layIndicator,
                dataBinding.viewPager
            ) { tab: TabLayout.Tab, position: Int -> }.attach()
        }

        // handle debug gift card
        if (MidoDebugDialog.isDebugMode()) {
            // In debug mode a long press on the image triggers onSharedStateChanged; returning
            // false leaves the long click unconsumed.
            dataBinding.imgDog.setOnLongClickListener {
                val giftViewModel = getGiftViewModel()
                giftViewModel?.onSharedStateChanged()
                false
            }
        }
    }

    override fun setSignInButtonEnabled(enabled: Boolean) {
        val giftViewModel = getGiftViewModel()
        giftViewModel?.setButtonEnabled(enabled)
    }

    override fun onErrorShown() {
        getGiftViewModel()
    }

    override fun showLoading() {
        val giftViewModel = getGiftViewModel()
        giftViewModel?.showCurrentItemProgress()
    }

    override fun startSetupProfile() {
        val giftViewModel = getGiftViewModel()
        giftViewModel?.showNewRegisterFlow()
    }

    /**
     * A resend restarts the timer by resetting the code page in the view model.
     */
    override fun startResendTimer() {
        val giftViewModel = getGiftViewModel()
        giftViewModel?.resetCodeItem()
    }

    /**
     * Tracks the sign-in screen only when the keyboard opens on page 1 and the host is a
     * SignIn2Activity.
     */
    override fun onKeyboardShown() {
        val hostActivity = activity
        if (dataBinding.viewPager.currentItem == 1 && hostActivity is SignIn2Activity) {
            hostActivity.trackSignInScreen()
        }
    }

    /**
     * Adds a name and email page when a new account is being set up.
     */
    override fun updateStepIndicatorNewAccount() {
        val giftViewModel = getGiftViewModel()
        giftViewModel?.addNameEmailItem()
    }
}
