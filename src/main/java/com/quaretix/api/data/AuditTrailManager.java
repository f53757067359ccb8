/*
 * Turns server audit-log records into the text and icon shown for each entry in an audit trail.
 * getDescriptionForKey switches on the record's eventTextKey, built from the private key prefixes
 * below plus V1_SUFFIX, and fills a localized string resource from eventTextValues, either inline
 * or through the purchase, ticket-check and subscription builders further down. getAuditResource
 * picks a drawable from eventCategory and, for some categories, eventType. The static predicates
 * classify a record from its eventType or eventTextKey without an instance. Instance methods need
 * the Context given to the constructor for every resource lookup, and that Context is the only
 * state the class keeps.
 */
package com.quaretix.api.data;

import android.content.Context;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.model.OrderSummaryAuditLog;
import com.quaretix.ormdatabase.MemCache;
import com.quaretix.utils.DateTimeUtils;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.MidoUtils;

import app.util.NumberUtils;

import java.util.Date;

/**
 * Holds only the Context used to resolve string resources, so one instance can describe any number
 * of records in any order.
 */
public class AuditTrailManager {
    /**
     * Almost every key matched in getDescriptionForKey is a prefix constant joined with this
     * suffix. Because both parts are compile-time constants, the joined strings are legal switch
     * case labels. THANK_GIFT_FROM_RECIPIENT is the only prefix that is also matched without the
     * suffix.
     */
    public static final String V1_SUFFIX = "_V1";
    private Context context;
    /**
     * Compared with the upper-cased payment source ID in getPaymentSourceValue; a match means
     * nothing about the payment source is appended to a purchase description.
     */
    private static final String MIDO_WALLET = "MIDO_WALLET";

    /**
     * Private prefixes for eventTextKey values; each is used only joined with V1_SUFFIX, apart
     * from the bare THANK_GIFT_FROM_RECIPIENT case.
     */
    private static final String WALLET_LOAD = "WALLET_LOAD";

    private static final String GROUP_CREATED = "GROUP_CREATED";
    private static final String GROUP_USER_LEAVE = "GROUP_USER_LEAVE";
    private static final String BUY_PURCHASE_SUBSCRIPTION = "BUY_PURCHASE_SUBSCRIPTION";
    private static final String BUY_PURCHASE_GROUP_FUTURE = "BUY_PURCHASE_GROUP_FUTURE";
    private static final String BUY_PURCHASE_MULTI_GAMES = "BUY_PURCHASE_MULTI_GAMES";

    private static final String THANK_ALL_FROM_RECIPIENT = "THANK_ALL_FROM_RECIPIENT";

    private static final String AUTO_CLAIM_FREE_TICKETS = "AUTO_CLAIM_FREE_TICKETS";

    private static final String INCENTIVE_CLAIM_SENDER = "INCENTIVE_CLAIM_SENDER";
    private static final String INCENTIVE_CLAIM_RECIPIENT = "INCENTIVE_CLAIM_RECIPIENT";
    private static final String RETENTION_CLAIM_SENDER = "RETENTION_CLAIM_SENDER";
    private static final String RETENTION_CLAIM_RECIPIENT = "RETENTION_CLAIM_RECIPIENT";

    private static final String GROUP_KICKEE = "GROUP_KICKEE";
    private static final String GROUP_KICKER = "GROUP_KICKER";

    private static final String TICKET_CHECKED_YOU = "TICKET_CHECKED_YOU";
    private static final String TICKET_CHECKED_GIFT = "TICKET_CHECKED_GIFT";
    private static final String TICKET_CHECKED_GROUP = "TICKET_CHECKED_GROUP";
    private static final String ACCOUNT_LAST_LOGIN = "ACCOUNT_LAST_LOGIN";

    private static final String ACCOUNT_LAST_LOGOUT = "ACCOUNT_LAST_LOGOUT";

    private static final String QUICKPICK_NUMBERS_READY = "QUICKPICK_NUMBERS_READY";

    private static final String GIFT_SEND_RECIPIENT = "GIFT_SEND_RECIPIENT";
    private static final String GIFT_SEND_SENDER = "GIFT_SEND_SENDER";
    private static final String RECEIVED_PROMO_CODE_FREE_TICKETS = "RECEIVED_PROMO_CODE_FREE_TICKETS";

    private static final String GIFT_DECLINED_EXPIRED_TIME_SENDER = "GIFT_DECLINED_EXPIRED_TIME_SENDER";
    private static final String GIFT_DECLINED_EXPIRED_TIME_RECIPIENT = "GIFT_DECLINED_EXPIRED_TIME_RECIPIENT";
    private static final String GIFT_DECLINED_SENDER = "GIFT_DECLINED_SENDER";
    private static final String GIFT_DECLINED_RECIPIENT = "GIFT_DECLINED_RECIPIENT";

    private static final String GIFT_REVERTED_SENDER = "GIFT_REVERTED_SENDER";
    private static final String GIFT_REVERTED_RECIPIENT = "GIFT_REVERTED_RECIPIENT";

    private static final String BUY_PURCHASE_GIFT = "BUY_PURCHASE_GIFT";
    private static final String BUY_PURCHASE_GROUP = "BUY_PURCHASE_GROUP";
    private static final String BUY_PURCHASE_YOU = "BUY_PURCHASE_YOU";
    private static final String BUY_PURCHASE_FUTURE_YOU = "BUY_PURCHASE_FUTURE_YOU";

    private static final String GROUP_JOINED_INVITEE = "GROUP_JOINED_INVITEE";
    private static final String GROUP_JOINED_INVITER = "GROUP_JOINED_INVITER";
    private static final String GROUP_INVITED_INVITEE = "GROUP_INVITED_INVITEE";
    private static final String GROUP_INVITED_INVITER = "GROUP_INVITED_INVITER";
    private static final String GROUP_DECLINED_INVITEE = "GROUP_DECLINED_INVITEE";
    private static final String GROUP_DECLINED_INVITER = "GROUP_DECLINED_INVITER";
    private static final String GROUP_TICKET_ADDED = "GROUP_TICKET_ADDED";
    private static final String GROUP_DELETED = "GROUP_DELETED";

