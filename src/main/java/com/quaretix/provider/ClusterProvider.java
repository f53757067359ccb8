/*
 * Works out how one ticket cluster should be shown (state code, banner and button resources,
 * overlay, badge flag, winnings totals) and loads clusters and their tickets from AuthApi into
 * MemCache. The constructor reads the draw once, then takes exactly one branch: quick-pick
 * pending, a ticket reference, a gift, a ticket reward, or a plain cluster. Each branch except
 * quick-pick ends in updateWinnings. upgradeToCollect runs after construction and can only move a
 * CHECK state to COLLECT. The static loaders share one pattern: delete each ticket from MemCache,
 * link it to its cluster, fill details on the first ticket, then add it to a fresh ORMLite
 * ForeignCollection.
 */
package com.quaretix.provider;

import android.text.TextUtils;

import com.j256.ormlite.dao.ForeignCollection;
import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.model.ClusterChecked;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.StringUtils;

import app.api.AuthApi;
import app.util.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Response;

public final class ClusterProvider {
    /**
     * Holds one of the Cluster.FROM_CLUSTER_* codes; getFromClusterSource turns it into a label
     * and upgradeToCollect reads it.
     */
    public int mClusterState;
    public boolean layoutOverlayVisible;
    /**
     * This and the next three fields hold Android resource ids; 0 means no resource was picked,
     * and getBannerName reports 0 as "no banner".
     */
    public int bannerGiftTicketDrawable;
    public int buttonTicketCTAString;
    public int buttonTicketCTADrawable;
    public int bannerGiftTicketString;
    public boolean buttonTicketCTAVisible;
    public boolean mNeedShowInBadge;
    /**
     * Starts at Float.MIN_VALUE, the smallest positive float. It keeps that value unless
     * updateWinnings runs with won true, which resets it to 0 before summing.
     */
    public float mWiningAmount;
    public int mNumberOfWinningTicket;
    /**
     * Collects short trace tags such as "Accept: btnChk". Only the gift, reward and plain-cluster
     * branches append to it; the ticket and quick-pick branches leave it empty.
     */
    public String log;

    /**
     * Every field is reset first, so a branch only has to assign what differs from these defaults.
     * A gift whose status matches none of the four checks in applyGiftState therefore keeps
     * FROM_CLUSTER_UNKNOWN and all-zero resources.
     */
    public ClusterProvider(Cluster cluster, String ticketRefId, Draw draw, Gift gift, boolean isWon, LoginResponse loginResponse) {
        mClusterState = Cluster.FROM_CLUSTER_UNKNOWN;
        layoutOverlayVisible = false;
        bannerGiftTicketDrawable = 0;
        buttonTicketCTAString = 0;
        buttonTicketCTADrawable = 0;
        bannerGiftTicketString = 0;
        buttonTicketCTAVisible = true;
        mNeedShowInBadge = false;
        mWiningAmount = Float.MIN_VALUE;
        mNumberOfWinningTicket = 0;
        log = "";

        boolean isDrawCompleted = draw.isCompleted();
        // Only the element at index 1 is tested, so the draw must supply an array of at least two
        // winning-number strings or this throws. An empty string there counts as "no winning
        // numbers yet".
        boolean hasEmptyWinningNumberList = draw.getArrayWinningNumbers()[1].equals("");
        boolean isDrawClosed = draw.isClosed();

        // The branch order sets the priority: quick-pick pending beats a ticket reference, which
        // beats a gift, which beats a reward. A cluster with both a gift and a reward is handled
        // as a gift.
        if (cluster.canShowQuickPickPending()) {
            layoutOverlayVisible = true;
            bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
            bannerGiftTicketString = R.string.ticket_wheel_quick_picks_pending;

            // A closed draw is checked before a completed one, so a draw that reports both ends up
            // disabled. This branch never calls updateWinnings, so the winnings fields keep their
            // defaults and the button drawable stays 0.
            if (isDrawClosed) {
                mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
            } else if (isDrawCompleted) {
                mClusterState = Cluster.FROM_CLUSTER_CHECK;
            } else {
                mClusterState = Cluster.FROM_CLUSTER_MANAGE;
            }
        } else if (!TextUtils.isEmpty(ticketRefId)) {
            applyTicketState(cluster, draw, isDrawCompleted, isDrawClosed, hasEmptyWinningNumberList, isWon);
        } else if (gift != null) {
            // The sender test needs a login; with a null loginResponse the gift is treated as
            // received, which leads to the Open button rather than Resend.
            boolean isFromSender = loginResponse != null && StringUtils.areEqualNullable(loginResponse.userId, gift.senderId);
            applyGiftState(cluster, draw, gift, isDrawCompleted, isDrawClosed, hasEmptyWinningNumberList, isFromSender, isWon);
        } else if (cluster.ticketReward != null) {
            applyRewardState(cluster, draw, isDrawCompleted, isDrawClosed, hasEmptyWinningNumberList, isWon);
        } else {
            applyClusterState(cluster, draw, isDrawCompleted, isDrawClosed, hasEmptyWinningNumberList, isWon);
        }
    }

