/*
 * Builds a display label for a group ticket from the stored first and last names; the remaining
 * fields are plain data carried alongside.
 */
package com.quaretix.provider;

public class GroupTicket
{
    public String groupId;
    public String orderId;
    public String avatarUserId;
    public String firstNameUserId;
    public String lastNameUserId;
    public String groupImageUrl;
    public String groupName;
    public String ticketsPurchased;

    public GroupTicket()
    {
    }

    public String getInitials()
    {
        // When both names are longer than one character, the result is their first letters, e.g.
        // "ann" and "lee" give "AL". Otherwise it takes the first two letters of whichever name,
        // first before last, is longer than two characters, so "bo" with null gives "".
        if (firstNameUserId != null && lastNameUserId != null) {
            if (firstNameUserId.length() > 1 && lastNameUserId.length() > 1) {
                return firstNameUserId.substring(0, 1).toUpperCase() + lastNameUserId.substring(0, 1).toUpperCase();
            }
        }

        String initials = "";
        if (firstNameUserId != null && firstNameUserId.length() > 2) {
            initials = firstNameUserId.substring(0, 2).toUpperCase();
        } else if (lastNameUserId != null && lastNameUserId.length() > 2) {
            initials = lastNameUserId.substring(0, 2).toUpperCase();
        }
        return initials;
    }
}
