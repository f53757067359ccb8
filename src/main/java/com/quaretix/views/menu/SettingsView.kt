/*
 * Runs a slide-in settings panel that stacks setting fragments in its own frame container and
 * reacts to SettingEvent messages from the event bus. open() resets the tag list, adds the root
 * fragment, slides the panel in and registers for events. Each event then pushes a fragment,
 * starts another activity, logs out, or closes the panel and schedules navigation in the host.
 * fragmentTags mirrors the panel's fragment back stack, so back navigation, icon visibility and
 * status-bar colour are decided from it rather than from the FragmentManager. setSettingInterface
 * must be called before open(), because fragment pushes and activity launches do nothing while no
 * host is set.
 */
package com.quaretix.views.menu

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.api.AuthApi
import app.callback.ActivityHost
import app.util.AnimatorEndListener
import app.util.ResourceUtils
import com.quaretix.AndroidApp
import com.quaretix.AutoplayActivity
import com.quaretix.BaseActivity
import com.quaretix.BaseLocationActivity
import com.quaretix.FAQActivity
import com.quaretix.HomeActivity
import com.quaretix.R
import com.quaretix.api.data.AuditLog
import com.quaretix.api.request.resources.RegisterPushResource
import com.quaretix.databinding.ViewSettingsBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.eventbus.SettingEvent
import com.quaretix.fragments.BaseBindingFragment
import com.quaretix.fragments.BaseFragment
import com.quaretix.fragments.BaseSettingFragment
import com.quaretix.fragments.HelpHistoryDetailFragment
import com.quaretix.fragments.HelpHistoryFragment
import com.quaretix.fragments.HelpMyDataFragment
import com.quaretix.fragments.HelpResponsiblePlayFragment
import com.quaretix.fragments.HelpSelfExclusionFragment
import com.quaretix.fragments.HelpSpendingLimitFragment
import com.quaretix.fragments.LegalAboutFragment
import com.quaretix.fragments.LegalWebFragment
import com.quaretix.fragments.SettingGameFragment
import com.quaretix.fragments.SettingHelpFragment
import com.quaretix.fragments.SettingLegalFragment
import com.quaretix.fragments.SettingMainFragment
import com.quaretix.fragments.SettingNotificationFragment
import com.quaretix.fragments.SettingProfileFragment
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.ObjectProvider
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ALog
import com.quaretix.utils.ActivityHelper
import com.quaretix.utils.AnimFactory
import com.quaretix.utils.AnimationUtils
import com.quaretix.utils.ColorUtils
import com.quaretix.utils.LogglyUtils
import com.quaretix.utils.ServiceUtils
import com.quaretix.utils.Utils
import com.quaretix.views.BaseBindingView
import com.quaretix.views.help.ContactSupportActivity
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import org.greenrobot.eventbus.ThreadMode

class SettingsView: BaseBindingView<ViewSettingsBinding>, View.OnClickListener {