    /**
     * When won is true, it sums every ticket's result.winningAmount, skipping null results, and
     * counts tickets with a positive amount. For example, amounts 2.0, 0 and 5.0 give
     * mWiningAmount 7.0 and mNumberOfWinningTicket 2. Negative amounts are added too but not
     * counted.
     */
    private void updateWinnings(Cluster cluster, Draw draw, boolean won) {
        if (won) {
            mWiningAmount = 0;
            double amount;
            Ticket.Result result;
            Collection<Ticket> tickets = cluster.content;
            if (CollectionUtils.isNotEmpty(tickets)) {
                for (Ticket ticket : tickets) {
                    result = ticket.result;
                    if (result != null) {
                        amount = result.winningAmount;
                        if (amount > 0) {
                            mNumberOfWinningTicket++;
                        }
                        mWiningAmount += amount;
                    }
                }
            }
        }
        // This runs after the calling branch has set the badge flag, so for draws whose game
        // display name equals this fixed string the badge is always turned off, whatever the
        // branch decided.
        String gameDisplayName = DrawProvider.gameDisplayNameOf(draw);
        if (!TextUtils.isEmpty(gameDisplayName) && gameDisplayName.equals("Mido Millions")) {
            mNeedShowInBadge = false;
        }
    }

    private void applyGiftState(Cluster cluster, Draw draw, Gift gift, boolean isDrawCompleted, boolean isDrawClosed,
                                boolean hasEmptyWinningNumberList, boolean isFromSender, boolean isWon) {
        // Accepted and reverted-acknowledged gifts get the same closed/completed/manage handling
        // as a plain cluster. Pending or sent gifts get an acceptance banner. Reverted or declined
        // gifts get a never-accepted banner with a Go button.
        if (gift.isAccepted()) {
            log += "Accept: ";
            if (isDrawClosed) {
                log += "btnChkOff";
                buttonTicketCTADrawable = R.drawable.button_star_check_disable;
                bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
                bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
                buttonTicketCTAVisible = true;
                layoutOverlayVisible = true;
                mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
            } else {
                if (isDrawCompleted) {
                    // On a completed draw the check button is enabled only when
                    // hasAllValidWinnings agrees. Otherwise the cluster stays disabled behind the
                    // waiting-for-results banner until the amounts arrive.
                    if (hasAllValidWinnings(cluster, hasEmptyWinningNumberList, isWon)) {
                        log += "btnChk";
                        buttonTicketCTADrawable = R.drawable.statelist_button_star_check;
                        mClusterState = Cluster.FROM_CLUSTER_CHECK;
                        mNeedShowInBadge = true;
                    } else {
                        log += "btnChkOff";
                        buttonTicketCTADrawable = R.drawable.button_star_check_disable;
                        bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
                        bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
                        mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
                    }
                } else {
                    // Play
                    log += "btnMng";
                    buttonTicketCTADrawable = R.drawable.button_manage;
                    mClusterState = Cluster.FROM_CLUSTER_MANAGE;
                }
            }
            updateWinnings(cluster, draw, isWon);
        } else if (gift.isPending() || gift.isSent()) {
            layoutOverlayVisible = true;
            mNeedShowInBadge = true;
            buttonTicketCTAVisible = true;
            bannerGiftTicketDrawable = R.drawable.ic_banner_acceptance_pending;
            bannerGiftTicketString = R.string.ticket_wheel_acceptance_pending;
            if (isFromSender) {
                // Resend
                buttonTicketCTADrawable = R.drawable.ic_button_generic_cta;
                buttonTicketCTAString = R.string.ticket_wheel_cta_resend;
                mClusterState = Cluster.FROM_CLUSTER_PENDING;
            } else {
                buttonTicketCTADrawable = R.drawable.ic_gift_open;
                buttonTicketCTAString = R.string.ticket_wheel_cta_open;
                mClusterState = Cluster.FROM_CLUSTER_OPEN;
            }
            updateWinnings(cluster, draw, isWon);
        } else if (gift.isReverted() || gift.isDeclined()) {
            layoutOverlayVisible = true;
            buttonTicketCTADrawable = R.drawable.ic_button_generic_cta;
            buttonTicketCTAString = R.string.ticket_wheel_cta_go;
            bannerGiftTicketDrawable = R.drawable.ic_banner_never_accepted;
            bannerGiftTicketString = R.string.ticket_wheel_never_accepted;
            mClusterState = Cluster.FROM_CLUSTER_GO;
            mNeedShowInBadge = true;
            updateWinnings(cluster, draw, isWon);
        } else if (gift.isRevertedAcknowledge()) {
            log += "RevtAck: ";
            if (isDrawClosed) {
                log += "btnChkOff";
                buttonTicketCTADrawable = R.drawable.button_star_check_disable;
                bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
                bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
                buttonTicketCTAVisible = true;
                layoutOverlayVisible = true;
                mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
            } else {
                if (isDrawCompleted) {
                    if (hasAllValidWinnings(cluster, hasEmptyWinningNumberList, isWon)) {
                        log += "btnChk";
                        buttonTicketCTADrawable = R.drawable.statelist_button_star_check;
                        mClusterState = Cluster.FROM_CLUSTER_CHECK;
                        mNeedShowInBadge = true;
                    } else {
                        log += "btnChkOff";
                        buttonTicketCTADrawable = R.drawable.button_star_check_disable;
                        bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
                        bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
                        mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
                    }
                } else {
                    // Play
                    log += "btnMng";
                    // Banner and overlay already hold these values from the constructor, so these
                    // two assignments change nothing on the path shown.
                    bannerGiftTicketDrawable = 0;
                    layoutOverlayVisible = false;
                    buttonTicketCTADrawable = R.drawable.button_manage;
                    mClusterState = Cluster.FROM_CLUSTER_MANAGE;
                }
            }
            updateWinnings(cluster, draw, isWon);
        }
    }

