package loader;

import android.content.Context;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.CartProvider;
import com.quaretix.provider.ClusterProvider;

import java.io.IOException;

/**
 * Loads one cluster by id for background tasks, with the given login.
 */
public class ClusterFetcher {

    /**
     * With fromCache set, a cluster already in MemCache is returned without a request. withTickets
     * also loads the cluster's tickets. A cluster the server does not return comes back empty (no
     * clusterId), never null; IOException propagates.
     */
    public static Cluster fetchCluster(Context context, LoginResponse loginResponse, String clusterId,
                                       boolean fromCache, boolean withTickets) throws IOException {
        Cluster cluster = fromCache ? MemCache.getInstance(context).getCluster(clusterId) : null;
        if (cluster == null) {
            String token = loginResponse.authenticationInfo;
            cluster = withTickets ? ClusterProvider.fetchCluster(token, clusterId)
                    : CartProvider.fetchCluster(token, clusterId);
        }
        return cluster != null ? cluster : new Cluster();
    }
}
