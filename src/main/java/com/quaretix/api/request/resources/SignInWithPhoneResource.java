/*
 * Phone sign-in request with a phone number and install id; ANDROID is a shared constant.
 */
package com.quaretix.api.request.resources;

public class SignInWithPhoneResource {
	public final static String ANDROID = "ANDROID";
	public String phoneNumber;
	public String installId;
	public SignInWithPhoneResource() {}
}
