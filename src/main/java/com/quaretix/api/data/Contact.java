/*
 * Represents a contact, stored in the ORMLite Contact table and also convertible to JSON and to
 * Java-serialized form. Emails and phones are ContactItem lists whose isActive flags mark the
 * chosen entries. activeContactItem sets those flags from a PhoneContactDefault, and the getActive
 * methods, getFirstSelectedEmail and validateIsMyContact read them. getName builds and caches a
 * display name, and the avatar and abbreviation helpers derive initials. Custom writeObject and
 * readObject fix the serialized field order, and static helpers normalize phone numbers for
 * matching and build Facebook avatar URLs.
 */
package com.quaretix.api.data;

import android.net.Uri;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaretix.api.JsonConverter;
import com.quaretix.api.data.comparator.PhoneContactDefault;
import com.quaretix.utils.StringUtils;

import app.util.CollectionUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

@DatabaseTable(tableName = "Contact")
public class Contact extends BaseData {
    /**
     * Values stored in typeAccount; getStrTypeAccount maps each to a label. The numbers do not
     * follow declaration order.
     */
    public static final int TYPE_MIDO = 0;
    public static final int TYPE_FACEBOOK = 2;
    public static final int TYPE_CONTACT_PHONE = 1;
    public static final int TYPE_DIRECT = 3;

    /**
     * Column name of the typeAccount field, for use in queries.
     */
    public static final String TYPE_ACCOUNT = "typeAccount";

    /**
     * Changing this value makes previously serialized contacts unreadable.
     */
    private static final long serialVersionUID = 7526471155622776148L;

    @DatabaseField(id=true)
    private String contactId;

    @DatabaseField
    public String name;

    @DatabaseField
    public String firstName;

    @DatabaseField
    public String lastName;

    @DatabaseField
    public String birthday;

    /**
     * Stored as serialized blobs, so ContactItem must stay Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<ContactItem> emailAddresses;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<ContactItem> phoneNumbers;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public SocialNetworks socialNetworks;

    @DatabaseField
    public String address;

    @DatabaseField
    public String addressLabel;

    // contact account type:
    // 0. Mido contact (mido account)
    // 1. contact phone
    // 2. contact facebook
    // 3. direct contact, example: enter email or phone number
    @DatabaseField
    public int typeAccount;

    /**
     * Not persisted or serialized; only the copy constructor carries it over.
     */
    public transient Uri uriAvatar;

    @DatabaseField
    public String urlAvatar;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public Link[] links;

    /**
     * Cache for getName. It starts as "" and, being transient, is null after deserialization, and
     * TextUtils.isEmpty treats both as "recompute".
     */
    private transient String fullNameCollected = "";

    public Contact() {
    }

    /**
     * The whole string goes into both name and firstName, leaving lastName null. The lists are
     * created here so that addEmail and addPhone work; the no-argument constructor leaves them
     * null and those adds are ignored.
     */
    public Contact(String name) {
        this.name = name;
        this.firstName = name;

        emailAddresses = new ArrayList<>();
        phoneNumbers = new ArrayList<>();
    }

    public Contact(String fname, String lname) {
        this.firstName = fname;
        this.lastName = lname;
        // For example, "Ann" and "Lee" give the name "Ann Lee".
        this.name = fname + " " + lname;

        emailAddresses = new ArrayList<>();
        phoneNumbers = new ArrayList<>();
    }

    /**
     * The lists, socialNetworks and links are shared by reference, so changing an item through one
     * contact shows in the other. fullNameCollected is not copied, so the copy recomputes its
     * name.
     */
    public Contact(Contact contact) {
        this.contactId = contact.contactId;
        this.name = contact.name;
        this.firstName = contact.firstName;
        this.lastName = contact.lastName;
        this.birthday = contact.birthday;
        this.emailAddresses = contact.emailAddresses;
        this.phoneNumbers = contact.phoneNumbers;
        this.socialNetworks = contact.socialNetworks;
        this.address = contact.address;
        this.addressLabel = contact.addressLabel;
        this.typeAccount = contact.typeAccount;
        this.uriAvatar = contact.uriAvatar;
        this.urlAvatar = contact.urlAvatar;

        this.links = contact.links;
    }

