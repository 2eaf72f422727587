/*
 * The network step: it fetches a task's file over HTTP, resumes partial files and records each
 * attempt in CacheIndex. Each pass of the download() loop recomputes the resume offset from the
 * file on disk and the latest known size, so the bytes kept by a failed attempt are reused. save()
 * turns the file's current state into a CacheInfo and queues it on the index.
 */
package download.task;

import com.mintegral.msdk.base.download.f_2;

import download.DownloadError;
import download.DownloadConfig;
import download.DownloadRequest;
import download.DownloadResponse;
import download.cache.CacheIndex;
import download.cache.CacheInfo;
import download.cache.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET of the request's url into the task's cache file, recorded in the index after each
 * attempt. A file shorter than the recorded size is resumed with a Range request; a 200 answer
 * to it starts the file over. Failed attempts are retried up to maxRetries times, retryDelay ms
 * apart.
 */
public final class NetworkDownload implements DownloadStep {
   public final DownloadTask task;
   public final CacheInfo info;
   public final CacheIndex index;
   public final DownloadRequest request;

   public NetworkDownload(DownloadTask task, CacheInfo info, CacheIndex index, DownloadRequest request) {
      this.task = task;
      this.info = info;
      this.index = index;
      this.request = request;
   }

   @Override
   public final DownloadResponse download() {
      DownloadConfig config = TaskManager.getInstance().config;
      File file = this.index.file(this.task.cachePath, this.task.cacheKey);
      // -1 when there is no record, so the offset test below fails and a first download starts at
      // byte 0.
      long size = this.info != null ? this.info.size : -1L;
      int version = this.info != null ? this.info.version + 1 : 1;
      DownloadResponse response = new DownloadResponse();
      for (int attempt = 0; ; attempt++) {
         // Example: recorded size 1000 and a 400-byte file give offset 400 and a request for
         // bytes=400-. A file already at or above size starts over at 0.
         long offset = file.exists() && file.length() < size ? file.length() : 0L;
         try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.request.url).openConnection();
            connection.setConnectTimeout((int) config.connectTimeout);
            connection.setReadTimeout((int) config.readTimeout);
            if (offset > 0L) {
               connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
               throw new IOException("HTTP " + code);
            }
            // A 200 means the server sent the whole body, so the file is rewritten from byte 0
            // instead of appended to.
            if (code == HttpURLConnection.HTTP_OK) {
               offset = 0L;
            }
            int length = connection.getContentLength();
            // Example: offset 400 and a 206 of length 600 give size 1000. An unknown length (-1)
            // leaves size at -1 until the body has been read.
            size = length < 0 ? -1L : offset + length;
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file, offset > 0L);
            try {
               byte[] buffer = new byte[config.bufferSize * 1024];
               int n;
               while ((n = in.read(buffer)) != -1) {
                  out.write(buffer, 0, n);
               }
            } finally {
               out.close();
               in.close();
            }
            // A body of unknown length is complete once it has been read to the end.
            size = file.length();
            save(file, size, version);
            this.task.contentLength = size;
            this.task.offset = size;
            this.task.downloadedSize = size;
            this.request.fileName = file.getPath();
            response.success = true;
            // Cancel is only checked after the body is fully written. The response is then both
            // successful and cancelled, and TaskRunnable reports that as a cancel.
            if (this.task.status == f_2.CANCELLED) {
               response.cancelled = true;
            }
            return response;
         } catch (IOException e) {
            // The partial file is recorded with the latest size, so the next attempt resumes from
            // its length. attempt counts from 0, so maxRetries 2 allows three attempts.
            save(file, size, version);
            if (attempt >= config.maxRetries) {
               response.error = new DownloadError(e);
               return response;
            }
            try {
               // An interrupt during the wait ends the loop with the last IO error instead of
               // retrying.
               Thread.sleep(config.retryDelay);
            } catch (InterruptedException interrupted) {
               response.error = new DownloadError(e);
               return response;
            }
         }
      }
   }

   public final void save(File file, long size, int version) {
      long now = System.currentTimeMillis();
      String name = file.getName();
      // fileName and md5 are both the file's md5 name. Expiry is now plus maxAge; for example,
      // maxAge 3600000 expires an hour after this save. lastModified is now, which is the value
      // the index's eviction compares.
      this.index.save(CacheInfo.create(this.request.url, file.getParent(), name, name, this.task.tag, null, file.length(), size, now, version, now + CacheManager.getInstance().config.maxAge), this.task.tag);
   }
}
