/*
 * Matches case-insensitively, so "GZIP" or "x-gzip" also count, and a null encoding gives false.
 */
package app.net.queue.util;

public final class EncodingUtils {

	/**
	 * True for a Content-Encoding that names gzip.
	 */
	public static boolean isGzip(String encoding) {
		return encoding != null && encoding.toLowerCase().contains("gzip");
	}
}
