/*
 * Serves only the calendars, events and reminders tables and their row uris, kept in memory.
 * Selections are limited to what MemoryTable parses, and sorting uses a single column. The
 * platform calendar provider serves more uris, such as instances and attendees, and accepts full
 * SQL selections and sort orders.
 */
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.android.providers.MemoryTable;

/**
 * Stand-in for the system calendar provider (authority {@link CalendarContract#AUTHORITY}), which
 * Robolectric does not have. It keeps the calendars, events and reminders tables in memory and does
 * real inserts, queries, updates and deletes on them, by row uri or by selection (see
 * {@link MemoryTable} for the selections it takes). A test registers it with
 * {@code Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY)}.
 */
public class CalendarProvider extends ContentProvider {
    private static final String[] TABLES = {"calendars", "events", "reminders"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i], 2 * i);
            MATCHER.addURI(CalendarContract.AUTHORITY, TABLES[i] + "/#", 2 * i + 1);
        }
    }

    private final MemoryTable[] tables = {new MemoryTable(), new MemoryTable(), new MemoryTable()};

    @Override
    public boolean onCreate() {
        return true;
    }

    private int match(Uri uri) {
        int code = MATCHER.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown calendar uri: " + uri);
        return code;
    }

    private static Long idOf(Uri uri, int code) {
        return code % 2 == 1 ? ContentUris.parseId(uri) : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        return MemoryTable.toCursor(projection, tables[code / 2].select(idOf(uri, code), selection, selectionArgs), sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        int code = match(uri);
        return (code % 2 == 1 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/") + TABLES[code / 2];
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        if (code % 2 == 1) throw new IllegalArgumentException("Cannot insert into a row uri: " + uri);
        long id = tables[code / 2].insert(values);
        Uri row = ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = tables[code / 2].delete(idOf(uri, code), selection, selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = tables[code / 2].update(idOf(uri, code), values, selection, selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
