/*
 * Binds a jackpot game row whose content changes with whether the game's tag equals "HOT_NUMBERS".
 * bind sets the image, the help text, the info, the tiles and then the past-numbers strip, in that
 * order. Tagged games get the hot-number skinny image, a game-specific help string and numbers
 * from HotNumbersProvider. Other games get the jackpot skinny image and the last completed draw
 * from DrawProvider. Whether help is shown is kept in HotNumbersProvider per adapter position.
 * bind reads that state and onHotNumbersInfo writes it, so the toggle is restored when that
 * position is bound again.
 */
package app.ui.gameitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.ItemGameJackpotBinding;
import com.quaretix.model.GameSetting;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.HotNumbersProvider;
import com.quaretix.utils.GameUtils;
import com.quaretix.viewholder.GameItemBase;

public class JackpotGameItem extends GameItemBase<ItemGameJackpotBinding> {

    private JackpotGameItem(View view, String deviceCode) {
        super(view, deviceCode);
    }

    private void loadJackpotImage(Game game) {
        // The null check on the tag comes before equals, so untagged games fall through to the
        // jackpot image.
        GlideProvider.loadUrl(itemView.getContext(),
                game.getGameTag() != null && game.getGameTag().equals("HOT_NUMBERS")
                ? mGameUrlContainer.gameUrlHotNumberSkinny : mGameUrlContainer.gameUrlSkinnyJackpot,
                mBinding.imageViewItemGame);
    }

    private void updateHelpVisibility(Game game) {
        // Help starts hidden, while the info icon is made visible for every game, tagged or not.
        int visibility = View.GONE;
        mBinding.icInfo.setVisibility(View.VISIBLE);
        if (game.getGameTag() != null && game.getGameTag().equals("HOT_NUMBERS")) {
            int id = R.string.game_hot_numbers_help_default;
            // gameName must be non-null here, since a switch on a null String throws
            // NullPointerException. For example, "Powerball FL" shares the Powerball text, and any
            // unlisted name keeps the default help string.
            switch (game.gameName) {
                case "Powerball":
                case "Powerball FL":id = R.string.game_hot_numbers_help_powerball;break;
                case "Mega Millions":
                case "Mega Millions FL":id = R.string.game_hot_numbers_help_mega_millons;break;
                case "Fantasy 5":id = R.string.game_hot_numbers_help_fantasy5;break;
                case "Super Lotto Plus":id = R.string.game_hot_numbers_help_super_lotto_plus;break;
                default:break;
            }
            mBinding.tvHelpHotNumbers.setText(id);
            // The help text can only become visible for tagged games, and only if help was marked
            // shown for this adapter position.
            if (HotNumbersProvider.INSTANCE.isHelpShown(getBindingAdapterPosition())) {
                visibility = View.VISIBLE;
            }
        } else {
            // The text is cleared for untagged games so a recycled view that last held a tagged
            // game does not keep its help text.
            mBinding.tvHelpHotNumbers.setText("");
        }

        mBinding.tvHelpHotNumbers.setVisibility(visibility);
    }

    private void updatePastNumbers(Game game) {
        int visibility = View.VISIBLE;
        if (game.getGameTag() != null && game.getGameTag().equals("HOT_NUMBERS")) {
            mBinding.viewPastNumber.showNumbers(HotNumbersProvider.INSTANCE.getNumbersForGame(game.gameId), game.gameName);
        } else {
            Draw draw = DrawProvider.getLastCompletedDraw(game.gameId);
            if (draw != null) {
                mBinding.viewPastNumber.showDraw(draw);
            } else {
                // INVISIBLE rather than GONE, so the strip keeps its space when no draw has
                // completed.
                visibility = View.INVISIBLE;
            }
        }

        mBinding.viewPastNumber.setVisibility(visibility);
    }

    public static JackpotGameItem create(ViewGroup parent, String deviceCode) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_jackpot, parent, false);
        return new JackpotGameItem(view, deviceCode);
    }

    public void bind(Game game, Draw draw, GameSetting gameSetting) {
        mGame = game;
        mGameSetting = gameSetting;
        mGameUrlContainer = GameUtils.getUrlContainer(game);

        loadJackpotImage(game);
        updateHelpVisibility(game);
        bindGameInfo(game, draw, bindDraw(draw));
        bindGameTiles(game);
        updatePastNumbers(game);
    }

    @Override
    public void onHotNumbersInfo() {
        // The view's current visibility decides the toggle. The new state is written back for this
        // adapter position so the next bind of that position shows the same state.
        if (mBinding.tvHelpHotNumbers.getVisibility() == View.GONE) {
            mBinding.tvHelpHotNumbers.setVisibility(View.VISIBLE);
            HotNumbersProvider.INSTANCE.setHelpShown(getBindingAdapterPosition(), true);
        } else {
            mBinding.tvHelpHotNumbers.setVisibility(View.GONE);
            HotNumbersProvider.INSTANCE.setHelpShown(getBindingAdapterPosition(), false);
        }
    }
}
