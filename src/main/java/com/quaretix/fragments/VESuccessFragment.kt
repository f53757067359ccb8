/*
 * Shows the success screen: it resolves a background color from the theme and applies it to both
 * the container and, through the activity-scoped VESharedViewModel, the status bar, then hides the
 * navigation bar. Three seconds later it posts 1 to onBackResultObserver, unless the activity is
 * finishing by then.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.EmptyBaseViewModelTwo
import com.quaretix.R
import com.quaretix.databinding.FragmentVeSuccessBinding
import com.quaretix.provider.ThemeProvider
import com.quaretix.utils.ColorUtils
import com.quaretix.viewmodel.VESharedViewModel

class VESuccessFragment : PermissionBindingFragment<FragmentVeSuccessBinding>() {
    private lateinit var dataBinding: FragmentVeSuccessBinding
    private lateinit var sharedViewModel: VESharedViewModel

    override fun getContentView(): View {
        return dataBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val dataBinding = FragmentVeSuccessBinding.inflate(inflater, container, false)
        dataBinding.setViewModel(ViewModelProvider(this)[EmptyBaseViewModelTwo::class.java])
        dataBinding.lifecycleOwner = viewLifecycleOwner
        this.dataBinding = dataBinding
        applyTheme(TAG)
        return this.dataBinding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The theme's success color is parsed with a hex fallback, and a result of 0 is treated as
        // no color and replaced with the mido_green resource.
        activity?.let { activity ->
            var color = ColorUtils.parseColorWithFallback(
                ThemeProvider.getVEScreenTheme().getBackgroundSuccessColor(), "#BDE967"
            )
            if (color == 0) {
                color = ContextCompat.getColor(activity, R.color.mido_green)
            }
            sharedViewModel = ViewModelProvider(activity)[VESharedViewModel::class.java]
            sharedViewModel.statusBarColor.postValue(color)
            sharedViewModel.navVBarVisible.postValue(false)
            dataBinding.layContainer.setBackgroundColor(color)
            // The main-looper Handler is not tied to the view lifecycle and keeps a reference to
            // the activity, so the callback checks isFinishing before posting the back result.
            Handler(Looper.getMainLooper()).postDelayed({
                if (activity.isFinishing) {
                    return@postDelayed
                }
                sharedViewModel.onBackResultObserver.postValue(1)
            }, 3000)
        }
    }
}
