/*
 * Collects device and build details for one app launch. populate fills the fields from the device
 * shared preferences, android.os.Build, the secure settings and fixed values, and toString renders
 * part of them as one "label : value" line each.
 */
package com.quaretix.model;

import android.content.Context;
import android.provider.Settings;

import com.quaretix.sharedpreferences.MidoDeviceSharedPreferences;

import java.util.UUID;

public class Launch {
    public String deviceId;
    public String version;
    public String osVersion;
    public String deviceModel;
    public String deviceName;
    public String platform;
    public String buildId;
    public String launchId;
    public String installId;
    public String prevBuildId;

    /**
     * Order matters: setDeviceProductName runs after setDeviceNameFromSettings, so deviceName ends
     * as Build.DEVICE. setDeviceModel runs twice with the same result, and every call makes a new
     * random launchId.
     */
    public void populate(Context context) {

        this.deviceId = MidoDeviceSharedPreferences.getDeviceId(context);
        this.setBuildId();
        this.installId = MidoDeviceSharedPreferences.getInstallId(context);
        this.generateLaunchId();
        this.setDeviceModel();
        this.setDeviceNameFromSettings(context);

        this.version = "1.31.20";

        this.setDeviceModel();
        this.setOsVersion();
        this.setDeviceProductName();
        this.setPlatform();
        this.prevBuildId = MidoDeviceSharedPreferences.getPreBuildId(context);

    }

    public void setBuildId() {
        this.buildId = "63";
    }

    public void setDeviceProductName() {
        this.deviceName = android.os.Build.DEVICE;
    }

    public void generateLaunchId() {
        this.launchId = UUID.randomUUID().toString();
    }

    public void setDeviceModel() {
        this.deviceModel = android.os.Build.MODEL;
    }

    public void setDeviceNameFromSettings(Context context) {
        // Settings.Secure.getString returns null when the "name" setting is absent.
        this.deviceName = Settings.Secure.getString(context.getContentResolver(), "name");
    }

    public void setPlatform() {
        this.platform = "android";
    }

    public void setOsVersion() {
        this.osVersion = android.os.Build.VERSION.RELEASE;
    }


    @Override
    public String toString() {
        String result = "";
        result = "deviceId : " + this.deviceId;
        result += "\nversion : " + this.version;
        result += "\nversionOs : " + this.osVersion;
        result += "\nmodel : " + this.deviceModel;
        result += "\nname : " + this.deviceName;
        result += "\nbuildId : " + this.buildId;
        result += "\ninstallId : " + this.installId;
        result += "\n";
        return result;
    }
}
