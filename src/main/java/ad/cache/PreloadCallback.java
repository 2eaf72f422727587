package ad.cache;

public interface PreloadCallback {
	public void onUrlCached(String url);
}
