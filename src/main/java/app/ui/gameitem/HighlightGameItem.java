/*
 * Binds a highlight game row whose image comes from a bitmap store reached through
 * mCollapseBitmapListener rather than from a direct load. bind resolves the URL container, then
 * asks the listener for a ready bitmap. On a miss it defers work until the image view has been
 * laid out, then hands the view's width and height to the listener to store sized copies of the
 * main and skinny images. The game info and tiles are bound afterward.
 */
package app.ui.gameitem;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.ItemGameHighlightBinding;
import com.quaretix.model.GameSetting;
import com.quaretix.utils.GameUtils;
import com.quaretix.viewholder.GameItemBase;

public class HighlightGameItem extends GameItemBase<ItemGameHighlightBinding> {

    public HighlightGameItem(View view, String deviceCode) {
        super(view, deviceCode);
    }

    private void loadHighlightBitmap() {
        // With no listener set, this method sets no image.
        if (mCollapseBitmapListener == null) return;
        Bitmap bitmap = mCollapseBitmapListener.loadBitmap(mGameUrlContainer.gameUrl, false);
        // A null bitmap means nothing is stored yet for this URL at this point.
        if (bitmap == null) {
            // Wait for layout so the view size is known before scaling the bitmap
            getImageView().post(() -> loadBitmapFromSize());
        } else {
            mBinding.imageViewItemGame.setImageBitmap(bitmap);
        }
    }

    private void loadBitmapFromSize() {
        // This runs from the posted runnable, so it reads mGameUrlContainer at that moment; if
        // bind ran again in between, the newer URLs are used.
        int width = getImageView().getWidth();
        int height = getImageView().getHeight();
        // Only the main image is stored with the adapter position; the skinny URL is stored at the
        // same size without one.
        mCollapseBitmapListener.storeScaledBitmap(mGameUrlContainer.gameUrl, width, height, getBindingAdapterPosition());
        mCollapseBitmapListener.storeBitmap(mGameUrlContainer.gameUrlSkinny, width, height);
    }

    public static HighlightGameItem create(ViewGroup parent, String deviceCode) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_game_highlight, parent, false);
        return new HighlightGameItem(v, deviceCode);
    }

    public void bind(Game game, Draw draw, GameSetting gameSetting) {
        mGame = game;
        mGameSetting = gameSetting;
        mGameUrlContainer = GameUtils.getUrlContainer(game);

        loadHighlightBitmap();
        bindGameInfo(game, draw, bindDraw(draw));
        bindGameTiles(game);
    }
}
