package com.evrotia.goscreenlock.theme.skyline.getjar.util.unread;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UnreadProviderTest {

    /** Stands in for the phone's SMS or call-log store: it keeps the update it is asked. */
    public static final class Store extends ContentProvider {
        Uri uri;
        ContentValues values;
        String selection;
        String[] selectionArgs;

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            this.uri = uri;
            this.values = values;
            this.selection = selection;
            this.selectionArgs = selectionArgs;
            return 3;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
    }

    @Test
    public void markingUnreadSmsOrCallsReadReachesTheirStoreAndNothingElse() {
        Store sms = Robolectric.buildContentProvider(Store.class).create("sms").get();
        Store calls = Robolectric.buildContentProvider(Store.class).create(CallLog.AUTHORITY).get();
        Robolectric.buildContentProvider(UnreadProvider.class)
                .create("com.evrotia.goscreenlock.theme.skyline.getjar.unread.provider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues read = new ContentValues();
        read.put("read", 1);
        String[] args = { "0" };

        assertEquals(3, resolver.update(UnreadProvider.unreadUri0, read, "read=?", args));
        assertEquals(Uri.parse("content://sms/inbox"), sms.uri);
        assertEquals(read, sms.values);
        assertEquals("read=?", sms.selection);
        assertArrayEquals(args, sms.selectionArgs);
        assertNull(calls.uri);

        sms.uri = null;
        assertEquals(3, resolver.update(UnreadProvider.unreadUri1, read, "new=?", args));
        assertEquals(CallLog.Calls.CONTENT_URI, calls.uri);
        assertEquals(read, calls.values);
        assertEquals("new=?", calls.selection);
        assertNull(sms.uri);

        calls.uri = null;
        Uri other = Uri.parse("content://com.evrotia.goscreenlock.theme.skyline.getjar.unread.provider/unread/2");
        assertEquals(0, resolver.update(other, read, null, null));
        assertNull(sms.uri);
        assertNull(calls.uri);
    }
}
