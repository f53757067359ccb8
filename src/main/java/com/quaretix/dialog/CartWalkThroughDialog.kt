/*
 * Shows a non-cancelable paged tour over the cart screen; its pages come from provider flags and
 * the host's first ticket order. The host supplies target views and ticket orders through
 * CartWalkThroughCallback and is told when the tour closes. Each page change relabels the primary
 * button and moves a highlight overlay onto that page's target view. The panel slides up 300 ms
 * after showing, and closing slides it down before dismissing. setup() must run before the dialog
 * is shown, because the lateinit adapter is read by the page callback, the button label and the
 * next-page logic.
 */
package com.quaretix.dialog

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.api.ResultCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.adapter.CartWalkThroughAdapter
import com.quaretix.databinding.DialogCartWalkThroughBinding
import com.quaretix.model.CartWalkThrough
import com.quaretix.model.GroupTicketOrder
import com.quaretix.provider.AutoplayProvider
import com.quaretix.provider.MegaPowerProvider
import com.quaretix.utils.Utils

/**
 * The constructor is private, so the dialog can only be created through show(), which always calls
 * setup() first.
 */
class CartWalkThroughDialog private constructor(
    val activity: BaseActivity,
    val callbackListener: CartWalkThroughCallback
) : BaseBindingDialog<DialogCartWalkThroughBinding>(activity, R.style.TransparentPopup),
    View.OnClickListener
{
    /**
     * A callback used to communicate with the host screen
     */
    interface CartWalkThroughCallback {
        /**
         * This returns the view for the given walk through type.
         */
        fun getViewAt(walkThroughType: Int): View?

        /**
         * This returns ticket orders
         */
        fun getTicketOrders(): List<GroupTicketOrder>?

        /**
         * Called after the dialog is dismissed
         */
        fun dismiss()
    }

    companion object {
        private val TAG = CartWalkThroughDialog::class.java.simpleName

        /**
         * This shows the cart walk through dialog
         */
        @JvmStatic
        fun show(activity: BaseActivity, callbackListener: CartWalkThroughCallback) {
            // Order matters: setup() assigns the lateinit adapter, which getButtonLabel() reads,
            // so skipping setup() would throw when a label is computed.
            val dialog = CartWalkThroughDialog(activity, callbackListener)
            dialog.setup()
            dialog.show()
        }
    }

    init {
        // Back presses and outside touches do nothing, so the dialog closes only through
        // animateClose(), from the close icon or the button on the last page; that is the only
        // path that calls callbackListener.dismiss().
        setCancelable(false)
        mBinding.imgClose.setOnClickListener(this)
        mBinding.btPrimary.setOnClickListener(this)
    }

    //adapter
    private lateinit var adapter: CartWalkThroughAdapter

    // Reports 1 when the animation starts and 2 when it ends. Showing makes the panel visible at
    // the start so it is seen while sliding in; hiding sets GONE only at the end so the slide-out
    // stays visible.
    private fun animationView(isShow: Boolean, callback: ResultCallback<Int>) {
        val animId = if(isShow)
            R.anim.slide_view_from_bottom_to_top
        else
            R.anim.slide_view_from_top_to_bottom

        val animation = AnimationUtils.loadAnimation(context, animId)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if(isShow)
                    mBinding.layWalkThrough.visibility = View.VISIBLE

                //1: animation started
                callback.onCallback(1)
            }

            override fun onAnimationEnd(animation: Animation) {
                if(!isShow)
                    mBinding.layWalkThrough.visibility = View.GONE

                //2: animation ended
                callback.onCallback(2)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        mBinding.layWalkThrough.startAnimation(animation)
    }

    private fun setup() {
        val binding = this.mBinding
        binding.imgClose.setColorFilter(ContextCompat.getColor(activity, R.color.mido_black))

        //load wal through items
        val walkThroughList = createWalkThroughItems()
        this.adapter = CartWalkThroughAdapter(walkThroughList, TAG)
        binding.viewPager.adapter = this.adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Both overlays are hidden first so no earlier page's highlight lingers; if the
                // host returns no view, the early return below leaves both hidden.
                binding.layMegaPower.visibility = View.INVISIBLE
                binding.layAdvancePlay.visibility = View.INVISIBLE

                //set the button label
                binding.btPrimary.text = getButtonLabel(position)

                //get item at this position
                val item = this@CartWalkThroughDialog.adapter.getItem(position)
                // The page's type picks the host view; type 1, the cart guide, has no branch below
                // and so gets no overlay.
                val targetView = callbackListener.getViewAt(item.type) ?: return

                //the action bar height
                val actionBarHeight = Utils.getActionBarHeight(activity)

                //get location on target view
                val location = IntArray(2)
                // The overlay is placed at the target's window position, moved up by the action
                // bar height plus a small gap. Example: action bar 168 px and 2dp ≈ 6 px at
                // density 3 give y ≈ 174, so a target at window y 900 puts layMegaPower at about
                // 726.
                targetView.getLocationInWindow(location)

                //2: power play, 5: megaplier
                if(item.type == 2 ||
                        item.type == 5) {
                    val gapPadding = 2F

                    //the y -= (actionBarHeight + 2)
                    val y = actionBarHeight + Utils.dpToPx(activity.resources, gapPadding)

                    //set new position on binding.layMegaPower
                    binding.layMegaPower.x = location[0].toFloat()
                    binding.layMegaPower.y = (location[1] - y).toFloat()

                    val labelText = if (item.type == 2)
                        getString(R.string.order_cart_item_ap_add_power_play)
                    else
                        getString(R.string.order_cart_item_ap_add_megaplier)

                    binding.tvMegaPowerOption.text = labelText
                    // The switch only shows the option and cannot be toggled during the tour.
                    binding.switchMegaPowerOption.isEnabled = false
                    binding.tvMegaPowerOption.isSelected = true

                    binding.layMegaPower.visibility = View.VISIBLE
                }
                else if(item.type == 3) {
                    val gapPadding = 16F

                    //the y -= (actionBarHeight + 8)
                    //the x -= gapPadding
                    val y = actionBarHeight + Utils.dpToPx(activity.resources, 8F)
                    // The advance-play overlay is also shifted 16dp left of the target's x, and up
                    // by the action bar height plus 8dp.
                    val x = Utils.dpToPx(activity.resources, gapPadding)

                    //set the new position on the binding.layAdvancePlay
                    binding.layAdvancePlay.x = (location[0] - x).toFloat()
                    binding.layAdvancePlay.y = (location[1] - y).toFloat()

                    binding.layAdvancePlay.visibility = View.VISIBLE
                }
            }
        })

        // The empty tab configurator only ties the indicator's tabs to the pager's page count and
        // current page.
        TabLayoutMediator(binding.layIndicator, binding.viewPager) { _, _ ->
            //ignore
        }.attach()

        // Sets the label for the first page. With a single page, position 0 is also the last page,
        // so it reads "let's get started".
        binding.btPrimary.text = getButtonLabel(0)
        // Waits 300 ms before sliding the panel in; the empty callback ignores both animation
        // codes.
        activity.postDelayedTask(300L) {
            //animate the lay walk through in from bottom to top
            animationView(true) { }
        }
    }

    private fun onNextClick() {
        val binding = this.mBinding

        //get current page
        val currentPage = binding.viewPager.currentItem

        //if the current page is last
        if(currentPage == this.adapter.itemCount - 1) {
            //let's close
            animateClose()

            return
        }

        // Changing currentItem fires onPageSelected, which updates the label and the overlay for
        // the new page.
        binding.viewPager.currentItem = currentPage + 1
    }

    private fun animateClose() {
        //animate the walk through into top to bottom
        animationView(false) {
            // Acts only on code 2 (animation end), so the dialog closes after the panel has slid
            // out, and the host is told after this dialog's own dismiss().
            if(it == 2) {
                dismiss()
                callbackListener.dismiss()
            }
        }
    }

    /**
     * create walk through items based on the current cart items
     */
    private fun createWalkThroughItems(): List<CartWalkThrough> {
        val resource = context.resources
        val list = mutableListOf<CartWalkThrough>()

        //first page: required
        list.add(CartWalkThrough(
            resource.getString(R.string.cart_walk_through_cart_guide),
            resource.getString(R.string.cart_walk_through_cart_guide_description),
            1
        ))

        // Inside run, return@run skips only the game-specific page, so the autoplay check below
        // still runs.
        run {
            if (!MegaPowerProvider.isSupported()) {
                return@run
            }

            //get cart ticket order items
            val ticketOrders = callbackListener.getTicketOrders()
            if (ticketOrders.isNullOrEmpty()) {
                return@run
            }

            //获取第一个gameId类型
            val gameId = ticketOrders[0].gameId
            // Only the first order's gameId is checked: "16" adds the megaplier page (type 5),
            // "17" adds the power play page (type 2), and any other id adds nothing. The list
            // always holds 1 to 3 pages, in the order guide, game option, future draws.
            if (gameId == "16") {
                list.add(CartWalkThrough(
                    resource.getString(R.string.cart_walk_through_megaplier),
                    resource.getString(R.string.cart_walk_through_megaplierr_description),
                    5
                ))
            } else if (gameId == "17") {
                list.add(CartWalkThrough(
                    resource.getString(R.string.cart_walk_through_powerplay),
                    resource.getString(R.string.cart_walk_through_powerplay_description),
                    2
                ))
            }
        }

        //if the autoplay is disabled
        if(!AutoplayProvider.isAutoplayEnabled()) {
            // The future draws page (type 3) is added only when autoplay is disabled.
            list.add(CartWalkThrough(
                resource.getString(R.string.cart_walk_through_future_draws),
                resource.getString(R.string.cart_walk_through_future_draws_description),
                3
            ))
        }

        //return walk through list
        return list.toList()
    }

    private fun getString(@StringRes resId: Int): String {
        return activity.getString(resId)
    }

    // The last-page check comes first, so it wins over position 0. Example with 3 pages: 0 gives
    // "quick tour", 1 gives "next", 2 gives "let's get started".
    private fun getButtonLabel(position: Int): String {
        return when {
            position == this.adapter.itemCount - 1 -> {
                getString(R.string.cart_walk_through_lets_get_started)
            }
            position == 0 -> {
                getString(R.string.cart_walk_through_take_a_quick_tour)
            }
            else -> {
                getString(R.string.cart_walk_through_next)
            }
        }
    }


    override fun onClick(v: View?) {
        val binding = this.mBinding

        when {
            // The close icon ends the tour from any page, using the same animated path as the last
            // page's button.
            v == binding.imgClose -> animateClose()
            v == binding.btPrimary -> onNextClick()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cart_walk_through
    }
}
