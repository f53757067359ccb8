/*
 * Sends every gift invite from the event through AuthApi. Only if all of them succeed does it
 * replace the event's cluster list with freshly fetched clusters and return true; otherwise it
 * returns false.
 */
package com.quaretix.provider;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.request.resources.GiftInviteResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.eventbus.GiftNewRecipientEvent;
import com.quaretix.utils.LogglyUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import loader.ClusterFetcher;

import app.api.AuthApi;

public class GiftProvider {
    private static final String TAG = "GiftProvider";

    public static boolean validateGiftInvites(LoginResponse loginResponse, GiftNewRecipientEvent dataBus) {
        try {
            List<GiftInviteResource> giftInvites = dataBus.getDataContact();

            int success = 0;

            for (int i = 0; i < giftInvites.size(); i++) {
                GiftInviteResource resource = giftInvites.get(i);
                // formatPhoneNumber is called on each resource before it is sent.
                resource.formatPhoneNumber();

                try {
                    if (AuthApi.sendGiftInvite(loginResponse.authenticationInfo, resource).isSuccessful()) {
                        success++;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    LogglyUtils.logException(ex, TAG);
                }
            }

            // With 3 invites and 2 successes, 2 != 3, so the clusters are untouched and the result
            // is false. An empty list gives 0 == 0 and returns true.
            if (success == giftInvites.size()) {
                List<Cluster> clusters = new ArrayList<>();

                for (Cluster cluster : dataBus.getListGiftCluster()) {
                    // Each cluster is fetched again by id, and the order of the input list is
                    // kept.
                    Cluster realCluster = ClusterFetcher.fetchCluster(AndroidApp.getInstance(), loginResponse, cluster.clusterId, false, true);
                    clusters.add(realCluster);
                }

                dataBus.setListGiftCluster(clusters);

                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogglyUtils.logException(ex, TAG);
        }

        return false;
    }
}