    /**
     * Matches the plain-cluster flow, except that an open draw leads to a View button
     * (FROM_CLUSTER_VIEW) instead of Manage. No log tags are written on this path.
     */
    private void applyTicketState(Cluster cluster, Draw draw, boolean isDrawCompleted, boolean isDrawClosed,
                                  boolean hasEmptyWinningNumberList, boolean isWon) {
        if (isDrawClosed) {
            buttonTicketCTADrawable = R.drawable.button_star_check_disable;
            bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
            bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
            // buttonTicketCTAVisible is already true from the constructor; this assignment leaves
            // it unchanged.
            buttonTicketCTAVisible = true;
            layoutOverlayVisible = true;
            mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
        } else {
            if (isDrawCompleted) {
                if (hasAllValidWinnings(cluster, hasEmptyWinningNumberList, isWon)) {
                    buttonTicketCTADrawable = R.drawable.statelist_button_star_check;
                    mClusterState = Cluster.FROM_CLUSTER_CHECK;
                    mNeedShowInBadge = true;
                } else {
                    buttonTicketCTADrawable = R.drawable.button_star_check_disable;
                    bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
                    bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
                    mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
                }
            } else {
                buttonTicketCTADrawable = R.drawable.ic_button_generic_cta;
                buttonTicketCTAString = R.string.ticket_wheel_cta_view;
                mClusterState = Cluster.FROM_CLUSTER_VIEW;
            }
        }
        updateWinnings(cluster, draw, isWon);
    }

