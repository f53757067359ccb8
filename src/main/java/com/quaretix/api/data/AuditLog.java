/*
 * Holds one entry of a user's event history, plus synthetic rows such as the load-more marker,
 * told apart by auditLogType and auditLogId. Event details come in two shapes: EventValues keeps
 * raw strings that its accessors parse on demand, while EventObjectValues carries resolved Game,
 * User, Group and Gift objects. The outer accessors check the object form first, fall back to the
 * strings, and several end in fixed marker strings when both are missing. parseDate turns
 * eventDate into a Date once and caches it in date. The static separator getters supply localized
 * section headings.
 */
package com.quaretix.api.data;

import android.content.Context;
import android.text.TextUtils;

import com.quaretix.R;
import com.quaretix.utils.MidoUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AuditLog implements Serializable {

    /**
     * Row type and id markers; EXPAND is not excluded by isAuditLog, and getLoadMoreItem uses
     * LOAD_MORE as an id rather than as a type.
     */
    public static final String EXPAND = "expand";
    public static final String LOAD_MORE = "loadMore";
    public static final String AUDIT_LOG = "auditLog";
    public static final String SUBSCRIPTION = "subscription";
    public static final String SEND_THANK = "sendThank";
    public static final String SENT_THANK = "sentThank";
    public static final String INCENTIVE_TICKET = "IncentiveTicket";
    public boolean isExpanded;
    public boolean isParent;

    /**
     * Defaults to AUDIT_LOG, so an entry built without setting it passes isAuditLog and
     * isAuditLogExcludeSentThank.
     */
    public String auditLogType = AUDIT_LOG;
    public String auditLogId;

    public Link[] links;
    /**
     * Cache filled by parseDate; once non-null, later calls return it without reparsing, even when
     * a different locale is passed.
     */
    public Date date;

    /**
     * Raw event fields kept as strings; the numeric accessors parse them when called, so a blank
     * or malformed value yields 0 instead of an exception.
     */
    public static class EventValues implements Serializable{
        public String clusterId;
        public String date;
        public String description;
        public String event;
        public String gameId;
        /**
         * Starts as an empty string, so gameDisplayName reaches its strip branch rather than the
         * marker unless this was set to null.
         */
        public String gameName = "";
        public String gameDisplayName;
        public String gameDisplayNames;
        public String loginType;
        public String paymentSourceId;
        public String ticketCount;
        public String ticketsCount;
        /**
         * ticketPrice and orderTotalAmount are held as numbers, unlike the other amounts, which
         * their accessors parse.
         */
        public double ticketPrice;
        public String ticketsPerDraw;
        public String drawsNumber;
        public String betPrice;
        public String totalRefundAmount;
        public String totalThank;
        public String inviteeUserId, inviteeUserName;
        public String inviterUserId, inviterUserName;
        public String recipientUserId, recipientUserName, onlyFirstNameRecipient, onlyLastNameRecipient;
        public String senderUserId, senderUserName, onlyFirstNameSender, onlyLastNameSender;

        public String userId;
        public String topFirstName;
        public String topLastName;
        public String betTickets;
        public String orderNumber;
        public double orderTotalAmount;
        public String status;
        public String withdrawAmount;
        public String imgUrl;
        public String giftId;
        public String giftName;
        public String cardName;
        public String remain;
        public String readyTickets;
        public String drawId;
        public String ownership;
        public String jackpotSize;
        public String groupId;
        public String groupName = "";
        public String drawDate;
        public String userKickerName;
        public String userKickeeName;
        public String subscriptionId;
        public String orderSummary;
        public String title;
        public String winningNumbers, quickPickTicketCount, playerCount;

        public String ticketOwnerPossessive;
        public String betMultiplier, betTicketCount;
        public String nextDrawDate;
        public String tickets;
        public String groupDrawId;

        public String loadAmount;
        public String loadFreeTickets;
        public String paymentName;
        public String totalWinnings;
        public String personalWinningAmount;
        public String personalFreeTicketsWinnings;
        public String totalFreeTicketsWinnings;
        public String usersWonFreeTickets;

        /**
         * Shared fallback parser: null, empty or unparsable input logs the stack trace and gives
         * 0, so "12.5" yields 12.5 and "abc" yields 0.
         */
        private double parseDouble(String value) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    return Double.parseDouble(value);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return 0;
        }

        /**
         * Integer counterpart of parseDouble; a decimal such as "2.0" is not a valid int and also
         * gives 0.
         */
        private int parseInt(String value) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    return Integer.parseInt(value);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return 0;
        }

        public int ticketCount() {
            return parseInt(ticketCount);
        }

        public int quickPickTicketCount() {
            return parseInt(quickPickTicketCount);
        }

        /**
         * Same parse-or-zero rule as parseInt, written inline.
         */
        public int ticketsCount() {
            int result = 0;
            if (!TextUtils.isEmpty(ticketsCount)) {
                try {
                    result = Integer.parseInt(ticketsCount);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }

        public int ticketsPerDraw() {
            return parseInt(ticketsPerDraw);
        }

        public int drawsNumber() {
            return parseInt(drawsNumber);
        }

        public double betPrice() {
            return parseDouble(betPrice);
        }

        public double totalRefundAmount() {
            return parseDouble(totalRefundAmount);
        }

        /**
         * The digits-only check turns away signs and spaces before parsing, so "-1" or " 3" give 0
         * without an exception; a digit run too long for an int still lands in the catch and gives
         * 0.
         */
        public int parseTotalThank() {
            int result = 0;
            if (!TextUtils.isEmpty(totalThank) && TextUtils.isDigitsOnly(totalThank)) {
                try {
                    result = Integer.parseInt(totalThank);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }

        /**
         * Changes totalThank in place and stops at zero: "3" becomes "2", "0" stays "0", and
         * non-digit text is left as it is.
         */
        public void decreaseTotalThank() {
            if (!TextUtils.isEmpty(totalThank) && TextUtils.isDigitsOnly(totalThank)) {
                try {
                    int thank = Integer.parseInt(totalThank);
                    if (thank > 0) {
                        thank--;
                        totalThank = String.valueOf(thank);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        public int betTicketCount() {
            return parseInt(betTicketCount);
        }

        public int betMultiplier() {
            return parseInt(betMultiplier);
        }

        /**
         * True for any non-empty string; the content is not parsed.
         */
        public boolean hasReadyTickets() {
            return !TextUtils.isEmpty(readyTickets);
        }

        public int remain() {
            int result = 0;
            if (!TextUtils.isEmpty(remain)) {
                try {
                    result = Integer.parseInt(remain);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }

        /**
         * Parses like parseDouble, so "10.50" gives 10.5 and blank text gives 0.
         */
        public double withdrawAmount() {
            double result = 0;
            if (!TextUtils.isEmpty(withdrawAmount)) {
                try {
                    result = Double.parseDouble(withdrawAmount);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }

        public double loadAmount() {
            return parseDouble(loadAmount);
        }

        public int loadFreeTickets() {
            int result = 0;
            if (!TextUtils.isEmpty(loadFreeTickets)) {
                try {
                    result = Integer.parseInt(loadFreeTickets);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }

        public double totalWinnings() {
            double result = 0;
            if (!TextUtils.isEmpty(totalWinnings)) {
                try {
                    result = Double.parseDouble(totalWinnings);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }

        public int personalFreeTicketsWinnings() {
            int result = 0;
            if (!TextUtils.isEmpty(personalFreeTicketsWinnings)) {
                try {
                    result = Integer.parseInt(personalFreeTicketsWinnings);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }

        public int totalFreeTicketsWinnings() {
            int result = 0;
            if (!TextUtils.isEmpty(totalFreeTicketsWinnings)) {
                try {
                    result = Integer.parseInt(totalFreeTicketsWinnings);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }

        /**
         * Like the other inline parsers, returns 0 when the count is blank or not an integer.
         */
        public int usersWonFreeTickets() {
            int result = 0;
            if (!TextUtils.isEmpty(usersWonFreeTickets)) {
                try {
                    result = Integer.parseInt(usersWonFreeTickets);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return result;
        }



    }

    /**
     * Resolved objects for the same keys as the id strings in EventValues; the AuditLog accessors
     * check these before the strings.
     */
    public static class EventObjectValues implements Serializable{
        public Game gameId;
        public User userId;
        public Group groupId;
        public User inviterUserId;
        public User inviteeUserId;
        public User recipientUserId;
        public User senderUserId;
        public Gift giftId;
    }

    /**
     * Refuses an empty type and the subscription, both thank and incentive types; any other value,
     * EXPAND included, counts as a log entry.
     */
    public boolean isAuditLog() {
        return (!TextUtils.isEmpty(auditLogType) && !auditLogType.equals(SUBSCRIPTION) && !auditLogType.equals(SEND_THANK) && !auditLogType.equals(SENT_THANK) && !auditLogType.equals(INCENTIVE_TICKET));
    }
    /**
     * Same test as isAuditLog except that SENT_THANK entries pass.
     */
    public boolean isAuditLogExcludeSentThank() {
        return (!TextUtils.isEmpty(auditLogType) && !auditLogType.equals(SUBSCRIPTION) && !auditLogType.equals(SEND_THANK) && !auditLogType.equals(INCENTIVE_TICKET));
    }

    /**
     * Only subscriptions and entries with an empty type are refused.
     */
    public boolean canInsertIncentive() {
        return (!TextUtils.isEmpty(auditLogType) && !auditLogType.equals(SUBSCRIPTION));
    }

    public boolean isSubscription() {
        return (!TextUtils.isEmpty(auditLogType) && auditLogType.equals(SUBSCRIPTION));
    }

    public boolean isSendThank() {
        return (!TextUtils.isEmpty(auditLogType) && auditLogType.equals(SEND_THANK));
    }

    /**
     * Each parent check needs both the matching type and isParent, so a child row of the same type
     * returns false.
     */
    public boolean isSendThanksParent() {
        return (!TextUtils.isEmpty(auditLogType) && auditLogType.equals(SEND_THANK) && isParent);
    }

    public boolean isSentThanksParent() {
        return (!TextUtils.isEmpty(auditLogType) && auditLogType.equals(SENT_THANK) && isParent);
    }

    public boolean isIncentiveTicketParent() {
        return (!TextUtils.isEmpty(auditLogType) && auditLogType.equals(INCENTIVE_TICKET) && isParent);
    }


    public EventValues eventTextValues;
    public EventObjectValues eventTextObjectValues;

    /**
     * These plain accessors return null or 0 when eventTextValues is absent.
     */
    public String clusterId() {
        return eventTextValues != null ? eventTextValues.clusterId : null;
    }

    /**
     * Raw timestamp read by parseDate; date() instead returns the string held inside
     * eventTextValues.
     */
    public String eventDate;
    public String date() {
        return eventTextValues != null ? eventTextValues.date : null;
    }

    /**
     * Returns the stored count minus one as text without changing it: "3" gives "2" and "1" gives
     * "0", while "0", negatives, blank or unparsable values give an empty string. Needs
     * eventTextValues to be set.
     */
    public String totalThank() {
        String result = "";
        if (!TextUtils.isEmpty(eventTextValues.totalThank)) {
            try {
                int thank = Integer.parseInt(eventTextValues.totalThank);
                if (thank > 0) {
                    thank--;
                    result = String.valueOf(thank);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The marker is returned only when there is no game object and the string name is empty;
     * eventTextValues must be set whenever the game object is missing.
     */
    public String gameName() {
        if (eventTextObjectValues != null && eventTextObjectValues.gameId != null) {
            return eventTextObjectValues.gameId.gameName;
        } else if (!TextUtils.isEmpty(eventTextValues.gameName)) {
            return eventTextValues.gameName;
        } else {
            return "GAME_NAME_NULL";
        }
    }

    /**
     * Four-step fallback: game object, explicit display name, gameName passed through
     * MidoUtils.stripRegionSuffix, then the marker only when gameName is null.
     */
    public String gameDisplayName() {
        if (eventTextObjectValues != null && eventTextObjectValues.gameId != null) {
            return eventTextObjectValues.gameId.gameDisplayName();
        } else if (!TextUtils.isEmpty(eventTextValues.gameDisplayName)) {
            return eventTextValues.gameDisplayName;
        } else if (eventTextValues.gameName != null) {
            return MidoUtils.stripRegionSuffix(eventTextValues.gameName);
        } else {
            return "GAME_NAME_NULL";

        }
    }

    /**
     * Turns a semicolon list into a comma list, so "A;B" becomes "A, B"; returns an empty string
     * when nothing is set.
     */
    public String gameDisplayNames() {
        if (eventTextValues != null) {
            if (eventTextValues.gameDisplayNames != null) {
                return eventTextValues.gameDisplayNames.replace(";", ", ");
            }
        }
        return "";
    }

    /**
     * Falls back to the first and last name strings; when both are blank, the two markers are
     * joined into "RECIPIENT_USER_ID_NULL::ONLY_NAME_RECIPIENT_NULL".
     */
    public String recipientName() {
        if (eventTextObjectValues != null && eventTextObjectValues.recipientUserId != null) {
            return eventTextObjectValues.recipientUserId.getName();
        } else {
            String onlyRecipientNames = onlyNameRecipient();
            if (!onlyRecipientNames.equals("ONLY_NAME_RECIPIENT_NULL")) {
                return onlyRecipientNames;
            } else {
                return "RECIPIENT_USER_ID_NULL" + "::" + onlyRecipientNames;
            }
        }
    }

    /**
     * Unlike recipientName, this has no string fallback.
     */
    public String senderName() {
        if (eventTextObjectValues != null && eventTextObjectValues.senderUserId != null) {
            return eventTextObjectValues.senderUserId.getName();
        } else {
            return "SENDER_USER_ID_NULL";
        }
    }

    /**
     * Joins whichever name parts are present with one space: "X" and "Y" give "X Y", and only "Y"
     * gives "Y". The marker means both parts are blank.
     */
    public String onlyNameRecipient() {
        String result = "";
        if (!TextUtils.isEmpty(eventTextValues.onlyFirstNameRecipient)) {
            result = eventTextValues.onlyFirstNameRecipient;
        }
        if (!TextUtils.isEmpty(eventTextValues.onlyLastNameRecipient)) {
            if (!TextUtils.isEmpty(result)) result += " ";
            result += eventTextValues.onlyLastNameRecipient;
        }
        if (TextUtils.isEmpty(result)) {
            result = "ONLY_NAME_RECIPIENT_NULL";
        }
        return result;
    }

    public int ticketCount() {
        return eventTextValues != null ? eventTextValues.ticketCount() : 0;
    }
    /**
     * Same joining as onlyNameRecipient, but when both parts are blank it returns an empty string
     * instead of a marker.
     */
    public String topName() {
        String result = "";
        if (!TextUtils.isEmpty(eventTextValues.topFirstName)) {
            result = eventTextValues.topFirstName;
        }
        if (!TextUtils.isEmpty(eventTextValues.topLastName)) {
            if (!TextUtils.isEmpty(result)) result += " ";
            result += eventTextValues.topLastName;
        }
        return result;
    }

    public int quickPickTicketCount() {
        return eventTextValues != null ? eventTextValues.quickPickTicketCount() : 0;
    }

    public int betTicketCount() {
        return eventTextValues != null ? eventTextValues.betTicketCount() : 0;
    }

    public int ticketsPerDraw() {
        return eventTextValues != null ? eventTextValues.ticketsPerDraw() : 0;
    }

    public String inviterName() {
        if (eventTextObjectValues != null && eventTextObjectValues.inviterUserId != null) {
            return eventTextObjectValues.inviterUserId.getName();
        } else {
            return "INVITER_USER_ID_NULL";
        }
    }

    public int drawsNumber() {
        return eventTextValues != null ? eventTextValues.drawsNumber() : 0;
    }

    public String orderNumber() {
        return eventTextValues != null ? eventTextValues.orderNumber : null;
    }

    public String drawDate() {
        return eventTextValues != null ? eventTextValues.drawDate : null;
    }

    public String nextDrawDate() {
        return eventTextValues != null ? eventTextValues.nextDrawDate : null;
    }

    public String inviteeName() {
        if (eventTextObjectValues != null && eventTextObjectValues.inviteeUserId != null) {
            return eventTextObjectValues.inviteeUserId.getName();
        } else {
            return "INVITEE_USER_ID_NULL";
        }
    }

    /**
     * Reads only the Group object; the groupName string in EventValues is not consulted.
     */
    public String groupName() {
        if (eventTextObjectValues != null && eventTextObjectValues.groupId != null) {
            return eventTextObjectValues.groupId.groupName;
        } else {
            return "GROUP_NAME_NULL";
        }
    }

    public String eventCategory;
    public String eventType;
    public String eventState;
    public String eventDeviceIp;
    public String eventDeviceId;
    public String eventTextKey;

    public double totalRefundAmount() {
        return eventTextValues != null ? eventTextValues.totalRefundAmount() : 0;
    }

    public String thanksId;
    /**
     * Builds a sentinel row whose auditLogId is LOAD_MORE; its type stays AUDIT_LOG and it carries
     * no event data.
     */
    public static AuditLog getLoadMoreItem() {
        AuditLog item = new AuditLog();
        item.auditLogId = LOAD_MORE;
        return item;
    }

    /**
     * Heading texts come from app resources, so a Context is required and the wording follows its
     * locale.
     */
    public static String getTodaySeparator(Context cnt) {
        return cnt.getString(R.string.audit_trail_today);
    }

    public static String getThisWeekSeparator(Context cnt) {
        return cnt.getString(R.string.audit_trail_this_week);
    }

    public static String getLastWeekSeparator(Context cnt) {
        return cnt.getString(R.string.audit_trail_last_week);
    }

    public static String getThisMonthSeparator(Context cnt) {
        return cnt.getString(R.string.audit_trail_this_month);
    }

    public static String getLastMonthSeparator(Context cnt) {
        return cnt.getString(R.string.audit_trail_last_month);
    }

    public static String getThisYearSeparator(Context cnt) {
        return cnt.getString(R.string.audit_trail_this_year);
    }

    /**
     * Compares the resolved game's name when present, otherwise the argument, case-sensitively
     * against "Fantasy 5"; the argument is ignored whenever a game object exists.
     */
    public boolean isFantasy5Game(String game) {
        if (eventTextObjectValues != null && eventTextObjectValues.gameId != null) {
            Game gameObj = eventTextObjectValues.gameId;
            return (gameObj.gameName.equals("Fantasy 5"));
        } else {
            return game.equals("Fantasy 5");
        }
    }

    /**
     * Parses eventDate as date and time with a numeric zone offset such as +0000, which the Z
     * pattern letter expects. On a ParseException the error is logged, date stays null and the
     * next call tries again.
     */
    public Date parseDate() {
        if (date == null) {
            String dateFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
            try {
                date = sdf.parse(eventDate);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Same as parseDate() but with the given locale; a date cached by an earlier call is returned
     * whatever locale is passed.
     */
    public Date parseDate(Locale locale) {
        if (date == null) {
            String dateFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, locale);
            try {
                date = sdf.parse(eventDate);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return date;
    }
}
