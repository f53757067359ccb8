/*
 * Builds and binds a game row that loads one remote image into the item's image view and fills the
 * game info and tiles. create inflates the default item layout and wraps it. bind stores the game
 * and setting, resolves the URL container, loads the image, then binds the info and tiles.
 */
package app.ui.gameitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.ItemGameDefaultBinding;
import com.quaretix.model.GameSetting;
import com.quaretix.provider.GlideProvider;
import com.quaretix.utils.GameUtils;
import com.quaretix.viewholder.GameItemBase;

public class DefaultGameItem extends GameItemBase<ItemGameDefaultBinding> {

    /**
     * Private, so create is the only way to get an instance.
     */
    private DefaultGameItem(View view, String deviceCode) {
        super(view, deviceCode);
    }

    private void loadSkinnyImage() {
        GlideProvider.loadUrl(itemView.getContext(), mGameUrlContainer.gameUrlSkinnyDefault,
                mBinding.imageViewItemGame);
    }

    public static DefaultGameItem create(ViewGroup parent, String deviceCode) {
        // The parent only supplies layout params here; attaching the view is left to the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_default, parent, false);
        return new DefaultGameItem(view, deviceCode);
    }

    public void bind(Game game, Draw draw, GameSetting gameSetting) {
        mGame = game;
        mGameSetting = gameSetting;
        // This must be assigned before loadSkinnyImage(), which reads its URL from it.
        mGameUrlContainer = GameUtils.getUrlContainer(game);

        loadSkinnyImage();
        // bindDraw runs first and its result feeds bindGameInfo.
        bindGameInfo(game, draw, bindDraw(draw));
        bindGameTiles(game);
    }
}
