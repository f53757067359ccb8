/*
 * Wraps the app's REST calls in static methods that forward their arguments to ApiCalls or to the
 * FreshdeskController singleton and turn each asynchronous Retrofit reply into a single
 * ResultCallback call. Each method settles on one reply shape: the parsed body, the whole Retrofit
 * Response, a MidoApiResponse built by MidoApiResponse.fromResponse, or, for createGroup alone, a
 * MidoApiUIRetry. The handlers written out here give the body or Response to the caller first and
 * then pass that Response to AnalyticsHelper.toMidoApiResponse. The ones that convert to
 * MidoApiResponse send the converted object to AnalyticsHelper.logApiError instead. A
 * RetryCallback that gives up reports null through onRetryFailed, and the three methods built on a
 * plain Retrofit Callback report onFailure the same way. The class keeps no state besides its log
 * tag, so calls do not depend on each other and can be made in any order.
 */
package com.quaretix.retrofit;

import android.text.TextUtils;

import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Favorite;
import com.quaretix.api.data.FeedThank;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.Payment;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.TicketToGiftGroup;
import com.quaretix.api.data.User;
import com.quaretix.api.request.FavoriteRequest;
import com.quaretix.api.request.GDPRInfoResource;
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
import com.quaretix.api.request.resources.GiftTicketResource;
import com.quaretix.api.request.resources.GroupMemberResource;
import com.quaretix.api.request.resources.GroupMessageResource;
import com.quaretix.api.request.resources.PauseSubResource;
import com.quaretix.api.request.resources.ProfileResource;
import com.quaretix.api.request.resources.ReceivedThankResource;
import com.quaretix.api.request.resources.RegisterPushResource;
import com.quaretix.api.request.resources.ResendGiftResource;
import com.quaretix.api.request.resources.SendThankResource;
import com.quaretix.api.request.resources.SignInWithPhoneAddCodeResource;
import com.quaretix.api.request.resources.SubscriptionResource;
import com.quaretix.api.request.resources.UpdateAccountResource;
import com.quaretix.api.request.resources.VerifyAgeResource;
import com.quaretix.api.request.resources.WalletAdvancePlayResource;
import com.quaretix.api.request.resources.WalletLoadResource;
import com.quaretix.api.request.resources.WinningClaimResource;
import com.quaretix.api.response.AlertPreference;
import com.quaretix.api.response.AuditTrailResponse;
import com.quaretix.api.response.BetGame;
import com.quaretix.api.response.CanKickMemberResponse;
import com.quaretix.api.response.CartResponse;
import com.quaretix.api.response.ChatUnreadCountResponse;
import com.quaretix.api.response.CheckOrderResponse;
import com.quaretix.api.response.ClaimCheckIncentiveResponse;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.FeedUnreadMessage;
import com.quaretix.api.response.GiftChangeRecipientResponse;
import com.quaretix.api.response.GroupMembersResponse;
import com.quaretix.api.response.IncentiveShareResponse;
import com.quaretix.api.response.LaunchResponse;
import com.quaretix.api.response.LeaveDeleteResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.OrderResponse;
import com.quaretix.api.response.PlayerStatus;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.api.response.RegisterUpsightDataResponse;
import com.quaretix.api.response.UpdateShareLinkResponse;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.model.ClusterTicket;
import com.quaretix.model.Launch;
import com.quaretix.model.RenewAdvancePlay;
import com.quaretix.model.bundle.GameBundle;
import com.quaretix.model.subscription.Subscription;
import com.quaretix.services.freshdesk.FreshdeskController;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.views.help.FAQArticle;
import com.quaretix.views.help.FAQCategory;
import com.quaretix.views.help.FAQFolder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.api.ResultCallback;
import app.api.ApiCalls;

import retrofit2.Call;
import retrofit2.Callback;

public class ServiceHelper {
    /**
     * Holds the simple class name, "ServiceHelper". Only getCurrentRegion uses it, as the source
     * tag for its Loggly entries.
     */
    private static final String TAG = ServiceHelper.class.getSimpleName();

