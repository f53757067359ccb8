/*
 * Shows the age-verification splash screen: it themes the layout, has the activity-scoped
 * VESharedViewModel set the status bar to the splash background color and hide the navigation bar,
 * and after four seconds navigates to the introduce screen. The delayed navigation is scheduled at
 * most once per fragment instance through needNavigation. It is skipped if the activity is gone or
 * finishing by the time the delay ends.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.viewmodel.EmptyBaseViewModel
import com.quaretix.R
import com.quaretix.databinding.FragmentVeSplashBinding
import com.quaretix.provider.ThemeProvider
import com.quaretix.viewmodel.VESharedViewModel

class VESplashFragment : PermissionBindingFragment<FragmentVeSplashBinding>() {
    /**
     * Kept on the instance rather than the view, so if onViewCreated runs again for the same
     * fragment, a second delayed navigation is not scheduled.
     */
    private var needNavigation = true
    private lateinit var dataBinding: FragmentVeSplashBinding

    override fun getContentView(): View {
        return dataBinding.root
    }

    /**
     * Sets the container to the theme's connecting background color and applies one light-medium
     * text style to the title, all three steps and the tip.
     */
    override fun applyTheme(screenName: String?) {
        ThemeProvider.getVEScreenTheme().let { theme ->
            val textStyle = theme.getTextBodyLightMedium()
            dataBinding.layContainer.setBackgroundColor(theme.connectingBackgroundColorValue)
            dataBinding.tvTitle.applyTextTheme(textStyle)
            dataBinding.tvNumber1.applyTextTheme(textStyle)
            dataBinding.tvNumberDescription1.applyTextTheme(textStyle)
            dataBinding.tvNumber2.applyTextTheme(textStyle)
            dataBinding.tvNumberDescription2.applyTextTheme(textStyle)
            dataBinding.tvNumber3.applyTextTheme(textStyle)
            dataBinding.tvNumberDescription3.applyTextTheme(textStyle)
            dataBinding.tvProTip.applyTextTheme(textStyle)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dataBinding = FragmentVeSplashBinding.inflate(inflater, container, false)
        dataBinding.setViewModel(ViewModelProvider(this)[EmptyBaseViewModel::class.java])
        dataBinding.lifecycleOwner = viewLifecycleOwner
        this.dataBinding = dataBinding
        applyTheme(TAG)
        return this.dataBinding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        activity?.let {
            // Posting to the activity-scoped shared model lets the host apply these settings; the
            // status bar gets the same color as the container background.
            val sharedViewModel = ViewModelProvider(it)[VESharedViewModel::class.java]
            ThemeProvider.getVEScreenTheme().let { theme ->
                sharedViewModel.statusBarColor.postValue(theme.connectingBackgroundColorValue)
            }
            sharedViewModel.navVBarVisible.postValue(false)

        }
        if (needNavigation) {
            needNavigation = false
            postDelayed(4000) {
                val activity = this.activity
                // The callback can fire after the user has left the screen, so it stops when there
                // is no activity or the activity is finishing.
                if (activity == null || activity.isFinishing) {
                    return@postDelayed
                }
                // navigate to introduce
                NavHostFragment.findNavController(this).navigate(
                    R.id.action_veSplash_to_veIntroduce)
            }
        }
    }
}
