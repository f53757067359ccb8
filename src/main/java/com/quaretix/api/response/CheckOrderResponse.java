/*
 * Wraps a nullable haveOrder flag and converts it to and from JSON with the shared GsonFactory
 * instance.
 */
package com.quaretix.api.response;

import com.quaretix.api.GsonFactory;

public class CheckOrderResponse {
  public Boolean haveOrder;

  public static CheckOrderResponse fromJSON(String json) {
    return GsonFactory.getGson().fromJson(json, CheckOrderResponse.class);
  }

  /**
   * A missing or null flag reads as false.
   */
  public boolean haveOrder() {
    return haveOrder != null && haveOrder;
  }

  public String toJSON() {
    return GsonFactory.getGson().toJson(this);
  }
}
