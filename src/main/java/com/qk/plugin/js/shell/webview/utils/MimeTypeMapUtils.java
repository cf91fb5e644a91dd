/*
 * Derives a lowercase file extension from a URL and looks up its MIME type in Android's
 * MimeTypeMap.
 */
package com.qk.plugin.js.shell.webview.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeMapUtils {

    public static String getFileExtensionFromUrl(String url) {
        String extension = "";
        url = url.toLowerCase();
        if (!TextUtils.isEmpty(url)) {
            int fragment = url.lastIndexOf('#');
            if (fragment > 0) {
                url = url.substring(0, fragment);
            }

            int query = url.lastIndexOf('?');
            if (query > 0) {
                url = url.substring(0, query);
            }

            int filenamePos = url.lastIndexOf('/');
            String filename = 0 <= filenamePos ? url.substring(filenamePos + 1)
                    : url;

            if (!filename.isEmpty()) {
                // Only the text after the last dot counts, so "a.tar.gz" gives "gz" and a name
                // without a dot gives an empty extension.
                int dotPos = filename.lastIndexOf('.');
                if (0 <= dotPos) {
                    extension = filename.substring(dotPos + 1);
                }
            }
        }

        return extension;
    }

    public static String getMimeTypeFromExtension(String extension) {
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // Returns null when the platform map knows no type for the extension.
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }
}
