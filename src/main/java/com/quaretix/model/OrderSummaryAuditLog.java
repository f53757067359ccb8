/*
 * Holds an order summary parsed from JSON and turns its detail rows into a multi-line audit text.
 * buildAuditTrail first regroups the details through sortedDetails, giving individual rows, then
 * gift rows, then group rows. It then hands each row to a per-category builder. That builder picks
 * a singular or plural string resource, may swap its periods for an advance-draws phrase, and
 * fills it with the ticket count, display game name, an optional multiplier label and the group
 * name. Every resource lookup goes through the application singleton, so the text follows the
 * app's current locale. countQuickPickTickets is an independent total over the same detail list.
 */
package com.quaretix.model;

import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.R;
import com.quaretix.utils.GameUtils;
import com.quaretix.utils.GsonUtils;
import com.quaretix.utils.MidoUtils;

import app.util.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderSummaryAuditLog implements Serializable {
    /**
     * May be null when the JSON has no details; both public methods treat null as no rows.
     */
    public List<OrderSummaryDetail> details;
    public String paymentSourceId;
    public int ticketCount;
    public double totalAmount;
    public String orderNumber;
    public String userId;

    /**
     * Adds up quickPickTicketCount over all details and skips zero or negative values, so counts
     * of 2, 0 and 3 give 5; a null or empty list gives 0.
     */
    public int countQuickPickTickets() {
        int result = 0;
        if (details != null && details.size() > 0) {
            for (OrderSummaryDetail detail : details) {
                if (detail.quickPickTicketCount > 0) {
                    result += detail.quickPickTicketCount;
                }
            }
        }
        return result;
    }

    /**
     * Rows are joined with newlines, and the empty check keeps the text from starting with one;
     * with no rows the result is the empty string.
     */
    public String buildAuditTrail() {
        String result = "";
        List<OrderSummaryDetail> lstDisplay = sortedDetails();
        if (lstDisplay.size() > 0) {
            for (OrderSummaryDetail detail : lstDisplay) {
                if (!TextUtils.isEmpty(result)) {
                    result += "\n";
                }

                // sortedDetails has already dropped rows whose belongOn is not one of these three
                // values, so each row reaching this switch adds exactly one line.
                switch (detail.belongOn) {
                    case "INDIVIDUAL":
                        result += individualLine(detail);
                        break;
                    case "GIFT":
                        result += giftLine(detail);
                        break;
                    case "GROUP":
                        result += groupLine(detail);
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Chooses the plural template when tickets is above 1, so tickets 1 uses the singular one;
     * when betTicketCount is non-zero the template gains a third argument, the multiplier label.
     */
    private String individualLine(OrderSummaryDetail detail) {
        String result;
        if (detail.betTicketCount == 0) {
            result = getResourceString(detail.tickets > 1 ? R.string.audit_trail_purchase_multi_games_tickets : R.string.audit_trail_purchase_multi_games_ticket);
            if (detail.advanceDraws > 0) {
                // The replacement runs before String.format, so the draws phrase becomes part of
                // the format string. String.replace swaps every period in the template, not only
                // the final one.
                result = result.replace(".", advanceDrawsLabel(detail.advanceDraws));
            }
            // The "- " prefix makes each row read as a list item in the joined text.
            result = "- " + String.format(result, detail.tickets, detail.getDisplayGameName());
        } else {
            result = getResourceString(detail.tickets > 1 ? R.string.audit_trail_purchase_multi_games_tickets_with_bet_ticket : R.string.audit_trail_purchase_multi_games_ticket_with_bet_ticket);
            if (detail.advanceDraws > 0) {
                result = result.replace(".", advanceDrawsLabel(detail.advanceDraws));
            }
            result = "- " + String.format(result, detail.tickets, detail.getDisplayGameName(), multiplierLabel(detail.gameName, detail.betTicketCount));
        }
        return result;
    }

    /**
     * Same steps as individualLine but with the gift templates; the format arguments are the same,
     * with the multiplier label third when present.
     */
    private String giftLine(OrderSummaryDetail detail) {
        String result;
        if (detail.betTicketCount == 0) {
            result = getResourceString(detail.tickets > 1 ? R.string.audit_trail_purchase_multi_games_tickets_as_gifts : R.string.audit_trail_purchase_multi_games_ticket_as_gifts);
            if (detail.advanceDraws > 0) {
                result = result.replace(".", advanceDrawsLabel(detail.advanceDraws));
            }
            result = "- " + String.format(result, detail.tickets, detail.getDisplayGameName());
        } else {
            result = getResourceString(detail.tickets > 1 ? R.string.audit_trail_purchase_multi_games_tickets_as_gifts_with_bet_ticket : R.string.audit_trail_purchase_multi_games_ticket_as_gifts_with_bet_ticket);
            if (detail.advanceDraws > 0) {
                result = result.replace(".", advanceDrawsLabel(detail.advanceDraws));
            }
            result = "- " + String.format(result, detail.tickets, detail.getDisplayGameName(), multiplierLabel(detail.gameName, detail.betTicketCount));
        }
        return result;
    }

    /**
     * Same steps again with the group templates; groupName is always the last format argument,
     * coming after the multiplier label when that is present.
     */
    private String groupLine(OrderSummaryDetail detail) {
        String result;
        if (detail.betTicketCount == 0) {
            result = getResourceString(detail.tickets > 1 ? R.string.audit_trail_purchase_multi_games_tickets_in_group : R.string.audit_trail_purchase_multi_games_ticket_in_group);
            if (detail.advanceDraws > 0) {
                result = result.replace(".", advanceDrawsLabel(detail.advanceDraws));
            }
            result = "- " + String.format(result, detail.tickets, detail.getDisplayGameName(), detail.groupName);
        } else {
            result = getResourceString(detail.tickets > 1 ? R.string.audit_trail_purchase_multi_games_tickets_in_group_with_bet_ticket : R.string.audit_trail_purchase_multi_games_ticket_in_group_with_bet_ticket);
            if (detail.advanceDraws > 0) {
                result = result.replace(".", advanceDrawsLabel(detail.advanceDraws));
            }
            result = "- " + String.format(result, detail.tickets, detail.getDisplayGameName(), multiplierLabel(detail.gameName, detail.betTicketCount), detail.groupName);
        }
        return result;
    }

    /**
     * Picks the add-on name by testing the game in order: Mega Millions, then Lotto Texas, else
     * power play. For example, betCount 2 on a game matching neither gives "+ 2 " followed by the
     * power_play string.
     */
    private String multiplierLabel(String gameName, int betCount) {
        int betResId;
        if (GameUtils.isMegaMillionsFlName(gameName)) {
            betResId = R.string.megaplier;
        } else if (GameUtils.isLottoTexasName(gameName)) {
            betResId = R.string.extra_play;
        } else {
            betResId = R.string.power_play;
        }
        return "+ " + betCount + " " + getResourceString(betResId);
    }

    /**
     * Passes drawCount + 1 to the resource, counting the current draw with the advance ones, so
     * advanceDraws 2 formats as 3. The callers here only pass values above zero, so they always
     * get the plural resource.
     */
    private String advanceDrawsLabel(int drawCount) {
        return " " + getFormattedString(drawCount > 0 ? R.string.audit_trail_for_draws : R.string.audit_trail_for_draw, drawCount + 1);
    }

    /**
     * Splits the rows into three lists and concatenates them, so rows keep their original order
     * within each category. A null list gives an empty list, unknown belongOn values are dropped,
     * and a null belongOn makes the switch throw NullPointerException.
     */
    private List<OrderSummaryDetail> sortedDetails() {
        List<OrderSummaryDetail> lstIndividual = new ArrayList<>();
        List<OrderSummaryDetail> lstGift = new ArrayList<>();
        List<OrderSummaryDetail> lstGroup = new ArrayList<>();

        if (details == null) {
            return new ArrayList<>();
        }
        for (OrderSummaryDetail detail : details) {
            switch (detail.belongOn) {
                case "INDIVIDUAL":
                    lstIndividual.add(detail);
                    break;
                case "GIFT":
                    lstGift.add(detail);
                    break;
                case "GROUP":
                    lstGroup.add(detail);
                    break;
            }
        }

        List<OrderSummaryDetail> lstDisplay = new ArrayList<>();
        if (lstIndividual.size() > 0) {
            lstDisplay.addAll(lstIndividual);
        }
        if (lstGift.size() > 0) {
            lstDisplay.addAll(lstGift);
        }
        if (lstGroup.size() > 0) {
            lstDisplay.addAll(lstGroup);
        }
        return lstDisplay;
    }

    /**
     * Looks the resource up on the application instance, so this needs AndroidApp to be
     * initialised.
     */
    private String getResourceString(int resId) {
        return AndroidApp.getInstance().getString(resId);
    }

    private String getFormattedString(int resId, Object... params) {
        return AndroidApp.getInstance().getString(resId, params);
    }

    /**
     * Returns null when JsonUtils.isJson rejects the input; otherwise returns whatever GsonUtils
     * produces for this class.
     */
    public static OrderSummaryAuditLog fromJson(String json) {
        if (JsonUtils.isJson(json)) {
            return GsonUtils.fromJson(json, OrderSummaryAuditLog.class);
        }
        return null;
    }

    /**
     * One row of the summary, describing one game's tickets in one category.
     */
    public static class OrderSummaryDetail implements Serializable {
        public int tickets;
        /**
         * Compared against "INDIVIDUAL", "GIFT" and "GROUP" to choose the category and the
         * template.
         */
        public String belongOn;
        public String groupName;
        /**
         * Zero selects templates without a multiplier; any other value is printed in the
         * multiplier label.
         */
        public int betTicketCount;
        public String gameName;
        public String gameDisplayName;
        public String groupId;

        /**
         * Number of draws beyond the current one; above zero, the draws phrase replaces the
         * template's periods.
         */
        public int advanceDraws;
        public int currentDraws;
        public String recipient;
        public String gameId;

        public int quickPickTicketCount;
        public String giftId;

        /**
         * Prefers the non-empty gameDisplayName; otherwise falls back to gameName run through
         * MidoUtils.stripRegionSuffix.
         */
        public String getDisplayGameName() {
            if (!TextUtils.isEmpty(gameDisplayName)) {
                return gameDisplayName;
            }
            return MidoUtils.stripRegionSuffix(gameName);
        }
    }
}
