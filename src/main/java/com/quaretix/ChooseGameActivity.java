/*
 * Lets the user pick which games belong to a group. The group comes from the in-memory cache,
 * using the id passed as the GROUP_ID extra. Every cached game is listed and flagged by whether
 * its id is in the group's game ids. Taps come back through onViewChanged, which flips a row's
 * selection. Deselecting is refused when it would leave no game selected, or when the game has a
 * completed draw or tickets in its draws. Each refusal captures the screen and shows a blurred,
 * non-cancelable error dialog.
 */
package com.quaretix;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaretix.adapter.ChooseGameAdapter;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.databinding.ActivityChooseGameBinding;
import com.quaretix.dialog.NotificationDialog;
import com.quaretix.model.ChooseGame;
import com.quaretix.notification.ToastItem;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.GroupProvider;

import app.util.TransitionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.callback.ViewChangeListener;

public class ChooseGameActivity extends BaseLocationBindingActivity<ActivityChooseGameBinding> implements View.OnClickListener, ViewChangeListener
{
    private Group mGroup;
    private List<String> mGroupGameIds;
    private ChooseGameAdapter mChooseGameAdapter;
    /**
     * Draws of the group keyed by game id, built by GroupProvider at the end of setupGameList and
     * read only when a selected game is tapped.
     */
    private Map<String, List<Draw>> mMapGroupDraws;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        String groupId = getIntent().getStringExtra("GROUP_ID");
        // Without a group id there is nothing to edit, so the screen closes before any binding or
        // list setup happens.
        if (TextUtils.isEmpty(groupId))
        {
            closeScreen();
            return;
        }

        // An id that the cache does not know is treated like a missing id; returning here leaves
        // mGroupGameIds, the adapter and the draw map unset.
        mGroup = MemCache.getInstance(this).getGroup(groupId);
        if (mGroup == null)
        {
            closeScreen();
            return;
        }

        mGroupGameIds = Arrays.asList(mGroup.gameIds);

        mBinding.toolbar.setTitle(mGroup.groupName, true);
        mBinding.toolbar.setBackButtonClick(this::onBackButtonClicked);
        mBinding.toolbar.setWalletButtonClick(this::onWalletButtonClicked);

        setupGameList();
    }

    @Override
    public void onBackPressed()
    {
        closeScreen();
    }

    private void setupGameList()
    {
        List<String> childGames = new ArrayList<>(Arrays.asList(mGroup.gameIds));

        List<ChooseGame> chooseGameList = new ArrayList<>();
        List<Game> cachedGameList = MemCache.getInstance(this).getAllGames();
        // All cached games are shown, not only the group's. For example, with cached games A, B, C
        // and group ids [B], three rows are built and only B is flagged.
        for (Game game : cachedGameList)
        {
            ChooseGame chooseGame = new ChooseGame(game, childGames.contains(game.gameId));
            chooseGameList.add(chooseGame);
        }

        mChooseGameAdapter = new ChooseGameAdapter(chooseGameList, this, getActivityName());
        mChooseGameAdapter.setLocale(AndroidApp.getLocale(this));
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(mChooseGameAdapter);
        // The draw map is built after the adapter is attached; onViewChanged reads it without a
        // null check, which relies on setupGameList having run.
        mMapGroupDraws = GroupProvider.getGroupDrawsByGame(mGroup);
    }

    private void onBackButtonClicked(View v)
    {
        closeScreen();
    }

    private void onWalletButtonClicked(View v)
    {
        requestLocationForWallet();
    }

    @Override
    public void onViewChanged(View view, int pos)
    {
        // Guards against callbacks arriving when onCreate closed the screen early and no adapter
        // was ever created.
        if (mChooseGameAdapter == null)
        {
            return;
        }

        ChooseGame chooseGame = mChooseGameAdapter.getItem(pos);
        // The checks below apply only to deselecting; selecting an unselected game is always
        // allowed.
        if (chooseGame.isSelected)
        {
            int selectCount = mChooseGameAdapter.getSelectedGames().size();
            // The tapped row is itself selected, so a count of 1 means it is the last selected
            // game. For example, a group holding only game B cannot have B removed.
            if (selectCount == 1)
            {
                showNeedAtLeastOneGameError();
                return;
            }

            List<Draw> draws = mMapGroupDraws.get(chooseGame.game.gameId);
            // Games with no draws in this group skip both draw checks and can be deselected
            // freely.
            if (draws != null && draws.size() > 0)
            {
                // The completed-draw check runs first, so a game that has both a completed draw
                // and tickets gets the unclaimed message.
                if (GroupProvider.hasCompletedDraw(mGroup.groupId, draws))
                {
                    showUnclaimedGameError();
                    return;
                }

                if (GroupProvider.hasTicketsInDraws(mGroup.groupId, draws))
                {
                    showUnselectPurchasedGameError();
                    return;
                }
            }
        }

        chooseGame.isSelected = !chooseGame.isSelected;
        // Only this row is redrawn, so its checked state matches the flipped flag.
        mChooseGameAdapter.notifyItemChanged(pos);
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_choose_game;
    }

    @Override
    public void onClick(View v)
    {
    }

    private void closeScreen()
    {
        finish();
        TransitionUtils.applyScaleEnterTransition(getActivity());
    }

    private void showNeedAtLeastOneGameError()
    {
        String content = this.getString(R.string.choose_games_group_need_at_least_one_game);
        showErrorMessage(content);
    }

    private void showUnselectPurchasedGameError()
    {
        String content = this.getString(R.string.choose_games_unselect_purchased_game_draw);
        showErrorMessage(content);
    }

    private void showUnclaimedGameError()
    {
        String content = this.getString(R.string.choose_games_unclaimed_game_draw);
        showErrorMessage(content);
    }

    private void showErrorMessage(String message)
    {
        // The screen is captured first so the dialog can show a blurred copy of the current view
        // behind it.
        captureScreen(bmp -> showErrorDialog(message, bmp));
    }

    private void showErrorDialog(String content, Bitmap bitmap)
    {
        ToastItem toastItem = new ToastItem();
        toastItem.title = "";
        toastItem.content = content;
        toastItem.resIconLarge = R.drawable.ic_dialog_error;
        toastItem.textButtonPositive = this.getString(R.string.choose_games_close);
        NotificationDialog confirmDialog = new NotificationDialog(getActivity());
        // Back presses and outside taps do not dismiss the dialog, and with the secondary button
        // hidden only the close-labelled button is offered.
        confirmDialog.setCancelable(false);
        confirmDialog.setSecondaryButtonVisible(false);
        confirmDialog.bindToastItem(toastItem);
        // animateIn waits for the blur to finish, so the dialog appears over the finished blurred
        // background.
        confirmDialog.setBlurCompletedCallback(confirmDialog::animateIn);
        confirmDialog.showWithBlurBitmap(bitmap);
    }
}
