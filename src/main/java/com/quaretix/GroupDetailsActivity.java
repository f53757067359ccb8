/*
 * Displays one group's game draws in a swipeable draw pager kept in step with a date strip, along
 * with a header showing the wallet balance, a chat unread badge, and actions for members, share
 * and group photo. The static launch helpers put the group id, the draw to focus and some flags
 * into the intent. onCreate reads them and calls loadGroupData, which resolves the group from
 * MemCache and checks its games. It then binds the draws twice: first from cached data
 * (loadDrawsAsync, then bindDataLocal) unless the static wait flag is set, then from the server
 * (loadDraws, loadDrawList, then bindData). Per-draw ticket counts collected in
 * mMapNumberTicketOfDraw feed the strip through bindDataPagerDates. Results for the caller go
 * through setResult, which onBackPressed may overwrite with a refresh result; deferred removal,
 * deletion and refresh requests are handled in onResume.
 */
package com.quaretix;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDraw;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.response.CurrentRegion;
import com.quaretix.api.response.DrawsResponse;
import com.quaretix.api.response.GroupDrawMembersResponse;
import com.quaretix.api.response.GroupMembersResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.dialog.BulletinDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.eventbus.ActivityEvent;
import com.quaretix.fragments.GroupDrawFragment;
import com.quaretix.model.DataPagerDate;
import com.quaretix.model.GameNotInRegion;
import com.quaretix.model.GroupDeletedNotification;
import com.quaretix.notification.ToastItem;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.BitmapProvider;
import com.quaretix.provider.BulletinBoardProvider;
import com.quaretix.provider.CountryProvider;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.GameProvider;
import com.quaretix.provider.GlideProvider;
import com.quaretix.provider.GroupChatProvider;
import com.quaretix.provider.GroupDrawMemberProvider;
import com.quaretix.provider.GroupProvider;
import com.quaretix.provider.OrderTicketProvider;
import com.quaretix.provider.RegionProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.NotificationUtils;
import com.quaretix.utils.ShareUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.utils.ViewUtils;
import com.quaretix.views.DatePagerStrip;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.ticket.TicketDetailView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.theartofdev.edmodo.cropper.CropImage;

