/*
 * Hashes a string's bytes with MD5 and returns the digest as lowercase hex, or null if MD5 is
 * unavailable.
 */
package com.seltatra.common;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private final static String TAG = "c";

    public static String md5(String str) {

        try {
            //计算字节数组的MD5摘要
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                //把字节变成16进制
                String s = Integer.toHexString(b & 0xff);
                // Pads single-digit values: byte 0x0A gives "a", then "0a", so the 16 digest bytes
                // always yield 32 characters.
                if (s != null && s.length() < 2) {
                    s = "0" + s;
                }
                sb.append(s);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return null;

    }
}
