/*
 * Holds the details of a failed network request in public fields and lets them pass between
 * Android components as a Parcelable. The no-argument constructor fills in defaults, writeToParcel
 * flattens the fields, and CREATOR rebuilds an instance through the protected Parcel constructor.
 */
package com.quaretix.volley;

import android.os.Parcel;
import android.os.Parcelable;

public class VolleyMidoError implements Parcelable {
    public String errorCode;
    public String errorTitle;
    public String errorMessage;
    public String messageTitle;
    public String messageBody;
    public String messageMore;
    public int httpCode;

    /** milliseconds used to perform network volley */
    public long networkTimeMs;

    /**
     * Both numbers start at -1 and the strings start empty, so a fresh instance prints as
     * (ERR_UNKNOWN,-1,) in toString.
     */
    public VolleyMidoError() {
        this.errorCode = "ERR_UNKNOWN";
        this.errorTitle = "";
        this.errorMessage = "";
        this.messageTitle = "";
        this.messageBody = "";
        this.messageMore = "";
        this.httpCode = -1;
        this.networkTimeMs = -1;
    }

    @Override
    public String toString() {
        return "(" + errorCode + "," + httpCode + "," + errorMessage + ")";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the fields in a fixed order, which the Parcel constructor must read back in
        // exactly the same order and types; adding a field means changing both.
        parcel.writeString(errorCode);
        parcel.writeString(errorTitle);
        parcel.writeString(errorMessage);
        parcel.writeString(messageTitle);
        parcel.writeString(messageBody);
        parcel.writeString(messageMore);
        parcel.writeInt(httpCode);
        parcel.writeLong(networkTimeMs);
    }

    protected VolleyMidoError(Parcel parcel) {
        errorCode = parcel.readString();
        errorTitle = parcel.readString();
        errorMessage = parcel.readString();
        messageTitle = parcel.readString();
        messageBody = parcel.readString();
        messageMore = parcel.readString();
        httpCode = parcel.readInt();
        networkTimeMs = parcel.readLong();
    }

    public static final Parcelable.Creator<VolleyMidoError> CREATOR = new Parcelable.Creator<VolleyMidoError>() {
        @Override
        public VolleyMidoError createFromParcel(Parcel parcel) {
            return new VolleyMidoError(parcel);
        }

        @Override
        public VolleyMidoError[] newArray(int size) {
            return new VolleyMidoError[size];
        }
    };
}
