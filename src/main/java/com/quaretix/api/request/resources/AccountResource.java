/*
 * Carries a user's account profile for requests: identity, contact details, push fields, address,
 * linked social and chat data, and two nested permission groups. copyData makes a partial copy
 * holding only the names and a fresh Address, and getAddressText flattens the address into one
 * line. The four notification setters each replace notificationPermissionsEnabled, so their
 * effects do not accumulate across calls.
 */
package com.quaretix.api.request.resources;

import android.text.TextUtils;

import com.quaretix.api.data.Link;
import com.quaretix.api.response.LoginResponse;

public class AccountResource {
	public String userId;
	public String referenceId;
	public String legalFirstName;
	public String legalLastName;
	public String firstName;
	public String lastName;
	public String emailAddress;
	public String phoneNumber;
	public String passCode;
	public PermissionsEnabled permissionsEnabled;
	public String timezoneId;
	public String language;
	public String pushId;
	public String pushIdType;
	public String fbId;
	public String birthDate;
	public Address address;
	public Link[] links;
	public String betGame;
	public LoginResponse.FirebaseData firebase;
	public LoginResponse.FirebaseGroupChat firebaseGroupChat;
	public boolean disablePushNotification;
	public boolean disablePushNotificationOnLogout;
	public NotificationPermissionsEnabled notificationPermissionsEnabled;

	public AccountResource() {}

	/**
	 * Sets only the two push fields; every other field keeps its default of null or false.
	 */
	public AccountResource(String pushIdType, String pushId) {
		this.pushIdType = pushIdType;
		this.pushId = pushId;
	}

	/**
	 * Copies only firstName, lastName and the six address parts; all other fields of the result
	 * stay null or false. The copy gets its own Address object, so editing the copy's address
	 * leaves this one unchanged. address must be non-null here, because its parts are read without
	 * a check.
	 */
	public AccountResource copyData() {
		AccountResource resource = new AccountResource();

		resource.firstName = this.firstName;
		resource.lastName = this.lastName;
		resource.address = new Address();
		resource.address.street1 = this.address.street1;
		resource.address.street2 = this.address.street2;
		resource.address.city = this.address.city;
		resource.address.state = this.address.state;
		resource.address.zipCode = this.address.zipCode;
		resource.address.country = this.address.country;

		return resource;
	}

	/**
	 * Joins the non-empty parts in a fixed order. street1 is taken as is and each later part gets
	 * a leading space, so street1 "X", city "Y" and zipCode "Z" give "X Y Z", while an address
	 * with no street1 yields text that starts with a space. A null address or all-empty parts give
	 * an empty string.
	 */
	public String getAddressText() {
		String address = "";
		if (this.address != null) {
			if (!TextUtils.isEmpty(this.address.street1)) address = this.address.street1;
			if (!TextUtils.isEmpty(this.address.street2)) address += " " + this.address.street2;
			if (!TextUtils.isEmpty(this.address.city)) address += " " + this.address.city;
			if (!TextUtils.isEmpty(this.address.state)) address += " " + this.address.state;
			if (!TextUtils.isEmpty(this.address.zipCode)) address += " " + this.address.zipCode;
			if (!TextUtils.isEmpty(this.address.country)) address += " " + this.address.country;
		}
		return address;
	}

	/**
	 * Each of the four permission setters builds a new NotificationPermissionsEnabled, so after
	 * any call only the flag that call sets is non-null and flags set by earlier calls are
	 * dropped.
	 */
	public void setFriendBirthdayNotificationPermission(boolean permission) {
		this.notificationPermissionsEnabled = new NotificationPermissionsEnabled();
		this.notificationPermissionsEnabled.friendBirthdayNotificationPermission = permission;
	}

	public void setFriendJoinNotificationPermission(boolean permission) {
		this.notificationPermissionsEnabled = new NotificationPermissionsEnabled();
		this.notificationPermissionsEnabled.friendJoinNotificationPermission = permission;
	}

	public void setGroupChatNotificationPermission(boolean permission) {
		this.notificationPermissionsEnabled = new NotificationPermissionsEnabled();
		this.notificationPermissionsEnabled.groupChatNotificationPermission = permission;
	}

	public void setJackpotSizeNotificationPermission(boolean permission) {
		this.notificationPermissionsEnabled = new NotificationPermissionsEnabled();
		this.notificationPermissionsEnabled.jackpotSizeNotificationPermission = permission;
	}

	/**
	 * timezoneId must be non-null, since replaceAll is called on it directly; assigning the public
	 * field bypasses this method.
	 */
	public void setTimeZoneId(String timezoneId) {
		this.timezoneId = timezoneId.replaceAll("/", "\\/");
	}

	public static class Address {
		public String street1;
		public String street2;
		public String city;
		public String state;
		public String zipCode;
		public String country;
	}

	class NotificationPermissionsEnabled {

		public Boolean friendBirthdayNotificationPermission;
		public Boolean jackpotSizeNotificationPermission;
		public Boolean friendJoinNotificationPermission;
		public Boolean groupChatNotificationPermission;
	}

	class PermissionsEnabled {
		public Boolean contactPermission;
		public Boolean locationPermission;
		public Boolean facebookPermission;
		public Boolean pushPermission;
	}
}
