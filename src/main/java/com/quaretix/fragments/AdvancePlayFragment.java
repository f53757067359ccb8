/*
 * Lets the user choose how the tickets waiting in the cart are bought: for the current draw only,
 * for the current draw plus one to five later draws, for every draw, or only when the jackpot
 * reaches a threshold. setupAdapter, called from onViewCreated, builds a flat list of header,
 * option and expand rows, hands it to AdvancePlayAdapter and preselects the current-draw option.
 * Selecting an option rewrites the advance type on the matching cart entries of the pending order
 * kept in MidoSharedPreferences and saves it back. Expand rows splice extra options into or out of
 * the adapter list. Slide-bar changes write the chosen jackpot threshold into the saved carts.
 */
package com.quaretix.fragments;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.AndroidApp;
import com.quaretix.OrderTicketsActivity;
import com.quaretix.R;
import com.quaretix.adapter.AdvancePlayAdapter;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.model.AdvancePlay;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketAdvancePlay;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.views.AddedToCartView;
import com.quaretix.views.GoToCartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.OnItemClickListener;
import app.callback.IndexListener;
import app.callback.TabListener;

public class AdvancePlayFragment extends BaseFragment implements OnItemClickListener, IndexListener, TabListener {
    private RecyclerView mRecyclerView;
    private AdvancePlayAdapter mAdvancePlayAdapter;
    private GoToCartView mGoToCartView;
    private AddedToCartView mAddedToCartView;
    /**
     * Holds all five current-and-next options; only the first sits in the adapter list until
     * onIndexChanged splices the other four in after it.
     */
    private List<AdvancePlay> mAdvancePlayCurrentAndNext = new ArrayList<AdvancePlay>();
    /**
     * Holds the every-draw option and the jackpot slide option, in that order; only the slide
     * option is spliced in on expand, because the every-draw one is always visible.
     */
    private List<AdvancePlay> mAdvancePlayCurrentAndRegularly = new ArrayList<AdvancePlay>();
    /**
     * Carts last switched to BUY_WHEN_AT_LEAST; onTabSelected uses them to find the stored entries
     * that need the threshold. It is emptied at the start of each applyAdvancePlay that finds a
     * pending order.
     */
    private List<TicketOrderCart> mListTicketOrderCartJackpotAtLeast;
    /**
     * Carts produced for each advance-play ticket, used as a fallback when the stored pending
     * order no longer yields a match for that ticket.
     */
    private final Map<TicketAdvancePlay, List<TicketOrderCart>> mMapTicketOrderCart = new HashMap<>();
    private int mPreviousAdvancePlayNumbers = 0;
    private int mAdvancePlayType = 0; // 1 also lists the regular-purchase options.

    public AdvancePlayFragment() {
    }

    private void selectDefaultPlay() {
        //select the current draw option by default
        if (mAdvancePlayAdapter != null) {
            // Index 1 is the "current draw only" option, because buildCurrentDrawPlays adds it
            // right after the first header and that section comes first in the list.
            AdvancePlay advancePlay = mAdvancePlayAdapter.getItem(1);
            mAdvancePlayAdapter.clearSelection();
            advancePlay.isSelected = true;
            mAdvancePlayAdapter.notifyDataSetChanged();
            // The default choice is written to the pending order at once, as if the user had
            // tapped it.
            applyAdvancePlay(advancePlay);

            //Show added to cart animation
            showAddedToCartAnimation();
        }
    }

