/*
 * Holds six string fields of a token purchase result. It is filled either by the six-argument
 * constructor or by the no-argument constructor followed by setters. Getters return the stored
 * values unchanged, and toString prints all six fields in single quotes.
 */
package com.quaretix.api.response;

public class TokenPurchaseResponse {
    private String tokenId;
    private String type;
    private String data;
    private String miscData;
    private String imageChecksum;
    private String validity;

    /**
     * Leaves every field null until the setters run.
     */
    public TokenPurchaseResponse() {
    }

    public String getData() {
        return data;
    }

    public String getImageChecksum() {
        return imageChecksum;
    }

    public String getMiscData() {
        return miscData;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getType() {
        return type;
    }

    public String getValidity() {
        return validity;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setImageChecksum(String imageChecksum) {
        this.imageChecksum = imageChecksum;
    }

    public void setMiscData(String miscData) {
        this.miscData = miscData;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * Fields that are null print as 'null' inside the quotes, not as empty text.
     */
    @Override
    public String toString() {
        return "TokenPurchaseResponse{" +
                "tokenId='" + tokenId + '\'' +
                ", type='" + type + '\'' +
                ", data='" + data + '\'' +
                ", miscData='" + miscData + '\'' +
                ", imageChecksum='" + imageChecksum + '\'' +
                ", validity='" + validity + '\'' +
                '}';
    }

    /**
     * The arguments are assigned in the same order as the field declarations, so callers must pass
     * tokenId first and validity last.
     */
    public TokenPurchaseResponse(String tokenId, String type, String data, String miscData, String imageChecksum, String validity) {
        this.tokenId = tokenId;
        this.type = type;
        this.data = data;
        this.miscData = miscData;
        this.imageChecksum = imageChecksum;
        this.validity = validity;
    }
}
