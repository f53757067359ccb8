/*
 * Runs the group settings screen: a pull-to-refresh list of the group's members, the group name
 * and wallet balance in the toolbar, and actions to invite, choose a game, leave or delete the
 * group, plus a radial menu per member that can kick that member out. onCreate reads the group and
 * draw ids from the Intent, shows cached group and wallet data, then loadGroupData reads members
 * from the local database and fetches leave/delete eligibility in the background; if no members
 * are stored, fetchMembersAsync loads them from the server and saves them. bindMembersData pushes
 * listMembers into the adapter and updateLeaveButtons sets the leave/delete controls from it.
 * Outcomes go back to the caller as a RESULT_OK Intent whose action string says what happened,
 * followed by onBackPressed. Server events that arrive while the screen is in the background only
 * set flags, and onResume acts on them later.
 */
package com.quaretix;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiCalls;
import app.api.AuthApi;
import app.api.ResultCallback;
import app.callback.ViewChangeListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import menu.SubMenuClickListener;
import app.util.BitmapUtils;
import app.util.TransitionUtils;

import com.quaretix.adapter.GroupMembersAdapter;
import com.quaretix.analytics.AnalyticsHelper;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDraw;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.request.resources.ContactResource;
import com.quaretix.api.response.CanKickMemberResponse;
import com.quaretix.api.response.GroupMembersResponse;
import com.quaretix.api.response.LeaveDeleteResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.dialog.BaseBlurDialog;
import com.quaretix.dialog.LoadingDialog;
import com.quaretix.dialog.MidoDialogBuilder;
import com.quaretix.dialog.NotificationDialog;
import com.quaretix.eventbus.SelfGroupEvent;
import com.quaretix.floatingmenu.FloatingActionButton;
import com.quaretix.floatingmenu.FloatingActionMenu;
import com.quaretix.floatingmenu.ItemSubMenu;
import com.quaretix.floatingmenu.MenuAnimationHandler;
import com.quaretix.floatingmenu.OnMenuActionListener;
import com.quaretix.floatingmenu.SubActionButton;
import com.quaretix.model.GroupDeletedNotification;
import com.quaretix.notification.ToastItem;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.DrawProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.GroupChatProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.retrofit.MidoApiResponse;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.ALog;
import com.quaretix.utils.DialogUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.MidoImageLoader;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.ShareUtils;
import com.quaretix.utils.StringUtils;
import com.quaretix.utils.Utils;
import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.InitialsView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the click listener for the toolbar and the action rows, and as the member adapter's
 * ViewChangeListener, so tapping a member row arrives in onViewChanged.
 */
public class GroupSettingActivity extends BaseLocationActivity implements View.OnClickListener, ViewChangeListener {
    private static final String TAG = GroupSettingActivity.class.getSimpleName();

    private ImageView mImageBack;
    private ImageView mImageLeave;
    private ImageView mImageBlur;
    private TextView tvTitle;
    private TextView tvWallet;
    private TextView mTextLeaveGroup;
    private RecyclerView mRecyclerView;
    private FrameLayout mLayWallet;
    private LinearLayout mLayInvite;
    private LinearLayout mLayChooseGame;
    private LinearLayout mLayLeave;
    private RelativeLayout mLayContainer;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the "GROUP_ID" extra in onCreate and used as the key for every cache lookup,
     * database query and server call on this screen.
     */
    private String groupId;
    /**
     * Read from the "DRAW_ID" extra; shareGroupInvite uses it to find the draw and game to share.
     */
    private String drawId;
    /**
     * Shared member list. loadMembersFromDb fills it inside a background callable,
     * fetchMembersAsync replaces its contents, and canKickOut, findSelfMember and
     * updateLeaveButtons read it to find the signed-in user's own row.
     */
    private List<GroupMember> listMembers;
    private LoginResponse loginResponse;
    private GroupMembersAdapter mGroupMembersAdapter;
    private MidoWallet wallet;

    private Group group;
    private BaseDataManager baseDataManager;
    private ArrayList<ContactResource> contactList = new ArrayList<>();
    private String mMyUserId;
    private String mMyAvatarUrl;
    /**
     * Set by a pull-to-refresh so that the next bindMembersData skips posting mSelfGroupEvent;
     * bindMembersData then clears it again.
     */
    private boolean isPullToRefresh = false;
    /**
     * Event posted to the event bus at most once, by bindMembersData, which sets it back to null
     * after posting.
     */
    private SelfGroupEvent mSelfGroupEvent;
    private FloatingActionMenu mFloatActionMenu;
    /**
     * Counts the close callbacks of the radial menu's sub items; when it reaches the item count
     * the whole menu has closed and the blur is taken down.
     */
    private int mIndexCount;
    /**
     * Set by bindMembersData when it is called while the screen is in the background, so onResume
     * runs loadGroupData again.
     */
    private boolean isForceBinding;
    private String mAuthentication;
    /**
     * Leave/delete eligibility from the server, loaded in loadGroupData. It stays null until that
     * call succeeds; until then the leave row does nothing, and its draw is what the leave and
     * cluster error messages show.
     */
    LeaveDeleteResponse leaveDeleteResponse;
    /**
     * The three flags below record events that came in while the screen was in the background;
     * onResume handles at most one of them per resume.
     */
    private boolean mRefreshGroupWhenFromBackgroundToForeground;
    private boolean mNeedToQuitGroupWhenGroupDeleted;
    private boolean mNeedToQuitGroupWhenMemberWasRemoved;

    //open activity
    public static void launch(BaseActivity baseActivity, String groupId, String drawId) {
        // Request code 1400 comes back to the launching activity's onActivityResult together with
        // whichever result Intent this screen set before finishing.
        Intent intent = new Intent(baseActivity, GroupSettingActivity.class);
        intent.putExtra("GROUP_ID", groupId);
        intent.putExtra("DRAW_ID", drawId);
        baseActivity.startActivityForResult(intent, 1400);
    }

    private Locale getLocaleOrDefault() {
        // Falls back to Locale.US when the app has no locale, so the draw dates in the error
        // dialogs always format in some locale.
        Locale locale = AndroidApp.getLocale(this.getActivity());
        return locale == null ? Locale.US : locale;
    }

    private void handleRefreshResult(Intent data) {
        // ChooseGameActivity signals a changed game with the "REFRESH_GROUP_GAME" extra; it is
        // forwarded to this screen's own caller as a refresh result that is delivered when this
        // screen finishes.
        if (data != null && data.getBooleanExtra("REFRESH_GROUP_GAME", false)) {
            Intent intent = new Intent("INTENT_ACTION_REFRESH_GROUP_GAME");
            intent.putExtra("GROUP_ID", groupId);
            setResult(RESULT_OK, intent);
            // Reloads the group from the memory cache so later dialogs and toasts see its updated
            // data; this step reads group.groupId, so group must already be set.
            group = MemCache.getInstance(this).getGroup(group.groupId);
        }
    }

