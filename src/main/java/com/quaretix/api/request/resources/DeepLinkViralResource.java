/*
 * Builds and converts records of a referral deep-link open. fromMap turns the link's key-value
 * data, together with the signed-in user id and the stored device id, into a filled resource.
 * toBEResource trims that to a smaller copy, and toBundle writes every attribution field into a
 * Bundle. fromJSON restores a resource from JSON through GsonUtils.
 */
package com.quaretix.api.request.resources;

import android.os.Bundle;
import android.text.TextUtils;

import com.quaretix.AndroidApp;
import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;
import com.quaretix.utils.GsonUtils;

import app.util.NumberUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class DeepLinkViralResource implements Serializable {
	/**
	 * Values for status; fromMap sets only INSTALLED or REGISTERED.
	 */
	public static final String STATUS_INSTALLED = "INSTALLED";
	public static final String STATUS_REGISTERING = "REGISTERING";
	public static final String STATUS_REGISTERED = "REGISTERED";

	public String senderId;
	public String recipientId;
	public String feature;
	public String channel;
	public String referenceId;
	public String deviceId;
	public String deviceType;
	public String url;
	public String campaign;
	public String status;
	public String creationSource;
	public String matchGuaranteed;
	public String clickDate;
	public String identifier;
	public String identityId;
	public String oneTimeUse;
	public String isFirstSession;

	public DeepLinkViralResource() { }

	/**
	 * True only when feature and channel are both non-empty, equal to each other, and equal to
	 * "INCENTIVE_SHARE".
	 */
	public boolean isIncentiveShare() {
		return !TextUtils.isEmpty(this.feature) && !TextUtils.isEmpty(this.channel) && this.feature.equals(this.channel) && this.feature.equals("INCENTIVE_SHARE");
	}

	public static DeepLinkViralResource fromJSON(String json) {
		return GsonUtils.fromJson(json, DeepLinkViralResource.class);
	}

	public static DeepLinkViralResource fromMap(Map<String, String> data) {
		DeepLinkViralResource resource = new DeepLinkViralResource();
		String userId = AndroidApp.userId;
		String senderId = data.get("sender_id");
		String feature = data.get("~feature");
		String channel = data.get("~channel");
		String referenceId = data.get("referenceId");
		String url = data.get("~referring_link");
		String creationSource = data.get("~creation_source");
		String matchGuaranteed = data.get("+match_guaranteed");
		String identifier = data.get("~id");
		String identityId = data.get("$identity_id");
		String oneTimeUse = data.get("$one_time_use");
		String isFirstSession = data.get("+is_first_session");
		String clickTimeStamp = data.get("+click_timestamp");
		// A non-empty AndroidApp.userId at parse time marks the link REGISTERED; otherwise it is
		// INSTALLED.
		String statusRegister = !TextUtils.isEmpty(userId) ? STATUS_REGISTERED : STATUS_INSTALLED;

		// Missing keys become empty strings. The exceptions are url, which stays null when absent,
		// and recipientId, which takes userId as is.
		resource.senderId = senderId != null ? senderId : "";
		resource.recipientId = userId;
		resource.feature = feature != null ? feature : "";
		resource.channel = channel != null ? channel : "";
		resource.referenceId = referenceId != null ? referenceId : "";
		resource.deviceId = MidoDeviceSharedPreferences.getDeviceId(AndroidApp.getInstance());
		resource.deviceType = "ANDROID";
		resource.url = url;
		resource.campaign = "";
		resource.status = statusRegister;
		resource.creationSource = creationSource != null ? creationSource : "";
		resource.matchGuaranteed = matchGuaranteed != null ? matchGuaranteed : "";
		resource.identifier = identifier != null ? identifier : "";
		resource.identityId = identityId != null ? identityId : "";
		resource.oneTimeUse = oneTimeUse != null ? oneTimeUse : "";
		resource.isFirstSession = isFirstSession != null ? isFirstSession : "";

		Date clickDate = null;
		if (clickTimeStamp != null) {
			// A parsed value of 0 or less is ignored, so "120" becomes 120 * 1000 = 120000 ms,
			// while "0" falls through to the current time.
			long timeStamp = NumberUtils.parseLongSafe(clickTimeStamp);
			if (timeStamp > 0) {
				// the timestamp is in seconds
				clickDate = new Date(timeStamp * 1000L);
			}
		}

		// With no usable click time the current time is used, and Date.toString renders it in the
		// device's default time zone.
		if (clickDate == null) clickDate = new Date();
		resource.clickDate = clickDate.toString();

		return resource;
	}

	/**
	 * Copies only feature, channel, the sender, recipient and reference ids, the device fields,
	 * url, campaign and status. creationSource, matchGuaranteed, clickDate, identifier,
	 * identityId, oneTimeUse and isFirstSession stay null in the result.
	 */
	public static DeepLinkViralResource toBEResource(DeepLinkViralResource src) {
		DeepLinkViralResource dest = new DeepLinkViralResource();
		dest.feature = src.feature;
		dest.channel = src.channel;
		dest.senderId = src.senderId;
		dest.recipientId = src.recipientId;
		dest.referenceId = src.referenceId;
		dest.deviceId = src.deviceId;
		dest.deviceType = src.deviceType;

		dest.url = src.url;
		dest.campaign = src.campaign;
		dest.status = src.status;
		return dest;
	}

	/**
	 * Writes into the caller's bundle and returns that same object. Several keys differ from the
	 * field names: senderId goes under sender_external_id, url under reference_link and identityId
	 * under identify_id.
	 */
	public Bundle toBundle(Bundle bundle) {
		bundle.putString("sender_external_id", this.senderId);
		bundle.putString("recipient_id", this.recipientId);
		bundle.putString("reference_id", this.referenceId);
		bundle.putString("feature", this.feature);
		bundle.putString("channel", this.channel);
		bundle.putString("status", this.status);
		bundle.putString("device_id", this.deviceId);
		bundle.putString("device_type", this.deviceType);
		bundle.putString("reference_link", this.url);
		bundle.putString("creation_source", this.creationSource);
		bundle.putString("match_guaranteed", this.matchGuaranteed);
		bundle.putString("click_date", this.clickDate);
		bundle.putString("identifier", this.identifier);
		bundle.putString("identify_id", this.identityId);
		bundle.putString("one_time_use", this.oneTimeUse);
		bundle.putString("is_first_session", this.isFirstSession);

		return bundle;
	}
}
