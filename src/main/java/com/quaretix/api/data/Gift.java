/*
 * Represents a gift from a sender to a recipient as an ORMLite-mapped record of names and ids,
 * plus a status string compared against the STATUS_ constants. It also holds a links array, from
 * which the gift id and sender image are read. Java serialization is hand-written, so only the
 * fields listed in writeObject survive a round trip, in an order that readObject mirrors.
 * Recipient display helpers read the attached recipientContact and return an empty string when it
 * is absent; sender helpers read the flat sender fields.
 */
package com.quaretix.api.data;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.quaretix.utils.StringUtils;

import app.util.CollectionUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Gift extends BaseData {

    public static final String STATUS_SENT = "SENT";
    public static final String STATUS_ACCEPTED = "ACCEPTED";
    public static final String STATUS_PENDING = "PENDING";
    public static final String STATUS_DECLINED = "DECLINED";
    public static final String STATUS_REVERTED = "REVERTED";
    public static final String STATUS_REVERTED_ACKNOWLEDGED = "REVERTED_ACKNOWLEDGED";
    /**
     * Fixed value, so changing fields does not by itself reject older streams; compatibility then
     * rests on writeObject and readObject keeping the same order.
     */
    private static final long serialVersionUID = 7526471155622776147L;

    /**
     * Recipient's Email Address
     */
    @DatabaseField
    public String recipientEmailAddress;

    /**
     * Recipient's Phone Number
     */
    @DatabaseField
    public String recipientPhoneNumber;

    /**
     * Recipient's Facebook ID
     */
    @DatabaseField
    public String recipientFbId;

    /**
     * Recipient's ID
     */
    @DatabaseField
    public String recipientId;

    @DatabaseField
    public String recipientFirstName;

    @DatabaseField
    public String recipientLastName;

    /**
     * A Personal Message from the Sender.
     */
    @DatabaseField
    public String recipientMessage;

    /**
     * Sender's Id
     */
    @DatabaseField
    public String senderId;

    /**
     * Status value, one of the STATUS_ constants
     */
    @DatabaseField
    public String status;

    @DatabaseField
    public String claimUrl;

    /**
     * A reference ID
     */
    @DatabaseField
    public String referenceId;
    @DatabaseField
    public String senderFirstName;
    @DatabaseField
    public String senderLastName;
    @DatabaseField
    public String senderThumbnail;

    @DatabaseField
    public String recipientMidoFirstName;
    @DatabaseField
    public String recipientMidoLastName;
    @DatabaseField
    public String recipientMidoId;
    @DatabaseField
    public String recipientMidoImageUrl;

    /**
     * Serialized blob of rel/href pairs; getGiftId looks for rel "self" and getImageFromLink looks
     * for "sender-image".
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;

    @DatabaseField
    public String tickets;
    @DatabaseField
    public String clusterId;

    /**
     * Stored as a serialized blob; most recipient helpers below read names and ids from this
     * object rather than from the flat recipient fields.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Contact recipientContact;

    //Constructor
    public Gift() {}

    /**
     * Copies field by field. links refers to the same array as the source, the contact is rebuilt
     * through copyContact, and clusterId is not copied, so it stays null.
     */
    public Gift(Gift gift) {
        status = gift.status;
        recipientFirstName = gift.recipientFirstName;
        recipientLastName = gift.recipientLastName;
        recipientEmailAddress = gift.recipientEmailAddress;
        recipientPhoneNumber = gift.recipientPhoneNumber;
        recipientFbId = gift.recipientFbId;
        recipientId = gift.recipientId;
        recipientMessage = gift.recipientMessage;
        referenceId = gift.referenceId;

        senderFirstName = gift.senderFirstName;
        senderLastName = gift.senderLastName;
        senderThumbnail = gift.senderThumbnail;
        senderId = gift.senderId;

        recipientMidoId = gift.recipientMidoId;
        recipientMidoImageUrl = gift.recipientMidoImageUrl;
        recipientMidoFirstName = gift.recipientMidoFirstName;
        recipientMidoLastName = gift.recipientMidoLastName;
        tickets = gift.tickets;

        links = gift.links;

        claimUrl = gift.claimUrl;
        if (gift.recipientContact != null) copyContact(gift.recipientContact);
    }

    /**
     * Reads values in exactly the order writeObject wrote them. Reordering one method without the
     * other puts values into the wrong fields or fails a cast with ClassCastException. links and
     * clusterId are not in the stream and come back null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        status = (String) in.readObject();
        recipientFirstName = (String) in.readObject();
        recipientLastName = (String) in.readObject();
        recipientEmailAddress = (String) in.readObject();
        recipientPhoneNumber = (String) in.readObject();
        recipientFbId = (String) in.readObject();
        recipientId = (String) in.readObject();
        recipientMessage = (String) in.readObject();
        referenceId = (String) in.readObject();

        senderFirstName = (String) in.readObject();
        senderLastName = (String) in.readObject();
        senderThumbnail = (String) in.readObject();
        senderId = (String) in.readObject();

        recipientMidoId = (String) in.readObject();
        recipientMidoImageUrl = (String) in.readObject();
        recipientMidoFirstName = (String) in.readObject();
        recipientMidoLastName = (String) in.readObject();
        tickets = (String) in.readObject();

        recipientContact = (Contact) in.readObject();
        claimUrl = (String) in.readObject();
    }

    /**
     * Writes twenty values, with null fields written as null references; the order must stay in
     * step with readObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(status);
        out.writeObject(recipientFirstName);
        out.writeObject(recipientLastName);
        out.writeObject(recipientEmailAddress);
        out.writeObject(recipientPhoneNumber);
        out.writeObject(recipientFbId);
        out.writeObject(recipientId);
        out.writeObject(recipientMessage);
        out.writeObject(referenceId);

        out.writeObject(senderFirstName);
        out.writeObject(senderLastName);
        out.writeObject(senderThumbnail);
        out.writeObject(senderId);

        out.writeObject(recipientMidoId);
        out.writeObject(recipientMidoImageUrl);
        out.writeObject(recipientMidoFirstName);
        out.writeObject(recipientMidoLastName);
        out.writeObject(tickets);
        out.writeObject(recipientContact);
        out.writeObject(claimUrl);
    }

    /**
     * The gift holds its own newly built Contact rather than the caller's object.
     */
    public void copyContact(Contact contact) {
        recipientContact = new Contact(contact);
    }

    /**
     * Takes the first character of each name at least two characters long and upper-cases the
     * result: "ann lee" gives "AL", while a first name "j" with "lee" gives just "L".
     */
    public String getAbbreviationRecipientName2Letters() {
        if (recipientContact == null) return "";
        final StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(recipientContact.firstName) && recipientContact.firstName.length() > 1) {
            builder.append(recipientContact.firstName.substring(0, 1));
        }
        if (!TextUtils.isEmpty(recipientContact.lastName) && recipientContact.lastName.length() > 1) {
            builder.append(recipientContact.lastName.substring(0, 1));
        }

        return builder.toString().toUpperCase();
    }

    /**
     * Abbreviation
     */
    public String getAbbreviationRecipientNameLetters() {
        // An absent contact gives an empty string; otherwise StringUtils.getCombinedInitials forms
        // the initials.
        if (recipientContact == null) return "";
        return StringUtils.getCombinedInitials(recipientContact.firstName, recipientContact.lastName);
    }

    /**
     * Same rule as the recipient version, applied to the sender fields; when neither name
     * qualifies, the result is empty.
     */
    public String getAbbreviationSenderName2Letters() {
        final StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(senderFirstName) && senderFirstName.length() > 1) {
            builder.append(senderFirstName.substring(0, 1));
        }
        if (!TextUtils.isEmpty(senderLastName) && senderLastName.length() > 1) {
            builder.append(senderLastName.substring(0, 1));
        }

        return builder.toString().toUpperCase();
    }

    public String getAbbreviationSenderNameLetters() {
        return StringUtils.getCombinedInitials(senderFirstName, senderLastName);
    }

    /**
     * Adds the space only when a first name is already present, so a contact with only a last name
     * "Lee" yields "Lee".
     */
    public String getFullRecipientName() {
        String result = "";
        if (recipientContact != null) {
            if (!TextUtils.isEmpty(recipientContact.firstName)) {
                result = recipientContact.firstName;
            }
            if (!TextUtils.isEmpty(recipientContact.lastName)) {
                if (!TextUtils.isEmpty(result)) result += " ";
                result += recipientContact.lastName;
            }

        }
        return result;
    }

    //Sender name
    public String getFullSenderName() {
        // Returns whichever name is present, both joined by one space, or an empty string when
        // neither is; first "Sam" with an empty last name gives "Sam".
        if (TextUtils.isEmpty(senderFirstName) && TextUtils.isEmpty(senderLastName)) {
            return "";
        }
        if (!TextUtils.isEmpty(senderFirstName) && TextUtils.isEmpty(senderLastName)) {
            return senderFirstName;
        }
        if (!TextUtils.isEmpty(senderLastName) && TextUtils.isEmpty(senderFirstName)) {
            return senderLastName;
        }

        return senderFirstName + " " + senderLastName;
    }

    /**
     * The gift id is the last path segment of the self link, so an href ending in "/items/42"
     * gives "42". Null or empty links give an empty string, but links with no self entry give
     * null. Each link needs a non-null rel, because equals is called on it.
     */
    public String getGiftId() {
        if (CollectionUtils.isArrayNullOrEmpty(links)) return "";

        for (Link link : links) {
            if (link.rel.equals("self")) {
                final String[] strs = link.href.split("/");
                return strs[strs.length - 1];
            }
        }

        return null;
    }

    /**
     * Returns the href of the first sender-image link, or an empty string when there is none.
     */
    public String getImageFromLink() {
        if (CollectionUtils.isArrayNullOrEmpty(links)) return "";

        for (Link link : links) {
            if (link.rel.equals("sender-image")) {
                return link.href;
            }
        }

        return "";
    }

    public String getRecipientFacebookId() {
        return recipientContact != null ? recipientContact.getFacebookId() : "";
    }

    /**
     * Always puts a space before the last name, so a contact with only a last name "Lee" yields "
     * Lee".
     */
    public String getRecipientFullName() {
        if (recipientContact == null) return "";
        String text = "";
        if (!TextUtils.isEmpty(recipientContact.firstName)) {
            text += recipientContact.firstName;
        }
        if (!TextUtils.isEmpty(recipientContact.lastName)) {
            text += " " + recipientContact.lastName;
        }

        return text;
    }

    /**
     * Falls back in order to the contact's mido id, then its first email, then its name, moving on
     * whenever the previous value is empty; no contact gives an empty string.
     */
    public String getRecipientIdentity() {
        String identity = "";
        if (recipientContact != null) {
            identity = recipientContact.getMidoId();
            if (TextUtils.isEmpty(identity)) {
                identity = recipientContact.getFirstEmail();
                if (TextUtils.isEmpty(identity)) {
                    identity = recipientContact.getName();
                }
            }
        }

        return identity;
    }

    public String getRecipientMidoId() {
        return recipientContact != null ? recipientContact.getMidoId() : "";
    }
    //init
    public void initReferenceContactId() {
        // Only fills an empty referenceId, so repeated calls keep the first value. The id is the
        // decimal text of the first selected email's String.hashCode, which can be negative.
        if (TextUtils.isEmpty(referenceId)) {
            String email = recipientContact != null ? recipientContact.getFirstSelectedEmail() : "";
            referenceId = email.hashCode() + "";
        }
    }

    /**
     * Same as initReferenceContactId, but hashes the contact's first email instead of the first
     * selected one.
     */
    public void initReferenceId() {
        if (TextUtils.isEmpty(referenceId)) {
            String email = recipientContact != null ? recipientContact.getFirstEmail() : "";
            referenceId = email.hashCode() + "";
        }
    }

    public boolean isAccepted() {
        return STATUS_ACCEPTED.equals(status);
    }

    public boolean isDeclined() {
        return STATUS_DECLINED.equals(status);
    }

    public boolean isPending() {
        return STATUS_PENDING.equals(status);
    }

    /**
     * senderId must be non-null, or this throws NullPointerException; the status is not checked.
     */
    public boolean isPendingGiftFromSelf(String currentUserId) {
        return senderId.equals(currentUserId);
    }

    /**
     * Exact negation of isPendingGiftFromSelf, with the same non-null senderId requirement.
     */
    public boolean isPendingGiftToSelf(String currentUserId) {
        return !senderId.equals(currentUserId);
    }

    public boolean isPendingOrSent() {
        return isPending() || isSent();
    }

    public boolean isReverted() {
        return STATUS_REVERTED.equals(status);
    }

    public boolean isRevertedAcknowledge() {
        return STATUS_REVERTED_ACKNOWLEDGED.equals(status);
    }

    public boolean isSent() {
        return STATUS_SENT.equals(status);
    }

    /**
     * getGiftId can print null here when no self link exists; the contact section is appended only
     * when a contact is attached.
     */
    public String toFullString() {
        String ret = "-giftId: " + getGiftId() + "\n" +
                "-status: " + status + "\n" +
                "-recipientFirstName: " + recipientFirstName + "\n" +
                "-recipientLastName: " + recipientLastName + "\n" +
                "-recipientPhoneNumber: " + recipientPhoneNumber + "\n" +
                "-recipientFbId: " + recipientFbId + "\n" +
                "-recipientId: " + recipientId + "\n" +
                "-recipientMessage: " + recipientMessage + "\n" +
                "-referenceId: " + referenceId + "\n\n" +
                "-senderFirstName: " + senderFirstName + "\n" +
                "-senderLastName: " + senderLastName + "\n" +
                "-senderThumbnail: " + senderThumbnail + "\n" +
                "-senderId: " + senderId + "\n\n" +
                "-recipientMidoId: " + recipientMidoId + "\n" +
                "-recipientMidoImageUrl: " + recipientMidoImageUrl + "\n" +
                "-recipientMidoFirstName: " + recipientMidoFirstName + "\n" +
                "-recipientMidoLastName: " + recipientMidoLastName + "\n";


        if (recipientContact == null) {
            ret += "-recipientContact: NuLL";
        } else {
            ret += "\nRECIPIENT CONTACT ==========\n" + recipientContact.toFullString();
        }

        return ret;
    }

    @Override
    public String toString() {
        return getGiftId() + ", " + status + ", " + "FROM=" + getFullSenderName() + " => " + getRecipientFullName();
    }

    /**
     * Same test as isPendingGiftFromSelf, again requiring a non-null senderId.
     */
    public boolean userIdSender(String currentUserId) {
        return senderId.equals(currentUserId);
    }
}
