package com.quaretix.api;

import android.content.Context;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Group;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.ServiceHelper;

import app.api.ResultCallback;

/**
 * Fetches single objects for the background service with the signed-in user's token, caches
 * clusters and users in MemCache, and reports whether the fetch worked.
 */
public class MidoRequestFramework {

    /** isOK tells whether the object came back; args then holds it as the first element. */
    public interface RequestCallback {
        void onResult(boolean isOK, Object... args);
    }

    /** Answers with the group, or null when it could not be fetched. */
    public static void requestGetGroup(String groupId, ResultCallback<Group> callback) {
        ServiceHelper.getGroup(AndroidApp.getAuthenticationInfo(), groupId, callback);
    }

    public static void requestGetCluster(Context context, Cluster cluster, RequestCallback callback) {
        ServiceHelper.getCluster(AndroidApp.getAuthenticationInfo(), cluster.clusterId, result -> {
            if (result != null) {
                MemCache.getInstance(context).saveCluster(result);
            }
            callback.onResult(result != null, result);
        });
    }

    public static void requestGetMemberUserById(String userId, RequestCallback callback) {
        ServiceHelper.getUser(AndroidApp.getAuthenticationInfo(), userId, user -> {
            if (user != null) {
                MemCache.getInstance(AndroidApp.getInstance()).saveUser(user);
            }
            callback.onResult(user != null, user);
        });
    }
}
