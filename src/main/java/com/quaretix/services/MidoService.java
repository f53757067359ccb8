/*
 * Keeps Firebase Realtime Database listeners attached for the logged-in user while this Android
 * service runs, and turns their snapshots into cache writes, REST fetches and EventBus posts.
 * onStartCommand or a FireBaseEvent calls registerFirebaseListeners, which signs in if needed and
 * lets listenByFlags attach user, game-draw and group listeners on a worker thread; group
 * listeners then attach member and draw listeners as those nodes appear. Several handlers skip a
 * snapshot unless its rTag is newer than the one stored per key in baseDataManager. Blocking work
 * runs through subscribeTask on the io scheduler, with results on the main thread. onCreate must
 * run first.
 */
package com.quaretix.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.ForeignCollection;
import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.analytics.MidoAnalytics;
import com.quaretix.api.MidoRequestFramework;
import com.quaretix.api.data.Cluster;
import com.quaretix.api.data.Draw;
import com.quaretix.api.data.FreeTicket;
import com.quaretix.api.data.Game;
import com.quaretix.api.data.Gift;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupDrawMember;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.Payment;
import com.quaretix.api.data.Ticket;
import com.quaretix.api.data.TicketNumberStatus;
import com.quaretix.api.data.User;
import com.quaretix.api.request.resources.WalletLoadResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.eventbus.ActivityEvent;
import com.quaretix.eventbus.BaseEvent;
import com.quaretix.eventbus.ClientFlagsEvent;
import com.quaretix.eventbus.ClusterEvent;
import com.quaretix.eventbus.DrawEvent;
import com.quaretix.eventbus.FireBaseEvent;
import com.quaretix.eventbus.FreeTicketEvent;
import com.quaretix.eventbus.GroupEvent;
import com.quaretix.eventbus.RenewAdvancePlayEvent;
import com.quaretix.eventbus.ResendGiftEvent;
import com.quaretix.eventbus.SecureOrderEvent;
import com.quaretix.eventbus.SelfGroupEvent;
import com.quaretix.eventbus.ServiceEvent;
import com.quaretix.eventbus.SweepstakesEvent;
import com.quaretix.eventbus.ThanksEvent;
import com.quaretix.eventbus.TicketEvent;
import com.quaretix.eventbus.WalletEvent;
import com.quaretix.model.ReminderGift;
import com.quaretix.model.RenewAdvancePlay;
import com.quaretix.model.wallet.WalletLoad;
import com.quaretix.notification.ToastItem;
import com.quaretix.ormdatabase.BaseDataManager;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.AppSettingProvider;
import com.quaretix.provider.AuthProvider;
import com.quaretix.provider.CheckGameDrawProvider;
import com.quaretix.provider.ClientFlagsProvider;
import com.quaretix.provider.ClusterProvider;
import com.quaretix.provider.EventBusProvider;
import com.quaretix.provider.FeedEventProvider;
import com.quaretix.provider.GroupDrawMemberProvider;
import com.quaretix.provider.MegaPowerProvider;
import com.quaretix.provider.ObjectProvider;
import com.quaretix.provider.OffersProvider;
import com.quaretix.provider.QuickPickReadyProvider;
import com.quaretix.provider.RemoteConfigProvider;
import com.quaretix.provider.ThanksProvider;
import com.quaretix.provider.TicketProvider;
import com.quaretix.provider.WalletProvider;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.sharedpreferences.SecurePref;
import com.quaretix.utils.ALog;
import com.quaretix.utils.GsonUtils;
import com.quaretix.utils.LogglyUtils;
import com.quaretix.utils.NotificationUtils;
import com.quaretix.utils.StringUtils;

import app.api.AuthApi;
import app.api.ResultCallback;
import app.util.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

import io.reactivex.disposables.Disposable;

/**
 * Each listener below is a single field instance reused across registrations. Firebase identifies
 * a listener by its object, so the remove-then-add pair used at every registration keeps one
 * attachment per query even when registration runs again.
 */
public class MidoService extends Service {
  private static final String TAG = MidoService.class.getSimpleName();

  /**
   * Assigned in onCreate and read by the rTag checks in several listeners, so those listeners
   * depend on onCreate having run. It holds the last accepted rTag per key, which may be a gift
   * id, a draw id, a group id or a combined group-draw member id.
   */
  private BaseDataManager baseDataManager;
  /**
   * Set when registerCheckGameDrawListener runs before Firebase auth has a current user;
   * addUserListeners clears it and performs the deferred registration at its end.
   */
  private boolean mNeedRegisterCheckGameDraw;
  /**
   * Returned by onBind; MidoBinder declares no members, so a bound client gets a connection but no
   * methods, and other parts of the app steer the service through EventBus events instead.
   */
  public final IBinder mBinder = new MidoBinder();
  /**
   * Created lazily by ensureFirebase and then reused; onCreate and onStartCommand both call
   * ensureFirebase before anything reads it.
   */
  public MidoFirebase firebase;
  /**
   * Collects the subscriptions made by subscribeTask so destroyService can dispose pending
   * background work; destroyService sets it to null and ensureDisposable recreates it on the next
   * use.
   */
  private CompositeDisposable mCompositeDisposable;

