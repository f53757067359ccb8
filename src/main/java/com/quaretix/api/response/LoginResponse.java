/*
 * Models the signed-in user's profile returned on login, together with nested Firebase
 * credentials, a postal address, verification records and GDPR permission entries. Most state
 * lives in public fields, and the methods derive display values from them: initials, a full name,
 * a profile image link taken from links, and an email-verified flag read from verifications.
 * getAvatarName writes its computed initials back into avatarName, so later calls return the
 * stored value. The static getNameAvatar applies the instance initials rule to a single full-name
 * string.
 */
package com.quaretix.api.response;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.quaretix.api.data.BaseData;
import com.quaretix.api.data.Link;
import com.quaretix.api.data.Verification;
import com.quaretix.utils.StringUtils;

import java.util.Date;
import java.util.List;

public class LoginResponse extends BaseData {
    public String avatarName;
    public String emailAddress;
    public String phoneNumber;
    public String firstName;
    public String lastName;
    public String birthday;
    public String fbId;
    public String pushIdType;
    public String timezoneId;
    public Address address;
    public String language;
    public Bitmap profileImage;
    /**
     * Milliseconds since the epoch, written by setLoginTimeNow; it stays 0 until that is called.
     */
    public long loginTimestamp;
    public String imageString;
    public Link[] links;
    public String authenticationInfo;
    public String betGame;

    public FirebaseData firebase;
    public FirebaseGroupChat firebaseGroupChat;
    public String pushId;
    public String legalFirstName;
    public String legalLastName;
    public List<Verification> verifications;
    public String passCode;
    public String userId;
    public Date expiresIn;
    public List<GDPRPermission> gdprPermission;
    public String referralUrl;
    public String phoneNumberVerified;

    public class FirebaseData {
        public String authToken;
        public String dataUrl;
    }

    public class FirebaseGroupChat extends FirebaseData {

    }

    public static class Address {
        public String street1;
        public String street2;
        public String city;
        public String state;
        public String zipCode;
        public String country;

        /**
         * Joins each non-empty part with one space, in street-to-country order, and skips empty or
         * null parts. If street1 is empty the text starts with a space, e.g. street2 "Apt 4" and
         * city "Leeds" give " Apt 4 Leeds".
         */
        public String getTextAddress() {
            String result = "";
            if (!TextUtils.isEmpty(street1)) {
                result += street1;
            }
            if (!TextUtils.isEmpty(street2)) {
                result += " " + street2;
            }
            if (!TextUtils.isEmpty(city)) {
                result += " " + city;
            }
            if (!TextUtils.isEmpty(state)) {
                result += " " + state;
            }
            if (!TextUtils.isEmpty(zipCode)) {
                result += " " + zipCode;
            }
            if (!TextUtils.isEmpty(country)) {
                result += " " + country;
            }
            return result;
        }
    }

    public LoginResponse() {
    }

    /**
     * Takes the first character of each non-empty name and uppercases the pair, e.g. "anna" and
     * "lee" give "AL". With one name it returns one letter, and "" when both are empty.
     */
    public String getAbbreviationName2Letters() {
        String first = "";
        String last = "";
        boolean isFirst = StringUtils.isNotNullOrEmpty(firstName);
        boolean isLast = StringUtils.isNotNullOrEmpty(lastName);

        if (isFirst) {
            first = firstName.substring(0, 1);
        }

        if (isLast) {
            last = lastName.substring(0, 1);
        }

        return (first + last).toUpperCase();
    }

    /**
     * Computes initials only while avatarName is empty and stores them in the field, so the first
     * call fixes the value even if the names change later.
     */
    public String getAvatarName() {
        if (TextUtils.isEmpty(avatarName)) {
            avatarName = StringUtils.getCombinedInitials(firstName, lastName);
        }
        return avatarName.toUpperCase();
    }

    public String getFullName() {
        return firstName + " " + lastName;
    }

