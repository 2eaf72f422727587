/*
 * Holder gives one shared instance through the holder idiom: it is created the first time Holder
 * is touched.
 */
package app.net.queue.url;

/**
 * The request queue's URL settings. init is called once the queue is set up; nothing reads a URL
 * from here yet, so it has nothing to set.
 */
public final class UrlConfig {

	public static final class Holder {
		public static final UrlConfig instance = new UrlConfig();
	}

	public final void init() {
	}
}
