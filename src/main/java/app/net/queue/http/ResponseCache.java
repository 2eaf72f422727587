/*
 * Declares no methods of its own and only nests CacheEntry, whose fields are all public and set
 * directly.
 */
package app.net.queue.http;

import java.util.Map;

/**
 * Holds CacheEntry, the cache information parsed from a NetworkResponse's headers.
 */
public interface ResponseCache {

	class CacheEntry {
		public byte[] data;
		public String etag;
		public long serverDate;
		public long lastModified;
		/** Time after which the entry is expired, in ms. */
		public long ttl;
		/** Time after which the entry should be refreshed, in ms. */
		public long softTtl;
		public Map<String, String> responseHeaders;
		public boolean notModified;
	}
}
