package com.quaretix.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The public part of an existing account returned by the SMS sign-in: its user id and name.
 */
public class AccountResourcePublic implements Parcelable {
    private String userId;
    private String firstName;
    private String lastName;

    public AccountResourcePublic() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(userId);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
    }

    protected AccountResourcePublic(Parcel in) {
        userId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
    }

    public static final Creator<AccountResourcePublic> CREATOR = new Creator<AccountResourcePublic>() {
        @Override
        public AccountResourcePublic createFromParcel(Parcel source) {
            return new AccountResourcePublic(source);
        }

        @Override
        public AccountResourcePublic[] newArray(int size) {
            return new AccountResourcePublic[size];
        }
    };
}
