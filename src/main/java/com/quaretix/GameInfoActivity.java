/*
 * Shows a game's info list through a PastDrawAdapter. The game is looked up in the memory cache by
 * the "gameId" extra, and the adapter gets the game as header and footer plus its first cached
 * draw. If the binding or the cached game is missing, the screen is left unpopulated.
 */
package com.quaretix;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.TransitionUtils;

import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import com.quaretix.adapter.PastDrawAdapter;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.ActivityGameInfoBinding;
import com.quaretix.utils.Utils;

import java.util.List;

public class GameInfoActivity extends BaseBindingActivity<ActivityGameInfoBinding> {

  @Override
  public int getLayoutResId() {
    return R.layout.activity_game_info;
  }

  private void onToolbarBackClick(View view) {
    onBackPressed();
  }

  @Override
  public void onBackPressed() {
    finish();
    TransitionUtils.applyScaleEnterTransition(getActivity());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Sets the enter animation at launch; onBackPressed applies the scale transition when leaving.
    overridePendingTransition(R.anim.activity_enter_translate, R.anim.activity_exit_scale);

    String gameId = getIntent().getStringExtra("gameId");
    Game game = getMemCache().getGame(gameId);

    if (mBinding != null && game != null) {
      LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
      mBinding.lvInfo.setLayoutManager(layoutManager);
      List<Draw> draws = getMemCache().getDrawList(gameId);
      mBinding.lvInfo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
      mBinding.titleGameInfo.setText(getString(R.string.game_info_about, game.gameDisplayName()));
      // The toolbar back button goes through onBackPressed, so it gets the same exit transition.
      mBinding.btToolbarBack.setOnClickListener(view -> onToolbarBackClick(view));

      // Only the first draw in the cached list is passed on; an empty list gives the adapter null.
      Draw draw = null;
      if (draws.size() > 0) {
        draw = draws.get(0);
      }
      HeaderRecyclerViewAdapter adapter = new PastDrawAdapter(getActivity(), game, draw, getActivityName());
      adapter.setHeader(game);
      adapter.setFooter(game);
      mBinding.lvInfo.setAdapter(adapter);
    }
  }
}
