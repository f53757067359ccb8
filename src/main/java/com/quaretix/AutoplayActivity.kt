/*
 * Hosts the autoplay subscription screens inside one activity. onCreate styles the window, puts an
 * AutoplayViewModel into the binding, subscribes to its three event streams and only then reads
 * the intent extras and asks the view model to load subscriptions. Data events open the manage
 * fragment, and UI events keyed by string route to back, close, edit or the buy flow. fragmentTags
 * mirrors the fragments this activity pushes onto the back stack, so back presses pop them and
 * finish the activity once none are left. The observers are fields so the same instances can be
 * detached in onDestroy.
 */
package com.quaretix

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quaretix.databinding.ActivityAutoplayBinding
import com.quaretix.dialog.LoadingDialog
import com.quaretix.eventbus.MenuSettingEvent
import com.quaretix.fragments.AutoplayEditFragment
import com.quaretix.fragments.AutoplayManageFragment
import com.quaretix.model.Event
import com.quaretix.model.subscription.Subscription
import com.quaretix.provider.EventBusProvider
import com.quaretix.provider.SubProvider
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.autoplay.AutoplayViewModel
import app.util.ResourceUtils
import app.util.TransitionUtils

class AutoplayActivity : BaseBindingActivity<ActivityAutoplayBinding>() {
    companion object {
        private val TAG = AutoplayActivity::class.java.simpleName
        private val FROM_INVALID_SUB = "FROM_INVALID_SUB"
        private val INVALID_SUB_GAME_IDS = "INVALID_SUB_GAME_IDS"

        /**
         * Both launch and start open the screen as if from the menu, so startFromMenu stays true
         * and no buy flow is requested on close.
         */
        fun launch(activity: BaseActivity) = launchWithMenuFlag(activity,true)

        fun start(activity: BaseActivity) = launch(activity)

        @JvmStatic
        fun launchWithMenuFlag(activity: BaseActivity, from_menu: Boolean) {
            val intent = Intent(activity, AutoplayActivity::class.java)
            intent.putExtra("START_FROM_MENU", from_menu)
            activity.startActivity(intent)
            TransitionUtils.applyTranslateEnterTransition(activity)
        }

        /**
         * START_FROM_MENU is not put here, so readIntentExtras falls back to true for it.
         */
        fun launchWithInvalidSubs(activity: BaseActivity, invalidGameIds: ArrayList<String>) {
            val intent = Intent(activity, AutoplayActivity::class.java)
            intent.putExtra(FROM_INVALID_SUB, true)
            intent.putStringArrayListExtra(INVALID_SUB_GAME_IDS,invalidGameIds)
            activity.startActivity(intent)
            TransitionUtils.applyTranslateEnterTransition(activity)
        }
    }

    private var startFromMenu:Boolean = true

    private val viewModel: AutoplayViewModel?
        get() = mBinding.getViewModel()

    private val lifecycleOwner: LifecycleOwner
        get() = this

    /**
     * Stack of fragment tags in push order, with the top at the end; openEditFragment and
     * openManageFragment push, and popFragment pops only when the fragment manager still holds a
     * fragment with that tag.
     */
    private val fragmentTags:ArrayList<String> = ArrayList()

