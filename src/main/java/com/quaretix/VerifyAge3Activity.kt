/*
 * Runs an age-verification flow inside a navigation host and picks its start screen from the
 * "VERIFY_AGE_FROM_PROFILE" extra. Fragments post requests to a shared view model: styling,
 * permission requests, activity-result requests, action ids and denied-permission setting names.
 * Observers here apply the styling or pass the requests to the two launchers created in onCreate.
 * The launchers report back through onActivityResult2 and onPermissionsGranted, and both forward
 * to the first child fragment as a PermissionBindingFragment. A back-result value from the view
 * model finishes the activity with RESULT_OK and extras that depend on the value.
 */
package com.quaretix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.callback.ActivityResultDataListener
import app.callback.ActivityResultListener
import app.callback.PermissionGrantListener
import app.callback.PermissionsResultListener
import com.quaretix.databinding.ActivityVerifyAge3Binding
import com.quaretix.eventbus.PermissionEvent
import com.quaretix.fragments.PermissionBindingFragment
import com.quaretix.model.IntentBundle
import com.quaretix.task.ActivityResultLauncherImpl
import com.quaretix.task.PermissionLauncherImpl
import com.quaretix.utils.ALog
import com.quaretix.utils.DialogUtils
import com.quaretix.viewmodel.VESharedViewModel
import app.fragment.getFirstChildFragment
import app.util.TransitionUtils

