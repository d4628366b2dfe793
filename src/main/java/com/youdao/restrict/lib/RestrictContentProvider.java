/*
 * A content provider with no data, kept only for its onCreate callback, which stores the
 * application context in the static CONTEXT for the library's other code to read. query, getType,
 * insert, delete and update do nothing and report no result.
 */
package com.youdao.restrict.lib;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Created with the application, before Application.onCreate, only to hand the library the
 * application context (CONTEXT). It serves no data.
 */
public class RestrictContentProvider extends ContentProvider {

    /**
     * Null until onCreate has run, and null if no context was attached then; getApplicationContext
     * keeps it from holding on to a shorter-lived context.
     */
    public static Context CONTEXT;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        CONTEXT = context == null ? null : context.getApplicationContext();
        // Returning true tells the system the provider loaded.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // No rows are served: every caller gets a null cursor.
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }
}