    private void applyClusterState(Cluster cluster, Draw draw, boolean isDrawCompleted, boolean isDrawClosed,
                                   boolean hasEmptyWinningNumberList, boolean isWon) {
        // The button stays visible in every outcome; only its drawable and the banner differ
        // between closed, completed and open draws.
        buttonTicketCTAVisible = true;
        if (isDrawClosed) {
            log += "btnChkOff";
            buttonTicketCTADrawable = R.drawable.button_star_check_disable;
            bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
            bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
            layoutOverlayVisible = true;
            mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
        } else {
            if (isDrawCompleted) {
                if (hasAllValidWinnings(cluster, hasEmptyWinningNumberList, isWon)) {
                    log += "btnChk";
                    buttonTicketCTADrawable = R.drawable.statelist_button_star_check;
                    mClusterState = Cluster.FROM_CLUSTER_CHECK;
                    mNeedShowInBadge = true;
                } else {
                    log += "btnChkOff";
                    buttonTicketCTADrawable = R.drawable.button_star_check_disable;
                    bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
                    bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
                    mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
                }
            } else {
                // Play
                log += "btnMng";
                buttonTicketCTADrawable = R.drawable.button_manage;
                mClusterState = Cluster.FROM_CLUSTER_MANAGE;
            }
        }
        updateWinnings(cluster, draw, isWon);
    }

    /**
     * Follows the plain-cluster flow, but cluster.isRewardPending() swaps the banner text to "free
     * plays pending". On a completed draw with valid winnings, a pending reward keeps the check
     * disabled under an overlay instead of enabling it.
     */
    private void applyRewardState(Cluster cluster, Draw draw, boolean isDrawCompleted, boolean isDrawClosed,
                                  boolean hasEmptyWinningNumberList, boolean isWon) {
        buttonTicketCTAVisible = true;
        if (isDrawClosed) {
            log += "btnChkOff";
            if (cluster.isRewardPending()) {
                bannerGiftTicketString = R.string.ticket_wheel_free_plays_pending;
            } else {
                bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
            }
            buttonTicketCTADrawable = R.drawable.button_star_check_disable;
            bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
            layoutOverlayVisible = true;
            mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
        } else {
            if (isDrawCompleted) {
                if (hasAllValidWinnings(cluster, hasEmptyWinningNumberList, isWon)) {
                    if (cluster.isRewardPending()) {
                        log += "btnChkOff";
                        buttonTicketCTADrawable = R.drawable.button_star_check_disable;
                        bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
                        bannerGiftTicketString = R.string.ticket_wheel_free_plays_pending;
                        layoutOverlayVisible = true;
                        mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
                    } else {
                        log += "btnChk";
                        buttonTicketCTADrawable = R.drawable.statelist_button_star_check;
                        mClusterState = Cluster.FROM_CLUSTER_CHECK;
                        mNeedShowInBadge = true;
                    }
                } else {
                    log += "btnChkOff";
                    if (cluster.isRewardPending()) {
                        bannerGiftTicketString = R.string.ticket_wheel_free_plays_pending;
                    } else {
                        bannerGiftTicketString = R.string.ticket_wheel_waiting_for_results;
                    }
                    buttonTicketCTADrawable = R.drawable.button_star_check_disable;
                    bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
                    mClusterState = Cluster.FROM_CLUSTER_CHECK_DISABLE;
                }
            } else {
                // Play
                log += "btnMng";
                // While a reward is pending on an open draw, the overlay and banner show on top of
                // the Manage button. A reward that is not pending shows Manage with no banner.
                if (cluster.isRewardPending()) {
                    layoutOverlayVisible = true;
                    bannerGiftTicketDrawable = R.drawable.ic_banner_waiting_for_results;
                    bannerGiftTicketString = R.string.ticket_wheel_free_plays_pending;
                }
                buttonTicketCTADrawable = R.drawable.button_manage;
                mClusterState = Cluster.FROM_CLUSTER_MANAGE;
            }
        }
        updateWinnings(cluster, draw, isWon);
    }

