/*
 * Computes the MD5 digest of a string and renders it as hex text in upper or lower case.
 */
package com.qk.plugin.js.shell.webview.utils;

import java.security.MessageDigest;

public class MD5Utils {
    public MD5Utils() {
    }

    public static String getMD5(String content, boolean upperCase) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] byteArray = md.digest(content.getBytes());
            result = bytesToHex(byteArray,upperCase);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static String getMD5(String content) {
        return getMD5(content,true);
    }

    public static String bytesToHex(byte[] bytes,boolean upperCase) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            // Java bytes are signed, so -1 becomes 255 here and prints as "ff" rather than a
            // negative hex value.
            if (digital < 0) {
                digital += 256;
            }
            // Pads single hex digits so every byte takes two characters, e.g. 10 gives "0a"; a
            // 16-byte MD5 digest yields 32 characters.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if(upperCase) {
            return md5str.toString().toUpperCase();
        }else {
            return md5str.toString().toLowerCase();
        }
    }
}
