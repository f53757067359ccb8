package com.quaretix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaretix.api.data.AdminMessage;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.DeepLinkData;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.request.resources.CheckGameDrawResource;
import com.quaretix.api.request.resources.GroupMemberResource;
import com.quaretix.api.request.resources.ResendGiftResource;
import com.quaretix.api.request.resources.SendThankResource;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.IncentiveShareResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.databinding.ActivityHomeBinding;
import com.quaretix.dialog.BulletinDialog;
import com.quaretix.dialog.GiftThankDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.PickNumberDialog;
import com.quaretix.eventbus.CartButtonEvent;
import com.quaretix.eventbus.CheckGameDrawEvent;
import com.quaretix.eventbus.FeedEvent;
import com.quaretix.eventbus.FireBaseEvent;
import com.quaretix.eventbus.GroupEvent;
import com.quaretix.eventbus.MenuSettingEvent;
import com.quaretix.eventbus.OfferEvent;
import com.quaretix.eventbus.TicketEvent;
import com.quaretix.fragments.FeedFragment;
import com.quaretix.fragments.GamesFragment;
import com.quaretix.fragments.GroupsFragment;
import com.quaretix.fragments.OffersFragment;
import com.quaretix.fragments.Ticket2Fragment;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.model.ReminderGift;
import com.quaretix.model.RenewAdvancePlay;
import com.quaretix.model.bundle.GameBundle;
import com.quaretix.model.notification.CustomerIO;
import com.quaretix.model.notification.QuickPickTicketReady;
import com.quaretix.model.notification.RewardTicketReady;
import com.quaretix.model.notification.SweepstakesTicketReceived;
import com.quaretix.model.setting.ReferralButton;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.AppSettingProvider;
import com.quaretix.provider.BulletinBoardProvider;
import com.quaretix.provider.CartProvider;
import com.quaretix.provider.CustomerIOProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.GameBundleProvider;
import com.quaretix.provider.GameProvider;
import com.quaretix.provider.GroupChatProvider;
import com.quaretix.provider.GroupDrawMemberProvider;
import com.quaretix.provider.GroupTicket;
import com.quaretix.provider.HotNumbersProvider;
import com.quaretix.provider.OffersProvider;
import com.quaretix.provider.ObjectProvider;
import com.quaretix.provider.RedeemPromoProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.RenewAPProvider;
import com.quaretix.provider.SubProvider;
import com.quaretix.provider.WelcomeMessageProvider;
import com.quaretix.model.OrderTicketPending;
import com.quaretix.model.TicketOrderCart;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.viewmodel.ticket.Ticket2ViewModel;
import com.quaretix.views.menu.SettingsView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import app.api.ResultCallback;
import app.callback.ActivityHost;
import app.util.BitmapUtils;
import callback.DialogCallback2;
import callbacks.RegionCallback;

/**
 * The hub: games, groups, tickets, offers and feed pages (bottom bar positions 0 to 4) and the
 * settings menu. Intents: action NOTIFICATION_DATA (push payload JSON), EXTRA_CLUSTER_ID,
 * DISPLAY_PROMOTION_ERROR, EXTRA_DEEP_LINK_DATA, and the wallet's go-back-to-app data with the
 * extras orderStatus and order.
 */
public class HomeActivity extends BaseLocationBindingActivity<ActivityHomeBinding> {
    private static final String TAG = HomeActivity.class.getSimpleName();

    /** Set once the gift dialog is gone: the bulletin board may show when the tickets are in. */
    public boolean showBulletinBoard;
    public GamesFragment gamesFragment;
    public GroupsFragment groupsFragment;
    public Ticket2Fragment ticketFragment;
    private FeedFragment feedFragment;
    private OffersFragment offersFragment;
    private SettingsView mSettingsView;

    private final Map<String, Boolean> mLoadedData = new HashMap<>();
    private boolean mShowLoadWalletEvent;
    private MenuSettingEvent mMenuSettingEvent;
    private PreviewResponse mPreviewResponse;
    /** An open-group link's group: opened once home has loaded the groups (its details read them from the cache). */
    private String mLinkGroupId;

    // bulletin board contents (the BulletinDialog pages, in its order)
    private final ArrayList<Group> mGroupInvitations = new ArrayList<>();
    private final ArrayList<Cluster> mClusters = new ArrayList<>();
    private final ArrayList<GroupTicket> mGroupTickets = new ArrayList<>();
    private final ArrayList<ReminderGift> mReminderGifts = new ArrayList<>();
    private final ArrayList<RenewAdvancePlay> mRenewAdvancePlays = new ArrayList<>();
    private BulletinDialog mBulletinDialog;
    private String mBulletinBoardTrackKey;

