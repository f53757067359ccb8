/*
 * Serializable body naming an account and a cluster; the no-arg constructor leaves both null.
 */
package com.quaretix.api.request.resources;

public class EmailWinResource extends BaseResource {
	public String accountId;
	public String clusterId;

	public EmailWinResource() {}

	public EmailWinResource(String accountId, String clusterId) {
		this.accountId = accountId;
		this.clusterId = clusterId;
	}
}
