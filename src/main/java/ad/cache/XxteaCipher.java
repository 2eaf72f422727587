package ad.cache;

import java.nio.charset.Charset;

/**
 * Encrypts and decrypts data using XXTEA short block cipher.
 * <pre>
 * XXTEA, which is sometimes referred as Corrected Block TEA, using a 128-bit key.</pre>
 */
public final class XxteaCipher
{
	/** 16 bytes key */
	public static final int KEY_SIZE = 16;

	/** Default text encoding */
	private static final Charset TEXT_ENCODING = Charset.forName("UTF-8");

	/**
	 * Magic code
	 */
	private static final int MAGIC_CODE = 0x9e3779b9;

	/**
	 * Decrypts data
	 *
	 * @param data Encrypted data
	 * @param key Decryption key (padded or cropped to 16 bytes)
	 *
	 * @return Decrypted buffer, or null if the stored length is invalid
	 */
	public static byte[] decrypt(final byte[] data, final byte[] key)
	{
		if (data.length == 0)
		{
			return (data);
		}

		int[] v = toInts(data, false);
		int[] k = toInts(padKey(key), false);
		int n = v.length - 1;

		if (n < 1)
		{
			return (toBytes(v, true));
		}

		int z, y;
		int e;

		int p, q = 6 + 52 / (n + 1);

		y = v[0];

		for (int sum = q * MAGIC_CODE; sum != 0; sum -= MAGIC_CODE)
		{
			e = (sum >>> 2) & 3;
			for (p = n; p > 0; p--)
			{
				z = v[p - 1];
				y = v[p] -= mx(sum, y, z, p, e, k);
			}
			z = v[n];
			y = v[0] -= mx(sum, y, z, p, e, k);
		}

		return (toBytes(v, true));
	}

	/**
	 * Encrypts data
	 *
	 * @param data Data to encrypt
	 * @param key Encryption key (padded or cropped to 16 bytes)
	 *
	 * @return Encrypted binary buffer
	 */
	public static byte[] encrypt(final byte[] data, final byte[] key)
	{
		if (data.length == 0)
		{
			return (data);
		}

		int[] v = toInts(data, true);
		int[] k = toInts(padKey(key), false);
		int n = v.length - 1;

		if (n < 1)
		{
			return (toBytes(v, false));
		}

		int z, y;
		int sum = 0, e;

		int p, q = 6 + 52 / (n + 1);

		z = v[n];

		while (q-- > 0)
		{
			sum += MAGIC_CODE;
			e = (sum >>> 2) & 3;
			for (p = 0; p < n; p++)
			{
				y = v[p + 1];
				z = v[p] += mx(sum, y, z, p, e, k);
			}
			y = v[0];
			z = v[n] += mx(sum, y, z, p, e, k);
		}

		return (toBytes(v, false));
	}

	/**
	 * XXTEA mixing function
	 */
	public static int mx(int sum, int y, int z, int p, int e, int[] k)
	{
		return (sum ^ y) + (k[(p & 3) ^ e] ^ z) ^ ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4));
	}

	/**
	 * Converts byte array to Int array
	 *
	 * @param data Input data buffer
	 * @param includeLength Adds length of the array to the end
	 *
	 * @return Int array
	 */
	public static int[] toInts(final byte[] data, final boolean includeLength)
	{
		int n = ((data.length & 3) == 0 ? (data.length >>> 2) : ((data.length >>> 2) + 1));
		int[] result;

		if (includeLength)
		{
			result = new int[n + 1];
			result[n] = data.length;
		}
		else
		{
			result = new int[n];
		}

		for (int i = 0, len = data.length; i < len; i++)
		{
			result[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
		}

		return (result);
	}

	/**
	 * Converts Int array to byte array
	 *
	 * @param v Input data buffer
	 * @param includeLength Trims the output to the length stored in the last number
	 *
	 * @return Byte array
	 */
	public static byte[] toBytes(final int[] v, final boolean includeLength)
	{
		int len = v.length << 2;

		if (includeLength)
		{
			int pv = v[v.length - 1];
			if (pv < (len - 4 - 3) || pv > (len - 4))
			{
				return (null);
			}
			len = pv;
		}

		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
		{
			result[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
		}

		return (result);
	}

	/**
	 * Checks the password length and returns padded or cropped array if requires
	 *
	 * @param key Input key buffer
	 *
	 * @return New key buffer
	 */
	public static byte[] padKey(final byte[] key)
	{
		if (key.length == KEY_SIZE)
		{
			return (key);
		}

		byte[] res = new byte[KEY_SIZE];
		System.arraycopy(key, 0, res, 0, (key.length < KEY_SIZE) ? key.length : KEY_SIZE);

		return (res);
	}
}
