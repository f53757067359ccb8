/*
 * Plain holder of a group type, a header name and a Group.
 */
package com.quaretix.model;

import com.quaretix.api.data.Group;

public class ChooseGroup {
    public int groupType;
    public String nameHeader;

    public Group group;
}
