/*
 * Binds a list of Group objects to reusable GroupViewHolder rows in a list owned by a
 * GroupsFragment. For each row, getView picks a suggested game from a cached list of game ids
 * sorted by draw date. It reads that game and its active draw from the in-memory cache to fill the
 * images, jackpot, countdown and member and ticket counts. Rows where the user's member status is
 * 3 get an overlay with the inviter's avatar or initials, and user data is fetched when it is not
 * cached. A group that needs its members triggers a request whose reply updates the group and
 * calls notifyDataSetChanged, which also empties the sorted id cache so the next bind rebuilds it.
 */
package com.quaretix.adapter;

import retrofit2.Call;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.api.ApiCalls;
import app.callback.ImageLoadListener2;
import app.util.CollectionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.R;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.Link;
import com.quaretix.api.data.User;
import com.quaretix.api.response.GroupMembersResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.fragments.GroupsFragment;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.GameProvider;
import com.quaretix.provider.GroupProvider;
import com.quaretix.retrofit.RetryCallback;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.StringUtils;
import com.quaretix.viewholder.GroupViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class GroupsAdapter extends BaseAdapter {
    /**
     * Holds the groups by reference: setData swaps in the caller's list and removeGroup edits it
     * in place.
     */
    private List<Group> data = new ArrayList<>();
    private GroupsFragment context;
    private BaseDataManager dataManager;

    /**
     * Filled lazily by getSortedDrawDateGameIds and emptied on every notifyDataSetChanged, so the
     * order is recomputed after each data change.
     */
    private List<String> mSortedDrawDateGameIds;
    private final String mParentTag;

    public GroupsAdapter(GroupsFragment c, String parentTag) {
        context = c;
        dataManager = BaseDataManager.getInstance(c.getActivity());
        mParentTag = parentTag;
    }

    /**
     * The two Mega Millions names are aligned to the start of the view. Any other name is centred,
     * and a null game counts as an empty name. An empty gray image URL falls back to the default
     * group picture.
     */
    private void loadGameImage(Game game, ImageView imageView){
        String gameName = game != null ? game.gameName : "";
        if ((gameName.equals("Mega Millions") || gameName.equals("Mega Millions FL"))) {
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        String urlGame = GameUtils.getImageUrlGray(game);
        if(TextUtils.isEmpty(urlGame)){
            imageView.setImageResource(R.drawable.group_default_pic);
        }
        else{
            // Glide is bound to the fragment, so the request follows the fragment's lifecycle.
            Glide.with(context)
                 .load(urlGame)
                 .apply(new RequestOptions())
                 .into(imageView);
        }
    }

    /**
     * The group must not be null. Its picture is center-cropped, and an empty URL shows the
     * default picture.
     */
    private void loadGroupImage(Group group, ImageView imageView){
        String urlImage = group.getUrlImage();
        if(TextUtils.isEmpty(urlImage)){
            imageView.setImageResource(R.drawable.group_default_pic);
        }
        else{
            Glide.with(context)
                    .load(urlImage)
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        }
    }

    /**
     * The cache is looked up from the application instance on every call rather than being kept in
     * a field.
     */
    private MemCache getMemCache() {
        return MemCache.getInstance(AndroidApp.getInstance());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Group getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a group when the list changes.
        return position;
    }

    /**
     * The top and bottom create buttons have separate handlers, but both currently open the same
     * create-group screen.
     */
    private void onCreateGroupClicked(View view){
        context.openCreateGroup();
    }

    private void onCreateGroupBottomClicked(View view){
        context.openCreateGroup();
    }

    private void onTicketsCountClicked(View view){
        if(context == null){
            return;
        }
        // The tag is the row position stored in getView; the group is looked up again at that
        // position when the click happens.
        int tag = (int) view.getTag();
        Group g = getItem(tag);
        context.openGroupDetailsFromHome(g.groupId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new holder is built only when there is no recycled view. Animations and create-button
        // listeners are attached once per holder, and everything below is rebound on every call.
        if (convertView == null) {
            holder = new GroupViewHolder(context.getActivity());
            holder.setParentTag(mParentTag);
            AnimFactory.breathe(holder.layoutCountdownTimer, null);
            AnimFactory.breathe(holder.textViewTimeLeftLabel, null);
            holder.btCreateGroup.setOnClickListener(this::onCreateGroupClicked);
            holder.btCreateGroupBottom.setOnClickListener(this::onCreateGroupBottomClicked);
        } else {
            holder = (GroupViewHolder) convertView;
        }

        // The top create button shows only on the first row. The bottom button shows only on the
        // last row when there are at least two rows. With one group, row 0 is both first and last
        // but shows only the top button; with three groups, row 2 shows the bottom one.
        if(position == 0){
            holder.btCreateGroup.setVisibility(View.VISIBLE);
        }
        else{
            holder.btCreateGroup.setVisibility(View.GONE);
        }
        if(position == data.size() - 1 && position > 0){
            holder.btCreateGroupBottom.setVisibility(View.VISIBLE);
        }
        else{
            holder.btCreateGroupBottom.setVisibility(View.GONE);
        }

        Game game = null;
        Draw draw = null;
        Group group = getItem(position);
        // A draw is looked up only when the suggested game is in the cache; otherwise both game
        // and draw stay null.
        String gameId = GroupProvider.getSuggestedGameId(group, getSortedDrawDateGameIds());
        game = getGame(gameId);
        if (game != null) {
            draw = getDraw(game.gameId);
        }
        holder.textViewGroupTitle.setText(group.groupName);
        loadGroupImage(group, holder.imageViewItemGroup);
        loadGameImage(game, holder.imageViewItemGame);

        // Member count
        if (CollectionUtils.isNotEmpty(group.groupMembers)) {
            // Counts appear only once members are loaded. If the active draw is closed, all three
            // counts show as 0. Without members the text is "--" and the ticket count is not
            // clickable.
            boolean showZero = draw != null && draw.isClosed();
            int activeCount = showZero ? 0 : group.activeCount;
            int memberCount = showZero ? 0 : group.memberCount;
            int ticketCount = showZero ? 0 : group.ticketCount;

            holder.setMemberCounts(activeCount, memberCount);
            holder.setTicketCount(ticketCount);
            // The position tag is what onTicketsCountClicked uses to find the group.
            holder.textViewNumberOfTickets.setTag(position);
            holder.textViewNumberOfTickets.setOnClickListener(this::onTicketsCountClicked);
        } else {
            holder.setMemberNumberText("--", 2);
            holder.textViewNumberOfTickets.setOnClickListener(null);
        }

        if (group.me != null) {
            // Role 1 shows the crown icon; any other role keeps its space but hides it.
            holder.imageViewMonarchIcon.setVisibility(group.me.groupRole == 1 ? View.VISIBLE : View.INVISIBLE);
            if (group.me.memberStatus == 1 || group.me.memberStatus == 2) {
                holder.layoutInvitedToGroup.setVisibility(View.INVISIBLE);
                holder.viewOverlayInvitedToGroup.setVisibility(View.INVISIBLE);
            } else if (group.me.memberStatus == 3) {
                // Invited to the group
                holder.layoutInvitedToGroup.setVisibility(View.VISIBLE);
                holder.viewOverlayInvitedToGroup.setVisibility(View.VISIBLE);
                // The overlay click opens the invitation, and the ticket count click is removed so
                // an invited row cannot open group details.
                holder.viewOverlayInvitedToGroup.setOnClickListener(v -> context.openInvitation(group));
                holder.textViewNumberOfTickets.setOnClickListener(null);
                holder.textViewNumberOfTickets.setClickable(false);

                // The inviter is resolved once and stored on the group. If it cannot be found, the
                // group's monarch is shown instead.
                if(group.inviterAccount == null){
                    group.inviterAccount = group.me.inviterId != null ? group.getMemberByUserId(group.me.inviterId) : null;
                }
                GroupMember monarch = group.inviterAccount != null ? group.inviterAccount : group.monarch;
                if(monarch != null) {
                    String urlAvatar = null;
                    // The value "loading" means a fetch is already pending, so the URL becomes
                    // empty and initials are shown. A real URL is used as is. With no URL, the
                    // user is looked up in the cache, and a miss starts a server fetch.
                    if (monarch.urlAvatar != null && !monarch.urlAvatar.isEmpty()) {
                        if (monarch.urlAvatar.equals("loading")) {
                            urlAvatar = "";
                        } else {
                            urlAvatar = monarch.urlAvatar;
                        }
                    } else {
                        User user = getMemCache().getUser(monarch.userId);
                        if (user == null && context != null && context.getActivity() != null) {
                            // If user data not recorded in cache then fetch it from server
                            final GroupMember finalMonarch = monarch;
                            ServiceHelper.getUser(AndroidApp.getAuthenticationInfo(), monarch.userId, user1 -> {
                                // The callback only writes the URL into the member; the row shows
                                // it on a later rebind.
                                setMemberAvatar(finalMonarch, user1);
                            });
                        }
                        if (user != null) {
                            urlAvatar = Link.getLinkImage(user.links);
                        } else {
                            // The marker makes later binds take the "loading" branch above, so the
                            // fetch is not repeated while it is pending.
                            monarch.urlAvatar = "loading";
                            if (context != null) {
                                context.loadMonarchAvatar(position);
                            }
                        }
                    }

                    if (StringUtils.isNotNullOrEmpty(urlAvatar)) {
                        GroupViewHolder finalHolder = holder;
                        final String finalUrlAvatar = urlAvatar;
                        // The tag records the URL this holder expects. onLoadComplete applies the
                        // bitmap only if the tag still matches, so a holder recycled for another
                        // group ignores a late image.
                        holder.initialsViewInvited.setTag(finalUrlAvatar);
                        MidoImageLoader.getInstance().loadImage(urlAvatar, new ImageLoadListener2() {
                            @Override
                            public void onLoadStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadCancelled(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadFailed(String imageUri, View view, Throwable e) {

                            }

                            @Override
                            public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
                                if (finalUrlAvatar.equals(finalHolder.initialsViewInvited.getTag())) {
                                    finalHolder.initialsViewInvited.setImageBitmap(loadedImage);
                                }
                            }
                        });
                    } else {
                        // Clearing the tag makes any load still running for an earlier URL fail
                        // the match in onLoadComplete.
                        holder.initialsViewInvited.setTag(null);
                        String abbreviation = monarch.getAbbreviationName2Letters();
                        holder.initialsViewInvited.setAvatar(abbreviation, false, null);
                    }
                    holder.initialsViewInvited.setVisibility(View.VISIBLE);

                    holder.textViewInvited.setText(context.getResources().getString(R.string.group_fragment_invited, monarch.firstName));
                    holder.textViewInvited.setSelected(true);
                } else {
                    ALog.errorObject("GroupsAdapter", "inviterAccount == null | groupID = " + group.groupId);
                }
            } else {
                holder.layoutInvitedToGroup.setVisibility(View.INVISIBLE);
                holder.viewOverlayInvitedToGroup.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.layoutInvitedToGroup.setVisibility(View.INVISIBLE);
            holder.initialsViewInvited.setVisibility(View.INVISIBLE);
            holder.viewOverlayInvitedToGroup.setVisibility(View.INVISIBLE);
        }

        // Without a draw, the row shows "$0 MM" and counts down to the current time. A draw that
        // is not current gets a trailing "*". A null expected close date also falls back to now.
        String jackpotText = "$0 MM";
        Date drawDate = new Date();
        if (draw != null) {
            DrawProvider drawProvider = new DrawProvider(draw);
            jackpotText = drawProvider.getJackpotDisplay();
            if (!draw.isCurrent()) {
                jackpotText += "*";
            }
            drawDate = drawProvider.getExpectedCloseDate();
            if (drawDate == null) {
                drawDate = new Date();
            }
        }
        holder.textViewJackpotAmount.setText(jackpotText);

        holder.countdownTimerView.setGreyBackground(true);
        Pair pair = holder.countdownTimerView.updateTextForDate(drawDate, false);
        // The second element of the returned Pair is used as the label text.
        holder.textViewTimeLeftLabel.setText((CharSequence) pair.second);

        holder.setChatUnreadCount(group.chatUnreadCount);
        // Members are requested only when the group reports it needs them, and the group is then
        // flagged as loading.
        if(group.isNeedLoadMembers()){
            loadGroupMembers(position);
            group.setLoadingMembers();
        }

        return holder;
    }

    /**
     * Leaves the member unchanged when the fetch yields no user.
     */
    private static void setMemberAvatar(GroupMember member, User user) {
        if (user != null) {
            member.urlAvatar = Link.getLinkImage(user.links);
        }
    }

    /**
     * Returns silently without an activity or stored auth info. The response updates the group
     * that was at groupPos when the request was issued. An exception
     * inside the handler is logged, not thrown.
     */
    private void loadGroupMembers(int groupPos){
        if (context == null || context.getActivity() == null) {
            return;
        }
        LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(context.getActivity());
        if(loginResponse == null || TextUtils.isEmpty(loginResponse.authenticationInfo)){
            return;
        }
        // groupPos must be a valid index at call time; the group object captured here is the one
        // the reply updates.
        final Group targetGroup = data.get(groupPos);
        String groupId = targetGroup.groupId;
        ApiCalls.getGroupMembers(loginResponse.authenticationInfo, groupId, new RetryCallback<GroupMembersResponse>(null) {
            @Override
            public void onRetryFailed(RetryCallback callback, Call<GroupMembersResponse> call, Throwable t, MidoDialog midoDialog) {
            }

            @Override
            public void onRetryExhausted() {
            }

            @Override
            public void onResponse(Call<GroupMembersResponse> call, Response<GroupMembersResponse> response) {
                AnalyticsHelper.toMidoApiResponse(response);
                GroupMembersResponse grMsRp = response.body();
                if (response.isSuccessful() && grMsRp != null) {
                    try {
                        // Members with a null userId are not saved to the local database but are
                        // still kept in the group's list.
                        ArrayList<GroupMember> members = new ArrayList<>(Arrays.asList(grMsRp.getContent()));
                        for (GroupMember member : members) {
                            if (member.userId != null) {
                                dataManager.createOrUpdate(GroupMember.class, member); // store members into the local database
                            }
                        }
                        Group group = targetGroup;
                        group.groupMembers = members;
                        group.validateData();
                        // The current user is found by the logged-in userId, and the inviter is
                        // derived again from the new members. status_Me is set only for status 3
                        // and is never reset here.
                        GroupMember me = group.getMemberByUserId(loginResponse.userId);
                        if (me != null) {
                            group.me = me;
                            group.inviterAccount = me.inviterId != null ? group.getMemberByUserId(me.inviterId) : null;
                            if(me.memberStatus == 3){
                                group.status_Me = 3;
                            }
                        }
                        // This override also clears the sorted game ids and marks the fragment's
                        // loading as done.
                        notifyDataSetChanged();
                    } catch (Exception ex) {
                        LogglyUtils.logException(ex, GroupsFragment.class.getSimpleName());
                    }
                }
            }
        });
    }

    /**
     * Uses the group's first game id, unlike getView, which uses the suggested game; gameIds must
     * not be empty.
     */
    public Draw getDrawAt(int position) {
        Game item = getGameAt(position);
        if (item != null) {
            return getDraw(item.gameId);
        }
        return null;
    }

    public Draw getDraw(String gameId) {
        return getMemCache().getActiveDraw(gameId);
    }

    public Game getGameAt(int position) {
        Group item = getItem(position);
        return getGame(item.gameIds[0]);
    }

    public Game getGame(String gameId) {
        return getMemCache().getGame(gameId);
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is cleared before the list redraws, so rows bound during this refresh see a
        // freshly sorted order.
        clearSortedDrawDateGameIds();
        super.notifyDataSetChanged();
        context.mLoadingStatus = BaseActivity.STATE_LOADING.DONE;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged for the row to
     * disappear.
     */
    public void removeGroup(Group group) {
        data.remove(group);
    }

    public void clearSortedDrawDateGameIds() {
        if (mSortedDrawDateGameIds != null) {
            mSortedDrawDateGameIds.clear();
        }
    }

    /**
     * Does not notify the list; it only marks loading as done.
     */
    public void setData(List<Group> data) {
        this.data = data;
        this.context.mLoadingStatus = BaseActivity.STATE_LOADING.DONE;
    }

    public List<String> getSortedDrawDateGameIds() {
        // A null or empty cache triggers a recompute, so a provider that returns an empty list is
        // queried again on every call.
        if (mSortedDrawDateGameIds == null || mSortedDrawDateGameIds.size() == 0) {
            mSortedDrawDateGameIds = GameProvider.getGameIdsSortedByDrawDate();
        }
        return mSortedDrawDateGameIds;
    }
}
