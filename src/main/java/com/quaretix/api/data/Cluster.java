/*
 * Models a ticket cluster stored as an ORMLite row in the Cluster table. Its tickets load eagerly
 * as a foreign collection, and its links and reward are stored as serialized blobs. Many checks
 * read the first ticket through the firstTicket field, which getFirstTicket fills lazily, so gift
 * checks, getGiftRefId and the fast path of gameId depend on that field being set. Number-status
 * and reward checks are delegated to TicketNumberStatus and TicketReward, and
 * canShowQuickPickPending combines them with the gift checks. Equality and hashing use clusterId,
 * drawId and ticketCount, while ordering uses drawDate.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaretix.utils.StringUtils;

import app.util.CollectionUtils;

import java.util.Collection;
import java.util.Date;

/**
 * Cluster Object
 *
 */
@DatabaseTable(tableName = Cluster.TABLE_CLUSTER_NAME)
public class Cluster implements Comparable<Cluster>{
    public static final int FROM_CLUSTER_OPEN = -1;
    public static final int FROM_CLUSTER_GO = 1;
    public static final int FROM_CLUSTER_VIEW = 2;
    public static final int FROM_CLUSTER_MANAGE = 3;
    public static final int FROM_CLUSTER_CHECK = 4;
    public static final int FROM_CLUSTER_CHECK_DISABLE = 5;
    public static final int FROM_CLUSTER_SWAP_TO_GROUP = 6;
    public static final int FROM_CLUSTER_COLLECT = 7;
    public static final int FROM_CLUSTER_NUMBER_PENDING = 9;
    public static final int FROM_CLUSTER_REWARD_PENDING = 8;
	public static final int FROM_CLUSTER_PENDING = -2;
	public static final int FROM_CLUSTER_UNKNOWN = -999;

	//life cycle status
    public static final String LIFE_CYCLE_STATUS_ACKNOWLEDGED = "ACKNOWLEDGED";
    public static final String LIFE_CYCLE_STATUS_CLAIM_APPROVED = "CLAIM_APPROVED";
    public static final String LIFE_CYCLE_STATUS_CLAIM_PENDING = "CLAIM_PENDING";
    public static final String LIFE_CYCLE_STATUS_PURCHASED = "PURCHASED";
    public static final String LIFE_CYCLE_STATUS_CHECKED = "CHECKED";

    @DatabaseField
    public String clusterType;
    @DatabaseField
    public String giftId;
    public boolean hasBeenCollected;

	@DatabaseField
	public String lifeCycleStatus;

	/**
	 * These transient fields have no column and are skipped by Java serialization, so they must be
	 * filled again after a cluster is loaded.
	 */
	public transient Gift gift;
    public transient Date drawDate;
    public transient String groupName;
    public transient String groupImageUrl;

	/**
	 * Stays null until getFirstTicket or outside code sets it; the methods that read it directly
	 * return false, "" or null while it is unset.
	 */
	public transient Ticket firstTicket;

	@DatabaseField
	public String drawId;

    @DatabaseField
    public int ticketCount;

	@DatabaseField
	public String groupId;

	@DatabaseField
	public String ticketsNumberStatus;

	/**
	 * Primary key of the Cluster table.
	 */
	@DatabaseField(id = true)
	public String clusterId;

	/**
	 * Written as one serialized blob column, so Link must stay Serializable.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	public Link[] links;

	/**
	 * Eager loading fills the tickets when the cluster row is read, and "first ticket" means the
	 * first one this collection yields.
	 */
	@ForeignCollectionField(eager = true)
    public Collection<Ticket> content;

	/**
	 * These constants equal the field names, so they can be used as column names in ORMLite
	 * queries.
	 */
	public static final String CLUSTER_ID = "clusterId";
	public static final String DRAW_ID = "drawId";
	public static final String GROUP_ID = "groupId";
    public static final String GIFT_ID = "giftId";

    public static final String TICKET_COUNT = "ticketCount";
	public static final String TABLE_CLUSTER_NAME = "Cluster";

	@DatabaseField(dataType = DataType.SERIALIZABLE)
	public TicketReward ticketReward;

    public Cluster() {
    }

    /*
     * Quick picks can be shown while the numbers are pending or partially ready and no reward is pending;
     * a gift cluster additionally needs its gift accepted or reverted-acknowledged.
     */
    public boolean canShowQuickPickPending() {
        // For example, a GIFT cluster with pending numbers and no pending reward returns true only
        // if its gift is accepted or reverted-acknowledged. isRewardPending is false for any
        // non-REWARD type, so it never blocks those clusters.
        boolean canShowBasic = isNumberPendingOrPartialReady() && !isRewardPending();
        if (isTypeGift()) {
            return canShowBasic && (isGiftAccepted() || isGiftRevertedAcknowledge());
        }
        return canShowBasic;
    }

