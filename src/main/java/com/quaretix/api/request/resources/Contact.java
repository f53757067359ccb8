/*
 * Request-side contact with names, phone and email entry lists, and social networks; both lists
 * start empty rather than null.
 */
package com.quaretix.api.request.resources;

import com.quaretix.api.data.SocialNetworks;

import java.util.ArrayList;
import java.util.List;

public class Contact {
	public String firstName;
	public String lastName;
	public List<ContactInfoResource> phoneNumbers = new ArrayList<>();
	public List<ContactInfoResource> emailAddresses = new ArrayList<>();
	public SocialNetworks socialNetworks;
}
