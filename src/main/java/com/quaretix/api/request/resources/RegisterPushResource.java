/*
 * Push registration body; pushIdType defaults to Constants.PUSH_ID_TYPE, while pushId and deviceId
 * start null.
 */
package com.quaretix.api.request.resources;

import com.quaretix.utils.Constants;

public class RegisterPushResource {
	public String pushId;
	public String pushIdType = Constants.PUSH_ID_TYPE;
	public String deviceId;
}
