/*
 * Builds a game-info screen as a header, a list of past draws and a loading footer, on top of
 * HeaderRecyclerViewAdapter. The header shows the game image, how-to-play text and play days,
 * taken from GameSetting with per-game defaults. Draw rows show the date, the jackpot label and
 * text, and the winning numbers. Binding the footer pages the list. It requests draws that come
 * before lastDraw, and onDrawsLoaded appends the result and calls setItems, which moves lastDraw
 * to the new last entry. isLoading and isProcessPastDraw decide whether a later footer bind starts
 * another request.
 */
package com.quaretix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ItemPastDrawsBinding;
import com.quaretix.databinding.ViewHeaderGameInfoBinding;
import com.quaretix.databinding.ViewLoadingBinding;
import com.quaretix.model.GameSetting;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.GameSettingProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.GameUtils;
import com.quaretix.viewholder.BaseViewHolder;

import app.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PastDrawAdapter extends HeaderRecyclerViewAdapter {
    /**
     * Fills one past-draw row; a closed draw shows the message instead of the numbers.
     */
    private static class DrawViewHolder extends BaseViewHolder<ItemPastDrawsBinding>{

        private void bindDraw(Draw draw){
            if(draw.isClosed()){
                mBinding.layNumber.setVisibility(View.INVISIBLE);
                mBinding.tvMessage.setVisibility(View.VISIBLE);
            }
            else{
                String[] winningNumbers = draw.getValidArrayWinningNumbers();

                // Needs at least six numbers (five for Fantasy 5); they are sorted numerically before display.
                if(winningNumbers != null && winningNumbers.length >= (GameUtils.isFantasy5Name(draw.gameName) ? 5 : 6)){
                    winningNumbers = NumberUtils.sortNumericStrings(winningNumbers);
                    // Sorting comes before padding, so numbers are ordered by value and not as
                    // padded text.
                    winningNumbers = NumberUtils.padSingleDigits(winningNumbers);

                    mBinding.tvNumber1.setText(winningNumbers[0]);
                    mBinding.tvNumber2.setText(winningNumbers[1]);
                    mBinding.tvNumber3.setText(winningNumbers[2]);
                    mBinding.tvNumber4.setText(winningNumbers[3]);
                    mBinding.tvNumber5.setText(winningNumbers[4]);

                    if(!GameUtils.isFantasy5Name(draw.gameName)) {
                        mBinding.tvNumber6.setText(winningNumbers[5]);
                    }
                    else{
                        // The five-number game leaves the sixth slot empty.
                        mBinding.tvNumber6.setText("");
                    }

                    mBinding.layNumber.setVisibility(View.VISIBLE);
                    mBinding.tvMessage.setVisibility(View.GONE);
                }
                else{
                    // Too few numbers clears all six slots but leaves layNumber and tvMessage
                    // visibility as the row last had them.
                    mBinding.tvNumber1.setText("");
                    mBinding.tvNumber2.setText("");
                    mBinding.tvNumber3.setText("");
                    mBinding.tvNumber4.setText("");
                    mBinding.tvNumber5.setText("");
                    mBinding.tvNumber6.setText("");
                }
            }
        }

        private DrawViewHolder(View view, String parentTag) {
            super(view, parentTag);
        }
    }

    private static class HeaderViewHolder extends BaseViewHolder<ViewHeaderGameInfoBinding> {
        public HeaderViewHolder(View view, String parentTag) {
            super(view, parentTag);
        }
    }

    private static class LoadingViewHolder extends BaseViewHolder<ViewLoadingBinding> {
        public LoadingViewHolder(View view, String parentTag) {
            super(view, parentTag);
        }
    }

    private final Context context;
    private final String mParentTag;
    private final Game game;
    /**
     * Read once at construction; loadPastDraws uses its authenticationInfo for every page.
     */
    private final LoginResponse loginResponse;
    private final Locale locale;
    /**
     * After the first setItems call this is the same list the base adapter holds, so onDrawsLoaded
     * appends into it.
     */
    private List<Draw> listDraws = new ArrayList<>();
    /**
     * The anchor for the next page request; setItems replaces it with the last draw in the list.
     */
    private Draw lastDraw;
    /**
     * Goes false only when a page comes back empty, which stops footer binds from requesting more.
     */
    private boolean isLoading = true;
    /**
     * True while a request is in flight, so repeated footer binds do not start a second one.
     */
    private boolean isProcessPastDraw = false;
    /**
     * These three flags are true unless GameSetting supplies values in the constructor.
     */
    boolean displayWhenToPlaySection = true;
    boolean displayHowToPlaySection = true;
    boolean displayPastDrawsSection = true;
    private final GameSetting mGameSetting;
    private final DisplayMetrics mDisplayMetrics;
    /**
     * Fixed Monday-to-Sunday order used to style the seven day views in the header.
     */
    private final static String[] DAYS_WEEK = new String[]{"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN"};

    public PastDrawAdapter(Context context, Game game, Draw lastDraw, String parentTag){
        super();
        this.context = context;
        this.game = game;
        this.lastDraw = lastDraw;
        mParentTag = parentTag;
        loginResponse = AndroidApp.getLoginResponse();
        locale = AndroidApp.getLocale(context);

        mGameSetting = GameSettingProvider.getGameSetting(game.gameName);
        mDisplayMetrics = context.getResources().getDisplayMetrics();

        if (mGameSetting != null) {
            displayWhenToPlaySection = mGameSetting.getDisplayWhenToPlaySection();
            displayHowToPlaySection = mGameSetting.getDisplayHowToEnterSection();
            displayPastDrawsSection = mGameSetting.getDisplayPastDrawsSection();
        }

        // The list is seeded with lastDraw only if past draws are shown and that draw is completed
        // or closed. Otherwise listDraws starts empty and the first page of past draws fills it.
        if (lastDraw != null && displayPastDrawsSection && (lastDraw.isCompleted() || lastDraw.isClosed())) {
            List<Draw> temp = new ArrayList<>();
            temp.add(lastDraw);
            setItems(temp);
        }
    }

    /**
     * Active days get the given color and the "yes" background, inactive ones the other color and
     * the "no" background.
     */
    private void styleDayView(TextView textView, boolean active, @ColorInt int activeColor, @ColorInt int inactiveColor) {
        textView.setTextColor(active ? activeColor : inactiveColor);
        textView.setBackgroundResource(active ? R.drawable.ic_info_draw_date_yes : R.drawable.ic_info_draw_date_no);
    }

    /**
     * Walks DAYS_WEEK and styles the matching day view by whether daysPlayed contains that day, in
     * either the short or the full form.
     */
    private void updateDayViews(@NonNull List<String> daysPlayed, @NonNull HeaderViewHolder holder) {
        @ColorInt int inactiveColor = ContextCompat.getColor(context, R.color.black_85);
        for (String dayOfTheWeek : DAYS_WEEK) {
            final String cleanDay = dayOfTheWeek.trim().toUpperCase();
            final boolean contains = containsDay(cleanDay, daysPlayed);
            switch (cleanDay) {
                case "MON": styleDayView(holder.mBinding.tvMon, contains, Color.WHITE, inactiveColor); break;
                case "TUE": styleDayView(holder.mBinding.tvTue, contains, Color.WHITE, inactiveColor); break;
                case "WED": styleDayView(holder.mBinding.tvWed, contains, Color.WHITE, inactiveColor); break;
                case "THU": styleDayView(holder.mBinding.tvThu, contains, Color.WHITE, inactiveColor); break;
                case "FRI": styleDayView(holder.mBinding.tvFri, contains, Color.WHITE, inactiveColor); break;
                case "SAT": styleDayView(holder.mBinding.tvSat, contains, Color.WHITE, inactiveColor); break;
                case "SUN": styleDayView(holder.mBinding.tvSun, contains, Color.WHITE, inactiveColor); break;
            }
        }
    }

    /**
     * Adds the defaults when the list is empty or when no entry is a day name. Example: ["Daily"]
     * has no valid day and becomes ["Daily", "WED", "SAT"] with the WED/SAT defaults; ["Friday"]
     * is kept as it is.
     */
    private void fillDefaultDays(List<String> daysPlayed, String[] defaultDays) {
        if (daysPlayed.size() == 0) {
            daysPlayed.addAll(Arrays.asList(defaultDays));
        } else {
            int validDays = 0;
            for (String day : daysPlayed) {
                switch (day.toUpperCase()) {
                    case "MONDAY", "MON" -> validDays++;
                    case "TUESDAY", "TUE" -> validDays++;
                    case "WEDNESDAY", "WED" -> validDays++;
                    case "THURSDAY", "THU" -> validDays++;
                    case "FRIDAY", "FRI" -> validDays++;
                    case "SATURDAY", "SAT" -> validDays++;
                    case "SUNDAY", "SUN" -> validDays++;
                }
            }
            if (validDays == 0) {
                daysPlayed.addAll(Arrays.asList(defaultDays));
            }
        }
    }

    /**
     * Entries are trimmed and upper-cased before matching, so " monday" matches MON.
     */
    private boolean containsDay(String cleanDay, List<String> daysPlayed) {
        for (String allowedDay: daysPlayed) {
            if (matchesDay(allowedDay.trim().toUpperCase(), cleanDay)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A three-letter entry must equal the short name exactly; any other entry must be the full
     * upper-case name. So "SATURDAY" matches SAT while "SATUR" matches nothing.
     */
    private boolean matchesDay(String allowedDay, String cleanDay) {
        if (allowedDay.length() == 3) {
            return allowedDay.equals(cleanDay);
        }

        return switch (cleanDay) {
            case "FRI" -> "FRIDAY".equals(allowedDay);
            case "MON" -> "MONDAY".equals(allowedDay);
            case "SAT" -> "SATURDAY".equals(allowedDay);
            case "SUN" -> "SUNDAY".equals(allowedDay);
            case "THU" -> "THURSDAY".equals(allowedDay);
            case "TUE" -> "TUESDAY".equals(allowedDay);
            case "WED" -> "WEDNESDAY".equals(allowedDay);
            default -> false;
        };
    }

    /**
     * The progress bar is hidden even on a null bitmap, and in that case the image view keeps its
     * previous content.
     */
    private static void showGameImage(ProgressBar pb, ImageView imageGame, Bitmap result) {
        pb.setVisibility(View.GONE);

        if (result != null) {
            imageGame.setImageBitmap(result);
        }
    }

    /**
     * A null result only clears the in-flight flag, so the next loading-row bind requests again.
     * An empty page sets isLoading false, which stops further requests. A non-empty page is
     * appended and passed to setItems, which moves lastDraw to its final entry for the next request.
     */
    private void onDrawsLoaded(List draws) {
        if (draws != null) {
            if (draws.size() > 0) {
                listDraws.addAll(draws);
                setItems(listDraws);
            } else {
                setFooter(null);
                isLoading = false;
            }
            notifyDataSetChanged();
        }
        isProcessPastDraw = false;
    }

    private void loadGameImage(String url, final ImageView imageGame, final ProgressBar pb) {
        // Asks for a bitmap as wide as the screen and 100 dp tall, for example 300 px tall at a
        // density of 3.0.
        GlideProvider.loadBitmapUrlResized(url, mDisplayMetrics.widthPixels, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, mDisplayMetrics), bitmap -> PastDrawAdapter.showGameImage(pb, imageGame, bitmap));
    }

    private void loadPastDraws() {
        // blocks further requests until onDrawsLoaded has run
        isProcessPastDraw = true;
        // Passes the id of the current last draw with fixed arguments; the reply arrives in
        // onDrawsLoaded.
        ServiceHelper.getPreviousDraws(loginResponse.authenticationInfo, lastDraw.drawId, "0", "10", this::onDrawsLoaded);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        // A request starts only while more pages are expected, past draws are shown and there is
        // an anchor draw.
        if (isLoading && displayPastDrawsSection && lastDraw != null) {
            loadingViewHolder.mBinding.progressBar.setVisibility(View.VISIBLE);
            if (!isProcessPastDraw) {
                loadPastDraws();
            }
        } else {
            loadingViewHolder.mBinding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

        String skinnyUrl = GameUtils.getSkinnyUrl(game);
        ImageView imageGame = headerViewHolder.mBinding.imageGame;
        ProgressBar progressBar = headerViewHolder.mBinding.pbLoading;
        loadGameImage(skinnyUrl, imageGame, progressBar);

        // GameSetting text and days override the defaults below; without a GameSetting the day
        // list starts empty and is filled from the defaults.
        String content = "";
        String howToPlayDefault = "";
        String[] daysDefault = null;
        ArrayList<String> days = null;
        if (mGameSetting != null) {
            content = mGameSetting.getHowToEnterSectionText();
            // Copied so that adding default days does not change the list held by GameSetting.
            days = new ArrayList<>(mGameSetting.getDaysPlayed());
        }
        if (days == null) {
            days = new ArrayList<>();
        }

        // Sets the fallback how-to-play text and default play days by game name; names with no day
        // defaults here fall back to WED and SAT below.
        switch (game.gameName) {
            case "Mega Millions":
            case "Mega Millions FL":
                String megaMillions = context.getString(R.string.game_info_how_to_play_megamillons);
                howToPlayDefault = game.gameName.equals("Mega Millions FL") ? context.getString(R.string.game_info_how_to_play_megamillons_fl) : megaMillions;
                daysDefault = new String[]{"TUE", "FRI"};
                break;
            case "Mido Millions":
                howToPlayDefault = context.getString(R.string.game_info_how_to_play_midomillions);
                break;
            case "Powerball":
            case "Powerball FL":
                String powerball = context.getString(R.string.game_info_how_to_play_powerball);
                howToPlayDefault = game.gameName.equals("Powerball FL") ? context.getString(R.string.game_info_how_to_play_powerball_fl) : powerball;
                daysDefault = new String[]{"MON","WED", "SAT"};
                break;
            case "Lotto Texas":
                howToPlayDefault = context.getString(R.string.game_info_how_to_play_lotto_texas);
                daysDefault = new String[]{"MON","WED", "SAT"};
                break;
            case "Super Lotto Plus":
                howToPlayDefault = context.getString(R.string.game_info_how_to_play_superlottoplus);
                break;
            case "Fantasy 5":
                howToPlayDefault = context.getString(R.string.game_info_how_to_play_fantasy_5);
                daysDefault = DAYS_WEEK;
                break;
        }

        // The default text is used only when the GameSetting text is null or empty.
        headerViewHolder.mBinding.tvContent.setText(TextUtils.isEmpty(content) ? howToPlayDefault : content);
        if (daysDefault == null) {
            daysDefault = new String[] {"WED", "SAT"};
        }
        fillDefaultDays(days, daysDefault);
        updateDayViews(days, headerViewHolder);
        headerViewHolder.mBinding.layWhenToPlay.setVisibility(displayWhenToPlaySection ? View.VISIBLE : View.GONE);
        headerViewHolder.mBinding.layHowToPlay.setVisibility(displayHowToPlaySection ? View.VISIBLE : View.GONE);
        headerViewHolder.mBinding.tvPastDraws.setVisibility(displayPastDrawsSection ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        DrawViewHolder drawViewHolder = (DrawViewHolder)holder;
        Draw itemDraw = (Draw) getItem(position);

        SimpleDateFormat simpleDateFormat;

        // Completed draws show only the date; others also show the hour with AM/PM.
        if (itemDraw.isCompleted()) {
            simpleDateFormat = new SimpleDateFormat("E, MMM d, yyyy", locale);
        } else {
            simpleDateFormat = new SimpleDateFormat("E, MMM d, yyyy h a", locale);
        }

        Date dateValue = itemDraw.parseDate();
        String date = simpleDateFormat.format(dateValue);

        final String txtDate = context.getString(R.string.game_info_winning_number, date);
        String jackpot = context.getString(R.string.game_info_jackpot);

        // The game that isFantasy5Name recognizes uses the top-prize label instead of jackpot.
        if (GameUtils.isFantasy5Name(itemDraw.gameName)) {
            jackpot = context.getString(R.string.game_info_top_prize);
        }

        drawViewHolder.mBinding.tvDate.setText(txtDate);
        drawViewHolder.mBinding.tvJackpot.setText(jackpot);
        drawViewHolder.mBinding.tvPrice.setText(DrawProvider.getJackpotText(itemDraw));

        drawViewHolder.bindDraw(itemDraw);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.view_loading, parent, false);
        return new LoadingViewHolder(itemView, this.mParentTag);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.view_header_game_info, parent, false);
        return new HeaderViewHolder(itemView, this.mParentTag);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_past_draws, parent, false);
        return new DrawViewHolder(itemView, this.mParentTag);
    }

    /**
     * Keeps this adapter's list and anchor in step with the base adapter. An empty list leaves
     * lastDraw unchanged.
     */
    @Override
    public void setItems(List listDraws) {
        super.setItems(listDraws);
        this.listDraws = listDraws;
        if (this.listDraws.size() > 0) {
            this.lastDraw = this.listDraws.get(this.listDraws.size() - 1);
        }
    }

}
