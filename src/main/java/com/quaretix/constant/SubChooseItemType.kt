/*
 * Exposes fixed integer codes through read-only getters over private constants. Negative values
 * name choose screens, and the positive values 1–4 name pick or selection options.
 */
package com.quaretix.constant

class SubChooseItemType {
    companion object {
        /**
         * The screen codes are negative, so none of them equals an option code below.
         */
        private val SCREEN_CHOOSE_OPTION = -1
        private val SCREEN_CHOOSE_GAME = -2
        private val SCREEN_CHOOSE_PLAN = -3
        private val QUICK_PICK = 1
        private val MY_PICK = 2
        private val ONLY_GAME = 3
        private val ONLY_PLAN = 4

        val screenChooseOption: Int
            get() = SCREEN_CHOOSE_OPTION

        val screenChooseGame: Int
            get() = SCREEN_CHOOSE_GAME

        val screenChoosePlan: Int
            get() = SCREEN_CHOOSE_PLAN

        val quickPick: Int
            get() = QUICK_PICK

        val myPick: Int
            get() = MY_PICK

        val onlyGame: Int
            get() = ONLY_GAME

        val onlyPlan: Int
            get() = ONLY_PLAN
    }
}
