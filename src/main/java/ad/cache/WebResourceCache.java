package ad.cache;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.bravalin.sdk.AdResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class WebResourceCache {
    public static final CacheStore cache;
    public static final HttpClient httpClient = new HttpClient();

    static {
        cache = new CacheStore(SdkInitializer.appContext).open();
    }

    public static String buildFileName(String url) {
        // Md5Util.md5Hex of the URL followed by the current time in hex, so downloads of the same
        // URL at different moments get different names.
        return Md5Util.md5Hex(url) + Long.toHexString(System.currentTimeMillis());
    }

    public static void cacheUrl(final String address) {
        // Skips URLs already cached with their file present. A row whose file was lost is
        // downloaded again, and save then overwrites that row.
        if (findCachedFileUrl(address) == null) {
            try {
                URL url = new URL(address);
                String protocol = url.getProtocol();
                // Only http and https are fetched; other schemes are skipped without notice.
                if (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https")) {
                    httpClient.getAsync(url, new ResponseCallback() {
                        public void onResult(HttpResponse httpResponse, Exception exc) {
                            // A failed download was already printed by AsyncGetTask and leaves no
                            // row.
                            if (exc == null) {
                                try {
                                    String contentType = httpResponse.contentType;
                                    String extension;
                                    if (contentType != null) {
                                        // Parameters after ';' are dropped before the MIME lookup,
                                        // so "text/html; charset=utf-8" becomes "text/html", whose
                                        // extension is ".html".
                                        String mimeType = contentType.contains(";") ? contentType.split(";")[0].trim() : contentType;
                                        extension = "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                                    } else {
                                        extension = "";
                                    }
                                    CacheStore.CacheEntry cacheEntry = new CacheStore.CacheEntry();
                                    cacheEntry.url = address;
                                    cacheEntry.lastAccessed = cacheEntry.date = System.currentTimeMillis();
                                    cacheEntry.filename = buildFileName(cacheEntry.url) + extension;
                                    // Written under the bare name in the app's private files
                                    // directory, since openFileOutput takes a name without path
                                    // separators.
                                    FileOutputStream out = SdkInitializer.appContext.openFileOutput(cacheEntry.filename, Context.MODE_PRIVATE);
                                    try {
                                        out.write(httpResponse.body);
                                    } finally {
                                        out.close();
                                    }
                                    // Stored as an absolute path, because findCachedFileUrl and
                                    // CacheStore.cleanupExpired open it with new File(...).
                                    cacheEntry.filename = SdkInitializer.appContext.getFilesDir() + "/" + cacheEntry.filename;
                                    // Runs on the download thread. CacheStore's methods are
                                    // synchronized, which serializes this save with lookups made
                                    // from other threads.
                                    WebResourceCache.cache.save(cacheEntry);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    public static String findCachedFileUrl(String url) {
        try {
            // A hit also refreshes the row's last access time inside CacheStore.find.
            CacheStore.CacheEntry entry = cache.find(url);
            if (entry != null) {
                boolean exists = false;
                try {
                    exists = new File(entry.filename).exists();
                } catch (Exception ignore) {
                }
                if (exists) {
                    return "file://" + entry.filename;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String localizeContent(AdResponse adResponse) {
        String html = adResponse.getHtml();
        String[] preloads = adResponse.getPreloads();
        if (preloads == null) {
            return html;
        }
        // String.replace swaps every occurrence of each cached preload URL. URLs not yet cached
        // keep their remote address in the HTML.
        for (String preload : preloads) {
            String cachedUrl = findCachedFileUrl(preload);
            if (cachedUrl != null) {
                html = html.replace(preload, cachedUrl);
            }
        }
        return html;
    }
}
