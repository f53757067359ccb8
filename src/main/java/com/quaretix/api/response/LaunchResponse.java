/*
 * Carries the API version reported at launch and converts it to and from JSON with the shared
 * GsonFactory instance.
 */
package com.quaretix.api.response;

import com.quaretix.api.GsonFactory;
import com.quaretix.api.data.BaseData;

public class LaunchResponse extends BaseData{
  public String apiVersion;

  public static LaunchResponse fromJSON(String json){
    return GsonFactory.getGson().fromJson(json, LaunchResponse.class);
  }

  public String toJSON() {
    return GsonFactory.getGson().toJson(this);
  }
}