    @Override
    public boolean equals(Object obj) {
	    // Uses a getClass comparison, so an instance of a subclass never equals a plain Cluster.
	    // Only the two ids (matched through StringUtils.isEmptyOrEqual) and ticketCount are
	    // compared; tickets, gift and links are ignored.
	    if(obj == null)
	        return false;
	    if(getClass() != obj.getClass())
	        return false;
	    Cluster objCluster = (Cluster)obj;
	    if(!StringUtils.isEmptyOrEqual(clusterId, objCluster.clusterId))
	        return false;
	    if(!StringUtils.isEmptyOrEqual(drawId, objCluster.drawId))
	        return false;
	    if(ticketCount != objCluster.ticketCount)
	        return false;
	    return true;
    }

	/**
	 * Prefers the cached first ticket. Otherwise it scans content for the first ticket that has a
	 * draw, without filling the cache, and returns null when there is none.
	 */
	public String gameId() {
		if(firstTicket != null)
			return firstTicket.getGameId();
		else {
			if(content != null && !content.isEmpty()) {
				for(Ticket ticket : content) {
					if(ticket.draw != null)
						return ticket.draw.gameId;
				}
			}
		}
		return null;
	}

    public String getClusterType() {
        return clusterType;
    }

	public String getDrawId() {
		return drawId;
	}

	public Ticket getFirstTicket() {
        if(firstTicket == null) {
            // If content is null or empty the cache stays null, so the next call tries again.
            firstTicket = (Ticket) CollectionUtils.getFirstOrNull(content);
        }
        return firstTicket;
	}

    public String getGiftId() {
        return giftId;
    }

    /**
     * Reads the field directly rather than calling getFirstTicket, so it returns "" until the
     * cache is filled. After that it returns the gift's referenceId, or clusterId when the first
     * ticket has no gift.
     */
    public String getGiftRefId() {
        if(firstTicket == null)
            return "";
        return firstTicket.gift != null ? firstTicket.gift.referenceId : clusterId;
    }

	public String getGroupId() {
		return groupId;
	}

	public String getId() {
		return clusterId;
	}

    public String getLifeCycleStatus() {
        return lifeCycleStatus;
    }

    public Link[] getLinks() {
        return links;
    }

    public int getTicketCount() {
		return ticketCount;
	}

	/**
	 * Returns the first link whose rel is exactly "tickets", or null when the array is null, empty
	 * or has no match. The constant comes first in the comparison so that a null rel is simply
	 * skipped.
	 */
	public Link getTicketsLink() {
        if(CollectionUtils.isArrayNullOrEmpty(links))
            return null;
        Link linkReturn = null;
        for(Link link : links) {
            if("tickets".equals(link.getRel())) {
                linkReturn = link;
                break;
            }
        }
        return linkReturn;
	}

    /**
     * Returns the id of the user who sent the gift.
     *
     * @return The senderId.
     */
    public String giftSenderId() {
        // Returns "" rather than null when the first ticket or its gift is absent.
        if(firstTicket != null && firstTicket.gift != null) {
            Gift gift = firstTicket.gift;
            return gift.senderId;
        }
        return "";
    }

    public boolean hasBetTicket() {
        if(content != null && content.size() > 0) {
            for(Ticket ticket : content) {
                if(ticket.betTicket) {
                    return true;
                }
            }
        }
        return false;
    }

	public boolean hasCheckedOrClaimed() {
		// Only CLAIM_APPROVED and CHECKED count as true; every other status, including values not
		// listed here, falls through to false.
		switch (lifeCycleStatus) {
			case Cluster.LIFE_CYCLE_STATUS_CLAIM_APPROVED:
			case Cluster.LIFE_CYCLE_STATUS_CHECKED:
				return true;

			case Cluster.LIFE_CYCLE_STATUS_PURCHASED:
			case Cluster.LIFE_CYCLE_STATUS_CLAIM_PENDING:
			default:
				return false;
		}
	}

	/**
	 * Checks only the cached field and never loads it from content.
	 */
	public boolean hasFullTempData() {
		return firstTicket != null
			&& firstTicket.draw != null;
	}

    @Override
    public int hashCode() {
	    // Folds the fields with multiplier 37, giving 37*(37*(37+h1)+h2)+ticketCount where h1 and
	    // h2 are the safeHashCode values. Overflow simply wraps around in int arithmetic.
	    int hash = 1;
		hash = 37 * hash + StringUtils.safeHashCode(clusterId);
		hash = 37 * hash + StringUtils.safeHashCode(drawId);
		hash = 37 * hash + ticketCount;
		return hash;
	}

