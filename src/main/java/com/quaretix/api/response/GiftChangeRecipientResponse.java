/*
 * Holds only the cluster id from a gift recipient change.
 */
package com.quaretix.api.response;

public class GiftChangeRecipientResponse {
  public String clusterId;
}
