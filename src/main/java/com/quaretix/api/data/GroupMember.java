/*
 * Persists a user's membership in a group: role, status, tickets, contact details and a serialized
 * Stat. The row is keyed by the id getId builds from the group, user and group-member ids. Status
 * and role are int codes, and getStrStatus and getStrRole turn them into labels for logs.
 * sortListGroupMemberInGroupDetail orders members for a detail view by status, draws played,
 * monarch, name and join date. The name helpers build display text with fallbacks when parts are
 * missing.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaretix.utils.ADateUtils;
import com.quaretix.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@DatabaseTable(tableName = "GroupMember")
public class GroupMember extends BaseData
{
    /**
     * getStrStatus names only STATUS_PLAYER through STATUS_DECLINED; STATUS_UNKNOW and codes 5 to
     * 10 print as "Unknown".
     */
    public static final int STATUS_UNKNOW   = -1;
    public static final int STATUS_PLAYER   = 1;
    public static final int STATUS_MEMBER   = 2;
    public static final int STATUS_INVITEE  = 3;
    public static final int STATUS_DECLINED = 4;

    public static final int QUIT            = 5;
    public static final int REMOVED         = 6;
    public static final int QUIT_PENDING    = 7;
    public static final int REMOVE_PENDING  = 8;
    public static final int INVITE_CANCELLED = 9;
    public static final int ALREADY_MEMBER  = 10;

    public static final int ROLE_MONARCH = 1;
    public static final int ROLE_KNIGHT  = 2;
    public static final int ROLE_SERF    = 3;

    /**
     * These match field names, which ORMLite uses as default column names for queries.
     */
    public static final String MEMBER_STATUS_FIELD_NAME = "memberStatus";
    public static final String GROUP_ID_FIELD_NAME = "groupId";
    public static final String REFERENCE_ID = "referenceId";

    @DatabaseField(uniqueCombo = true)
    public String userId;

    @DatabaseField(uniqueCombo = true)
    public String groupId;

    @DatabaseField(canBeNull = false)
    public int groupRole;                   //1 = Monarch, 2 = Knight, 3 = Serf

    @DatabaseField(canBeNull = false)
    public int memberStatus;                //1 = Player, 2 = Member, 3 = Invitee

    @DatabaseField
    public int ticketCount;

    /**
     * ORMLite reads this key through getId (useGetSet), so the stored value joins groupId, userId
     * and groupMemberId.
     */
    @DatabaseField(id = true, useGetSet = true)
    private String id;

    /**
     * getPrimaryKey falls back on this id when userId is null or empty.
     */
    @DatabaseField(uniqueCombo = true)
    public String groupMemberId;

    /**
     * The detail sort reads stat.totalDrawsPlayed whenever two members share a status, so stat
     * must be non-null for every member of a list passed to it.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Stat stat;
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
    public String joinedDate;

    @DatabaseField
    public String rtag;

    @DatabaseField
    public String referenceId;

    @DatabaseField
    public String messageSubject;
    @DatabaseField
    public String message;
    @DatabaseField
    public String memberThumbnail;
    @DatabaseField
    public String inviteUrl;
    @DatabaseField
    public String inviterId;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public GroupMemberContact contact;

    @DatabaseField
    public double ownershipPercentage;

    @DatabaseField
    public double winningAmount;

    /**
     * Builds the same string getId returns without needing an instance, e.g. "g1-u3-m9".
     */
    public static String createId(String groupId, String userId, String groupMemberId)
    {
        return groupId + "-" + userId + "-" + groupMemberId;
    }

    /**
     * Sorts in place and returns the same list. Lower memberStatus comes first (players, then
     * members, then invitees). Within a status, more draws played come first. On a draw tie a
     * monarch goes first, then last name, then first name, then join date in the reverse of
     * ADateUtils.compareApiDates order.
     */
    public static List<GroupMember> sortListGroupMemberInGroupDetail(List<GroupMember> gmList)
    {
        Collections.sort(gmList, new Comparator<GroupMember>()
                {
                    @Override
                    public int compare(GroupMember gm1, GroupMember gm2)
                    {
                        if(gm1.memberStatus == gm2.memberStatus)
                        {
                            // An empty totalDrawsPlayed counts as 0; non-numeric text makes
                            // Integer.parseInt throw NumberFormatException.
                            int draw1 = TextUtils.isEmpty(gm1.stat.totalDrawsPlayed) ? 0 : Integer.parseInt(gm1.stat.totalDrawsPlayed);
                            int draw2 = TextUtils.isEmpty(gm2.stat.totalDrawsPlayed) ? 0 : Integer.parseInt(gm2.stat.totalDrawsPlayed);
                            if(draw1 == draw2)
                            {
                                //Monarch always at top
                                if(gm1.isMonarch())
                                    return -1;
                                else if(gm2.isMonarch())
                                    return 1;

                                int ret = BaseData.compare2String(gm1.lastName, gm2.lastName);
                                if(ret == 0)
                                {
                                    ret = BaseData.compare2String(gm1.firstName, gm2.firstName);
                                    if(ret == 0)
                                    {
                                        ret = ADateUtils.compareApiDates(gm1.joinedDate, gm2.joinedDate);
                                        if(ret != 0)
                                            ret = -ret;
                                    }
                                }
                                return ret;
                            }
                            // Example: draws 5 and 3 make draw1 <= draw2 false, so -1 places the
                            // 5-draw member first. Equal counts were handled above.
                            return draw1 <= draw2 ? 1 : -1;
                        }
                        // Never returns 0 here, because equal statuses took the branch above; a
                        // higher status code sorts later.
                        return gm1.memberStatus >= gm2.memberStatus ? 1 : -1;
                    }
                }
        );
        return gmList;
    }

    /**
     * Uses StringUtils.isNotNullOrEmpty, so empty names are skipped the same way as null ones.
     */
    public String getAbbreviationName2Letters() {
        return ((StringUtils.isNotNullOrEmpty(firstName) ? firstName.substring(0, 1) : "")
                + (StringUtils.isNotNullOrEmpty(lastName) ? lastName.substring(0, 1) : "")).toUpperCase();
    }

    public String getId()
    {
        return groupId + "-" + userId + "-" + groupMemberId;
    }

    /**
     * Unlike GroupDrawMember.getName, empty strings count as missing. A missing last name yields
     * firstName alone.
     */
    public String getName()
    {
        if(StringUtils.isNullOrEmpty(firstName) && StringUtils.isNullOrEmpty(lastName))
            return "No Name";
        return StringUtils.isNullOrEmpty(lastName) ? firstName : firstName + " " + lastName;
    }

    /**
     * Uses both initials only when each name has at least two characters. Otherwise it tries the
     * first two letters of a first name longer than two characters, then of such a last name, then
     * the email's first letter, then "-/-". Example: "J" and "Stone" skip the first branch and
     * give "ST".
     */
    public String getNameAvatar() {
        if(firstName != null && lastName != null && firstName.length() > 1 && lastName.length() > 1) {
            return firstName.substring(0, 1).toUpperCase() + lastName.substring(0, 1).toUpperCase();
        } else {
            StringBuilder name = new StringBuilder();
            if(firstName != null && firstName.length() > 2)
                return name.append(firstName.substring(0, 2)).toString().toUpperCase();
            else if(lastName != null && lastName.length() > 2)
                return name.append(lastName.substring(0, 2)).toString().toUpperCase();
            else if(emailAddress != null && emailAddress.length() > 1)
                return emailAddress.substring(0, 1).toUpperCase();

            return "-/-";
        }
    }

    /**
     * Keys on userId when present and marks the unused part with "*", e.g. "g1-u3-*". Without a
     * userId it gives "g1-*-m9". getId, by contrast, always joins all three ids.
     */
    public String getPrimaryKey()
    {
        if(StringUtils.isNullOrEmpty(userId))
            return groupId + "-*-" + groupMemberId;
        return groupId + "-" + userId + "-*";
    }

    public String getStrRole() {
        return getStrRole(groupRole);
    }

    public String getStrStatus() {
        return getStrStatus(memberStatus);
    }

    public boolean isMonarch()
    {
        return this.groupRole == ROLE_MONARCH;
    }

    /**
     * True only for a player or member with a groupId; invitees and the declined, quit and removed
     * codes are excluded.
     */
    public boolean isValidMember()
    {
        return groupId != null && (memberStatus == STATUS_PLAYER || memberStatus == STATUS_MEMBER);
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String toFulLString()
    {
        return ""
                + "-userId: " + userId
                + "\n-groupId: " + groupId
                + "\n-groupMemberId: " + groupMemberId
                + "\n-groupRole: " + getStrRole()
                + "\n-fbId: " + fbId
                + "\n-memberStatus: " + getStrStatus()
                + "\n-firstName: " + firstName
                + "\n-lastName: " + lastName
                + "\n-referenceId: " + referenceId
                + "\n-urlAvatar: " + urlAvatar
                + "\n-rtag: " + rtag + ": " + StringUtils.formatTimestamp(rtag)
                ;
    }

    @Override
    public String toString()
    {
        return getPrimaryKey() + ", " + getName()
                + ", " + ticketCount + "tik"
                + ", " + ownershipPercentage + "%"
                + ", win=" + winningAmount + "$"
                + ", " + emailAddress
                + ", " + getStrStatus()
                ;
    }

    /**
     * Labels a role code for logs and debug strings; any code outside the three roles gives
     * "Unknown".
     */
    public static String getStrRole(int role)
    {
        String ret;
        switch(role)
        {
            case ROLE_MONARCH:
                ret = "Monarch";
                break;
            case ROLE_KNIGHT:
                ret = "Knight";
                break;
            case ROLE_SERF:
                ret = "Self";
                break;
            default:
                ret = "Unknown";
                break;
        }
        return ret;
    }

    /**
     * Labels the four status codes it lists; every other code, including STATUS_UNKNOW, gives
     * "Unknown".
     */
    public static String getStrStatus(int status)
    {
        String ret;
        switch(status)
        {
            case STATUS_PLAYER:
                ret = "Player";
                break;
            case STATUS_MEMBER:
                ret = "Member";
                break;
            case STATUS_INVITEE:
                ret = "Invitee";
                break;
            case STATUS_DECLINED:
                ret = "Decline";
                break;
            default:
                ret = "Unknown";
                break;
        }
        return ret;
    }
}