import app.api.AuthApi;
import app.api.ResultCallback;
import app.callback.BitmapLoader;
import callback.DialogCallback2;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import app.sort.DrawDateComparator;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import app.util.CollectionUtils;
import app.util.DimensionUtils;
import app.util.TransitionUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class GroupDetailsActivity extends BaseLocationActivity implements View.OnClickListener {
	/**
	 * Static so the launching activity can set it before the instance exists. When true,
	 * loadGroupData skips the cached first bind and waits for the server-backed loadDraws. Launch
	 * helpers that don't set it leave it at the value from the previous launch.
	 */
	private static boolean mNeedWaitingLoadDataCompleted;
	private String groupId;
	private String idDrawShow;
	private String mCheckTicketViewType;
	private Group group;
	private GroupDeletedNotification groupDeletedNotification;
	private LoginResponse loginResponse;
	private List<Draw> draws;
	private List<DataPagerDate> dataPagerDates;
	private ImageButton imageButtonBack;
	private ImageView imageViewGroupLogo;
	private TextView textViewGroupName;
	private TextView tvWallet;
	private ImageView imageViewMonarchIcon;
	private ViewPager viewPagerDraw;
	private ViewPager viewPagerCalendar;
	private DatePagerStrip datePagerStrip;
	private DotIndicatorView dotIndicatorView;
	private NestedScrollView mNestedScrollView;
	private View layoutMembers;
	private View layoutShare;
	private View layoutChat;
	private View mViewGradient;
	private TextView mTextChatUnreadCount;
	private ProgressBar mProgressBar;
	private ProgressBar mProgressBarLoadingDraw;
	private ImageView mImagePrevious;
	private ImageView mImageNext;
	private AppBarLayout mLayAppBar;
	private Draw draw;
	private MidoWallet wallet;
	private BaseDataManager baseDataManager;
	private BulletinDialog bulletinDialog;
	private TicketDetailView mTicketDetailView;
	private CurrentRegion mCurrentRegion;
	private DisplayImageOptions mOpts;
	/**
	 * Set when loadDraws fails; onNetworkChanged then retries with a forced rebind once the
	 * network is back.
	 */
	private boolean needReloadAllData = false;
	private boolean loadedGroupDrawMembers = false;
	private FragmentStatePagerAdapter viewPagerAdapter;
	/**
	 * Page index saved by the action-9 event before a reload. bindData uses it once and then
	 * resets it to -1.
	 */
	private int oldItemFocus = -1;
	/**
	 * Static because EmptyDrawFragment is a static nested class and reads it to choose its layout.
	 */
	private static boolean isGameInvalid;
	private ViewPager.OnPageChangeListener pageDrawChangeListener;
	private ViewPager.OnPageChangeListener pageStripChangeListener;
	/**
	 * Screen height minus 350 dp, computed in loadGroupData. It is the minimum height of the draw
	 * pager and scroll container, and the floor applied by putDrawHeight.
	 */
	private int mMaxHeightViewPager = 0;
	/**
	 * Becomes true after the first server result in loadDraws. Until then, onPageSelected keeps
	 * idDrawShow pointing at the page the user is on, so the server bind focuses the same draw.
	 */
	private boolean mLoadDataCompleted;
	private boolean mAppbarExpanded;
	private boolean mNeedSendActivityResultForRefreshGroup;
	private boolean mNeedRegisterListenerChat = true;
	/**
	 * While true, dispatchTouchEvent swallows every touch. It is raised in loadDraws.onNext and
	 * cleared in its onComplete.
	 */
	private boolean mStopUserInteractions;
	/**
	 * Set by refreshGroup when the activity is in the background; onResume then runs loadGroupData
	 * once and clears it.
	 */
	private boolean mRefreshDataWhenFromBackgroundToForeground;
	private boolean mNeedToQuitGroupWhenGroupDeleted;
	private boolean mNeedToQuitGroupWhenMemberWasRemoved;
	private final DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

	/**
	 * Game thumbnails keyed by thumbnail URL. They are filled asynchronously by loadGameIcon and
	 * read by the strip's BitmapLoader, which gets null until the image has loaded.
	 */
	private Map<String, Bitmap> mMapIconGames;
	/**
	 * Sum of member ticket counts per drawId in this group. It is filled by loadDrawMembers,
	 * loadDrawsAsync and updateTicketCount, and read by bindDataPagerDates.
	 */
	private Map<String, Integer> mMapNumberTicketOfDraw;
	/**
	 * Height per drawId, seeded with mMaxHeightViewPager for every valid draw. It must exist
	 * before putDrawHeight is called.
	 */
	private Map<String, Integer> mMapHeightView;

	/**
	 * Blocking network call, so it must run off the main thread, as it does through loadDrawList.
	 * It returns the deduplicated draws of gameId before or after latestDrawId, falls back to
	 * MemCache when the server list is empty, and returns null on an unsuccessful response or a
	 * missing body.
	 */
	private Draw[] fetchDraws(String gameId, String latestDrawId, boolean next) throws IOException {
		Draw[] draws;
		Response<DrawsResponse> response = null;

		//fetch next draw
		if (next) {
			response = AuthApi.getNextGroupDraws(loginResponse.authenticationInfo, groupId, latestDrawId);
		} else {
			response = AuthApi.getPreviousGroupDraws(loginResponse.authenticationInfo, groupId, latestDrawId);
		}

		if (response.isSuccessful() && response.body() != null) {
			draws = response.body().getContent();

			//make sure we have non-empty draw list
			if (draws.length > 0) {
				// Keeps the first draw seen per drawId and drops draws of other games. For
				// example, content [A(g1), A(g1), B(g2)] with gameId g1 yields {A}. The array
				// built from the map's values has no defined order; loadDrawList sorts previous
				// draws afterwards.
				Map<String, Draw> mapDraws = new HashMap<>();
				for (Draw draw : draws) {
					if (mapDraws.get(draw.drawId) == null) {
						if (draw.gameId.equals(gameId)) {
							mapDraws.put(draw.drawId, draw);
						}
					}
				}

				//check draw empty
				if (mapDraws.size() == 0 && next) {
					// Every returned draw belonged to another game or repeated an id. For next
					// requests, cached next draws stand in. For previous requests, the empty array
					// falls through to the end of the method.
					return getCachedNextDraws(gameId, true);
				}

				//remove duplicate draws with same drawId
				draws = mapDraws.values().toArray(new Draw[0]);
			} else {
				//try to get cached next draws if we have
				return getCachedNextDraws(gameId, next);
			}
		} else {
			// Null here, rather than an empty array, lets loadDrawList tell a failed call apart
			// from "no draws". A null prevDraws is never put into drawsMap.
			draws = null;
		}

		return draws;
	}

	/**
	 * Returns null when MemCache has no draws for the game. Otherwise it returns only the draws
	 * flagged isNext, and only when next is true, so a previous-direction call on a non-empty
	 * cache returns an empty array.
	 */
	private Draw[] getCachedNextDraws(String gameId, boolean next) {
		Draw[] nextDraws;
		List<Draw> draws = MemCache.getInstance(this).getDrawList(gameId);
		if (draws != null && draws.size() > 0) {
			List<Draw> nextDrawList = new ArrayList<>();
			for (Draw draw : draws) {
				if (next) {
					if (draw.isNext()) {
						nextDrawList.add(draw);
					}
				}
			}

			nextDraws = nextDrawList.toArray(new Draw[0]);
		} else {
			nextDraws = null;
		}

		return nextDraws;
	}

	/**
	 * Plain launch: no draw to focus (empty id, which bindDataLocal treats as none) and the wait
	 * flag cleared.
	 */
	public static void start(Activity activity, String groupId, String checkTicketViewType) {
		startWithDraw(activity, groupId, "", false, checkTicketViewType);
	}

	public static void startWithDraw(Activity activity, String groupId, String drawId,
			boolean needWaitingLoadDataCompleted, String checkTicketViewType) {
		// Written to the static field before the activity starts, so the new instance's
		// loadGroupData sees it.
		GroupDetailsActivity.mNeedWaitingLoadDataCompleted = needWaitingLoadDataCompleted;
		Intent intent = new Intent(activity, GroupDetailsActivity.class);
		intent.putExtra("group", groupId);
		intent.putExtra("ID_DRAW_SHOW", drawId);
		intent.putExtra("CHECK_TICKET_VIEW_TYPE", checkTicketViewType);
		ActivityLauncher.startActivityWithFade(activity, true, intent);
		if (activity instanceof BaseActivity) {
			TransitionUtils.applyTranslateEnterTransition((BaseActivity) activity);
		}
	}

	public static void startForResultWithDraw(Activity activity, int requestCode, String groupId, String drawId,
			boolean showAlreadyMemberNotification, boolean needWaitingLoadDataCompleted, String checkTicketViewType) {
		GroupDetailsActivity.mNeedWaitingLoadDataCompleted = needWaitingLoadDataCompleted;
		Intent intent = new Intent(activity, GroupDetailsActivity.class);
		intent.putExtra("group", groupId);
		intent.putExtra("ID_DRAW_SHOW", drawId);
		//this request code asks for the group id to be returned as the result
		if (requestCode == 20167) {
			// onCreate sees this extra and presets RESULT_OK with the group id.
			// checkFocusGroupAfterFinish also uses it to decide whether to show the bulletin flow
			// instead of the notification-permission check.
			intent.putExtra("INTENT_EXTRA_ID_NEED_FOCUS_GROUP_AFTER_FINISH", true);
		}
		intent.putExtra("SHOW_ALREADY_MEMBER_NOTIFICATION", showAlreadyMemberNotification);
		intent.putExtra("CHECK_TICKET_VIEW_TYPE", checkTicketViewType);
		ActivityLauncher.startActivityForResultWithFlags(activity, true, intent, requestCode);
		if (activity instanceof BaseActivity) {
			TransitionUtils.applyTranslateEnterTransition((BaseActivity) activity);
		}
	}

	public static void startForResult(Activity activity, int requestCode, String groupId,
			boolean showAlreadyMemberNotification, String checkTicketViewType) {
		startForResultWithDraw(activity, requestCode, groupId, "", showAlreadyMemberNotification, false,
				checkTicketViewType);
	}

	/**
	 * Neither sets ID_DRAW_SHOW nor touches the static wait flag. The "chat" extra makes
	 * setupDrawIndicator call checkOpenChatFlag, which opens chat two seconds after the cached
	 * bind.
	 */
	public static void startForResultAndOpenChat(Activity activity, int requestCode, String groupId,
			boolean showAlreadyMemberNotification, String checkTicketViewType) {
		Intent intent = new Intent(activity, GroupDetailsActivity.class);
		intent.putExtra("group", groupId);
		//this request code asks for the group id to be returned as the result
		if (requestCode == 20167) {
			intent.putExtra("INTENT_EXTRA_ID_NEED_FOCUS_GROUP_AFTER_FINISH", true);
		}
		intent.putExtra("SHOW_ALREADY_MEMBER_NOTIFICATION", showAlreadyMemberNotification);
		intent.putExtra("chat", true);
		intent.putExtra("CHECK_TICKET_VIEW_TYPE", checkTicketViewType);
		ActivityLauncher.startActivityForResultWithFlags(activity, true, intent, requestCode);
		if (activity instanceof BaseActivity) {
			TransitionUtils.applyTranslateEnterTransition((BaseActivity) activity);
		}
	}

	/**
	 * OPEN_GROUP_MEMBERS makes onCreate open the group settings screen one second after setup.
	 */
	public static void startForResultAndOpenMembers(BaseActivity activity, String groupId, int requestCode) {
		Intent intent = new Intent(activity, GroupDetailsActivity.class);
		intent.putExtra("group", groupId);
		intent.putExtra("OPEN_GROUP_MEMBERS", true);
		ActivityLauncher.startActivityForResultWithFlags(activity, true, intent, requestCode);
		TransitionUtils.applyTranslateEnterTransition(activity);
	}

	/**
	 * Stores the draw in MemCache and a GroupDraw row linking it to this group with its rtag. Any
	 * failure is printed and swallowed, so a storage error never interrupts loadDrawList.
	 */
	private void saveGroupDraw(Draw draw) {
		if (baseDataManager == null) {
			baseDataManager = BaseDataManager.getInstance(AndroidApp.getInstance());
		}

		try {
			GroupDraw groupDraw = new GroupDraw();
			groupDraw.groupId = groupId;
			groupDraw.drawId = draw.drawId;
			groupDraw.rtag = draw.rtag;
			// getActivity() is the activity itself here, as elsewhere in this class.
			MemCache.getInstance(getActivity()).saveDraw(draw);
			baseDataManager.createOrUpdate(GroupDraw.class, groupDraw);
		} catch (Exception ev) {
			ev.printStackTrace();
		}
	}

	private void loadGroupData() {
		// For example, on a 2340 px tall screen where 350 dp converts to 700 px, the pager gets
		// 1640 px. onPageSelected and the app bar listener add the collapsed toolbar height on top
		// of this.
		mMaxHeightViewPager = this.getResources().getDisplayMetrics().heightPixels - DimensionUtils.dpToPx(this, 350);
		mNestedScrollView.getLayoutParams().height = mMaxHeightViewPager;
		viewPagerDraw.getLayoutParams().height = mMaxHeightViewPager;
		if (mProgressBarLoadingDraw.getVisibility() == View.GONE) {
			mProgressBarLoadingDraw.setVisibility(View.VISIBLE);
		}

		try {
			wallet = getMemCache().getWallet();
			group = getMemCache().getGroup(groupId);
			// With no cached group there is nothing to show. The dialog's callback backs out and
			// the method stops before touching any draw state.
			if (group == null) {
				showGroupNotFoundDialog(new DialogCallback2() {
					@Override
					public void onComplete() {
						onBackPressed();
					}
				});
				return;
			}

			// Used by shareGroup, openGroupSettings and selectDraw. It is the cached active draw
			// of the group's first game only.
			draw = getMemCache().getActiveDraw(group.gameIds[0]);

			//check the group member list existence
			if (group.groupMembers == null || group.groupMembers.isEmpty()) {
				// With reference ids present, members are read locally through GroupProvider.
				// Otherwise fetchGroupMembers loads them from the server and calls setGroupMembers
				// later, so the monarch icon and bulletin check run asynchronously on that path.
				if (group.referenceIds != null && group.referenceIds.length != 0) {
					group.groupMembers = GroupProvider.getGroupMembers(group.groupId);
					updateMonarchIcon();
					checkFocusGroupAfterFinish();
				} else {
					fetchGroupMembers();
				}
			} else {
				updateMonarchIcon();
				checkFocusGroupAfterFinish();
			}

			//check the games available for the group
			boolean isExpired = checkGamesAvailable(group);
			//if none of the group games is available, the group is not shown
			if (isExpired) {
				// checkGamesAvailable has already queued the purchase-disabled dialog, which backs
				// out of the screen.
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}

		// The remaining steps rely on group being non-null and its games being available, both
		// checked above.
		if (!TextUtils.isEmpty(group.getUrlImage())) {
			GlideProvider.loadUrl(getActivity(), group.getUrlImage(), imageViewGroupLogo);
		}

		bindGroupHeader();
		draws = new ArrayList();
		dataPagerDates = new ArrayList();
		// Previous and next on the strip move the draw pager by one page with animation; the
		// calendar pager follows through the page-change listeners.
		datePagerStrip.setPrevOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int prevPos = viewPagerDraw.getCurrentItem();
				if (prevPos > 0) {
					viewPagerDraw.setCurrentItem(prevPos - 1, true);
				}
			}
		});
		datePagerStrip.setNextOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int nextPos = viewPagerDraw.getCurrentItem();
				if (nextPos < draws.size()) {
					viewPagerDraw.setCurrentItem(nextPos + 1, true);
				}
			}
		});

		//check the game list with empty
		if (isGameListEmpty()) {
			// No game of the group is in MemCache. A single blank Draw and a ViewPagerAdapter
			// stand in, EmptyDrawFragment shows the group-draw-empty layout, and the members
			// button is unlocked through loadedGroupDrawMembers.
			showPurchaseDisabledDialog(null);
			draws.add(new Draw());
			viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), true);
			viewPagerDraw.setAdapter(viewPagerAdapter);
			isGameInvalid = true;
			loadedGroupDrawMembers = true;
		} else {
			isGameInvalid = false;
		}

		//load online draw list
		if (!isGameInvalid) {
			// The cached bind runs first so pages appear quickly. The server load always follows
			// and rebinds only when hasDrawChanged reports a difference.
			if (!mNeedWaitingLoadDataCompleted) {
				//load draws
				loadDrawsAsync();
			}

			loadDraws(false);
		} else {
			if (mProgressBarLoadingDraw.getVisibility() == View.VISIBLE) {
				mProgressBarLoadingDraw.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Runs loadDrawList on the observable scheduler used by subscribeObservable. With refresh true
	 * the UI is rebound even when the draw list is unchanged, as the action-9 event, selectDraw
	 * and network recovery require.
	 */
	private void loadDraws(final boolean refresh) {
		subscribeObservable(Observable.fromCallable(() -> loadDrawList()), new DisposableObserver<List<Draw>>() {

			@Override
			public void onNext(List<Draw> newDraws) {
				// Touches are blocked from here until onComplete. onComplete is reached directly,
				// or through onError, which calls it by hand because RxJava does not call
				// onComplete after onError.
				mStopUserInteractions = true;
				needReloadAllData = false;
				mLoadDataCompleted = true;

				// An empty filtered list means no draw is showable, so the user is sent back after
				// the purchase-disabled dialog.
				if (newDraws.size() == 0) {
					showPurchaseDisabledDialog(new DialogCallback2() {
						@Override
						public void onComplete() {
							onBackPressed();
						}
					});
				} else {
					// hasDrawChanged must run before bindDataPagerDates, because that method
					// replaces the draws field it compares against.
					if (refresh || hasDrawChanged(newDraws)) {
						//refresh UI
						bindDataPagerDates(newDraws);
						bindData(newDraws);
					}
				}
			}

			@Override
			public void onError(Throwable ex) {
				needReloadAllData = true;
				ex.printStackTrace();
				onComplete();
			}

			@Override
			public void onComplete() {
				mStopUserInteractions = false;
				if (mProgressBarLoadingDraw.getVisibility() == View.VISIBLE) {
					mProgressBarLoadingDraw.setVisibility(View.GONE);
				}
			}
		});
	}

	private void selectDotIndicator(int current) {
		dotIndicatorView.setSelected(current);
		updateNavigationArrows(current);
	}

	/**
	 * Hides the previous arrow on the first page and the next arrow on the last page. For example,
	 * with 3 dates: position 0 hides previous, 2 hides next, 1 shows both. With a single date,
	 * position 0 takes the first branch, so next stays visible.
	 */
	private void updateNavigationArrows(int currentPos) {
		if (dataPagerDates != null && dataPagerDates.size() != 0) {
			if (currentPos == 0) {
				if (mImagePrevious.getVisibility() == View.VISIBLE) {
					mImagePrevious.setVisibility(View.INVISIBLE);
				}
				if (mImageNext.getVisibility() == View.INVISIBLE) {
					mImageNext.setVisibility(View.VISIBLE);
				}
			} else {
				if (currentPos == (dataPagerDates.size() - 1)) {
					if (mImagePrevious.getVisibility() == View.INVISIBLE) {
						mImagePrevious.setVisibility(View.VISIBLE);
					}
					if (mImageNext.getVisibility() == View.VISIBLE) {
						mImageNext.setVisibility(View.INVISIBLE);
					}
				} else {
					if (mImagePrevious.getVisibility() == View.INVISIBLE) {
						mImagePrevious.setVisibility(View.VISIBLE);
					}
					if (mImageNext.getVisibility() == View.INVISIBLE) {
						mImageNext.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	private MidoDialogBuilder buildPermissionDialog(BaseActivity activity) {
		MidoDialogBuilder dialogBuilder = new MidoDialogBuilder(activity);
		dialogBuilder.setLargeIcon(R.drawable.ic_dialog_error);
		dialogBuilder.setHeader(getString(R.string.push_permission_default_group_detail_header));
		dialogBuilder.setTitle(getString(R.string.push_permission_default_group_detail_title));
		dialogBuilder.setDescription(getString(R.string.push_permission_default_group_detail_description));
		dialogBuilder.setButtonPositiveText(getString(R.string.push_permission_default_group_detail_button));
		return dialogBuilder;
	}

	/**
	 * Registers only when the logged-in user is a valid member. When the chat provider reports
	 * ready, it fills the unread badge and may post the accepted-invitation join message.
	 */
	private void initChatUnreadListener() {
		if (loginResponse != null && loginResponse.authenticationInfo != null && group != null) {
			GroupMember groupMember = group.getMemberByUserId(loginResponse.userId);
			if (groupMember != null && groupMember.isValidMember()) {
				mNeedRegisterListenerChat = false;
				GroupChatProvider.getInstance().registerListenerChat(loginResponse, group.groupId, new GroupChatProvider.ReadyCallback() {
					@Override
					public void onReady() {
						//update unread chat count first time here
						final String authenticationInfo = loginResponse.authenticationInfo;
						final String localGroupId = group.groupId;
						final String userId = loginResponse.userId;
						GroupChatProvider.getInstance().getUnreadChatCount(authenticationInfo,
								localGroupId, userId, new GroupChatProvider.CountCallback() {
									@Override
									public void onResult(int countGroupUnreadMessages) {
										// The badge shows getTotalMessageCount minus the value the
										// callback reports. For example, 12 and 4 show "4"...
										// rather, 12 minus 4 shows "8". Zero or a negative result
										// hides the badge.
										int countUnreadMessage = GroupChatProvider.getInstance().getTotalMessageCount() - countGroupUnreadMessages;
										if (countUnreadMessage > 0) {
											mTextChatUnreadCount.setText(String.valueOf(countUnreadMessage));
										} else {
											mTextChatUnreadCount.setText("");
										}
										mTextChatUnreadCount.setVisibility(countUnreadMessage > 0 ? View.VISIBLE : View.GONE);

										if (GroupChatProvider.getInstance().getNeedToPostMessageAcceptedGroupInvitation()) {
											//mark as read
											GroupChatProvider.getInstance().sendJoinGroupMessage(loginResponse, localGroupId);
										}
									}
								});
					}
				});
			}
		}
	}

	/**
	 * Set group members after fetch online group members
	 */
	private void setGroupMembers(List<GroupMember> groupMembers) {
		// Replaces the members on the shared group object, which ViewPagerMemberAdapter also
		// holds. The icon and bulletin checks then run against the new list.
		group.groupMembers = groupMembers;

		updateMonarchIcon();

		checkFocusGroupAfterFinish();
	}

	/**
	 * Fetch group members online if this list was empty
	 */
	private void fetchGroupMembers() {
		// Runs off the main thread. A failed call or missing body yields an empty list instead of
		// an error, so setGroupMembers still runs and the bulletin check proceeds.
		subscribeObservable(Observable.fromCallable(new Callable<List<GroupMember>>() {
			@Override
			public List<GroupMember> call() throws Exception {
				Response<GroupMembersResponse> response = AuthApi.getGroupMembers(loginResponse.authenticationInfo, groupId);

				List<GroupMember> items;
				if (response.isSuccessful()) {
					GroupMembersResponse mRes = response.body();
					if (mRes != null) {
						items = Arrays.asList(mRes.getContent());

						//save to local
						try {
							// Each member is stored locally. A SQLException stops the saving loop,
							// but the fetched list is still returned.
							for (GroupMember m : items) {
								BaseDataManager.getInstance(GroupDetailsActivity.this)
										.createOrUpdate(GroupMember.class, m);
							}
						} catch (SQLException ev) {
							ev.printStackTrace();
						}
					} else {
						items = null;
					}
				} else {
					items = null;
				}

				if (items == null) {
					items = new ArrayList<>();
				}

				return items;
			}
		}), new DisposableObserver<List<GroupMember>>() {
			@Override
			public void onNext(List<GroupMember> groupMembers) {
				setGroupMembers(groupMembers);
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
	 * Captures the screen first so the dialog can use it as its background bitmap.
	 */
	private void showNotificationDialog(BaseActivity activity) {
		captureScreen(new ResultCallback<Bitmap>() {
			@Override
			public void onCallback(Bitmap background) {
				showTurnOffNotificationDialog(activity, background);
			}
		});
	}

	private void loadRegion() {
		if (loginResponse != null && loginResponse.authenticationInfo != null) {
			RegionProvider.fetchRegionById(getActivity(), loginResponse.authenticationInfo,
					region -> setCurrentRegion(region));
		}
	}

	/**
	 * The one-second delay lets the screen settle before showNotificationPermission checks whether
	 * notifications are disabled.
	 */
	private void scheduleNotificationCheck() {
		postDelayedTask(1000L, () -> showNotificationPermission());
	}

	private void checkOpenChatFlag() {
		Intent intent = getIntent();
		boolean openChat = intent.getBooleanExtra("chat", false);
		ALog.infoObject("GroupDetailAct", "checkFlagOpenChatGroup: " + openChat);
		if (openChat) {
			// The two-second delay comes after the cached bind has finished, since this is reached
			// from setupDrawIndicator.
			postDelayedTask(2000L, new Runnable() {
				@Override
				public void run() {
					openGroupChat();
				}
			});
		}
	}

	private void showAlreadyMemberNotification() {
		Intent intent = getIntent();
		boolean toShowNotification = intent.getBooleanExtra("SHOW_ALREADY_MEMBER_NOTIFICATION", false);
		if (toShowNotification) {
			//show toast notification, after 1 second.
			postDelayedTask(1000L, new Runnable() {
				@Override
				public void run() {
					if (group != null && group.groupName != null) {
						ToastItem item = new ToastItem();
						item.title = getString(R.string.notification_already_member_title);
						item.content = getString(R.string.notification_already_member_message, group.groupName);
						item.resIconLarge = R.drawable.icon_notif_group_v2;
						showInAppToast(item);
					}
				}
			});
		}
	}

	/**
	 * With the focus-after-finish flag and no open bulletin, it resolves group.me and then shows
	 * the bulletin. If me is missing from the cached members, they are fetched behind a loading
	 * dialog; an empty or null fetch leaves the bulletin unshown. Without the flag, it only
	 * schedules the notification-permission check.
	 */
	private void checkFocusGroupAfterFinish() {
		Intent intent = getIntent();
		boolean shouldBack = intent.getBooleanExtra("INTENT_EXTRA_ID_NEED_FOCUS_GROUP_AFTER_FINISH", false);
		// bulletinDialog stays non-null while a bulletin is open, so repeated loadGroupData calls
		// don't stack dialogs. handleBulletinResult clears it and also clears the intent flag.
		if (shouldBack && bulletinDialog == null) {
			if (group.me == null) {
				group.me = group.getMemberByUserId(loginResponse.userId);
			}
			if (group.me != null) {
				showBulletinIfNeeded();
			} else {
				LoadingDialog.show(getActivity());
				ServiceHelper.getGroupMembers(loginResponse.authenticationInfo, group.groupId, new ResultCallback<List<GroupMember>>() {
					@Override
					public void onCallback(List<GroupMember> object) {
						LoadingDialog.dismissInstance();
						if (object != null && object.size() > 0) {
							group.groupMembers = object;
							group.me = group.getMemberByUserId(loginResponse.userId);
							//continue on
							showBulletinIfNeeded();
						}
					}
				});
			}
		} else {
			scheduleNotificationCheck();
		}
	}

	/**
	 * Fast first bind from local data: the draws come from GroupProvider and the ticket counts
	 * from the cached group draw members. No server draw lists are requested.
	 */
	private void loadDrawsAsync() {
		// The delay puts the progress display after the current layout pass. setupDrawIndicator
		// hides it again once the cached bind has run.
		postDelayedTask(50L, new Runnable() {
			@Override
			public void run() {
				mProgressBarLoadingDraw.setVisibility(View.VISIBLE);
			}
		});


		subscribeObservable(Observable.fromCallable(new Callable<List<Draw>>() {

			/**
			 * Loads the group draws and their ticket counts.
			 */
			@Override
			public List<Draw> call() throws Exception {
				// Starts the asynchronous icon loads so the strip can show game thumbnails once
				// they arrive.
				for (String gameId : group.gameIds) {
					loadGameIcon(MemCache.getInstance(getActivity()).getGame(gameId));
				}

				List<Draw> newDraws = GroupProvider.getGroupDraws(group);
				//filter draws list by valid game id list.
				List<String> gameIds = GameProvider.getGameIds();
				// A draw is kept when it is completed or closed, when its game is in the available
				// game list, or when it was bought before. For example, an open draw of an
				// unavailable game survives only if hasPurchased is true.
				List<Draw> validDraws = new ArrayList<>();
				for (Draw draw : newDraws) {
					//filter completed or closed draw first
					if (draw.isCompleted() || draw.isClosed()) {
						//completed draw.
						validDraws.add(draw);
					} else {
						if (gameIds.contains(draw.gameId)) {
							//game of the draw is in the available game list
							validDraws.add(draw);
						} else {
							if (draw.hasPurchased) {
								//draw has purchased in past
								validDraws.add(draw);
							}
						}
					}
				}

				int mTicketsCount;
				List<GroupDrawMember> groupDrawMembers;
				//initial view height per draw
				if (mMapHeightView == null) {
					mMapHeightView = new HashMap<>();
				}

				// Every kept draw starts at the minimum pager height. A ticket count is recorded
				// only when cached members exist; for example, members with 2 and 3 tickets store
				// 5.
				for (Draw dr : validDraws) {
					mMapHeightView.put(dr.drawId, mMaxHeightViewPager);
					//count the tickets of the draw in the group
					groupDrawMembers = MemCache.getInstance(getActivity()).getGroupDrawMembers(group.groupId, dr.drawId);
					if (groupDrawMembers != null && groupDrawMembers.size() > 0) {
						mTicketsCount = 0;
						for (GroupDrawMember m : groupDrawMembers) {
							mTicketsCount += m.ticketCount;
						}

						if (mMapNumberTicketOfDraw == null) {
							mMapNumberTicketOfDraw = new HashMap<>();
						}
						mMapNumberTicketOfDraw.put(dr.drawId, mTicketsCount);
					}
				}

				//Sort by drawDate
				Collections.sort(validDraws, new DrawDateComparator());

				return validDraws;
			}

		}), new DisposableObserver<List<Draw>>() {

			@Override
			public void onError(Throwable ev) {
				if (ev != null) {
					ev.printStackTrace();
				}
				onComplete();
			}

			@Override
			public void onNext(List<Draw> mDraws) {
				// bindDataPagerDates must come first: it rebuilds dataPagerDates and sets the
				// draws field that bindDataLocal hands to the strip.
				bindDataPagerDates(mDraws);
				bindDataLocal(mDraws);
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * Fire-and-forget. Both the memory and disk caches are enabled through mDisplayImageOptions,
	 * and the map entry is written only when a bitmap actually arrives.
	 */
	private void loadGameIcon(final Game game) {
		if (game == null) {
			return;
		}

		final String gameUrl = GameUtils.getThumbnailUrl(game);
		ImageLoader.getInstance().loadImage(gameUrl, mDisplayImageOptions, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					if (mMapIconGames == null) {
						mMapIconGames = new HashMap<>();
					}
					//cache the icon by url
					mMapIconGames.put(gameUrl, loadedImage);
				}
			}
		});
	}

	/**
	 * Needs the current draw, the login and the draw's game in MemCache. If any is missing,
	 * nothing is shared.
	 */
	private void shareGroup() {
		if (draw != null && loginResponse != null) {
			Game game = MemCache.getInstance(getActivity()).getGame(draw.gameId);
			if (game != null) {
				DrawProvider drawProvider = new DrawProvider(draw);
				ShareUtils shareUtils = new ShareUtils(getActivity());
				shareUtils.share(game.gameDisplayName(), group, ShareUtils.getGameLogo(game), drawProvider.getJackpotValue());
			}
		}
	}

	/**
	 * Set up listeners for the app bar, the draw pager and the pager strip.
	 */
	private void setupListeners() {
		// The draw pager and the calendar pager mirror each other. Each listener copies scroll
		// offsets only while its own pager is moving (state not idle), which keeps one pager's
		// programmatic scroll from echoing back. When a pager goes idle, the other snaps to the
		// same item without animation.
		pageDrawChangeListener = new ViewPager.OnPageChangeListener() {

			private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
					return;
				}

				// Copies the draw pager's horizontal scroll onto the calendar pager, then forwards
				// the event to the strip listener, which acts only if its own scroll state is not
				// idle.
				viewPagerCalendar.scrollTo(viewPagerDraw.getScrollX(), viewPagerCalendar.getScrollY());

				pageStripChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				selectDotIndicator(position);
				//check
				if (draws != null && position < draws.size()) {
					Draw draw = draws.get(position);
					int maxHeight = mMaxHeightViewPager;

					//recalculate view pager height
					int mToolbarScrollT = mLayAppBar.getHeight() - mLayAppBar.getBottom();
					if (mToolbarScrollT > 0) {
						if (maxHeight == mMaxHeightViewPager) {
							maxHeight += mToolbarScrollT;
						}
					}
					mNestedScrollView.getLayoutParams().height = maxHeight;
					mNestedScrollView.requestLayout();
					viewPagerDraw.getLayoutParams().height = maxHeight;
					viewPagerDraw.requestLayout();

					//remember the focused draw until the draws are loaded
					if (!mLoadDataCompleted) {
						// This lets the later server bind in loadDraws focus the page the user
						// swiped to during the cached phase.
						idDrawShow = draw.drawId;
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				mScrollState = state;

				if (state == ViewPager.SCROLL_STATE_IDLE) {
					viewPagerCalendar.setCurrentItem(viewPagerDraw.getCurrentItem(), false);
				}

				// Forwarding the state keeps the strip listener's state in step with the draw
				// pager. On idle, the strip listener also sets the draw pager to the calendar's
				// item, which was just synced.
				pageStripChangeListener.onPageScrollStateChanged(state);
			}

        };

		pageStripChangeListener = new ViewPager.OnPageChangeListener() {

			private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
					return;
				}

				// Reverse mirror: a drag on the calendar pager scrolls the draw pager.
				viewPagerDraw.scrollTo(viewPagerCalendar.getScrollX(), viewPagerDraw.getScrollY());
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				mScrollState = state;

				if (state == ViewPager.SCROLL_STATE_IDLE) {
					viewPagerDraw.setCurrentItem(viewPagerCalendar.getCurrentItem(), false);
				}
			}

		};

		// Applies the same height rule as onPageSelected on every app bar offset change, and
		// records whether the bar is fully expanded (offset 0).
		mLayAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				int position = viewPagerDraw.getCurrentItem();
				//check
				if (draws != null && position < draws.size()) {
					int maxHeight = mMaxHeightViewPager;
					int mToolbarScrollT = mLayAppBar.getHeight() - mLayAppBar.getBottom();
					if (mToolbarScrollT > 0) {
						if (maxHeight == mMaxHeightViewPager) {
							maxHeight += mToolbarScrollT;
						}
					}
					mNestedScrollView.getLayoutParams().height = maxHeight;
					mNestedScrollView.requestLayout();
					viewPagerDraw.getLayoutParams().height = maxHeight;
					viewPagerDraw.requestLayout();
				}


				mAppbarExpanded = verticalOffset == 0;
			}

		});
	}

	/**
	 * Build the date pager items of the draws, with the game icon url when the game
	 * is in the cache.
	 */
	private void bindDataPagerDates(List<Draw> drawItems) {
		// A null or empty list leaves the previous dates and draws in place.
		if (CollectionUtils.isNullOrEmpty(drawItems)) {
			return;
		}

		// Caches games per call, so draws of the same game hit MemCache only once.
		Map<String, Game> mapGames = new HashMap<>();
		Game game;
		Draw draw;
		DataPagerDate mPagerDate;

		//clear the list date pagers
		dataPagerDates.clear();

		for (int i = 0, size = drawItems.size(); i < size; i++) {
			draw = drawItems.get(i);
			game = mapGames.get(draw.gameId);

			//Get a game out of cache.
			if (game == null) {
				game = MemCache.getInstance(this).getGame(draw.gameId);
				if (game != null) {
					mapGames.put(draw.gameId, game);
				}
			}

			mPagerDate = new DataPagerDate();
			mPagerDate.drawId = draw.drawId;
			mPagerDate.drawState = getDrawState(draw);
			mPagerDate.date = draw.parseDate();
			if (game != null) {
				mPagerDate.gameId = game.gameId;
				mPagerDate.gameUrl = GameUtils.getThumbnailUrl(game);
			}
			
			//count ticket number by drawId in group
			Integer numOfTicket;
			// Ticket counts are filled only once mMapNumberTicketOfDraw exists. A draw missing
			// from the map gets 0.
			if (mMapNumberTicketOfDraw != null) {
				numOfTicket = mMapNumberTicketOfDraw.get(draw.drawId);
				if (numOfTicket == null) {
					numOfTicket = 0;
				}
				mPagerDate.numOfTicket = numOfTicket;
			}

			dataPagerDates.add(mPagerDate);
		}

		// The draws field now refers to the same list the pagers and strip are bound to.
		// findDrawPosition and the page listeners index into it.
		this.draws = drawItems;
	}

	/**
	 * Get draw state
	 */
	private int getDrawState(Draw draw) {
		// The checks run in a fixed order and the first match wins: current 0, closed 5, current
		// pending 3, next 4, completed 1 or 2, anything else -1. A draw that is both closed and
		// next therefore reports 5.
		if (draw.isCurrent()) {
			return 0;
		}

		if (draw.isClosed()) {
			return 5;
		}

		if (draw.isCurrentPending()) {
			return 3;
		}

		if (draw.isNext()) {
			return 4;
		}

		if (draw.isCompleted()) {
			//checkable & uncheckable draw
			if (draw.isCheckable == null) {
				//cache by draw in group
				draw.isCheckable = !(TextUtils
						.isEmpty(getMemCache().getFieldValue(draw.drawId, group.groupId)));
			}

			// isCheckable is computed once per Draw object: true when MemCache holds a non-empty
			// field value for this draw and group. It is stored on the draw, so later calls skip
			// the lookup.
			if (draw.isCheckable) {
				return 1;
			} else {
				return 2;
			}
		}

		return -1;
	}

	/**
	 * Fetches the draws of the group games from the server and filters them.
	 */
	private List loadDrawList() throws Exception {
		// Blocking; it runs inside loadDraws' callable. Any IOException from fetchDraws or
		// loadDrawMembers ends the whole load and reaches loadDraws' onError.
		List<Draw> newDraws = new ArrayList<>();

		//used to avoid adding duplicate draws
		Map<String, String> drawIds = new HashMap<>();
        // Maps each game's active draw to its previous draws. The second loop walks this map after
        // all next draws have been gathered.
        Map<Draw, Draw[]> drawsMap = new HashMap<>();
		//number of games whose active draw got draws from fetchDraws(..., false)
		int gamesWithPrevDrawsCount = 0;
		String drawId = "";
		// For each game, the cached active draw is added first, then its next draws. Games with no
		// cached active draw contribute nothing.
		for (String gameId : group.gameIds) {
			//load the game icon
			loadGameIcon(MemCache.getInstance(getActivity()).getGame(gameId));

			//retrieve the latest Draw from the cached data.
			Draw draw = MemCache.getInstance(getActivity()).getActiveDraw(gameId);
			if (draw != null) {
				newDraws.add(draw);
				Draw[] prevDraws = fetchDraws(gameId, draw.drawId, false);
				Draw[] nextDraws = fetchDraws(gameId, draw.drawId, true);

                // A non-empty previous list counts toward gamesWithPrevDrawsCount, which loosens
                // the stopping rule in the second loop.
                if (prevDraws != null && prevDraws.length > 0) {
                    saveGroupDraw(draw);
                    gamesWithPrevDrawsCount++;
                }

                if (nextDraws != null && nextDraws.length > 0) {
                    for (Draw nextDraw : nextDraws) {
                        if (drawIds.get(nextDraw.drawId) == null) {
                            saveGroupDraw(nextDraw);
                            newDraws.add(nextDraw);
                        }
                    }
                }

                if (prevDraws != null) {
                    //sort the draws by date
                    DrawProvider.sortDrawsByDate(Arrays.asList(prevDraws));
                    // Arrays.asList is a view backed by prevDraws, so any in-place reorder by
                    // sortDrawsByDate lands in the array stored here.
                    drawsMap.put(draw, prevDraws);
                }
			}
		}

		Draw[] prevDraws;
        Set<Draw> mapKeys = drawsMap.keySet();
        for(Draw draw : mapKeys) {
			// Loads the active draw's member ticket counts and sets hasPurchased on it if the
			// group holds tickets; the result is not used here.
			loadDrawMembers(draw);
			prevDraws = drawsMap.get(draw);
			if (prevDraws != null && prevDraws.length > 0) {
				int checkableDrawsCount = 0;
				// Previous draws are added until one without group tickets meets the stop rule. In
				// a one-game group with [P1 tickets, P2 none, P3], P1 and P2 are added and P3 is
				// not. With two or more games but only one having previous draws, the second
				// ticketless draw stops it, because ++checkableDrawsCount is evaluated only when
				// the earlier conditions are false.
				for (Draw prevDraw : prevDraws) {
					if (drawIds.get(prevDraw.drawId) != null) {//this draw was already added
						continue;
					}

					drawId = prevDraw.drawId;
					drawIds.put(drawId, drawId);
					saveGroupDraw(prevDraw);
					newDraws.add(prevDraw);

					//stop once enough draws without group tickets were added
					if (!loadDrawMembers(prevDraw) && (gamesWithPrevDrawsCount >= 2 || group.gameIds.length == 1
							|| ++checkableDrawsCount == 2)) {
						break;
					}
				}
			}
        }

		// Same filter as loadDrawsAsync. hasPurchased may have been set by loadDrawMembers during
		// this call.
		List<String> mGameIds = GameProvider.getGameIds();

		List<Draw> validDraws = new ArrayList<>();

		for (Draw dr : newDraws) {
			if (dr.isCompleted() || dr.isClosed()) {
				//completed draw.
				validDraws.add(dr);
			} else {
				if (mGameIds.contains(dr.gameId)) {
					//game of the draw is in the available game list
					validDraws.add(dr);
				} else {
					if (dr.hasPurchased) {
						//draw has purchased in past
						validDraws.add(dr);
					}
				}
			}
		}


		//initial view height per draw
        if (mMapHeightView == null) {
			mMapHeightView = new HashMap<>();
		}
		// Seeds heights for the server list the same way the cached load does, so putDrawHeight
		// can update any shown draw.
		for (Draw dr : validDraws) {
			mMapHeightView.put(dr.drawId, mMaxHeightViewPager);
		}

		//Sort by drawDate
		Collections.sort(validDraws, new DrawDateComparator());

        return validDraws;
	}

	/**
	 * True only when every game id misses in MemCache. Null or empty gameIds return false, so such
	 * a group is not treated as empty here.
	 */
	private boolean isGameListEmpty() {
		int gameNullCount = 0;
		if (group.gameIds != null && group.gameIds.length > 0) {
			for (String gameId : group.gameIds) {
				Game game = MemCache.getInstance(getActivity()).getGame(gameId);
				if (game == null) {
					gameNullCount++;
				}
			}

			if (gameNullCount == group.gameIds.length) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Expired means none of the group's game ids appear in GameProvider's list. For example, [g1,
	 * g2] with only g3 available is expired; [g1, g2] with g2 available is not. It also queues the
	 * dialog that backs out.
	 */
	private boolean checkGamesAvailable(Group group) {
		boolean isExpired = false;
		if (group.gameIds != null && group.gameIds.length > 0) {
			List<String> gameIds = GameProvider.getGameIds();
			int gameInvalidCount = 0;
			for (String gameId : group.gameIds) {
				if (!gameIds.contains(gameId)) {
					gameInvalidCount++;
				}
			}
			if (gameInvalidCount == group.gameIds.length) {
				isExpired = true;
				showPurchaseDisabledDialog(new DialogCallback2() {
					@Override
					public void onComplete() {
						onBackPressed();
					}
				});
			}
		}

		return isExpired;
	}

	private boolean hasDrawChanged(List<Draw> newDraws) {
		boolean changed = false;
		// Compares position by position. A size difference or a different drawId at any index
		// means changed. A differing rtag means changed only when both rtags are non-null. For
		// example, [A/r1, B/r2] against [A/r1, B/r3] is changed; against [A/r1, B/null] it is not.
		if (draws != null && (draws.size() == newDraws.size())) {
			for (int i = 0; i < draws.size(); i++) {
				Draw oldDraw = draws.get(i);
				Draw newDraw = newDraws.get(i);
				if (oldDraw.drawId.equals(newDraw.drawId)) {
					if (oldDraw.rtag != null && newDraw.rtag != null) {
						if (!oldDraw.rtag.equals(newDraw.rtag)) {
							changed = true;
							break;
						}
					}
				} else {
					changed = true;
					break;
				}
			}
		} else {//no previous draws or different size
			changed = true;
		}

		return changed;
	}

	private void bindGroupHeader() {
		// Names over 20 characters drop to 16 sp and may wrap to two lines instead of staying
		// single-line.
		if (group.groupName.length() > 20) {
			textViewGroupName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textViewGroupName.setSingleLine(false);
			textViewGroupName.setMaxLines(2);
		}
		textViewGroupName.setText(group.groupName);
		textViewGroupName.setSelected(true);
		// wallet comes from MemCache in loadGroupData and must be non-null by the time this runs.
		tvWallet.setText(MidoUtils.formatCurrencyOrZero(wallet.balanceAmount));
	}

	/**
	 * Builds fresh adapters each time. The draw pager gets real GroupDrawFragment pages; the
	 * calendar pager gets the same number of blank pages, which serve only as scroll positions for
	 * the strip.
	 */
	private void bindDataLocal(List<Draw> drawsLocal) {
		if (drawsLocal.size() == 0) {
			return;
		}

		viewPagerAdapter = new ViewPagerMemberAdapter(getSupportFragmentManager(), group, drawsLocal);
		ViewPagerAdapter stripViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), true);
		stripViewPagerAdapter.setSize(drawsLocal.size());

		//Bind data pager
		viewPagerDraw.setAdapter(viewPagerAdapter);
		viewPagerCalendar.setAdapter(stripViewPagerAdapter);

		//Setup the data pager strip
		datePagerStrip.setDataPagerDates(dataPagerDates);
		// The strip receives both listeners and both pagers. It must get them after the adapters
		// are set so its dates match the page count.
		datePagerStrip.setPageChangeListeners(pageDrawChangeListener, pageStripChangeListener);
		datePagerStrip.setViewPagers(viewPagerDraw, viewPagerCalendar);
		datePagerStrip.setDatePagerListener(new BitmapLoader() {
			@Override
			public Bitmap loadImage(String gameUrl) {
				return mMapIconGames != null ? mMapIconGames.get(gameUrl) : null;
			}
		});

		// Focus order: the draw requested by idDrawShow, else the first current or current-pending
		// draw, else the first page.
		int focusIndex = -1;

		//show vising Draw on the view pager
		if (!TextUtils.isEmpty(idDrawShow)) {
			for (int i = 0, size = drawsLocal.size(); i < size; i++) {
				Draw draw = drawsLocal.get(i);
				if (draw.drawId.equals(idDrawShow)) {
					focusIndex = i;
					break;
				}
			}
		}
		if (focusIndex == -1) {
			for (int i = 0, size = drawsLocal.size(); i < size; i++) {
				Draw draw = drawsLocal.get(i);
				if (draw.isCurrentOrCurrentPending()) {
					focusIndex = i;
					break;
				}
			}
		}
		if (focusIndex == -1) {
			focusIndex = 0;
		}

		//set focus viewpager draw
		viewPagerDraw.setCurrentItem(focusIndex);
		viewPagerCalendar.setCurrentItem(focusIndex);

		//setup page indicator as circle
		final int finalFocusIndex = focusIndex;
		// Posting defers the indicator setup until after the current message, once the adapter and
		// current item are applied. setupDrawIndicator also hides the progress bar and may open
		// chat.
		dotIndicatorView.post(new Runnable() {
			@Override
			public void run() {
				setupDrawIndicator(finalFocusIndex);
			}
		});


		ALog.infoObject("GroupDetailAct", "bindingDataLocal");
	}

	/**
	 * Server-side bind. It reuses the existing adapters when present, updating sizes and contents
	 * and then notifying, so the pagers keep their state. An empty list sends the user back.
	 */
	private void bindData(List<Draw> drawsLocal) {
		if (drawsLocal.size() == 0) {
			showPurchaseDisabledDialog(new DialogCallback2() {
				@Override
				public void onComplete() {
					onBackPressed();
				}
			});
			return;
		}

		if (viewPagerAdapter == null) {
			viewPagerAdapter = new ViewPagerMemberAdapter(getSupportFragmentManager(), group, drawsLocal);
			viewPagerDraw.setAdapter(viewPagerAdapter);
		} else {
			ViewPagerAdapter adapter = null;
			if (viewPagerCalendar.getAdapter() != null) {
				adapter = (ViewPagerAdapter) viewPagerCalendar.getAdapter();
				adapter.setSize(drawsLocal.size());
			}
			// Only a member adapter is refreshed. The blank ViewPagerAdapter from the invalid-game
			// path is left as is.
			if (viewPagerAdapter instanceof ViewPagerMemberAdapter) {
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				((ViewPagerMemberAdapter) viewPagerAdapter).setDraws(drawsLocal);
				viewPagerAdapter.notifyDataSetChanged();
			}
		}

		if (viewPagerCalendar.getAdapter() == null) {
			ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), true);
			adapter.setSize(drawsLocal.size());
			viewPagerCalendar.setAdapter(adapter);
		} else {
			ViewPagerAdapter adapter = (ViewPagerAdapter) viewPagerCalendar.getAdapter();
			adapter.setSize(drawsLocal.size());
			adapter.notifyDataSetChanged();
		}

		//Setup the data pager strip
		datePagerStrip.setDataPagerDates(dataPagerDates);
		datePagerStrip.setPageChangeListeners(pageDrawChangeListener, pageStripChangeListener);
		datePagerStrip.setViewPagers(viewPagerDraw, viewPagerCalendar);
		datePagerStrip.setDatePagerListener(new BitmapLoader() {
			@Override
			public Bitmap loadImage(String gameUrl) {
				return mMapIconGames != null ? mMapIconGames.get(gameUrl) : null;
			}
		});

		int focusIndex = -1;
		// A focus saved by the action-9 event wins and is consumed once. Otherwise idDrawShow is
		// looked up.
		if (oldItemFocus != -1) {
			//set focus viewpager draw
			focusIndex = oldItemFocus;
			oldItemFocus = -1;
		} else {
			//show vising Draw on the view pager
			if (!TextUtils.isEmpty(idDrawShow)) {
				for (int i = 0, size = drawsLocal.size(); i < size; i++) {
					Draw draw = drawsLocal.get(i);
					if (draw.drawId.equals(idDrawShow)) {
						focusIndex = i;
						break;
					}
				}
			}
		}
		if (focusIndex == -1) {
			// The fallback starts at the second-to-last page and is replaced by the first current
			// or current-pending draw. For example, with 5 draws and none current, focus is 3.
			focusIndex = viewPagerAdapter.getCount() - 2;

			for (int i = 0; i < drawsLocal.size(); i++) {
				Draw draw = drawsLocal.get(i);
				if (draw.isCurrentOrCurrentPending()) {
					if (focusIndex != i) {
						focusIndex = i;
					}
					break;
				}
			}
		}


		//set focus viewpager draw
		viewPagerDraw.setCurrentItem(focusIndex);
		viewPagerCalendar.setCurrentItem(focusIndex);

		//setup page indicator as circle
		final int finalFocusIndex = focusIndex;
		dotIndicatorView.post(new Runnable() {
			@Override
			public void run() {
				setupCalendarIndicator(finalFocusIndex);
			}
		});

		ALog.infoObject("GroupDetailAct", "bindingData");
	}

	/**
	 * Shows up to 12 dots for the draw pager's page count. Unlike setupDrawIndicator, it neither
	 * hides the progress bar nor checks the chat flag.
	 */
	private void setupCalendarIndicator(int pos) {
		dotIndicatorView.setMaxNum(12);
		dotIndicatorView.reset();
		dotIndicatorView.setIndicatorNumberAndSelect(viewPagerAdapter.getCount(), pos);
		if (mViewGradient.getVisibility() != View.VISIBLE) {
			mViewGradient.setVisibility(View.VISIBLE);
		}
	}

	private void setupDrawIndicator(int pos) {
		dotIndicatorView.setMaxNum(12);
		dotIndicatorView.reset();
		dotIndicatorView.setIndicatorNumberAndSelect(viewPagerAdapter.getCount(), pos);
		if (mViewGradient.getVisibility() != View.VISIBLE) {
			mViewGradient.setVisibility(View.VISIBLE);
		}

		// Ends the loading display started by loadDrawsAsync once the cached bind is on screen.
		if (mProgressBarLoadingDraw.getVisibility() == View.VISIBLE) {
			mProgressBarLoadingDraw.setVisibility(View.GONE);
		}

		//check OpenChatFlag
		checkOpenChatFlag();
	}

	/**
	 * Waits 750 ms, captures the screen as the dialog background, and then shows the error. The
	 * optional callback runs when the dialog completes; null means the user stays on the screen.
	 */
	private void showPurchaseDisabledDialog(final DialogCallback2 callback) {
		postDelayedTask(750L, new Runnable() {
			@Override
			public void run() {
				captureScreen(new ResultCallback<Bitmap>() {
					@Override
					public void onCallback(Bitmap baseBitmap) {
						MidoDialogBuilder builder = MidoDialogBuilder.createError(getActivity(),
								getString(R.string.purchase_disable_title),
								getString(R.string.purchase_disable_message),
								getString(R.string.dialog_ok));
						DialogUtils.showCallbackDialog(builder, baseBitmap, true, new DialogCallback2() {
							@Override
							public void onComplete() {
								if (callback != null) {
									callback.onComplete();
								}
							}
						});
					}
				});
			}
		});
	}

	private void setCurrentRegion(CurrentRegion region) {
		mCurrentRegion = region;
	}

	private void updateMonarchIcon() {
		GroupMember member = group.getMemberByUserId(loginResponse.userId);
		if (member != null && member.groupRole == 1) {
			imageViewMonarchIcon.setVisibility(View.INVISIBLE);
		} else {
			imageViewMonarchIcon.setVisibility(View.INVISIBLE);
		}
	}

	public void setNeedSendActivityResultForRefreshGroup(boolean needSendActivityResultForRefreshGroup) {
		mNeedSendActivityResultForRefreshGroup = needSendActivityResultForRefreshGroup;
	}

	/**
	 * Passes the current draw's id, or an empty string when no active draw is cached.
	 */
	private void openGroupSettings() {
		GroupSettingActivity.launch(getActivity(),
				group.groupId, draw != null ? draw.drawId : "");
	}

	private void openGroupChat() {
		Intent intent = new Intent(this, GroupDetailChatActivity.class);
		intent.putExtra("groupId", groupId);
		// Request code 0 routes the chat screen's result to handleActivityResult.
		startActivityForResult(intent, 0);
	}

	public String getCheckTicketViewType() {
		return mCheckTicketViewType;
	}

	/**
	 * Falls back to the app-wide login on first use and caches it in the field.
	 */
	public LoginResponse getLoginResponse() {
		if (loginResponse == null) {
			loginResponse = AndroidApp.getLoginResponse();
		}
		return loginResponse;
	}

	public FrameLayout getRootLayout() {
		return (FrameLayout) findViewById(R.id.rootLayout);
	}

	public TicketDetailView getTicketDetailView() {
		return mTicketDetailView;
	}

	/**
	 * Blocking; it runs inside loadDrawList. It returns true only when the server lists at least
	 * one member for the draw. It then stores the summed ticket count (for example 2 + 3 = 5),
	 * marks the draw as purchased, assigns member avatars and saves the members.
	 */
	private boolean loadDrawMembers(Draw draw) throws IOException {
		int countMemberSeatTickets;
		Response response = AuthApi.getGroupDrawMembers(loginResponse.authenticationInfo, groupId, draw.drawId);
		if (!response.isSuccessful()) {
			return false;
		}

		if (response.body() == null) {
			return false;
		}

		GroupDrawMember[] groupDrawMembers = ((GroupDrawMembersResponse) response.body()).getContent();
		if (groupDrawMembers == null || groupDrawMembers.length <= 0) {
			return false;
		}

		//count ticket number by drawId in group
		countMemberSeatTickets = 0;
		for (GroupDrawMember member : groupDrawMembers) {
			countMemberSeatTickets += member.ticketCount;
		}

		if (mMapNumberTicketOfDraw == null) {
			mMapNumberTicketOfDraw = new HashMap<>();
		}
		mMapNumberTicketOfDraw.put(draw.drawId, countMemberSeatTickets);
		// hasPurchased keeps an open draw in the valid list even when its game is no longer
		// available.
		draw.hasPurchased = true;

		List<GroupDrawMember> members = Arrays.asList(groupDrawMembers);
		GroupDrawMemberProvider.assignMemberAvatars(AndroidApp.getInstance(), members, loginResponse, groupId, draw.drawId);
		BaseDataManager.getInstance(AndroidApp.getInstance()).createOrUpdateAll(GroupDrawMember.class, members);

		return true;
	}

	/**
	 * Gates the members button in openMembersIfLoaded. It is set true on the invalid-game path and
	 * otherwise through this setter.
	 */
	public void setLoadedGroupDrawMembers(boolean loadedGroupDrawMembers) {
		this.loadedGroupDrawMembers = loadedGroupDrawMembers;
	}

	public boolean isLoadedGroupDrawMembers() {
		return loadedGroupDrawMembers;
	}

	/**
	 * While a ticket detail view is set, onBackPressed does nothing.
	 */
	public void setTicketDetailView(TicketDetailView mTicketDetailView) {
		this.mTicketDetailView = mTicketDetailView;
	}

	private void saveInstanceState(Bundle outState) {
		// Runs after super has written the activity's state, so nothing saved by the framework,
		// including fragment state, survives recreation.
		outState.clear();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			Configuration configuration = new Configuration(newBase.getResources().getConfiguration());

			// Any system font scale other than 1.0 is overridden to 1.0, so text sizes here, such
			// as the 16 sp header, don't change with the system font setting.
			if (configuration.fontScale < 1.0f) {
				configuration.fontScale = 1.0f;
				applyOverrideConfiguration(configuration);
			} else if (configuration.fontScale > 1.0f) {
				configuration.fontScale = 1.0f;
				applyOverrideConfiguration(configuration);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			LogglyUtils.logException(ex, GroupDetailsActivity.class.getSimpleName());
		}

		super.attachBaseContext(newBase);
	}

	/**
	 * Re-queries the unread count without registering a listener. onResume uses it when the chat
	 * provider is already authenticated.
	 */
	public void updateChatUnreadCount() {
		if (loginResponse != null && loginResponse.authenticationInfo != null
				&& group != null) {
			final String authenticationInfo = loginResponse.authenticationInfo;
			final String localGroupId = group.groupId;
			final String userId = loginResponse.userId;
			GroupChatProvider.getInstance().getUnreadChatCount(authenticationInfo,
					localGroupId,
					userId, new GroupChatProvider.CountCallback() {
						@Override
						public void onResult(int countGroupUnreadMessages) {
							int countUnreadMessage = GroupChatProvider.getInstance().getTotalMessageCount() - countGroupUnreadMessages;
							if (countUnreadMessage > 0) {
								mTextChatUnreadCount.setText(String.valueOf(countUnreadMessage));
							} else {
								mTextChatUnreadCount.setText("");
							}
							mTextChatUnreadCount.setVisibility(countUnreadMessage > 0 ? View.VISIBLE : View.GONE);
						}
					});
		}
	}

	@Override
	public void onClick(View view) {
		// Each handled case calls resetClickDelay before acting; while canClick is false, every
		// click is ignored.
		if (!canClick()) {
			return;
		}

		switch (view.getId()) {
			case R.id.bt_toolbar_back:
				resetClickDelay();
				onBackPressed();
				break;
			case R.id.imageViewGroupLogo:
				resetClickDelay();
				changeGroupPhoto();
				break;
			case R.id.layoutMembers:
				resetClickDelay();
				openMembersIfLoaded();
				break;
			case R.id.layoutShareGroup:
				resetClickDelay();
				shareGroup();
				break;
			case R.id.lay_wallet:
				resetClickDelay();
				requestLocationForWallet();
				break;
			case R.id.layoutChat:
				resetClickDelay();
				openGroupChat();
				break;
			case R.id.img_next:
				resetClickDelay();
				showNextDraw();
				break;
			case R.id.img_previous:
				resetClickDelay();
				showPreviousDraw();
				break;
			default:
				break;
		}
	}

	/**
	 * Members open only after the group draw members are marked loaded; earlier taps are ignored.
	 */
	private void openMembersIfLoaded() {
		if (isLoadedGroupDrawMembers()) {
			openGroupSettings();
		}
	}

	/**
	 * Moves the calendar pager. ViewPager clamps the index to its page range, and the draw pager
	 * follows through the strip listener when the scroll goes idle.
	 */
	private void showPreviousDraw() {
		int currentItem = viewPagerCalendar.getCurrentItem();
		viewPagerCalendar.setCurrentItem(currentItem - 1, true);
	}

	private void showNextDraw() {
		int currentItem = viewPagerCalendar.getCurrentItem();
		viewPagerCalendar.setCurrentItem(currentItem + 1, true);
	}

	/**
	 * Requires a logged-in user who is a member of the group. Only a monarch member opens the
	 * image editor, with request code 1001; other members get a warning dialog over a screen
	 * capture.
	 */
	private void changeGroupPhoto() {
		if (loginResponse == null || TextUtils.isEmpty(loginResponse.userId)) {
			return;
		}
		final GroupMember me = group.getMemberByUserId(loginResponse.userId);
		if (me == null) {
			return;
		}
		captureScreen(new ResultCallback<Bitmap>() {
			@Override
			public void onCallback(Bitmap baseBitmap) {
				if (me.isMonarch()) {
					BitmapProvider.setBitmap(baseBitmap);
					Intent intent = new Intent(getActivity(), ImageProcessActivity.class);
					intent.putExtra("clear_image", false);
					startActivityForResult(intent, 1001);
				} else {
					MidoDialogBuilder builder = MidoDialogBuilder.createError(getActivity(),
							getString(R.string.group_details_warning_change_photo_title),
							getString(R.string.group_details_warning_change_photo_message),
							getString(R.string.dialog_ok));
					DialogUtils.showCallbackDialog(builder, baseBitmap, true, null);
				}
			}
		});
	}

	/**
	 * Handles result 1001. It shows the cropped file in the group logo view and starts the upload
	 * only after the image has displayed successfully; a cancel or failure just hides the progress
	 * bar.
	 */
	private void handleCropResult(Intent data) {
		if (data != null) {
			String path = CropImage.getActivityResult(data).getUri().getPath();
			if (!TextUtils.isEmpty(path)) {
				final String imagePath = "file://" + path;
				ImageLoader.getInstance().displayImage(imagePath, imageViewGroupLogo, mOpts, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						if (mProgressBar.getVisibility() == View.GONE) {
							mProgressBar.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						if (mProgressBar.getVisibility() == View.VISIBLE) {
							mProgressBar.setVisibility(View.GONE);
						}
						uploadGroupImage(imagePath);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						if (mProgressBar.getVisibility() == View.VISIBLE) {
							mProgressBar.setVisibility(View.GONE);
						}
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						if (mProgressBar.getVisibility() == View.VISIBLE) {
							mProgressBar.setVisibility(View.GONE);
						}
					}
				});
			}
		}
	}

	/**
	 * Synchronous: it decodes on the calling thread and invokes the callback before returning.
	 */
	private void loadBitmapFromPath(String path, ResultCallback<Bitmap> callback) {
		callback.onCallback(BitmapUtils.decodeSampledBitmapFromFile(path));
	}

	private void showGroupNotFoundDialog(DialogCallback2 callback) {
		showCallbackDialog(callback);
	}

	/**
	 * Decodes the bitmap on the caller's thread, then compresses and uploads it on the
	 * observable's thread. On success it reloads the group to get the new image links, saves it to
	 * MemCache and marks a refresh result for onBackPressed.
	 */
	private void uploadGroupImage(String imageUri) {
		if (loginResponse != null && !TextUtils.isEmpty(loginResponse.authenticationInfo)) {
			LoadingDialog.showWithMessage(getActivity(), getString(R.string.uploading_image));
			loadBitmapFromPath(imageUri.replace("file://", ""), new ResultCallback<Bitmap>() {
				@Override
				public void onCallback(Bitmap bitmap) {
					Observable<Boolean> observable = Observable.fromCallable(new Callable<Boolean>() {
						@Override
						public Boolean call() throws Exception {
							byte[] imageBytes = BitmapUtils.toJpegByteArray(bitmap);
							if (AuthApi.uploadGroupImage(loginResponse.authenticationInfo, group.groupId, imageBytes)
									.isSuccessful()) {
								//reload the group to get the new image links
								Response<Group> response = AuthApi.getGroup(loginResponse.authenticationInfo,
										group.groupId);
								if (response.isSuccessful() && response.body() != null) {
									// Only the links are copied from the reloaded group. If this
									// reload fails, the upload still reports success.
									group.setLinks(response.body().links);
									getMemCache().saveGroup(group);
									mNeedSendActivityResultForRefreshGroup = true;
								}
								return Boolean.TRUE;
							}
							return Boolean.FALSE;
						}
					});
					DisposableObserver<Boolean> observer = new DisposableObserver<Boolean>() {
						@Override
						public void onNext(Boolean success) {
							LoadingDialog.dismissInstance();
							// A successful upload also posts a photo-changed message to the group
							// chat.
							if (success) {
								ViewUtils.showAutoDismissDialog(getActivity(), getString(R.string.dialog_updated_successful));
								GroupChatProvider.getInstance().sendChangePhotoMessage(loginResponse, group.groupId);
							} else {
								MidoDialog.showGenericError(getActivity()).show();
							}
						}

						@Override
						public void onError(Throwable e) {
							LogglyUtils.logThrowable(e, "GroupDetailAct");
							LoadingDialog.dismissInstance();
							MidoDialog.showGenericError(getActivity()).show();
							onComplete();
						}

						@Override
						public void onComplete() {
						}
					};
					subscribeObservable(observable, observer);
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_details);
		ThemeProvider provider = ThemeProvider.INSTANCE;
		provider.applyStatusBarTheme(getActivity(), getActivityName());
		provider.applyScreenNameRecursively(getActivityName(), (ViewGroup) findViewById(R.id.rootLayout));
		// The restored flag is applied before the views and group data are set up.
		restoreState(savedInstanceState);
		loginResponse = getLoginResponse();
		imageViewGroupLogo = (ImageView) findViewById(R.id.imageViewGroupLogo);
		imageButtonBack = (ImageButton) findViewById(R.id.bt_toolbar_back);
		textViewGroupName = (TextView) findViewById(R.id.tv_toolbar_title);
		tvWallet = (TextView) findViewById(R.id.tv_toolbar_wallet);
		imageViewMonarchIcon = (ImageView) findViewById(R.id.imageViewMonarchIcon);
		viewPagerDraw = (ViewPager) findViewById(R.id.view_pager_draw);
		viewPagerCalendar = (ViewPager) findViewById(R.id.view_pager_calendar);
		// Keeping four pages on each side alive lets both pagers keep their neighbours while the
		// strip scrolls.
		viewPagerDraw.setOffscreenPageLimit(4);
		viewPagerCalendar.setOffscreenPageLimit(4);
		datePagerStrip = (DatePagerStrip) findViewById(R.id.datePagerStrip);
		dotIndicatorView = (DotIndicatorView) findViewById(R.id.dotIndicatorView);
		mNestedScrollView = (NestedScrollView) findViewById(R.id.scrollContainer);
		layoutMembers = findViewById(R.id.layoutMembers);
		layoutShare = findViewById(R.id.layoutShareGroup);
		layoutChat = findViewById(R.id.layoutChat);
		mViewGradient = findViewById(R.id.view_gradient);
		mTextChatUnreadCount = (TextView) findViewById(R.id.tv_chat_unread_count);
		mProgressBar = (ProgressBar) findViewById(R.id.pb_loading);
		mProgressBarLoadingDraw = (ProgressBar) findViewById(R.id.pb_loading_draw);
		mImagePrevious = (ImageView) findViewById(R.id.img_previous);
		mImageNext = (ImageView) findViewById(R.id.img_next);
		mLayAppBar = (AppBarLayout) findViewById(R.id.lay_appbar);
		baseDataManager = BaseDataManager.getInstance(this);
		imageButtonBack.setOnClickListener(this);
		findViewById(R.id.lay_wallet).setOnClickListener(this);
		layoutMembers.setOnClickListener(this);
		layoutShare.setOnClickListener(this);
		layoutChat.setOnClickListener(this);
		imageViewMonarchIcon.setOnClickListener(this);
		imageViewGroupLogo.setOnClickListener(this);
		mImagePrevious.setOnClickListener(this);
		mImageNext.setOnClickListener(this);
		Intent intent = getIntent();
		groupId = intent.getStringExtra("group");
		idDrawShow = intent.getStringExtra("ID_DRAW_SHOW");
		boolean openGroupMembers = intent.getBooleanExtra("OPEN_GROUP_MEMBERS", false);
		mCheckTicketViewType = intent.getStringExtra("CHECK_TICKET_VIEW_TYPE");
		boolean needFocusGroupAfterFinish = intent.getBooleanExtra("INTENT_EXTRA_ID_NEED_FOCUS_GROUP_AFTER_FINISH", false);
		// The result is preset so that a plain back returns the group id. onBackPressed may still
		// replace it with a refresh result.
		if (needFocusGroupAfterFinish) {
			Intent intentResult = new Intent();
			intentResult.putExtra("groupId", groupId);
			setResult(Activity.RESULT_OK, intentResult);
		}
		mOpts = new DisplayImageOptions.Builder().resetViewBeforeLoading(false).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).showImageForEmptyUri(R.drawable.group_default_pic).showImageOnFail(R.drawable.group_default_pic).build();
		// The region loads asynchronously and is used only by buildGameNotInRegion.
		loadRegion();
		// loadGroupData runs before setupListeners, so pageDrawChangeListener is still null during
		// this call. Binding happens later in async callbacks, after the listeners exist.
		loadGroupData();
		setupListeners();
		showAlreadyMemberNotification();
		if (openGroupMembers) {
			postDelayedTask(1000L, new Runnable() {
				@Override
				public void run() {
					openGroupSettings();
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		OrderTicketProvider.getInstance().reset();
		GroupChatProvider.getInstance().removeListeners();
		super.onDestroy();
	}

	/**
	 * Reloads all draws when an event with action 9 arrives.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final ActivityEvent event) {
		// The event is handled one second later. Only action 9 refreshes the wallet and forces a
		// full server reload of the draws.
		postDelayedTask(1000L, new Runnable() {
			@Override
			public void run() {
				if (event.getAction() == 9) {
					refreshWalletBalance();
					if (mProgressBarLoadingDraw.getVisibility() == View.GONE) {
						mProgressBarLoadingDraw.setVisibility(View.VISIBLE);
					}
					oldItemFocus = viewPagerDraw.getCurrentItem(); //keep the current page after the reload
					loadDraws(true);
				}
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();

		// A pending removal takes precedence: it finishes the screen and skips the deletion, chat
		// and refresh steps.
		if (mNeedToQuitGroupWhenMemberWasRemoved) {
			mNeedToQuitGroupWhenMemberWasRemoved = false;
			handleMemberRemoved();
		} else {
			if (mNeedToQuitGroupWhenGroupDeleted) {
				mNeedToQuitGroupWhenGroupDeleted = false;
				if (groupDeletedNotification != null) {
					handleGroupDeleted(groupDeletedNotification);
				}
			}

			// Either updates the badge directly or, when the chat provider is not authenticated,
			// registers the listener, which fills the badge once ready.
			if (GroupChatProvider.getInstance().isAuthenticated()) {
				updateChatUnreadCount();
			} else {
				initChatUnreadListener();
			}

			if (mRefreshDataWhenFromBackgroundToForeground) {
				mRefreshDataWhenFromBackgroundToForeground = false;
				loadGroupData();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The bundle is cleared after super writes to it; see saveInstanceState.
		saveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 0 and 1400 share handleActivityResult; 1001 is the photo editor started by
		// changeGroupPhoto.
		if (requestCode == 0) {
			handleActivityResult(resultCode, data);
		} else if (requestCode == 300) {
			handleContinueShoppingResult(resultCode, data);
		} else if (requestCode == 400) {
			onReturnFromPurchase();
		} else if (requestCode == 1400) {
			handleActivityResult(resultCode, data);
		} else if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				handleCropResult(data);
			}
		}
	}

	private void onReturnFromPurchase() {
	}

	/**
	 * When the child asks to continue shopping, its intent is passed up as this screen's result
	 * and the screen closes.
	 */
	private void handleContinueShoppingResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (data.getBooleanExtra("CONTINUE_SHOPPING", false)) {
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * Acts only on RESULT_OK with an action string. Removal and deletion clear the refresh flag
	 * first, so onBackPressed doesn't overwrite the result just set.
	 */
	private void handleActivityResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data != null && data.getAction() != null) {
				if (data.getAction().equals("INTENT_ACTION_REMOVE_FROM_GROUP")) {
					mNeedSendActivityResultForRefreshGroup = false;
					setResult(resultCode, data);
					onBackPressed();
				} else if (data.getAction().equals("INTENT_ACTION_REFRESH_GROUP")) {
					setResult(resultCode, data);
					postDelayedTask(500L, new Runnable() {
						@Override
						public void run() {
							if (viewPagerAdapter != null) {
								viewPagerAdapter.notifyDataSetChanged();
							}
							loadGroupData();
						}
					});
				} else if (data.getAction().equals("INTENT_ACTION_FROM_GROUP_DELETED")) {
					mNeedSendActivityResultForRefreshGroup = false;
					setResult(resultCode, data);
					onBackPressed();
				} else if (data.getAction().equals("INTENT_ACTION_REFRESH_GROUP_GAME")) {
					setResult(resultCode, data);
					postDelayedTask(500L, new Runnable() {
						@Override
						public void run() {
							reloadGroup();
						}
					});
				} else if (data.getAction().equals("INTENT_ACTION_SCROLL_TO_DRAW_DATE")) {
					// The scroll happens only after the server draws are bound
					// (mLoadDataCompleted) and when the draw id is found in the current list.
					postDelayedTask(500L, new Runnable() {
						@Override
						public void run() {
							//don't send the refresh result
							mNeedSendActivityResultForRefreshGroup = false;
							setResult(resultCode, data);
							String drawId = data.getStringExtra("DRAW_ID");
							if (!TextUtils.isEmpty(drawId) && mLoadDataCompleted) {
								int pos = findDrawPosition(drawId);
								if (pos >= 0) {
									viewPagerDraw.setCurrentItem(pos);
								}
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Re-reads the group from MemCache before loadGroupData, which reads it again.
	 */
	private void reloadGroup() {
		group = MemCache.getInstance(this).getGroup(group.groupId);
		loadGroupData();
	}

	/**
	 * Returns the index in the currently bound draws, or -1 when the id is empty, the list is
	 * empty or the id is not found.
	 */
	private int findDrawPosition(String drawId) {
		int pos = -1;
		if (!TextUtils.isEmpty(drawId) && draws != null && draws.size() > 0) {
			for (int i = 0; i < draws.size(); i++) {
				if (draws.get(i).drawId.equals(drawId)) {
					pos = i;
					break;
				}
			}
		}
		return pos;
	}

	@Override
	public void onBackPressed() {
		// While a ticket detail view is set, back does nothing; setTicketDetailView(null)
		// re-enables it.
		if (mTicketDetailView != null) {
			return;
		}

		//send refresh result
		if (mNeedSendActivityResultForRefreshGroup) {
			// This overwrites any result set earlier, which is why the removal and deletion paths
			// clear the flag before coming here.
			Intent intent = new Intent("INTENT_ACTION_REFRESH_GROUP");
			intent.putExtra("GROUP_ID", groupId);
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
		TransitionUtils.applyScaleEnterTransition(getActivity());
	}

	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}
		// Reads a flag from the restored bundle; it is false when the key is absent.
		setLoadedGroupDrawMembers(savedInstanceState.getBoolean("isLoadedGroupDrawMembers"));
	}

	/**
	 * In the foreground, finishes with a group-deleted result.
	 * In the background, sets a flag for the next resume.
	 */
	public void handleGroupDeleted(GroupDeletedNotification notification) {
		// The notification is kept so that onResume can replay it when the group was deleted in
		// the background.
		groupDeletedNotification = notification;
		if (isForeground()) {
			Intent intent = new Intent("INTENT_ACTION_FROM_GROUP_DELETED");
			intent.putExtra(GroupDeletedNotification.class.getSimpleName(), notification);
			setResult(Activity.RESULT_OK, intent);
			onBackPressed();
		} else {
			mNeedToQuitGroupWhenGroupDeleted = true;
		}
	}

	/**
	 * In the background it only sets a flag; onResume calls this again and shows the toast and
	 * result then.
	 */
	public void handleMemberRemoved() {
		if (isForeground()) {
			showMemberRemovedToast(group);
			Intent intent = new Intent("INTENT_ACTION_REMOVE_FROM_GROUP");
			intent.putExtra("GROUP_ID", groupId);
			setResult(Activity.RESULT_OK, intent);
			onBackPressed();
		} else {
			mNeedToQuitGroupWhenMemberWasRemoved = true;
		}
	}

	public void showBulletinIfNeeded() {
		// The bulletin appears only when the user's member record has status 3. Its result is
		// handled in handleBulletinResult.
		if (group.me != null && group.me.memberStatus == 3) {
			ArrayList<Group> mGroups = new ArrayList<>();
			mGroups.add(group);
			BulletinBoardProvider.getInstance().setListInvitationOpenGroup(mGroups);
			bulletinDialog = BulletinBoardProvider.getInstance().showBulletinDialog(getActivity(), mGroups, () -> handleBulletinResult());
		}
	}

	public void selectDraw(Draw mDraw) {
		// Reloads only when the new draw differs from the current one according to
		// StringUtils.isEmptyOrEqual and the group has games. The selected draw replaces the one
		// used for share and settings.
		if (!StringUtils.isEmptyOrEqual(mDraw.drawId, draw.drawId) && group != null && !CollectionUtils.isArrayNullOrEmpty(group.gameIds)) {
			this.draw = mDraw;
			loadDraws(true);
		}
	}

	public void refreshGroup() {
		if (isForeground()) {
			loadGroupData();
		} else {
			mRefreshDataWhenFromBackgroundToForeground = true;
		}

		// The refresh result is set whether or not the reload happens now.
		Intent intent = new Intent("INTENT_ACTION_REFRESH_GROUP");
		intent.putExtra("GROUP_ID", groupId);
		setResult(Activity.RESULT_OK, intent);
	}

	/**
	 * Returns the group and draw ids to the caller and closes the screen. This works only while
	 * mNeedSendActivityResultForRefreshGroup is false, since otherwise onBackPressed replaces the
	 * result.
	 */
	public void scrollToTicketAndOpenDetail(String groupId, String drawId) {
		Intent intent = new Intent("INTENT_ACTION_SCROLL_TO_TICKET_AND_OPEN_DETAIL");
		intent.putExtra("GROUP_ID", groupId);
		intent.putExtra("DRAW_ID", drawId);
		setResult(Activity.RESULT_OK, intent);
		onBackPressed();
	}

	private void handleBulletinResult() {
		//Reset flag set intent in case user get out/ back app and activity not yet recreate
		Intent intent1 = getIntent();
		// Clearing the flag in the intent keeps later loadGroupData runs from reopening the
		// bulletin.
		intent1.putExtra("INTENT_EXTRA_ID_NEED_FOCUS_GROUP_AFTER_FINISH", false);
		bulletinDialog = null;
		// Accepted: the group is refreshed, a join message may be posted, and the permission check
		// follows. Declined (false): the screen closes with a refresh result. No answer (null): it
		// only closes.
		Boolean confirmed = BulletinBoardProvider.getInstance().getAcceptInvitation();
		if (confirmed != null && confirmed) {
			refreshGroup();
			//mark as read
			BulletinBoardProvider.getInstance().setNeedReloadGroupScreen(true);

			if (GroupChatProvider.getInstance().getNeedToPostMessageAcceptedGroupInvitation()) {
				//mark as read
				GroupChatProvider.getInstance().sendJoinGroupMessage(loginResponse, group.groupId);
				//update chat unread count
				updateChatUnreadCount();
			}

			scheduleNotificationCheck();
		} else {
			if (confirmed != null) {
				//mark as read
				BulletinBoardProvider.getInstance().setNeedReloadGroupScreen(true);
				mNeedSendActivityResultForRefreshGroup = true;
			}

			onBackPressed();
		}
	}

	private void showTurnOffNotificationDialog(final BaseActivity activity, Bitmap background) {
		//build dialog first
		MidoDialogBuilder dialogBuilder = new MidoDialogBuilder(activity);
		dialogBuilder.setLargeIcon(R.drawable.ic_dialog_error);
		dialogBuilder.setHeader(getString(R.string.push_permission_turn_off_header));
		dialogBuilder.setTitle(getString(R.string.push_permission_turn_off_title));
		dialogBuilder.setDescription(getString(R.string.push_permission_turn_off_description));
		dialogBuilder.setButtonPositiveText(getString(R.string.push_permission_turn_off_button));

		DialogUtils.showPositiveNegativeDialog(dialogBuilder, background,
				(dialog, selectedOption) -> onTurnOffNotificationClick(activity, dialog, selectedOption));
	}

	/**
	 * Option 0 opens the app's notification settings; any other option does nothing.
	 */
	private static void onTurnOffNotificationClick(BaseActivity activity, DialogInterface dialog, int selectedOption) {
		if (selectedOption == 0) {
			//Open App notification setting
			NotificationUtils.openNotificationSettings(activity);
		}
	}

	private void showNotificationPermission() {
		if (!NotificationUtils.areNotificationsEnabled(getActivity())) {
			captureScreen(new ResultCallback<Bitmap>() {
				@Override
				public void onCallback(Bitmap baseBitmap) {
					showPushPermissionDialog(baseBitmap);
				}
			});
		}
	}

	/**
	 * Option 0 leads to a second dialog over a fresh screen capture, which offers the settings
	 * screen.
	 */
	private void onPushPermissionDialogClick(DialogInterface dialog, int selectedOption) {
		if (selectedOption == 0) { //option Accept
			showNotificationDialog(getActivity());
		}
	}

	private void showPushPermissionDialog(Bitmap background) {
		MidoDialogBuilder builder = buildPermissionDialog(getActivity());
		DialogUtils.showPositiveNegativeDialog(builder, background,
				(dialog, selectedOption) -> onPushPermissionDialogClick(dialog, selectedOption));
	}

	/**
	 * The strip is updated only for a draw's first recorded count and only for current,
	 * current-pending or next draws. For example, buying 3 tickets on a next draw with no entry
	 * shows 3; a later call with 5 updates the map only.
	 */
	public void updateTicketCount(Draw newDraw, int numOfTickets) {
		if (mMapNumberTicketOfDraw == null) {
			mMapNumberTicketOfDraw = new HashMap<>();
		}

		boolean isFirstBuy = mMapNumberTicketOfDraw.get(newDraw.drawId) == null;

		mMapNumberTicketOfDraw.put(newDraw.drawId, numOfTickets);
		if (isFirstBuy && (newDraw.isCurrentOrCurrentPending() || newDraw.isNext())) {
			datePagerStrip.updateTicketCount(newDraw.drawId, numOfTickets);
		}
	}

	/**
	 * Swaps in the new group and reloads its logo; the pager adapters keep the group object they
	 * were created with.
	 */
	@Override
	public void onGroupUpdated(Group newGroup) {
		group = newGroup;
		GlideProvider.loadUrl(getActivity(), group.getUrlImage(), imageViewGroupLogo);
	}

	/**
	 * Returns null when the game is available. Otherwise it names the game and the country derived
	 * from the loaded region, which may still be null if loadRegion has not finished.
	 */
	public GameNotInRegion buildGameNotInRegion(Game game) {
		List<String> mGameIds = GameProvider.getGameIds();
		if (!mGameIds.contains(game.gameId)) {
			String country = CountryProvider.getCountryFromRegion(getActivity(), mCurrentRegion);
			List<String> mNames = new ArrayList<>();
			mNames.add(game.gameDisplayName());
			return GameNotInRegion.createForCountry(mNames, country);
		}
		return null;
	}

	/**
	 * Blank-page adapter whose count comes only from setSize, starting at 0. POSITION_NONE makes
	 * notifyDataSetChanged recreate every page.
	 */
	private static class ViewPagerAdapter extends FragmentStatePagerAdapter {

		private int size;
		private boolean isEmpty;

		private ViewPagerAdapter(FragmentManager fm, boolean empty) {
			super(fm);
			isEmpty = empty;
		}

		@Override
		public int getCount() {
			return size;
		}

		private void setSize(int size) {
			this.size = size;
		}

		@Override
		public Fragment getItem(int position) {
			return EmptyDrawFragment.newInstance();
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	public static class EmptyDrawFragment extends Fragment {

		public static EmptyDrawFragment newInstance() {
			return new EmptyDrawFragment();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Chooses its layout from the static isGameInvalid flag at the time the view is
			// created.
			return inflater.inflate(isGameInvalid ? R.layout.fragment_group_draw_empty : R.layout.fragment_empty, container, false);
		}
	}

	/**
	 * One GroupDrawFragment per draw, built with the group and draw passed in. POSITION_NONE
	 * forces every page to rebuild on notifyDataSetChanged.
	 */
	private static class ViewPagerMemberAdapter extends FragmentStatePagerAdapter {

		private final Group group;
		private List<Draw> draws;

		private ViewPagerMemberAdapter(FragmentManager fm, Group group, List<Draw> drawList) {
			super(fm);
			this.group = group;
			this.draws = drawList;
		}

		@Override
		public int getCount() {
			return draws.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			Draw draw = draws.get(position);
			return draw.parseDate().toString();
		}

		@Override
		public Parcelable saveState() {
			Bundle bundle = (Bundle) super.saveState();
			if (bundle != null) {
				// The saved fragment states are nulled, so pages recreated after a restore start
				// fresh instead of restoring old state.
				bundle.putParcelableArray("states", null); // Never maintain any states from the base class, just null it out
			}
			return bundle;
		}

		@Override
		public Fragment getItem(int position) {
			return GroupDrawFragment.newInstance(group, draws.get(position));
		}

		/**
		 * Replaces the contents of the held list in place, so any other holder of the list passed
		 * to the constructor sees the new draws.
		 */
		private void setDraws(List<Draw> draws) {
			if (this.draws == null) {
				this.draws = new ArrayList<>();
			}
			this.draws.clear();
			this.draws.addAll(draws);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Retries only after a failed loadDraws, and forces a rebind when it succeeds.
	 */
	@Override
	protected void onNetworkChanged(boolean networkConnected) {
		if (networkConnected) {
			if (needReloadAllData) {
				loadDraws(true);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true marks the event as consumed, so no child view receives it while the
		// server load is being bound.
		if (mStopUserInteractions) {
			//disable all touch events
			return true;
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Heights never drop below the minimum. For example, with a minimum of 1640, a request of 1200
	 * stores 1640 and 1900 stores 1900. mMapHeightView must already exist.
	 */
	public void putDrawHeight(String drawId, int mHeight) {
		int height = mMaxHeightViewPager;
		if (mHeight >= mMaxHeightViewPager) {
			height = mHeight;
		}
		mMapHeightView.put(drawId, height);
	}
}
