/*
 * Feeds a RecyclerView with game containers framed by an empty header row at position 0 and an
 * empty footer row at the end, so adapter positions run one ahead of list indices. Each
 * container's type, or for plain games the tile flags of its game setting, picks a view type, and
 * onCreateViewHolder turns that into a special, bundle, highlight, jackpot or default holder. Game
 * holders receive the adapter's listeners and the adapter itself as their image cache. Images are
 * fetched through GlideProvider, given rounded corners and kept in two URL-keyed maps. Full-size
 * images trigger a rebind of the row that asked for them, while collapsed ones are only stored.
 */
package com.quaretix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.model.GameContainer;
import com.quaretix.model.GameSetting;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.GameSettingProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.HotNumbersProvider;
import com.quaretix.viewholder.EmptyViewHolder;
import com.quaretix.viewholder.GameItemBase;
import com.quaretix.viewholder.GameItemBundleHolder;
import com.quaretix.viewholder.GameItemSpecialHolder;

import app.util.BitmapUtils;

import app.ui.gameitem.DefaultGameItem;
import app.ui.gameitem.HighlightGameItem;
import app.ui.gameitem.JackpotGameItem;

import app.callback.ActionHandler;
import app.callback.ImageCache;
import app.callback.ItemClickListener;
import app.callback.StringPairListener;
import app.callback.ToggleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ImageCache so game holders can request images and read them back by URL, without
 * loading them themselves.
 */
public class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageCache {
    private final Context mContext;
    private final List<GameContainer> mObjects = new ArrayList<>();
    /**
     * Full-size rounded images, filled by onBitmapLoaded and read by loadBitmap(url, false).
     */
    private final HashMap<String, Bitmap> mMapBitmap = new HashMap<>();
    /**
     * Collapsed-size rounded images, filled by onCollapsedBitmapLoaded and read by loadBitmap(url,
     * true).
     */
    private final Map<String, Bitmap> mMapBitmapCollapse = new HashMap<>();
    /**
     * Corner radius in pixels for every cached image.
     */
    private final float mImageCorner;
    /**
     * Header height in pixels; the footer uses 1.5 times this value.
     */
    private final int mHeightHeaderFooter;
    private ActionHandler mGameInfoListener;
    private StringPairListener mGameDebugListener;
    private ItemClickListener gameBuyingForListener;
    private ToggleListener mShowBuyingForListener;
    private final String mParentTag;