    companion object {

        private val TAG: String = SettingsView::class.java.simpleName

        //WHEN HAVE ANY FRAGMENT OPEN WITH THIS TAG, OLD STYLE ON BACK AND CLOSE ICON
        private val TAG_OLD_STYLE = listOf<String>(
            "HELP_RESPONSIBLE_PLAY_FRAGMENT",
            "HELP_SPENDING_LIMIT_FRAGMENT",
            "HELP_SELF_EXCLUSION_FRAGMENT",
            "SETTING_NOTIFICATION_FRAGMENT"
        )

        /**
         * Both tags here are also in TAG_OLD_STYLE. pushFragment hides the close icon for these
         * screens, and handleBackPressed shows it again when one of them is popped.
         */
        private val HIDE_CLOSE_ICON_STYLE = listOf<String>(
            "HELP_SPENDING_LIMIT_FRAGMENT",
            "HELP_SELF_EXCLUSION_FRAGMENT"
        )

        fun getTag(): String {
            return TAG
        }

        /**
         * Builds a RegisterPushResource from the stored push id and the device id, calls the
         * logout API directly and logs whether it succeeded. Any exception is logged and
         * swallowed. It always returns true, so the observer's onNext always receives true.
         */
        private fun performLogout(activity: BaseActivity): Boolean {
            //CALL API LOGOUT
            try {
                val loginResponse = AndroidApp.loginResponse

                val deviceId = Utils.getDeviceId(activity)

                val logoutResource = RegisterPushResource()
                logoutResource.pushId = loginResponse.pushId
                logoutResource.deviceId = deviceId
                val response = AuthApi.logout(
                    loginResponse.authenticationInfo, logoutResource
                )

                val message = if (response.isSuccessful)
                    "logoutSuccess"
                else
                    "logoutFailure"
                ALog.infoObject(TAG, message)
            } catch (ex: Exception) {
                ex.printStackTrace()
                LogglyUtils.logException(ex, TAG)
            }

            // Runs after the try block, so local app data is cleared even when the logout request
            // throws.
            BaseActivity.clearAppData(activity)

            return true
        }

        /**
         * With a null or empty cluster id it falls back to selecting tab position 2; otherwise it
         * opens that ticket's details. The cast assumes a HomeActivity, which the caller checks
         * before posting this.
         */
        private fun openActiveCluster(eventValues: AuditLog.EventValues, activity: BaseActivity) {
            val clusterItemId = eventValues.clusterId
            if (clusterItemId.isNullOrEmpty()) {
                (activity as HomeActivity).selectTabByPosition(2)
            } else {
                (activity as HomeActivity).openTicketDetails(clusterItemId)
            }
        }

        /**
         * The cast relies on handleHelpGroupDetail having already checked for a HomeActivity.
         */
        private fun showGroupDetail(activity: BaseActivity, groupId: String?, groupDrawId: String?) {
            (activity as HomeActivity).openGroupChat(groupId, groupDrawId, false, true)
        }

    }

    /**
     * Set true at the start of open() and false at the start of close(), before the slide-out
     * animation has finished.
     */
    private var isOpened = false

    /**
     * Host that supplies the activity whose FragmentManager and window the panel uses. Its
     * onConfirm and onCancel are fired at the start and end of the close animation.
     */
    private var settingInterface: ActivityHost? = null
        private set

    /**
     * Tags in push order, with the last entry being the fragment on top. It is cleared in open(),
     * appended by addFragment and pushFragment, and trimmed only by handleBackPressed. Its size
     * drives back-icon visibility and the status-bar colour.
     */
    private val fragmentTags: ArrayList<String> = ArrayList()

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayoutId(): Int {
        return R.layout.view_settings
    }

    init {
        // Applies the default dark tint at construction; close() applies it again, so each opening
        // starts with dark icons.
        tintBackAndCloseIcons()
        mBinding.imgBack.setOnClickListener(this)
        mBinding.imgClose.setOnClickListener(this)

        // Every fragment transaction in this view targets the container by this id, so it must be
        // set before open() adds the first fragment.
        mBinding.frameContainer.id = 10000
    }

    private fun showResponsiblePlayHelp() {
        pushFragment(HelpResponsiblePlayFragment(), "HELP_RESPONSIBLE_PLAY_FRAGMENT")
    }

    private fun showLegalAbout() {
        pushFragment(LegalAboutFragment(), "LEGAL_ABOUT_FRAGMENT")
    }

    // 52: privacy policy, 53: affiliation, anything else: terms of service
    private fun showLegalWeb(legalWebType: Int) {
        var tag = "TOS_LEGAL_WEB_FRAGMENT"
        if (legalWebType == 52) {
            tag = "PP_LEGAL_WEB_FRAGMENT"
        } else if (legalWebType == 53) {
            tag = "AFFILIATION_FRAGMENT_TAG"
        }
        // Each legal page gets its own tag, so it has a distinct back-stack entry, and the same
        // type is passed on to the fragment.
        pushFragment(LegalWebFragment.newInstance(legalWebType), tag)
    }

    private fun showGameSettings() {
        pushFragment(SettingGameFragment(), "SETTING_GAME_FRAGMENT")
    }

    private fun showHelpSettings() {
        pushFragment(SettingHelpFragment(), "SETTING_HELP_FRAGMENT")
    }

    private fun showLegalSettings() {
        pushFragment(SettingLegalFragment(), "SETTING_LEGAL_FRAGMENT")
    }