    private static final String CANCEL_SUBSCRIPTION = "CANCEL_SUBSCRIPTION";
    private static final String RECURRING_SUBSCRIPTION = "RECURRING_SUBSCRIPTION";
    private static final String PAUSED_SUBSCRIPTION = "PAUSED_SUBSCRIPTION";
    private static final String ACTIVATED_SUBSCRIPTION = "ACTIVATED_SUBSCRIPTION";
    private static final String RE_BILL_SUBSCRIPTION = "RE_BILL_SUBSCRIPTION";
    private static final String EDIT_NUMBERS_SUBSCRIPTION = "EDIT_NUMBERS_SUBSCRIPTION";
    private static final String GIFT_RESEND_SENDER = "GIFT_RESEND_SENDER";
    private static final 	String GIFT_RESEND_RECIPIENT= "GIFT_RESEND_RECIPIENT";
    private static final 	String GIFT_ACCEPTED_SENDER = "GIFT_ACCEPTED_SENDER";
    private static final 	String GIFT_ACCEPTED_RECIPIENT = "GIFT_ACCEPTED_RECIPIENT";
    private static final 	String THANK_GIFT_FROM_RECIPIENT = "THANK_GIFT_FROM_RECIPIENT";
    private static final 	String THANK_GIFT_SENT_TO_SENDER = "THANK_GIFT_SENT_TO_SENDER";
    private static final	String FREE_TICKET_NUMBERS_READY = "FREE_TICKET_NUMBERS_READY";
    private static final String PAYMENT_SOURCE_DELETED = "PAYMENT_SOURCE_DELETED";
    private static final 	String WALLET_AUTO_LOAD = "WALLET_AUTO_LOAD";
    private static final 	String WALLET_NEW_PAYMENT_SOURCE_ADDED = "WALLET_NEW_PAYMENT_SOURCE_ADDED";

    private static final String WALLET_LOAD_FUNDS = "WALLET_LOAD_FUNDS";

    private static final String WALLET_WINNING_LOAD = "WALLET_WINNING_LOAD";

    private static final String WALLET_WITHDRAW_WINNINGS="WALLET_WITHDRAW_WINNINGS";

    private static final String ACCOUNT_CHANGE_PASSWORD_REQUEST = "ACCOUNT_CHANGE_PASSWORD_REQUEST";

    private static final String ACCOUNT_CHANGE_PASSWORD_SUCCESS = "ACCOUNT_CHANGE_PASSWORD_SUCCESS";

    private static final String REFUND_UNFULFILLED_ORDER = "REFUND_UNFULFILLED_ORDER";

    private static final String SEND_SWEEPSTAKES_FREE_TICKET = "SEND_SWEEPSTAKES_FREE_TICKET";
    private static final String THANK_PURCHASE_TICKET_FOR_GROUP_SENT_TO_SENDER = "THANK_PURCHASE_TICKET_FOR_GROUP_SENT_TO_SENDER";

    /**
     * Values of the record's eventType field, which use a different spelling from the eventTextKey
     * prefixes; getAuditResource and the static predicates compare against these.
     */
    public static class EventType {
        public static final String TICKET_CHECKED_YOU = "TicketCheckedYou";
        public static final String GROUP_KICKER = "GroupKicker";
        public static final String TICKET_CHECKED_GIFT = "TicketCheckedGift";
        public static final String GROUP_KICKEE = "GroupKickee";
        public static final String TICKET_CHECKED_GROUP = "TicketCheckedGroup";

        public static final String QUICK_PICK_NUMBERS_READY = "QuickPickNumbersReady";

        public static final String PURCHASE_GROUP_FUTURE = "PurchaseGroupFuture";
        public static final String PURCHASE_YOU_FUTURE = "PurchaseYouFuture";
        public static final String PURCHASE_SUBSCRIPTION = "PurchaseSubscription";
        public static final String PURCHASE_MULTI_GAMES = "PurchaseMultiGames";
        public static final String CLAIM_INCENTIVE = "ClaimIncentive";
        public static final String GROUP_USER_LEAVE = "GroupUserLeave";
        public static final String THANK_GROUP_MEMBER = "ThankGroupMember";
        public static final String THANK_ALL = "ThankAll";
        public static final String REFUND_UNFULFILLED_ORDER = "RefundUnfulfilledOrder";
        public static final String PURCHASE_YOU = "PurchaseYou";
        public static final String PURCHASE_GIFT = "PurchaseGift";
        public static final String PURCHASE_GROUP = "PurchaseGroup";

        public static final String ACCEPTED_GIFT = "AcceptedGift";

        public static final String WALLET_WINNING_LOAD = "WalletWinningLoad";

        public static final String RECEIVED_PROMO_CODE_FREE_TICKETS = "ReceivedPromoCodeFreeTickets";

        public static final String WALLET_LOAD_FUNDS = "WalletLoadFunds";

        public static final String THANK_GIFT = "ThankGift";

        /**
         * Covers the five single-order purchase types, both present and future, but not
         * PURCHASE_SUBSCRIPTION or PURCHASE_MULTI_GAMES. The emptiness check must come first
         * because switching on a null String throws NullPointerException; null or empty input
         * yields false.
         */
        public static boolean isPurchased(String eventType) {
            if (!TextUtils.isEmpty(eventType)) {
                switch (eventType) {
                    case PURCHASE_YOU:
                    case PURCHASE_GROUP:
                    case PURCHASE_GIFT:
                    case PURCHASE_YOU_FUTURE:
                    case PURCHASE_GROUP_FUTURE:
                        return true;
                        default:
                            return false;
                }
            }
            return false;
        }

        /**
         * Subset of isPurchased: true only for the two future-draw purchase types, false for null
         * or empty input.
         */
        public static boolean isPurchasedFuture(String eventType) {
            if (!TextUtils.isEmpty(eventType)) {
                return eventType.equals(PURCHASE_YOU_FUTURE) || eventType.equals(PURCHASE_GROUP_FUTURE);
            }
            return false;
        }

        /**
         * The emptiness check short-circuits, so null input returns false before equals is
         * reached.
         */
        public static boolean isAcceptedGift(String eventType) {
            return !TextUtils.isEmpty(eventType) && eventType.equals(ACCEPTED_GIFT);
        }

        public static boolean isPurchasedMultiGames(String eventType) {
            return !TextUtils.isEmpty(eventType) && eventType.equals(PURCHASE_MULTI_GAMES);
        }

        public static boolean isReceivedPromoCodeFreeTickets(String eventType) {
            return !TextUtils.isEmpty(eventType) && eventType.equals(RECEIVED_PROMO_CODE_FREE_TICKETS);
        }

        public static boolean isQuickPickNumbersReady(String eventType) {
            return !TextUtils.isEmpty(eventType) && eventType.equals(QUICK_PICK_NUMBERS_READY);
        }
    }

    /**
     * True only when the record names a cluster and that cluster is currently held in MemCache. A
     * missing eventTextValues or an empty clusterId yields false without a cache lookup. The cache
     * is reached through the application instance rather than the manager's Context, which lets
     * this method stay static.
     */
    public static boolean isClusterActive(AuditLog auditLog) {
        AuditLog.EventValues eventTextValues = auditLog.eventTextValues;
        String clusterId = (eventTextValues != null) ? eventTextValues.clusterId : "";
        return !TextUtils.isEmpty(clusterId) && MemCache.getInstance(AndroidApp.getInstance()).getCluster(clusterId) != null;
    }

    public static boolean isAcceptedGift(AuditLog auditLog) {
        return EventType.isAcceptedGift(auditLog.eventType);
    }

    /**
     * Compares eventTextKey directly, so the key must be non-null here; the eventType field is not
     * consulted.
     */
    public static boolean isFreeTicketNumbersReady(AuditLog auditLog) {
        return auditLog.eventTextKey.equals(FREE_TICKET_NUMBERS_READY + V1_SUFFIX);
    }

