/*
 * Shows the game tiles of the home screen in a RecyclerView and routes taps on them into the
 * ticket-buying flows of HomeActivity. buildGameContainers turns the cached games, a remote
 * order-priority list and the game bundles into listGame. bindGamesData then hands that list to
 * the adapter: it either creates the adapter and attaches it after the first layout, or swaps the
 * new list into the existing adapter. A tap goes through onItemClick, which resolves the active
 * draw, may ask for draw-closed confirmations in checkDrawAndPick, and ends in
 * checkExpressPicksOrNot. fetchGamesData and the tile-style event rebuild the list,
 * pull-to-refresh asks HomeActivity to reload its data, and the scroll helpers map listGame
 * indexes to adapter positions one higher.
 */
package com.quaretix.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaretix.AdminOfferActivity;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.adapter.GamesAdapter;
import com.quaretix.api.data.AdminMessage;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.databinding.FragmentGamesBinding;
import com.quaretix.debug.MidoDebugDialog;
import com.quaretix.debug.MidoDebugGameInfo;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.dialog.PickNumberDialog;
import com.quaretix.eventbus.GameTileStyleEvent;
import com.quaretix.model.GameContainer;
import com.quaretix.model.bundle.GameBundle;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.BitmapProvider;
import com.quaretix.provider.DYKMessageProvider;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.GameBundleProvider;
import com.quaretix.provider.GameSettingProvider;
import com.quaretix.provider.GameTileProvider;
import com.quaretix.provider.GamesOrdersProvider;
import com.quaretix.provider.HotNumbersProvider;
import com.quaretix.provider.MegaPowerProvider;
import com.quaretix.provider.ObjectProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.ActivityHelper;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.utils.ViewUtils;
import com.quaretix.viewholder.GameItemBase;
import com.quaretix.viewholder.GameItemBundleHolder;
import com.quaretix.views.CenterLayoutManager;

import app.util.CollectionUtils;
import app.util.ResourceUtils;
import app.util.TransitionUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DialogCallback2;
import callbacks.RegionCallback;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.ActionHandler;
import app.callback.ItemClickListener;
import app.callback.StringPairListener;
import app.callback.ToggleListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the adapter's listener for tile callbacks (buying options, info, debug long-press,
 * bundle, promo and leaderboard taps) and as the swipe-refresh listener, so tile interactions come
 * back into the methods below.
 */
public class GamesFragment extends BaseBindingFragment<FragmentGamesBinding> implements ToggleListener, ItemClickListener, SwipeRefreshLayout.OnRefreshListener, ActionHandler, StringPairListener {
    /**
     * Public one-shot flag: when another component sets it, the next onStart runs fetchGamesData
     * and clears it.
     */
    public boolean isForceBinding;
    /**
     * Region handed to HomeActivity by fetchGamesData. It is read from MemCache in
     * loadCurrentRegionAndSettings and replaced only by a fetched response that carries a region,
     * so it can still be null when passed on.
     */
    private CurrentRegion currentRegionResponse;
    private GamesAdapter mGameAdapter;
    /**
     * Lets only one group-play check run at a time; it is set before ObjectProvider.checkGroupPlay
     * and cleared by that call's callback through resetGroupPlayNotSupport.
     */
    private boolean mIsShowGroupPlayNotSupport;
    /**
     * Last pick time in milliseconds, keyed by game id and created lazily in
     * shouldShowDrawClosedDialog; it is only written for non-self buying types on enabled tiles.
     */
    private Map<String, Long> mMapTimeGameLastPick;
    /**
     * Time of the last tile tap that onItemClick accepted, used for its 500 ms debounce.
     */
    private long mTimeDelayClick;
    /**
     * Tile rows in display order. buildGameContainers replaces it with a new list object rather
     * than editing it in place, and every index-to-position helper below reads it directly.
     */
    private List<GameContainer> listGame = new ArrayList();

    public GamesFragment() {
        super();
        this.isForceBinding = false;
        // Seeding the tap timestamp with the construction time means taps within 500 ms of
        // creating the fragment are ignored as well.
        mTimeDelayClick = System.currentTimeMillis();
    }

