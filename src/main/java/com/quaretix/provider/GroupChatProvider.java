/*
 * Keeps one Firebase Realtime Database connection for group chat and tracks the messages of one
 * group at a time. registerListenerChat signs in with the custom token from the login response. It
 * then reads the group node once to count the stored messages, calls the ReadyCallback, and
 * attaches a child listener. That listener rebuilds the message list and posts chat events for
 * messages that arrive after that count. The send methods build system messages with a seconds
 * timestamp and push them under the group node, signing in first when no Firebase user is current.
 * The group id, counts, list, flags and both listeners live on the shared instance, and reset or
 * removeListeners detach the listeners and drop the connection.
 */
package com.quaretix.provider;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.quaretix.AndroidApp;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.GroupMember;
import com.quaretix.api.data.Message;
import com.quaretix.api.response.ChatUnreadCountResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.eventbus.ChatEvent;
import com.quaretix.eventbus.GroupEvent;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.services.MidoFirebase;
import com.quaretix.utils.ALog;

import app.api.ResultCallback;
import app.util.NumberUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Lazily created singleton, and the group id, message list and listeners are single fields.
 * Switching groups therefore replaces the previous group's state instead of keeping several groups
 * at once.
 */
public class GroupChatProvider {
    private static final String TAG = GroupChatProvider.class.getSimpleName();

    //region NAME VARIABLE
    private MidoFirebase mFirebaseChat;
    /**
     * Node key the listeners are attached under; attachValueListener and removeListeners detach by
     * this key, so it must still name the group the listeners were added to.
     */
    private String mGroupId;
    /**
     * Child count from the single-value read, later raised as new messages arrive. onChildAdded
     * compares the list size against it to tell the replay of stored messages from new ones. For
     * example, with 3 stored messages the third onChildAdded marks loading complete, and a fourth
     * raises it to 4 and posts events.
     */
    private int mTotalMessageCount;
    /**
     * The load flag becomes true when the replay reaches the count, when the group is empty, or
     * when the read is cancelled. The invitation flag is only stored and returned here, and
     * sendJoinGroupMessage clears it.
     */
    private boolean mLoadChatCompleted, mNeedToPostMessageAcceptedGroupInvitation;
    private LoadCompletedCallback mLoadChatCompletedCallback;
    /**
     * Created by the first onChildAdded, so it stays null until a message is delivered and again
     * after reset.
     */
    private List<Message> mMessages;
    private LoginResponse mLoginResponse;
    /**
     * Only cleared by reset.
     */
    private List<String> mSenderIds;
    /**
     * Both listeners are reused across groups until removeListeners nulls them.
     */
    private ValueEventListener mValueEventListener;
    private ChildEventListener mChildEventListener;
    //endregion

    //region NAME CONSTRUCTOR AND BUILDER
    private static GroupChatProvider mInstance = null;

    private GroupChatProvider() {
    }

    /**
     * reset sets mInstance back to null, so the next call builds a fresh instance with no
     * connection or listeners.
     */
    public static GroupChatProvider getInstance() {
        if (mInstance == null) {
            synchronized (GroupChatProvider.class) {
                if (mInstance == null) {
                    mInstance = new GroupChatProvider();
                }
            }
        }
        return mInstance;
    }
    //endregion

    //region NAME INTERFACE
    public interface ReadyCallback {
        void onReady();
    }

    public interface LoadCompletedCallback {
        void onLoadCompleted();
    }

    public interface CountCallback {
        void onResult(int result);
    }
    //endregion

    //region NAME METHOD
    public static boolean isChatNotConnected() {
        // Checks only that a connection object exists, not that a Firebase user is signed in;
        // isAuthenticated checks that.
        return (mInstance == null || mInstance.mFirebaseChat == null);
    }

    /**
     * The listener is created once and reused until removeListeners clears it, and each call gives
     * it that call's authorization and callback. The count is reset here
     * so a new read does not add to the previous group's count.
     */
    private void attachValueListener(String authorization, final String groupId, final ReadyCallback callback) {
        // The child listener is detached from the previous group before mGroupId changes. Without
        // this, the old group's messages would keep being added to mMessages alongside the new
        // group's.
        if (mFirebaseChat != null && mChildEventListener != null && !TextUtils.isEmpty(mGroupId)) {
            mFirebaseChat.getRootReference().child(mGroupId).removeEventListener(mChildEventListener);
        }
        mGroupId = groupId;
        mTotalMessageCount = 0;
        if (mFirebaseChat != null) {
            if (this.mValueEventListener == null) {
                mValueEventListener = new ValueEventListenerImpl(authorization, callback);
            } else {
                ((ValueEventListenerImpl) mValueEventListener).mAuthorizationInfo = authorization;
                ((ValueEventListenerImpl) mValueEventListener).mCallback = callback;
            }
            // The single-value event delivers the whole group node once. If there is no
            // connection, nothing is attached and the ReadyCallback is never called.
            mFirebaseChat.getRootReference().child(groupId).addListenerForSingleValueEvent(mValueEventListener);
        }
    }

