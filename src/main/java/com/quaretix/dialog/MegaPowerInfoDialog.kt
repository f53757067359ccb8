/*
 * Shows an info dialog explaining an add-on bet option, for either a single game or a game bundle.
 * Each launcher binds the content first and then shows the dialog. Text comes from an enforced-bet
 * message from EnforceBTProvider when there is one, and from per-game help strings otherwise. The
 * action button is the only control wired here, and it dismisses the dialog.
 */
package com.quaretix.dialog

import android.view.View
import com.quaretix.BaseActivity
import com.quaretix.R
import com.quaretix.api.data.Game
import com.quaretix.databinding.DialogMegaPowerInfoBinding
import com.quaretix.model.bundle.GameBundle
import com.quaretix.model.setting.TextThemeStyle
import com.quaretix.provider.ThemeProvider
import com.quaretix.provider.EnforceBTProvider
import com.quaretix.utils.GameUtils

class MegaPowerInfoDialog(activity: BaseActivity) :
    BaseBindingDialog<DialogMegaPowerInfoBinding>(activity, R.style.TransparentPopup),
    View.OnClickListener {

    companion object {
        /**
         * From game
         */
        fun showGame(activity: BaseActivity, game: Game) {
            MegaPowerInfoDialog(activity).apply {
                bindGame(game)
            }.show()
        }

        /**
         * From bundle
         */
        fun showBundle(activity: BaseActivity, gameBundle: GameBundle) {
            MegaPowerInfoDialog(activity).apply {
                bindBundle(gameBundle)
            }.show()
        }
    }

    init {
        mBinding.btAction.setOnClickListener(this)
    }

    /**
     * Apply text theme
     */
    private fun applyTextTheme() {
        // The title is styled with the primary text theme style from ThemeProvider.
        val textThemeStyle = ThemeProvider.getTextThemeStyle(2, "", TextThemeStyle.getPrimaryType())
        mBinding.tvTitle.applyTextTheme(textThemeStyle)
    }

    /**
     * By game
     */
    private fun bindGame(game: Game) {
        applyTextTheme()
        // The title is chosen by exact game name. "Mega Millions FL" gives the megaplier title,
        // "Powerball FL" the power play title, and any other name the extra play title.
        val titleRess =
            when (game.gameName) {
                "Mega Millions FL" -> R.string.cart_add_megaplier
                "Powerball FL" -> R.string.cart_add_powerplay
                else -> R.string.cart_add_extra_play
            }
        //get message
        var message: CharSequence? = null
        // An enforced-bet message takes priority. If the game is enforced but the message is null
        // or empty, the help text below is used instead.
        if (EnforceBTProvider.isEnforcedForGame(game)) {
            //get enforce message
            message = EnforceBTProvider.getEnforceMessage(game)
        }
        //check if message is empty
        if (message.isNullOrEmpty()) {
            val helpRes =
                when (game.gameName) {
                    "Mega Millions FL" -> R.string.order_cart_item_ap_mega_help
                    "Powerball FL" -> R.string.order_cart_item_ap_power_help
                    else -> R.string.order_cart_item_ap_extra_play_help
                }
            message = context.getString(helpRes)
        }
        mBinding.tvTitle.text = context.getString(titleRess)
        mBinding.tvDescription.text = message
    }

    /**
     * By bundle
     */
    private fun bindBundle(gameBundle: GameBundle) {
        applyTextTheme()
        // Only configurations with enforced bets and a non-null game resource are counted. Each
        // adds one paragraph to the description, separated by a blank line.
        val bundleConfigurations = gameBundle.getBundleGameConfigurations()
        var title: CharSequence = ""
        var descriptionText: CharSequence = ""
        //count number of configuration
        var counter = 0
        for (config in bundleConfigurations) {
            if (config.isEnforceBet() && config.getGameResource() != null) {
                counter++
                val game = config.getGameResource()
                //check if game is mega fl
                val isMegaFl = GameUtils.isMegaMillionsFlGame(game)
                //check title
                title = if (isMegaFl)  //mega multiplier
                    // The first counted configuration fixes the title and later ones keep it. For
                    // [Powerball, Mega Millions FL], the power play title stays until counter
                    // reaches 2, which swaps it for the bet information title.
                    if (title.isEmpty()) resolveString(R.string.cart_add_megaplier)
                    else title //keep existing value
                else  //power play
                    if (title.isEmpty()) resolveString(R.string.cart_add_powerplay)
                    else title //keep existing value
                //check if game is enforce bet
                if (EnforceBTProvider.isEnforcedForGame(game!!)) {
                    if (descriptionText.isNotEmpty()) {
                        descriptionText = "$descriptionText\n\n"
                    }
                    descriptionText = "$descriptionText${
                        EnforceBTProvider.getEnforceMessage(
                            game
                        ) ?: ""
                    }"
                } else {
                    // Without an enforced message, the help text covers only two cases: Mega
                    // Millions FL, or the power play help for every other game.
                    if (descriptionText.isNotEmpty()) {
                        descriptionText = "$descriptionText\n\n"
                    }
                    descriptionText = "$descriptionText${
                        resolveString(
                            if (isMegaFl) R.string.order_cart_item_ap_mega_help else
                                R.string.order_cart_item_ap_power_help
                        )
                    }"
                }
            }
        }
        //if count > 1
        if (counter > 1) {
            //set bet information title
            title = resolveString(R.string.cart_bet_information)
        }
        //set title
        title = if (title.isEmpty()) resolveString(R.string.cart_add_powerplay) else title
        //set description text
        descriptionText =
            if (descriptionText.isEmpty()) resolveString(R.string.order_cart_item_ap_power_help) else descriptionText
        // If no configuration was counted, both the title and the description fall back to the
        // power play strings.
        mBinding.tvTitle.text = title
        mBinding.tvDescription.text = descriptionText
    }

    /**
     * Resolve string
     */
    private fun resolveString(resId: Int): String {
        return context.getString(resId)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_mega_power_info
    }

    override fun onClick(v: View?) {
        // Only the action button dismisses the dialog.
        if (v == mBinding.btAction) {
            dismiss()
        }
    }
}