    /**
     * A non-empty eventTextKey decides the answer alone; eventType is used only when the key is
     * empty. For example, a record with key GIFT_SEND_SENDER_V1 and type PurchaseMultiGames
     * returns false.
     */
    public static boolean isPurchaseMultiGames(AuditLog auditLog) {
        if (!TextUtils.isEmpty(auditLog.eventTextKey)) {
            return auditLog.eventTextKey.equals(BUY_PURCHASE_MULTI_GAMES + V1_SUFFIX);
        }
        return EventType.isPurchasedMultiGames(auditLog.eventType);
    }

    /**
     * Delegates to EventType.isPurchased, so future purchases count but subscriptions and
     * multi-game orders do not.
     */
    public static boolean isPurchased(AuditLog auditLog) {
        return !TextUtils.isEmpty(auditLog.eventType) && EventType.isPurchased(auditLog.eventType);
    }

    public static boolean isPurchasedFuture(AuditLog auditLog) {
        return !TextUtils.isEmpty(auditLog.eventType) && EventType.isPurchasedFuture(auditLog.eventType);
    }

    public static boolean isReceivedPromoCodeFreeTickets(AuditLog auditLog) {
        return EventType.isReceivedPromoCodeFreeTickets(auditLog.eventType);
    }

    /**
     * Like isFreeTicketNumbersReady, calls equals on eventTextKey and so needs a non-null key.
     */
    public static boolean isThankAllFromRecipient(AuditLog auditLog) {
        return auditLog.eventTextKey.equals(THANK_ALL_FROM_RECIPIENT + V1_SUFFIX);
    }

    /**
     * The Context is kept for the lifetime of this object and used by every description method.
     */
    public AuditTrailManager(Context context) {
        this.context = context;
    }

    /**
     * Parses the JSON order summary stored in eventTextValues. Returns null when eventTextValues
     * is absent or its orderSummary text is empty; otherwise returns whatever
     * OrderSummaryAuditLog.fromJson produces.
     */
    private OrderSummaryAuditLog orderSummary(AuditLog auditLog) {
        if (auditLog.eventTextValues != null && !TextUtils.isEmpty(auditLog.eventTextValues.orderSummary)) {
            return OrderSummaryAuditLog.fromJson(auditLog.eventTextValues.orderSummary);
        }
        return null;
    }

    /**
     * Chooses the icon from eventCategory. A category not listed falls through to the login icon
     * at the end. The GROUP and WALLET branches switch again on eventType, and each inner switch
     * returns from every path, so control never falls into the next outer case.
     */
    public int getAuditResource(AuditLog auditLog) {
        switch (auditLog.eventCategory) {
            case "CHECK_TICKETS":
                return R.drawable.ic_audit_trail_ticket;
            case "BUY":
                return R.drawable.icon_audit_trail_payment;
            // Kick events get their own icon and a member leaving reuses the login icon; every
            // other group event shows the generic group icon.
            case "GROUP":
                switch (auditLog.eventType) {
                    case EventType.GROUP_KICKER:
                    case EventType.GROUP_KICKEE:
                        return R.drawable.icon_audit_trail_group_kick;
                    case EventType.GROUP_USER_LEAVE:
                        return R.drawable.icon_audit_trail_login;
                    default:
                        return R.drawable.icon_audit_trail_group;
                }
            case "THANK":
                return R.drawable.ic_thumbsup_white;
            case "WALLET":
                switch (auditLog.eventType) {
                    case EventType.REFUND_UNFULFILLED_ORDER:
                    case EventType.WALLET_LOAD_FUNDS:
                        return R.drawable.icon_audit_trail_payment;
                    case EventType.WALLET_WINNING_LOAD:
                        // The free-ticket icon is used only when the load carried free tickets and
                        // the parsed cash amount is exactly zero. For example, loadAmount "0.00"
                        // with 2 free tickets shows the free-ticket icon, while "5.00" with 2 free
                        // tickets shows the wallet icon.
                        double amount = NumberUtils.parseDoubleSafe(auditLog.eventTextValues.loadAmount);
                        return auditLog.eventTextValues.loadFreeTickets() > 0 && amount == 0 ? R.drawable.ic_free_ticket : R.drawable.icon_audit_trail_wallet;
                    default:
                        return R.drawable.icon_audit_trail_wallet;
                }
            case "GIFT":
                // A thank-you inside the GIFT category reuses the THANK icon; every other gift
                // event shows the gift icon.
                return auditLog.eventType.equals(EventType.THANK_GIFT) ? R.drawable.ic_thumbsup_white : R.drawable.icon_audit_trail_gift;
            case "ADMIN_NOTICES":
                return R.drawable.ic_admin_feed_orange;
            case "ADMIN_OFFERS":
                return R.drawable.ic_admin_feed_blue;
        }
        return R.drawable.icon_audit_trail_login;
    }

