/*
 * Keeps in-memory maps of clusters, tickets, draws, games, groups and users in front of the
 * database reached through the inherited dataManager. Reads look in the map first, fall back to a
 * dataManager query on a miss, and store any non-null result so the next read skips the database.
 * Save methods write to the database before updating the map, and delete and clear methods remove
 * from both. Each map is gated by a check inherited from BaseMemCache, and the check used can
 * differ between methods touching the same map; when it fails, the map is skipped and the database
 * is used directly. The maps are static, so every instance shares them.
 */
package com.quaretix.ormdatabase;

import android.content.Context;
import android.text.TextUtils;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDraw;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.Payment;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.User;
import com.quaretix.utils.ALog;

import app.util.CollectionUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MemCache extends BaseMemCache {
    private static MemCache instance;
    /**
     * Static maps keyed by entity id; a put with an existing id replaces the cached object, and
     * the maps outlive any one MemCache instance.
     */
    private static HashMap<String, Cluster> mapCluster = new HashMap<>();
    private static HashMap<String, Game> mapGame = new HashMap<>();
    private static HashMap<String, Game> mapForGame = new HashMap<>();
    private static HashMap<String, Ticket> mapTicket = new HashMap<>();
    private static HashMap<String, Draw> mapDraw = new HashMap<>();
    private static HashMap<String, Group> mapGroup = new HashMap<>();
    private static HashMap<String, User> mapUser = new HashMap<>();

    private static HashMap<String, Payment> mapPayment = new HashMap<>();
    private static HashMap<String, Cluster> mapClusterPurchased = new HashMap<>();
    private static HashMap<String, Gift> mapGift = new HashMap<>();

    /**
     * The first call builds the singleton and sets the inherited static pref and dataManager;
     * later calls refill either one if it has become null. dataManager is obtained with the
     * application context rather than the caller's context.
     */
    public static MemCache getInstance(Context context) {
        if (instance == null) {
            instance = new MemCache();
            pref = context.getSharedPreferences("MemCache", Context.MODE_PRIVATE);
            dataManager = BaseDataManager.getInstance(context.getApplicationContext());
        }
        if (dataManager == null) {
            dataManager = BaseDataManager.getInstance(context.getApplicationContext());
        }
        if (pref == null) {
            pref = context.getSharedPreferences("MemCache", Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * Stores the cluster under its clusterId only when isEnabled passes; null clusters are
     * ignored, and a later cluster with the same id replaces this one.
     */
    public void cacheCluster(Cluster cluster) {
        if (isEnabled()) {
            if (cluster != null) {
                mapCluster.put(cluster.clusterId, cluster);
            }
        }
    }

    /**
     * Same pattern as cacheCluster, gated by isSupported.
     */
    public void cacheTicket(Ticket ticket) {
        if (isSupported()) {
            if (ticket != null) {
                mapTicket.put(ticket.ticketId, ticket);
            }
        }
    }

    /**
     * Same pattern as cacheCluster, gated by isValid.
     */
    public void cacheDraw(Draw draw) {
        if (isValid()) {
            if (draw != null) {
                mapDraw.put(draw.drawId, draw);
            }
        }
    }

    /**
     * Gated by isEnabled; private, so groups reach the map only through saveGroup, getGroup and
     * the bulk loaders.
     */
    private void cacheGroup(Group group) {
        if (isEnabled()) {
            if (group != null) {
                mapGroup.put(group.groupId, group);
            }
        }
    }

    /**
     * Same pattern as cacheCluster, gated by isAvailable.
     */
    private void cacheGame(Game game) {
        if (isAvailable()) {
            if (game != null) {
                mapGame.put(game.gameId, game);
            }
        }
    }

    /**
     * Checks isAvailable once up front so a disabled cache skips the loop; cacheGame checks again
     * per item. lstGames must not be null; its only caller, reloadGames, passes getRegionGames'
     * result, which is always a list.
     */
    private void cacheGames(List<Game> lstGames) {
        if (!isAvailable()) return;

        for (int i = 0; i < lstGames.size(); i++) {
            Game game = lstGames.get(i);
            cacheGame(game);
        }
    }

    /**
     * Called from loadAllClusters with the result of loadClustersWithDraws, which is never null.
     */
    private void cacheClusters(List<Cluster> lstClusters) {
        if (!isEnabled()) return;

        for (int i = 0; i < lstClusters.size(); i++) {
            Cluster cluster = lstClusters.get(i);
            cacheCluster(cluster);
        }
    }

    private void cacheGroups(List<Group> lstGroups) {
        if (!isEnabled()) return;

        for (int i = 0; i < lstGroups.size(); i++) {
            Group group = lstGroups.get(i);
            cacheGroup(group);
        }
    }

    /**
     * Writes to the database, then caches. persistGame prints and swallows an SQLException, so the
     * game is still cached when the write failed.
     */
    public void saveGame(Game game) {
        if (game != null) {
            persistGame(game);
            cacheGame(game);
        }
    }

    public void saveGroup(Group group) {
        if (group != null) {
            persistGroup(group);
            cacheGroup(group);
        }
    }

    public void saveTicket(Ticket ticket) {
        if (ticket != null) {
            persistTicket(ticket);
            cacheTicket(ticket);
        }
    }

    public void saveDraw(Draw draw) {
        if (draw != null) {
            persistDraw(draw);
            cacheDraw(draw);
        }
    }

    public void saveCluster(Cluster cluster) {
        if (cluster != null) {
            persistCluster(cluster);
            cacheCluster(cluster);
        }
    }

    /**
     * Unlike the other save methods, the map is updated inside the try after the write, so a
     * failed write leaves mapUser untouched; isLoaded gates the map.
     */
    public void saveUser(User user) {
        try {
            if (user != null) {
                dataManager.createOrUpdate(User.class, user);
                if (isLoaded()) {
                    mapUser.put(user.userId, user);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * No null check and no map: the row goes straight to the database, and a failure is only
     * printed.
     */
    public void saveGroupMember(GroupMember groupMember) {
        try {
            dataManager.createOrUpdate(GroupMember.class, groupMember);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes GroupMember rows by the groupId column through dataManager; no memory map holds
     * group members.
     */
    public void deleteGroupMembers(String groupId) {
        dataManager.deleteByField(GroupMember.class, "groupId", groupId);
    }

    /**
     * A null or empty list does nothing, and nulls inside it are skipped by saveTicket. Each
     * ticket is written separately with its own error handling, so a failure on one does not stop
     * the rest; the other bulk save methods work the same way.
     */
    public void saveTickets(List<Ticket> lstTickets) {
        if (CollectionUtils.isNullOrEmpty(lstTickets)) return;
        for (Ticket ticket : lstTickets) {
            saveTicket(ticket);
        }
    }

    public void saveClusters(List<Cluster> lstClusters) {
        if (CollectionUtils.isNullOrEmpty(lstClusters)) return;
        for (Cluster cluster : lstClusters) {
            saveCluster(cluster);
        }
    }

    public void saveDraws(List<Draw> lstDraws) {
        if (CollectionUtils.isNullOrEmpty(lstDraws)) return;
        for (Draw draw : lstDraws) {
            saveDraw(draw);
        }
    }

    public void saveGames(List<Game> lstGames) {
        if (CollectionUtils.isNullOrEmpty(lstGames)) return;
        for (Game game : lstGames) {
            saveGame(game);
        }
    }

    /**
     * Writes the cluster row, then each ticket in cluster.content. All writes share one try, so an
     * SQLException on a ticket skips the remaining tickets while the cluster row and earlier
     * tickets stay written. Tickets are not added to mapTicket here.
     */
    public void persistCluster(Cluster cluster) {
        if (cluster == null) return;

        try {
            dataManager.createOrUpdate(Cluster.class, cluster);
            if (!CollectionUtils.isNullOrEmpty(cluster.content)) {
                for (Ticket ticket : cluster.content) {
                    dataManager.createOrUpdate(Ticket.class, ticket);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void persistGame(Game item) {
        try {
            dataManager.createOrUpdate(Game.class, item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void persistGroup(Group group) {
        if (group == null) return;
        try {
            dataManager.createOrUpdate(Group.class, group);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void persistTicket(Ticket ticket) {
        if (ticket == null) return;
        try {
            dataManager.createOrUpdate(Ticket.class, ticket);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void persistDraw(Draw draw) {
        if (draw == null) return;
        try {
            dataManager.createOrUpdate(Draw.class, draw);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new list holding only games whose inRegionGame() is true; on a query failure or an
     * empty table it is empty, never null. queryAll's result is cast to ArrayList, so it must
     * return one.
     */
    public ArrayList<Game> getRegionGames() {
        ArrayList<Game> lstGames = new ArrayList<>();
        try {
            ArrayList<Game> lst = (ArrayList<Game>) dataManager.queryAll(Game.class);
            if (lst != null && lst.size() > 0) {
                for (Game game : lst) {
                    if (game.inRegionGame()) {
                        lstGames.add(game);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lstGames;
    }

    /**
     * Clears only the memory map, and only when isReady passes; the table is untouched.
     */
    public void clearClusterCache() {
        if (isReady()) {
            mapCluster.clear();
        }
    }

    /**
     * Removes the map entry (when isReady passes) before deleting the row, so the entry goes even
     * if the delete fails. Returns true only when exactly one row was deleted: an id with no row
     * gives 0 and false, and an SQLException also gives false.
     */
    public boolean deleteCluster(Cluster cluster) {
        if (cluster == null) return false;
        if (isReady()) {
            if (mapCluster.containsKey(cluster.clusterId)) {
                mapCluster.remove(cluster.clusterId);
            }
        }
        try {
            return dataManager.deleteById(Cluster.class, cluster.clusterId) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same as deleteCluster but by id; a null id returns false without touching the map or
     * database, while an empty string is passed through.
     */
    public boolean deleteClusterById(String clusterId) {
        if (clusterId == null) return false;
        if (isReady()) {
            if (mapCluster.containsKey(clusterId)) {
                mapCluster.remove(clusterId);
            }
        }
        try {
            return dataManager.deleteById(Cluster.class, clusterId) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The map clear depends on isReady, but the table is cleared regardless.
     */
    public void clearClusters() {
        clearClusterCache();
        dataManager.clearTable(Cluster.class);
    }

    public void clearDraws() {
        if (isValid()) {
            mapDraw.clear();
        }
        dataManager.clearTable(Draw.class);
    }

    public void clearTickets() {
        if (isReady()) {
            mapTicket.clear();
        }
        dataManager.clearTable(Ticket.class);
    }

    public void clearGames() {
        if (isAvailable()) {
            mapGame.clear();
        }
        dataManager.clearTable(Game.class);
    }

    /**
     * Deletes the row first and then the map entry; an SQLException on the delete is printed and
     * the entry is still removed, so the next getGroup reads the database.
     */
    public void deleteGroup(Group group) {
        if (group != null) {
            try {
                dataManager.deleteById(Group.class, group.groupId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (isEnabled()) {
                if (mapGroup.containsKey(group.groupId)) {
                    mapGroup.remove(group.groupId);
                }
            }
        }
    }

    /**
     * A null or empty groupId is ignored; otherwise the same as deleteGroup.
     */
    public void deleteGroupById(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            try {
                dataManager.deleteById(Group.class, groupId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (isEnabled()) {
                if (mapGroup.containsKey(groupId)) {
                    mapGroup.remove(groupId);
                }
            }
        }
    }

    public void clearGroups() {
        if (isEnabled()) {
            mapGroup.clear();
        }
        dataManager.clearTable(Group.class);
    }

    /**
     * Map removal is gated by isSupported, matching cacheTicket. Returns true only for exactly one
     * deleted row.
     */
    public boolean deleteTicket(Ticket ticket) {
        if (ticket == null) return false;
        if (isSupported()) {
            if (mapTicket.containsKey(ticket.ticketId)) {
                mapTicket.remove(ticket.ticketId);
            }
        }
        try {
            return dataManager.deleteById(Ticket.class, ticket.ticketId) == 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Catches any Exception, including a failed ArrayList cast, and returns a new empty list on
     * failure or when there are no rows; a non-empty result is returned as queried. Groups read
     * here are not cached; refreshGroups does that.
     */
    public ArrayList<Group> getAllGroups() {
        try {
            ArrayList<Group> lst = (ArrayList<Group>) dataManager.queryAll(Group.class);
            if (CollectionUtils.isNotEmpty(lst)) {
                return lst;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Copies every Game row into a new list, unlike getRegionGames, which filters by region;
     * nothing is cached.
     */
    public ArrayList<Game> getAllGames() {
        ArrayList<Game> lst = new ArrayList<>();
        try {
            ArrayList<Game> lstGames = (ArrayList<Game>) dataManager.queryAll(Game.class);
            if (lstGames != null && lstGames.size() > 0) {
                lst.addAll(lstGames);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lst;
    }

    /**
     * Reads groups ordered on the groupName column and caches them when any exist; the list comes
     * back in query order.
     */
    public ArrayList<Group> getGroupsSortedByName() {
        try {
            ArrayList<Group> lst = (ArrayList<Group>) dataManager.queryAllOrdered(Group.class, "groupName", true);
            if (CollectionUtils.isNotEmpty(lst)) {
                cacheGroups(lst);
                return lst;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * mapGroup is cleared without a guard, then refilled through cacheGroups, which requires
     * isEnabled; when that fails the map stays empty and getGroup falls back to the database.
     * Groups removed from the table since the last load drop out of the map.
     */
    public ArrayList<Group> refreshGroups() {
        mapGroup.clear();
        ArrayList<Group> lstGroups = getAllGroups();
        cacheGroups(lstGroups);
        return lstGroups;
    }

    /**
     * Afterwards mapGame holds only region games; getGame for any other id misses, queries the
     * database, then caches that game if isAvailable passes.
     */
    public ArrayList<Game> reloadGames() {
        mapGame.clear();
        ArrayList<Game> lstGames = getRegionGames();
        cacheGames(lstGames);
        return lstGames;
    }

    public ArrayList<Cluster> loadAllClusters() {
        ArrayList<Cluster> lstClusters = loadClustersWithDraws();
        cacheClusters(lstClusters);
        return lstClusters;
    }

    /**
     * get list of clusters without draws
     */
    public List<Cluster> loadClusters(String groupId) {
        return dataManager.findClustersByDrawId(groupId);
    }

    /**
     * get list of clusters with draw information
     */
    public ArrayList<Cluster> loadClustersWithDraws() {
        // Each cluster gets its draw from its first ticket: ticket.drawId is looked up through
        // getDraw, which tries mapDraw before the database. When a draw is found, cluster.drawDate
        // takes draw.parseDate() and the ticket keeps the Draw; clusters with no first ticket or
        // an unknown draw are returned unchanged. A null or empty result becomes a new empty list.
        ArrayList<Cluster> lstClusters = (ArrayList<Cluster>) dataManager.getClusters();
        if (CollectionUtils.isNotEmpty(lstClusters)) {
            for (Cluster cluster : lstClusters) {
                Ticket ticket = cluster.getFirstTicket();
                if (ticket != null) {
                    Draw draw = getDraw(ticket.drawId);
                    if (draw != null) {
                        cluster.drawDate = draw.parseDate();
                        ticket.draw = draw;
                    }
                }
            }
        } else {
            lstClusters = new ArrayList<>();
        }

        return lstClusters;
    }

    public List<GroupDraw> getGroupDraws(String groupId) {
        return dataManager.findGroupDraws(groupId);
    }

    public List<GroupDrawMember> getGroupDrawMembers(String groupId, String drawId) {
        return dataManager.findGroupDrawMembers(groupId, drawId);
    }

    public List<GroupMember> getGroupMembers(String groupId) {
        // A null or empty groupId returns an empty list without querying.
        if (TextUtils.isEmpty(groupId)) return new ArrayList<>();
        return dataManager.getGroupMembers(groupId);
    }

    public String getFieldValue(String field, String code) {
        return dataManager.findClusterId(field, code);
    }

    public Cluster getClusterByPair(String code, String field) {
        return dataManager.findClusterByDrawAndGroup(code, field);
    }

    /**
     * On a miss, the database result is stored under the requested clusterId when isReady passes;
     * a null result is not cached, so a missing id is queried on every call.
     */
    public Cluster getCluster(String clusterId) {
        if (TextUtils.isEmpty(clusterId)) return null;
        if (isReady()) {
            if (mapCluster.containsKey(clusterId)) {
                return mapCluster.get(clusterId);
            }
        }
        Cluster cluster = dataManager.getCluster(clusterId);
        if (isReady()) {
            if (cluster != null) {
                mapCluster.put(clusterId, cluster);
            }
        }
        return cluster;
    }

    /**
     * Reads the cluster by primary key instead of dataManager.getCluster, and caches it through
     * cacheCluster, which is gated by isEnabled rather than isReady and keys by the object's own
     * clusterId rather than the argument.
     */
    public Cluster loadCluster(String clusterId) {
        if (TextUtils.isEmpty(clusterId)) return null;
        if (isReady()) {
            if (mapCluster.containsKey(clusterId)) {
                return mapCluster.get(clusterId);
            }
        }
        Cluster cluster = (Cluster) dataManager.queryById(Cluster.class, clusterId);
        cacheCluster(cluster);
        return cluster;
    }

    /**
     * Cache-first lookup by id, with isSupported gating both the read and the store. Example: the
     * first call for an id queries and caches the ticket, a second call returns the cached object
     * without a query, and a null result is never cached.
     */
    public Ticket getTicket(String ticketId) {
        if (TextUtils.isEmpty(ticketId)) return null;
        if (isSupported()) {
            if (mapTicket.containsKey(ticketId)) {
                return mapTicket.get(ticketId);
            }
        }
        Ticket ticket = (Ticket) dataManager.queryById(Ticket.class, ticketId);
        cacheTicket(ticket);
        return ticket;
    }

    public Draw getDraw(String drawId) {
        if (TextUtils.isEmpty(drawId)) return null;
        if (isValid()) {
            if (mapDraw.containsKey(drawId)) {
                return mapDraw.get(drawId);
            }
        }
        Draw draw = (Draw) dataManager.queryById(Draw.class, drawId);
        cacheDraw(draw);
        return draw;
    }

    public Game getGame(String gameId) {
        if (TextUtils.isEmpty(gameId)) return null;
        if (isAvailable()) {
            if (mapGame.containsKey(gameId)) {
                return mapGame.get(gameId);
            }
        }
        Game game = (Game) dataManager.queryById(Game.class, gameId);
        cacheGame(game);
        return game;
    }

    public Group getGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) return null;
        if (isEnabled()) {
            if (mapGroup.containsKey(groupId)) {
                return mapGroup.get(groupId);
            }
        }
        Group group = (Group) dataManager.queryById(Group.class, groupId);
        cacheGroup(group);
        return group;
    }

    /**
     * Uses dataManager.getUser rather than queryById; isLoaded gates both the map read and the
     * store.
     */
    public User getUser(String userId) {
        if (TextUtils.isEmpty(userId)) return null;
        if (isLoaded()) {
            if (mapUser.containsKey(userId)) {
                return mapUser.get(userId);
            }
        }
        User user = dataManager.getUser(userId);
        if (isLoaded()) {
            if (user != null) {
                mapUser.put(userId, user);
            }
        }
        return user;
    }

    /**
     * Always queried; gifts are not read from mapGift.
     */
    public Gift getGift(String giftId) {
        if (TextUtils.isEmpty(giftId)) return null;
        return (Gift) dataManager.queryById(Gift.class, giftId);
    }

    /**
     * The draw is searched among three states; how one is picked when several match is decided by
     * dataManager.getDrawByGameAndStates.
     */
    public Draw getActiveDraw(String gameId) {
        ArrayList<String> lstStates = new ArrayList<>();
        lstStates.add("CURRENT_DRAW");
        lstStates.add("CURRENT_PENDING_DRAW");
        lstStates.add("NEXT_DRAW");
        return dataManager.getDrawByGameAndStates(gameId, lstStates);
    }

    public List<Draw> getDraws(String gameId, ArrayList<String> lstStates, String fieldName, boolean ascending) {
        return dataManager.queryDraws(gameId, lstStates, fieldName, ascending);
    }

    public List<Draw> getDrawList(String gameId) {
        return dataManager.getDrawsByGame(gameId);
    }

    public Draw getDrawByKey(String dKey) {
        return dataManager.getDrawByGame(dKey);
    }

    /**
     * Looks only at draws in the CLOSED_DRAW state.
     */
    public Draw getClosedDraw(String gId) {
        ArrayList<String> lstStates = new ArrayList<>();
        lstStates.add("CLOSED_DRAW");
        return dataManager.getLatestDrawByGameAndStates(gId, lstStates);
    }

    public Game getHighestJackpotGame() {
        return dataManager.getGameWithHighestJackpot();
    }

    /**
     * Returns null instead of throwing for null or non-numeric input, logging the exception: "12"
     * gives 12, while "12a" or null gives null.
     */
    private Integer parseGameDrawId(String gameDrawId) {
        Integer retval = null;
        try {
            retval = Integer.parseInt(gameDrawId);
        } catch (Exception e) {
            ALog.infoObject("MIDO", "parseGameDrawId: " + e.toString());
        }
        return retval;
    }

    /**
     * Looks up the game draw numbered one higher: "12" queries "13". A zero, negative or
     * unparseable gameDrawId returns null without a query.
     */
    public Draw getNextDraw(String gameId, String gameDrawId) {
        Integer nextGameDrawId = parseGameDrawId(gameDrawId);
        if (nextGameDrawId == null || nextGameDrawId <= 0) return null;
        return dataManager.getLatestDrawByGameAndGameDraw(gameId, String.valueOf(nextGameDrawId + 1));
    }

    /**
     * Looks up the game draw numbered one lower: "12" queries "11", and "1" still queries "0",
     * since only values at or below zero are rejected.
     */
    public Draw getPreviousDraw(String gameId, String gameDrawId) {
        Integer prevGameDrawId = parseGameDrawId(gameDrawId);
        if (prevGameDrawId == null || prevGameDrawId <= 0) return null;
        return dataManager.getLatestDrawByGameAndGameDraw(gameId, String.valueOf(prevGameDrawId - 1));
    }

    /**
     * Reads only the memory map, never the database, and skips the isReady check. Keys are copied
     * first, so the loop walks a snapshot of them. Clusters with a null groupId never match, and a
     * null groupId argument matches nothing.
     */
    public List<Cluster> getCachedClustersByGroup(String groupId) {
        List<Cluster> list = new ArrayList<>();
        if (MemCache.mapCluster != null && MemCache.mapCluster.size() > 0) {
            List<String> keyList = new ArrayList<String>(MemCache.mapCluster.keySet());
            for (String key : keyList) {
                Cluster cluster = MemCache.mapCluster.get(key);
                if (cluster != null && cluster.groupId != null && cluster.groupId.equals(groupId)) {
                    list.add(cluster);
                }
            }
        }
        return list;
    }

    /**
     * Empties the in-memory user caches only (groups, clusters, tickets, users, payments, gifts);
     * callers clear the database tables themselves.
     */
    public void clearUserData() {
        // Runs without any of the guard checks, so the maps are emptied whatever their state.
        mapCluster.clear();
        mapTicket.clear();
        mapGroup.clear();
        mapUser.clear();
        mapPayment.clear();
        mapClusterPurchased.clear();
        mapGift.clear();
    }

    /**
     * Clears the game and draw maps only, without a guard; the Game and Draw tables keep their
     * rows.
     */
    public void clearGameData() {
        mapGame.clear();
        mapForGame.clear();
        mapDraw.clear();
    }
}
