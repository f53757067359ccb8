/*
 * Renders one draw of a group (game logo, jackpot, a countdown or the winning numbers, and the
 * list of members who bought tickets) and is the entry point for checking the group's ticket for
 * that draw. The group and draw travel as JSON in the arguments; onCreate decodes them and looks
 * up the game in MemCache, and onCreateView then picks a binding path from the draw state. On each
 * resume the members are read from the cache or fetched from the network, and updateMemberList
 * routes them to a state-specific bind method. It also reports the fragment height and ticket
 * total to GroupDetailsActivity. Only current or current-pending draws subscribe to the event bus,
 * so only they refetch on a group event. Ticket checking opens either an in-layout
 * TicketDetailView or a TicketDetailDialog; both save checked state to shared preferences and post
 * ClusterEvents for other screens.
 */
package com.quaretix.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quaretix.AndroidApp;
import com.quaretix.BaseActivity;
import com.quaretix.GroupDetailsActivity;
import com.quaretix.R;
import com.quaretix.adapter.GroupDrawAdapter;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.request.resources.ClusterLifeCycle;
import com.quaretix.api.response.GroupDrawMembersResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PreviewResponse;
import com.quaretix.constant.CheckTicketType;
import com.quaretix.databinding.FragmentGroupDrawV2Binding;
import com.quaretix.dialog.IncentiveTicketSharingDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.dialog.PickNumberDialog;
import com.quaretix.dialog.TicketDetailDialog;
import com.quaretix.eventbus.ActivityEvent;
import com.quaretix.eventbus.ClusterEvent;
import com.quaretix.eventbus.GroupEvent;
import com.quaretix.eventbus.PlayAgainEvent;
import com.quaretix.model.ClusterChecked;
import com.quaretix.model.TicketClusterChecked;
import com.quaretix.notification.ToastItem;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.ClusterProvider;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.GameProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.GroupDrawMemberProvider;
import com.quaretix.provider.PreviewProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.provider.ShareSocialProvider;
import com.quaretix.provider.WinnerAnimationProvider;
import com.quaretix.provider.WinningClaimStoredProvider;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.ALog;
import com.quaretix.utils.AnimFactory;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.ShareUtils;
import com.quaretix.utils.ViewUtils;
import com.quaretix.views.ticket.TicketDetailView;