    private void setupAdapter() {
        // Needs the OrderTicketsActivity host for the game; under any other host no list is built.
        if (getActivity() instanceof OrderTicketsActivity) {
            int numberTicket = OrderTicketProvider.getInstance().getAdvancePlayTicketCount();
            Game game = ((OrderTicketsActivity)getActivity()).getGame();
            Draw oldDraw = MemCache.getInstance(getActivity()).getActiveDraw(game.gameId);
            Draw curDraw = oldDraw;
            if (oldDraw != null) {
                // A finished or paused active draw is replaced by the next draw of the same game.
                // The list is built only when one of these exists.
                if (oldDraw.isDrawDone() || oldDraw.isPause()) {
                    curDraw = MemCache.getInstance(getActivity()).getNextDraw(game.gameId, oldDraw.gameDrawId);
                }
            }

            if (curDraw != null) {
                List<AdvancePlay> advancePlayList = new ArrayList<>();

                //Advance play current draw
                List<AdvancePlay> advancePlaysCurrentDraw = buildCurrentDrawPlays(game.gameId, numberTicket);
                advancePlayList.addAll(advancePlaysCurrentDraw);

                //Advance play current and next draws
                advancePlaysCurrentDraw = buildCurrentAndNextPlays(game.gameId, numberTicket);
                advancePlayList.addAll(advancePlaysCurrentDraw);

                //Advance play current and regularly
                if (mAdvancePlayType == 1) {
                    List<AdvancePlay> advancePlaysRegular = buildRegularPlays(game.gameId, numberTicket);
                    advancePlayList.addAll(advancePlaysRegular);
                }

                mAdvancePlayAdapter = new AdvancePlayAdapter(advancePlayList, game);
                // This fragment takes item clicks, expand-row events and slide-bar changes for the
                // list.
                mAdvancePlayAdapter.setItemAdapterCallback(this);
                mAdvancePlayAdapter.setAdvancePlayExpandListener(this);
                mAdvancePlayAdapter.setSlideProgressListener(this);

                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecyclerView.setAdapter(mAdvancePlayAdapter);

                //update go to cart view
                updateGoToCartView(getActivity());

                //select the current draw option by default
                selectDefaultPlay();
            }
        }
    }

    private void updateGoToCartView(Context context) {
        // The cart bar shows only when the stored order holds at least one ticket; INVISIBLE keeps
        // its space in the layout.
        OrderTicketPending userOrderTicketPending = MidoSharedPreferences.getUserOrderTicketPending(context);
        if (userOrderTicketPending == null || userOrderTicketPending.tickets == null || userOrderTicketPending.tickets.size() == 0) {
            mGoToCartView.setVisibility(View.INVISIBLE);
        } else {
            mGoToCartView.updateCart(userOrderTicketPending.tickets);
            mGoToCartView.setVisibility(View.VISIBLE);
        }
    }