    public static String cleanPhoneNumber(String phone) {
        // Removes only spaces and hyphens, so "555-123 4567" becomes "5551234567" while brackets
        // and "+" stay.
        phone = phone.replace(" ", "");
        phone = phone.replace("-", "");
        return phone;
    }

    public static String createFacebookAvatarUrl(String idFacebook) {
        return "https://graph.facebook.com/" + idFacebook + "/picture";
    }

    public static Contact fromJson(String json) {
        return JsonConverter.fromJson(json, Contact.class);
    }

    private String getStrTypeAccount() {
        // Any typeAccount outside the four constants gives "Unknown".
        if(typeAccount == TYPE_MIDO)
            return "MIDO";
        else if(typeAccount == TYPE_FACEBOOK)
            return "FACEBOOK";
        else if(typeAccount == TYPE_CONTACT_PHONE)
            return "PHONE";
        else if(typeAccount == TYPE_DIRECT)
            return "DIRECT";
        return "Unknown";
    }

    public static boolean isMyContact(Contact contact, String phoneNumber) {
        // Both sides are cleaned before comparing, and isActive is ignored. For example, "555
        // 1234" matches a stored "555-1234".
        boolean isMyContact = false;
        ArrayList<ContactItem> phones = contact.phoneNumbers;
        if(phones != null && phones.size() > 0) {
            for (ContactItem ct : phones) {
                String phoneContact = cleanPhoneNumber(ct.value);
                String phonePurchase = cleanPhoneNumber(phoneNumber);
                if (phoneContact.equals(phonePurchase)) {
                    isMyContact = true;
                    break;
                }
            }
        }
        return isMyContact;
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // Must read the same values, types and order that writeObject writes. Fields outside that
        // list, such as links, keep their defaults.
        contactId = (String) ois.readObject();
        name = (String) ois.readObject();
        firstName = (String) ois.readObject();
        lastName = (String) ois.readObject();
        birthday = (String) ois.readObject();
        emailAddresses = (ArrayList<ContactItem>) ois.readObject();
        phoneNumbers = (ArrayList<ContactItem>) ois.readObject();
        socialNetworks = (SocialNetworks) ois.readObject();
        address = (String) ois.readObject();
        addressLabel = (String) ois.readObject();
        typeAccount = ois.readInt();
        urlAvatar = (String) ois.readObject();
    }

    public static boolean validateIsMyContact(Contact contact, String email, String phone) {
        // Unlike isMyContact, values are compared exactly without cleaning, and only active items
        // count. Emails are checked first; phones are checked only if no email matched.
        boolean isMyContact = false;
        ArrayList<ContactItem> emails = contact.emailAddresses;
        ArrayList<ContactItem> phones = contact.phoneNumbers;
        if(emails != null && emails.size()>0){
            for(ContactItem ct : emails){
                String emailContact = ct.value;
                if(ct.isActive && emailContact.equals(email)){
                    isMyContact = true;
                    break;
                }
            }
        }
        if(!isMyContact && phones != null && phones.size() > 0) {
            for (ContactItem ct : phones) {
                String phoneContact = ct.value;
                if(ct.isActive && phoneContact.equals(phone)){
                    isMyContact = true;
                    break;
                }
            }
        }
        return isMyContact;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        // Defines the stream layout that readObject reads back, so any field added here must be
        // read at the same position there.
        oos.writeObject(contactId);
        oos.writeObject(name);
        oos.writeObject(firstName);
        oos.writeObject(lastName);
        oos.writeObject(birthday);
        oos.writeObject(emailAddresses);
        oos.writeObject(phoneNumbers);
        oos.writeObject(socialNetworks);
        oos.writeObject(address);
        oos.writeObject(addressLabel);
        oos.writeInt(typeAccount);
        oos.writeObject(urlAvatar);
    }

