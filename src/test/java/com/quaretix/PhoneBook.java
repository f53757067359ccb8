package com.quaretix;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

/**
 * The device's phone book (its contacts provider, which Robolectric lacks): raw contacts, their name, phone and
 * e-mail rows, and the contacts they make. Install with Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY).
 */
public class PhoneBook extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT, data3 TEXT)");
        db.execSQL("CREATE VIEW contacts AS SELECT r.contact_id AS _id, r.contact_id AS lookup, NULL AS photo_thumb_uri,"
                + " (SELECT data1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + StructuredName.CONTENT_ITEM_TYPE + "') AS display_name,"
                + " EXISTS (SELECT 1 FROM data WHERE raw_contact_id = r._id AND mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number FROM raw_contacts r");
        for (String kind : new String[]{"phones", "emails"}) {
            db.execSQL("CREATE VIEW " + kind + " AS SELECT d._id, r.contact_id, d.data1, d.data2, d.data3 FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id"
                    + " WHERE d.mimetype = '" + (kind.equals("phones") ? Phone.CONTENT_ITEM_TYPE : Email.CONTENT_ITEM_TYPE) + "'");
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // contacts (and contacts/filter/TEXT, narrowed by the caller's own LIKE), raw_contacts/ID, data/phones, data/emails
        String table = uri.getPathSegments().get(0);
        if (table.equals("data")) table = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "phones";
        if (table.equals("raw_contacts")) selection = "_id = " + ContentUris.parseId(uri);
        return db.query(table, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(uri.getPathSegments().get(0), "_id", values);
        if (uri.getPathSegments().get(0).equals("raw_contacts")) db.execSQL("UPDATE raw_contacts SET contact_id = _id WHERE _id = " + id);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    /** Adds a contact to the phone book as the device's contacts app does; its contact id. */
    public static String add(ContentResolver phoneBook, String name, String number) {
        long raw = ContentUris.parseId(phoneBook.insert(RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues row = new ContentValues();
        row.put(Data.RAW_CONTACT_ID, raw);
        row.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        row.put(StructuredName.DISPLAY_NAME, name);
        phoneBook.insert(Data.CONTENT_URI, row);
        row.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        row.put(Phone.NUMBER, number);
        row.put(Phone.TYPE, Phone.TYPE_MOBILE);
        phoneBook.insert(Data.CONTENT_URI, row);
        return String.valueOf(raw);
    }
}