    /**
     * Works only when the host is a HomeActivity. It records analytics, shows the loading dialog
     * and runs performLogout through the activity's subscribeObservable. Because onError ends by
     * calling onComplete, the user is always sent to the start activity and the home activity is
     * finished, whatever the API returned.
     */
    private fun logout() {
        val baseActivity = settingInterface?.baseActivity ?: return
        if (baseActivity !is HomeActivity) return

        baseActivity.analytics.logAppLogout(baseActivity)

        LoadingDialog.show(baseActivity)

        //CALL TASK ASYNC LOGOUT
        val observable = Observable.fromCallable {
            performLogout(baseActivity)
        }

        val observer = object : DisposableObserver<Boolean>() {
            override fun onNext(isSuccess: Boolean) {
                handleResult(isSuccess)
            }

            override fun onComplete() {

                ServiceUtils.setCanDestroyService(false)
                unregisterEventBus()
                LoadingDialog.dismissInstance()
                ActivityHelper.openStartActivity(baseActivity)
                baseActivity.finish()
            }

            override fun onError(e: Throwable) {
                LogglyUtils.logThrowable(e, TAG)
                e.printStackTrace()
                // Reuses the completion path, so a failed logout still unregisters, dismisses the
                // dialog and leaves the home screen.
                onComplete()
            }

            fun handleResult(isSuccess: Boolean) {

            }

        }
        baseActivity.subscribeObservable(observable, observer)
    }

    private fun showNotificationSettings() {
        pushFragment(
            SettingNotificationFragment(),
            "SETTING_NOTIFICATION_FRAGMENT"
        )
    }

    fun isOpened(): Boolean {
        return isOpened
    }

    private fun showProfileSettings() {
        pushFragment(SettingProfileFragment(), "SETTING_PROFILE_FRAGMENT")
    }

    private fun isHideCloseIconTag(tag: String): Boolean {
        return HIDE_CLOSE_ICON_STYLE.contains(tag)
    }

    private fun isOldStyleTag(tag: String): Boolean {
        return TAG_OLD_STYLE.contains(tag)
    }