    /**
     * With two valid names it returns both first letters uppercased. With only one, it uses up to
     * that name's first two characters, e.g. firstName "jo" with no lastName gives "JO", and "j"
     * gives "J"; with neither it returns "".
     */
    public String getNameAvatar() {
        boolean isFirstNameValid = StringUtils.isNotNullOrEmpty(firstName);
        boolean isLastNameValid = StringUtils.isNotNullOrEmpty(lastName);
        if (isFirstNameValid && isLastNameValid) {
            return firstName.substring(0, 1).toUpperCase() + lastName.substring(0, 1).toUpperCase();
        }

        StringBuilder result = new StringBuilder();
        if (isFirstNameValid) {
            result.append(firstName.substring(0, Math.min(2, firstName.length())));
        } else if (isLastNameValid) {
            result.append(lastName.substring(0, Math.min(2, lastName.length())));
        }

        if (result.length() > 0) {
            return result.toString().toUpperCase();
        }
        return "";
    }

    /**
     * Returns the href of the first link whose rel is exactly "image", or "" when links is null,
     * empty or has no such entry.
     */
    public String getProfileUrl() {
        if (links == null || links.length == 0) {
            return "";
        }

        for (Link link : links) {
            if ("image".equals(link.getRel())) {
                return link.getHref();
            }
        }

        return "";
    }

    /**
     * The first verification passing both isVerifierMido and isEmailType decides the answer. With
     * no such entry, or no verifications at all, the email counts as verified.
     */
    public boolean isEmailVerified() {
        if (verifications != null && verifications.size() > 0) {
            for (Verification verification : verifications) {
                if (verification.isVerifierMido() && verification.isEmailType()) {
                    return verification.verified;
                }
            }
        }
        return true;
    }

    public boolean isNewRegister() {
        // An empty-string emailAddress counts as present here, so only a null email together with
        // two empty names marks a new registration.
        return TextUtils.isEmpty(firstName)  && TextUtils.isEmpty(lastName) && emailAddress == null;
    }

    public String legalFirstName() {
        if (this.legalFirstName == null) {
            return "";
        }

        return this.legalFirstName;
    }

    public String legalLastName() {
        if (this.legalLastName == null) {
            return "";
        }

        return this.legalLastName;
    }

    public void setLoginTimeNow() {
        this.loginTimestamp = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        String profileUrl = getProfileUrl();
        String fullName = getFullName();
        return fullName + ", " + profileUrl;
    }

    /**
     * Splits on single spaces, keeps the first two pieces and applies the instance getNameAvatar
     * rule, e.g. "mary ann smith" gives "MA". A double space leaves an empty second piece, so "bo
     * li" gives "BO".
     */
    public static String getNameAvatar(String fullNameString){
        String fistName = "";
        String lastName = "";
        if (TextUtils.isEmpty(fullNameString)) {
            return "";
        }

        String[] fullName = fullNameString.split(" ");
        if (fullName.length > 1){
            fistName = fullName[0];
            lastName = fullName[1];
        }else if (fullName.length == 1){
            fistName = fullName[0];
        }

        boolean isFirstNameValid = StringUtils.isNotNullOrEmpty(fistName);
        boolean isLastNameValid = StringUtils.isNotNullOrEmpty(lastName);
        if (isFirstNameValid && isLastNameValid) {
            return fistName.substring(0, 1).toUpperCase() + lastName.substring(0, 1).toUpperCase();
        }

        StringBuilder result = new StringBuilder();
        if (isFirstNameValid) {
            result.append(fistName.substring(0, Math.min(2, fistName.length())));
        } else if (isLastNameValid) {
            result.append(lastName.substring(0, Math.min(2, lastName.length())));
        }

        if (result.length() > 0) {
            return result.toString().toUpperCase();
        }
        return "";
    }

    public static class GDPRPermission {

        public static final String MY_DATA = "MY_DATA";
        public static final String OVER_18 = "OVER_18";

        public Boolean statePermission;
        public String typeGdprPermission;

        /**
         * A null statePermission counts as not accepted.
         */
        public boolean isAccepted() {
            if (statePermission != null) {
                return statePermission;
            }
            return false;
        }
    }
}
