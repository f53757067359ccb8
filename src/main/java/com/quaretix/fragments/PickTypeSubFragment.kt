/*
 * Shows two pick choices with a scale-in animation and a page indicator, and reports the chosen
 * one to the PickTypeSubListener given to create. The constructor is private, so instances come
 * only from create, which keeps the game, indicator positions and listener as fields. onCreateView
 * inflates mBinding, and setupViews then animates both choices, routes their clicks to this
 * fragment's onClick and posts the indicator setup.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.easyandroidanimations.library.ScaleInAnimation
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.databinding.FragmentSubPickTypeBinding
import com.quaretix.interfaces.PickTypeSubListener

class PickTypeSubFragment private constructor(
    private val game: Game,
    private val totalIndex: Int,
    private val activeIndex: Int,
    private val pickTypeSubListener: PickTypeSubListener
): SubscriptionBindingFragment<FragmentSubPickTypeBinding>(), View.OnClickListener {
    companion object {
        //the fragment tag
        private val FRAGMENT_TAG: String = PickTypeSubFragment::class.java.simpleName

        val tag: String
            get() = FRAGMENT_TAG

        fun create(game: Game, totalIndex: Int, activeIndex: Int, pickTypeSubListener: PickTypeSubListener): PickTypeSubFragment {
            return PickTypeSubFragment(game, totalIndex, activeIndex, pickTypeSubListener)
        }
    }

    /**
     * The setup function
     */
    private fun setupViews() {
        // Both choices get the same 800 ms scale-in, so they appear together when the view is
        // created.
        ScaleInAnimation(mBinding.layMePick).setDuration(800)
            .animate()

        ScaleInAnimation(mBinding.layRecentFavorite).setDuration(800)
            .animate()
        mBinding.layMePick.setOnClickListener(this)
        mBinding.layRecentFavorite.setOnClickListener(this)
        val fragment = this@PickTypeSubFragment
        // Posting defers the indicator setup to a later turn of the UI thread's queue, after
        // onCreateView has returned the view.
        mBinding.viewIndicator.post {
            setupIndicator(fragment)
        }
    }

    /**
     * This function sets the indicator
     */
    private fun setupIndicator(fragment: PickTypeSubFragment) {
        fragment.mBinding.viewIndicator.setColors(R.color.black_85, R.color.grey5)
        fragment.mBinding.viewIndicator.reset()
        // The indicator is reset and then given totalIndex positions, with activeIndex selected,
        // on every view creation.
        fragment.mBinding.viewIndicator.setIndicatorNumberAndSelect(fragment.totalIndex, fragment.activeIndex)
    }

    /**
     * The on click listener
     */
    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        // Views are compared by identity, so only the two bound layouts produce a callback, and
        // any other view is ignored.
        if (view === mBinding.layMePick) {
            pickTypeSubListener.onPickType(PickTypeSubListener.ME_PICK)
        } else if (view === mBinding.layRecentFavorite) {
            pickTypeSubListener.onPickType(PickTypeSubListener.RECENT_FAVORITE_PICK)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding must be assigned before setupViews, because setupViews and the posted indicator
        // setup both read it.
        mBinding = FragmentSubPickTypeBinding.inflate(layoutInflater, viewGroup, false)
        applyTheme(TAG)

        //setup the view click listeners
        setupViews()
        return mBinding.root
    }
}
