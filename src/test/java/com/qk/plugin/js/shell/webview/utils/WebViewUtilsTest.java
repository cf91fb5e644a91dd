/*
 * Tests the web-view helper utilities: header maps built from okhttp Headers and from plain maps,
 * MD5 hex in upper and lower case, URL extension and MIME lookup, reading a stream to bytes, and
 * logging that only runs in debug mode.
 */
package com.qk.plugin.js.shell.webview.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilsTest {

    @Test
    public void headersJoinValues() {
        // From okhttp Headers, the values of a repeated name are joined by spaces with the
        // duplicate dropped, so x, x, y gives "x y".
        Map<String, String> map = HeaderUtils.generateHeadersMap(Headers.of("A", "x", "A", "x", "A", "y", "B", "z"));
        assertEquals("x y", map.get("A"));
        assertEquals("z", map.get("B"));

        Map<String, List<String>> plain = new HashMap<>();
        plain.put("A", Arrays.asList("1", "1", "2"));
        plain.put("B", Collections.<String>emptyList());
        // From a plain map, values are joined by commas with duplicates kept, so 1, 1, 2 gives
        // "1,1,2". An empty list gives an empty string.
        map = HeaderUtils.generateHeadersMap(plain);
        assertEquals("1,1,2", map.get("A"));
        assertEquals("", map.get("B"));
    }

    @Test
    public void md5InEitherCase() {
        // The one-argument form gives upper-case hex, and passing false gives lower case.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5Utils.getMD5("abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.getMD5("abc", false));
    }

    @Test
    public void extensionAndMimeTypeFromUrl() {
        // The query and fragment are stripped and the extension comes back in lower case. A last
        // segment with no dot gives an empty string.
        assertEquals("png", MimeTypeMapUtils.getFileExtensionFromUrl("https://a.example/x/y.PNG?q=1#f"));
        assertEquals("", MimeTypeMapUtils.getFileExtensionFromUrl("https://a.example/x/file"));
        assertEquals("image/png", MimeTypeMapUtils.getMimeTypeFromExtension("png"));
    }

    @Test
    public void streamToBytesReadsAllAndCloses() throws Exception {
        // A one-element array, so the anonymous stream's close can record that it was called.
        final boolean[] closed = {false};
        byte[] data = new byte[2500];
        Arrays.fill(data, (byte) 3);
        ByteArrayInputStream in = new ByteArrayInputStream(data) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        assertArrayEquals(data, StreamUtils.streamToBytes(in));
        assertTrue(closed[0]);
    }

    @Test
    public void logOnlyWhenDebug() {
        // d runs while DEBUG is false and must log nothing. Resetting DEBUG afterwards leaves the
        // default for other tests.
        LogUtils.d("hidden");
        LogUtils.DEBUG = true;
        LogUtils.e("shown");
        LogUtils.DEBUG = false;
        assertEquals(1, ShadowLog.getLogsForTag("FastWebView").size());
        assertEquals("shown", ShadowLog.getLogsForTag("FastWebView").get(0).msg);
    }
}