    /**
     * Clears tags left from the previous session, then adds the root fragment only when a host
     * activity exists. It slides layContainer from minus its width to 0 over 350 ms, making it
     * visible when the animation starts, and subscribes to SettingEvent.
     */
    fun open() {
        fragmentTags.clear()

        isOpened = true

        if (settingInterface?.baseActivity != null) {
            addFragment(SettingMainFragment(), "SETTING_MAIN_FRAGMENT")
        }

        AnimFactory.animateX(mBinding.layContainer, 350, object: AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator) {
                mBinding.layContainer.visibility = VISIBLE
            }
        }, -mBinding.layContainer.width.toFloat(), 0f)

        registerEventBus()

    }

    private fun registerEventBus() {
        EventBusProvider.register(this)
    }

    /**
     * Sends a debug log naming the path that closed the panel; the two delayed-navigation handlers
     * and handleBackPressed call it right after close().
     */
    fun logCloseFromMethod(fromMethod: String) {
        val summary = "TrackingCrashIssueWhenCloseMenu::closeFromMethod: $fromMethod"
        LogglyUtils.sendLog(summary, "debug", TAG)
    }

    fun unregisterEventBus() {
        EventBusProvider.unregister(this)
    }

    /**
     * Slides the panel out from 0 to minus its width over 350 ms. At the end it pops every entry
     * on the activity's fragment back stack (a null name with INCLUSIVE), empties the frame, hides
     * the container and calls onCancel. Unregistering happens at once rather than after the
     * animation, so events arriving during the slide-out are ignored.
     */
    fun close() {
        isOpened = false

        AnimFactory.animateX(mBinding.layContainer, 350, object : AnimatorEndListener() {
            override fun onAnimationStart(animation: Animator) {
                settingInterface?.onConfirm()
            }

            override fun onAnimationEnd(animation: Animator) {
                settingInterface?.baseActivity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                mBinding.frameContainer.removeAllViews()
                mBinding.layContainer.visibility = GONE
                settingInterface?.onCancel()
            }
        }, 0f, -mBinding.layContainer.width.toFloat())

        unregisterEventBus()

        // Undoes the white tint that pushFragment or restoreMenuTheme may have applied.
        tintBackAndCloseIcons()
    }

    /**
     * Used only for the root screen. replace() swaps out whatever the container holds, and with a
     * single tag updateBackButton hides the back icon and sets the status bar without animating.
     */
    private fun addFragment(f: BaseFragment, tag: String) {
        val activity = settingInterface?.baseActivity ?: return

        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter_to_right, R.anim.fragment_exit_to_left)
            .replace(mBinding.frameContainer.id, f, tag)
            .addToBackStack(tag)
            .commit()

        fragmentTags.add(tag)

        updateBackButton(false)
    }

    /**
     * Adds the fragment on top of the current one so the covered screen stays in place, with the
     * last two animations used when it is popped. New-style tags only update the back button.
     * Old-style tags skip updateWindowColor and instead change the icons, e.g. stack
     * [SETTING_MAIN, SETTING_HELP] plus HELP_RESPONSIBLE_PLAY gives white icons and a visible back
     * icon, because the covered tag is new-style.
     */
    private fun pushFragment(f: BaseFragment, tag: String) {
        val activity = settingInterface?.baseActivity ?: return

        // Read before the new tag is appended, so this is the screen being covered.
        val previousFragTag: String? = if (fragmentTags.isEmpty()) null else fragmentTags.last()
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter_to_left, R.anim.fragment_exit_to_right,
            R.anim.fragment_enter_to_right, R.anim.fragment_exit_to_right)
            .add(mBinding.frameContainer.id, f, tag)
            .addToBackStack(tag)
            .commit()

        fragmentTags.add(tag)

        if (!isOldStyleTag(tag)) {
            updateBackButton(false)
            return
        }

        //UPDATE BACK ICON FOR OLD STYLE
        if (!previousFragTag.isNullOrEmpty() && !isOldStyleTag(previousFragTag)) {
            // Only a change from a new-style to an old-style screen turns the icons white and
            // animates the status bar to the menu colour. Pushing an old-style screen over another
            // old-style screen leaves them as they are.
            restoreMenuTheme()

            if (mBinding.imgBack.visibility == INVISIBLE)
                mBinding.imgBack.visibility = VISIBLE
        }

        // Applies whether or not the covered screen was old-style.
        if (isHideCloseIconTag(tag)) {
            mBinding.imgClose.visibility = INVISIBLE
        }

    }

    /**
     * This function used to update back button
     */
    private fun updateBackButton(isPopStack: Boolean) {
        // With one tag, a back press closes the panel, so the back icon is shown only from two
        // tags up.
        val visibility = if (fragmentTags.size > 1) VISIBLE else INVISIBLE
        mBinding.imgBack.visibility = visibility
        updateWindowColor(isPopStack)
    }

    /**
     * Colours come from the settings_screen theme, falling back to white and "#EBEAEB". At one tag
     * a push sets the main colour at once, while a pop animates from header to main over 350 ms.
     * At two tags a push animates from main to header. Every other size, and a pop that leaves two
     * tags, keeps the current colour.
     */
    private fun updateWindowColor(isPopStack: Boolean) {
        val activity = settingInterface?.baseActivity ?: return

        val screenTheme = ThemeProvider.getScreenTheme("settings_screen")
        val primaryMainColor = if (screenTheme != null)
            screenTheme.getMainColorInt() else ResourceUtils.getColor(R.color.white)

        val otherSecondaryColor = if (screenTheme != null)
            screenTheme.getBackgroundHeaderColorInt() else ColorUtils.parseColorSafe("#EBEAEB")

        if (fragmentTags.size == 1) {
            if (!isPopStack) {
                ThemeProvider.setStatusBarColor(activity, primaryMainColor)
            } else {
                AnimationUtils.animateStatusBarColor(
                    activity.window,
                    otherSecondaryColor,
                    primaryMainColor,
                    350L
                )
            }
            return
        }

        if (fragmentTags.size == 2) {
            if (!isPopStack) {
                AnimationUtils.animateStatusBarColor(
                    activity.window,
                    primaryMainColor,
                    otherSecondaryColor,
                    350L
                )
            }
        }
    }

    /**
     * SRC_IN replaces the icon colour but keeps each icon's alpha shape.
     */
    private fun tintBackAndCloseIcons() {
        val primaryColor = ResourceUtils.getColor(R.color.mido_black)
        mBinding.imgBack.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
        mBinding.imgClose.setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * The icons turn white even without a host. The status bar animates from the settings header
     * colour to the menu background only when both screen themes exist.
     */
    private fun restoreMenuTheme() {
        mBinding.imgBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        mBinding.imgClose.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        val activity = settingInterface?.baseActivity ?: return

        val settingTheme = ThemeProvider.getScreenTheme("settings_screen")
        val menuTheme = ThemeProvider.getScreenTheme("menu_screen")
        if (menuTheme != null && settingTheme != null) {
            AnimationUtils.animateStatusBarColor(
                activity.window,
                settingTheme.getBackgroundHeaderColorInt(),
                menuTheme.getBackgroundColorInt(),
                350L
            )
        }
    }

    /**
     * Does nothing unless the host is a BaseLocationActivity, which then requests a location for
     * the "AUTOFUND" order type.
     */
    private fun openAutofundLocation() {
        val baseActivity = settingInterface?.baseActivity ?: return
        if (baseActivity !is BaseLocationActivity) return
        baseActivity.requestLocationForOrderType("AUTOFUND")
    }

    private fun openAutoplay() {
        val baseActivity = settingInterface?.baseActivity ?: return
        AutoplayActivity.start(baseActivity)
    }

    private fun openFaq() {
        val baseActivity = settingInterface?.baseActivity ?: return
        FAQActivity.start(baseActivity)
    }

    private fun openContactSupport(type: Int?) {
        val baseActivity = settingInterface?.baseActivity ?: return
        // A null support type falls back to 100.
        ContactSupportActivity.start(baseActivity, type ?: 100)
    }

    private fun showHelpHistory() {
        pushFragment(HelpHistoryFragment(), "HELP_HISTORY_FRAGMENT")
    }

    /**
     * Needs an audit log with event values and otherwise does nothing. The panel closes even if
     * the host is not a HomeActivity, and the return below exits this whole method because let is
     * inline. The 1000 ms delay is longer than the 350 ms close animation.
     */
    private fun handleHelpHistoryActiveCluster(auditLog: AuditLog?) {
        val eventValues = auditLog?.eventTextValues ?: return

        //CLOSE MENU
        close()
        logCloseFromMethod("handleEventHelpHistoryActiveCluster")

        //OPEN THE CLUSTER AFTER THE MENU CLOSES
        settingInterface?.baseActivity?.let {
            if (it !is HomeActivity) return
            it.postDelayedTask(1000) {
                openActiveCluster(eventValues, it)
            }
        }
    }

    private fun showHelpHistoryDetail(auditLog: AuditLog?) {
        if (auditLog == null) return
        pushFragment(
            HelpHistoryDetailFragment.newInstance(auditLog),
            "HELP_HISTORY_DETAIL_FRAGMENT"
        )
    }

    /**
     * When the group tab is hidden, it hands off to ObjectProvider.checkGroupPlay and leaves the
     * panel open. Otherwise it closes the panel and posts on this view's own handler instead of
     * the activity's postDelayedTask.
     */
    private fun handleHelpGroupDetail(groupId: String?, groupDrawId: String?) {
        val baseActivity = settingInterface?.baseActivity ?: return
        if (baseActivity !is HomeActivity) return

        if (AndroidApp.isGroupTabHidden()) {
            ObjectProvider.checkGroupPlay(baseActivity, true, null)
            return
        }

        //CLOSE MENU
        close()
        logCloseFromMethod("handleEventHelpHistoryGroupDetail")

        //OPEN THE GROUP AFTER THE MENU CLOSES
        this.postDelayed({
            showGroupDetail(baseActivity, groupId, groupDrawId)
        }, 1000L)
    }

    private fun showMyData() {
        pushFragment(HelpMyDataFragment(), "HELP_MY_DATA_FRAGMENT")
    }

    private fun showSelfExclusion() {
        pushFragment(
            HelpSelfExclusionFragment(),
            "HELP_SELF_EXCLUSION_FRAGMENT"
        )
    }

    private fun showSpendingLimit() {
        pushFragment(
            HelpSpendingLimitFragment(),
            "HELP_SPENDING_LIMIT_FRAGMENT"
        )
    }

    /**
     * The back icon takes the same path as a back event; the close icon closes the panel at any
     * depth.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.imgBack) {
            handleBackPressed()
        } else if (v == mBinding.imgClose) {
            close()
        }
    }

    /**
     * With one tag it closes the panel. Otherwise it removes the top tag, calls onSettingReady on
     * the leaving fragment and pops it synchronously, then restores styling, e.g. [SETTING_MAIN,
     * SETTING_HELP, HELP_RESPONSIBLE_PLAY] pops to a header-coloured status bar and dark icons
     * with back still visible. Popping a hide-close screen only restores the close icon.
     */
    fun handleBackPressed() {
        val settingInterface = this.settingInterface ?: return

        //WHEN THERE IS ONLY 1 FRAGMENT IN THE STACK, THEN AFTER DO BACK, CLOSE MENU
        if (fragmentTags.size == 1) {
            close()
            logCloseFromMethod("handleBackPressed")
            return
        }

        val activity = settingInterface.baseActivity ?: return

        // The tag is removed before the pop, so later size checks count only the screens that
        // remain.
        val currentTag = fragmentTags.removeLast()
        val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag(currentTag)
        if (fragment is BaseBindingFragment<*>)
            (fragment as BaseSettingFragment<*>).onSettingReady()

        // The pop runs immediately, so the fragment below is on top before the icons and colours
        // are changed.
        activity.supportFragmentManager.popBackStackImmediate()

        if (!isOldStyleTag(currentTag)) {
            //new style, update back button
            updateBackButton(true)
            return
        }

        //old style, restore default color for icons
        if (isHideCloseIconTag(currentTag)) {
            mBinding.imgClose.visibility = VISIBLE
            return
        }

        val settingTheme = ThemeProvider.getScreenTheme("settings_screen")
        val targetColor: Int = if (settingTheme != null)
            settingTheme.getBackgroundHeaderColorInt() else ColorUtils.parseColorSafe("#EBEAEB")

        ThemeProvider.setStatusBarColor(activity, targetColor)
        tintBackAndCloseIcons()

        if (fragmentTags.size == 1 && mBinding.imgBack.visibility == VISIBLE)
            mBinding.imgBack.visibility = INVISIBLE
    }


    /**
     * Delivered on the main thread only between registration in open() and unregistration in
     * close() or logout. Action codes not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SettingEvent) {
        ALog.infoObject(TAG, "onEventMainThread::SettingEvent::event: ${event.actionName()}")
        when (event.action) {
            1 -> showProfileSettings()
            2 -> showGameSettings()
            3 -> showNotificationSettings()
            4 -> showHelpSettings()
            5 -> showLegalSettings()
            6 -> logout()
            41 -> openFaq()
            42 -> openContactSupport(event.contactSupportType)
            21 -> openAutoplay()
            43 -> showResponsiblePlayHelp()
            44 -> showMyData()
            431 -> showSpendingLimit()
            432 -> showSelfExclusion()
            45 -> showHelpHistory()
            451 -> showHelpHistoryDetail(event.auditLog)
            452 -> handleHelpHistoryActiveCluster(event.auditLog)
            453 -> handleHelpGroupDetail(
                event.groupId,
                event.groupDrawId
            )
            // Code 51 has no special case in showLegalWeb, so it uses the default terms tag.
            51 -> showLegalWeb(51)
            52 -> showLegalWeb(52)
            53 -> showLegalWeb(53)
            54 -> showLegalAbout()
            22 -> openAutofundLocation()
            // Lets other code send a back press through the bus; like the back icon, it closes the
            // panel when one tag is left.
            100 -> handleBackPressed()
        }
    }

    /**
     * Must be called before open(), which adds the root fragment only when this host has an
     * activity.
     */
    fun setSettingInterface(settingInterface: ActivityHost) {
        this.settingInterface = settingInterface
    }
}