    /** ThanksBroadcasts' start: once a gift is accepted, the thank-you for its sender that the tickets page prepared. */
    private final BroadcastReceiver mThanksReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Gift gift = ticketFragment.isAdded() ? ticketFragment.getGiftSendThanks() : null;
            if ("START_SEND_THANKS".equals(intent.getStringExtra("SEND_THANKS_ACTION_KEY")) && gift != null && !isFinishing()) {
                ticketFragment.clearGiftSendThanks();
                ticketFragment.clearToastItemSendThanks();
                GiftThankDialog.showGiftThank(HomeActivity.this, gift, () -> { });
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gamesFragment = new GamesFragment();
        groupsFragment = new GroupsFragment();
        ticketFragment = new Ticket2Fragment();
        offersFragment = new OffersFragment();
        feedFragment = new FeedFragment();
        final Fragment[] pages = {gamesFragment, groupsFragment, ticketFragment, offersFragment, feedFragment};
        mBinding.viewPager.setMaxPages(pages.length);
        mBinding.viewPager.setOffscreenPageLimit(pages.length - 1);
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        mBinding.layTabNavigationBottom.setBottomNavigationListener(this::onTabShown);
        mBinding.layTabNavigationBottom.setCurrentTab(0);
        if (AndroidApp.isGroupTabHidden()) {
            mBinding.layTabNavigationBottom.hideGroupTab();
        }
        if (!AppSettingProvider.isQuinaryFlagEnabled()) {
            mBinding.layTabNavigationBottom.hideOfferTab();
        }

        mBinding.btCheckout.setOnClickListener(v -> CartProvider.openCart(getActivity(), 100, true, true));
        setCheckoutTag(false); // the button's word and colours, before a pick sets them
        mBinding.layBulletinBoard.setOnClickListener(v -> showOrUpdateBulletinBoardItem(mBulletinBoardTrackKey));
        mBinding.imageButtonHomeMenu.setOnClickListener(v -> mSettingsView.open());
        mSettingsView = new SettingsView(this);
        mSettingsView.setSettingInterface(new ActivityHost() {
            @Override
            public BaseActivity getBaseActivity() {
                return HomeActivity.this;
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                refreshCartNumber();
            }
        });
        ((ViewGroup) mBinding.getRoot()).addView(mSettingsView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        refreshCartNumber();
        LocalBroadcastManager.getInstance(this).registerReceiver(mThanksReceiver, new IntentFilter("MIDO_EXTRAS_SEND_THANKS_RECEIVER"));
        handleIntent(getIntent());
        // the games page binds what is cached at once; loadGames then brings the region's games in, the
        // tickets page binds and the groups sync once they are (both save the games of their tickets or
        // groups missing from them as out of region), and once the groups are cached the realtime session
        // the login refresh signed out signs in again to listen to the games and groups
        gamesFragment.isForceBinding = true;
        loadGames(() -> {
            ticketFragment.onResultMessage(2, getIntent().getStringExtra("EXTRA_CLUSTER_ID"));
            groupsFragment.reloadGroups(() -> {
                EventBusProvider.INSTANCE.post(new FireBaseEvent(0));
                openGroupChat(mLinkGroupId, null, false, false);
            });
        });
        OffersProvider.INSTANCE.loadUnreadMessages(unread -> {
            if (unread != null) {
                mBinding.layTabNavigationBottom.setBadgeCount(3, unread.unreadCount());
            }
        });
        ServiceHelper.getFeedUnreadMessage(AndroidApp.getAuthenticationInfo(), unread -> {
            if (unread != null) {
                mBinding.layTabNavigationBottom.setBadgeCount(4, unread.getUnreadMessage());
            }
        });
    }

    /**
     * A tab was tapped: its page shows, and the feed and offers pages mark what they show as read.
     */
    private void onTabShown(int position) {
        mBinding.viewPager.setCurrentItem(position);
        if (position == 3 && offersFragment.isAdded()) {
            offersFragment.refreshOffers();
        } else if (position == 4 && feedFragment.isAdded()) {
            feedFragment.fetchFeedConfig();
        }
    }

    @Override
    public LinearLayout getBaseLayout() {
        return mBinding.layTop;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** The top bar's network status shows while the device is offline. */
    @Override
    protected void onNetworkChanged(boolean isConnected) {
        mBinding.imgNetworkStatus.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mThanksReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCartNumber();
        if (MidoSharedPreferences.isOpenWebWalletPurchase(this)) { // back from the order's payment page
            MidoSharedPreferences.setOpenWebWalletPurchase(this, false);
            onTicketEventNotes("orderSuccess");
        }
        if (mShowLoadWalletEvent) {
            mShowLoadWalletEvent = false;
            processWalletLoads();
        }
        if (mMenuSettingEvent != null) {
            onEventMainThread(mMenuSettingEvent);
        }
        WelcomeMessageProvider.handleWelcomeOnResume(this);
        RedeemPromoProvider.handleDeepLinkPromo(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a group opened from the groups tab (GroupsFragment's 20167) closed: it may have been left or deleted
        if (requestCode == 20167 && groupsFragment.isAdded()) {
            groupsFragment.reloadGroups();
        }
    }

    @Override
    public void onBackPressed() {
        if (mSettingsView != null && mSettingsView.isOpened()) {
            mSettingsView.handleBackPressed();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Reads what the starting screens put on the intent; see the class comment.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if ("NOTIFICATION_DATA".equals(intent.getAction())) {
            String json = intent.getStringExtra("NOTIFICATION_DATA");
            try {
                CustomerIO customerIO = json != null ? CustomerIOProvider.parseCustomerIO(new JSONObject(json)) : null;
                if (customerIO != null) {
                    CustomerIOProvider.trackOpened(customerIO);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String clusterId = intent.getStringExtra("EXTRA_CLUSTER_ID");
        if (!TextUtils.isEmpty(clusterId)) {
            openTicketDetails(clusterId);
        }
        String promotionError = intent.getStringExtra("DISPLAY_PROMOTION_ERROR");
        if (!TextUtils.isEmpty(promotionError)) {
            showAlert(getString(R.string.dialog_error), promotionError, () -> { });
        }
        DeepLinkData deepLinkData = intent.getParcelableExtra("EXTRA_DEEP_LINK_DATA");
        if (deepLinkData != null) {
            mPreviewResponse = deepLinkData.getPreviewResponse();
            if (deepLinkData.isGroupType() && !TextUtils.isEmpty(deepLinkData.getGroupId())) {
                mLinkGroupId = deepLinkData.getGroupId();
                if (groupsFragment.isAdded()) { // a new intent to the running home: it opens once the groups load again
                    groupsFragment.reloadGroups(() -> openGroupChat(mLinkGroupId, null, false, false));
                }
            } else if (deepLinkData.isGiftInvitation()) {
                selectTabByPosition(2);
            }
        }
        // the wallet's go-back-to-app link: the order's tickets show on the tickets page
        Uri data = intent.getData();
        if (data != null && (intent.hasExtra("orderStatus") || intent.hasExtra("order"))) {
            selectTabByPosition(2);
            refreshTickets();
        }
    }

    // ---- pages ---------------------------------------------------------------------------

    private void selectPage(int position) {
        mBinding.layTabNavigationBottom.selectTab(position);
    }

    public void selectTabByPosition(int position) {
        selectPage(position);
    }

    public void selectTabIndex(int index) {
        selectPage(index);
    }

    public void selectHomeTab(int index) {
        selectPage(index);
    }

    public void switchToTab(int position) {
        selectPage(position);
    }

    public void openShareLink() {
        feedFragment.openShareLink(this);
    }

    public void gotoGames(String target) {
        selectPage(0);
        gamesFragment.scrollToGameTile(target);
    }

    public void showGamesByTab(String code) {
        selectPage(0);
        gamesFragment.scrollToBundle(code);
    }

    public void openOffersTab() {
        selectPage(3);
    }

    private void refreshTickets() {
        if (ticketFragment.isAdded()) {
            ticketFragment.refreshTickets();
        }
    }

    public void openTicketDetails(String clusterId) {
        selectPage(2);
        if (!TextUtils.isEmpty(clusterId) && ticketFragment.isAdded()) {
            ticketFragment.showLabel(clusterId);
        }
    }

    public void applyTicketFilter(String clusterId) {
        openTicketDetails(clusterId);
    }

    public void addTicketFilter(String filter) {
        openTicketDetails(filter);
    }

    public void openTicketCluster(String clusterId) {
        openTicketDetails(clusterId);
    }

    public void openTicketGift(String drawId) {
        selectPage(2);
        if (!TextUtils.isEmpty(drawId) && ticketFragment.isAdded()) {
            ticketFragment.updateDraw(drawId);
        }
    }

    public void onTicketEventNotes(String notes) {
        selectPage(2);
        if (ticketFragment.isAdded()) {
            ticketFragment.showNotice(notes);
        }
    }

    public void refreshTicketFragmentActions() {
        if (ticketFragment.isAdded()) {
            ticketFragment.refreshAdapter();
        }
    }

    /** A draw changed (now cached with its tickets): the tickets page reloads and goes to it. */
    public void updateDrawTickets(Draw draw) {
        if (ticketFragment.isAdded() && draw.drawId != null) {
            refreshTickets();
            ticketFragment.updateDraw(draw.drawId);
        }
    }

    public void removeGroupTickets(String groupId) {
        for (int i = mGroupTickets.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(groupId, mGroupTickets.get(i).groupId)) {
                mGroupTickets.remove(i);
            }
        }
        if (ticketFragment.isAdded()) {
            ticketFragment.updateGroup(groupId);
        }
        updateBulletinBoardItems();
    }

    public void onTicketsLoaded() {
        if (showBulletinBoard) {
            showBulletinBoard = false;
            showOrUpdateBulletinBoardItem(mBulletinBoardTrackKey);
        }
    }

    public void setTicketBadgeCount(int count) {
        mBinding.layTabNavigationBottom.setBadgeCount(2, count);
    }

    /**
     * Opens the number picker of the cluster's game again, for the cluster's group when it has one.
     */
    public void playAgain(Cluster cluster) {
        Game game = MemCache.getInstance(this).getGame(cluster.gameId());
        if (game == null) {
            return;
        }
        Group group = cluster.isTypeGroup() ? MemCache.getInstance(this).getGroup(cluster.groupId) : null;
        PickNumberDialog.Companion.create(this, game, group, group != null ? "BUYING_FOR_GROUP" : "BUYING_FOR_ME", false).show();
    }

    public void onTicketEventGift(TicketEvent event) {
        refreshTickets();
    }

    public void onTicketEventRefresh(TicketEvent event) {
        refreshTickets();
    }

    public void onGiftDeleted(String clusterId) {
        refreshTickets();
    }

    public void onTicketReceived(TicketEvent event) {
        mBinding.layTabNavigationBottom.addBadgeCount(2, 1);
        refreshTickets();
    }

    public void onTicketEventFocus(TicketEvent event) {
        openTicketDetails(event.getClusterId());
    }

    public void onGiftReceived(Gift gift) {
        mBinding.layTabNavigationBottom.addBadgeCount(2, 1);
        if (ticketFragment.isAdded() && gift != null) {
            ticketFragment.setGift(gift);
        }
        refreshTickets();
    }

    public void onGiftAccepted(String clusterId) {
        openTicketDetails(clusterId);
    }

    public void onSweepstakesReceived(SweepstakesTicketReceived sweep) {
        selectPage(2);
        refreshTickets();
    }

    public void onRewardTicketReady(RewardTicketReady reward) {
        selectPage(2);
        refreshTickets();
    }

    public void onQuickPickReady(QuickPickTicketReady quickpick) {
        selectPage(2);
        refreshTickets();
    }

    public void onCheckGameDrawResource(CheckGameDrawResource gameDraw) {
        selectPage(2);
        refreshTickets();
    }

    // groups

    /**
     * An invitation (action 1) joins the bulletin board; every group event then goes its usual way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(GroupEvent event) {
        if (event.getAction() == 1 && event.getGroup() != null) {
            mGroupInvitations.add(event.getGroup());
            showOrUpdateBulletinBoardItem("groupInvite");
        }
        super.onEventMainThread(event);
    }

    /** A ticket's draw is ready to check: the tickets page reloads to show its result. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckGameDrawEvent event) {
        refreshTickets();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartButtonEvent event) {
        refreshCartNumber();
    }

    /**
     * A screen opened from the menu closes it; an autoplay game chosen there opens its picker in autoplay mode.
     * Posted while home is behind that screen, it is handled when home is in front again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MenuSettingEvent event) {
        mMenuSettingEvent = isForeground() ? null : event;
        if (mMenuSettingEvent != null) {
            return;
        }
        if (mSettingsView.isOpened()) {
            mSettingsView.logCloseFromMethod(event.getCloseFrom());
            mSettingsView.close();
        }
        Game game = SubProvider.getGameId() == null ? null : MemCache.getInstance(this).getGame(SubProvider.getGameId());
        SubProvider.setGameId(null);
        if (game != null) {
            addAutoplayTickets(game, MemCache.getInstance(this).getActiveDraw(game.getGameId()), 0, false, null, false, null);
        }
    }

    public void onGroupEvent(GroupEvent event) {
        if (groupsFragment.isAdded()) {
            groupsFragment.reloadGroups();
        }
        if (event.getOrderId() != null && event.getGroup() != null) {
            addGroupTicket(event.getGroup(), event.getActionUserId(), event.getOrderId());
        }
    }

    /**
     * Another member's order for the group becomes a page of the bulletin board, with the tickets that member holds in
     * the group's current draw.
     */
    private void addGroupTicket(Group group, String buyerId, String orderId) {
        Draw draw = MemCache.getInstance(this).getActiveDraw(group.getFirstGameId());
        if (draw == null) {
            return;
        }
        subscribeObservable(Observable.fromCallable(() -> {
            List<GroupDrawMember> members = GroupDrawMemberProvider.fetchGroupDrawMembers(AndroidApp.getAuthenticationInfo(), group.groupId, draw.drawId);
            return members != null ? members : new ArrayList<GroupDrawMember>();
        }), new DisposableObserver<List<GroupDrawMember>>() {
            @Override
            public void onNext(List<GroupDrawMember> members) {
                for (GroupDrawMember member : members) {
                    if (TextUtils.equals(buyerId, member.userId)) {
                        GroupTicket ticket = new GroupTicket();
                        ticket.groupId = group.groupId;
                        ticket.orderId = orderId;
                        ticket.avatarUserId = member.urlAvatar;
                        ticket.firstNameUserId = member.firstName;
                        ticket.lastNameUserId = member.lastName;
                        ticket.groupImageUrl = group.getUrlImage();
                        ticket.groupName = group.getGroupName();
                        ticket.ticketsPurchased = String.valueOf(member.ticketCount);
                        mGroupTickets.add(ticket);
                        showOrUpdateBulletinBoardItem("groupTicket");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogglyUtils.logThrowable(e, TAG);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void showGroupInvitation(String groupId) {
        selectPage(1);
        if (groupsFragment.isAdded()) {
            groupsFragment.reloadGroups();
        }
    }

    /**
     * openChat opens the group with its chat in front; otherwise the group shows the given draw.
     */
    public void openGroupChat(String groupId, String drawId, boolean showAlreadyMemberNotification, boolean openChat) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (openChat) {
            GroupDetailsActivity.startForResultAndOpenChat(this, 1100, groupId, showAlreadyMemberNotification, null);
        } else {
            GroupDetailsActivity.startForResultWithDraw(this, 1100, groupId, drawId == null ? "" : drawId,
                    showAlreadyMemberNotification, false, null);
        }
    }

    public void openGroup(String groupId, String drawId, boolean showAlreadyMemberNotification, boolean openChat) {
        openGroupChat(groupId, drawId, showAlreadyMemberNotification, openChat);
    }

    public void openGroupTicketTab(String groupId, String groupName) {
        selectPage(1);
        openGroupChat(groupId, null, false, true);
    }

    public void openGroupDetails(String groupId) {
        GroupDetailsActivity.startForResultAndOpenMembers(this, groupId, 1100);
    }

    /**
     * Accepts (member status 2) or declines (4) the invitation of the bulletin board.
     */
    public void onGroupMemberInvited(Group group, GroupMember me, boolean accept) {
        final LoginResponse loginResponse = AndroidApp.getLoginResponse();
        if (loginResponse == null || me == null) {
            return;
        }
        GroupMemberResource resource = new GroupMemberResource();
        resource.referenceId = me.referenceId;
        resource.memberStatus = accept ? 2 : 4;
        LoadingDialog.show(this);
        ServiceHelper.updateGroupMember(loginResponse.authenticationInfo, group.getGroupId(), resource, result -> {
            LoadingDialog.dismissInstance();
            if (result != null) {
                BulletinBoardProvider.sendUpsightRegistration(this, loginResponse, group.groupId, accept);
                if (accept) { // the service listens to the joined group's events, as BulletinBoardProvider has it
                    FireBaseEvent listen = new FireBaseEvent(6);
                    listen.setData(group);
                    listen.setSecondAction(3);
                    listen.setDelayTime(5000L);
                    EventBusProvider.INSTANCE.post(listen);
                }
                mGroupInvitations.removeIf(invitation -> TextUtils.equals(invitation.groupId, group.groupId)); // answered from the board or from its row
                updateBulletinBoardItems();
                if (groupsFragment.isAdded()) {
                    groupsFragment.reloadGroups();
                }
            }
        });
    }

    // feed and offers

    public void refreshFeed() {
        if (feedFragment.isAdded()) {
            feedFragment.loadData();
        }
    }

    public void onFeedEvent(FeedEvent event) {
        if (feedFragment.isAdded()) {
            feedFragment.onFeedEvent(event);
        } else {
            mBinding.layTabNavigationBottom.addBadgeCount(4, 1);
        }
    }

    public void hideFeedBadge() {
        mBinding.layTabNavigationBottom.setBadgeCount(4, 0);
    }

    public void hideOffersBadge() {
        mBinding.layTabNavigationBottom.setBadgeCount(3, 0);
    }

    public void onOfferEvent(OfferEvent event) {
        if (offersFragment.isAdded()) {
            offersFragment.onOfferEvent(event);
        }
    }

    public void openFeedWithMessage(String auditLogId) {
        selectPage(4);
        if (feedFragment.isAdded() && !TextUtils.isEmpty(auditLogId)) {
            feedFragment.openLogById(auditLogId);
        }
    }

    public void showFeedMessage(String promoCode) {
        selectPage(4);
        feedFragment.redeemPromoCodeAuto(this, promoCode);
    }

    public void showIncentiveOrLoad() {
        selectPage(4);
        feedFragment.handleMessageAction(this, AdminMessage.newInstanceShareIncentive());
    }

    public void showReferralFlow(ReferralButton button) {
        feedFragment.onReferralButtonClicked(button);
    }

    public void refreshProfile() {
        if (feedFragment.isAdded()) {
            feedFragment.refreshLoginResponse();
        }
    }

    public void setIncentiveTag(IncentiveShareResponse response) {
        boolean show = response != null && !TextUtils.isEmpty(response.getReferenceId()) && !response.isHasBeenClaimed();
        mBinding.viewIncentive.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public PreviewResponse getPreviewResponse() {
        return mPreviewResponse != null ? mPreviewResponse : feedFragment.getPreviewResponse();
    }

    public void openAdminOffer(String title, String url) {
        AdminMessage adminMessage = new AdminMessage();
        adminMessage.title = title;
        adminMessage.dataType = "URL";
        adminMessage.content = url;
        Intent intent = new Intent(this, AdminOfferActivity.class);
        intent.putExtra("SERIALIZABLE_OBJECT", adminMessage);
        startActivity(intent);
    }

    public void shareText(String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, null));
    }

    public void openAutoplay() {
        startActivity(new Intent(this, AutoplayActivity.class));
    }

    // ---- data loading ----------------------------------------------------------------------

    public void setCurrentRegion(CurrentRegion currentRegion) {
        AndroidApp.getInstance().updateGroupTabVisibility(currentRegion);
        if (AndroidApp.isGroupTabHidden()) {
            mBinding.layTabNavigationBottom.hideGroupTab();
        }
    }

    /**
     * Reloads the region, its games and the pages' data; the callback, if any, runs once the games are in.
     */
    public void loadData(int action, int arg, RegionCallback callback) {
        loadGames(() -> {
            if (groupsFragment.isAdded()) {
                groupsFragment.reloadGroups();
            }
            refreshTickets();
            refreshFeed();
            if (callback != null) {
                callback.onDone();
            }
        });
    }

    /**
     * Fetches the wallet and the region, then its games, their draws and bundles, and has the games page show them.
     */
    private void loadGames(Runnable then) {
        refreshWallet(false);
        RegionProvider.fetchRegionById(this, AndroidApp.getAuthenticationInfo(), currentRegion -> {
            if (currentRegion != null) {
                MemCache.getInstance(this).saveCurrentRegion(currentRegion);
                setCurrentRegion(currentRegion);
            }
            CurrentRegion region = MemCache.getInstance(this).getCurrentRegion();
            String regionId = region != null && region.getRegion() != null ? region.getRegion().regionId : null;
            GameBundleProvider.INSTANCE.loadGameBundles(regionId);
            subscribeObservable(Observable.fromCallable(() -> {
                String auth = AndroidApp.getAuthenticationInfo();
                List<Game> games = GameProvider.fetchGamesInRegion(regionId, auth, true);
                GameProvider.fetchDraws(auth, true);
                for (Game game : games != null ? games : new ArrayList<Game>()) {
                    GameProvider.fetchDrawList(auth, game.gameId);
                }
                return true;
            }), new DisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean loaded) {
                    if (gamesFragment.isAdded()) {
                        gamesFragment.fetchGamesData();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LogglyUtils.logThrowable(e, TAG);
                    onComplete();
                }

                @Override
                public void onComplete() {
                    if (then != null) {
                        then.run();
                    }
                }
            });
        });
    }

    public void dispatchAction(int action, int arg, RegionCallback callback) {
        loadData(action, arg, callback);
    }

    public void fetchRegionPreview(DialogCallback2 callback) {
        RegionProvider.fetchRegionById(this, AndroidApp.getAuthenticationInfo(), currentRegion -> {
            if (currentRegion != null) {
                MemCache.getInstance(this).saveCurrentRegion(currentRegion);
            }
            callback.onComplete();
        });
    }

    public void setDataLoaded(String key, boolean loaded) {
        mLoadedData.put(key, loaded);
    }

    public void setLoadDataCompleted(String key, boolean loaded) {
        setDataLoaded(key, loaded);
    }

    public void setShowLoadWalletEvent(boolean show) {
        mShowLoadWalletEvent = show;
    }

    public void processWalletLoads() {
        refreshWallet(true);
    }

    public void checkPushPermission() {
        checkNotificationPermission();
    }

    public void setTopBarTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mBinding.topBarTitle.setTitleText(text);
        }
    }

    public void dismissWelcomeMessage() {
        mBinding.textViewBulletinBoard.setVisibility(View.GONE);
    }

    // ---- cart ------------------------------------------------------------------------------

    /**
     * Marks the checkout button as holding the ticket just picked (its selected style).
     */
    public void setCheckoutTag(boolean checkoutTag) {
        mBinding.btCheckout.applyButtonStyle(1, checkoutTag);
        mBinding.btCheckout.setStrokeSelected(checkoutTag);
    }

    public boolean isCartVisible() {
        return mBinding.btCheckout.getVisibility() == View.VISIBLE;
    }

    public void onCheckoutVisibilityChanged(int visibility) {
        boolean hasTickets = !OrderTicketPending.loadPending().isCartEmpty();
        mBinding.btCheckout.setVisibility(visibility == View.VISIBLE && hasTickets ? View.VISIBLE : View.GONE);
    }

    /**
     * The checkout button shows the number of tickets in the cart, and only when there are some.
     */
    public void refreshCartNumber() {
        OrderTicketPending pending = OrderTicketPending.loadPending();
        int count = pending.tickets.size();
        if (count > 0) {
            mBinding.btCheckout.setTicketNumber(count);
            mBinding.btCheckout.setVisibility(View.VISIBLE);
        } else {
            mBinding.btCheckout.clearTicketNumber();
            mBinding.btCheckout.setVisibility(View.GONE);
        }
    }

    private void addToCart(List<TicketOrderCart> carts) {
        OrderTicketPending pending = OrderTicketPending.loadPending();
        pending.tickets.addAll(carts);
        pending.saveToPreferences();
        refreshCartNumber();
    }

    public void addHotNumbers(Game game, Draw draw, View view) {
        TicketOrderCart cart = HotNumbersProvider.INSTANCE.createHotNumberCart(game, draw);
        if (cart == null) {
            return;
        }
        HotNumbersProvider.INSTANCE.checkDuplicateAndConfirm(this, cart, confirmed -> {
            if (Boolean.TRUE.equals(confirmed)) {
                List<TicketOrderCart> carts = new ArrayList<>();
                carts.add(cart);
                addToCart(carts);
            }
        });
    }

    public void addGameBundleToCart(GameBundle bundle, View view) {
        addToCart(GameBundleProvider.INSTANCE.getBundleTickets(bundle));
    }

    /**
     * A game tile's express pick puts its count of quick picks in the cart; without a count, opens
     * the number picker for the game in autoplay mode.
     */
    public void addAutoplayTickets(Game game, Draw draw, int expressPickIndex, boolean isTryTickets, View view,
                                   boolean isGroup, ResultCallback<Boolean> callback) {
        if (expressPickIndex > 0) {
            addToCart(ObjectProvider.createQuickPickCarts(game, draw, expressPickIndex, isTryTickets, false));
            return;
        }
        PickNumberDialog.Companion.create(this, game, null, "BUYING_FOR_EXPRESS_PICK", true).show();
        setCheckoutTag(false);
    }

    /**
     * A capture of the screen, kept for the dialogs that blur it behind themselves.
     */
    public Bitmap captureBackground() {
        return BitmapUtils.captureViewAsBitmap(mBinding.getRoot());
    }

    // ---- bulletin board --------------------------------------------------------------------

    private boolean hasBulletinItems() {
        return !mGroupInvitations.isEmpty() || !mClusters.isEmpty() || !mGroupTickets.isEmpty()
                || !mReminderGifts.isEmpty() || !mRenewAdvancePlays.isEmpty();
    }

    public void setBulletinBoardTrackKey(String key) {
        mBulletinBoardTrackKey = key;
    }

    /**
     * Shows the bulletin board with the items held here, or updates the one already open.
     */
    public void showOrUpdateBulletinBoardItem(String key) {
        mBulletinBoardTrackKey = key;
        loadBulletinClusters();
        if (mBulletinDialog != null && mBulletinDialog.isShowing()) {
            updateBulletinBoardItems();
            return;
        }
        if (!hasBulletinItems() || isFinishing()) {
            return;
        }
        mBulletinDialog = new BulletinDialog(this, new ArrayList<>(mGroupInvitations), new ArrayList<>(mClusters),
                new ArrayList<>(mGroupTickets), new ArrayList<>(mReminderGifts), new ArrayList<>(mRenewAdvancePlays));
        mBulletinDialog.show();
    }

    private void showBulletinBoardStrip() {
        mBinding.layBulletinBoard.setVisibility(hasBulletinItems() ? View.VISIBLE : View.GONE);
    }

    /** The board's gift pages: the tickets page's gifts waiting for the user's answer (Ticket2ViewModel.bulletinClusters). */
    private void loadBulletinClusters() {
        Ticket2ViewModel model = ticketFragment.getView() != null ? ticketFragment.getDataBinding().getViewModel() : null;
        if (model != null) {
            mClusters.clear();
            mClusters.addAll(model.getBulletinClusters());
        }
    }

    public void updateBulletinBoardItems() {
        loadBulletinClusters();
        showBulletinBoardStrip();
        if (mBulletinDialog != null && mBulletinDialog.isShowing() && !hasBulletinItems()) {
            mBulletinDialog.dismiss(); // the last page was answered (a declined invitation leaves the board open)
        } else if (mBulletinDialog != null && mBulletinDialog.isShowing()) {
            mBulletinDialog.setGroupInvitations(new ArrayList<>(mGroupInvitations));
            mBulletinDialog.setClusters(new ArrayList<>(mClusters));
            mBulletinDialog.setGroupTickets(new ArrayList<>(mGroupTickets));
            mBulletinDialog.setReminderGifts(new ArrayList<>(mReminderGifts));
            mBulletinDialog.setRenewAdvancePlays(new ArrayList<>(mRenewAdvancePlays));
            mBulletinDialog.resetFocus();
        }
    }

    public void setReminderGifts(List<ReminderGift> reminderGifts) {
        mReminderGifts.clear();
        mReminderGifts.addAll(reminderGifts);
        updateBulletinBoardItems();
    }

    public void addRenewAdvancePlay(RenewAdvancePlay renewAdvancePlay) {
        if (mRenewAdvancePlays.stream().anyMatch(play -> TextUtils.equals(play.advancePlayId, renewAdvancePlay.advancePlayId))) {
            return; // the service hears the play again each time it attaches its listeners (at start and once groups load)
        }
        mRenewAdvancePlays.add(renewAdvancePlay);
        updateBulletinBoardItems();
    }

    public void onRenewAdvancePlayRemoved(RenewAdvancePlay play) {
        mRenewAdvancePlays.removeIf(listed -> TextUtils.equals(listed.advancePlayId, play.advancePlayId)); // the removed event comes as a new object
        updateBulletinBoardItems();
    }

    public void removeGroupTicket(int position) {
        if (position >= 0 && position < mGroupTickets.size()) {
            mGroupTickets.remove(position);
        }
        showBulletinBoardStrip(); // the board took the page out itself
    }

    public void removeReminderGift(int position) {
        if (position >= 0 && position < mReminderGifts.size()) {
            mReminderGifts.remove(position);
        }
        showBulletinBoardStrip(); // the board took the page out itself
    }

    public void removeRenewAdvancePlay(int position) {
        if (position >= 0 && position < mRenewAdvancePlays.size()) {
            mRenewAdvancePlays.remove(position);
        }
        showBulletinBoardStrip(); // the board took the page out itself
    }

    /**
     * Renew on the board: the server shows the card no more, and its lines go to the cart for checkout.
     */
    public void onRenewAdvancePlay(RenewAdvancePlay item) {
        ServiceHelper.renewAdvancePlay(AndroidApp.getAuthenticationInfo(), item, body -> { });
        RenewAPProvider.renewAdvancePlay(item, renewed -> {
            if (Boolean.TRUE.equals(renewed)) {
                refreshCartNumber();
                CartProvider.openCart(getActivity(), 100, true, true);
            }
        });
    }

    /**
     * Resends (accept) or lets go (decline) a gift the recipient has not taken yet.
     */
    public void resendGift(String giftId, int position, int type, boolean accept, boolean isSecondAction) {
        ResendGiftResource resource = ResendGiftResource.newInstance(giftId);
        resource.status = accept ? "yes" : "no";
        ServiceHelper.resendGift(AndroidApp.getAuthenticationInfo(), resource, response -> refreshTickets());
        if ((accept || isSecondAction) && mBulletinDialog != null && mBulletinDialog.isShowing()) {
            mBulletinDialog.removeItemAt(position, type); // the board leaves these answers' page to its caller
        }
    }

    /**
     * Thanks the buyer of a group order, tells the group's chat, and takes the page off the board.
     */
    public void sendThanks(GroupTicket item, int position, int type) {
        final LoginResponse loginResponse = AndroidApp.getLoginResponse();
        ServiceHelper.sendThanks(loginResponse.authenticationInfo, SendThankResource.newInstance(item.orderId, item.groupId), response -> {
            if (response != null && response.isSuccessful()) {
                GroupChatProvider.getInstance().sendThanksTicketsMessage(loginResponse, item);
                if (mBulletinDialog != null && mBulletinDialog.isShowing()) {
                    mBulletinDialog.removeItemAt(position, type);
                }
                updateBulletinBoardItems();
            }
        });
    }

    public void onClusterSelected(Cluster item, boolean accept) {
        if (accept) {
            openTicketDetails(item.clusterId);
        }
        ticketFragment.openGiftCluster(item, accept); // the tickets page accepts or declines it, and takes it off the board
    }

    // ---- shared launchers and dialogs ------------------------------------------------------

    public void setResultCallback2(ResultCallback<Object> callback) {
        setResultCallback(callback);
    }

    public ActivityResultLauncher<Intent> getResultLauncher2() {
        return getResultLauncher();
    }

    public ActivityResultLauncher<String[]> getPermissionLauncher2() {
        return getPermissionLauncher();
    }

    public void showAlert(String title, String message, DialogCallback2 callback) {
        showMessageDialog(title, message, callback);
    }

    public void dismissPopups() {
        if (mBulletinDialog != null && mBulletinDialog.isShowing()) {
            mBulletinDialog.dismiss();
        }
        LoadingDialog.dismissInstance();
    }

    public void dismissGiftProgress() {
        LoadingDialog.dismissInstance();
    }
}
