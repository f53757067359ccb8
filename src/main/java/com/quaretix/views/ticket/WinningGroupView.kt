/*
 * Shows a group's winning result as a chain of animations. bindGroup fills in the group name,
 * ticket count and prize text, then starts the chain: the winning layout grows in, the member list
 * fades in, the description pulses, and the adapter animates each member. If free tickets were
 * won, a free-ticket panel fades in after a delay. setMembers must run before the chain reaches
 * the member list, because memberAdapter is lateinit and is read there. Results go back to the
 * owner through the callback as single-entry maps.
 */
package com.quaretix.views.ticket

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.api.ResultCallback
import app.util.AnimatorEndListener
import com.quaretix.R
import com.quaretix.adapter.TicketDetailGroupMemberAdapter
import com.quaretix.api.data.FreeTicket
import com.quaretix.api.data.Group
import com.quaretix.api.data.GroupDrawMember
import com.quaretix.databinding.ViewWinningGroupBinding
import com.quaretix.provider.GlideProvider
import com.quaretix.utils.StringUtils
import com.quaretix.views.BaseBindingView

class WinningGroupView : BaseBindingView<ViewWinningGroupBinding> {
    /**
     * Created only in setMembers; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var memberAdapter: TicketDetailGroupMemberAdapter
    /**
     * Stays null until setCallback is called; while null, every message to the owner is silently
     * dropped.
     */
    private var callback: ResultCallback<Map<String, Any>>? = null

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    /**
     * This method is used to pulse the winning description
     */
    private fun animateDescription(listener: Animator.AnimatorListener?) {
        // animate the description
        val animatorSet = AnimatorSet()
        // The keyframes go 1 to 1.2 to 1.5 and back to 1 three times within 1000 ms, so the text
        // pulses three times. Y uses the same values and duration, so the text grows evenly.
        val scaleXAnimator = ObjectAnimator.ofFloat(mBinding.tvWinningDescription,
            View.SCALE_X, 1f, 1.2f, 1.5f, 1f, 1.2f, 1.5f, 1f, 1.2f, 1.5f, 1f
        )
        scaleXAnimator.duration = 1000L

        val scaleYAnimator = ObjectAnimator.ofFloat(mBinding.tvWinningDescription,
            View.SCALE_Y, 1f, 1.2f, 1.5f, 1f, 1.2f, 1.5f, 1f, 1.2f, 1.5f, 1f)
        scaleYAnimator.duration = 1000L

        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        // The listener is what continues the chain; with null, the pulse ends and nothing follows.
        listener?.let { animatorSet.addListener(it) }
        animatorSet.start()
    }


    /**
     * This method is used to animate the member list layout
     */
    private fun animateMemberList(totalFreeTicket: Int) {
        // we start to show the list of group members
        val animatorSet = AnimatorSet()
        val alphaAnimation = ObjectAnimator.ofFloat(mBinding.layWinningMember, View.ALPHA, 0f, 0.3f, 0.5f, 0.8f, 1f)
        animatorSet.playTogether(alphaAnimation)
        animatorSet.duration = 2000L
        animatorSet.addListener(object : AnimatorEndListener() {
            // The order matters: the description pulses only once the list is fully shown, and
            // member animations start only after the pulse.
            override fun onAnimationEnd(animator: Animator) {
                // animate the description, when animation is end, we show animation for all members
                animateDescription(object : AnimatorEndListener() {
                    override fun onAnimationEnd(animator: Animator) {
                        // we animate all members
                        memberAdapter.startWinningAnimations()

                        // check if we have free tickets, we show the pop up display we won free tickets
                        if (totalFreeTicket > 0) {
                            // Allows 500 ms per member before the free-ticket panel appears; for
                            // example, 4 members wait 2000 ms.
                            val delay = memberAdapter.groupMembers.size * 500L
                            // we wait to show the  free tickets view after animating all members
                            mBinding.layWinningMember.postDelayed(object : Runnable {
                                override fun run() {
                                    showWinningFreeTickets()
                                }
                            }, delay)
                        }
                    }
                })
            }

            // The list is made visible at the start, while its alpha is still 0, so the fade can
            // be seen.
            override fun onAnimationStart(animator: Animator) {
                // show the list of group members
                mBinding.layWinningMember.visibility = View.VISIBLE
            }
        })
        animatorSet.start()
    }

    private fun showWinningFreeTickets() {
        // When the adapter holds no free-ticket list, no panel is shown.
        memberAdapter.objectFreeTickets?.let { freeTickets ->
            val members = memberAdapter.groupMembers
            var titleDescription = ""
            var totalTickets = 0

            for(ii in freeTickets.indices) {
                val freeTicket = freeTickets[ii]
                // A separator goes before every name except the first, and the last one gets " and
                // ". For example, A, B, C becomes "A, B and C", and a single entry is just "A".
                if (!TextUtils.isEmpty(titleDescription)) {
                    titleDescription += if (ii == freeTickets.size - 1) " and " else ", "
                }

                val userId = freeTicket.accountId
                // An unknown account gives an empty name, but its separator is still added.
                val memberName = findMemberName(userId, members)
                titleDescription += memberName
                totalTickets += freeTicket.totalFreeTickets
            }

            // Uses the plural text when there are several entries or more than one ticket in
            // total; for example, one member with 2 tickets is plural.
            val formatId = if (freeTickets.size > 1 || totalTickets > 1) {
                R.string.dialog_ticket_management_won_free_tickets
            } else {
                R.string.dialog_ticket_management_won_free_ticket
            }

            titleDescription = context.getString(formatId, titleDescription)
            mBinding.tvTitleWinningFree.text = titleDescription
            // Clicking hides the panel and asks the owner to enable its button.
            mBinding.btWinningFree.setOnClickListener { onFreeButtonClick(it) }
            mBinding.layWinningFree.visibility = View.VISIBLE

            // we animate the layout
            val animatorSet = AnimatorSet()
            val alphaAnimation = ObjectAnimator.ofFloat(mBinding.layWinningFree, View.ALPHA, 0f, 0.3f, 0.5f, 0.8f, 1f)
            animatorSet.playTogether(alphaAnimation)
            animatorSet.duration = 2000L
            animatorSet.addListener(WinningGroupView.FreeTicketAnimationListener())
            animatorSet.start()
        }
    }