    private void applyAdvancePlay(AdvancePlay advancePlay) {
        // For each advance-play ticket, the first matching cart takes the chosen type and replaces
        // every match, so each ticket ends up with one cart entry.
        List<TicketAdvancePlay> ticketListAdvancePlay = OrderTicketProvider.getInstance().getAdvancePlayTickets();

        // Nothing changes without a host or tickets, or, further down, without a stored pending
        // order and a game.
        if (getActivity() != null && ticketListAdvancePlay != null) {
            Game game = ((OrderTicketsActivity)getActivity()).getGame();
            OrderTicketPending userOrderTicketPending = MidoSharedPreferences.getUserOrderTicketPending(getActivity());
            if (userOrderTicketPending != null && game != null) {
                if (mListTicketOrderCartJackpotAtLeast != null) {
                    mListTicketOrderCartJackpotAtLeast.clear();
                    // Threshold carts from the previous selection are dropped, so onTabSelected
                    // only updates carts of the current choice.
                    mListTicketOrderCartJackpotAtLeast = null;
                }

                for (TicketAdvancePlay ticketAdvancePlay : ticketListAdvancePlay) {
                    List<TicketOrderCart> listCartMatches = userOrderTicketPending.findMatchingCarts(game.gameId, ticketAdvancePlay);
                    if (listCartMatches == null || listCartMatches.size() == 0) {
                        // Falls back to the carts this fragment produced for the same ticket on an
                        // earlier selection.
                        listCartMatches = mMapTicketOrderCart.get(ticketAdvancePlay);
                    }
                    if (listCartMatches != null && listCartMatches.size() > 0) {

                        // The first match serves as the template and is edited in place. Both the
                        // cart and its ticket get the type.
                        TicketOrderCart oldCart = listCartMatches.get(0);
                        List<TicketOrderCart> listCart = new ArrayList<>();
                        switch (advancePlay.advanceType) {
                            case "CURRENT_ONLY":
                                oldCart.advanceType = "CURRENT_ONLY";
                                oldCart.ticket.advanceType = "CURRENT_ONLY";
                                listCart.add(oldCart);
                                break;
                            case "BUY_EVERY_DRAW":
                                oldCart.advanceType = "BUY_EVERY_DRAW";
                                oldCart.ticket.advanceType = "BUY_EVERY_DRAW";
                                listCart.add(oldCart);
                                break;
                            case "BUY_WHEN_AT_LEAST":
                                oldCart.advanceType = "BUY_WHEN_AT_LEAST";
                                oldCart.ticket.advanceType = "BUY_WHEN_AT_LEAST";
                                // The threshold starts at scaleSize(0) until the slide bar moves
                                // and onTabSelected overwrites it.
                                oldCart.atLeastJackpotValue = AdvancePlay.scaleSize(0);
                                listCart.add(oldCart);
                                if (mListTicketOrderCartJackpotAtLeast == null) {
                                    mListTicketOrderCartJackpotAtLeast = new ArrayList<>();
                                }
                                mListTicketOrderCartJackpotAtLeast.add(oldCart);
                                break;
                            default:
                                oldCart.advanceType = advancePlay.advanceType;
                                oldCart.ticket.advanceType = advancePlay.advanceType;
                                // The CURRENT_AND_NEXT options also store their count of later
                                // draws; "CURRENT_AND_NEXT3", for example, sets numOfNextDraw to
                                // 3.
                                oldCart.numOfNextDraw = advancePlay.advancePlayNumbers;
                                listCart.add(oldCart);
                                break;
                        }

                        // oldCart is one of listCartMatches, so it leaves the order with the other
                        // matches here and comes back through addUniqueDrawCarts.
                        userOrderTicketPending.removeCartsMatching(listCartMatches);
                        userOrderTicketPending.addUniqueDrawCarts(listCart);

                        // Kept so later selections can still find this ticket's cart.
                        mMapTicketOrderCart.put(ticketAdvancePlay, listCart);

                    }
                }

                mPreviousAdvancePlayNumbers = advancePlay.advancePlayNumbers;

                //Save to pref
                MidoSharedPreferences.setUserOrderTicketPending(getActivity(), userOrderTicketPending);

                updateGoToCartView(getActivity());

            }
        }
    }

