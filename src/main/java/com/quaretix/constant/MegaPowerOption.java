/*
 * Converts auto-bet option names to and from the integers 0 to 3, and decides whether auto-bet
 * applies to a game. That decision uses the login response's betGame value, the game's price and
 * kind, MegaPowerProvider support and EnforceBTProvider.
 */
package com.quaretix.constant;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Game;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.provider.EnforceBTProvider;
import com.quaretix.provider.MegaPowerProvider;
import com.quaretix.utils.GameUtils;

public class MegaPowerOption {
    /**
     * "AUTO_BET_MEGA" gives 1, "AUTO_BET_POWER" gives 2 and "AUTO_BET_MEGA_POWER" gives 3. Null,
     * empty, "NONE" and unknown strings give 0.
     */
    public static int autoBetOptionValue(String operation) {
        int returnValue = 0;
        if(!TextUtils.isEmpty(operation)) {
            switch (operation) {
                case "AUTO_BET_MEGA": returnValue = 1; break;
                case "AUTO_BET_POWER": returnValue = 2; break;
                case "AUTO_BET_MEGA_POWER": returnValue = 3; break;
            }
        }
        return returnValue;
    }

    /**
     * Inverse of autoBetOptionValue: 1 to 3 give the three option names, and 0 or any other value
     * gives "NONE". Names round-trip, so 3 returns "AUTO_BET_MEGA_POWER" and that maps back to 3.
     */
    public static String autoBetOptionName(int operation) {
        String returnValue = "NONE";
        switch (operation) {
            case 1: returnValue = "AUTO_BET_MEGA"; break;
            case 2: returnValue = "AUTO_BET_POWER"; break;
            case 3: returnValue = "AUTO_BET_MEGA_POWER"; break;
        }
        return returnValue;
    }

    /**
     * Accepts "NONE" as a valid option alongside the three auto-bet names, even though it maps to
     * 0. Null, empty and anything else give false.
     */
    public static boolean isAutoBetOption(String operation) {
        if(!TextUtils.isEmpty(operation)) {
            switch (operation) {
                case "NONE": return true;
                case "AUTO_BET_MEGA_POWER": return true;
                case "AUTO_BET_POWER": return true;
                case "AUTO_BET_MEGA": return true;
                default: return false;
            }
        }
        return false;
    }

    public static boolean isNoneOption(String operation) {
        return operation != null && operation.equals("NONE");
    }

    /**
     * Returns false unless there is a login response, a game, a non-empty betGame and a betPrice
     * above 0.
     */
    public static boolean isAutoBetAvailable(Game game) {
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if(loginResponse != null && game != null) {
            String operation = AndroidApp.getLoginResponse().betGame;
            // A free game (betPrice 0) never offers auto-bet, whatever the operation.
            if(!TextUtils.isEmpty(operation) && game.betPrice > 0) {
                // For the FL Powerball and Mega Millions games, the result depends on provider
                // support and the operation. If MegaPowerProvider is unsupported, no branch
                // returns, and control falls through to the final false.
                if(GameUtils.isPowerballFlOrMegaMillionsFlGame(game)) {
                    if(MegaPowerProvider.isSupported()) {
                        boolean supported = false;
                        // The operation must cover this game. For example, "AUTO_BET_POWER" with
                        // the Mega Millions FL game gives false here. "NONE" and unknown
                        // operations also give false.
                        switch (operation) {
                            case "AUTO_BET_MEGA_POWER":
                                supported = GameUtils.isPowerballFlOrMegaMillionsFlGame(game);
                                break;
                            case "AUTO_BET_POWER":
                                supported = GameUtils.isPowerballFlGame(game);
                                break;
                            case "AUTO_BET_MEGA":
                                supported = GameUtils.isMegaMillionsFlGame(game);
                                break;
                        }
                        // A game the operation does not cover can still qualify when
                        // EnforceBTProvider enforces it for that game.
                        if(!supported) {
                            supported = EnforceBTProvider.INSTANCE.isEnforcedForGame(game);
                        }
                        return supported;
                    }
                } else if(GameUtils.isLottoTexasGame(game)) {
                    return true;
                }
            }
        }
        return false;
    }
}
