/*
 * Round-trips a short JSON payload through XxteaCipher with a 16-byte key and checks three things.
 * The ciphertext's leading bytes must differ from the plaintext, decrypting with the same key must
 * restore it exactly, and another 16-byte key must not.
 */
package ad.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class XxteaCipherTest {

    @Test
    public void encryptsAndDecryptsBackWithTheSameKeyOnly() {
        byte[] plain = "{\"ad\":\"splash\",\"n\":1}".getBytes(StandardCharsets.UTF_8);
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = XxteaCipher.encrypt(plain, key);
        assertFalse(Arrays.equals(plain, Arrays.copyOf(sealed, plain.length)));
        assertArrayEquals(plain, XxteaCipher.decrypt(sealed, key));
        byte[] other = XxteaCipher.decrypt(sealed, "fedcba9876543210".getBytes(StandardCharsets.UTF_8));
        assertFalse(Arrays.equals(plain, other));
    }
}
