/*
 * Shows one step of a subscription picker: a title and a list of choices chosen by screenType,
 * plus a page indicator that marks step activeIndex of totalIndex. onCreateView inflates the
 * binding, applies the theme and calls setupContent, which builds the list and the adapter. The
 * adapter reports taps back through onViewChanged, which looks up the tapped item and passes it to
 * the listener given to the constructor. The plan screen lists fixed day counts, and the game and
 * option screens list cached games.
 */
package com.quaretix.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.SubChooseListener
import app.callback.ViewChangeListener
import com.quaretix.R
import com.quaretix.adapter.ChooseItemSubAdapter
import com.quaretix.constant.SubChooseItemType
import com.quaretix.databinding.FragmentSubChooseItemBinding
import com.quaretix.model.subscription.SubChooseItem
import com.quaretix.ormdatabase.MemCache
import com.quaretix.utils.GameUtils

class ChooseItemSubFragment(private val screenType: Int, private val totalIndex: Int, private val activeIndex: Int, private val chooseItemListener: SubChooseListener?)
: SubscriptionBindingFragment<FragmentSubChooseItemBinding>(), ViewChangeListener
{
    // The public getters return fixed tags prefixed with the class's simple name, for example
    // ChooseItemSubFragment_CHOOSE_PLAN_TAG.
    companion object {
        val optionTag: String
            get() {
                return CHOOSE_OPTION_TAG
            }

        val gameTag: String
            get() {
                return CHOOSE_GAME_TAG
            }

        val planTag: String
            get() {
                return CHOOSE_PLAN_TAG
            }
        private val CHOOSE_OPTION_TAG = ChooseItemSubFragment::class.java.simpleName+"_CHOOSE_OPTION_TAG"
        private val CHOOSE_GAME_TAG = ChooseItemSubFragment::class.java.simpleName+"_CHOOSE_GAME_TAG"
        private val CHOOSE_PLAN_TAG = ChooseItemSubFragment::class.java.simpleName+"_CHOOSE_PLAN_TAG"
    }

    // Only setupContent sets this, and onViewChanged reads items back from it by position, so it
    // must exist before any tap is reported.
    private lateinit var mAdapter: ChooseItemSubAdapter

    private fun setupContent() {
        // Any screenType other than the game or plan screen falls back to the option title.
        val tvTitleId: Int = if (this.screenType == SubChooseItemType.screenChooseGame) {
            R.string.subscription_choose_a_game
        }
        else if (this.screenType == SubChooseItemType.screenChoosePlan) {
            R.string.subscription_choose_a_plan
        }
        else {
            R.string.subscription_choose_an_option
        }

        mBinding.tvTitle.setText(tvTitleId)
        val chooseItemList = ArrayList<SubChooseItem>()
        if (this.screenType == SubChooseItemType.screenChoosePlan) {
            // Gives five plan items, for 1, 2, 4, 8 and 16 days, none tied to a game.
            val planDays = intArrayOf(1, 2, 4, 8, 16)
            for (day in planDays) {
                chooseItemList.add(SubChooseItem(null, SubChooseItemType.onlyPlan, day))
            }
        }
        else {
            // With no activity the list stays empty, and the option screen then gets no myPick
            // entry either, because that entry is added only inside this block.
            val gameList = activity?.let { MemCache.getInstance(it).reloadGames() }
            gameList?.let {
                for (game in it) {
                    // Games that isMidoSweepstakesGame accepts are left out. Every other game
                    // becomes onlyGame on the game screen and quickPick on the option screen.
                    if (!GameUtils.isMidoSweepstakesGame(game)) {
                        var d: Int
                        d = SubChooseItemType.quickPick
                        if (screenType == SubChooseItemType.screenChooseGame) {
                            d = SubChooseItemType.onlyGame
                        }
                        chooseItemList.add(SubChooseItem(game, d, 0))
                    }
                }
                // The myPick entry has no game and goes after all the games.
                if (screenType == SubChooseItemType.screenChooseOption) {
                    chooseItemList.add(SubChooseItem(null, SubChooseItemType.myPick, 0))
                }
            }
        }

        mAdapter = ChooseItemSubAdapter(chooseItemList, this, TAG)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.adapter = mAdapter
        // Posting defers the indicator setup to the view's message queue, so it runs after
        // onCreateView has returned the root.
        mBinding.viewIndicator.post { configureIndicator(this) }
    }

    private fun configureIndicator(fragment: ChooseItemSubFragment) {
        fragment.mBinding.viewIndicator.setColors(R.color.black_85, R.color.grey5)
        fragment.mBinding.viewIndicator.reset()
        fragment.mBinding.viewIndicator.setIndicatorNumberAndSelect(totalIndex, activeIndex)
    }

    private fun onOtherChosen(chooseItem: SubChooseItem) {
        chooseItemListener?.onItemChosen((chooseItem))
    }

    private fun onOptionChosen(chooseItem: SubChooseItem) {
        chooseItemListener?.onItemChosen((chooseItem))
    }

    private fun onPlanChosen(chooseItem: SubChooseItem) {
        chooseItemListener?.onItemChosen((chooseItem))
    }

    private fun onGameChosen(chooseItem: SubChooseItem) {
        chooseItemListener?.onItemChosen((chooseItem))
    }

    // Each of the four known types is passed on unchanged to the listener. An item of any other
    // type is ignored, and nothing happens when no listener was given.
    override fun onViewChanged(v: View, position: Int) {
        val chooseItem = mAdapter.getItem(position)
        var type = chooseItem.type
        if (type == SubChooseItemType.quickPick) {
            onGameChosen(chooseItem)
        } else if (type == SubChooseItemType.myPick) {
            onOtherChosen(chooseItem)
        } else if (type == SubChooseItemType.onlyGame) {
            onOptionChosen(chooseItem)
        } else if (type == SubChooseItemType.onlyPlan) {
            onPlanChosen(chooseItem)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentSubChooseItemBinding.inflate(inflater, container, false)
        applyTheme(TAG)
        setupContent()
        return mBinding.root
    }
}
