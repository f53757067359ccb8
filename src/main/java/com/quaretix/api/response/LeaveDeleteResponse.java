/*
 * Holds the outcome of a group leave or delete request: whether the action is allowed, whether the
 * group goes with it, monarch flags, the member's role and external id, an error code, a message
 * and a draw resource. Each field is read and written through its own accessor, with no logic in
 * between.
 */
package com.quaretix.api.response;

import com.quaretix.api.data.Draw;

public class LeaveDeleteResponse {

    private Boolean canDeleteOrLeave;
    private Boolean deleteGroup;
    private Boolean deletedMonarch;
    private String errorCode;
    private Draw gameDrawResource;
    /**
     * Primitive int, so it reads 0 until setGroupRole is called, unlike the Boolean fields, which
     * stay null when unset.
     */
    private int groupRole;
    private String memberExternalId;
    private String message;
    private Boolean isMonarch;

    public LeaveDeleteResponse() {
    }


    public Boolean getCanDeleteOrLeave() {
        return canDeleteOrLeave;
    }

    public Boolean getDeleteGroup() {
        return deleteGroup;
    }

    public Boolean getDeletedMonarch() {
        return deletedMonarch;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Draw getGameDrawResource() {
        return gameDrawResource;
    }

    public int getGroupRole() {
        return groupRole;
    }

    public String getMemberExternalId() {
        return memberExternalId;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Exposes isMonarch under the name getMonarch, with setMonarch as its setter, so bean-style
     * accessors treat it as a property called monarch.
     */
    public Boolean getMonarch() {
        return isMonarch;
    }

    public void setCanDeleteOrLeave(Boolean canDeleteOrLeave) {
        this.canDeleteOrLeave = canDeleteOrLeave;
    }

    public void setDeleteGroup(Boolean deleteGroup) {
        this.deleteGroup = deleteGroup;
    }

    public void setDeletedMonarch(Boolean deletedMonarch) {
        this.deletedMonarch = deletedMonarch;
    }

    public void setGroupRole(int groupRole) {
        this.groupRole = groupRole;
    }

    public void setMemberExternalId(String memberExternalId) {
        this.memberExternalId = memberExternalId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMonarch(Boolean monarch) {
        isMonarch = monarch;
    }
}