    /**
     * The list is cleared so the replay of stored children starts from zero and can meet
     * mTotalMessageCount exactly.
     */
    private void attachChildListener(String authorization, final String groupId) {
        if (mMessages != null) mMessages.clear();
        if (mFirebaseChat != null) {
            if (this.mChildEventListener == null) {
                mChildEventListener = new ChildEventListenerImpl(authorization);
            }
            // Firebase first calls onChildAdded for every existing child and then for each later
            // one, which is what the count comparison in ChildEventListenerImpl relies on.
            mFirebaseChat.getRootReference().child(groupId).addChildEventListener(mChildEventListener);
        }
    }

    // Builds a Message from the raw key/value map of a chat snapshot; unknown keys are ignored.
    private Message toMessage(Object value) {
        // Each child under the group node must be a key/value map, otherwise this cast throws.
        // Every value is stored through toString, so a numeric timestamp becomes its decimal text.
        Map<String, Object> objectMap = (HashMap<String, Object>) value;
        Message message = new Message();
        for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
            Object valueGet = entry.getValue();
            switch (entry.getKey()) {
                case "senderId":
                    message.setSenderId(valueGet.toString());
                    break;

                case "type":
                    message.setType(valueGet.toString());
                    break;

                case "name":
                    message.setName(valueGet.toString());
                    break;

                case "text":
                    message.setText(valueGet.toString());
                    break;

                case "timestamp":
                    message.setTimestamp(valueGet.toString());
                    break;

                case "drawDateTime":
                    message.setDrawDateTime(valueGet.toString());
                    break;
            }
        }
        return message;
    }
    //endregion

    //region NAME METHOD
    public void sendLeavesGroupMessage(final LoginResponse loginResponse, GroupMember groupMember, final String groupId) {
        // Keeps only the first word of each name part; a first name "A B" and last name "C D" give
        // "A C". A missing first or last name throws here.
        final String fullName = groupMember.firstName.split(" ")[0] + " " + groupMember.lastName.split(" ")[0];
        final String senderId = groupMember.userId;
        // Milliseconds divided by 1000 and truncated to whole seconds, so 12345678 ms becomes
        // "12345".
        final String timestamp = Long.toString(new Date().getTime() / 1000);
        final Message message = new Message();
        message.setType("leavesGroup");
        message.setName(fullName);
        message.setSenderId(senderId);
        message.setText("Group.LeavesGroup");
        message.setTimestamp(timestamp);
        // When no user is signed in, registerListenerChat signs in and reads the group first. The
        // ready check repeats because sign-in may have failed, and in that case the message is not
        // sent.
        if (isAuthenticated()) {
            pushMessage(groupId, message);
        } else {
            registerListenerChat(loginResponse, groupId, new ReadyCallback() {
                @Override
                public void onReady() {
                    if (isAuthenticated()) {
                        pushMessage(groupId, message);
                    }
                }
            });
        }
    }

    public void sendJoinGroupMessage(LoginResponse loginResponse, final String groupId) {
        // Sending the join message clears the pending-invitation flag first, so the caller does
        // not post it a second time.
        setNeedToPostMessageAcceptedGroupInvitation(false);
        final String fullName = loginResponse.firstName.split(" ")[0] + " " + loginResponse.lastName.split(" ")[0];
        final String senderId = loginResponse.userId;
        final String timestamp = Long.toString(new Date().getTime() / 1000);
        final Message message = new Message();
        message.setType("joinGroupNew");
        message.setName(fullName);
        message.setSenderId(senderId);
        message.setText("Group.JoinsGroupNew");
        message.setTimestamp(timestamp);
        if (mFirebaseChat != null && mFirebaseChat.getFirebaseAuth() != null && mFirebaseChat.getFirebaseAuth().getCurrentUser() != null) {
            pushMessage(groupId, message);
        } else {
            registerListenerChat(loginResponse, groupId, new ReadyCallback() {
                @Override
                public void onReady() {
                    if (mFirebaseChat != null && mFirebaseChat.getFirebaseAuth() != null && mFirebaseChat.getFirebaseAuth().getCurrentUser() != null) {
                        pushMessage(groupId, message);
                    }
                }
            });
        }
    }

    public void sendChangePhotoMessage(LoginResponse loginResponse, final String groupId) {
        String fullName = loginResponse.firstName.split(" ")[0] + " " + loginResponse.lastName.split(" ")[0];
        final String senderId = loginResponse.userId;
        final String timestamp = Long.toString(new Date().getTime() / 1000);
        final Message message = new Message();
        message.setType("changePhoto");
        message.setName(fullName);
        message.setSenderId(senderId);
        message.setText("Group.ChangedMessage");
        message.setTimestamp(timestamp);
        if (mFirebaseChat != null && mFirebaseChat.getFirebaseAuth() != null && mFirebaseChat.getFirebaseAuth().getCurrentUser() != null) {
            pushMessage(groupId, message);
        } else {
            registerListenerChat(loginResponse, groupId, new ReadyCallback() {
                @Override
                public void onReady() {
                    if (mFirebaseChat != null && mFirebaseChat.getFirebaseAuth() != null && mFirebaseChat.getFirebaseAuth().getCurrentUser() != null) {
                        pushMessage(groupId, message);
                    }
                }
            });
        }
    }

    public void sendThanksTicketsMessage(LoginResponse loginResponse, final GroupTicket groupTicket) {
        String fullName = loginResponse.firstName.split(" ")[0] + " " + loginResponse.lastName.split(" ")[0];
        final String senderId = loginResponse.userId;
        // The recipient's first name is appended after a plus sign to the fixed text.
        String text = "Group.ThanksBuyTickets+" + groupTicket.firstNameUserId;
        final String timestamp = Long.toString(new Date().getTime() / 1000);
        final Message messageObject = new Message();
        messageObject.setType("thanksTickets");
        messageObject.setName(fullName);
        messageObject.setSenderId(senderId);
        messageObject.setText(text);
        messageObject.setTimestamp(timestamp);
        // After the write completes, successfully or not, the listeners are removed and the
        // connection is dropped. A later send must therefore sign in again.
        final OnCompleteListener<Void> completeListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                removeListeners();
            }
        };
        if (mFirebaseChat != null && mFirebaseChat.getFirebaseAuth() != null && mFirebaseChat.getFirebaseAuth().getCurrentUser() != null) {
            pushMessageWithListener(groupTicket.groupId, messageObject, completeListener);
        } else {
            // Signs in without reading the group or attaching listeners, because only the one
            // write is needed.
            registerListenerOnly(loginResponse, new ReadyCallback() {
                @Override
                public void onReady() {
                    if (mFirebaseChat != null && mFirebaseChat.getFirebaseAuth() != null && mFirebaseChat.getFirebaseAuth().getCurrentUser() != null) {
                        pushMessageWithListener(groupTicket.groupId, messageObject, completeListener);
                    }
                }
            });
        }
    }

    /**
     * The connection is created once on the "FIREBASE_CHAT" app. Later calls reuse it even if the
     * login response carries a different data URL, but they sign in again each time.
     */
    public void registerListenerChat(final LoginResponse loginResponse, final String groupId, final ReadyCallback callback) {
        if (mFirebaseChat == null) {
            FirebaseApp firebaseApp = FirebaseApp.getInstance("FIREBASE_CHAT");
            mFirebaseChat = new MidoFirebase(loginResponse.firebaseGroupChat.dataUrl, firebaseApp);
        }
        mLoginResponse = loginResponse;
        String token = loginResponse.firebaseGroupChat.authToken;
        ALog.infoObject(TAG, "registerListenerChat::firebaseGroupChat.authToken received");
        mFirebaseChat.signInWithCustomToken(token, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    if (null != mFirebaseChat) {
                        mFirebaseChat.setUserId(loginResponse.userId);
                    }
                    Log.i(TAG, "RegisterListenerChat::onComplete --> task.isSuccessful() == true");
                } else {
                    if (task.getException() != null) {
                        Log.i(TAG, "RegisterListenerChat::onComplete --> task.isSuccessful() == false" + "::" + "exception: " + task.getException().getMessage());
                    } else {
                        Log.i(TAG, "RegisterListenerChat::onComplete --> task.isSuccessful() == false");
                    }
                }
                // The value listener is attached whether or not sign-in succeeded, so the callback
                // still runs after the read or its cancellation. Callers recheck authentication in
                // onReady.
                attachValueListener(loginResponse.authenticationInfo, groupId, callback);
            }
        });
    }

    /**
     * Clears counts, flags and lists, detaches the listeners and drops the singleton. A caller
     * still holding this object keeps an instance with no connection.
     */
    public void reset() {
        mTotalMessageCount = 0;
        mLoadChatCompleted = false;
        mNeedToPostMessageAcceptedGroupInvitation = false;
        if (mSenderIds != null) {
            mSenderIds.clear();
            mSenderIds = null;
        }
        if (mMessages != null) {
            mMessages.clear();
            mMessages = null;
        }
        removeListeners();
        mInstance = null;
    }

    public void clearLoadChatCompletedCallback() {
        if (mLoadChatCompletedCallback != null) mLoadChatCompletedCallback = null;
    }

    public void setNeedToPostMessageAcceptedGroupInvitation(boolean truth) {
        mNeedToPostMessageAcceptedGroupInvitation = truth;
    }

    /**
     * Listeners are detached only when mGroupId is set. The connection reference is dropped either
     * way, so the next registration builds a new MidoFirebase. mGroupId itself is kept.
     */
    public void removeListeners() {
        if (mFirebaseChat != null) {
            if (!TextUtils.isEmpty(mGroupId)) {
                if (mValueEventListener != null) {
                    mFirebaseChat.getRootReference().child(mGroupId).removeEventListener(mValueEventListener);
                    mValueEventListener = null;
                }
                if (mChildEventListener != null) {
                    mFirebaseChat.getRootReference().child(mGroupId).removeEventListener(mChildEventListener);
                    mChildEventListener = null;
                }
            }
            mFirebaseChat = null;
        }
    }

    public void fetchGroupUpdate(String authorization, final String groupId, Map<String, String> formData) {
        ServiceHelper.updateChatReadCount(authorization, formData, new ResultCallback<ResponseBody>() {
            @Override
            public void onCallback(ResponseBody value) {
                // Any non-null response body posts a GroupEvent with an unread count of 0 for the
                // cached group. When the group is not in MemCache, nothing is posted.
                if (value != null) {
                    MemCache memCache = MemCache.getInstance(AndroidApp.instance);
                    Group group = memCache.getGroup(groupId);
                    if (group != null) {
                        GroupEvent groupEvent = new GroupEvent(8);
                        groupEvent.setGroup(group);
                        groupEvent.setChatUnreadCount(0);
                        groupEvent.setTypeChatNotify(100);
                        EventBusProvider.INSTANCE.post(groupEvent);
                    }
                }
            }
        });
    }

    public void setLoadChatCompletedCallback(LoadCompletedCallback callback) {
        mLoadChatCompletedCallback = callback;
    }

    public void getUnreadChatCount(String auth, String userId, String groupId, final CountCallback callback) {
        ServiceHelper.getChatUnreadCount(auth, userId, groupId, new ResultCallback<ChatUnreadCountResponse>() {
            @Override
            public void onCallback(ChatUnreadCountResponse value) {
                // The count is 0 when the response is null or its count is blank; otherwise it
                // comes from parseIntSafe.
                int count = 0;
                if (value != null && !TextUtils.isEmpty(value.count)) {
                    count = NumberUtils.parseIntSafe(value.count);
                }
                callback.onResult(count);
            }
        });
    }

    public List<Message> getMessages() {
        // Returns the live list that onChildAdded appends to, or null before the first message.
        return mMessages;
    }

    public int getTotalMessageCount() {
        return mTotalMessageCount;
    }

    public boolean isAuthenticated() {
        return (mFirebaseChat != null && mFirebaseChat.getFirebaseAuth() != null && mFirebaseChat.getFirebaseAuth().getCurrentUser() != null);
    }

    public boolean isLoadChatCompleted() {
        return mLoadChatCompleted;
    }

    public boolean getNeedToPostMessageAcceptedGroupInvitation() {
        return mNeedToPostMessageAcceptedGroupInvitation;
    }
    //endregion

    //region NAME FIREBASE METHOD
    public void registerListenerOnly(final LoginResponse loginResponse, final ReadyCallback callback) {
        String token;
        // Without a data URL nothing happens, and the callback is never called.
        if (loginResponse.firebaseGroupChat != null && !TextUtils.isEmpty(loginResponse.firebaseGroupChat.dataUrl)) {
            if (mFirebaseChat == null) {
                FirebaseApp firebaseApp = FirebaseApp.getInstance("FIREBASE_CHAT");
                mFirebaseChat = new MidoFirebase(loginResponse.firebaseGroupChat.dataUrl, firebaseApp);
            }
            token = loginResponse.firebaseGroupChat.authToken;
            ALog.infoObject(TAG, "onlyRegisterListenerChat::firebaseGroupChat.authToken received");
            mFirebaseChat.signInWithCustomToken(token, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        if (null != mFirebaseChat) mFirebaseChat.setUserId(loginResponse.userId);
                        Log.i(TAG, "OnlyRegisterListenerChat::onComplete --> task.isSuccessful() == true");
                    } else {
                        if (task.getException() != null) {
                            Log.i(TAG, "OnlyRegisterListenerChat::onComplete --> task.isSuccessful() == false" + "::" + "exception: " + task.getException().getMessage());
                        } else {
                            Log.i(TAG, "OnlyRegisterListenerChat::onComplete --> task.isSuccessful() == false");
                        }
                    }
                    // onReady runs after both success and failure, so callbacks must check
                    // isAuthenticated before writing.
                    callback.onReady();
                }
            });
        }
    }

    public void pushMessage(String groupId, Message groupMessage) {
        // push adds a child with a generated key under the group node, which the child listener
        // then receives. A connection must already exist.
        mFirebaseChat.getRootReference().child(groupId).push().setValue(groupMessage);
    }

    public void pushMessageWithListener(String groupId, Message groupMessage, OnCompleteListener<Void> listener) {
        mFirebaseChat.getRootReference().child(groupId).push().setValue(groupMessage).addOnCompleteListener(listener);
    }
    //endregion

    //region NAME CLASS
    private class ValueEventListenerImpl implements ValueEventListener {
        /**
         * Overwritten by attachValueListener on each reuse, so a pending read reports to the most
         * recent caller's callback.
         */
        private String mAuthorizationInfo;
        private ReadyCallback mCallback;

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // A missing group node gives null and leaves the count at the 0 set in
            // attachValueListener. Otherwise the count is the number of stored messages.
            Map<String, Object> values = (HashMap<String, Object>) dataSnapshot.getValue();
            if (null != values) {
                mTotalMessageCount = values.size();
            }
            // An empty group never produces the onChildAdded that reaches the count, so completion
            // is marked here, without calling mLoadChatCompletedCallback.
            if (mTotalMessageCount == 0) mLoadChatCompleted = true;
            // The ReadyCallback runs before the child listener is attached, and that listener uses
            // the current mGroupId rather than the group the read was started for.
            mCallback.onReady();
            attachChildListener(mAuthorizationInfo, mGroupId);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // On cancellation, loading counts as complete, and no child listener is attached.
            mLoadChatCompleted = true;
            mCallback.onReady();
        }

        private ValueEventListenerImpl(String authorizationInfo, ReadyCallback callback) {
            mAuthorizationInfo = authorizationInfo;
            mCallback = callback;
        }
    }

    private class ChildEventListenerImpl implements ChildEventListener {
        private ChildEventListenerImpl(String authorizationInfo) {
        }

        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            // Every added child, replayed or new, is appended in delivery order.
            Message message = toMessage(dataSnapshot.getValue());
            if (mMessages == null) mMessages = new ArrayList<>();
            mMessages.add(message);
            // More messages than the initial count means a new message arrived after loading
            if (mMessages.size() > mTotalMessageCount) {
                mTotalMessageCount = mMessages.size();
                // Two events are posted per new message: one carrying the message and one with
                // only the group and sender ids.
                ChatEvent chatEvent = new ChatEvent(1, message, mGroupId, message.getSenderId());
                EventBusProvider.INSTANCE.post(chatEvent);
                chatEvent = new ChatEvent(2, mGroupId, message.getSenderId());
                EventBusProvider.INSTANCE.post(chatEvent);
            } else if (mMessages.size() == mTotalMessageCount) {
                mLoadChatCompleted = true;
                if (mLoadChatCompletedCallback != null) {
                    mLoadChatCompletedCallback.onLoadCompleted();
                }
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
            Object snapshotObject = dataSnapshot.getValue();
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    }
    //endregion
}
