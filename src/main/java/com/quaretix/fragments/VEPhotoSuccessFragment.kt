/*
 * Shows the success step after a photo verification. The fragment-scoped VEPhotoSuccessViewModel
 * is bound to the layout, and the activity-scoped VESharedViewModel is fetched in onViewCreated,
 * which posts false to navVBarVisible. Each actionObserver emission posts 2 to the shared
 * onBackResultObserver.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.quaretix.databinding.FragmentVePhotoSuccessBinding
import com.quaretix.viewmodel.VEPhotoSuccessViewModel
import com.quaretix.viewmodel.VESharedViewModel

class VEPhotoSuccessFragment : PermissionBindingFragment<FragmentVePhotoSuccessBinding>() {
    /**
     * It is assigned only when an activity is attached, and onPhotoSuccess reads it, so an
     * emission without an assignment would throw.
     */
    private lateinit var sharedViewModel: VESharedViewModel
    private lateinit var dataBinding: FragmentVePhotoSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dataBinding = FragmentVePhotoSuccessBinding.inflate(inflater, container, false)
        dataBinding.viewModel = ViewModelProvider(this).get(VEPhotoSuccessViewModel::class.java)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        applyTheme(TAG)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
    }

    private fun observeViewModels() {
        val activity = this.activity
        if (activity != null) {
            sharedViewModel = ViewModelProvider(activity).get(VESharedViewModel::class.java)
            sharedViewModel.navVBarVisible.postValue(false)
        }
        val viewModel = dataBinding.viewModel
        if (viewModel != null) {
            // The emitted value is unused; only the fact that an emission happened matters.
            viewModel.actionObserver?.observe(viewLifecycleOwner) { v ->
                onPhotoSuccess(this, v)
            }
        }
    }

    private fun onPhotoSuccess(fragment: VEPhotoSuccessFragment, ignored: Void?) {
        // Emissions that arrive while the view is not RESUMED are dropped, so nothing is posted to
        // the shared model.
        if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            fragment.sharedViewModel.onBackResultObserver.postValue(2)
        }
    }
}
