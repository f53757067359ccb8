/*
 * ORMLite-persisted lottery ticket with static factories that fill its numbers string with random
 * picks, plus accessors that read draw details through the transient draw object. Only fields
 * marked @DatabaseField are stored. gift, links and result go into serialized blob columns, and
 * ticketCluster is a foreign reference. Result holds the outcome data stored in that result
 * column.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaretix.utils.MidoUtils;
import com.quaretix.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "Ticket")
public class Ticket extends BaseData {
    public static final String TICKET_ID = "ticketId";

    public String advanceType;
    @DatabaseField
    public boolean betTicket;
    /**
     * Transient, so Java serialization and Gson skip it. It must be set in memory before
     * getDrawId, getGameId or the parse methods return anything but empty or null.
     */
    public transient Draw draw;
    @DatabaseField
    public String drawId;
    @DatabaseField
    public String externalId;
    public String gameBundleId;
    public String gameId;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Gift gift;
    @DatabaseField
    public String groupId;
    @DatabaseField
    public String numbers; // each number is separated by the next one with a space
    @DatabaseField
    public String lifeCycleStatus;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;
    @DatabaseField
    public int matchedNumbers;
    @DatabaseField
    public String numberType;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Result result;
    @DatabaseField
    public String serialNumber;
    public Subscription subscription;
    /**
     * foreignAutoRefresh makes ORMLite load the referenced Cluster row whenever a Ticket is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public Cluster ticketCluster;
    public int ticketCount;
    @DatabaseField(id = true)
    public String ticketId;
    @DatabaseField
    public boolean isWinningTicket = false;

    /**
     * Builds five numbers from fiveRange[0]..fiveRange[1], each followed by a space, then appends
     * one special number from specialNumberRage, e.g. "3 14 22 41 50 7". Since the special number
     * comes last, there is no trailing space. The gift object is stored by reference, not copied.
     */
    public static Ticket createRandomTicket(String drawId, String type,
                                            String groupId, Gift gift,
                                            int[] fiveRange, int[] specialNumberRage) {
        Ticket ticket = new Ticket();
        ticket.drawId = drawId;
        ticket.numberType = type;
        if (gift != null)
            ticket.gift = gift;
        if (groupId != null)
            ticket.groupId = groupId;

        List<Integer> numbers = MidoUtils.pickFiveRandomNumbers(fiveRange[0], fiveRange[1], true);
        StringBuilder stringBuilder = new StringBuilder();
        for (Integer num : numbers) {
            stringBuilder.append(num).append(" ");
        }
        stringBuilder.append(MidoUtils.randomInt(specialNumberRage[0], specialNumberRage[1]));
        ticket.numbers = stringBuilder.toString();

        return ticket;
    }

    /**
     * Every generated ticket receives the same gift reference, so editing one ticket's gift
     * changes all of them unless copyGift is used.
     */
    public static ArrayList<Ticket> generateNTickets(int n, String drawId, String type,
                                                     String groupId, Gift gift,
                                                     int[] fiveRage, int[] specialNumberRage) {
        ArrayList<Ticket> tickets = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            tickets.add(createRandomTicket(drawId, type, groupId, gift, fiveRage, specialNumberRage));
        }
        return tickets;
    }

    /**
     * Picks requiredNumberCount unique numbers from the range and trims the trailing space; for
     * example, 3 picks give "4 17 30". There is no separate special number.
     */
    public static Ticket createRandomTicket(String drawId, String type,
                                            String groupId, Gift gift,
                                            int requiredNumberCount, int[] fiveRage) {
        Ticket ticket = new Ticket();
        ticket.drawId = drawId;
        ticket.numberType = type;
        if (gift != null)
            ticket.gift = gift;
        if (groupId != null)
            ticket.groupId = groupId;

        List<Integer> numbers = MidoUtils.pickRandomUniqueNumbers(requiredNumberCount, fiveRage[0], fiveRage[1], true);
        StringBuilder sb = new StringBuilder();
        for (Integer num : numbers)
            sb.append(num).append(" ");
        ticket.numbers = sb.toString().trim();

        return ticket;
    }

    public static ArrayList<Ticket> generateNTickets(int n, String drawId, String type,
                                                     String groupId, Gift gift,
                                                     int requiredNumberCount, int[] fiveRage) {
        ArrayList<Ticket> tickets = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            tickets.add(createRandomTicket(drawId, type, groupId, gift, requiredNumberCount, fiveRage));
        }
        return tickets;
    }

    /**
     * Replaces gift with a new Gift built from the given one, detaching this ticket from a gift
     * shared with others.
     */
    public void copyGift(Gift gift) {
        this.gift = new Gift(gift);
    }

    /**
     * Two tickets are equal when their numbers strings match exactly and their draw game ids
     * match. The same picks in another order or with different spacing compare unequal.
     */
    public boolean equalWith(Ticket ticket) {
        if (ticket == null) return false;
        boolean equal_gameId = StringUtils.areEqualNullable(getGameId(), ticket.getGameId());
        return ticket.numbers.equals(this.numbers) && equal_gameId;
    }

    /**
     * Reads drawId from the draw object, not from the stored drawId field, and gives "" when draw
     * is null.
     */
    public String getDrawId() {
        return draw != null ? draw.drawId : "";
    }

    public String getGameId() {
        return draw != null ? draw.gameId : "";
    }

    public double getWinningAmount() {
        return result == null ? 0 : result.winningAmount;
    }

    public boolean hasGiftRecipientName() {
        boolean result = gift != null && gift.recipientContact != null &&
                !TextUtils.isEmpty(gift.recipientContact.firstName) &&
                !TextUtils.isEmpty(gift.recipientContact.lastName);
        return result;
    }

    /**
     * True whenever result exists, even if its winningAmount is 0.
     */
    public boolean hasValidWinningAmount() {
        return result != null;
    }

    public Date parseDate() {
        if (draw == null)
            return null;
        return draw.parseDate();
    }

    public Date parseExpectedCloseDate() {
        if (draw == null)
            return null;
        return draw.parseExpectedCloseDate();
    }

    /**
     * Shows "NuLL" for a missing result, otherwise the amount followed by "$", e.g. "[t1, 1 2 3 =>
     * result=5.0$".
     */
    @Override
    public String toString() {
        String wa = this.result == null ? "NuLL" : this.result.winningAmount + "$";
        return "[" + ticketId + ", " + numbers + " => result=" + wa;
    }

    public static class Result extends BaseData {
        /**
         * A fixed serialVersionUID keeps blobs already stored in the result column readable after
         * compatible changes to this class.
         */
        private static final long serialVersionUID = 7526471155622776147L;

        @DatabaseField
        public double individualWinningAmount;
        @DatabaseField
        public String jackpotCurrency;
        @DatabaseField(dataType = DataType.SERIALIZABLE)
        public Link[] links;
        @DatabaseField
        public String numberOfWinners;
        @DatabaseField
        public double winningAmount;
        @DatabaseField
        public String winningNumbers;

    }
}
