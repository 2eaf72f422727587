/*
 * A serializable record that CacheIndex writes and reads back as a value in its HashMap.
 */
package download.cache;

import java.io.Serializable;

/**
 * One index record: the file filePath/fileName holds downloadedSize of size bytes of url. version
 * counts the downloads and cache hits that wrote the record.
 */
public final class CacheInfo implements Serializable {
   public String url;
   public String filePath;
   public String fileName;
   public String md5;
   public String tag;
   public String extra;
   public long downloadedSize;
   public long size;
   public long lastModified;
   public int version;
   public long expireTime;

   /**
    * A plain factory that assigns each argument, in order, to the field of the same name.
    */
   public static CacheInfo create(String url, String filePath, String fileName, String md5, String tag, String extra, long downloadedSize, long size, long lastModified, int version, long expireTime) {
      CacheInfo info = new CacheInfo();
      info.url = url;
      info.filePath = filePath;
      info.fileName = fileName;
      info.md5 = md5;
      info.tag = tag;
      info.extra = extra;
      info.downloadedSize = downloadedSize;
      info.size = size;
      info.lastModified = lastModified;
      info.version = version;
      info.expireTime = expireTime;
      return info;
   }
}
