/*
 * Holds the authorization, group id and inviter id for claiming a group invitation, plus a body
 * with a reference id and member status.
 */
package com.quaretix.api.request;

public class ClaimInvitationGroupRequest {
    public String authorization;
    public String groupId;
    public String inviterUserId;
    public BodyRequest bodyRequest;

    public static class BodyRequest {
        public String referenceId;
        public Integer memberStatus;
    }
}
