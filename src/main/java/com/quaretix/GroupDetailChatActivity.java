/*
 * Shows one group's chat and sends messages to it. onCreate loads the group and wallet from the
 * memory cache, builds the toolbar and the message list, then syncGroupChat either loads messages
 * at once or waits for GroupChatProvider's load-completed callback. Loading runs
 * fetchMessagesWithAvatars through subscribeObservable, fetching each other sender from the server
 * on first sight and from MemCache afterwards, then sorts by timestamp and reports the count
 * through fetchGroupUpdate. Live messages come in through onMessageReceived and are appended.
 * sendMessage pushes to the provider and posts to the server. Group deletion and member removal
 * close the screen with a result intent, and a removal that arrives while in the background is
 * deferred to onResume through a flag.
 */
package com.quaretix;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.adapter.GroupMessageAdapter;
import com.quaretix.api.data.Group;
import com.quaretix.api.data.Link;
import com.quaretix.api.data.Message;
import com.quaretix.api.data.MidoWallet;
import com.quaretix.api.data.User;
import com.quaretix.api.request.resources.GroupMessageResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.databinding.ActivityGroupDetailChatBinding;
import com.quaretix.model.GroupDeletedNotification;
import com.quaretix.model.setting.TextThemeStyle;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.provider.GroupChatProvider;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.utils.LogglyUtils;

import app.util.TransitionUtils;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import app.api.ApiCalls;

