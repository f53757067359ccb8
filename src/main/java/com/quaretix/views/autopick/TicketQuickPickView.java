/*
 * Switches between two quick-pick controls for a game. When the game's order-tickets option is
 * express buttons, showGame fills the API control with the game's tiles and shows it; otherwise it
 * shows the plain control. Each public method reads the option again for gameTag, so calls to
 * enable a button or set a listener reach the control that showGame showed, as long as the option
 * has not changed in between.
 */
package com.quaretix.views.autopick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaretix.R;
import com.quaretix.constant.OrderTicketsOption;
import com.quaretix.databinding.ViewTicketQuickPickBinding;
import com.quaretix.model.gametile.GameTileObject;
import com.quaretix.provider.GamesOrdersProvider;
import com.quaretix.views.BaseBindingView;

import app.callback.ItemSelectionListener;

public class TicketQuickPickView extends BaseBindingView<ViewTicketQuickPickBinding> {

    public TicketQuickPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketQuickPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_ticket_quick_pick;
    }

    /**
     * Falls back to an express preset when the provider has no tile for the game, so null is never
     * passed to bindGameTiles.
     */
    private GameTileObject getGameTile(String gameTag) {
        GameTileObject tileObject = GamesOrdersProvider.getGameTileObject(gameTag, false);
        if (tileObject == null) {
            tileObject = GameTileObject.createExpressPreset();
        }

        return tileObject;
    }

    public void showGame(String gameTag) {
        if (OrderTicketsOption.isExpressButtons(GamesOrdersProvider.getOrderTicketsOption(gameTag))) {
            mBinding.quickPickApi.bindGameTiles(getGameTile(gameTag));
            mBinding.quickPickApi.setVisibility(View.VISIBLE);
            mBinding.quickPick.setVisibility(View.GONE);
        } else {
            mBinding.quickPick.setVisibility(View.VISIBLE);
            mBinding.quickPickApi.setVisibility(View.GONE);
        }
    }

    /**
     * Only the control for the game's current option is enabled or disabled, and the hidden one
     * keeps its state.
     */
    public void setEnableButton(boolean enabled, String gameTag) {
        if (OrderTicketsOption.isExpressButtons(GamesOrdersProvider.getOrderTicketsOption(gameTag))) {
            mBinding.quickPickApi.setEnableButton(enabled);
        } else {
            mBinding.quickPick.setEnableButton(enabled);
        }
    }

    /**
     * The listener is attached only to the control chosen by the current option, so calling this
     * before the option changes leaves the other control without one.
     */
    public void setQuickPickListener(ItemSelectionListener quickPickListener, String gameTag) {
        if (OrderTicketsOption.isExpressButtons(GamesOrdersProvider.getOrderTicketsOption(gameTag))) {
            mBinding.quickPickApi.setQuickPickListener(quickPickListener);
        } else {
            mBinding.quickPick.setQuickPickListener(quickPickListener);
        }
    }
}