import app.api.AuthApi;
import app.api.ResultCallback;
import app.callback.ClusterActionListener;
import app.callback.ClusterView;
import app.sort.GroupMemberComparator;
import app.util.AnimatorEndListener;
import app.util.BitmapUtils;
import app.util.DimensionUtils;
import app.util.NumberUtils;
import app.util.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DialogCallback2;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class GroupDrawFragment extends BaseBindingFragment<FragmentGroupDrawV2Binding> implements View.OnClickListener {
    /**
     * Taken from GroupDetailsActivity in onAttach, or from AndroidApp when the host gives none;
     * its userId and authenticationInfo are read without null checks, so it must be set before
     * members load or the network is called.
     */
    private LoginResponse loginResponse;
    private Group group;
    /**
     * Decoded from the arguments in onCreate and read by nearly every method afterwards, so the
     * fragment must be created through newInstance or with equivalent arguments.
     */
    private Draw draw;
    /**
     * Looked up from MemCache by the draw's gameId rather than passed in, so it depends on the
     * cache already holding that game.
     */
    private Game game;
    private BaseDataManager baseDataManager;
    /**
     * Sum of ticketCount over the member list; it is recomputed only inside setupMemberAdapter, so
     * bind methods read it after that call, and when the list is empty it keeps whatever value it
     * had before.
     */
    private int ticketsCount;
    /**
     * Stays null until a non-empty member list has been bound; onTicketCountClicked returns early
     * while it is null.
     */
    private GroupDrawAdapter mGroupDrawAdapter;

    /**
     * Serializes both objects to JSON strings under EXTRA_GROUP and EXTRA_DRAW so they are kept in
     * the fragment arguments across recreation; onCreate decodes them with the same class types,
     * so the keys and types must stay in step in both places.
     */
    public static GroupDrawFragment newInstance(Group group, Draw draw) {
        GroupDrawFragment fragment = new GroupDrawFragment();
        Bundle args = new Bundle();
        Gson gson = new Gson();
        args.putString("EXTRA_GROUP", gson.toJson(group, Group.class));
        args.putString("EXTRA_DRAW", gson.toJson(draw, Draw.class));
        fragment.setArguments(args);
        return fragment;
    }

    public int getLayoutResId() {
        return R.layout.fragment_group_draw_v2;
    }

    /**
     * The login is resolved here, before onCreate, so it is available to every later lifecycle
     * step. The data manager is created only once, and fetchMembersFromNetwork uses it to write
     * fetched members into the local store.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof GroupDetailsActivity) {
            this.loginResponse = ((GroupDetailsActivity) getActivity()).getLoginResponse();
        }
        if(this.loginResponse == null) {
            loginResponse = AndroidApp.getLoginResponse();
        }
        if(baseDataManager == null) {
            baseDataManager = BaseDataManager.getInstance(context);
        }
    }

    /**
     * When there is no activity or no arguments, the decode is skipped and draw stays null, so the
     * state check that follows would fail; the fragment therefore needs its arguments when it is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (this.getActivity() != null && args != null) {
            Gson gson = new Gson();
            this.group = gson.fromJson(args.getString("EXTRA_GROUP"), Group.class);
            this.draw = gson.fromJson(args.getString("EXTRA_DRAW"), Draw.class);
            // A game missing from the cache leaves game null, and onCreateView reads its display
            // name straight away.
            this.game = MemCache.getInstance(this.getActivity()).getGame(this.draw.gameId);
        }
        // Registration depends on the draw being current or current-pending, because only those
        // draws react to live group events. onDestroy unregisters whatever the state is.
        if (draw.isCurrentOrCurrentPending()) {
            EventBusProvider.INSTANCE.register(this);
        }
    }

    /**
     * The progress layout is shown first and stays up until updateMemberList hides it or
     * showLoadError turns it into the error container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        applyTheme("GroupDrawFragment");

        mBinding.layoutProgressBar.setVisibility(View.VISIBLE);
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.layoutError.setVisibility(View.GONE);
        mBinding.textViewGameName.setText(game.gameDisplayName());
        DrawProvider drawProvider = new DrawProvider(draw);
        String jackpotAmount = drawProvider.getJackpotDisplay();

        mBinding.textViewBuyIn.setText(R.string.group_details_members);
        // The checks run in order, so a draw that reports both closed and completed takes the
        // closed path. A draw that matches none of the four states gets only the jackpot text and
        // the click listeners.
        if (draw.isClosed()) {
            bindClosedDraw();
        } else if (draw.isCompleted()) {
            bindCompletedDraw();
        } else if (draw.isCurrentOrCurrentPending()) {
            bindCurrentDraw();
            // An asterisk marks a jackpot that is not final: for example, a display value of
            // 1,000,000 becomes 1,000,000* for a current-pending draw or any next draw, while a
            // plain current draw keeps it unmarked.
            if (draw.isCurrentPending()) {
                jackpotAmount += "*";
            }
        } else if (draw.isNext()) {
            bindNextDraw();
            jackpotAmount += "*";
        }
        mBinding.textViewJackpotAmount.setText(jackpotAmount);
        // One listener serves all three views; onClick tells them apart by identity.
        mBinding.layoutTicketCount.setOnClickListener(this);
        mBinding.layoutCountdownTimer.setOnClickListener(this);
        mBinding.imageButtonStarCheck.setOnClickListener(this);
        return this.mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusProvider.INSTANCE.unregister(this);
    }

    /**
     * Ignores clicks once the fragment is no longer in a valid state. Otherwise it calls
     * refreshContent before dispatching to the handler that matches the clicked view.
     */
    @Override
    public void onClick(View v) {
        if (!isStateValid()) {
            return;
        }
        refreshContent();
        if (v == mBinding.layoutCountdownTimer) {
            onCountdownClicked();
        } else if (v == mBinding.imageButtonStarCheck) {
            this.onStarCheckClicked();
        } else if (v == mBinding.layoutTicketCount) {
            onTicketCountClicked();
        }
    }

    /**
     * Only action 4 on a current or current-pending draw is handled. It refetches members from the
     * network and tells the host activity to report a group refresh when it finishes. Other
     * actions and other draw states are ignored.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventMainThread(GroupEvent event) {
        if(event.getAction() == 4 && draw.isCurrentOrCurrentPending()) {
            fetchMembersAsync();
            if(getActivity() instanceof GroupDetailsActivity) {
                ((GroupDetailsActivity) getActivity()).setNeedSendActivityResultForRefreshGroup(true);
            }
        }
    }

    /**
     * Members are reloaded on every resume, so returning from a purchase or another screen shows
     * the cached or refreshed list.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadMembers();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Shows the ticket detail view inside the activity's root layout
    private void showTicketManagementView(GroupDetailsActivity activity) {
        // The host keeps a single TicketDetailView reference; while it is set, further calls
        // return here, and onClose clears it so the view can be opened again.
        if(activity.getTicketDetailView() != null) {
            //already show
            return;
        }

        // The cluster is found by the draw and group id pair; without a cached cluster, or with an
        // empty clusterId, there is no ticket to manage and nothing is shown.
        Cluster cluster = MemCache.getInstance(activity).getClusterByPair(draw.drawId, group.groupId);

        if(cluster == null || TextUtils.isEmpty(cluster.clusterId)) {
            return;
        }

        ALog.infoObject("GroupDrawFragment", "showTicketManagementView::cluster: " + cluster.toFullString());
        // The first ticket may arrive without its Draw object; it is filled from the cache by
        // drawId so the detail view can show draw information.
        if(cluster.getFirstTicket() != null && cluster.getFirstTicket().draw == null) {
            cluster.getFirstTicket().draw = MemCache.getInstance(activity).getDraw(cluster.getFirstTicket().drawId);
        }

        //load check
        TicketClusterChecked ticketClusterChecked = MidoSharedPreferences.getTicketClusterChecked(activity);
        // Checked state is stored per clusterId inside one TicketClusterChecked object in shared
        // preferences; a missing store or entry leaves this null, which the view receives as is.
        ClusterChecked clusterChecked = null;
        if(ticketClusterChecked != null) {
            clusterChecked = ticketClusterChecked.getClusterChecked(cluster.clusterId);
        }

        // The view is configured, including auto scan and the group-detail flag, before
        // setClusterData so the settings apply when the data binds; position 0 is passed because
        // it shows a single cluster.
        final TicketDetailView detailView = new TicketDetailView(activity);
        detailView.setLifeCycleOwner(activity);
        detailView.setShowFromGroupDetail(true);
        detailView.setAutoScan(true);
        ALog.infoObject("GroupDrawFragment", "showTicketManagementView::detailView::cluster: " + cluster.toFullString());
        detailView.setClusterData(0, cluster, clusterChecked);
        detailView.setTicketDetailInterfaces(new ClusterView() {
            // The old balance is read before addWalletBalance, so it is the pre-win value. For
            // example, an old balance of 12.5 and a win of 3.0 animate from 12.5 to 15.5 over 2500
            // ms. With no cached wallet, the balance is simply refreshed without animation.
            @Override
            public void onTotalChanged(double amountWon) {
                //add notice amount won
                MemCache memCache = MemCache.getInstance(activity);
                Double oldValueWallet = null;
                if(memCache.getWallet() != null) {
                    oldValueWallet = memCache.getWallet().balanceAmount;
                }
                memCache.addWalletBalance(amountWon);
                if(oldValueWallet == null) {
                    activity.refreshWalletBalance();
                } else {
                    double newValue = amountWon + oldValueWallet;
                    activity.animateWalletBalance(oldValueWallet, newValue, 2500L);
                }
            }

            @Override
            public void onReset() {
                WinnerAnimationProvider.INSTANCE.show(activity, activity.getRootLayout(), true);
            }

            // The checked state is read from the view at event time rather than captured when it
            // opened, so actions see the latest checks. The result callback closes the view only
            // when asked to.
            @Override
            public void onValuesChanged(Map<String, ?> valuesMap) {
                ALog.infoObject("GroupDrawFragment", "onUIEvent::dataMap: " + valuesMap);
                ClusterChecked clusterChecked = detailView.getClusterChecked();
                onUIEventDetailCallback(cluster, clusterChecked, valuesMap, (results) -> handleRemoveViewCallback(detailView, results));
            }

            // Only the CALLBACK_REMOVE_VIEW key closes the view; success or failure keys and a
            // missing key leave it open.
            private static void handleRemoveViewCallback(TicketDetailView detailView, Map<String, ?> dataMap) {
                String callbackKey = (String) dataMap.get("CALLBACK_KEY");
                if(callbackKey != null && !callbackKey.isEmpty() && callbackKey.equals("CALLBACK_REMOVE_VIEW")) {
                    detailView.closeView();
                }
            }

            @Override
            public void onGroupConfirmed(int position, Group group, List<String> ticketIds, String clusterId, DialogCallback2 callback) {
                //don't use for this view
            }

            @Override
            public void onQuantityChanged(String clusterId, int quantity) {
                //don't need for this view
            }

            @Override
            public void onMessage(String clusterId) {
                //event post
                postClusterClaimEvent(clusterId);
            }

            // The view is removed and the host reference cleared only after the fade ends, so the
            // next call to showTicketManagementView works again.
            @Override
            public void onClose() {
                //fade out, then remove from the root layout
                animateViewAlpha(detailView, 300, new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activity.getRootLayout().removeView(detailView);
                        activity.setTicketDetailView(null);
                    }
                }, 1.0f, 0.5f, 0.0f);
            }

            @Override
            public void onClusterSelected(String clusterId, Cluster cluster) {
                //post event to handler
                postClusterSelectedEvent(clusterId);
            }

            @Override
            public void onClusterRemoved(String clusterId) {
                showAlreadyClaimedDialog(clusterId);
            }

            // Reads the stored map, merges this cluster's state and writes the whole map back, so
            // checks on other clusters are kept; a missing store starts empty. The event is posted
            // after saving so listeners read the updated preferences.
            @Override
            public void onClusterChecked(String clusterId, final ClusterChecked clusterChecked) {
                TicketClusterChecked ticketClusterChecked = MidoSharedPreferences.getTicketClusterChecked(activity);
                if(ticketClusterChecked == null) {
                    ticketClusterChecked = new TicketClusterChecked();
                }
                ticketClusterChecked.putCluster(clusterId, clusterChecked);
                MidoSharedPreferences.setTicketClusterChecked(activity, ticketClusterChecked);

                postClusterCheckedEvent(clusterId, clusterChecked);
            }

            @Override
            public void onClusterPriced(Cluster cluster, String eventType, double amount) {
                trackTicketEvent(cluster, eventType, amount);
            }

            @Override
            public void onClusterUpdated(int curPosition, int newPosition, Cluster newCluster) {
                //don't need for this view
            }
        });

        //init alpha
        detailView.setAlpha(0.0f);
        // Alpha is set to 0 before the view is added so it never appears at full opacity before
        // the fade-in. Registering it with the host is what the early return above relies on.
        activity.getRootLayout().addView(detailView);
        activity.setTicketDetailView(detailView);
        //show animate
        animateViewAlpha(detailView, 300, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //don't need to care any thing here
            }
        }, 0.0f, 0.5f, 1.0f);
        // Every opening of the management view is logged as a screen view through
        // trackTicketEvent, which does nothing unless the host is GroupDetailsActivity.
        trackTicketEvent(cluster, "view_screen_ticket_management", 0.0);
    }

    /**
     * Auto dismiss is off, so the accept handler dismisses the dialog itself before sharing. The
     * dismiss interface given here does nothing in either method.
     */
    private void showIncentiveSharingDialog(BaseActivity activity, PreviewResponse previewResponse) {
        IncentiveTicketSharingDialog dialog = new IncentiveTicketSharingDialog(activity);
        dialog.setAutoDismiss(false);
        dialog.setPreviewResponse(previewResponse);
        dialog.setBtAcceptOnClick((View view) -> shareViralLink2(dialog, activity, previewResponse, view));
        dialog.setOnDismissDialog(new DialogInterface() {
            @Override
            public void cancel() {

            }

            @Override
            public void dismiss() {

            }
        });
        dialog.refreshContent();
        dialog.show();
    }

    /**
     * The delay argument is used as the animation duration, not as a start delay. The alpha values
     * are keyframes, so 0.0, 0.5, 1.0 fades in through half opacity; passing a duration of 0 jumps
     * straight to the final value.
     */
    private void animateViewAlpha(final View view, long delay, final Animator.AnimatorListener listener, final float... alphaValues) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, View.ALPHA, alphaValues);
        animatorSet.playTogether(anim);
        animatorSet.setDuration(delay);
        if(listener != null) {
            animatorSet.addListener(listener);
        }

        animatorSet.start();
    }

    /**
     * Sorts in place. Lists from Arrays.asList work here because sorting only replaces elements
     * and never changes the size.
     */
    private void sortMembers(List<GroupDrawMember> members) {
        Collections.sort(members, new GroupMemberComparator());
    }

    /**
     * A closed draw keeps the star button visible but disabled and dimmed to 0.8 alpha, so it
     * cannot open ticket checking.
     */
    private void bindClosedDraw() {
        String gameLogoUrl = GameUtils.getThumbnailUrl(this.game);
        GlideProvider.loadUrl(this.getActivity(), gameLogoUrl, mBinding.imageViewGameLogo);
        this.mBinding.imageButtonStarCheck.setVisibility(View.VISIBLE);
        this.mBinding.imageButtonStarCheck.setEnabled(false);
        this.mBinding.imageButtonStarCheck.setAlpha(0.8f);
    }

    /**
     * Checkable draws keep the normal look and only decide whether the star button works. Draws
     * that are not checkable are restyled grey and show their winning numbers instead.
     */
    private void bindCompletedDraw() {
        if (this.draw.isCheckable) {
            String gameLogoUrl = GameUtils.getThumbnailUrl(this.game);
            GlideProvider.loadUrl(this.getActivity(), gameLogoUrl, mBinding.imageViewGameLogo);
            Cluster cluster = MemCache.getInstance(AndroidApp.getInstance()).getClusterByPair(draw.drawId, group.groupId);

            //validate
            boolean validValue = false;
            // The star button stays enabled only when a cached cluster with content exists and
            // hasAllValidWinnings accepts it. The remote config flag and the empty second entry of
            // the winning-number array change how that check is made.
            if(cluster != null && cluster.content != null && !cluster.content.isEmpty()) {
                validValue = ClusterProvider.hasAllValidWinnings(cluster, draw.getArrayWinningNumbers()[1].equals(""), RemoteConfigProvider.getBooleanConfig("calculate_ticket_results_on_demand"));
            }

            if (!validValue) {
                this.mBinding.imageButtonStarCheck.setEnabled(false);
                this.mBinding.imageButtonStarCheck.setAlpha(0.8f);
            }
            this.mBinding.imageButtonStarCheck.setVisibility(View.VISIBLE);
        } else {
            Resources resources = this.getResources();
            this.mBinding.textViewGameName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.all_size_text_xxsmall));
            this.mBinding.textViewJackpotAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.all_size_text_xxsmall));
            this.mBinding.groupDrawRoot.setBackgroundColor(resources.getColor(R.color.grey2));
            this.mBinding.textViewGameName.setTextColor(resources.getColor(R.color.grey8));
            this.mBinding.textViewJackpotAmount.setTextColor(resources.getColor(R.color.grey8));
            this.mBinding.viewIndicatorBackground.setBackgroundColor(resources.getColor(R.color.grey4));
            String gameLogoUrl = GameUtils.getImageUrlGray(this.game);
            GlideProvider.loadUrl(this.getActivity(), gameLogoUrl, mBinding.imageViewGameLogo);
            if (this.draw.result != null && this.draw.result.winningNumbers != null) {
                // The winning numbers are split on runs of whitespace, sorted numerically and
                // padded, then written to fixed slots, so the string must hold at least five
                // numbers.
                String[] winningNumbers = this.draw.result.winningNumbers.split("\\s+");
                winningNumbers = NumberUtils.sortNumericStrings(winningNumbers);
                winningNumbers = NumberUtils.padSingleDigits(winningNumbers);

                this.mBinding.textViewWinningNumber1.setText(winningNumbers[0]);
                this.mBinding.textViewWinningNumber2.setText(winningNumbers[1]);
                this.mBinding.textViewWinningNumber3.setText(winningNumbers[2]);
                this.mBinding.textViewWinningNumber4.setText(winningNumbers[3]);
                this.mBinding.textViewWinningNumber5.setText(winningNumbers[4]);
                // The sixth slot is blank when there are exactly five numbers or the sixth reads
                // "00". For example, five numbers give an empty sixth field, "... 00" gives empty,
                // and "... 12" shows 12. The short-circuit order keeps index 5 from being read on
                // a five-element array.
                if ((winningNumbers.length == 5) || winningNumbers[5].equals("00")) {
                    this.mBinding.textViewWinningNumber6.setText(("") );
                } else {
                    this.mBinding.textViewWinningNumber6.setText(winningNumbers[5]);
                }
                // INVISIBLE rather than GONE hides the buy-in texts while keeping their space, so
                // the layout does not shift.
                this.mBinding.textViewBuyInLabel.setVisibility(View.INVISIBLE);
                this.mBinding.textViewBuyIn.setVisibility(View.INVISIBLE);
                this.mBinding.textViewJackpotShareDesc.setText(this.getString(R.string.group_details_winnings_share));
            }
            // This layout is shown even when the draw has no result, leaving the number fields at
            // their layout defaults.
            this.mBinding.layoutWinningNumbers.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The countdown runs to the draw's expected close date. startCountdown returns a Pair whose
     * second element is used as the time-left label.
     */
    private void bindCurrentDraw() {
        String gameLogoUrl = GameUtils.getThumbnailUrl(this.game);
        GlideProvider.loadUrl(this.getActivity(), gameLogoUrl, mBinding.imageViewGameLogo);
        this.mBinding.layoutCountdownTimer.setVisibility(View.VISIBLE);
        Date drawCloseDate = this.draw.parseExpectedCloseDate();
        Calendar drawDate = Calendar.getInstance();
        drawDate.setTime(drawCloseDate);
        // A game whose id is missing from GameProvider's list counts as turned off, and both timer
        // views switch to their disabled state; they still count down and stay clickable.
        boolean gameTurnedOff = !GameProvider.getGameIds().contains(this.game.gameId);
        mBinding.countdownTimerView.setGreyBackground(true);
        mBinding.countdownTimerView.setFromGroupDraw(true);
        mBinding.countdownTimerView.setDisableState(gameTurnedOff);
        mBinding.countdownTimerViewPlay.setTextSizeFactor(6f);
        mBinding.countdownTimerViewPlay.setDisableState(gameTurnedOff);
        Pair resultTime = this.mBinding.countdownTimerView.startCountdown(drawCloseDate, true);
        this.mBinding.textViewTimeLeftLabel.setText((CharSequence) resultTime.second);
        this.mBinding.countdownTimerViewPlay.showText(this.getString(R.string.group_details_buy_in), true);
        AnimFactory.breathe(this.mBinding.layoutCountdownTimer, null);
        AnimFactory.blinkAlpha(this.mBinding.countdownTimerView);
        AnimFactory.blinkAlpha(this.mBinding.textViewTimeLeftLabel);
        AnimFactory.blinkFade(this.mBinding.countdownTimerViewPlay);
        // A long press forces a member refetch for current draws; see onCountdownLongClick.
        this.mBinding.layoutCountdownTimer.setOnLongClickListener((View v) -> onCountdownLongClick(v));
    }

    private void bindNextDraw() {
        String gameLogoUrl = GameUtils.getThumbnailUrl(this.game);
        GlideProvider.loadUrl(this.getActivity(), gameLogoUrl, mBinding.imageViewGameLogo);
    }

    /**
     * A null list means loading failed and shows the error layout; an empty list is a valid "no
     * players" state. Current and pending draws, finished draws and all other draws each use their
     * own bind method.
     */
    private void updateMemberList(List<GroupDrawMember> members) {
        if (getActivity() == null) {
            return;
        }
        if (members == null) {
            this.showLoadError();
        } else {
            this.mBinding.layoutProgressBar.setVisibility(View.GONE);
            int membersHeight = members.size();
            if (this.draw.isCurrentOrCurrentPending()) {
                this.bindCurrentMembers(members);
            } else if (this.draw.isDrawDone()) {
                this.bindDoneMembers(members);
            } else {
                this.bindOpenMembers(members);
            }
            if(getActivity() instanceof GroupDetailsActivity) {
                // The height reported to the host is a 102 dp header plus 64 dp per member. For
                // example, three members give 102 + 3 × 64 = 294 dp, converted to pixels for the
                // activity's layout.
                int totalHeight = DimensionUtils.dpToPx(getActivity(), 102.0f) + membersHeight * DimensionUtils.dpToPx(getActivity(), 64.0f);
                ((GroupDetailsActivity)getActivity()).putDrawHeight(draw.drawId, totalHeight);
                //update ticket in update callback
                int totalTickets = 0;
                // The total is summed here again instead of reading ticketsCount, because that
                // field is updated only when the adapter is set up.
                for(GroupDrawMember member: members) {
                    totalTickets += member.ticketCount;
                }
                ((GroupDetailsActivity)getActivity()).updateTicketCount(this.draw, totalTickets);
            }
        }
    }

    /**
     * A current draw always shows the ticket count and content, even with no members. The empty
     * state hides the image and invites the user to be the first to buy in.
     */
    private void bindCurrentMembers(List<GroupDrawMember> members) {
        if (members.size() > 0) {
            this.mBinding.recyclerView.setVisibility(View.VISIBLE);
            this.mBinding.layNoPlayer.setVisibility(View.GONE);
            this.setupMemberAdapter(members);
        } else {
            this.mBinding.recyclerView.setVisibility(View.GONE);
            this.mBinding.imgNoPlayer.setVisibility(View.GONE);
            this.mBinding.tvNoPlayer.setText(R.string.group_details_be_first_to_buy_in);
            this.mBinding.layNoPlayer.setVisibility(View.VISIBLE);
        }
        this.mBinding.layoutTicketCount.setVisibility(View.VISIBLE);
        this.mBinding.layoutContent.setVisibility(View.VISIBLE);
        // Runs after setupMemberAdapter, so the count is fresh whenever there are members.
        this.updateTicketCountText(this.ticketsCount);
    }

    /**
     * The empty-player layout is always hidden for finished draws. Draws that are neither closed
     * nor checkable show the separate ticket and player totals; the others show the tappable
     * ticket count instead.
     */
    private void bindDoneMembers(List<GroupDrawMember> members) {
        if (members.size() > 0) {
            this.setupMemberAdapter(members);
            this.mBinding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            this.mBinding.recyclerView.setVisibility(View.GONE);
        }
        this.mBinding.layNoPlayer.setVisibility(View.GONE);
        if (!this.draw.isClosed() && !this.draw.isCheckable) {
            this.mBinding.layoutContent.setVisibility(View.VISIBLE);
            this.mBinding.layoutTicketsPlayers.setVisibility(View.VISIBLE);
            // With an empty list the adapter is not set up, so this shows the previous
            // ticketsCount, which is 0 unless members were bound earlier.
            this.mBinding.textViewTicketNumberCompleted.setText(String.valueOf(this.ticketsCount));
            this.mBinding.textViewPlayerNumberCompleted.setText(String.valueOf(members.size()));

        } else {
            mBinding.layoutTicketCount.setVisibility(View.VISIBLE);
            mBinding.layoutContent.setVisibility(View.VISIBLE);
            updateTicketCountText(this.ticketsCount);
        }
    }

    /**
     * Draws played in advance show the advance-play section only when someone has bought in.
     * Otherwise the row titles are hidden and a no-players message with an image takes their
     * place.
     */
    private void bindOpenMembers(List<GroupDrawMember> members) {
        if (members.size() > 0) {
            this.setupMemberAdapter(members);
            this.mBinding.layAdvancePlay.setVisibility(View.VISIBLE);
            this.mBinding.layoutTicketCount.setVisibility(View.VISIBLE);
            this.mBinding.layoutContent.setVisibility(View.VISIBLE);
            this.updateTicketCountText(this.ticketsCount);
            this.mBinding.recyclerView.setVisibility(View.VISIBLE);
            this.mBinding.layNoPlayer.setVisibility(View.GONE);
        } else {
            this.mBinding.recyclerView.setVisibility(View.GONE);
            this.mBinding.linearLayoutRowTitles.setVisibility(View.GONE);
            this.mBinding.viewSubRowTitles.setVisibility(View.GONE);
            this.mBinding.layAdvancePlay.setVisibility(View.GONE);
            this.mBinding.layNoPlayer.setVisibility(View.VISIBLE);
            this.mBinding.imgNoPlayer.setVisibility(View.VISIBLE);
            this.mBinding.tvNoPlayer.setText(R.string.group_details_draw_advance_play_no_players);
        }
    }

    /**
     * Resets and re-sums the ticket total before building the adapter; for example, members
     * holding 2, 0 and 5 tickets give 7. A new adapter and layout manager are created on every
     * call, replacing any earlier list.
     */
    private void setupMemberAdapter(List<GroupDrawMember> members) {
        this.ticketsCount = 0;

        for (GroupDrawMember member : members) {
            this.ticketsCount += member.ticketCount;
        }
        List<GroupMember> groupMembers = MemCache.getInstance(AndroidApp.getInstance()).getGroupMembers(group.groupId);
        this.mGroupDrawAdapter = new GroupDrawAdapter(members, groupMembers, "GroupDrawFragment");
        this.mGroupDrawAdapter.setLoginResponse(loginResponse);
        this.mGroupDrawAdapter.setDraw(this.draw);
        this.mGroupDrawAdapter.setTicketCount(this.ticketsCount);
        this.mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.mBinding.recyclerView.setAdapter(this.mGroupDrawAdapter);
    }

    /**
     * Nothing happens outside GroupDetailsActivity, without a game, or when buildGameNotInRegion
     * returns a non-null value. Pending or paused draws route to the draw-closed dialog; the rest
     * open number picking directly.
     */
    private void onCountdownClicked() {
        if(!(this.getActivity() instanceof GroupDetailsActivity) || this.game == null) {
            return;
        }
        GroupDetailsActivity activity = (GroupDetailsActivity)this.getActivity();
        if(activity.buildGameNotInRegion(this.game) != null) {
            return;
        }
        if (this.draw.isCurrentPending() || this.draw.isPause()) {
                this.showDrawClosedDialog(activity, this.game, this.draw);
        } else {
                this.openPickNumberDialog(activity);
        }
    }

    /**
     * The activity's check-ticket type decides between the in-layout management view and the modal
     * ticket dialog; both show the same cluster.
     */
    private void onStarCheckClicked() {
        if(!(this.getActivity() instanceof GroupDetailsActivity)) {
            return;
        }
        GroupDetailsActivity activity = (GroupDetailsActivity)this.getActivity();
        String checkTicketViewType = activity.getCheckTicketViewType();
        if(CheckTicketType.INSTANCE.isTypeView(checkTicketViewType)) {
            showTicketManagementView(activity);
        } else {
            this.showTicketDetailDialog(activity, mBinding.imageButtonStarCheck);
        }
    }

    /**
     * A cluster already marked collected skips the network: its stored claim is removed and
     * success is reported at once. Otherwise the server is told the lifecycle is CHECKED, and
     * notifyClaimResult maps the response to a success or failure key.
     */
    private void collectWinnings(BaseActivity activity, Cluster cluster, ResultCallback<Map<String, ?>> result) {
        if (cluster.hasBeenCollected) {
            WinningClaimStoredProvider.INSTANCE.removeClusterClaim(cluster.clusterId);
            Map<String, Object> results = new HashMap<>();
            results.put("CALLBACK_KEY", "CALLBACK_SUCCESS");
            result.onCallback(results);
        } else {
            LoadingDialog.show(activity);
            // The loading dialog shown just before this call is dismissed by notifyClaimResult on
            // every outcome.
            ServiceHelper.updateClusterLifeCycle(this.loginResponse.authenticationInfo, cluster.clusterId, new ClusterLifeCycle("CHECKED"),
                    response -> notifyClaimResult(result, response));
        }
    }

    /**
     * The spinner is shown while fetching and hidden on completion or error.
     */
    private void fetchMembersAsync() {
        if(mBinding.progressBar.getVisibility() == View.GONE) {
            mBinding.progressBar.setVisibility(View.VISIBLE);
        }
        // RxJava's fromCallable signals an error on a null return, which is why
        // fetchMembersFromNetwork always returns a list.
        subscribeWithLifecycle(Observable.fromCallable(() -> fetchMembersFromNetwork()), new DisposableObserver<List<GroupDrawMember>>() {
            @Override
            public void onNext(List<GroupDrawMember> members) {
                updateLiveIndicator();
                updateMemberList(members);
            }

            // onComplete is called by hand because RxJava does not call it after onError; it hides
            // the spinner before the error is logged.
            @Override
            public void onError(Throwable t) {
                onComplete();
                LogglyUtils.logThrowable(t, "GroupDrawFragment");
            }

            @Override
            public void onComplete() {
                if(mBinding.progressBar.getVisibility() == View.VISIBLE) {
                    mBinding.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The cache is tried first, and only a missing or empty cached list goes to the network. A
     * cached list is enriched with avatars and sorted the same way as a fetched one, but it is not
     * refreshed afterwards.
     */
    private void loadMembers() {
        List<GroupDrawMember> members = GroupDrawMemberProvider.getCachedGroupDrawMembers(group.groupId, draw.drawId);

        if (members == null || members.size() == 0) {
            fetchMembersAsync();
        } else {
            //reassign avatar
            assignMemberAvatars(members);
            sortMembers(members);
            updateLiveIndicator();
            updateMemberList(members);
        }
    }

    /**
     * Each member gets the current group and draw ids, so cache writes are keyed to this pair. The
     * current user gets their own profile URL; others take the first group member with the same
     * userId. A member with no match keeps its existing avatar.
     */
    private void assignMemberAvatars(List<GroupDrawMember> members) {
        if(members == null || members.size() <= 0) {
            return;
        }
        List<GroupMember> responseMembers = getMemCache().getGroupMembers(group.groupId);
        for(GroupDrawMember member : members) {
            member.groupId = group.groupId;
            member.drawId = draw.drawId;
            if(member.userId.equals(loginResponse.userId)) {
                member.urlAvatar = loginResponse.getProfileUrl();
            } else {
                for(GroupMember memberResponse : responseMembers) {
                    if(memberResponse.userId.equals(member.userId)) {
                        member.urlAvatar = memberResponse.urlAvatar;
                        break;
                    }
                }
            }
        }
    }

    private void onTicketCountClicked() {
        if(!(getActivity() instanceof GroupDetailsActivity) || mGroupDrawAdapter == null) {
            return;
        }
        //only open the ticket when the current user plays in this draw
        List<GroupDrawMember> members = mGroupDrawAdapter.getMembers();
        // An empty member list means nobody, including the current user, holds a ticket to open.
        if(members == null || members.size() <= 0) {
            return;
        }
        boolean isPlayer = false;
        for(GroupDrawMember member : members) {
            if(loginResponse.userId.equals(member.userId)) {
                isPlayer = true;
                break;
            }
        }
        if(isPlayer) {
            ((GroupDetailsActivity) getActivity()).scrollToTicketAndOpenDetail(group.groupId, draw.drawId);
        }
    }

    /**
     * Returning true consumes the long press; for draws that are not current it returns false so
     * the press is not consumed.
     */
    private boolean onCountdownLongClick(View v) {
        if (draw.isCurrentOrCurrentPending()) {
            Toast.makeText(getActivity(), "ForeRefresh", Toast.LENGTH_SHORT).show();
            fetchMembersAsync();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Static so it does not hold the fragment. It dismisses the loading dialog first, then reports
     * CALLBACK_SUCCESS only for a successful response; a null or failed response gives
     * CALLBACK_FAILURE.
     */
    private static void notifyClaimResult(ResultCallback<Map<String, ?>> resultCallback, Response response) {
        LoadingDialog.dismissInstance();
        if (response != null && response.isSuccessful()) {
            Map<String, Object> results = new HashMap<>();
            results.put("CALLBACK_KEY", "CALLBACK_SUCCESS");
            resultCallback.onCallback(results);
        } else {
            Map<String, Object> results = new HashMap<>();
            results.put("CALLBACK_KEY", "CALLBACK_FAILURE");
            resultCallback.onCallback(results);
        }
    }

    /**
     * A blocking call that runs inside fromCallable in fetchMembersAsync. Fetched members get
     * their avatars and ids, are written to the store, and are then sorted for display. A failed
     * response or empty body gives an empty list, which shows as no players rather than the error
     * layout.
     */
    private List fetchMembersFromNetwork() throws Exception {
        Response response = AuthApi.getGroupDrawMembers(loginResponse.authenticationInfo, group.groupId, draw.drawId);
        List<GroupDrawMember> members = null;
        if (response.isSuccessful() && response.body() != null) {
            GroupDrawMembersResponse membersResponse = (GroupDrawMembersResponse) response.body();
            members = Arrays.asList(membersResponse.getContent());
            assignMemberAvatars(members);
            //write to cache
            baseDataManager.createOrUpdateAll(GroupDrawMember.class, members);
            //sort
            sortMembers(members);
        }
        return members == null? new ArrayList(): members;
    }

    /**
     * Part of the remove chain: collectWinnings reports here, and on success the view is asked to
     * close with CALLBACK_REMOVE_VIEW and a selection event is posted. A null key does nothing.
     */
    private void handleRemoveResult(ResultCallback<Map<String, ?>> results, Cluster cluster, Map<String, ?> dataMap) {
        String callbackKey = (String) dataMap.get("CALLBACK_KEY");

        if(callbackKey != null) {
            if(callbackKey.equals("CALLBACK_SUCCESS")) {
                Map<String, Object> dataResults = new HashMap<>();
                dataResults.put("CALLBACK_KEY", "CALLBACK_REMOVE_VIEW");
                results.onCallback(dataResults);
                //post event
                postClusterSelectedEvent(cluster.clusterId);
            } else {
                showLoadingDialog();
            }
        }
    }

    /**
     * Only the button index 0 starts collection; any other index closes the dialog with no further
     * action.
     */
    private void onDeleteConfirmed(BaseActivity activity, Cluster cluster, ResultCallback<Map<String, ?>> results, DialogInterface dialog, int which) {
        if(which == 0) {
            collectWinnings(activity, cluster, results);
        }
    }

    /**
     * The screenshot taken in onRemoveTicket is passed to the dialog together with the delete
     * texts; confirming continues in onDeleteConfirmed.
     */
    private void showDeleteTicketDialog(BaseActivity activity, Cluster cluster, ResultCallback<Map<String, ?>> results, Bitmap bitmap) {
        DialogUtils.showPositiveNegativeDialog(MidoDialogBuilder.createWithHeader(activity,
                R.drawable.ic_dialog_error,
                getString(R.string.delete_ticket_header),
                "", getString(R.string.delete_ticket_message),
                getString(R.string.delete_ticket_button_primary)),
                bitmap, (DialogInterface dialog, int which) -> onDeleteConfirmed(activity, cluster, results, dialog, which));
    }

    private void onBuyInConfirmed(BaseActivity activity, DialogInterface dialog, int which) {
        openPickNumberDialog(activity);
    }

    /**
     * A second alert follows the first: confirming the game-specific closed message goes on to
     * number picking.
     */
    private void onDrawClosedConfirmed(Game game, BaseActivity activity, DialogInterface dialog, int which) {
        ViewUtils.showAlertDialog(activity, getString(ResourceUtils.getDrawClosedTitleRes(game)),
                getString(ResourceUtils.getDrawClosedMessageRes(game)), true, (DialogInterface dialog1, int which1) -> onBuyInConfirmed(activity, dialog1, which1));
    }

    /**
     * The loading dialog is always dismissed; the sharing dialog opens only when the response
     * succeeded and has a body.
     */
    private void onPreviewLoaded(BaseActivity activity, Response response) {
        LoadingDialog.dismissInstance();
        if(response != null && response.isSuccessful() && response.body() != null) {
            showIncentiveSharingDialog(activity, (PreviewResponse) response.body());
        }
    }

    /**
     * After the user accepts the already-claimed notice, the cluster is posted as selected and
     * ActivityEvent 9 is broadcast.
     */
    private void onClaimedDialogOk(String clusterId, DialogInterface dialog, int which) {
        postClusterSelectedEvent(clusterId);
        ActivityEvent event = new ActivityEvent(9);
        EventBusProvider.INSTANCE.post(event);
    }

    private void onTicketDialogStateChanged(View view, int state) {
        // VISIBLE fades the view in; INVISIBLE fades it out and then hides it; other states are
        // ignored.
        if(state == View.VISIBLE) {
            //animate
            view.setVisibility(View.VISIBLE);
            animateViewAlpha(view, 300, null, 0.0f, 0.5f, 1.0f);
        } else if(state == View.INVISIBLE) {
            //animate
            animateViewAlpha(view, 300, new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }
            }, 1.0f, 0.5f, 0.0f);
        }
    }

    /**
     * The tag is set when a cluster was selected inside the dialog. Without it, the star button is
     * restored with a zero-duration fade. With it, the button stays hidden and the tag is cleared
     * so the next dismissal restores normally.
     */
    private void onTicketDialogDismissed(View view, DialogInterface dialog) {
        if(view.getTag() == null) {
            //check visible
            if(view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                //animate
                animateViewAlpha(view, 0, null, 0.0f, 0.5f, 1.0f);
            }
        } else {
            //clear
            view.setTag(null);
        }
    }

    /**
     * The cluster is read only for the check event, where a null drawDate logs as an empty string;
     * unknown event types are ignored.
     */
    private void trackTicketEvent(Cluster cluster, String eventType, double totalWon) {
        if(!(getActivity() instanceof GroupDetailsActivity)) {
            return;
        }
        GroupDetailsActivity activity = (GroupDetailsActivity) getActivity();
        switch (eventType) {
            case "event_ticket_management_check":
                String drawDate = cluster.drawDate != null? cluster.drawDate.toString() : "";
                activity.getAnalytics().logTicketManagementCheck(getActivity(), drawDate);
                break;
            case "event_ticket_management_collect_winnings":
                activity.getAnalytics().logCollectWinnings(getActivity(), totalWon);
                break;
            case "view_screen_ticket_management":
                activity.getAnalytics().logTicketManagementScreenViewed(getActivity());
                break;
            case "user_checks_tickets":
                activity.getAnalytics().logUserChecksTickets(getActivity());
                break;
        }
    }

    /**
     * Static and taking only what it needs, so the delayed share does not hold the dialog; the
     * share text comes from remote config.
     */
    private static void shareViralLink(BaseActivity activity, PreviewResponse previewResponse) {
        String shareText = RemoteConfigProvider.getViralLinkObject().viralLinkMessage.shareText;
        ShareUtils.sharePreviewLink(activity, previewResponse, shareText);
    }

    /**
     * The dialog is dismissed first and sharing starts 250 ms later.
     */
    private void shareViralLink2(IncentiveTicketSharingDialog dialog, BaseActivity activity, PreviewResponse previewResponse, View view) {
        dialog.dismiss();
        postDelayed(250, () -> shareViralLink(activity, previewResponse));
    }

    //event action
    private void onUIEventDetailCallback(Cluster cluster, ClusterChecked clusterChecked, Map<String, ?> dataMap, ResultCallback<Map<String, ?>> result) {
        // Dispatches on ACTION_KEY; a missing or empty key is ignored. Only remove and play-again
        // report back through the result callback. Instagram and Facebook also need the VIEW_IMAGE
        // view to capture.
        ALog.infoObject("GroupDrawFragment", "onUIEventDetailCallback::dataMap " + dataMap);
        String actionKey = (String) dataMap.get("ACTION_KEY");
        if(actionKey == null || actionKey.isEmpty()) {
            return;
        }
        switch (actionKey) {
            case "ON_UI_REMOVE":
                onRemoveTicket(cluster, (Map<String, ?> results) -> handleRemoveResult(result, cluster, results));
                break;
            case "ON_UI_PLAY_AGAIN":
                onPlayAgain(cluster, result);
                break;
            case "ON_UI_TWITTER":
                shareToTwitter(cluster, clusterChecked);
                break;
            case "ON_UI_INSTAGRAM":
                shareToInstagram(cluster, clusterChecked, (View) dataMap.get("VIEW_IMAGE"));
                break;
            case "ON_UI_FACEBOOK":
                shareToFacebook(cluster, clusterChecked, (View) dataMap.get("VIEW_IMAGE"));
                break;
        }
    }

    //handle play again
    private void onPlayAgain(Cluster cluster, ResultCallback<Map<String, ?>> results) {
        //post event
        PlayAgainEvent playAgainEvent = new PlayAgainEvent(1, cluster);
        // The cluster is handed to play-again listeners through the event bus, and the management
        // view is then told to close.
        EventBusProvider.INSTANCE.post(playAgainEvent);
        //send value
        Map<String, Object> dataResults = new HashMap<>();
        dataResults.put("CALLBACK_KEY", "CALLBACK_REMOVE_VIEW");
        results.onCallback(dataResults);
    }

    /**
     * Removal needs a BaseActivity to capture the screen; the capture callback opens the
     * confirmation dialog.
     */
    private void onRemoveTicket(Cluster cluster, ResultCallback<Map<String, ?>> results) {
        if(!(getActivity() instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        activity.captureScreen((bitmap) -> showDeleteTicketDialog(activity, cluster, results, bitmap));
    }

    private void shareToFacebook(Cluster cluster, ClusterChecked clusterChecked, View view) {
        if(getActivity() instanceof BaseActivity && view != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            // The view is captured as a bitmap at share time, so the image matches what is
            // currently shown; the text is built from the cluster and its checked state.
            ShareSocialProvider.INSTANCE.shareToFacebook(activity, ShareSocialProvider.INSTANCE.buildClusterShareMessage(cluster, clusterChecked), BitmapUtils.captureViewAsBitmap(view));
        }
    }

    private void shareToInstagram(Cluster cluster, ClusterChecked clusterChecked, View view) {
        if(getActivity() instanceof BaseActivity && view != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            ShareSocialProvider.INSTANCE.shareToInstagram(activity, ShareSocialProvider.INSTANCE.buildClusterShareMessage(cluster, clusterChecked), BitmapUtils.captureViewAsBitmap(view));
        }
    }

    private void shareToTwitter(Cluster cluster, ClusterChecked clusterChecked) {
        if(getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            ShareSocialProvider.INSTANCE.shareToTwitter(activity, ShareSocialProvider.INSTANCE.buildClusterShareMessage(cluster, clusterChecked));
        }
    }

    //dialog function
    private void openPickNumberDialog(BaseActivity activity) {
        // Opens number picking for this game and group in the group-detail buying mode.
        PickNumberDialog.Companion.create(activity, this.game, this.group, "BUYING_FOR_GROUP_DETAIL", false).show();
    }

    //event option
    private void postClusterCheckedEvent(String clusterId, ClusterChecked clusterChecked) {
        // ClusterEvent 4 carries the cluster id and its new checked state; event 1 marks a
        // selection and event 3 a claim message.
        ClusterEvent event = new ClusterEvent(4);
        event.setClusterId(clusterId);
        event.setClusterChecked(clusterChecked);
        EventBusProvider.INSTANCE.post(event);
    }

    private void postClusterSelectedEvent(String clusterId) {
        ClusterEvent event = new ClusterEvent(1);
        event.setClusterId(clusterId);
        EventBusProvider.INSTANCE.post(event);
    }

    private void postClusterClaimEvent(String message) {
        ClusterEvent event = new ClusterEvent(3);
        // The only caller passes a cluster id, which goes into the event's cluster id field.
        event.setClusterId(message);
        EventBusProvider.INSTANCE.post(event);
    }

    /**
     * Three or more digits switch to the smaller text size so the count fits: 99 uses the small
     * size and 100 the extra-small size.
     */
    private void updateTicketCountText(int ticketCount) {
        String ticketStr = String.valueOf(ticketCount);
        if(ticketStr.length() >= 3) {
            mBinding.textViewTicketCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.all_size_text_xsmall));
        } else {
            mBinding.textViewTicketCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.all_size_text_small));
        }
        mBinding.textViewTicketCount.setText(String.valueOf(ticketCount));
    }

    /**
     * The progress layout stays visible as the container for the error view, with the spinner
     * inside it hidden.
     */
    private void showLoadError() {
        this.mBinding.layoutProgressBar.setVisibility(View.VISIBLE);
        this.mBinding.progressBar.setVisibility(View.GONE);
        this.mBinding.layoutError.setVisibility(View.VISIBLE);
        this.mBinding.recyclerView.setVisibility(View.GONE);
        this.mBinding.linearLayoutRowTitles.setVisibility(View.GONE);
        this.mBinding.viewSubRowTitles.setVisibility(View.GONE);
    }

    /**
     * For a paused draw, the message refers to the game's next cached draw instead; when there is
     * none, no dialog is shown. The close or draw date is formatted as "MMM dd".
     */
    private void showDrawClosedDialog(BaseActivity activity, Game game, Draw draw) {
        if (draw.isPause()) {
            Draw nextDraw = MemCache.getInstance(activity).getNextDraw(game.gameId, draw.gameDrawId);
            draw = nextDraw;
        }
        if (draw != null) {
            ViewUtils.showAlertDialog(activity,
                    this.getString(R.string.dialog_game_draw_closed_title_first),
                    String.format(this.getString(R.string.dialog_game_draw_closed_message_first), game.gameDisplayName(), draw.getDateFormatCloseOrDraw("MMM dd")), true,
                    (DialogInterface dialog, int which) -> onDrawClosedConfirmed(game, activity, dialog, which));
        }
    }

    /**
     * A preview is fetched only when a share-incentive reference id is stored; the loading dialog
     * is dismissed in onPreviewLoaded.
     */
    private void requestSharePreview(BaseActivity activity) {
        String gameTicketId = MidoSharedPreferences.getShareIncentiveReferenceId(activity);
        if(!TextUtils.isEmpty(gameTicketId)) {
            LoadingDialog.show(activity);
            PreviewProvider.fetchPreview(gameTicketId, true, (response) -> onPreviewLoaded(activity, response));
        }
    }

    /**
     * Needs a BaseActivity host; the dialog is shown blurred, and its OK button goes to
     * onClaimedDialogOk.
     */
    private void showAlreadyClaimedDialog(String clusterId) {
        if(getActivity() instanceof BaseActivity) {
            String title = getActivity().getString(R.string.dialog_ticket_management_already_claimed_title);
            String message = getActivity().getString(R.string.dialog_ticket_management_already_claimed_message);
            String okTitle = getActivity().getString(R.string.dialog_ok);

            MidoDialog midoDialog = MidoDialog.createCustomDialogWithBackground(getActivity(), R.drawable.ic_dialog_error, title, message, okTitle, (DialogInterface dialog, int which) -> onClaimedDialogOk(clusterId, dialog, which));
            midoDialog.showWithBlur();
        }
    }

    /**
     * Finds and prepares the cluster the same way as the management view, but as a modal dialog.
     * The star button fades out while the dialog is open, and the visibility callback and dismiss
     * listener decide when it returns.
     */
    private void showTicketDetailDialog(GroupDetailsActivity activity, View view) {
        Cluster cluster = MemCache.getInstance(activity).getClusterByPair(draw.drawId, group.groupId);

        if(cluster == null || TextUtils.isEmpty(cluster.clusterId)) {
            return;
        }

        if(cluster.getFirstTicket() != null && cluster.getFirstTicket().draw == null) {
            cluster.getFirstTicket().draw = MemCache.getInstance(activity).getDraw(cluster.getFirstTicket().drawId);
        }

        //load check
        TicketClusterChecked ticketClusterChecked = MidoSharedPreferences.getTicketClusterChecked(activity);
        ClusterChecked clusterChecked = null;
        if(ticketClusterChecked != null) {
            clusterChecked = ticketClusterChecked.getClusterChecked(cluster.clusterId);
        }

        TicketDetailDialog detailDialog = new TicketDetailDialog(activity);
        detailDialog.setAutoScan(true);
        detailDialog.setShowFromGroupDetail(true);
        detailDialog.setActionCallback(new ClusterActionListener() {
            @Override
            public void onClusterView(final Cluster cluster) {
                //don't need to implement
            }

            @Override
            public void onClusterSelected(String clusterId, Cluster cluster) {
                // The tag tells onTicketDialogDismissed not to restore the button, because a
                // selection moves the user elsewhere.
                view.setTag(clusterId);
                postClusterSelectedEvent(clusterId);
            }

            @Override
            public void onCountChanged(String clusterId, int count) {
                //don't need to implement
            }

            @Override
            public void onGroupAction(int position, Group group, List<String> ticketIds, String newClusterId, DialogCallback2 cb) {
                //don't need to implement
            }

            public BaseActivity getHostActivity() {
                return activity;
            }

            @Override
            public void onIntent(Intent intent) {
                //don't need to implement
            }

            @Override
            public void onToast(ToastItem item, boolean autoClose) {
                //don't need to implement
            }

            // Same merge-and-save as in the management view, so both paths keep one shared store
            // of checked state.
            @Override
            public void onClusterChecked(String clusterId, final ClusterChecked clusterChecked) {
                TicketClusterChecked ticketClusterChecked = MidoSharedPreferences.getTicketClusterChecked(getHostActivity());
                if(ticketClusterChecked == null) {
                    ticketClusterChecked = new TicketClusterChecked();
                }
                ticketClusterChecked.putCluster(clusterId, clusterChecked);
                MidoSharedPreferences.setTicketClusterChecked(getHostActivity(), ticketClusterChecked);

                // post event
                postClusterCheckedEvent(clusterId, clusterChecked);
            }

            @Override
            public void onRemove(final String clusterId) {
                showAlreadyClaimedDialog(clusterId);
            }

            @Override
            public void onClusterAmount(Cluster cluster, String eventType, double amount) {
                trackTicketEvent(cluster, eventType, amount);
            }

            // Opening a cluster starts the share-incentive preview request.
            @Override
            public void onClusterOpen(Cluster cluster) {
                requestSharePreview(activity);
            }

        });

        // The dialog's visibility changes fade the star button in or out with it.
        detailDialog.setVisibilityCallback((int state) -> onTicketDialogStateChanged(view, state));
        detailDialog.setOnDismissListener((DialogInterface dialog) -> onTicketDialogDismissed(view, dialog));
        detailDialog.bindCluster(0, cluster, clusterChecked);
        detailDialog.show();

        //tracking
        trackTicketEvent(cluster, "view_screen_ticket_management", 0.0);
        // The fade-out ends by making the button INVISIBLE, so it keeps its space and can be faded
        // back in.
        animateViewAlpha(view, 300, new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //hide
                view.setVisibility(View.INVISIBLE);
            }
        }, 1.0f, 0.5f, 0.0f);
    }

    /**
     * Does nothing once the weak self reference is cleared. For current or current-pending draw
     * states, it tells GroupDetailsActivity that this draw's members have loaded.
     */
    public void updateLiveIndicator() {
        if(weakReferenceSelf.get() == null) {
            return;
        }
        if((draw.state.equals("CURRENT_DRAW") || draw.state.equals("CURRENT_PENDING_DRAW")) &&
                (getActivity() instanceof GroupDetailsActivity)) {
            ((GroupDetailsActivity) getActivity()).setLoadedGroupDrawMembers(true);
        }
    }
}
