/*
 * Provides a content provider whose only working operation is update: a URI ending in unread/0 is
 * forwarded to the SMS inbox and one ending in unread/1 to the call log, with the caller's values,
 * selection and arguments passed through unchanged. query, insert, delete and getType do nothing
 * and return null or 0. The public unreadUri0 and unreadUri1 are built from the same authority and
 * paths the matcher registers, so clients using them reach the intended branch.
 */
package com.evrotia.goscreenlock.theme.skyline.getjar.util.unread;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

public class UnreadProvider extends ContentProvider {

    private static final Uri smsInboxUri = Uri.parse("content://sms/inbox");
    private static final UriMatcher uriMatcher;

    public static final Uri unreadUri0;

    public static final Uri unreadUri1;

    static {
        // With NO_MATCH, any URI not registered below matches as -1, which update handles as the
        // default case.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI("com.evrotia.goscreenlock.theme.skyline.getjar.unread.provider", "unread/0", 100);
        uriMatcher.addURI("com.evrotia.goscreenlock.theme.skyline.getjar.unread.provider", "unread/1", 101);

        unreadUri0 = Uri.parse("content://com.evrotia.goscreenlock.theme.skyline.getjar.unread.provider/unread/0");
        unreadUri1 = Uri.parse("content://com.evrotia.goscreenlock.theme.skyline.getjar.unread.provider/unread/1");
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        // Returns the row count reported by the forwarded update; a null uri or values, or an
        // unmatched URI, returns 0 without any call.
        int result = 0;
        if (uri == null || values == null) {
            return result;
        }
        switch (uriMatcher.match(uri)) {
        case 100:
            result = this.getContext().getContentResolver()
                    .update(smsInboxUri, values, selection, selectionArgs);
            break;
        case 101:
            result = this.getContext()
                    .getContentResolver()
                    .update(CallLog.Calls.CONTENT_URI, values, selection,
                            selectionArgs);
            break;
        default:
            break;
        }
        return result;
    }
}
