/*
 * Phone sign-in step carrying the verification code along with the device, install and launch ids.
 */
package com.quaretix.api.request.resources;

public class SignInWithPhoneAddCodeResource {
	public String phoneNumber;
	public String verificationCode;
	public String deviceId;
	public String installId;
	public String launchId;
}
