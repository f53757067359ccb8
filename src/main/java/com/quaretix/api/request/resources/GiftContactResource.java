/*
 * Builds the gift request naming a recipient contact, an optional message and the gifted tickets.
 * setRecipientContact copies a contact into private nested recipient types, keeping only eligible
 * emails and phones and marking each kept entry as selected.
 */
package com.quaretix.api.request.resources;

import android.text.TextUtils;

import com.quaretix.api.data.ContactItem;
import com.quaretix.api.data.SocialNetworks;
import com.quaretix.utils.StringUtils;

import app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftContactResource {
	public RecipientContact recipientContact;
	public String recipientMessage;
	public GiftTicketResource[] tickets;

	/**
	 * Sets the contact first, then the message and the tickets. The contact overload used here
	 * reads the contact's fields, so contact must be non-null.
	 */
	public static GiftContactResource newInstance(com.quaretix.api.data.Contact contact, GiftTicketResource[] tickets, String message) {
		GiftContactResource resource = new GiftContactResource();
		resource.setRecipientContact(contact);
		resource.recipientMessage = message;
		resource.setGiftTicket(tickets);
		return resource;
	}

	public void setGiftTicket(GiftTicketResource[] items) {
		this.tickets = items;
	}

	public void setRecipientContact(com.quaretix.api.data.Contact item) {
		this.recipientContact = new RecipientContact();

		this.recipientContact.firstName = StringUtils.emptyIfNull(item.firstName);
		this.recipientContact.lastName = StringUtils.emptyIfNull(item.lastName);
		// When a list has no entries its array field stays null rather than becoming empty; when
		// every entry is filtered out, the array is empty.
		int emails = CollectionUtils.sizeOf(item.emailAddresses);
		int phones = CollectionUtils.sizeOf(item.phoneNumbers);

		if (emails > 0) {
			List<RecipientContactEmail> listEmails = new ArrayList<>();
			for(int i = 0; i < emails; i++) {
				ContactItem dataEmail = item.emailAddresses.get(i);
				// An entry is kept when it is active; when the contact has a non-empty
				// getMidoId(), every entry is kept.
				if (dataEmail.isActive || !item.getMidoId().equals("")) {
					listEmails.add(new RecipientContactEmail(dataEmail));
				}
			}
			this.recipientContact.emailAddresses = listEmails.toArray(new RecipientContactEmail[0]);
		}

		if (phones > 0) {
			List<RecipientContactPhone> listPhones = new ArrayList<>();
			for(int i = 0; i < phones; i++) {
				ContactItem dataPhone = item.phoneNumbers.get(i);
				if (dataPhone.isActive || !item.getMidoId().equals("")) {
					listPhones.add(new RecipientContactPhone(dataPhone));
				}
			}
			this.recipientContact.phoneNumbers = listPhones.toArray(new RecipientContactPhone[0]);
		}

		// The recipient shares the contact's SocialNetworks object, so marking the Facebook entry
		// as selected also changes it on the source contact.
		if (item.socialNetworks != null && !TextUtils.isEmpty(item.getFacebookId())) {
			this.recipientContact.socialNetworks = item.socialNetworks;
			this.recipientContact.socialNetworks.getFacebook().selected = true;
		}
	}

	/**
	 * Fills in the names only; a null or empty name leaves that field null, and emails, phones and
	 * social networks stay null.
	 */
	public void setRecipientContact(String firstName, String lastName) {
		this.recipientContact = new RecipientContact();
		if (!TextUtils.isEmpty(firstName))
			this.recipientContact.firstName = firstName;
		if (!TextUtils.isEmpty(lastName))
			this.recipientContact.lastName = lastName;
	}

	private class RecipientContact {
		public String firstName;
		public String lastName;
		public RecipientContactEmail[] emailAddresses;
		public RecipientContactPhone[] phoneNumbers;
		public SocialNetworks socialNetworks;
	}

	/**
	 * Each converted email or phone entry is always selected, and a null label becomes an empty
	 * string.
	 */
	private class RecipientContactEmail {
		public String value;
		public String label;
		public boolean selected = true;

		public RecipientContactEmail(ContactItem item) {
			if (item.label == null) {
				this.label = "";
			} else {
				this.label = item.label;
			}
			this.value = item.value;
		}
	}

	private class RecipientContactPhone {
		public String value;
		public String label;
		public boolean selected = true;

		public RecipientContactPhone(ContactItem item) {
			if (item.label == null) {
				this.label = "";
			} else {
				this.label = item.label;
			}
			this.value = item.value;
		}
	}
}
