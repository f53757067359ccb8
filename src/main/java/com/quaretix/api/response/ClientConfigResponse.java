/*
 * A client configuration record that carries version gates, an upgrade URL, signup-gate and
 * age-validation switches, and local and remote logging settings. It can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read the
 * same fields in the same order with matching types. CREATOR is how the Android framework rebuilds
 * instances from a Parcel.
 */
package com.quaretix.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Use to hold config, update response from client config data
 */
public class ClientConfigResponse implements Parcelable {
    /**
     * The fields are package-private, so code in the same package can set them directly as well as
     * through the setters.
     */
    String configId;
    String platform;
    /**
     * Written and read as a long in the parcel, so changing its type means changing both
     * writeToParcel and the Parcel constructor.
     */
    long configUpdateInterval;
    String latestVersion;
    String minimumSupportedVersion;
    String upgradeUrl;
    boolean enforceSignupGate;
    String earlyAccessUrl;

    //remote logging config
    String logRemoteUrl ;
    int logRollingFrequency ;
    int logLevelLocal ;
    int logLevelRemote ;
    boolean ageValidationEnabled;
    String rtag;

    /**
     * Leaves every field at its Java default: null strings, zero numbers and false flags.
     */
    public ClientConfigResponse() {

    }

    public String getConfigId() {
        return configId;
    }

    public long getConfigUpdateInterval() {
        return configUpdateInterval;
    }

    public String getEarlyAccessUrl() {
        return earlyAccessUrl;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getLogLevelLocal() {
        return logLevelLocal;
    }

    public int getLogLevelRemote() {
        return logLevelRemote;
    }

    public String getLogRemoteUrl() {
        return logRemoteUrl;
    }

    public int getLogRollingFrequency() {
        return logRollingFrequency;
    }

    public String getMinimumSupportedVersion() {
        return minimumSupportedVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRtag() {
        return rtag;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public boolean isAgeValidationEnabled() {
        return ageValidationEnabled;
    }

    public boolean isEnforceSignupGate() {
        return enforceSignupGate;
    }

    public void setAgeValidationEnabled(boolean ageValidationEnabled) {
        this.ageValidationEnabled = ageValidationEnabled;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setConfigUpdateInterval(long configUpdateInterval) {
        this.configUpdateInterval = configUpdateInterval;
    }

    public void setEarlyAccessUrl(String earlyAccessUrl) {
        this.earlyAccessUrl = earlyAccessUrl;
    }

    public void setEnforceSignupGate(boolean enforceSignupGate) {
        this.enforceSignupGate = enforceSignupGate;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setLogLevelLocal(int logLevelLocal) {
        this.logLevelLocal = logLevelLocal;
    }

    public void setLogLevelRemote(int logLevelRemote) {
        this.logLevelRemote = logLevelRemote;
    }

    public void setLogRemoteUrl(String logRemoteUrl) {
        this.logRemoteUrl = logRemoteUrl;
    }

    public void setLogRollingFrequency(int logRollingFrequency) {
        this.logRollingFrequency = logRollingFrequency;
    }

    public void setMinimumSupportedVersion(String minimumSupportedVersion) {
        this.minimumSupportedVersion = minimumSupportedVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRtag(String rtag) {
        this.rtag = rtag;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    // parcelable implementation
    @Override
    public int describeContents() {
        // Nothing here holds file descriptors, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, with configId first and rtag last. A new field
        // must be added here and read at the same position in the Parcel constructor, or every
        // later value lands in the wrong field.
        dest.writeString(configId);
        dest.writeString(platform);
        dest.writeLong(configUpdateInterval);
        dest.writeString(latestVersion);
        dest.writeString(minimumSupportedVersion);
        dest.writeString(upgradeUrl);
        // A boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (enforceSignupGate ? 1:0));
        dest.writeString(earlyAccessUrl);
        dest.writeString(logRemoteUrl);
        dest.writeInt(logRollingFrequency);
        dest.writeInt(logLevelLocal);
        dest.writeInt(logLevelRemote);
        dest.writeByte((byte) (ageValidationEnabled ? 1:0));
        dest.writeString(rtag);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. One mismatch shifts every later field, for
     * example a string read where an int was written.
     */
    protected ClientConfigResponse(Parcel in) {
        configId = in.readString();
        platform = in.readString();
        configUpdateInterval = in.readLong();
        latestVersion = in.readString();
        minimumSupportedVersion = in.readString();
        upgradeUrl = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 encoding used when writing.
        enforceSignupGate = in.readByte() != 0;
        earlyAccessUrl = in.readString();
        logRemoteUrl = in.readString();
        logRollingFrequency = in.readInt();
        logLevelLocal = in.readInt();
        logLevelRemote = in.readInt();
        ageValidationEnabled = in.readByte() != 0;
        rtag = in.readString();
    }

    /**
     * The framework's entry point for unparcelling. createFromParcel delegates to the protected
     * constructor, and newArray returns a typed array of the given size filled with nulls.
     */
    public static final Creator<ClientConfigResponse> CREATOR
            = new Creator<ClientConfigResponse>() {
        public ClientConfigResponse createFromParcel(Parcel in) {
            return new ClientConfigResponse(in);
        }

        public ClientConfigResponse[] newArray(int size) {
            return new ClientConfigResponse[size];
        }
    };
}
