/*
 * Holds one member's record for one group draw: role, status, ticket count, names, contact
 * details, ownership and winnings, stored in a row keyed by group, draw and user. The display
 * helpers build initials, a full name and a jackpot-share string. That string shows actual
 * winnings once a draw is completed and not checkable, and an estimate otherwise. A static helper
 * drops invitees from a list and sorts the rest with GroupDrawMemberComparator.
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaretix.api.data.comparator.GroupDrawMemberComparator;
import com.quaretix.utils.StringUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = "GroupDrawMember")
public class GroupDrawMember extends BaseData
{
    /**
     * Same codes as GroupMember's role constants; isMonarch checks groupRole against ROLE_MONARCH.
     */
    public static final int ROLE_MONARCH = 1;
    public static final int ROLE_KNIGHT  = 2;
    public static final int ROLE_SERF    = 3;

    public static final String GROUP_ID = "groupId";

    @DatabaseField(uniqueCombo = true)
    public String groupId;

    @DatabaseField(uniqueCombo = true)
    public String drawId;

    @DatabaseField(uniqueCombo = true)
    public String userId;

    @DatabaseField(canBeNull = false)
    public int groupRole;                   //1 = Monarch, 2 = Knight, 3 = Serf

    @DatabaseField(canBeNull = false)
    public int memberStatus;                //1 = Player, 2 = Member, 3 = Invitee

    @DatabaseField
    public int ticketCount;

    /**
     * Not persisted, and boxed, so it can be null when never set.
     */
    public Boolean isMe;

    public String urlAvatar;
    @DatabaseField
    public String fbId;
    @DatabaseField
    public String firstName;
    @DatabaseField
    public String lastName;
    @DatabaseField
    public String emailAddress;
    @DatabaseField
    public String phoneNumber;

    @DatabaseField
    public String rtag;

    /**
     * ORMLite reads this key through getId (useGetSet), so the stored value is the composite from
     * getId.
     */
    @DatabaseField(id = true, useGetSet = true)
    private String id;

    @DatabaseField
    public String referenceId;

    @DatabaseField
    public String messageSubject;
    @DatabaseField
    public String message;
    @DatabaseField
    public String memberThumbnail;

    @DatabaseField
    public int freeTicketsWinnings;
    @DatabaseField
    public double winningAmount;
    @DatabaseField
    public double ownershipPercentage;

    /**
     * Joins drawId and userId with an underscore, e.g. "d7_u3". This is a different format from
     * getId, which joins group, draw and user with hyphens.
     */
    public static String getIdForGroupDrawMember(String drawId, String userId) {
        return drawId + "_" + userId;
    }

    /**
     * Walks the input from last to first into a new list and skips invitees, leaving the input
     * unchanged. Because Collections.sort is stable, members that the comparator ranks equal end
     * up in reverse input order.
     */
    public static List<GroupDrawMember> sortListGroupMemberInCheckWinning(List<GroupDrawMember> existMemberList, String sort) {
        List<GroupDrawMember> existGroupMemberList = new ArrayList<>();
        for (int i = existMemberList.size() - 1; i >= 0; i--) {
            GroupDrawMember existMember = existMemberList.get(i);
            if(existMember.memberStatus != GroupMember.STATUS_INVITEE) {
                existGroupMemberList.add(existMember);
            }
        }
        Collections.sort(existGroupMemberList, new GroupDrawMemberComparator(sort));
        return existGroupMemberList;
    }

    /**
     * Takes the first letter of each name, skipping a null or empty part, then uppercases the
     * result. Example: "ann" with no last name gives "A", and both names missing give an empty
     * string.
     */
    public String getAbbreviationName2Letters() {
        String first = firstName != null && !firstName.isEmpty() ? firstName.substring(0, 1) : "";
        String last = lastName != null && !lastName.isEmpty() ? lastName.substring(0, 1) : "";
        return (first + last).toUpperCase();
    }

    public String getAvatarName()
    {
        return StringUtils.getCombinedInitials(firstName, lastName);
    }

    /**
     * Example: groupId "g1", drawId "d7" and userId "u3" give "g1-d7-u3".
     */
    public String getId()
    {
        return groupId + "-" + drawId + "-" + userId;
    }

    /**
     * Returns "No Name" only when both names are null; empty strings are not treated as missing
     * here. A null lastName yields firstName alone.
     */
    public String getName()
    {
        if(firstName == null && lastName == null)
            return "No Name";
        return lastName == null ? firstName : firstName + " " + lastName;
    }

    /**
     * After a completed, non-checkable draw it shows winningAmount. Otherwise the estimate is
     * ownershipPercentage × jackpotValue ÷ 100,000,000 with an "MM" suffix. Example: 12.5 percent
     * of a 40,000,000 jackpot gives 500,000,000 ÷ 100,000,000 = 5, shown as "$5 MM".
     */
    public String getStringJackpotShare(Draw draw, NumberFormat format)
    {
        if(draw == null)
            return "--";
        StringBuilder builder = new StringBuilder();
        builder.append("$");
        if(draw.isCompleted() && !draw.isCheckable)
        {
            // Scales by size. Example: 2,500 is divided to 2.5 and suffixed " K", 3,000,000
            // becomes 3 with " MM", and 999 is formatted unscaled.
            if(winningAmount >= 1000000)
                builder.append(format.format(winningAmount / 1000000) + " MM");
            else if(winningAmount >= 1000)
                builder.append(format.format(winningAmount / 1000) + " K");
            else
                builder.append(format.format(winningAmount));
        }
        else
            builder.append(format.format(ownershipPercentage * draw.jackpotValue / 100000000) + " MM");
        return builder.toString();
    }

    public boolean isMonarch()
    {
        return this.groupRole == ROLE_MONARCH;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        return "["
                + "Gr:" + groupId
                + ", Dr:" + drawId
                + ", User:" + userId + ", (" + getName() + "; " + emailAddress + ")"
                + "] " + ticketCount + "tik, " + ownershipPercentage + "%, " + winningAmount + "$";
    }

    /**
     * Here the estimate is this member's ticket share of the jackpot: 3 of 30 tickets with a
     * 1,000,000 jackpot gives 100,000, shown as "100 K". With no tickets bought (countTicketBought
     * 0) it shows "N/A", as the ownership beside it does.
     */
    public String getStringJackpotShare(Draw draw, NumberFormat format, int countTicketBought)
    {
        if(draw == null)
            return "--";
        StringBuilder builder = new StringBuilder();
        builder.append("$");
        if(draw.isCompleted() && !draw.isCheckable)
        {
            if(winningAmount >= 1000000)
                builder.append(format.format(winningAmount/1000000) + " MM");
            else if(winningAmount >= 1000)
                builder.append(format.format(winningAmount / 1000) + " K");
            else
                builder.append(format.format(winningAmount));
        }
        else
        {
            // Returned directly, so the "$" already in the builder is dropped.
            if(countTicketBought == 0)
                return "N/A";
            // The cast makes the product and division floating point, so a share below one whole
            // unit is not truncated.
            double value = ((double)ticketCount) * draw.jackpotValue / countTicketBought;
            if(value >= 1000000)
                builder.append(format.format(value/1000000) + " MM");
            else if(value >= 1000)
                builder.append(format.format(value / 1000) + " K");
            else
                builder.append(format.format(value));
        }
        return builder.toString();
    }
}
