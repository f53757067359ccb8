/*
 * Answer on whether a group member can be removed or leave, with role, monarch flags, draw, error
 * code and message.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.Draw;

public class CanKickMemberResponse {
    public boolean deleteGroup;
    public String memberExternalId;
    public int groupRole;
    public boolean isMonarch;
    public Draw gameDrawResource;
    public String clusterStatusExternalId;
    public String message;
    public String errorCode;
    public boolean deletedMonarch;
    public boolean canDeleteOrLeave;
}