	public boolean isGiftAccepted() {
		return firstTicket != null
				&& firstTicket.gift != null
				&& firstTicket.gift.isAccepted();
	}

    public boolean isGiftPendingOrSent() {
        return firstTicket != null
                && firstTicket.gift != null
                && firstTicket.gift.isPendingOrSent();
    }

	public boolean isGiftRevertedAcknowledge() {
		return firstTicket != null
				&& firstTicket.gift != null
				&& firstTicket.gift.isRevertedAcknowledge();
	}

	public boolean isNumberPartialReady() {
		return TicketNumberStatus.isPartialReady(ticketsNumberStatus);
	}

	public boolean isNumberPending() {
		return TicketNumberStatus.isPending(ticketsNumberStatus);
	}

    public boolean isNumberPendingOrPartialReady() {
		return TicketNumberStatus.isPendingOrPartialReady(ticketsNumberStatus);
	}

    public boolean isNumberReady() {
		return TicketNumberStatus.isReady(ticketsNumberStatus);
	}

	/**
	 * Only a reward cluster with a pending ticket reward counts as reward pending.
	 *
	 * @return isRewardPending
	 */
	public boolean isRewardPending() {
		// A non-reward cluster, or one without a ticketReward, is never reward pending.
		if(isTypeReward() && ticketReward != null) {
			return ticketReward.isPending();
		}
		return false;
	}

	public boolean isTypeGift() {
		// Exact, case-sensitive match on the stored type string.
		return clusterType.equals("GIFT");
	}

	public boolean isTypeGroup() {
		return clusterType.equals("GROUP");
	}

	public boolean isTypeMe() {
		return clusterType.equals("ME");
	}

	public boolean isTypeReward() {
		return clusterType.equals("REWARD");
	}

    /**
     * check the cluster available has enough data to process
     * @return true/false
     */
    public boolean isValidCluster() {
        // Unlike hasFullTempData, this calls getFirstTicket, which fills the cache, and it also
        // requires a non-empty drawId on that ticket.
        Ticket firstTicket = getFirstTicket();
        return firstTicket != null
                && !TextUtils.isEmpty(firstTicket.drawId)
                && firstTicket.draw != null;
    }

	public String toFullString() {
		Ticket ticket = getFirstTicket();
		String firstTicketId = ticket == null ? "Null" : ticket.ticketId;
		// Adds up winnings the same way as totalWinningAmount, giving 0.0 when there are no
		// tickets.
		double winningAmount = 0d;
		if(CollectionUtils.isNotEmpty(content)) {
			for(Ticket tk : content) {
				winningAmount += tk.getWinningAmount();
			}
		}
		return "- clusterId: " + clusterId + "\n"
			+ "- drawId: " + drawId +"\n"
			+ "- groupId: " + groupId +"\n"
            + "- giftId: " + giftId +"\n"
			+ "- firstTicketId: " + firstTicketId + "\n"
			+ "- clusterType: " + clusterType +"\n"
			+ "- lifeCycleStatus: " + lifeCycleStatus +"\n"
			+ "- " + getTicketCount() + " tickets, winningAmount=" + winningAmount + "$\n"
			+ "- ticketsNumberStatus: " + ticketsNumberStatus ;
	}

	@Override
	public String toString() {
		// Uses the cached firstTicket without loading it, so gameId shows NULL until the cache is
		// filled.
		return "ClusterId=" + clusterId + ", drawId=" + drawId+", clusterType="+clusterType
            +", ticketCount="+ticketCount+", clusterType="+ clusterType
            + ", ticketsNumberStatus=" + ticketsNumberStatus
            + ", gameId = " + ((firstTicket != null && firstTicket.draw != null) ? firstTicket.draw.gameId : "NULL");
	}

    /**
     * Returns 0.0 for null or empty content; otherwise it sums each ticket's getWinningAmount as a
     * double.
     */
    public double totalWinningAmount() {
        double totalAmount = 0d;
        if(content != null && !content.isEmpty()) {
            for(Ticket ticket : content) {
                totalAmount += ticket.getWinningAmount();
            }
        }
        return totalAmount;
    }

    @Override
    public int compareTo(Cluster cluster) {
        // Orders by drawDate, earliest first. If either date is null the result is 0, so undated
        // clusters keep their relative positions in a stable sort.
        if(cluster.drawDate != null && drawDate != null) {
            return drawDate.compareTo(cluster.drawDate);
        }
        return 0;
    }
}