    /**
     * Pushes listGame into the RecyclerView and updates the empty view and the host activity. It
     * returns early when the activity is gone or finishing. On the first call the adapter is only
     * created here; the layout listener below attaches it, because the RecyclerView has no adapter
     * yet.
     */
    private void bindGamesData(boolean isRestart) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        GamesOrdersProvider.loadConfig();
        long timeDelay;
        // On the first bind the push-permission check waits 1000 ms, giving the list time to
        // appear; later binds run it with no delay.
        if (mGameAdapter == null) {
            initAdapter(getActivity());
            timeDelay = 1000L;
        } else {
            timeDelay = 0L;
            // A restart recreates the adapter and attaches it at once, so getAdapter() is no
            // longer null and the layout-listener path below is skipped.
            if (isRestart) {
                initAdapter(getActivity());
                applyAdapter();
            } else {
                // A normal rebind keeps the adapter, hands it the newly built list and resizes the
                // dot indicator to the new item count.
                mGameAdapter.replaceObjects(listGame);
                mGameAdapter.refresh();
                mBinding.indicatorRecyclerView.setDotIndicatorCount(mGameAdapter.getObjectCount());
            }
        }
        // The adapter is attached only after the next global layout, when the RecyclerView has its
        // size. The listener removes itself so it runs once, and it does nothing if the fragment
        // has been detached by then.
        if (getRecyclerView().getAdapter() == null) {
            getRecyclerView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (GamesFragment.this.getActivity() == null) {
                        return;
                    }
                    GamesFragment.this.applyAdapter();
                    GamesFragment.this.getRecyclerView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ALog.infoObject(TAG, "bindingGamesData::postDelayed");
                    GamesFragment gamesFragment = GamesFragment.this;
                    // Two seconds after attaching, an opening tile is scrolled toward the center.
                    // With 5 rows this targets listGame index 1 and with 2 rows index 0; with 0 or
                    // 1 rows the id stays empty. An empty or null id makes animateGameToCenter
                    // pick the first type-2 row.
                    gamesFragment.postDelayed(2000L, () -> {
                        String gameId = "";
                        if (listGame.size() > 2) {
                            gameId = listGame.get(1).getGame().gameId;
                        } else if (listGame.size() > 1) {
                            gameId = listGame.get(0).getGame().gameId;
                        }
                        animateGameToCenter(gameId);
                    });
                }
            });
        }
        // The empty placeholder shows exactly when listGame has no rows.
        if (CollectionUtils.isNullOrEmpty(listGame) || CollectionUtils.sizeOf(listGame) <= 0) {
            mBinding.layEmpty.setVisibility(View.VISIBLE);
        } else {
            mBinding.layEmpty.setVisibility(View.GONE);
        }
        // Only a HomeActivity host is told that the games tab has loaded, and only it gets the
        // push-permission check and the title update.
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.setDataLoaded("FRAGMENT_GAMES", true);
            postDelayed(timeDelay, () -> {
                homeActivity.checkPushPermission();
            });
            homeActivity.setTopBarTitleText(MidoSharedPreferences.getShareIncentiveReferenceId(homeActivity));
        }
    }

    /**
     * Final dispatcher for a tile action once a usable draw is known, and the order of checks
     * matters. The hidden-group check runs first, so a group buy stops there. A hot-numbers row
     * (viewType 4) then goes to addHotNumbers whatever the buying type. Express and gift-incentive
     * actions return after their own handling. The remaining types are logged and open the
     * pick-number dialog.
     */
    private void checkExpressPicksOrNot(HomeActivity homeActivity, Game game, Draw draw, String buyingType, View view, int expressPickIndex, boolean isTryTickets, int viewType) {
        if (buyingType.equals("BUYING_FOR_GROUP") && AndroidApp.isGroupTabHidden()) {
            showGroupPlayNotSupport();
            return;
        }
        if (viewType == 4) {
            homeActivity.addHotNumbers(game, draw, view);
            return;
        }
        int i = -1;
        final String tileSignature = GameTileProvider.getTileSignature(game.gameName, false);
        ALog.infoObject(TAG, "checkExpressPicksOrNot::pickType: " + tileSignature);
        if (buyingType.equals("BUYING_FOR_EXPRESS_PICK")) {
            getAnalytics().logGameTileExpressSelection(homeActivity, tileSignature, expressPickIndex);
            homeActivity.addAutoplayTickets(game, draw, expressPickIndex, isTryTickets, view, false, null);
            return;
        }
        if (buyingType.equals("BUYING_FOR_GIFT_INCENTIVE")) {
            getAnalytics().logGameTileGiftSelection(homeActivity, tileSignature);
            openGameDetails(homeActivity, game, buyingType);
            return;
        }
        // Maps the buying type to an analytics branch. Any other string leaves i at -1, logs
        // nothing and still falls through to showPickNumberDialog.
        switch (buyingType) {
            case "BUYING_FOR_ME":
                i = 0;
                break;
            case "BUYING_FOR_GIFT":
                i = 1;
                break;
            case "BUYING_FOR_GROUP":
                i = 2;
                break;
        }
        switch (i) {
            case 0: {
                getAnalytics().logGameTileSelfSelection(homeActivity, tileSignature);
                break;
            }
            case 1: {
                getAnalytics().logGameTileGiftSelection(homeActivity, tileSignature);
                break;
            }
            case 2: {
                getAnalytics().logGameTileGroupSelection(homeActivity, tileSignature);
                break;
            }
        }
        showPickNumberDialog(homeActivity, game, buyingType);
    }

    /**
     * Returns the regular (type 1) game with this id, or null when listGame is empty or nothing
     * matches; tag, hot-numbers and bundle rows are skipped.
     */
    private Game getGameById(final String gameId) {
        if (listGame != null && !listGame.isEmpty()) {
            for (final GameContainer gameContainer : listGame) {
                if (gameContainer.getType() == 1) {
                    Game game = gameContainer.getGame();
                    if (game.gameId.equals(gameId)) {
                        return game;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects the ids of type-1 games that match either of the two GameUtils checks below and
     * leaves all other games out. The result feeds MegaPowerProvider.processPendingGames, so
     * listGame must be rebuilt before this runs.
     */
    private List<String> getPickableGameIds() {
        final List<String> list = new ArrayList<>();
        if (this.listGame != null && !this.listGame.isEmpty()) {
            for (final GameContainer gameContainer : this.listGame) {
                if (gameContainer.getType() == 1) {
                    final Game game = gameContainer.getGame();
                    if (!GameUtils.isPowerballFlGame(game)) {
                        if (GameUtils.isMegaMillionsFlGame(game)) {
                            list.add(game.gameId);
                        }
                    } else {
                        list.add(game.gameId);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Inner RecyclerView of the indicator view; the helpers below look up view holders on it by
     * adapter position.
     */
    private RecyclerView getRecyclerView() {
        return mBinding.indicatorRecyclerView.getRecyclerView();
    }

    /**
     * Builds a new adapter over the current listGame and registers this fragment for its four
     * callback kinds. It does not attach the adapter; applyAdapter does that.
     */
    private void initAdapter(Activity activity) {
        this.mGameAdapter = new GamesAdapter(activity, listGame, TAG);
        this.mGameAdapter.setShowBuyingForListener(this);
        this.mGameAdapter.setGameBuyingForListener(this);
        this.mGameAdapter.setGameInfoListener(this);
        this.mGameAdapter.setGameDebugListener(this);
    }

    /**
     * Closes the first open buying panel found from position 0 up to the last visible one, using
     * its normal collapse animation. It then scrolls to the row and pulses it. index is a listGame
     * index coming from scrollToBundle.
     */
    private void scrollToGameAndAnimate(final int index) {
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if (linearLayoutManager != null) {
            final int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            final int visibleCount = linearLayoutManager.findLastVisibleItemPosition() - findFirstVisibleItemPosition + 1;
            for (int i = 0; i < findFirstVisibleItemPosition + visibleCount; ++i) {
                final RecyclerView.ViewHolder viewHolderForAdapterPosition = getRecyclerView().findViewHolderForAdapterPosition(i);
                if (viewHolderForAdapterPosition instanceof GameItemBase && ((GameItemBase) viewHolderForAdapterPosition).isBuyingShown()) {
                    ((GameItemBase) viewHolderForAdapterPosition).collapse();
                    break;
                }
            }
        }
        // index + 1 converts the list index to an adapter position, and the pulse waits until
        // scrolling settles through scrollToPositionThen.
        scrollToPositionThen(index + 1, () -> animateGameTile(index + 1));
    }

    /**
     * Jumps, without smooth scrolling, to the tile with this id, or to the first type-2 row when
     * the id is empty or null; nothing happens when no row matches.
     */
    private void scrollToGameId(final String gameId) {
        int targetIndex = -1;
        for (int i = 0; i < this.listGame.size(); ++i) {
            final GameContainer gameContainer = this.listGame.get(i);
            if (gameContainer.getType() == 2 && TextUtils.isEmpty(gameId)) {
                targetIndex = i;
                break;
            }
            if (gameContainer.getType() == 1) {
                final String gameId2 = gameContainer.getGame().gameId;
                if (gameId2 != null && gameId2.equals(gameId)) {
                    targetIndex = i;
                    break;
                }
            }
        }
        if (targetIndex != -1) {
            getRecyclerView().scrollToPosition(targetIndex + 1);
        }
    }

    /**
     * Only bundle holders pulse: both scale axes go 1.0, 1.05, 1.1, 1.05, 1.0 together over 350
     * ms, a 10 percent peak. Any other holder, or a position with no laid-out holder, is left
     * alone.
     */
    private void animateGameTile(final int position) {
        final RecyclerView.ViewHolder viewHolderForAdapterPosition = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (viewHolderForAdapterPosition instanceof GameItemBundleHolder) {
            final AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(viewHolderForAdapterPosition.itemView, "scaleX", new float[]{1.0f, 1.05f, 1.1f, 1.05f, 1.0f}), ObjectAnimator.ofFloat(viewHolderForAdapterPosition.itemView, "scaleY", new float[]{1.0f, 1.05f, 1.1f, 1.05f, 1.0f}));
            set.setDuration(350L);
            set.start();
        }
    }

    /**
     * Applies a region fetched by loadRegion. Only a response that carries a region replaces the
     * MemCache entry and the activity's region, and the old cache entry is cleared before the new
     * one is saved.
     */
    private void loadCurrentRegion(final HomeActivity homeActivity, final CurrentRegion currentRegion) {
        if (currentRegion != null && currentRegion.getRegion() != null) {
            currentRegionResponse = currentRegion;
            MemCache.getInstance(homeActivity).clearCurrentRegion();
            MemCache.getInstance(homeActivity).saveCurrentRegion(currentRegionResponse);
            homeActivity.setCurrentRegion(currentRegionResponse);
        }
        // Tracking is logged for every response, including a null one.
        RegionProvider.logRegionTracking(GamesFragment.class.getSimpleName(), "loadCurrentRegion()", "@GET(\"regions/current\")", currentRegion);
    }

    /**
     * Work step of fetchGamesData. MegaPowerProvider.init runs first. loadCurrentRegionAndSettings
     * then rebuilds listGame, which processPendingGames needs through getPickableGameIds, and
     * initBetGame runs last. The method either returns true or throws, so the observer learns of
     * failure only through onError.
     */
    private Boolean prepareMegaPowerData() throws Exception {
        MegaPowerProvider.init();
        loadCurrentRegionAndSettings();
        MegaPowerProvider.processPendingGames(getPickableGameIds());
        MegaPowerProvider.initBetGame();
        return true;
    }

    /**
     * Scroll callback from the indicator view. While the user drags, the first open buying panel
     * is closed with zero duration. Pull-to-refresh is enabled only when position 0 is the first
     * visible item, and the setting is left unchanged while a refresh is running.
     */
    private void onRecyclerScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            final int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            final int visibleCount = linearLayoutManager.findLastVisibleItemPosition() - findFirstVisibleItemPosition;
            if (mBinding.indicatorRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                for (int i = 0; i < findFirstVisibleItemPosition + visibleCount; ++i) {
                    final RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolderForAdapterPosition instanceof GameItemBase && ((GameItemBase) viewHolderForAdapterPosition).isBuyingShown()) {
                        ((GameItemBase) viewHolderForAdapterPosition).collapseWithDuration(0);
                        break;
                    }
                }
            }
            if (!mBinding.swipeRefreshLayout.isRefreshing()) {
                mBinding.swipeRefreshLayout.setEnabled(findFirstVisibleItemPosition == 0);
            }
        }
    }

    /**
     * Retry action of the no-connection dialog. It shows the spinner and goes back through
     * onRefresh, which checks connectivity again, so the dialog can come back until the device is
     * online.
     */
    private void onRefreshConfirmed(final DialogInterface dialogInterface, final int which) {
        mBinding.swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * When offline, the spinner stops and a retry dialog is offered. When online, HomeActivity is
     * asked to reload its data, and the spinner stops in onDone if it is still running.
     */
    private void onRefreshResult(final boolean isConnected) {
        if (!isConnected) {
            mBinding.swipeRefreshLayout.setRefreshing(false);
            showConfirmDialog((dialogInterface, which) -> onRefreshConfirmed(dialogInterface, which));
        } else if (getActivity() instanceof HomeActivity) {
            final HomeActivity homeActivity = (HomeActivity) getActivity();
            // Clearing this flag makes the reload fetch group data again.
            MidoSharedPreferences.setLoadedGroups(homeActivity, false);
            homeActivity.loadData(10010, 0, new RegionCallback() {
                @Override
                public void onDone() {
                    if (GamesFragment.this.mBinding.swipeRefreshLayout.isRefreshing()) {
                        GamesFragment.this.mBinding.swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Work step of refreshGameTileStyle. It resets MegaPowerProvider, rebuilds listGame and
     * reloads game settings, then processes pending games from the rebuilt list; it follows the
     * same order as prepareMegaPowerData but skips the region lookup.
     */
    private Boolean loadGamesData() throws Exception {
        MegaPowerProvider.reinit();
        listGame = buildGameContainers();
        GameSettingProvider.reloadGameSettings();
        MegaPowerProvider.processPendingGames(getPickableGameIds());
        return true;
    }

    /**
     * Runs once scrolling to a tile has settled. If the holder at this position is a game tile,
     * its buying layout opens at once, without animation.
     */
    private void stopGameTileAnimation(final int position) {
        final RecyclerView.ViewHolder viewHolderForAdapterPosition = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (viewHolderForAdapterPosition instanceof GameItemBase) {
            ((GameItemBase) viewHolderForAdapterPosition).showBuyingLayoutImmediately();
        }
    }

    /**
     * Confirmation of the second draw-closed dialog; the dialog arguments are ignored and the pick
     * goes on with the draw already resolved.
     */
    private void onDrawClosedPickConfirmed(final HomeActivity homeActivity, final Game game, final Draw draw, final String buyingType, final View view, final int expressPickIndex, final boolean isTryTickets, final int viewType, final DialogInterface dialogInterface, final int which) {
        checkExpressPicksOrNot(homeActivity, game, draw, buyingType, view, expressPickIndex, isTryTickets, viewType);
    }

    /**
     * Second confirmation step; its title and message come from per-game resources, and only its
     * callback carries on to checkExpressPicksOrNot.
     */
    private void showExpressPickDialog(final HomeActivity homeActivity, final Game game, final Draw draw, final String buyingType, final View view, final int expressPickIndex, final boolean isTryTickets, final int viewType, final DialogInterface dialogInterface, final int which) {
        ViewUtils.showAlertDialog(homeActivity, getString(ResourceUtils.getDrawClosedTitleRes(game)), getString(ResourceUtils.getDrawClosedMessageRes(game)), true, (dialogInterface2, which2) -> onDrawClosedPickConfirmed(homeActivity, game, draw, buyingType, view, expressPickIndex, isTryTickets, viewType, dialogInterface2, which2));
    }

    /**
     * Error dialog with a blank title, drawn over the background bitmap from requestBitmap; its
     * button only closes it.
     */
    private void showGameBundleNotSupportDialog(HomeActivity activity, Bitmap bitmap) {
        DialogUtils.showSingleButtonDialog(MidoDialogBuilder.createError(activity, "", getString(R.string.game_bundle_not_support_in_region_message), getString(R.string.dialog_ok)), bitmap, (dialog, which) -> doNothing(dialog, which));
    }

    private void resetGroupPlayNotSupport() {
        mIsShowGroupPlayNotSupport = false;
    }

    /**
     * Stores a capture of the activity background in BitmapProvider; openGameDetails runs this 150
     * ms after it opens the next screen.
     */
    private static void clearBitmapCache(HomeActivity activity) {
        BitmapProvider.setBitmap(activity.captureBackground());
    }

    /**
     * Fetches the region only when the host is HomeActivity, the weak self-reference is still set
     * and authentication info is present; otherwise currentRegionResponse is left as it is.
     */
    private void loadRegion() {
       if (getActivity() instanceof HomeActivity) {
           HomeActivity homeActivity = (HomeActivity)getActivity();
           String authenticationInfo = AndroidApp.getAuthenticationInfo();
           if (weakReferenceSelf.get() != null && StringUtils.isNotNullOrEmpty(authenticationInfo)) {
               RegionProvider.fetchRegionById(homeActivity, authenticationInfo, region -> loadCurrentRegion(homeActivity, region));
           }
       }
    }

    /**
     * Rebuilds listGame, reads the cached region and starts a fetch only when nothing is cached; a
     * fetched result is applied through loadCurrentRegion. A host that is not HomeActivity leaves
     * listGame unchanged.
     */
    private void loadCurrentRegionAndSettings() {
        if (!(getActivity() instanceof HomeActivity)) return;
        listGame = buildGameContainers();
        currentRegionResponse = MemCache.getInstance(getActivity()).getCurrentRegion();
        if (currentRegionResponse == null) {
            loadRegion();
        }
        GameSettingProvider.loadGameSettings();
    }

    // Returns false when the same game was picked again within 30 seconds, so the draw-closed dialog is skipped
    private boolean shouldShowDrawClosedDialog(final String gameId, final String gameName, final String buyingType) {
        boolean showDialog = true;
        // Self-purchases and disabled tiles always get the dialog and leave no timestamp.
        if (!buyingType.equals("BUYING_FOR_ME") && GameTileProvider.isTileEnabled(gameName, false)) {
            if (mMapTimeGameLastPick == null) {
                mMapTimeGameLastPick = new HashMap<>();
            }
            final long currentTimeMillis = System.currentTimeMillis();
            final Long lastPickTime = mMapTimeGameLastPick.get(gameId);
            // Example: picks at 0 s, 20 s and 45 s. The second pick comes 20 000 ms after the
            // first, under 30 000, so no dialog; the stored time then becomes 20 s. The third pick
            // is 25 000 ms after that and is also suppressed, because the window restarts with
            // each pick.
            if (lastPickTime != null && currentTimeMillis - lastPickTime < 30000L) {
                showDialog = false;
            }
            // Stored on every pick that reaches this branch, whether or not the dialog is shown.
            mMapTimeGameLastPick.put(gameId, currentTimeMillis);
            return showDialog;
        }
        return true;
    }

    /**
     * Reacts to a tile-style event by rebuilding the list in loadGamesData. It then reloads the
     * game order, DYKMessageProvider and the bet game, and recreates the adapter through
     * bindGamesData(true).
     */
    private void refreshGameTileStyle() {
        this.subscribeWithLifecycle(Observable.fromCallable(() -> this.loadGamesData()), new DisposableObserver<Boolean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(final Throwable t) {
            }

            @Override
            public void onNext(final Boolean result) {
                GamesOrdersProvider.reloadConfig();
                DYKMessageProvider.refresh();
                MegaPowerProvider.initBetGame();
                GamesFragment.this.bindGamesData(true);
            }
        });
    }

    /**
     * Builds the ordered tile list. With a non-empty remote priority list, each entry becomes a
     * row at the front, in priority order. The two fixed names become tag rows, "Bundle_<id>"
     * becomes a bundle row, "<game>_Hot Numbers" becomes a hot-numbers copy, and any other name
     * matching a game moves that game forward. Unlisted games follow in cache order, and bundles
     * not placed by priority are appended at the end.
     */
    private List<GameContainer> buildGameContainers() {
        List<GameContainer> listGame = new ArrayList();
        final List<Game> gameList = MemCache.getInstance(AndroidApp.getAppContext()).reloadGames();
        final List<String> gameOrderPriority = RemoteConfigProvider.getGameOrderPriority();
        final ArrayList<String> gameIdsWithBundles = new ArrayList<>();
        List<String> gameIds = new ArrayList<>();
        List<String> hotNumbersGameIds = new ArrayList<>();
        if (gameOrderPriority.size() > 0) {
            List<Game> listGameBasedOnPriorities = new ArrayList<>(gameList);
            List<Game> listGamePriorities = new ArrayList<>();
            for (String gameOrderPriorityName : gameOrderPriority) {
                switch (gameOrderPriorityName) {
                    // continue moves on to the next priority entry; break would only leave the
                    // switch and run the name checks below.
                    case "Promo Code":
                        listGamePriorities.add(Game.newGameTag("PROMO_CODE"));
                        continue;
                    case "Winners Circle":
                        listGamePriorities.add(Game.newGameTag("WINNERS_CIRCLE"));
                        continue;
                }
                // Example: "Bundle_b7" splits into Bundle and b7, and a name with more underscores
                // uses only its first two parts. An entry whose bundle or game is not found falls
                // through to the plain lookup below with the whole string.
                if (gameOrderPriorityName.contains("_")) {
                    final String[] parts = gameOrderPriorityName.split("_");
                    if (parts.length >= 2) {
                        if (parts[0].equals("Bundle")) {
                            final GameBundle gameBundle = GameBundleProvider.INSTANCE.findBundleById(parts[1]);
                            if (gameBundle != null) {
                                final String externalId = gameBundle.getExternalId();
                                // A bundle with an empty external id adds no row and is not
                                // recorded; the append loop below also skips empty external ids,
                                // so such a bundle gets no row from this method.
                                if (!externalId.isEmpty()) {
                                    listGamePriorities.add(Game.newGameTag("BUNDLE", externalId));
                                    gameIdsWithBundles.add(gameBundle.getInternalId());
                                }
                                continue;
                            }
                        }
                        if (parts[1].equals("Hot Numbers")) {
                            final Game gameInList = GameUtils.findGameInList(gameList, parts[0]);
                            if (gameInList != null) {
                                // The hot-numbers row is a copy, so tagging it leaves the cached
                                // game untouched. The original stays in the remaining list, so a
                                // game can appear both as a hot-numbers row and as a regular tile.
                                final Game gameCopy = ObjectProvider.copyGame(gameInList);
                                if (gameCopy != null) {
                                    gameCopy.setGameTag("HOT_NUMBERS");
                                    listGamePriorities.add(gameCopy);
                                    hotNumbersGameIds.add(gameCopy.gameId);
                                }
                                continue;
                            }
                        }
                    }
                }
                // A plain match is moved: it is added to the priority rows and removed from the
                // remainder, so it does not show twice.
                final Game gameInList2 = GameUtils.findGameInList(gameList, gameOrderPriorityName);
                if (gameInList2 != null) {
                    listGamePriorities.add(gameInList2);
                    listGameBasedOnPriorities.remove(gameInList2);
                }
            }
            if (listGamePriorities.size() > 0) {
                listGameBasedOnPriorities.addAll(0, listGamePriorities);
            }
            // Row types: a null game id marks a tag row, type 5 for BUNDLE, 3 for PROMO_CODE and 2
            // for anything else, such as the winners-circle tag. A HOT_NUMBERS copy is type 4, and
            // every other game is a regular type-1 tile whose id counts for the bundle check
            // below.
            for (Game game : listGameBasedOnPriorities) {
                if (game.gameId == null) {
                    if (game.getGameTag() != null && game.getGameTag().equals("BUNDLE")) {
                        final GameContainer gameContainer = new GameContainer(5, game);
                        gameContainer.setGameBundleId(game.getGameBundleId());
                        listGame.add(gameContainer);
                    } else if (game.getGameTag() != null && game.getGameTag().equals("PROMO_CODE")) {
                        listGame.add(new GameContainer(3, game));
                    } else {
                        listGame.add(new GameContainer(2, game));
                    }
                } else if (game.getGameTag() != null && game.getGameTag().equals("HOT_NUMBERS")) {
                    listGame.add(new GameContainer(4, game));
                } else {
                    listGame.add(new GameContainer(1, game));
                    gameIds.add(game.gameId);
                }
            }
            // Hot numbers are requested only for games that got a hot-numbers row.
            if (!hotNumbersGameIds.isEmpty()) {
                HotNumbersProvider.INSTANCE.loadHotNumbers(hotNumbersGameIds);
            }
        } else {
            // Without a priority list, every cached game becomes a regular tile in cache order,
            // with no tag, promo or hot-numbers rows.
            for (Game game2 : gameList) {
                listGame.add(new GameContainer(1, game2));
                gameIds.add(game2.gameId);
            }
        }
        // Appends each bundle not already placed by priority, provided it has an external id and
        // all its games are among the regular tile ids. Such a row stores its external id as the
        // bundle id that scrollToBundle compares against.
        final ArrayList<GameBundle> bundlesExcluding = GameBundleProvider.INSTANCE.getBundlesExcluding(gameIdsWithBundles);
        if (!bundlesExcluding.isEmpty()) {
            for (final GameBundle gameBundle2 : bundlesExcluding) {
                final String externalId2 = gameBundle2.getExternalId();
                if (!externalId2.isEmpty()) {
                    if (gameBundle2.hasAllGamesInRegion(gameIds)) {
                        final Game gameTag = Game.newGameTag("BUNDLE", externalId2);
                        final GameContainer gameContainer2 = new GameContainer(5, gameTag);
                        gameContainer2.setGameBundleId(externalId2);
                        listGame.add(gameContainer2);
                    }
                }
            }
        }
        return listGame;
    }

    /**
     * Scrolls to an adapter position and runs the callback one second after the RecyclerView goes
     * idle or the timer expires. A negative position runs the callback at once, without scrolling.
     */
    private void scrollToPositionThen(final int position, final DialogCallback2 callback) {
        if (position < 0) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        getRecyclerView().scrollToPosition(position);
        // The wait is capped at 500 ms per position, polled every 100 ms; for position 4 that is
        // at most 2000 ms, ending early on the first idle tick. onFinish cancels the timer, so a
        // call made from onTick does not run again when the timer expires. Position 0 gives a 0 ms
        // timer.
        final CountDownTimer countDownTimer = new CountDownTimer((long) position * 500L, 100L) {
            @Override
            public void onFinish() {
                this.cancel();
                postDelayed(1000L, () -> runCallback(callback));
            }

            @Override
            public void onTick(final long millisUntilFinished) {
                if (getRecyclerView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    this.onFinish();
                }
            }

            private static void runCallback(final DialogCallback2 callback) {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Attaches the adapter and sizes the dot indicator to its item count; mGameAdapter must
     * already exist.
     */
    private void applyAdapter() {
        getRecyclerView().setAdapter(mGameAdapter);
        mBinding.indicatorRecyclerView.setDotIndicatorCount(mGameAdapter.getObjectCount());
    }

    /**
     * Handles a tap when the active draw is not open for sale now. A paused draw is replaced by
     * the game's next draw, while a draw that is only not current is used as it is, and without a
     * next draw the tap does nothing. If shouldShowDrawClosedDialog suppresses the warning, the
     * pick goes ahead at once; otherwise the user must confirm two dialogs in a row, the first
     * naming the game and the next draw's close or draw date.
     */
    private void checkDrawAndPick(final HomeActivity homeActivity, final Game game, final Draw currentDraw, final String buyingType, final View view, final int expressPickIndex, final boolean isTryTickets, final int viewType) {
        final Draw nextDraw = currentDraw.isPause() ? DrawProvider.getNextDraw(game.gameId, currentDraw.gameDrawId) : currentDraw;
        if (nextDraw != null) {
            if (!this.shouldShowDrawClosedDialog(game.gameId, game.gameName, buyingType)) {
                checkExpressPicksOrNot(homeActivity, game, nextDraw, buyingType, view, expressPickIndex, isTryTickets, viewType);
            } else {
                ViewUtils.showAlertDialog(homeActivity, getString(R.string.dialog_game_draw_closed_title_first), String.format(getString(R.string.dialog_game_draw_closed_message_first), game.gameDisplayName(), nextDraw.getDateFormatCloseOrDraw("MMM dd")), true, (dialogInterface, which) -> showExpressPickDialog(homeActivity, game, nextDraw, buyingType, view, expressPickIndex, isTryTickets, viewType, dialogInterface, which));
            }
        }
    }

    /**
     * Shows the bundle-not-supported error over a captured background; it does nothing when the
     * host is not HomeActivity.
     */
    private void showGroupNotSupportDialog() {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            requestBitmap(bitmap -> showGameBundleNotSupportDialog(activity, bitmap));
        }
    }

    /**
     * Skips while a check is already showing. The flag is set only when a HomeActivity is present,
     * so a missing host does not block later attempts.
     */
    private void showGroupPlayNotSupport() {
        if (mIsShowGroupPlayNotSupport) return;
        if (getActivity() instanceof HomeActivity) {
            mIsShowGroupPlayNotSupport = true;
            ObjectProvider.checkGroupPlay((HomeActivity)getActivity(), false, () -> resetGroupPlayNotSupport());
        }
    }

    /**
     * Gift-incentive path: a game without an id is ignored; otherwise the express-pick gift screen
     * opens and the background is captured 150 ms later.
     */
    private void openGameDetails(HomeActivity activity, Game game, String buyingType) {
        if (TextUtils.isEmpty(game.getGameId())) return;
        ActivityHelper.openExpressPickGift(activity, game);
        postDelayed(150L, () -> clearBitmapCache(activity));
    }

    /**
     * A group purchase that reaches here opens the pick dialog as a self-purchase. A game without
     * an id shows an invalid-game toast instead.
     */
    private void showPickNumberDialog(HomeActivity activity, Game game, String buyingType) {
        if (!TextUtils.isEmpty(game.getGameId())) {
            String tmpBuyingType = buyingType;
            if (tmpBuyingType.equals("BUYING_FOR_GROUP")) tmpBuyingType = "BUYING_FOR_ME";
            PickNumberDialog.Companion.create(activity, game,
                    null, tmpBuyingType, false).show();
            activity.setCheckoutTag(false);
            return;
        }
        Toast.makeText(getActivity(), R.string.choose_invalid_game, Toast.LENGTH_SHORT).show();
    }

    /**
     * Smoothly scrolls to the regular tile with this id, or to the first type-2 row when the id is
     * empty or null; nothing happens when no row matches.
     */
    private void animateGameToCenter(String gameId) {
        int targetIndex = -1;
        for (int index = 0; index < listGame.size(); index++) {
            GameContainer container = listGame.get(index);
            if ((container.getType() == 2) && TextUtils.isEmpty(gameId)) {
                targetIndex = index;
                break;
            }
            if ((container.getType() == 1) && (container.getGame().gameId != null) && container.getGame().gameId.equals(gameId)) {
                targetIndex = index;
                break;
            }
        }
        if (targetIndex != -1) {
            // Adapter positions are offset by one from the list index
            getRecyclerView().smoothScrollToPosition(targetIndex + 1);
            ALog.infoObject(TAG, "animationGameToCenterScreen::gameId: " + gameId + ", position: " + (targetIndex + 1));
        }
    }

    /**
     * Opens the leaderboard in AdminOfferActivity by passing a URL-type AdminMessage as a
     * serializable extra, then plays the slide-in transition.
     */
    @Override
    public void onWinnersCircleClick() {
        if (!(getActivity() instanceof HomeActivity)) return;
        HomeActivity activity = (HomeActivity)getActivity();
        AdminMessage adminMessage = new AdminMessage();
        adminMessage.dataType = "URL";
        adminMessage.content = "https://leaderboard.example?is_leaderboard=true";
        Intent intent = new Intent(activity, AdminOfferActivity.class);
        intent.putExtra("SERIALIZABLE_OBJECT", adminMessage);
        activity.startActivity(intent);
        TransitionUtils.applyTranslateEnterTransition(activity);
    }

    /**
     * Closes the first open buying panel with zero duration, scanning adapter positions from 0. It
     * returns without doing anything when there is no RecyclerView or no layout manager.
     */
    public void resetVisibleTileAnimation() {
        if (getRecyclerView() == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int visibleChildCount = lastVisiblePosition - firstVisiblePosition;
            for (int position = 0; position < firstVisiblePosition + visibleChildCount; ++position) {
                RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
                if (!(holder instanceof GameItemBase)) continue;
                if (((GameItemBase)holder).isBuyingShown()) {
                    ((GameItemBase)holder).collapseWithDuration(0);
                    break;
                }
            }
        }
    }

    /**
     * Returns null until bindGamesData has created the adapter.
     */
    public Bitmap getGameBitmap(String gameId, boolean isCollapsed) {
        return mGameAdapter != null ? mGameAdapter.loadBitmap(gameId, isCollapsed) : null;
    }

    /**
     * Entry point for a buying option on a tile. A tap within 500 ms of the last accepted one is
     * dropped, and only HomeActivity hosts carry on. Only regular (type 1) and hot-numbers (type
     * 4) rows go further. A game with no active draw gets a message, an open draw goes straight to
     * checkExpressPicksOrNot, and a paused or non-current draw goes through checkDrawAndPick, with
     * the row type passed on as viewType.
     */
    @Override
    public void onItemClick(String buyingType, int itemPosition, View targetView, int expressPickIndex, boolean isTryTickets) {
        if (System.currentTimeMillis() - mTimeDelayClick < 500L) return;
        mTimeDelayClick = System.currentTimeMillis();

        if (!(getActivity() instanceof HomeActivity)) return;
        HomeActivity activity = (HomeActivity)getActivity();

        switch (buyingType) {
            case "BUYING_FOR_ME":
                activity.getAnalytics().logUserBuyMe(activity);
                break;

            case "BUYING_FOR_GIFT":
                activity.getAnalytics().logUserBuyGift(activity);
                break;

            default:
        }

        GameContainer container = this.mGameAdapter.getContainer(itemPosition);
        if (container.getType() == 1 || container.getType() == 4) {
            Game game = container.getGame();
            Draw draw = MemCache.getInstance(activity).getActiveDraw(game.gameId);
            if (draw == null) {
                showMessageDialog(getString(R.string.no_draw_title), getString(R.string.no_draw_message), null);
                return;
            }
            if (draw.isCurrent() && !draw.isPause()) {
                checkExpressPicksOrNot(activity, game, draw, buyingType, targetView, expressPickIndex, isTryTickets, container.getType());

            } else {
                checkDrawAndPick(activity, game, draw, buyingType, targetView, expressPickIndex, isTryTickets, container.getType());
            }
        }
    }

    /**
     * Public trigger for pull-to-refresh: shows the spinner if it is not already showing and takes
     * the same connectivity-checked path as a swipe.
     */
    public void refreshGames() {
        if (!mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    /**
     * Runs when a tile's buying options are toggled. It closes the first open panel with
     * animation, centers the tile whose id equals tag, and logs the option for a HomeActivity
     * host.
     */
    @Override
    public void onToggled(String tag, boolean isToggled) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
            for (int position = 0; position < firstVisiblePosition + visibleCount; position++) {
                RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
                if (!(holder instanceof GameItemBase)) continue;
                if (((GameItemBase)holder).isBuyingShown()) {
                    ((GameItemBase)holder).collapse();
                    break;
                }
            }
        }
        animateGameToCenter(tag);

        if (getActivity() instanceof HomeActivity) {
            BaseActivity activity = (HomeActivity)getActivity();
            activity.getAnalytics().logGameTileBuyingOption(activity, tag);
            return;
        }
    }

    /**
     * Returns the holder of the first regular tile with this id when that holder is a game tile,
     * and null otherwise. The scan counts every row, tags included, so the index lines up with
     * listGame.
     */
    public GameItemBase<?> findGameItemHolder(String gameId) {
        int index = 0;
        for (GameContainer container : listGame) {
            if (container.getType() == 1 && container.getGame().gameId.equals(gameId)) break;
            index++;
        }

        // Adapter positions are offset by one from the list index
        int targetIndex = index + 1;
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(targetIndex);
        if (viewHolder instanceof GameItemBase) {
            return (GameItemBase)viewHolder;
        }
        return null;
    }

    /**
     * Debug long-press handler. It runs only when long-press debugging is enabled and the id names
     * a regular tile; an empty drawId shows the game without a draw.
     */
    @Override
    public void onPairSelected(String gameId, String drawId) {
        if (getActivity() == null || TextUtils.isEmpty(gameId) || !MidoDebugDialog.isLongPressDebugEnabled(getActivity())) return;
        Game game = getGameById(gameId);
        if (game == null) return;
        Draw draw = !TextUtils.isEmpty(drawId) ? MemCache.getInstance(getActivity()).getDraw(drawId) : null;
        MidoDebugGameInfo.showGameInfoDialog(getActivity(), game, draw);
    }

    /**
     * Forwards to the adapter's bitmap store; mGameAdapter is only set after the first
     * bindGamesData, so callers must wait until then.
     */
    public void updateGameItem(String gameId, int first, int second, int third) {
        mGameAdapter.storeScaledBitmap(gameId, first, second, third);
    }

    public void updateGameItemState(String gameId, int first, int second) {
        mGameAdapter.storeBitmap(gameId, first, second);
    }

    public int getLayoutResId() {
        return R.layout.fragment_games;
    }

    /**
     * Shows the spinner and runs prepareMegaPowerData through subscribeWithLifecycle. On success
     * it binds the new list, passes the region to HomeActivity and dismisses the welcome message.
     * onError calls onComplete, so a failure still stops the spinner but binds nothing.
     */
    public void fetchGamesData() {
        if (!mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(true);
        }
        subscribeWithLifecycle(Observable.fromCallable(this::prepareMegaPowerData), new DisposableObserver<Boolean>() {
            @Override
            public void onComplete() {
                if (GamesFragment.this.mBinding.swipeRefreshLayout.isRefreshing()) {
                    GamesFragment.this.mBinding.swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                onComplete();
            }

            @Override
            public void onNext(final Boolean aBoolean) {
                if (GamesFragment.this.getActivity() instanceof HomeActivity) {
                    final HomeActivity homeActivity = (HomeActivity)GamesFragment.this.getActivity();
                    GamesFragment.this.bindGamesData(false);
                    // This may be a cached region; a region fetched later is applied separately in
                    // loadCurrentRegion.
                    homeActivity.setCurrentRegion(GamesFragment.this.currentRegionResponse);
                    homeActivity.dismissWelcomeMessage();
                }
            }
        });
    }

    /**
     * Closes the first open panel with animation, then jumps to the tile with this id without
     * smooth scrolling or a pulse.
     */
    public void scrollToGame(String gameId) {
        LinearLayoutManager layoutManager = (LinearLayoutManager)getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
            for (int position = 0; position < firstVisiblePosition + visibleCount; position++) {
                RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
                if (!(holder instanceof GameItemBase)) continue;
                if (((GameItemBase)holder).isBuyingShown()) {
                    ((GameItemBase)holder).collapse();
                    break;
                }
            }
        }
        scrollToGameId(gameId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The forced reload runs once and the flag is cleared, so later starts do not reload
        // unless the flag is set again.
        if (isForceBinding) {
            fetchGamesData();
            isForceBinding = false;
        }
    }

    /**
     * Looks the bundle up by key and adds it to HomeActivity's cart; an unknown key does nothing.
     */
    @Override
    public void onGameBundleClick(String bundleKey, View view) {
        if (!(getActivity() instanceof HomeActivity)) return;
        GameBundle bundle = GameBundleProvider.INSTANCE.findBundleByKey(bundleKey);
        if (bundle != null) {
            ALog.infoObject(TAG, "onGameBundleClick::gameBundle: " + bundle.toJSON());
            ((HomeActivity)getActivity()).addGameBundleToCart(bundle, view);
        }
    }

    /**
     * Inflates the binding, installs the scroll handler and CenterLayoutManager, makes this
     * fragment the refresh listener and registers it on the event bus; onDestroyView undoes the
     * registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        applyTheme(TAG);
        mBinding.indicatorRecyclerView.setOnScroll((recyclerView, dx, dy) -> onRecyclerScrolled(recyclerView, dx, dy));
        mBinding.indicatorRecyclerView.setLayoutManager(new CenterLayoutManager(getContext()));
        mBinding.swipeRefreshLayout.setOnRefreshListener(this);
        mBinding.swipeRefreshLayout.updateRefreshTriggerDistance();
        EventBusProvider.INSTANCE.register(this);
        return mBinding.getRoot();
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEventMainThread(GameTileStyleEvent event) {
        ALog.infoObject(TAG, event.getActionName());
        // Only action 1 triggers a rebuild; other actions are logged and ignored.
        if (event.getAction() != 1) return;
        refreshGameTileStyle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters to match the registration in onCreateView, then clears the game settings,
        // which are loaded again on the next rebuild.
        EventBusProvider.INSTANCE.unregister(this);
        GameSettingProvider.clearGameSettings();
    }

    /**
     * The draw argument is not used: the whole adapter is refreshed, and nothing happens before
     * the adapter exists.
     */
    public void onDrawUpdated(Draw draw) {
        GamesAdapter adapter = mGameAdapter;
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * An empty id returns at once. Otherwise the first open panel is closed, then the view scrolls
     * to the regular tile with this id and opens its buying layout without animation once
     * scrolling settles. An unknown id only closes the panel.
     */
    public void scrollToGameTile(String gameId) {
        if (gameId == null || gameId.isEmpty()) return;

        LinearLayoutManager layoutManager = (LinearLayoutManager)getRecyclerView().getLayoutManager();
        if (layoutManager != null) {
            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
            for (int position = 0; position < firstVisiblePosition + visibleCount; position++) {
                RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
                if (!(holder instanceof GameItemBase)) continue;
                if (((GameItemBase)holder).isBuyingShown()) {
                    ((GameItemBase)holder).collapse();
                    break;
                }
            }
        }
        int targetIndex = -1;
        for (int index = 0; index < listGame.size(); index++) {
            GameContainer container = listGame.get(index);
            if (container.getType() == 1) {
                String gameId2 = container.getGame().gameId;
                if (gameId2 != null && gameId2.equals(gameId)) {
                    targetIndex = index;
                    break;
                }
            }
        }
        if (targetIndex != -1) {
            final int targetPosition = targetIndex + 1;
            scrollToPositionThen(targetPosition, () -> stopGameTileAnimation(targetPosition));
        }
    }

    @Override
    public void onStop() {
        System.gc();
        super.onStop();
    }

    @Override
    public void onPromoCodeClick() {
        // Promo-code row tap: asks HomeActivity to refresh its feed and clears its checkout tag.
        if (!(getActivity() instanceof HomeActivity)) return;
        HomeActivity activity = (HomeActivity)getActivity();
        activity.refreshFeed();
        activity.setCheckoutTag(false);
    }

    /**
     * Finds the bundle row whose bundle id matches and scrolls to it with a pulse. An empty id, an
     * empty list or no match shows the not-supported dialog instead.
     */
    public void scrollToBundle(String bundleId) {
        if (bundleId == null || bundleId.isEmpty() || listGame.isEmpty()) {
            showGroupNotSupportDialog();
            return;
        }

        int targetIndex = -1;
        for (int index = 0; index < listGame.size(); index++) {
            GameContainer container = listGame.get(index);
            if (container.getType() == 5) {
                String bundle2 = container.getGameBundleId();
                if (bundle2 != null && bundle2.equals(bundleId)) {
                    targetIndex = index;
                    break;
                }
            }
        }

        if (targetIndex == -1) {
            showGroupNotSupportDialog();
            return;
        }

        scrollToGameAndAnimate(targetIndex);
    }

    /**
     * Opens the game info screen only while the activity is alive and the fragment state is valid,
     * refreshing content first.
     */
    @Override
    public void onGameInfo(String gameId) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (!isStateValid()) return;
        refreshContent();
        ActivityHelper.openGameInfo(getActivity(), gameId);
    }

   @Override
   public void onRefresh() {
        // Swipes and programmatic refreshes both end up here; what happens next depends on the
        // connectivity result handled in onRefreshResult.
        checkConnectivity(success -> onRefreshResult(success));
   }

   /**
    * Click handler for dialogs whose button only needs to close them.
    */
   private static void doNothing(DialogInterface dialog, int which) {}
}
