/*
 * Turns raw ticket strings into TicketHistory entries and orders them for display. buildHistories
 * pairs each ticket string with a bet flag and hands it to parseTicket. parseTicket splits the
 * string on spaces, takes a winning amount out of the sixth field and counts the fields that carry
 * no '-'. sortTickets then reorders the list in place with an anonymous comparator.
 */
package com.quaretix.model;

import android.text.TextUtils;

import app.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TicketHistory implements Serializable {
    /**
     * Holds the space-separated fields of the ticket; after parsing, the sixth field no longer has
     * its winning suffix.
     */
    public String [] numbers;
    public boolean betTicket;
    public double winningAmount;
    public int matchedNumber;

    public TicketHistory() {
    }

    public TicketHistory(String[] numbers, boolean betTicket, double winningAmount, int matchedNumber) {
        this.numbers = numbers;
        this.betTicket = betTicket;
        this.winningAmount = winningAmount;
        this.matchedNumber = matchedNumber;
    }

    /**
     * @return - maybe is empty but not return null
     */
    public static List<TicketHistory> buildHistories(String[] numbers, String[] betActives) {
        List<TicketHistory> histories = new ArrayList<>();
        for (int i = 0; i < numbers.length; i++) {
            // Bet flags are only used when there is exactly one per ticket; any length mismatch
            // treats every ticket as not bet, and an empty numbers array yields an empty list.
            String betAction = betActives.length == numbers.length ? betActives[i] : "false";
            TicketHistory history = TicketHistory.parseTicket(numbers[i], betAction);
            histories.add(history);
        }
        sortTickets(histories);
        return histories;
    }

    private static TicketHistory parseTicket(String ticket, String betAction) {
        boolean betTicket = !TextUtils.isEmpty(betAction) && betAction.equals("true");
        TicketHistory ticketHistory = new TicketHistory();
        double winningAmount = 0;
        int matchedNumber = 0;
        String[] temp = ticket.split(" ");
        // Only tickets with at least six fields get a winning amount or a matched count; shorter
        // ones keep both at 0.
        if (temp.length > 5) {
            String val = temp[5];
            // The sixth field may carry a '-' separated amount: '6-10.5' becomes field '6' with
            // 10.5 won, while '-6-10.5' splits into '', '6', '10.5' and becomes field '-6' with
            // 10.5 won.
            String[] values = val.split("-");
            if (values.length < 2) {     /* no winning money */
                temp[5] = values[0];
            } else if (values.length == 2) {
                temp[5] = values[0];
                winningAmount = NumberUtils.parseDoubleSafe(values[1]);
            } else {
                temp[5] = "-" + values[1];
                winningAmount = NumberUtils.parseDoubleSafe(values[2]);
            }
            /* matched number */
            for (String item : temp) {
                // A field counts as matched when it has no '-'; for '1 -2 3 4 5 6-10.5' the fields
                // 1, 3, 4, 5 and 6 count, giving 5.
                if (!item.contains("-")) {
                    matchedNumber += 1;
                }
            }
        }
        ticketHistory.numbers = temp;
        ticketHistory.winningAmount = winningAmount;
        ticketHistory.matchedNumber = matchedNumber;
        ticketHistory.betTicket = betTicket;
        return ticketHistory;
    }

    /**
     * Sort tickets:
     *  - has money win: the highest winning amount first
     *  - bet tickets before the others
     *  - has matched number: the max matched number first
     *  - otherwise: sort normal by numbers
     * @param histories - ticket need sorted
     */
    private static void sortTickets(List<TicketHistory> histories) {
        Collections.sort(histories, new Comparator<TicketHistory>() {
            @Override
            public int compare(TicketHistory t1, TicketHistory t2) {
                if (t1 == null || t2 == null) return 0;
                // Winning amount decides only when at least one side won something; the higher
                // amount goes first, and equal amounts fall through to compareTickets.
                if (t1.winningAmount > 0 || t2.winningAmount > 0) { /* has money */
                    if (t1.winningAmount == t2.winningAmount) return compareTickets(t1, t2);
                    return t1.winningAmount > t2.winningAmount ? -1 : 1;
                }
                return compareTickets(t1, t2);
            }

            private int compareTickets(TicketHistory t1, TicketHistory t2) {
                // Bet tickets come first, then tickets with higher matched counts.
                if (t1.betTicket && !t2.betTicket) return -1;
                if (!t1.betTicket && t2.betTicket) return 1;

                if (t1.matchedNumber > t2.matchedNumber) return -1;
                if (t1.matchedNumber < t2.matchedNumber) return 1;

                /* sort normal */
                int maxLength = t1.numbers.length;
                // The fields both tickets have are compared in turn as integers.
                maxLength = Math.min(maxLength, t2.numbers.length);
                // Each field must parse as an integer once '-' is stripped, so '-2' and '2'
                // compare as equal here.
                for (int i = 0; i < maxLength; i++) {
                    String num1 = normalizeNumber(t1.numbers[i]);
                    String num2 = normalizeNumber(t2.numbers[i]);
                    int nums = Integer.valueOf(num1).compareTo(Integer.valueOf(num2));
                    if (nums != 0) return nums;
                }
                // When every shared field ties, the ticket with fewer fields sorts first.
                return Integer.compare(t1.numbers.length, t2.numbers.length);
            }

            private String normalizeNumber(String number) {
                return number.replace("-", "").trim();
            }
        });
    }
}
