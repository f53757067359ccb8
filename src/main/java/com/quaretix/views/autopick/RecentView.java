/*
 * Shows the stored recent tickets for one game as a list, where each row shows either a favorite's
 * name or its numbers, plus a check mark and a favorite icon. setRecentTickets reads the stored
 * list, keeps only tickets of the given game, drops repeated number sets, links tickets to saved
 * favorites and hands the result to the nested adapter. A click on a row goes from the holder to
 * onViewMeasured with a type code, which toggles the row's selection or forwards the click to the
 * FavoriteListener. The update, remove and rename methods change both the adapter's tickets and
 * the stored copy, and then write the stored copy back. setRecentTickets must run first, since the
 * adapter is only created there.
 */
package com.quaretix.views.autopick;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.api.data.Favorite;
import com.quaretix.databinding.ItemRecentBinding;
import com.quaretix.databinding.ViewRecentBinding;
import com.quaretix.interfaces.FavoriteListener;
import com.quaretix.model.RecentFavoriteTicket;
import com.quaretix.model.RecentTicket;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.viewholder.BaseViewHolder;
import com.quaretix.views.BaseBindingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.ViewMeasureListener;

public class RecentView extends BaseBindingView<ViewRecentBinding> implements ViewMeasureListener {
    /**
     * Created on the first setRecentTickets call and reused on later calls; it stays null until
     * then, and most public methods skip their adapter step in that case.
     */
    private RecentAdapter mRecentAdapter;
    /**
     * Receives selection and favorite clicks; it may be null, and then those clicks only change
     * local state or do nothing.
     */
    private FavoriteListener mFavoriteListener;

