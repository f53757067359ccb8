/*
 * Sorts group members by memberStatus ascending, then by ticketCount descending. A monarch comes
 * next, then members are ordered by last name and finally first name, both through
 * BaseData.compare2String.
 */
package app.sort;

import com.quaretix.api.data.BaseData;
import com.quaretix.api.data.GroupDrawMember;

import java.util.Comparator;

public class GroupMemberComparator implements Comparator<GroupDrawMember> {
    public int compare(GroupDrawMember member1, GroupDrawMember member2) {
        if(member1.memberStatus == member2.memberStatus) {
            if (member1.ticketCount == member2.ticketCount) {
                // Checked only when status and ticket count match, so being a monarch never
                // outranks a lower status or a larger ticket count.
                if (member1.isMonarch()) {
                    return -1;
                } else if (member2.isMonarch()) {
                    return 1;
                } else {
                    int compare = BaseData.compare2String(member1.lastName, member2.lastName);
                    if (compare == 0) {
                        return BaseData.compare2String(member1.firstName, member2.firstName);
                    } else {
                        return compare;
                    }
                }
            } else {
                // Example: counts 5 and 3 give −1, so the member holding more tickets sorts
                // earlier.
                return (member1.ticketCount > member2.ticketCount) ? -1 : 1;
            }
        } else {
            // Example: statuses 1 and 2 give −1, so the lower status value sorts earlier.
            return (member1.memberStatus > member2.memberStatus) ? 1 : -1;
        }
    }
}