    public void onGroupDeleted(final GroupDeletedNotification delNoti) {
        // Kept so onResume can replay this call if the screen is in the background now.
        groupDeletedNotification = delNoti;

        // In the foreground the screen hands the notification back to the caller and closes at
        // once; in the background it only raises a flag, and onResume calls this method again with
        // the stored notification.
        if(isForeground()){
            Intent intent = new Intent("INTENT_ACTION_FROM_GROUP_DELETED");
            intent.putExtra(GroupDeletedNotification.class.getSimpleName(), delNoti);
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else {
            mNeedToQuitGroupWhenGroupDeleted = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1300 is the request code openChooseGame uses; other request codes are ignored.
            case 1300:
                if (resultCode == RESULT_OK) {
                    handleRefreshResult(data);
                }
                break;
        }
    }

    private void showRemoveGroupError(String errorCode) {
        // A code with no mapped message gives an empty string and this method returns without a
        // dialog; a null code would already throw from the switch inside getErrorMessage.
        String message = getErrorMessage(errorCode, false);
        if (TextUtils.isEmpty(message)) return;
        String title = getString(R.string.error_remove_group_title);
        String button = getString(R.string.dialog_ok);
        if (!TextUtils.isEmpty(errorCode)) {
            switch (errorCode) {
                case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_AND_CLAIM_PENDING":
                    title = getString(R.string.error_remove_group_member_still_have_tickets_win_and_claim_pending_title);
                    button = getString(R.string.error_remove_group_member_button_i_understand);
                    break;
                case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_NOT_CLAIM":
                    title = getString(R.string.error_remove_group_member_still_have_tickets_win_not_claim_title);
                    button = getString(R.string.error_remove_group_member_button_i_understand);
                    break;
                case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_CLUSTER":
                    // The cluster message carries a placeholder for a draw date, filled with the
                    // close-or-draw date of the draw in leaveDeleteResponse as MM/dd/yyyy. Without
                    // that draw the generic error dialog is shown instead.
                    if (null != leaveDeleteResponse && null != leaveDeleteResponse.getGameDrawResource()) {
                        final Draw drawResource = leaveDeleteResponse.getGameDrawResource();
                        final String dateDisplay = drawResource.getDateFormatCloseOrDraw("MM/dd/yyyy", getLocaleOrDefault());
                        message = String.format(message, dateDisplay);
                    } else {
                        showDefaultErrorDialog();
                        return;
                    }
                    break;
            }
        }

        final String errorTitle = title;
        final String finalMessage = message;
        final String textButton = button;
        // The screen is captured first so the error dialog can be drawn over an image of the
        // current screen; the dialog's callback is empty because the only button just closes it.
        captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap result) {
                MidoDialogBuilder builder = MidoDialogBuilder.createError(getActivity(), errorTitle, finalMessage, textButton);
                DialogUtils.showCallbackDialog(builder, result, true, () -> {
                });
            }
        });
    }

    private void showRemoveMemberError(String errorCode) {
        // Unlike showRemoveGroupError, an empty code or an unmapped code here falls back to the
        // generic error dialog.
        if (TextUtils.isEmpty(errorCode)) {
            showDefaultErrorDialog();
            return;
        }

        final String message = getErrorMessage(errorCode, false);
        if (TextUtils.isEmpty(message)) {
            showDefaultErrorDialog();
            return;
        }

        String title = getString(R.string.error_remove_group_member_title);
        String button = getString(R.string.dialog_ok);

        // Only the two ticket codes change the title and button; every other mapped code keeps the
        // default title and the OK button, and the message is shown without date formatting.
        switch (errorCode) {
            case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_AND_CLAIM_PENDING":
                title = getString(R.string.error_remove_group_member_still_have_tickets_win_and_claim_pending_title);
                button = getString(R.string.error_remove_group_member_button_i_understand);
                break;
            case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_NOT_CLAIM":
                title = getString(R.string.error_remove_group_member_still_have_tickets_win_not_claim_title);
                button = getString(R.string.error_remove_group_member_button_i_understand);
                break;
        }

        final String title_error = title;
        final String message_error = message;
        final String button_error = button;
        captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap result) {
                MidoDialogBuilder builder = MidoDialogBuilder.createError(getActivity(), title_error, message_error, button_error);
                DialogUtils.showCallbackDialog(builder, result, true, () -> {
                });
            }
        });
    }

    private void showCanKickError(final CanKickMemberResponse canKickMemberResponse) {
        // Returns without any dialog when the precheck gives no error code or no draw, because the
        // message needs the draw's date and the "view draw" action needs its id.
        if (TextUtils.isEmpty(canKickMemberResponse.errorCode)) return;
        if (canKickMemberResponse.gameDrawResource == null) return;
        String display = getErrorMessage(canKickMemberResponse.errorCode, false);
        if (TextUtils.isEmpty(display)) {
            showDefaultErrorDialog();
            return;
        }

        final Draw drawResource = canKickMemberResponse.gameDrawResource;
        final String dateDisplay = drawResource.getDateFormatCloseOrDraw("MM/dd/yyyy", getLocaleOrDefault());
        // Puts the draw's close-or-draw date, formatted as MM/dd/yyyy, into the placeholder of the
        // mapped message.
        display = String.format(display, dateDisplay);

        String title = getString(R.string.error_remove_group_member_title);
        switch (canKickMemberResponse.errorCode) {
            case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_AND_CLAIM_PENDING":
                title = getString(R.string.error_remove_group_member_still_have_tickets_win_and_claim_pending_title);
                break;
            case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_NOT_CLAIM":
                title = getString(R.string.error_remove_group_member_still_have_tickets_win_not_claim_title);
                break;
        }

        final String finalDisplay = display;
        final String finalTitle = title;
        MidoDialogBuilder builder = MidoDialogBuilder.createErrorWithNegative(getActivity(), finalTitle, finalDisplay,
                getString(R.string.error_remove_group_member_button_i_understand), getString(R.string.error_remove_group_member_button_view_draw));
        DialogUtils.showDialogWithBitmap(getActivity(), builder, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Option 0 closes the screen and asks the caller to scroll to the blocking draw;
                // option 1 only closes the dialog.
                switch (which) {
                    case 0:
                        scrollToDraw(drawResource.drawId);
                        break;
                    case 1:
                        break;
                }
            }
        });
    }

    private void showLeaveGroupError(String errorCode) {
        // The date and the draw to scroll to come from the leaveDeleteResponse loaded in
        // loadGroupData, not from the failed leave response, so without that data only the generic
        // error dialog can be shown.
        if (null != leaveDeleteResponse && null != leaveDeleteResponse.getGameDrawResource()) {
        } else {
            showDefaultErrorDialog();
            return;
        }

        if (TextUtils.isEmpty(errorCode)) {
            showDefaultErrorDialog();
            return;
        }

        // Passing true picks the leave wording for codes that have both a leave and a remove
        // message.
        final String message = getErrorMessage(errorCode, true);
        if (TextUtils.isEmpty(message)) {
            showDefaultErrorDialog();
            return;
        }

        final Draw drawResource = leaveDeleteResponse.getGameDrawResource();
        final String dateDisplay = drawResource.getDateFormatCloseOrDraw("MM/dd/yyyy", getLocaleOrDefault());
        final String display = String.format(message, dateDisplay);
        String title = getString(R.string.error_leave_group_title);
        // The title switch matches only the ERR_REMOVE_ spellings of the ticket codes; any other
        // code, the ERR_LEAVE_ ones included, keeps the generic leave title.
        switch (errorCode) {
            case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_AND_CLAIM_PENDING":
                title = getString(R.string.error_leave_group_still_have_tickets_win_and_claim_pending_title);
                break;
            case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_NOT_CLAIM":
                title = getString(R.string.error_leave_group_still_have_tickets_win_not_claim_title);
                break;
        }
        final String finalTitle = title;
        DialogUtils.showDialogWithBitmap(getActivity(), MidoDialogBuilder.createErrorWithNegative(getActivity(), finalTitle, display,
                getString(R.string.error_remove_group_member_button_i_understand), getString(R.string.error_remove_group_member_button_view_draw)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        scrollToDraw(drawResource.drawId);
                        break;
                    case 1:
                        break;
                }
            }
        });
    }

    private String getErrorMessage(String errorCode, boolean isLeaveGroup) {
        String errorMessage = "";
        // Maps a server error code to message text. Codes that exist as both ERR_REMOVE_ and
        // ERR_LEAVE_ share one case and isLeaveGroup selects the wording. Unknown codes return an
        // empty string, which every caller treats as "no message", and a null code throws
        // NullPointerException because Java switches on a String by calling hashCode.
        switch (errorCode) {
            case "ERR_REMOVE_GROUP_BECAUSE_YOU_ARE_NOT_MONARCH": {
                errorMessage = getString(R.string.error_remove_group_because_you_are_not_monarch_message);
            }
            break;
            case "ERR_REMOVE_GROUP_BECAUSE_GROUP_DELETED_ALREADY":
                errorMessage = getString(R.string.error_remove_group_because_group_deleted_already_message);
                break;
            case "ERR_REMOVE_GROUP_MEMBER_ACCOUNT_NOT_GROUP_MEMBER":
                errorMessage = getString(R.string.error_remove_group_member_account_not_group_member_message);
                break;
            case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_NOT_CLAIM":
            case "ERR_LEAVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_NOT_CLAIM":
                errorMessage = getString(isLeaveGroup ? R.string.error_leave_group_still_have_tickets_win_not_claim_message : R.string.error_remove_group_member_still_have_tickets_win_not_claim_message);
                break;
            case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_AND_CLAIM_PENDING":
            case "ERR_LEAVE_GROUP_MEMBER_STILL_HAVE_TICKETS_WIN_AND_CLAIM_PENDING": {
                errorMessage = getString(isLeaveGroup ? R.string.error_leave_group_still_have_tickets_win_and_claim_pending_message : R.string.error_remove_group_member_still_have_tickets_win_and_claim_pending_message);
            }
            break;
            case "ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_CLUSTER":
            case "ERR_LEAVE_GROUP_MEMBER_STILL_HAVE_CLUSTER":
                errorMessage = getString(isLeaveGroup ? R.string.error_leave_group_still_have_cluster_message : R.string.error_remove_group_member_still_have_cluster_message);
                break;
            case "ERR_LEAVE_GROUP_MEMBER_WITH_STATUS_PLAYER":
            case "ERR_REMOVE_GROUP_MEMBER_WITH_STATUS_PLAYER": {
                errorMessage = getString(isLeaveGroup ? R.string.error_leave_group_with_status_player_message : R.string.error_remove_group_member_with_status_player_message);
            }
            break;
        }
        return errorMessage;
    }

    private boolean hasTicketsInDraw(GroupMember groupMember) {
        // Reads the draws linked to this group from the local database, not from the server, so
        // the result is only as current as the last sync.
        List<GroupDraw> listGroupDraw = (List<GroupDraw>) baseDataManager
                .queryByField(GroupDraw.class, "groupId", groupId);
        if (listGroupDraw != null && listGroupDraw.size() > 0) {
            for (GroupDraw groupDraw : listGroupDraw) {
                Draw draw = MemCache.getInstance(this).getDraw(groupDraw.drawId);
                // Only draws that are next, as isNext() reports, count; tickets in other draws
                // never block a kick.
                if (draw != null
                        && draw.isNext()) {
                    //check ticket exists in draw
                    Map<String, Object> objectMap = new HashMap<>();
                    // Narrows the draw-member rows to this group and this draw, then looks for the
                    // candidate's row by userId.
                    objectMap.put("groupId", groupId);
                    objectMap.put("drawId", groupDraw.drawId);

                    boolean hasTickets = false;
                    List<GroupDrawMember> listGroupDrawMember = (List<GroupDrawMember>) baseDataManager.queryByFields(GroupDrawMember.class,
                            objectMap);
                    int ticketCount = 0;
                    if (listGroupDrawMember != null && listGroupDrawMember.size() > 0) {
                        for (GroupDrawMember drawMember : listGroupDrawMember) {
                            if (drawMember.userId.equals(groupMember.userId)) {
                                ticketCount = drawMember.ticketCount;
                                break;
                            }
                        }
                    }

                    if (ticketCount > 0) {
                        hasTickets = true;
                    }
                    // Returns true at the first next draw where the member holds tickets. Example:
                    // with two next draws where the member has 0 tickets in the first and 3 in the
                    // second, the loop passes the first and returns true on the second; with no
                    // rows at all the result is false.
                    if (hasTickets) return true;
                }
            }
        }
        return false;
    }

    /**
     * share group Invite
     */
    private void shareGroupInvite() {
        resetClickDelay();
        // The group, the draw id, the draw with a game id and the game must all be available from
        // the cache; if any is missing nothing is shared and nothing is shown to the user.
        if (group != null
                && !TextUtils.isEmpty(drawId)) {
            Draw draw = MemCache.getInstance(this).getDraw(drawId);
            if (draw != null
                    && !TextUtils.isEmpty(draw.gameId)) {
                Game game = MemCache.getInstance(this).getGame(draw.gameId);
                if (game != null) {
                    DrawProvider drawProvider = new DrawProvider(draw);
                    ShareUtils shareUtils = new ShareUtils(GroupSettingActivity.this.getActivity());
                    // The share content is built from the game's display name and logo, the group,
                    // and the draw's jackpot value taken from DrawProvider.
                    shareUtils.share(game.gameDisplayName(), group, ShareUtils.getGameLogo(game), drawProvider.getJackpotValue());
                }
            }
        }
    }

    private GroupMember findSelfMember() {
        GroupMember self = null;
        // Returns null when the list is empty or not loaded yet, or when the user is not signed
        // in; onLeaveGroupClicked then does nothing.
        if (listMembers != null && listMembers.size() > 0 && loginResponse != null) {
            for (GroupMember x : listMembers) {
                if (x.userId != null && x.userId.equals(loginResponse.userId)) {
                    self = x;
                    break;
                }
            }
        }

        return self;
    }

    private void showKickOutConfirmation(final GroupMember memberKickedOut) {
        ToastItem toastItem = new ToastItem();
        toastItem.title = getString(R.string.group_details_member_kickout_member_remove_title);
        toastItem.content = String.format(getString(R.string.group_details_member_kickout_member_remove_message), memberKickedOut.firstName, group.groupName);
        toastItem.resIconSmall = R.drawable.ic_boot_blue;
        // Shows the member's avatar image when there is a URL, otherwise their combined initials.
        if(!TextUtils.isEmpty(memberKickedOut.urlAvatar)){
            toastItem.urlIconLarge = memberKickedOut.urlAvatar;
        }else{
            toastItem.avatarName = StringUtils.getCombinedInitials(memberKickedOut.firstName, memberKickedOut.lastName);
        }
        toastItem.textButtonNegative = getString(R.string.not_now);
        toastItem.textButtonPositive = getString(R.string.dialog_yes);

        final NotificationDialog notificationDialog = new NotificationDialog(this);
        notificationDialog.bindToastItem(toastItem);
        notificationDialog.setCanceledOnTouchOutside(false);
        notificationDialog.setActionClickListener(new NotificationDialog.ActionClickListener() {
            @Override
            public void onAction(int action, ToastItem toastItem) {
                // Action 0 is the positive "yes" choice and starts the two-step kick; any other
                // action just dismisses the dialog.
                if (action == 0) {
                    //kick out
                    kickOutMember(memberKickedOut);
                }
            }
        });
        // The dialog animates in only after the blurred background is ready, so the animation does
        // not play over an unblurred screen.
        notificationDialog.showWithBlurAndCallback(new BaseBlurDialog.BlurCompletedCallback() {
            @Override
            public void onBlurCompleted() {
                notificationDialog.animateIn();
            }
        });
    }

    private void onDeleteGroupConfirmed(DialogInterface dialogInterface, final int whichOption) {
        // Option 0 is the confirmation and calls the leave/delete endpoint; option 1 only closes
        // the dialog.
        switch (whichOption) {
            case 0:
                //delete or leave this group
                leaveOrDeleteGroup();
            break;

            case 1:
            break;
        }
    }

    private void showDeleteGroupDialog(final Bitmap bitmap) {
        // Confirmation for a monarch deleting the group; the bitmap is the screen captured by
        // confirmDeleteGroup and is used as the dialog background.
        MidoDialogBuilder midoDialogBuilder = MidoDialogBuilder.createWithNegative(getActivity(),
                R.drawable.ic_blue_door,
                String.format(getString(R.string.delete_group_confirm_title), group.groupName),
                getString(R.string.delete_group_confirm_content),
                getString(R.string.not_now),
                getString(R.string.dialog_yes));
        midoDialogBuilder.setScaleType(ImageView.ScaleType.FIT_XY);
        DialogUtils.showConfirmDialog(midoDialogBuilder,
                bitmap,
                (dialogInterface, action) -> onDeleteGroupConfirmed(dialogInterface , action)
        );
    }

    private void onRemoveConfirmed(GroupMember memberKickedOut, DialogInterface dialogInterface, int whichOption) {
        // Option 0 confirms; the member passed in is the signed-in user, so this removal is the
        // user leaving the group.
        switch (whichOption) {
            case 0:
                removeMember(memberKickedOut);
                break;
            case 1:
                break;
        }
    }

    /**
     * Leave confirmation for a member who is not the monarch; a confirmed choice reaches
     * removeMember through onRemoveConfirmed.
     */
    private void showLeaveGroupDialog(final GroupMember memberKickedOut, final Bitmap bitmap) {
        MidoDialogBuilder midoDialogBuilder = MidoDialogBuilder.createWithNegative(getActivity(), R.drawable.ic_blue_door,
                String.format(getString(R.string.leave_group_confirm_title), group.groupName),
                getString(R.string.leave_group_confirm_content), getString(R.string.not_now), getString(R.string.dialog_yes));
        midoDialogBuilder.setScaleType(ImageView.ScaleType.FIT_XY);
        DialogUtils.showConfirmDialog(midoDialogBuilder,
                bitmap,
                (dialogInterface, action) -> onRemoveConfirmed(memberKickedOut , dialogInterface , action)
        );
    }

    private void kickOutMember(final GroupMember memberKickedOut) {
        // Without authentication the kick is dropped silently, before any loading dialog appears.
        if (loginResponse == null || loginResponse.authenticationInfo == null) return;
        LoadingDialog.showWithMessage(GroupSettingActivity.this.getActivity(), getString(R.string.dialog_processing));
        ServiceHelper.canKickMember(loginResponse.authenticationInfo, memberKickedOut.userId, groupId, new ResultCallback<CanKickMemberResponse>() {
            @Override
            public void onCallback(CanKickMemberResponse result) {
                // A null result means the precheck request failed. An empty error code means the
                // kick is allowed, so the loading dialog stays up and kickMember sends the actual
                // removal; otherwise the blocking reason is shown by showCanKickError.
                if (result == null) {
                    LoadingDialog.dismissInstance();
                    showDefaultErrorDialog();
                } else {
                    if (TextUtils.isEmpty(result.errorCode)) {
                        kickMember(memberKickedOut);
                    } else {
                        LoadingDialog.dismissInstance();
                        showCanKickError(result);
                    }
                }
            }
        });
    }

    private void kickMember(final GroupMember memberKickedOut) {
        LoadingDialog.showWithMessage(GroupSettingActivity.this.getActivity(), getString(R.string.dialog_processing));
        // The same removeGroupMember call serves both kicking another member and leaving. Only the error
        // dialog and the success handling differ between kickMember and removeMember.
        ServiceHelper.removeGroupMember(loginResponse.authenticationInfo, groupId, memberKickedOut.userId, loginResponse.userId, new ResultCallback<MidoApiResponse>() {
            @Override
            public void onCallback(MidoApiResponse response) {
                LoadingDialog.dismissInstance();
                if (response == null) {
                    showDefaultErrorDialog();
                } else {
                    if (!response.isHttpSuccess()) {
                        showRemoveMemberError(response.errorCode);
                    } else {
                        onMemberKickedSuccess(memberKickedOut);
                    }
                }
            }
        });
    }

    private void removeMember(final GroupMember memberKickedOut) {
        LoadingDialog.showWithMessage(GroupSettingActivity.this.getActivity(), getString(R.string.dialog_processing));
        // Same endpoint as kickMember, but called with the user's own row, so failures use the
        // leave error dialog and success closes the screen through removeSelfFromGroup.
        ServiceHelper.removeGroupMember(loginResponse.authenticationInfo, groupId, memberKickedOut.userId, loginResponse.userId, new ResultCallback<MidoApiResponse>() {
            @Override
            public void onCallback(MidoApiResponse response) {
                LoadingDialog.dismissInstance();
                if (response == null) {
                    showDefaultErrorDialog();
                } else {
                    if (!response.isHttpSuccess()) {
                        showLeaveGroupError(response.errorCode);
                    } else {
                        removeSelfFromGroup(memberKickedOut);
                    }
                }
            }
        });
    }

    private void removeSelfFromGroup(final GroupMember selfMember) {
        // Clears the group's members and the group itself from the memory cache so other screens
        // stop showing a group the user has left; the group field still holds the object, so the
        // toast below can read its name.
        MemCache.getInstance(getActivity()).deleteGroupMembers(group.groupId);
        MemCache.getInstance(getActivity()).deleteGroup(group);
        showLeaveToast(selfMember);

        // The caller receives "INTENT_ACTION_REMOVE_FROM_GROUP" with the group id once this screen
        // finishes.
        Intent intent = new Intent("INTENT_ACTION_REMOVE_FROM_GROUP");
        intent.putExtra("GROUP_ID", groupId);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    private void onMemberKickedSuccess(final GroupMember memberKickedOut) {
        //notify system message
        GroupChatProvider.getInstance().sendLeavesGroupMessage(loginResponse, memberKickedOut, groupId);
        //toast to notify kick out success
        ToastItem toastItem = new ToastItem();
        toastItem.title = getString(R.string.group_details_member_kickout_member_removed_title);
        toastItem.content = String.format(getString(R.string.group_details_member_kickout_member_removed_message), memberKickedOut.firstName, group.groupName);
        toastItem.avatarName = memberKickedOut.getNameAvatar();
        // An empty string stands in for a missing avatar URL, and avatarName carries the member's
        // name text for the toast.
        toastItem.urlIconLarge = memberKickedOut.urlAvatar == null ? "" : memberKickedOut.urlAvatar;
        toastItem.resIconSmall = R.drawable.ic_boot_green;
        showInAppToast(toastItem);
    }

    private void showLeaveToast(GroupMember selfMember) {
        //notify system message
        GroupChatProvider.getInstance().sendLeavesGroupMessage(loginResponse, selfMember, groupId);
        ToastItem imgToastItem = new ToastItem();
        imgToastItem.title = getString(R.string.group_details_you_leave_group_title, group.groupName);
        imgToastItem.content = getString(R.string.group_details_you_leave_group_content);
        imgToastItem.resIconLarge = R.drawable.ic_green_door;
        showInAppToast(imgToastItem);
    }

    private void onLeaveGroupClicked() {
        final GroupMember selfMember = findSelfMember();
        if (selfMember != null) {
            // The screen is captured first so the leave confirmation can use it as its background.
            captureScreen(new ResultCallback<Bitmap>() {
                @Override
                public void onCallback(Bitmap bitmap) {
                    showLeaveGroupDialog(selfMember, bitmap);
                }
            });
        }
    }

    private void animateBlur(final boolean isShow) {
        // Fades the blur overlay between 0 and 1 alpha through 0.5 over 100 ms; the fade-out
        // variant runs the same keys in reverse.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 0.5f, 1f);
        if (!isShow) {
            holder = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.5f, 0f);
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mImageBlur, holder);
        objectAnimator.setDuration(100);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // After a fade-out the overlay is hidden and its background cleared so the blurred
                // bitmap is no longer held by the view and the overlay no longer covers the list.
                if (!isShow) {
                    mImageBlur.setVisibility(View.GONE);
                    mImageBlur.setBackground(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    private void blurAndShowMemberMenu(final View target, final GroupMember member) {
        Observable<Drawable> revealObservable = Observable
                .fromCallable(new Callable<Drawable>() {
                    @Override
                    public Drawable call() throws Exception {
                        // Takes a snapshot of the whole content view through its drawing cache to
                        // use as the backdrop of the member menu.
                        Drawable blur = null;
                        View rootView = findViewById(android.R.id.content);
                        rootView.setDrawingCacheEnabled(true);
                        Bitmap bitmap = rootView.getDrawingCache();
                        if (bitmap != null) {
                            // Copies the cached bitmap before turning the drawing cache off, since
                            // disabling the cache frees the bitmap the view returned.
                            bitmap = Bitmap.createBitmap(bitmap);
                            rootView.setDrawingCacheEnabled(false);

                            // Blurs the copy with radius 25; when no snapshot was available a
                            // BitmapDrawable with a null bitmap is used, so the overlay shows no
                            // blur.
                            bitmap = BitmapUtils.blurScaledBitmap(getActivity(), bitmap, 25);
                            blur = new BitmapDrawable(getResources(), bitmap);
                        } else {
                            blur = new BitmapDrawable(getResources(), (Bitmap) null);
                        }
                        return blur;
                    }
                });
        subscribeObservable(revealObservable, new DisposableObserver<Drawable>() {
            @Override
            public void onNext(Drawable drawable) {
                // The overlay is made visible and faded in before the menu opens, so the menu
                // appears over a blurred screen.
                mImageBlur.setVisibility(View.VISIBLE);
                mImageBlur.setBackground(drawable);
                animateBlur(true);
            }

            @Override
            public void onComplete() {
                showMemberMenu(target, member);
            }

            // A failed snapshot or blur still opens the menu, only without the blurred backdrop.
            @Override
            public void onError(Throwable e) {
                this.onComplete();
            }
        });
    }

    private void showMemberMenu(final View target, final GroupMember member) {
        // The centre button is a copy of the tapped member's avatar, placed where the member row's
        // view sits on screen.
        final FloatingActionButton leftCenterButton = createMemberFab(target, member);
        SubActionButton.Builder lCSubBuilder = createSubButtonBuilder();

        SubMenuClickListenerImpl subMenuClickListenerImpl = new SubMenuClickListenerImpl(member);
        final ItemSubMenu subMenu1 = createSubMenuItem(0, subMenuClickListenerImpl);
        final ItemSubMenu subMenu2 = createSubMenuItem(1, subMenuClickListenerImpl);
        final ItemSubMenu subMenu3 = createSubMenuItem(2, subMenuClickListenerImpl);
        final ItemSubMenu subMenu4 = createSubMenuItem(3, subMenuClickListenerImpl);
        // Only item 3, the kick-out item, depends on the member; it can be used only when
        // canKickOut allows it.
        subMenu4.setCanKickOut(canKickOut(member));

        mFloatActionMenu = new FloatingActionMenu.Builder(this)
                .addSubActionView(lCSubBuilder.setContentView(subMenu1).build())
                .addSubActionView(lCSubBuilder.setContentView(subMenu2).build())
                .addSubActionView(lCSubBuilder.setContentView(subMenu3).build())
                .addSubActionView(lCSubBuilder.setContentView(subMenu4).build())
                .setRadius((int) Utils.dpToPx(getResources(), 84))
                .setStartAngle(70)
                .setEndAngle(-70)
                .setOnMenuActionListener(new OnMenuActionListener() {
                    @Override
                    public void onMenuAction(View itemView, int position, MenuAnimationHandler.ActionType action) {
                        ItemSubMenu subMenu;
                        switch (position) {
                            case 0:
                                subMenu = subMenu1;
                                break;
                            case 1:
                                subMenu = subMenu2;
                                break;
                            case 2:
                                subMenu = subMenu3;
                                break;
                            case 3:
                                subMenu = subMenu4;
                                break;
                            default:
                                subMenu = null;
                        }
                        if (subMenu != null) {
                            // While opening, each item shows its title and the close counter is
                            // reset in case an earlier close did not finish.
                            if (action == MenuAnimationHandler.ActionType.OPENING) {
                                subMenu.setTextTitleVisibility(View.VISIBLE);
                                if (mIndexCount > 0) {
                                    mIndexCount = 0;
                                }
                            } else {
                                subMenu.setTextTitleVisibility(View.GONE);
                                // Each item that closes increments the counter; when it reaches
                                // the number of items (4 here) the menu is fully closed, so the
                                // centre avatar is hidden and the blur fades out. Example: after
                                // the fourth close callback the counter equals 4, the cleanup runs
                                // and the counter goes back to 0.
                                mIndexCount++;
                                if (mIndexCount == mFloatActionMenu.getItems().size()) {
                                    leftCenterButton.hide();
                                    animateBlur(false);
                                    mIndexCount = 0;
                                }
                            }
                        }
                    }
                })
                .attachTo(leftCenterButton)
                .build();

        // The menu opens 300 ms later, through a Runnable posted on the blur overlay's handler.
        mImageBlur.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFloatActionMenu.open(true);
            }
        }, 300);
    }

    /**
     * The index set here is the one SubMenuClickListenerImpl receives back, and it selects the
     * action: 1 invites, 3 kicks out, while 0 and 2 carry the same title and icon and have no
     * action.
     */
    private ItemSubMenu createSubMenuItem(final int uniqueId, SubMenuClickListener listener) {
        ItemSubMenu subMenu = new ItemSubMenu(this);
        subMenu.setSubMenuClickListener(listener);
        subMenu.setMenuItemIndex(uniqueId);
        subMenu.setImageIcon(getMenuIconRes(uniqueId));
        switch (uniqueId) {
            case 0:
                subMenu.setTextTitle(getString(R.string.group_details_member_furure_feature));
                break;
            case 1:
                subMenu.setTextTitle(getString(R.string.group_details_member_can_invite_others));
                break;
            case 2:
                subMenu.setTextTitle(getString(R.string.group_details_member_furure_feature));
                break;
            case 3:
                subMenu.setTextTitle(getString(R.string.group_details_member_kickout));
                break;
        }

        return subMenu;
    }

    private int getMenuIconRes(final int uniqueId) {
        // An index outside 0 to 3 gives 0, meaning no icon resource.
        int iconRes = 0;
        switch (uniqueId) {
            case 0:
                iconRes = R.drawable.ic_dog_rest;
                break;
            case 1:
                iconRes = R.drawable.ic_gift_floating;
                break;
            case 2:
                iconRes = R.drawable.ic_dog_rest;
                break;
            case 3:
                iconRes = R.drawable.ic_kickout_red;
                break;
        }

        return iconRes;
    }

    private SubActionButton.Builder createSubButtonBuilder() {
        // Every sub button is 60 dp tall and as wide as its content, and the same layout
        // parameters are used for the content and for the button.
        final int buttonSize = (int) Utils.dpToPx(getResources(), 60);
        SubActionButton.Builder builder = new SubActionButton.Builder(this.getActivity());
        builder.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_transparent));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, buttonSize);
        builder.setContentParams(params);
        builder.setButtonParams(params);
        return builder;
    }

    private FloatingActionButton createMemberFab(final View target, final GroupMember member) {
        // The avatar copy takes the tapped view's size, and the button is placed at the view's
        // screen coordinates so it lies exactly over the row's avatar.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
        AvatarCustomView avatarCustomView = new AvatarCustomView(this);
        InitialsView initialsView = avatarCustomView.getInitialsView();
        loadMemberAvatar(initialsView, member);
        avatarCustomView.setCustomLayoutParams(layoutParams);

        int[] location = new int[2];
        target.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];

        FloatingActionButton leftCenterButton = new FloatingActionButton.Builder(this)
                .setContentView(avatarCustomView)
                .setLayoutParams(layoutParams)
                .build();
        leftCenterButton.setX(x);
        leftCenterButton.setY(y);
        return leftCenterButton;
    }

    /**
     * Handles taps on a sub item of the radial menu for the member whose menu is open.
     */
    private class SubMenuClickListenerImpl implements SubMenuClickListener {
        private GroupMember mGroupMember;

        private SubMenuClickListenerImpl(final GroupMember member) {
            this.mGroupMember = member;
        }

        @Override
        public void onSubMenuClick(View view, final int index) {
            // A tap on the item's icon runs its action; any other tapped view only reopens the
            // menu.
            if (view instanceof ImageView) {
                //close floating menu
                mFloatActionMenu.close();

                // A 48 dp copy of the icon is added at the tapped item's position and animated on
                // its own, because the real item is closing together with the menu.
                final int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);

                final ImageView imageView = new ImageView(getActivity());
                imageView.setImageResource(getMenuIconRes(index));
                imageView.setLayoutParams(layoutParams);
                imageView.setX(mFloatActionMenu.getItems().get(index).x);
                imageView.setY(mFloatActionMenu.getItems().get(index).y);

                mLayContainer.addView(imageView);

                // The copy grows from 1x to 3.5x in half steps while fading from opaque to
                // transparent, over 700 ms with an overshoot curve.
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f, 2f, 2.5f, 3f, 3.5f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f, 2f, 2.5f, 3f, 3.5f);
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.5f, 0f);

                final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleX, scaleY, alpha);
                objectAnimator.setDuration(700);
                objectAnimator.setInterpolator(new OvershootInterpolator(0.9f));
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        animateBlur(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mLayContainer.removeView(imageView);
                        switch (index) {
                            case 1: //Invite
                                shareGroupInvite();
                                break;
                            case 3: //kick out
                                if (mGroupMember != null) {
                                    showKickOutConfirmation(mGroupMember);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                objectAnimator.start();

            } else {
                openFloatingMenu();
            }
        }
    }

    /**
     * Only the group's monarch may kick, and only a member who holds no tickets in any next draw.
     */
    private boolean canKickOut(GroupMember member) {
        boolean isMonarch = false;
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.userId)) {
            // This loop reads listMembers directly, so it relies on the member list having been
            // loaded before a member menu can be opened.
            for (GroupMember groupMember : listMembers) {
                if (groupMember.userId.equals(loginResponse.userId)) {
                    //check user is Monarch
                    isMonarch = groupMember.isMonarch();
                    break;
                }
            }
        }
        // Equals isMonarch && !hasTicketsInDraw(member); because of short-circuiting, the ticket
        // queries only run for a monarch. Example: monarch and 0 tickets gives true; monarch and 2
        // tickets gives false; non-monarch gives false without querying.
        return !(!isMonarch || hasTicketsInDraw(member));
    }

    private void showDefaultErrorDialog() {
        showBlankDialog();
    }

    private void onPullRefresh() {
        // Marks the refresh as user-started so bindMembersData does not post the group event for
        // it.
        isPullToRefresh = true;
        refreshMembers();
    }

    private void openFloatingMenu() {
        // Reopens the radial menu built by the last showMemberMenu; mFloatActionMenu must already
        // exist.
        resetClickDelay();
        mFloatActionMenu.open(true);
    }

    private void loadMemberAvatar(final InitialsView initialsView, final GroupMember member) {
        // The initials are always computed so that they remain as a fallback when there is no
        // avatar URL or the image fails to load.
        final String initial = StringUtils.getCombinedInitials(member.firstName, member.lastName).toUpperCase();
        if (TextUtils.isEmpty(member.urlAvatar)) {
            initialsView.setInitials(initial, null);
        } else {
            ImageLoader.getInstance().loadImage(
                    member.urlAvatar, MidoImageLoader.mOptsNoLoading, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            // While loading, the placeholder image is shown together with the
                            // initials; a cancelled load leaves the placeholder in place.
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_loading);
                            initialsView.setInitials(initial, bitmap);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            initialsView.setInitials(initial, bitmap);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            initialsView.setInitials(initial, null);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
        }
    }

    public void showGroupTitleAndWallet() {
        // Names longer than 20 characters drop to 16 sp and may wrap onto two lines instead of
        // one.
        if (group.groupName.length() > 20) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTitle.setSingleLine(false);
            tvTitle.setMaxLines(2);
        }
        tvTitle.setText(group.getGroupName());
        // Puts the title view in the selected state after the text is set.
        tvTitle.setSelected(true);
        // The wallet text is left unchanged when no wallet is cached.
        if (wallet != null) {
            tvWallet.setText(MidoUtils.formatCurrencyOrZero(wallet.balanceAmount));
        }
    }

    private void onWalletClicked() {
        resetClickDelay();
        openWalletIfAvailable();
    }

    private void closeActivity() {
        resetClickDelay();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then applies the exit transition; every path that closes this screen
        // goes through here, including the ones that set a result.
        finish();
        TransitionUtils.applyTranslateEnterTransition(this);
    }

    private void openChooseGame() {
        resetClickDelay();
        // Request code 1300 is what onActivityResult checks to forward a game change to this
        // screen's caller.
        if (!TextUtils.isEmpty(groupId)) {
            Intent intent = new Intent(this, ChooseGameActivity.class);
            intent.putExtra("GROUP_ID", groupId);
            startActivityForResult(intent, 1300);
            TransitionUtils.applyScaleEnterTransition(getActivity());
        }
    }

    private void scrollToDraw(String drawId) {
        // Tells the caller to scroll to the given draw; the result is delivered once this screen
        // finishes.
        Intent intent = new Intent("INTENT_ACTION_SCROLL_TO_DRAW_DATE");
        intent.putExtra("DRAW_ID", drawId);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // canClick guards against repeated taps; the handlers call resetClickDelay to start the
        // guard again.
        if (canClick()) {
            if (view == mImageBack) {
                closeActivity();
            } else if (view == mLayWallet) {
                onWalletClicked();
            } else if (view == mLayInvite) {
                shareGroupInvite();
            } else if (view == mLayLeave) {
                resetClickDelay();
                // The choice between deleting and leaving comes from the server's monarch flag in
                // leaveDeleteResponse, not from the member list; the tap does nothing while that
                // response has not arrived.
                if (null != leaveDeleteResponse) {
                    if (leaveDeleteResponse.getMonarch()) {
                        confirmDeleteGroup();
                    } else {
                        onLeaveGroupClicked();
                    }
                }

            } else if (view == mImageBlur) {
                openFloatingMenu();
            } else if (view == mLayChooseGame) {
                openChooseGame();
            }
        }
    }

    private void confirmDeleteGroup() {
        // Captures the screen so the delete confirmation can show it as its blurred background.
        captureScreen(new ResultCallback<Bitmap>() {
            @Override
            public void onCallback(Bitmap bitmap) {
                showDeleteGroupDialog(bitmap);
            }
        });
    }

    private void leaveOrDeleteGroup() {
        // The same leaveGroup call serves a monarch deleting the group; the response tells whether
        // the group was deleted.
        if (loginResponse == null || loginResponse.authenticationInfo == null) return;
        LoadingDialog.showWithMessage(GroupSettingActivity.this.getActivity(), getString(R.string.dialog_processing));
        ServiceHelper.leaveGroup(loginResponse.authenticationInfo, groupId, new ResultCallback<LeaveDeleteResponse>() {
            @Override
            public void onCallback(LeaveDeleteResponse result) {
                LoadingDialog.dismissInstance();
                if (result == null) {
                    showDefaultErrorDialog();
                } else {
                    if (TextUtils.isEmpty(result.getErrorCode())) {
                        // Only a response with deleteGroup true changes anything here; a response
                        // with no error code and deleteGroup false or null only dismisses the
                        // loading dialog.
                        Boolean deleteGroup = result.getDeleteGroup();
                        if (deleteGroup != null && deleteGroup) {
                            MemCache.getInstance(getActivity()).deleteGroupMembers(group.groupId);
                            MemCache.getInstance(getActivity()).deleteGroup(group);
                            // A member object is built from the login data because the leave
                            // message needs the user's id and name, and the cached member rows
                            // were just deleted.
                            GroupMember member = new GroupMember();
                            member.userId = loginResponse.userId;
                            member.firstName = loginResponse.firstName;
                            member.lastName = loginResponse.lastName;
                            //notify system message
                            GroupChatProvider.getInstance().sendLeavesGroupMessage(loginResponse, member, groupId);
                            Intent intent = new Intent("INTENT_ACTION_REMOVE_FROM_GROUP");
                            intent.putExtra("GROUP_ID", groupId);
                            setResult(RESULT_OK, intent);
                            onBackPressed();
                        }
                    } else {
                        showRemoveGroupError(result.getErrorCode());
                    }
                }
            }
        });
    }

    private void fetchMembersAsync() {
        // The swipe indicator is only touched when it is already showing, whether set by a pull
        // gesture or by loadGroupData.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        Observable<List<GroupMember>> subscribeObservable =
                Observable
                        .fromCallable(new Callable<List<GroupMember>>() {
                            @Override
                            public List<GroupMember> call() throws Exception {
                                return fetchGroupMembers();
                            }
                        });
        subscribeObservable(subscribeObservable
                , new DisposableObserver<List<GroupMember>>() {

                    @Override
                    public void onNext(List<GroupMember> value) {
                        // The list object is kept and refilled instead of replaced, so the adapter
                        // and other readers of listMembers see the new rows.
                        if (listMembers == null) {
                            listMembers = new ArrayList<>();
                        } else {
                            listMembers.clear();
                        }
                        listMembers.addAll(value);
                        bindMembersData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed fetch leaves the current list on screen, stops the spinner and
                        // only logs the error.
                        LogglyUtils.logThrowable(e, GroupSettingActivity.class.getSimpleName());
                    }

                    @Override
                    public void onComplete() {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    private void loadGroupData(final LoginResponse loginResponse) {
        // Starts the refresh spinner, unless it is already running, while the background load
        // runs.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
        subscribeObservable(
                Observable
                        .fromCallable(new Callable<Boolean>() {
                            @Override
                            public Boolean call() {
                                try {

                                    // Runs inside the background callable and writes the shared
                                    // listMembers and leaveDeleteResponse fields.
                                    loadMembersFromDb("doLoadGroupMembers");
                                    for (GroupMember member : listMembers) {
                                        // The user's own row shows the profile picture from the
                                        // login data instead of the stored avatar URL.
                                        if (member.userId.equals(loginResponse.userId)) {
                                            member.urlAvatar = loginResponse.getProfileUrl();
                                        }
                                    }
                                    // The eligibility request runs synchronously inside the
                                    // callable; a failed HTTP response keeps the previous
                                    // leaveDeleteResponse.
                                    final Response<LeaveDeleteResponse> response = AuthApi.getLeaveDeleteResponse(loginResponse.authenticationInfo, groupId);
                                    if (response.isSuccessful()) {
                                        leaveDeleteResponse = response.body();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogglyUtils.logException(e, TAG);
                                }
                                return true;
                            }
                        })
                , new DisposableObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // An empty local member list triggers a fetch from the server, and that
                        // path does its own binding; otherwise the stored members are shown at
                        // once and the spinner stops.
                        if (listMembers == null || listMembers.size() == 0) {
                            fetchMembersAsync();
                        } else {
                            bindMembersData();
                            //load wallet/group
                            showGroupTitleAndWallet();

                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        ALog.infoObject(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        LogglyUtils.logThrowable(e, GroupSettingActivity.class.getSimpleName());
                    }
                });
    }

    public void loadGroupFromCache() {
        // Both loaders read from the shared memory cache; a group or wallet that is not cached
        // leaves the field null.
        group = getMemCache().getGroup(groupId);
    }

    public void loadWalletFromCache() {
        wallet = getMemCache().getWallet();
    }

    private void loadMembersFromDb(final String where) {
        List<GroupMember> listMembers;

        // Group and wallet are refreshed from the cache on each load so the title and balance
        // match the members read below.
        loadGroupFromCache();
        loadWalletFromCache();

        try {
            // members of this group that are not in status 4
            listMembers = baseDataManager
                    .getDao(GroupMember.class)
                    .queryBuilder()
                    .where()
                    .eq("groupId", groupId)
                    .and()
                    .ne("memberStatus", 4)
                    .query();
        } catch (SQLException e) {
            // A database error is treated as "no stored members", which makes loadGroupData fetch
            // them from the server.
            listMembers = new ArrayList<>();
        }

        if (listMembers == null) {
            listMembers = new ArrayList<>();
        }

        if (this.listMembers == null) {
            this.listMembers = new ArrayList<>();
        } else {
            this.listMembers.clear();
        }
        // Only members that pass isValidMember() are kept, and the result is put in the order
        // GroupMember.sortListGroupMemberInGroupDetail gives for this screen.
        for (GroupMember member : listMembers) {
            if (member.isValidMember()) {
                this.listMembers.add(member);
            }
        }

        this.listMembers = GroupMember.sortListGroupMemberInGroupDetail(this.listMembers);
    }

    private List fetchGroupMembers() throws Exception {
        List<GroupMember> listMembers = new ArrayList<>();
        // Runs on the calling thread and blocks: executeWithRetry runs the call and returns the
        // response; this is called only from fetchMembersAsync's callable.
        Call<GroupMembersResponse> serviceCall = ApiCalls.getGroupMembers(mAuthentication, groupId, null);
        Response<GroupMembersResponse> response = ApiCalls.executeWithRetry(serviceCall);
        AnalyticsHelper.toMidoApiResponse(response);

        // A failed response or an empty body returns an empty list, which fetchMembersAsync then
        // shows as an empty member list.
        if (response.isSuccessful()) {
            GroupMembersResponse membersResponse = response.body();
            if (membersResponse != null) {
                Context applicationContext = AndroidApp.instance.getApplicationContext();
                List<GroupMember> content = Arrays.asList((GroupMember[]) membersResponse.getContent());
                try {
                    // The group's stored rows are deleted before the server rows are written, so
                    // members no longer on the server disappear from the database as well.
                    Map<String, Object> query = new HashMap<>();
                    query.put("groupId", groupId);
                    BaseDataManager.getInstance(applicationContext).deleteByFields(GroupMember.class, query);
                    for (GroupMember groupMember : content) {
                        BaseDataManager.getInstance(applicationContext).createOrUpdate(GroupMember.class, groupMember);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                if (content.size() > 0) {
                    for (GroupMember x : content) {
                        // The same validity filter and sort as loadMembersFromDb, so the list
                        // looks the same whether it came from the database or the network.
                        if (x.isValidMember()) {
                            listMembers.add(x);
                        }
                    }
                    listMembers = GroupMember.sortListGroupMemberInGroupDetail(listMembers);
                }
            }
        }
        return listMembers;
    }

    public void refreshMembers() {
        fetchMembersAsync();
    }

    GroupDeletedNotification groupDeletedNotification;
    /**
     * Called when the signed-in user has been removed from the group. In the foreground it shows
     * the removal toast and closes with "INTENT_ACTION_REMOVE_FROM_GROUP"; in the background it
     * only raises a flag for onResume.
     */
    public void onMemberRemoved() {
        if(isForeground()){
            showMemberRemovedToast(group);
            Intent intent = new Intent("INTENT_ACTION_REMOVE_FROM_GROUP");
            intent.putExtra("GROUP_ID", groupId);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }else{
            mNeedToQuitGroupWhenMemberWasRemoved = true;
        }
    }

    public void onGroupRefreshRequested() {
        // The result is set even when the reload is deferred, so the caller refreshes the group
        // whenever this screen finishes.
        if (isForeground()) {
            fetchMembersAsync();
        } else {
            mRefreshGroupWhenFromBackgroundToForeground = true;
        }

        Intent intent = new Intent("INTENT_ACTION_REFRESH_GROUP");
        intent.putExtra("GROUP_ID", groupId);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);

        //theme
        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
        // The theme is applied before views are looked up, and the screen name is applied to every
        // view under the container.
        themeProvider.applyStatusBarTheme(getActivity(), getActivityName());
        themeProvider.applyScreenNameRecursively(getActivityName(), (ViewGroup) findViewById(R.id.lay_container));

        //enter transition
        overridePendingTransition(R.anim.activity_enter_translate, R.anim.activity_exit_scale);
        //data
        baseDataManager = BaseDataManager.getInstance(this);
        // Both extras come from launch; groupId is required by every later load, drawId only by
        // sharing.
        groupId = getIntent().getStringExtra("GROUP_ID");
        drawId = getIntent().getStringExtra("DRAW_ID");

        //view
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sw_refresh);
        mImageBack = (ImageView) findViewById(R.id.bt_toolbar_back);
        mImageLeave = (ImageView) findViewById(R.id.img_leave);
        mImageBlur = (ImageView) findViewById(R.id.img_blur);
        tvTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        tvWallet = (TextView) findViewById(R.id.tv_toolbar_wallet);
        mTextLeaveGroup = (TextView) findViewById(R.id.tvLeaveGroup);
        mLayWallet = (FrameLayout) findViewById(R.id.lay_wallet);
        mLayInvite = (LinearLayout) findViewById(R.id.lay_invite);
        mLayChooseGame = (LinearLayout) findViewById(R.id.lay_chose_games);
        mLayLeave = (LinearLayout) findViewById(R.id.lay_leave);
        mLayContainer = (RelativeLayout) findViewById(R.id.lay_container);

        mImageBack.setOnClickListener(this);
        mLayWallet.setOnClickListener(this);
        mLayInvite.setOnClickListener(this);
        mLayChooseGame.setOnClickListener(this);
        mLayLeave.setOnClickListener(this);
        mImageBlur.setOnClickListener(this);
        // A pull gesture goes through onPullRefresh, which marks the refresh as user-started
        // before reloading the members.
        swipeRefreshLayout.setOnRefreshListener(() -> onPullRefresh());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        loginResponse = AndroidApp.getLoginResponse();
        // All data loading depends on authentication; without it the screen keeps its empty layout
        // and loads nothing.
        if (loginResponse != null && loginResponse.authenticationInfo != null) {
            mAuthentication = loginResponse.authenticationInfo;
            mMyUserId = loginResponse.userId;
            mMyAvatarUrl = loginResponse.getProfileUrl();

            // Cached group and wallet data are shown right away, before the background member load
            // finishes.
            loadGroupFromCache();
            loadWalletFromCache();
            showGroupTitleAndWallet();
            loadGroupData(loginResponse);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A bind that was skipped while the screen was in the background is redone by reloading
        // the whole group data.
        if (isForceBinding) {
            loadGroupData(loginResponse);
            isForceBinding = false;
        }

        // Deferred events are handled in priority order and at most one per resume: group deleted,
        // then member removed, then refresh. Each replayed method now sees the screen in the
        // foreground and acts at once.
        if (mNeedToQuitGroupWhenGroupDeleted) {
            mNeedToQuitGroupWhenGroupDeleted = false;
            if (groupDeletedNotification != null) onGroupDeleted(groupDeletedNotification);
        } else if (mNeedToQuitGroupWhenMemberWasRemoved) {
            mNeedToQuitGroupWhenMemberWasRemoved = false;
            onMemberRemoved();
        }else if (mRefreshGroupWhenFromBackgroundToForeground) {
            mRefreshGroupWhenFromBackgroundToForeground = false;
            fetchMembersAsync();
        }
    }

    @Override
    public void onViewChanged(View view, int position) {
        //show menu
        if (mGroupMembersAdapter != null && mGroupMembersAdapter.getItemCount() > 0) {
            GroupMember member = mGroupMembersAdapter.getMember(position);
            if (!member.userId.equals(loginResponse.userId)) {
                //show blur menu
                blurAndShowMemberMenu(view, member);
            }
        }
    }

    public void bindMembersData() {
        // Adapter updates are deferred while the screen is in the background; onResume sees
        // isForceBinding and reloads.
        if (!isForeground()) {
            isForceBinding = true;
            ALog.errorObject(TAG, "bindingMembersData but Activity in Background. Will bindData() later");
            return;
        }
        // The adapter is created once and wired to this screen for row taps; later binds only swap
        // its data and redraw.
        if (mGroupMembersAdapter == null) {
            mGroupMembersAdapter = new GroupMembersAdapter(this, listMembers, getActivityName());
            mGroupMembersAdapter.setItemAdapterCallback(this);
            mRecyclerView.setAdapter(mGroupMembersAdapter);
        } else {
            mGroupMembersAdapter.setObjects(listMembers);
            mGroupMembersAdapter.notifyDataSetChanged();
        }
        Log.d(TAG, "bindingMembersData() with (" + mGroupMembersAdapter.getItemCount() + " items)");

        // The event is posted on the first bind after it was set, unless that bind came from a
        // pull-to-refresh; in that case only the pull flag is cleared.
        if (mSelfGroupEvent != null && !isPullToRefresh) {
            mSelfGroupEvent.setGroup(group);
            mSelfGroupEvent.setMemberTotal(contactList.size());
            EventBusProvider.INSTANCE.post(mSelfGroupEvent);
            mSelfGroupEvent = null;
        } else {
            isPullToRefresh = false;
        }

        updateLeaveButtons();
    }

    private void updateLeaveButtons() {
        boolean isMonarch = false;

        if (listMembers != null && listMembers.size() > 0) {
            for (GroupMember groupMember : listMembers) {
                if (groupMember.userId.equals(loginResponse.userId)) {
                    isMonarch = groupMember.isMonarch();
                    break;
                }
            }
        }

        // The monarch sees the leave row labelled as delete group and is the only one who sees the
        // choose-game row.
        if (isMonarch) {
            TextView tvLeaveGroup = (TextView) findViewById(R.id.tvLeaveGroup);
            tvLeaveGroup.setText(getString(R.string.delete_group));
        }

        mLayChooseGame.setVisibility(isMonarch ? View.VISIBLE : View.INVISIBLE);

        // When the eligibility response or its flag is missing, leaving or deleting defaults to
        // allowed.
        boolean canDeleteOrLeave = null != leaveDeleteResponse && null != leaveDeleteResponse.getCanDeleteOrLeave() ? leaveDeleteResponse.getCanDeleteOrLeave() : true;

        mLayLeave.setEnabled(canDeleteOrLeave);
        // A disabled leave row is shown at 30% opacity.
        mLayLeave.setAlpha(canDeleteOrLeave ? 1f : 0.3f);
    }
}
