package com.fenneLin.crypto;

import java.security.MessageDigest;

/**
 * Stand-in for the novel SDK's hashing: hash and sign both give the MD5 of the text in hex.
 */
public class CryptoUtils {

    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String sign(String text) {
        return hash(text);
    }
}
