/*
 * Groups thank entries with status "NONE" into gift threads keyed by sender id and group threads
 * keyed by "groupId::senderId". totalNumber counts distinct keys, and userNameSendThanks keeps the
 * first sender name found. fromThanks builds a new object from the list. The two remove methods
 * drop one key each and lower the count. reset nulls both maps, after which the remove methods do
 * nothing.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.api.data.FeedThank;
import com.quaretix.api.data.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupThankObject {
    public int totalNumber = 0;
    public String userNameSendThanks = null;

    public Map<String, List<FeedThank>> mapGift = new HashMap<>();
    public Map<String, List<FeedThank>> mapGroup = new HashMap<>();

    public void reset() {
        totalNumber = 0;
        userNameSendThanks = null;
        if (mapGift != null) {
            mapGift.clear();
            mapGift = null;
        }
        if (mapGroup != null) {
            mapGroup.clear();
            mapGroup = null;
        }
    }

    /**
     * The list must be non-null, and each entry's status must be non-null, because equals is
     * called on it.
     */
    public static GroupThankObject fromThanks(List<FeedThank> thanks) {
        GroupThankObject thankObject = new GroupThankObject();

        String groupKey;
        String gameKey;

        for (FeedThank feedThank : thanks) {

            if (!feedThank.status.equals("NONE"))
                continue;

            // The presence of a gift alone picks the gift path; any other entry needs a group with
            // a non-empty id.
            if (feedThank.gift != null) {

                if (TextUtils.isEmpty(feedThank.senderId)) continue;

                gameKey = feedThank.senderId;
                //add gift
                List<FeedThank> feedThanks = thankObject.mapGift.get(gameKey);
                // The count rises only on the first entry for a key; for example, three gift
                // thanks from sender A plus one thank in group g1 from A give mapGift {A: 3
                // entries}, mapGroup {"g1::A": 1 entry} and totalNumber 2.
                if (feedThanks == null) {
                    feedThanks = new ArrayList<>();
                    //Response count for first valid feed thank
                    thankObject.totalNumber++;
                    // The name is filled from the first entry whose sender is non-null; if that
                    // first name is empty or null, a later entry can still set it.
                    if (feedThank.sender != null && TextUtils.isEmpty(thankObject.userNameSendThanks)) {
                        thankObject.userNameSendThanks = feedThank.sender.firstName;
                    }
                }
                feedThanks.add(feedThank);
                thankObject.mapGift.put(gameKey, feedThanks);

            } else {


                //add group
                Group group = feedThank.group;
                if (group == null || TextUtils.isEmpty(group.groupId)) continue;

                if (TextUtils.isEmpty(feedThank.senderId)) continue;

                // The "::" separator must match the key rebuilt in removeGroupThanks, or removals
                // will miss.
                groupKey = feedThank.group.groupId + "::" + feedThank.senderId;

                List<FeedThank> feedThanks = thankObject.mapGroup.get(groupKey);
                if (feedThanks == null) {
                    feedThanks = new ArrayList<>();
                    //Response count for first valid feed thank
                    thankObject.totalNumber++;
                    if (feedThank.sender != null && TextUtils.isEmpty(thankObject.userNameSendThanks)) {
                        thankObject.userNameSendThanks = feedThank.sender.firstName;
                    }
                }
                feedThanks.add(feedThank);
                thankObject.mapGroup.put(groupKey, feedThanks);

            }

        }

        return thankObject;
    }

    /**
     * The key is the sender id that fromThanks used for gift entries.
     */
    public void removeGiftThanks(String gameKey) {
        if (mapGift != null && mapGift.size() > 0) {
            mapGift.remove(gameKey);
            totalNumber--;
        }
    }

    public void removeGroupThanks(String groupId, String senderId) {
        if (mapGroup != null && mapGroup.size() > 0) {
            mapGroup.remove(groupId + "::" + senderId);
            totalNumber--;
        }
    }
}
