/*
 * Reads an input stream to its end in 1 KB chunks and returns all of it as one in-memory byte
 * array.
 */
package com.qk.plugin.js.shell.webview.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static byte[] streamToBytes(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) > -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } finally {
            // The input is closed even when a read fails; the exception still propagates.
            is.close();
        }
        return os.toByteArray();
    }
}
