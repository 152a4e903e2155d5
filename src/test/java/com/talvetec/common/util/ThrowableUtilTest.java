/*
 * Tests the report text ThrowableUtil builds from a throwable: the first line as type and message,
 * the cause lines, the stack frames, the same text under each method name, and the null case. It
 * also tests isValidUrl.
 */
package com.talvetec.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The error-report text the screens send with UploadErrRequest when a request fails. */
@RunWith(RobolectricTestRunner.class)
public class ThrowableUtilTest {

    @Test
    public void reportNamesTheFailureAndItsCause() {
        Exception e = new RuntimeException("bad body", new SocketTimeoutException("timeout"));
        String text = ThrowableUtil.getStackTraceString(e);
        assertTrue(text.startsWith("java.lang.RuntimeException: bad body"));
        // The cause must appear as a Caused by line, and frames from this test class must be kept
        // in the text.
        assertTrue(text.contains("Caused by: java.net.SocketTimeoutException: timeout"));
        assertTrue(text.contains("at com.talvetec.common.util.ThrowableUtilTest"));
    }

    @Test
    public void offlineFailureIsNotLostAndEveryNameGivesTheSameText() {
        // android.util.Log hides UnknownHostException traces; the report must not.
        Exception e = new UnknownHostException("api host");
        String text = ThrowableUtil.getErrorMessage(e);
        assertTrue(text.startsWith("java.net.UnknownHostException: api host"));
        // getErrorMessage, toErrorString and stackTraceOf must give identical text for the same
        // exception.
        assertEquals(text, ThrowableUtil.toErrorString(e));
        assertEquals(text, ThrowableUtil.stackTraceOf(e));
    }

    @Test
    public void missingServiceExceptionGivesEmptyText() {
        // A null throwable gives empty text rather than an exception.
        assertEquals("", ThrowableUtil.logThrowable(null));
    }

    @Test
    public void onlyHttpAddressesAreValidUrls() {
        assertTrue(ThrowableUtil.isValidUrl("https://m.example.com/page?id=1"));
        assertFalse(ThrowableUtil.isValidUrl(""));
        assertFalse(ThrowableUtil.isValidUrl("javascript:alert(1)"));
        // A scheme with no host fails, as do empty text and a javascript: address, while https
        // with a host and a query passes.
        assertFalse(ThrowableUtil.isValidUrl("https://"));
    }
}
