/*
 * Persists a group as a table row through ORMLite annotations and also carries state that is only
 * held in memory: the member list, derived counts, the current user's status and the monarch.
 * Image and member URLs come from the links array. setLinks copies each known rel into its URL
 * field at once, and each URL getter runs createUrls lazily while its field is still null.
 * validateData recomputes member, active and ticket counts from groupMembers. sortGroupInWheel
 * orders a list with pending invitations first, then by name.
 */
package com.quaretix.api.data;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaretix.utils.ALog;
import com.quaretix.utils.StringUtils;

import app.util.CollectionUtils;

import java.text.Collator;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@DatabaseTable(tableName = "Group")
public class Group extends BaseData
{
    private static final String TAG = "Group";

    /**
     * These match the names of the id and name fields, which ORMLite uses as column names by
     * default, so they can name columns in queries.
     */
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_NAME = "groupName";

    @DatabaseField(id = true)
    public String groupId;

    @DatabaseField(canBeNull = false)
    public String groupName;

    /**
     * Stored as one serialized value, so the array cannot be queried by element; hasGameId and
     * getFirstGameId read it in memory.
     */
    @DatabaseField(canBeNull = false, dataType = DataType.SERIALIZABLE)
    public String[] gameIds;

    @DatabaseField(canBeNull = false, dataType = DataType.SERIALIZABLE)
    public String[] suggestGameIds;

    @DatabaseField(canBeNull = false)
    public int buyIn;

    @DatabaseField(canBeNull = true)
    public String groupMessage;

    @DatabaseField(canBeNull = false)
    private int groupType;

    /**
     * Each field stays null until setLinks or a getter's call to createUrls fills it from links. A
     * rel with no matching link keeps its field null, so that getter rescans links on every call.
     */
    @DatabaseField
    private String urlImage, urlImageGray, urlThumbnail, urlSkinny, urlMembers;

    @DatabaseField(canBeNull = false)
    public boolean delete;

    @DatabaseField
    public String rtag;

    @DatabaseField(canBeNull = false)
    public int chatUnreadCount;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public String[] referenceIds;

    /**
     * Not persisted; validateData sets it to the sum of all members' ticket counts.
     */
    public int ticketCount = 0;

    /**
     * memberCount counts players and members, and activeCount counts members holding at least one
     * ticket. status_Me starts as STATUS_UNKNOW, and STATUS_INVITEE is what printDebugLog and the
     * wheel comparator treat as a pending invitation.
     */
    public int memberCount = 0;
    public int activeCount = 0;
    public int status_Me = GroupMember.STATUS_UNKNOW;

    /**
     * Not persisted; null means members are not loaded, which isEmpty and isNeedLoadMembers treat
     * the same as an empty list.
     */
    public List<GroupMember> groupMembers;

    public GroupMember inviterAccount;

    public GroupMember me;

    /**
     * validateData sets this to the last member with ROLE_MONARCH and leaves it unchanged when
     * none is found.
     */
    public GroupMember monarch;

    public Bitmap image;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;

    public Draw currentGameDraw;

    /**
     * Only setLoadingMembers changes this, setting it to true; nothing in this class sets it back
     * to false.
     */
    private boolean isLoadingMembers = false;

    /**
     * ORMLite needs a no-argument constructor to build instances from rows read from the table.
     */
    Group() {}

    /**
     * Copies the href of each link whose rel is one of five known values into the matching URL
     * field. Unknown rels are ignored, and a later link with the same rel overwrites an earlier
     * one. Nothing changes when links is null or empty.
     */
    private void createUrls()
    {
        if(CollectionUtils.isArrayNullOrEmpty(links))
            return;
        for(Link link : links)
        {
            if(link.rel.equals("image")) urlImage = link.href;
            else if(link.rel.equals("image-grey")) urlImageGray = link.href;
            else if(link.rel.equals("thumbnail")) urlThumbnail = link.href;
            else if(link.rel.equals("skinny")) urlSkinny = link.href;
            else if(link.rel.equals("members")) urlMembers = link.href;
        }
    }

