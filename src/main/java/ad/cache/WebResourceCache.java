package ad.cache;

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
        CacheStore cacheStore = new CacheStore(SdkInitializer.appContext);
        cacheStore.open();
        cache = cacheStore;
    }

    public static String buildFileName(String str) {
        return Md5Util.md5Hex(str) + Long.toHexString(System.currentTimeMillis());
    }

    public static void cacheUrl(final String str) {
        if (findCachedFileUrl(str) == null) {
            try {
                URL url = new URL(str);
                String protocol = url.getProtocol();
                if (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https")) {
                    httpClient.getAsync(url, new ResponseCallback() {
                        public void onResult(HttpResponse httpResponse, Exception exc) {
                            if (exc == null) {
                                try {
                                    String contentType = httpResponse.contentType;
                                    String extension;
                                    if (contentType != null) {
                                        String mimeType = contentType.contains(";") ? contentType.split(";")[0].trim() : contentType;
                                        extension = "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                                    } else {
                                        extension = "";
                                    }
                                    CacheStore.CacheEntry cacheEntry = new CacheStore.CacheEntry();
                                    cacheEntry.url = str;
                                    cacheEntry.lastAccessed = cacheEntry.date = System.currentTimeMillis();
                                    cacheEntry.filename = buildFileName(cacheEntry.url) + extension;
                                    FileOutputStream openFileOutput = SdkInitializer.appContext.openFileOutput(cacheEntry.filename, 0);
                                    try {
                                        openFileOutput.write(httpResponse.body);
                                    } finally {
                                        openFileOutput.close();
                                    }
                                    cacheEntry.filename = SdkInitializer.appContext.getFilesDir() + "/" + cacheEntry.filename;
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

    public static String findCachedFileUrl(String str) {
        try {
            CacheStore.CacheEntry find = cache.find(str);
            if (find != null) {
                boolean z = false;
                try {
                    z = new File(find.filename).exists();
                } catch (Exception ignore) {
                }
                if (z) {
                    return "file://" + find.filename;
                }
            }
        } catch (Exception th) {
            th.printStackTrace();
        }
        return null;
    }

    public static String localizeContent(AdResponse adResponse) {
        String str = adResponse.getpreLoadContent();
        String[] strArr = adResponse.getPreloads();
        if (strArr == null) {
            return str;
        }
        for (String str2 : strArr) {
            String findCachedFileUrl = findCachedFileUrl(str2);
            if (findCachedFileUrl != null) {
                str = str.replace(str2, findCachedFileUrl);
            }
        }
        return str;
    }
}
