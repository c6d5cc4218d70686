package com.valnoto.cloud.login.sdk.util;

import java.security.MessageDigest;

/**
 * MD5 摘要，小写十六进制
 */
public class Md5Util {

    public static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // The mask stops sign extension, so each byte gives exactly two hex digits: -1 becomes
            // "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
