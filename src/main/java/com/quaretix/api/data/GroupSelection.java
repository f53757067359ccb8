/*
 * Bundles a type code, a game name and a group. GROUP_EMPTY and GROUP_DATA are the type values
 * this class defines.
 */
package com.quaretix.api.data;

public class GroupSelection
{
    public static final int GROUP_EMPTY = 1;
    public static final int GROUP_DATA = 2;

    public int groupType;
    public String gameName;

    public Group group;

    public GroupSelection(int groupType, String gameName, Group group)
    {
        this.groupType = groupType;
        this.gameName = gameName;
        this.group = group;
    }
}
