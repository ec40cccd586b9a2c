/*
 * Serves only the raw_contacts and data uris, kept in memory, with no contacts table and no
 * aggregation. The platform contacts provider serves many more uris, joins raw contacts into
 * aggregate contacts, and accepts full SQL selections and sort orders.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.android.providers.MemoryTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the system contacts provider (authority {@link ContactsContract#AUTHORITY}), which
 * Robolectric does not have. It keeps raw contacts and their data rows in memory and does real
 * inserts, queries, updates and deletes on them. The data rows are read as the provider's data view
 * is: each has a contact_id (its raw contact's id) and the display_name of its raw contact's
 * structured-name row. Deleting a raw contact deletes its data rows. A test registers it with
 * {@code Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY)}.
 */
public class ContactsProvider extends ContentProvider {
    private static final int RAW_CONTACTS = 0, RAW_CONTACT = 1, DATA = 2, DATA_ROW = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts/#", RAW_CONTACT);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/#", DATA_ROW);
    }

    private final MemoryTable rawContacts = new MemoryTable();
    private final MemoryTable data = new MemoryTable();

    @Override
    public boolean onCreate() {
        return true;
    }

    private int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown contacts uri: " + uri);
        return code;
    }

    private MemoryTable table(int code) {
        return code < DATA ? rawContacts : data;
    }

    private static Long idOf(Uri uri, int code) {
        return code % 2 == 1 ? ContentUris.parseId(uri) : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        if (code < DATA) {
            return MemoryTable.toCursor(projection, rawContacts.select(idOf(uri, code), selection, selectionArgs), sortOrder);
        }
        List<Map<String, Object>> rows = data.copyRows();
        Map<Object, Object> names = new HashMap<>();
        for (Map<String, Object> row : rows) {
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(row.get(ContactsContract.Data.MIMETYPE))) {
                names.put(row.get(ContactsContract.Data.RAW_CONTACT_ID), row.get(ContactsContract.Data.DATA1));
            }
        }
        Long id = idOf(uri, code);
        rows.removeIf(row -> id != null && !id.equals(row.get(ContactsContract.Data._ID)));
        for (Map<String, Object> row : rows) {
            Object rawContactId = row.get(ContactsContract.Data.RAW_CONTACT_ID);
            // In this stub, contact_id is the raw contact's own id. In the platform provider, it
            // is the id of the aggregate contact that the raw contact is joined into.
            row.putIfAbsent(ContactsContract.Data.CONTACT_ID, rawContactId);
            row.putIfAbsent(ContactsContract.Data.DISPLAY_NAME, names.get(rawContactId));
        }
        return MemoryTable.toCursor(projection, MemoryTable.filter(rows, selection, selectionArgs), sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        int code = match(uri);
        return (code % 2 == 1 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + (code < DATA ? "raw_contact" : "data");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        if (code % 2 == 1) throw new IllegalArgumentException("Cannot insert into a row uri: " + uri);
        if (code == DATA && !values.containsKey(ContactsContract.Data.RAW_CONTACT_ID)) {
            throw new IllegalArgumentException(ContactsContract.Data.RAW_CONTACT_ID + " is required");
        }
        Uri row = ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), table(code).insert(values));
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        List<Map<String, Object>> removed = table(code).select(idOf(uri, code), selection, selectionArgs);
        // Here a raw contact and its data rows are removed at once. The platform provider, unless
        // the caller is a sync adapter, only marks the raw contact deleted.
        if (code < DATA) {
            for (Map<String, Object> raw : removed) {
                data.delete(null, ContactsContract.Data.RAW_CONTACT_ID + " = ?", new String[]{String.valueOf(raw.get(ContactsContract.RawContacts._ID))});
            }
        }
        int count = table(code).delete(idOf(uri, code), selection, selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = table(code).update(idOf(uri, code), values, selection, selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