    override fun getLayoutResId(): Int
        = R.layout.activity_autoplay

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        // Must precede observeViewModel and readIntentExtras, which reach the view model only
        // through the binding.
        mBinding.setViewModel(ViewModelProvider(this).get(AutoplayViewModel::class.java))
        mBinding.setLifecycleOwner(this)
        observeViewModel()
        readIntentExtras()
    }

    /**
     * Example: tags [AUTOPLAY_MANAGE, AUTOPLAY_EDIT] pop to [AUTOPLAY_MANAGE] and the activity
     * stays; a second back press empties the list and finishes. If the top tag's fragment is not
     * found, nothing is popped and the activity stays open.
     */
    override fun onBackPressed() {
        if(fragmentTags.isNotEmpty()) {
            popFragment()
            if(fragmentTags.isEmpty()) {
                finish()
                TransitionUtils.applyScaleEnterTransition(activity)
            }
        } else {
            finish()
            TransitionUtils.applyScaleEnterTransition(activity)
        }
    }

    override fun onDestroy() {
        removeObservers()
        super.onDestroy()
    }

    /**
     * The status bar is hidden with light appearance through the platform-specific insets
     * controller, and the navigation bar gets the same gray as the theme color.
     */
    private fun applyWindowStyle() {
        val status_color = ResourceUtils.getColor(R.color.mido_gray_300)
        val tint_color = ResourceUtils.getColor(R.color.mido_black)
        applyThemeColor(status_color)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = ViewCompat.getWindowInsetsController(window.decorView)
            controller?.apply {
                setSystemBarsBehavior(1)
                setAppearanceLightStatusBars(true)
                hide(WindowInsetsCompat.Type.statusBars())
            }
        } else {
            val controller = window?.let {
                WindowCompat.getInsetsController(it, window.decorView)
            }
            controller?.apply {
                setSystemBarsBehavior(1)
                setAppearanceLightStatusBars(true)
                hide(WindowInsetsCompat.Type.statusBars())
            }
        }
        mBinding.layNavigationBar.setBackgroundColor(status_color)
        // SRC_IN keeps each icon's shape and replaces its pixels with the tint color.
        mBinding.imgBack.setColorFilter(tint_color,PorterDuff.Mode.SRC_IN)
        mBinding.imgClose.setColorFilter(tint_color,PorterDuff.Mode.SRC_IN)
    }
    private fun readIntentExtras() {
        startFromMenu = intent.getBooleanExtra("START_FROM_MENU", true)
        val from_invalid_sub = intent.getBooleanExtra(FROM_INVALID_SUB,false)
        // A missing id list becomes an empty one, so loadSubscriptions always gets a non-null
        // list.
        val invalid_game_ids = intent.getStringArrayListExtra(INVALID_SUB_GAME_IDS) ?: ArrayList()
        viewModel?.loadSubscriptions(from_invalid_sub,invalid_game_ids)
    }

    /**
     * Opens the manage fragment only when notifyDataSetChanged is true and no AUTOPLAY_MANAGE
     * fragment exists yet, so repeated refresh events do not stack copies. A non-Boolean value
     * under that key makes the cast throw ClassCastException.
     */
    private fun handleDataMap(dataMap: Map<String, Any?>) {
        if(dataMap.containsKey("notifyDataSetChanged") &&
            dataMap["notifyDataSetChanged"] as Boolean? == true) {
            val tag = supportFragmentManager.findFragmentByTag("AUTOPLAY_MANAGE")
            if(tag == null) {
                openManageFragment()
            }
        }
    }

    /**
     * Only the first key present, in the order BACK, CLOSE, MANAGE_CREATE, MANAGE_EDIT,
     * ADD_TICKET, is handled; a map holding BACK=false and CLOSE=true does nothing, because the
     * BACK branch wins and its value is false.
     */
    private fun handleUiEvent(dataMap: Map<String, Any?>) {
        if(dataMap.containsKey("ON_UI_EVENT_BACK")) {
            if(dataMap["ON_UI_EVENT_BACK"] as Boolean? == true) {
                onBackPressed()
            }
        } else if(dataMap.containsKey("ON_UI_EVENT_CLOSE")) {
            if(dataMap["ON_UI_EVENT_CLOSE"] as Boolean? == true) {
                finish()
                // The close event tells the menu to close as well, with closeFrom naming where it
                // came from.
                val menu_setting_event = MenuSettingEvent(MenuSettingEvent.CLOSE)
                menu_setting_event.closeFrom = "${TAG}::handleUIObserver::AutoplayUIEventKey.ON_UI_EVENT_CLOSE"
                EventBusProvider.post(menu_setting_event)
            }
        } else if(dataMap.containsKey("ON_UI_EVENT_MANAGE_CREATE")) {
            if(dataMap["ON_UI_EVENT_MANAGE_CREATE"] as Boolean? == true) {
                // A missing or null gameId skips the buy flow silently; the same holds for
                // SUB_OBJECT and ADD_TICKET below.
                val game_id = dataMap["gameId"] as String?
                game_id?.let {
                    // Start autoPlay buy flow
                    startBuyAutoplayFlow(it,false)
                }
            }
        } else if(dataMap.containsKey("ON_UI_EVENT_MANAGE_EDIT")) {
            if(dataMap["ON_UI_EVENT_MANAGE_EDIT"] as Boolean? == true) {
                @Suppress("UNCHECKED_CAST")
                val sub = dataMap["SUB_OBJECT"] as Subscription?
                sub?.let {
                    openEditFragment(sub)
                }
            }
        } else if(dataMap.containsKey("ON_UI_EVENT_ADD_TICKET")) {
            if(dataMap["ON_UI_EVENT_ADD_TICKET"] as Boolean? == true) {
                val game_id = dataMap["gameId"] as String?
                game_id?.let {
                    // Start autoPlay buy tickets flow
                    startBuyAutoplayFlow(it,true)
                }
            }
        }
    }

    /**
     * Precondition: fragmentTags is non-empty, since last() throws NoSuchElementException on an
     * empty list; onBackPressed checks this first. Edit mode is turned off once exactly one tag
     * remains after the pop.
     */
    private fun popFragment() {
        val fragment = fragmentTags.last()
        val find_fragment = supportFragmentManager.findFragmentByTag(fragment)
        if(find_fragment != null) {
            supportFragmentManager.popBackStack()
            fragmentTags.removeLast()
        }
        if(fragmentTags.size == 1) {
            setEditMode(false)
        }
    }

    /**
     * Adds the edit fragment over the current one rather than replacing it, passing only the
     * subscription id as SUB_ID, and switches the title to edit mode.
     */
    private fun openEditFragment(sub: Subscription) {
        var fragment = AutoplayEditFragment()
        val args = Bundle().apply {
            putString("SUB_ID",sub.subscriptionId)
        }
        fragment.setArguments(args)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter_to_left,
                R.anim.fragment_exit_to_right,
                R.anim.fragment_enter_to_right,
                R.anim.fragment_exit_to_right)
            .add(R.id.frame_container,fragment,"AUTOPLAY_EDIT")
            .addToBackStack("AUTOPLAY_EDIT")
            .commit()
        fragmentTags.add("AUTOPLAY_EDIT")
        setEditMode(true)
    }

    /**
     * Replaces whatever is in frame_container and records the tag, so a back press pops it through
     * popFragment.
     */
    private fun openManageFragment() {
        val fragment = AutoplayManageFragment()
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fragment_enter_to_left,
                R.anim.fragment_exit_to_right,
                R.anim.fragment_enter_to_right,
                R.anim.fragment_exit_to_right)
            .replace(R.id.frame_container,fragment,"AUTOPLAY_MANAGE")
            .addToBackStack("AUTOPLAY_MANAGE")
            .commit()
        fragmentTags.add("AUTOPLAY_MANAGE")
    }

    /**
     * Observers are bound to this activity's lifecycle, so they get events only while it is at
     * least started.
     */
    private fun observeViewModel() {
        viewModel?.apply {
            dialogLoadingMessage.observe(lifecycleOwner,dialogLoadingMsgObserver)
            uiVMObserver.observe(lifecycleOwner, uiObserver)
            dataVMObserver.observe(lifecycleOwner, dataObserver)
        }
    }

    /**
     * Stores the game id on SubProvider, then leaves this screen. A new purchase goes through
     * onBackPressed, which may only pop a fragment, while adding tickets sets the add flag and
     * finishes. Either way a CLOSE event is posted; for example, after
     * launchWithMenuFlag(activity, false), needStartFlowBuyAutoplay becomes true.
     */
    private fun startBuyAutoplayFlow(game_id: String,is_add_tickets:Boolean) {
        val subscriptionManager = SubProvider.Companion
        subscriptionManager.setGameId(game_id)
        if(!is_add_tickets) {
            onBackPressed()
        } else {
            subscriptionManager.setIsAddTickets(true)
            finish()
        }
        val menu_setting_event = MenuSettingEvent(MenuSettingEvent.CLOSE)
        menu_setting_event.needStartFlowBuyAutoplay = !startFromMenu
        menu_setting_event.closeFrom = TAG + "::startBuyAutoplayFlow"
        EventBusProvider.post(menu_setting_event)
    }

    /**
     * Removes the same observer instances that observeViewModel registered.
     */
    private fun removeObservers() {
        viewModel?.apply {
            dialogLoadingMessage.removeObserver(dialogLoadingMsgObserver)
            uiVMObserver.removeObserver(uiObserver)
            dataVMObserver.removeObserver(dataObserver)
        }
    }

    private val dialogLoadingMsgObserver = Observer<Event<Map<String,Any>>> {
        // getContentIfNotHandled yields null once an event has been consumed, so each event is
        // acted on at most once.
        val map: Map<String, Any?>? = it.getContentIfNotHandled()
        ALog.infoObject(TAG,"dialogLoadingMsgObserver::dataMap: $map")
        map?.apply {
            // A missing showLoading counts as false and dismisses the dialog.
            val show_loading = get("showLoading") as Boolean? ?: false
            if(show_loading) {
                val message = get("loadingMessage") as String?
                LoadingDialog.showWithMessage(activity,message)
            } else {
                LoadingDialog.dismissInstance()
            }
        }
    }

    private val uiObserver = Observer<Event<Map<String,Any>>> {
        val map:Map<String,Any?>? = it.getContentIfNotHandled()
        ALog.infoObject(TAG,"uiObserver::dataMap: $map")
        map?.let { map ->
            handleUiEvent(map)
        }
    }
    private val dataObserver = Observer<Event<Map<String,Any>>> {
        val map:Map<String,Any?>? = it.getContentIfNotHandled()
        ALog.infoObject(TAG,"dataObserver::dataMap: $map")
        map?.let { data_map ->
            handleDataMap(data_map)
        }
    }

    /**
     * The view model picks the title from this flag.
     */
    private fun setEditMode(edit_mode: Boolean) {
        viewModel?.updateTitle(edit_mode)
    }
}
