/*
 * Subtypes Contact with its own serialVersionUID for GroupMember's serialized contact column.
 */
package com.quaretix.api.data;

public class GroupMemberContact extends Contact
{
    private static final long serialVersionUID = 3L;
}
