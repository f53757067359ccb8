/*
 * Carries a login response, deep link data, the raw Retrofit preview response and the current
 * region response in one object so they can be passed as a single value. The constructor stores
 * its four arguments unchanged, and all fields stay public and reassignable.
 */
package com.quaretix.model;

import com.quaretix.api.data.DeepLinkData;
import com.quaretix.api.response.CurrentRegionResponse;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.PreviewResponse;

import retrofit2.Response;

public class IncentiveGeoFencing {
    public LoginResponse loginResponse;
    public DeepLinkData deepLinkData;
    public Response<PreviewResponse> responsePreview;
    public CurrentRegionResponse currentRegionResponse;

    public IncentiveGeoFencing(LoginResponse loginResponse, DeepLinkData deepLinkData,
                               Response<PreviewResponse> responsePreview, CurrentRegionResponse currentRegionResponse) {
        this.loginResponse = loginResponse;
        this.deepLinkData = deepLinkData;
        this.responsePreview = responsePreview;
        this.currentRegionResponse = currentRegionResponse;
    }
}
