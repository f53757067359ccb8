/*
 * Result of a phone sign-in: a message, an optional public account and the phone number. It can
 * travel between Android components as a Parcelable. isNewAccount treats a missing account, or an
 * account with an empty user id, as a new one. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.quaretix.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SignInWithPhoneResponse implements Parcelable {
    public String message;
    public AccountResourcePublic account;
    public String phoneNumber;

    public SignInWithPhoneResponse() {
    }

    /**
     * A null account, or a null or empty user id, both count as new.
     */
    public boolean isNewAccount() {
        return account == null || TextUtils.isEmpty(account.getUserId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order (message, account, phoneNumber) must match the read order in the Parcel
     * constructor, or the fields will be read back into the wrong places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(message);
        parcel.writeParcelable(account, i);
        parcel.writeString(phoneNumber);
    }

    protected SignInWithPhoneResponse(Parcel in) {
        message = in.readString();
        // The account is read with its own class loader, so the nested Parcelable can be resolved.
        account = in.readParcelable(AccountResourcePublic.class.getClassLoader());
        phoneNumber = in.readString();
    }


    /**
     * Required by the Parcelable contract; createFromParcel uses the protected Parcel constructor.
     */
    public static final Creator<SignInWithPhoneResponse> CREATOR = new Creator<SignInWithPhoneResponse>() {
        @Override
        public SignInWithPhoneResponse createFromParcel(Parcel source) {
            return new SignInWithPhoneResponse(source);
        }

        @Override
        public SignInWithPhoneResponse[] newArray(int size) {
            return new SignInWithPhoneResponse[size];
        }
    };
}