  private final ValueEventListener configEventListener =
      new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          // Firebase delivers a JSON object as a map; any other value, including null for an
          // absent node, is ignored and the stored values stay as they were.
          if (dataSnapshot.getValue() instanceof HashMap) {
            Map<String, Object> map = (HashMap) dataSnapshot.getValue();

            // Both casts run before either save, so a non-string value in either key throws before
            // anything is written and neither value is stored; a missing key passes null to its
            // setter.
            try {
              String stripePubKey = (String) map.get("stripePubKey");
              String html5OrderUrl = (String) map.get("html5OrderUrl");

              SecurePref.setStripePubKey(getApplicationContext(), stripePubKey);
              SecurePref.setHtml5OrderUrl(getApplicationContext(), html5OrderUrl);
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Attached to the same wallet query as loadWalletValueEventListener but only logs; the wallet
   * data is handled by the value listener, which receives the whole node on each change.
   */
  private final ChildEventListener loadWalletChildEventListener =
      new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "ChildEventListener::loadWalletChildEventListener",
              "onChildAdded",
              dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          ALog.debugObject(TAG, "listener event for reload Wallet from firebase");
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {}

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Receives the full wallet node when attached and again after each change; handleWalletUpdate
   * decides from its type and event fields whether anything is posted.
   */
  private final ValueEventListener loadWalletValueEventListener =
      new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "ValueEventListener::loadWalletValueEventListener",
              "onDataChange",
              dataSnapshot);
          handleWalletUpdate(dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Attached by groupDrawsEventValueListener to a group's draws node. A newly added draw may get a
   * members listener through onGroupDrawAdded, and a changed draw is checked for a membersUpdated
   * marker that triggers a REST refresh of that draw's members.
   */
  private final ChildEventListener groupDrawsChildEventListener =
      new ChildEventListener() {

        // add draw
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("groupDrawsChildEventListener", "onChildAdded", dataSnapshot);
          onGroupDrawAdded(dataSnapshot);
        }

        // update members of draw
        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("groupDrawsChildEventListener", "onChildChanged", dataSnapshot);

          handleDrawMembersUpdate(dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {}

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Maps a group id to the child listener names recorded for it. addGroupListener puts null to
   * mark the group as watched, addGroupDrawsListener and addGroupMembersListener read it to avoid
   * reattaching, and addAllGroupListeners clears it before re-registering every cached group.
   */
  private final Map<String, List<String>> mapGroupChild = new HashMap<>();

  /**
   * Handles entries under the user's group-invitations node. Only an invitation whose invitee is
   * the logged-in user leads to a group fetch and a GroupEvent, but every map-valued entry is
   * deleted from Firebase after it is read.
   */
  private final ChildEventListener groupInvitationChildEventListener =
      new ChildEventListener() {
        // Skips the post when the group request produced no group, so a failed lookup leaves no
        // event behind.
        private static void postGroupInvitation(String inviterUserId, Group group) {
          if (group != null) {
            EventBusProvider.INSTANCE.post(
                GroupEvent.create(1).setGroup(group).setActionUserId(inviterUserId));
          }
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "groupInvitationChildEventListener",
              "onChildAdded",
              dataSnapshot);
          final Object value = dataSnapshot.getValue();
          if (value instanceof Map) {
            final Map mapValue = (Map) value;
            final String groupId = (String) mapValue.get("groupId");
            final String inviteeUserId = (String) mapValue.get("inviteeUserId");
            final String inviterUserId = (String) mapValue.get("inviterUserId");
            // All three ids must be present; a partial entry posts nothing but still reaches the
            // removal below.
            if (groupId != null && inviteeUserId != null && inviterUserId != null) {
              final LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(AndroidApp.getInstance());
              if (loginResponse != null && loginResponse.userId.equals(inviteeUserId)) {
                MidoRequestFramework.requestGetGroup(groupId,
                    group -> postGroupInvitation(inviterUserId, group));
              }
            }
            // Deleting the node keeps a later attach or reconnect from replaying the same
            // invitation through onChildAdded.
            removeSnapshot(dataSnapshot);
          }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {}

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {}

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  private final ChildEventListener thanksTicketChildEventListener =
      new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "thanksTicketChildEventListener",
              "onChildAdded",
              dataSnapshot);

          handleThanksTicket(dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "thanksTicketChildEventListener",
              "onChildAdded",
              dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
          logSnapshot(
              "thanksTicketChildEventListener",
              "onChildAdded",
              dataSnapshot);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Watches the user's group-deleted node. Only entries whose eventType is GROUP_DELETED act: the
   * cached group is dropped, a SelfGroupEvent with the notification title and message is posted
   * and the entry is deleted.
   */
  private final ChildEventListener childDeleteGroupEventListener =
      new ChildEventListener() {
        // The cache deletion runs only when the group is cached, but the event is posted in either
        // case, so receivers hear about a group even when it was never cached here.
        private void postGroupDeleted(String groupId, String title, String body) {
          if (MemCache.getInstance(MidoService.this).getGroup(groupId) != null) {
            MemCache.getInstance(MidoService.this).deleteGroupById(groupId);
          }
          EventBusProvider.INSTANCE.post(
              SelfGroupEvent.create2(-17)
                  .setTitleNotification(title)
                  .setMessageNotification(body)
                  .setGroupId(groupId)
                  .setGroupDeleted(true));
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "childLeaveGroupEventListener",
              "onChildAdded",
              dataSnapshot);

          final LoginResponse loginResponse =
              MidoSharedPreferences.getUserInfo(getApplicationContext());
          // Without a stored login the entry is left in Firebase and is delivered again on the
          // next attach.
          if (loginResponse == null) {
            return;
          }

          Object value = dataSnapshot.getValue();
          if (value instanceof HashMap) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) value;
            // Entries missing either key stay in Firebase, and so do entries with any other
            // eventType, because removal happens only in the GROUP_DELETED branch.
            if (!hashMap.containsKey("groupId") || !hashMap.containsKey("eventType")) {
              ALog.warnObject(
                  TAG, "childDeleteGroupEventListener - onDataChange: return hashMap.containsKey");
              return;
            }
            final String groupId = (String) hashMap.get("groupId");
            final String eventType = (String) hashMap.get("eventType");
            final String title = (String) hashMap.get("title");
            final String body = (String) hashMap.get("message");
            if (eventType == null || groupId == null) {
              return;
            }
            if (eventType.equals("GROUP_DELETED")) {
              postGroupDeleted(groupId, title, body);
              dataSnapshot.getRef().removeValue();
            }
          }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "childLeaveGroupEventListener",
              "onChildAdded",
              dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
          logSnapshot(
              "childLeaveGroupEventListener",
              "onChildRemoved",
              dataSnapshot);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "childLeaveGroupEventListener",
              "onChildMoved",
              dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Registered per cached game by addGameDrawListeners. Additions and changes both go to
   * handleDrawUpdate, whose per-draw rTag check keeps the same snapshot from being processed
   * twice.
   */
  private final ChildEventListener drawChildEventListener =
      new ChildEventListener() {

        @Override
        public void onCancelled(DatabaseError ex) {
          // A cancelled listener is printed and logged through LogglyUtils; nothing here
          // reattaches it.
          ex.toException().printStackTrace();
          LogglyUtils.logException(ex.toException(), TAG);
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "drawChildEventListener",
              "onChildAdded",
              dataSnapshot);
          handleDrawUpdate(dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("drawChildEventListener", "onChildChanged", dataSnapshot);
          handleDrawUpdate(dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {}

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}
      };

  /**
   * Watches the user's clusters node; every addition or change goes to handleClusterUpdate, which
   * acts only when the status counts as ready.
   */
  private final ChildEventListener clusterChildEventListener =
      new ChildEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("clusterChildEventListener", "onChildAdded", dataSnapshot);

          handleClusterUpdate(dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("clusterChildEventListener", "onChildChanged", dataSnapshot);
          handleClusterUpdate(dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}
      };

  /**
   * Watches the user's gifts node. Additions are first filtered against the login timestamp while
   * changes skip that filter; both then pass the per-gift rTag check inside processGiftEvent.
   */
  private final ChildEventListener giftChildEventListener =
      new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("giftChildEventListener", "onChildAdded", dataSnapshot);

          final LoginResponse loginResponse =
              MidoSharedPreferences.getUserInfo(getApplicationContext());
          if (loginResponse == null) {
            ALog.errorObject(TAG, "processGiftEvent() but not Login yet!");
            return;
          }
          HashMap<String, Object> hashMap = (HashMap<String, Object>) dataSnapshot.getValue();
          // skip gift events older than the current login
          long rTagServer = StringUtils.parseLongOrMinusOne((String) hashMap.get("rTag"));
          long rTagLoginTimeStamp = loginResponse.loginTimestamp;
          // Example: with loginTimestamp 5000, rTag "4800" returns here, while "5000" or "5200" go
          // on to processGiftEvent, where the stored per-gift rTag decides again.
          if(rTagServer < rTagLoginTimeStamp){
            ALog.debugObject(TAG, "no need to handle gift:onChildAdded because rtag<loginTimestamp");
            return;
          }

          processGiftEvent(dataSnapshot, loginResponse);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("giftChildEventListener", "onChildChanged", dataSnapshot);

          final LoginResponse loginResponse =
              MidoSharedPreferences.getUserInfo(getApplicationContext());
          if (loginResponse == null) {
            ALog.errorObject(TAG, "processGiftEvent() but not Login yet!");
            return;
          }

          processGiftEvent(dataSnapshot, loginResponse);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
          logSnapshot("giftChildEventListener", "onChildRemoved", dataSnapshot);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("giftChildEventListener", "onChildMoved", dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Watches the user's delete-gift-branch-link node; only newly added entries act, through
   * removeGiftBranchLink, and the other callbacks just log.
   */
  private final ChildEventListener giftDeleteBranchLinkChildEventListener =
      new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("giftDeleteBranchLinkChildEventListener", "onChildAdded", dataSnapshot);
          removeGiftBranchLink(dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("giftDeleteBranchLinkChildEventListener", "onChildChanged", dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
          logSnapshot("giftDeleteBranchLinkChildEventListener", "onChildRemoved", dataSnapshot);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("giftDeleteBranchLinkChildEventListener", "onChildMoved", dataSnapshot);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Watches the user's advance-play-finished node; each added entry is parsed off the main thread
   * and may become a RenewAdvancePlayEvent.
   */
  private final ChildEventListener renewAdvancePlayEventListener =
      new ChildEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "advancePlayFinishedEventListener",
              "onChildAdded",
              dataSnapshot);

          handleRenewAdvancePlay(dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "advancePlayFinishedEventListener",
              "onChildChanged",
              dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
          logSnapshot(
              "advancePlayFinishedEventListener",
              "onChildRemoved",
              dataSnapshot);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot("advancePlayFinishedEventListener", "onChildMoved", dataSnapshot);
        }
      };

  /**
   * Used by addGroupDrawsListener as a one-time read of a group's draws node. It seeds the
   * group-draw rTag when there are no draws yet, then attaches groupDrawsChildEventListener for
   * lasting updates.
   */
  private final ValueEventListener groupDrawsEventValueListener =
      new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot("groupDrawsEventValueListener", "onDataChange", dataSnapshot);

          // The draws node sits directly under the group node, so the parent's key is taken as the
          // group id; a reference without a parent is ignored.
          if (dataSnapshot.getRef().getParent() == null) {
            ALog.infoObject(TAG, "groupDrawsEventValueListener::dataSnapshot.getRef().getParent() == null");
            return;
          }
          final String groupId = dataSnapshot.getRef().getParent().getKey();
          if (!dataSnapshot.hasChildren()) {
            final MemCache memCache = MemCache.getInstance(MidoService.this);
            final Group group = memCache.getGroup(groupId);
            if (group == null) {
              String msg =
                  "groupDrawsEventValueListener - onDataChange: pDataSnapshot.not hasChildren()";
              msg += " - group null";
              ALog.warnObject(TAG, msg);
              return;
            }

            Draw newDraw = memCache.getActiveDraw(group.getFirstGameId());
            if (newDraw == null) {
              String msg =
                  "groupDrawsEventValueListener - onDataChange: pDataSnapshot.not hasChildren()";
              msg += " - draw null";
              ALog.warnObject(TAG, msg);
              return;
            }
            ALog.warnObject(
                TAG, "groupDrawsEventValueListener - onDataChange: pDataSnapshot.not hasChildren()");

            String lastDrawMemberId = GroupDrawMember.getIdForGroupDrawMember(groupId,
                newDraw.drawId);
            // A stored -1 is not the 0 that groupDrawsMembersChildEventListener treats as a first
            // load, so when read back it bypasses the login-timestamp floor there and any server
            // rTag above -1 is accepted for this group and its active draw.
            baseDataManager.saveRTag(lastDrawMemberId, -1L);
          } else {
            ALog.warnObject(
                TAG, "groupDrawsEventValueListener - onDataChange: pDataSnapshot.hasChildren()");
          }

          // The child listener is attached in both branches, including after an empty node was
          // seeded, so draws added later are still seen; removing first avoids a second attachment
          // when the one-time read runs again.
          final Query query = firebase.getGroupDrawsReference(groupId);
          query.removeEventListener(groupDrawsChildEventListener);
          query.addChildEventListener(groupDrawsChildEventListener);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Attached by onGroupDrawAdded to the members node of a group's active draw. It reacts to a
   * purchase by another member: after rTag filtering it fetches the group and, when one is stored
   * locally, the cluster for that draw, then posts GroupEvent action 4 with buyer, order and
   * cluster id.
   */
  private final ValueEventListener groupDrawsMembersChildEventListener =
      new ValueEventListener() {
        private void postGroupDrawMembers(String clusterId, GroupEvent event) {
          ALog.errorObject(
              TAG, "groupDrawsMembersChildEventListener - post event");

          EventBusProvider.INSTANCE.post(event.setTicketIdBuyAdd(clusterId));
        }
        /* posts the group event once the cluster request has returned a result */
        private void onClusterLoaded(
            Cluster clusterToGetNumber, GroupEvent event, boolean isOK, Object[] args) {
          // When the cluster request fails or returns no data nothing is posted, while the
          // no-local-cluster path posts with an empty cluster id.
          if (!isOK || args == null || args.length < 1) return;
          postGroupDrawMembers(clusterToGetNumber.clusterId, event);
        }
        /* looks up the local cluster of the draw and group, then requests it; the event names the buyer and order */
        private void onGroupLoadedForDraw(String drawId, String groupId, Group group, GroupEvent event) {
          if (group == null) return;
          event.setGroup(group);
          // The cluster comes from local storage by draw and group; this listener never creates
          // one.
          Cluster clusterToGetNumber = baseDataManager.findClusterByDrawAndGroup(drawId, groupId);
          if (clusterToGetNumber == null) {
            postGroupDrawMembers("", event);
            return;
          }
          MidoRequestFramework.requestGetCluster(
              getApplicationContext(),
              clusterToGetNumber,
              (isOK, args) ->
                  onClusterLoaded(clusterToGetNumber, event, isOK, args)
              );
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "groupDrawsMembersChildEventListener",
              "onChildAdded",
              dataSnapshot);

          final LoginResponse loginResponse =
              MidoSharedPreferences.getUserInfo(getApplicationContext());
          if (loginResponse == null) return; // not logged in

          final Object groupMemberObject = dataSnapshot.getValue();
          if (!(groupMemberObject instanceof HashMap)) return;
          HashMap<String, Object> hashMap = (HashMap<String, Object>) groupMemberObject;

          // Incoming Data must have: groupId, rTag, eventType
          if (!hashMap.containsKey("groupId")
              || !hashMap.containsKey("rTag")
              || !hashMap.containsKey("eventType")) {
            ALog.warnObject(
                TAG,
                "groupDrawsMembersChildEventListener - onDataChange: return hashMap.containsKey");
            return;
          }

          final String groupId = (String) hashMap.get("groupId");
          final String drawIdBuy = (String) hashMap.get("drawId");
          final String rTagServerString = (String) hashMap.get("rTag");
          // The stored rTag key combines group and draw, so each draw of a group keeps its own
          // position.
          String idGroupDrawMember = GroupDrawMember.getIdForGroupDrawMember(groupId, drawIdBuy);
          long lastRTag = baseDataManager.getRTag(idGroupDrawMember);

          long rTagServer = StringUtils.parseLongOrMinusOne(rTagServerString);
          // have no rTag before, this is first data load
          if (lastRTag == 0) {
            ALog.warnObject(
                TAG,
                "groupDrawsMembersChildEventListener - rTagLastActionClientInt = 0 - first time load - had member bought group="
                    + groupId);
            // Example: stored 0 and loginTimestamp 9000; a server rTag "8500" is dropped as older
            // than the session and "9100" is saved and processed; a repeated "9100" is then
            // dropped because it equals the stored value.
            lastRTag = loginResponse.loginTimestamp;
          }

          if (rTagServer <= lastRTag) {
            // skip because rTag=<rTagLastActionClientLong not the newest act
            ALog.warnObject(
                TAG,
                "groupDrawsMembersChildEventListener - rTag of server="
                    + rTagServer
                    + "<= client="
                    + lastRTag
                    + " - no UPDATE  ="
                    + groupId);
            return;
          } else {
            // save server rTag
            baseDataManager.saveRTag(idGroupDrawMember, rTagServer);
            ALog.errorObject(
                TAG,
                "groupDrawsMembersChildEventListener - load data group="
                    + groupId
                    + " @rTagServer="
                    + rTagServer);
          }

          // The rTag was already saved above, so an entry lacking orderId or userId still advances
          // the stored tag and is not reconsidered.
          if (!hashMap.containsKey("orderId") || !hashMap.containsKey("userId")) return;
          final String buyerUserId = (String) hashMap.get("userId");
          if (loginResponse.userId.equals(buyerUserId)) return; // bought by the current user

          final GroupEvent event =
              GroupEvent.create(4).setActionUserId(buyerUserId).setOrderId((String) hashMap.get("orderId"));
          MidoRequestFramework.requestGetGroup(
              groupId,
              group -> {
                onGroupLoadedForDraw(drawIdBuy, groupId, group, event);
              });
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Attached by addGroupMembersListener to a group's members node. The node carries group-level
   * groupId, rTag and eventType values plus one map per acting user; when the group-level rTag
   * advances, each per-user entry newer than the previous group rTag becomes a group event.
   */
  private final ValueEventListener groupMembersValueEventListener =
      new ValueEventListener() {
        // Removes the group and its members from the cache and forgets its listener bookkeeping
        // whoever declined; a cache failure is logged and the event is still posted.
        private void postGroupDeclined(Group group, String actionUserId) {
          try {
            MemCache memCache = MemCache.getInstance(MidoService.this);
            memCache.deleteGroupMembers(group.groupId);
            memCache.deleteGroup(group);
            mapGroupChild.remove(group.groupId);
          } catch (Exception ex) {
            LogglyUtils.logException(ex, TAG);
          }
          EventBusProvider.INSTANCE.post(
              GroupEvent.create(3).setGroup(group).setActionUserId(actionUserId));
        }

        private void postGroupJoined(Group group, String actionUserId) {
          EventBusProvider.INSTANCE.post(
              GroupEvent.create(2).setGroup(group).setActionUserId(actionUserId));
        }

        // The cached group is removed only when the quitting user is the logged-in user; the event
        // is posted in both cases.
        private void postMemberQuit(Group group, String actionUserId, String userId) {
          if (actionUserId.equals(userId)) {
            MemCache memCache = MemCache.getInstance(MidoService.this);
            memCache.deleteGroupMembers(group.groupId);
            memCache.deleteGroup(group);
          }
          EventBusProvider.INSTANCE.post(
              GroupEvent.create(6).setGroup(group).setActionUserId(actionUserId));
        }

        // When the logged-in user is the one removed, the local group data and its listener
        // bookkeeping are dropped; setSelfRemoved lets receivers tell the two cases apart.
        private void postMemberRemoved(Group group, String actionUserId, String userId) {
          if (actionUserId.equals(userId)) {
            MemCache memCache = MemCache.getInstance(MidoService.this);
            memCache.deleteGroupMembers(group.groupId);
            memCache.deleteGroup(group);
            mapGroupChild.remove(group.groupId);
          }
          EventBusProvider.INSTANCE.post(
              GroupEvent.create(7)
                  .setGroup(group)
                  .setActionUserId(actionUserId)
                  .setSelfRemoved(actionUserId.equals(userId)));
        }

        private void postGroupUpdated(Group group, String actionUserId) {
          EventBusProvider.INSTANCE.post(
              GroupEvent.create(4).setGroup(group).setActionUserId(actionUserId));
        }

        // This and the other three ...MemberLoaded callbacks post once the user request returns,
        // whatever isOK says, so a failed user lookup still produces the event.
        private void onJoinedMemberLoaded(
            Group group, String actionUserId, boolean isOK, Object[] args) {
          postGroupJoined(group, actionUserId);
        }

        private void onDeclinedMemberLoaded(
            Group group, String actionUserId, boolean isOK, Object[] args) {
          postGroupDeclined(group, actionUserId);
        }

        private void onQuitMemberLoaded(
            Group group,
            String actionUserId,
            LoginResponse loginResponse,
            boolean isOK,
            Object[] args) {
          postMemberQuit(group, actionUserId, loginResponse.userId);
        }

        private void onUpdatedMemberLoaded(
            Group group, String actionUserId, boolean isOK, Object[] args) {
          postGroupUpdated(group, actionUserId);
        }

        // The group-level groupId, rTag and eventType values are strings, so the instanceof check
        // skips them and only per-user map entries, keyed by user id, are processed.
        private void onGroupLoadedForMembers(
            Map<String, Object> map, long rTagLastActionClient, LoginResponse loginResponse,
            Group group) {
          if (group == null) return;
          for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (!(entry.getValue() instanceof Map)) continue;
            Map<String, Object> objectMap = ObjectProvider.asMap(entry.getValue());
            if (objectMap == null
                || !objectMap.containsKey("eventType")
                || !objectMap.containsKey("rTag")) {
              // An entry without eventType or rTag ends the loop, so entries iterated after it are
              // not processed in this pass; HashMap iteration order decides which those are.
              break;
            }

            final String eventType = (String) objectMap.get("eventType");
            final String rTagServerString = (String) objectMap.get("rTag");
            final String actionUserId = entry.getKey();

            // SKIP because rTag=<rTagLastActionClientLong not the newest act
            long rTagServerLong = StringUtils.parseLongOrMinusOne(rTagServerString);
            // Example: previous group rTag 500, entries with rTag "600" and "450": the first is
            // handled, the second skipped.
            if (rTagServerLong <= rTagLastActionClient) {
              continue;
            }

            // For groupJoined, groupDeclined, QUIT and groupUpdated an acting user missing from
            // the cache is fetched first and the event follows the fetch; REMOVE posts at once
            // without that lookup. Any other eventType is ignored.
            if ("groupJoined".equals(eventType)) {
              if (MemCache.getInstance(MidoService.this).getUser(actionUserId) == null) {
                MidoRequestFramework.requestGetMemberUserById(
                    actionUserId,
                    (isOK, args) -> onJoinedMemberLoaded(group, actionUserId, isOK, args));
              } else {
                postGroupJoined(group, actionUserId);
              }
            } else if ("groupDeclined".equals(eventType)) {
              if (MemCache.getInstance(MidoService.this).getUser(actionUserId) == null) {
                MidoRequestFramework.requestGetMemberUserById(
                    actionUserId,
                    (isOK, args) -> onDeclinedMemberLoaded(group, actionUserId, isOK, args));
              } else {
                postGroupDeclined(group, actionUserId);
              }
            } else if ("QUIT".equals(eventType)) {
              if (MemCache.getInstance(MidoService.this).getUser(actionUserId) == null) {
                MidoRequestFramework.requestGetMemberUserById(
                    actionUserId,
                    (isOK, args) ->
                        onQuitMemberLoaded(group, actionUserId, loginResponse, isOK, args));
              } else {
                postMemberQuit(group, actionUserId, loginResponse.userId);
              }
            } else if ("groupUpdated".equals(eventType)) {
              if (MemCache.getInstance(MidoService.this).getUser(actionUserId) == null) {
                MidoRequestFramework.requestGetMemberUserById(
                    actionUserId,
                    (isOK, args) -> onUpdatedMemberLoaded(group, actionUserId, isOK, args));
              } else {
                postGroupUpdated(group, actionUserId);
              }
            } else if ("REMOVE".equals(eventType)) {
              postMemberRemoved(group, actionUserId, loginResponse.userId);
            }
          }
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "groupMembersValueEventListener",
              "onDataChange",
              dataSnapshot);

          final Object object = dataSnapshot.getValue();
          final LoginResponse loginResponse =
              MidoSharedPreferences.getUserInfo(getApplicationContext());
          // Returns without touching the stored group rTag when logged out or when the value is
          // not a map.
          if (loginResponse == null || !(object instanceof Map)) return;

          final Map<String, Object> map = ObjectProvider.asMap(object);
          if (!map.containsKey("groupId")
              || !map.containsKey("rTag")
              || !map.containsKey("eventType")) return;

          final String groupId = (String) map.get("groupId");
          final String rTagServerString = (String) map.get("rTag");

          // The stored rTag is read once, before it is overwritten below. That older value is what
          // onGroupLoadedForMembers compares each member entry against. So member entries newer than the
          // previous group event still pass, even though the group rTag has just advanced.
          long rTagLastActionClientLong = baseDataManager.getRTag(groupId);
          long rTagServerLong = StringUtils.parseLongOrMinusOne(rTagServerString);

          if (rTagServerLong
              <= rTagLastActionClientLong) { //skip because rTag=<rTagLastActionClientLong as not
            // newest act
            return;
          } else { // update DB
            // The tag is saved before the group request, so a failed group fetch does not lead to
            // another attempt for this rTag.
            baseDataManager.saveRTag(groupId, rTagServerLong);
          }

          // Member handling waits for the group because every posted event carries the Group
          // object; a null group ends processing.
          MidoRequestFramework.requestGetGroup(
              groupId, group -> onGroupLoadedForMembers(map, rTagLastActionClientLong, loginResponse,
                  group));
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Attached to each watched group's node by addGroupListener. On each change it checks for
   * members and draws children and calls their registration methods, which skip groups whose child
   * name is already recorded in mapGroupChild.
   */
  private final ValueEventListener groupEventValueListener =
      new ValueEventListener() {

        @Override
        public void onCancelled(DatabaseError pDatabaseError) {
          pDatabaseError.toException().printStackTrace();
          ALog.infoObject(TAG, "groupEventValueListener::onCancelled::message: " + pDatabaseError);
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot("groupEventValueListener", "onDataChange", dataSnapshot);

          final Map<String, Object> map = ObjectProvider.asMap(dataSnapshot.getValue());
          if (map == null) {
            return;
          }

          // The reference key is the group id later used by the member and draw listeners.
          String key = dataSnapshot.getRef().getKey();
          if (key == null || key.isEmpty()) {
            return;
          }
          if (map.containsKey("members")) {
            addGroupMembersListener(key);
          }
          if (map.containsKey("draws")) {
            addGroupDrawsListener(key);
          }
        }
      };

  /**
   * Posts each new entry of the user's secure-order-completed node as a SecureOrderEvent carrying
   * the raw snapshot; parsing and any removal are left to the receiver, and nothing is posted
   * while logged out.
   */
  private final ChildEventListener secureOrderCompletedEventListener =
      new ChildEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "secureOrderCompletedEventListener",
              "onChildAdded",
              dataSnapshot);
          if (MidoSharedPreferences.getUserInfo(getApplicationContext()) == null) {
            return;
          }
          EventBusProvider.INSTANCE.post(new SecureOrderEvent(1, dataSnapshot));
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "secureOrderCompletedChildEventListener",
              "onChildChanged",
              dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
          logSnapshot(
              "secureOrderCompletedChildEventListener",
              "onChildRemoved",
              dataSnapshot);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "secureOrderCompletedChildEventListener",
              "onChildMoved",
              dataSnapshot);
        }
      };

  /**
   * Reads the user's wallet-load entries to log first and second loads to analytics, then decides
   * whether each entry is deleted.
   */
  private final ChildEventListener walletLoadChildEventListener =
      new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "walletLoadChildEventListener",
              "onChildAdded",
              dataSnapshot);

          // Deletion is the default. Examples: {isFirstLoad: true} logs a first load and is
          // deleted; {loadNumber: 2, isDelete: false} logs a second load and is kept; {loadNumber:
          // 3} logs nothing and is deleted; a non-map value is deleted.
          boolean removeValue = true;
          final Object object = dataSnapshot.getValue();
          if (object instanceof Map) {
            final Map<String, Object> map = (Map) object;
            final Boolean isFirstLoad = (Boolean) map.get("isFirstLoad");
            if (isFirstLoad != null && isFirstLoad == true) {
              new MidoAnalytics(MidoService.this).logWalletLoadFirst(MidoService.this);
            } else {
              // is Second Transaction ?
              Long loadNumber = (Long) map.get("loadNumber");
              if (loadNumber != null && loadNumber == 2L) {
                new MidoAnalytics(MidoService.this).logWalletLoadSecond(MidoService.this);
              }
              // keep the value only when isDelete is explicitly false
              Boolean isDeleteNow = (Boolean) map.get("isDelete");
              if(isDeleteNow != null && !isDeleteNow){
                removeValue = false;
              }
            }
          }
          if (removeValue) {
            dataSnapshot.getRef().removeValue();
          }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "walletLoadChildEventListener",
              "onChildChanged",
              dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
          logSnapshot(
              "walletLoadChildEventListener",
              "onChildRemoved",
              dataSnapshot);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}