    /**
     * Copies field references one by one, so links, ticketReward and similar objects are shared
     * with the source. The content list is new, but it holds the same Ticket instances.
     */
    public static Cluster copyCluster(Cluster cluster) {
        Cluster clonedCluster;

        clonedCluster = new Cluster();
        clonedCluster.clusterId = cluster.clusterId;
        clonedCluster.drawId = cluster.drawId;
        clonedCluster.groupId = cluster.groupId;
        clonedCluster.giftId = cluster.giftId;
        clonedCluster.lifeCycleStatus = cluster.lifeCycleStatus;
        clonedCluster.clusterType = cluster.clusterType;
        clonedCluster.ticketCount = cluster.ticketCount;
        clonedCluster.ticketsNumberStatus = cluster.ticketsNumberStatus;
        clonedCluster.links = cluster.links;
        clonedCluster.ticketReward = cluster.ticketReward;
        clonedCluster.hasBeenCollected = cluster.hasBeenCollected;

        if (cluster.content != null) {
            ArrayList<Ticket> content = new ArrayList<>(cluster.content);
            for (Ticket ticket : content) {
                // This clears the back-reference on Ticket objects shared with the source cluster,
                // so the source's tickets lose their ticketCluster as well.
                ticket.ticketCluster = null;
            }
            clonedCluster.content = content;
        }

        return clonedCluster;
    }

