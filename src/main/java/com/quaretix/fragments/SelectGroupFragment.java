/*
 * Shows the groups that can order tickets for the activity's current game, with a cart shortcut.
 * When the view is created, all groups come from MemCache and deleted ones are dropped. If the
 * game id is in MULTIPLE_GAMES_SUPPORT_FOR_GROUP every remaining group is kept; otherwise only
 * groups whose gameIds include it are kept. Tapping a group stores it in OrderTicketProvider and
 * asks OrderTicketsActivity to open game entry. The cart view is refreshed on view creation, and
 * in onResume only when the provider flags a change in the cart count.
 */
package com.quaretix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.OrderTicketsActivity;
import com.quaretix.R;
import com.quaretix.adapter.SelectGroupAdapter;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.model.ChooseGroup;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.utils.Constants;
import com.quaretix.views.GoToCartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.OnItemClickListener;

public class SelectGroupFragment extends BaseFragment implements OnItemClickListener {
  private RecyclerView mRecyclerView;
  private SelectGroupAdapter mSelectGroupAdapter;
  private GoToCartView mGoToCartView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_select_group, container, false);

    ThemeProvider.INSTANCE.applyScreenNameRecursively(getClass().getSimpleName(), (ViewGroup) view);

    mRecyclerView = view.findViewById(R.id.recycler_view);
    mGoToCartView = view.findViewById(R.id.view_cart);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    mGoToCartView.setGoToCartClickListener(new GoToCartView.GoToCartClickListener() {
      @Override
      public void onGoToCartClick() {
        // The host must be an OrderTicketsActivity, or this cast throws ClassCastException.
        if (getActivity() == null) {
          return;
        }
        ((OrderTicketsActivity) getActivity()).openCart();
      }
    });

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (OrderTicketProvider.getInstance().isNeedReloadTotalNumberCart()) {
      // The flag is cleared before the update so it is consumed only once; if there is no context,
      // the flag is still cleared and the update is skipped.
      OrderTicketProvider.getInstance().setNeedReloadTotalNumberCart(false);
      if (getContext() != null) {
        updateCartView();
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (getActivity() == null) {
      return;
    }

    Game game = ((OrderTicketsActivity) getActivity()).getGame();
    List<Group> groups = MemCache.getInstance(getActivity()).getAllGroups();
    //filter
    List<ChooseGroup> filterGroups = new ArrayList<>();
    List<String> multiGames = Arrays.asList(Constants.MULTIPLE_GAMES_SUPPORT_FOR_GROUP);
    for (Group group : groups) {
      if (!group.delete) {
        // For games in the multi-game list, each group's own gameIds are not checked.
        if (multiGames.contains(game.gameId)) {
          ChooseGroup chooseGroup = new ChooseGroup();
          chooseGroup.groupType = 1;
          chooseGroup.group = group;
          filterGroups.add(chooseGroup);
        } else {
          List<String> gameIds = Arrays.asList(group.gameIds);
          if (gameIds.contains(game.gameId)) {
            ChooseGroup chooseGroup = new ChooseGroup();
            chooseGroup.groupType = 1;
            chooseGroup.group = group;
            filterGroups.add(chooseGroup);
          }
        }
      }
    }
    // With no matching group, a single header row (groupType 0) carries the message; onItemClick
    // ignores it because only groupType 1 opens an order.
    if (filterGroups.size() == 0) {
      ChooseGroup chooseGroup = new ChooseGroup();
      chooseGroup.groupType = 0;
      chooseGroup.nameHeader = getString(R.string.you_do_not_have_any_groups_yet, game.gameDisplayName());
      filterGroups.add(chooseGroup);
    }
    // The adapter outlives the view, so on recreation setObjects replaces its data instead of
    // creating a new adapter.
    if (mSelectGroupAdapter == null) {
      mSelectGroupAdapter = new SelectGroupAdapter(filterGroups, this, this.getClass().getSimpleName());
    } else {
      mSelectGroupAdapter.setObjects(filterGroups);
    }

    mRecyclerView.setAdapter(mSelectGroupAdapter);
    updateCartView();
  }

  @Override
  public void onItemClick(View view, int position) {
    if (mSelectGroupAdapter == null) {
      return;
    }
    if (getActivity() == null) {
      return;
    }
    ChooseGroup chooseGroup = mSelectGroupAdapter.getItem(position);
    if (chooseGroup.groupType == 1) {
      Group group = chooseGroup.group;
      openGroupOrder(group);
    }
  }

  private void updateCartView() {
    OrderTicketPending orderTicketPending = OrderTicketPending.loadPending();
    // INVISIBLE hides the cart view but keeps its space in the layout.
    if (orderTicketPending.tickets.size() == 0) {
      mGoToCartView.setVisibility(View.INVISIBLE);
    } else {
      mGoToCartView.updateCart(orderTicketPending.tickets);
      mGoToCartView.setVisibility(View.VISIBLE);
    }
  }

  private void openGroupOrder(Group group) {
    if (getActivity() instanceof OrderTicketsActivity) {
      OrderTicketProvider.getInstance().setGroup(group);
      ((OrderTicketsActivity) getActivity()).openGameEntry();
    }
  }
}
