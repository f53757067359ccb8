/*
 * Renders one game row in a game picker: icon, name, next draw date, jackpot text and a check mark
 * for the selected game. The adapter builds the holder through create and calls bind with the
 * model and a locale. Taps on the row go to the listener set through setItemAdapterCallback. Draw
 * data is looked up in the in-memory cache by game id. When no active draw is cached, the date and
 * jackpot stay blank.
 */
package com.quaretix.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quaretix.R;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.ItemChooseGameBinding;
import com.quaretix.model.ChooseGame;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.DrawProvider;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.Utils;

import java.util.Locale;

import app.callback.ViewChangeListener;

public class ChooseGameHolder extends BaseViewHolder<ItemChooseGameBinding> implements View.OnClickListener {
    private ViewChangeListener mItemAdapterCallback;

    private ChooseGameHolder(View itemView, String screenName) {
        super(itemView, screenName);

        mBinding.layItem.setOnClickListener(this);
    }

    private void bindGameDetails(Game game, Locale locale) {
        String gameName = game.gameDisplayName();
        String drawDate = "";
        String jackpot = "";
        Draw activeDraw = MemCache.getInstance(itemView.getContext()).getActiveDraw(game.gameId);
        if (activeDraw != null) {
            drawDate = activeDraw.getDateFormatCloseOrDraw("EEEE, MMM dd", locale);
            DrawProvider drawProvider = new DrawProvider(activeDraw);
            String rawJackpot = drawProvider.getJackpotDisplay();
            // The jackpot text is split on its unit: a string containing "K" loses " K" and gets a
            // Top Prize suffix, and any other string loses " MM" and gets a Jackpot suffix; e.g.
            // "250 K" becomes <b>250</b> K Top Prize.
            if (rawJackpot.contains("K")) {
                jackpot = "<b>" + rawJackpot.replace(" K", "") + "</b> K Top Prize";
            } else {
                jackpot = "<b>" + rawJackpot.replace(" MM", "") + "</b> MM Jackpot";
            }
        }

        mBinding.tvGameName.setText(gameName);
        mBinding.tvDrawDate.setText(drawDate);
        // Set as HTML so the bold tags render; an empty string when no draw was found.
        Utils.setHtmlText(mBinding.tvJackpot, jackpot);
    }

    private void loadGameIcon(String url) {
        Glide.with(itemView.getContext())
                .load(url)
                .apply(new RequestOptions())
                .into(mBinding.imgGameIcon);
    }

    public static ChooseGameHolder create(ViewGroup parent, String screenName) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_game, parent, false);
        return new ChooseGameHolder(itemView, screenName);
    }

    public void bind(ChooseGame model, Locale locale) {
        boolean isSelected = model.isSelected;
        if (isSelected) {
            mBinding.imgCheck.setImageResource(R.drawable.settings_icon_check);
        } else {
            // Resource 0 clears the image, so a recycled holder does not keep the check mark of a
            // previously selected game.
            mBinding.imgCheck.setImageResource(0);
        }

        loadGameIcon(GameUtils.getThumbnailUrl(model.game));
        bindGameDetails(model.game, locale);
        mBinding.layItem.setSelected(isSelected);
    }

    public void setItemAdapterCallback(ViewChangeListener callback) {
        mItemAdapterCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (mItemAdapterCallback == null) {
            return;
        }

        if (v == mBinding.layItem) {
            mItemAdapterCallback.onViewChanged(v, getBindingAdapterPosition());
        }
    }
}
