package app.callback;

import android.view.View;

/**
 * Groups the taps of the games list: a game bundle, a game's info, the winners-circle and the
 * promo-code tiles.
 */
public interface ActionHandler {
    void onGameBundleClick(String bundleKey, View v);
    void onGameInfo(String gameId);
    void onWinnersCircleClick();
    void onPromoCodeClick();
}
