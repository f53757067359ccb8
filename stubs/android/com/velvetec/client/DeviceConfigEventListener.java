// Stand-in for the geolocation-compliance SDK's DeviceConfigEventListener (com.velvetec.client),
// because that SDK is not served by any registry reachable here. It is licence-bound: its licence
// check always refuses.
package com.velvetec.client;

import java.util.Set;

/** Told the device settings a geolocation found; returns whether the app handled them. */
public interface DeviceConfigEventListener {
    boolean onDeviceConfig(Set<?> deviceConfig);
}
