/*
 * Wraps a Retrofit service into one static method per server operation. Each method gets a
 * MidoApiService, either MidoRetrofit's default service or, through selectApi, a service built
 * with a remotely configured timeout. It asks that service for a Call and, when a callback is
 * given, enqueues it for asynchronous delivery. Most methods hand that Call back, so a caller
 * passing a null callback gets an unstarted call it can run itself, for instance through
 * executeWithRetry. A few methods return void and enqueue without a null check. The class holds no
 * fields, so the only state across calls lives in the services MidoRetrofit supplies and in the
 * remote configuration selectApi reads on each use.
 */
package app.api;

import android.text.TextUtils;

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
import com.quaretix.api.request.ClaimInvitationGroupRequest;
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
import com.quaretix.api.response.AdminMessagesResponse;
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
import com.quaretix.api.response.DrawsResponse;
import com.quaretix.api.response.FeedUnreadMessage;
import com.quaretix.api.response.GiftChangeRecipientResponse;
import com.quaretix.api.response.GroupDrawMembersResponse;
import com.quaretix.api.response.GroupMembersResponse;
import com.quaretix.api.response.GroupsResponse;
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
import com.quaretix.model.ClusterTicket;
import com.quaretix.model.HotNumbersObject;
import com.quaretix.model.Launch;
import com.quaretix.model.RenewAdvancePlay;
import com.quaretix.model.bundle.GameBundle;
import com.quaretix.model.subscription.Subscription;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.retrofit.MidoRetrofit;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class ApiCalls {

    /**
     * Takes two member ids and passes memberIdWillBeRemove before memberIdRemoveAction, so
     * swapping them at a call site swaps the values the service receives in those positions. This
     * method uses the default service and has no timeout variant; checkCanKickMember is the
     * separate query that only returns a CanKickMemberResponse.
     */
    public static Call<ResponseBody> removeGroupMember(String authorization, String groupId, String memberIdWillBeRemove, String memberIdRemoveAction, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().removeGroupMember(authorization, groupId, memberIdWillBeRemove, memberIdRemoveAction);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Overload of getUser that lets the caller pick the service. With timeout true it goes through
     * selectApi and the configured timeout. With false it ends on the same default service that
     * the three-argument overload uses.
     */
    public static Call<User> getUser(String authorization, String userId, boolean timeout, Callback<User> apiCallback) {
        return enqueue(selectApi(timeout).getUser(authorization, userId), apiCallback);
    }

    /**
     * Dismisses one thank addressed by thanksId and yields a raw ResponseBody, so the callback
     * gets no parsed object and has to read or close the body itself. dismissAllThanks is the
     * variant that sends no id.
     */
    public static Call<ResponseBody> dismissThanks(String authorization, String thanksId, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).dismissThanks(authorization, thanksId), apiCallback);
    }

    /**
     * Picks the endpoint from auth. TextUtils.isEmpty treats both null and "" as missing, so a
     * call without a token goes to launch(launchObj) with no authorization, and any non-empty
     * token goes to launchWithAuth. Both branches use selectApi(false), which returns the default
     * service without reading the timeout configuration.
     */
    public static Call<LaunchResponse> launchApp(String auth, Launch launchObj, Callback<LaunchResponse> apiCallback) {
        if (TextUtils.isEmpty(auth)) {
            Call<LaunchResponse> call = selectApi(false).launch(launchObj);
            if (apiCallback != null) {
                call.enqueue(apiCallback);
            }
            return call;
        }
        Call<LaunchResponse> call = selectApi(false).launchWithAuth(auth, launchObj);
        if (apiCallback != null) {
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Same service choice as dismissThanks, but only the authorization is sent to
     * dismissAllThanks, with no thanks id.
     */
    public static Call<ResponseBody> dismissAllThanks(String authorization, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).dismissAllThanks(authorization), apiCallback);
    }

    /**
     * Sends a RegisterPushResource along with the logout, the same type registerPushToken sends
     * when registering, on the default service.
     */
    public static Call<ResponseBody> logout(String authorization, RegisterPushResource pushObj, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().logout(authorization, pushObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Shared tail of the shorter wrappers. With a non-null callback the call is enqueued and then
     * returned; with null it is returned untouched and unstarted. A Retrofit Call can be executed
     * or enqueued only once, so a call that was enqueued here has to be clone()d before anyone
     * runs it again.
     */
    private static <T> Call<T> enqueue(Call<T> call, Callback<T> apiCallback) {
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Sends only the authorization to markAllFeedsRead; no feed ids are passed, and the default
     * service is used.
     */
    public static Call<ResponseBody> markAllFeedsRead(String authorization, Callback<ResponseBody> apiCallback){
        return enqueue(MidoRetrofit.getDefaultService().markAllFeedsRead(authorization), apiCallback);
    }

    /**
     * Fixes the retry count at 3 for executeWithRetries, so the call may run up to four times. It
     * blocks the calling thread, network time included, and sleeps between attempts, so it belongs
     * off the Android main thread. The call given to it must not have been executed or enqueued
     * yet.
     */
    public static <T> Response<T> executeWithRetry(Call<T> call) throws IOException {
        return executeWithRetries(call, 3);
    }

    /**
     * Forwards the ReceivedThankResource to postReceivedThank on the default service.
     */
    public static Call<ResponseBody> markThankReceived(String authorization, ReceivedThankResource resource, Callback<ResponseBody> apiCallback){
        return enqueue(MidoRetrofit.getDefaultService().postReceivedThank(authorization, resource), apiCallback);
    }

    /**
     * Runs the call synchronously and recurses on a clone for each retry, so retries counts extra
     * attempts: 0 means one execution, 3 means up to four. An IOException from execute, such as a
     * dropped connection, goes straight to the caller with no retry, so only HTTP-level failures
     * reach the retry branch. Retrofit gives a non-2xx response a null body(), which means any
     * such status is retried, while a 2xx response is returned even if its body is null.
     */
    public static <T> Response<T> executeWithRetries(Call<T> call, int retries) throws IOException {
        Response<T> response = call.execute();
        // Retries only when the response is not successful, body() returns null and retries are left.
        // A non-successful response whose body() is not null is returned as is.
        if (!response.isSuccessful() && ((response.body() == null) && retries > 0)) {
            try {
                // Waits a fixed 1000 ms before each retry. With retries=3 and four failing
                // responses the thread sleeps three times, about three seconds on top of the four
                // request times.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // clone() is required because the original call has already run and a Retrofit Call
            // cannot execute twice; the clone repeats the same request. Each failed response is
            // dropped, so only the last attempt's response reaches the caller.
            return executeWithRetries(call.clone(), retries - 1);
        }
        return response;
    }

    /**
     * Forwards renewObj to markBulletinBoardNoShow on the default service.
     */
    public static Call<ResponseBody> renewAdvancePlay(String authorization, RenewAdvancePlay renewObj, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().markBulletinBoardNoShow(authorization, renewObj), apiCallback);
    }

    /**
     * Forwards userId as the second argument of the service's getUser, on the default
     * service.
     */
    public static Call<User> getUser(String authorization, String userId, Callback<User> apiCallback) {
        // Same path as getUser(authorization, userId, false, apiCallback), since selectApi(false)
        // returns this very default service.
        Call<User> call = MidoRetrofit.getDefaultService().getUser(authorization, userId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Sends the PauseSubResource for one subscription id and yields a raw body.
     * activateSubscription and updateSubscription address the same id but return a parsed
     * Subscription.
     */
    public static Call<ResponseBody> pauseSubscription(String authorization, String subscriptionId, PauseSubResource pauseSubObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).pauseSubscription(authorization, subscriptionId, pauseSubObj), apiCallback);
    }

    /**
     * Reads the AlertPreference that updateAlertPreference sends back; both honor the same timeout
     * flag.
     */
    public static Call<AlertPreference> getAlertPreference(String authorization, boolean timeout, Callback<AlertPreference> apiCallback) {
        Call<AlertPreference> call = selectApi(timeout).getAlertPreference(authorization);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * checkPromoCodeRedeemable, redeemPromoTicket and redeemPromoWallet all send the same
     * authorization, promo code and device id in that order. They differ only in the service
     * method and in the result type: PromoCode here, RedeemPromoTicket or RedeemPromoWallet in the
     * other two.
     */
    public static Call<PromoCode> checkPromoCodeRedeemable(String authorization, String promoCodeNumber, String deviceId, boolean timeout, Callback<PromoCode> apiCallback) {
        return enqueue(selectApi(timeout).checkPromoCodeRedeemable(authorization, promoCodeNumber, deviceId), apiCallback);
    }

    /**
     * Passes page, size and sort to getAuditLogs unchanged. page and size are boxed Integers, so a
     * caller can pass null; what the request then carries is settled by the service interface, not
     * here.
     */
    public static Call<AuditTrailResponse> getAuditTrail(String auth, Integer page, Integer size, String sort, boolean timeout, Callback<AuditTrailResponse> apiCallback) {
        Call<AuditTrailResponse> call = selectApi(timeout).getAuditLogs(auth, page, size, sort);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<RedeemPromoTicket> redeemPromoTicket(String authorization, String promoCodeNumber, String deviceId, boolean timeout, Callback<RedeemPromoTicket> apiCallback) {
        return enqueue(selectApi(timeout).redeemPromoTicket(authorization, promoCodeNumber, deviceId), apiCallback);
    }

    /**
     * Fetches the unread count for one group and user on the default service; updateChatReadCount
     * is the call that writes counts.
     */
    public static Call<ChatUnreadCountResponse> getChatUnreadCount(String authorization, String groupId, String userId, Callback<ChatUnreadCountResponse> apiCallback) {
        Call<ChatUnreadCountResponse> call = MidoRetrofit.getDefaultService().getChatUnreadCount(authorization, groupId, userId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<RedeemPromoWallet> redeemPromoWallet(String authorization, String promoCodeNumber, String deviceId, boolean timeout, Callback<RedeemPromoWallet> apiCallback) {
        return enqueue(selectApi(timeout).redeemPromoWallet(authorization, promoCodeNumber, deviceId), apiCallback);
    }

    /**
     * getCluster, getClusterTickets and getClusterResults all take a clusterId but call different
     * service methods. The first two return a Cluster and the last a ClusterTicket, so pick the
     * one whose response the caller parses.
     */
    public static Call<Cluster> getCluster(String authorization, String clusterId, Callback<Cluster> apiCallback) {
        Call<Cluster> call = MidoRetrofit.getDefaultService().getCluster(authorization, clusterId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Sends the token together with the DeviceResource to refreshLogin and yields a LoginResponse,
     * the same type the phone sign-in, updateAccount, updateAccountImage and updateProfile calls
     * return.
     */
    public static Call<LoginResponse> refreshLogin(String token, DeviceResource deviceResource, boolean timeout, Callback<LoginResponse> apiCallback) {
        Call<LoginResponse> call = selectApi(timeout).refreshLogin(token, deviceResource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Cluster[]> getClusters(String authorization, Callback<Cluster[]> apiCallback) {
        // The list comes from the service method getActiveNClaimManaged, on the default service
        // with no timeout option.
        Call<Cluster[]> call = MidoRetrofit.getDefaultService().getActiveNClaimManaged(authorization);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Uses the same RegisterPushResource type that logout sends, on the default service.
     */
    public static Call<ResponseBody> registerPushToken(String auth, RegisterPushResource regObj, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().registerPushToken(auth, regObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ClientConfigResponse> getClientConfig(boolean timeout, Callback<ClientConfigResponse> apiCallback) {
        // Sends no authorization, so it can run before any account token exists; the timeout flag
        // still selects the service.
        Call<ClientConfigResponse> call = selectApi(timeout).getClientConfig();
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Passes token, id and upsight in that order to registerUpsightData.
     */
    public static Call<RegisterUpsightDataResponse> registerUpsightData(String token, String id, String upsight, Callback<RegisterUpsightDataResponse> apiCallback) {
        Call<RegisterUpsightDataResponse> call = MidoRetrofit.getDefaultService().registerUpsightData(token, id, upsight);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<CurrentRegionResponse> getRegionByIp(Callback<CurrentRegionResponse> apiCallback) {
        // Takes no authorization or location input. getRegionByGeoPosition and getRegionByDirIp
        // are the variants that supply a position or an address string.
        return enqueue(MidoRetrofit.getDefaultService().getRegionByIp(), apiCallback);
    }

    public static Call<ResponseBody> updateFavorite(FavoriteRequest params, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Reads authorization, favoriteId and bodyRequest from params, so params must not be null
        // or a NullPointerException is thrown before any request is made. addFavorite reads only
        // authorization and bodyRequest; removeFavorite reads only authorization and favoriteId.
        return enqueue(selectApi(timeout).updateFavorite(params.authorization, params.favoriteId, params.bodyRequest), apiCallback);
    }

    /**
     * Looks up the region for the authorization and returns a CurrentRegion. getRegionByIp,
     * getRegionByGeoPosition, getRegionByDirIp and verifyRegion return a CurrentRegionResponse
     * instead.
     */
    public static Call<CurrentRegion> getCurrentRegion(String authorization, Callback<CurrentRegion> apiCallback) {
        Call<CurrentRegion> call = MidoRetrofit.getDefaultService().getCurrentRegion(authorization);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> resendGift(String authorization, ResendGiftResource resource, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().resendGift(authorization, resource), apiCallback);
    }

    /**
     * geoPosition is a single String passed unchanged, so any formatting of coordinates is done by
     * the caller. The call sends no authorization.
     */
    public static Call<CurrentRegionResponse> getRegionByGeoPosition(String geoPosition, boolean timeout, Callback<CurrentRegionResponse> apiCallback) {
        return enqueue(selectApi(timeout).getRegionByGeoPosition(geoPosition), apiCallback);
    }

    /**
     * updateGiftStatus and performGiftAction take the same ActionWithGiftResource and both return
     * a ticket list. This one maps to updateGiftStatus and the other to updateGiftsBatch;
     * updateGiftStatusWithoutAuth sends the same resource with no authorization.
     */
    public static Call<List<Ticket>> updateGiftStatus(String authorization, ActionWithGiftResource resource, Callback<List<Ticket>> apiCallback) {
        Call<List<Ticket>> call = MidoRetrofit.getDefaultService().updateGiftStatus(authorization, resource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Sends an explicit address string, dirIp, together with authorization, whereas getRegionByIp
     * sends neither.
     */
    public static Call<CurrentRegionResponse> getRegionByDirIp(String authorization, String dirIp, Callback<CurrentRegionResponse> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().getRegionByDirIp(authorization, dirIp), apiCallback);
    }

    /**
     * Its first argument is an id, not an authorization token, and it goes with the
     * EmailWinResource to sendEmailWin.
     */
    public static Call<ResponseBody> sendEmailWin(String id, EmailWinResource emailResObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).sendEmailWin(id, emailResObj), apiCallback);
    }

    public static Call<Draw> getDraw(String authorization, String drawId, Callback<Draw> apiCallback) {
        // Fetches a single Draw by drawId; getDraws returns an array with no id, and getGameDraws
        // returns a List filtered by gameId.
        Call<Draw> call = MidoRetrofit.getDefaultService().getDraw(authorization, drawId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> updateThank(String authorization, String thanksId, SendThankResource thankObj, Callback<ResponseBody> apiCallback) {
        // Addresses one thanksId with a SendThankResource. updateAllThanks sends the same resource
        // type with no id, and sendThanks posts it with no id through its own service method.
        return enqueue(MidoRetrofit.getDefaultService().updateThank(authorization, thanksId, thankObj), apiCallback);
    }

    public static Call<Draw[]> getDraws(String authorization, Callback<Draw[]> apiCallback) {
        Call<Draw[]> call = MidoRetrofit.getDefaultService().getDraws(authorization);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> updateAllThanks(String auth, SendThankResource thankObj, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().updateAllThanks(auth, thankObj), apiCallback);
    }

    public static Call<List<Draw>> getPreviousDraws(String authorization, String drawId, String page, String count, boolean timeout, Callback<List<Draw>> apiCallback) {
        // Passes drawId, page and count to getPreviousDraws as Strings, in that order and without
        // parsing, so a malformed page value reaches the service as given.
        Call<List<Draw>> call = selectApi(timeout).getPreviousDraws(authorization, drawId, page, count);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> sendGroupMessage(String auth, String groupId, GroupMessageResource gMObj, Callback<ResponseBody> apiCallback) {
        // Maps to postGroupMessage on the default service, with the group id passed before the
        // message resource.
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().postGroupMessage(auth, groupId, gMObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<Draw>> getGameDraws(String authorization, String gameId, Callback<List<Draw>> apiCallback) {
        // Unlike getDraws, which yields an array, this path returns a List and is keyed by gameId.
        Call<List<Draw>> call = MidoRetrofit.getDefaultService().getGameDraws(authorization, gameId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> sendThanks(String auth, SendThankResource body, Callback<ResponseBody> apiCallback) {
        // Posts a SendThankResource through sendThanks on the default service.
        return enqueue(MidoRetrofit.getDefaultService().sendThanks(auth, body), apiCallback);
    }

    public static Call<List<Favorite>> getFavorites(String auth, boolean timeout, Callback<List<Favorite>> apiCallback) {
        // Returns the full favorite list. addFavorite, updateFavorite and removeFavorite change
        // single entries and honor the same timeout flag.
        return enqueue(selectApi(timeout).getFavorites(auth), apiCallback);
    }

    public static Call<SignInWithPhoneResponse> signInWithPhone(SignInWithPhoneResource phoneResource, boolean timeout, Callback<SignInWithPhoneResponse> apiCallback) {
        // Sends only the phone resource, with no authorization, to signInWithSms and returns a
        // SignInWithPhoneResponse. signInWithPhoneCode sends the code resource and returns a
        // LoginResponse.
        Call<SignInWithPhoneResponse> call = selectApi(timeout).signInWithSms(phoneResource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<AdminMessagesResponse> getFeeds(String authorization, boolean timeout, Callback<AdminMessagesResponse> apiCallback) {
        // getFeeds returns the AdminMessagesResponse, getFeedUnread the unread count, and
        // markAllFeedsRead marks them; only this one offers the timeout choice.
        return enqueue(selectApi(timeout).getFeeds(authorization), apiCallback);
    }

    public static Call<LoginResponse> signInWithPhoneCode(SignInWithPhoneAddCodeResource signInWithPhoneAddCodeResourceObj, boolean timeout, Callback<LoginResponse> apiCallback) {
        // Sends no authorization, only the code resource, to signInWithPhoneAddCode.
        Call<LoginResponse> call = selectApi(timeout).signInWithPhoneAddCode(signInWithPhoneAddCodeResourceObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<FeedThank>> getThanksThanked(String authorization, String auditLogExternalId, Callback<List<FeedThank>> apiCallback) {
        // Keyed by auditLogExternalId on the default service, whereas getThanksByStatus filters by
        // a status string and honors the timeout flag.
        return enqueue(MidoRetrofit.getDefaultService().getThanksThanked(authorization, auditLogExternalId), apiCallback);
    }

    public static Call<ResponseBody> sendDeepLinkViral(DeepLinkViralResource resourceObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Sends no authorization; the DeepLinkViralResource goes to sendViralDeepLink as given.
        return enqueue(selectApi(timeout).sendViralDeepLink(resourceObj), apiCallback);
    }

    public static Call<List<FeedThank>> getThanksByStatus(String authorization, String status, boolean timeout, Callback<List<FeedThank>> apiCallback) {
        return enqueue(selectApi(timeout).getThanksByStatus(authorization, status), apiCallback);
    }

    public static Call<ResponseBody> sendCustomerIo(CustomerIOResource resourceObj, Callback<ResponseBody> apiCallback) {
        // Sends no authorization and always uses the default service, passing the resource to
        // sendCustomerIoEvent.
        return enqueue(MidoRetrofit.getDefaultService().sendCustomerIoEvent(resourceObj), apiCallback);
    }

    public static Call<FeedUnreadMessage> getFeedUnread(String authorization, Callback<FeedUnreadMessage> apiCallback) {
        // Maps to getFeedUnreadCount and returns a FeedUnreadMessage.
        return enqueue(MidoRetrofit.getDefaultService().getFeedUnreadCount(authorization), apiCallback);
    }

    public static Call<LoginResponse> updateAccount(String auth, UpdateAccountResource updateAccountObj, boolean timeout, Callback<LoginResponse> apiCallback) {
        // Maps to patchAccount, so the UpdateAccountResource goes as a partial update and the
        // result is parsed as a LoginResponse.
        Call<LoginResponse> call = selectApi(timeout).patchAccount(auth, updateAccountObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<Ticket>> performGiftAction(String authorization, ActionWithGiftResource actionWithGiftResourceObj, Callback<List<Ticket>> apiCallback) {
        // Maps to updateGiftsBatch, not updateGiftStatus, even though both take the same resource
        // type.
        Call<List<Ticket>> call = MidoRetrofit.getDefaultService().updateGiftsBatch(authorization, actionWithGiftResourceObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<FreeTicket>> getFreeTickets(String authorization, String clusterId, boolean timeout, Callback<List<FreeTicket>> apiCallback) {
        // Lists free tickets for one clusterId, with the timeout choice.
        return enqueue(selectApi(timeout).getFreeTickets(authorization, clusterId), apiCallback);
    }

    public static Call<ResponseBody> updateAlertPreference(String authorization, AlertPreference alertObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Sends the AlertPreference object that getAlertPreference returns, so a read-modify-write
        // can reuse the same instance.
        Call<ResponseBody> call = selectApi(timeout).updateAlertPreference(authorization, alertObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Subscription> activateSubscription(String authorization, String subscriptionId, boolean timeout, Callback<Subscription> apiCallback) {
        // Returns the updated Subscription, unlike pauseSubscription and cancelSubscription, which
        // return a raw body.
        return enqueue(selectApi(timeout).activateSubscription(authorization, subscriptionId), apiCallback);
    }

    public static Call<Game> getGame(String token, String gameId, Callback<Game> apiCallback) {
        // Takes token in the authorization position, on the default service.
        Call<Game> call = MidoRetrofit.getDefaultService().getGame(token, gameId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<LoginResponse> updateAccountImage(String token, RequestBody body, Callback<LoginResponse> apiCallback) {
        // The caller builds the RequestBody, so the media type is its choice. uploadGroupImage
        // builds a JPEG body itself.
        Call<LoginResponse> call = MidoRetrofit.getDefaultService().updateAccountImage(token, body);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<PaymentTransactionResponse> getPaymentTransaction(String authorization, String externalId, boolean timeout, Callback<PaymentTransactionResponse> apiCallback) {
        // Maps to allowNewPaymentTransaction with externalId.
        Call<PaymentTransactionResponse> call = selectApi(timeout).allowNewPaymentTransaction(authorization, externalId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Game[]> getGames(String authorization, String regionId, Callback<Game[]> apiCallback) {
        // Maps to getRegionGames with regionId and returns an array. getGameBundles takes the same
        // regionId but returns a List and offers the timeout choice.
        Call<Game[]> call = MidoRetrofit.getDefaultService().getRegionGames(authorization, regionId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> updateChatReadCount(String authorization, Map<String, String> readCounts, Callback<ResponseBody> apiCallback) {
        // Sends the map as given; its keys and values are not checked here.
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().updateChatReadCount(authorization, readCounts);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ClusterTicket> getClusterResults(String auth, String clusterId, Callback<ClusterTicket> apiCallback) {
        // Returns a ClusterTicket, not the Cluster that getCluster and getClusterTickets return.
        return enqueue(MidoRetrofit.getDefaultService().getClusterResults(auth, clusterId), apiCallback);
    }

    public static Call<List<GameBundle>> getGameBundles(String authorization, String regionId, boolean timeout, Callback<List<GameBundle>> apiCallback) {
        return enqueue(selectApi(timeout).getGameBundles(authorization, regionId), apiCallback);
    }

    public static Call<ResponseBody> checkGameDraw(String authorization, CheckGameDrawResource checkGameDrawObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Maps to updateEventCheckGameDraw.
        return enqueue(selectApi(timeout).updateEventCheckGameDraw(authorization, checkGameDrawObj), apiCallback);
    }

    public static Call<CanKickMemberResponse> checkCanKickMember(String authorization, String accountId, String groupId, Callback<CanKickMemberResponse> apiCallback) {
        // Passes accountId before groupId to canKickMember.
        return enqueue(MidoRetrofit.getDefaultService().canKickMember(authorization, accountId, groupId), apiCallback);
    }

    public static Call<Gift> getGift(String authorization, String giftId, Callback<Gift> apiCallback) {
        // Maps to getGiftById. getGiftDetails takes the same giftId but calls a different service
        // method.
        Call<Gift> call = MidoRetrofit.getDefaultService().getGiftById(authorization, giftId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> submitSecureOrder(String authorization, SecureOrderResource secureOrderObj, Callback<ResponseBody> apiCallback) {
        // Maps to completeSecureOrder on the default service.
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().completeSecureOrder(authorization, secureOrderObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<LeaveDeleteResponse> canLeaveOrDeleteGroup(String authorization, String groupId, boolean timeout, Callback<LeaveDeleteResponse> apiCallback) {
        // Only the query side honors the timeout flag; leaveOrDeleteGroup always uses the default
        // service.
        Call<LeaveDeleteResponse> call = selectApi(timeout).canLeaveOrDeleteGroup(authorization, groupId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Gift> getGiftDetails(String authorization, String giftId, Callback<Gift> apiCallback) {
        Call<Gift> call = MidoRetrofit.getDefaultService().getGiftDetails(authorization, giftId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> submitGdprInfo(String authorization, GDPRInfoResource gdprInfo, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Maps to updateGdprInfo.
        Call<ResponseBody> call = selectApi(timeout).updateGdprInfo(authorization, gdprInfo);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * isChangeRegion is passed through to cancelSubscription unchanged. This method adds no
     * logic of its own.
     */
    public static Call<ResponseBody> cancelSubscription(String authorization, String subscriptionId, boolean isChangeRegion, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).cancelSubscription(authorization, subscriptionId, isChangeRegion), apiCallback);
    }

    public static Call<Gift> getGiftByReference(String auth, String referenceId, Callback<Gift> apiCallback) {
        // Both getGiftByReference and getTicketGift take a referenceId and return a Gift, but call
        // different service methods.
        Call<Gift> call = MidoRetrofit.getDefaultService().getGiftByReference(auth, referenceId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> inviteGift(String authorization, GiftInviteResource resource, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Maps to updateGiftNewRecipient.
        Call<ResponseBody> call = selectApi(timeout).updateGiftNewRecipient(authorization, resource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> loadWallet(String token, WalletLoadResource resourceObj, Callback<ResponseBody> apiCallback) {
        // Maps to updateWalletLoad, with the token in the authorization position.
        return enqueue(MidoRetrofit.getDefaultService().updateWalletLoad(token, resourceObj), apiCallback);
    }

    public static Call<Group> getGroup(String authorization, String groupId, Callback<Group> apiCallback) {
        // Fetches the Group by groupId on the default service.
        Call<Group> call = MidoRetrofit.getDefaultService().getGroup(authorization, groupId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Group> updateGroupMember(String auth, String groupId, boolean timeout, GroupMemberResource memberObj, Callback<Group> apiCallback) {
        // Here timeout comes before memberObj, unlike the other wrappers where it sits just before
        // the callback, so check argument order at call sites.
        Call<Group> call = selectApi(timeout).updateGroupMember(auth, groupId, memberObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<GiftChangeRecipientResponse> changeGiftRecipient(String authorization, GiftChangeRecipient giftChangeRecipient, Callback<GiftChangeRecipientResponse> apiCallback) {
        // Maps to changeGiftRecipientWithoutContact.
        Call<GiftChangeRecipientResponse> call = MidoRetrofit.getDefaultService().changeGiftRecipientWithoutContact(authorization, giftChangeRecipient);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<DrawsResponse> getNextDraw(String authorization, String groupId, String drawId, Callback<DrawsResponse> apiCallback) {
        // getNextDraw and getPreviousDraw take the same groupId and drawId and both return a
        // DrawsResponse, differing only in the service method.
        Call<DrawsResponse> call = MidoRetrofit.getDefaultService().getNextDraw(authorization, groupId, drawId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<BetGame> updateAccountBets(String token, AccountResource accountObj, boolean timeout, Callback<BetGame> apiCallback) {
        // Returns a BetGame.
        return enqueue(selectApi(timeout).updateAccountBets(token, accountObj), apiCallback);
    }

    public static void sendGiftContact(String token, GiftContactResource resourceObj, Callback<Gift> apiCallback) {
        // Returns nothing and calls enqueue without a null check. apiCallback must be non-null,
        // because Retrofit rejects a null callback, and the caller cannot cancel the request.
        MidoRetrofit.getDefaultService().buyTicketsForContact(token, resourceObj).enqueue(apiCallback);
    }

    public static Call<DrawsResponse> getPreviousDraw(String auth, String groupId, String drawId, Callback<DrawsResponse> apiCallback) {
        Call<DrawsResponse> call = MidoRetrofit.getDefaultService().getPreviousDraw(auth, groupId, drawId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> setPlayExclusion(String authorization, PlayExclusionResource playExclusionResource, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Maps to submitPlayExclusion.
        Call<ResponseBody> call = selectApi(timeout).submitPlayExclusion(authorization, playExclusionResource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static void giftTickets(String authorization, String groupId, GiftTicketResource[] giftTicketResources, Callback<List<TicketToGiftGroup>> apiCallback) {
        // Calls enqueue directly, so apiCallback must be non-null. The array goes to
        // assignGroupTickets as given, and each result entry is a TicketToGiftGroup.
        MidoRetrofit.getDefaultService().assignGroupTickets(authorization, groupId, giftTicketResources).enqueue(apiCallback);
    }

    public static Call<GroupMembersResponse> getGroupMembers(String authorization, String groupId, Callback<GroupMembersResponse> apiCallback) {
        // Fetches the members of one group on the default service.
        Call<GroupMembersResponse> call = MidoRetrofit.getDefaultService().getGroupMembers(authorization, groupId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<LoginResponse> updateProfile(String auth, ProfileResource resource, boolean timeout, Callback<LoginResponse> apiCallback) {
        // Returns a LoginResponse, like updateAccount.
        Call<LoginResponse> call = selectApi(timeout).updateProfile(auth, resource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<IncentiveShareResponse> getIncentiveShare(String authorization, String segment, Callback<IncentiveShareResponse> apiCallback) {
        // A null or empty segment sends only the authorization to getUserIncentiveShareLink. Any
        // non-empty segment is forwarded with it to getIncentiveShareLink.
        Call<IncentiveShareResponse> call;
        if (TextUtils.isEmpty(segment)) {
            call = MidoRetrofit.getDefaultService().getUserIncentiveShareLink(authorization);
        } else {
            call = MidoRetrofit.getDefaultService().getIncentiveShareLink(authorization, segment);
        }
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<GroupsResponse> getAllGroups(String authorization, Callback<GroupsResponse> apiCallback) {
        // Fetches all groups on the default service.
        Call<GroupsResponse> call = MidoRetrofit.getDefaultService().getAllGroups(authorization);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static void getVanityShareLink(String token, String userId, Callback<UpdateShareLinkResponse> apiCallback) {
        // Returns nothing and enqueues unconditionally, so apiCallback must be non-null.
        // createVanityShareLink has the same shape.
        MidoRetrofit.getDefaultService().getVanityShareLink(token, userId).enqueue(apiCallback);
    }

    public static void checkOrder(String authorization, Callback<CheckOrderResponse> apiCallback) {
        // Returns nothing and enqueues unconditionally, so apiCallback must be non-null.
        MidoRetrofit.getDefaultService().checkOrder(authorization).enqueue(apiCallback);
    }
    /**
     * gameIds and token are passed through. Timeout selection works as in the other selectApi
     * methods.
     */
    public static Call<HotNumbersObject> getHotNumbers(String token, String gameIds, boolean timeout, Callback<HotNumbersObject> apiCallback) {
        return enqueue(selectApi(timeout).getHotNumbers(token, gameIds), apiCallback);
    }

    public static Call<ResponseBody> setSpendingLimits(String token, List<SpendingLimit> limits, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Sends the list of SpendingLimit objects to saveSpendingLimits; getSpendingLimits returns
        // the same element type.
        Call<ResponseBody> call = selectApi(timeout).saveSpendingLimits(token, limits);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ClaimCheckIncentiveResponse> claimCheckIncentive(String authorization, String referencedId, DeviceResource device, Callback<ClaimCheckIncentiveResponse> apiCallback) {
        // Uses the default service with no timeout option and passes the DeviceResource.
        // finishIncentiveClaim passes null in that position.
        Call<ClaimCheckIncentiveResponse> call = selectApi(false).checkIncentiveClaim(authorization, referencedId, device);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<GroupDrawMembersResponse> getGroupDrawMembers(String authorization, String groupId, String drawId, Callback<GroupDrawMembersResponse> apiCallback) {
        // Returns the members for one group and draw pair.
        Call<GroupDrawMembersResponse> call = MidoRetrofit.getDefaultService().getGroupDrawMembers(authorization, groupId, drawId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Subscription> updateSubscription(String authorization, String subscriptionId, SubscriptionResource subscriptionResource, boolean timeout, Callback<Subscription> apiCallback) {
        // Sends the SubscriptionResource for one subscription id and returns the updated
        // Subscription.
        return enqueue(selectApi(timeout).updateSubscription(authorization, subscriptionId, subscriptionResource), apiCallback);
    }

    public static Call<ResponseBody> updateClusterLifeCycle(String auth, String clusterId, ClusterLifeCycle clusterLifeObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Maps to updateClusterLifecycle.
        Call<ResponseBody> call = selectApi(timeout).updateClusterLifecycle(auth, clusterId, clusterLifeObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<MidoWallet> getWallet(String auth, Callback<MidoWallet> apiCallback) {
        // Maps to getMidoWallet.
        Call<MidoWallet> call = MidoRetrofit.getDefaultService().getMidoWallet(auth);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> uploadGroupImage(String authorization, String groupId, byte[] data, Callback<ResponseBody> apiCallback) {
        // The media type is fixed to image/jpeg whatever bytes are passed, so callers must encode
        // the image as JPEG before calling.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), data);
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().uploadGroupImage(authorization, groupId, body);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<WinningClaimResponse> claimWinning(String authorization, String clusterId, WinningClaimResource winningClaimResourceObj, Callback<WinningClaimResponse> apiCallback) {
        // Sends the WinningClaimResource for one clusterId.
        Call<WinningClaimResponse> call = MidoRetrofit.getDefaultService().claimWinning(authorization, clusterId, winningClaimResourceObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<CartResponse> getCart(String token, String cartId, Callback<CartResponse> apiCallback) {
        // Fetches the cart by cartId with the token in the authorization position.
        Call<CartResponse> call = MidoRetrofit.getDefaultService().getCart(token, cartId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Verification> verifyAge(String authorization, VerifyAgeResource ageObj, boolean timeout, Callback<Verification> apiCallback) {
        // Returns a Verification.
        Call<Verification> call = selectApi(timeout).verifyAge(authorization, ageObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Cluster> finishIncentiveClaim(String authorization, String referencedId, Callback<Cluster> apiCallback) {
        // Uses the default service and passes null as the third argument, where
        // claimCheckIncentive sends a DeviceResource.
        Call<Cluster> call = selectApi(false).finishIncentiveClaim(authorization, referencedId, null);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<OrderResponse> getOrder(String auth, String orderId, boolean timeout, Callback<OrderResponse> apiCallback) {
        // Fetches one order by orderId, with the timeout choice.
        return enqueue(selectApi(timeout).getOrder(auth, orderId), apiCallback);
    }

    public static Call<CurrentRegionResponse> verifyRegion(String authorization, boolean timeout, Callback<CurrentRegionResponse> apiCallback) {
        // Sends only the authorization and returns a CurrentRegionResponse.
        Call<CurrentRegionResponse> call = selectApi(timeout).verifyRegion(authorization);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<GroupMembersResponse> claimInvitation(ClaimInvitationGroupRequest params, Callback<GroupMembersResponse> apiCallback) {
        // Reads authorization, groupId and inviterUserId from params for inviteGroupMember, so
        // params must not be null.
        Call<GroupMembersResponse> call = MidoRetrofit.getDefaultService().inviteGroupMember(params.authorization, params.groupId, params.inviterUserId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Payment[]> getPayments(String userToken, Callback<Payment[]> apiCallback) {
        // Takes userToken in the authorization position and returns an array of Payment.
        Call<Payment[]> call = MidoRetrofit.getDefaultService().getPayments(userToken);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> advancePlay(String authorization, WalletAdvancePlayResource advanceObj, Callback<ResponseBody> apiCallback) {
        // Maps to createWalletAdvancePlay.
        return enqueue(MidoRetrofit.getDefaultService().createWalletAdvancePlay(authorization, advanceObj), apiCallback);
    }

    public static Call<ResponseBody> submitWinningNumbers(String authorization, WinningNumbersResource winningNumbersObj, Callback<ResponseBody> apiCallback) {
        // Sends the WinningNumbersResource on the default service.
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().submitWinningNumbers(authorization, winningNumbersObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<PlayerStatus> getPlayerStatus(String token, Callback<PlayerStatus> apiCallback) {
        // Returns the PlayerStatus for the token.
        return enqueue(MidoRetrofit.getDefaultService().getPlayerStatus(token), apiCallback);
    }

    public static Call<Favorite> addFavorite(FavoriteRequest params, boolean timeout, Callback<Favorite> apiCallback) {
        // Reads only params.authorization and params.bodyRequest; favoriteId is ignored here.
        return enqueue(selectApi(timeout).addFavorite(params.authorization, params.bodyRequest), apiCallback);
    }

    /**
     * isSender is forwarded unchanged. Its effect is decided by the service, not here.
     */
    public static Call<PreviewResponse> getPreview(String referenceId, boolean isSender, boolean timeout, Callback<PreviewResponse> apiCallback) {
        // Sends referenceId without any authorization.
        Call<PreviewResponse> call = selectApi(timeout).getPreview(referenceId, isSender);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Group> createGroup(String authorization, CreateGroupResource resource, Callback<Group> apiCallback){
        // Uses the default service with no timeout option.
        Call<Group> call = selectApi(false).createGroup(authorization, resource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    // With useTimeout the service uses the remotely configured timeout, 30 when it is not positive
    private static MidoApiService selectApi(boolean useTimeout){

        // Without the flag, the shared default service is returned and the configuration is not
        // read.
        if (!useTimeout) {
            return MidoRetrofit.getDefaultService();
        }
        // 30 is the fallback. For example, a configured 45 gives getCustomService(45), and a
        // configured 0 or -1 gives getCustomService(30).
        long timeout = 30L;
        // Read on every call with the flag set, so a changed remote value applies to the next
        // request.
        long timeoutLong = RemoteConfigProvider.getLongConfig("connection_timeouts");
        if (timeoutLong > 0) {
            timeout = timeoutLong;
        }
        return MidoRetrofit.getCustomService(timeout);

    }

    /**
     * Returns nothing and enqueues unconditionally, so apiCallback must be non-null.
     */
    public static void createVanityShareLink(String auth, String userId, Callback<UpdateShareLinkResponse> apiCallback) {
        MidoRetrofit.getDefaultService().createVanityShareLink(auth, userId).enqueue(apiCallback);
    }

    // Spending Limits

    public static Call<List<SpendingLimit>> getSpendingLimits(String token, boolean timeout, Callback<List<SpendingLimit>> apiCallback) {
        // Returns the limits as a List, the same element type setSpendingLimits sends.
        Call<List<SpendingLimit>> call = selectApi(timeout).getSpendingLimits(token);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<Ticket>> updateGiftStatusWithoutAuth(ActionWithGiftResource gift, Callback<List<Ticket>> apiCallback) {
        // Sends the ActionWithGiftResource with no authorization.
        Call<List<Ticket>> call = MidoRetrofit.getDefaultService().updateGiftStatusWithoutAuth(gift);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<Subscription>> getSubscriptions(String authorization, boolean timeout, Callback<List<Subscription>> apiCallback) {
        // Returns all subscriptions as a List.
        return enqueue(selectApi(timeout).getSubscriptions(authorization), apiCallback);
    }

    public static Call<ResponseBody> declinePromotion(String authorization, String referenceId, Callback<ResponseBody> apiCallback) {
        // Sends referenceId to declinePromotion on the default service.
        return enqueue(MidoRetrofit.getDefaultService().declinePromotion(authorization, referenceId), apiCallback);
    }

    public static Call<Gift> getTicketGift(String auth, String referenceId, Callback<Gift> apiCallback) {
        // Maps to getTicketGift with referenceId.
        Call<Gift> call = MidoRetrofit.getDefaultService().getTicketGift(auth, referenceId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> removeFavorite(FavoriteRequest params, boolean timeout, Callback<ResponseBody> apiCallback) {
        // Reads only params.authorization and params.favoriteId for deleteFavorite; bodyRequest is
        // ignored.
        return enqueue(selectApi(timeout).deleteFavorite(params.authorization, params.favoriteId), apiCallback);
    }

    public static Call<Cluster> getClusterTickets(String authorization, String clusterId, Callback<Cluster> apiCallback) {
        // Maps to getClusterTickets.
        Call<Cluster> call = MidoRetrofit.getDefaultService().getClusterTickets(authorization, clusterId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Performs the leave or delete itself, unlike canLeaveOrDeleteGroup above, which only
     * asks.
     */
    public static Call<LeaveDeleteResponse> leaveOrDeleteGroup(String authorization, String groupId, Callback<LeaveDeleteResponse> apiCallback){
        // Uses the default service with no timeout option, while canLeaveOrDeleteGroup offers the
        // timeout choice.
        Call<LeaveDeleteResponse> call = MidoRetrofit.getDefaultService().leaveOrDeleteGroup(authorization, groupId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<TokenPurchaseResponse> purchaseToken(String authorization, TokenPurchaseResource body, boolean timeout, Callback<TokenPurchaseResponse> apiCallback) {
        // Maps to purchaseTokens, with the TokenPurchaseResource as body.
        Call<TokenPurchaseResponse> call = selectApi(timeout).purchaseTokens(authorization, body);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }
}