        @Override
        public void onCancelled(DatabaseError databaseError) {}
      };

  /**
   * Turns the user's resend-gifts node into ReminderGift objects posted together in one
   * ResendGiftEvent; entries carrying any non-null flag are left out, and nothing is posted when
   * none remain.
   */
  private void handleResendGifts(DataSnapshot dataSnapshot) {
    Object object = dataSnapshot.getValue();
    if (object instanceof Map) {
      Map<String, Object> map = (Map) object;
      if (map.size() > 0) {
        List<ReminderGift> reminderGifts = new ArrayList<>();
        for (String key : map.keySet()) {
          Map<String, Object> objectMap = (Map) map.get(key);
          if (objectMap != null && objectMap.get("flag") == null) {
            // String.valueOf turns a missing field into the text "null" rather than a null
            // reference.
            ReminderGift reminderGift = new ReminderGift(
                String.valueOf(objectMap.get("giftId")),
                String.valueOf(objectMap.get("senderId")),
                String.valueOf(objectMap.get("recipientFirstName")),
                String.valueOf(objectMap.get("recipientLastName")),
                String.valueOf(objectMap.get("daysReversion"))
            );

            reminderGifts.add(reminderGift);
          }
        }
        if (reminderGifts.size() > 0) {
          EventBusProvider.INSTANCE.post(new ResendGiftEvent(1, reminderGifts));
        }
      }
    }
  }

  /**
   * Registered as a one-time read, so reminders are posted once per addUserListeners call rather
   * than on every change.
   */
  private final ValueEventListener resendGiftsValueEventListener =
      new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "resendGiftsValueEventListener",
              "onDataChange",
              dataSnapshot);

          handleResendGifts(dataSnapshot);
        }
      };

  /**
   * Applies remote client flags for a logged-in user, then marks client flags as loaded and calls
   * MegaPowerProvider.initBetGame; the mark and that call happen even when the value is not a map
   * or the update throws.
   */
  private void handleClientFlags(DataSnapshot dataSnapshot) {
    if (AndroidApp.getLoginResponse() == null) {
      return;
    }

    try {
      final Object object = dataSnapshot.getValue();
      if (object instanceof Map) {
        ClientFlagsProvider.updateFromRemote((Map) object);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      LogglyUtils.logException(ex, TAG);
    }

    AndroidApp.getInstance().setClientFlagLoaded(true);

    MegaPowerProvider.initBetGame();
  }

  /**
   * A lasting value listener on the user's client-flags node, so each remote change reapplies the
   * flags; updateClientFlag writes to the same node, and Firebase reports those local writes back
   * here too.
   */
  private final ValueEventListener clientFlagsValueEventListener =
      new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "clientFlagsValueEventListener",
              "onDataChange",
              dataSnapshot);

          handleClientFlags(dataSnapshot);
        }
      };

  /**
   * The five feed listeners pass each full snapshot to FeedEventProvider.handleFeedSnapshot with a
   * different integer kind; the assign-all feed reads a reference not tied to the user id.
   */
  private final ValueEventListener feedsNoticesValueEventListener =
      new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "feedsNoticesValueEventListener",
              "onDataChange",
              dataSnapshot);

          FeedEventProvider.handleFeedSnapshot(dataSnapshot, 2);
        }
      };

  private final ValueEventListener feedsOffersValueEventListener =
      new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "feedsOffersValueEventListener",
              "onDataChange",
              dataSnapshot);

          FeedEventProvider.handleFeedSnapshot(dataSnapshot, 1);
        }
      };

  private final ValueEventListener feedsThanksListEventValueListener =
      new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "feedsThanksListEventValueListener",
              "onDataChange",
              dataSnapshot);

          FeedEventProvider.handleFeedSnapshot(dataSnapshot, 3);
        }
      };

  private final ValueEventListener feedsAuditTrailEventValueListener =
      new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "feedsAuditTrailEventValueListener",
              "onDataChange",
              dataSnapshot);

          FeedEventProvider.handleFeedSnapshot(dataSnapshot, 4);
        }
      };

  private final ValueEventListener feedsAssignAllEventValueListener =
      new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "feedsAssignAllEventValueListener",
              "onDataChange",
              dataSnapshot);

          FeedEventProvider.handleFeedSnapshot(dataSnapshot, 5);
        }
      };

  /**
   * The only listener attached when there is no usable login, through
   * registerRemoteConfigListener; it is also reattached for logged-in users.
   */
  private final ValueEventListener remoteConfigsEventValueListener =
      new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "remoteConfigsEventValueListener",
              "onDataChange",
              dataSnapshot);

          RemoteConfigProvider.handleRemoteConfigsRealtimeUpdate(dataSnapshot);
        }
      };

  /**
   * A child listener despite its name: each added free-ticket entry goes to handleFreeTicket,
   * which deletes the entry after parsing.
   */
  private final ChildEventListener freeTicketEventValueListener =
      new ChildEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "freeTicketEventValueListener",
              "onChildAdded",
              dataSnapshot);

          handleFreeTicket(dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "freeTicketEventValueListener",
              "onChildChanged",
              dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
          logSnapshot(
              "freeTicketEventValueListener",
              "onChildRemoved",
              dataSnapshot);
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "freeTicketEventValueListener",
              "onChildMoved",
              dataSnapshot);
        }
      };

  /**
   * Attached by registerCheckGameDrawListener to a filtered query; each matching added entry goes
   * to CheckGameDrawProvider.
   */
  private final ChildEventListener checkGameDrawChildEventListener =
      new ChildEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "checkGameDrawChildEventListener",
              "onChildAdded",
              dataSnapshot);

          CheckGameDrawProvider.handleSnapshot(dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "checkGameDrawChildEventListener",
              "onChildChanged",
              dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {}

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}
      };

  /**
   * Each added sweepstakes entry goes to handleSweepstakes, which parses it in the background and
   * deletes it afterwards.
   */
  private final ChildEventListener midoSweepstakesChildEventListener =
      new ChildEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "midoSweepstakesChildEventListener",
              "onChildAdded",
              dataSnapshot);

          handleSweepstakes(dataSnapshot);
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String previousChildKey) {
          logSnapshot(
              "midoSweepstakesChildEventListener",
              "onChildAdded",
              dataSnapshot);
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {}

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {}
      };

  /**
   * Registered only when AppSettingProvider.isQuinaryFlagEnabled() is true at the moment
   * addUserListeners runs.
   */
  private final ValueEventListener promotionalOffersValueEventListener =
      new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError ex) {
          ex.toException().printStackTrace();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
          logSnapshot(
              "promotionalOffersValueEventListener",
              "onDataChange",
              dataSnapshot);

          OffersProvider.INSTANCE.handleSnapshot(dataSnapshot, 1);
        }
      };

  /**
   * Chooses between the gift thanks toast and the group-order thanks toast by the showThanks
   * field; any other or empty value is ignored and the entry stays in place.
   */
  private void handleThanksTicket(final DataSnapshot dataSnapshot) {
    Object value = dataSnapshot.getValue();
    if (!(value instanceof Map)) {
      return;
    }

    Map<String, Object> map = (Map) value;
    String showThanks = (String) map.get("showThanks");
    if (TextUtils.isEmpty(showThanks)) {
      return;
    }

    if (showThanks.equals("showModalGift")) {
      showThanksGiftModal(map);
    } else if (showThanks.equals("showModal")) {
      showThanksModal(map);
    }
  }

  /**
   * Validates a gift snapshot, applies the per-gift rTag guard, drops events this device should
   * not show, and fetches the gift with its tickets in the background before posting a
   * TicketEvent.
   */
  private void processGiftEvent(
      final DataSnapshot dataSnapshot, final LoginResponse loginResponse) {

    final Object object = dataSnapshot.getValue();
    if (!(object instanceof HashMap)) {
      ALog.errorObject(TAG, "processGiftEvent() Invalid DataSnapshot value!");
      return;
    }

    HashMap<String, Object> hashMap = (HashMap<String, Object>) object;

    if (!hashMap.containsKey("giftId")
        || !hashMap.containsKey("eventType")
        || !hashMap.containsKey("rTag")) {
      ALog.errorObject(TAG, "processGiftEvent - DataSnapshot with no value of giftId or eventType or rTag");
      return;
    }

    final String eventType = (String) hashMap.get("eventType");
    final String giftId = (String) hashMap.get("giftId");

    // Example: stored rTag 300 for the gift; server "300" or "250" return here, "320" is saved as
    // 320 and processing continues. The save precedes the filters below, so a filtered event is
    // still marked as seen.
    final long rTagServer = StringUtils.parseLongOrMinusOne((String) hashMap.get("rTag"));
    long rTagClient = baseDataManager.getRTag(giftId);
    if (rTagServer <= rTagClient) {
      Log.e(TAG, "processGiftEvent - rTagClient is larger. No need to update");
      return;
    }

    baseDataManager.saveRTag(giftId, rTagServer);

    final String senderId = (String) hashMap.get("senderId");
    final String receiverId = (String) hashMap.get("recipientId");

    final boolean isMyGift = loginResponse.userId.equals(receiverId);
    final boolean isGiftFromMe = loginResponse.userId.equals(senderId);
    final boolean isAcceptGift = "Accepted".equals(eventType);
    final boolean isDeclineGift = "Declined".equals(eventType);
    final boolean isChangeRecipient = "changeRecipient".equals(eventType);
    final boolean isRevertedEvent = "Reverted".equals(eventType);
    final boolean isInvitation = "Invitation".equals(eventType);

    ALog.debugObject(
        TAG, "processGiftEvent(" + giftId + "," + eventType + "), ME=" + loginResponse.userId);
    String msg = "... " + eventType + ": sent ";
    if (isMyGift) {
      msg += " from (" + senderId + ") ==>> to ME (" + receiverId + ")";
    } else if (isGiftFromMe) {
      msg += " from ME(" + senderId + ") ==>> to (" + receiverId + ")";
    } else {
      msg += " from " + senderId + " ==>> " + receiverId;
    }
    ALog.debugObject(TAG, msg);

    // Accept, decline and recipient-change events for a gift this user received are skipped, as
    // the log text says; an invitation this user sent is skipped too.
    if ((isAcceptGift || isDeclineGift || isChangeRecipient) && isMyGift) {
      ALog.errorObject(
          TAG,
          ".. oh, I'm about to accept/decline gift. But it's already processed in Tickets Wheel. Therefore in Firebase we'll ignore it!");
      return;
    } else if (isInvitation && isGiftFromMe) {
      ALog.infoObject(TAG, "Invitation from sender, so don't need show BB");
      return;
    }

    // fetchGiftForEvent makes blocking network calls, so it runs on the io scheduler and onNext
    // runs on the main thread.
    subscribeTask(
        Observable.fromCallable(() -> fetchGiftForEvent(loginResponse, giftId)),
        new DisposableObserver<Gift>() {
          @Override
          public void onNext(Gift gift) {
            // An empty Gift returned after a failed fetch has no id, so nothing is posted for it.
            if (!TextUtils.isEmpty(gift.getGiftId())
                && !TextUtils.isEmpty(eventType)) {
              BaseEvent ticketEvent = new TicketEvent(gift, eventType);
              // When the TicketEvent resolves to action 1, the gift's cluster is removed from the
              // cache before the event is posted.
              if (ticketEvent.getAction() == 1) {
                MemCache.getInstance(MidoService.this).deleteClusterById(gift.clusterId);
              }
              EventBusProvider.INSTANCE.post(ticketEvent);
            }
          }

          @Override
          public void onError(Throwable e) {
            LogglyUtils.logThrowable(e, TAG);
            e.printStackTrace();
            onComplete();
          }

          @Override
          public void onComplete() {}
        });

  }

  /**
   * Reacts to a draw added under a cached group's draws node; only when its key is the active draw
   * of the group's first game is groupDrawsMembersChildEventListener attached to that draw's
   * members.
   */
  private void onGroupDrawAdded(DataSnapshot dataSnapshot) {
    final LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(getApplicationContext());
    if (loginResponse == null) {
      return;
    } else if (loginResponse.authenticationInfo == null) {
      return;
    }
    final MemCache memCache = MemCache.getInstance(MidoService.this);
    // The snapshot is a child of the draws node, which is a child of the group node, hence two
    // parents up.
    final String groupId = dataSnapshot.getRef().getParent().getParent().getKey();
    final Group group = memCache.getGroup(groupId);
    if (group == null) {
      ALog.warnObject(
          TAG, "groupDrawsChildEventListener - groupId: " + groupId + " - getGroupDB = null");
      return;
    }

    ALog.warnObject(TAG, "groupDrawsChildEventListener - groupId: " + groupId);

    Draw newDraw = memCache.getActiveDraw(group.getFirstGameId());
    if (newDraw == null) {
      ALog.warnObject(
          TAG,
          "groupDrawsChildEventListener - currentDraw: = null");
      return;
    }

    if (newDraw.drawId.equals(dataSnapshot.getKey())) {
      ALog.warnObject(
          TAG,
          "groupDrawsChildEventListener - currentDraw: equals draw listener");

      Query query = firebase.getMembersReference(dataSnapshot.getRef());
      query.removeEventListener(groupDrawsMembersChildEventListener);
      query.addValueEventListener(groupDrawsMembersChildEventListener);
    } else {
      ALog.warnObject(
          TAG,
          "groupDrawsChildEventListener - currentDraw: not equals draw listener - dont care");
    }
  }

  /**
   * Loads the thanking user asynchronously; postThanksUserToast then shows the toast if the user
   * was found and records the thanks either way.
   */
  private void showThanksModal(Map<String, Object> map) {
    String nameGroup = (String) map.get("nameGroup");
    String fromUserThanks = (String) map.get("fromUserThanks");
    String groupId = (String) map.get("groupId");
    String orderId = (String) map.get("orderId");
    String userId = (String) map.get("userId");

    ObjectProvider.loadUserAsync(
        MidoService.this,
        fromUserThanks,
        (user) -> {
          postThanksUserToast(nameGroup, orderId, groupId, userId, fromUserThanks, user);
        });
  }

  /**
   * Builds the gift thanks toast. Each of senderId, recipientId and giftExternalId falls back to
   * userId, groupId or orderId from the same map when empty.
   */
  private void showThanksGiftModal(Map<String, Object> map) {
    String receiver = (String) map.get("receiver");
    String senderId = (String) map.get("senderId");
    String groupId = (String) map.get("recipientId");
    String orderId = (String) map.get("giftExternalId");

    if (TextUtils.isEmpty(senderId)) {
      senderId = (String) map.get("userId");
    }
    if (TextUtils.isEmpty(groupId)) {
      groupId = (String) map.get("groupId");
    }
    if (TextUtils.isEmpty(orderId)) {
      orderId = (String) map.get("orderId");
    }

    String avatar = "";
    // The cached user is looked up by the resolved groupId value; a non-empty avatar starting with
    // http becomes an image URL, any other becomes initials text.
    User user = MemCache.getInstance(MidoService.this).getUser(groupId);
    if (user != null) {
      if (!user.getUserAvatar().equals("")) {
        avatar = user.getUserAvatar();
      } else {
        avatar = user.getAbbreviationName2Letters();
      }
    }

    ToastItem item = new ToastItem();
    item.title = getString(R.string.thank_you);
    item.content =
        String.format(getString(R.string.msg_received_send_thanks), receiver);
    // With no avatar but a receiver name, initials are built from the first letters of the name's
    // space-separated words, stopping at two letters; a single-word name gives its first letter.
    if (!TextUtils.isEmpty(avatar) || receiver == null) {
      if (!avatar.startsWith("http")) {
        item.avatarName = avatar;
      } else {
        item.urlIconLarge = avatar;
      }
    } else {
      String[] arr = receiver.split(" ");
      if (arr.length > 1) {
        try {
          for (String s : arr) {
            if (!TextUtils.isEmpty(s)) {
              item.avatarName += s.substring(0, 1);
            }
            if (item.avatarName != null && item.avatarName.length() == 2) {
              break;
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
          item.avatarName = receiver.substring(0, 1);
        }
      } else {
        item.avatarName = receiver.substring(0, 1);
      }
    }
    item.resIconSmall = R.drawable.ic_notify_thumbsup_green;
    EventBusProvider.INSTANCE.post(new ThanksEvent(1, item));

    // The thanks is recorded with the resolved ids whether or not an avatar was found.
    recordThanks(orderId, senderId, groupId);
  }

  /**
   * Runs the observable on the io scheduler and the observer on the main thread, keeping the
   * subscription in mCompositeDisposable so destroyService can cancel it. ensureDisposable comes
   * first because a disposed CompositeDisposable disposes anything added to it at once.
   */
  private <T> void subscribeTask(Observable<T> observable, DisposableObserver<T> observer) {
    ensureDisposable();
    Disposable disposable =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
    mCompositeDisposable.add(disposable);
  }

  /**
   * Reads the wallet node's type and event fields: CREDIT with LOAD posts a load event; DEBIT with
   * WITHDRAW records a local WalletLoad and posts a withdraw event; other combinations do nothing.
   * Both acting paths then report back to the server.
   */
  private void handleWalletUpdate(DataSnapshot dataSnapshot) {
    if (!dataSnapshot.exists()) {
      return;
    }

    if (!(dataSnapshot.getValue() instanceof Map)) {
      return;
    }

    Map<String, Object> map = (Map) dataSnapshot.getValue();
    try {
      // This node uses the key rtag in lowercase, while the other listeners read rTag.
      String rTag = (String) map.get("rtag");
      String type = (String) map.get("type");
      String event = (String) map.get("event");
      Object amount = map.get("amount");
      LoginResponse response = MidoSharedPreferences.getUserInfo(this);

      if ((type == null || event == null || amount == null || response == null)) {
        return;
      }

      if (event.equals("CREDIT") && type.equals("LOAD")) {
        // amount may be any numeric type Firebase returns; going through String.valueOf handles
        // Long and Double alike, so 25 becomes "25" and 25.0, and 12.5 stays "12.5". A non-numeric
        // value makes parseDouble throw, which is caught and logged, and nothing is posted.
        final String amountStr = String.valueOf(amount);
        final double numAmount = Double.parseDouble(amountStr);
        final String paymentName = (String) map.get("paymentName");
        WalletEvent walletEvent =
            new WalletEvent(1)
                .setAmount(numAmount)
                .setObjects(new String[] {paymentName});

        postLoadWalletEvent(response, walletEvent, rTag, amountStr);

      } else if (event.equals("DEBIT") && type.equals("WITHDRAW")) {
        final String amountStr = String.valueOf(amount);
        final double numAmount = Double.parseDouble(amountStr);
        final String paymentName = (String) map.get("paymentName");
        WalletLoad load =
            new WalletLoad(2, numAmount, paymentName);

        WalletEvent walletEvent =
            new WalletEvent(3)
                .setAmount(numAmount)
                .setObjects(new String[] {paymentName});

        postWithdrawWalletEvent(response, load, walletEvent, rTag, amountStr);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      LogglyUtils.logException(ex, TAG);
    }
  }

  /**
   * Needs a Firebase user; without one it sets mNeedRegisterCheckGameDraw and returns, and
   * addUserListeners does the registration after sign-in. The query selects entries whose rTag
   * child equals the text gameDraw/readyCheck.
   */
  private void registerCheckGameDrawListener() {
    if (firebase.getFirebaseAuth() == null
        || firebase.getFirebaseAuth().getCurrentUser() == null) {
      mNeedRegisterCheckGameDraw = true;
      return;
    }

    LoginResponse response = AndroidApp.getLoginResponse();
    if (response != null && !TextUtils.isEmpty(response.userId)) {
      String childByEventType = "gameDraw/readyCheck";
      String orderBy = "rTag";
      Query query = firebase
          .getCheckGameDrawReference(response.userId)
          .orderByChild(orderBy)
          .equalTo(childByEventType);

      query.removeEventListener(checkGameDrawChildEventListener);
      query.addChildEventListener(checkGameDrawChildEventListener);
    }
  }

  /**
   * Registration entry point, called from onStartCommand and the FireBaseEvent handler. With no
   * login or no Firebase data URL only the remote-config listener is attached; otherwise it signs
   * in with the custom token when needed and starts listenByFlags with the given flag on a worker
   * thread.
   */
  private void registerFirebaseListeners(final int flag) {
    final LoginResponse loginResponse =
        MidoSharedPreferences.getUserInfo(getApplicationContext());
    if (loginResponse == null || (loginResponse.firebase == null ||
        loginResponse.firebase.dataUrl == null)) {
      registerRemoteConfigListener();
      return;
    }

    ensureFirebase();

    if (firebase.getFirebaseAuth() != null && firebase.getFirebaseAuth().getCurrentUser() != null) {
      startListeningAsync(flag);
    } else {
      ALog.infoObject(TAG, "registerListenerFirebase::firebase.authToken: [redacted]");
      // onComplete runs on success and failure alike, so listening starts even when sign-in
      // failed; the exception is only printed.
      firebase.signInWithCustomToken(
          loginResponse.firebase.authToken,
          new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> pTask) {
              firebase.setUserId(loginResponse.userId);

              startListeningAsync(flag);

              if (pTask.getException() != null) {
                pTask.getException().printStackTrace();
              }
            }
          });
    }
  }

  /**
   * Event payloads may be of any type; only a Group gets a listener.
   */
  private void handleFirebaseGroup(Object o) {
    if (o instanceof Group) {
      Group group = (Group) o;
      addGroupListener(group);
    }
  }

  /**
   * Can run before any login, so it calls ensureFirebase itself.
   */
  private void registerRemoteConfigListener() {
    ensureFirebase();
    Query query = firebase.getRemoteConfigsReference();
    query.removeEventListener(remoteConfigsEventValueListener);
    query.addValueEventListener(remoteConfigsEventValueListener);
  }

  /**
   * Putting null marks the group as watched with no child listener recorded yet, so the group
   * snapshot that follows can attach its members and draws listeners.
   */
  private void addGroupListener(Group group) {
    if (group != null) {
      mapGroupChild.put(group.groupId, null);
      Query query = firebase.getGroupReference(group.groupId);
      query.removeEventListener(groupEventValueListener);
      query.addValueEventListener(groupEventValueListener);
    }
  }

  /**
   * Deleting a handled entry keeps it from being delivered again on the next attach.
   */
  private void removeSnapshot(DataSnapshot dataSnapshot) {
    dataSnapshot.getRef().removeValue();
  }

  /**
   * Registers the draws read only when the group's recorded list lacks draws. The recorded list is
   * replaced by a new one holding just draws, and the draws node is read once;
   * groupDrawsEventValueListener then attaches the lasting child listener.
   */
  private void addGroupDrawsListener(String groupId) {
    String child = "draws";
    List<String> childList = mapGroupChild.get(groupId);
    if (childList == null || childList.isEmpty() || !childList.contains(child)) {
      childList = new ArrayList<>();
      childList.add(child);
      mapGroupChild.put(groupId, childList);
      Query query = firebase.getGroupDrawsReference(groupId);
      query.removeEventListener(groupDrawsEventValueListener);
      query.addListenerForSingleValueEvent(groupDrawsEventValueListener);
    }
  }

  /**
   * Tears down in this order: stops EventBus delivery, signs out of Firebase, leaves the
   * foreground on API 26+ or stops the service otherwise, disposes background tasks and removes
   * the CAN_DESTROY_SERVICE preference. FireBaseEvent action 2 reaches it too, without onDestroy
   * being called.
   */
  private void destroyService() {
    EventBusProvider.INSTANCE.unregister(this);
    removeFirebaseListeners();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      stopForeground(true);
    } else {
      stopSelf();
    }

    if (mCompositeDisposable != null) {
      mCompositeDisposable.dispose();
      mCompositeDisposable = null;
    }

    MidoSharedPreferences.removeKey("CAN_DESTROY_SERVICE");
  }

  /**
   * Same bookkeeping as addGroupDrawsListener but with a lasting value listener. Each call stores
   * a one-name list, so recording draws after members leaves only draws recorded and the next
   * group snapshot registers members again; the remove before add keeps that to one attachment.
   */
  private void addGroupMembersListener(String groupId) {
    String child = "members";
    List<String> childList = mapGroupChild.get(groupId);
    if (childList == null || childList.isEmpty() || !childList.contains(child)) {
      childList = new ArrayList<>();
      childList.add(child);
      mapGroupChild.put(groupId, childList);
      Query query = firebase.getGroupMembersReference(groupId);
      query.removeEventListener(groupMembersValueEventListener);
      query.addValueEventListener(groupMembersValueEventListener);
    }
  }

  /**
   * Sets a boolean client flag to true on the user's Firebase node; does nothing without a
   * Firebase instance or a user id.
   */
  private void updateClientFlag(String key) {
    String userId = AndroidApp.userId;
    if (firebase == null || TextUtils.isEmpty(userId)) {
      return;
    }
    ClientFlagsProvider.setRemoteValue(
        firebase.getClientFlagsReference(userId), key, Boolean.TRUE);
  }

  /**
   * Reloads cached games and attaches drawChildEventListener to each game's draws, ordered by rTag
   * and starting at the login timestamp, so draw entries tagged before this login are not
   * delivered.
   */
  private void addGameDrawListeners() {
    final LoginResponse loginResponse =
        MidoSharedPreferences.getUserInfo(getApplicationContext());
    if (loginResponse == null) {
      ALog.errorObject(TAG, "addListenerForGames() but LoginResponse is NULL");
      return;
    }

    // 1st step: reload
    List<Game> gamesFromCache = MemCache.getInstance(this).reloadGames();
    logEvent("addListenerForGames(): " + CollectionUtils.sizeOf(gamesFromCache) + " games");
    long lastRTagClientLong = loginResponse.loginTimestamp;
    // 2nd, register listener for draws in firebase
    for (Game game : gamesFromCache) {
      // The bound is a string, so Firebase compares it with the string rTag values as text; "1700"
      // sorts before "1800", matching numeric order while the values have the same length.
      Query query = firebase
          .getGameDrawsReference(game.gameId).orderByChild("rTag")
          .startAt(lastRTagClientLong + "");

      query.removeEventListener(drawChildEventListener);
      query.addChildEventListener(drawChildEventListener);
    }
  }

  /**
   * Writes an arbitrary value rather than true; used for the checkout counter.
   */
  private void updateClientFlagValue(String key, Object value) {
    String userId = AndroidApp.userId;
    if (TextUtils.isEmpty(userId)) {
      return;
    }
    ClientFlagsProvider.setRemoteValue(
        firebase.getClientFlagsReference(userId), key, value);
  }

  /**
   * Clearing first lets every cached group get its group listener, and through it its member and
   * draw listeners, attached afresh.
   */
  private void addAllGroupListeners() {
    mapGroupChild.clear();
    for (Group group : MemCache.getInstance(this).refreshGroups()) {
      addGroupListener(group);
    }
  }

  /**
   * listenByFlags calls MemCache.reloadGames and refreshGroups before attaching, and running it on
   * a new thread keeps that work off the caller's thread, which is the main thread when coming
   * from onStartCommand; Firebase still delivers the listener callbacks on the main thread.
   */
  private void startListeningAsync(final int flag) {
    new Thread(
            () -> {
              listenByFlags(flag);
            })
        .start();
  }

  /**
   * Attaches every per-user listener for the logged-in user id plus the assign-all feed,
   * promotional offers and remote configs. The configs and resend-gifts nodes are read once; the
   * rest are watched for changes.
   */
  private void addUserListeners() {
    final LoginResponse loginResponse =
        MidoSharedPreferences.getUserInfo(getApplicationContext());
    if (loginResponse == null) {
      return;
    }

    String userId = loginResponse.userId;

    Query query = firebase.getClustersReference(userId);
    query.removeEventListener(clusterChildEventListener);
    query.addChildEventListener(clusterChildEventListener);

    query = firebase.getGroupInvitationsReference(userId);
    query.removeEventListener(groupInvitationChildEventListener);
    query.addChildEventListener(groupInvitationChildEventListener);

    query = firebase.getGiftsReference(userId);
    query.removeEventListener(giftChildEventListener);
    query.addChildEventListener(giftChildEventListener);

    query = firebase.getDeleteGiftBranchLinkReference(userId);
    query.removeEventListener(giftDeleteBranchLinkChildEventListener);
    query.addChildEventListener(giftDeleteBranchLinkChildEventListener);

    // Two listeners share this query; only the value listener acts on the data.
    query = firebase.getWalletReference(userId);
    query.removeEventListener(loadWalletChildEventListener);
    query.addChildEventListener(loadWalletChildEventListener);
    query.removeEventListener(loadWalletValueEventListener);
    query.addValueEventListener(loadWalletValueEventListener);

    query = firebase.getTicketThanksReference(userId);
    logEvent("... addListenerForMyself: thanksTicketChildEventListener " + query.getRef());
    query.removeEventListener(thanksTicketChildEventListener);
    query.addChildEventListener(thanksTicketChildEventListener);

    query = firebase.getGroupDeletedReference(userId);
    query.removeEventListener(childDeleteGroupEventListener);
    query.addChildEventListener(childDeleteGroupEventListener);

    query = firebase.getSecureOrderCompletedReference(userId);
    logEvent("... addListenerForMyself: secureOrderCompletedChildEventListener " + query.getRef());
    query.removeEventListener(secureOrderCompletedEventListener);
    query.addChildEventListener(secureOrderCompletedEventListener);

    query = firebase.getAdvancePlayFinishedReference(userId);
    query.removeEventListener(renewAdvancePlayEventListener);
    query.addChildEventListener(renewAdvancePlayEventListener);

    query = firebase.getFreeTicketsReference(userId);
    query.removeEventListener(freeTicketEventValueListener);
    query.addChildEventListener(freeTicketEventValueListener);

    query = firebase.getSweepstakesReference(userId);
    query.removeEventListener(midoSweepstakesChildEventListener);
    query.addChildEventListener(midoSweepstakesChildEventListener);

    // A one-time read; config changes after this read are not picked up until addUserListeners
    // runs again.
    firebase.getConfigsReference().removeEventListener(configEventListener);
    firebase.getConfigsReference().addListenerForSingleValueEvent(configEventListener);

    query = firebase.getWalletLoadReference(userId);
    query.removeEventListener(walletLoadChildEventListener);
    query.addChildEventListener(walletLoadChildEventListener);

    query = firebase.getResendGiftsReference(userId);
    query.removeEventListener(resendGiftsValueEventListener);
    query.addListenerForSingleValueEvent(resendGiftsValueEventListener);

    query = firebase.getClientFlagsReference(userId);
    query.removeEventListener(clientFlagsValueEventListener);
    query.addValueEventListener(clientFlagsValueEventListener);

    query = firebase.getNoticesReference(userId);
    query.removeEventListener(feedsNoticesValueEventListener);
    query.addValueEventListener(feedsNoticesValueEventListener);

    query = firebase.getOffersReference(userId);
    query.removeEventListener(feedsOffersValueEventListener);
    query.addValueEventListener(feedsOffersValueEventListener);

    query = firebase.getThanksListReference(userId);
    query.removeEventListener(feedsThanksListEventValueListener);
    query.addValueEventListener(feedsThanksListEventValueListener);

    query = firebase.getAuditTrailReference(userId);
    query.removeEventListener(feedsAuditTrailEventValueListener);
    query.addValueEventListener(feedsAuditTrailEventValueListener);

    query = firebase.getAssignAllFeedsReference();
    query.removeEventListener(feedsAssignAllEventValueListener);
    query.addValueEventListener(feedsAssignAllEventValueListener);

    if (AppSettingProvider.isQuinaryFlagEnabled()) {
      query = firebase.getPromotionalOffersReference();
      query.removeEventListener(promotionalOffersValueEventListener);
      query.addValueEventListener(promotionalOffersValueEventListener);
    }

    // Attached here too, so a logged-in user gets remote config updates alongside the per-user
    // listeners.
    registerRemoteConfigListener();

    // Completes a check-game-draw registration that was deferred because Firebase had no user when
    // it was requested.
    if (mNeedRegisterCheckGameDraw) {
      mNeedRegisterCheckGameDraw = false;
      registerCheckGameDrawListener();
    }
  }

  /**
   * Teardown is by sign-out only; the listener objects are not detached one by one here.
   */
  private void removeFirebaseListeners() {
    if (firebase != null) {
      ALog.debugObject("Firebase", "unregister");
      firebase.signOut();
    }
  }

  /**
   * Posts the load event to the UI first, then reports the shown credit to the server with the
   * snapshot's rtag and amount; the response callback does nothing with the body.
   */
  private void postLoadWalletEvent(
      LoginResponse loginResponse, WalletEvent walletEvent, String rTag, String amount) {
    // update wallet
    EventBusProvider.INSTANCE.post(walletEvent);

    WalletLoadResource resource = new WalletLoadResource();
    resource.rtag = rTag;
    resource.type = "LOAD";
    resource.amount = amount;
    resource.userId = loginResponse.userId;
    resource.event = "CREDIT_SHOW";
    ServiceHelper.loadWallet(
        loginResponse.authenticationInfo,
        resource,
        body -> onCreditResponse(body));
  }

  /**
   * Stores the withdrawal locally through WalletProvider, posts the event, then sends a server
   * report built with the same LOAD and CREDIT_SHOW fields as postLoadWalletEvent.
   */
  private void postWithdrawWalletEvent(
      LoginResponse loginResponse,
      WalletLoad load,
      WalletEvent walletEvent,
      String rTag,
      String amount) {
    WalletProvider.addWalletLoad(this, load);

    // update wallet
    EventBusProvider.INSTANCE.post(walletEvent);

    WalletLoadResource resource = new WalletLoadResource();
    resource.rtag = rTag;
    resource.type = "LOAD";
    resource.amount = amount;
    resource.userId = loginResponse.userId;
    resource.event = "CREDIT_SHOW";
    ServiceHelper.loadWallet(
        loginResponse.authenticationInfo,
        resource,
        body -> onWithdrawResponse(body));
  }

  /**
   * Called from onCreate and from each subscribeTask; after destroyService has nulled the field,
   * the next background task recreates it.
   */
  private void ensureDisposable() {
    CompositeDisposable compositeDisposable = this.mCompositeDisposable;
    if (compositeDisposable == null) {
      mCompositeDisposable = new CompositeDisposable();
    } else if (compositeDisposable.isDisposed()) {
      mCompositeDisposable = null;
      mCompositeDisposable = new CompositeDisposable();
    }
  }

  private static void logEvent(String pLogEvent) {}

  private static void logSnapshot(String pListenerFrom, String pEvent, DataSnapshot pSnapshot) {}

  public class MidoBinder extends Binder {}

  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  /**
   * Prepares what the listeners need, in order: foreground promotion on API 26+, EventBus
   * registration, the Firebase instance, the data manager and the disposable container. No
   * listener is attached until onStartCommand or a FireBaseEvent asks for it.
   */
  @Override
  public void onCreate() {
    super.onCreate();

    ALog.infoObject(TAG, "onCreate");

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Uses notification id 1 and a channel keyed by the package name and named App
      // Notifications.
      startForeground(
          1,
          new NotificationUtils()
              .createNotificationChannel(this, getPackageName(), "App Notifications")
              .build());
    }

    EventBusProvider.INSTANCE.register(this);

    ensureFirebase();

    baseDataManager = BaseDataManager.getInstance(getApplicationContext());

    ensureDisposable();
  }

  @Override
  public void onDestroy() {
    // unregister all callbacks
    destroyService();
    super.onDestroy();
  }

  /**
   * Each start request runs a full registration with flag 1007; since 1007 & 1 = 1, 1007 & 10 = 10
   * and 1007 & 100 = 100, user, game-draw and group listeners are all attached. START_NOT_STICKY
   * means the system does not recreate the service after killing it unless new start requests are
   * pending.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    ALog.infoObject(TAG, "onStartCommand: Will registerListenerFirebase(All_FLAG)");

    ensureFirebase();
    registerFirebaseListeners(1007);
    return Service.START_NOT_STICKY;
  }

  /**
   * Main-thread control channel: register with an optional flag, sign out, destroy, watch a group,
   * refresh the wallet, register the check-game-draw listener, or watch a group after a delay;
   * unknown actions do nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(FireBaseEvent event) {
    switch (event.action) {
      case 0:
        logEvent("onEvent:REGISTER_LISTEN_FIREBASE");
        // A present payload must be an Integer flag, otherwise the cast throws; without one the
        // full 1007 registration runs.
        registerFirebaseListeners(event.getFirstData() != null
            ? (Integer) event.getFirstData()
            : 1007);
        break;
      case 1:
        logEvent("onEvent:UNREGISTER_LISTEN_FIREBASE");
        removeFirebaseListeners();
        break;
      case 2:
        logEvent("onEvent:DESTROY_SERVICE");
        destroyService();
        break;
      case 3:
        logEvent("onEvent:ADD_LISTEN_FIREBASE");
        handleFirebaseGroup(event.getFirstData());
        break;
      case 4:
        logEvent("onEvent:UPDATE_WALLET");
        updateWallet();
        break;
      case 5:
        registerCheckGameDrawListener();
        break;
      case 6:
        logEvent("onEvent:LISTEN_DELAY_EVENT");
        // Only a delayed event whose second action is 3 is scheduled; after the delay on the main
        // looper its first data is handled as a group to watch.
        if (event.getSecondAction() == 3) {
          new Handler(Looper.getMainLooper())
              .postDelayed(
                  () -> {
                    onDelayedFireBaseEvent(event);
                  },
                  event.getDelayTime());
        }
        break;
      default:
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ServiceEvent event) {
    final int action = event.action;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(WalletEvent event) {
    event.getAction();
  }

  /**
   * Maps each action code to a client flag key: codes 1 to 3 and 5 to 7 set a flag to true, code 4
   * writes the event's count value, other codes do nothing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(ClientFlagsEvent event) {
    final int action = event.getAction();
    switch (action) {
      case 1:
        updateClientFlag("viralLoopGive1st");
        break;
      case 2:
        updateClientFlag("eventCartCheckout1st");
        break;
      case 3:
        updateClientFlag("eventGoToWalletCart1st");
        break;
      case 4:
        updateClientFlagValue("eventCartCheckoutCounter", event.countValue);
        break;
      case 5:
        updateClientFlag("verifyAgeScreenSuccess1st");
        break;
      case 6:
        updateClientFlag("goToCart1st");
        break;
      case 7:
        updateClientFlag("updatedBetSettingValue");
        break;
      default:
        break;
    }
  }

  /**
   * Built once with a fixed database URL string and a null second argument; the login response's
   * dataUrl is only checked for presence in registerFirebaseListeners.
   */
  private void ensureFirebase() {
    if (firebase == null) {
      firebase = new MidoFirebase("https://app-main-prod.firebaseio.example", null);
    }
  }

  /**
   * Needs a stored authentication token; payments and wallet are fetched by two independent
   * requests, each saved by its own callback.
   */
  private void updateWallet() {
    String authenticationToken =
        MidoSharedPreferences.getAuthenticationToken(getApplicationContext());
    if (TextUtils.isEmpty(authenticationToken)) {
      return;
    }
    ServiceHelper.getPayments(authenticationToken, this::saveRemotePayments);
    ServiceHelper.getWallet(authenticationToken, this::saveWallet);
  }

  /**
   * Replaces the payments table only for a non-empty result; a null or empty response leaves
   * stored payments in place, and SQLExceptions are printed.
   */
  private void saveRemotePayments(Payment[] pPayments) {
    if (pPayments != null && pPayments.length > 0) {
      try {
        List<Payment> paymentList = new ArrayList<>(Arrays.asList(pPayments));
        baseDataManager.clearTableOrThrow(Payment.class);
        baseDataManager.createAll(Payment.class, paymentList);

      } catch (SQLException pE) {
        pE.printStackTrace();
      }
    }
  }

  /**
   * Replaces the cached wallet and posts ActivityEvent 5; a null wallet changes nothing.
   */
  private void saveWallet(MidoWallet wallet) {
    if (wallet != null) {
      try {
        MemCache.getInstance(getApplicationContext()).clearWallet();
        MemCache.getInstance(getApplicationContext()).saveWallet(wallet);
        ActivityEvent event = new ActivityEvent(5);
        EventBusProvider.INSTANCE.post(event);
      } catch (Exception pE) {
        pE.printStackTrace();
      }
    }
  }

  /**
   * Expects the changed draw node to hold a members map with eventType membersUpdated and
   * non-empty groupId and drawId, and then refreshes that draw's members over REST; cast failures
   * are caught and logged.
   */
  private void handleDrawMembersUpdate(final DataSnapshot dataSnapshot) {
    LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(getApplicationContext());
    if (loginResponse == null || loginResponse.authenticationInfo == null) {
      return;
    }
    if (!(dataSnapshot.getValue() instanceof Map)) {
      return;
    }

    Map<String, Object> map = (Map) dataSnapshot.getValue();
    try {
      Map<String, Object> members = (Map<String, Object>) map.get("members");
      if (members == null) {
        return;
      }

      String eventType = (String) members.get("eventType");
      if (eventType != null && eventType.equals("membersUpdated")) {
        String groupId = (String) members.get("groupId");
        String drawId = (String) members.get("drawId");

        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(drawId)) {
          refreshGroupDrawMembers(loginResponse, groupId, drawId);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      LogglyUtils.logException(ex, TAG);
    }
  }

  /**
   * For a ready status it first raises the quick-pick-ready notification from the snapshot,
   * preferring gameDisplayName over gameName, and only then refreshes the cluster from the server
   * if the cached copy is still pending or partly ready, posting ClusterEvent 2 afterwards.
   */
  private void handleClusterUpdate(final DataSnapshot dataSnapshot) {
    LoginResponse loginResponse = getLoginResponse();
    if (loginResponse == null || !(dataSnapshot.getValue() instanceof Map)) {
      return;
    }

    Map<String, Object> map = (Map) dataSnapshot.getValue();
    String clusterId = ObjectProvider.getString("clusterId", map);
    String status = ObjectProvider.getString("status", map);
    if (TextUtils.isEmpty(clusterId)
        || !TicketNumberStatus.isReady(status)) {
      return;
    }

    String drawDate = ObjectProvider.getString("drawDate", map);
    String gameName = ObjectProvider.getString("gameName", map);
    String gameDisplayName = ObjectProvider.getString("gameDisplayName", map);
    String drawId = ObjectProvider.getString("drawId", map);
    long rTag = ObjectProvider.getLong("rTag", map);

    QuickPickReadyProvider.notifyQuickPickReady(getApplicationContext(),
        drawId,
        clusterId,
        !TextUtils.isEmpty(gameDisplayName) ? gameDisplayName : gameName,
        drawDate,
        rTag);

    Cluster cluster = MemCache.getInstance(getApplicationContext()).getCluster(clusterId);
    // A cluster that is not cached, or is already complete, gets the notification but no refresh.
    if (cluster == null || !cluster.isNumberPendingOrPartialReady()) {
      return;
    }

    subscribeTask(
        Observable.fromCallable(() -> fetchClusterAndSave(loginResponse, clusterId)),
        new DisposableObserver<Boolean>() {
          @Override
          public void onNext(Boolean pBoolean) {
            // fetchClusterAndSave returns true even after a failed fetch, so this event follows
            // failed refreshes too.
            EventBusProvider.INSTANCE.post(new ClusterEvent(2, clusterId));
          }

          @Override
          public void onError(Throwable pThrowable) {}

          @Override
          public void onComplete() {}
        });
  }

  /**
   * Requires a login with an unexpired token and a snapshot carrying drawId, eventType and rTag.
   * Only a server rTag newer than the stored one for the draw triggers a REST fetch; the draw is
   * cached and its local clusters get their tickets refreshed before the DrawEvent is posted.
   */
  private void handleDrawUpdate(final DataSnapshot dataSnapshot) {
    final LoginResponse loginResponse =
        MidoSharedPreferences.getUserInfo(getApplicationContext());
    if (loginResponse == null) {
      ALog.errorObject(TAG, "handleDrawUpdate() but not Login yet!");
      return;
    } else if (AuthProvider.isAuthTokenExpired(loginResponse.authenticationInfo)) {
      ALog.errorObject(TAG, "handleDrawUpdate() Login Token expired!");
      return;
    }

    final Object object = dataSnapshot.getValue();
    if (!(object instanceof HashMap)) {
      ALog.errorObject(TAG, "handleDrawUpdate() Invalid DataSnapshot value!");
      return;
    }

    HashMap<String, Object> hashMap = (HashMap<String, Object>) object;

    if (!hashMap.containsKey("drawId")
        || !hashMap.containsKey("eventType")
        || !hashMap.containsKey("rTag")) {
      ALog.errorObject(TAG, "handleDrawUpdate - DataSnapshot with no value of giftId or eventType or rTag");
      return;
    }

    final String eventType = (String) hashMap.get("eventType");
    final String drawId = (String) hashMap.get("drawId");
    final String gameId = (String) hashMap.get("gameId");

    final long rTagServerLong = StringUtils.parseLongOrMinusOne((String) hashMap.get("rTag"));
    long clientRTagLong = baseDataManager.getRTag(drawId);

    ALog.debugObject(TAG, "handleDrawUpdate() of draw=" + drawId + ", @type=" + eventType + ", @gameId=" + gameId);

    // Example: stored 7000 for the draw; "7000" returns here, "7100" fetches the draw.
    if (rTagServerLong <= clientRTagLong) {
      // skip because the server rTag is not newer than the client one
      Log.e(TAG, "handleDrawUpdate - rTagClient is larger. No need to update DRAW=" + drawId);
      return;
    }

    ServiceHelper.getDraw(
        loginResponse.authenticationInfo,
        drawId,
        new ResultCallback<Draw>() {

          @Override
          public void onCallback(Draw draw) {
            if (draw == null) {
              return;
            }
            MemCache.getInstance(MidoService.this).saveDraw(draw);
            // The tag is saved only after a non-null draw arrives, so a failed fetch leaves the
            // old tag and the next snapshot for this draw tries again.
            baseDataManager.saveRTag(drawId, rTagServerLong);

            List<Cluster> clusters =
                MemCache.getInstance(MidoService.this).loadClusters(drawId);
            postDrawEvent(
                loginResponse.authenticationInfo,
                clusters,
                new DrawEvent(draw, eventType));
          }
        });
  }

  /**
   * Parses the free-ticket entry in the background, posts a FreeTicketEvent when a cluster id came
   * back, and deletes the entry after every parse that reaches onNext, including ones without a
   * cluster id; an error before onNext leaves the entry in place.
   */
  private void handleFreeTicket(final DataSnapshot dataSnapshot) {
    if (!dataSnapshot.exists() || AndroidApp.getLoginResponse() == null) {
      return;
    }
    subscribeTask(
        Observable.fromCallable(() -> parseFreeTicket(dataSnapshot)),
        new DisposableObserver<FreeTicket>() {
          @Override
          public void onNext(FreeTicket pFreeTicket) {
            if (!TextUtils.isEmpty(pFreeTicket.clusterId)) {
              EventBusProvider.INSTANCE.post(
                  new FreeTicketEvent(1, pFreeTicket));
            }
            removeSnapshot(dataSnapshot);
          }

          @Override
          public void onError(Throwable pThrowable) {}

          @Override
          public void onComplete() {}
        });
  }

  /**
   * Acts only when the entry names a gift and a recipient other than the logged-in user: a locally
   * stored cluster for that gift is deleted and TicketEvent 7 carries its id, and the entry is
   * removed even when no cluster was found. Entries addressed to this user, or lacking either id,
   * are kept.
   */
  private void removeGiftBranchLink(final DataSnapshot dataSnapshot) {
    if (!(dataSnapshot.getValue() instanceof Map)) {
      return;
    }

    LoginResponse loginResponse = MidoSharedPreferences.getUserInfo(getApplicationContext());
    if (loginResponse == null) {
      return;
    }

    BaseDataManager bdm =
        BaseDataManager.getInstance(getApplicationContext());
    String giftId, recipientId;
    Map<String, Object> map = (Map) dataSnapshot.getValue();
    giftId = (String) map.get("giftId");
    recipientId = (String) map.get("recipientId");

    if (giftId != null && recipientId != null && !loginResponse.userId.equals(recipientId)) {
      Cluster cluster = bdm.findClusterByGiftId(giftId);
      if (cluster != null) {
        // delete
        MemCache.getInstance(getApplicationContext()).deleteCluster(cluster);
        TicketEvent event = new TicketEvent(7);
        event.setClusterId(cluster.clusterId);
        EventBusProvider.INSTANCE.post(event);
      }

      dataSnapshot.getRef().removeValue();
    }
  }

  /**
   * Same pattern as handleFreeTicket: parse in the background, post only an event that has a
   * cluster id, and delete the entry after any parse that reaches onNext.
   */
  private void handleSweepstakes(final DataSnapshot dataSnapshot) {
    if (!dataSnapshot.exists() || AndroidApp.getLoginResponse() == null) {
      return;
    }
    subscribeTask(
        Observable.fromCallable(() -> parseSweepstakes(dataSnapshot)),
        new DisposableObserver<SweepstakesEvent>() {
          @Override
          public void onNext(SweepstakesEvent pSweepstakesEvent) {
            ALog.infoObject(TAG, "disposableObserver::onNext::event: " + GsonUtils.toJsonString(pSweepstakesEvent));
            if (!TextUtils.isEmpty(pSweepstakesEvent.clusterId)) {
              EventBusProvider.INSTANCE.post(pSweepstakesEvent);
            }

            dataSnapshot.getRef().removeValue();
          }

          @Override
          public void onError(Throwable pThrowable) {}

          @Override
          public void onComplete() {}
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(SelfGroupEvent event) {}

  /**
   * With no local clusters the event goes out at once; otherwise tickets for all clusters are
   * fetched first and the event is posted only on success, so an error means no DrawEvent.
   */
  private void postDrawEvent(String authToken, List<Cluster> pClusters, final DrawEvent pDrawEvent) {
    if (pClusters == null || pClusters.size() == 0) {
      EventBusProvider.INSTANCE.post(pDrawEvent);
      return;
    }

    subscribeTask(
        Observable.fromCallable(() -> saveClusterContent(authToken, pClusters)),
        new DisposableObserver<Boolean>() {
          @Override
          public void onNext(Boolean pBoolean) {
            EventBusProvider.INSTANCE.post(pDrawEvent);
          }

          @Override
          public void onError(Throwable pThrowable) {
            pThrowable.printStackTrace();
          }

          @Override
          public void onComplete() {}
        });
  }

  /**
   * Prefers the application's in-memory login and reads shared preferences only when there is no
   * application instance.
   */
  private LoginResponse getLoginResponse() {
    if (AndroidApp.getInstance() != null) {
      return AndroidApp.getLoginResponse();
    } else {
      return MidoSharedPreferences.getUserInfo(getApplicationContext());
    }
  }

  /**
   * Fetches the draw's group members on the io scheduler, treats null as an empty list, assigns
   * avatars when any came back, and stores them with createOrUpdateAll on the main thread; an
   * empty result leaves stored members unchanged and errors are dropped.
   */
  private void refreshGroupDrawMembers(
      final LoginResponse loginResponse, final String groupId, final String drawId) {
    subscribeTask(
        Observable.fromCallable(
            new Callable<List<GroupDrawMember>>() {
              @Override
              public List<GroupDrawMember> call() {
                List<GroupDrawMember> groupDrawMembers =
                    GroupDrawMemberProvider.fetchGroupDrawMembers(
                        loginResponse.authenticationInfo, groupId, drawId);

                if (groupDrawMembers == null) {
                  groupDrawMembers = new ArrayList<>();
                }
                if (groupDrawMembers.size() > 0) {
                  GroupDrawMemberProvider.assignMemberAvatars(
                      getApplicationContext(), groupDrawMembers, loginResponse, groupId, drawId);
                }
                return groupDrawMembers;
              }
            }),
        new DisposableObserver<List<GroupDrawMember>>() {
          @Override
          public void onNext(List<GroupDrawMember> groupDrawMembers) {
            if (groupDrawMembers.size() > 0) {
              BaseDataManager.getInstance(getApplicationContext())
                  .createOrUpdateAll(GroupDrawMember.class, groupDrawMembers);
            }
          }

          @Override
          public void onError(Throwable pThrowable) {}

          @Override
          public void onComplete() {}
        });
  }

  /**
   * Same avatar rule as the gift toast: an avatar starting with http becomes the large icon URL,
   * otherwise the avatar or two-letter abbreviation is shown as text.
   */
  private ToastItem buildThanksToast(User user) {
    String avatar = "";
    if (!user.getUserAvatar().equals("")) {
      avatar = user.getUserAvatar();
    } else {
      avatar = user.getAbbreviationName2Letters();
    }

    ToastItem item = new ToastItem();
    item.title = getString(R.string.thank_you);
    if (!avatar.startsWith("http")) {
      item.avatarName = avatar;
    } else {
      item.urlIconLarge = avatar;
    }
    item.resIconSmall = R.drawable.ic_notify_thumbsup_green;

    return item;
  }

  /**
   * Runs on a background thread through fetchGiftForEvent and returns an empty Gift on any
   * failure, which the caller's id check filters out. On success it finds the gift's cluster
   * locally or on the server, downloads its tickets, rebuilds the cluster's ticket collection and
   * saves the cluster to the cache.
   */
  private Gift fetchGiftWithClusters(LoginResponse loginResponse, String giftId) {
    Gift gift = new Gift();
    final BaseDataManager baseDataManager =
        BaseDataManager.getInstance(getApplicationContext());

    try {
      String token = loginResponse.authenticationInfo;
      Response<Gift> giftResponse = AuthApi.getGift(token, giftId);
      if (giftResponse.isSuccessful()) {
        if (giftResponse.body() == null) {
          return gift;
        }
        gift = giftResponse.body();

        // A locally stored cluster is preferred, otherwise the gift's clusterId is fetched; either
        // way its tickets are downloaded again below.
        Cluster cluster = baseDataManager.findClusterByGiftId(giftId);
        if (cluster == null) {
          Response<Cluster> clusterResponse =
              AuthApi.getCluster(token, gift.clusterId);
          if (clusterResponse.isSuccessful()) {
            cluster = clusterResponse.body();
          }
        }

        if (cluster != null && !TextUtils.isEmpty(cluster.clusterId)) {
          Response<Cluster> clusterResponse =
              AuthApi.getClusterTickets(token, cluster.clusterId);
          if (clusterResponse.isSuccessful() && clusterResponse.body() != null) {
            if (clusterResponse.body().content != null) {
              Collection<Ticket> tickets = clusterResponse.body().content;
              // A fresh empty foreign collection replaces the cluster's content, and each ticket
              // is deleted from the cache before being linked to the cluster and added.
              ForeignCollection<Ticket> foreignTickets = baseDataManager.getEmptyTicketCollection();
              cluster.content = foreignTickets;
              int i = 0;
              for (Ticket ticket : tickets) {
                ++i;
                if (ticket.gift != null && !TextUtils.isEmpty(cluster.getGiftId())) {
                  ticket.gift.senderThumbnail = ticket.gift.getImageFromLink();
                }
                MemCache.getInstance(getApplicationContext()).deleteTicket(ticket);
                ticket.ticketCluster = cluster;
                // i is incremented before this test, so only the first ticket gets
                // fillTicketDetails.
                if (i == 1) {
                  TicketProvider.fillTicketDetails(ticket, cluster, getApplicationContext());
                }
                try {
                  foreignTickets.add(ticket);

                } catch (Exception pE) {
                  // When the add throws, the failure is logged and the ticket is updated in the
                  // collection instead.
                  LogglyUtils.logException(pE, TAG);
                  ALog.errorMessageWithThrowable(TAG, pE);
                  foreignTickets.update(ticket);
                }
              }
              MemCache.getInstance(getApplicationContext()).saveCluster(cluster);
            }
          }
        }
      }
    } catch (Exception pE) {
      LogglyUtils.logException(pE, TAG);
      ALog.errorMessageWithThrowable(TAG, pE);
    }

    return gift;
  }

  /**
   * Thin wrapper so the callable passed to Observable.fromCallable can declare a checked
   * exception.
   */
  private Gift fetchGiftForEvent(
      LoginResponse loginResponse, final String giftId) throws Exception {

    return fetchGiftWithClusters(loginResponse, giftId);
  }

  /**
   * The toast needs the loaded user, but the thanks is saved even when the user could not be
   * loaded.
   */
  private void postThanksUserToast(
      String nameGroup,
      String orderId,
      String groupId,
      String userId,
      String fromUserThanks,
      User user) {
    if (user != null) {
      ToastItem item = buildThanksToast(user);
      item.content =
          String.format(
              getString(R.string.msg_received_send_thanks_group), user.getName(), nameGroup);
      EventBusProvider.INSTANCE.post(new ThanksEvent(2, item));
    }
    saveThanks(orderId, groupId, userId, fromUserThanks);
  }

  /**
   * Tests the decimal masks 1, 10 and 100, not single bits. Example: flag 11 is binary 1011, so 11
   * & 1 = 1 and 11 & 10 = 10 start user and game-draw listeners, while 11 & 100 = 0 skips groups.
   */
  private void listenByFlags(int flag) {
    if ((flag & 1) == 1) {
      addUserListeners();
    }
    if ((flag & 10) == 10) {
      addGameDrawListeners();
    }
    if ((flag & 100) == 100) {
      addAllGroupListeners();
    }
  }

  /**
   * Saves the fetched cluster if there is one; failures are logged and it still returns true,
   * which gives onNext a non-null value as RxJava requires.
   */
  private Boolean fetchClusterAndSave(final LoginResponse loginResponse, final String clusterId)
      throws Exception {
    try {
      Cluster cluster =
          ClusterProvider.fetchCluster(loginResponse.authenticationInfo, clusterId);
      if (cluster != null) {
        MemCache.getInstance(getApplicationContext()).saveCluster(cluster);
      }
    } catch (Exception pE) {
      pE.printStackTrace();
      LogglyUtils.logException(pE, TAG);
    }
    return Boolean.TRUE;
  }

  /**
   * Argument order follows ThanksProvider.sendThanksForOrder; callers pass the map's userId and
   * fromUserThanks as the last two.
   */
  private void saveThanks(String orderId, String groupId, String senderId, String recipientId) {
    ThanksProvider.sendThanksForOrder(orderId, groupId, senderId, recipientId);
  }

  private void recordThanks(String orderId, String senderId, String recipientId) {
    ThanksProvider.sendThanksForGift(orderId, senderId, recipientId);
  }

  /**
   * Returns a FreeTicket with a cluster id only when the server cluster exists and
   * hasCheckedOrClaimed is false; that cluster is cached and qty defaults to 1 when missing, while
   * qty 3 gives 3. Otherwise, including on fetch errors, an empty FreeTicket is returned.
   */
  private FreeTicket parseFreeTicket(DataSnapshot snapshot) throws Exception {
    Object object = snapshot.getValue();
    if (!(object instanceof Map)) {
      return new FreeTicket();
    }
    Map<String, Object> map = (Map) object;
    String clusterId = (String) map.get("clusterId");
    if (!TextUtils.isEmpty(clusterId)) {
      try {
        final LoginResponse loginResponse = AndroidApp.getLoginResponse();
        Cluster cluster =
            ClusterProvider.fetchCluster(loginResponse.authenticationInfo, clusterId);
        if (cluster != null && !cluster.hasCheckedOrClaimed()) {
          // save fetched data
          MemCache.getInstance(getApplicationContext()).saveCluster(cluster);

          Long qtyLong = (Long) map.get("qty");
          int qty = qtyLong != null ? qtyLong.intValue() : 1;
          FreeTicket freeTicket = new FreeTicket();
          freeTicket.totalFreeTickets = qty;
          freeTicket.clusterId = clusterId;
          freeTicket.drawId = (String) map.get("drawId");
          freeTicket.drawDate = (String) map.get("drawDate");
          freeTicket.gameName = (String) map.get("gameName");
          return freeTicket;
        }
      } catch (Exception pE) {
        pE.printStackTrace();
        LogglyUtils.logException(pE, TAG);
      }
    }
    return new FreeTicket();
  }

  /**
   * The tickets field is a JSON array held as a string and parsed with Gson into a list. The event
   * keeps its ids and tickets even when the cluster fetch returns null; an exception, such as one
   * from a missing login, falls back to the empty event.
   */
  private SweepstakesEvent parseSweepstakes(DataSnapshot dataSnapshot) throws Exception {
    try {
      Object object = dataSnapshot.getValue();
      if (!(object instanceof Map)) {
        return new SweepstakesEvent(1);
      }
      Map<String, Object> map = (Map) object;

      String clusterId = ObjectProvider.getString("clusterId", map);
      if (!TextUtils.isEmpty(clusterId)) {
        String drawId = ObjectProvider.getString("drawId", map);
        String gameId = ObjectProvider.getString("gameId", map);
        String stringTickets = ObjectProvider.getString("tickets", map);
        List<String> tickets =
            GsonUtils.fromJsonType(stringTickets, new TypeToken<List<String>>() {}.getType());

        Cluster cluster =
            ClusterProvider.fetchCluster(AndroidApp.getLoginResponse().authenticationInfo, clusterId);
        if (cluster != null) {
          MemCache.getInstance(AndroidApp.getInstance()).saveCluster(cluster);
        }
        return new SweepstakesEvent(
            1, clusterId, gameId, drawId, tickets);
      }

    } catch (Exception pE) {
      pE.printStackTrace();
      LogglyUtils.logException(pE, TAG);
    }

    return new SweepstakesEvent(1);
  }

  /**
   * Runs on the main looper after the requested delay and treats the first data as a group to
   * watch.
   */
  private void onDelayedFireBaseEvent(FireBaseEvent pEvent) {
    handleFirebaseGroup(pEvent.getFirstData());
  }

  /**
   * Blocking ticket download for every cluster; returns true so onNext receives a non-null value.
   */
  private static Boolean saveClusterContent(String authToken, List pClusters) throws Exception {
    ClusterProvider.fetchTicketsForAll(authToken, pClusters);
    return Boolean.TRUE;
  }

  /**
   * Builds a RenewAdvancePlay from the entry unless rTag is empty or equals noShowModal, both of
   * which give the empty object; a missing numberType becomes NONE.
   */
  private static RenewAdvancePlay parseRenewAdvancePlay(DataSnapshot snapshot) throws Exception {
    Object object = snapshot.getValue();
    if (object instanceof Map) {
      Map<String, Object> map = (Map) object;
      String rTag = (String) map.get("rTag");
      if (!TextUtils.isEmpty(rTag)) {
        if (!rTag.equals("noShowModal")) {
          String numberType = (String) map.get("numberType");
          numberType = TextUtils.isEmpty(numberType) ? "NONE" : numberType;
          return new RenewAdvancePlay(
              (String) map.get("advancePlay"),
              (String) map.get("advancePlayId"),
              (String) map.get("drawId"),
              (String) map.get("gameId"),
              (String) map.get("groupId"),
              (String) map.get("orderId"),
              rTag,
              (String) map.get("ticketNumbers"),
              (String) map.get("userId"),
              numberType);
        }
      }
    }
    return new RenewAdvancePlay();
  }

  /**
   * Posts only results that carry an advancePlayId; the Firebase entry is not removed here.
   */
  private void handleRenewAdvancePlay(final DataSnapshot dataSnapshot) {
    if (!dataSnapshot.exists()) {
      return;
    }
    subscribeTask(
        Observable.fromCallable(() -> parseRenewAdvancePlay(dataSnapshot)),
        new DisposableObserver<RenewAdvancePlay>() {
          @Override
          public void onNext(RenewAdvancePlay pRenewAdvancePlay) {
            if (pRenewAdvancePlay.advancePlayId != null) {
              EventBusProvider.INSTANCE.post(
                  new RenewAdvancePlayEvent(1, pRenewAdvancePlay));
            }
          }

          @Override
          public void onError(Throwable pThrowable) {
            pThrowable.printStackTrace();
          }

          @Override
          public void onComplete() {}
        });
  }

  private static void onWithdrawResponse(ResponseBody pResponseBody) {}

  private static void onCreditResponse(ResponseBody pResponseBody) {}
}
