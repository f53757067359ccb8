/*
 * A plain bean for a promotion share: the sharing account, its link URL, the promotion and share
 * ids, a reference id, and whether the share was claimed.
 */
package com.quaretix.api.response;

public class IncentiveShareResponse {
    private String accountId;
    /**
     * Primitive, so it reads false until set and is never null.
     */
    private boolean hasBeenClaimed;
    private String linkUrl;
    private String promotionId;
    private String promotionShareId;
    private String referenceId;

    public String getAccountId() {
        return accountId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionShareId() {
        return promotionShareId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public boolean isHasBeenClaimed() {
        return hasBeenClaimed;
    }

    /**
     * The parameter is named id, but it sets accountId.
     */
    public void setAccountId(String id) {
        this.accountId = id;
    }

    public void setHasBeenClaimed(boolean hasBeenClaimed) {
        this.hasBeenClaimed = hasBeenClaimed;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setPromotionShareId(String promotionShareId) {
        this.promotionShareId = promotionShareId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }
}
