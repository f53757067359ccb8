package com.quaretix.provider;

import com.quaretix.AndroidApp;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDraw;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.response.GroupDrawMembersResponse;
import com.quaretix.api.response.GroupsResponse;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.LogglyUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.AuthApi;
import app.sort.DrawDateComparator;

import retrofit2.Response;

public class GroupProvider
{
    private static final String TAG = "GroupProvider";

    /**
     * Helper to pre-load and cache referenced games from the group.
     * @throws IOException
     */
    private static void loadGroupGames(String token, List<String> gameIds, Map<String, String> gameGroups,
                                       Group group, boolean ignoreIfNotCached) throws IOException
    {
        // cache any referenced games within the group
        if (group.gameIds != null && group.gameIds.length > 0) {
            for (String gameId : group.gameIds) {
                // A game is skipped when GameProvider already lists it or an earlier group in this
                // same pass claimed it. gameGroups keeps the first group that referenced each
                // game, so it also serves as the de-duplication set.
                if (!gameIds.contains(gameId) && !gameGroups.containsKey(gameId)) {
                    // add to a list of ids that need to be cached.
                    gameGroups.put(gameId, group.groupId);
                    // With ignoreIfNotCached false, every new game is fetched again even when
                    // MemCache already holds it. With true, it is fetched only on a cache miss.
                    if (!ignoreIfNotCached) {
                        Game game = GameProvider.fetchGame(token, gameId);
                        cacheGame(token, game);
                    } else {
                        // make sure it's not cached before pulling immediately
                        Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
                        if (game == null) {
                            // wasn't cached, so pull and cache it
                            game = GameProvider.fetchGame(token, gameId);
                            cacheGame(token, game);
                        }
                    }
                }
            }
        }
    }

    /**
     * Helper to cache an entire game.
     * @throws IOException
     */
    private static void cacheGame(String token, Game game) throws IOException
    {
        // A null game is skipped, so it never aborts the group pass.
        if (game != null) {
            // Games reached through a group are stored as not in-region.
            game.setInRegionGame(false);
            MemCache.getInstance(AndroidApp.getInstance()).saveGame(game);

            // get the draws immediately
            GameProvider.fetchDrawList(token, game.gameId);
        }
    }

    /**
     * Pull a single-instance of the group.
     * @throws IOException
     */
    public static Group fetchGroup(String token, String id) throws IOException
    {
        // Returns null when the call fails or the body is empty, after reporting the response to
        // analytics. An IOException from the call propagates.
        Response<Group> response = AuthApi.getGroup(token, id);
        if (response.isSuccessful() && response.body() != null) {
            Group group = response.body();

            // save relationship of member influenced by group
            List<String> members = new ArrayList<>();
            if (group.groupMembers != null) {
                BaseDataManager dataManager = BaseDataManager.getInstance(AndroidApp.getInstance());
                for (GroupMember member : group.groupMembers) {
                    // Members without a userId are neither stored nor listed in referenceIds.
                    if (member.userId != null) {
                        members.add(member.userId);
                        member.groupId = group.groupId;
                        member.setId(member.getId());
                        try {
                            // A failed member write is logged and skipped, and the group is still
                            // cached.
                            dataManager.createOrUpdate(GroupMember.class, member);
                        } catch (SQLException e) {
                            LogglyUtils.logException(e, TAG);
                        }
                    }
                }
            }
            // Holds member userIds in response order, or an empty array when the group has no
            // members.
            group.referenceIds = members.toArray(new String[members.size()]);

            // null-safe
            if (group.gameIds != null) {

                // keep only suggested games that belong to the group
                if (group.suggestGameIds != null) {
                    // Filtering keeps the suggested order. Example: gameIds [A, B] with
                    // suggestGameIds [C, B] gives [B].
                    List<String> gameIdsList = Arrays.asList(group.gameIds);
                    List<String> suggestedIds = new ArrayList<String>();
                    for (String id2 : group.suggestGameIds) {
                        if (gameIdsList.contains(id2)) {
                            suggestedIds.add(id2);
                        }
                    }
                    group.suggestGameIds = suggestedIds.toArray(new String[]{});
                } else {

                    // order the games by their active draw
                    group.suggestGameIds = sortGameIdsByDraw(group.gameIds);
                }
            }

            // cache the group
            MemCache.getInstance(AndroidApp.getInstance()).saveGroup(group);
            return group;
        } else {
            AnalyticsHelper.toMidoApiResponse(response);
            return null;
        }
    }

