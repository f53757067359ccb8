package app.api;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.FeedThank;
import com.quaretix.api.data.FreeTicket;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.User;
import com.quaretix.api.request.resources.ClusterLifeCycle;
import com.quaretix.api.request.resources.GiftInviteResource;
import com.quaretix.api.request.resources.RegisterPushResource;
import com.quaretix.api.response.AdminMessagesResponse;
import com.quaretix.api.response.AuditTrailResponse;
import com.quaretix.api.response.CartResponse;
import com.quaretix.api.response.DrawsResponse;
import com.quaretix.api.response.GroupDrawMembersResponse;
import com.quaretix.api.response.GroupMembersResponse;
import com.quaretix.api.response.GroupsResponse;
import com.quaretix.api.response.LeaveDeleteResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.model.HotNumbersObject;
import com.quaretix.retrofit.MidoRetrofit;

import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Blocking counterpart of ApiCalls for background threads: each method executes its request on
 * the default service and returns the Response; network failures throw IOException. The first
 * argument is the Authorization token unless named otherwise.
 */
public class AuthApi {

    private static MidoApiService api() {
        return MidoRetrofit.getDefaultService();
    }

    public static Response<ResponseBody> checkClusterLifecycle(String auth, String clusterId, ClusterLifeCycle lifeCycle) throws IOException {
        return api().updateClusterLifecycle(auth, clusterId, lifeCycle).execute();
    }

    public static Response<AuditTrailResponse> getAuditTrail(String auth, Integer page, Integer size, String sort) throws IOException {
        return api().getAuditLogs(auth, page, size, sort).execute();
    }

    public static Response<DrawsResponse> getNextGroupDraws(String auth, String groupId, String drawId) throws IOException {
        return api().getNextDraw(auth, groupId, drawId).execute();
    }

    public static Response<DrawsResponse> getPreviousGroupDraws(String auth, String groupId, String drawId) throws IOException {
        return api().getPreviousDraw(auth, groupId, drawId).execute();
    }

    public static Response<GroupDrawMembersResponse> getGroupDrawMembers(String auth, String groupId, String drawId) throws IOException {
        return api().getGroupDrawMembers(auth, groupId, drawId).execute();
    }

    public static Response<GroupMembersResponse> getGroupMembers(String auth, String groupId) throws IOException {
        return api().getGroupMembers(auth, groupId).execute();
    }

    public static Response<LeaveDeleteResponse> getLeaveDeleteResponse(String auth, String groupId) throws IOException {
        return api().canLeaveOrDeleteGroup(auth, groupId).execute();
    }

    /** GET gifts/{giftId}. */
    public static Response<Gift> getGift(String auth, String giftId) throws IOException {
        return api().getGiftDetails(auth, giftId).execute();
    }

    public static Response<Gift> getGiftById(String auth, String giftId) throws IOException {
        return api().getGiftById(auth, giftId).execute();
    }

    public static Response<Gift> getGiftByReferenceId(String auth, String referenceId) throws IOException {
        return api().getGiftByReference(auth, referenceId).execute();
    }

    /** GET tickets/gift/{refId}. */
    public static Response<Gift> getGiftInfoByReferenceId(String auth, String referenceId) throws IOException {
        return api().getTicketGift(auth, referenceId).execute();
    }

    /** Logs out the device: POST logout with the push id and device id. */
    public static Response<ResponseBody> logout(String auth, RegisterPushResource resource) throws IOException {
        return api().logout(auth, resource).execute();
    }

    public static Response<LoginResponse> uploadProfileImage(String auth, RequestBody image) throws IOException {
        return api().updateAccountImage(auth, image).execute();
    }

    public static Response<AdminMessagesResponse> getAdminMessages(String auth) throws IOException {
        return api().getFeeds(auth).execute();
    }

    public static Response<Game> getGame(String auth, String gameId) throws IOException {
        return api().getGame(auth, gameId).execute();
    }

    public static Response<List<FreeTicket>> getFreeTickets(String auth, String clusterId) throws IOException {
        return api().getFreeTickets(auth, clusterId).execute();
    }

    /** GET games/{gameId}/draws. */
    public static Response<List<Draw>> getDrawList(String auth, String gameId) throws IOException {
        return api().getGameDraws(auth, gameId).execute();
    }

    public static Response<Draw> getDraw(String auth, String drawId) throws IOException {
        return api().getDraw(auth, drawId).execute();
    }

    public static Response<Group> getGroup(String auth, String groupId) throws IOException {
        return api().getGroup(auth, groupId).execute();
    }

    public static Response<GroupsResponse> getGroups(String auth) throws IOException {
        return api().getAllGroups(auth).execute();
    }

    /** The image bytes go up as an image/jpeg body. */
    public static Response<ResponseBody> uploadGroupImage(String auth, String groupId, byte[] imageBytes) throws IOException {
        return api().uploadGroupImage(auth, groupId, RequestBody.create(MediaType.parse("image/jpeg"), imageBytes)).execute();
    }

    public static Response<User> getUser(String auth, String userId) throws IOException {
        return api().getUser(auth, userId).execute();
    }

    public static Response<Draw[]> getDraws(String auth) throws IOException {
        return api().getDraws(auth).execute();
    }

    public static Response<List<FeedThank>> getFeedThanks(String auth, String status) throws IOException {
        return api().getThanksByStatus(auth, status).execute();
    }

    public static Response<List<FeedThank>> getSentThanks(String auth, String auditLogId) throws IOException {
        return api().getThanksThanked(auth, auditLogId).execute();
    }

    public static Response<HotNumbersObject> getHotNumbers(String auth, String gameIds) throws IOException {
        return api().getHotNumbers(auth, gameIds).execute();
    }

    public static Response<CartResponse> getCart(String auth, String cartId) throws IOException {
        return api().getCart(auth, cartId).execute();
    }

    public static Response<MidoWallet> getWallet(String auth) throws IOException {
        return api().getMidoWallet(auth).execute();
    }

    /** The games of a region: GET regions/{regionId}/games/list. */
    public static Response<Game[]> getGames(String regionId, String auth) throws IOException {
        return api().getRegionGames(auth, regionId).execute();
    }

    /** The cluster with its tickets: GET clusters/{clusterId}/tickets. */
    public static Response<Cluster> getClusterTickets(String auth, String clusterId) throws IOException {
        return api().getClusterTickets(auth, clusterId).execute();
    }

    public static Response<Cluster> getCluster(String auth, String clusterId) throws IOException {
        return api().getCluster(auth, clusterId).execute();
    }

    /** Active, claimed and managed clusters of the account. */
    public static Response<Cluster[]> getClusters(String auth) throws IOException {
        return api().getActiveNClaimManaged(auth).execute();
    }

    public static Response<ResponseBody> sendGiftInvite(String auth, GiftInviteResource resource) throws IOException {
        return api().updateGiftNewRecipient(auth, resource).execute();
    }
}
