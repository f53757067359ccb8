/*
 * Opens the app's SQLite database through OrmLite as one shared helper, creating the entity tables
 * on first open and rebuilding them when the schema version changes. getInstance hands out the
 * static helper and builds a new one when none exists. close shuts the connection and clears that
 * static, so the next getInstance call opens afresh. DAO getters fetch a Dao from OrmLite on first
 * use and keep it in a field. onUpgrade drops the fourteen tables and reruns onCreate, so all
 * stored rows are lost; dropAndCreateAllTables and recreateTable give callers a similar wipe at
 * runtime.
 */
package com.quaretix.ormdatabase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Contact;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDraw;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.Link;
import com.quaretix.api.data.PermissionPushNotification;
import com.quaretix.api.data.RTagFirebase;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.User;
import com.quaretix.api.data.comparator.PhoneContactDefault;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Counts getInstance calls; each call adds one, whether or not a new helper was built.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);

    /**
     * The shared instance, read and replaced under the class lock in getInstance and set to null
     * by close.
     */
    private static DatabaseHelper helper = null;

    /**
     * Synchronized on the class so two threads calling at once cannot each build a helper. A
     * helper is replaced when none exists or when its getCurrentVersion differs from 35, the
     * schema version given to the constructor; currentVersion starts at 35, so otherwise the
     * existing helper is reused.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (helper == null || helper.getCurrentVersion() != 35) {
            helper = new DatabaseHelper(context);
        }

        usageCounter.incrementAndGet();

        return helper;
    }

    /**
     * DAOs cached after their first lookup; null means not fetched yet, and close sets most of
     * them back to null so the getters fetch again.
     */
    private Dao<Group, String> groupDao = null;
    private Dao<Draw, String> drawDao = null;
    private Dao<Cluster, String> clusterDao = null;
    private Dao<Link, Void> linkDao = null;
    private Dao<GroupMember, Void> groupMemberDao = null;
    private Dao<Game, Void> gameDao = null;
    private Dao<RTagFirebase, Void> groupFirebasDao = null;
    /**
     * Reported by getCurrentVersion and compared against 35 in getInstance; it starts equal to the
     * version passed to super.
     */
    private int currentVersion = 35;

    private DatabaseHelper(Context ctx) {
        // The version 35 passed here makes the Android open helper call onCreate for a new
        // database file and onUpgrade when the stored version is lower.
        super(ctx, "midoDb.db", null, 35);
    }

    public Dao<Draw, String> getDrawDao() throws SQLException {
        // OrmLite's getDao builds or looks up the Dao for Draw; the field keeps it so later calls
        // skip that lookup.
        if (drawDao == null) drawDao = getDao(Draw.class);
        return drawDao;
    }

    public Dao<Game, Void> getGameDao() throws SQLException {
        if (gameDao == null) {
            gameDao = getDao(Game.class);
        }
        return gameDao;
    }

    /**
     * Drops the table for clz, ignoring a missing table, then recreates it empty. Existing rows
     * are discarded. One transaction: a query on another thread waits instead of finding no table.
     */
    public void recreateTable(Class clz) throws SQLException {
        // callInTransaction takes a Callable, so the lambda returns createTable's result; an
        // exception from either step rolls both back.
        TransactionManager.callInTransaction(getConnectionSource(), () -> {
            TableUtils.dropTable(getConnectionSource(), clz, true);
            return TableUtils.createTable(getConnectionSource(), clz);
        });
    }

    @Override
    public void close() {
        // The superclass closes the connection first; the DAO fields are then nulled so the
        // getters fetch fresh DAOs instead of handing out ones from the closed connection.
        super.close();

        groupDao = null;
        gameDao = null;
        groupFirebasDao = null;
        clusterDao = null;

        linkDao = null;
        groupMemberDao = null;

        // Clearing the static makes the next getInstance build a new helper instead of returning
        // this closed one.
        helper = null;
    }

    /**
     * Drops and recreates twelve entity tables, discarding their rows; each drop ignores a missing
     * table. The calls are not wrapped in a transaction, so a failure part way leaves earlier
     * tables already handled and later ones untouched.
     */
    public void dropAndCreateAllTables() throws SQLException {
        TableUtils.dropTable(getConnectionSource(), RTagFirebase.class, true);
        TableUtils.dropTable(getConnectionSource(), Game.class, true);
        TableUtils.dropTable(getConnectionSource(), Group.class, true);
        TableUtils.dropTable(getConnectionSource(), GroupMember.class, true);
        TableUtils.dropTable(getConnectionSource(), GroupDraw.class, true);
        TableUtils.dropTable(getConnectionSource(), GroupDrawMember.class, true);
        TableUtils.dropTable(getConnectionSource(), Ticket.class, true);
        TableUtils.dropTable(getConnectionSource(), Contact.class, true);
        TableUtils.dropTable(getConnectionSource(), User.class, true);
        TableUtils.dropTable(getConnectionSource(), Cluster.class, true);
        TableUtils.dropTable(getConnectionSource(), Favorite.class, true);
        TableUtils.dropTable(getConnectionSource(), Draw.class, true);

        TableUtils.createTable(getConnectionSource(), RTagFirebase.class);
        TableUtils.createTable(getConnectionSource(), Game.class);
        TableUtils.createTable(getConnectionSource(), Group.class);
        TableUtils.createTable(getConnectionSource(), GroupMember.class);
        TableUtils.createTable(getConnectionSource(), GroupDraw.class);
        TableUtils.createTable(getConnectionSource(), GroupDrawMember.class);
        TableUtils.createTable(getConnectionSource(), Ticket.class);
        TableUtils.createTable(getConnectionSource(), Contact.class);
        TableUtils.createTable(getConnectionSource(), User.class);
        TableUtils.createTable(getConnectionSource(), Cluster.class);
        TableUtils.createTable(getConnectionSource(), Favorite.class);
        TableUtils.createTable(getConnectionSource(), Draw.class);
    }

    public Dao<Cluster, String> getClusterDao() throws SQLException {
        if (clusterDao == null) {
            clusterDao = getDao(Cluster.class);
        }
        return clusterDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // A failing createTable is logged and rethrown unchecked, so opening the database fails
        // instead of continuing with missing tables.
        try {
            Log.i("DatabaseHelper", "onCreate");
            // Creates fourteen tables, two more than dropAndCreateAllTables handles.
            TableUtils.createTable(connectionSource, RTagFirebase.class);
            TableUtils.createTable(connectionSource, Game.class);
            TableUtils.createTable(connectionSource, Group.class);
            TableUtils.createTable(connectionSource, GroupMember.class);
            TableUtils.createTable(connectionSource, GroupDraw.class);
            TableUtils.createTable(connectionSource, GroupDrawMember.class);
            TableUtils.createTable(connectionSource, Ticket.class);
            TableUtils.createTable(connectionSource, Contact.class);
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, Cluster.class);
            TableUtils.createTable(connectionSource, Favorite.class);
            TableUtils.createTable(connectionSource, Draw.class);
            TableUtils.createTable(connectionSource, PhoneContactDefault.class);
            TableUtils.createTable(connectionSource, PermissionPushNotification.class);
        } catch (SQLException e) {
            Log.e("DatabaseHelper", "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            Log.i("DatabaseHelper", "onUpgrade from version " + oldVersion
                    + " to version " + newVersion);
            // Every table is dropped regardless of oldVersion and newVersion, so an upgrade from
            // any older version loses all stored rows; passing true makes dropTable ignore tables
            // absent from the old schema. onCreate then rebuilds them with the current schema.
            TableUtils.dropTable(connectionSource, RTagFirebase.class, true);
            TableUtils.dropTable(connectionSource, Game.class, true);
            TableUtils.dropTable(connectionSource, Group.class, true);
            TableUtils.dropTable(connectionSource, GroupMember.class, true);
            TableUtils.dropTable(connectionSource, GroupDraw.class, true);
            TableUtils.dropTable(connectionSource, GroupDrawMember.class, true);
            TableUtils.dropTable(connectionSource, Ticket.class, true);
            TableUtils.dropTable(connectionSource, Contact.class, true);
            TableUtils.dropTable(connectionSource, User.class, true);
            TableUtils.dropTable(connectionSource, Cluster.class, true);
            TableUtils.dropTable(connectionSource, Favorite.class, true);
            TableUtils.dropTable(connectionSource, Draw.class, true);
            TableUtils.dropTable(connectionSource, PhoneContactDefault.class, true);
            TableUtils.dropTable(connectionSource, PermissionPushNotification.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            // As in onCreate, a failure here is rethrown unchecked, so opening the database fails
            // instead of continuing with missing tables.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns currentVersion, which getInstance checks to decide whether to build a new helper.
     */
    public int getCurrentVersion() {
        return currentVersion;
    }
}