    /**
     * Pull a list of group(s) from the backend and sync to the local data store.
     * @throws IOException
     */
    public static void syncGroups(String token) throws IOException
    {
        // The response is reported to analytics whether or not it succeeded. On failure the cache
        // and the loaded flag are untouched.
        Response<GroupsResponse> response = AuthApi.getGroups(token);

        AnalyticsHelper.toMidoApiResponse(response);
        GroupsResponse res = response.body();
        if (response.isSuccessful() && res != null) {

            // caching logic
            MemCache memCache = MemCache.getInstance(AndroidApp.getInstance());
            // All groups are cleared before the new ones are saved. An empty response leaves no
            // groups, and an IOException from a game fetch leaves only the groups saved before it.
            memCache.clearGroups();

            Map<String, String> gameGroupInfo = new HashMap<String, String>();
            // Games already known to GameProvider are not fetched again.
            List<String> currentIds = GameProvider.getGameIds();
            for (Group group : res.getContent()) {

                // pre-load and cache referenced games from the group
                loadGroupGames(token, currentIds, gameGroupInfo, group, false);

                // save relationship of member influenced by group
                List<String> users = new ArrayList<>();
                if (group.groupMembers != null) {
                    BaseDataManager dataManager = BaseDataManager.getInstance(AndroidApp.getInstance());
                    for (GroupMember member : group.groupMembers) {
                        if (member.userId != null) {
                            users.add(member.userId);
                            member.groupId = group.groupId;
                            member.setId(member.getId());
                            try {
                                dataManager.createOrUpdate(GroupMember.class, member);
                            } catch (SQLException e) {
                                LogglyUtils.logException(e, TAG);
                            }
                        }
                    }
                }
                group.referenceIds = users.toArray(new String[users.size()]);

                // keep only suggested games that belong to the group
                if (group.gameIds != null && group.suggestGameIds != null) {
                    List<String> gameIdsList = Arrays.asList(group.gameIds);
                    List<String> suggestedIds = new ArrayList<String>();
                    for (String id : group.suggestGameIds) {
                        if (gameIdsList.contains(id)) {
                            suggestedIds.add(id);
                        }
                    }
                    group.suggestGameIds = suggestedIds.toArray(new String[]{});
                }

                // save to cache
                memCache.saveGroup(group);
            }

            // mark the groups as loaded
            MidoSharedPreferences.setLoadedGroups(AndroidApp.getInstance(), true);
        }
    }