    public RecentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout manager is set once here, so the list lays out vertically whenever
        // setRecentTickets attaches the adapter later.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_recent;
    }

    // Marks the ticket as favorited when a saved favorite matches it by id or by numbers
    private void linkFavorite(List<Favorite> favorites, RecentTicket ticket) {
        // A ticket with no favorite has nothing to compare, so it stays unlinked.
        if (ticket.favorite == null) return;

        for (Favorite favorite : favorites) {
            // Each saved favorite is tested by id first and then by numbers, and the first
            // favorite that matches either way wins. An id match keeps the ticket's own Favorite
            // object and copies only its name.
            if (ticket.favorite.id != null && ticket.favorite.id.equals(favorite.id)) {
                ticket.favorite.favoriteName = favorite.favoriteName;
                ticket.isFavorited = true;
                return;
            } else if (ticket.favorite.regularNumbers.equals(favorite.regularNumbers) && ticket.favorite.specialNumbers.equals(favorite.specialNumbers)) {
                // A numbers match needs both the regular and the special numbers to be equal. It
                // replaces the ticket's favorite with the saved object itself, so later selection
                // changes on this row modify that same Favorite.
                ticket.favorite = favorite;
                ticket.isFavorited = true;
                return;
            }
        }
    }

    /**
     * Flips the favorite's selected flag, redraws only that row and reports it to the listener
     * with code 5. Positions outside the list, such as -1 from a holder that is no longer bound,
     * are ignored.
     */
    private void toggleSelection(int position) {
        if (position >= 0 && position < mRecentAdapter.getItemCount()) {
            RecentTicket ticket = mRecentAdapter.getTicket(position);
            if (ticket.favorite != null) {
                ticket.favorite.setIsSelected(!ticket.favorite.isSelected());

                mRecentAdapter.notifyItemChanged(position);

                if(mFavoriteListener != null) {
                    mFavoriteListener.onFavoriteClicked(ticket.favorite, position, 5);
                }
            }
        }
    }

    /**
     * Forwards a favorite-icon click to the listener with code 1 and leaves all state unchanged.
     */
    private void notifyFavoriteClicked(int position) {
        if (mFavoriteListener == null) return;
        if (position >= 0 && position < mRecentAdapter.getItemCount()) {
            RecentTicket ticket = mRecentAdapter.getTicket(position);
            if (ticket.favorite != null) {
                mFavoriteListener.onFavoriteClicked(ticket.favorite, position, 1);
            }
        }
    }

    /**
     * Puts the favorite on the first stored ticket with the same regular and special numbers and
     * saves the list. It then applies the same change to the adapter, which redraws only when that
     * matching row sits at position.
     */
    public void updateFavorite(int position, Favorite favorite) {
        RecentFavoriteTicket recentFavoriteTicket = MidoSharedPreferences.getRecentFavoriteTicket(getContext());
        if (recentFavoriteTicket != null && recentFavoriteTicket.recentFavorites != null) {
            for (RecentTicket ticket : recentFavoriteTicket.recentFavorites) {
                if (ticket.favorite.regularNumbers.equals(favorite.regularNumbers) && ticket.favorite.specialNumbers.equals(favorite.specialNumbers)) {
                    ticket.favorite = favorite;
                    ticket.isFavorited = true;
                    break;
                }
            }

            // The list is written back even when no stored ticket matched.
            MidoSharedPreferences.setRecentFavoriteTicket(getContext(), recentFavoriteTicket);
        }

        if (mRecentAdapter != null) {
            mRecentAdapter.updateFavorite(position, favorite);
        }
    }

    /**
     * Rebuilds the list for gameTag from storage, keeping the first ticket of each number set. The
     * key joins the regular and special numbers: regular "5 12 23" with special "7" gives "5 12 23
     * 7", while a special of "0" or empty gives just "5 12 23". Two tickets that differ only by
     * "0" versus an empty special therefore count as duplicates.
     */
    public void setRecentTickets(String gameTag, List<Favorite> favorites) {
        List<RecentTicket> newTickets = new ArrayList<>();
        RecentFavoriteTicket recentFavoriteTicket = MidoSharedPreferences.getRecentFavoriteTicket(getContext());
        // Used only as a set of keys already seen; the values are never read.
        Map<String, String> matches = new HashMap<>();
        if (recentFavoriteTicket != null && recentFavoriteTicket.recentFavorites != null) {
            for (RecentTicket ticket : recentFavoriteTicket.recentFavorites) {

                if (!ticket.favorite.gameId.equals(gameTag)) continue;

                String regular = ticket.favorite.regularNumbers;
                String special = ticket.favorite.specialNumbers;
                String bet = regular;
                if (!TextUtils.isEmpty(special) && !special.equals("0")) {
                    bet = bet + " " + special;
                }

                // Skip tickets with numbers already listed
                if (!matches.containsKey(bet)) {
                    matches.put(bet, bet);
                    newTickets.add(ticket);
                    // Linking is skipped when no saved favorites are given, so every ticket keeps
                    // the favorited state it was stored with.
                    if (favorites != null && favorites.size() > 0) {
                        linkFavorite(favorites, ticket);
                    }
                }
            }

            // This changes only the loaded object and is never saved here, so the stored list
            // keeps its duplicates and its other games.
            recentFavoriteTicket.recentFavorites = newTickets;
        }

        if(mRecentAdapter == null) {
            // The class's simple name is passed to every row holder as its parent tag.
            mRecentAdapter = new RecentAdapter(newTickets, this, getClass().getSimpleName());
        } else {
            mRecentAdapter.setTickets(newTickets);
        }

        // The adapter is set on every call, including when the existing one is reused with new
        // tickets.
        mBinding.recyclerView.setAdapter(mRecentAdapter);

        // The empty label shows whenever no ticket survives the filter, which includes the case
        // where nothing is stored.
        if(newTickets.size() == 0) {
            if(mBinding.tvEmpty.getVisibility() == View.GONE) {
                mBinding.tvEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            if(mBinding.tvEmpty.getVisibility() == View.VISIBLE) {
                mBinding.tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the selected flag on every row's favorite and then redraws the whole list, because
     * any number of rows may have changed.
     */
    public void clearSelection() {
        if(mRecentAdapter != null && mRecentAdapter.getItemCount() > 0) {
            // mObjects is private to the nested adapter, but the outer class can read it directly.
            for(RecentTicket ticket : mRecentAdapter.mObjects) {
                if(ticket.favorite.isSelected()) {
                    ticket.favorite.setIsSelected(false);
                }
            }

            mRecentAdapter.notifyDataChanged();
        }
    }

    /**
     * Returns the selected rows' Favorite objects themselves, in list order. The list is empty
     * when nothing is selected or before any tickets are set.
     */
    public List<Favorite> getListRecentFavoriteSelected() {
        List<Favorite> favorites = new ArrayList<>();
        if(mRecentAdapter != null && mRecentAdapter.getItemCount() > 0) {
            for(RecentTicket ticket : mRecentAdapter.mObjects) {
                if(ticket.favorite.isSelected()) {
                    favorites.add(ticket.favorite);
                }
            }
        }

        return favorites;
    }

    /**
     * Unlinks the favorite in the adapter by position and in the stored list by id. The row keeps
     * its numbers, so once the name, id and favorited flag are reset, bind shows the numbers
     * again.
     */
    public void removeFavorite(int position, String id) {
        if(mRecentAdapter != null) {
            mRecentAdapter.clearFavorite(position);
        }

        RecentFavoriteTicket recentFavoriteTicket = MidoSharedPreferences.getRecentFavoriteTicket(getContext());
        if(recentFavoriteTicket != null && recentFavoriteTicket.recentFavorites != null) {
            for(int i = 0; i < recentFavoriteTicket.recentFavorites.size(); i++) {
                RecentTicket ticket = recentFavoriteTicket.recentFavorites.get(i);
                if(ticket.favorite != null && ticket.favorite.id != null && ticket.favorite.id.equals(id)) {
                    ticket.favorite.favoriteName = "";
                    ticket.isFavorited = false;
                    // Clearing the id also stops later id-based lookups from matching this ticket.
                    ticket.favorite.id = null;
                    break;
                }
            }
            MidoSharedPreferences.setRecentFavoriteTicket(getContext(), recentFavoriteTicket);
        }
    }

    /**
     * Does the same as removeFavorite, but finds the adapter row by id instead of by position.
     */
    public void removeFavoriteById(String id) {
        if(mRecentAdapter != null) {
            mRecentAdapter.clearFavoriteById(id);
        }

        RecentFavoriteTicket recentFavoriteTicket = MidoSharedPreferences.getRecentFavoriteTicket(getContext());
        if(recentFavoriteTicket != null && recentFavoriteTicket.recentFavorites != null) {
            for(int i = 0; i < recentFavoriteTicket.recentFavorites.size(); i++) {
                RecentTicket ticket = recentFavoriteTicket.recentFavorites.get(i);
                if(ticket.favorite != null && ticket.favorite.id != null && ticket.favorite.id.equals(id)) {
                    ticket.favorite.favoriteName = "";
                    ticket.isFavorited = false;
                    ticket.favorite.id = null;
                    break;
                }
            }
            MidoSharedPreferences.setRecentFavoriteTicket(getContext(), recentFavoriteTicket);
        }
    }

    /**
     * Renames the favorite in the adapter by position and in storage by id. The new name appears
     * in the row only while the ticket is favorited.
     */
    public void renameFavorite(int position, String id, String name) {
        if(mRecentAdapter != null) {
            mRecentAdapter.renameFavorite(position, name);
        }

        RecentFavoriteTicket recentFavoriteTicket = MidoSharedPreferences.getRecentFavoriteTicket(getContext());
        if(recentFavoriteTicket != null && recentFavoriteTicket.recentFavorites != null) {
            for(int i = 0; i < recentFavoriteTicket.recentFavorites.size(); i++) {
                RecentTicket ticket = recentFavoriteTicket.recentFavorites.get(i);
                if(ticket.favorite != null && ticket.favorite.id != null && ticket.favorite.id.equals(id)) {
                    ticket.favorite.favoriteName = name;
                    break;
                }
            }
            MidoSharedPreferences.setRecentFavoriteTicket(getContext(), recentFavoriteTicket);
        }
    }

    /**
     * Does the same as renameFavorite, but finds the adapter row by id.
     */
    public void renameFavoriteById(String id, String name) {
        if(mRecentAdapter != null) {
            mRecentAdapter.renameFavoriteById(id, name);
        }

        RecentFavoriteTicket recentFavoriteTicket = MidoSharedPreferences.getRecentFavoriteTicket(getContext());
        if(recentFavoriteTicket != null && recentFavoriteTicket.recentFavorites != null) {
            for(int i = 0; i < recentFavoriteTicket.recentFavorites.size(); i++) {
                RecentTicket ticket = recentFavoriteTicket.recentFavorites.get(i);
                if(ticket.favorite != null && ticket.favorite.id != null && ticket.favorite.id.equals(id)) {
                    ticket.favorite.favoriteName = name;
                    break;
                }
            }
            MidoSharedPreferences.setRecentFavoriteTicket(getContext(), recentFavoriteTicket);
        }
    }

    /**
     * Copies the given favorite's selected flag onto the first row whose favorite is equalWith it,
     * and does nothing before the adapter exists.
     */
    public void updateSelection(Favorite favorite) {
        if(mRecentAdapter != null) {
            mRecentAdapter.updateSelection(favorite);
        }
    }

    public void updateFavorites(List<Favorite> favorites) {
        if(mRecentAdapter != null) {
            for(Favorite favorite : favorites) {
                updateSelection(favorite);
            }
        }
    }

    public void setFavoriteListener(FavoriteListener favoriteListener) {
        mFavoriteListener = favoriteListener;
    }

    /**
     * Holds the ticket list and changes rows in place, redrawing only the changed row wherever it
     * can.
     */
    private static class RecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced as a whole by setTickets, and read directly by the enclosing view.
         */
        private List<RecentTicket> mObjects;
        private final String mParentTag;
        /**
         * The enclosing RecentView, which every created holder reports its clicks to.
         */
        private final ViewMeasureListener mActionClickListener;

        private RecentAdapter(List<RecentTicket> objects, ViewMeasureListener actionListener, String parentTag) {
            mObjects = objects;
            mActionClickListener = actionListener;
            mParentTag = parentTag;
        }

        @Override
        public int getItemCount() {
            return mObjects.size();
        }

        public RecentTicket getTicket(int position) {
            return mObjects.get(position);
        }

        public void notifyDataChanged() {
            notifyDataSetChanged();
        }

        /**
         * Updates only the first row whose numbers match. It redraws only when that row's index
         * equals position, so a match at another index changes the data without an immediate
         * redraw.
         */
        private void updateFavorite(int position, Favorite favorite) {
            for (int i = 0; i < getItemCount(); i++) {
                RecentTicket ticket = getTicket(i);
                if (ticket.favorite.regularNumbers.equals(favorite.regularNumbers) && ticket.favorite.specialNumbers.equals(favorite.specialNumbers)) {
                    ticket.favorite = favorite;
                    ticket.isFavorited = true;
                    if (i == position) {
                        notifyItemChanged(position);
                    }
                    break;
                }
            }
        }

        /**
         * No range check is made, so position must point at an existing row. The row is redrawn
         * even when it has no favorite.
         */
        private void clearFavorite(int position) {
            RecentTicket recentTicket = getTicket(position);
            if(recentTicket.favorite != null) {
                recentTicket.favorite.favoriteName = "";
                recentTicket.isFavorited = false;
                recentTicket.favorite.id = null;
            }
            notifyItemChanged(position);
        }

        private void clearFavoriteById(String id) {
            for(int i = 0; i < getItemCount(); i++) {
                RecentTicket ticket = getTicket(i);
                if(ticket.favorite != null && ticket.favorite.id != null && ticket.favorite.id.equals(id)) {
                    ticket.isFavorited = false;
                    ticket.favorite.id = null;
                    ticket.favorite.favoriteName = "";
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        private void renameFavorite(int position, String name) {
            // Positions at or past the end are ignored.
            if(position < getItemCount()) {
                RecentTicket recentTicket = getTicket(position);
                if(recentTicket.favorite != null) {
                    recentTicket.favorite.favoriteName = name;
                }

                notifyItemChanged(position);
            }
        }

        private void renameFavoriteById(String id, String name) {
            for(int i = 0; i < getItemCount(); i++) {
                RecentTicket ticket = getTicket(i);
                if (ticket.favorite != null && ticket.favorite.id != null && ticket.favorite.id.equals(id)) {
                    ticket.favorite.favoriteName = name;
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        private void updateSelection(Favorite favorite) {
            int size = getItemCount();
            for(int i = 0; i < size; i++) {
                RecentTicket ticket = getTicket(i);
                // Rows are matched with equalWith here, not by id or numbers as in the other
                // lookups.
                if(ticket.favorite != null && ticket.favorite.equalWith(favorite)) {
                    ticket.favorite.setIsSelected(favorite.isSelected());
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final RecentTicket ticket = getTicket(position);
            RecentHolder recentHolder = (RecentHolder) holder;
            // The check mark comes from the favorite's selected flag, so toggling selection and
            // then redrawing the row updates the mark.
            recentHolder.bind(ticket, ticket.favorite.isSelected());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecentHolder holder = RecentHolder.create(parent, mParentTag);
            holder.setActionListener(mActionClickListener);
            return holder;
        }

        /**
         * Swaps in the new list and redraws everything, because rows may have been added, removed
         * or reordered.
         */
        public void setTickets(List<RecentTicket> tickets) {
            mObjects = tickets;
            notifyDataChanged();
        }
    }

    /**
     * Draws one row and reports clicks on its check mark, title and favorite icon to the listener
     * with a type code.
     */
    private static class RecentHolder extends BaseViewHolder<ItemRecentBinding> implements View.OnClickListener {
        private ViewMeasureListener mActionClickListener;

        private RecentHolder(View itemView, String parentTag) {
            super(itemView, parentTag);
            // Without a binding no click listeners are set, so the row stays inert.
            if (mBinding != null) {
                mBinding.imgCheck.setOnClickListener(this);
                mBinding.tvTitle.setOnClickListener(this);
                mBinding.imgFavorite.setOnClickListener(this);
            }
        }

        private void setActionListener(ViewMeasureListener actionClickListener) {
            mActionClickListener = actionClickListener;
        }

        /**
         * checkMark chooses the check drawable. A favorited ticket shows the favorite's name, and
         * any other ticket shows its numbers.
         */
        private void bind(RecentTicket ticket, boolean checkMark) {
            if (ticket.isFavorited) {
                mBinding.tvTitle.setText(ticket.favorite.favoriteName);
            } else {
                String regularNumbers = ticket.favorite.regularNumbers;
                String specialNumbers = ticket.favorite.specialNumbers;
                String numbers = regularNumbers;
                if (!TextUtils.isEmpty(specialNumbers) && !specialNumbers.equals("0")) {
                    numbers = numbers + " " + specialNumbers;
                }

                // Each space is widened to four, so "5 12 7" is shown as "5    12    7".
                numbers = numbers.replace(" ", "    ");

                mBinding.tvTitle.setText(numbers);
            }

            mBinding.imgCheck.setImageResource(!checkMark ? R.drawable.ic_uncheck_mark : R.drawable.ic_check_mark);
            // The favorite icon's selected state reflects whether the ticket is linked to a
            // favorite.
            mBinding.imgFavorite.setSelected(ticket.isFavorited);
        }

        private static RecentHolder create(ViewGroup parent, String parentTag) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View itemView = inflater.inflate(R.layout.item_recent, parent, false);

            return new RecentHolder(itemView, parentTag);
        }

        @Override
        public void onClick(View v) {
            if (mActionClickListener == null) return;

            if (v == mBinding.imgCheck || v == mBinding.tvTitle) {
                // The check mark and the title share code 3, so a tap on either one toggles
                // selection. The position is the holder's current adapter position.
                mActionClickListener.onViewMeasured(v, getBindingAdapterPosition(), 3);
            } else if (v == mBinding.imgFavorite) {
                mActionClickListener.onViewMeasured(v, getBindingAdapterPosition(), 4);
            }
        }
    }

    /**
     * Handles clicks from the row holders, where object is the adapter position. Type 3 toggles
     * selection, type 4 forwards a favorite click, and any other type is ignored.
     */
    @Override
    public void onViewMeasured(View v, int object, int type) {
        if (mRecentAdapter == null) return;

        if (type == 3) {
            toggleSelection(object);
        } else if (type == 4) {
            notifyFavoriteClicked(object);
        }
    }
}
