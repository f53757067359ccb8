/*
 * Wraps OrmLite DAOs from a shared DatabaseHelper behind one process-wide instance. It offers
 * typed lookups for group members, draws, clusters, users, games and tags, plus generic create,
 * update, query and delete helpers keyed by entity class. The generic helpers get their DAOs
 * through getDao, which caches them by simple class name in hashDao, while several typed lookups
 * ask the helper directly. Failures are either swallowed, giving an empty list, 0, null or ""
 * depending on the method, or declared as SQLException for the caller to handle.
 */
package com.quaretix.ormdatabase;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.GroupDraw;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.RTagFirebase;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.User;

import app.util.CollectionUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseDataManager {
    /**
     * Filled lazily by getDao and keyed by Class.getSimpleName(), not by the Class object.
     */
    HashMap<String, Dao>                  hashDao = new HashMap<>();
    private DatabaseHelper                databaseHelper = null;

    private static BaseDataManager instance = null;
    private static final Object                   lock = new Object();

    private BaseDataManager(Context context) {
        databaseHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * The lock ensures only one instance is created; the context from the first call builds it and
     * contexts passed later are ignored.
     */
    public static BaseDataManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null)
                instance = new BaseDataManager(context);
        }
        return instance;
    }

    /**
     * Returns null, not an empty list, when either id is empty; otherwise rows must match both
     * columns.
     */
    public List<GroupDrawMember> findGroupDrawMembers(String groupId, String drawId) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(drawId))
            return null;

        HashMap<String, Object> fields = new HashMap<>();
        fields.put("groupId", groupId);
        fields.put("drawId", drawId);
        return queryByFields(GroupDrawMember.class, fields);
    }

    public List<GroupDraw> findGroupDraws(String groupId) {
        if (TextUtils.isEmpty(groupId))
            return null;

        HashMap<String, Object> fields = new HashMap<>();
        fields.put("groupId", groupId);
        return queryByFields(GroupDraw.class, fields);
    }

    /**
     * Selects the group's rows whose memberStatus is not 4; on a SQL error it returns an empty
     * list without logging.
     */
    public List<GroupMember> getGroupMembers(String groupId) {
        try {
            Dao<GroupMember, String> dao = databaseHelper.getDao(GroupMember.class);
            QueryBuilder<GroupMember, String> queryBuilder = dao.queryBuilder();
            Where<GroupMember, String> where = queryBuilder.where();
            where.eq("groupId", groupId);
            where.and();
            where.ne("memberStatus", 4);

            PreparedQuery<GroupMember> preparedQuery = queryBuilder.prepare();
            return dao.query(preparedQuery);
        }
        catch (SQLException ex) {
            return new ArrayList<>();
        }
    }

    /**
     * queryForEq matches one column against one value; the raw List must be cast by the caller to
     * the table's entity type.
     */
    public List queryByField(Class tableName, String field, Object val) {
        try {
            Dao dao = databaseHelper.getDao(tableName);
            return dao.queryForEq(field, val);
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * queryForFieldValues requires every map entry to match; errors are printed and give an empty
     * list.
     */
    public List queryByFields(Class tableName, Map<String, Object> fields) {
        try {
            Dao dao = databaseHelper.getDao(tableName);
            return dao.queryForFieldValues(fields);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Returns null both when no row has that id and when the query fails; getUser and getCluster
     * cast this result.
     */
    public Object queryById(Class tableName, Object id) {
        try {
            Dao dao = getDao(tableName);
            return dao.queryForId(id);
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public User getUser(String userId) {
        return (User) queryById(User.class, userId);
    }

    /**
     * Returns 0 at once if the DAO cannot be obtained; otherwise each entity is created with its
     * own try, so one failure does not stop the rest.
     */
    public int createAll(Class tableName, List entities) {
        int count = 0;
        Dao dao;
        try {
            dao = getDao(tableName);
        }
        catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }

        for (Object entity : entities) {
            try {
                dao.create(entity);
            }
            catch (SQLException e) {
                e.printStackTrace();
            }
            count++;
        }

        return count;
    }

    /**
     * Adds the rows changed reported for each entity; an entity whose createOrUpdate throws adds
     * nothing, so three entities with one failure usually give 2.
     */
    public int createOrUpdateAll(Class tableName, List entities) {
        int count = 0;
        Dao dao;
        try {
            dao = getDao(tableName);
        }
        catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }

        for (Object entity : entities) {
            try {
                Dao.CreateOrUpdateStatus status = dao.createOrUpdate(entity);
                count += status.getNumLinesChanged();
            }
            catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return count;
    }

    /**
     * Unlike most helpers here, it lets SQLException reach the caller.
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(Class tableName, Object t) throws SQLException {
        Dao dao = getDao(tableName);
        return dao.createOrUpdate(t);
    }

    /**
     * getRTag reads the value back with queryById using the same key string; errors are printed
     * and otherwise ignored.
     */
    public void saveRTag(String lastIdInGDBOtherUser, long rTag) {
        RTagFirebase item = new RTagFirebase(lastIdInGDBOtherUser, rTag);
        try {
            createOrUpdate(RTagFirebase.class, item);
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public int updateEntity(Class tableName, Object entity) throws SQLException {
        Dao dao = getDao(tableName);
        return dao.update(entity);
    }

    /**
     * Empties the table by having the helper recreate it; errors are printed rather than thrown,
     * unlike clearTableOrThrow.
     */
    public void clearTable(Class tableName) {
        try {
            databaseHelper.recreateTable(tableName);
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the number of rows deleted; fields {groupId: "g1", drawId: "d1"} become WHERE
     * groupId = 'g1' AND drawId = 'd1'.
     */
    public int deleteByFields(Class tableName, Map<String, Object> fields) throws SQLException {
        Dao dao = getDao(tableName);
        DeleteBuilder deleteBuilder = dao.deleteBuilder();
        Where where = null;

        // All fields must match; without fields every row is deleted
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            // The first pair opens the where clause and each later pair is joined with AND.
            if (where == null)
                where = deleteBuilder.where();
            else
                where.and();
            where.eq(entry.getKey(), entry.getValue());
        }

        return deleteBuilder.delete();
    }

    public void clearTableOrThrow(Class tableName) throws SQLException {
        databaseHelper.recreateTable(tableName);
    }

    public void clearAllTables() throws SQLException {
        databaseHelper.dropAndCreateAllTables();
    }

    public int deleteById(Class tableName, Object id) throws SQLException {
        Dao dao = getDao(tableName);
        return dao.deleteById(id);
    }

    /**
     * Uses the helper's DAO rather than the cache and returns 0 after printing any SQL error.
     */
    public int deleteByField(Class tableName, String field, Object val) {
        try {
            Dao dao = databaseHelper.getDao(tableName);
            DeleteBuilder deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq(field, val);
            return deleteBuilder.delete();
        }
        catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public List queryAll(Class tableName) throws SQLException {
        Dao dao = getDao(tableName);
        return dao.queryForAll();
    }

    /**
     * Sorts by columnName, ascending when asc is true, descending otherwise.
     */
    public List queryAllOrdered(Class tableName, String columnName, boolean asc) throws SQLException {
        Dao dao = getDao(tableName);
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.orderBy(columnName, asc);
        PreparedQuery preparedQuery = queryBuilder.prepare();
        return dao.query(preparedQuery);
    }

    /**
     * Only clusters with ticketCount of at least 0 are returned; a SQL error yields null rather
     * than an empty list.
     */
    public List<Cluster> getClusters() {
        try {
            Dao<Cluster, String> dao = databaseHelper.getClusterDao();
            QueryBuilder<Cluster, String> builder = dao.queryBuilder();
            builder.where().ge("ticketCount", 0);
            PreparedQuery<Cluster> preparedQuery = builder.prepare();
            return dao.query(preparedQuery);
        }
        catch (SQLException ex) {
            return null;
        }
    }

    /**
     * When several clusters match both ids, only the first returned row is used.
     */
    public Cluster findClusterByDrawAndGroup(String drawId, String groupId) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("drawId", drawId);
        fields.put("groupId", groupId);
        List<Cluster> list = queryByFields(Cluster.class, fields);

        if (CollectionUtils.isNotEmpty(list))
            return list.get(0);

        return null;
    }

    public Cluster getCluster(String clusterId) {
        return (Cluster) queryById(Cluster.class, clusterId);
    }

    /**
     * Gives an unsaved collection for Cluster's "content" foreign field, so tickets can be
     * gathered before the cluster is stored; null on error.
     */
    public ForeignCollection<Ticket> getEmptyTicketCollection() {

        try {
            Dao<Cluster, String> dao = databaseHelper.getDao(Cluster.class);
            return dao.getEmptyForeignCollection("content");
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public String findClusterId(String drawId, String groupId) {
        try {
            Dao<Cluster, String> dao = databaseHelper.getClusterDao();
            // The two ? placeholders are bound to drawId and groupId in that order; limit 1 keeps
            // at most one row.
            GenericRawResults<String[]> rawResults = dao.queryRaw("select clusterId from Cluster where drawId=? and groupId=? limit 1", drawId, groupId);
            List<String[]> items = rawResults.getResults();
            // items.get(0)[0] is the clusterId column of the first row; "" is returned when
            // nothing matches or the query fails.
            if (!CollectionUtils.isNullOrEmpty(items))
                return items.get(0)[0];
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        return "";
    }

    public Cluster findClusterByGiftId(String giftId) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("giftId", giftId);
        List<Cluster> list = queryByFields(Cluster.class, fields);
        if (CollectionUtils.isNotEmpty(list))
            return list.get(0);
        return null;
    }

    /**
     * Returns null instead of an empty list when no cluster has this drawId.
     */
    public List<Cluster> findClustersByDrawId(String drawId) {
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("drawId", drawId);
        List<Cluster> list = queryByFields(Cluster.class, fields);
        if (CollectionUtils.isNotEmpty(list))
            return list;
        return null;
    }

    /**
     * The first call for a class stores its DAO under the class's simple name, and later calls
     * reuse it without going back to the helper.
     */
    public Dao getDao(Class tableName) throws SQLException {
        if (hashDao.containsKey(tableName.getSimpleName()))
            return hashDao.get(tableName.getSimpleName());
        else {
            Dao dao = databaseHelper.getDao(tableName);
            hashDao.put(tableName.getSimpleName(), dao);
            return dao;
        }
    }

    /**
     * queryForFirst gives the first matching row or null; SQL errors are swallowed silently, which
     * also yields null.
     */
    public Draw getDrawById(String drawId) {
        try {
            Dao<Draw, String> dao = databaseHelper.getDrawDao();
            QueryBuilder<Draw, String> qb = dao.queryBuilder();
            qb.where().eq("drawId", drawId);
            PreparedQuery<Draw> preparedQuery = qb.prepare();
            return dao.queryForFirst(preparedQuery);
        }
        catch (SQLException ex) {
        }

        return null;
    }

    /**
     * Ordering by drawId descending makes the first row the one with the greatest drawId in the
     * column's sort order.
     */
    public Draw getLatestDrawByGameAndGameDraw(String gameId, String gameDrawId) {
        try {
            Dao<Draw, String> dao = databaseHelper.getDrawDao();
            QueryBuilder<Draw, String> qb = dao.queryBuilder();
            qb.where().eq("gameId", gameId).and().eq("gameDrawId", gameDrawId);
            qb.orderBy("drawId", false);
            PreparedQuery<Draw> preparedQuery = qb.prepare();
            return dao.queryForFirst(preparedQuery);
        }
        catch (SQLException ex) {
        }

        return null;
    }

    /**
     * Same as the method above, but matches any state in the list instead of a gameDrawId.
     */
    public Draw getLatestDrawByGameAndStates(String gameId, ArrayList<String> states) {
        try {
            Dao<Draw, String> dao = databaseHelper.getDrawDao();
            QueryBuilder<Draw, String> qb = dao.queryBuilder();
            qb.where().eq("gameId", gameId).and().in("state", states);
            qb.orderBy("drawId", false);
            PreparedQuery<Draw> preparedQuery = qb.prepare();
            return dao.queryForFirst(preparedQuery);
        }
        catch (SQLException ex) {
        }

        return null;
    }

    /**
     * No ordering is set, so which matching draw comes back is up to the database.
     */
    public Draw getDrawByGameAndStates(String gameId, ArrayList<String> states) {
        try {
            Dao<Draw, String> dao = databaseHelper.getDrawDao();
            QueryBuilder<Draw, String> qb = dao.queryBuilder();
            qb.where().eq("gameId", gameId).and().in("state", states);
            PreparedQuery<Draw> preparedQuery = qb.prepare();
            return dao.queryForFirst(preparedQuery);
        }
        catch (SQLException ex) {
        }

        return null;
    }

    public Draw getDrawByGame(String gameId) {
        try {
            Dao<Draw, String> dao = databaseHelper.getDrawDao();
            QueryBuilder<Draw, String> qb = dao.queryBuilder();
            qb.where().eq("gameId", gameId);
            PreparedQuery<Draw> preparedQuery = qb.prepare();
            return dao.queryForFirst(preparedQuery);
        }
        catch (SQLException ex) {
        }

        return null;
    }

    /**
     * Newest drawDate first; null on a SQL error.
     */
    public List<Draw> getDrawsByGame(String gameId) {
        try {
            Dao<Draw, String> dao = databaseHelper.getDrawDao();
            QueryBuilder<Draw, String> qb = dao.queryBuilder();
            qb.where().eq("gameId", gameId);
            qb.orderBy("drawDate", false);
            PreparedQuery<Draw> preparedQuery = qb.prepare();
            return dao.query(preparedQuery);
        }
        catch (SQLException ex) {
        }
        return null;
    }

    /**
     * The same filter as getLatestDrawByGameAndStates, but returns every match sorted by drawDate,
     * newest first.
     */
    public List<Draw> getDrawsByGameAndStates(String gameId, ArrayList<String> states) {
        return queryDraws(gameId, states, "drawDate", false);
    }

    /**
     * linq names the column to sort by; the state filter uses SQL IN over the given list.
     */
    public List<Draw> queryDraws(String gameId, ArrayList<String> states, String linq, boolean asc) {
        try {
            Dao<Draw, String> dao = databaseHelper.getDrawDao();
            QueryBuilder<Draw, String> qb = dao.queryBuilder();
            qb.where().eq("gameId", gameId).and().in("state", states);
            qb.orderBy(linq, asc);
            PreparedQuery<Draw> preparedQuery = qb.prepare();
            return dao.query(preparedQuery);
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Returns 0 when no tag was ever saved under this key or the lookup failed.
     */
    public long getRTag(String lastIdInGDBOtherUser) {
        RTagFirebase item = (RTagFirebase) queryById(RTagFirebase.class, lastIdInGDBOtherUser);
        if (item != null)
            return item.rTag;

        return 0;
    }

    /**
     * Takes two steps: find the draw with the largest jackpotValue, then the first game with that
     * draw's gameId; null if there are no draws, no matching game, or a SQL error.
     */
    public Game getGameWithHighestJackpot()  {
        try {
            Dao<Draw, String> drawDao = databaseHelper.getDrawDao();
            Dao<Game, Void> gameDao = databaseHelper.getGameDao();
            QueryBuilder<Draw, String> drawQueryBuilder = drawDao.queryBuilder();
            drawQueryBuilder.orderBy("jackpotValue", false);
            PreparedQuery<Draw> drawQuery = drawQueryBuilder.prepare();
            Draw draw = drawDao.queryForFirst(drawQuery);
            if (draw != null) {
                QueryBuilder<Game, Void> gameQueryBuilder = gameDao.queryBuilder();
                gameQueryBuilder.where().eq("gameId", draw.gameId);
                PreparedQuery<Game> gameQuery = gameQueryBuilder.prepare();
                return gameDao.queryForFirst(gameQuery);
            }
        }
        catch (SQLException ex) {

        }

        return null;
    }
}
