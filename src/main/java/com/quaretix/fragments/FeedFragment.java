/*
 * Shows the signed-in user's activity feed in a RecyclerView: admin-message rows first, then a
 * send-thanks header, then audit-trail pages of 20 rows loaded as the user scrolls down, with
 * optional incentive-ticket rows placed after the admin messages. The first load chains callbacks:
 * admin messages from getFeeds, then pending thanks, then the current audit page, and
 * showAuditLogs gives the combined list to FeedAdapter in one call. Row taps arrive through
 * onViewChanged and onSendThank. These either expand or collapse child rows in the adapter's list
 * in place, open other screens, or call thank endpoints and then reload page 0. Paging state
 * (mPage, mStopLoadingMore, isLoadMore) and cached server data (admin messages, thank lists,
 * preview) are fields that these callbacks share, read and overwrite. onFeedEvent ignores events
 * until the first load has completed.
 */
package com.quaretix.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.AdminOfferActivity;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.FeedHistoryDetailActivity;
import com.quaretix.HelpActivity;
import com.quaretix.HomeActivity;
import com.quaretix.R;
import com.quaretix.adapter.FeedAdapter;
import com.quaretix.api.data.AdminMessage;
import com.quaretix.api.data.AuditLog;
import com.quaretix.api.data.AuditTrailManager;
import com.quaretix.api.data.FeedThank;
import com.quaretix.api.request.resources.SendThankResource;
import com.quaretix.api.response.AdminMessagesResponse;
import com.quaretix.api.response.AuditTrailResponse;
import com.quaretix.api.response.IncentiveShareResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PlayerStatus;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.databinding.FragmentFeedBinding;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.eventbus.CartStatusEvent;
import com.quaretix.eventbus.FeedEvent;
import com.quaretix.interfaces.FeedHeaderListener;
import com.quaretix.interfaces.SendThankListener;
import com.quaretix.model.GroupThankObject;
import com.quaretix.model.setting.ActionButton;
import com.quaretix.model.setting.ReferralButton;
import com.quaretix.provider.AppSettingProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.IncentiveTicketProvider;
import com.quaretix.provider.PreviewProvider;
import com.quaretix.provider.RedeemPromoProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.retrofit.MidoApiResponse;
import com.quaretix.retrofit.MidoApiUIRetry;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.retrofit.ServiceUIRetryHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.GsonUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.views.CenterLayoutManager;

