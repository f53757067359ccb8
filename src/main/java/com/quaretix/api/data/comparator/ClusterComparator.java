/*
 * Orders clusters for display by their first ticket: dated tickets before undated ones and earlier
 * dates first, then a chain of boolean tiebreakers on each ticket's gift relative to the current
 * user, then recipient first name. Each tiebreaker uses compare2Bool, whose Integer.MIN_VALUE
 * result means both flags were false and the next tiebreaker decides.
 */
package com.quaretix.api.data.comparator;

import android.text.TextUtils;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Ticket;

import java.util.Comparator;
import java.util.Date;

public class ClusterComparator implements Comparator<Cluster> {
    private String userId;

    public ClusterComparator(String userId) {
        this.userId = userId;
    }

    @Override
    public int compare(Cluster cluster1, Cluster cluster2) {
        Ticket t1 = cluster1.getFirstTicket();
        Ticket t2 = cluster2.getFirstTicket();

        // A cluster without a first ticket ties with every other cluster.
        if (t1 == null || t2 == null) {
            return 0;
        }

        Date d1 = t1.parseDate();
        Date d2 = t2.parseDate();

        if (d1 == null && d2 == null) {
            return 0;
        } else if (d1 == null && d2 != null) {
            return 1;
        } else if (d1 != null && d2 == null) {
            return -1;
        } else {
            // Negated below, so the result equals d1.compareTo(d2) and earlier dates sort first:
            // d1 on day 1 and d2 on day 2 give a positive r1 and a negative return, placing
            // cluster1 first.
            int r1 = d2.compareTo(d1);
            if (r1 == 0) {
                Gift g1 = t1.gift;
                Gift g2 = t2.gift;
                if (g1 != null && g2 != null) {
                    //PENDING GIFT TO SELF
                    int pending = compare2Bool(g1.isPendingGiftToSelf(userId), g2.isPendingGiftToSelf(userId));
                    if (isCompareResultValid(pending)) return pending;
                    //SELF TYPE
                    int typeMe = compare2Bool(cluster1.isTypeMe(), cluster2.isTypeMe());
                    if (isCompareResultValid(typeMe)) return typeMe;
                    //ACCEPTED FIRST, THEN REVERTED
                    int accepted = compare2Bool(g1.isAccepted(), g2.isAccepted());
                    if (isCompareResultValid(accepted)) return accepted;
                    int revert = compare2Bool(g1.isReverted(), g2.isReverted());
                    if (isCompareResultValid(revert)) return revert;
                    //SHOW GIFT GROUP AFTER GIFT TO ME
                    int group = compare2Bool(cluster1.isTypeGroup(), cluster2.isTypeGroup());
                    if (isCompareResultValid(group)) return group;
                    //SHOW GIFT IN PROGRESS
                    int pendingGiftFromSelf = compare2Bool(g1.isPendingGiftFromSelf(userId), g2.isPendingGiftFromSelf(userId));
                    if (isCompareResultValid(pendingGiftFromSelf)) return pendingGiftFromSelf;
                    //SORT BY RECIPIENT FIRST NAME
                    String f1 = g1.recipientFirstName;
                    String f2 = g2.recipientFirstName;
                    // With both names present, plain case-sensitive String order applies, so "Zoe"
                    // sorts before "adam".
                    if (!TextUtils.isEmpty(f1) && !TextUtils.isEmpty(f2)) {
                        return f1.compareTo(f2);
                    }
                    if (TextUtils.isEmpty(f1) && !TextUtils.isEmpty(f2)) {
                        return 1; //g2 first
                    }
                    if (!TextUtils.isEmpty(f1) && TextUtils.isEmpty(f2)) {
                        return -1; //g1 first
                    }
                    return 0;
                } else if (g1 == null && g2 == null) {
                    return 0;
                } else if (g1 == null) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                return -1 * r1;
            }
        }
    }

    /**
     * True sorts before false: (true, false) gives -1 and (false, true) gives 1. (true, true)
     * gives 0, which ends the chain as a tie, while (false, false) gives Integer.MIN_VALUE so the
     * caller moves on to the next tiebreaker.
     */
    public static int compare2Bool(boolean b1, boolean b2) {
        if (b1 && b2) {
            return 0;
        } else if (!b1 && b2) {
            return 1;
        } else if (b1 && !b2) {
            return -1;
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public static boolean isCompareResultValid(int compareResult) {
        return compareResult != Integer.MIN_VALUE;
    }
}
