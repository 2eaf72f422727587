package lib.ads.sdk.loader.fetch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import ads.download.resource.AdZipLoader;

/**
 * Stand-in for Mintegral's (renamed) zip fetch task: downloads the ad zip at url and unpacks it
 * where AdZipLoader.getZipPath looks, then tells the callback (on this worker thread). download
 * is the plain HTTP GET the other resource stand-ins use too.
 */
public class UrlFetchTask implements Runnable {

    public final AdZipLoader.AdZipCallback callback;
    public final String url;
    /** Whether the task came through the queue; the stand-in runs both kinds alike. */
    public final boolean enqueue;

    public UrlFetchTask(AdZipLoader.AdZipCallback callback, String url, boolean enqueue) {
        this.callback = callback;
        this.url = url;
        this.enqueue = enqueue;
    }

    @Override
    public void run() {
        try {
            File dir = AdZipLoader.getInstance().getZipDir(url);
            File zip = new File(dir.getPath() + ".zip");
            download(url, zip);
            try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    File file = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                }
            }
            callback.onZipReady(url);
        } catch (IOException e) {
            callback.onZipFailed("zip download failed: " + e.getMessage(), url);
        }
    }

    public static void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        file.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
