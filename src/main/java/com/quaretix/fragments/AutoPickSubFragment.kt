/*
 * Shows one page of a paged quick-pick screen, with a quick-pick control and a page indicator. The
 * companion factory is the only way to build an instance, and it stores the active index, total
 * count and listener in fields. onCreateView inflates the binding and applies the theme. It then
 * sets up the control, which needs the binding to be assigned first. The indicator is configured
 * later, through a posted runnable.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.ItemSelectionListener
import com.quaretix.R
import com.quaretix.databinding.FragmentSubAutoPickBinding

/**
 * The constructor is private, so callers must go through create; the three values are held only in
 * these fields.
 */
class AutoPickSubFragment private constructor(
  private val activeIndex: Int,
  private val totalIndex: Int,
  private val quickPickListener: ItemSelectionListener
) : SubscriptionBindingFragment<FragmentSubAutoPickBinding>() {

  companion object {
    private val QUICK_PICK_TAG = AutoPickSubFragment::class.java.simpleName + "_QUICK_PICK"
    private val MANUAL_PICK_TAG = AutoPickSubFragment::class.java.simpleName + "_MANUAL_PICK"

    /**
     * Returns the class simple name followed by "_QUICK_PICK".
     */
    fun getQuickPickTag(): String {
      return QUICK_PICK_TAG
    }

    fun create(
      activeIndex: Int,
      totalIndex: Int,
      quickPickListener: ItemSelectionListener
    ): AutoPickSubFragment {
      return AutoPickSubFragment(activeIndex, totalIndex, quickPickListener)
    }
  }

  private fun setupQuickPick() {
    // The text size is read as whole pixels and passed on as a float, while the button size is
    // read as a float and truncated to an int; for example, 40.7 px becomes 40.
    val pickNumberTextSize =
      resources.getDimensionPixelSize(R.dimen.subscription_auto_pick_number_text_size)
    val pickNumberSize =
      resources.getDimension(R.dimen.subscription_auto_pick_number_size)
    mBinding.quickPick.setButtonTextAndSize(pickNumberTextSize.toFloat(), pickNumberSize.toInt())
    mBinding.quickPick.setQuickPickListener(quickPickListener)
    // Runs once the indicator's message queue reaches the runnable, after the view has been
    // inflated.
    mBinding.viewIndicator.post { updateIndicator(this@AutoPickSubFragment) }
  }

  private fun updateIndicator(fragment: AutoPickSubFragment) {
    // Colours are set first, then reset, then the count and selected index are applied, so the
    // selection is the last state written.
    fragment.mBinding.viewIndicator.setColors(R.color.black_85, R.color.grey5)
    fragment.mBinding.viewIndicator.reset()
    fragment.mBinding.viewIndicator.setIndicatorNumberAndSelect(fragment.totalIndex, fragment.activeIndex)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // mBinding must be assigned here because setupQuickPick dereferences it straight away.
    mBinding = FragmentSubAutoPickBinding.inflate(inflater, container, false)
    applyTheme(TAG)
    setupQuickPick()
    return mBinding!!.root
  }
}
