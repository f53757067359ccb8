/*
 * Shows the introduction step with a fragment-scoped VEIntroduceViewModel bound to the view
 * lifecycle, applying the theme and logging creation. After the view is created, and only under a
 * VerifyAge3Activity host, it sets the nav colour and has the view model update its state-law age
 * from resources.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quaretix.VerifyAge3Activity
import com.quaretix.databinding.FragmentVeIntroduceBinding
import com.quaretix.utils.ALog
import com.quaretix.viewmodel.VEIntroduceViewModel

class VEIntroduceFragment : PermissionBindingFragment<FragmentVeIntroduceBinding>() {
    private lateinit var dataBinding: FragmentVeIntroduceBinding

    override fun getContentView(): View {
        return dataBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = FragmentVeIntroduceBinding.inflate(inflater, container, false)
        dataBinding.viewModel = ViewModelProvider(this).get(VEIntroduceViewModel::class.java)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        applyTheme(TAG)
        ALog.infoObject(TAG, "onCreateView")
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ALog.infoObject(TAG, "onCreatedView")
        // With any other host, neither the nav colour nor the age text is updated.
        if (activity is VerifyAge3Activity) {
            (activity as VerifyAge3Activity).setNavColor(-1, true)
            dataBinding.viewModel?.updateStateLawAge(resources)
        }
    }
}