    /**
     * Only turns items on and never clears a flag. Phone values are cleaned before the lookup, but
     * emails are passed as-is.
     */
    public void activeContactItem(PhoneContactDefault phoneContactDefault) {
        //check phone item active
        if(this.phoneNumbers != null && !this.phoneNumbers.isEmpty()) {
            for (ContactItem contactItem : this.phoneNumbers) {
                if (!contactItem.isActive && phoneContactDefault.isContainPhoneActive(Contact.cleanPhoneNumber(contactItem.value))) {
                    contactItem.isActive = true;
                }
            }
        }

        //check email item active
        if(this.emailAddresses != null && !this.emailAddresses.isEmpty()) {
            for (ContactItem contactItem : this.emailAddresses) {
                if (!contactItem.isActive && phoneContactDefault.isContainEmailActive(contactItem.value)) {
                    contactItem.isActive = true;
                }
            }
        }
    }

    public void addEmail(String name, String type) {
        // The first argument becomes the item's value, tagged as an email.
        addEmail(new ContactItem(name, type, ContactItem.TYPE_EMAIL));
    }

    public void addPhone(String name, String type) {
        addPhone(new ContactItem(name, type, ContactItem.TYPE_PHONE));
    }

    public String getAbbreviation2Letters() {
        // Takes the first character of each name without changing case, so "ann" and "lee" give
        // "al", and the result is "" when both are empty.
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(firstName))
            sb.append(firstName.substring(0, 1));