    /**
     * Logs one line per group: its name, rtag parsed as a long (0 when empty), member count, and
     * whether the current user is still an invitee.
     */
    public static void printDebugLog(String text, List<Group> list)
    {
        ALog.debugObject("Group", "====================== " + text +"===========================");
        if(list == null || list.isEmpty())
            ALog.debugObject(TAG, "List Groups is NULL");
        else
        {
            int count = 0;
            for(Group g : list)
            {
                // Long.valueOf throws NumberFormatException when rtag is non-empty but not
                // numeric.
                ALog.debugObject("Group", "Group" + count + ": " + g.getGroupName()
                                        + ": " + (TextUtils.isEmpty(g.rtag) ? 0 : Long.valueOf(g.rtag))
                                        + ", " + CollectionUtils.sizeOf(g.groupMembers) + "mem"
                                        + ", pending=" + (g.status_Me == GroupMember.STATUS_INVITEE));
                count++;
            }
        }
    }

    /**
     * Returns an empty string rather than null when gameIds is null or empty;
     * getFirstSuggestGameId does the same for suggestGameIds.
     */
    public String getFirstGameId()
    {
        if(gameIds != null && gameIds.length > 0)
            return gameIds[0];
        return "";
    }

    public String getFirstSuggestGameId()
    {
        if(suggestGameIds != null && suggestGameIds.length > 0)
            return suggestGameIds[0];
        return "";
    }

    public String getGroupId()
    {
        return groupId;
    }

    public String getGroupName() {
        return groupName.trim();
    }

    public int getGroupType()
    {
        return groupType;
    }

    /**
     * Linear scan that returns the first member matched by StringUtils.equalsNonEmpty, or null
     * when the list is null or nothing matches.
     */
    public GroupMember getMemberByUserId(String userId)
    {
        if(groupMembers != null)
        {
            for(GroupMember member : groupMembers)
            {
                if(StringUtils.equalsNonEmpty(member.userId, userId))
                    return member;
            }
        }
        return null;
    }

    /**
     * Lazy: a null field triggers createUrls, which fills all five URL fields in one pass, so the
     * other getters then find theirs set too.
     */
    public String getUrlImage()
    {
        if(urlImage == null)
            createUrls();
        return urlImage;
    }

    public String getUrlImageGray()
    {
        if(urlImageGray == null)
            createUrls();
        return urlImageGray;
    }

    public String getUrlMembers()
    {
        if(urlMembers == null)
            createUrls();
        return urlMembers;
    }

    public String getUrlSkinny()
    {
        if(urlSkinny == null)
            createUrls();
        return urlSkinny;
    }

    public String getUrlThumbnail()
    {
        if(urlThumbnail == null)
            createUrls();
        return urlThumbnail;
    }

    /**
     * Exact, case-sensitive match against each entry; a null or empty gameIds gives false.
     */
    public boolean hasGameId(String gameId)
    {
        if(CollectionUtils.isArrayNullOrEmpty(gameIds))
            return false;
        for(String s : gameIds)
            if(gameId.equals(s)) return true;
        return false;
    }

    public boolean isEmpty() {
        return groupMembers == null || groupMembers.isEmpty();
    }

    /**
     * True only when no members are loaded and setLoadingMembers has not yet been called.
     */
    public boolean isNeedLoadMembers()
    {
        return isEmpty() && !this.isLoadingMembers;
    }

    /**
     * links must not be null, because the loop reads it directly. URL fields whose rel is absent
     * from the new array keep their previous values.
     */
    public void setLinks(Link[] links)
    {
        this.links = links;
        for(Link link : links)
        {
            if(link.rel.equals("image")) urlImage = link.href;
            else if(link.rel.equals("image-grey")) urlImageGray = link.href;
            else if(link.rel.equals("thumbnail")) urlThumbnail = link.href;
            else if(link.rel.equals("skinny")) urlSkinny = link.href;
            else if(link.rel.equals("members")) urlMembers = link.href;
        }
    }