import app.api.AuthApi;
import app.api.ResultCallback;
import app.callback.ViewChangeListener;
import app.util.TransitionUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class FeedFragment extends BaseBindingFragment<FragmentFeedBinding> implements FeedHeaderListener, ViewChangeListener, SendThankListener
{
    /**
     * Owns the row list; several methods change getItems() directly and then send the matching
     * notify call themselves, so each list change must stay paired with its notification.
     */
    private FeedAdapter mFeedAdapter;
    /**
     * Supplies the authenticationInfo passed to ServiceHelper and AuthApi calls; several entry
     * points return early when it or its token is missing.
     */
    private LoginResponse mLoginResponse;
    private AuditTrailManager mAuditTrailManager;
    /**
     * Last admin-message response, written by handleAdminMessageRetry and fetchAdminMessages;
     * openSubscriptionLog matches tapped rows against its content by feedId.
     */
    private AdminMessagesResponse mAdminMessageResponse;
    /**
     * Cached incentive preview; loadPreview and openShareIncentive return it without a request
     * while it is set, and clearPreviewResponse or a failed incentive preview drops it.
     */
    private PreviewResponse mPreviewResponse;
    /**
     * False from the start of loadFeed until showAuditLogs runs; while false, onFeedEvent ignores
     * events and addIncentiveItem does not insert into an empty adapter.
     */
    private boolean mLoadLogCompleted;
    /**
     * True while a scroll-triggered page request is pending; set in onScrolled and cleared in
     * showLogs or by a refresh, it blocks further paging and openLogById.
     */
    private boolean isLoadMore;
    /**
     * Zero-based page index sent with audit-trail requests of 20 rows; incremented before a
     * load-more, decremented again when that page's response body is null, reset to 0 by a
     * refresh.
     */
    private int mPage = 0;
    /**
     * Scratch values from the last onScrolled check; nothing else reads them.
     */
    private int mVisibleItemCount;
    private int mTotalItemCount;
    private int mPastVisibleItems;
    /**
     * Set whenever a parsed page holds fewer than 20 rows, for example 13, after which scrolling
     * requests no further page.
     */
    private boolean mStopLoadingMore;
    /**
     * Thanks returned by the last getFeedThanks call with the "NONE" filter; trimmed in place by
     * removeThankFromList and cleared by removeSendThankItems.
     */
    private List<FeedThank> mFeedThankList;
    /**
     * Thanks grouped by gift and by group. toSendThankLogs rebuilds it, expandSendThanksGroup
     * builds it when it is absent, and removeThankFromList keeps it in step with mFeedThankList.
     */
    private GroupThankObject mGroupThankObject;
    /**
     * Sent thanks keyed by the auditLogId of each thank-all row, filled by loadSentThanksFor while
     * pages are parsed and read when such a row is expanded or collapsed.
     */
    private Map<String, List<FeedThank>> mMapSentThankList;
    /**
     * Set by onRefreshRequested so loadFeed keeps pbLoading hidden while the swipe spinner shows;
     * cleared by showAuditLogs.
     */
    private boolean isRefreshing;
    /**
     * True while the page-0 fetch of reloadAuditLogsAfterThank is outstanding; onFeedEvent ignores
     * events meanwhile.
     */
    private boolean mReloadingLogAfterSendThank;
    /**
     * Both flags are saved by addIncentiveItem and reset by clearIncentiveShare; showAuditLogs
     * reads them to insert the incentive rows again whenever it rebuilds the whole list.
     */
    private boolean mIncentiveTicketHasBeenClaimed;
    private boolean mNeedAddIncentiveItem;

    public int getLayoutId() {
        return R.layout.fragment_feed;
    }

    /**
     * Reads the cached login and builds the AuditTrailManager before the view exists, since
     * onCreateView binds the header from mLoginResponse and hands the manager to the adapter; both
     * stay null when no activity is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            mLoginResponse = MidoSharedPreferences.getUserInfo(getActivity());
            mAuditTrailManager = new AuditTrailManager(getActivity());
        }
    }

    /**
     * Paging and pull-to-refresh are wired only when a BaseActivity hosts the fragment. The
     * adapter is always created, and loadData starts the first load, whose result reaches the
     * adapter through showAuditLogs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        applyTheme(TAG);

        mBinding.viewHeader.setFeedHeaderListener(this);
        if (mLoginResponse != null) {
            mBinding.viewHeader.bindProfile(mLoginResponse);
        }

        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            CenterLayoutManager manager = new CenterLayoutManager(baseActivity);
            mBinding.recyclerView.setLayoutManager(manager);
            mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    // Only downward scrolls can trigger paging.
                    if (dy <= 0) return;

                    // ignore if loading is in progress
                    if (isLoadMore || mStopLoadingMore) return;

                    // The cast requires the CenterLayoutManager set above to be a
                    // LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        mVisibleItemCount = layoutManager.getChildCount();
                        mTotalItemCount = layoutManager.getItemCount();
                        mPastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        // Fires when the last adapter row is on screen: with 5 child views, first
                        // visible position 15 and 20 items, 5 + 15 >= 20 requests the next page.
                        // isLoadMore is set first, so the check above ignores further scroll
                        // events until showLogs clears it.
                        if ((mVisibleItemCount + mPastVisibleItems) >= mTotalItemCount) {
                            isLoadMore = true;
                            mPage++;
                            loadMoreDelayed();
                        }
                    }
                }
            });

            // Swipe refresh goes through a connectivity check before any state is reset.
            mBinding.swipeRefreshLayout.setOnRefreshListener(() -> refreshFeed());
            mBinding.swipeRefreshLayout.updateRefreshTriggerDistance();
        }

        mFeedAdapter = new FeedAdapter(new ArrayList<>(), this, TAG);
        mFeedAdapter.setSendThankListener(this);
        mFeedAdapter.setAuditTrailManager(mAuditTrailManager);
        mBinding.recyclerView.setAdapter(mFeedAdapter);

        loadData();

        return mBinding.getRoot();
    }

    /**
     * onRefreshCancelled also calls this, so each retry checks connectivity again.
     */
    private void refreshFeed()
    {
        checkConnectivity(this::onRefreshRequested);
    }

    public PreviewResponse getPreviewResponse()
    {
        return mPreviewResponse;
    }

    /**
     * Events that arrive before the first load finishes, or during a post-thank reload, are
     * dropped rather than queued. Action 3 re-fetches pending thanks and inserts their header,
     * action 4 re-reads page 0 for one log id, and any other action re-reads admin messages.
     */
    public void onFeedEvent(FeedEvent feedEvent)
    {
        if (!mLoadLogCompleted || mReloadingLogAfterSendThank) return;

        if (feedEvent.getAction() == 3) {
            refreshSendThanks();
            return;
        }

        if (feedEvent.getAction() == 4) {
            refreshSingleLog(feedEvent.auditLogId);
            return;
        }

        refreshFeedLogs();
    }

    /**
     * Reads the login from AndroidApp rather than shared preferences and redraws the header with
     * it.
     */
    public void refreshLoginResponse()
    {
        mLoginResponse = AndroidApp.getLoginResponse();
        mBinding.viewHeader.bindProfile(mLoginResponse);
    }

    /**
     * Only the SHARE_INCENTIVE and PROMO_CODE_MANUAL object types act. Other types, a missing or
     * closed action, or a host other than HomeActivity do nothing.
     */
    public void onReferralButtonClicked(ReferralButton button)
    {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            ActionButton actionButton = button.getAction();
            if (actionButton == null || !actionButton.isOpen()) return;

            String objectType = actionButton.getObjectType();
            if (objectType == null) return;

            switch (objectType)
            {
                case "SHARE_INCENTIVE":
                    openShareIncentive(activity);
                    break;
                case "PROMO_CODE_MANUAL":
                    redeemPromoCodeManual(activity);
                    break;
            }
        }
    }

    /**
     * Returns while the full-screen loader, the swipe spinner or a load-more is active. The first
     * row whose id matches goes to openSubscriptionLog, which acts only if an admin message has
     * the same feedId.
     */
    public void openLogById(String auditLogId)
    {
        if (mBinding.pbLoading.getVisibility() == View.VISIBLE) return;
        if (mBinding.swipeRefreshLayout.isRefreshing()) return;
        if (isLoadMore) return;

        if (mFeedAdapter == null) return;

        List<AuditLog> list = mFeedAdapter.getItems();
        for (int i=0; i<list.size(); i++) {
            AuditLog auditLog = list.get(i);
            if (auditLog.auditLogId != null && auditLog.auditLogId.equals(auditLogId)) {
                openSubscriptionLog(i, auditLog);
                return;
            }
        }
    }

    /**
     * The header status request and the feed load start one after the other, and neither depends
     * on the other's result.
     */
    public void loadData()
    {
        loadRewardStatus();
        loadFeed();
    }

    /**
     * Sends markAllFeedsRead for the current token; a non-null body then hides the feed badge on
     * HomeActivity.
     */
    public void fetchFeedConfig()
    {
        if (mLoginResponse == null
            || TextUtils.isEmpty(mLoginResponse.authenticationInfo)) {
            return;
        }

        String authenticationInfo = mLoginResponse.authenticationInfo;

        ServiceHelper.markAllFeedsRead(authenticationInfo, bodyResult -> {
            onFeedDataResponse(bodyResult);
        });
    }

    private void onFeedDataResponse(ResponseBody bodyResult)
    {
        if (bodyResult == null) return;

        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.hideFeedBadge();
        }
    }

    /**
     * Dispatches a row tap by the auditLogType that toAuditLogs, toAdminMessageLogs,
     * createThankLog or createIncentiveItem assigned. Rows of any other type fall to default,
     * where only checked tickets and purchase-like logs open something.
     */
    @Override
    public void onViewChanged(View view, int position)
    {
        if (getActivity() == null) return;
        if (mFeedAdapter == null || mAuditTrailManager == null) return;

        AuditLog auditLog = mFeedAdapter.getItem(position);

        switch (auditLog.auditLogType)
        {
            case "IncentiveTicket":
                openShareIncentive((HomeActivity) getActivity());
                return;
            case "subscription":
                openSubscriptionLog(position, auditLog);
                return;
            // Parents of type "expand" toggle an inline order-summary child, while a tap on that
            // child row goes to openMultiGameLog.
            case "expand":
                if (auditLog.isParent) {
                    toggleExpandedGroup(position, auditLog);
                } else {
                    openMultiGameLog(auditLog);
                }
                return;
            // The flag is flipped before the rows change; expandSentThanks and collapseSentThanks
            // work from the sent thanks cached for this log id.
            case "sentThank": {
                if (!auditLog.isExpanded) {
                    auditLog.isExpanded = true;
                    expandSentThanks(position, auditLog);
                } else {
                    auditLog.isExpanded = false;
                    collapseSentThanks(position, auditLog);
                }
                return;
            }
            default:
                // checked ticket
                if (mAuditTrailManager.isTicketChecked(auditLog)) {
                    openFeedHistoryDetail(auditLog);
                    return;
                }

                // purchase, accept gift or received promo code free tickets
                if (AuditTrailManager.isPurchased(auditLog)
                    || AuditTrailManager.isAcceptedGift(auditLog)
                        || AuditTrailManager.isReceivedPromoCodeFreeTickets(auditLog)) {
                    openPurchasedLog(auditLog);
                    return;
                }
        }
    }

    /**
     * The single child always sits directly below its parent at position + 1, and collapse removes
     * whatever row is there. Both branches also notify the parent so it redraws with its new
     * isExpanded state.
     */
    private void toggleExpandedGroup(int position, AuditLog auditLog)
    {
        if (!auditLog.isParent) return;

        List<AuditLog> list = mFeedAdapter.getItems();
        if (auditLog.isExpanded) {
            auditLog.isExpanded = false;
            int childPosition = position + 1;
            list.remove(childPosition);
            mFeedAdapter.notifyItemChanged(position);
            mFeedAdapter.notifyItemRemoved(childPosition);
        } else {
            auditLog.isExpanded = true;
            // child row showing the order summary of the parent
            AuditLog child = new AuditLog();
            child.auditLogId = auditLog.auditLogId;
            child.auditLogType = "expand";
            child.eventTextValues = new AuditLog.EventValues();
            // The child carries the parent's id and order summary and the eventType
            // PurchaseMultiGames.
            child.eventType = "PurchaseMultiGames";
            child.eventTextValues.orderSummary = auditLog.eventTextValues.orderSummary;
            int childPosition = position + 1;
            list.add(childPosition, child);
            mFeedAdapter.notifyItemChanged(position);
            mFeedAdapter.notifyItemInserted(childPosition);
        }
    }

    /**
     * Looks only at the subThanks.size() rows after the parent, where expandSentThanks put them,
     * and collects those that are non-parent sentThank rows. Example: 3 cached thanks under a
     * parent at 5 checks rows 6 to 8 and notifies removal of the range starting at 6 with count 3.
     */
    private void collapseSentThanks(int position, AuditLog auditLog)
    {
        if (mMapSentThankList == null || mMapSentThankList.size() == 0) return;

        List<FeedThank> subThanks = mMapSentThankList.get(auditLog.auditLogId);
        if (subThanks == null || subThanks.size() == 0) return;

        // remove item
        List<AuditLog> list = mFeedAdapter.getItems();
        List<AuditLog> newItems = new ArrayList<>();
        for (int i=0; i<subThanks.size(); i++) {
            AuditLog child = list.get(position + i + 1);
            if (child.auditLogType.equals("sentThank") && !child.isParent) {
                newItems.add(child);
            }
        }
        list.removeAll(newItems);

        mFeedAdapter.notifyItemChanged(position);
        mFeedAdapter.notifyItemRangeRemoved(position + 1, newItems.size());
    }

    /**
     * Builds one sentThank child per cached sent thank, carrying the sender's full name and the
     * parent's eventDate, and inserts them as one block right after the parent. Example: 3 thanks
     * under a parent at 5 become rows 6, 7 and 8.
     */
    private void expandSentThanks(int position, AuditLog auditLog)
    {
        if (mMapSentThankList == null || mMapSentThankList.size() == 0) return;

        List<FeedThank> subThanks = mMapSentThankList.get(auditLog.auditLogId);
        if (subThanks == null || subThanks.size() == 0) return;

        List<AuditLog> list = mFeedAdapter.getItems();

        // fill new items
        List<AuditLog> newItems = new ArrayList<>();
        for (FeedThank thank : subThanks) {
            newItems.add(createThankLog(thank, auditLog, "sentThank"));
        }

        int insertPosition = position + 1;
        list.addAll(insertPosition, newItems);

        mFeedAdapter.notifyItemChanged(position);
        mFeedAdapter.notifyItemRangeInserted(insertPosition, newItems.size());
    }

    /**
     * Does nothing for a finishing activity or a log that is not a multi-game purchase; otherwise
     * switches HomeActivity to tab position 2.
     */
    private void openMultiGameLog(AuditLog auditLog)
    {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (!AuditTrailManager.isPurchaseMultiGames(auditLog)) return;

        HomeActivity activity = (HomeActivity) getActivity();
        activity.selectTabByPosition(2);
    }

    /**
     * An active cluster opens its ticket details. Otherwise a future purchase switches to tab
     * position 2, and any other log does nothing.
     */
    private void openPurchasedLog(AuditLog auditLog)
    {
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (AuditTrailManager.isClusterActive(auditLog)) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.openTicketDetails(auditLog.eventTextValues.clusterId);
            return;
        }

        if (AuditTrailManager.isPurchasedFuture(auditLog)) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.selectTabByPosition(2);
        }
    }

    /**
     * startActivityForResult is called on the activity, so request code 1200 comes back to the
     * activity's onActivityResult, not to this fragment.
     */
    private void openFeedHistoryDetail(AuditLog auditLog)
    {
        if (getActivity() instanceof HomeActivity) {
            Intent intent = new Intent(getActivity(), FeedHistoryDetailActivity.class);
            intent.putExtra("AUDIT_LOG", auditLog);
            getActivity().startActivityForResult(intent, 1200);
            TransitionUtils.applyTranslateEnterTransition((HomeActivity) getActivity());
        }
    }

    /**
     * Needs mAdminMessageResponse from an earlier load. Matches on feedId, which
     * createAdminMessageLog copied into auditLogId; action-type messages go through
     * handleMessageAction and the rest open AdminOfferActivity. The analytics position is
     * one-based, so adapter position 0 is reported as 1.
     */
    private void openSubscriptionLog(int position, AuditLog auditLog)
    {
        if (!(getActivity() instanceof HomeActivity)) return;
        if (!mAdminMessageResponse.hasContentValue()) return;

        HomeActivity activity = (HomeActivity) getActivity();
        for (AdminMessage message : mAdminMessageResponse.getContent()) {
            if (message.feedId.equals(auditLog.auditLogId)) {
                if (message.isDataTypeAction()) {
                    handleMessageAction(activity, message);
                } else {
                    openAdminOffer(activity, message, null);
                }
                getAnalytics().logActivityFeedItemSelected(getActivity(), message.feedId, message.title, position + 1, message.type, message.dataType);
                return;
            }
        }
    }

    /**
     * Only action id 1 is handled, and it opens HelpActivity; other ids and hosts other than
     * HomeActivity do nothing.
     */
    @Override
    public void onHeaderClicked(int actionId)
    {
        if (getActivity() instanceof HomeActivity) {
            if (actionId == 1) {
                HomeActivity activity = (HomeActivity) getActivity();
                Intent intent = new Intent(activity, HelpActivity.class);
                activity.startActivity(intent);
                TransitionUtils.applyTranslateEnterTransition(activity);
            }
        }
    }

    /**
     * Makes the next incentive open fetch a fresh preview, since loadPreview returns the cached
     * one while it is set.
     */
    public void clearPreviewResponse()
    {
        mPreviewResponse = null;
    }

    /******************
     * SPEND THANKS
     ******************/
    @Override
    public void onSendThank(int position, int action)
    {
        // Action codes from the adapter: 4 dismisses all thanks through the retry helper, 3
        // expands or collapses the send-thanks group, 2 sends one thank, 1 dismisses one thank,
        // and 0 updates all thanks. The position is validated before getItem, and nothing runs
        // unless isStateValid passes.
        if (getActivity() == null) return;
        if (mFeedAdapter == null) return;

        if (!mFeedAdapter.isValidPosition(position)) return;
        if (!isStateValid()) return;
        refreshContent();

        AuditLog auditLog = mFeedAdapter.getItem(position);

        switch (action)
        {
            case 4:
                retryLoadSendThanks(position);
                break;
            case 3:
                toggleSendThanksParent(auditLog);
                break;
            case 2:
                // send thank
                sendThank(auditLog, position);
                break;
            case 1:
                deleteThank(position, auditLog);
                break;
            case 0:
                clearThankAt(position);
                break;
        }
    }

    /**
     * Acts only on the send-thanks header row; its flag is flipped before the children are
     * inserted or removed.
     */
    private void toggleSendThanksParent(AuditLog auditLog)
    {
        if (!auditLog.isSendThanksParent()) return;

        if (!auditLog.isExpanded) {
            auditLog.isExpanded = true;
            expandSendThanksGroup();
        } else {
            auditLog.isExpanded = false;
            collapseSendThanksGroup();
        }
    }

    /**
     * Calls dismissAllThanks through the retry helper and leaves the loading dialog and the row
     * removal to handleRemoveThanksRetry.
     */
    private void retryLoadSendThanks(int position)
    {
        if (!(getActivity() instanceof HomeActivity)) return;
        if (mLoginResponse == null
            || TextUtils.isEmpty(mLoginResponse.authenticationInfo)) {
            return;
        }

        HomeActivity activity = (HomeActivity) getActivity();
        LoadingDialog.show(activity);

        ServiceUIRetryHelper
                .dismissAllThanks(activity, mLoginResponse.authenticationInfo, true, retry -> {
                    handleRemoveThanksRetry(activity, position, retry);
                });
    }

    /**
     * Requests thanks with the "NONE" filter and passes them on as at most one header row. It
     * expects mLoginResponse to be set, which loadFeed checks before this chain starts.
     */
    private void loadFeedThanks(ResultCallback<List<AuditLog>> callback)
    {
        ServiceHelper.getFeedThanks(mLoginResponse.authenticationInfo, "NONE", list -> {
            onFeedThanksLoaded(callback, list);
        });
    }

    /**
     * The callback always fires, with an empty list when the server returned null, so the load
     * chain started in onAuditLogsLoaded still moves on to the audit page.
     */
    private void onFeedThanksLoaded(ResultCallback<List<AuditLog>> callback, List<FeedThank> feedThanks)
    {
        mFeedThankList = feedThanks;
        List<AuditLog> sendThankList = new ArrayList<>();
        if (mFeedThankList != null) {
            sendThankList.addAll(toSendThankLogs(mFeedThankList));
        }

        callback.onCallback(sendThankList);
    }

    /**
     * Status 1 shows the loading dialog again. Statuses 2, 3 and 4 only dismiss it, status 5
     * reloads page 0 and removes the send-thank rows from position onward, and status 6 shows the
     * server error. Other statuses are ignored.
     */
    private void handleRemoveThanksRetry(HomeActivity activity, int position, MidoApiUIRetry retry)
    {
        switch (retry.status)
        {
            case 1:
                LoadingDialog.show(activity);
                break;
            case 2:
            case 3:
            case 4:
                LoadingDialog.dismissInstance();
                break;
            case 5:
                LoadingDialog.dismissInstance();
                reloadAuditLogsAfterThank();
                removeSendThankItems(position);
                break;
            case 6:
                LoadingDialog.dismissInstance();
                showMessage(retry.errorTitle, retry.errorMessage);
                break;
        }
    }

    /**
     * Removes every non-parent sendThank row anywhere in the list, then reports them as one range
     * right after the header. That range is correct as long as the children are the block that
     * expandSendThanksGroup inserted there.
     */
    private void collapseSendThanksGroup()
    {
        List<AuditLog> list = mFeedAdapter.getItems();
        int sendThankParentIndex = -1;
        for (int i=0; i<list.size(); i++) {
            AuditLog auditLog = list.get(i);
            if (auditLog.isSendThanksParent()) {
                sendThankParentIndex = i;
                break;
            }
        }

        // remove children items
        List<AuditLog> newList = new ArrayList<>();
        for (AuditLog auditLog : list) {
            if (auditLog.auditLogType.equals("sendThank") && !auditLog.isParent) {
                newList.add(auditLog);
            }
        }
        list.removeAll(newList);

        mFeedAdapter.notifyItemChanged(sendThankParentIndex);
        mFeedAdapter.notifyItemRangeRemoved(sendThankParentIndex + 1, newList.size());
    }

    /**
     * Adds one child per gift key and then one per group key, each built from the first thank of
     * that bucket. Copying into a TreeMap sorts the keys, so gift keys "b" and "a" plus group key
     * "g1" insert rows a, b, g1 right after the header. The grouped object is built here only when
     * it is null.
     */
    private void expandSendThanksGroup()
    {
        List<AuditLog> list = mFeedAdapter.getItems();
        int sendThankParentIndex = -1;
        for (int i=0; i<list.size(); i++) {
            AuditLog auditLog = list.get(i);
            if (auditLog.isSendThanksParent()) {
                sendThankParentIndex = i;
                break;
            }
        }

        // add children items
        List<AuditLog> newList = new ArrayList<>();
        if (mFeedThankList != null && mFeedThankList.size() > 0) {
            // create feed thanks
            if (mGroupThankObject == null) {
                mGroupThankObject = GroupThankObject.fromThanks(mFeedThankList);
            }

            Map<String, List<FeedThank>> mapGifts = new TreeMap<>(mGroupThankObject.mapGift);
            Map<String, List<FeedThank>> mapGroups =  new TreeMap<>(mGroupThankObject.mapGroup);

            if (mapGifts.keySet().size() > 0) {
                for (String key : mapGifts.keySet()) {
                    List<FeedThank> list1 = mapGifts.get(key);
                    if (list1 != null && list1.size() > 0) {
                        newList.add(createThankLog(list1.get(0), null, "sendThank"));
                    }
                }
            }

            if (mapGroups.keySet().size() > 0) {
                for (String key : mapGroups.keySet()) {
                    List<FeedThank> list1 = mapGroups.get(key);
                    if (list1 != null && list1.size() > 0) {
                        newList.add(createThankLog(list1.get(0), null, "sendThank"));
                    }
                }
            }
        }
        list.addAll(sendThankParentIndex + 1, newList);

        mFeedAdapter.notifyItemChanged(sendThankParentIndex);
        mFeedAdapter.notifyItemRangeInserted(sendThankParentIndex + 1, newList.size());
    }

    /**
     * Sends updateAllThanks with a new SendThankResource; the response decides whether the rows
     * are removed.
     */
    private void clearThankAt(final int position)
    {
        if (!(getActivity() instanceof HomeActivity)) return;
        if (mLoginResponse == null
            || TextUtils.isEmpty(mLoginResponse.authenticationInfo)) {
            return;
        }

        LoadingDialog.show(getActivity());
        SendThankResource resource = SendThankResource.newInstance();
        ServiceHelper.updateAllThanks(mLoginResponse.authenticationInfo, resource, response -> onRemoveThankResponse(position, response));
    }

    /**
     * A null or non-2xx response only dismisses the loader and leaves the rows as they are.
     * Success reloads page 0 and drops the send-thank rows from position onward.
     */
    private void onRemoveThankResponse(int position, MidoApiResponse response)
    {
        LoadingDialog.dismissInstance();

        if (response == null || !response.isHttpSuccess()) {
            return;
        }

        // remove needed items at view position
        reloadAuditLogsAfterThank();
        removeSendThankItems(position);
    }

    /**
     * Empties the cached thanks and grouping first. It then removes the unbroken run of send-thank
     * rows that begins at startIndex and stops at the first other row. Example: rows 3 to 5 are
     * send thanks and row 6 is not, so startIndex 3 removes three rows. A startIndex at or past
     * the end removes no rows.
     */
    private void removeSendThankItems(int startIndex)
    {
        // remove thank items from grouped object
        if (mFeedThankList != null) {
            mFeedThankList.clear();
        }
        if (mGroupThankObject != null) {
            mGroupThankObject.reset();
        }

        int totalSize = mFeedAdapter.getItemCount();
        if (startIndex >= totalSize) return;

        List<AuditLog> removeItems = new ArrayList<>();
        for (int i=startIndex; i<totalSize; i++) {
            AuditLog auditLog = mFeedAdapter.getItem(i);
            if (!auditLog.isSendThank()) break;
            removeItems.add(auditLog);
        }

        if (removeItems.size() > 0) {
            mFeedAdapter.removeItemsAt(startIndex, removeItems);
        }
    }

    /**
     * Marks one thank, identified by the row's thanksId, through updateThank; onSendThankResponse
     * changes the list only after an HTTP success.
     */
    private void sendThank(AuditLog auditLog, int position)
    {
        if (!(getActivity() instanceof HomeActivity)) return;
        if (mLoginResponse == null
            || TextUtils.isEmpty(mLoginResponse.authenticationInfo)) {
            return;
        }

        LoadingDialog.show(getActivity());
        SendThankResource resource = SendThankResource.newInstance();
        ServiceHelper.updateThank(mLoginResponse.authenticationInfo, auditLog.thanksId, resource, response -> {
            onSendThankResponse(position, auditLog, response);
        });
    }

    private void onSendThankResponse(int position, AuditLog auditLog, MidoApiResponse response)
    {
        LoadingDialog.dismissInstance();
        if (response == null || !response.isHttpSuccess()) {
            return;
        }

        reloadAuditLogsAfterThank();
        removeThankItem(position, auditLog);
    }

    /**
     * Dismisses one thank through the retry helper; handleDeleteThankRetry reacts to each status
     * the helper reports.
     */
    private void deleteThank(final int position, final AuditLog auditLog)
    {
        if (!(getActivity() instanceof HomeActivity)) return;
        if (mLoginResponse == null
            || TextUtils.isEmpty(mLoginResponse.authenticationInfo)) {
            return;
        }

        HomeActivity activity = (HomeActivity) getActivity();
        LoadingDialog.show(activity);

        ServiceUIRetryHelper.dismissThanks(
            activity, mLoginResponse.authenticationInfo, auditLog.thanksId, true, retry -> handleDeleteThankRetry(activity, position, auditLog, retry)
        );
    }

    /**
     * Handles statuses like handleRemoveThanksRetry, except that status 5 calls removeThankItem
     * for this row instead of removing the whole send-thank block.
     */
    private void handleDeleteThankRetry(HomeActivity activity, int position, final AuditLog auditLog, MidoApiUIRetry retry)
    {
        switch (retry.status)
        {
            case 1:
                LoadingDialog.show(activity);
                break;
            case 5:
                LoadingDialog.dismissInstance();
                reloadAuditLogsAfterThank();
                removeThankItem(position, auditLog);
                break;
            case 2:
            case 3:
            case 4:
                LoadingDialog.dismissInstance();
                break;
            case 6:
                LoadingDialog.dismissInstance();
                showMessage(retry.errorTitle, retry.errorMessage);
                break;
        }
    }

    /**
     * Fetches page 0 of the audit trail again after a thank action. The previous page and stop
     * flag are saved first because fetchAuditLogsPage reads mPage and overwrites mStopLoadingMore.
     */
    private void reloadAuditLogsAfterThank()
    {
        if (mLoginResponse == null || mLoginResponse.authenticationInfo == null) return;

        final int previousPage = mPage;
        final boolean previousStopLoadingMore = mStopLoadingMore;
        mPage = 0;
        mStopLoadingMore = false;
        mReloadingLogAfterSendThank = true;
        subscribeWithLifecycle(Observable.fromCallable(this::fetchAuditLogsPage), new DisposableObserver<List<AuditLog>>() {
            @Override
            public void onNext(List<AuditLog> list)
            {
                // Rows are replaced only if the first fetched log is not already shown and the
                // adapter reports a sent-thanks start index; otherwise the saved paging state
                // comes back. Example: saved page 3 and stop flag true, first fetched id already
                // present, so mPage returns to 3 and mStopLoadingMore to true.
                boolean replaced = false;
                if (list.size() > 0) {
                    if (!mFeedAdapter.containsItemId(list.get(0).auditLogId)) {
                        int startPosition = mFeedAdapter.findSentThanksStartIndex();
                        if (startPosition >= 0) {
                            mFeedAdapter.replaceItemsUpTo(startPosition, list);
                            replaced = true;
                        }
                    }
                }

                if (!replaced) {
                    mPage = previousPage;
                    mStopLoadingMore = previousStopLoadingMore;
                }

                // Cleared here, after the page has been handled, so onFeedEvent accepts events
                // again.
                mReloadingLogAfterSendThank = false;
            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * Finds the cached thank with the row's thanksId, then removes it together with every pending
     * thank from the same sender and gift, or the same sender and group.
     */
    private void removeThankItem(final int position, AuditLog auditLog)
    {
        if (mFeedThankList == null) return;

        if (mFeedThankList.size() > 0) {
            FeedThank feedThank = null;
            for (int i=0; i<mFeedThankList.size(); i++) {
                FeedThank thank = mFeedThankList.get(i);
                if (thank.thanksId.equals(auditLog.thanksId)) {
                    feedThank = thank;
                    break;
                }
            }

            if (feedThank != null) {
                if (feedThank.gift != null) {
                    // remove from a gift
                    removeThankFromList(feedThank, true);
                } else if (feedThank.group != null) {
                    // remove from a group
                    removeThankFromList(feedThank, false);
                }
            }
        }

        // When no cached thanks remain, removal starts at position - 1, the row above the tapped
        // one. Otherwise the first header above the row gets its total decreased, and only the
        // tapped row leaves the adapter.
        if (mFeedThankList.size() == 0) {
            removeSendThankItems(position - 1);
        } else {
            List<AuditLog> list = mFeedAdapter.getItems();
            int parentPosition = -1;
            for (int i=0; i<position; i++) {
                AuditLog feedLog = list.get(i);
                if (feedLog.isSendThanksParent()) {
                    feedLog.eventTextValues.decreaseTotalThank();
                    parentPosition = i;
                    break;
                }
            }
            mFeedAdapter.removeItem(position);
            mFeedAdapter.notifyItemChanged(parentPosition);
        }
    }

    /**
     * Offline, it stops the spinner and shows a confirm dialog whose callback tries again. Online,
     * it resets paging and marks the refresh so loadFeed keeps pbLoading hidden. It fetches the
     * incentive ticket only when that feature is enabled, then reloads everything.
     */
    private void onRefreshRequested(boolean isOnline)
    {
        if (!isOnline) {
            mBinding.swipeRefreshLayout.setRefreshing(false);
            showConfirmDialog(this::onRefreshCancelled);
            return;
        }

        mPage = 0;
        mStopLoadingMore = false;
        isLoadMore = false;
        isRefreshing = true;
        if (!mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(true);
        }

        if (AndroidApp.getInstance().isActivityFeedIncentiveEnabled()) {
            loadIncentiveTicket();
        }
        loadData();
    }

    /**
     * Restarts the spinner and goes back through refreshFeed, so connectivity is checked again.
     */
    private void onRefreshCancelled(DialogInterface dialog, int which)
    {
        mBinding.swipeRefreshLayout.setRefreshing(true);
        refreshFeed();
    }

    /**
     * Reads admin messages again; the adapter prepends a non-empty result, and an empty one
     * removes the subscription rows. The fetch also replaces mAdminMessageResponse for later taps.
     */
    private void refreshFeedLogs()
    {
        subscribeWithLifecycle(Observable.fromCallable(this::fetchAdminMessages), new DisposableObserver<List<AuditLog>>() {
            @Override
            public void onNext(List<AuditLog> messages)
            {
                if (mFeedAdapter != null) {
                    if (messages.size() > 0) {
                        mFeedAdapter.prependItems(messages);
                    } else {
                        mFeedAdapter.removeSubscriptionItems();
                    }
                }
            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * An empty result leaves the list unchanged; nested scrolling is switched off around
     * insertSendThanks and on again after it.
     */
    private void refreshSendThanks()
    {
        subscribeWithLifecycle(Observable.fromCallable(this::fetchFeedThanks), new DisposableObserver<List<AuditLog>>() {
            @Override
            public void onNext(List<AuditLog> list) {
                if (mFeedAdapter != null && list.size() > 0) {
                    mBinding.recyclerView.setNestedScrollingEnabled(false);
                    mFeedAdapter.insertSendThanks(list);
                    mBinding.recyclerView.setNestedScrollingEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * First stage: the admin-message rows. Their count becomes insertIndex, where showAuditLogs
     * later puts the incentive rows, between the admin messages and the send-thanks header.
     * Example: 2 messages, 1 header and 20 logs give 23 rows, then the incentive parent goes in at
     * index 2 and a claimed row at 3.
     */
    private void onAuditLogsLoaded(List<AuditLog> list)
    {
        final List<AuditLog> auditLogList = list;
        int insertIndex = list.size();
        loadFeedThanks(sendThanks -> {
            appendLogs(auditLogList, insertIndex, sendThanks);
        });
    }

    /**
     * Second stage appends the send-thanks header, then requests the audit page at mPage.
     */
    private void appendLogs(List<AuditLog> auditLogList, int insertIndex, List<AuditLog> sendThanks)
    {
        auditLogList.addAll(sendThanks);
        loadAuditLogPage(auditLogs -> {
            appendAndInsertIncentive(auditLogList, insertIndex, auditLogs);
        });
    }

    /**
     * Final stage appends the page rows, and the whole list is then shown at once.
     */
    private void appendAndInsertIncentive(List<AuditLog> auditLogList, int insertIndex, List<AuditLog> incentiveTicketLog)
    {
        auditLogList.addAll(incentiveTicketLog);
        showAuditLogs(insertIndex, auditLogList);
    }

    /**
     * Reads page 0 again. An unknown feedId replaces the rows after the header and restarts
     * paging, setting mStopLoadingMore here because fetchFirstPageAuditLogs leaves it alone. A
     * known id instead publishes the cart status for that log.
     */
    private void refreshSingleLog(String feedId)
    {
        subscribeWithLifecycle(Observable.fromCallable(this::fetchFirstPageAuditLogs), new DisposableObserver<List<AuditLog>>() {
            @Override
            public void onNext(List<AuditLog> auditLogList)
            {
                if (mFeedAdapter != null && auditLogList.size() > 0) {
                    AuditLog auditLog = mFeedAdapter.findItemById(feedId);
                    if (auditLog == null) {
                        mPage = 0;
                        mStopLoadingMore = auditLogList.size() < 20;
                        mFeedAdapter.replaceItemsAfterHeader(auditLogList);
                    } else {
                        publishCartStatus(auditLog);
                    }

                    // Hides the empty message once the adapter has rows.
                    if (mBinding.tvEmpty.getVisibility() == View.VISIBLE) {
                        if (mFeedAdapter.getItems().size() > 0) {
                            mBinding.tvEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

    /**
     * Posts a CartStatusEvent with action 1 only for purchased logs that carry an order number;
     * the cluster id is passed unchecked.
     */
    private void publishCartStatus(AuditLog auditLog)
    {
        if (getActivity() instanceof HomeActivity) {
            if (AuditTrailManager.isPurchased(auditLog)) {
                String transId = auditLog.orderNumber();
                String clusterId = auditLog.clusterId();
                if (!TextUtils.isEmpty(transId)) {
                    EventBusProvider.INSTANCE.post(new CartStatusEvent(1, transId, clusterId));
                }
            }
        }
    }

    /**
     * Calls getFeeds through the retry helper. The retry carries an AdminMessagesResponse, which
     * handleAdminMessageRetry turns into subscription rows for the callback.
     */
    private void loadAuditLogs(BaseActivity activity, ResultCallback<List<AuditLog>> callback)
    {
        ServiceUIRetryHelper.getFeeds(activity, mLoginResponse.authenticationInfo, false, retry -> {
            handleAdminMessageRetry(callback, retry);
        });
    }

    /**
     * Clears mLoadLogCompleted before starting, so feed events are ignored until showAuditLogs;
     * pbLoading appears only when the load is not a refresh.
     */
    private void loadFeed()
    {
        if (!(getActivity() instanceof BaseActivity)) return;
        if (mLoginResponse == null) return;

        BaseActivity activity = (BaseActivity) getActivity();
        if (!isRefreshing) {
            mBinding.pbLoading.setVisibility(View.VISIBLE);
        }

        mLoadLogCompleted = false;

        loadAuditLogs(activity, this::onAuditLogsLoaded);
    }

    /**
     * Waits 50 ms before reloadFeedList adds the footer row, so the footer is added outside the
     * scroll callback.
     */
    private void loadMoreDelayed()
    {
        postDelayed(50, this::reloadFeedList);
    }

    /**
     * Completes a load-more: removes the footer, re-enables swipe refresh and appends rows. An
     * empty page appends nothing but still clears isLoadMore.
     */
    private void showLogs(List<AuditLog> list)
    {
        mBinding.swipeRefreshLayout.setEnabled(true);
        isLoadMore = false;
        mFeedAdapter.removeLoadMoreItem();
        if (list.size() > 0) {
            mFeedAdapter.addItems(list);
        }
    }

    /**
     * Swipe refresh stays disabled until showLogs re-enables it, which it also does when
     * handleAuditTrailRetry answers with an empty list.
     */
    private void reloadFeedList()
    {
        mFeedAdapter.addLoadMoreItem();
        mBinding.swipeRefreshLayout.setEnabled(false);
        loadAuditLogPage(this::showLogs);
    }

    private void updateHeaderStatus(PlayerStatus playerStatus)
    {
        mBinding.viewHeader.setPlayerStatus(playerStatus);
    }

    /**
     * Fetches the header status only when the token is non-empty.
     */
    private void loadRewardStatus()
    {
        if (mLoginResponse == null
            || TextUtils.isEmpty(mLoginResponse.authenticationInfo)) {
            return;
        }

        ServiceHelper.getPlayerStatus(mLoginResponse.authenticationInfo, this::updateHeaderStatus);
    }

    /**
     * toAuditLogs runs this for each thank-all row, and it waits for the Response before
     * returning. A failure is logged and leaves no entry for that id, so expanding the row later
     * adds nothing. The map is created on the first success.
     */
    private void loadSentThanksFor(AuditLog auditLog)
    {
        if (mLoginResponse == null
            || TextUtils.isEmpty(mLoginResponse.authenticationInfo)) {
            return;
        }
        String authenticationInfo = mLoginResponse.authenticationInfo;

        try {
            Response<List<FeedThank>> response = AuthApi.getSentThanks(authenticationInfo, auditLog.auditLogId);
            if (response.isSuccessful() && response.body() != null) {
                if (mMapSentThankList == null) mMapSentThankList = new HashMap<>();
                mMapSentThankList.put(auditLog.auditLogId, response.body());
            }
        } catch (Exception e) {
            LogglyUtils.logException(e, TAG);
        }
    }

    private void scrollToTop()
    {
        mBinding.recyclerView.scrollToPosition(0);
    }

    /**
     * The flags are saved first so that a later full rebuild in showAuditLogs also inserts the
     * rows; loadPreview caches the preview with no dialog and no callback.
     */
    public void addIncentiveItem(String referenceId, boolean hasBeenClaimed)
    {
        // save state temporarily
        mNeedAddIncentiveItem = true;
        mIncentiveTicketHasBeenClaimed = hasBeenClaimed;

        loadPreview(referenceId, false, null);

        if (mFeedAdapter != null && mFeedAdapter.getItemCount() > 0) {
            int incentiveIndex = -1;
            int totalItems = mFeedAdapter.getItemCount();

            // The scan stops at the first row that accepts an incentive, so an existing incentive
            // parent is found only above that row; with no such row the incentive goes at the end.
            // Example: canInsertIncentive first true at row 2 puts the parent at 2 and, when
            // claimed, the second row at 3.
            for (int i=0; i<totalItems; i++) {
                AuditLog auditLog = mFeedAdapter.getItem(i);
                if (auditLog.isIncentiveTicketParent()) return;
                if (auditLog.canInsertIncentive()) {
                    incentiveIndex = i;
                    break;
                }
            }

            if (incentiveIndex == -1) {
                incentiveIndex = totalItems;
            }

            AuditLog incentiveLog = createIncentiveItem(true);
            mFeedAdapter.getItems().add(incentiveIndex, incentiveLog);
            mFeedAdapter.notifyItemInserted(incentiveIndex);

            if (hasBeenClaimed) {
                AuditLog incentivePost = createIncentiveItem(false);
                mFeedAdapter.getItems().add(incentiveIndex + 1, incentivePost);
                mFeedAdapter.notifyItemInserted(incentiveIndex + 1);
            }

            // Scrolls up after 50 ms when the new row is first.
            if (incentiveIndex == 0) {
                postDelayed(50, this::scrollToTop);
            }
        } else {
            // With an empty adapter the rows go in only after the first load has finished; before
            // that, showAuditLogs adds them from the saved flags.
            if (mFeedAdapter != null && mLoadLogCompleted) {
                if (mBinding.tvEmpty.getVisibility() == View.VISIBLE) {
                    mBinding.tvEmpty.setVisibility(View.GONE);
                }

                // add incentive
                mFeedAdapter.getItems().add(0, createIncentiveItem(true));
                mFeedAdapter.notifyItemInserted(0);

                if (hasBeenClaimed) {
                    mFeedAdapter.getItems().add(1, createIncentiveItem(false));
                    mFeedAdapter.notifyItemInserted(1);
                }
            }
        }
    }

    /**
     * Logs the message as JSON, then opens AdminOfferActivity with the message as a Serializable
     * extra and, when given, the preview as a Parcelable extra.
     */
    private void openAdminOffer(HomeActivity homeActivity, AdminMessage adminMessage, PreviewResponse previewResponse)
    {
        ALog.infoObject(TAG, "subscriptionDataTypeAnotherClick::adminMessage: " + GsonUtils.toJsonString(adminMessage));

        Intent intent = new Intent(homeActivity, AdminOfferActivity.class);
        intent.putExtra("SERIALIZABLE_OBJECT", adminMessage);
        if (previewResponse != null) {
            intent.putExtra("PARCELABLE_OBJECT", previewResponse);
        }
        homeActivity.startActivity(intent);
        TransitionUtils.applyTranslateEnterTransition(homeActivity);
    }

    /**
     * Blocking fetch of the page at mPage, run through an Observable callable. It updates
     * mStopLoadingMore and returns an empty list after any exception, which is logged.
     */
    private List<AuditLog> fetchAuditLogsPage() throws Exception
    {
        String authenticationInfo = mLoginResponse.authenticationInfo;
        List<AuditLog> list = new ArrayList<>();

        try {
            Response<AuditTrailResponse> response = AuthApi.getAuditTrail(authenticationInfo, mPage,20, "id,desc");
            ALog.infoObject(TAG, "PositionInsertIncentive: " + 0);

            if (response.isSuccessful() && response.body() != null) {
                List<AuditLog> subList = toAuditLogs(response.body());
                mStopLoadingMore = subList.size() < 20;
                list.addAll(subList);
            }
        } catch (Exception e) {
            LogglyUtils.logException(e, TAG);
        }
        return list;
    }

    /**
     * Parses a page that the retry helper already fetched and sets the stop flag: 20 rows keep
     * paging open, 19 end it.
     */
    private List<AuditLog> parseAuditLogRetry(final MidoApiUIRetry<AuditTrailResponse> retry) throws Exception
    {
        List<AuditLog> list = toAuditLogs(retry.responseBody);
        mStopLoadingMore = list.size() < 20;
        return list;
    }

    /**
     * Takes the token from AndroidApp rather than mLoginResponse. A successful call replaces
     * mFeedThankList and, through toSendThankLogs, the grouping.
     */
    private List<AuditLog> fetchFeedThanks() throws Exception
    {
        List<AuditLog> list = new ArrayList<>();
        try {
            Response<List<FeedThank>> response = AuthApi.getFeedThanks(AndroidApp.getAuthenticationInfo(), "NONE");
            if (response.isSuccessful() && response.body() != null) {
                mFeedThankList = response.body();
                List<AuditLog> sendThankLogs = toSendThankLogs(mFeedThankList);
                list.addAll(sendThankLogs);
            }
        } catch (Exception e) {
            LogglyUtils.logException(e, TAG);
        }
        return list;
    }

    private List<AuditLog> fetchFirstPageAuditLogs() throws Exception
    {
        List<AuditLog> list = new ArrayList<>();
        try {
            // This always reloads page 0. The paging state is reset only when the rows are replaced.
            Response<AuditTrailResponse> response = AuthApi.getAuditTrail(AndroidApp.getAuthenticationInfo(), 0,20, "id,desc");

            if (response.isSuccessful() && response.body() != null) {
                List<AuditLog> subList = toAuditLogs(response.body());
                list.addAll(subList);
            }
        } catch (Exception e) {
            LogglyUtils.logException(e, TAG);
        }
        return list;
    }

    /**
     * A successful call also replaces mAdminMessageResponse, which openSubscriptionLog reads
     * later.
     */
    private List<AuditLog> fetchAdminMessages() throws Exception
    {
        List<AuditLog> list = new ArrayList<>();
        try {
            Response<AdminMessagesResponse> response = AuthApi.getAdminMessages(AndroidApp.getAuthenticationInfo());
            if (response.isSuccessful() && response.body() != null) {
                mAdminMessageResponse = response.body();
                List<AuditLog> subList = toAdminMessageLogs(mAdminMessageResponse);
                list.addAll(subList);
            }
        } catch (Exception e) {
            LogglyUtils.logException(e, TAG);
        }
        return list;
    }

    /**
     * Completes the first load or a refresh. It inserts the saved incentive rows at insertIndex,
     * marks loading done, clears one indicator and ends the refresh flag. An empty result only
     * shows tvEmpty and does not call setItems; otherwise the adapter gets the whole list.
     */
    private void showAuditLogs(int insertIndex, List<AuditLog> auditLogList)
    {
        if (mNeedAddIncentiveItem) {
            AuditLog incentiveLog = createIncentiveItem(true);
            auditLogList.add(insertIndex, incentiveLog);

            if (mIncentiveTicketHasBeenClaimed) {
                incentiveLog = createIncentiveItem(false);
                auditLogList.add(insertIndex + 1, incentiveLog);
            }
        }

        mLoadLogCompleted = true;
        mBinding.swipeRefreshLayout.setEnabled(true);
        hideLoadingIndicators();
        isRefreshing = false;

        if (auditLogList.size() == 0) {
            if (mBinding.tvEmpty.getVisibility() == View.GONE) {
                mBinding.tvEmpty.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (mBinding.tvEmpty.getVisibility() == View.VISIBLE) {
            mBinding.tvEmpty.setVisibility(View.GONE);
        }

        mFeedAdapter.setItems(auditLogList);
    }

    /**
     * Error dialog with an empty title and the upper-cased OK text; its click handler is a no-op.
     */
    private void showShareLinkError(HomeActivity activity, Bitmap logo)
    {
        String title = "";
        String message = getString(R.string.dialog_error_share_link_not_available);
        String okText = getString(R.string.dialog_ok).toUpperCase();

        DialogUtils.showSingleButtonDialog(MidoDialogBuilder.createError(activity, title, message, okText), logo, FeedFragment::ignoreDialogClick);
    }

    private static void ignoreDialogClick(DialogInterface dlg, int action)
    {

    }

    /**
     * Statuses -1, 0, 5 and 6 each deliver a list, empty when the body is null, so the load chain
     * continues after an error. Other statuses produce no callback.
     */
    private void handleAdminMessageRetry(ResultCallback<List<AuditLog>> callback, MidoApiUIRetry<AdminMessagesResponse> retry)
    {
        switch (retry.status)
        {
            case -1:
            case 0:
            case 5:
            case 6:
                mAdminMessageResponse = retry.responseBody;
                List<AuditLog> adminList = new ArrayList<>();
                if (mAdminMessageResponse != null) {
                    List<AuditLog> messageList = toAdminMessageLogs(mAdminMessageResponse);
                    adminList.addAll(messageList);
                }

                callback.onCallback(adminList);
                break;
        }
    }

    /**
     * The parent row is the incentive ticket; the non-parent row is the one added only when the
     * ticket has been claimed.
     */
    private AuditLog createIncentiveItem(boolean isParent)
    {
        AuditLog auditLog = new AuditLog();
        auditLog.auditLogType = "IncentiveTicket";
        auditLog.isParent = isParent;
        return auditLog;
    }

    /**
     * Fetches share-incentive data for the region's campaign; only a refresh with the feature flag
     * on calls this.
     */
    private void loadIncentiveTicket()
    {
        IncentiveTicketProvider.shareIncentive(RegionProvider.getIncentiveCampaignId(), response -> {
            onIncentiveShareLoaded(response);
        });
    }

    /**
     * A response with a link leads to a fresh preview fetch; a null response or one without a link
     * clears the incentive state.
     */
    private void onIncentiveShareLoaded(IncentiveShareResponse response)
    {
        if (!(getActivity() instanceof HomeActivity)) return;

        HomeActivity activity = (HomeActivity) getActivity();
        if (response != null && !TextUtils.isEmpty(response.getLinkUrl())) {
            loadPreviewForShare(activity, response);
        } else {
            clearIncentiveShare(activity, response);
        }
    }

    private void loadPreviewForShare(HomeActivity activity, IncentiveShareResponse response)
    {
        PreviewProvider.fetchPreview(response.getReferenceId(), true, previewResult -> {
            onIncentivePreviewLoaded(activity, response, previewResult);
        });
    }

    /**
     * On success the preview is cached before addIncentiveItem, so the loadPreview call inside it
     * returns at once. The reference id is then stored for openShareIncentive, and the activity is
     * tagged with the response.
     */
    private void onIncentivePreviewLoaded(HomeActivity activity, IncentiveShareResponse response, Response<PreviewResponse> previewResult)
    {
        if (previewResult == null || !previewResult.isSuccessful() || previewResult.body() == null) {
            mPreviewResponse = null;
            clearIncentiveShare(activity, null);
            return;
        }

        mPreviewResponse = previewResult.body();
        addIncentiveItem(response.getReferenceId(), response.isHasBeenClaimed());
        MidoSharedPreferences.setShareIncentiveReferenceId(activity, response.getReferenceId());
        activity.setIncentiveTag(response);
    }

    /**
     * Turns off incentive insertion for later rebuilds, blanks the stored reference id and passes
     * the response, which may be null, to the activity tag. Rows already in the adapter stay.
     */
    private void clearIncentiveShare(HomeActivity activity, IncentiveShareResponse response)
    {
        mNeedAddIncentiveItem = false;
        mIncentiveTicketHasBeenClaimed = false;
        MidoSharedPreferences.setShareIncentiveReferenceId(activity, "");

        activity.setIncentiveTag(response);
    }

    private void openIncentiveShare(HomeActivity activity, PreviewResponse previewResponse)
    {
        openAdminOffer(activity, AdminMessage.newInstanceShareIncentive(), previewResponse);
    }

    /**
     * Keeps every row in server order. Thank-all rows are retyped as sentThank parents, and their
     * sent thanks are fetched inline; multi-game purchases become expand parents. onViewChanged
     * dispatches on these types.
     */
    private List<AuditLog> toAuditLogs(AuditTrailResponse response)
    {
        List<AuditLog> list = new ArrayList<>();
        if (response.content != null) {
            for (AuditLog auditLog : response.content) {
                if (AuditTrailManager.isThankAllFromRecipient(auditLog)) {
                    auditLog.auditLogType = "sentThank";
                    auditLog.isParent = true;
                    loadSentThanksFor(auditLog);
                } else if (AuditTrailManager.isPurchaseMultiGames(auditLog)) {
                    auditLog.auditLogType = "expand";
                    auditLog.isParent = true;
                }

                list.add(auditLog);
            }
        }
        return list;
    }

    /**
     * Produces at most one header row, carrying the grouped sender text and the total as a string,
     * so 7 becomes "7". An empty input returns nothing and leaves mGroupThankObject as it was.
     */
    private List<AuditLog> toSendThankLogs(List<FeedThank> thanks)
    {
        List<AuditLog> list = new ArrayList<>();
        if (thanks.size() > 0) {
            mGroupThankObject = GroupThankObject.fromThanks(thanks);
            String userThankText = mGroupThankObject.userNameSendThanks;
            int total = mGroupThankObject.totalNumber;
            if (total > 0) {
                AuditLog thankLog = new AuditLog();
                thankLog.auditLogType = "sendThank";
                thankLog.isParent = true;
                thankLog.eventTextValues = new AuditLog.EventValues();
                thankLog.eventTextValues.senderUserName = userThankText;
                thankLog.eventTextValues.totalThank = String.valueOf(total);
                list.add(thankLog);
            }
        }
        return list;
    }

    /**
     * sendThank rows show the sender's first name and other types the full name; eventDate is
     * copied only when a parent is given.
     */
    private AuditLog createThankLog(FeedThank feedThank, AuditLog parentLog, String auditLogType)
    {
        AuditLog auditLog = new AuditLog();
        auditLog.auditLogType = auditLogType;
        if (parentLog != null) {
            auditLog.eventDate = parentLog.eventDate;
        }
        auditLog.thanksId = feedThank.thanksId;
        auditLog.eventTextValues = new AuditLog.EventValues();
        if (auditLogType.equals("sendThank")) {
            auditLog.eventTextValues.senderUserName = feedThank.senderFirstName();
        } else {
            auditLog.eventTextValues.senderUserName = feedThank.senderName();
        }
        auditLog.eventTextValues.giftId = feedThank.giftId();
        auditLog.eventTextValues.groupName = feedThank.groupName();

        return auditLog;
    }

    /**
     * Each admin message becomes one subscription row categorised as ADMIN_NOTICES or
     * ADMIN_OFFERS; a null or empty content array gives an empty list.
     */
    private List<AuditLog> toAdminMessageLogs(AdminMessagesResponse response)
    {
        List<AuditLog> list = new ArrayList<>();
        AdminMessage[] array = response.getContent();

        if (array != null && array.length > 0) {
            for (AdminMessage adminMessage : array) {
                String auditLogType = adminMessage.isNoticesType() ? "ADMIN_NOTICES" : "ADMIN_OFFERS";
                AuditLog auditLog = createAdminMessageLog(adminMessage, auditLogType);
                list.add(auditLog);
            }
        }
        return list;
    }

    private AuditLog createAdminMessageLog(AdminMessage adminMessage, String auditLogType)
    {
        AuditLog auditLog = new AuditLog();
        auditLog.auditLogType = "subscription";
        // auditLogId holds the feedId so that openSubscriptionLog can match the tapped row back to
        // its message.
        auditLog.auditLogId = adminMessage.feedId;
        auditLog.eventCategory = auditLogType;
        auditLog.eventTextValues = new AuditLog.EventValues();
        auditLog.eventTextValues.title = adminMessage.title;
        auditLog.eventTextValues.description = adminMessage.description;
        auditLog.eventTextValues.imgUrl = adminMessage.imgUrl;

        return auditLog;
    }

    /**
     * Clears at most one indicator per call, checked in this order: swipe spinner, full-screen
     * progress, load-more footer.
     */
    private void hideLoadingIndicators()
    {
        if (mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(false);
        } else if (mBinding.pbLoading.getVisibility() == View.VISIBLE) {
            mBinding.pbLoading.setVisibility(View.GONE);
        } else if (isLoadMore) {
            // remove progress
            mFeedAdapter.removeLoadMoreItem();
        }
    }

    /**
     * Wraps a plain response as a status 5 retry, so direct requests and retry-helper results
     * share handleAuditTrailRetry.
     */
    private void handleAuditTrailResponse(ResultCallback<List<AuditLog>> callback, AuditTrailResponse response)
    {
        MidoApiUIRetry<AuditTrailResponse> retry = new MidoApiUIRetry<>(5, response);
        handleAuditTrailRetry(retry, callback);
    }

    /**
     * Status 6 shows the error and answers with an empty list from the alert's action. A null body
     * answers empty at once; otherwise the page is parsed through an Observable and delivered.
     */
    private void handleAuditTrailRetry(MidoApiUIRetry<AuditTrailResponse> retry, ResultCallback<List<AuditLog>> callback)
    {
        if (retry.status == 6) {
            hideLoadingIndicators();
            showAlertDialog(retry.errorTitle, retry.errorMessage, () -> returnEmptyList(callback));
            return;
        }

        if (retry.responseBody == null) {
            hideLoadingIndicators();
            // A failed next page is asked for again on the next scroll.
            if (isLoadMore) mPage--;
            // return empty
            callback.onCallback(new ArrayList<>());
            return;
        }

        subscribeWithLifecycle(Observable.fromCallable(() -> parseAuditLogRetry(retry)), new DisposableObserver<List<AuditLog>>() {
            @Override
            public void onNext(List<AuditLog> auditLogs) {
                callback.onCallback(auditLogs);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the page at mPage, 20 rows sorted by id descending; it expects mLoginResponse to be
     * set.
     */
    private void loadAuditLogPage(ResultCallback<List<AuditLog>> callback)
    {
        ServiceHelper.getAuditTrail(mLoginResponse.authenticationInfo, mPage, 20, "id,desc", response -> {
            handleAuditTrailResponse(callback,  response);
        });
    }

    /**
     * Returns the cached preview without a request when one is present; otherwise fetches it,
     * behind the loading dialog if asked. Hosts other than HomeActivity get no callback at all.
     */
    private void loadPreview(String referenceId, final boolean showLoading, final ResultCallback<PreviewResponse> callback)
    {
        if (!(getActivity() instanceof HomeActivity)) return;

        if (mPreviewResponse != null) {
            if (callback != null) {
                callback.onCallback(mPreviewResponse);
            }
            return;
        }

        final HomeActivity activity = (HomeActivity) getActivity();

        if (showLoading) {
            LoadingDialog.show(activity);
        }

        PreviewProvider.fetchPreview(referenceId, true, response -> {
            onPreviewLoaded(showLoading, callback, response);
        });
    }

    /**
     * A failed fetch keeps mPreviewResponse as it was and the callback gets that value, so
     * onPreviewReceived opens nothing when it is null.
     */
    private void onPreviewLoaded(boolean showLoading, ResultCallback<PreviewResponse> callback, Response<PreviewResponse> response)
    {
        if (showLoading) {
            LoadingDialog.dismissInstance();
        }

        if (response != null && response.isSuccessful()) {
            mPreviewResponse = response.body();
        }

        if (callback != null) {
            callback.onCallback(mPreviewResponse);
        }
    }

    private static void returnEmptyList(ResultCallback<List<AuditLog>> callback)
    {
        callback.onCallback(new ArrayList<>());
    }

    /**
     * Removes every NONE-status thank that shares the gift and sender, or the group and sender,
     * with the given one, using the iterator so removal inside the loop is allowed. The grouping
     * object then drops the same entries. A thank with no sender changes nothing.
     */
    private void removeThankFromList(FeedThank feedThank, boolean isGift)
    {
        if (feedThank.sender == null) return;

        Iterator<FeedThank> iterator = mFeedThankList.iterator();
        while (iterator.hasNext()) {
            FeedThank thank = iterator.next();
            if (!thank.status.equals("NONE")) continue;

            if (isGift) {
                if (thank.gift == null) continue;
                if (thank.isTheSameGiftSender(feedThank)) {
                    iterator.remove();
                }
            } else {
                if (thank.group == null) continue;
                if (thank.isTheSameGroupAndSender(feedThank)) {
                    iterator.remove();
                }
            }
        }

        // update group object
        if (mGroupThankObject != null) {
            if (isGift) {
                mGroupThankObject.removeGiftThanks(feedThank.senderId);
            } else {
                mGroupThankObject.removeGroupThanks(feedThank.groupId(), feedThank.senderId);
            }
        }
    }

    /**
     * Builds an OPEN action for SHARE_LINK and sends it through openAdminMessage.
     */
    public void openShareLink(HomeActivity activity)
    {
        openAdminMessage(activity, AdminMessage.newInstanceDataTypeAction("OPEN", "SHARE_LINK", null));
    }

    /**
     * When the setting flag is on, the message opens AdminOfferActivity; otherwise the share-link
     * error dialog is shown with the requested logo bitmap.
     */
    public void openAdminMessage(final HomeActivity activity, final AdminMessage adminMessage)
    {
        if (AppSettingProvider.isQuaternaryFlagEnabled()) {
            openAdminOffer(activity, adminMessage, null);
            return;
        }

        requestBitmap(logo -> showShareLinkError(activity, logo));
    }

    /**
     * Maps the parsed content action to a screen: game tab 0, group tab 1 with an optional chat,
     * tickets tab 2, share link, share incentive, or a manual or automatic promo code. An action
     * that does not parse, or a type matching none of these, does nothing.
     */
    public void handleMessageAction(HomeActivity activity, AdminMessage adminMessage)
    {
        AdminMessage.ContentAction contentAction = adminMessage.parseContentAction();
        if (contentAction == null) return;

        if (contentAction.isObjectTypeGame()) {
            activity.selectTabIndex(0);
        } else if (contentAction.isObjectTypeGroup()) {
            activity.selectTabIndex(1);
            if (!TextUtils.isEmpty(contentAction.objectId)) {
                activity.openGroupChat(contentAction.objectId, null, false, false);
            }
        } else if (contentAction.isObjectTypeTickets()) {
            activity.selectTabIndex(2);
        } else if (contentAction.isObjectTypeShareLink()) {
            openAdminMessage(activity, adminMessage);
        } else if (contentAction.isObjectTypeShareIncentive()) {
            openShareIncentive(activity);
        } else if (contentAction.isObjectTypePromoCodeManual()) {
            redeemPromoCodeManual(activity);
        } else if (contentAction.isObjectTypePromoCodeAuto()) {
            redeemPromoCodeAuto(activity, contentAction.objectId);
        }
    }

    /**
     * Uses the cached preview when present. Otherwise it loads the preview for the stored
     * reference id behind the loading dialog, and does nothing when no id is stored.
     */
    private void openShareIncentive(HomeActivity activity)
    {
        if (mPreviewResponse != null) {
            openIncentiveShare(activity, mPreviewResponse);
            return;
        }

        String referenceId = MidoSharedPreferences.getShareIncentiveReferenceId(activity);
        if (!TextUtils.isEmpty(referenceId)) {
            loadPreview(referenceId, true, response -> onPreviewReceived(activity, response));
        }
    }

    private void onPreviewReceived(HomeActivity activity, PreviewResponse response)
    {
        if (response != null) {
            openIncentiveShare(activity, response);
        }
    }

    /**
     * Needs a login from AndroidApp, a non-empty code and a valid state before the code is
     * submitted.
     */
    public void redeemPromoCodeAuto(HomeActivity activity, String promoCode)
    {
        LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse == null) return;
        if (TextUtils.isEmpty(promoCode)) return;

        if (!isStateValid()) return;
        refreshContent();
        RedeemPromoProvider.submitPromoCode(activity, promoCode);
    }

    public void redeemPromoCodeManual(HomeActivity activity)
    {
        if (!isStateValid()) return;
        refreshContent();
        RedeemPromoProvider.showPromoCodeDialog(activity);
    }
}
