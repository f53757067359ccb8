/*
 * Feeds a RecyclerView with a group chat timeline that is held in one list, and picks one of four
 * row layouts for each message by whether the current user sent it and whether it is a chat or an
 * event. getItemViewType picks the layout code, onCreateViewHolder inflates the matching row, and
 * onBindViewHolder hands the position to the holder's bind. Each bind then reads the message, and
 * often the one before it, from the shared list. Both holder kinds share the date-header logic and
 * the avatar binding. Event rows build localized text from a "+"-separated payload. setMessages
 * replaces the list and refreshes every row, while addMessage only appends and sends no change
 * notification.
 */
package com.quaretix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretix.R;
import com.quaretix.api.data.Message;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.provider.ThemeProvider;
import com.quaretix.sharedpreferences.MidoSharedPreferences;
import com.quaretix.utils.StringUtils;
import com.quaretix.views.ChatAvatarView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GroupMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Empty when no login info is stored; compared with each message's sender id to choose the row
     * side and whether a sender name is shown.
     */
    private String myUserId;
    /**
     * Shared by both holder kinds, which look up messages by adapter position, so its order must
     * match the order of the rows.
     */
    private List<Message> messageList = new ArrayList<>();
    /**
     * Passed to every holder so the theme for this screen is applied to each inflated row.
     */
    private final String mParentTag;

    public GroupMessageAdapter(Context context, String screenTag) {
        this.context = context;
        LoginResponse userInfo = MidoSharedPreferences.getUserInfo(context);
        String myUserId = "";
        if (userInfo != null) {
            myUserId = userInfo.userId;
        }
        this.myUserId = myUserId;
        mParentTag = screenTag;
    }

    /**
     * Shows the date line only for the first row or when a message comes more than ten minutes
     * (600000 ms) after the previous one. A 10-digit timestamp is taken as seconds and turned into
     * milliseconds by appending "000", for example 1700000000 becomes 1700000000000; any other
     * length is parsed as milliseconds. A timestamp that is not numeric throws
     * NumberFormatException.
     */
    private void updateDateHeader(Message message, int position, TextView tvDate) {
        int position_old = position - 1;
        // At position 0 the message is compared with itself; the early return below shows the date
        // there anyway.
        if (position_old < 0) {
            position_old = 0;
        }
        String timeStamp = messageList.get(position_old).getTimestamp();
        long timestamp_old = timeStamp.length() == 10 ? Long.parseLong(timeStamp.concat("000")): Long.parseLong(timeStamp);
        timeStamp = message.getTimestamp();
        long timestamp = timeStamp.length() == 10 ? Long.parseLong(timeStamp.concat("000")) : Long.parseLong(timeStamp);

        // US locale with month/day/year and a 12-hour clock with an AM/PM marker.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy, hh:mm a", Locale.US);
        String strDate = df.format(new Date(timestamp));
        // Hidden first because recycled rows may still show the date from an earlier binding.
        tvDate.setVisibility(View.GONE);
        tvDate.setText(strDate);

        if (position == 0) {
            tvDate.setVisibility(View.VISIBLE);
            return;
        }

        //if current message is 10m above old message
        if ((timestamp - 600000) > timestamp_old) {
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When isImageMonarch is false, the avatar is loaded from the sender's URL and given the
     * upper-cased initials of the sender name; otherwise a fixed drawable replaces it.
     */
    private void bindAvatar(Message message, ChatAvatarView userImage, boolean isImageMonarch) {
        if (!isImageMonarch) {
            userImage.loadAvatar(context, StringUtils.getInitials(message.getName()).toUpperCase(), message.getUrlAvatar());
        } else {
            userImage.showAvatarImage(R.drawable.monarch_groupmessage);
        }
    }

    /**
     * Returns the text before the first space when the split gives at least two parts, e.g. "Ana
     * Lee" becomes "Ana". A null or empty name is returned as it is. Trailing empty parts are
     * dropped by split, so "Ana " gives one part and is returned unchanged.
     */
    private String getFirstName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String parts[] = name.split(" ");
        if (parts.length >= 2) {
            return parts[0];
        }
        return name;
    }

    /**
     * The payload is split on a literal "+", so "x+3+y" gives "3". Fewer than two fields, or no
     * text, gives "".
     */
    private String getTicketCount(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String parts[] = text.split("\\+");
        if (parts.length >= 2) {
            return parts[1];
        }
        return "";
    }

    /**
     * Third "+"-separated field, so "x+3+y" gives "y"; fewer than three fields gives "".
     */
    private String getTicketDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String parts[] = text.split("\\+");
        if (parts.length >= 3) {
            return parts[2];
        }
        return "";
    }

    /**
     * Row for chat bubbles, used for view types 2 and 3.
     */
    private class ViewHolderMessage extends RecyclerView.ViewHolder {

        private TextView tvDate;
        private TextView tvName;
        private TextView tvMessage;
        private ChatAvatarView ivUserAvatar;
        private ImageView mImageArrowText;
        private ImageView mImageArrowMonarch;

        private ViewHolderMessage(View itemView, String screenTag) {
            super(itemView);
            // Applies the screen theme to the whole row tree before the child views are looked up.
            ThemeProvider.INSTANCE.applyScreenNameRecursively(screenTag, (ViewGroup) itemView);
            this.tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.ivUserAvatar = (ChatAvatarView) itemView.findViewById(R.id.ivUserAvatar);
            this.tvMessage = (TextView) itemView.findViewById(R.id.tvMessage);
            mImageArrowText = (ImageView) itemView.findViewById(R.id.img_arrow_text);
            mImageArrowMonarch = (ImageView) itemView.findViewById(R.id.img_arrow_monarch);
        }

        /**
         * The first message has no previous message, so it never shows a name. Messages from the
         * current user never show one either.
         */
        private boolean shouldShowSenderName(Message message, Message previousMessage) {
            return !myUserId.equals(message.getSenderId()) && previousMessage != null &&
                    !message.getSenderId().equals(previousMessage.getSenderId());
        }

        private void bind(int position) {
            Message message = messageList.get(position);
            Message previousMessage = position > 0 ? messageList.get(position - 1) : null;
            updateDateHeader(message, position, tvDate);
            bindAvatar(message, ivUserAvatar, false);
            tvMessage.setText(message.getText());
            // Reset on each bind because the holder may be recycled from a row that showed a name.
            this.tvName.setVisibility(View.GONE);
            if (shouldShowSenderName(message, previousMessage)) {
                this.tvName.setVisibility(View.VISIBLE);
                this.tvName.setText(getFirstName(message.getName()));
            }

            // Exact, case-sensitive match: "text" gets the white bubble and the text arrow, and
            // every other chat type gets the yellow bubble and the monarch arrow.
            if (message.getType().equals("text")) {
                tvMessage.setBackgroundResource(R.drawable.border_message_white);
                mImageArrowText.setVisibility(View.VISIBLE);
                mImageArrowMonarch.setVisibility(View.GONE);
            } else {
                tvMessage.setBackgroundResource(R.drawable.border_message_yellow);
                mImageArrowMonarch.setVisibility(View.VISIBLE);
                mImageArrowText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row for group events, used for view types 0 and 1.
     */
    private class ViewHolderEvent extends RecyclerView.ViewHolder {
        TextView tvDate;
        TextView tvName;
        TextView tvContent;
        ChatAvatarView ivUserAvatar;
        ImageView ivGroupEvent;

        private ViewHolderEvent(View itemView, String screenTag) {
            super(itemView);
            ThemeProvider.INSTANCE.applyScreenNameRecursively(screenTag, (ViewGroup) itemView);
            this.tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            this.tvName = (TextView) itemView.findViewById(R.id.tvName);
            this.ivUserAvatar = (ChatAvatarView) itemView.findViewById(R.id.ivUserAvatar);
            this.ivGroupEvent = (ImageView) itemView.findViewById(R.id.ivGroupEvent);
            this.tvContent = (TextView) itemView.findViewById(R.id.tvEventContent);
        }

        /**
         * Matches the message type case-insensitively to choose an icon and a formatted string.
         * Types that match no branch show the raw message text. Join and leave events set
         * isImageMonarch so the avatar shows the fixed drawable.
         */
        public void bind(int position) {
            Message message = messageList.get(position);
            updateDateHeader(message, position, tvDate);
            String textContent = message.getText();
            boolean isImageMonarch = false;
            // Visibility is reset here because recycled rows may have hidden the icon or shown the
            // name.
            this.ivGroupEvent.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);

            if (message.getType().equalsIgnoreCase("buyTicketsCurrent")) {
                ivGroupEvent.setImageResource(R.drawable.ic_chat_event_tickets_green);
                String count = getTicketCount(message.getText());
                // Only a count of exactly "1" uses the singular string; any other value, including
                // an empty count, uses the plural one.
                if (count.equalsIgnoreCase("1")) {
                    textContent = context.getResources().getString(R.string.chat_event_buy_ticket_current, getFirstName(message.getName()), count);
                } else {
                    textContent = context.getResources().getString(R.string.chat_event_buy_tickets_current, getFirstName(message.getName()), count);
                }
            } else if (message.getType().equalsIgnoreCase("buyTicketsFuture")) {
                ivGroupEvent.setImageResource(R.drawable.ic_chat_event_time_green);
                String count = getTicketCount(message.getText());
                String date = getTicketDate(message.getText());
                SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yy", Locale.US);
                // A draw time, when present, is parsed as milliseconds and formatted as M/d/yy,
                // replacing the date taken from the payload.
                if (!TextUtils.isEmpty(message.getDrawDateTime())) {
                    long drawDate = Long.parseLong(message.getDrawDateTime());
                    date = dateFormat.format(new Date(drawDate));
                }
                if (count.equalsIgnoreCase("1")) {
                    textContent = context.getResources().getString(R.string.chat_event_buy_ticket_future, getFirstName(message.getName()), count, date);
                } else {
                    textContent = context.getResources().getString(R.string.chat_event_buy_tickets_future, getFirstName(message.getName()), count, date);
                }
            } else if (message.getType().equalsIgnoreCase("buyTickets")) {
                ivGroupEvent.setImageResource(R.drawable.ic_chat_event_tickets_green);
                String count = getTicketCount(message.getText());
                String date = getTicketDate(message.getText());
                if (count.equalsIgnoreCase("1")) {
                    textContent = context.getResources().getString(R.string.chat_event_buy_ticket, getFirstName(message.getName()), count, date);
                } else {
                    textContent = context.getResources().getString(R.string.chat_event_buy_tickets, getFirstName(message.getName()), count, date);
                }
            } else if (message.getType().equalsIgnoreCase("thanksTickets")) {
                ivGroupEvent.setImageResource(R.drawable.ic_chat_event_thumb_green);
                // The name is shown only when the sender differs from the previous message; at
                // position 0 it stays hidden.
                boolean senderChanged = false;
                if (position > 0) {
                    Message previousMsg = messageList.get(position - 1);
                    if (!message.getSenderId().equals(previousMsg.getSenderId())) {
                        senderChanged = true;
                    }
                }

                if (senderChanged) {
                    tvName.setVisibility(View.VISIBLE);
                    this.tvName.setText(getFirstName(message.getName()));
                }
                // The thanks string receives the count field from the payload.
                textContent = context.getResources().getString(R.string.chat_event_thanks_buy_tickets, getTicketCount(message.getText()));
            } else if (message.getType().equalsIgnoreCase("joinGroup")) {
                ivGroupEvent.setImageResource(R.drawable.ic_chat_event_group_green);
                textContent = context.getResources().getString(R.string.chat_event_join_group, message.getName());
                isImageMonarch = true;
            } else if (message.getType().equalsIgnoreCase("joinGroupNew")) {
                ivGroupEvent.setImageResource(R.drawable.ic_chat_event_group_green);
                textContent = context.getResources().getString(R.string.chat_event_join_group, message.getName());
                isImageMonarch = true;
            } else if (message.getType().equalsIgnoreCase("leavesGroup")) {
                ivGroupEvent.setImageResource(R.drawable.ic_chat_event_red_door);
                textContent = context.getResources().getString(R.string.chat_event_leave_group, message.getName());
                isImageMonarch = true;
            } else if (message.getType().equalsIgnoreCase("changePhoto")) {
                ivGroupEvent.setImageResource(R.drawable.ic_chat_event_picture);
                textContent = context.getResources().getString(R.string.chat_event_change_group_picture, message.getName());
            } else if (message.isChat()) {
                ivGroupEvent.setVisibility(View.GONE);
            }

            tvContent.setText(textContent);

            // Called last so that isImageMonarch has been set by the type branches above.
            bindAvatar(message, ivUserAvatar, isImageMonarch);
        }

    }

    /**
     * The side is chosen by comparing the sender with myUserId; chat versus event is chosen by
     * isChat.
     */
    @Override
    public int getItemViewType(int position) {
        //0: event in left
        //1: event in right
        //2: chat in left
        //3: chat in right
        Message message = getMessage(position);
        if (myUserId.equals(message.getSenderId())) {
            if (message.isChat()) {
                return 3;
            } else {
                return 1;
            }
        } else {
            if (message.isChat()) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Appends only; the caller has to notify the RecyclerView so the new row is drawn.
     */
    public void addMessage(Message message) {
        this.messageList.add(message);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Types 1 and 0 inflate event layouts and types 2 and 3 inflate chat layouts; any other
        // code falls through to the left event layout.
        if (itemType == 1) {
            return new ViewHolderEvent(LayoutInflater.from(context).inflate(R.layout.card_view_message_right, parent, false), mParentTag);
        } else if (itemType == 2) {
            return new ViewHolderMessage(LayoutInflater.from(context).inflate(R.layout.card_view_message_chat_left, parent, false), mParentTag);
        } else if (itemType == 3) {
            return new ViewHolderMessage(LayoutInflater.from(context).inflate(R.layout.card_view_message_chat_right, parent, false), mParentTag);
        } else {//0
            return new ViewHolderEvent(LayoutInflater.from(context).inflate(R.layout.card_view_message_left, parent, false), mParentTag);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which is fixed by the view type chosen at creation.
        if (holder instanceof ViewHolderEvent) {
            ((ViewHolderEvent)holder).bind(position);
        } else {
            ((ViewHolderMessage)holder).bind(position);
        }
    }

    public Message getMessage(int position) {
        return messageList.get(position);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen; then rebinds every row.
     */
    public void setMessages(List<Message> messages) {
        messageList.clear();
        messageList.addAll(messages);
        notifyDataSetChanged();
    }
}
