/*
 * Shows the saved favorites for one game as a checkable list and reports taps to a
 * FavoriteListener. Rows come either from a server request in loadFavoritesForGame or from a list
 * given to bindFavorites, and both keep only favorites whose gameId matches the game. Unless
 * mFromSubscription is set, an add button row is appended after them, and the favorites are also
 * pushed to OrderTicketProvider. Row holders pass clicks back through onViewMeasured with an
 * action code, which is turned into selection toggles or listener callbacks. setFromSubscription
 * has to be called before the rows are built, because only the rows built afterwards pick up the
 * button rule.
 */
package com.quaretix.views.autopick;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ResultCallback;
import app.callback.ViewMeasureListener;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.Game;
import com.quaretix.databinding.ItemFavoriteBinding;
import com.quaretix.databinding.ItemFavoriteButtonBinding;
import com.quaretix.databinding.ViewFavoriteBinding;
import com.quaretix.interfaces.FavoriteListener;
import com.quaretix.model.FavoriteTicket;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.viewholder.BaseViewHolder;
import com.quaretix.views.BaseBindingView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteView extends BaseBindingView<ViewFavoriteBinding> implements ViewMeasureListener {
    private static final String TAG = FavoriteView.class.getSimpleName();

    //flag to check if need to load data or not
    private boolean mNeedBindData = true;

    //indicate that it is used for subscription screen or not
    private boolean mFromSubscription = false;

    //favorite adapter
    private FavoriteAdapter mFavoriteAdapter;

    //favorite listener
    private FavoriteListener mFavoriteListener;

    public FavoriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sets up a vertical list, so rows render once an adapter is attached.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_favorite;
    }

    //get item count (without the add button when not from subscription)
    private int getItemCount() {
        // Leaves out the trailing add button row when it is present. Example: with two favorites
        // plus the button and not from subscription, the adapter reports 3 and this returns 2.
        return !mFromSubscription ? mFavoriteAdapter.getItemCount() - 1 : mFavoriteAdapter.getItemCount();
    }

    /**
     * update empty state
     */
    private void updateEmptyState() {
        // With no adapter yet, nothing has loaded, so the empty message is shown.
        if (mFavoriteAdapter == null) {
            if (mBinding.tvEmpty.getVisibility() == GONE) mBinding.tvEmpty.setVisibility(VISIBLE);
        } else {
            // Counts favorite rows only, so a list holding just the add button still counts as
            // empty.
            if (getItemCount() > 0) {
                if (mBinding.tvEmpty.getVisibility() == VISIBLE)
                    mBinding.tvEmpty.setVisibility(GONE);
            } else {
                if (mBinding.tvEmpty.getVisibility() == GONE)
                    mBinding.tvEmpty.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * toggle selection
     *
     * @param position
     */
    private void toggleSelection(int position) {
        // A position from getBindingAdapterPosition can be -1 when the row is not bound, and the
        // upper bound keeps the add button row from being toggled.
        if (mFavoriteAdapter == null || mFavoriteListener == null || position < 0 || position >= getItemCount()) return;

        FavoriteTicket ticket = mFavoriteAdapter.getTicket(position);
        // The selected flag is stored on the Favorite object itself, so it survives rebinding and
        // is what getListFavoriteSelected and clearSelection read.
        if (ticket == null || ticket.favorite == null) return;

        //toggle selected
        ticket.favorite.setIsSelected(!ticket.favorite.isSelected());
        //notify item changed
        mFavoriteAdapter.notifyItemChanged(position);

        // Reported to the listener with action code 5 once the local state and the row have been
        // updated.
        mFavoriteListener.onFavoriteClicked(ticket.favorite, position, 5);
    }

    /**
     * notify add favorite requested
     */
    private void notifyAddRequested() {
        if (mFavoriteListener == null) return;
        // Sends no favorite and position 0 with action code 4, since the add button is not tied to
        // a favorite.
        mFavoriteListener.onFavoriteClicked(null, 0, 4);
    }

    /**
     * notify favorite clicked
     *
     * @param position
     */
    private void notifyFavoriteClicked(int position) {
        if (mFavoriteAdapter == null || mFavoriteListener == null || position < 0 || position >= getItemCount()) {
            return;
        }

        FavoriteTicket ticket = mFavoriteAdapter.getTicket(position);
        if (ticket == null || ticket.favorite == null) return;

        // Opening an item leaves its selection unchanged and is reported with action code 1.
        mFavoriteListener.onFavoriteClicked(ticket.favorite, position, 1);
    }

    /**
     * add favorite
     *
     * @param favorite
     */
    public void addFavorite(Favorite favorite) {
        if (mFavoriteAdapter == null) {
            List<FavoriteTicket> tickets = new ArrayList<>();
            // With no adapter yet, the new favorite becomes the first row and the add button row
            // is added after it when not from subscription.
            tickets.add(new FavoriteTicket(favorite, 0));
            if (!mFromSubscription) tickets.add(new FavoriteTicket(new Favorite(), 1));
            mFavoriteAdapter = new FavoriteAdapter(tickets, this, TAG);
            // Attaching the adapter here lets addFavorite work even if no list was ever loaded or
            // bound.
            mBinding.recyclerView.setAdapter(mFavoriteAdapter);
        } else {
            // New favorites go in at the top, which keeps the add button row last. The adapter
            // created in the other branch also ends with the add button row when not from subscription.
            mFavoriteAdapter.insertTicket(0, new FavoriteTicket(favorite, 0));
        }
        //update empty state
        updateEmptyState();
    }

    /**
     * get favorites selected
     */
    public List<Favorite> getListFavoriteSelected() {
        List<Favorite> favorites = new ArrayList<>();
        if (mFavoriteAdapter == null) return favorites;

        if (mFavoriteAdapter.getItemCount() > 0) {
            for (FavoriteTicket ticket : mFavoriteAdapter.mObjects) {
                // Type 0 marks a real favorite row, so the blank Favorite on the add button row is
                // never returned.
                if (ticket.favoriteType == 0) {
                    if (ticket.favorite.isSelected()) {
                        favorites.add(ticket.favorite);
                    }
                }
            }
        }

        return favorites;
    }

    /**
     * get list favorites
     */
    public List<Favorite> getListFavorites() {
        // Returns null, not an empty list, when nothing has been built, and otherwise one entry
        // per row in display order.
        return mFavoriteAdapter != null ? mFavoriteAdapter.getFavorites() : null;
    }

    /**
     * load favorites for game
     *
     * @param game
     */
    public void loadFavoritesForGame(final Game game) {
        // Without a login response there are no credentials for the request, and mNeedBindData
        // stays true so a later call can still try.
        if (AndroidApp.getLoginResponse() == null) return;
        if (!mNeedBindData) return;

        // Cleared before the request is sent, so calls made while it is still pending do not start
        // a second request.
        mNeedBindData = false;

        //only load data when there is no adapter yet
        if (mFavoriteAdapter == null) {
            ServiceHelper.getFavorites(AndroidApp.getLoginResponse().authenticationInfo, new ResultCallback<List<Favorite>>() {
                @Override
                public void onCallback(List<Favorite> result) {
                    // A null result ends the callback without changes, so the view stays as it
                    // was.
                    if (result == null || game == null) return;

                    List<FavoriteTicket> tickets = new ArrayList<>();
                    //filter favorite for selected game
                    for (Favorite favorite : result) {
                        if (favorite.gameId.equals(game.gameId)) {
                            tickets.add(new FavoriteTicket(favorite, 0));
                        }
                    }
                    if (!mFromSubscription) {
                        Favorite favorite = new Favorite();
                        tickets.add(new FavoriteTicket(favorite, 1));
                    }

                    //check if favorite adapter is null or not
                    if (mFavoriteAdapter == null) {
                        mFavoriteAdapter = new FavoriteAdapter(tickets, FavoriteView.this, TAG);

                    } else {
                        mFavoriteAdapter.setTickets(tickets);

                    }

                    if (!mFromSubscription) {
                        // Stored in the shared provider only for the order screen, and it takes
                        // one entry per row as given by getFavorites.
                        OrderTicketProvider.getInstance().setFavorites(mFavoriteAdapter.getFavorites());
                    }

                    //set adapter
                    mBinding.recyclerView.setAdapter(mFavoriteAdapter);

                    //update empty state
                    updateEmptyState();
                }
            });
        }
    }

    /**
     * clear selection
     */
    public void clearSelection() {
        if (mFavoriteAdapter == null) return;

        if (mFavoriteAdapter.getItemCount() > 0) {
            for (FavoriteTicket ticket : mFavoriteAdapter.mObjects) {
                if (ticket.favoriteType == 0) {
                    if (ticket.favorite.isSelected()) {
                        ticket.favorite.setIsSelected(false);
                    }
                }
            }

            //refresh view
            mFavoriteAdapter.refresh();
        }
    }

    /**
     * bind favorites for game
     *
     * @param favorites
     * @param game
     */
    public void bindFavorites(List<Favorite> favorites, Game game) {
        // Does the same filtering and button handling as the loadFavoritesForGame callback, but
        // synchronously and with a caller-supplied list.
        if (favorites == null || game == null) return;
        List<FavoriteTicket> tickets = new ArrayList<>();
        //filter favorite for selected game
        for (Favorite favorite : favorites) {
            if (favorite.gameId.equals(game.gameId)) {
                tickets.add(new FavoriteTicket(favorite, 0));
            }
        }
        //add button
        if (!mFromSubscription) {
            tickets.add(new FavoriteTicket(new Favorite(), 1));
        }

        //check if favorite adapter is null or not
        if (mFavoriteAdapter == null) {
            mFavoriteAdapter = new FavoriteAdapter(tickets, this, TAG);

        } else {
            mFavoriteAdapter.setTickets(tickets);

        }

        if (!mFromSubscription) {
            OrderTicketProvider.getInstance().setFavorites(mFavoriteAdapter.getFavorites());
        }
        //set adapter
        mBinding.recyclerView.setAdapter(mFavoriteAdapter);

        //update empty state
        updateEmptyState();
    }

    /**
     * remove favorite
     *
     * @param position
     */
    public void removeFavorite(int position) {
        // getItemCount excludes the add button row, so that row cannot be removed by position.
        if (mFavoriteAdapter != null && position < getItemCount()) {
            mFavoriteAdapter.removeTicket(position);
        }

        //update empty state
        updateEmptyState();
    }

    /**
     * remove favorite by id
     *
     * @param id
     */
    public void removeFavoriteById(String id) {
        // The by-id search skips rows with no favorite or no id.
        if (mFavoriteAdapter != null && getItemCount() > 0) {
            mFavoriteAdapter.removeFavoriteById(id);
        }

        //update empty state
        updateEmptyState();
    }

    /**
     * rename favorite
     *
     * @param position
     * @param favoriteName
     */
    public void renameFavorite(int position, String favoriteName) {
        if (mFavoriteAdapter != null && position < getItemCount()) {
            mFavoriteAdapter.renameFavorite(position, favoriteName);
        }
    }

    /**
     * rename favorite by id
     *
     * @param id
     */
    public void renameFavoriteById(String id, String newNickname) {
        // Only type 0 rows with a non-null id can match in the adapter.
        if (mFavoriteAdapter != null && getItemCount() > 0) {
            mFavoriteAdapter.renameFavoriteById(id, newNickname);
        }
    }

    /**
     * update favorite selection state
     *
     * @param favorite
     */
    public void updateFavorite(Favorite favorite) {
        // Reads favorite.id directly, so the argument itself must not be null. Only the selected
        // flag is copied onto the matching row.
        if (mFavoriteAdapter != null && favorite.id != null) {
            mFavoriteAdapter.updateFavorite(favorite);
        }
    }

    /**
     * set favorite listener
     *
     * @param listener
     */
    public void setFavoriteListener(FavoriteListener listener) {
        mFavoriteListener = listener;
    }

    /**
     * set from subscription
     *
     * @param fromSubscription
     */
    public void setFromSubscription(boolean fromSubscription) {
        mFromSubscription = fromSubscription;
    }

    /**
     * update favorites
     *
     * @param favorites
     */
    public void updateFavorites(List<Favorite> favorites) {
        if (mFavoriteAdapter == null) return;

        // Each favorite is looked up separately, and ids with no matching row are ignored.
        for (Favorite favorite : favorites) {
            updateFavorite(favorite);
        }
    }

    @Override
    public void onViewMeasured(View view, int position, int id) {
        // The codes come from the row holders: 5 from the add button row, 6 from the next arrow,
        // and 3 from the check mark or the title.
        if (id == 5) {
            //user clicked to add favorite
            notifyAddRequested();
        } else if (id == 6) {
            //user clicked to favorite item
            notifyFavoriteClicked(position);
        } else if (id == 3) {
            //user clicked to select
            toggleSelection(position);
        }
    }

    /**
     * favorite holder
     */
    private static class FavoriteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Bound by DataBindingUtil from the inflated item_favorite layout, and every view it
         * touches is checked against this binding.
         */
        private final ItemFavoriteBinding mBinding;
        private ViewMeasureListener mActionClickListener;

        private FavoriteHolder(View itemView) {
            super(itemView);
            // Click listeners are attached only when the binding exists, so an unbound row does
            // not react to taps.
            mBinding = DataBindingUtil.bind(itemView);
            if (mBinding != null) {
                mBinding.imgCheck.setOnClickListener(this);
                mBinding.tvTitle.setOnClickListener(this);
                mBinding.imgNext.setOnClickListener(this);
            }
        }

        private static FavoriteHolder create(ViewGroup parent) {
            // Inflated with the parent for layout params but not attached, which the RecyclerView
            // requires.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite, parent, false);
            return new FavoriteHolder(v);
        }

        /**
         * bind data
         *
         * @param ticket
         * @param lastIndex
         */
        public void bind(FavoriteTicket ticket, boolean isSelected, boolean lastIndex) {
            //update text
            if (!TextUtils.isEmpty(ticket.favorite.favoriteName)) {
                mBinding.tvTitle.setText(ticket.favorite.favoriteName);
            } else {
                // With no name set, the title shows the ticket's numbers text with every single
                // space widened to four.
                mBinding.tvTitle.setText(ticket.getNumbersText().replace(" ", "    "));
            }

            //update check
            mBinding.imgCheck.setImageResource(isSelected ? R.drawable.ic_check_mark : R.drawable.ic_uncheck_mark);

            //hide line after last item
            mBinding.lineHorizontal.setVisibility(lastIndex ? INVISIBLE : VISIBLE);
        }

        /**
         * set action click listener
         *
         * @param listener
         */
        public void setActionClickListener(ViewMeasureListener listener) {
            mActionClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (mActionClickListener == null) return;
            if (v == mBinding.imgCheck || v == mBinding.tvTitle) {
                // Tapping either the check mark or the title toggles selection.
                mActionClickListener.onViewMeasured(v, getBindingAdapterPosition(), 3);
            } else if (v == mBinding.imgNext) {
                mActionClickListener.onViewMeasured(v, getBindingAdapterPosition(), 6);
            }
        }
    }

    /**
     * favorite button holder
     */
    private static class FavoriteButtonHolder extends BaseViewHolder<ItemFavoriteButtonBinding> implements View.OnClickListener {
        private ViewMeasureListener mActionClickListener;

        private FavoriteButtonHolder(View itemView, String parentTag) {
            // The parent tag is passed on to BaseViewHolder, whose handling is not part of this
            // file.
            super(itemView, parentTag);
            if (mBinding != null) {
                mBinding.layItem.setOnClickListener(this);
            }
        }

        private static FavoriteButtonHolder create(ViewGroup parent, String parentTag) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_button, parent, false);
            return new FavoriteButtonHolder(v, parentTag);
        }

        /**
         * set action click listener
         *
         * @param listener
         */
        public void setActionClickListener(ViewMeasureListener listener) {
            mActionClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            if (mActionClickListener == null) return;
            if (v == mBinding.layItem) {
                // The add button row reports code 5, and onViewMeasured ignores its position.
                mActionClickListener.onViewMeasured(v, getBindingAdapterPosition(), 5);
            }
        }
    }

    /**
     * Favorite adapter
     */
    private static class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Holds the list passed in, not a copy. It is replaced wholesale by setTickets and changed
         * in place by the insert, remove and rename methods.
         */
        private List<FavoriteTicket> mObjects;
        private final ViewMeasureListener mActionClickListener;
        private final String mParentTag;

        private FavoriteAdapter(List<FavoriteTicket> mObjects, ViewMeasureListener listener, String parentTag) {
            this.mObjects = mObjects;
            this.mActionClickListener = listener;
            this.mParentTag = parentTag;
        }

        /**
         * insert ticket
         *
         * @param position
         * @param ticket
         */
        private void insertTicket(int position, FavoriteTicket ticket) {
            mObjects.add(position, ticket);
            // Only the inserted row is notified, so rows already on screen keep their holders.
            notifyItemInserted(position);
        }

        /**
         * get favorites
         *
         * @return
         */
        private List<Favorite> getFavorites() {
            List<Favorite> list = new ArrayList<>();
            for (FavoriteTicket ticket : mObjects) {
                // Adds one entry per row, so the add button row's blank Favorite is included when
                // that row exists.
                list.add(ticket.favorite);
            }

            return list;
        }

        /**
         * refresh
         */
        private void refresh() {
            notifyDataSetChanged();
        }

        /**
         * get last favorite index
         */
        private int getLastFavoriteIndex() {
            //get last item index
            return getTicket(getItemCount() - 1).favoriteType == 1 ? getItemCount() - 2 : getItemCount();
        }

        @Override
        public int getItemCount() {
            return mObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Any type other than 0 is treated as the add button row.
            return getTicket(position).favoriteType == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                FavoriteHolder holder = FavoriteHolder.create(parent);
                holder.setActionClickListener(mActionClickListener);
                return holder;
            }

            FavoriteButtonHolder holder = FavoriteButtonHolder.create(parent, mParentTag);
            holder.setActionClickListener(mActionClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only favorite rows need binding, because the add button row has no data-dependent
            // content.
            if (getItemViewType(position) == 0) {
                FavoriteTicket ticket = getTicket(position);
                FavoriteHolder fHolder = (FavoriteHolder) holder;
                // Called for every bound favorite row, so the divider check runs each time a row
                // is bound.
                fHolder.bind(ticket, ticket.favorite.isSelected(), position == getLastFavoriteIndex());
            }
        }

        public FavoriteTicket getTicket(int index) {
            return mObjects.get(index);
        }

        /**
         * remove ticket
         *
         * @param index
         */
        private void removeTicket(int index) {
            mObjects.remove(index);
            // Removing one item notifies only that row, so the rows below it move up.
            notifyItemRemoved(index);
        }

        /**
         * remove favorite by id
         *
         * @param id
         */
        private void removeFavoriteById(String id) {
            // Stops after the first match, so if ids repeat, later rows with the same id stay.
            for (int i = 0; i < getItemCount(); i++) {
                FavoriteTicket ticket = getTicket(i);
                if (ticket.favorite == null || ticket.favorite.id == null) continue;
                if (ticket.favorite.id.equals(id)) {
                    removeTicket(i);
                    return;
                }
            }
        }

        /**
         * rename favorite
         *
         * @param position
         * @param favoriteName
         */
        private void renameFavorite(int position, String favoriteName) {
            FavoriteTicket ticket = getTicket(position);
            if (ticket.favorite != null) {
                ticket.favorite.favoriteName = favoriteName;
            }
            // The row is redrawn even when its favorite is null.
            notifyItemChanged(position);
        }

        /**
         * rename favorite by id
         *
         * @param id
         */
        private void renameFavoriteById(String id, String favoriteName) {
            for (int i = 0; i < getItemCount(); i++) {
                FavoriteTicket ticket = getTicket(i);
                // Skips the add button row, whose blank Favorite could otherwise match.
                if (ticket.favoriteType != 0) continue;
                if (ticket.favorite == null || ticket.favorite.id == null) continue;
                if (ticket.favorite.id.equals(id)) {
                    ticket.favorite.favoriteName = favoriteName;
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        /**
         * update favorite selection state
         *
         * @param favorite
         */
        private void updateFavorite(Favorite favorite) {
            // The count is read once, which holds because no row is removed during the loop.
            final int count = getItemCount();
            for (int i = 0; i < count; i++) {
                FavoriteTicket ticket = getTicket(i);
                if (ticket.favoriteType != 0) continue;
                if (ticket.favorite == null || ticket.favorite.id == null) continue;
                if (ticket.favorite.id.equals(favorite.id)) {
                    ticket.favorite.setIsSelected(favorite.isSelected());
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        /**
         * set tickets
         *
         * @param objects
         */
        public void setTickets(List<FavoriteTicket> objects) {
            // The adapter adopts the caller's list, not a copy.
            this.mObjects = objects;

            //notify data set changed
            refresh();
        }
    }
}
