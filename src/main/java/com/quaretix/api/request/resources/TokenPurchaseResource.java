/*
 * Holds one purchased token's id, type, data, extra data, image checksum and validity as private
 * strings with plain getters and setters.
 */
package com.quaretix.api.request.resources;

public class TokenPurchaseResource {
	private String tokenId;
	private String type;
	private String data;
	private String miscData;
	private String imageChecksum;
	private String validity;

	public TokenPurchaseResource() {
	}

	/**
	 * Stores the arguments in the order given with no checks; the no-arg constructor leaves all
	 * six fields null.
	 */
	public TokenPurchaseResource(String tokenId, String type, String data, String miscData, String imageChecksum, String validity) {
		this.tokenId = tokenId;
		this.type = type;
		this.data = data;
		this.miscData = miscData;
		this.imageChecksum = imageChecksum;
		this.validity = validity;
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
	 * Lists all six fields in quotes, so tokenId "t1" and type "A" with the rest unset give
	 * TokenPurchaseResource{tokenId='t1', type='A', data='null', ...}, with each null value
	 * printed as the word null.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("TokenPurchaseResource{");
		sb.append("tokenId='").append(tokenId).append('\'');
		sb.append(", type='").append(type).append('\'');
		sb.append(", data='").append(data).append('\'');
		sb.append(", miscData='").append(miscData).append('\'');
		sb.append(", imageChecksum='").append(imageChecksum).append('\'');
		sb.append(", validity='").append(validity).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
