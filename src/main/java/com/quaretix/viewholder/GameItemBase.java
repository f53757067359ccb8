/*
 * Binds one game into a list row whose layout may be a highlight, jackpot or default data binding,
 * and runs the row's buy-panel interaction. Subclasses call bindDraw, bindGameInfo and
 * bindGameTiles to fill the jackpot text, the next-draw calendar, the cutoff timer and up to four
 * buy tiles, while bindGame measures the image and sizes the tiles once layout is done. Clicking
 * the image or title switches between the title and the buying layout. Buy-tile clicks play a
 * scale pulse and then report a buying-for type to the registered ItemClickListener. The
 * isShowLayBuying flag and the two measured image heights are shared by the show and collapse
 * paths, so bindGame must have run before a slide animation has real heights.
 */
package com.quaretix.viewholder;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.ItemGameDefaultBinding;
import com.quaretix.databinding.ItemGameHighlightBinding;
import com.quaretix.databinding.ItemGameJackpotBinding;
import com.quaretix.model.GameSetting;
import com.quaretix.model.GameUrlContainer;
import com.quaretix.model.gametile.GameTile;
import com.quaretix.model.setting.GameScreenTheme;
import com.quaretix.provider.AnimationProvider;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.GameSettingProvider;
import com.quaretix.provider.GameTileProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.DateTimeUtils;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.SlideAnimation;
import com.quaretix.views.BuyingForView;
import com.quaretix.views.GameTimerView;
import com.quaretix.views.MidoTextView;

import app.util.AnimatorEndListener;

import app.ui.gameitem.DefaultGameItem;
import app.ui.gameitem.JackpotGameItem;

import java.util.Date;

import app.callback.ImageCache;
import app.callback.ToggleListener;
import app.callback.ItemClickListener;
import app.callback.StringPairListener;
import app.callback.ActionHandler;

/**
 * Every view getter below picks the field from ItemGameHighlightBinding or ItemGameJackpotBinding
 * and otherwise casts to ItemGameDefaultBinding, so mBinding must be one of these three types or
 * the cast fails at runtime.
 */
