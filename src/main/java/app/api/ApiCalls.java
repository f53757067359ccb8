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

/**
 * Static entry points for the backend calls. Each method builds a Call from a service, enqueues it
 * when a callback is given, and returns it. With a null callback the returned Call has not been
 * started, and the caller decides whether to enqueue or execute it. Methods with a boolean timeout
 * parameter pick their service through selectApi; the others always use the default service.
 */
public class ApiCalls {

    /**
     * Forwards the four strings to removeGroupMember in the order given, on the default service. A
     * null callback leaves the returned call unstarted.
     */
    public static Call<ResponseBody> removeGroupMember(String paramAuthorization, String paramGroup, String paramCustomer, String paramFirstName, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().removeGroupMember(paramAuthorization, paramGroup, paramCustomer, paramFirstName);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * With timeout true the request goes through the service built from the remotely configured
     * timeout; with false it uses the default service.
     */
    public static Call<User> getUser(String paramAuthorization, String paramServiceRegion, boolean timeout, Callback<User> apiCallback) {
        return enqueue(selectApi(timeout).getUser(paramAuthorization, paramServiceRegion), apiCallback);
    }

    public static Call<ResponseBody> dismissThanks(String id, String cid, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).dismissThanks(id, cid), apiCallback);
    }

    /**
     * Launch request. Whether the authenticated or the anonymous endpoint is used depends only on
     * auth. Both branches always use the default service, so there is no timeout option here.
     */
    public static Call<LaunchResponse> launchApp(String auth, Launch launchObj, Callback<LaunchResponse> apiCallback) {
        // TextUtils.isEmpty is true for both null and "", so a null token also takes the anonymous
        // launch path.
        if (TextUtils.isEmpty(auth)) {
            Call<LaunchResponse> call = selectApi(false).launch(launchObj);
            if (apiCallback != null) {
                call.enqueue(apiCallback);
            }
            return call;
        }
        // Only a non-empty auth reaches launchWithAuth.
        Call<LaunchResponse> call = selectApi(false).launchWithAuth(auth, launchObj);
        if (apiCallback != null) {
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> dismissAllThanks(String code, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).dismissAllThanks(code), apiCallback);
    }

    /**
     * Sends the push resource through the service's logout method with the given authorization, on
     * the default service.
     */
    public static Call<ResponseBody> logout(String encriptAuth, RegisterPushResource pushObj, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().logout(encriptAuth, pushObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Shared enqueue step. A null callback is allowed and means "don't start"; the same call is
     * returned either way, so the caller can still cancel or execute it.
     */
    private static <T> Call<T> enqueue(Call<T> call, Callback<T> apiCallback) {
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> markAllFeedsRead(String id, Callback<ResponseBody> apiCallback){
        return enqueue(MidoRetrofit.getDefaultService().markAllFeedsRead(id), apiCallback);
    }

    /**
     * Synchronous variant with three retries, so at most four executions and up to about three
     * seconds of sleeping on top of the request time. It blocks the calling thread, so it belongs
     * off the Android main thread.
     */
    public static <T> Response<T> executeWithRetry(Call<T> call) throws IOException {
        return executeWithRetries(call, 3);
    }

    public static Call<ResponseBody> markThankReceived(String id, ReceivedThankResource resource, Callback<ResponseBody> apiCallback){
        return enqueue(MidoRetrofit.getDefaultService().postReceivedThank(id, resource), apiCallback);
    }

    /**
     * Executes the call and re-executes on a clone while the retry condition holds, recursing once
     * per retry. retries of zero or less means exactly one attempt. Example: retries 2 with two
     * failing answers and a third good one means three executions and two one-second sleeps.
     */
    public static <T> Response<T> executeWithRetries(Call<T> call, int retries) throws IOException {
        // An IOException thrown here leaves the method at once. Only responses that arrive count
        // toward the retry condition; thrown failures are not retried.
        Response<T> response = call.execute();
        // Retries only when the response is not successful, body() returns null and retries are left.
        // A non-successful response whose body() is not null is returned as is.
        if (!response.isSuccessful() && ((response.body() == null) && retries > 0)) {
            try {
                // Fixed one-second pause between attempts, with no backoff growth.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A clone is executed so the already-executed call instance is not reissued. Each
            // level of recursion lowers the count by one, so the depth never exceeds the initial
            // retries.
            return executeWithRetries(call.clone(), retries - 1);
        }
        // May be the last unsuccessful response once retries are used up. Callers still have to
        // check isSuccessful.
        return response;
    }

    public static Call<ResponseBody> renewAdvancePlay(String id, RenewAdvancePlay renewObj, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().markBulletinBoardNoShow(id, renewObj), apiCallback);
    }

    /**
     * Forwards the sign-in string as the second argument of the service's getUser, on the default
     * service.
     */
    public static Call<User> getUser(String paramAuthorization, String paramSignInRequest, Callback<User> apiCallback) {
        Call<User> call = MidoRetrofit.getDefaultService().getUser(paramAuthorization, paramSignInRequest);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> pauseSubscription(String id, String cid, PauseSubResource pauseSubObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).pauseSubscription(id, cid, pauseSubObj), apiCallback);
    }

    public static Call<AlertPreference> getAlertPreference(String id, boolean timeout, Callback<AlertPreference> apiCallback) {
        Call<AlertPreference> call = selectApi(timeout).getAlertPreference(id);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<PromoCode> checkPromoCodeRedeemable(String id, String field, String value, boolean timeout, Callback<PromoCode> apiCallback) {
        return enqueue(selectApi(timeout).checkPromoCodeRedeemable(id, field, value), apiCallback);
    }

    /**
     * page and size are boxed and passed through unchanged, nulls included. No paging defaults are
     * applied here.
     */
    public static Call<AuditTrailResponse> getAuditTrail(String auth, Integer page, Integer size, String serviceRegion, boolean timeout, Callback<AuditTrailResponse> apiCallback) {
        Call<AuditTrailResponse> call = selectApi(timeout).getAuditLogs(auth, page, size, serviceRegion);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<RedeemPromoTicket> redeemPromoTicket(String id, String key, String value, boolean timeout, Callback<RedeemPromoTicket> apiCallback) {
        return enqueue(selectApi(timeout).redeemPromoTicket(id, key, value), apiCallback);
    }

    public static Call<ChatUnreadCountResponse> getChatUnreadCount(String paramAuthorization, String paramCounterCId, String paramServiceRegion, Callback<ChatUnreadCountResponse> apiCallback) {
        Call<ChatUnreadCountResponse> call = MidoRetrofit.getDefaultService().getChatUnreadCount(paramAuthorization, paramCounterCId, paramServiceRegion);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<RedeemPromoWallet> redeemPromoWallet(String paramAuthorization, String paramServiceRegion, String paramPromo, boolean timeout, Callback<RedeemPromoWallet> apiCallback) {
        return enqueue(selectApi(timeout).redeemPromoWallet(paramAuthorization, paramServiceRegion, paramPromo), apiCallback);
    }

    public static Call<Cluster> getCluster(String paramAuthorization, String id, Callback<Cluster> apiCallback) {
        Call<Cluster> call = MidoRetrofit.getDefaultService().getCluster(paramAuthorization, id);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<LoginResponse> refreshLogin(String token, DeviceResource deviceResource, boolean timeout, Callback<LoginResponse> apiCallback) {
        Call<LoginResponse> call = selectApi(timeout).refreshLogin(token, deviceResource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Array result on the default service, with no timeout option.
     */
    public static Call<Cluster[]> getClusters(String id, Callback<Cluster[]> apiCallback) {
        Call<Cluster[]> call = MidoRetrofit.getDefaultService().getActiveNClaimManaged(id);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Sends the resource through the service's registerPushToken method with the given
     * authorization.
     */
    public static Call<ResponseBody> registerPushToken(String auth, RegisterPushResource regObj, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().registerPushToken(auth, regObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ClientConfigResponse> getClientConfig(boolean timeout, Callback<ClientConfigResponse> apiCallback) {
        Call<ClientConfigResponse> call = selectApi(timeout).getClientConfig();
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<RegisterUpsightDataResponse> registerUpsightData(String token, String id, String upsight, Callback<RegisterUpsightDataResponse> apiCallback) {
        Call<RegisterUpsightDataResponse> call = MidoRetrofit.getDefaultService().registerUpsightData(token, id, upsight);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<CurrentRegionResponse> getRegionByIp(Callback<CurrentRegionResponse> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().getRegionByIp(), apiCallback);
    }

    /**
     * Reads authorization, favoriteId and bodyRequest straight from params, so params must not be
     * null. The fields are passed without checks.
     */
    public static Call<ResponseBody> updateFavorite(FavoriteRequest params, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).updateFavorite(params.authorization, params.favoriteId, params.bodyRequest), apiCallback);
    }

    public static Call<CurrentRegion> getCurrentRegion(String id, Callback<CurrentRegion> apiCallback) {
        Call<CurrentRegion> call = MidoRetrofit.getDefaultService().getCurrentRegion(id);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> resendGift(String id, ResendGiftResource resource, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().resendGift(id, resource), apiCallback);
    }

    public static Call<CurrentRegionResponse> getRegionByGeoPosition(String id, boolean timeout, Callback<CurrentRegionResponse> apiCallback) {
        return enqueue(selectApi(timeout).getRegionByGeoPosition(id), apiCallback);
    }

    /**
     * Takes an id and the gift action resource, and the typed result is the ticket list returned
     * by updateGiftStatus.
     */
    public static Call<List<Ticket>> updateGiftStatus(String id, ActionWithGiftResource resource, Callback<List<Ticket>> apiCallback) {
        Call<List<Ticket>> call = MidoRetrofit.getDefaultService().updateGiftStatus(id, resource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<CurrentRegionResponse> getRegionByDirIp(String id, String field, Callback<CurrentRegionResponse> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().getRegionByDirIp(id, field), apiCallback);
    }

    public static Call<ResponseBody> sendEmailWin(String id, EmailWinResource emailResObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).sendEmailWin(id, emailResObj), apiCallback);
    }

    public static Call<Draw> getDraw(String id, String drawId, Callback<Draw> apiCallback) {
        Call<Draw> call = MidoRetrofit.getDefaultService().getDraw(id, drawId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> updateThank(String id, String idfier, SendThankResource thankObj, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().updateThank(id, idfier, thankObj), apiCallback);
    }

    public static Call<Draw[]> getDraws(String paramAuthorization, Callback<Draw[]> apiCallback) {
        Call<Draw[]> call = MidoRetrofit.getDefaultService().getDraws(paramAuthorization);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> updateAllThanks(String auth, SendThankResource thankObj, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().updateAllThanks(auth, thankObj), apiCallback);
    }

    public static Call<List<Draw>> getPreviousDraws(String id, String startId, String endId, String feedId, boolean timeout, Callback<List<Draw>> apiCallback) {
        Call<List<Draw>> call = selectApi(timeout).getPreviousDraws(id, startId, endId, feedId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> sendGroupMessage(String auth, String id, GroupMessageResource gMObj, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().postGroupMessage(auth, id, gMObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<Draw>> getGameDraws(String rangeFrom, String rangeTo, Callback<List<Draw>> apiCallback) {
        Call<List<Draw>> call = MidoRetrofit.getDefaultService().getGameDraws(rangeFrom, rangeTo);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> sendThanks(String auth, SendThankResource body, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().sendThanks(auth, body), apiCallback);
    }

    public static Call<List<Favorite>> getFavorites(String auth, boolean timeout, Callback<List<Favorite>> apiCallback) {
        return enqueue(selectApi(timeout).getFavorites(auth), apiCallback);
    }

    public static Call<SignInWithPhoneResponse> signInWithPhone(SignInWithPhoneResource phoneResource, boolean timeout, Callback<SignInWithPhoneResponse> apiCallback) {
        Call<SignInWithPhoneResponse> call = selectApi(timeout).signInWithSms(phoneResource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<AdminMessagesResponse> getFeeds(String id, boolean timeout, Callback<AdminMessagesResponse> apiCallback) {
        return enqueue(selectApi(timeout).getFeeds(id), apiCallback);
    }

    public static Call<LoginResponse> signInWithPhoneCode(SignInWithPhoneAddCodeResource signInWithPhoneAddCodeResourceObj, boolean timeout, Callback<LoginResponse> apiCallback) {
        Call<LoginResponse> call = selectApi(timeout).signInWithPhoneAddCode(signInWithPhoneAddCodeResourceObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<FeedThank>> getThanksThanked(String id, String filter, Callback<List<FeedThank>> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().getThanksThanked(id, filter), apiCallback);
    }

    public static Call<ResponseBody> sendDeepLinkViral(DeepLinkViralResource resourceObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).sendViralDeepLink(resourceObj), apiCallback);
    }

    public static Call<List<FeedThank>> getThanksByStatus(String filter, String status, boolean timeout, Callback<List<FeedThank>> apiCallback) {
        return enqueue(selectApi(timeout).getThanksByStatus(filter, status), apiCallback);
    }

    public static Call<ResponseBody> sendCustomerIo(CustomerIOResource resourceObj, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().sendCustomerIoEvent(resourceObj), apiCallback);
    }

    public static Call<FeedUnreadMessage> getFeedUnread(String id, Callback<FeedUnreadMessage> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().getFeedUnreadCount(id), apiCallback);
    }

    public static Call<LoginResponse> updateAccount(String auth, UpdateAccountResource updateAccountObj, boolean timeout, Callback<LoginResponse> apiCallback) {
        Call<LoginResponse> call = selectApi(timeout).patchAccount(auth, updateAccountObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Batch form of the gift action. The returned ticket list comes from updateGiftsBatch.
     */
    public static Call<List<Ticket>> performGiftAction(String authorization, ActionWithGiftResource actionWithGiftResourceObj, Callback<List<Ticket>> apiCallback) {
        Call<List<Ticket>> call = MidoRetrofit.getDefaultService().updateGiftsBatch(authorization, actionWithGiftResourceObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<FreeTicket>> getFreeTickets(String email, String serviceRegion, boolean timeout, Callback<List<FreeTicket>> apiCallback) {
        return enqueue(selectApi(timeout).getFreeTickets(email, serviceRegion), apiCallback);
    }

    public static Call<ResponseBody> updateAlertPreference(String paramAuthorization, AlertPreference alertObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = selectApi(timeout).updateAlertPreference(paramAuthorization, alertObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Subscription> activateSubscription(String id, String id2, boolean timeout, Callback<Subscription> apiCallback) {
        return enqueue(selectApi(timeout).activateSubscription(id, id2), apiCallback);
    }

    public static Call<Game> getGame(String token, String serviceRegion, Callback<Game> apiCallback) {
        Call<Game> call = MidoRetrofit.getDefaultService().getGame(token, serviceRegion);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<LoginResponse> updateAccountImage(String token, RequestBody body, Callback<LoginResponse> apiCallback) {
        Call<LoginResponse> call = MidoRetrofit.getDefaultService().updateAccountImage(token, body);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<PaymentTransactionResponse> getPaymentTransaction(String paramAuthorization, String paramServiceRegion, boolean timeout, Callback<PaymentTransactionResponse> apiCallback) {
        Call<PaymentTransactionResponse> call = selectApi(timeout).allowNewPaymentTransaction(paramAuthorization, paramServiceRegion);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Game[]> getGames(String paramAuthorization, String paramServiceRegion, Callback<Game[]> apiCallback) {
        Call<Game[]> call = MidoRetrofit.getDefaultService().getRegionGames(paramAuthorization, paramServiceRegion);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * The map is sent as given. Its keys and values are neither copied nor validated here.
     */
    public static Call<ResponseBody> updateChatReadCount(String id, Map<String, String> formBody, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().updateChatReadCount(id, formBody);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ClusterTicket> getClusterResults(String auth, String serviceRegion, Callback<ClusterTicket> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().getClusterResults(auth, serviceRegion), apiCallback);
    }

    public static Call<List<GameBundle>> getGameBundles(String id, String serviceRegion, boolean timeout, Callback<List<GameBundle>> apiCallback) {
        return enqueue(selectApi(timeout).getGameBundles(id, serviceRegion), apiCallback);
    }

    public static Call<ResponseBody> checkGameDraw(String paramAuthorization, CheckGameDrawResource checkGameDrawObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).updateEventCheckGameDraw(paramAuthorization, checkGameDrawObj), apiCallback);
    }

    public static Call<CanKickMemberResponse> checkCanKickMember(String id, String cid, String feedback, Callback<CanKickMemberResponse> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().canKickMember(id, cid, feedback), apiCallback);
    }

    public static Call<Gift> getGift(String paramAuthorization, String paramGiftId, Callback<Gift> apiCallback) {
        Call<Gift> call = MidoRetrofit.getDefaultService().getGiftById(paramAuthorization, paramGiftId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> submitSecureOrder(String authorization, SecureOrderResource secureOrderObj, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().completeSecureOrder(authorization, secureOrderObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<LeaveDeleteResponse> canLeaveOrDeleteGroup(String id, String cid, boolean timeout, Callback<LeaveDeleteResponse> apiCallback) {
        Call<LeaveDeleteResponse> call = selectApi(timeout).canLeaveOrDeleteGroup(id, cid);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Gift> getGiftDetails(String authorization, String id, Callback<Gift> apiCallback) {
        Call<Gift> call = MidoRetrofit.getDefaultService().getGiftDetails(authorization, id);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> submitGdprInfo(String authorization, GDPRInfoResource gdprInfo, boolean timeout, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = selectApi(timeout).updateGdprInfo(authorization, gdprInfo);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * andRefund is passed through to cancelSubscription unchanged. This method adds no refund
     * logic of its own.
     */
    public static Call<ResponseBody> cancelSubscription(String id, String cid, boolean andRefund, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).cancelSubscription(id, cid, andRefund), apiCallback);
    }

    public static Call<Gift> getGiftByReference(String auth, String giftId, Callback<Gift> apiCallback) {
        Call<Gift> call = MidoRetrofit.getDefaultService().getGiftByReference(auth, giftId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> inviteGift(String id, GiftInviteResource resource, boolean timeout, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = selectApi(timeout).updateGiftNewRecipient(id, resource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> loadWallet(String token, WalletLoadResource resourceObj, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().updateWalletLoad(token, resourceObj), apiCallback);
    }

    public static Call<Group> getGroup(String id, String idfier, Callback<Group> apiCallback) {
        Call<Group> call = MidoRetrofit.getDefaultService().getGroup(id, idfier);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * The timeout flag comes before memberObj in this signature, unlike most methods, where it is
     * last before the callback.
     */
    public static Call<Group> updateGroupMember(String auth, String id, boolean timeout, GroupMemberResource memberObj, Callback<Group> apiCallback) {
        Call<Group> call = selectApi(timeout).updateGroupMember(auth, id, memberObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<GiftChangeRecipientResponse> changeGiftRecipient(String orderId, GiftChangeRecipient giftChangeRecipient, Callback<GiftChangeRecipientResponse> apiCallback) {
        Call<GiftChangeRecipientResponse> call = MidoRetrofit.getDefaultService().changeGiftRecipientWithoutContact(orderId, giftChangeRecipient);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<DrawsResponse> getNextDraw(String game, String service, String field, Callback<DrawsResponse> apiCallback) {
        Call<DrawsResponse> call = MidoRetrofit.getDefaultService().getNextDraw(game, service, field);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * The account resource and token are passed through unchanged. Timeout selection works as in
     * the other selectApi methods.
     */
    public static Call<BetGame> updateAccountBets(String token, AccountResource accountObj, boolean timeout, Callback<BetGame> apiCallback) {
        return enqueue(selectApi(timeout).updateAccountBets(token, accountObj), apiCallback);
    }

    /**
     * Enqueues unconditionally and returns nothing. The callback goes to enqueue as given, without
     * the null check the returning methods make, and the caller gets no handle to cancel the
     * request.
     */
    public static void sendGiftContact(String token, GiftContactResource resourceObj, Callback<Gift> apiCallback) {
        MidoRetrofit.getDefaultService().buyTicketsForContact(token, resourceObj).enqueue(apiCallback);
    }

    public static Call<DrawsResponse> getPreviousDraw(String auth, String service, String details, Callback<DrawsResponse> apiCallback) {
        Call<DrawsResponse> call = MidoRetrofit.getDefaultService().getPreviousDraw(auth, service, details);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> setPlayExclusion(String id, PlayExclusionResource playExclusionResource, boolean timeout, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = selectApi(timeout).submitPlayExclusion(id, playExclusionResource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Same fire-and-forget shape as sendGiftContact. The whole ticket array is sent in one
     * request.
     */
    public static void giftTickets(String iDs, String areServices, GiftTicketResource[] arrGiftTickets, Callback<List<TicketToGiftGroup>> apiCallback) {
        MidoRetrofit.getDefaultService().assignGroupTickets(iDs, areServices, arrGiftTickets).enqueue(apiCallback);
    }

    public static Call<GroupMembersResponse> getGroupMembers(String token, String customer, Callback<GroupMembersResponse> apiCallback) {
        Call<GroupMembersResponse> call = MidoRetrofit.getDefaultService().getGroupMembers(token, customer);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<LoginResponse> updateProfile(String auth, ProfileResource resource, boolean timeout, Callback<LoginResponse> apiCallback) {
        Call<LoginResponse> call = selectApi(timeout).updateProfile(auth, resource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * A null or empty segment selects the user-level share link endpoint. Any other segment is
     * sent along to the segment-specific endpoint.
     */
    public static Call<IncentiveShareResponse> getIncentiveShare(String id, String segment, Callback<IncentiveShareResponse> apiCallback) {
        Call<IncentiveShareResponse> call;
        if (TextUtils.isEmpty(segment)) {
            call = MidoRetrofit.getDefaultService().getUserIncentiveShareLink(id);
        } else {
            call = MidoRetrofit.getDefaultService().getIncentiveShareLink(id, segment);
        }
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<GroupsResponse> getAllGroups(String id, Callback<GroupsResponse> apiCallback) {
        Call<GroupsResponse> call = MidoRetrofit.getDefaultService().getAllGroups(id);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Fire-and-forget. No Call is returned and the callback is passed to enqueue without a null
     * check.
     */
    public static void getVanityShareLink(String token, String shareLink, Callback<UpdateShareLinkResponse> apiCallback) {
        MidoRetrofit.getDefaultService().getVanityShareLink(token, shareLink).enqueue(apiCallback);
    }

    /**
     * Fire-and-forget order check. The result arrives only through the callback.
     */
    public static void checkOrder(String id, Callback<CheckOrderResponse> apiCallback) {
        MidoRetrofit.getDefaultService().checkOrder(id).enqueue(apiCallback);
    }
    /**
     * Language and token are passed through. Timeout selection works as in the other selectApi
     * methods.
     */
    public static Call<HotNumbersObject> getHotNumbers(String token, String language, boolean timeout, Callback<HotNumbersObject> apiCallback) {
        return enqueue(selectApi(timeout).getHotNumbers(token, language), apiCallback);
    }

    /**
     * The limits list is sent as given. An empty list is not treated specially here.
     */
    public static Call<ResponseBody> setSpendingLimits(String token, List<SpendingLimit> limits, boolean timeout, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = selectApi(timeout).saveSpendingLimits(token, limits);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Always uses the default service, because selectApi(false) is fixed. Callers cannot opt into
     * the configured timeout for this request.
     */
    public static Call<ClaimCheckIncentiveResponse> claimCheckIncentive(String uuid, String subId, DeviceResource device, Callback<ClaimCheckIncentiveResponse> apiCallback) {
        Call<ClaimCheckIncentiveResponse> call = selectApi(false).checkIncentiveClaim(uuid, subId, device);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<GroupDrawMembersResponse> getGroupDrawMembers(String iD, String gDMR, String paramAuthorization, Callback<GroupDrawMembersResponse> apiCallback) {
        Call<GroupDrawMembersResponse> call = MidoRetrofit.getDefaultService().getGroupDrawMembers(iD, gDMR, paramAuthorization);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Subscription> updateSubscription(String id, String cid, SubscriptionResource subscriptionResource, boolean timeout, Callback<Subscription> apiCallback) {
        return enqueue(selectApi(timeout).updateSubscription(id, cid, subscriptionResource), apiCallback);
    }

    public static Call<ResponseBody> updateClusterLifeCycle(String auth, String id, ClusterLifeCycle clusterLifeObj, boolean timeout, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = selectApi(timeout).updateClusterLifecycle(auth, id, clusterLifeObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<MidoWallet> getWallet(String auth, Callback<MidoWallet> apiCallback) {
        Call<MidoWallet> call = MidoRetrofit.getDefaultService().getMidoWallet(auth);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * The whole byte array becomes the request body with content type image/jpeg. The bytes are
     * not checked, resized or re-encoded here.
     */
    public static Call<ResponseBody> uploadGroupImage(String restId, String serviceRegion, byte[] data, Callback<ResponseBody> apiCallback) {
        // The media type string is a constant, so parsing it always yields the same type.
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), data);
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().uploadGroupImage(restId, serviceRegion, body);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<WinningClaimResponse> claimWinning(String paramAuthorization, String paramId, WinningClaimResource winningClaimResourceObj, Callback<WinningClaimResponse> apiCallback) {
        Call<WinningClaimResponse> call = MidoRetrofit.getDefaultService().claimWinning(paramAuthorization, paramId, winningClaimResourceObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<CartResponse> getCart(String token, String displayLanguage, Callback<CartResponse> apiCallback) {
        Call<CartResponse> call = MidoRetrofit.getDefaultService().getCart(token, displayLanguage);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Verification> verifyAge(String id, VerifyAgeResource ageObj, boolean timeout, Callback<Verification> apiCallback) {
        Call<Verification> call = selectApi(timeout).verifyAge(id, ageObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Passes null as the third argument of finishIncentiveClaim and always uses the default
     * service.
     */
    public static Call<Cluster> finishIncentiveClaim(String paramAuthorization, String id, Callback<Cluster> apiCallback) {
        Call<Cluster> call = selectApi(false).finishIncentiveClaim(paramAuthorization, id, null);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<OrderResponse> getOrder(String auth, String orderId, boolean timeout, Callback<OrderResponse> apiCallback) {
        return enqueue(selectApi(timeout).getOrder(auth, orderId), apiCallback);
    }

    public static Call<CurrentRegionResponse> verifyRegion(String role, boolean timeout, Callback<CurrentRegionResponse> apiCallback) {
        Call<CurrentRegionResponse> call = selectApi(timeout).verifyRegion(role);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Reads authorization, groupId and inviterUserId from params, so params must not be null.
     */
    public static Call<GroupMembersResponse> claimInvitation(ClaimInvitationGroupRequest params, Callback<GroupMembersResponse> apiCallback) {
        Call<GroupMembersResponse> call = MidoRetrofit.getDefaultService().inviteGroupMember(params.authorization, params.groupId, params.inviterUserId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<Payment[]> getPayments(String userToken, Callback<Payment[]> apiCallback) {
        Call<Payment[]> call = MidoRetrofit.getDefaultService().getPayments(userToken);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<ResponseBody> advancePlay(String id, WalletAdvancePlayResource advanceObj, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().createWalletAdvancePlay(id, advanceObj), apiCallback);
    }

    public static Call<ResponseBody> submitWinningNumbers(String paramAuthorization, WinningNumbersResource winningNumbersObj, Callback<ResponseBody> apiCallback) {
        Call<ResponseBody> call = MidoRetrofit.getDefaultService().submitWinningNumbers(paramAuthorization, winningNumbersObj);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<PlayerStatus> getPlayerStatus(String token, Callback<PlayerStatus> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().getPlayerStatus(token), apiCallback);
    }

    /**
     * Uses only authorization and bodyRequest from params. favoriteId is ignored by this add.
     */
    public static Call<Favorite> addFavorite(FavoriteRequest params, boolean timeout, Callback<Favorite> apiCallback) {
        return enqueue(selectApi(timeout).addFavorite(params.authorization, params.bodyRequest), apiCallback);
    }

    /**
     * returnOnEmpty is forwarded unchanged. Its effect is decided by the service, not here.
     */
    public static Call<PreviewResponse> getPreview(String authorization, boolean returnOnEmpty, boolean timeout, Callback<PreviewResponse> apiCallback) {
        Call<PreviewResponse> call = selectApi(timeout).getPreview(authorization, returnOnEmpty);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Group creation always goes through the default service. There is no timeout parameter.
     */
    public static Call<Group> createGroup(String id, CreateGroupResource resource, Callback<Group> apiCallback){
        Call<Group> call = selectApi(false).createGroup(id, resource);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    // With useTimeout the service uses the remotely configured timeout, 30 when it is not positive
    private static MidoApiService selectApi(boolean useTimeout){

        // When useTimeout is false, the remote config is not read at all.
        if (!useTimeout) {
            return MidoRetrofit.getDefaultService();
        }
        // Fallback used when the configured value is zero or negative.
        long timeout = 30L;
        // Read on every call that asks for a timeout, so a changed remote value applies to the
        // next request. Example: 45 gives 45, while 0 or -5 give 30.
        long timeoutLong = RemoteConfigProvider.getLongConfig("connection_timeouts");
        if (timeoutLong > 0) {
            timeout = timeoutLong;
        }
        return MidoRetrofit.getCustomService(timeout);

    }

    /**
     * Fire-and-forget. The callback is passed to enqueue without a null check and no Call is
     * returned.
     */
    public static void createVanityShareLink(String auth, String address, Callback<UpdateShareLinkResponse> apiCallback) {
        MidoRetrofit.getDefaultService().createVanityShareLink(auth, address).enqueue(apiCallback);
    }

    // Spending Limits

    public static Call<List<SpendingLimit>> getSpendingLimits(String token, boolean timeout, Callback<List<SpendingLimit>> apiCallback) {
        Call<List<SpendingLimit>> call = selectApi(timeout).getSpendingLimits(token);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * No authorization is sent. Only the gift resource goes to updateGiftStatusWithoutAuth.
     */
    public static Call<List<Ticket>> updateGiftStatusWithoutAuth(ActionWithGiftResource gift, Callback<List<Ticket>> apiCallback) {
        Call<List<Ticket>> call = MidoRetrofit.getDefaultService().updateGiftStatusWithoutAuth(gift);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    public static Call<List<Subscription>> getSubscriptions(String id, boolean timeout, Callback<List<Subscription>> apiCallback) {
        return enqueue(selectApi(timeout).getSubscriptions(id), apiCallback);
    }

    public static Call<ResponseBody> declinePromotion(String id, String fetchId, Callback<ResponseBody> apiCallback) {
        return enqueue(MidoRetrofit.getDefaultService().declinePromotion(id, fetchId), apiCallback);
    }

    public static Call<Gift> getTicketGift(String auth, String giftId, Callback<Gift> apiCallback) {
        Call<Gift> call = MidoRetrofit.getDefaultService().getTicketGift(auth, giftId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Uses authorization and favoriteId from params and sends no body. bodyRequest is ignored
     * here.
     */
    public static Call<ResponseBody> removeFavorite(FavoriteRequest params, boolean timeout, Callback<ResponseBody> apiCallback) {
        return enqueue(selectApi(timeout).deleteFavorite(params.authorization, params.favoriteId), apiCallback);
    }

    public static Call<Cluster> getClusterTickets(String id, String clId, Callback<Cluster> apiCallback) {
        Call<Cluster> call = MidoRetrofit.getDefaultService().getClusterTickets(id, clId);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * Performs the leave or delete itself, unlike canLeaveOrDeleteGroup above, which only
     * asks.
     */
    public static Call<LeaveDeleteResponse> leaveOrDeleteGroup(String paramAuthorization, String id, Callback<LeaveDeleteResponse> apiCallback){
        Call<LeaveDeleteResponse> call = MidoRetrofit.getDefaultService().leaveOrDeleteGroup(paramAuthorization, id);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }

    /**
     * The purchase resource is passed through unchanged. Timeout selection works as in the other
     * selectApi methods.
     */
    public static Call<TokenPurchaseResponse> purchaseToken(String authorization, TokenPurchaseResource body, boolean timeout, Callback<TokenPurchaseResponse> apiCallback) {
        Call<TokenPurchaseResponse> call = selectApi(timeout).purchaseTokens(authorization, body);
        if (apiCallback != null){
            call.enqueue(apiCallback);
        }
        return call;
    }
}