    /**
     * Pull a list of group(s) from the backend and sync with the local data store.
     * This method will remove old groups that are no longer in the sync source.
     * @throws IOException
     */
    public static void syncGroupsAndPrune(String token) throws IOException
    {
        // Unlike syncGroups, groups are overwritten in place instead of cleared first, and the
        // loaded-groups flag is never set.
        Response<GroupsResponse> response = AuthApi.getGroups(token);

        AnalyticsHelper.toMidoApiResponse(response);
        GroupsResponse res = response.body();
        if (response.isSuccessful() && res != null) {

            // return early
            if (res.getContent().length == 0) {
                // An empty list means the user has no groups, so the whole group cache is dropped.
                MemCache.getInstance(AndroidApp.getInstance()).clearGroups();
                return;
            }

            MemCache memCache = MemCache.getInstance(AndroidApp.getInstance());
            Map<String, String> gameGroupInfo = new HashMap<String, String>();
            List<String> currentIds = GameProvider.getGameIds();
            List<String> cachedIds = new ArrayList<>();
            BaseDataManager dataManager = BaseDataManager.getInstance(AndroidApp.getInstance());

            // Games already in MemCache are not fetched again in this pass.
            for (Group group : res.getContent()) {

                // pre-load and cache referenced games from the group (but only if not already cached)
                loadGroupGames(token, currentIds, gameGroupInfo, group, true);

                // save relationship of member influenced by group
                List<String> members = new ArrayList<>();
                if (group.groupMembers != null) {
                    for (GroupMember member : group.groupMembers) {
                        if (member.userId != null) {
                            members.add(member.userId);
                            member.groupId = group.groupId;
                            member.setId(member.getId());
                            try {
                                dataManager.createOrUpdate(GroupMember.class, member);
                            } catch (SQLException e) {
                                LogglyUtils.logException(e, TAG);
                            }
                        }
                    }
                }
                group.referenceIds = members.toArray(new String[members.size()]);

                // keep only suggested games that belong to the group
                if (group.gameIds != null && group.suggestGameIds != null) {
                    List<String> gameIdsList = Arrays.asList(group.gameIds);
                    List<String> suggestedIds = new ArrayList<String>();
                    for (String id : group.suggestGameIds) {
                        if (gameIdsList.contains(id)) {
                            suggestedIds.add(id);
                        }
                    }
                    group.suggestGameIds = suggestedIds.toArray(new String[]{});
                }

                // caching logic
                memCache.saveGroup(group);
                // Ids saved in this pass. Any cached group not among them is deleted below.
                cachedIds.add(group.groupId);
            }

            if (!cachedIds.isEmpty()) {
                // prune any caches that are not current
                List<Group> cachedGroups = memCache.refreshGroups();
                for (Group group : cachedGroups) {
                    if (!cachedIds.contains(group.groupId)) {
                        memCache.deleteGroup(group);
                    }
                }

                // refresh cache after pruning
                memCache.refreshGroups();
            }
        }
    }

    /**
     * Get a single-instance of a pre-populated suggested game, given:
     * 1.) The default suggestion is used.
     * 2.) A game of an upcoming group draw that's cached on the device.
     * 3.) A given game id that belongs to the group.
     * 4.) The first game in the list.
     */
    public static String getSuggestedGameId(Group group, List<String> suggestedGameIds)
    {
        // Returns an empty string when no rule picks a game, including when the group has no games
        // or no suggestions.
        String id = "";

        // null-safe
        if (group.gameIds != null && group.suggestGameIds != null &&
            group.gameIds.length > 0 && group.suggestGameIds.length > 0) {

            List<String> gameIds = GameProvider.getGameIds();
            // Rule 1 applies only when the first suggestion differs from the group's first game
            // and GameProvider knows it. Example: gameIds [A, B] with suggestGameIds [B] and B
            // known gives B. With suggestGameIds [A], the method falls through to the draw-based
            // rule.
            if (!group.gameIds[0].equals(group.suggestGameIds[0]) &&
                gameIds.contains(group.suggestGameIds[0])) {

                // default
                id = group.suggestGameIds[0];
            } else {

                // if any of the upcoming games are cached, pre-selected that
                List<String> gameDrawIds = getGroupDrawGameIds(group.groupId);
                // Upcoming draws are in DrawDateComparator order, so the first one whose game
                // GameProvider knows wins.
                if (gameDrawIds.size() > 0) {
                    for (String gameId : gameDrawIds) {
                        if (gameIds.contains(gameId)) {
                            return gameId;
                        }
                    }
                }

                // if any of the given game ids belong to the group, pre-select that
                if (suggestedGameIds.size() > 0) {
                    // suggestedGameIds must be non-null here. The first caller id that is one of
                    // the group's games wins.
                    List<String> list = Arrays.asList(group.gameIds);
                    for (String gameId : suggestedGameIds) {
                        if (list.contains(gameId)) {
                            return gameId;
                        }
                    }

                    // fall back to the first game of the group if it's cached
                    Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(list.get(0));
                    // The cached first game is only tried when the caller passed at least one id.
                    // With an empty list, the result stays empty.
                    if (game != null) {
                        return game.gameId;
                    }
                }
            }
        }

        return id;
    }

