/*
 * Pageable response whose items are GroupDrawMember objects.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.GroupDrawMember;

public class GroupDrawMembersResponse extends AbstractPageableResponse<GroupDrawMember> {
}
