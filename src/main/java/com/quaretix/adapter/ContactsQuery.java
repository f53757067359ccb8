package com.quaretix.adapter;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Class specifying column definitions for content provider to cursor adapters.
 */
public class ContactsQuery {

    /**
     * Adapters read these columns by index, so the projection order (id, lookup key, display name,
     * thumbnail URI) must not change.
     */
    public static final Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
    public static final Uri FILTER_URI = ContactsContract.Contacts.CONTENT_FILTER_URI;

    // The query projection (columns to fetch from the provider)
    public static final String[] PROJECTION = new String[]{
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI
    };

}
