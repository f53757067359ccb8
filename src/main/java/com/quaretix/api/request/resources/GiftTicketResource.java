/*
 * Wraps one ticket id; toString returns just that id, or null when unset.
 */
package com.quaretix.api.request.resources;

public class GiftTicketResource {
	public String ticketId;

	public GiftTicketResource(String ticketId) {
		this.ticketId = ticketId;
	}

	@Override
	public String toString() {
		return this.ticketId;
	}
}
