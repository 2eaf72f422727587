/*
 * A persistent map from tag and md5 name to CacheInfo, stored on disk as one serialized HashMap.
 * lookup and save both queue their work on the shared single-thread pool, so they run one after
 * another and off the caller's thread. The map is loaded from disk on first use and rewritten
 * whole after every save; a save also evicts one record once capacity is passed. name() gives the
 * md5 file name that is used both in the map key and as the download's file name.
 */
package download.cache;

import download.task.DownloadEnv;
import download.task.DownloadExecutors;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Records of downloaded files, kept in the file "index" of dir. A record is found by tag and the
 * md5 of its cache key. Reads and writes run one at a time on the single-thread pool, so a lookup
 * made after a save sees it.
 */
public final class CacheIndex {
   public final File dir;
   /**
    * Null until the first entries() call loads it. The shown methods only touch it from the single
    * pool thread.
    */
   public HashMap<String, CacheInfo> entries;

   public CacheIndex(File dir) {
      this.dir = dir;
   }

   public interface Callback {
      void onResult(CacheInfo info);
   }

   public final void lookup(final String key, final String tag, final Callback callback) {
      ((DownloadExecutors) DownloadEnv.Holder.instance.executors).singleThreadPool.execute(new Runnable() {
         @Override
         public final void run() {
            // The callback runs on the pool thread, not the caller's, and receives null when there
            // is no record. The key is the tag, a slash and the md5 name: the same form that save
            // builds from info.fileName.
            callback.onResult(entries().get(tag + "/" + name(key)));
         }
      });
   }

   /**
    * Past capacity, the record written longest ago is dropped with its file.
    */
   public final void save(final CacheInfo info, final String tag) {
      ((DownloadExecutors) DownloadEnv.Holder.instance.executors).singleThreadPool.execute(new Runnable() {
         @Override
         public final void run() {
            HashMap<String, CacheInfo> entries = entries();
            entries.put(tag + "/" + info.fileName, info);
            // Example: capacity 2, and three records with lastModified 100, 200 and 300 after the
            // put. The scan keeps the smallest, so the 100 record and its file are removed. Only
            // one record is dropped per save.
            if (entries.size() > CacheManager.getInstance().config.capacity) {
               Map.Entry<String, CacheInfo> oldest = null;
               for (Map.Entry<String, CacheInfo> entry : entries.entrySet()) {
                  if (oldest == null || entry.getValue().lastModified < oldest.getValue().lastModified) {
                     oldest = entry;
                  }
               }
               entries.remove(oldest.getKey());
               new File(oldest.getValue().filePath, oldest.getValue().fileName).delete();
            }
            // The whole map is rewritten to dir/index on every save. A failed write is caught and
            // ignored, which leaves the in-memory map ahead of the file.
            try {
               dir.mkdirs();
               ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "index")));
               out.writeObject(entries);
               out.close();
            } catch (Exception e) {
            }
         }
      });
   }

   /**
    * Where a download for key goes: directory path (this index's dir when null), file named by the
    * key's md5.
    */
   public final File file(String path, String key) {
      return new File(path != null ? new File(path) : this.dir, name(key));
   }

   public static String name(String key) {
      try {
         byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
         // %032x pads the result to 32 hex digits. BigInteger drops leading zeros, so a digest
         // whose first byte is 0x00 would otherwise come out at most 30 digits long.
         return String.format("%032x", new BigInteger(1, digest));
      } catch (NoSuchAlgorithmException e) {
         throw new IllegalStateException(e);
      }
   }

   /**
    * Reads the index file once per CacheIndex; later calls return the same map.
    */
   private HashMap<String, CacheInfo> entries() {
      if (this.entries == null) {
         try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(this.dir, "index")));
            this.entries = (HashMap<String, CacheInfo>) in.readObject();
            in.close();
         } catch (Exception e) {
            // No index yet, or one that can't be read: start empty.
            this.entries = new HashMap<>();
         }
      }
      return this.entries;
   }
}