class VerifyAge3Activity : BaseBindingActivity<ActivityVerifyAge3Binding>(),
    View.OnClickListener,
    ActivityResultListener,
    PermissionGrantListener {

    companion object {
        private val TAG: String = VerifyAge3Activity::class.java.simpleName
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_verify_age3
    }

    /**
     * Assigned in observeViewModel during onCreate, so later callbacks such as onResume can read
     * it.
     */
    private lateinit var sharedViewModel: VESharedViewModel
    /**
     * Set when the user picks the settings action in the denied-permission dialog, so that the
     * next onResume replays the setting name to the fragment once.
     */
    private var isOpenAppDetailSettings: Boolean = false
    /**
     * Holds the latest value posted to actionIdObserver.
     */
    private var actionId: Int = 0

    private lateinit var activityResultLauncher: ActivityResultDataListener
    private lateinit var permissionLauncher: PermissionsResultListener

    private var fromProfile = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers must exist before observeViewModel runs, because its observers call them.
        activityResultLauncher = ActivityResultLauncherImpl(activity, this)
        permissionLauncher = PermissionLauncherImpl(activity, this)

        setNavColor(ContextCompat.getColor(
            activity, R.color.mido_black), false)
        // Both branches apply the same three settings to the status bar; only the way the
        // controller is obtained differs by API level.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val controller = ViewCompat.getWindowInsetsController(window.decorView)
            if (controller != null) {
                controller.setSystemBarsBehavior(1)
                controller.setAppearanceLightStatusBars(true)
                controller.hide(WindowInsetsCompat.Type.statusBars())
            }
        } else {
            if (window != null) {
                val controller = WindowCompat.getInsetsController(window, window.decorView)
                if (controller != null) {
                    controller.setSystemBarsBehavior(1)
                    controller.setAppearanceLightStatusBars(true)
                    controller.hide(WindowInsetsCompat.Type.statusBars())
                }
            }
        }
        fromProfile = intent.getBooleanExtra("VERIFY_AGE_FROM_PROFILE", false)
        mBinding.imgBack.setOnClickListener(this)
        observeViewModel()
        setDisableDispatchTouch(true)

        //Go to ve_navigation
        val navHostFragment = this.supportFragmentManager.findFragmentById(R.id.main_nav_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        // The graph is inflated here rather than taken from the layout so its start destination
        // can be changed before it is assigned to navController.graph, for example
        // veIntroduceFragment when opened from the profile.
        val navGraph = navInflater.inflate(R.navigation.ve_navigation)
        if (fromProfile){
            navGraph.setStartDestination(R.id.veIntroduceFragment)
        } else {
            navGraph.setStartDestination(R.id.veSplashFragment)
        }
        navController.graph = navGraph


    }

    private fun observeViewModel(){
        this.sharedViewModel = ViewModelProvider(this).get(VESharedViewModel::class.java)
        sharedViewModel.statusBarColor.observe(this){
            // The !! throws if a null color is posted.
            applyThemeColor(it!!)
        }
        sharedViewModel.navVBarVisible.observe(this){
            mBinding.layNav.visibility = if (it) View.VISIBLE else View.GONE
        }
        sharedViewModel.navBarBgColor.observe(this){
            mBinding.layNav.setBackgroundColor(it!!)
        }
        sharedViewModel.navBarLogo.observe(this){
            mBinding.imgLogo.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }

        // Any value other than 1 or 2 still finishes with RESULT_OK and an intent with no extras.
        // For 1, NEED_GET_LOCATION is copied from the intent that started this activity.
        sharedViewModel.onBackResultObserver.observe(this){
            val resultIntent = Intent()
            // 1: age verified, 2: continue shopping
            if (it == 1){
                resultIntent.putExtra("VERIFY_AGE_SUCCESS", true)
                resultIntent.putExtra("NEED_GET_LOCATION", intent.getBooleanExtra("NEED_GET_LOCATION", false))
            } else if (it == 2) {
                resultIntent.putExtra("CONTINUE_SHOPPING", true)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
            TransitionUtils.applyScaleEnterTransition(activity)
        }

        sharedViewModel.forPermissionObserver.observe(this){
            val eventPermission: PermissionEvent = it
            ALog.infoObject(TAG, "forPermissionObserver::eventPermission: ${eventPermission.actionName()}")
            permissionLauncher.onPermissionsResult(eventPermission.action, eventPermission.permissions)
        }

        sharedViewModel.forResultObserver.observe(this){
            val intentBundle: IntentBundle = it
            activityResultLauncher.onResultData(intentBundle.requestCode, intentBundle.intent)
        }
        sharedViewModel.actionIdObserver.observe(this){
            actionId = it!!
        }

        sharedViewModel.appSettingsObserver.observe(this){
            // An empty string means no pending setting, and it shows no dialog;
            // handlePendingOpenSetting relies on this when it resets the value.
            if (it.isNotEmpty()) DialogUtils.showPermissionDeniedDialog(activity, it, null) { actionDialog ->
                // 1: the user chose to open the app settings
                if (actionDialog == 1) {
                    isOpenAppDetailSettings = true
                    DialogUtils.openAppSettings(activity)
                }
            }
        }
    }

    /**
     * onCreate calls this with black and false, so the nav bar stays hidden until navVBarVisible
     * shows it.
     */
    fun setNavColor(color: Int, isShow: Boolean){
        applyThemeColor(color)
        mBinding?.let {
            it.layNav.visibility = if (isShow) View.VISIBLE else View.GONE
        }

    }

    /**
     * On the intro and photo-success screens back closes the whole activity without calling
     * setResult. Every other destination goes to the default back handling.
     */
    override fun onBackPressed() {
        val navDestination = Navigation.findNavController(this, R.id.main_nav_fragment).currentDestination
        when(navDestination?.id){
            R.id.veIntroduceFragment, R.id.vePhotoSuccessFragment -> {
                finish()
                TransitionUtils.applyScaleEnterTransition(activity)
                return
            } else -> {}
        }
        super.onBackPressed()
    }

    override fun onClick(view: View?) {
        // The back arrow goes through the same destination check as the system back button.
        if (view == mBinding.imgBack) onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        // The cast assumes the current child fragment is a PermissionBindingFragment and throws if
        // it is not; if there is no child fragment, the result is dropped.
        supportFragmentManager.getFirstChildFragment()
            ?.let {
                it as PermissionBindingFragment<*>
                it.onResultReceived(requestCode, resultCode, data)
            }
    }

    override fun onPermissionsGranted(
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: Map<String, Boolean>?
    ) {
        supportFragmentManager.getFirstChildFragment()
            ?.let {
                it as PermissionBindingFragment<*>
                // Null arrays or maps are replaced with empty ones, so the fragment always gets
                // non-null arguments.
                it.onPermissionsResult(requestCode, permissions ?: arrayOf(), grantResults ?: mapOf())
            }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before replaying so that a later resume does not replay the setting
        // a second time.
        if (isOpenAppDetailSettings) {

            isOpenAppDetailSettings = false
            handlePendingOpenSetting()
        }
    }

    private fun handlePendingOpenSetting(){
        // A null value skips the replay. After the fragment is notified, the value is reset to ""
        // so the dialog observer ignores it.
        val settingName = sharedViewModel.appSettingsObserver.value
        settingName
            ?.let {
                supportFragmentManager.getFirstChildFragment()
                    ?.let {
                        it as PermissionBindingFragment<*>
                        it.onOpenSetting(settingName)
                        sharedViewModel.appSettingsObserver.setValue("")
                    }
            }
    }
}