    private fun onFreeButtonClick(view: View) {
        mBinding.layWinningFree.visibility = View.GONE

        // we ask the owner to enable its button
        callback?.onCallback(mapOf("KEY_ENABLE_BUTTON" to true))
    }

    /**
     * Linear search that returns the first matching member's name, or an empty string when none
     * matches.
     */
    private fun findMemberName(userId: String, members: List<GroupDrawMember>): String {
        for(member in members) {
            if (member.userId == userId) {
                return member.name
            }
        }
        return ""
    }

    private class FreeTicketAnimationListener : AnimatorEndListener() {
        override fun onAnimationEnd(animator: Animator) {
        }
    }

    /**
     * This method is used to animate the winning group layout
     */
    private fun animateWinningLayout(totalFreeTicket: Int) {
        val animatorSet = AnimatorSet()
        // Alpha and both scales run together from 0 to 1 over 500 ms; when they end, the member
        // list animation starts.
        val alphaAnimation = ObjectAnimator.ofFloat(mBinding.layWinning, View.ALPHA, 0f, 0.5f, 1f)
        val xAnimation = ObjectAnimator.ofFloat(mBinding.layWinning, View.SCALE_X, 0f, 0.5f, 1f)
        val yAnimation = ObjectAnimator.ofFloat(mBinding.layWinning, View.SCALE_Y, 0f, 0.5f, 1f)
        animatorSet.playTogether(alphaAnimation, xAnimation, yAnimation)
        animatorSet.duration = 500L
        animatorSet.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animator: Animator) {
                animateMemberList(totalFreeTicket)
            }
        })
        animatorSet.start()
    }

    private fun setGroupBitmap(bitmap: Bitmap?) {
        // A null bitmap leaves the current image unchanged.
        if (bitmap != null) {
            mBinding.imgGroup.setImageBitmap(bitmap)
        }
    }

    /**
     * Run through the lambda given to the adapter in setMembers.
     */
    private fun onMembersValidated() {
        callback?.onCallback(mapOf("KEY_VALIDATE_WINNING_GROUP" to true))
    }

    /** PUBLIC APIs AREA **/
    /**
     * This method is used to get the imageview of the group
     */
    fun getImageGroup(): View {
        return mBinding.imgGroup
    }

    /**
     * This method is used to bind the text, image and animation of description
     */
    fun bindGroup(group: Group, totalTickets: Int, amount: Double, freeTickets: Int) {
        // set the image of the group
        val groupName = group.groupName
        // A non-empty URL is loaded asynchronously into the image; otherwise the default picture
        // is set straight away.
        if (!TextUtils.isEmpty(group.urlImage)) {
            GlideProvider.loadBitmapUrl(group.urlImage) {
                this.setGroupBitmap(it)
            }
        } else {
            mBinding.imgGroup.setImageResource(R.drawable.group_default_pic_small)
        }

        val groupTitle = groupName + " " + this.resources.getString(R.string.game_group)
        mBinding.tvGroupName.text = groupTitle

        // Singular only when totalTickets is 1 or less, so 0 also shows the singular word.
        val textTotalTickets = if (totalTickets > 1) {
            "$totalTickets ${this.resources.getString(R.string.tickets)}"
        } else {
            "$totalTickets ${this.resources.getString(R.string.ticket)}"
        }

        mBinding.tvTotalTicket.text = textTotalTickets
        var title = ""
        // A zero or negative amount leaves out the money part.
        if (amount > 0) {
            title = "$" + StringUtils.formatWithCommas(amount)
        }

        if (freeTickets > 0) {
            val formatTitle = if (freeTickets > 1) {
                R.string.dialog_ticket_management_free_tickets
            } else {
                R.string.dialog_ticket_management_free_ticket
            }

            val freeTitle = context.getString(formatTitle)
            // " and " is inserted only when a money part comes before it, so free tickets alone
            // show just the count and label.
            if (amount > 0) {
                title += " " + context.getString(R.string.and) + " "
            }

            title += "$freeTickets $freeTitle"
            // getDimension already returns pixels, hence COMPLEX_UNIT_PX. The text size changes
            // only when free tickets appear in the title.
            val textSize = context.resources.getDimension(R.dimen.dialog_management_text_size_winning_header_title)
            mBinding.tvWinningDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }

        mBinding.tvWinningDescription.text = title

        // Starts the animation chain; the free-ticket count decides later whether the free-ticket
        // panel is shown.
        animateWinningLayout(freeTickets)
    }

    fun setMembers(members: List<GroupDrawMember>, freeTickets: List<FreeTicket>?) {
        // Each call builds a new adapter bound to the member layout; the adapter's callback sends
        // the validation message.
        memberAdapter = TicketDetailGroupMemberAdapter(mBinding.layWinningMember) {
            onMembersValidated()
        }

        // showWinningFreeTickets reads both lists later, when the animation chain reaches it.
        memberAdapter.objectFreeTickets = freeTickets
        memberAdapter.groupMembers = members
    }

    fun setCallback(callback: ResultCallback<Map<String, Any>>) {
        this.callback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.view_winning_group
    }
}