    /**
     * Requests one page of a group's audit trail. page and size are boxed Integers passed on
     * untouched, so a null reaches ApiCalls as null. The SimpleRetryCallback wrapper takes its
     * type argument, AuditTrailResponse, from resultCallback.
     */
    public static void getAuditTrail(String bearerToken,
                                     Integer page,
                                     Integer size,
                                     String groupId,
                                     ResultCallback<AuditTrailResponse> resultCallback){
        // Every constant boolean this class passes to ApiCalls is false, here and in all the other
        // calls that take one.
        ApiCalls.getAuditTrail(bearerToken,
                page,
                size,
                groupId,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends groupMemberResource for the pair id and id2 and expects the updated Group back. The
     * two ids go on in the order received. Here the constant false sits before the resource, while
     * in most other calls it comes just before the callback, so keep that position when editing
     * the argument list.
     */
    public static void updateGroupMember(String id,
                                         String id2,
                                         GroupMemberResource groupMemberResource,
                                         ResultCallback<Group> resultCallback){
        ApiCalls.updateGroupMember(id,
                id2,
                false,
                groupMemberResource,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Fetches unread chat counts, forwarding available and recentRead as strings without checks.
     * The reply handling is written out below instead of using SimpleRetryCallback.
     */
    public static void getChatUnreadCount(String authorization,
                                          String available,
                                          String recentRead,
                                          ResultCallback<ChatUnreadCountResponse> resultCallback){
        ApiCalls.getChatUnreadCount(authorization,
                available,
                recentRead,
                new RetryCallback<ChatUnreadCountResponse>(null) {
                    @Override
                    public void onResponse(Call<ChatUnreadCountResponse> call,
                                  Response<ChatUnreadCountResponse> response) {
                        // Retrofit's body() is null for a non-2xx reply. Together with
                        // onRetryFailed, the caller therefore sees null for an HTTP error and for
                        // a transport failure alike, and cannot tell the two apart.
                        resultCallback.onCallback(response.body());
                        // Analytics runs after the caller's callback, so an exception thrown from
                        // resultCallback skips this line.
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<ChatUnreadCountResponse> call,
                                              Throwable t,
                                              MidoDialog retryDialog) {
                        // Reached when RetryCallback stops retrying a failed call. The throwable
                        // and retryDialog are ignored and only null is reported.
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Posts accountResource and receives a BetGame, a type different from the resource sent.
     */
    public static void updateAccountBets(String authorization,
                                    AccountResource accountResource,
                                    ResultCallback<BetGame> resultCallback){
        ApiCalls.updateAccountBets(authorization,
                accountResource,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Fetches one Cluster by id through a written-out RetryCallback. A non-2xx reply and a failed
     * retry both end as null for the caller.
     */
    public static void getCluster(String authorization,
                                  String id,
                                  ResultCallback<Cluster> resultCallback){
        // Takes no boolean flag, unlike updateAccountBets above, and gives the RetryCallback a
        // null constructor argument.
        ApiCalls.getCluster(authorization, id, new RetryCallback<Cluster>(null) {
            @Override
            public void onResponse(Call<Cluster> call, Response<Cluster> response) {
                // Only the body reaches the caller. finishIncentiveClaim, which also yields a
                // Cluster, keeps the status.
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback, Call<Cluster> call, Throwable t, MidoDialog retryDialog) {
                // The throwable is dropped here. Unlike getCurrentRegion, nothing is logged for
                // this failure.
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Uses SimpleRetryMidoCallback. This class pairs that wrapper with every
     * ResultCallback<MidoApiResponse> that it does not convert by hand.
     */
    public static void updateProfile(String authorization,
                                     ProfileResource profileResource,
                                     ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.updateProfile(authorization,
                profileResource,
                false,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * Looks up the region for token. Unlike the other body-only methods, it also sends
     * unsuccessful replies and transport failures to Loggly and reports API errors to analytics.
     */
    public static void getCurrentRegion(String token, ResultCallback<CurrentRegion> resultCallback) {
        ApiCalls.getCurrentRegion(
                token,
                new RetryCallback<CurrentRegion>(){

                    @Override
                    public void onResponse(Call<CurrentRegion> call, Response<CurrentRegion> response) {
                        // The body goes to the caller before the error checks. On a non-2xx reply
                        // the caller has already received null by the time logging runs.
                        resultCallback.onCallback(response.body());
                        // A successful reply does no logging at all. It only passes the body on.
                        if (!response.isSuccessful()) {
                            // Built only on the error path. It supplies the fallback message and
                            // the object given to logApiError.
                            MidoApiResponse apiResponse = MidoApiResponse.fromResponse(response);
                            // The message is chosen in this order: the HTTP reason phrase, then
                            // apiResponse.errorMessage, then a fixed text. For example, a 404
                            // whose reason is "Not Found" logs "Not Found". With an empty reason
                            // and errorMessage "Region unavailable", it logs "Region unavailable".
                            // With both empty, it logs the fixed text.
                            String error = response.message();
                            if (TextUtils.isEmpty(error)) {
                                error = apiResponse.errorMessage;
                                // TextUtils.isEmpty treats null and "" the same, so a missing
                                // errorMessage also falls through to the fixed text.
                                if (TextUtils.isEmpty(error)) error = "Call API Current Region Failure";
                            }

                            // Sent at level "error", with TAG as the source.
                            LogglyUtils.sendLog(error, "error", TAG);
                            // Logged after Loggly. The same apiResponse feeds both the message
                            // choice and this call.
                            AnalyticsHelper.logApiError(apiResponse);
                        }
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback, Call<CurrentRegion> call, Throwable t, MidoDialog retryDialog) {
                        // The caller gets null first. The throwable is logged afterwards and the
                        // dialog argument is unused.
                        resultCallback.onCallback(null);
                        LogglyUtils.logThrowable(t, TAG);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Reads the vanity share link for id and hands over only the body, so any non-2xx reply
     * arrives as null.
     */
    public static void getVanityShareLink(String authorization,
                                       String id,
                                       ResultCallback<UpdateShareLinkResponse> resultCallback){
        ApiCalls.getVanityShareLink(authorization, id, new RetryCallback<UpdateShareLinkResponse>(null) {
            @Override
            public void onResponse(Call<UpdateShareLinkResponse> call,
                          Response<UpdateShareLinkResponse> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<UpdateShareLinkResponse> call, Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Takes no authorization. The region comes from ApiCalls.getRegionByIp, and this is one of the
     * calls without the boolean flag.
     */
    public static void getRegions(ResultCallback<CurrentRegionResponse> resultCallback){
        ApiCalls.getRegionByIp(new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends subscriptionResource for subscription id and expects the updated Subscription back
     * through SimpleRetryCallback.
     */
    public static void updateSubscription(String authorization,
                                          String id,
                                          SubscriptionResource subscriptionResource,
                                          ResultCallback<Subscription> resultCallback){
        // Order of arguments: authorization, id, resource, then the constant flag.
        ApiCalls.updateSubscription(authorization,
                id,
                subscriptionResource,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * geoPosition is a single string forwarded as is, and no authorization is sent. The result
     * type, CurrentRegionResponse, matches getRegions and getRegionsForCountry.
     */
    public static void getRegionByGeoPosition(String geoPosition,
                                         ResultCallback<CurrentRegionResponse> resultCallback){
        ApiCalls.getRegionByGeoPosition(geoPosition,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Hands the byte array to ApiCalls.uploadGroupImage under id and returns the raw ResponseBody.
     * The length of data is not checked here, so an empty array is forwarded as well.
     */
    public static void uploadData(String authorization,
                                  String id,
                                  byte[] data,
                                  ResultCallback<ResponseBody> resultCallback){
        // This RetryCallback uses the no-argument constructor, unlike the null-argument form in
        // getCluster.
        ApiCalls.uploadGroupImage(authorization,
                id,
                data,
                new RetryCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback, Call<ResponseBody> call, Throwable t, MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Passes authorization and country to ApiCalls.getRegionByDirIp. Unlike getRegions, this call
     * carries a token.
     */
    public static void getRegionsForCountry(String authorization,
                                            String country,
                                            ResultCallback<CurrentRegionResponse> resultCallback){
        ApiCalls.getRegionByDirIp(authorization,
                country,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends verifyAgeResource and reports through a MidoApiResponse, so the caller reads the
     * outcome from that object rather than from a typed body.
     */
    public static void verifyAge(String authorization,
                                 VerifyAgeResource verifyAgeResource,
                                 ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.verifyAge(authorization,
                verifyAgeResource,
                false,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * Fetches one Draw by id. There is no flag argument, and the result type comes from
     * resultCallback.
     */
    public static void getDraw(String authorization,
                               String id,
                               ResultCallback<Draw> resultCallback){
        ApiCalls.getDraw(authorization,
                id,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends walletAdvancePlayResource and returns the raw ResponseBody. renewAdvancePlay sends a
     * RenewAdvancePlay model to a separate ApiCalls method.
     */
    public static void advancePlay(String authorization,
                                   WalletAdvancePlayResource walletAdvancePlayResource,
                                   ResultCallback<ResponseBody> resultCallback){
        ApiCalls.advancePlay(authorization,
                walletAdvancePlayResource,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * page and count are strings forwarded unparsed alongside drawId, so a number that fails to
     * parse reaches ApiCalls unchanged.
     */
    public static void getPreviousDraws(String authorization,
                                String drawId,
                                String page,
                                String count,
                                ResultCallback<List<Draw>> resultCallback){
        // The constant flag comes after count here and before the callback.
        ApiCalls.getPreviousDraws(authorization,
                drawId,
                page,
                count,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    //----------------------------------------------------------------------------------------------
    // Freshdesk
    //----------------------------------------------------------------------------------------------

    public static void getFaqArticles(Long folderId, ResultCallback<List<FAQArticle>> resultCallback){
        // Goes through FreshdeskController's singleton instead of ApiCalls. folderId is a boxed
        // Long forwarded unchecked, so null goes through. The RetryCallback shape is the same as
        // for the ApiCalls methods, so a failure ends as null.
        FreshdeskController.getInstance().getArticlesByFolder(folderId, new RetryCallback<List<FAQArticle>>(null) {
            @Override
            public void onResponse(Call<List<FAQArticle>> call, Response<List<FAQArticle>> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<List<FAQArticle>> call, Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    public static void getFaqCategories(ResultCallback<List<FAQCategory>> resultCallback){
        // Lists all FAQ categories. It takes no id, and only the body reaches the caller.
        FreshdeskController.getInstance().getCategories(new RetryCallback<List<FAQCategory>>(null) {
            @Override
            public void onResponse(Call<List<FAQCategory>> call, Response<List<FAQCategory>> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<List<FAQCategory>> call, Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Loads the folders of one category from FreshdeskController. Together with getFaqCategories
     * and getFaqArticles, it moves down from categories to folders to articles.
     */
    public static void getFaqFolders(Long categoryId, ResultCallback<List<FAQFolder>> resultCallback){
        // categoryId is a boxed Long. A null is handed to FreshdeskController without any check
        // here.
        FreshdeskController.getInstance().getFoldersByCategory(categoryId, new RetryCallback<List<FAQFolder>>(null) {
            @Override
            public void onResponse(Call<List<FAQFolder>> call, Response<List<FAQFolder>> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<List<FAQFolder>> call, Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    //----------------------------------------------------------------------------------------------

    public static void getFavorites(String authorization, ResultCallback<List<Favorite>> resultCallback){
        // Fetches the list of favorites with the constant flag. The list type comes from
        // resultCallback.
        ApiCalls.getFavorites(authorization,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Calls ApiCalls.getThanksByStatus with id and yields a list of FeedThank.
     */
    public static void getFeedThanks(String authorization,
                                     String id,
                                     ResultCallback<List<FeedThank>> resultCallback){
        ApiCalls.getThanksByStatus(authorization,
                id,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends only authorization and returns a FeedUnreadMessage through SimpleRetryCallback.
     */
    public static void getFeedUnreadMessage(String authorization,
                                            ResultCallback<FeedUnreadMessage> resultCallback){
        ApiCalls.getFeedUnread(authorization,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Uses a plain Retrofit Callback, so no retry wraps this request. A single transport failure
     * goes straight to onFailure and yields null.
     */
    public static void getGame(String authorization,
                               String id,
                               ResultCallback<Game> resultCallback){
        // Retrofit calls exactly one of onResponse or onFailure for each request, so
        // resultCallback fires once.
        ApiCalls.getGame(authorization, id, new Callback<Game>() {
            @Override
            public void onFailure(Call<Game> call, Throwable t) {
                // A non-2xx reply does not come here. It reaches onResponse, where body() is null.
                resultCallback.onCallback(null);
            }

            @Override
            public void onResponse(Call<Game> call, Response<Game> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }
        });
    }

    public static void getGameBundles(String authorization,
                                      String id,
                                      ResultCallback<List<GameBundle>> resultCallback){
        ApiCalls.getGameBundles(authorization,
                id,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Fetches a Group by id with a plain Retrofit Callback, just like getGame, so there is no
     * retry.
     */
    public static void getGroup(String authorization,
                                String id,
                                ResultCallback<Group> resultCallback){
        // The handling matches getGame: null on failure, and the body plus an analytics call on
        // any reply.
        ApiCalls.getGroup(authorization, id, new Callback<Group>() {
            @Override
            public void onFailure(Call<Group> call, Throwable t) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onResponse(Call<Group> call, Response<Group> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }
        });
    }

    /**
     * Fetches a group's members and unwraps GroupMembersResponse.getContent() into a
     * List<GroupMember>. The method uses a plain Callback with no retry.
     */
    public static void getGroupMembers(String authorization,
                                        String id,
                                        ResultCallback<List<GroupMember>> resultCallback){
        // The Retrofit type here is GroupMembersResponse, while the caller's type is
        // List<GroupMember>, so the conversion below is needed.
        ApiCalls.getGroupMembers(authorization, id, new Callback<GroupMembersResponse>() {
            @Override
            public void onFailure(Call<GroupMembersResponse> call, Throwable t) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onResponse(Call<GroupMembersResponse> call, Response<GroupMembersResponse> response) {
                // Read once into result so that the null check and getContent use the same object.
                GroupMembersResponse result = response.body();
                // Yields null for a non-2xx reply, a missing body or a missing content array. An
                // empty array gives an empty list, not null. For example, content with 3 members
                // yields a list of size 3.
                if (response.isSuccessful()
                        && result != null
                        && result.getContent() != null) {
                    // Arrays.asList returns a fixed-size list backed by the array. Adding or
                    // removing elements throws UnsupportedOperationException, and set() writes
                    // through to the content array.
                    List<GroupMember> resultList = Arrays.asList(result.getContent());
                    resultCallback.onCallback(resultList);
                }
                else resultCallback.onCallback(null);
                // Analytics receives the original Response, not the unwrapped list, and runs on
                // both branches.
                AnalyticsHelper.toMidoApiResponse(response);
            }
        });
    }

    /**
     * Fetches the MidoWallet through a no-argument RetryCallback. A non-2xx reply and a failed
     * retry both give null.
     */
    public static void getWallet(String authorization,
                                     ResultCallback<MidoWallet> resultCallback){
        ApiCalls.getWallet(authorization,
                new RetryCallback<MidoWallet>() {
            @Override
            public void onResponse(Call<MidoWallet> call, Response<MidoWallet> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<MidoWallet> call,
                                      Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Fetches one order by id as an OrderResponse. Compare getOrderStatus, which looks up by cart
     * id and passes the full Response on.
     */
    public static void getOrder(String authorization,
                                String id,
                                ResultCallback<OrderResponse> resultCallback){
        ApiCalls.getOrder(authorization,
                id,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * The result is a Payment array, not a list. A null still means no usable reply, and an empty
     * array is passed on as is.
     */
    public static void getPayments(String authorization,
                                   ResultCallback<Payment[]> resultCallback){
        // Only authorization is sent. The handler is written out with the no-argument
        // RetryCallback.
        ApiCalls.getPayments(authorization, new RetryCallback<Payment[]>() {
            @Override
            public void onResponse(Call<Payment[]> call, Response<Payment[]> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<Payment[]> call,
                                      Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Sends only authorization and yields a PlayerStatus through SimpleRetryCallback.
     */
    public static void getPlayerStatus(String authorization,
                                       ResultCallback<PlayerStatus> resultCallback){
        ApiCalls.getPlayerStatus(authorization, new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * The caller receives the full Response<PreviewResponse>, so it can read the status code as
     * well as the body.
     */
    public static void getPreview(String authorization,
                                  boolean isMegaplier,
                                  ResultCallback<Response<PreviewResponse>> resultCallback){
        // isMegaplier comes before the constant false. SimpleCustomRetryCallback is the wrapper
        // this class uses for Response<T> callers whose handling is not written out.
        ApiCalls.getPreview(authorization,
                isMegaplier,
                false,
                new SimpleCustomRetryCallback<>(resultCallback));
    }

    /**
     * Fetches the list of subscriptions with the constant flag.
     */
    public static void getSubscriptions(String authorization,
                                        ResultCallback<List<Subscription>> resultCallback){
        ApiCalls.getSubscriptions(authorization,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends only authorization and returns the raw ResponseBody.
     */
    public static void markAllFeedsRead(String authorization,
                                   ResultCallback<ResponseBody> resultCallback){
        ApiCalls.markAllFeedsRead(authorization, new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Always calls ApiCalls.updateGiftStatus with authorization. sendGiftTickets is the variant
     * that switches to the unauthenticated call, and giftTicketsRaw sends the same resource type
     * to performGiftAction.
     */
    public static void giftTickets(String authorization,
                                   ActionWithGiftResource actionWithGiftResource,
                                   ResultCallback<List<Ticket>> resultCallback){
        // A non-2xx reply yields a null body, so the caller cannot read the error status from
        // here. giftTicketsRaw passes the Response on for that case.
        ApiCalls.updateGiftStatus(authorization,
                actionWithGiftResource,
                new RetryCallback<List<Ticket>>() {
            @Override
            public void onResponse(Call<List<Ticket>> call, Response<List<Ticket>> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<List<Ticket>> call,
                                      Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Calls ApiCalls.markThankReceived with receivedThankResource and returns the raw
     * ResponseBody.
     */
    public static void receiveThank(String authorization,
                                    ReceivedThankResource receivedThankResource,
                                    ResultCallback<ResponseBody> resultCallback){
        ApiCalls.markThankReceived(authorization,
                receivedThankResource,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends the RenewAdvancePlay model itself, not a request resource, and returns the raw
     * ResponseBody.
     */
    public static void renewAdvancePlay(String authorization,
                                        RenewAdvancePlay renewAdvancePlay,
                                        ResultCallback<ResponseBody> resultCallback){
        ApiCalls.renewAdvancePlay(authorization,
                renewAdvancePlay,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends only the subscription id and the flag, and expects the resulting Subscription back.
     */
    public static void activateSubscription(String authorization,
                                       String id,
                                       ResultCallback<Subscription> resultCallback){
        ApiCalls.activateSubscription(authorization,
                id,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends pauseSubResource for subscription id. The reply comes back as a MidoApiResponse
     * through SimpleRetryMidoCallback.
     */
    public static void pauseSubscription(String authorization,
                                         String id,
                                         PauseSubResource pauseSubResource,
                                         ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.pauseSubscription(authorization,
                id,
                pauseSubResource,
                false,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * The Retrofit type is ClusterTicket, but the caller is typed for MidoApiResponse, so the
     * reply is converted by hand.
     */
    public static void getClusterResults(String authorization,
                                          String id,
                                          ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.getClusterResults(authorization, id, new RetryCallback<ClusterTicket>() {
            @Override
            public void onResponse(Call<ClusterTicket> call, Response<ClusterTicket> response) {
                // The typed ClusterTicket is not handed on as such. The caller gets whatever
                // fromResponse builds from the whole response.
                MidoApiResponse midoApiResponse = MidoApiResponse.fromResponse(response);
                resultCallback.onCallback(midoApiResponse);
                // logApiError receives the same object the caller just received.
                AnalyticsHelper.logApiError(midoApiResponse);
            }

            @Override
            public void onRetryFailed(RetryCallback callback, Call<ClusterTicket> call, Throwable t, MidoDialog retryDialog) {
                // Null here stands only for a failed retry. Any HTTP reply goes through the
                // conversion above instead.
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Sends the Launch model through ApiCalls.launchApp and expects a LaunchResponse.
     */
    public static void getLaunch(String authorization,
                                 Launch launch,
                                 ResultCallback<LaunchResponse> resultCallback){
        ApiCalls.launchApp(authorization,
                launch,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * groupId and accountId are forwarded in that order to ApiCalls.checkCanKickMember.
     */
    public static void canKickMember(String authorization,
                                     String groupId,
                                     String accountId,
                                     ResultCallback<CanKickMemberResponse> resultCallback){
        ApiCalls.checkCanKickMember(authorization,
                groupId,
                accountId,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Forwards promoCodeNumber and deviceId unchanged. redeemPromoTicket and redeemPromoWallet
     * take the same three strings.
     */
    public static void checkPromoCodeRedeemable(String authorization,
                                       String promoCodeNumber,
                                       String deviceId,
                                       ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.checkPromoCodeRedeemable(authorization,
                promoCodeNumber,
                deviceId,
                false,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * isChangeRegion is passed through first, followed by the constant false. The outcome comes
     * back as a MidoApiResponse.
     */
    public static void cancelSubscription(String authorization,
                                        String id,
                                        boolean isChangeRegion,
                                        ResultCallback<MidoApiResponse> resultCallback){
        // The two booleans sit side by side in this call, so swapping them would compile without
        // error.
        ApiCalls.cancelSubscription(authorization,
                id,
                isChangeRegion,
                false,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * Takes the same arguments as checkPromoCodeRedeemable but calls ApiCalls.redeemPromoTicket.
     */
    public static void redeemPromoTicket(String authorization,
                                      String promoCodeNumber,
                                      String deviceId,
                                      ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.redeemPromoTicket(authorization,
                promoCodeNumber,
                deviceId,
                false,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * Sends walletLoadResource and returns the raw ResponseBody. It takes no flag argument.
     */
    public static void loadWallet(String authorization,
                                  WalletLoadResource walletLoadResource,
                                  ResultCallback<ResponseBody> resultCallback){
        ApiCalls.loadWallet(authorization,
                walletLoadResource,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Matches redeemPromoTicket argument for argument. Only the ApiCalls method differs.
     */
    public static void redeemPromoWallet(String authorization,
                                           String promoCodeNumber,
                                           String deviceId,
                                           ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.redeemPromoWallet(authorization,
                promoCodeNumber,
                deviceId,
                false,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * Sends giftChangeRecipient and hands over only the GiftChangeRecipientResponse body.
     */
    public static void changeGiftRecipient(String authorization,
                                           GiftChangeRecipient giftChangeRecipient,
                                           ResultCallback<GiftChangeRecipientResponse> resultCallback){
        ApiCalls.changeGiftRecipient(authorization,
                giftChangeRecipient,
                new RetryCallback<GiftChangeRecipientResponse>() {

                    @Override
                    public void onResponse(Call<GiftChangeRecipientResponse> call,
                                  Response<GiftChangeRecipientResponse> response) {
                        resultCallback.onCallback(response.body());
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<GiftChangeRecipientResponse> call,
                                              Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Sends registerPushResource with the logout request and returns the raw ResponseBody.
     */
    public static void logout(String authorization,
                                    RegisterPushResource registerPushResource,
                                    ResultCallback<ResponseBody> resultCallback){
        // A failed logout reaches the caller as null, the same value as an unsuccessful HTTP
        // reply.
        ApiCalls.logout(authorization, registerPushResource, new RetryCallback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<ResponseBody> call,
                                      Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Calls ApiCalls.sendGiftContact with giftContactResource and returns the created Gift body.
     */
    public static void sendGift(String authorization,
                                GiftContactResource giftContactResource,
                                ResultCallback<Gift> resultCallback){
        ApiCalls.sendGiftContact(authorization,
                giftContactResource,
                new RetryCallback<Gift>(null) {

                    @Override
                    public void onResponse(Call<Gift> call, Response<Gift> response) {
                        resultCallback.onCallback(response.body());
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<Gift> call,
                                              Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Forwards id and data as plain strings to ApiCalls.registerUpsightData.
     */
    public static void registerUpsight(String authorization,
                                       String id,
                                       String data,
                                       ResultCallback<RegisterUpsightDataResponse> resultCallback){
        ApiCalls.registerUpsightData(authorization,
                id,
                data,
                new RetryCallback<RegisterUpsightDataResponse>(null) {

                    @Override
                    public void onResponse(Call<RegisterUpsightDataResponse> call,
                                  Response<RegisterUpsightDataResponse> response) {
                        resultCallback.onCallback(response.body());
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<RegisterUpsightDataResponse> call,
                                              Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Gifts several tickets to groupId. The GiftTicketResource array is forwarded without a length
     * check, so an empty array is passed on too.
     */
    public static void giftTicketsToGroup(String authorization,
                                          String groupId,
                                          GiftTicketResource[] giftTicketResources,
                                          ResultCallback<List<TicketToGiftGroup>> resultCallback){
        // The ApiCalls method is giftTickets, while the ServiceHelper method with that name calls
        // updateGiftStatus instead.
        ApiCalls.giftTickets(authorization,
                groupId,
                giftTicketResources,
                new RetryCallback<List<TicketToGiftGroup>>(null) {

                    @Override
                    public void onResponse(Call<List<TicketToGiftGroup>> call,
                                  Response<List<TicketToGiftGroup>> response) {
                        resultCallback.onCallback(response.body());
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<List<TicketToGiftGroup>> call,
                                              Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Takes no authorization string, like addFavorite and deleteFavorite. Only favoriteRequest and
     * the flag reach ApiCalls.updateFavorite.
     */
    public static void saveFavorite(FavoriteRequest favoriteRequest,
                                    ResultCallback<ResponseBody> resultCallback){
        ApiCalls.updateFavorite(favoriteRequest,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Forwards feedNumber to ApiCalls.getIncentiveShare. claimCheckIncentive takes the same feed
     * number along with a device resource.
     */
    public static void getIncentiveShare(String authorization,
                                         String feedNumber,
                                         ResultCallback<IncentiveShareResponse> resultCallback){
        ApiCalls.getIncentiveShare(authorization,
                feedNumber,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * ApiCalls replies with a ResponseBody, which is turned into the MidoApiResponse the caller
     * expects.
     */
    public static void resendGift(String authorization,
                                  ResendGiftResource resendGiftResource,
                                  ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.resendGift(authorization, resendGiftResource, new RetryCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                          Response<ResponseBody> response) {
                // Converted from the whole response, so a non-2xx reply still yields an object
                // rather than null.
                MidoApiResponse midoApiResponse = MidoApiResponse.fromResponse(response);
                resultCallback.onCallback(midoApiResponse);
                AnalyticsHelper.logApiError(midoApiResponse);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<ResponseBody> call, Throwable t,
                                      MidoDialog retryDialog) {
                // Null here stands only for the failed-retry path.
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Sends only authorization and hands over only the CheckOrderResponse body.
     */
    public static void checkOrder(String authorization,
                                  ResultCallback<CheckOrderResponse> resultCallback) {
        ApiCalls.checkOrder(authorization,
                new RetryCallback<CheckOrderResponse>(null) {

                    @Override
                    public void onResponse(Call<CheckOrderResponse> call,
                                  Response<CheckOrderResponse> response) {
                        resultCallback.onCallback(response.body());
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<CheckOrderResponse> call, Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });

    }

    /**
     * Posts to ApiCalls.performGiftAction and passes the full Response on, unlike giftTickets,
     * which sends the same resource type to updateGiftStatus.
     */
    public static void giftTicketsRaw(String authorization,
                                      ActionWithGiftResource actionWithGiftResource,
                                      ResultCallback<Response<List<Ticket>>> resultCallback){
        ApiCalls.performGiftAction(authorization,
                actionWithGiftResource,
                new RetryCallback<List<Ticket>>() {

                    @Override
                    public void onResponse(Call<List<Ticket>> call,
                                  Response<List<Ticket>> response) {
                        // Passing the Response lets the caller read the status code and error body
                        // of a non-2xx reply. Null still means the retry failed.
                        resultCallback.onCallback(response);
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<List<Ticket>> call, Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Sends feedNumber and deviceResource, and passes the full
     * Response<ClaimCheckIncentiveResponse> to the caller.
     */
    public static void claimCheckIncentive(String authorization,
                                           String feedNumber,
                                           DeviceResource deviceResource,
                                           ResultCallback<Response<ClaimCheckIncentiveResponse>> resultCallback){
        ApiCalls.claimCheckIncentive(authorization, feedNumber, deviceResource,
                new RetryCallback<ClaimCheckIncentiveResponse>() {

                    @Override
                    public void onResponse(Call<ClaimCheckIncentiveResponse> call,
                                  Response<ClaimCheckIncentiveResponse> response) {
                        // Any HTTP reply, successful or not, reaches the caller as a non-null
                        // Response.
                        resultCallback.onCallback(response);
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<ClaimCheckIncentiveResponse> call, Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Searches FreshdeskController's articles for keyword, which is forwarded unchanged with no
     * empty check.
     */
    public static void searchFaqArticles(String keyword,
                                         ResultCallback<List<FAQArticle>> resultCallback){
        FreshdeskController.getInstance().searchArticles(keyword, new RetryCallback<List<FAQArticle>>(null) {
            @Override
            public void onResponse(Call<List<FAQArticle>> call,
                          Response<List<FAQArticle>> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback, Call<List<FAQArticle>> call, Throwable t, MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Sends lifeCycle for cluster id. The caller receives the full Response<ResponseBody> through
     * SimpleCustomRetryCallback.
     */
    public static void updateClusterLifeCycle(String authorization,
                                               String id,
                                               ClusterLifeCycle lifeCycle,
                                               ResultCallback<Response<ResponseBody>> resultCallback) {
        ApiCalls.updateClusterLifeCycle(authorization,
                id,
                lifeCycle,
                false,
                new SimpleCustomRetryCallback<>(resultCallback));
    }

    /**
     * Sends emailWinResource and returns the raw ResponseBody through SimpleRetryCallback.
     */
    public static void sendEmailWin(String authorization,
                                    EmailWinResource emailWinResource,
                                    ResultCallback<ResponseBody> resultCallback) {
        ApiCalls.sendEmailWin(authorization,
                emailWinResource,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends winningClaimResource for id with no flag argument. The outcome comes back as a
     * MidoApiResponse.
     */
    public static void claimWinning(String authorization,
                                    String id,
                                    WinningClaimResource winningClaimResource,
                                    ResultCallback<MidoApiResponse> resultCallback) {
        ApiCalls.claimWinning(authorization,
                id,
                winningClaimResource,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * Updates the thank with thanksId. The ResponseBody reply is converted by hand to a
     * MidoApiResponse.
     */
    public static void updateThank(String authorization,
                                 String thanksId,
                                 SendThankResource sendThankResource,
                                 ResultCallback<MidoApiResponse> resultCallback) {
        ApiCalls.updateThank(authorization, thanksId, sendThankResource, new RetryCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                          Response<ResponseBody> response) {
                // The same converted object goes to the caller and then to logApiError.
                MidoApiResponse apiResponse = MidoApiResponse.fromResponse(response);
                resultCallback.onCallback(apiResponse);
                AnalyticsHelper.logApiError(apiResponse);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<ResponseBody> call, Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * The status of a submitted cart (GET orders?cartId). The full Response is passed on.
     */
    public static void getOrderStatus(String authorization,
                                      String cartId,
                                      ResultCallback<Response<CartResponse>> resultCallback) {
        // cartId goes to ApiCalls.getCart. The caller gets null only from onRetryFailed, and every
        // HTTP reply arrives as the Response itself.
        ApiCalls.getCart(authorization,
                cartId,
                new RetryCallback<CartResponse>() {

                    @Override
                    public void onResponse(Call<CartResponse> call,
                                  Response<CartResponse> response) {
                        // The caller sees the whole Response, so a non-2xx cart status can be told
                        // apart from a failed retry.
                        resultCallback.onCallback(response);
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<CartResponse> call, Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Finishes the incentive claim for referencedId and passes the full Response<Cluster> on.
     */
    public static void finishIncentiveClaim(String authorization,
                                            String referencedId,
                                            ResultCallback<Response<Cluster>> resultCallback) {
        ApiCalls.finishIncentiveClaim(authorization,
                referencedId,
                new RetryCallback<Cluster>() {

                    @Override
                    public void onResponse(Call<Cluster> call,
                                  Response<Cluster> response) {
                        // Analytics receives the same Response object the caller was given.
                        resultCallback.onCallback(response);
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<Cluster> call, Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Applies sendThankResource to every thank at once, with no thanks id. updateThank handles a
     * single thank.
     */
    public static void updateAllThanks(String authorization,
                                     SendThankResource sendThankResource,
                                     ResultCallback<MidoApiResponse> resultCallback) {
        ApiCalls.updateAllThanks(authorization, sendThankResource, new RetryCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                          Response<ResponseBody> response) {
                // This uses the same conversion as updateThank. The caller tells success from
                // failure through the MidoApiResponse, not through null.
                MidoApiResponse midoApiResponse = MidoApiResponse.fromResponse(response);
                resultCallback.onCallback(midoApiResponse);
                AnalyticsHelper.logApiError(midoApiResponse);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<ResponseBody> call, Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Sends favoriteRequest with the constant flag and expects the stored Favorite back, while
     * saveFavorite and deleteFavorite return a raw ResponseBody.
     */
    public static void addFavorite(FavoriteRequest favoriteRequest,
                                   ResultCallback<Favorite> resultCallback){
        ApiCalls.addFavorite(favoriteRequest,
                false, new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Posts groupMessageResource to groupId and returns only the raw ResponseBody.
     */
    public static void sendGroupMessage(String authorization,
                                        String groupId,
                                        GroupMessageResource groupMessageResource,
                                        ResultCallback<ResponseBody> resultCallback){
        ApiCalls.sendGroupMessage(authorization,
                groupId,
                groupMessageResource,
                new RetryCallback<ResponseBody>(null) {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                  Response<ResponseBody> response) {
                        resultCallback.onCallback(response.body());
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<ResponseBody> call,
                                              Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * The only method here whose result is a MidoApiUIRetry. The SimpleUIRetryCallback wrapper
     * fills it from the Group reply.
     */
    public static void createGroup(String authorization,
                                   CreateGroupResource createGroupResource,
                                   ResultCallback<MidoApiUIRetry<Group>> resultCallback){
        ApiCalls.createGroup(authorization,
                createGroupResource,
                new SimpleUIRetryCallback<>(resultCallback));
    }

    /**
     * Sends sendThankResource and passes the full Response<ResponseBody> on, so a null result
     * means only a failed retry.
     */
    public static void sendThanks(String authorization,
                                         SendThankResource sendThankResource,
                                         ResultCallback<Response<ResponseBody>> resultCallback) {
        ApiCalls.sendThanks(authorization, sendThankResource, new RetryCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call,
                          Response<ResponseBody> response) {
                // This hands over the raw response, while updateThank and updateAllThanks convert it
                // to MidoApiResponse.
                resultCallback.onCallback(response);
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<ResponseBody> call, Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });
    }

    /**
     * Calls ApiCalls.createVanityShareLink for id and hands over only the body.
     */
    public static void createShareLink(String authorization,
                                       String id,
                                       ResultCallback<UpdateShareLinkResponse> resultCallback){
        ApiCalls.createVanityShareLink(authorization,
                id,
                new RetryCallback<UpdateShareLinkResponse>(null) {
                    @Override
                    public void onResponse(Call<UpdateShareLinkResponse> call,
                                  Response<UpdateShareLinkResponse> response) {
                        // This uses the same response handling as getVanityShareLink, for the same
                        // UpdateShareLinkResponse type.
                        resultCallback.onCallback(response.body());
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<UpdateShareLinkResponse> call,
                                              Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Takes no authorization string. Only the phone-code resource and the flag reach
     * ApiCalls.signInWithPhoneCode.
     */
    public static void signInWithPhone(SignInWithPhoneAddCodeResource signInWithPhoneAddCodeResource,
                                       ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.signInWithPhoneCode(signInWithPhoneAddCodeResource,
                false,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * Chooses the authenticated or unauthenticated gift-status call depending on authorization,
     * and hands over only the ticket list.
     */
    public static void sendGiftTickets(String authorization,
                                       ActionWithGiftResource actionWithGiftResource,
                                       ResultCallback<List<Ticket>> resultCallback){
        // The handler is built once, before the branch, so both ApiCalls paths report through the
        // same code.
        RetryCallback<List<Ticket>> retryCallback = new RetryCallback<List<Ticket>>() {

            @Override
            public void onResponse(Call<List<Ticket>> call,
                          Response<List<Ticket>> response) {
                resultCallback.onCallback(response.body());
                AnalyticsHelper.toMidoApiResponse(response);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<List<Ticket>> call,
                                      Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        };

        // Without an authorization the request goes to the unauthenticated endpoint
        if (TextUtils.isEmpty(authorization)) {
            // TextUtils.isEmpty is true for null as well as "", so both values lead here and no
            // token is sent.
            ApiCalls.updateGiftStatusWithoutAuth(actionWithGiftResource, retryCallback);
        }
        else {
            // The same ApiCalls.updateGiftStatus call that giftTickets makes.
            ApiCalls.updateGiftStatus(authorization, actionWithGiftResource, retryCallback);
        }
    }

    /**
     * Sends deepLinkViralResource with the constant flag and no authorization, and returns the raw
     * ResponseBody.
     */
    public static void trackDeepLink(DeepLinkViralResource deepLinkViralResource,
                                     ResultCallback<ResponseBody> resultCallback){
        ApiCalls.sendDeepLinkViral(deepLinkViralResource,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Declines the promotion with referenceId. The ResponseBody reply is converted to a
     * MidoApiResponse for the caller and for logApiError.
     */
    public static void declinePromotion(String authorization,
                                     String referenceId,
                                     ResultCallback<MidoApiResponse> resultCallback){
        ApiCalls.declinePromotion(authorization, referenceId, new RetryCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MidoApiResponse apiResponse = MidoApiResponse.fromResponse(response);
                resultCallback.onCallback(MidoApiResponse.fromResponse(response));
                AnalyticsHelper.logApiError(apiResponse);
            }

            @Override
            public void onRetryFailed(RetryCallback callback,
                                      Call<ResponseBody> call, Throwable t,
                                      MidoDialog retryDialog) {
                resultCallback.onCallback(null);
            }

            @Override
            public void onRetryExhausted() {

            }
        });

    }

    /**
     * Takes no authorization. It sends customerIOResource and returns the raw ResponseBody.
     */
    public static void sendCustomerIo(CustomerIOResource customerIOResource,
                                      ResultCallback<ResponseBody> resultCallback){
        ApiCalls.sendCustomerIo(customerIOResource,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Calls ApiCalls.removeFavorite with favoriteRequest and the constant flag, and takes no
     * authorization.
     */
    public static void deleteFavorite(FavoriteRequest favoriteRequest,
                                      ResultCallback<ResponseBody> resultCallback){
        ApiCalls.removeFavorite(favoriteRequest,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends updateAccountResource and expects a LoginResponse, not an account object, back.
     */
    public static void updateAccount(String authorization,
                                     UpdateAccountResource updateAccountResource,
                                     ResultCallback<LoginResponse> resultCallback){
        ApiCalls.updateAccount(authorization,
                updateAccountResource,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Calls ApiCalls.leaveOrDeleteGroup, so one request covers leaving or deleting, and the result
     * arrives as a LeaveDeleteResponse.
     */
    public static void leaveGroup(String authorization,
                                  String groupId,
                                  ResultCallback<LeaveDeleteResponse> resultCallback){
        ApiCalls.leaveOrDeleteGroup(authorization,
                groupId,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Writes an AlertPreference and returns the raw ResponseBody. getAlertPreference reads the
     * same type back.
     */
    public static void updateAlertPreference(String authorization,
                                             AlertPreference alertPreference,
                                             ResultCallback<ResponseBody> resultCallback){
        ApiCalls.updateAlertPreference(authorization,
                alertPreference,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Takes two member ids as strings. A MidoApiResponse carries the outcome, so a rejected
     * removal still produces an object.
     */
    public static void removeGroupMember(String authorization,
                                  String groupId,
                                  String memberIdWillBeRemove,
                                  String memberIdRemoveAction,
                                  ResultCallback<MidoApiResponse> resultCallback){
        // The four strings are passed in the order received, and the result is a
        // MidoApiResponse.
        ApiCalls.removeGroupMember(authorization,
                groupId,
                memberIdWillBeRemove,
                memberIdRemoveAction,
                new SimpleRetryMidoCallback<>(resultCallback));
    }

    /**
     * Hands the readCounts map to ApiCalls as given, including an empty map, and returns only the
     * body.
     */
    public static void updateChatReadCount(String authorization,
                                    Map<String, String> readCounts,
                                    ResultCallback<ResponseBody> resultCallback){
        ApiCalls.updateChatReadCount(authorization,
                readCounts,
                new RetryCallback<ResponseBody>(null) {

                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                  Response<ResponseBody> response) {
                        resultCallback.onCallback(response.body());
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<ResponseBody> call,
                                              Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }

    /**
     * Looks up a User by username with the constant flag through SimpleRetryCallback.
     */
    public static void getUser(String authorization,
                               String username,
                               ResultCallback<User> resultCallback){
        ApiCalls.getUser(authorization,
                username,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends checkGameDrawResource and returns the raw ResponseBody.
     */
    public static void checkGameDraw(String authorization,
                                     CheckGameDrawResource checkGameDrawResource,
                                     ResultCallback<ResponseBody> resultCallback){
        ApiCalls.checkGameDraw(authorization,
                checkGameDrawResource,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Reads the stored AlertPreference, using only authorization and the constant flag.
     */
    public static void getAlertPreference(String authorization,
                                          ResultCallback<AlertPreference> resultCallback){
        ApiCalls.getAlertPreference(authorization,
                false,
                new SimpleRetryCallback<>(resultCallback));
    }

    /**
     * Sends gdprInfoResource and returns only the body. The handler is written out with the
     * no-argument RetryCallback, even though the flag is passed as in the SimpleRetryCallback
     * methods.
     */
    public static void submitGdprInfo(String authorization,
                                      GDPRInfoResource gdprInfoResource,
                                      ResultCallback<ResponseBody> resultCallback){
        // The arguments are authorization, resource, then the constant false, and the callback
        // comes last.
        ApiCalls.submitGdprInfo(authorization,
                gdprInfoResource,
                false,
                new RetryCallback<ResponseBody>(){

                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                  Response<ResponseBody> response) {
                        resultCallback.onCallback(response.body());
                        AnalyticsHelper.toMidoApiResponse(response);
                    }

                    @Override
                    public void onRetryFailed(RetryCallback callback,
                                              Call<ResponseBody> call,
                                              Throwable t,
                                              MidoDialog retryDialog) {
                        resultCallback.onCallback(null);
                    }

                    @Override
                    public void onRetryExhausted() {

                    }
                });
    }
}