    public GamesAdapter(Context context, List<GameContainer> objects, String parentTag) {
        mContext = context;
        mParentTag = parentTag;
        if(mObjects.size() > 0)
            mObjects.clear();
        // Copies the caller's elements into the adapter's own list, so later adds or removals on
        // the caller's list are not seen here.
        mObjects.addAll(objects);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Converts 6 dp to pixels; at a density of 3 this gives 18 px.
        mImageCorner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, displayMetrics);
        int heightToolBar = context.getResources().getDimensionPixelSize(R.dimen.height_tool_bar);
        // A quarter of the screen height left below the toolbar; with a 2000 px screen and a 168
        // px toolbar this is (2000 - 168) / 4 = 458 px.
        mHeightHeaderFooter = (displayMetrics.heightPixels - heightToolBar) / 4;
    }

    private void onBitmapLoaded(String url, int position, Bitmap bmp) {
        if(bmp != null) {
            Bitmap newBmp = BitmapUtils.roundCorners(bmp, mImageCorner, true, true, false, false);
            if(newBmp != null)
                mMapBitmap.put(url, newBmp);
        }
        // Runs even when the load gave null, so the row is rebound either way and its holder can
        // query loadBitmap again.
        notifyItemChanged(position);
    }

    private void onCollapsedBitmapLoaded(String url, Bitmap bmp) {
        if(bmp != null) {
            Bitmap newBmp = BitmapUtils.roundCorners(bmp, mImageCorner, true, true, false, false);
            if(newBmp != null)
                mMapBitmapCollapse.put(url, newBmp);
        }
    }

    private void loadCollapsedBitmap(String url, int width, int height) {
        // Integer division comes first, so the height is cut to just under half. A height of 420
        // gives 20 * 10 = 200, and any height below 21 gives 0.
        int h = (height / 21) * 10;
        GlideProvider.loadBitmapUrlResized(url, width, h, (bitmap) -> onCollapsedBitmapLoaded(url, bitmap));
    }

    private void bindListeners(GameItemBase<?> gameItemBase) {
        gameItemBase.setClickListeners();
        gameItemBase.setGameInfoListener(mGameInfoListener);
        gameItemBase.setGameDebugListener(mGameDebugListener);
        gameItemBase.setShowBuyingForListener(mShowBuyingForListener);
        gameItemBase.setGameBuyingForListener(gameBuyingForListener);
        gameItemBase.setCollapseBitmapListener(this);
    }

    @Override
    public void storeBitmap(String url, int width, int height) {
        loadCollapsedBitmap(url, width, height);
    }

    @Override
    public Bitmap loadBitmap(String url, boolean isCollapsed) {
        // The flag picks which of the two caches is read; a URL not yet loaded returns null.
        if(!isCollapsed)
            return mMapBitmap.get(url);
        return mMapBitmapCollapse.get(url);
    }

    @Override
    public void storeScaledBitmap(String url, int width, int height, int position) {
        // Delegates to the four-argument public loadBitmap, which rebinds the given position once
        // the image arrives.
        loadBitmap(url, width, height, position);
    }

    public int getObjectCount() {
        return mObjects.size();
    }

    @Override
    public int getItemCount() {
        // The header and footer rows always exist, so an empty list still reports two items.
        if(mObjects.size() == 0)
            return 2;
        return mObjects.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the header and -2 the footer. Container types 2, 3, 5 and 4 map to view types
        // 4, 5, 7 and 6. Other containers get 2 for a special tile setting, 3 for a regular tile
        // setting, and 1 when there is no setting or neither flag is set.
        if(position == 0)
            return -1;
        else if(position == getItemCount() - 1)
            return -2;

        GameContainer container = getContainer(position);
        if(container.getType() == 2) {
            return 4;
        } else if(container.getType() == 3) {
            return 5;
        } else if(container.getType() == 5) {
            return 7;
        } else if(container.getType() == 4) {
            return 6;
        } else {
            // The setting is looked up by game name on every call, so a change in
            // GameSettingProvider can change a row's type.
            GameSetting gameSetting = GameSettingProvider.getGameSetting(container.getGame().gameName);
            if (gameSetting != null && gameSetting.isSpecialTile()) {
                return 2;
            } else if (gameSetting != null && gameSetting.isRegularTile()) {
                return 3;
            }
        }
        return 1;
    }

    public GameContainer getContainer(int position) {
        // Returns null for the two padding rows. Otherwise it shifts by one, so adapter position 1
        // reads list index 0.
        if(position == 0 || position == getItemCount() - 1) {
            return null;
        }
        return mObjects.get(position - 1);
    }

    public void loadBitmap(String url, int width, int height, int position) {
        // The callback keeps the position from the time of the request, and that position is the
        // one refreshed when the image arrives.
        GlideProvider.loadBitmapUrlResized(url, width, height, (bitmap) -> onBitmapLoaded(url, position, bitmap));
    }

    public void refresh() {
        // Clears the hot-numbers help flag before rebinding every row.
        HotNumbersProvider.INSTANCE.clearHelpShown();
        notifyDataSetChanged();
    }

    public void replaceObjects(List<GameContainer> objects) {
        // Sends no change notification; call refresh() or another notify method afterwards so the
        // list redraws.
        mObjects.clear();
        mObjects.addAll(objects);
    }

    public void setGameBuyingForListener(ItemClickListener gameBuyingForListener) {
        this.gameBuyingForListener = gameBuyingForListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Padding rows have no data to bind.
        if(viewType == -1)
            return;
        else if(viewType == -2)
            return;

        GameContainer container = getContainer(position);
        // Winners-circle and promo rows carry no game, only a tag string chosen from the container
        // type. The instanceof checks leave a holder of another kind untouched.
        if(container.getType() == 2 || container.getType() == 3) {
            if(holder instanceof GameItemSpecialHolder) {
                String gameType = container.getType() == 2 ? "WINNERS_CIRCLE" : "PROMO_CODE";
                ((GameItemSpecialHolder)holder).bindGameTag(mImageCorner, gameType);
            }
            return;
        }
        else if(container.getType() == 5) {
            if(holder instanceof GameItemBundleHolder) {
                ((GameItemBundleHolder)holder).bindData(mImageCorner, container.getGameBundleId());
            }

            return;
        }

        Game game = container.getGame();
        // The draw comes from the in-memory cache by game id and is passed as-is to the holder's
        // bind.
        Draw draw = MemCache.getInstance(mContext).getActiveDraw(game.gameId);
        GameSetting gameSetting = GameSettingProvider.getGameSetting(game.gameName);

        // Each game holder gets bindGame followed by bind with the game, its active draw and its
        // setting.
        if(holder instanceof HighlightGameItem) {
            ((HighlightGameItem)holder).bindGame(game);
            ((HighlightGameItem)holder).bind(game, draw, gameSetting);
        } else if(holder instanceof JackpotGameItem) {
            ((JackpotGameItem)holder).bindGame(game);
            ((JackpotGameItem)holder).bind(game, draw, gameSetting);
        } else if(holder instanceof DefaultGameItem) {
            ((DefaultGameItem)holder).bindGame(game);
            ((DefaultGameItem)holder).bind(game, draw, gameSetting);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == -1) {
            return EmptyViewHolder.create(parent, mHeightHeaderFooter);
        } else if(viewType == -2) {
            // The footer is 1.5 times the header, truncated to whole pixels; 458 gives 687.
            return EmptyViewHolder.create(parent, (int) (mHeightHeaderFooter * 1.5));
        } else if(viewType == 4 || viewType == 5) {
            // Special and bundle holders receive only the game-info listener and do not go through
            // bindListeners.
            GameItemSpecialHolder holder = GameItemSpecialHolder.createHolder(parent, mParentTag);
            holder.setGameInfoListener(mGameInfoListener);
            return holder;
        } else if(viewType == 7) {
            GameItemBundleHolder holder = GameItemBundleHolder.createHolder(parent, mParentTag);
            holder.setGameInfoListener(mGameInfoListener);
            return holder;
        } else if(viewType == 2) {
            HighlightGameItem holder = HighlightGameItem.create(parent, mParentTag);
            bindListeners(holder);
            return holder;
        } else if(viewType == 6 || viewType == 3) {
            JackpotGameItem holder = JackpotGameItem.create(parent, mParentTag);
            bindListeners(holder);
            return holder;
        }

        // Used for view type 1 and any other unmatched value. Listeners are copied into each
        // holder when it is created, so setters called later reach only holders created
        // afterwards.
        DefaultGameItem holder = DefaultGameItem.create(parent, mParentTag);
        bindListeners(holder);
        return holder;
    }

    public void setGameDebugListener(StringPairListener listener) {
        mGameDebugListener = listener;
    }

    public void setGameInfoListener(ActionHandler actionHandler) {
        mGameInfoListener = actionHandler;
    }

    public void setShowBuyingForListener(ToggleListener listener) {
        mShowBuyingForListener = listener;
    }
}
