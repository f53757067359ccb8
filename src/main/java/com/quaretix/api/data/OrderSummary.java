/*
 * One line of an order summary: recipient, game name and image, ticket count and cost. All of
 * these are kept as strings, with plain getters and setters.
 */
package com.quaretix.api.data;

public class OrderSummary {

	/**
	 * Package-private fields, so code outside this package reaches them only through the
	 * accessors.
	 */
	String recipientName;
	String cost;
	String ticketCount;
	String gameImageUrl;
	String gameName;

	public String getCost() {
		return cost;
	}

	public String getGameImageUrl() {
		return gameImageUrl;
	}

	public String getGameName() {
		return gameName;
	}

	public String getRecipientName() {
		return recipientName;
	}

	public String getTicketCount() {
		return ticketCount;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public void setGameImageUrl(String gameImageUrl) {
		this.gameImageUrl = gameImageUrl;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public void setTicketCount(String ticketCount) {
		this.ticketCount = ticketCount;
	}

}
