/*
 * Reads and writes Android contacts data through the app's ContentResolver. Callers resolve a
 * contact id from a URI with getContactId, open that contact's email or phone rows with
 * queryEmails or queryPhones, and hand the cursor to parseEmails or parsePhones, which turn each
 * usable row into a ContactItem and then close the cursor. Each insert method adds one Data row to
 * an existing raw contact. The singleton holds only a boolean flag that other code sets and reads;
 * every other method is static and keeps no state.
 */
package com.quaretix.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.ContactItem;

import java.util.ArrayList;

public class ContactProvider {
  /**
   * Volatile, so that the double-checked locking in getInstance hands every thread a fully built
   * instance.
   */
  private static volatile ContactProvider mInstance = null;
  private boolean mNeedProcessContact;

  private ContactProvider() {}

  /**
   * Reads only the first row. A null cursor or an empty result yields 0, so callers must treat 0
   * as "not found".
   */
  public static long getContactId(Uri uri) {
    Cursor cursor = AndroidApp.getInstance().getContentResolver().query(uri,
            new String[] {ContactsContract.Data.CONTACT_ID},
            null, null, null);
    long contactId = 0L;
    if (cursor != null) {
      if (cursor.moveToNext()) {
        contactId = cursor.getLong(0);
      }
      cursor.close();
    }
    return contactId;
  }

  public static Cursor queryEmails(long contactId) {
    ContentResolver resolver = AndroidApp.getInstance().getContentResolver();
    // Returns the cursor still open, and the caller owns it; parseEmails closes it. The selection
    // compares the contact id with the number as text, so contact 42 gives contact_id=42.
    Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            new String[] {
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.LABEL
            },
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="+String.valueOf(contactId),
            null, null);

    return cursor;
  }

  public static Cursor queryPhones(long contactId) {
    ContentResolver resolver = AndroidApp.getInstance().getContentResolver();
    // Same shape as queryEmails but against phone rows; the open cursor is meant for parsePhones,
    // which closes it.
    Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            new String[] {
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.LABEL
            },
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="+String.valueOf(contactId),
            null, null);

    return cursor;
  }

  /**
   * The unlocked first test skips locking once the instance exists. The second test inside the
   * lock stops two threads that both saw null from each creating an instance.
   */
  public static ContactProvider getInstance() {
    if (mInstance == null) {
      synchronized (ContactProvider.class) {
        if (mInstance == null) {
          mInstance = new ContactProvider();
        }
      }
    }

    return mInstance;
  }

  public static void insertName(long rawContactId, String name) {
    ContentValues values = new ContentValues();
    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
    values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);

    // The URI of the new row is not kept, so callers get no sign of whether the insert succeeded.
    AndroidApp.getInstance().getContentResolver()
            .insert(ContactsContract.Data.CONTENT_URI, values);
  }

  public static void insertEmail(long rawContactId, String email, int ltype) {
    ContentValues values = new ContentValues();
    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
    values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
    // ltype is stored as the numeric email type, which parseEmails later turns back into a label.
    values.put(ContactsContract.CommonDataKinds.Email.TYPE, ltype);
    values.put(ContactsContract.CommonDataKinds.Email.DATA, email);

    AndroidApp.getInstance().getContentResolver()
            .insert(ContactsContract.Data.CONTENT_URI, values);
  }

  public static void insertPhone(long rawContactId, String phone, int ltype) {
    ContentValues values = new ContentValues();
    values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
    values.put(ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
    values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ltype);
    values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);

    AndroidApp.getInstance().getContentResolver()
            .insert(ContactsContract.Data.CONTENT_URI, values);
  }

  /**
   * The cursor must be non-null. Returns null rather than an empty list when no row qualifies, so
   * callers must null-check. The cursor is closed on every normal return.
   */
  public static ArrayList<ContactItem> parseEmails(Cursor cursor) {
    ArrayList<ContactItem> emails;
    emails = null;
    if (cursor.getCount()>0) {
      while (cursor.moveToNext()) {
        ContactItem contact;
        String email, eventLabel;
        int eventInt;
        // Columns are looked up by name on each row. A name missing from the projection gives -1,
        // which leaves the value unset, and the check below then skips the row.
        int idxEmail = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int idxEventLabel = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL);
        int idxEventInt = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE);

        email = null;
        if (idxEmail != -1) {
          email = cursor.getString(idxEmail);
        }

        eventLabel = null;
        if (idxEventLabel != -1) {
          eventLabel = cursor.getString(idxEventLabel);
        }

        eventInt = -1;

        if (idxEventInt != -1) {
          eventInt = cursor.getInt(idxEventInt);
        }

        // A row counts only when it has both an address and a type. getTypeLabel maps the type to
        // a localized label and uses the stored label text only for the custom type; for example,
        // type 1 gives the home label.
        if (email != null && eventInt != -1) {
          eventLabel = ContactsContract.CommonDataKinds.Email.getTypeLabel(AndroidApp.getInstance().getResources(),
                  eventInt, eventLabel).toString();
          contact = new ContactItem(eventLabel, email, ContactItem.TYPE_EMAIL);
          if (emails == null) {
            emails = new ArrayList<>();
          }

          emails.add(contact);
        }
      }
    }

    cursor.close();

    return emails;
  }

  /**
   * Follows the same rules as parseEmails, with phone labels: it returns null when nothing
   * qualifies and closes the cursor.
   */
  public static ArrayList<ContactItem> parsePhones(Cursor cursor) {
    ArrayList<ContactItem> phones;
    String phoneNumber, eventLabel;

    int eventInt;
    phones = null;
    if (cursor.getCount() > 0) {
      while (cursor.moveToNext()) {
        int idxPhone = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int idxPhoneLabel = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL);
        int indPhoneEvent = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE);

        phoneNumber = null;

        if (idxPhone != -1) {
          phoneNumber = cursor.getString(idxPhone);
        }

        eventLabel = null;
        if (idxPhoneLabel != -1) {
          eventLabel = cursor.getString(idxPhoneLabel);
        }

        eventInt = -1;
        if (indPhoneEvent != -1) {
          eventInt = cursor.getInt(indPhoneEvent);
        }

        // Phone type 2 maps to the mobile label, for example. Rows without a number or a type
        // column are dropped.
        if (phoneNumber != null && eventInt != -1) {
          ContactItem contact;
          eventLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(AndroidApp.getInstance().getResources(),
                  eventInt, eventLabel).toString();
          contact = new ContactItem(eventLabel, phoneNumber, ContactItem.TYPE_PHONE);
          if (phones == null) {
            phones = new ArrayList<>();
          }

          phones.add(contact);
        }
      }
    }

    cursor.close();
    return phones;
  }

  public boolean getNeedProcessContact() {
    return mNeedProcessContact;
  }

  public void setNeedProcessContact(boolean needProcessContact) {
    mNeedProcessContact = needProcessContact;
  }
}
