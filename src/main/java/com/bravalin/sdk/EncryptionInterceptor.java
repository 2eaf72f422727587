package com.bravalin.sdk;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.security.SecureRandom;

import ad.cache.EllipticCurveMath;
import ad.cache.HttpClient;
import ad.cache.HttpRequest;
import ad.cache.HttpResponse;
import ad.cache.Interceptor;
import ad.cache.RequestHandler;
import ad.cache.XxteaCipher;

/**
 * Seals the ad request: a fresh X25519 key pair per request, the secret it shares with the ad
 * server's key, and XXTEA under the first 16 bytes of that secret. The body goes out as
 * "base64(public key).base64(sealed body)"; the answer is {"data": base64(sealed ad)}.
 */
public final class EncryptionInterceptor implements Interceptor {
    /** The ad server's X25519 public key. */
    public static final String SERVER_KEY = "a13b19197e805f73a84f9f1f5d269a590a8e4cc08c73265c46afb4dafe2e9b79";
    public static final SecureRandom random = new SecureRandom();

    public HttpResponse intercept(HttpRequest request, RequestHandler next) throws IOException {
        int[] secret = new int[32], server = new int[32], publicKey = new int[32], shared = new int[32];
        for (int i = 0; i < 32; i++) {
            secret[i] = random.nextInt(256);
            server[i] = Integer.parseInt(SERVER_KEY.substring(2 * i, 2 * i + 2), 16);
        }
        EllipticCurveMath.scalarMult(publicKey, secret, EllipticCurveMath.basePoint);
        EllipticCurveMath.scalarMult(shared, secret, server);
        byte[] publicBytes = new byte[32], key = new byte[XxteaCipher.KEY_SIZE];
        for (int i = 0; i < 32; i++) {
            publicBytes[i] = (byte) publicKey[i];
            if (i < key.length) {
                key[i] = (byte) shared[i];
            }
        }
        String body = Base64.encodeToString(publicBytes, Base64.NO_WRAP) + "."
                + Base64.encodeToString(XxteaCipher.encrypt(request.body, key), Base64.NO_WRAP);
        HttpResponse response = next.execute(new HttpRequest(request.method, request.url, body.getBytes(HttpClient.CHARSET), request.headers));
        try {
            String sealed = new JSONObject(new String(response.body, HttpClient.CHARSET)).getString("data");
            response.body = XxteaCipher.decrypt(Base64.decode(sealed, Base64.NO_WRAP), key);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return response;
    }
}
