package com.coke;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Coke cipher library that app.core2.PayloadCodec calls, which can't be had
 * here: ep encrypts text (AES with a fixed key, then Base64) and dr reverses it. The stand-in
 * server uses the same two calls to read the SDK's requests and wrap its replies.
 */
public final class Coke {

    private static final SecretKeySpec KEY = new SecretKeySpec("standin-coke-key".getBytes(StandardCharsets.UTF_8), "AES");

    public static String ep(String text) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String dr(String text) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
