/* Stand-in for the host framework (not this project's code): Base64 of bytes. */
package com.quicksdk.utility;

import android.util.Base64;

public final class d {
    public static String a(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
