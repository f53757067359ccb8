/*
 * Declares the app's backend HTTP endpoints as a Retrofit interface. Retrofit generates the
 * implementation at runtime: each method builds a Call that sends one request and converts the
 * reply into the declared type. Most methods take the Authorization header value as their first
 * argument, so the caller supplies the token on every call. Some send no token at all, such as
 * sign-in, region lookup by IP or geo-position, client config, launch and preview. Paths are
 * relative and resolve against the base URL of the Retrofit instance, except for one absolute URL.
 * The interface holds no state, and a Call runs once through execute or enqueue and must be cloned
 * to run again.
 */
package app.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.FeedThank;
import com.quaretix.api.data.FreeTicket;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.Payment;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.TicketToGiftGroup;
import com.quaretix.api.data.User;
import com.quaretix.api.data.Verification;
import com.quaretix.api.request.FavoriteRequest;
import com.quaretix.api.request.GDPRInfoResource;
import com.quaretix.api.request.SecureOrderResource;
import com.quaretix.api.request.resources.AccountResource;
import com.quaretix.api.request.resources.ActionWithGiftResource;
import com.quaretix.api.request.resources.CheckGameDrawResource;
import com.quaretix.api.request.resources.ClusterLifeCycle;
import com.quaretix.api.request.resources.CreateGroupResource;
import com.quaretix.api.request.resources.CustomerIOResource;
import com.quaretix.api.request.resources.DeepLinkViralResource;
import com.quaretix.api.request.resources.DeviceResource;
import com.quaretix.api.request.resources.EmailWinResource;
import com.quaretix.api.request.resources.GiftChangeRecipient;
import com.quaretix.api.request.resources.GiftContactResource;
import com.quaretix.api.request.resources.GiftInviteResource;
import com.quaretix.api.request.resources.GiftTicketResource;
import com.quaretix.api.request.resources.GroupMemberResource;
import com.quaretix.api.request.resources.GroupMessageResource;
import com.quaretix.api.request.resources.PauseSubResource;
import com.quaretix.api.request.resources.PlayExclusionResource;
import com.quaretix.api.request.resources.ProfileResource;
import com.quaretix.api.request.resources.ReceivedThankResource;
import com.quaretix.api.request.resources.RegisterPushResource;
import com.quaretix.api.request.resources.ResendGiftResource;
import com.quaretix.api.request.resources.SendThankResource;
import com.quaretix.api.request.resources.SignInWithPhoneAddCodeResource;
import com.quaretix.api.request.resources.SignInWithPhoneResource;
import com.quaretix.api.request.resources.SubscriptionResource;
import com.quaretix.api.request.resources.TokenPurchaseResource;
import com.quaretix.api.request.resources.UpdateAccountResource;
import com.quaretix.api.request.resources.VerifyAgeResource;
import com.quaretix.api.request.resources.WalletAdvancePlayResource;
import com.quaretix.api.request.resources.WalletLoadResource;
import com.quaretix.api.request.resources.WinningClaimResource;
import com.quaretix.api.request.resources.WinningNumbersResource;
import com.quaretix.api.response.AlertPreference;
import com.quaretix.api.response.AuditTrailResponse;
import com.quaretix.api.response.BetGame;
import com.quaretix.api.response.CanKickMemberResponse;
import com.quaretix.api.response.CartResponse;
import com.quaretix.api.response.ChatUnreadCountResponse;
import com.quaretix.api.response.CheckOrderResponse;
import com.quaretix.api.response.ClaimCheckIncentiveResponse;
import com.quaretix.api.response.ClientConfigResponse;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.FeedUnreadMessage;
import com.quaretix.api.response.GiftChangeRecipientResponse;
import com.quaretix.api.response.IncentiveShareResponse;
import com.quaretix.api.response.LaunchResponse;
import com.quaretix.api.response.LeaveDeleteResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.OrderResponse;
import com.quaretix.api.response.PaymentTransactionResponse;
import com.quaretix.api.response.PlayerStatus;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.api.response.PromoCode;
import com.quaretix.api.response.RedeemPromoTicket;
import com.quaretix.api.response.RedeemPromoWallet;
import com.quaretix.api.response.RegisterUpsightDataResponse;
import com.quaretix.api.response.SignInWithPhoneResponse;
import com.quaretix.api.response.SpendingLimit;
import com.quaretix.api.response.TokenPurchaseResponse;
import com.quaretix.api.response.UpdateShareLinkResponse;
import com.quaretix.api.response.WinningClaimResponse;
import com.quaretix.api.response.AdminMessagesResponse;
import com.quaretix.api.response.DrawsResponse;
import com.quaretix.api.response.GroupDrawMembersResponse;
import com.quaretix.api.response.GroupMembersResponse;
import com.quaretix.api.response.GroupsResponse;
import com.quaretix.model.ClusterTicket;
import com.quaretix.model.HotNumbersObject;
import com.quaretix.model.Launch;
import com.quaretix.model.RenewAdvancePlay;
import com.quaretix.model.bundle.GameBundle;
import com.quaretix.model.subscription.Subscription;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface MidoApiService {
    /**
     * Replaces the cluster at clusterId with the lifecycle body. Retrofit URL-encodes the
     * clusterId path value, so characters such as '/' cannot add extra segments.
     */
    @PUT("clusters/{clusterId}")
    Call<ResponseBody> updateClusterLifecycle(@Header("Authorization") String clientToken, @Path("clusterId") String clusterId, @Body ClusterLifeCycle clusterLifeCycle);

    @GET("account/status")
    Call<PlayerStatus> getPlayerStatus(@Header("Authorization") String authorization);

    /**
     * All three paging values are boxed, so any null is left out. With page, size and sort all
     * null, the request goes out with no query string at all.
     */
    @GET("auditLogs")
    @Headers({"Content-Type: application/vnd.mido.api-v2+json"})
    Call<AuditTrailResponse> getAuditLogs(@Header("Authorization") String authorization, @Query("page") Integer page, @Query("size") Integer size, @Query("sort") String sort);

    @GET("account/alertPreference")
    Call<AlertPreference> getAlertPreference(@Header("Authorization") String authorization);

    /**
     * Posts the same AlertPreference type that getAlertPreference returns, so a value read by one
     * can be modified and sent back by the other.
     */
    @POST("account/alertPreference")
    Call<ResponseBody> updateAlertPreference(@Header("Authorization") String authorization, @Body AlertPreference alertPreference);

    /**
     * getNextDraw and getPreviousDraw take the same groupId and drawId pair and differ only in the
     * last segment, next or prev. Both parse into DrawsResponse.
     */
    @GET("groups/{groupId}/draws/{drawId}/next")
    Call<DrawsResponse> getNextDraw(@Header("Authorization") String authorization, @Path("groupId") String groupId, @Path("drawId") String drawId);

    @GET("groups/{groupId}/draws/{drawId}/members")
    Call<GroupDrawMembersResponse> getGroupDrawMembers(@Header("Authorization") String authorization, @Path("groupId") String groupId, @Path("drawId") String drawId);

    @GET("groups/{groupId}/draws/{drawId}/prev")
    Call<DrawsResponse> getPreviousDraw(@Header("Authorization") String authorization, @Path("groupId") String groupId, @Path("drawId") String drawId);

    @GET("groups/canKickMember/{accountId}/{groupId}")
    Call<CanKickMemberResponse> canKickMember(@Header("Authorization") String authorization, @Path("accountId") String accountId, @Path("groupId") String groupId);

    /**
     * Takes three String ids in path order: groupId, memberIdWillBeRemove, memberIdRemoveAction.
     * Swapping the last two arguments still compiles and builds a different URL, so argument order
     * matters. The static Content-Type goes out as a plain header because this DELETE has no body.
     */
    @DELETE("groups/{groupId}/members/{memberIdWillBeRemove}/memberDeleted/{memberIdRemoveAction}")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> removeGroupMember(@Header("Authorization") String authorization, @Path("groupId") String groupId, @Path("memberIdWillBeRemove") String memberIdWillBeRemove, @Path("memberIdRemoveAction") String memberIdRemoveAction);

    @POST("groups/{groupId}/members/{inviterUserId}/invites")
    Call<GroupMembersResponse> inviteGroupMember(@Header("Authorization") String authorization, @Path("groupId") String groupId, @Path("inviterUserId") String inviterUserId);

    @GET("groups/{groupId}/members")
    Call<GroupMembersResponse> getGroupMembers(@Header("Authorization") String authorization, @Path("groupId") String groupId);

    /**
     * One DELETE on the group path serves both leaving and deleting, and no argument chooses
     * between them. canLeaveOrDeleteGroup reads the same response type without issuing the DELETE.
     */
    @DELETE("groups/{groupId}")
    @Headers({"Content-Type: application/json"})
    Call<LeaveDeleteResponse> leaveOrDeleteGroup(@Header("Authorization") String authorization, @Path("groupId") String groupId);

    @GET("groups/canLeaveOrDelete/{groupId}")
    @Headers({"Content-Type: application/json"})
    Call<LeaveDeleteResponse> canLeaveOrDeleteGroup(@Header("Authorization") String authorization, @Path("groupId") String groupId);

    /**
     * getGiftDetails addresses a gift by id in the path, while getGiftByReference uses a
     * referenceId query on the collection path. A null referenceId is dropped, so the bare gifts
     * URL is requested.
     */
    @GET("gifts/{giftId}")
    Call<Gift> getGiftDetails(@Header("Authorization") String authorization, @Path("giftId") String giftId);

    @GET("gifts")
    Call<Gift> getGiftByReference(@Header("Authorization") String authorization, @Query("referenceId") String referenceId);

    /**
     * Neither sign-in call sends an Authorization header. signInWithSms yields a
     * SignInWithPhoneResponse, while signInWithPhoneAddCode yields the same LoginResponse that
     * refreshLogin, patchAccount, updateAccountImage and updateProfile return.
     */
    @POST("signin/sms")
    Call<SignInWithPhoneResponse> signInWithSms(@Body SignInWithPhoneResource signInWithPhoneResource);

    @POST("signin")
    Call<LoginResponse> signInWithPhoneAddCode(@Body SignInWithPhoneAddCodeResource signInWithPhoneAddCodeResource);

    /**
     * Sends the current authorization together with a DeviceResource body. A null authorization is
     * omitted rather than sent empty.
     */
    @POST("login/refresh")
    Call<LoginResponse> refreshLogin(@Header("Authorization") String authorization, @Body DeviceResource deviceResource);

    @PUT("account/pushTokens")
    Call<ResponseBody> registerPushToken(@Header("Authorization") String authorization, @Body RegisterPushResource registerPushResource);

    /**
     * Sent as a PUT, not an HTTP PATCH, with the update resource as the full body.
     */
    @PUT("account")
    Call<LoginResponse> patchAccount(@Header("Authorization") String authorization, @Body UpdateAccountResource updateAccountResource);

    @PUT("accounts/bets")
    Call<BetGame> updateAccountBets(@Header("Authorization") String authorization, @Body AccountResource accountResource);

    /**
     * The caller builds the RequestBody, including its media type. Retrofit passes a RequestBody
     * through unchanged, without a converter.
     */
    @PUT("account/image")
    Call<LoginResponse> updateAccountImage(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * Logout posts the same RegisterPushResource type used by registerPushToken, so the same push
     * data goes out with it.
     */
    @POST("logout")
    Call<ResponseBody> logout(@Header("Authorization") String authorization, @Body RegisterPushResource registerPushResource);

    /**
     * The geoPosition string becomes one URL-encoded path segment. No token is attached, so this
     * lookup works without a signed-in user.
     */
    @GET("regions/current/geo-position/{geoPosition}")
    Call<CurrentRegionResponse> getRegionByGeoPosition(@Path("geoPosition") String geoPosition);

    @GET("regions/current/ip")
    Call<CurrentRegionResponse> getRegionByIp();

    /**
     * page and count are Strings here, while getAuditLogs uses Integer. Either way Retrofit sends
     * their text form, and a null leaves that parameter out.
     */
    @GET("draws/{drawId}/prev")
    @Headers({"Content-Type: application/json"})
    Call<List<Draw>> getPreviousDraws(@Header("Authorization") String authorization, @Path("drawId") String drawId, @Query("page") String page, @Query("count") String count);

    @POST("account/update")
    @Headers({"Content-Type: application/vnd.mido.api-v2+json"})
    Call<LoginResponse> updateProfile(@Header("Authorization") String authorization, @Body ProfileResource profileResource);

    /**
     * Both vanity share-link calls are GETs with the user id in the user_id query, and both return
     * UpdateShareLinkResponse. They differ only in the createVanityBranch versus vanityBranch
     * path.
     */
    @GET("account/createVanityBranch")
    @Headers({"Content-Type: application/json"})
    Call<UpdateShareLinkResponse> createVanityShareLink(@Header("Authorization") String authorization, @Query("user_id") String userId);

    @GET("account/vanityBranch")
    @Headers({"Content-Type: application/json"})
    Call<UpdateShareLinkResponse> getVanityShareLink(@Header("Authorization") String authorization, @Query("user_id") String userId);

    /**
     * The whole list of limits is posted in one body, matching the List that getSpendingLimits
     * returns. An empty list is still sent as a body.
     */
    @POST("account/spendingLimit")
    Call<ResponseBody> saveSpendingLimits(@Header("Authorization") String authorization, @Body List<SpendingLimit> spendingLimits);

    @GET("account/spendingLimit")
    Call<List<SpendingLimit>> getSpendingLimits(@Header("Authorization") String authorization);

    /**
     * Account deletion is a POST carrying the DeviceResource, not an HTTP DELETE.
     */
    @POST("account/delete")
    Call<ResponseBody> deleteAccount(@Header("Authorization") String authorization, @Body DeviceResource deviceResource);

    @POST("deeplink/viral")
    Call<ResponseBody> sendViralDeepLink(@Body DeepLinkViralResource deepLinkViralResource);

    @PUT("feeds/markAsReadAll")
    Call<ResponseBody> markAllFeedsRead(@Header("Authorization") String authorization);

    @GET("feeds/newsCount")
    Call<FeedUnreadMessage> getFeedUnreadCount(@Header("Authorization") String authorization);

    @GET("feeds")
    Call<AdminMessagesResponse> getFeeds(@Header("Authorization") String authorization);

    @POST("clusters/sendEmailWin")
    Call<ResponseBody> sendEmailWin(@Header("Authorization") String authorization, @Body EmailWinResource emailWinResource);

    /**
     * The fully qualified return type names the same Game class that the import already brings in.
     */
    @GET("games/{gameID}")
    Call<com.quaretix.api.data.Game> getGame(@Header("Authorization") String authorization, @Path("gameID") String gameId);

    @GET("clusters/{clusterId}/freeTickets")
    Call<List<FreeTicket>> getFreeTickets(@Header("Authorization") String authorization, @Path("clusterId") String clusterId);

    @GET("games/{gameId}/draws")
    Call<List<Draw>> getGameDraws(@Header("Authorization") String authorization, @Path("gameId") String gameId);

    @GET("draws/{drawId}")
    Call<Draw> getDraw(@Header("Authorization") String authorization, @Path("drawId") String drawId);

    @Headers({"Content-Type: application/vnd.mido.api-v2+json"})
    @POST("clusters/{clusterId}/claim")
    Call<WinningClaimResponse> claimWinning(@Header("Authorization") String authorization, @Path("clusterId") String clusterId, @Body WinningClaimResource winningClaimResource);

    @POST("groups")
    Call<Group> createGroup(@Header("Authorization") String authorization, @Body CreateGroupResource createGroupResource);

    @GET("groups/{groupId}")
    Call<Group> getGroup(@Header("Authorization") String authorization, @Path("groupId") String groupId);

    /**
     * The body is a plain array of GiftTicketResource, and the reply parses as a List of
     * TicketToGiftGroup. An empty array is still sent as a body.
     */
    @POST("groups/{groupId}/tickets")
    Call<List<TicketToGiftGroup>> assignGroupTickets(@Header("Authorization") String authorization, @Path("groupId") String groupId, @Body GiftTicketResource[] giftTicketResources);

    @GET("groups/all")
    Call<GroupsResponse> getAllGroups(@Header("Authorization") String authorization);

    /**
     * Although named a registration, this goes out as a GET with user_id and group_id in the query
     * string. A null id is dropped from the URL.
     */
    @GET("groups/registerUpsightDataGI")
    @Headers({"Content-Type: application/json"})
    Call<RegisterUpsightDataResponse> registerUpsightData(@Header("Authorization") String authorization, @Query("user_id") String userId, @Query("group_id") String groupId);

    /**
     * A PUT of the member resource; returns the updated Group.
     */
    @PUT("groups/{groupId}/members")
    Call<Group> updateGroupMember(@Header("Authorization") String authorization, @Path("groupId") String groupId, @Body GroupMemberResource groupMemberResource);

    @POST("groups/{groupId}/message")
    Call<ResponseBody> postGroupMessage(@Header("Authorization") String authorization, @Path("groupId") String groupId, @Body GroupMessageResource groupMessageResource);

    /**
     * The read counts travel as a String-to-String map in the body. getChatUnreadCount reads
     * counts back per group and user through query values.
     */
    @POST("groups/updateChatMessagesReadCount")
    Call<ResponseBody> updateChatReadCount(@Header("Authorization") String authorization, @Body Map<String, String> readCounts);

    @GET("groups/getChatMessagesReadCount")
    @Headers({"Content-Type: application/json"})
    Call<ChatUnreadCountResponse> getChatUnreadCount(@Header("Authorization") String authorization, @Query("groupId") String groupId, @Query("userId") String userId);

    /**
     * The image/jpeg Content-Type overrides whatever media type the caller's RequestBody carries,
     * so this upload is always labelled JPEG.
     */
    @Headers({"Content-Type: image/jpeg"})
    @PUT("groups/{groupId}/image")
    Call<ResponseBody> uploadGroupImage(@Header("Authorization") String authorization, @Path("groupId") String groupId, @Body RequestBody requestBody);

    /**
     * getUser and getAccount build identical requests to accounts/{userId} and parse the same User
     * type.
     */
    @GET("accounts/{userId}")
    Call<User> getUser(@Header("Authorization") String authorization, @Path("userId") String userId);

    @GET("accounts/{userId}")
    Call<User> getAccount(@Header("Authorization") String authorization, @Path("userId") String userId);

    /**
     * This is the only call that sets Accept to the v1 media type. Every other call that names a
     * version uses v2 or v3.
     */
    @GET("regions/current")
    @Headers({"Accept: application/vnd.mido.api-v1+json"})
    Call<CurrentRegion> getCurrentRegion(@Header("Authorization") String authorization);

    @GET("subscriptions")
    Call<List<Subscription>> getSubscriptions(@Header("Authorization") String authorization);

    @PUT("subscriptions/{subscriptionId}/pause")
    Call<ResponseBody> pauseSubscription(@Header("Authorization") String authorization, @Path("subscriptionId") String subscriptionId, @Body PauseSubResource pauseSubResource);

    @PUT("subscriptions/{subscriptionId}/active")
    Call<Subscription> activateSubscription(@Header("Authorization") String authorization, @Path("subscriptionId") String subscriptionId);

    /**
     * isChangeRegion is a primitive boolean and cannot be null, so every cancel appends
     * isChangeRegion=true or isChangeRegion=false.
     */
    @DELETE("subscriptions/{subscriptionId}")
    Call<ResponseBody> cancelSubscription(@Header("Authorization") String authorization, @Path("subscriptionId") String subscriptionId, @Query("isChangeRegion") boolean isChangeRegion);

    /**
     * Draws come back as an array here but as a List in getGameDraws and getPreviousDraws. The
     * converter fills whichever container type the method declares.
     */
    @GET("draws")
    @Headers({"Content-Type: application/vnd.mido.api-v2+json"})
    Call<Draw[]> getDraws(@Header("Authorization") String authorization);

    @PUT("subscriptions/{subscriptionId}")
    Call<Subscription> updateSubscription(@Header("Authorization") String authorization, @Path("subscriptionId") String subscriptionId, @Body SubscriptionResource subscriptionResource);

    @POST("verify/ageVerification")
    Call<Verification> verifyAge(@Header("Authorization") String authorization, @Body VerifyAgeResource verifyAgeResource);

    /**
     * claimBusy is a boxed Boolean. Passing null omits the query entirely, while false sends
     * claimBusy=false.
     */
    @Headers({"Content-Type: application/vnd.mido.api-v2+json"})
    @POST("incentive/claimFinish/{referencedId}")
    Call<com.quaretix.api.data.Cluster> finishIncentiveClaim(@Header("Authorization") String authorization, @Path("referencedId") String referencedId, @Query("claimBusy") Boolean claimBusy);

    /**
     * Fetched with no Authorization header, and the path fixes the platform segment to android.
     */
    @GET("config/client/android")
    Call<ClientConfigResponse> getClientConfig();

    @GET("clusters/{clusterId}/results")
    Call<ClusterTicket> getClusterResults(@Header("Authorization") String authorization, @Path("clusterId") String clusterId);

    @GET("favorites")
    Call<List<Favorite>> getFavorites(@Header("Authorization") String authorization);

    /**
     * addFavorite and updateFavorite share FavoriteRequest.BodyRequest. Only the POST parses a
     * Favorite; the PUT returns the raw body.
     */
    @POST("favorites")
    Call<Favorite> addFavorite(@Header("Authorization") String authorization, @Body FavoriteRequest.BodyRequest bodyRequest);

    @PUT("favorites/{favoriteId}")
    Call<ResponseBody> updateFavorite(@Header("Authorization") String authorization, @Path("favoriteId") String favoriteId, @Body FavoriteRequest.BodyRequest bodyRequest);

    @DELETE("favorites/{favoriteId}")
    Call<ResponseBody> deleteFavorite(@Header("Authorization") String authorization, @Path("favoriteId") String favoriteId);

    @POST("account/playExclusion")
    Call<ResponseBody> submitPlayExclusion(@Header("Authorization") String authorization, @Body PlayExclusionResource playExclusionResource);

    @PUT("orders/updateEventSecureOrderCompleted")
    Call<ResponseBody> completeSecureOrder(@Header("Authorization") String authorization, @Body SecureOrderResource secureOrderResource);

    /**
     * Three methods send the same PUT to gifts with the v2 Accept header. updateGiftStatus and
     * updateGiftsBatch are identical, and updateGiftStatusWithoutAuth has no Authorization
     * parameter.
     */
    @PUT("gifts")
    @Headers({"Accept: application/vnd.mido.api-v2+json"})
    Call<List<Ticket>> updateGiftStatus(@Header("Authorization") String authorization, @Body ActionWithGiftResource actionWithGiftResource);

    /**
     * Passing a null token to updateGiftStatus builds exactly this request, because Retrofit omits
     * null headers.
     */
    @PUT("gifts")
    @Headers({"Accept: application/vnd.mido.api-v2+json"})
    Call<List<Ticket>> updateGiftStatusWithoutAuth(@Body ActionWithGiftResource actionWithGiftResource);

    @PUT("gifts")
    @Headers({"Accept: application/vnd.mido.api-v2+json"})
    Call<List<Ticket>> updateGiftsBatch(@Header("Authorization") String authorization, @Body ActionWithGiftResource actionWithGiftResource);

    @GET("thanks/{status}")
    Call<List<FeedThank>> getThanksByStatus(@Header("Authorization") String authorization, @Path("status") String status);

    @GET("thanks/{auditLogExternalId}/thanked")
    Call<List<FeedThank>> getThanksThanked(@Header("Authorization") String authorization, @Path("auditLogExternalId") String auditLogExternalId);

    /**
     * updateAllThanks and dismissAllThanks use the fixed segments all and dismissAll. updateThank
     * and dismissThanks insert a thanksId instead, so a thanksId equal to all reaches the same URL
     * as updateAllThanks.
     */
    @PUT("thanks/all")
    Call<ResponseBody> updateAllThanks(@Header("Authorization") String authorization, @Body SendThankResource sendThankResource);

    @PUT("thanks/dismissAll")
    Call<ResponseBody> dismissAllThanks(@Header("Authorization") String authorization);

    @PUT("thanks/{thanksId}")
    Call<ResponseBody> updateThank(@Header("Authorization") String authorization, @Path("thanksId") String thanksId, @Body SendThankResource sendThankResource);

    @PUT("thanks/{thanksId}/dismiss")
    Call<ResponseBody> dismissThanks(@Header("Authorization") String authorization, @Path("thanksId") String thanksId);

    @POST("thanks")
    Call<ResponseBody> sendThanks(@Header("Authorization") String authorization, @Body SendThankResource sendThankResource);

    @POST("thanks/receivedThank")
    Call<ResponseBody> postReceivedThank(@Header("Authorization") String authorization, @Body ReceivedThankResource receivedThankResource);

    /**
     * gameIds is a single String, sent as one query value. An Iterable parameter would instead
     * repeat gameIds once per element.
     */
    @GET("games/numbers")
    Call<HotNumbersObject> getHotNumbers(@Header("Authorization") String authorization, @Query("gameIds") String gameIds);

    /**
     * Uses the same path as getRegionByIp, adding the token and a dirIp query. With both arguments
     * null, the two requests are identical.
     */
    @GET("regions/current/ip")
    Call<CurrentRegionResponse> getRegionByDirIp(@Header("Authorization") String authorization, @Query("dirIp") String dirIp);

    @PUT("tickets/giftWithOutContact")
    Call<GiftChangeRecipientResponse> changeGiftRecipientWithoutContact(@Header("Authorization") String authorization, @Body GiftChangeRecipient giftChangeRecipient);

    @POST("account/updateGdprInfo")
    Call<ResponseBody> updateGdprInfo(@Header("Authorization") String authorization, @Body GDPRInfoResource gdprInfoResource);

    @GET("regions/current/verify")
    Call<CurrentRegionResponse> verifyRegion(@Header("Authorization") String authorization);

    /**
     * launch and launchWithAuth post the same Launch body to one path. The second only adds the
     * Authorization header, and a null argument drops that header again.
     */
    @POST("launch")
    Call<LaunchResponse> launch(@Body Launch launch);

    @POST("launch")
    Call<LaunchResponse> launchWithAuth(@Header("Authorization") String authorization, @Body Launch launch);

    /**
     * This is the only absolute URL in the interface. Retrofit sends it to that host as given
     * instead of resolving it against the base URL, and no Authorization header is attached.
     */
    @POST("https://track.customer.io/push/events")
    Call<ResponseBody> sendCustomerIoEvent(@Body CustomerIOResource customerIOResource);

    /**
     * The game is fixed in the path, so only the draw of that one game is addressed.
     */
    @POST("games/mido-million/draws/current")
    Call<ResponseBody> submitWinningNumbers(@Header("Authorization") String authorization, @Body WinningNumbersResource winningNumbersResource);

    /**
     * The token parameter is named bearerToken but is still sent as the Authorization header. The
     * device data travels in the body.
     */
    @POST("incentive/claimCheck/{referencedId}")
    Call<ClaimCheckIncentiveResponse> checkIncentiveClaim(@Header("Authorization") String bearerToken, @Path("referencedId") String referencedId, @Body DeviceResource deviceResource);

    /**
     * The share link can be fetched for a given incentiveCampaignId, or through
     * getUserIncentiveShareLink with no id.
     */
    @GET("incentive/sharelink/{incentiveCampaignId}")
    Call<IncentiveShareResponse> getIncentiveShareLink(@Header("Authorization") String authorization, @Path("incentiveCampaignId") String incentiveCampaignId);

    @GET("incentive/sharelink")
    Call<IncentiveShareResponse> getUserIncentiveShareLink(@Header("Authorization") String authorization);

    @GET("payments")
    Call<Payment[]> getPayments(@Header("Authorization") String authorization);

    /**
     * redeemPromoWallet and redeemPromoTicket issue the identical PUT with the promo number in the
     * path and deviceId as a query. The method chosen decides only which type the reply is
     * converted into.
     */
    @PUT("promocodes/{promoCodeNumber}/redeem")
    Call<RedeemPromoWallet> redeemPromoWallet(@Header("Authorization") String authorization, @Path("promoCodeNumber") String promoCodeNumber, @Query("deviceId") String deviceId);

    @PUT("promocodes/{promoCodeNumber}/redeem")
    Call<RedeemPromoTicket> redeemPromoTicket(@Header("Authorization") String authorization, @Path("promoCodeNumber") String promoCodeNumber, @Query("deviceId") String deviceId);

    /**
     * Takes the same promo number and deviceId as the redeem calls, but targets redeemCheck and
     * parses a PromoCode.
     */
    @PUT("promocodes/{promoCodeNumber}/redeemCheck")
    Call<PromoCode> checkPromoCodeRedeemable(@Header("Authorization") String authorization, @Path("promoCodeNumber") String promoCodeNumber, @Query("deviceId") String deviceId);

    @PUT("promotion/decline/{referenceId}")
    Call<ResponseBody> declinePromotion(@Header("Authorization") String authorization, @Path("referenceId") String referenceId);

    @GET("orders/checkOrder")
    @Headers({"Content-Type: application/json"})
    Call<CheckOrderResponse> checkOrder(@Header("Authorization") String authorization);

    /**
     * A null cartId drops the query, leaving a bare orders request.
     */
    @GET("orders")
    @Headers({"Content-Type: application/vnd.mido.api-v2+json"})
    Call<CartResponse> getCart(@Header("Authorization") String authorization, @Query("cartId") String cartId);

    @GET("orders/{orderNumber}")
    @Headers({"Content-Type: application/json"})
    Call<OrderResponse> getOrder(@Header("Authorization") String authorization, @Path("orderNumber") String orderNumber);

    /**
     * This is the only call using the v3 media type, which replaces the Content-Type of the
     * converted TokenPurchaseResource body.
     */
    @POST("tokens")
    @Headers({"Content-Type: application/vnd.mido.api-v3+json"})
    Call<TokenPurchaseResponse> purchaseTokens(@Header("Authorization") String authorization, @Body TokenPurchaseResource tokenPurchaseResource);

    @GET("payments/mido-wallet")
    Call<MidoWallet> getMidoWallet(@Header("Authorization") String authorization);

    /**
     * The three wallet POSTs each send their own body type and return the raw body, which the
     * caller must close.
     */
    @POST("payments/mido-wallet/changeFirebaseUpdateLoad")
    Call<ResponseBody> updateWalletLoad(@Header("Authorization") String authorization, @Body WalletLoadResource walletLoadResource);

    @POST("payments/mido-wallet/noShowBulletinBoardAdvancePlay")
    Call<ResponseBody> markBulletinBoardNoShow(@Header("Authorization") String authorization, @Body RenewAdvancePlay renewAdvancePlay);

    @POST("payments/mido-wallet/walletWithAdvancePlay")
    Call<ResponseBody> createWalletAdvancePlay(@Header("Authorization") String authorization, @Body WalletAdvancePlayResource walletAdvancePlayResource);

    @GET("regions/{regionId}/games/bundles")
    @Headers({"Content-Type: application/vnd.mido.api-v2+json"})
    Call<List<GameBundle>> getGameBundles(@Header("Authorization") String authorization, @Path("regionId") String regionId);

    /**
     * Games come back as an array here, while getGameBundles returns a List. Both send the v2
     * Content-Type as a plain header because these GETs have no body.
     */
    @GET("regions/{regionId}/games/list")
    @Headers({"Content-Type: application/vnd.mido.api-v2+json"})
    Call<Game[]> getRegionGames(@Header("Authorization") String authorization, @Path("regionId") String regionId);

    @GET("clusters/{clusterId}/tickets")
    Call<Cluster> getClusterTickets(@Header("Authorization") String authorization, @Path("clusterId") String clusterId);

    @GET("tickets/gift/{refId}")
    Call<Gift> getTicketGift(@Header("Authorization") String bearerToken, @Path("refId") String refId);

    /**
     * Preview sends no token. isSender is primitive, so isSender=true or isSender=false is always
     * appended.
     */
    @GET("preview/{referenceId}")
    Call<PreviewResponse> getPreview(@Path("referenceId") String referenceId, @Query("isSender") boolean isSender);

    /**
     * Requests the bare clusters collection and parses it as an array, unlike getCluster and
     * getClusterTickets, which address one clusterId.
     */
    @GET("clusters")
    Call<Cluster[]> getActiveNClaimManaged(@Header("Authorization") String token);

    @GET("payments/payon/allowNewPaymentTransaction/{externalId}")
    Call<PaymentTransactionResponse> allowNewPaymentTransaction(@Header("Authorization") String token, @Path("externalId") String externalId);

    @GET("clusters/{clusterId}")
    Call<Cluster> getCluster(@Header("Authorization") String token, @Path("clusterId") String clusterId);

    @POST("gifts/updateGiftNewRecipient")
    Call<ResponseBody> updateGiftNewRecipient(@Header("Authorization") String token, @Body GiftInviteResource giftInviteResource);

    /**
     * Parses the reply as a Gift, the same type that getGiftById and getTicketGift return.
     */
    @POST("gifts/tickets")
    Call<Gift> buyTicketsForContact(@Header("Authorization") String token, @Body GiftContactResource giftContactResource);

    @POST("gifts/resendgift")
    Call<ResponseBody> resendGift(@Header("Authorization") String token, @Body ResendGiftResource resendGiftResource);

    /**
     * Builds the same request as getGiftDetails.
     */
    @GET("gifts/{giftId}")
    Call<Gift> getGiftById(@Header("Authorization") String token, @Path("giftId") String giftId);

    /**
     * Posts the check-draw resource and returns the raw body, which must be closed.
     */
    @POST("draws/updateEventCheckGameDraw")
    Call<ResponseBody> updateEventCheckGameDraw(@Header("Authorization") String token, @Body CheckGameDrawResource checkGameDrawResource);
}