    /**
     * Helper to return a list of upcoming draw gameIds.
     */
    private static List<String> getGroupDrawGameIds(String groupId)
    {
        // Only current, current-pending and next draws of the group's clusters count, and draws
        // missing from MemCache are skipped. A game appears once per such draw, so ids can repeat.
        List<String> gameIds = new ArrayList<>();

        List<Cluster> clusters = MemCache.getInstance(AndroidApp.getInstance()).getCachedClustersByGroup(groupId);
        if (clusters.size() > 0) {
            List<Draw> draws = new ArrayList<>();
            for (Cluster cluster : clusters) {
                Draw draw = MemCache.getInstance(AndroidApp.getInstance()).getDraw(cluster.drawId);
                if (draw != null && (draw.isCurrentOrCurrentPending() || draw.isNext())) {
                    draws.add(draw);
                }
            }

            // sort and stack draws based on draw date
            Collections.sort(draws, new DrawDateComparator());
            for (Draw draw : draws) {
                gameIds.add(draw.gameId);
            }
        }

        return gameIds;
    }

    /**
     * Get a list of all the groups on the device.
     */
    public static List<Group> getAllGroups()
    {
        return MemCache.getInstance(AndroidApp.getInstance()).refreshGroups();
    }

    /**
     * Get a suggested draw from the group.
     */
    public static Draw getSuggestedDraw(Group group, List<String> suggestedGameIds)
    {
        // The result is the active draw of the suggested game. It is null when MemCache has no
        // game for the id, and may also be null when that game has no active draw.
        String gameId = getSuggestedGameId(group, suggestedGameIds);
        Game game = MemCache.getInstance(AndroidApp.getInstance()).getGame(gameId);
        if (game != null) {
            return MemCache.getInstance(AndroidApp.getInstance()).getActiveDraw(game.gameId);
        }
        return null;
    }

    /**
     * Get a single-instance of the group on the device.
     */
    public static Group getGroup(String groupId)
    {
        return MemCache.getInstance(AndroidApp.getInstance()).getGroup(groupId);
    }

    /**
     * Get a list of group members for the group.
     */
    public static List<GroupMember> getGroupMembers(String groupId)
    {
        return BaseDataManager.getInstance(AndroidApp.getInstance()).queryByField(GroupMember.class, "groupId", groupId);
    }

    /**
     * Get the group draw(s) indexed by gameId on the device.
     */
    public static Map<String, List<Draw>> getGroupDrawsByGame(Group group)
    {
        // Draws not in MemCache are dropped, and each list keeps the order its GroupDraw rows came
        // back in. A group with no GroupDraw rows gives an empty map.
        Map<String, List<Draw>> map = new HashMap<String, List<Draw>>();
        List<GroupDraw> groupDraws = BaseDataManager.getInstance(AndroidApp.getInstance()).queryByField(GroupDraw.class, "groupId", group.groupId);
        if (groupDraws != null && groupDraws.size() > 0) {
            for (GroupDraw groupDraw : groupDraws) {
                Draw draw = MemCache.getInstance(AndroidApp.getInstance()).getDraw(groupDraw.drawId);
                if (draw != null) {
                    List<Draw> drawsList = map.get(draw.gameId);
                    if (drawsList == null) {
                        drawsList = new ArrayList<Draw>();
                    }
                    drawsList.add(draw);

                    // store back
                    map.put(draw.gameId, drawsList);
                }
            }
        }

        return map;
    }

