/*
 * Orders group draw members with the current user first, then by ticket count from highest to
 * lowest, then by first and last name joined together.
 */
package com.quaretix.api.data.comparator;

import com.quaretix.api.data.GroupDrawMember;

import java.util.Comparator;

public class GroupDrawMemberComparator implements Comparator<GroupDrawMember> {
    private String userId;

    public GroupDrawMemberComparator(String userId) {
        this.userId = userId;
    }

    @Override
    public int compare(GroupDrawMember member1, GroupDrawMember member2) {
        //compare user ID
        if (userId.equals(member1.userId)) return -1;
        if (userId.equals(member2.userId)) return 1;

        //compare ticket count
        if (member1.ticketCount > member2.ticketCount) return -1;
        if (member1.ticketCount < member2.ticketCount) return 1;

        //compare name
        String name1 = member1.firstName + member1.lastName;
        String name2 = member2.firstName + member2.lastName;
        return name1.compareTo(name2);
    }
}