        if(!TextUtils.isEmpty(lastName))
            sb.append(lastName.substring(0, 1));
        return sb.toString();
    }

    /**
     * return active email
     * @return the first active email item, or null
     */
    public ContactItem getActiveEmail() {
        if(emailAddresses != null && !emailAddresses.isEmpty()) {
            for (ContactItem contactItem : emailAddresses) {
                if (contactItem.isActive)
                    return contactItem;
            }
        }
        return null;
    }

    public ContactItem getActivePhone() {
        if(phoneNumbers != null && !phoneNumbers.isEmpty()) {
            for (ContactItem contactItem : phoneNumbers) {
                if (contactItem.isActive)
                    return contactItem;
            }
        }
        return null;
    }

    public String getContactId() {
        return contactId;
    }

    /**
     * Falls back to the given default when no Facebook id is known.
     */
    public String getFacebookAvatarUrl(String defFbAvatarUrl) {
        String facebookId = getFacebookId();
        return StringUtils.isNotNullOrEmpty(facebookId) ? createFacebookAvatarUrl(facebookId) : defFbAvatarUrl;
    }

    public String getFacebookId() {
        // Returns "" rather than null when socialNetworks is absent.
        return socialNetworks != null ? socialNetworks.getFacebookId() : "";
    }

    public String getFacebookAvatarUrl() {
        return getFacebookAvatarUrl("");
    }

    public String getFirstEmail() {
        // Takes the first email regardless of isActive, or "" when there is none.
        return !CollectionUtils.isNullOrEmpty(emailAddresses) ?
                    emailAddresses.get(0).value
                    : "" ;
    }

    public String getFirstPhoneNumber() {
        return !CollectionUtils.isNullOrEmpty(phoneNumbers) ?
            phoneNumbers.get(0).value
            : "" ;
    }

    public String getFirstSelectedEmail() {
        // Same selection as getActiveEmail, but returns the value, or "" instead of null.
        if(!CollectionUtils.isNullOrEmpty(emailAddresses)) {
            for (ContactItem item : emailAddresses) {
                if(item.isActive)
                    return item.value;
            }
        }
        return "";
    }

    public String getId() {
        return contactId;
    }

    public String getMidoId() {
        return socialNetworks != null ? socialNetworks.getMidoId() : "";
    }

    public String getName() {
        // Precedence is cache, then name, then "first last", then the first email, then "". For
        // example, firstName "Ann" with no lastName gives "Ann". A non-empty result is cached, so
        // later edits to the name fields are not reflected.
        if(!TextUtils.isEmpty(fullNameCollected))
            return fullNameCollected;
        else if(!TextUtils.isEmpty(name)) {
            fullNameCollected = name;
            return fullNameCollected;
        }

        StringBuilder fullName = new StringBuilder();
        if(!TextUtils.isEmpty(firstName))
            fullName.append(firstName);

        if(!TextUtils.isEmpty(lastName)) {
            if(fullName.length() > 0)
                fullName.append(" ");
            fullName.append(lastName);
        }

        if(fullName.length() <= 0)  { // case don't have firstName or lastName, using email
            if(!CollectionUtils.isNullOrEmpty(emailAddresses)) {
                fullName.append(emailAddresses.get(0).value);
            } else {
                // An empty result is effectively not cached, because the emptiness check above
                // recomputes it on every call.
                fullName.append("");
            }
        }
        fullNameCollected = fullName.toString();
        return fullNameCollected;
    }

    public String getNameAvatar() {
        StringBuilder abb = new StringBuilder();

        if(!TextUtils.isEmpty(firstName)) {
            abb.append(firstName.charAt(0));
        }
        if(!TextUtils.isEmpty(lastName)) {
            abb.append(lastName.charAt(0));
        }
        if(abb.length() == 0 && emailAddresses != null && !emailAddresses.isEmpty()) {
            abb.append(emailAddresses.get(0).value.charAt(0));
        }

        // For example, "ann" and "lee" give "AL", and a contact with only the email "bob@x" gives
        // "B"; "-/-" is shown when nothing is available.
        return abb.length() > 0 ? abb.toString().toUpperCase() : "-/-";
    }

    public boolean isCheckValidContactString() {
        // Only active phones are checked, and the loop stops at the first invalid one. The result
        // is true when the list holds no active phone.
        boolean isPhoneValid = true;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        for(ContactItem item : phoneNumbers) {
            if(item.isActive) {
                try {
                    // "US" is the default region libphonenumber uses for numbers written without a
                    // country code.
                    Phonenumber.PhoneNumber phoneNumber = phoneUtil.parseAndKeepRawInput(item.value, "US");
                    if (!phoneUtil.isValidNumber(phoneNumber)) {
                        isPhoneValid = false;
                        break;
                    }
                } catch (NumberParseException e) {
                    // An unparsable number is logged and makes the result false, as does a number
                    // that parses but is not valid.
                    e.printStackTrace();
                    isPhoneValid = false;
                    break;
                }
            }
        }
        return isPhoneValid;
    }

    public void setId(String value) {
        contactId = value;
    }

    public String toFullString() {
        // Mido and Facebook ids are appended only when non-empty.
        String result = "-contactId: "+getContactId()
            + "\n-firstName: "+firstName
            + "\n-lastName: "+lastName
            + "\n-urlAvatar: "+urlAvatar;
        if(StringUtils.isNotNullOrEmpty(getMidoId())) {
            result += "\n-mido=" + getMidoId() + ",";
        }
        if(StringUtils.isNotNullOrEmpty(getFacebookId())) {
            result += "\n-fb=" + getFacebookId();
        }
        return result;
    }

    public String toJson() {
        return JsonConverter.toJson(this, Contact.class);
    }

    @Override
    public String toString() {
        // Summarizes the names, first email, first phone, account label and any Mido or Facebook
        // ids on one line.
        String result = firstName + " " + lastName + ", "+getFirstEmail()+","+getFirstPhoneNumber()+", "+getStrTypeAccount()+":";
        if(StringUtils.isNotNullOrEmpty(getMidoId())) {
            result += "mido=" + getMidoId() + ",";
        }
        if(StringUtils.isNotNullOrEmpty(getFacebookId())) {
            result += "fb=" + getFacebookId();
        }
        return result;
    }

    public void addEmail(ContactItem emailItem) {
        // Items already present by ContactItem's equals are skipped, and the item is dropped when
        // the list is null.
        if(emailAddresses != null && !emailAddresses.contains(emailItem))
            emailAddresses.add(emailItem);
    }

    public void addPhone(ContactItem phoneItem) {
        if(phoneNumbers != null && !phoneNumbers.contains(phoneItem))
            phoneNumbers.add(phoneItem);
    }
}