    /**
     * A missing winning-number entry always gives false. When isWon is true the tickets are not
     * inspected. Otherwise every ticket must report a valid winning amount, and null or empty
     * content gives true. For example, isWon false with tickets [valid, invalid] returns false at
     * the second ticket.
     */
    public static boolean hasAllValidWinnings(Cluster cluster, boolean hasEmptyWinningNumberList, boolean isWon) {
        if (hasEmptyWinningNumberList) return false;

        if (!isWon) {
            Collection<Ticket> tickets = cluster.content;
            if (tickets != null && tickets.size() > 0) {
                for (Ticket ticket : cluster.content) {
                    if (!ticket.hasValidWinningAmount()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Returns the summary cluster whenever the first call succeeds with a body, even if the ticket
     * call fails; in that case content is left as the server sent it. The cluster itself is not
     * saved to MemCache here. IOExceptions from either call reach the caller.
     */
    public static Cluster fetchCluster(String token, String clusterId) throws IOException {
        Cluster retVal = null;
        Cluster cluster = null;

        Response<Cluster> response = AuthApi.getCluster(token, clusterId);
        if (response.isSuccessful()) {
            cluster = response.body();
            if (cluster != null) {
                retVal = cluster;
                // Load the cluster's tickets
                Response<Cluster> responseDetails = AuthApi.getClusterTickets(token, clusterId);
                if (responseDetails.isSuccessful()) {
                    Cluster details = responseDetails.body();
                    if (details != null) {
                        int ticketIndex = 0;
                        ForeignCollection<Ticket> emptyTicketCollection =
                                BaseDataManager.getInstance(AndroidApp.getInstance()).getEmptyTicketCollection();
                        // The summary cluster gets a fresh empty collection before any ticket is
                        // added, so only tickets from this response end up in it.
                        cluster.content = emptyTicketCollection;
                        // Assumes a successful details body always carries non-null content; a
                        // null list here would throw.
                        for (Ticket ticket : details.content) {
                            ticketIndex++;
                            if (ticket.gift != null && !TextUtils.isEmpty(cluster.getGiftId())) {
                                ticket.gift.senderThumbnail = ticket.gift.getImageFromLink();
                            }
                            // Each ticket is removed from the cache before it is re-added, so a
                            // reload replaces stored copies instead of tripping over them.
                            // addTicket covers the case where another loader stores it again in
                            // between.
                            MemCache.getInstance(AndroidApp.getInstance()).deleteTicket(ticket);
                            // Tickets are linked to the summary cluster, not to the details object
                            // they arrived in.
                            ticket.ticketCluster = cluster;
                            // Prefill details on the first ticket.
                            if (ticketIndex == 1) {
                                TicketProvider.fillTicketDetails(ticket, details, AndroidApp.getInstance());
                                details.firstTicket = ticket;
                            }
                            addTicket(emptyTicketCollection, ticket);
                        }
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Drops every cached cluster and ticket, then rebuilds them from the server. The
     * loaded-tickets flag is set only after every cluster's tickets are processed, so an
     * IOException partway through leaves the cache cleared or partly refilled with the flag not
     * set.
     */
    public static void refreshClusters(String token) throws IOException {
        List<Cluster> clusters;
        List<String> clusterIds;
        Response<Cluster[]> response = AuthApi.getClusters(token);
        // The raw response is passed to analytics before success is checked, so failed calls are
        // reported too.
        AnalyticsHelper.toMidoApiResponse(response);
        if (response.isSuccessful()) {
            if (response.body() != null) {
                //Clear the previous clusters and tickets
                MemCache.getInstance(AndroidApp.getInstance()).clearClusters();
                MemCache.getInstance(AndroidApp.getInstance()).clearTickets();
                clusters = new ArrayList<>();
                clusterIds = new ArrayList<>();
                final BaseDataManager dataManager =
                        BaseDataManager.getInstance(AndroidApp.getInstance());
                for (Cluster cluster : response.body()) {
                    // Clusters with no tickets or no tickets link are dropped before the duplicate
                    // check.
                    if (cluster.getTicketCount() <= 0 || cluster.getTicketsLink() == null) {
                        continue;
                    }
                    // Skip duplicated cluster ids
                    if (!clusterIds.contains(cluster.clusterId)) {
                        clusters.add(cluster);
                        clusterIds.add(cluster.clusterId);
                    }
                }

                // Clusters are saved once before their tickets are loaded and again afterwards,
                // once each content holds the new collection.
                MemCache.getInstance(AndroidApp.getInstance()).saveClusters(clusters);

                for (Cluster cluster : clusters) {
                    // Get the tickets for that cluster
                    Response<Cluster> responseTickets = AuthApi.getClusterTickets(token,
                            cluster.getId());
                    // A failed or empty ticket response for one cluster is skipped silently. That
                    // cluster keeps its server-provided content, and the loop moves on to the next
                    // cluster.
                    if (responseTickets.isSuccessful()) {
                        Cluster details = responseTickets.body();
                        if (details != null) {
                            int ticketIndex = 0;
                            ForeignCollection<Ticket> emptyTicketCollection =
                                    dataManager.getEmptyTicketCollection();
                            cluster.content = emptyTicketCollection;
                            for (Ticket ticket : details.content) {
                                ticketIndex++;
                                if (ticket.gift != null && !TextUtils.isEmpty(cluster.getGiftId())) {
                                    ticket.gift.senderThumbnail = ticket.gift.getImageFromLink();
                                }
                                MemCache.getInstance(AndroidApp.getInstance()).deleteTicket(ticket);
                                // Prefill details on the first ticket.
                                ticket.ticketCluster = cluster;
                                if (ticketIndex == 1) {
                                    TicketProvider.fillTicketDetails(ticket, details,
                                            AndroidApp.getInstance());
                                    details.firstTicket = ticket;
                                }
                                addTicket(emptyTicketCollection, ticket);
                            }
                        }
                    }
                }

                MemCache.getInstance(AndroidApp.getInstance()).saveClusters(clusters);

                MidoSharedPreferences.setLoadedTickets(
                        AndroidApp.getInstance(), true);
            }
        }
    }

    public static int indexOfGiftRefId(List<Cluster> clusters, String giftRefId) {
        int retVal = -1;

        if (CollectionUtils.isNullOrEmpty(clusters)) {
            return retVal;
        }

        for (int index = 0; index < clusters.size(); index++) {
            Cluster cluster = clusters.get(index);
            if (StringUtils.areEqualNullable(giftRefId, cluster.getGiftRefId())) {
                return index;
            }
        }

        return retVal;
    }

    public static Cluster getCachedCluster(String clusterId) {
        return MemCache.getInstance(AndroidApp.getInstance()).loadCluster(clusterId);
    }

    /**
     * Reloads the tickets of one given cluster and saves it. IOExceptions are logged and
     * swallowed, so callers see no failure. An empty or missing ticket list leaves the cluster's
     * content and the cache untouched.
     */
    public static void fetchTickets(String token, Cluster cluster) {
        try {
            Response<Cluster> responseTickets = AuthApi.getClusterTickets(token, cluster.clusterId);
            if (responseTickets.isSuccessful()) {
                Collection<Ticket> tickets;
                Cluster details = responseTickets.body();

                if (details != null
                        && (tickets = details.content) != null
                        && tickets.size() > 0) {
                    tickets = details.content;
                    int ticketIndex = 0;
                    final ForeignCollection<Ticket> emptyTicketCollection =
                            BaseDataManager.getInstance(AndroidApp.getInstance()).getEmptyTicketCollection();
                    cluster.content = emptyTicketCollection;
                    for (Ticket ticket : tickets) {
                        ticketIndex++;
                        String giftId = cluster.getGiftId();
                        // For a gift cluster, tickets that arrive without gift data trigger one
                        // getGift call each. A failed or empty gift response leaves ticket.gift
                        // null without stopping the loop.
                        if (!TextUtils.isEmpty(giftId)) {
                            if (ticket.gift != null) {
                                ticket.gift.senderThumbnail = ticket.gift.getImageFromLink();
                            } else {
                                Response<Gift> responseGift = AuthApi
                                        .getGift(token, giftId);
                                if (responseGift.isSuccessful() && responseGift.body() != null) {
                                    ticket.gift = responseGift.body();
                                }
                            }
                        }
                        MemCache.getInstance(AndroidApp.getInstance()).deleteTicket(ticket);
                        // Prefill details on the first ticket.
                        ticket.ticketCluster = cluster;
                        if (ticketIndex == 1) {
                            // Unlike the other loaders, the first ticket's details are filled from
                            // the cluster passed in, not from the details response.
                            TicketProvider.fillTicketDetails(ticket, cluster,
                                    AndroidApp.getInstance());
                        }

                        addTicket(emptyTicketCollection, ticket);
                    }
                    // The cluster is saved only after all its tickets are in the new collection.
                    MemCache.getInstance(AndroidApp.getInstance()).saveCluster(cluster);
                }
            }
        } catch (IOException e) {
            LogglyUtils.logException(e, ClusterProvider.class.getSimpleName());
        }

    }

    /**
     * Another cluster loader running meanwhile may have stored the ticket again since it was
     * deleted: it is updated in place then.
     */
    private static void addTicket(ForeignCollection<Ticket> tickets, Ticket ticket) {
        try {
            // Only IllegalStateException is caught; any other exception from add propagates to the
            // calling loader.
            tickets.add(ticket);
        } catch (IllegalStateException e) {
            MemCache.getInstance(AndroidApp.getInstance()).saveTicket(ticket);
        }
    }

    /**
     * Runs the clusters one after another on the calling thread. Because fetchTickets swallows
     * IOExceptions, one failing cluster does not stop the rest; a null list throws.
     */
    public static void fetchTicketsForAll(String token, List<Cluster> clusters) {
        for (Cluster cluster : clusters) {
            fetchTickets(token, cluster);
        }
    }

    /**
     * Must be called after construction, and only has an effect on FROM_CLUSTER_CHECK; every other
     * state is left as it is. A game missing from MemCache also leaves the state unchanged.
     */
    public void upgradeToCollect(ClusterChecked clusterChecked, Draw draw) {
        if (mClusterState == Cluster.FROM_CLUSTER_CHECK) {
            final Game game =
                    MemCache.getInstance(AndroidApp.getInstance()).getGame(draw.gameId);

            if (game != null) {
                // A positive amount is not enough on its own; clusterChecked must also be present.
                // For example, 12.5 with a null clusterChecked stays CHECK.
                boolean hasWinning = mWiningAmount > 0 && clusterChecked != null;
                if (GameUtils.isFantasy5Game(game)) {
                    // For games matched by GameUtils.isFantasy5Game, an exact zero total (a won
                    // cluster with no paying tickets) falls back to clusterChecked.hasFreeTicket.
                    // For example, amount 0 and hasFreeTicket true upgrades to COLLECT.
                    if (!hasWinning && mWiningAmount == 0 && clusterChecked != null) {
                        hasWinning = clusterChecked.hasFreeTicket;
                    }
                }

                if (hasWinning) {
                    mClusterState = Cluster.FROM_CLUSTER_COLLECT;
                    buttonTicketCTADrawable = R.drawable.ic_collect_notext;
                    buttonTicketCTAString = R.string.collect;
                }
            }
        }
    }

    /**
     * Maps the banner resource id back to its resource name for logging; any id other than these
     * three, including 0, gives "no banner".
     */
    public String getBannerName() {
        if (bannerGiftTicketDrawable == R.drawable.ic_banner_waiting_for_results) {
            return "ic_banner_waiting_for_results";
        } else if (bannerGiftTicketDrawable == R.drawable.ic_banner_acceptance_pending) {
            return "ic_banner_acceptance_pending";
        } else if (bannerGiftTicketDrawable == R.drawable.ic_banner_never_accepted) {
            return "ic_banner_never_accepted";
        }

        return "no banner";
    }

    public int getClusterState() {
        return mClusterState;
    }

    /**
     * Returns the constant's name for each known state; FROM_CLUSTER_UNKNOWN and any unlisted code
     * both give "FROM_CLUSTER_UNKNOWN".
     */
    public String getFromClusterSource() {
        if (mClusterState == Cluster.FROM_CLUSTER_CHECK) {
            return "FROM_CLUSTER_CHECK";
        } else if (mClusterState == Cluster.FROM_CLUSTER_CHECK_DISABLE) {
            return "FROM_CLUSTER_CHECK_DISABLE";
        } else if (mClusterState == Cluster.FROM_CLUSTER_GO) {
            return "FROM_CLUSTER_GO";
        } else if (mClusterState == Cluster.FROM_CLUSTER_MANAGE) {
            return "FROM_CLUSTER_MANAGE";
        } else if (mClusterState == Cluster.FROM_CLUSTER_OPEN) {
            return "FROM_CLUSTER_OPEN";
        } else if (mClusterState == Cluster.FROM_CLUSTER_PENDING) {
            return "FROM_CLUSTER_PENDING";
        } else if (mClusterState == Cluster.FROM_CLUSTER_VIEW) {
            return "FROM_CLUSTER_VIEW";
        } else if (mClusterState == Cluster.FROM_CLUSTER_COLLECT) {
            return "FROM_CLUSTER_COLLECT";
        }

        return "FROM_CLUSTER_UNKNOWN";
    }
}