public class GroupDetailChatActivity extends BaseLocationBindingActivity<ActivityGroupDetailChatBinding>
        implements View.OnClickListener {

    private static final String TAG = GroupDetailChatActivity.class.getSimpleName();

    private GroupMessageAdapter adapter;
    private Group group;
    private MidoWallet wallet;
    private String groupId;
    /**
     * Set when a removal notice arrives while the screen is not in the foreground; onResume reads
     * it and clears it.
     */
    private boolean mNeedToQuitGroupWhenMemberWasRemoved;

    /**
     * Sender IDs already looked up on the server; later messages from these senders take the user
     * from MemCache instead.
     */
    private final List<String> mSenderIds = new ArrayList<>();

    private LoginResponse loginResponse;
    GroupDeletedNotification groupDeletedNotification;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_group_detail_chat;
    }

    /**
     * Send is enabled only for non-blank text, with a grey hint colour when disabled and a blue
     * one when enabled.
     */
    private void setupMessageWatcher() {
        mBinding.edMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mBinding.btnSendMessage.setEnabled(false);
                    mBinding.btnSendMessage.setHintTextColor(Color.parseColor("#848484"));
                } else {
                    mBinding.btnSendMessage.setEnabled(true);
                    mBinding.btnSendMessage.setHintTextColor(Color.parseColor("#0040FF"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadMessages() {
        // onNext replaces the adapter's whole list with the sorted result, scrolls to the end and
        // reports the count.
        subscribeObservable(Observable.fromCallable(this::fetchMessagesWithAvatars), new DisposableObserver<List<Message>>() {
            @Override
            public void onNext(List<Message> messageList) {
                sortMessages(messageList);
                adapter.setMessages(messageList);
                adapter.notifyDataSetChanged();
                scrollToBottom();
                reportMessagesCount(messageList.size());
            }

            @Override
            public void onComplete() {
                if (mBinding.pbLoading.getVisibility() == View.VISIBLE)
                    mBinding.pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LogglyUtils.logThrowable(e, TAG);
                // Routing errors through onComplete hides the spinner on failure too.
                onComplete();
            }
        });
    }

    /**
     * Own messages get the user's profile URL. The first message from each other sender triggers a
     * synchronous getUser call whose result is cached; later ones read MemCache. The ID is
     * recorded before the call, so a failed lookup is not repeated and those messages stay without
     * an avatar unless the cache has the user.
     */
    private List fetchMessagesWithAvatars() throws Exception {
        List<Message> messages = GroupChatProvider.getInstance().getMessages();

        if (messages != null && messages.size() > 0) {
            String urlAvatar = loginResponse.getProfileUrl();
            String auth = loginResponse.authenticationInfo;
            for (Message message : messages) {
                if (message.getSenderId().equals(loginResponse.userId)) {
                    message.setUrlAvatar(urlAvatar);
                    continue;
                }
                if (!mSenderIds.contains(message.getSenderId())) {
                    mSenderIds.add(message.getSenderId());
                    Call<User> callUser = ApiCalls.getUser(auth, message.getSenderId(), false, null);
                    Response<User> res = ApiCalls.executeWithRetries(callUser, 0);
                    if (res.isSuccessful() && res.body() != null)
                        applyUserAvatar(res.body(), message, true);
                } else {
                    User user = MemCache.getInstance(getActivity()).getUser(message.getSenderId());
                    if (user != null)
                        applyUserAvatar(user, message, false);
                }
            }
        }
        // Returns an empty list instead of null, so onNext can sort it and hand it to the adapter.
        return messages == null ? new ArrayList<>() : messages;
    }

    private void refreshChatAfterSync() {
        // Clears the callback before loading, so the completion hook does not fire again.
        GroupChatProvider.getInstance().clearLoadChatCompletedCallback();
        loadMessages();
    }

    /**
     * Timestamps with 10 digits count seconds and get "000" appended to become milliseconds, e.g.
     * "1234567890" becomes 1234567890000, so they compare with 13-digit values. An empty value on
     * either side compares equal, and Collections.sort is stable, so such messages keep their
     * order.
     */
    private static int compareMessageTimestamps(Message m1, Message m2) {
        String ts1 = m1.getTimestamp();
        String ts2 = m2.getTimestamp();
        if (TextUtils.isEmpty(ts1) || TextUtils.isEmpty(ts2))
            return 0;
        if (ts1.length() == 10)
            ts1 = ts1 + "000";
        if (ts2.length() == 10)
            ts2 = ts2 + "000";
        long l1 = Long.parseLong(ts1);
        long l2 = Long.parseLong(ts2);
        return Long.compare(l1, l2);
    }

    /**
     * A null user, for example from a failed lookup, still appends the message, just without an
     * avatar.
     */
    private void onSenderLoaded(Message message, User user) {
        if (user != null)
            applyUserAvatar(user, message, true);
        appendMessage(message);
    }

    /**
     * The spinner shows until loadMessages completes. If the provider has not finished its initial
     * load, refreshChatAfterSync is registered to run once when it does.
     */
    private void syncGroupChat() {
        mBinding.pbLoading.setVisibility(View.VISIBLE);
        if (GroupChatProvider.getInstance().isLoadChatCompleted()) {
            loadMessages();
        } else {
            GroupChatProvider.getInstance().setLoadChatCompletedCallback(this::refreshChatAfterSync);
        }
    }

    private void appendMessage(Message message) {
        if (adapter != null) {
            adapter.addMessage(message);
            // The insert notification triggers the data observer from onCreate, which scrolls to
            // the bottom.
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            List<Message> messages = GroupChatProvider.getInstance().getMessages();
            // The count comes from the provider's list, not from the adapter.
            if (messages != null)
                reportMessagesCount(messages.size());
        }
    }

    /**
     * An empty image link leaves the message's current avatar as is; only users fetched from the
     * server are written to the cache.
     */
    private void applyUserAvatar(User user, Message message, boolean saveToCache) {
        String urlAvatar = Link.getLinkImage(user.links);
        if (!urlAvatar.equals(""))
            message.setUrlAvatar(urlAvatar);
        if (saveToCache) {
            MemCache memCache = MemCache.getInstance(getActivity());
            memCache.saveUser(user);
        }
    }

    private void sortMessages(List<Message> messages) {
        Collections.sort(messages, GroupDetailChatActivity::compareMessageTimestamps);
    }

    /**
     * Needs group and loginResponse set; sends the group ID, user ID and message count to the
     * provider.
     */
    private void reportMessagesCount(int count) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", group.groupId);
        params.put("userId", loginResponse.userId);
        params.put("messagesCount", String.valueOf(count));
        GroupChatProvider.getInstance().fetchGroupUpdate(loginResponse.authenticationInfo, group.groupId, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeProvider.INSTANCE.applyTextStyle(mBinding.edMessage, getActivityName(), 1,
                TextThemeStyle.getBodyType(), false, false);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        setDisableDispatchTouch(true);
        overridePendingTransition(R.anim.activity_enter_translate, R.anim.activity_exit_scale);
        groupId = getIntent().getStringExtra("groupId");
        // setupToolbar dereferences group, so the group must already be in the memory cache under
        // this ID.
        loadGroup();
        loadWallet();
        setupToolbar();
        // Has to be set before syncGroupChat, since loading and reporting dereference it.
        loginResponse = AndroidApp.getLoginResponse();

        mBinding.btnSendMessage.setEnabled(false);

        adapter = new GroupMessageAdapter(this, getActivityName());
        mBinding.recyclerView.removeAllViews();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        // Every insert scrolls to the last item, so appended messages come into view.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                scrollToBottom();
            }
        });

        mBinding.toolbar.getBackButton().setOnClickListener(this);
        mBinding.toolbar.getLeftLayout().setOnClickListener(this);
        mBinding.toolbar.getWalletLayout().setOnClickListener(this);
        mBinding.btnSendMessage.setOnClickListener(this);

        // onResume runs after onCreate and can call syncGroupChat again, so messages may load
        // twice on the first start.
        syncGroupChat();
        setupMessageWatcher();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedToQuitGroupWhenMemberWasRemoved) {
            // Clears the flag before acting, so the deferred removal is handled only once.
            mNeedToQuitGroupWhenMemberWasRemoved = false;
            onMemberRemoved();
        } else if (GroupChatProvider.getInstance().isAuthenticated()) {
            syncGroupChat();
        } else {
            // Without an authenticated chat connection, syncGroupChat is passed as the callback to
            // run once the listener is registered.
            GroupChatProvider.getInstance().registerListenerChat(loginResponse, groupId, this::syncGroupChat);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.toolbar.getBackButton() || view == mBinding.toolbar.getLeftLayout()) {
            // canClick and resetClickDelay drop repeated taps within the click delay.
            if (canClick()) {
                resetClickDelay();
                onBackPressed();
            }
        } else if (view == mBinding.toolbar.getWalletLayout()) {
            if (canClick()) {
                resetClickDelay();
                requestLocationForWallet();
            }
        } else if (view == mBinding.btnSendMessage) {
            // Send has no click delay; the watcher keeps the button disabled while the box is
            // blank.
            sendMessage();
        }
    }

    public void loadGroup() {
        group = getMemCache().getGroup(groupId);
    }

    public void loadWallet() {
        wallet = getMemCache().getWallet();
    }

    public void setupToolbar() {
        // long group names get a smaller title on up to two lines
        if (group.groupName.length() > 20) {
            mBinding.toolbar.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            mBinding.toolbar.getTitleView().setSingleLine(false);
            mBinding.toolbar.getTitleView().setMaxLines(2);
        }
        mBinding.toolbar.getTitleView().setText(group.getGroupName());
        mBinding.toolbar.getTitleView().setSelected(true);
        mBinding.toolbar.setWallet(wallet);
    }

    /**
     * index is read before pushMessage, so the reported count is index + 1. The display name joins
     * the first word of each name, e.g. "Ann Marie" and "Lee Roy" give "Ann Lee". The timestamp is
     * in seconds, which the comparator pads to milliseconds.
     */
    public void sendMessage() {
        List<Message> messages = GroupChatProvider.getInstance().getMessages();
        int index = messages != null ? messages.size() : 0;
        String name = loginResponse.firstName.split(" ")[0] + " " + loginResponse.lastName.split(" ")[0];
        String senderId = loginResponse.userId;
        String text = mBinding.edMessage.getText().toString().trim();
        String timeStamp = Long.toString((new Date().getTime() / 1000));
        String type = "text";

        Message message = new Message(name, senderId, text, timeStamp, type);

        GroupChatProvider.getInstance().pushMessage(groupId, message);
        // Clearing the box fires the watcher, which disables Send again.
        mBinding.edMessage.setText("");
        reportMessagesCount(index + 1);

        if (loginResponse != null && loginResponse.authenticationInfo != null) {
            GroupMessageResource resource = new GroupMessageResource();
            resource.groupId = group.groupId;
            resource.groupMessage = text;
            ServiceHelper.sendGroupMessage(loginResponse.authenticationInfo, group.groupId, resource,
                    body -> onMessageSent(body));
        }
    }

    public void onGroupDeleted(GroupDeletedNotification groupDeletedNotification) {
        // Kept on the field; the screen only closes with the result when it is in the foreground.
        this.groupDeletedNotification = groupDeletedNotification;
        if (isForeground()) {
            Intent intent = new Intent("INTENT_ACTION_FROM_GROUP_DELETED");
            intent.putExtra(GroupDeletedNotification.class.getSimpleName(), groupDeletedNotification);
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }

    public void onMemberRemoved() {
        if (isForeground()) {
            showMemberRemovedToast(group);
            Intent intent = new Intent("INTENT_ACTION_REMOVE_FROM_GROUP");
            intent.putExtra("GROUP_ID", groupId);
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else {
            mNeedToQuitGroupWhenMemberWasRemoved = true;
        }
    }

    public void onGroupRefresh() {
        // Sets a result without finishing, so it is delivered whenever the screen later closes.
        Intent intent = new Intent("INTENT_ACTION_REFRESH_GROUP");
        intent.putExtra("GROUP_ID", groupId);
        setResult(RESULT_OK, intent);
    }

    public void scrollToBottom() {
        mBinding.recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private static void onMessageSent(ResponseBody responseBody) {

    }

    /**
     * Messages from unseen senders are appended only after the async user lookup returns, via
     * onSenderLoaded. That branch does not add to mSenderIds, so each such message starts its own
     * lookup.
     */
    public void onMessageReceived(Message message) {
        if (loginResponse == null)
            return;
        if (message.getSenderId().equals(loginResponse.userId)) {
            message.setUrlAvatar(loginResponse.getProfileUrl());
            appendMessage(message);
        } else if (!mSenderIds.contains(message.getSenderId())) {
            ServiceHelper.getUser(loginResponse.authenticationInfo,
                    message.getSenderId(), user -> onSenderLoaded(message, user));
        } else {
            User user = MemCache.getInstance(getActivity())
                    .getUser(message.getSenderId());
            if (user != null) {
                applyUserAvatar(user, message, false);
            }
            appendMessage(message);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then applies the scale transition for the return to the previous screen.
        finish();
        TransitionUtils.applyScaleEnterTransition(this);
    }
}
