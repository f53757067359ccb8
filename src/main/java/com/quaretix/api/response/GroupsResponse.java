/*
 * Pageable response of Group items that returns its "members" relation link through the shared
 * relation lookup.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.Group;
import com.quaretix.api.data.Link;

public class GroupsResponse extends AbstractPageableResponse<Group> {
    public Link getMembersLink() {
        return getLinkByRelation("members");
    }
}