    /**
     * Maps the record's eventTextKey to a localized sentence. Unknown keys fall to the default
     * branch and are returned unchanged, so the raw key becomes the display text. A null key would
     * throw at the switch. Most branches read fields of eventTextValues directly and so need it to
     * be present.
     */
    public String getDescriptionForKey(AuditLog auditLog) {
        String key = auditLog.eventTextKey;
        switch (key) {
            // All subscription keys go to one builder, which ignores the key and chooses its text
            // from eventTextValues.event.
            case CANCEL_SUBSCRIPTION + V1_SUFFIX:
            case RECURRING_SUBSCRIPTION + V1_SUFFIX:
            case PAUSED_SUBSCRIPTION + V1_SUFFIX:
            case ACTIVATED_SUBSCRIPTION + V1_SUFFIX:
            case RE_BILL_SUBSCRIPTION + V1_SUFFIX:
            case EDIT_NUMBERS_SUBSCRIPTION + V1_SUFFIX:
            case BUY_PURCHASE_SUBSCRIPTION + V1_SUFFIX:
                return purchaseSubscription(auditLog);
            case BUY_PURCHASE_MULTI_GAMES + V1_SUFFIX:
                // The local key variable is reused to hold the result. Without a parsable order
                // summary the description is an empty string. With one, for example 3 tickets
                // totalling 6, the multi-games resource is filled with "3" and the formatted
                // total, and ". " plus the singular pending text is appended when any ticket is a
                // quick pick, whatever their number.
                OrderSummaryAuditLog orderSummaryAuditLog = orderSummary(auditLog);
                if (orderSummaryAuditLog != null) {
                    key = formatString(R.string.audit_trail_buy_purchase_multi_games, String.valueOf(orderSummaryAuditLog.ticketCount), MidoUtils.formatCurrencyOrZero(orderSummaryAuditLog.totalAmount));
                    if (orderSummaryAuditLog.countQuickPickTickets() > 0) {
                        key += ". " + getString(R.string.audit_trail_quick_pick_pending);
                    }
                } else {
                    key = "";
                }
                return key;
            case FREE_TICKET_NUMBERS_READY + V1_SUFFIX:
                return descriptionForKeyFreeTicketNumbersReady(auditLog);
            case BUY_PURCHASE_FUTURE_YOU + V1_SUFFIX:
                return purchaseFutureYouDescription(auditLog);
            case BUY_PURCHASE_YOU + V1_SUFFIX:
                return purchaseYouDescription(auditLog);
            case BUY_PURCHASE_GROUP_FUTURE + V1_SUFFIX:
                return purchaseFutureGroupDescription(auditLog);
            case TICKET_CHECKED_GIFT + V1_SUFFIX:
                return descriptionForKeyTicketCheckedGift(auditLog);
            case TICKET_CHECKED_YOU + V1_SUFFIX:
                return descriptionForKeyTicketCheckedYou(auditLog);
            case TICKET_CHECKED_GROUP + V1_SUFFIX:
                return descriptionForKeyTicketCheckedGroup(auditLog);
            case ACCOUNT_CHANGE_PASSWORD_REQUEST + V1_SUFFIX:
                return formatString(R.string.audit_trail_account_change_password_request);
            case ACCOUNT_CHANGE_PASSWORD_SUCCESS + V1_SUFFIX:
                return context.getString(R.string.audit_trail_account_change_password_success);
            case QUICKPICK_NUMBERS_READY + V1_SUFFIX:
                // The draw date goes through drawDate, whose parse pattern differs from the one
                // used for event and next-draw dates.
                return formatString(R.string.audit_trail_quick_pick_fulfilled, drawDate(auditLog), gameName(auditLog));
            case GROUP_CREATED + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_created, groupName(auditLog));
            case GROUP_USER_LEAVE + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_user_leave, groupName(auditLog));
            case THANK_ALL_FROM_RECIPIENT + V1_SUFFIX:
                // The top name and total come straight from AuditLog accessors as strings.
                return formatString(R.string.audit_trail_thank_all_from_recipient, topName(auditLog), totalThank(auditLog));
            case INCENTIVE_CLAIM_SENDER + V1_SUFFIX:
            case RETENTION_CLAIM_SENDER + V1_SUFFIX:
                // Incentive and retention claims share one resource per side. The sender text puts
                // the recipient name first, then count and game. The recipient text below puts
                // count and game first and the sender name last.
                return formatString(R.string.audit_trail_claim_incentive_ticket_sender,
                        recipientName(auditLog),
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog));
            case INCENTIVE_CLAIM_RECIPIENT + V1_SUFFIX:
            case RETENTION_CLAIM_RECIPIENT + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_claim_incentive_ticket_recipient,
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog),
                        senderName(auditLog));
            case GROUP_KICKEE + V1_SUFFIX:
                // Kicker and kickee names are read from eventTextValues directly instead of
                // through an AuditLog accessor.
                return this.formatString(R.string.audit_trail_group_kickee, groupName(auditLog), auditLog.eventTextValues.userKickerName);
            case GROUP_KICKER + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_group_kicker, auditLog.eventTextValues.userKickeeName, groupName(auditLog));
            case GIFT_SEND_RECIPIENT + V1_SUFFIX:
            case GIFT_SEND_SENDER + V1_SUFFIX:
                // Sender and recipient keys produce the same sentence, built around the
                // recipient's name from onlyNameRecipient rather than recipientName, so the
                // sentinel substitution in recipientName does not apply.
                return this.formatString(R.string.audit_trail_gift_send_recipient,
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog),
                        onlyNameRecipient(auditLog));
            case GIFT_RESEND_SENDER + V1_SUFFIX:
            case GIFT_RESEND_RECIPIENT + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_gift_resend_recipient,
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog),
                        onlyNameRecipient(auditLog));
            case RECEIVED_PROMO_CODE_FREE_TICKETS + V1_SUFFIX:
                // Chooses the plural resource only when the count exceeds one. A count of 3 uses
                // the plural text; 1 or 0 uses the singular text. Unlike most branches this uses
                // AuditLog.ticketCount() rather than the raw eventTextValues field.
                return formatString(auditLog.ticketCount() > 1 ? R.string.audit_trail_promo_code_free_tickets
                        : R.string.audit_trail_promo_code_free_ticket, auditLog.ticketCount());
            case GIFT_DECLINED_EXPIRED_TIME_SENDER + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_gift_declined_expired_time_sender,
                        recipientName(auditLog),
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog));
            case GIFT_DECLINED_EXPIRED_TIME_RECIPIENT + V1_SUFFIX:
                // The sender name is passed twice, filling the first and last of four
                // placeholders.
                return this.formatString(R.string.audit_trail_gift_declined_expired_time_recipient,
                        senderName(auditLog),
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog), senderName(auditLog));

            case GIFT_DECLINED_SENDER + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_gift_declined_sender,
                        recipientName(auditLog),
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog));

            case GIFT_DECLINED_RECIPIENT + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_gift_declined_recipient,
                        senderName(auditLog),
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog));
            case BUY_PURCHASE_GIFT + V1_SUFFIX:
                return purchaseGiftDescription(auditLog);
            case BUY_PURCHASE_GROUP + V1_SUFFIX:
                return purchaseGroupDescription(auditLog);
            // This key is matched both with and without V1_SUFFIX, so either form produces the
            // same sentence.
            case THANK_GIFT_FROM_RECIPIENT:
            case THANK_GIFT_FROM_RECIPIENT + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_thank_gift_from_recipient,
                        recipientName(auditLog));
            case THANK_GIFT_SENT_TO_SENDER + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_thank_gift_sent_to_sender,
                        senderName(auditLog));
            case WALLET_AUTO_LOAD + V1_SUFFIX:
                // The replace puts " XXX" in front of every hyphen in the payment source ID, e.g.
                // "CARD-1234" becomes "CARD XXX-1234"; paymentSourceId must be non-null here.
                return this.formatString(R.string.audit_trail_wallet_auto_load,
                        auditLog.eventTextValues.loadAmount,
                        auditLog.eventTextValues.paymentSourceId.replace("-", " XXX-"));
            case WALLET_LOAD + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_wallet_load,
                        auditLog.eventTextValues.loadAmount,
                        auditLog.eventTextValues.paymentSourceId.replace("-", " XXX-"));
            case WALLET_NEW_PAYMENT_SOURCE_ADDED + V1_SUFFIX:
                // Unlike the load branches, the payment source ID is shown unmodified.
                return this.formatString(R.string.audit_trail_wallet_new_payment_source_added,
                        auditLog.eventTextValues.paymentSourceId);
            case GIFT_ACCEPTED_SENDER + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_gift_accepted_sender,
                        recipientName(auditLog),
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog));
            case GIFT_ACCEPTED_RECIPIENT + V1_SUFFIX:
                return this.formatString(R.string.audit_trail_gift_accepted_recipient,
                        auditLog.eventTextValues.ticketCount,
                        gameName(auditLog),
                        senderName(auditLog));
            case ACCOUNT_LAST_LOGIN + V1_SUFFIX:
                return formatString(R.string.audit_trail_account_last_login);
            case ACCOUNT_LAST_LOGOUT + V1_SUFFIX:
                return formatString(R.string.audit_trail_account_last_logout);
            case AUTO_CLAIM_FREE_TICKETS + V1_SUFFIX:
                return descriptionForKeyAutoClaimFreeTickets(auditLog);
            case WALLET_LOAD_FUNDS + V1_SUFFIX:
                // Three outcomes: an empty payment name gives the amount alone; a name exactly
                // equal to "CIO" selects a variant that shows only the amount; any other name is
                // shown after the amount. The amount is formatted without a currency symbol in all
                // three.
                if (TextUtils.isEmpty(auditLog.eventTextValues.paymentName)) {
                    return formatString(R.string.wallet_load_funds,
                        MidoUtils.formatAmountWithoutCurrency(auditLog.eventTextValues.loadAmount()));
                }

                return !auditLog.eventTextValues.paymentName.equals("CIO")
                    ? formatString(R.string.wallet_load_funds_with_payment_method,
                        MidoUtils.formatAmountWithoutCurrency(auditLog.eventTextValues.loadAmount()),
                        auditLog.eventTextValues.paymentName)
                    : formatString(R.string.wallet_load_funds_with_payment_method_cio,
                    MidoUtils.formatAmountWithoutCurrency(auditLog.eventTextValues.loadAmount()));

            case GROUP_JOINED_INVITEE + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_joined_invitee, inviterName(auditLog), groupName(auditLog));
            case GROUP_JOINED_INVITER + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_joined_inviter, inviteeName(auditLog), groupName(auditLog));
            case GROUP_INVITED_INVITEE + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_invited_invitee, groupName(auditLog), inviterName(auditLog));
            case GROUP_INVITED_INVITER + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_invited_inviter, inviteeName(auditLog), groupName(auditLog));
            case GROUP_DECLINED_INVITEE + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_declined_invitee, inviterName(auditLog), groupName(auditLog));
            case GROUP_DECLINED_INVITER + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_declined_inviter, groupName(auditLog), inviteeName(auditLog));
            case GROUP_TICKET_ADDED + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_ticket_added,
                    auditLog.eventTextValues.ticketCount, gameName(auditLog), groupName(auditLog)
                    );
            // As with the expired-gift recipient text, the sender name fills both the first and
            // last placeholders.
            case GIFT_REVERTED_RECIPIENT + V1_SUFFIX:
                return formatString(R.string.audit_trail_gift_reverted_recipient,
                        senderName(auditLog), auditLog.eventTextValues.ticketCount, gameName(auditLog), senderName(auditLog));
            case GROUP_DELETED + V1_SUFFIX:
                return formatString(R.string.audit_trail_group_deleted, groupName(auditLog));
            case GIFT_REVERTED_SENDER + V1_SUFFIX:
                // This sender-side text takes no arguments, so formatString falls back to a plain
                // resource lookup.
                return formatString(R.string.audit_trail_gift_reverted_sender);

            case PAYMENT_SOURCE_DELETED + V1_SUFFIX:
                return formatString(R.string.audit_trail_payment_source_delete, auditLog.eventTextValues.paymentName);

            case WALLET_WINNING_LOAD + V1_SUFFIX:
                // A positive cash amount is shown with two decimals using String.format's default
                // locale, e.g. 12.5 becomes "12.50". Otherwise the free-ticket count is shown,
                // with the plural text only above one: 2 tickets uses the plural resource with
                // "2", 1 or 0 the singular one.
                double loadAmount = NumberUtils.parseDoubleSafe(auditLog.eventTextValues.loadAmount);
                if (loadAmount > 0) {
                    return formatString(R.string.audit_trail_wallet_winning_load, String.format("%.2f", loadAmount));
                } else {
                    int loadFreeTicketsCount = auditLog.eventTextValues.loadFreeTickets();
                    return formatString(loadFreeTicketsCount > 1 ?
                            R.string.audit_trail_wallet_winning_load_winning_free_tickets :
                            R.string.audit_trail_wallet_winning_load_winning_free_ticket, String.valueOf(loadFreeTicketsCount));
                }
            case           WALLET_WITHDRAW_WINNINGS + V1_SUFFIX:
                // A positive amount is shown as currency with the payment name. Zero or a negative
                // amount takes the other resource with the absolute value and no payment name,
                // e.g. -25 is shown as the currency form of 25.
                double withdrawAmount = auditLog.eventTextValues.withdrawAmount();
                if (withdrawAmount > 0) {
                    return formatString(R.string.audit_trail_wallet_withdraw_positive_winnings, MidoUtils.formatCurrency(withdrawAmount), auditLog.eventTextValues.paymentName);
                } else {
                    return formatString(R.string.audit_trail_wallet_withdraw_negative_winnings, MidoUtils.formatCurrency(Math.abs(withdrawAmount)));
                }
            case REFUND_UNFULFILLED_ORDER + V1_SUFFIX:
                // Game names and the refund total come from AuditLog accessors; the total is
                // formatted so that a missing value still renders.
                return formatString(R.string.audti_trail_refund_unfulfilled, auditLog.gameDisplayNames(), MidoUtils.formatCurrencyOrZero(auditLog.totalRefundAmount()));
            case SEND_SWEEPSTAKES_FREE_TICKET + V1_SUFFIX:
                return formatString(R.string.audit_trail_sweepstakes_free_ticket);

            case THANK_PURCHASE_TICKET_FOR_GROUP_SENT_TO_SENDER + V1_SUFFIX:
                return formatString(R.string.audit_trail_thank_purchase_ticket_for_group_sent_to_sender, senderName(auditLog), groupName(auditLog));

            default:
                // Reached for any key not listed above, including keys without the suffix; the
                // caller receives the raw key.
                return key;
        }
    }

    /**
     * Shares its pattern with the gift, personal and future builders. Zero bet tickets selects the
     * plain resource, otherwise the with-bet-ticket variant with the add-on text from
     * textMegaPower. The quick-pick pending sentence and the payment source are then appended in
     * that order. Example: 2 tickets, 1 bet ticket, 2 quick picks and source "CARD-1" gives the
     * bet-ticket sentence + ". " + plural pending text + " CARD-1".
     */
    private String purchaseGroupDescription(AuditLog auditLog) {
        String description;
        int betTicketCount = auditLog.betTicketCount();
        int quickPickTicketCount = auditLog.quickPickTicketCount();

        if (betTicketCount == 0) {
            description = formatString(R.string.audit_trail_buy_purchase_group,
                auditLog.eventTextValues.ticketCount,
                gameName(auditLog),
                groupName(auditLog),
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        } else {
            description = formatString(R.string.audit_trail_buy_purchase_group_with_bet_ticket,
                auditLog.eventTextValues.ticketCount,
                gameName(auditLog),
                textMegaPower(auditLog.gameName(), betTicketCount),
                groupName(auditLog),
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        }

        // The pending text is chosen by count through getQuickPickPendingResId and joined with ".
        // ".
        if (quickPickTicketCount > 0) {
            description += ". " + getString(getQuickPickPendingResId(quickPickTicketCount));
        }

        // An empty source ID appends nothing. Otherwise the separator depends on whether pending
        // text was just added: " " after it, ". " directly after the main sentence.
        if (!TextUtils.isEmpty(auditLog.eventTextValues.paymentSourceId)) {
            description += getPaymentSourceValue(auditLog.eventTextValues.paymentSourceId, quickPickTicketCount > 0);
        }
        return description;
    }

    /**
     * Same structure as purchaseGroupDescription, but the resources have no group-name
     * placeholder.
     */
    private String purchaseGiftDescription(AuditLog auditLog) {
        String description;
        int betTicketCount = auditLog.betTicketCount();

        int quickPickTicketCount = auditLog.quickPickTicketCount();
        if (betTicketCount == 0) {
            description = formatString(R.string.audit_trail_buy_purchase_gift,
                auditLog.eventTextValues.ticketCount,
                gameName(auditLog),
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        } else {
            description = formatString(R.string.audit_trail_buy_purchase_gift_with_bet_ticket,
                auditLog.eventTextValues.ticketCount,
                gameName(auditLog),
                textMegaPower(auditLog.gameName(), betTicketCount),
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        }

        if (quickPickTicketCount > 0) {
            description += ". " + getString(getQuickPickPendingResId(quickPickTicketCount));
        }

        if (!TextUtils.isEmpty(auditLog.eventTextValues.paymentSourceId)) {
            description += getPaymentSourceValue(auditLog.eventTextValues.paymentSourceId, quickPickTicketCount > 0);
        }
        return description;
    }

    /**
     * Same structure as purchaseGiftDescription, using the personal-purchase resources.
     */
    private String purchaseYouDescription(AuditLog auditLog) {
        String description;
        int betTicketCount = auditLog.betTicketCount();

        int quickPickTicketCount = auditLog.quickPickTicketCount();
        if (betTicketCount == 0) {
            description = formatString(R.string.audit_trail_buy_purchase_you,
                auditLog.eventTextValues.ticketCount,
                gameName(auditLog),
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        } else {
            description = formatString(R.string.audit_trail_buy_purchase_you_with_bet_ticket,
                auditLog.eventTextValues.ticketCount,
                gameName(auditLog),
                textMegaPower(auditLog.gameName(), betTicketCount),
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        }

        if (quickPickTicketCount > 0) {
            description += ". " + getString(getQuickPickPendingResId(quickPickTicketCount));
        }

        if (!TextUtils.isEmpty(auditLog.eventTextValues.paymentSourceId)) {
            description += getPaymentSourceValue(auditLog.eventTextValues.paymentSourceId, quickPickTicketCount > 0);
        }
        return description;
    }

    /**
     * The ticket total shown is tickets per draw times the number of draws, with zero draws
     * counted as one. For example, 2 tickets over 5 draws shows "10", and 2 tickets with 0 draws
     * shows "2". The draws placeholder still receives the raw eventTextValues.drawsNumber field,
     * not the adjusted count.
     */
    private String purchaseFutureGroupDescription(AuditLog auditLog) {
        String description;
        int betTicketCount = auditLog.betTicketCount();
        int quickPickTicketCount = auditLog.quickPickTicketCount();

        int ticketCount = auditLog.ticketCount();
        int numberOfDraw = auditLog.drawsNumber();

        numberOfDraw = numberOfDraw == 0 ? 1 : numberOfDraw;

        if (betTicketCount == 0) {
            description = formatString(R.string.audit_trail_buy_purchase_group_future,
                    String.valueOf(ticketCount * numberOfDraw),
                gameName(auditLog),
                auditLog.eventTextValues.drawsNumber,
                    groupName(auditLog),
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        } else {
            description = formatString(R.string.audit_trail_buy_purchase_group_future_with_bet_ticket,
                    String.valueOf(ticketCount * numberOfDraw),
                gameName(auditLog),
                textMegaPower(auditLog.gameName(), betTicketCount),
                auditLog.eventTextValues.drawsNumber,
                    groupName(auditLog),
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        }

        if (quickPickTicketCount > 0) {
            description += ". " + getString(getQuickPickPendingResId(quickPickTicketCount));
        }

        if (!TextUtils.isEmpty(auditLog.eventTextValues.paymentSourceId)) {
            description += getPaymentSourceValue(auditLog.eventTextValues.paymentSourceId, quickPickTicketCount > 0);
        }
        return description;
    }

    /**
     * The count is forced to 0 when no tickets are reported ready, and only a count above one
     * selects the plural text. For example, 3 tickets without ready tickets shows "0" with the
     * singular resource. A positive remain value appends the remain sentence after a space. The
     * game name is read from eventTextValues directly.
     */
    private String descriptionForKeyFreeTicketNumbersReady(AuditLog auditLog) {
        int ticketsCount = auditLog.eventTextValues.ticketsCount();
        ticketsCount = auditLog.eventTextValues.hasReadyTickets() ? ticketsCount : 0;

        int remain = auditLog.eventTextValues.remain();
        String description = formatString(ticketsCount > 1 ?
                        R.string.audit_trail_free_tickets_ready :
                        R.string.audit_trail_free_ticket_ready,
                String.valueOf(ticketsCount),
                auditLog.eventTextValues.gameDisplayName);
        if (remain > 0) {
            description += " " + getString(R.string.audit_trail_free_ticket_ready_remain);
        }
        return description;
    }

    /**
     * Same multiplication as purchaseFutureGroupDescription, with zero draws counted as one, using
     * resources without a group name.
     */
    private String purchaseFutureYouDescription(AuditLog auditLog) {
        String description;
        int betTicketCount = auditLog.betTicketCount();
        int quickPickTicketCount = auditLog.quickPickTicketCount();

        int ticketCount = auditLog.ticketCount();
        int numberOfDraw = auditLog.drawsNumber();

        numberOfDraw = numberOfDraw == 0 ? 1 : numberOfDraw;

        if (betTicketCount == 0) {
            description = formatString(R.string.audit_trail_buy_purchase_future_you,
                    String.valueOf(ticketCount * numberOfDraw),
                gameName(auditLog),
                auditLog.eventTextValues.drawsNumber,
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        } else {
            description = formatString(R.string.audit_trail_buy_purchase_future_you_with_bet_ticket,
                    String.valueOf(ticketCount * numberOfDraw),
                gameName(auditLog),
                textMegaPower(auditLog.gameName(), betTicketCount),
                auditLog.eventTextValues.drawsNumber,
                MidoUtils.formatCurrencyOrZero(auditLog.eventTextValues.orderTotalAmount)
            );
        }
        if (quickPickTicketCount > 0) {
            description += ". " + getString(getQuickPickPendingResId(quickPickTicketCount));
        }
        if (!TextUtils.isEmpty(auditLog.eventTextValues.paymentSourceId)) {
            description += getPaymentSourceValue(auditLog.eventTextValues.paymentSourceId, quickPickTicketCount > 0);
        }
        return description;
    }

    /**
     * Builds the winnings phrase from the cash part and the free-play part. Cash uses "$" plus the
     * raw totalWinnings string, not the parsed number. For example, "12.50" with 2 free tickets
     * gives "$12.50 + 2 " followed by the free-play text, and free tickets alone give "2 "
     * followed by it. When both are zero, the no-winnings resource with only the game name is
     * used.
     */
    private String descriptionForKeyAutoClaimFreeTickets(AuditLog auditLog) {
        String description;
        int totalFreeTicketsWinnings = auditLog.eventTextValues.totalFreeTicketsWinnings();
        double totalWinnings = auditLog.eventTextValues.totalWinnings();
        if (totalFreeTicketsWinnings > 0 || totalWinnings > 0) {
            String winningsText = totalWinnings > 0 ? "$" + auditLog.eventTextValues.totalWinnings : "";
            if (totalFreeTicketsWinnings > 0) {
                if (!TextUtils.isEmpty(winningsText)) {
                    winningsText += " + ";
                }
                winningsText += totalFreeTicketsWinnings + " " + getString(R.string.audit_trail_free_play);
            }

            description = formatString(R.string.audit_trail_auto_claim_with_winnings, gameName(auditLog), winningsText);
        } else {
            description = formatString(R.string.audit_trail_auto_claim_no_winnings, gameName(auditLog));
        }
        return description;
    }

    /**
     * Zero cash is detected by the totalWinnings string being exactly "0.00". Games accepted by
     * isFantasy5Game get variants that also report free tickets: none, only free tickets (plural
     * above one), only cash, or both. For other games free tickets are ignored: plain text for
     * zero cash, otherwise the collected text with the amount.
     */
    private String descriptionForKeyTicketCheckedGift(AuditLog auditLog) {
        String description;
        String gameDisplayName = auditLog.gameDisplayName();
        if (auditLog.eventTextValues.totalWinnings.equals("0.00")) {
            if (auditLog.isFantasy5Game(gameDisplayName)) {
                int totalFreeTicketsCount = auditLog.eventTextValues.totalFreeTicketsWinnings();
                if (totalFreeTicketsCount == 0) {
                    description = formatString(R.string.audit_trail_ticket_checked_gift_f5, gameDisplayName);
                } else {
                    description = formatString(totalFreeTicketsCount > 1?
                            R.string.audit_trail_ticket_checked_gift_only_free_tickets_f5 :
                            R.string.audit_trail_ticket_checked_gift_only_free_ticket_f5, gameDisplayName, String.valueOf(totalFreeTicketsCount));
                }
            } else {
                description = formatString(R.string.audit_trail_ticket_checked_gift, gameDisplayName);
            }
        } else {
            if (auditLog.isFantasy5Game(gameDisplayName)) {
                int freeTicketCount = auditLog.eventTextValues.totalFreeTicketsWinnings();
                if (freeTicketCount == 0) {
                    description = formatString(R.string.audit_trail_ticket_checked_gift_only_winning_f5, gameDisplayName, auditLog.eventTextValues.totalWinnings);
                } else {
                    description = formatString(R.string.audit_trail_ticket_checked_gift_both_f5, gameDisplayName, auditLog.eventTextValues.totalWinnings, String.valueOf(freeTicketCount));
                }
            } else {
                description = formatString(R.string.audit_trail_ticket_checked_gift_and_collected, gameDisplayName, auditLog.eventTextValues.totalWinnings);
            }
        }
        return description;
    }

    /**
     * Same decision tree as descriptionForKeyTicketCheckedGift, selecting the personal-ticket
     * resources.
     */
    private String descriptionForKeyTicketCheckedYou(AuditLog auditLog) {
        String description;
        String gameDisplayName = auditLog.gameDisplayName();
        if (auditLog.eventTextValues.totalWinnings.equals("0.00")) {
            if (auditLog.isFantasy5Game(gameDisplayName)) {
                int totalFreeTicketsCount = auditLog.eventTextValues.totalFreeTicketsWinnings();
                if (totalFreeTicketsCount == 0) {
                    description = formatString(R.string.audit_trail_ticket_checked_you_f5, gameDisplayName);
                } else {
                    description = formatString(totalFreeTicketsCount > 1?
                            R.string.audit_trail_ticket_checked_you_only_free_tickets_f5 :
                            R.string.audit_trail_ticket_checked_you_only_free_ticket_f5, gameDisplayName, String.valueOf(totalFreeTicketsCount));
                }
            } else {
                description = formatString(R.string.audit_trail_ticket_checked_you, gameDisplayName);
            }
        } else {
            if (auditLog.isFantasy5Game(gameDisplayName)) {
                int freeTicketCount = auditLog.eventTextValues.totalFreeTicketsWinnings();
                if (freeTicketCount == 0) {
                    description = formatString(R.string.audit_trail_ticket_checked_you_only_winning_f5, gameDisplayName, auditLog.eventTextValues.totalWinnings);
                } else {
                    description = formatString(R.string.audit_trail_ticket_checked_you_both_f5, gameDisplayName, auditLog.eventTextValues.totalWinnings, String.valueOf(freeTicketCount));
                }
            } else {
                description = formatString(R.string.audit_trail_ticket_checked_you_and_collected, gameDisplayName, auditLog.eventTextValues.totalWinnings);
            }
        }
        return description;
    }

    /**
     * Same decision tree as the other ticket-check builders, but keyed on the member's personal
     * winning amount and personal free tickets rather than the totals, and every resource also
     * receives the group name.
     */
    private String descriptionForKeyTicketCheckedGroup(AuditLog auditLog) {
        String description;
        String gameDisplayName = auditLog.gameDisplayName();
        if (auditLog.eventTextValues.personalWinningAmount.equals("0.00")) {
            if (auditLog.isFantasy5Game(gameDisplayName)) {
                int totalFreeTicketsCount = auditLog.eventTextValues.personalFreeTicketsWinnings();
                if (totalFreeTicketsCount == 0) {
                    description = formatString(R.string.audit_trail_ticket_checked_group_f5, gameDisplayName, groupName(auditLog));
                } else {
                    description = formatString(totalFreeTicketsCount > 1?
                            R.string.audit_trail_ticket_checked_group_only_free_tickets_f5 :
                            R.string.audit_trail_ticket_checked_group_only_free_ticket_f5, gameDisplayName, groupName(auditLog), String.valueOf(totalFreeTicketsCount));
                }
            } else {
                description = formatString(R.string.audit_trail_ticket_checked_group, gameDisplayName, groupName(auditLog));
            }
        } else {
            if (auditLog.isFantasy5Game(gameDisplayName)) {
                int freeTicketCount = auditLog.eventTextValues.personalFreeTicketsWinnings();
                if (freeTicketCount == 0) {
                    description = formatString(R.string.audit_trail_ticket_checked_group_only_winning_f5, gameDisplayName, groupName(auditLog), auditLog.eventTextValues.personalWinningAmount);
                } else {
                    description = formatString(R.string.audit_trail_ticket_checked_group_both_f5, gameDisplayName, groupName(auditLog), auditLog.eventTextValues.personalWinningAmount, String.valueOf(freeTicketCount));
                }
            } else {
                description = formatString(R.string.audit_trail_ticket_checked_group_and_collected, gameDisplayName, groupName(auditLog), auditLog.eventTextValues.personalWinningAmount);
            }
        }
        return description;
    }

    /**
     * Returns an empty string when eventTextValues is missing or its event value matches no case.
     * CREATE passes game, date and tickets per draw, while RECURRING passes game, tickets per draw
     * and date. EDIT_NUMBERS uses the next draw date instead of the event date.
     */
    private String purchaseSubscription(AuditLog auditLog) {
        String description = "";
        if (auditLog.eventTextValues == null) {
            return description;
        }
        switch (auditLog.eventTextValues.event) {
            case "CREATE":
                description = formatString(R.string.audit_trail_sub_create,
                    gameName(auditLog),
                    date(auditLog), auditLog.ticketsPerDraw());
                break;
            case "RE_BILL":
                description = formatString(R.string.audit_trail_sub_rebill,
                        gameName(auditLog),
                        date(auditLog));
                break;
            case "EDIT_NUMBERS":
                description = formatString(R.string.audit_trail_sub_edit_number,
                    gameName(auditLog),
                    nextDrawDate(auditLog));
                break;
            case "RECURRING":
                description = formatString(R.string.audit_trail_sub_recurring,
                    gameName(auditLog),
                    auditLog.ticketsPerDraw(),
                    date(auditLog));
                break;
            case "PAUSED":
                description = formatString(R.string.audit_trail_sub_paused,
                        gameName(auditLog),
                        date(auditLog));
                break;
            case "ACTIVATED":
                description = formatString(R.string.audit_trail_sub_activated,
                        gameName(auditLog),
                        date(auditLog));
                break;
            case "CANCEL":
                description = formatString(R.string.audit_trail_sub_cancel,
                        gameName(auditLog),
                        date(auditLog));
                break;
        }
        return description;
    }

    /**
     * The wallet comparison is case-insensitive on the ID, so "mido_wallet" also yields "". Other
     * IDs are returned with a leading separator, e.g. "CARD-1" gives " CARD-1" after pending text
     * and ". CARD-1" otherwise.
     */
    private String getPaymentSourceValue(String paymentSourceId, boolean withQuickPick) {
        return paymentSourceId.toUpperCase().equals(MIDO_WALLET) ? ""
                : (withQuickPick ? " " + paymentSourceId : ". " + paymentSourceId);
    }

    /**
     * Parses the record's date with an unquoted Z, which expects a zone offset in the text, and
     * reformats it as full weekday, full month and two-digit day. Empty input or a failed parse
     * gives "".
     */
    private String date(AuditLog auditLog) {
        String value = "";
        String date = auditLog.date();
        if (!TextUtils.isEmpty(date)) {
            Date dt = DateTimeUtils.parseDate(date, "yyyy-MM-dd'T'HH:mm:ssZ");
            if (dt != null) {
                value = DateTimeUtils.formatDate(dt, "EEEE, MMMM dd");
            }
        }
        return value;
    }

    /**
     * Produces "+ " followed by the bet-ticket count and the add-on name, e.g. "+ 2 " plus the
     * chosen string. The megaplier text is used when isMegaMillionsFlName accepts the game,
     * extra_play when isLottoTexasName does, and power_play for any other game.
     */
    private String textMegaPower(final String gameName, final int betTicketCount) {
        String megaPower = getString(GameUtils.isMegaMillionsFlName(gameName) ? R.string.megaplier : (GameUtils.isLottoTexasName(gameName)) ? R.string.extra_play : R.string.power_play);
        return "+ " + betTicketCount + " " + megaPower;
    }

    private String getString(int resourceId) {
        return context.getString(resourceId);
    }

    /**
     * A null category is treated as not checked, and the quick-pick-ready event is excluded even
     * though it shares the CHECK_TICKETS category.
     */
    public boolean isTicketChecked(AuditLog auditLog) {
         return auditLog.eventCategory != null && auditLog.eventCategory.equals("CHECK_TICKETS") && !EventType.isQuickPickNumbersReady(auditLog.eventType);
    }

    /**
     * With no format arguments, including an explicit null array, the resource is returned
     * unformatted, so constant texts and texts with placeholders share one entry point.
     */
    private String formatString(int resId, Object...params) {
        if (params == null || params.length == 0) {
            return context.getString(resId);
        }
        return context.getString(resId, params);
    }

    /**
     * These one-line accessors forward to AuditLog so that every format call reads its arguments
     * the same way.
     */
    private String senderName(AuditLog auditLog) { return auditLog.senderName(); }

    /**
     * When the stored name equals the fixed sentinel compared below, the
     * audit_trail_gift_your_friend resource is shown instead; the name must be non-null for equals
     * to run.
     */
    private String recipientName(AuditLog auditLog) {
        String name = auditLog.recipientName();
        return name.equals("RECIPIENT_USER_ID_NULL::ONLY_NAME_RECIPIENT_NULL") ? context.getString(R.string.audit_trail_gift_your_friend) : name;
    }

    private String gameName(AuditLog auditLog) { return auditLog.gameDisplayName(); }

    private String groupName(AuditLog auditLog) { return auditLog.groupName(); }

    private String inviteeName(AuditLog auditLog) { return auditLog.inviteeName(); }

    private String inviterName(AuditLog auditLog) { return auditLog.inviterName(); }

    private String totalThank(AuditLog auditLog) {
        return auditLog.totalThank();
    }

    private String topName(AuditLog auditLog) {
        return auditLog.topName();
    }

    private String onlyNameRecipient(AuditLog auditLog) {  return auditLog.onlyNameRecipient(); }

    /**
     * Same parse and display patterns as date, applied to the next draw date used by EDIT_NUMBERS
     * subscription events.
     */
    private String nextDrawDate(AuditLog auditLog) {
        String value = "";
        String date = auditLog.nextDrawDate();
        if (!TextUtils.isEmpty(date)) {
            Date dt = DateTimeUtils.parseDate(date, "yyyy-MM-dd'T'HH:mm:ssZ");
            if (dt != null) {
                value = DateTimeUtils.formatDate(dt, "EEEE, MMMM dd");
            }
        }
        return value;
    }

    /**
     * Quotes 'Z' as a literal character rather than reading an offset, so it accepts different
     * timestamps than date and nextDrawDate.
     */
    private String drawDate(AuditLog auditLog) {
        String value = "";
        String date = auditLog.drawDate();
        if (!TextUtils.isEmpty(date)) {
            Date dt = DateTimeUtils.parseDate(date, "yyyy-MM-dd'T'HH:mm:ss'Z'");
            if (dt != null) {
                value = DateTimeUtils.formatDate(dt, "EEEE, MMMM dd");
            }
        }
        return value;
    }

    /**
     * Exactly one quick pick selects the singular text; every other count, which callers only pass
     * when it is above zero, selects the plural.
     */
    private int getQuickPickPendingResId(final int quickPickTicketCount) {
        return quickPickTicketCount == 1 ? R.string.audit_trail_quick_pick_pending : R.string.audit_trail_quick_picks_pending;
    }
}
