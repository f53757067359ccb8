/*
 * Persisted user profile keyed by userId, with helpers that build display text from name parts
 * that may be missing and read the avatar from the stored links.
 */
package com.quaretix.api.data;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "User")
public class User extends BaseData {
    /**
     * Matches the name of the id field below.
     */
    public static final String USER_ID = "userId";
    @DatabaseField(id = true)
    public String userId;
    @DatabaseField
    public String firstName;
    @DatabaseField
    public String lastName;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;

    public User() {
    }

    public String getName() {
        if (firstName == null && lastName == null) return "No Name";
        else if (lastName == null) return firstName;
        // Both parts present are joined with one space, so Anna and Lee give "Anna Lee".
        return firstName + " " + lastName;
    }

    public String getUserAvatar() {
        return Link.getLinkImage(links);
    }

    public String getAbbreviationName2Letters() {
        // Takes the first character of each non-empty part, so Anna Lee gives "AL", only a last
        // name Lee gives "L", and no names give an empty string.
        return ((firstName != null && !firstName.isEmpty() ? firstName.substring(0, 1) : "")
                + (lastName != null && !lastName.isEmpty() ? lastName.substring(0, 1) : "")).toUpperCase();
    }

    @Override
    public String toString() {
        return getName() + ", " + getUserAvatar();
    }

    public static String getAvatar(User user) {
        // Counterpart of getUserAvatar that accepts null and returns an empty string for no user.
        return null == user ? "" : Link.getLinkImage(user.links);
    }

}