    /**
     * Check if any of the members of the group have tickets in the active given draws.
     */
    public static boolean hasTicketsInDraws(String groupId, List<Draw> draws)
    {
        BaseDataManager dataManager = BaseDataManager.getInstance(AndroidApp.getInstance());

        // iterate through active draws and check if we have any active tickets
        for (Draw draw : draws) {
            // Completed and other inactive draws are ignored, even if members hold tickets in
            // them.
            if (draw.isCurrent() || draw.isCurrentPending() || draw.isNext()) {
                Map<String, Object> filter = new HashMap<String, Object>();
                filter.put("groupId", groupId);
                filter.put("drawId", draw.drawId);

                // Sums ticketCount over all GroupDrawMember rows for this group and draw. The
                // first draw with a positive total returns true.
                int qty = 0;
                List<GroupDrawMember> members = dataManager.queryByFields(GroupDrawMember.class, filter);
                if (members != null && members.size() > 0) {
                    for (GroupDrawMember member : members) {
                        qty += member.ticketCount;
                    }
                }

                if (qty > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Check if any of the given draws are completed.
     */
    public static boolean hasCompletedDraw(String groupId, List<Draw> draws)
    {
        // An empty list returns false.
        for (Draw draw : draws) {
            if (draw.isCompleted()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Get a list of upcoming draw(s) for the group.
     */
    public static List<Draw> getGroupDraws(Group group)
    {
        List<Draw> draws = new ArrayList<Draw>();
        // A group without games yields an empty list, never null.
        if (group.gameIds != null && group.gameIds.length > 0) {

            // upcoming draws of the group's games
            List<String> gameIds = Arrays.asList(group.gameIds);
            draws.addAll(DrawProvider.getUpcomingDraws(group.groupId, gameIds, 2));
        }

        return draws;
    }

    /**
     * Helper to re-order a list of gameIds to Active Draw order.
     * Games without an active draw are left out.
     */
    private static String[] sortGameIdsByDraw(String[] gameIds)
    {
        // Example: gameIds [A, B, C] where B has no active draw in MemCache gives only A and C,
        // ordered by DrawDateComparator on their draws.
        List<String> list = new ArrayList<String>();

        List<Draw> draws = new ArrayList<Draw>();
        for (String gameId : gameIds) {
            Draw draw = MemCache.getInstance(AndroidApp.getInstance()).getActiveDraw(gameId);
            if (draw != null) {
                draws.add(draw);
            }
        }

        // sort and stack draws based on draw date
        Collections.sort(draws, new DrawDateComparator());
        for (Draw draw : draws) {
            list.add(draw.gameId);
        }

        return list.toArray(new String[]{});
    }

    /**
     * Syncs the ticketCount of the local GroupMember objects with the backend.
     */
    public static void syncTicketCounts(String token, String groupId, String drawId) throws IOException
    {
        // A failed or empty response leaves local counts unchanged.
        Response response = AuthApi.getGroupDrawMembers(token, groupId, drawId);
        if (response != null && response.isSuccessful() && response.body() != null) {
            GroupDrawMembersResponse res = (GroupDrawMembersResponse) response.body();
            GroupDrawMember[] members = res.getContent();

            if (members != null && members.length > 0) {
                List<GroupMember> groupMembers = getGroupMembers(groupId);
                if (groupMembers != null && groupMembers.size() > 0) {
                    for (GroupDrawMember drawMember : members) {
                        for (GroupMember groupMember : groupMembers) {
                            // Relies on every stored member having a userId; the save paths in
                            // this class only store members that have one.
                            if (groupMember.userId.equals(drawMember.userId)) {
                                groupMember.ticketCount = drawMember.ticketCount;

                                // updates the local object
                                MemCache.getInstance(AndroidApp.getInstance()).saveGroupMember(groupMember);
                                // Each draw member updates at most one local member. Draw members
                                // with no local match are ignored.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
