package com.quaretix.api.request.resources;

/**
 * Body naming this device, for token refresh, account deletion and incentive claim checks.
 */
public class DeviceResource {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