    public void setLoadingMembers()
    {
        isLoadingMembers = true;
    }

    /**
     * Multi-line dump for logs that prints rtag both raw and through StringUtils.formatTimestamp.
     * Its call to getUrlImage can run createUrls as a side effect.
     */
    public String toFulLString()
    {
        return ""
                + "-groupId: " + getGroupId()
                + "\n-groupName: " + groupName
                + "\n-Total Group member: " + CollectionUtils.sizeOf(groupMembers)
                + "\n-Member active: " + memberCount
                + "\n-buyIn: " + buyIn
                + "\n-groupType: " + getGroupType()
                + "\n-image url: " + getUrlImage()
                + "\n-groupMessage: " + groupMessage
                + "\n-gameIds: " + Arrays.toString(gameIds)
                + "\n-referenceIds: " + Arrays.toString(referenceIds)
                + "\n-status_Me: " + GroupMember.getStrStatus(status_Me)
                + "\n-ticketCount: " + ticketCount
                + "\n-memberCount: " + memberCount
                + "\n-activeCount: " + activeCount
                + "\n-chatUnreadCount: " + chatUnreadCount
                + "\n\n-rtag: " + rtag + ": " + StringUtils.formatTimestamp(rtag)
                ;
    }

    /**
     * Also calls getUrlImage, so printing a group can fill the URL fields from links.
     */
    @Override
    public String toString() {
        return "GR["
                + groupName
                + ", " + ticketCount + "tik"
                + ", " + memberCount + "mem"
                + ", " + GroupMember.getStrStatus(status_Me)
                + ", " + groupId
                + ", img=" + getUrlImage()
                + "]";
    }

    /**
     * Recomputes the counts from groupMembers. With a null or empty list it returns before
     * resetting anything, so the three counts and monarch keep their earlier values. Example: a
     * player with 2 tickets, a member with 0 and an invitee with 1 give memberCount 2, activeCount
     * 2 and ticketCount 3.
     */
    public void validateData()
    {
        //Some times member are null
        if(CollectionUtils.isNullOrEmpty(groupMembers)) return;

        memberCount = 0;
        activeCount = 0;
        ticketCount = 0;
        for(GroupMember member : groupMembers)
        {
            //Count only player | member
            if(member.memberStatus == GroupMember.STATUS_PLAYER || member.memberStatus == GroupMember.STATUS_MEMBER)
                memberCount++;

            //Active member: owns at least one ticket
            if(member.ticketCount > 0)
                activeCount++;

            //Total ticket count of the group
            ticketCount += member.ticketCount;

            if(member.groupRole == GroupMember.ROLE_MONARCH)
                monarch = member;
        }
    }

    /**
     * Null groups compare as equal. Groups where the user is an invitee sort first, ordered by
     * case-insensitive name; joined groups follow, ordered by a US-locale Collator rather than raw
     * character codes. Example: a pending "Zeta" sorts before a joined "Alpha".
     */
    private static final Comparator<Group> COMPARATOR_IN_WHEEL = new Comparator<Group>() {
        @Override
        public int compare(Group g1, Group g2) {
            if(g1 == null || g2 == null)
                return 0;
            boolean status1Pending = g1.status_Me == GroupMember.STATUS_INVITEE;
            boolean status2Pending = g2.status_Me == GroupMember.STATUS_INVITEE;

            if(status1Pending && status2Pending)
                return g1.getGroupName().compareToIgnoreCase(g2.getGroupName());
            else if(status1Pending) return -1;
            else if(status2Pending) return 1;

            //Both group are joined
            Collator collator = Collator.getInstance(Locale.US);

            return collator.compare(g1.getGroupName(), g2.getGroupName());
        }
    };

    /**
     * Sorts the list in place; a null or empty list is left as it is.
     */
    public static void sortGroupInWheel(List<Group> groupList)
    {
        if(groupList == null || groupList.isEmpty()) return;
        Collections.sort(groupList, COMPARATOR_IN_WHEEL);
    }

}