    private void clearSelections() {
        // Clears flags on options held in the side lists, including ones collapsed out of the
        // adapter list at the moment.
        if (mAdvancePlayCurrentAndNext != null) {
            for (AdvancePlay advancePlay : mAdvancePlayCurrentAndNext) {
                if (advancePlay.isSelected) advancePlay.isSelected = false;
            }
        }
        if (mAdvancePlayCurrentAndRegularly != null) {
            for (AdvancePlay advancePlay : mAdvancePlayCurrentAndRegularly) {
                if (advancePlay.isSelected) advancePlay.isSelected = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_advance_play, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mGoToCartView = (GoToCartView) view.findViewById(R.id.view_go_to_cart);
        mAddedToCartView = (AddedToCartView) view.findViewById(R.id.view_added_to_cart);

        mGoToCartView.setGoToCartClickListener(new GoToCartView.GoToCartClickListener() {
            @Override
            public void onGoToCartClick() {
                if (getActivity() instanceof OrderTicketsActivity) {
                    ((OrderTicketsActivity)getActivity()).openCart();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart bar is refreshed on resume only when the provider reports a deleted ticket.
        if (getActivity() != null && OrderTicketProvider.getInstance().hasTicketDeleted()) {
            //We need to update the UI because last ticket has been deleted
            updateGoToCartView(getActivity());
        }

        //Analytic
        if (getActivity() instanceof OrderTicketsActivity) {
            ((OrderTicketsActivity)getActivity()).getAnalytics().logAdvancePlayScreen(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the recycler view and cart views already exist.
        setupAdapter();
    }

    /**
     * Returns a header, the current-plus-one option and an expand row. All five options go into
     * mAdvancePlayCurrentAndNext, which is cleared first so a rebuild adds no duplicates.
     */
    private List<AdvancePlay> buildCurrentAndNextPlays(String gameId, int numberTicket) {
        List<AdvancePlay> advancePlays = new ArrayList<>();
        mAdvancePlayCurrentAndNext.clear();
        AdvancePlay advancePlay;

        //Create header item
        advancePlay = new AdvancePlay();
        advancePlay.isTitleType = true;
        // The header tags (100, 200, 300) and advancePlayType (1, 2, 3) values tell the three
        // sections apart; the expand row of this section also carries type 2.
        advancePlay.advancePlayTitleType = 200;
        advancePlay.text = getString(R.string.advance_play_yes_also_buy_tickets_in_advance_for_future_draws);
        advancePlays.add(advancePlay);

        for (int i = 1; i < 6; i++) {
            advancePlay = new AdvancePlay();
            switch (i) {
                case 1: {
                    advancePlay.text = getString(R.string.current_draw_and_1_advance_play);
                    advancePlay.advanceType = "CURRENT_AND_NEXT1";
                }break;
                case 2: {
                    advancePlay.text = getString(R.string.current_draw_and_2_advance_plays);
                    advancePlay.advanceType = "CURRENT_AND_NEXT2";
                }break;
                case 3: {
                    advancePlay.text = getString(R.string.current_draw_and_3_advance_plays);
                    advancePlay.advanceType = "CURRENT_AND_NEXT3";
                }break;
                case 4: {
                    advancePlay.text = getString(R.string.current_draw_and_4_advance_plays);
                    advancePlay.advanceType = "CURRENT_AND_NEXT4";
                }break;
                case 5: {
                    advancePlay.text = getString(R.string.current_draw_and_5_advance_plays);
                    advancePlay.advanceType = "CURRENT_AND_NEXT5";
                }break;
                default: break;
            }
            advancePlay.gameId = gameId;
            // The loop index is the number of later draws, from 1 to 5, and it is also what
            // onItemClick logs.
            advancePlay.advancePlayNumbers = i;
            advancePlay.numberTicket = numberTicket;
            advancePlay.advancePlayType = 2;
            // Only the first option is visible at first; the other four are shown when the section
            // is expanded.
            if (i == 1) {
                advancePlays.add(advancePlay);
            }
            mAdvancePlayCurrentAndNext.add(advancePlay);
        }

        //Create expandable item
        advancePlay = new AdvancePlay();
        advancePlay.isExpandType = true;
        advancePlay.advancePlayType = 2;
        advancePlays.add(advancePlay);

        return advancePlays;
    }

    /**
     * Returns a header, the every-draw option and an expand row. The jackpot slide option goes
     * only into mAdvancePlayCurrentAndRegularly and shows up after expanding.
     */
    private List<AdvancePlay> buildRegularPlays(String gameId, int numberTicket) {
        List<AdvancePlay> advancePlays = new ArrayList<>();
        mAdvancePlayCurrentAndRegularly.clear();
        AdvancePlay advancePlay;

        //Create header item
        advancePlay = new AdvancePlay();
        advancePlay.isTitleType = true;
        advancePlay.advancePlayTitleType = 300;
        advancePlay.text = getString(R.string.advance_play_yes_also_buy_these_tickets_regularly);
        advancePlays.add(advancePlay);

        //Create buy every draw item
        advancePlay = new AdvancePlay();
        advancePlay.text = getString(R.string.advance_play_buy_every_draw);
        advancePlay.gameId = gameId;
        advancePlay.advancePlayNumbers = 0;
        advancePlay.numberTicket = numberTicket;
        advancePlay.advancePlayType = 3;
        advancePlay.advanceType = "BUY_EVERY_DRAW";
        advancePlays.add(advancePlay);
        mAdvancePlayCurrentAndRegularly.add(advancePlay);

        //Create slide bar item
        advancePlay = new AdvancePlay();
        advancePlay.isSlideType = true;
        advancePlay.text = getString(R.string.advance_play_buy_when_jackpot_at_least);
        advancePlay.gameId = gameId;
        advancePlay.advancePlayNumbers = 0;
        advancePlay.numberTicket = numberTicket;
        advancePlay.advancePlayType = 3;
        advancePlay.advanceType = "BUY_WHEN_AT_LEAST";
        // Left out of the returned list on purpose, so the slide bar is hidden until this section
        // is expanded.
        mAdvancePlayCurrentAndRegularly.add(advancePlay);

        //Create expandable item
        advancePlay = new AdvancePlay();
        advancePlay.isExpandType = true;
        advancePlay.advancePlayType = 3;
        advancePlays.add(advancePlay);

        return advancePlays;
    }

    /**
     * A header and a single option; this section has no hidden options and no expand row.
     */
    private List<AdvancePlay> buildCurrentDrawPlays(String gameId, int numberTicket) {
        List<AdvancePlay> advancePlays = new ArrayList<>();
        AdvancePlay advancePlay;

        //Create header item
        advancePlay = new AdvancePlay();
        advancePlay.isTitleType = true;
        advancePlay.advancePlayTitleType = 100;
        advancePlay.text = getString(R.string.advance_play_no_just_tickets_for_this_draw);
        advancePlays.add(advancePlay);

        //Create current draw item
        advancePlay = new AdvancePlay();
        advancePlay.text = getString(R.string.current_draw_only);
        advancePlay.gameId = gameId;
        advancePlay.advancePlayNumbers = 0;
        advancePlay.numberTicket = numberTicket;
        advancePlay.advanceType = "CURRENT_ONLY";
        advancePlay.advancePlayType = 1;
        advancePlays.add(advancePlay);

        return advancePlays;
    }

    private void showAddedToCartAnimation() {
        //Show added to cart animation
        mAddedToCartView.animate().alpha(0.0f).setDuration(2000).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mAddedToCartView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mAddedToCartView.setAlpha(1.0f);
                mAddedToCartView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        if (mAdvancePlayAdapter != null) {
            AdvancePlay advancePlay = mAdvancePlayAdapter.getItem(position);

            //Reset slide bar percent whenever we click on other items
            if (advancePlay.isSlideType == false) mAdvancePlayAdapter.resetSlideProgress();

            // Tapping the option that is already selected changes nothing in the cart and only
            // reaches the analytics step.
            if (advancePlay.isSelected == false) {
                mAdvancePlayAdapter.clearSelection();
                clearSelections();
                advancePlay.isSelected = true;
                mAdvancePlayAdapter.notifyDataSetChanged();
                applyAdvancePlay(advancePlay);

                //Show added to cart animation
                showAddedToCartAnimation();
            }

            //Analytic
            if (getActivity() instanceof OrderTicketsActivity) {
                // Only the current-and-next options have advancePlayNumbers above zero, so only
                // they are logged.
                if (advancePlay.advancePlayNumbers > 0) {
                    ((OrderTicketsActivity) getActivity()).getAnalytics().logAdvancePlaySelected(getActivity(), advancePlay.advancePlayNumbers);
                }
            }
        }
    }

    // Expands or collapses the options under the clicked expand item
    @Override
    public void onIndexChanged(int lastPosition) {
        AdvancePlay advancePlayExpand = mAdvancePlayAdapter.findExpandPlay(lastPosition);
        if (advancePlayExpand != null) {
            int notifyItemPosition;
            List<AdvancePlay> listAdvancePlay = mAdvancePlayAdapter.getObjects();
            //CURRENT AND NEXT type
            if (lastPosition == 2) {
                int advancePlayItems = mAdvancePlayCurrentAndNext.size();
                int count = advancePlayItems - 1;
                // Index 4 sits just after the visible current-plus-one row (3). Expanding inserts
                // the other four options at 4 to 7 and moves the expand row to 8 (startItem +
                // count); collapsing removes 4 to 7 and the row goes back to 4.
                int startItem = 4;
                if (advancePlayExpand.isExpand == false) {
                    advancePlayExpand.isExpand = true;
                    listAdvancePlay.addAll(startItem, mAdvancePlayCurrentAndNext.subList(1, advancePlayItems));
                    mAdvancePlayAdapter.notifyItemRangeInserted(startItem, count);
                    notifyItemPosition = startItem + count;
                } else {
                    advancePlayExpand.isExpand = false;
                    listAdvancePlay.subList(startItem, count + startItem).clear();
                    mAdvancePlayAdapter.notifyItemRangeRemoved(startItem, count);
                    notifyItemPosition = startItem;
                }
            } else {//REGULAR type
                int advancePlayItems = mAdvancePlayCurrentAndRegularly.size();
                int count = advancePlayItems - 1;
                int startItem;
                if (advancePlayExpand.isExpand == false) {
                    // Counts from the end of the list, so this relies on the regular expand row
                    // being last. With 8 rows, for example, the slide option goes in at 7 and the
                    // expand row moves to 8.
                    startItem = listAdvancePlay.size() - 1;
                    advancePlayExpand.isExpand = true;
                    listAdvancePlay.addAll(startItem, mAdvancePlayCurrentAndRegularly.subList(1, advancePlayItems));
                    mAdvancePlayAdapter.notifyItemRangeInserted(startItem, count);
                } else {
                    // Collapsing removes the single slide row just before the last row; with 9
                    // rows that is index 7.
                    startItem = listAdvancePlay.size() - 2;
                    advancePlayExpand.isExpand = false;
                    listAdvancePlay.subList(startItem, count + startItem).clear();
                    mAdvancePlayAdapter.notifyItemRangeRemoved(startItem, count);
                }
                notifyItemPosition = listAdvancePlay.size() - 1;
            }
            // Redraws the expand row at its new position, so its expanded state shows.
            mAdvancePlayAdapter.notifyItemChanged(notifyItemPosition);
        }
    }

    // Stores the jackpot threshold chosen on the slide bar in the pending carts
    @Override
    public void onTabSelected(int position) {
        AdvancePlay advancePlayJackpot = mAdvancePlayAdapter.findBuyWhenAtLeast();
        if (advancePlayJackpot != null) {
            // Only carts switched to BUY_WHEN_AT_LEAST by the last selection are updated; with
            // none, the slide change is not stored.
            if (mListTicketOrderCartJackpotAtLeast != null && mListTicketOrderCartJackpotAtLeast.size() > 0) {
                OrderTicketPending userOrderTicketPending = MidoSharedPreferences.getUserOrderTicketPending(AndroidApp.getInstance());

                if (userOrderTicketPending != null && userOrderTicketPending.tickets != null) {
                    for (TicketOrderCart orderCart : mListTicketOrderCartJackpotAtLeast) {
                        for (TicketOrderCart orderTicketPending : userOrderTicketPending.tickets) {
                            // Stored entries are matched by game, advance type, ticket numbers and
                            // pick time, not by object identity. Only the first match per
                            // remembered cart is updated.
                            if (orderTicketPending.gameId.equals(advancePlayJackpot.gameId) &&
                                    orderTicketPending.advanceType.equals(advancePlayJackpot.advanceType) &&
                                    orderTicketPending.ticket.numbers.equals(orderCart.ticket.numbers) &&
                                    orderTicketPending.dateTimePick == orderCart.dateTimePick) {
                                // The slide progress is converted with AdvancePlay.scaleSize, the
                                // same conversion used for the starting value in applyAdvancePlay.
                                orderTicketPending.atLeastJackpotValue = AdvancePlay.scaleSize(advancePlayJackpot.progressSlide);
                                break;
                            }
                        }
                    }

                    //Save to pref
                    MidoSharedPreferences.setUserOrderTicketPending(AndroidApp.getInstance(), userOrderTicketPending);
                }
            }
        }
    }
}