public abstract class GameItemBase<T extends ViewDataBinding> extends BaseViewHolder<T>
        implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Length in milliseconds of the slide animation and of the zoom-out pulse on the buy tiles.
     */
    private final int duration = 300;
    /**
     * True only once a show sequence has finished (at once for jackpot and default items, at the
     * slide's end for others); collapse clears it before any animation starts.
     */
    private boolean isShowLayBuying;
    /**
     * Measured image height in pixels, read in applyGameState; it stays 0 until bindGame's posted
     * task runs.
     */
    private float heightImage;
    /**
     * Image height while the buying layout is shown, 10/17 of heightImage.
     */
    private float heightCollapseImage;
    /**
     * Id of the last bound draw, reported on long click; null if no draw has been bound.
     */
    private String mDrawId;
    /**
     * In auto-play mode, image, title and info clicks are ignored, the tile counts come from the
     * auto-play configuration, and the buying layout gets a white background.
     */
    private boolean mIsAutoPlay;
    public Game mGame;
    public GameSetting mGameSetting;
    public GameUrlContainer mGameUrlContainer;
    protected ActionHandler mGameInfoListener;
    protected ToggleListener mShowBuyingForListener;
    protected ItemClickListener mGameBuyingForListener;
    protected StringPairListener mGameDebugListener;
    protected ImageCache mCollapseBitmapListener;

    public GameItemBase(View rootView, String className) {
        super(rootView, className);
        applyTheme(GameItemBase.class.getSimpleName());
    }

    /**
     * Call before bindGameTiles and bindGame, since both read the flag when they look up tiles.
     */
    public void setAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
    }

    //bind draw info
    protected Date bindDraw(Draw draw) {
        // Stays null when draw is null, and the caller gets null back.
        Date drawCloseDate = null;
        if(draw != null) {
            mDrawId = draw.drawId;
            DrawProvider drawProvider = new DrawProvider(draw);
            String strJackpot = drawProvider.getJackpotDisplay();
            // A jackpot display string X becomes X* when the draw is not the current one.
            if(!draw.isCurrent()) {
                //mark a draw that is not the current one with "*".
                strJackpot += "*";
            }
            getJackpotView().setText(strJackpot);
            // Also returned, so a caller can pass it on to bindGameInfo and save that method from
            // computing it again.
            drawCloseDate = DrawProvider.getDrawCloseDate(draw);
        }

        else {
            //empty jackpot.
            getJackpotView().setText("");
        }

        //return close date.
        return drawCloseDate;
    }

    /**
     * Posting to the image view delays the work until the view has gone through layout, so
     * getHeight in applyGameState returns the real height and not 0 from an unmeasured view.
     */
    public void bindGame(Game game) {
        getImageView().post(() -> {
            //animate and apply tiles
            applyGameState(game);
        });
    }

    /**
     * Same check as the inline tag test in onClick; reads mGame without a null check, so a game
     * must be bound first.
     */
    private boolean isHotNumbersGame() {
        return (mGame.getGameTag() != null && mGame.getGameTag().equals("HOT_NUMBERS"));
    }

    /**
     * Takes the tile count from GameTileProvider using the auto-play flag, stores both image
     * heights for the slide animations, and hides the tiles at once with a zero-length ZoomOut so
     * they start hidden.
     */
    private void applyGameState(Game game) {
        int numBoxes = GameTileProvider.getTileCount(game.gameName, mIsAutoPlay);
        heightImage = getImageView().getHeight();
        // Integer-like scaling done in float: a 340 px image gives 340 / 17 * 10 = 200 px when
        // collapsed.
        heightCollapseImage = heightImage / 17 * 10;
        playTechniqueOnButtons(numBoxes, 0, Techniques.ZoomOut);

        //apply button sizes
        applyButtonSizes(numBoxes);
    }

    /**
     * Each playZoomInButton method zooms one tile in over 300 ms; playBuyingSequence schedules
     * them in a staggered order.
     */
    private void playZoomInButton1() {
        YoYo.with(Techniques.ZoomIn).duration(300).playOn(getBuyButton1());
    }

    private void playZoomInButton2() {
        YoYo.with(Techniques.ZoomIn).duration(300).playOn(getBuyButton2());
    }

    private void playZoomInButton3() {
        YoYo.with(Techniques.ZoomIn).duration(300).playOn(getBuyButton3());
    }

    private void playZoomInButton4() {
        YoYo.with(Techniques.ZoomIn).duration(300).playOn(getBuyButton4());
    }

    /**
     * Collapses over the default 300 ms.
     */
    public void collapse() {
        collapseWithDuration(duration);
    }

    /**
     * Clears the shown flag first, so isBuyingShown is false for the whole animation. Jackpot and
     * default items swap the layouts right away after pulsing the tiles. Any other subclass slides
     * the image from the collapsed height back to full height, loads the full image as the slide
     * starts, and restores the title only when the slide ends.
     */
    public void collapseWithDuration(int inDuration) {
        isShowLayBuying = false;
        if(this instanceof JackpotGameItem) {
            pulseBuyingButtons(mIsAutoPlay);
            getBuyingLayout().setVisibility(View.GONE);
            getTitleLayout().setVisibility(View.VISIBLE);
        }
        else if(this instanceof DefaultGameItem) {
            pulseBuyingButtons(mIsAutoPlay);
            getBuyingLayout().setVisibility(View.GONE);
            getTitleLayout().setVisibility(View.VISIBLE);
        }
        else {
            Animation animation = new SlideAnimation(getImageView(), (int) heightCollapseImage,
                    (int) heightImage);
            pulseBuyingButtons(mIsAutoPlay);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(inDuration);
            // The listener is attached after startAnimation, but the animation has not started
            // yet, so onAnimationStart still runs.
            getImageView().setAnimation(animation);
            getImageView().startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    loadFullImage();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getBuyingLayout().setVisibility(View.GONE);
                    getTitleLayout().setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    protected ImageView getImageView() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).imageViewItemGame;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).imageViewItemGame;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).imageViewItemGame;
        }
    }

    private TextView getJackpotView() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).textViewJackpot;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).textViewJackpot;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).textViewJackpot;
        }
    }

    private ImageView getInfoIcon() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).icInfo;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).icInfo;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).icInfo;
        }
    }

    private FrameLayout getTitleLayout() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).layTitleGame;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).layTitleGame;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).layTitleGame;
        }
    }

    private LinearLayout getCalendarLayout() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).layCalendar;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).layCalendar;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).layCalendar;
        }
    }

    private TextView getDayNextDrawView() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).tvDayNextDraw;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).tvDayNextDraw;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).tvDayNextDraw;
        }
    }

    /**
     * Shows button 1 only when the provider returns a tile with isDisplay true; otherwise it is
     * set to GONE. The other bindButton methods follow the same rule for their own slot.
     */
    private void bindButton1(boolean isClosed, int numBoxes, boolean isAutoPlay) {
        GameTile gameTile = GameTileProvider.getButton1Tile(mGame.gameName, numBoxes, isAutoPlay);
        if (gameTile != null && gameTile.isDisplay()) {
            getBuyButton1().bindGameTile(gameTile, isClosed);
            getBuyButton1().setVisibility(View.VISIBLE);
        } else {
            getBuyButton1().setVisibility(View.GONE);
        }
    }

    private void bindButton2(boolean isClosed, int numBoxes, boolean isAutoPlay) {
        GameTile gameTile = GameTileProvider.getButton2Tile(mGame.gameName, numBoxes, isAutoPlay);
        if (gameTile != null && gameTile.isDisplay()) {
            getBuyButton2().bindGameTile(gameTile, isClosed);
            getBuyButton2().setVisibility(View.VISIBLE);
        } else {
            getBuyButton2().setVisibility(View.GONE);
        }
    }

    private void bindButton3(boolean isClosed, int numBoxes, boolean isAutoPlay) {
        GameTile gameTile = GameTileProvider.getButton3Tile(mGame.gameName, numBoxes, isAutoPlay);
        if (gameTile != null && gameTile.isDisplay()) {
            getBuyButton3().bindGameTile(gameTile, isClosed);
            getBuyButton3().setVisibility(View.VISIBLE);
        } else {
            getBuyButton3().setVisibility(View.GONE);
        }
    }

    private void bindButton4(boolean isClosed, int numBoxes, boolean isAutoPlay) {
        GameTile gameTile = GameTileProvider.getButton4Tile(mGame.gameName, numBoxes, isAutoPlay);
        if (gameTile != null && gameTile.isDisplay()) {
            getBuyButton4().bindGameTile(gameTile, isClosed);
            getBuyButton4().setVisibility(View.VISIBLE);
        } else {
            getBuyButton4().setVisibility(View.GONE);
        }
    }

    private BuyingForView getBuyButton1() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).buyButton1;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).buyButton1;
        }

        else {
            return ((ItemGameDefaultBinding)mBinding).buyButton1;
        }
    }

    private BuyingForView getBuyButton2() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).buyButton2;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).buyButton2;
        }

        else {
            return ((ItemGameDefaultBinding)mBinding).buyButton2;
        }
    }

    private BuyingForView getBuyButton3() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).buyButton3;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).buyButton3;
        }

        else {
            return ((ItemGameDefaultBinding)mBinding).buyButton3;
        }
    }

    private BuyingForView getBuyButton4() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).buyButton4;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).buyButton4;
        }

        else {
            return ((ItemGameDefaultBinding)mBinding).buyButton4;
        }
    }

    public void onHotNumbersInfo() {

    }

    private String getResString(int resId) {
        return itemView.getResources().getString(resId);
    }

    private String getOrderTicketsText() {
        return getResString(R.string.game_order_tickets);
    }

    /**
     * Tile count and closed state come from the game name plus the auto-play flag, and each slot
     * is shown or hidden by its own bindButton call. Reads mGame.gameName inside the bindButton
     * methods, so mGame must already be set to the game passed here.
     */
    protected void bindGameTiles(Game game) {
        int numButtons = GameTileProvider.getTileCount(game.gameName, mIsAutoPlay);
        boolean isClosed = GameTileProvider.isClosed(game.gameName, mIsAutoPlay);
        //bind order tickets text
        getBuyingForView().setText(getOrderTicketsText());
        //bind buttons
        bindButton1(isClosed, numButtons, mIsAutoPlay);
        bindButton2(isClosed, numButtons, mIsAutoPlay);
        bindButton3(isClosed, numButtons, mIsAutoPlay);
        bindButton4(isClosed, numButtons, mIsAutoPlay);

        // Only the auto-play case sets a background; otherwise the background is left as it was,
        // which matters when a row is reused.
        if(mIsAutoPlay) {
            getBuyingLayout().setBackgroundColor(Color.WHITE);
        }
    }

    private MidoTextView getMonthNextDrawView() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).tvMonthNextDraw;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).tvMonthNextDraw;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).tvMonthNextDraw;
        }
    }

    private GameTimerView getTimerView() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).timerView;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).timerView;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).timerView;
        }
    }

    /**
     * Fills the next-draw month and day, the cutoff timer, the calendar and the play-now layout.
     * Visibility comes from GameSettingProvider, and a null mGameSetting counts as hidden, blocked
     * and closed.
     */
    protected void bindGameInfo(Game game, Draw draw, Date closeDate) {
        //bind next draw month and day, timer and play now button.
        boolean isCurrentPendingDraw = (draw != null) && draw.isCurrentPending();
        boolean isHideTimer = GameSettingProvider.isSettingNullOrHidden(mGameSetting);
        boolean isCalendarVisible = GameSettingProvider.isSettingNullOrBlocked(mGameSetting);
        boolean isClosed = GameSettingProvider.isSettingNullOrClosed(mGameSetting);
        boolean isMiniMidoSweeps = GameUtils.isMidoSweepstakesGame(game);
        String strClosedMsg = GameSettingProvider.getSettingLabel(mGameSetting, isCurrentPendingDraw);

        // A pending current draw with no setting label still gets a message: the draw-time string.
        if(TextUtils.isEmpty(strClosedMsg) && isCurrentPendingDraw) {
            strClosedMsg = getResString(R.string.game_draw_time);
        }

        Date estimatedDate = null;
        if(draw != null) {
            // The close date from bindDraw is used when given; otherwise it is taken from the draw
            // itself.
            if(closeDate == null) {
                closeDate = DrawProvider.getDrawCloseDate(draw);
            }

            estimatedDate = draw.parseDate();
        }

        // With no draw or no parsable date, both dates fall back to now, so the calendar shows
        // today and the timer gets the current time as its cutoff.
        if(closeDate == null) {
            closeDate = new Date();
        }

        if(estimatedDate == null) {
            estimatedDate = new Date();
        }

        // For example, an estimated date of the 5th of March formats as month "MMM" and day "05",
        // going by the standard date patterns.
        String strMonth = DateTimeUtils.formatDate(estimatedDate, "MMM");
        String strDay = DateTimeUtils.formatDate(estimatedDate, "dd");
        getMonthNextDrawView().setText(strMonth);
        getDayNextDrawView().setText(strDay);
        getTimerView().setCutoff(strClosedMsg, isMiniMidoSweeps, isClosed, closeDate);
        // INVISIBLE and not GONE, so the hidden views still keep their space and the row's layout
        // does not shift.
        getCalendarLayout().setVisibility(isCalendarVisible ? View.VISIBLE : View.INVISIBLE);
        // The play-now layout is shown exactly when the timer setting is null or hidden.
        getPlayNowLayout().setVisibility(isHideTimer ? View.VISIBLE : View.INVISIBLE);

        // Theme is applied at every bind, so a reused row picks up the current game-screen theme.
        GameScreenTheme gameScreenTheme = ThemeProvider.INSTANCE.getGameScreenTheme();
        getMonthNextDrawView().applyTextTheme(gameScreenTheme.getGameItem().getMonth());
        getPlayNowView().applyTextTheme(gameScreenTheme.getGameItem().getPlayNow());
    }

    private FrameLayout getPlayNowLayout() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).layButtonPlayNow;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).layButtonPlayNow;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).layButtonPlayNow;
        }
    }

    private MidoTextView getPlayNowView() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).tvPlayNow;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).tvPlayNow;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).tvPlayNow;
        }
    }

    private LinearLayout getBuyingLayout() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).layBuying;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).layBuying;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).layBuying;
        }
    }

    private TextView getBuyingForView() {
        if(mBinding instanceof ItemGameHighlightBinding) {
            return ((ItemGameHighlightBinding) mBinding).tvBuyingFor;
        }

        else if(mBinding instanceof ItemGameJackpotBinding) {
            return ((ItemGameJackpotBinding) mBinding).tvBuyingFor;
        }

        else {
            return ((ItemGameDefaultBinding) mBinding).tvBuyingFor;
        }
    }

    /**
     * Must be called once the views exist, or onClick and onLongClick never fire. Clicks on the
     * image, title, info icon and four tiles are handled here; long clicks only on the image and
     * title.
     */
    public void setClickListeners() {
        getBuyButton1().setOnClickListener(this);
        getBuyButton2().setOnClickListener(this);
        getBuyButton3().setOnClickListener(this);
        getBuyButton4().setOnClickListener(this);
        getImageView().setOnClickListener(this);
        getTitleLayout().setOnClickListener(this);
        getInfoIcon().setOnClickListener(this);
        getImageView().setOnLongClickListener(this);
        getTitleLayout().setOnLongClickListener(this);
    }

    public boolean isBuyingShown() {
        return isShowLayBuying;
    }

    /**
     * Snaps the tiles to visible with a zero-length ZoomIn, then zooms them out over 300 ms, so
     * they shrink away while the layouts swap.
     */
    private void pulseBuyingButtons(boolean isAutoPlay) {
        int numButtons = GameTileProvider.getTileCount(mGame.gameName, isAutoPlay);
        playTechniqueOnButtons(numButtons, 0, Techniques.ZoomIn);
        playTechniqueOnButtons(numButtons, duration, Techniques.ZoomOut);
    }

    /**
     * Buttons 1 to 3 are always animated; button 4 only when the count is exactly 4, so with 3
     * tiles the fourth is left as it is.
     */
    private void playTechniqueOnButtons(int numButtons, long inDuration, Techniques techniques) {
        YoYo.with(techniques).duration(inDuration).playOn(getBuyButton1());
        YoYo.with(techniques).duration(inDuration).playOn(getBuyButton2());
        YoYo.with(techniques).duration(inDuration).playOn(getBuyButton3());
        if(numButtons == 4) {
            YoYo.with(techniques).duration(inDuration).playOn(getBuyButton4());
        }
    }

    /**
     * Hides all tiles at once, then zooms them in one after another at 0, 100, 200 and, for four
     * tiles, 300 ms. Each zoom lasts 300 ms, so the animations overlap into a cascade.
     */
    private void playBuyingSequence(boolean isAutoPlay) {
        int numButtons = GameTileProvider.getTileCount(mGame.gameName, isAutoPlay);
        playTechniqueOnButtons(numButtons, 0, Techniques.ZoomOut);
        getImageView().postDelayed(() -> {
            //zoom in button 1
            playZoomInButton1();
        }, 0);

        getImageView().postDelayed(() -> {
            //zoom in button 2
            playZoomInButton2();
        }, 100);

        getImageView().postDelayed(() -> {
            //zoom in button 3
            playZoomInButton3();
        }, 200);

        if(numButtons == 4) {
            getImageView().postDelayed(() -> {
                //zoom in button 4
                playZoomInButton4();
            }, 300);
        }
    }

    //image or title toggles the buying layout; buy buttons and info icon handle their own clicks.
    @Override
    public void onClick(View v) {
        if(v == getImageView() || v == getTitleLayout()) {
            if(mIsAutoPlay) {
                return;
            }

            //show info instead of the buying layout
            if(!GameSettingProvider.isSettingNullOrHidden(mGameSetting)) {
                onInfoClicked();
                return;
            }

            // The buying layout's visibility, not isShowLayBuying, decides the toggle, so a click
            // while a show slide is still running collapses the row.
            if((getBuyingLayout().getVisibility() == View.GONE)) {
                // Hot-numbers games skip the buying layout and report a buy for the user straight
                // away, with the clicked view as the source.
                if(mGame.getGameTag() != null && mGame.getGameTag().equals("HOT_NUMBERS")) {
                    notifyBuyingForMe(v);
                }

                else {
                    showBuyingLayout();
                }
            }
            else {
                collapse();
            }
        }

        else if(v == getBuyButton1()) {
            animateBuyButton1();
        }

        else if(v == getBuyButton2()) {
            animateBuyButton2();
        }

        else if(v == getBuyButton3()) {
            animateBuyButton3();
        }

        else if(v == getBuyButton4()) {
            animateBuyButton4();
        }

        else if(v == getInfoIcon()) {
            // Like image and title clicks, info clicks do nothing in auto-play mode.
            if(mIsAutoPlay) {
                return;
            }

            onInfoClicked();
        }
    }

    /**
     * A pixel unit passes the value through unchanged, so the text size is 14 px on every density.
     * Width is 64 dp for four tiles and 68 dp otherwise, so at density 2.0 that is 128 px or 136
     * px. All four slots are sized, including a hidden fourth.
     */
    private void applyButtonSizes(int numButtons) {
        float buttonTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14,
                itemView.getResources().getDisplayMetrics());
        int buttonWidth = numButtons == 4 ? 64 : 68;
        int buttonWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, buttonWidth,
                itemView.getResources().getDisplayMetrics());
        getBuyButton1().setTileSize(buttonTextSize, buttonWidthPx);
        getBuyButton2().setTileSize(buttonTextSize, buttonWidthPx);
        getBuyButton3().setTileSize(buttonTextSize, buttonWidthPx);
        getBuyButton4().setTileSize(buttonTextSize, buttonWidthPx);
    }

    /**
     * Scales the tile 1.0, 1.1, 1.0 and acts only when the animation ends. If the buying layout is
     * shown and this is not a number tile, the row collapses first. The buy is reported in every
     * case. The other animateBuyButton methods do the same for their own tile.
     */
    private void animateBuyButton1() {
        AnimationProvider.animateViewScales(getBuyButton1(), new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(isBuyingShown()) {
                    if(!getBuyButton1().isNumberTile()) {
                        collapse();
                    }
                }

                notifyBuyingFor(getBuyButton1());
            }
        }, 1.0f, 1.1f, 1.0f);
    }

    private void animateBuyButton2() {
        AnimationProvider.animateViewScales(getBuyButton2(), new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if(isBuyingShown()) {
                    if(!getBuyButton2().isNumberTile()) {
                        collapse();
                    }
                }

                notifyBuyingFor(getBuyButton2());
            }
        }, 1.0f, 1.1f, 1.0f);
    }

    private void animateBuyButton3() {
        AnimationProvider.animateViewScales(getBuyButton3(), new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(isBuyingShown()) {
                    if(!getBuyButton3().isNumberTile()) {
                        collapse();
                    }
                }

                notifyBuyingFor(getBuyButton3());
            }
        }, 1.0f, 1.1f, 1.0f);
    }

    private void animateBuyButton4() {
        AnimationProvider.animateViewScales(getBuyButton4(), new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(isBuyingShown()) {
                    if(!getBuyButton4().isNumberTile()) {
                        collapse();
                    }
                }

                notifyBuyingFor(getBuyButton4());
            }
        }, 1.0f, 1.1f, 1.0f);
    }

    /**
     * Loads the narrow image as the image shrinks during a show slide. Nothing happens without a
     * bitmap cache, and a null bitmap keeps the current image. mGameUrlContainer must be set
     * whenever the cache is set.
     */
    private void loadSkinnyImage() {
        if(mCollapseBitmapListener != null) {
            Bitmap bitmap = mCollapseBitmapListener.loadBitmap(mGameUrlContainer.gameUrlSkinny, true);
            if(bitmap != null) {
                getImageView().setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Loads the full image as a collapse slide starts; same null rules as loadSkinnyImage.
     */
    private void loadFullImage() {
        if(mCollapseBitmapListener != null) {
            Bitmap bitmap = mCollapseBitmapListener.loadBitmap(mGameUrlContainer.gameUrl, false);
            if(bitmap != null) {
                getImageView().setImageBitmap(bitmap);
            }
        }
    }

    //tell the listener that the buying layout is shown for this game.
    private void notifyShowBuyingFor(boolean isEnabled) {
        if(mShowBuyingForListener != null) {
            // Only showBuyingLayout calls this, always with true; collapse sends no matching
            // notification.
            mShowBuyingForListener.onToggled(mGame.gameId, isEnabled);
        }
    }

    /**
     * Collapses an open buying layout before opening info. For a hot-numbers game it calls the
     * overridable onHotNumbersInfo instead of the listener, and neither runs if the listener or
     * mGame is null.
     */
    private void onInfoClicked() {
        if(isBuyingShown()) {
            collapse();
        }

        if(mGameInfoListener != null && mGame != null) {
            if(!isHotNumbersGame()) {
                mGameInfoListener.onGameInfo(mGame.gameId);
            }

            else {
                //show hot numbers info instead
                onHotNumbersInfo();
            }
        }
    }

    public void setGameInfoListener(ActionHandler listener) {
        mGameInfoListener = listener;
    }

    public void setShowBuyingForListener(ToggleListener listener) {
        mShowBuyingForListener = listener;
    }

    public void setGameBuyingForListener(ItemClickListener listener) {
        mGameBuyingForListener = listener;
    }

    public void setGameDebugListener(StringPairListener listener) {
        mGameDebugListener = listener;
    }

    public void setCollapseBitmapListener(ImageCache listener) {
        mCollapseBitmapListener = listener;
    }

    /**
     * Does nothing without a listener or without a tile type. Tile types map to a buying-for
     * string: express_pick and express_api_pick give BUYING_FOR_EXPRESS_PICK, gift_pick gives
     * BUYING_FOR_GIFT, group_pick gives BUYING_FOR_GROUP, gift_incentive_pick gives
     * BUYING_FOR_GIFT_INCENTIVE, and any other type stays BUYING_FOR_ME.
     */
    private void notifyBuyingFor(BuyingForView buyButton) {
        if(mGameBuyingForListener == null) {
            return;
        }

        if(buyButton.getGameTile() == null || buyButton.getGameTile().type == null) {
            return;
        }

        String buyingFor = "BUYING_FOR_ME";
        String gameTileTag = buyButton.getGameTile().type;

        // Switch on a String calls equals on the tag; the null check above keeps this from
        // throwing.
        switch (gameTileTag) {
            case "express_api_pick":
            case "express_pick":
                buyingFor = "BUYING_FOR_EXPRESS_PICK";
                break;

            case "gift_pick":
                buyingFor = "BUYING_FOR_GIFT";
                break;

            case "group_pick":
                buyingFor = "BUYING_FOR_GROUP";
                break;

            case "gift_incentive_pick":
                buyingFor = "BUYING_FOR_GIFT_INCENTIVE";
                break;

        }

        // Passes the adapter position at the time of the click together with the tile's number and
        // express-style flag, so the listener can tell which row and tile were tapped.
        mGameBuyingForListener.onItemClick(buyingFor, getBindingAdapterPosition(), buyButton,
                buyButton.getNumber(), buyButton.getGameTile().isExpressStyle());
    }

    private void notifyBuyingForMe(View v) {
        if(mGameBuyingForListener == null) {
            return;
        }

        //notify buying for me.
        mGameBuyingForListener.onItemClick("BUYING_FOR_ME", getBindingAdapterPosition(),
                v, 1, false);
    }

    /**
     * Notifies the listener first, then swaps the title for the buying layout at once. Jackpot and
     * default items start the tile cascade at once and mark the layout as shown. Other subclasses
     * slide the image down to its collapsed height, loading the narrow image as the slide starts.
     * They show the buying-for text, run the cascade and set the flag only when the slide ends.
     */
    public void showBuyingLayout() {
        notifyShowBuyingFor(true);
        getBuyingLayout().setVisibility(View.VISIBLE);
        getTitleLayout().setVisibility(View.GONE);

        if(this instanceof JackpotGameItem) {
            playBuyingSequence(mIsAutoPlay);
            isShowLayBuying = true;
        }

        else if(this instanceof DefaultGameItem) {
            playBuyingSequence(mIsAutoPlay);
            isShowLayBuying = true;
        }

        else {
            //slide the image down to its collapsed height
            Animation animation = new SlideAnimation(getImageView(), (int) heightImage,
                    (int) heightCollapseImage);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    loadSkinnyImage();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getBuyingForView().setVisibility(View.VISIBLE);
                    playBuyingSequence(mIsAutoPlay);
                    isShowLayBuying = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            getImageView().setAnimation(animation);
            getImageView().startAnimation(animation);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Reports the game id, or null without a game, and the last draw id, which may be null.
        // Returning true consumes the long click for every view it is attached to, so no click
        // follows it.
        if(v == getTitleLayout() || v == getImageView()) {
            if(mGameDebugListener != null) {
                mGameDebugListener.onPairSelected((mGame != null ? mGame.gameId : null),
                        mDrawId);
            }
        }
        return true;
    }

    //show buying layout without notifying the show-buying-for listener
    public void showBuyingLayoutImmediately() {
        getBuyingLayout().setVisibility(View.VISIBLE);
        getTitleLayout().setVisibility(View.GONE);

        // Same steps as showBuyingLayout, minus the listener notification, so the flag, cascade
        // and slide behave the same.
        if(this instanceof JackpotGameItem) {
            playBuyingSequence(mIsAutoPlay);
            isShowLayBuying = true;
        }

        else if(this instanceof DefaultGameItem) {
            playBuyingSequence(mIsAutoPlay);
            isShowLayBuying = true;
        }

        else {
            //slide the image down to its collapsed height
            Animation animation = new SlideAnimation(getImageView(), (int) heightImage,
                    (int) heightCollapseImage);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(duration);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    loadSkinnyImage();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getBuyingForView().setVisibility(View.VISIBLE);
                    playBuyingSequence(mIsAutoPlay);
                    isShowLayBuying = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            getImageView().setAnimation(animation);
            getImageView().startAnimation(animation);
        }
    }
}
