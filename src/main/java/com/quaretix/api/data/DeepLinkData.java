/*
 * Carries the parameters of an incoming deep link between Android components as a Parcelable:
 * invitation type, reference, group, gift, sender and contact details. Factories build common link
 * kinds. Setters normalize contact values: the email is URL-decoded, and the phone is URL-decoded
 * and reformatted in international style. Predicates test the type string against fixed names. The
 * Parcel constructor and writeToParcel move the same fields in the same order, so the two must
 * change together.
 */
package com.quaretix.api.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.quaretix.api.response.PreviewResponse;

import java.net.URLDecoder;

public class DeepLinkData implements Parcelable {
    private String referenceId;
    private String typeDeepLink;
    private String phoneNumber;
    private String senderId;
    private String groupId;
    private String verificationCode;
    private String accountId;
    private String emailAddress;
    private String giftId;
    private String trackingId;
    private String giftCluster;

    private PreviewResponse previewResponse;

    private boolean acceptedGift;
    private boolean isRemoveDeepLink;

    /**
     * URL-decodes as UTF-8 and returns null if decoding throws, for example on a malformed percent
     * sequence or a null input. Callers store that null as is.
     */
    private static String decode(String value) {
        String s = null;
        try {
            s = URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    public static DeepLinkData newInstance(String type, String referenceId) {
        DeepLinkData deepLinkData = new DeepLinkData();
        deepLinkData.setTypeDeepLink(type);
        deepLinkData.setReferenceId(referenceId);
        return deepLinkData;
    }

    /**
     * Sets only the type and gift id; isGiftInvitation tests for the same GIFT_INVITATION string.
     */
    public static DeepLinkData newInstanceGiftInvitation(String giftId) {
        DeepLinkData deepLinkData = new DeepLinkData();
        deepLinkData.setTypeDeepLink("GIFT_INVITATION");
        deepLinkData.setGiftId(giftId);
        return deepLinkData;
    }

    /**
     * Gives the same result as newInstance; the gift and incentive variants add no extra fields.
     */
    public static DeepLinkData newInstanceIncentiveGiftType(String type, String referenceId) {
        return newInstance(type, referenceId);
    }

    public static DeepLinkData newInstanceGiftType(String type, String referenceId) {
        return newInstance(type, referenceId);
    }

    /**
     * Builds the base link, then adds the group and sender ids. isGroupType expects the type
     * OPEN_GROUP_INVITATION.
     */
    public static DeepLinkData newInstanceOpenGroupType(String type, String referenceId, String groupId, String senderId) {
        DeepLinkData deepLinkData = newInstance(type, referenceId);
        deepLinkData.setGroupId(groupId);
        deepLinkData.setSenderId(senderId);
        return deepLinkData;
    }

    public DeepLinkData() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them: ten strings, the preview
     * parcelable, giftCluster, then two flag bytes. Any reordering would shift every later field.
     */
    protected DeepLinkData(Parcel in) {
        referenceId = in.readString();
        groupId = in.readString();
        giftId = in.readString();
        senderId = in.readString();
        typeDeepLink = in.readString();
        accountId = in.readString();
        phoneNumber = in.readString();
        emailAddress = in.readString();
        trackingId = in.readString();
        verificationCode = in.readString();
        // Uses PreviewResponse's class loader so the nested parcelable can be recreated.
        previewResponse = in.readParcelable(PreviewResponse.class.getClassLoader());
        giftCluster = in.readString();
        // A nonzero byte means true, matching the 1 or 0 written for each flag.
        acceptedGift = in.readByte() != 0;
        isRemoveDeepLink = in.readByte() != 0;
    }

    public static final Creator<DeepLinkData> CREATOR = new Creator<DeepLinkData>() {
        @Override
        public DeepLinkData createFromParcel(Parcel in) {
            return new DeepLinkData(in);
        }

        @Override
        public DeepLinkData[] newArray(int size) {
            return new DeepLinkData[size];
        }
    };

    public String getAccountId() {
        return accountId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getGiftCluster() {
        return giftCluster;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public PreviewResponse getPreviewResponse() {
        return previewResponse;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getTypeDeepLink() {
        return typeDeepLink;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * True only when both values are non-null and non-empty.
     */
    public boolean hasPhoneNumberAndVerificationCode() {
        return (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(verificationCode));
    }

    public boolean isAcceptedGift() {
        return acceptedGift;
    }

    public boolean isGiftInvitation() {
        // The emptiness check keeps a null type from reaching equals.
        return (!TextUtils.isEmpty(typeDeepLink) && typeDeepLink.equals("GIFT_INVITATION"));
    }

    public boolean isGroupType() {
        if (!TextUtils.isEmpty(typeDeepLink)) {
            return typeDeepLink.equals("OPEN_GROUP_INVITATION");
        }
        return false;
    }

    public boolean isIncentiveShareInvitation() {
        return (!TextUtils.isEmpty(typeDeepLink) && typeDeepLink.equals("INCENTIVE_SHARE_INVITATION"));
    }
    public boolean isRemoveDeepLink()
    {
        return isRemoveDeepLink;
    }

    public boolean isUserProvisional() {
        return (!TextUtils.isEmpty(typeDeepLink) && typeDeepLink.equals("USER_PROVISIONAL"));
    }

    public void setAcceptedGift(boolean acceptedGift) {
        this.acceptedGift = acceptedGift;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = decode(emailAddress);
    }

    public void setGiftCluster(String giftCluster) {
        this.giftCluster = giftCluster;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPhoneNumber(String aPhone) {
        // Decoding first turns encoded characters such as %2B back into a plus sign before
        // parsing.
        String number = decode(aPhone);

        try {
            // set as US and get with +1 code
            Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance()
                    .parseAndKeepRawInput(number, "US");
            // Numbers without a country prefix are read as US, so 2015550123 becomes +1
            // 201-555-0123. A number that already starts with + keeps its own country code.
            number = PhoneNumberUtil.getInstance()
                    .format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        }
        catch (Exception exc) {
            // When parsing fails, including on a null from decode, the decoded text is kept
            // unformatted.
            exc.printStackTrace();
        }

        this.phoneNumber = number;
    }

    public void setPreviewResponse(PreviewResponse previewResponse) {
        this.previewResponse = previewResponse;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setRemoveDeepLink(boolean removeDeepLink)
    {
        this.isRemoveDeepLink = removeDeepLink;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setTypeDeepLink(String typeDeepLink) {
        this.typeDeepLink = typeDeepLink;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(referenceId);
        dest.writeString(groupId);
        dest.writeString(giftId);
        dest.writeString(senderId);
        dest.writeString(typeDeepLink);
        dest.writeString(accountId);
        dest.writeString(phoneNumber);
        dest.writeString(emailAddress);
        dest.writeString(trackingId);
        dest.writeString(verificationCode);
        dest.writeParcelable(previewResponse, flags);
        dest.writeString(giftCluster);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        dest.writeByte((byte) (acceptedGift ? 1 : 0));
        dest.writeByte((byte) (isRemoveDeepLink ? 1 : 0));
    }
}
