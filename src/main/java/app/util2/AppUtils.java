/*
 * Static helpers shared across an ad SDK: unit and screen conversion, hashing and hex encoding,
 * device identifiers, file and cache maintenance, HTTP cache header parsing, request queue setup,
 * OM measurement sessions, store links, zip entry attributes, touch-point scroll tests and
 * preference storage. Values that are costly to obtain (thread pool, MAC address, OAID, request
 * cache directory) are computed once and kept in public static fields that later calls reuse.
 * Helpers lean on one another: getCid runs a program through execShell, which reads output with
 * readStreamToString; parseCacheEntry uses parseHttpDate; cleanExpiredFiles and trimOldFiles
 * delete through deleteFileRecursively and listFilesRecursively. Most methods catch their own
 * exceptions and return a sentinel such as null, "", 0, -1 or false, so callers must check results
 * rather than expect exceptions.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.security.NetworkSecurityPolicy;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.iab.omid.library.mintegral.adsession.Owner;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.mtgjscommon.b.a$b$a;
import com.mintegral.msdk.shell.MTGService;

import lib.ads.sdk.base.common.cache.LruCacheImpl;
import lib.ads.sdk.base.common.cache.LruCacheType;
import lib.ads.sdk.base.common.dirs.Directories;
import lib.ads.sdk.base.common.download.DownloadQueue;
import lib.ads.sdk.base.common.image.ImageCacheHolder;
import lib.ads.sdk.base.common.report.DownloadLauncher;
import lib.ads.sdk.base.common.report.ErrorTracker;
import mtg.report.ReportManager;
import lib.ads.sdk.base.common.thread.ThreadFactoryImpl;
import mtg.core.SdkContext;
import lib.ads.sdk.base.context.config.SwitchConfig;
import lib.ads.sdk.base.entity.MraidEventReport;
import lib.ads.sdk.base.tools.AppListCrypto;
import lib.ads.sdk.base.tools.ClickHandler;
import lib.ads.sdk.base.tools.ContextVersionHelper;
import lib.ads.sdk.base.tools.FileAgeComparator;
import lib.ads.sdk.base.tools.FileFilter;
import lib.ads.sdk.click.ClickCallback;
import lib.ads.sdk.event.model.AdEventPayload;
import ads.download.resource.AdZipLoader;
import lib.ads.sdk.loader.fetch.UrlFetchTask;
import lib.ads.sdk.loader.fetch.UrlFetcher;
import lib.ads.sdk.net.request.RequestInfo;
import lib.ads.sdk.oaid.OaidFetchTask;
import lib.ads.sdk.oaid.OaidHelper;
import lib.ads.sdk.setting.AdSetting;
import lib.ads.sdk.setting.CacheConfigManager;
import app.link.VideoTrackingHelper;
import ad.device.AdEventTracker;
import ads.core.Marker;
import lib.guard.core.state.SdkState;
import lib.guard.core.state.lock.CidFileLock;
import app.hall.HallSdk;
import lib.measure.omid.core.api.OmSdkManager;
import lib.measure.omid.core.api.session.OmAdSession;
import lib.measure.omid.core.api.session.OmAdSessionContext;
import lib.measure.omid.core.api.session.OmAdSessionFactory;
import lib.measure.omid.core.api.session.OmPartner;
import lib.measure.omid.core.api.session.OmResource;
import app.net.queue.http.ResponseCache.CacheEntry;
import lib.net.http.queue.CacheDispatcher;
import lib.net.http.queue.CacheRequestWrapper;
import lib.net.http.queue.DefaultRetryPolicy;
import lib.net.http.queue.NetLog;
import lib.net.http.queue.NetworkDispatcher;
import app.net.queue.http.NetworkResponse;
import lib.net.http.queue.RequestCacheFile;
import lib.net.http.queue.RequestQueue;

import ad.util.TextBuilder;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.util.Zip4jUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInput;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import javax.net.ssl.HttpsURLConnection;

import net.lingala.zip4j.exception.ZipException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */

public final class AppUtils {
    /**
     * Created lazily by getThreadPool and shared by every later caller; it is never shut down in
     * this class.
     */
    public static ThreadPoolExecutor threadPool;
    /**
     * No method in this class assigns this field; getSignatureSha1 computes the hash on every call
     * instead.
     */
    public static String appSignature;
    /**
     * Cache for getMacAddress, holding the address in lowercase with colons removed; once it is
     * non-empty, later calls return it without querying the hardware again.
     */
    public static String macAddress;
    /**
     * No method in this class reads or writes this field.
     */
    public static String cachedToken;
    /**
     * No method in this class reads or writes this field.
     */
    public static String sdkCacheDir;
    /**
     * Cache for getOaid. Only a non-empty value ends later lookups early; the provider branches
     * may also store null here.
     */
    public static String oaid;
    /**
     * Directory for newRequestQueue's on-disk request cache. The first call fills it with the
     * context cache dir plus "VAdNetSdk", and later queues reuse it.
     */
    public static String cacheDirPath;
    /**
     * 位置监听器
     */
    public static LocationListener locationListener;
    /**
     * 最新位置
     */
    public static volatile Location lastLocation;

    /**
     * dp转px
     */
    public static final int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel instead of
        // truncating: at density 2.75, 10dp gives 27.5 + 0.5, so 28px. HallSdk.appContext must
        // already be set.
        return (int) (dp * HallSdk.appContext.getResources().getDisplayMetrics().density
                + 0.5f);
    }

    /**
     * px转dp
     */
    public static final int pxToDp(float px) {
        // Same rounding in the other direction: 28px at density 2.75 is about 10.18, plus 0.5,
        // cast to 10dp.
        return (int) (px / HallSdk.appContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // getMetrics on the default display reports the app-usable area. The width can therefore
        // be smaller than the physical width that computeCenterRect reads through getRealSize.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) HallSdk.appContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics );
        return metrics.widthPixels;
    }

    public static String getSignatureSha1() {
        try {
            Context localContext;
            // Prefers the context held by SdkState and otherwise uses the Application found by
            // reflection. If that lookup returned null, the call throws and ends in the catch
            // below.
            if (SdkState.instance.context != null) {
                localContext = SdkState.instance.context;
            } else {
                localContext = getCurrentApplication().getApplicationContext();
            }

            // Only signatures[0] is hashed, so an app signed with several certificates yields the
            // hash of the first one alone.
            Signature localSignature = localContext.getPackageManager()
                    .getPackageInfo(localContext.getPackageName(),
                            PackageManager.GET_SIGNATURES).signatures[0];
            // bytesToHex produces lowercase digits, so the 20-byte SHA-1 digest is uppercased here
            // into 40 hex characters.
            return bytesToHex(MessageDigest.getInstance("SHA1").digest(
                    localSignature.toByteArray())).toUpperCase();
        } catch (Throwable ignored) {
            // Any failure (no package info, no signatures, no context) returns this fixed
            // 40-character fallback rather than throwing.
            return "0000000000000000000000000000000000000000";
        }
    }

    /**
     * 获取oaid
     */
    public static String getOaid(Context context) {
        // Only a non-empty cached value counts as cached, so a failed lookup is tried again on the
        // next call.
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        try {
            // OaidHelper is the first source. The manufacturer-specific fallback below runs only
            // when it leaves oaid empty.
            OaidHelper oaidHelper = new OaidHelper(context);
            oaid = oaidHelper.oaid;
            if (!TextUtils.isEmpty(oaid)) {
                return oaid;
            }

            //判断是否为 freeme、ssui系统，不是则走常规方法获取
            String manufacturer = Build.MANUFACTURER;
            // getSystemProperty returns "unknown" for an unset key and null when reflection fails;
            // the checks below handle both.
            String systemLabel = getSystemProperty("ro.build.freeme.label");
            boolean isFreeme = false;
            if (!TextUtils.isEmpty(systemLabel)) {
                isFreeme = systemLabel.equalsIgnoreCase("FREEMEOS");
                if (isFreeme) {
                    // The detected system replaces the manufacturer string, so it is matched
                    // against the list below with exactly this spelling.
                    manufacturer = "FERRMEOS";
                }
            }
            if (!isFreeme) {
                String ssui = getSystemProperty("ro.ssui.product");
                boolean isSsui = false;
                if (!TextUtils.isEmpty(ssui)) {
                    // The inner isEmpty test is already known to be false here, so isSsui depends
                    // only on the value not being "unknown".
                    isSsui = !(TextUtils.isEmpty(ssui) || ssui.equalsIgnoreCase("unknown"));
                    if (isSsui) {
                        manufacturer = "SSUI";
                    }
                }
            }
            // Uppercasing makes the comparisons with the list and the named branches below
            // case-insensitive.
            if (!TextUtils.isEmpty(manufacturer)) {
                manufacturer = manufacturer.toUpperCase();
                List<String> manufacturerList = Arrays.asList(
                        "ASUS", "HUAWEI", "OPPO", "ONEPLUS", "ZTE", "FERRMEOS", "SSUI", "SAMSUNG", "MEIZU", "MOTOLORA", "LENOVO"
                );
                // For listed manufacturers the lookup runs on a new thread and this call does not
                // wait. It falls through and returns whatever oaid holds now, which is "" when
                // OaidHelper found nothing.
                if (manufacturerList.contains(manufacturer)) {
                    new Thread(new OaidFetchTask(manufacturer, context)).start();
                } else {
                    // Manufacturers outside the list reach one of two content-provider queries;
                    // every other manufacturer returns "" at once.
                    String identifier = null;
                    if ("VIVO".equals(manufacturer)) {
                        try {
                            // Reads the "value" column of the first row from a vendor identifier
                            // provider. A null cursor or an empty result leaves identifier null.
                            Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null) {
                                if (cursor.moveToNext()) {
                                    int index = cursor.getColumnIndex("value");
                                    identifier = cursor.getString(index);
                                }
                                cursor.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    } else {
                        if (!"NUBIA".equals(manufacturer)) {
                            return "";
                        }
                        try {
                            Uri uri = Uri.parse("content://cn.nubia.identity/identity");
                            ContentProviderClient provider = context.getContentResolver().acquireContentProviderClient(uri);
                            // Calls a provider method that returns a Bundle. Only a "code" of 0
                            // makes the method read "id"; any other code, or a null Bundle, leaves
                            // identifier null.
                            Bundle bundle  = provider.call("getOAID", null, null);
                            // ContentProviderClient.close exists only from API level N; older
                            // releases offer release instead, hence the version split.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                provider.close();
                            } else {
                                provider.release();
                            }
                            int code = -1;
                            if (bundle != null)
                                code = bundle.getInt("code", -1);
                            if (code == 0)
                                identifier = bundle.getString("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                    // Stored even when it is null; the final return turns null into "".
                    oaid = identifier;
                }
            }
        } catch (Throwable e) {}
        // Never returns null; every failure path ends as "".
        return oaid != null ? oaid : "";
    }

    /**
     * 删除过期的缓存文件
     * @param filePath
     */
    public static void cleanExpiredFiles(String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            // The TTL comes from this app's AdSetting, or from the default setting when none
            // exists. It is given in seconds and converted to milliseconds below.
            int ttl = 0;
            String appId = SdkContext.getInstance().getAppId();
            AdSetting adSetting = CacheConfigManager.getInstance().getSetting(appId);
            if (adSetting == null) {
                adSetting = CacheConfigManager.getInstance().getDefaultSetting();
            }
            ttl = adSetting.cacheTtl;
            // For example, a cacheTtl of 3600 gives 3,600,000 ms, so any entry last modified more
            // than an hour ago is removed.
            long cacheTtl = ttl * 1000;
            File folder = new File(filePath);
            if (folder.exists() && folder.isDirectory()) {
                long systemCurrentTime = System.currentTimeMillis();
                File[] listFiles = folder.listFiles();
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        // lastModified serves as the creation time. It returns 0 for entries that
                        // cannot be read, which makes them look expired.
                        long fileCreatedTime = file2.lastModified();
                        long ms = fileCreatedTime + cacheTtl;
                        if (ms < systemCurrentTime) {
                            // An expired subdirectory is removed with all of its contents.
                            deleteFileRecursively(file2);
                            try {
                                File file = new File(filePath + ".zip");
                                if (file.exists() && file.isFile()) {
                                    deleteFileRecursively(file);
                                }
                            } catch (Exception exception2) {
                            }
                        }
                    }
                }
            }
        } catch (Exception exception3) {
        }
    }

    public static String md5Lower(String originString) {
        // Null or empty input is returned unchanged rather than hashed, so a caller can get null
        // back.
        if (TextUtils.isEmpty(originString)) {
            return originString;
        }
        String str = "";
        byte[] bt;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            // getBytes uses the platform default charset, which is UTF-8 on Android, so non-ASCII
            // input hashes as its UTF-8 bytes there.
            md5.update(originString.getBytes());
            bt = md5.digest();
            StringBuilder stringbuilder = new StringBuilder(bt.length * 2);
            for (int i = 0; i < bt.length; i++) {
                // Each byte becomes two hex digits, high nibble first, so 0x0A becomes "0a" and
                // keeps its leading zero.
                stringbuilder.append(Integer.toHexString((bt[i] & 0xF0) >>> 4));
                stringbuilder.append(Integer.toHexString(bt[i] & 0xF));
            }

            // toHexString already gives lowercase; Locale.US keeps the case mapping independent of
            // the device locale.
            str = stringbuilder.toString().toLowerCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return str;
    }
    public static String md5Upper(String originString) {

        // Unlike md5Lower there is no empty check: an empty string is hashed, and null throws
        // NullPointerException at getBytes.
        String str = "";
        byte[] bt;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(originString.getBytes());
            bt = md5.digest();
            StringBuilder stringbuilder = new StringBuilder(bt.length * 2);
            for (int i = 0; i < bt.length; i++) {
                stringbuilder.append(Integer.toHexString((bt[i] & 0xF0) >>> 4));
                stringbuilder.append(Integer.toHexString(bt[i] & 0xF));
            }

            // Same nibble-by-nibble encoding as md5Lower, but uppercased.
            str = stringbuilder.toString().toUpperCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return str;
    }

    public static long parseHttpDate(String dateStr) {
        try {
            // A new formatter is made on every call because SimpleDateFormat is not thread-safe.
            // The pattern matches the RFC 1123 form used by the Date, Expires and Last-Modified
            // headers.
            SimpleDateFormat httpDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            httpDate.setTimeZone(TimeZone.getTimeZone("GMT"));
            return httpDate.parse(dateStr).getTime();
        } catch (Throwable e) {
            NetLog.logError(e, "Unable to parse dateStr: %s, falling back to 0", new Object[]{dateStr});
            // 0 means the value could not be parsed; parseCacheEntry treats 0 as an absent header.
            return 0;
        }
    }

    public static long getFolderSize(File file) {
        // Sizes are summed recursively. A null listFiles result (not a directory, or unreadable)
        // adds 0.
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);

                } else {
                    File file1 = fileList[i];
                    FileInputStream fis = null;
                    long fileSize = 0;
                    try {
                        if (!file1.exists()) {
                            file1.createNewFile();
                            fileSize = 0;
                        } else {
                            fis = new FileInputStream(file1);
                            // Each file's size is taken from available() on a freshly opened
                            // stream, which returns an int.
                            fileSize = fis.available();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    size += fileSize;
                }
            }
        }
        return size;
    }

    public static Bitmap decodeBitmapSafely(String filePath) {
        // Returns null for a null, blank, missing or non-regular path before BitmapFactory is
        // called.
        if (!isFilePathValid(filePath)) return null;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // This bounds-only pass fills outWidth and outHeight without allocating pixels; the
            // same options object is then reused for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inDither = true;
            bitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            // On OutOfMemoryError it requests a GC and asks the shared image LRU cache to trim to
            // -1, which frees cached bitmaps before one retry.
            System.gc();
            LruCacheType<String, Bitmap> lruCacheType = ImageCacheHolder.cache.lruCache;
            if (lruCacheType != null) {
                ((LruCacheImpl) lruCacheType).trimToSize(-1);
            }

            try {
                // The retry decodes as RGB_565, 2 bytes per pixel instead of 4, so a 1000x1000
                // image needs about 2 MB instead of 4 MB. The config is then reset on the options
                // object only.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeFile(filePath, options);
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            } catch (OutOfMemoryError retryError) {
                retryError.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // null when the path is invalid, decoding fails, or both attempts run out of memory.
        return bitmap;
    }

    public static boolean isFilePathValid(String filePath) {
        if (filePath != null && filePath.trim().length() != 0) {
            File file = new File(filePath);
            return file.exists() && file.isFile();
        } else {
            return false;
        }
    }

    // 创建OMID的Ad Session,把原生广告中的WebView上报到SDK中
    public static OmAdSession createOmidAdSession(Context context, WebView adView, String customReferenceData) {
        OmAdSession adSession = null;
        try {
            // Makes sure the OM SDK is activated and initialized before the session is built.
            initOmid(context);
            String vendorKey = "Mintegral";
            String appVersion = "MAL_10.9.02";
            // The partner name and version are fixed constants. The checks below throw
            // IllegalArgumentException, which the catch turns into a null session.
            AdEventTracker.checkNotEmpty(vendorKey, "Name is null or empty");
            AdEventTracker.checkNotEmpty(appVersion, "Version is null or empty");
            OmPartner omPartner = new OmPartner(vendorKey, appVersion);
            AdEventTracker.checkNotNull(omPartner, "Partner is null");
            AdEventTracker.checkNotNull(adView, "WebView is null");
            List<OmResource> omResourceList = null;
            String contentUrl = null;
            // Custom reference data longer than 256 characters is rejected, so the method returns
            // null.
            if (customReferenceData != null && customReferenceData.length() > 256) {
                throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
            }
            OmAdSessionContext omAdSessionContext = new OmAdSessionContext(omPartner, adView, omResourceList, contentUrl, customReferenceData);
            // Passes Owner.NATIVE, null and false to the configuration factory, with no resource
            // list and no content URL in the context.
            adSession = OmAdSession.createSession(OmAdSessionFactory.createConfiguration(Owner.NATIVE, null, false), omAdSessionContext);
        } catch (IllegalArgumentException illegalArgumentException) {
        }
        return adSession;
    }

    public static RequestQueue newRequestQueue(Context context, Marker marker) {
        // A null marker is replaced by a DefaultRetryPolicy, so every queue gets a retry policy,
        // wrapped in CacheRequestWrapper.
        Marker retryPolicy = marker == null ? new DefaultRetryPolicy() : marker;
        CacheRequestWrapper cacheRequestWrapper = new CacheRequestWrapper(retryPolicy);
        String dirpath = "";

        try {
            // The directory is resolved once and kept in cacheDirPath, so every queue shares the
            // same "VAdNetSdk/reqQueue" location.
            if (!TextUtils.isEmpty(cacheDirPath)) {
                dirpath = cacheDirPath;
            } else {
                File cacheDir = context.getCacheDir();
                File volleyDir = new File(cacheDir, "VAdNetSdk");
                volleyDir.mkdirs();
                cacheDirPath = volleyDir.getAbsolutePath();
                dirpath = cacheDirPath;
            }
        } catch (Throwable e) {
            NetLog.logError(e, "init adnetsdk default directory error ", new Object[0]);
            // If creating the directory failed, this falls back to cacheDirPath, which may still
            // be null; new File(null, "reqQueue") then resolves relative to the working directory.
            dirpath = cacheDirPath;
        }
        File cacheDir = new File(dirpath, "reqQueue");
        RequestCacheFile cacheFile = new RequestCacheFile(cacheDir);
        RequestQueue requestQueue = new RequestQueue(cacheFile, cacheRequestWrapper);
        // Any dispatchers the RequestQueue constructor may already hold are stopped first, so only
        // the set started below is running.
        CacheDispatcher cacheDispatcher = requestQueue.cacheDispatcher;
        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }

        int i = 0;
        // Each existing network dispatcher gets the quit flag and an interrupt, so it stops
        // whether it is busy or blocked waiting.
        for (int count = requestQueue.networkDispatchers.length; i < count; ++i) {
            NetworkDispatcher networkDispatcher = requestQueue.networkDispatchers[i];
            if (networkDispatcher != null) {
                networkDispatcher.quit = true;
                networkDispatcher.interrupt();
            }
        }

        // A new cache dispatcher is built over the queue's cache queue, network queue, response
        // cache and store, then started.
        requestQueue.cacheDispatcher = new CacheDispatcher(requestQueue.cacheQueue, requestQueue.networkQueue,
                requestQueue.responseCache, requestQueue.cacheStore);
        requestQueue.cacheDispatcher.start();

        // One new network dispatcher per existing slot, so the number of network threads is the
        // length the constructor gave networkDispatchers.
        for (int index = 0; index < requestQueue.networkDispatchers.length; ++index) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(requestQueue.networkQueue, requestQueue.cacheIndex,
                    requestQueue.responseCache, requestQueue.cacheStore);
            requestQueue.networkDispatchers[index] = networkDispatcher;
            requestQueue.networkDispatchers[index].start();
        }


        // The queue comes back with its threads already running. Each call starts a new set of
        // threads, so a caller should keep and reuse one queue.
        return requestQueue;
    }

    /**
     * 解析OM资源URLs
     *
     * @param omResJson
     * @return
     */
    public static List<OmResource> parseResourceUrls(String omResJson, Context context, String kRequestID, String kAdId, String kOmId) {
        // Entries are appended in array order. Any error stops parsing, and the entries collected
        // so far are returned.
        List<OmResource> resources = new ArrayList<>();
        OmResource resource;
        try {
            JSONArray jsonArray = new JSONArray(omResJson);
            if (omResJson != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    resource = null;
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // A missing key reads as "". An empty "et_url" makes new URL throw
                    // MalformedURLException, which ends the loop.
                    String apiFramework = jsonObject.optString("vkey", "");
                    URL resourceURL = new URL(jsonObject.optString("et_url", ""));
                    String vendorKey = jsonObject.optString("verification_p", "");
                    // Three shapes: both strings empty builds a resource from the URL alone, only
                    // "vkey" set uses the two-argument factory, and a non-empty "verification_p"
                    // uses the three-argument one.
                    if (TextUtils.isEmpty(vendorKey)) {
                        if (TextUtils.isEmpty(apiFramework)) {
                            AdEventTracker.checkNotNull(resourceURL, "ResourceURL is null");
                            resource = new OmResource(null, resourceURL, null);
                        } else {
                            resource = OmResource.of(apiFramework, resourceURL);
                        }
                    } else {
                        resource = OmResource.of(apiFramework, resourceURL, vendorKey);
                    }
                    resources.add(resource);
                }
            }
        } catch (IllegalArgumentException e_1) {
            // Each kind of failure is reported through DownloadLauncher with the request, ad and
            // OM ids and the exception message; nothing is rethrown.
            new DownloadLauncher(context).report(kRequestID, kAdId, kOmId, "failed, exception " + e_1.getMessage());
        } catch (MalformedURLException e_2) {
            new DownloadLauncher(context).report(kRequestID, kAdId, kOmId, "failed, exception " + e_2.getMessage());
        } catch (JSONException e_3) {
            new DownloadLauncher(context).report(kRequestID, kAdId, kOmId, "failed, exception " + e_3.getMessage());
        }
        return resources;
    }

    public static void initOmid(Context context) {
        // The isActive check means repeated calls do not activate or initialize again.
        // Initialization receives the application context, not the caller's context.
        if (!OmSdkManager.isActive()) {
            OmSdkManager.instance.activate();
            Context applicationContext = context.getApplicationContext();
            OmSdkManager.instance.initialize(applicationContext.getApplicationContext());
        }
    }

    public static void createDownloadChannel(NotificationManager notificationManager) {

        Context context = SdkContext.getInstance().context;
        // The channel is created only when both the host app's SDK level from ContextVersionHelper
        // and the device are at API level O or later. With no SDK context the level counts as 0,
        // and nothing happens.
        int sdkVersion = context != null ? ContextVersionHelper.getSdkVersion(context) : 0;
        if (sdkVersion >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is "download" with low importance. Creating it again with the same id
            // does not add a second channel.
            NotificationChannel notificationChannel = new NotificationChannel("download", "下载进度", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * 上报Mraid广告的事件
     *
     * @param context
     * @param ad
     * @param webUrl
     * @param unitId
     * @param startTime
     * @param eventType
     */
    public static void reportMraidEvent(Context context, CampaignEx ad, String webUrl, String unitId, long startTime, int eventType) {
        try {
            // Only MRAID campaigns are reported; null or non-MRAID campaigns are silently ignored.
            if (ad != null && ad.isMraid()) {
                MraidEventReport mraidEventReportBean = new MraidEventReport();
                mraidEventReportBean.requestId = ad.getRequestIdNotice();
                mraidEventReportBean.campaignId = ad.getId();
                mraidEventReportBean.eventType = eventType;
                // Duration in milliseconds since the caller's startTime; for example, a start 1500
                // ms ago gives "1500".
                mraidEventReportBean.duration = String.valueOf(System.currentTimeMillis() - startTime);
                mraidEventReportBean.setRemark("");
                mraidEventReportBean.unitId = unitId;
                mraidEventReportBean.reportType = "6";
                mraidEventReportBean.status = 1;

                // The report is handed over with the application context rather than the caller's
                // context.
                ErrorTracker.trackMraid(mraidEventReportBean, context.getApplicationContext(), webUrl);
            }
        } catch (Exception e_1) {
            e_1.printStackTrace();
        }
    }

    public static void reportCampaignClick(CampaignEx ad, String unitId, String deepLink) {
        try {
            // Nothing is reported without a campaign and a non-empty deep link.
            if (ad == null || TextUtils.isEmpty(deepLink)) {
                return;
            }
            new DownloadLauncher(
                    SdkContext.getInstance().context).report(ad.getRequestIdNotice(), ad.getId(), unitId, deepLink, ad.isBidCampaign());
        } catch (Exception e_1) {
            e_1.printStackTrace();
        }
    }

    public static void sneakyThrow(a$b$a error) {
        // Lets a caller throw this error type from a method that declares no checked exceptions.
        AppUtils.<RuntimeException>throwUnchecked(error);
    }

    // 不声明受检异常而抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable throwable) throws T {
        // Type erasure makes this cast unchecked at runtime. The original throwable propagates
        // unchanged while the compiler treats T as RuntimeException.
        throw (T) throwable;
    }

    public static void reportAdEvent(AdEventPayload payload, String url) {
        if (payload != null) {
            // The event code is set before the channel is chosen, so both paths send it.
            payload.eventCode = "2000067";
            // ReportManager is used when it is enabled; otherwise ErrorTracker gets the payload
            // with the SDK context and url.
            if (ReportManager.getInstance().isEnabled()) {
                ReportManager.getInstance().report(payload.toJson());
            } else {
                ErrorTracker.track(payload.toJson(), SdkContext.getInstance().context, url);
            }
        }
    }

    public static void fetchUrl(String url, AdZipLoader.AdZipCallback callback, boolean enqueue) {
        try {
            // Only URLs that URLUtil treats as network URLs are fetched. Empty, "null" or other
            // URLs fail the callback at once with "url is error".
            if (!isEmptyString(url) && URLUtil.isNetworkUrl(url)) {
                UrlFetcher urlFetcher = UrlFetcher.Holder.instance;
                UrlFetchTask urlFetchTask = new UrlFetchTask(callback, url, enqueue);
                DownloadQueue downloadQueue = urlFetcher.downloadQueue;
                if (downloadQueue != null) {
                    // The task is registered with the download queue and then also submitted to
                    // that queue's executor. If the fetcher has no queue, nothing happens and the
                    // callback is not notified.
                    downloadQueue.enqueue( urlFetchTask, null );
                    downloadQueue.executor.execute(urlFetchTask);
                }
            } else if (callback != null) {
                callback.onZipFailed( "url is error", url );
            }
        } catch (Throwable th) {
        }
    }

    public static boolean openGooglePlay(Context context, String url, ClickCallback callback) {
        try {
            List<ResolveInfo> list = null;
            // This probe intent with a placeholder package only checks that some app can handle
            // market links. When none can, the method returns false without opening anything.
            Intent intent = new Intent( "android.intent.action.VIEW", Uri.parse( "market://details?id=com.package.name" ) );
            try {
                list = context.getPackageManager().queryIntentActivities( intent, 0 );
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list == null || list.size() <= 0) {
                return false;
            }
            String packageName = null;
            if (!isMarketScheme( url )) {
                if (isPlayStoreHost( url )) {
                    packageName = "market://" + url.substring(url.indexOf("details?id="));
                }
            } else {
                packageName = url;
            }
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.package.name"));
            intent.setData(Uri.parse(packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the Play Store package is among the handlers, the intent is pinned to it;
            // otherwise the system resolves the intent.
            for (ResolveInfo resolveInfo : list) {
                String pkgName = resolveInfo.activityInfo.packageName;
                if (pkgName.equals("com.android.vending")) {
                    intent.setPackage(pkgName);
                    break;
                }
            }
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context.
            context.startActivity(intent);
            // The click callback is handled only after startActivity has returned without error.
            ClickHandler.handle(callback);
            return true;
        } catch (Throwable th) {
            // getStackTraceString only builds a string, and the result is discarded, so failures
            // are silent.
            Log.getStackTraceString(th);
        }
        return false;
    }

    public static boolean isMarketScheme(String url) {
        boolean equals = false;
        try {
            if ( !TextUtils.isEmpty( url )) {
                // getScheme returns null for a string without a scheme, which makes equals throw;
                // the catch turns that into false.
                equals = Uri.parse( url ).getScheme().equals( "market" );
            }
        } catch (Throwable th) {
            Log.getStackTraceString( th );
        }
        return equals;
    }

    public static boolean isPlayStoreHost(String url) {
        boolean equals = false;
        try {
            if (!TextUtils.isEmpty( url )) {
                Uri parse = Uri.parse(url );
                // Only the exact hosts play.google.com and market.android.com match. Subdomains
                // give false, and a null host throws into the catch, which also gives false.
                equals = parse.getHost().equals("play.google.com");
                if (!equals) {
                    equals = parse.getHost().equals("market.android.com");
                }
            }
        } catch (Throwable th) {
            Log.getStackTraceString( th );
        }
        return equals;
    }

    public static void applyZipEntryTimestamps(FileHeader fileHeader, File outFile)
            throws ZipException {

        if (fileHeader == null) {
            throw new ZipException("cannot set file properties: file header is null");
        }

        if (outFile == null) {
            throw new ZipException("cannot set file properties: output file is null");
        }

        if (!outFile.exists()) {
            throw new ZipException("cannot set file properties: file doesnot exist");
        }

        // The header time uses the MS-DOS packed format: bits 25-31 hold years since 1980, 21-24
        // the month 1-12, 16-20 the day, 11-15 the hour, 5-10 the minute and 0-4 seconds divided
        // by two.
        if (fileHeader.getLastModFileTime() > 0) {
            if (outFile.exists()) {
                int lastModTime = fileHeader.getLastModFileTime();
                Calendar cal = Calendar.getInstance();
                // The month is reduced by 1 because Calendar months start at 0. Seconds are
                // doubled because the format stores 2-second steps, so odd seconds cannot be
                // restored.
                cal.set(
                        ((lastModTime >> 25) & 0x7f) + 1980,
                        ((lastModTime >> 21) & 0x0f) - 1,
                        (lastModTime >> 16) & 0x1f,
                        (lastModTime >> 11) & 0x1f,
                        (lastModTime >> 5) & 0x3f,
                        (lastModTime & 0x1f) * 2);
                cal.set(Calendar.MILLISECOND, 0);
                outFile.setLastModified(cal.getTime().getTime());
            }
        }
        // After the timestamp, attributes are applied with every flag set; only the unzip flag
        // affects the result.
        applyZipFileAttributes(fileHeader, outFile, true, true, true, true);
    }

    public static boolean canScrollUp(@NonNull View view) {
        // canScrollVertically(-1) is true while content can still move toward its top, that is,
        // the view is not scrolled to its start.
        return view.canScrollVertically(-1);
    }

    public static boolean canScrollAtPoint(@NonNull View v, PointF point,
                                           boolean allowFloatingView) {

        // A visible view that can still scroll in the positive direction ends the search with
        // false.
        if (v.canScrollVertically(1) && v.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Non-group views, scroll containers and calls without a point answer directly;
        // allowFloatingView forces true.
        if (!(v instanceof ViewGroup) || point == null || isScrollContainer(v)) {
            return allowFloatingView || canScrollUp(v);
        }

        ViewGroup viewGroup = (ViewGroup) v;
        PointF childPoint = new PointF();
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            // The first child by index that contains the point decides, and a child tagged "fixed"
            // blocks. The caller's PointF is shifted into child coordinates for the recursive call
            // and shifted back afterwards.
            if (isPointInView(viewGroup, child, point.x, point.y, childPoint)) {
                if ("fixed".equals(child.getTag())) {
                    return false;
                }
                point.offset(childPoint.x, childPoint.y);
                boolean result = canScrollAtPoint(child, point, allowFloatingView);
                point.offset(-childPoint.x, -childPoint.y);
                return result;
            }
        }
        // No child contains the point, so the answer comes from this group itself.
        return allowFloatingView || canScrollUp(v);
    }

    public static void applyZipFileAttributes(FileHeader fileHeader, File outFile,
                                              boolean unzip,
                                              boolean extractNativeSymLinks, boolean extractHiddenFiles,
                                              boolean extractSystemFiles)
            throws ZipException {

        if (fileHeader == null) {
            throw new ZipException("invalid file header. cannot set file attributes");
        }
        // Entries without external attributes are left unchanged.
        if (fileHeader.getExternalFileAttr() == null) {
            return;
        }

        // Only the first attribute byte is examined. The listed values make the file read-only
        // when unzip is true; the other three flags have no effect here.
        switch (fileHeader.getExternalFileAttr()[0]) {
            case 1:
            case 3:
            case 33:
            case 35:
            case 38:
                if (unzip) {
                    Zip4jUtil.setFileReadOnly( outFile );
                }
                break;
            default:
                // Do nothing
                break;
        }
    }

    public static Rect computeCenterRect(Context context, int size, int viewHeight) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int realWidth, realHeight;

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        realWidth = metrics.widthPixels;
        realHeight = metrics.heightPixels;

        // Display.getRealSize is called by reflection to get the full physical size. If that
        // fails, the app-area metrics read above are kept.
        try {
            Point realSize = new Point();
            Class cls = Display.class;
            Method method = cls.getMethod("getRealSize", new Class[]{Point.class});
            method.invoke(display, new Object[]{realSize});
            realWidth = realSize.x;
            realHeight = realSize.y;
        } catch (Throwable throwable) {
        }

        int[] screenSize = new int[]{realWidth, realHeight};
        int screenWidth = screenSize[0];
        int screenHeight = screenSize[1];
        int left, right, topMargin, bottomMargin;

        // Portrait gives a column size pixels wide, centered horizontally, from top 0 down to
        // viewHeight; width 1080 and size 600 give left 240 and right 840. Landscape gives a band
        // from left 0 to right viewHeight, centered vertically, size pixels tall.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            left = (screenWidth - size) / 2;
            right = left + size;
            topMargin = 0;
            bottomMargin = viewHeight;
        } else {
            left = 0;
            right = viewHeight;
            topMargin = (screenHeight - size) / 2;
            bottomMargin = topMargin + size;
        }
        return new Rect(left, topMargin, right, bottomMargin);
    }

    public static int hexCharValue(char ch) {
        // Returns 0-15 for the digits and uppercase A-F, and -1 for anything else, including
        // lowercase letters.
        return "0123456789ABCDEF".indexOf(ch);
    }

    public static int computeScaledSize(
            int width, int height, int actualWidth, int actualHeight, ImageView.ScaleType scaleType) {
        // A target of 0 means unconstrained; with both at 0 the source width is kept.
        if (width == 0 && height == 0) {
            return actualWidth;
        }

        // FIT_XY stretches to the target, so a given width is used exactly.
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (width == 0) {
                return actualWidth;
            }
            return width;
        } else if (width == 0) {
            // When only the height is given, the width follows the aspect ratio: a 400x200 source
            // with height 100 gives 400 * 0.5 = 200.
            return (int) (actualWidth * (height * 1.0f / actualHeight));
        } else if (height == 0) {
            return width;
        } else {
            // ratio is source height over source width. For 400x200 into 100x100 the ratio is 0.5:
            // CENTER_CROP returns 100 / 0.5 = 200 so the image overfills, and other types return
            // 100 because 0.5 > 1 is false.
            float ratio = (float) actualHeight / actualWidth;
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                return ratio < (float) height / width ? (int) (height / ratio) : width;
            }
            return ratio > (float) height / width ? (int) (height / ratio) : width;
        }
    }

    /**
     * 计算百分比
     * @param total
     * @param size
     * @return
     */
    public static int percentage(long total, long size) {
        double d_total = total;
        double d_current = size;
        // Total 200 and size 50 give 25, truncated toward zero. A total of 0 divides by zero in
        // double: a positive size casts to Integer.MAX_VALUE, and a size of 0 gives NaN, which
        // casts to 0.
        int i_current = (int) (d_current * 1.0 / d_total * 1.0 * 100);
        return i_current;
    }

    public static int getResourceId(Context context, String resName, String resType) {
        try {
            String packageName = "";

            try {
                // The SDK's resource package is preferred; a failure there is ignored and the
                // context's own package is used instead.
                packageName = SdkContext.getInstance().getResPackage();
            } catch (Exception exception) {
            }

            if (isEmptyString(packageName) &&context != null) {
                packageName = context.getPackageName();
            }

            if (isEmptyString(packageName)) {
                return -1;
            } else {
                // getIdentifier returns 0 when no such resource exists, so callers can get 0 as
                // well as -1 for "not found".
                return context != null ? context.getResources().getIdentifier(resName, resType, packageName) : -1;
            }
        } catch (Exception exception) {
            TextBuilder.warn("Resource not found resName:", resName);
            return -1;
        }
    }

    public static long readLongLe(byte[] b, int start) {
        // Little-endian: b[start] is the least significant byte, and 8 bytes from start must
        // exist. Masking with 0xFF stops sign extension, so bytes 01 00 00 00 00 00 00 00 give 1.
        return (long) (b[start] & 0xFF)
                | ((long) (b[start + 1] & 0xFF) << 8)
                | ((long) (b[start + 2] & 0xFF) << 16)
                | ((long) (b[start + 3] & 0xFF) << 24)
                | ((long) (b[start + 4] & 0xFF) << 32)
                | ((long) (b[start + 5] & 0xFF) << 40)
                | ((long) (b[start + 6] & 0xFF) << 48)
                | ((long) (b[start + 7] & 0xFF) << 56);
    }

    public static int readLeInt(DataInput di, byte[] buffer)
            throws ZipException {

        try {
            // readFully either reads exactly four bytes or throws, and the IOException is wrapped
            // in ZipException. buffer must hold at least 4 bytes.
            di.readFully(buffer, 0, 4);
        } catch (IOException e) {
            throw new ZipException(e);
        }

        // Little-endian: bytes 0x78 0x56 0x34 0x12 give 0x12345678.
        return (int) ((buffer[0] & 0xff) | (buffer[1] & 0xff) << 8
                | (buffer[2] & 0xff) << 16 | (buffer[3] & 0xff) << 24);
    }

    public static int readShortLe(byte[] b, int start) {
        // Two little-endian bytes, always in 0-65535: 0x34 0x12 gives 0x1234.
        return (b[start] & 0xFF) | ((b[start + 1] & 0xFF) << 8);
    }
    /**
     * 获取当前activity
     */
    @SuppressLint("PrivateApi")
    public static Activity getCurrentActivity() {
        try {
            // Reads the private activity map of ActivityThread by reflection. If those private
            // members are missing or differ, the catch returns null.
            Class activityThreadClass = Class
                    .forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod(
                    "currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass
                    .getDeclaredField("mActivities");

            activitiesField.setAccessible(true);
            Map activities = (ArrayMap) activitiesField.get(activityThread);
            if (activities.size() < 1) {
                return null;
            }
            // Returns the first record whose paused flag is false, in map iteration order. If
            // several activities are not paused, that order decides which one is returned.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass
                        .getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass
                            .getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField
                            .get(activityRecord);
                    return activity;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建下载PendingIntent
     */
    public static PendingIntent createDownloadPendingIntent(Context context, String msg) {
        Intent intent = new Intent(context, MTGService.class);
        // The message travels to MTGService as an extra under this key.
        intent.putExtra("com.mintegral.msdk.broadcast.download.msg", msg);
        // Using msg.hashCode as the request code gives different messages different
        // PendingIntents; FLAG_UPDATE_CURRENT replaces the extras of an existing one with the same
        // code. msg must not be null.
        return PendingIntent.getService(context, msg.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 给图片加圆角,type:2:只给上面加圆角  0和1：给整个bitmap加圆角
     */
    public static Bitmap roundBitmapCorners(Bitmap bitmap, int type,
                                    int strokeSize) {
        // A radius of 0 returns the input bitmap itself, not a copy.
        if(strokeSize == 0){
            return bitmap;
        }
        Bitmap output = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // A rounded rectangle is drawn as an opaque mask, then the source is drawn with
            // SRC_IN, which keeps source pixels only where the mask exists, so the corners come
            // out transparent.
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, width, height);
            final RectF rectF = new RectF(rect);
            final float roundPx = strokeSize;

            paint.setAntiAlias(true);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            if (type == 2) {
                // For type 2 a plain strip strokeSize tall across the bottom squares off the lower
                // corners, leaving only the top ones rounded.
                canvas.drawRect(new RectF(0, height - strokeSize, width, height), paint);
            }
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (Exception e) {
        } catch (Error e) {
        }
        // null if creating the output bitmap failed, since exceptions and errors are swallowed.
        return output;
    }

    /**
     * Parse cache headers to extract cache information.
     *
     * @param response NetworkResponse
     * @return CacheEntry
     */
    public static CacheEntry parseCacheEntry(NetworkResponse response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;

        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String serverEtag = null;
        String headerValue;

        // serverDate from the Date header is used only together with Expires, and only when there
        // is no Cache-Control header.
        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            // Directives are split on commas. A no-cache or no-store directive anywhere returns
            // null, meaning the response is not cached.
            String[] tokens = headerValue.split(",", 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // "max-age=" is 8 characters long; a malformed number leaves maxAge at 0.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e_1) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        // "stale-while-revalidate=" is 23 characters long; a malformed number
                        // leaves the window at 0.
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e_2) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = parseHttpDate(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = parseHttpDate(headerValue);
        }

        serverEtag = headers.get("ETag");

        // Cache-Control takes precedence over an Expires header, even if both exist and Expires
        // is more restrictive.
        if (hasCacheControl) {
            // max-age=60 with stale-while-revalidate=30 gives softTtl now+60000 and ttl now+90000;
            // with must-revalidate both become now+60000.
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate
                    ? softExpire
                    : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // Default semantic for Expire header in HTTP specification is softExpire.
            softExpire = now + (serverExpires - serverDate);
            // Without Cache-Control, Expires is measured against the server's Date, so device
            // clock offset does not matter: Expires 300 s after Date gives now+300000 for both. If
            // neither rule applies, both stay 0.
            finalExpire = softExpire;
        }

        // The entry keeps ETag and Last-Modified next to the body and the full header map.
        CacheEntry entry = new CacheEntry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;
        entry.notModified = response.notModified;

        return entry;
    }

    /**
     * 在App中获取文件
     *
     * @param fileName String 文件名
     * @param context Context Context
     * @param is_external_storage boolean[] 是否存储在外部
     * @return File
     */
    public static File getDownloadDir(String fileName, Context context,boolean[] is_external_storage) {

        File result = null;

        // External storage is tried only when it is mounted; the directory is created and used if
        // it then exists.
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Directories
                    .resolve( com.mintegral.msdk.base.common.b.c_2.MINTEGRAL_700_APK)
                    + "/download/.mtg"
                    + fileName;
            File sdcardPath = new File(filePath);
            sdcardPath.mkdirs();
            if (sdcardPath.exists()) {
                result = sdcardPath;
                // is_external_storage is an out parameter, so callers must pass an array with at
                // least one element.
                is_external_storage[0] = true;
            }
        }

        if (result == null) {
            // 获取不到外部存储使用内部存储
            String filePath = context.getCacheDir().getAbsolutePath();
            File privatePath = null;
            privatePath = new File(filePath);
            privatePath.mkdir();
            // The fallback is the app cache dir and a "mtgdownload" subfolder. Each is created and
            // given mode 505 through setFilePermissions, whose result is ignored.
            setFilePermissions(filePath, 505);

            filePath = filePath + "/mtgdownload";
            privatePath = new File(filePath);
            privatePath.mkdir();
            setFilePermissions(filePath, 505);

            result = new File(filePath);
            is_external_storage[0] = false;
        }
        return result;
    }

    public static Object deserializeFromString(String serialized) {
        try {
            // ISO-8859-1 maps each char 0-255 back to one byte, exactly reversing
            // serializeToString. A wider charset would change the byte stream.
            byte[] bytes = serialized.getBytes("ISO-8859-1");
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
            ObjectInputStream objectStream = new ObjectInputStream(byteStream);
            Object result = objectStream.readObject();
            objectStream.close();
            byteStream.close();
            return result;
        } catch (Exception exception) {
            // Any failure, including null input or an unknown class in the stream, returns null.
            return null;
        }
    }

    /**
     * 获取网络请求错误信息
     *
     * @param errorCode int 网络错误码
     * @return String 错误内容
     */
    public static String getNetworkErrorMessage(int errorCode) {
        // Codes not listed here, including 0 and 1, fall through to the generic load-failed
        // message.
        return errorCode == 2 ? "Network error,I/O exception"
                : (errorCode == 3 ? "Network error,timeout exception"
                : (errorCode == 4 ? "Network unknown error"
                : (errorCode == -2 ? "Network is canceled"
                : (errorCode == 5 ? "Network error，https is not work,please check your phone time"
                : (errorCode == 6 ? "Network error,please check"
                : (errorCode == 7 ? "The server returns an exception"
                : (errorCode == 8 ? "Cast exception, return data can't be casted correctly"
                : "Network error,Load failed")))))));

    }

    /**
     * 组装app_list
     *
     * @param num
     * @param installId
     * @return
     */
    public static String buildAppListParams(int num, String installId) {
        try {
            StringBuffer params = new StringBuffer();
            // Returns null unless the "authority_applist" switch is on.
            if (SwitchConfig.getInstance().isOn("authority_applist")) {
                params.append(
                        "app_num=" + num
                )
                        .append(
                                "&install_id=" + (installId == null ? "" : installId)
                        );
                // The "app_num=...&install_id=..." string is encrypted with AppListCrypto, then
                // URL-encoded as the content parameter. A null installId becomes empty.
                String encrypted = AppListCrypto.encrypt(params.toString());


                String appListParam = new StringBuffer()
                        .append("key=2000032")
                        .append("&content=" + URLEncoder.encode(encrypted + "", "utf-8"))
                        .toString();
                return appListParam;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return null;
    }

    public static String getCid(Context context) {
        // Synchronizing on CidFileLock.class keeps one thread at a time writing, changing modes on
        // or running the cid file.
        synchronized (CidFileLock.class) {
            String cid;
            try {
                String cidFilePath = context.getFilesDir().getAbsolutePath() + "/cid";
                File cidFile = new File(cidFilePath);
                if (cidFile.exists()) {
                    // If the file exists, it is made executable and run with no arguments; its
                    // standard output is the id. Afterwards the mode is set back to 600.
                    execShell("chmod 777 " + cidFilePath);
                    String existingCid = execShell(cidFilePath);
                    execShell("chmod 600 " + cidFilePath);
                    if (existingCid != null && existingCid.length() > 0) {
                        return existingCid;
                    }
                }
                // Otherwise the bundled "cid" asset is copied into the files dir in full, made
                // executable and run.
                InputStream is = context.getResources().getAssets().open("cid");
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int readLen = 0;
                while ((readLen = is.read(buffer, 0, 4096)) != -1) {
                    baos.write(buffer, 0, readLen);
                }
                FileOutputStream fos = new FileOutputStream(cidFilePath);
                fos.write(baos.toByteArray());
                fos.close();
                execShell("chmod 777 " + cidFilePath);
                cid = execShell(cidFilePath);
                if (cid == null || cid.length() == 0) {
                    // If that run prints nothing, one byte at a fixed offset of the file is
                    // overwritten and the program is run once more.
                    RandomAccessFile f = new RandomAccessFile(cidFilePath, "rw");
                    byte[] bytes = new byte[]{0x02};
                    f.seek(0x10);
                    f.write(bytes);
                    f.close();
                    cid = execShell(cidFilePath);
                }
                execShell("chmod 600 " + cidFilePath);
            } catch (Throwable th) {
                // Failures give sentinel strings instead of null, so callers always receive a
                // non-empty string.
                cid = "0[<!>]EXCEPTION[<!>]";
            }
            if (cid == null || cid.length() == 0) {
                cid = "0[<!>]ERROR[<!>]";
            }
            return cid;
        }
    }

    public static String getFullUrl(RequestInfo requestInfo) {
        String baseUrl = requestInfo.getBaseUrl();
        String query = requestInfo.getQuery();
        // A null query returns the base URL alone; an empty query still appends "?".
        if (query != null) {
            return baseUrl + "?" + query;
        } else {
            return baseUrl;
        }
    }

    public static boolean isWriteMethod(String method) {
        // The comparison is case-sensitive, so "get" counts as a write method, and null throws.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * 从Stream到string
     *
     * @param bs
     * @return
     */
    public static String readStreamToString(BufferedInputStream bs) {
        if (bs == null) {
            return "";
        }
        int readLength = 0;
        // Reads 4096-byte chunks until read returns -1 or 0, decoding each chunk with the default
        // charset.
        byte[] buff = new byte[4096];
        StringBuilder stringbuild = new StringBuilder();
        try {
            do {
                readLength = bs.read(buff);
                if (readLength <= 0) {
                    break;
                }
                stringbuild.append(new String(buff, 0, readLength));
            } while (readLength > 0);

        } catch (Exception e_1) {
            e_1.printStackTrace();
        }
        // On a read error, the text read so far is returned.
        return stringbuild.toString();
    }

    /**
     * 从file到string
     *
     * @param file
     * @return String
     */
    public static String readFileToString(File file) {
        String result = null;
        StringBuffer sb = null;
        BufferedReader br = null;
        if (file == null) {
            return null;
        }
        try {
            // FileReader uses the default charset. Every line, including the last, gets "\n", so a
            // file without a trailing newline gains one.
            br = new BufferedReader(new FileReader(file));
            String line = null;
            sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e_1) {
            e_1.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e_1) {
                }
            }
        }
        if (sb != null) {
            result = sb.toString();
        }
        // null for a null file or when opening fails before sb exists; a read error midway returns
        // the lines read so far.
        return result;
    }

    public static String serializeToString(Object object) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {

            ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
            objectStream.writeObject(object);
            byte[] bytes = byteStream.toByteArray();
            objectStream.flush();
            objectStream.close();
            // ISO-8859-1 turns each byte into one char 0-255, so deserializeFromString can recover
            // the exact bytes.
            return new String(bytes, "ISO-8859-1");
        } catch (IOException exception) {
            return "";
        }
    }

    public static boolean isGooglePlayUrl(String url) {
        return isMarketScheme(url) || isPlayStoreHost(url);
    }

    public static String getUrlPath(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri urlRef = Uri.parse(url);
                return urlRef.getPath();
            }
        } catch (Exception e_1) {
            e_1.printStackTrace();
        }
        // The literal "url" is returned for empty input or a parse failure; getPath itself can
        // return null for URIs that have no path.
        return "url";
    }

    public static boolean isNonEmpty(String str) {
        return !isEmptyString(str);
    }

    public static boolean isEmptyString(String str) {

        // Null, blank after trimming, or exactly "null" count as empty; " null " does not, because
        // the "null" test uses the untrimmed string.
        return str == null || TextUtils.isEmpty(str.trim()) || "null".equals(str);
    }

    public static String getCharset(Map<String, String> headers, String defaultCharset) {
        // The key lookup is case-sensitive. The first segment is the media type and is skipped, so
        // "text/html; charset=utf-8" yields "utf-8"; "charset" must be lowercase with no spaces
        // around "=".
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";", 0);

            for (int i = 1; i < params.length; ++i) {
                String[] pair = params[i].trim().split("=", 0);
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }

        return defaultCharset;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Lowercase digits, two per byte, so {0x0f, 0xa0} gives "0fa0".
        char[] chars = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            int index = bytes[i] & 0xFF;
            hexChars[i * 2] = chars[index >>> 4];
            hexChars[i * 2 + 1] = chars[index & 0x0f];
        }

        return new String(hexChars);
    }

    public static SimpleDateFormat createHttpDateFormat() {
        // Same RFC 1123 pattern and GMT zone as parseHttpDate. Each call returns a new instance
        // because SimpleDateFormat is not thread-safe.
        SimpleDateFormat httpDate = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        httpDate.setTimeZone(TimeZone.getTimeZone("GMT"));
        return httpDate;
    }

    public static ArrayList<String> jsonArrayToList(JSONArray array) {
        ArrayList<String> list = null;
        if (array != null) {
            int len = array.length();
            // A null array returns null rather than an empty list.
            list = new ArrayList<String>(len);
            for (int i = 0; i < len; i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    /**
     * 初始化线程池
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor getThreadPool() {
        if (threadPool == null) {
            ThreadFactoryImpl threadFactory = new ThreadFactoryImpl();
            // A SynchronousQueue holds no tasks, so every submission needs an idle or new thread.
            // Up to 200 threads run; threads above the core 5 end after 15 ms idle; with all 200
            // busy, DiscardPolicy drops the task silently.
            threadPool = new ThreadPoolExecutor(5,
                    200,
                    15L,
                    TimeUnit.MILLISECONDS,
                    new SynchronousQueue<Runnable>(),
                    threadFactory,
                    new ThreadPoolExecutor.DiscardPolicy());
        }

        return threadPool;
    }

    public static String getMacAddress(Context activity) {
        try {
            // Cached after the first non-null result; a null address is not cached and is looked
            // up again next time.
            if (TextUtils.isEmpty(macAddress)) {
                String macAddressStr;
                // From API level M the address is read from the wlan0 interface instead of
                // WifiManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    macAddressStr = getWlanMacAddress();
                } else {
                    WifiManager wm = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
                    macAddressStr = wm.getConnectionInfo().getMacAddress();
                }
                if (macAddressStr == null) {
                    return "";
                } else {
                    // "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
                    macAddressStr = macAddressStr.replaceAll(":", "");
                    macAddress = macAddressStr.toLowerCase();
                    return macAddress;
                }
            }
        } catch (Exception exception) {
            return "";
        }

        return macAddress;
    }

    /**
     * 读取wlan0网卡的MAC地址
     */
    public static String getWlanMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any case, is used; without it the method
                // returns "".
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] hardwareAddress = networkInterface.getHardwareAddress();
                if (hardwareAddress == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte addressByte : hardwareAddress) {
                    // %02X on a Byte prints two uppercase digits and shows a negative byte as its
                    // unsigned value, so -1 becomes "FF". The trailing colon is removed below.
                    builder.append(String.format("%02X:", Byte.valueOf(addressByte)));
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static void initTrustAllSsl() {
    }

    public static void reportVideoTracking(Context context, CampaignEx campaign) {
        // Nothing is tracked unless the campaign has native video tracking whose j() data is
        // non-null.
        if (campaign != null && campaign.getNativeVideoTracking() != null && campaign.getNativeVideoTracking().j() != null) {
            VideoTrackingHelper.track(context, campaign, campaign.getCampaignUnitId(), campaign.getNativeVideoTracking().j(), false, false);
        }
    }

    /**
     * 将String,Integer,Boolean,Float,Long变量保存在SharedPreferences中
     *
     * @param paramContext
     * @param paramString
     * @param paramObject
     */
    public static void saveToPrefs(Context paramContext, String paramString,
                          Object paramObject) {
        // The stored type is chosen by simple class name. Types other than the five listed are
        // ignored, though apply still runs. A null value throws here, before the context check.
        String str = paramObject.getClass().getSimpleName();

        if (paramContext == null) {
            return;
        }
        // Values go to the "share_date" file through the application context; apply writes to disk
        // asynchronously.
        SharedPreferences.Editor localEditor = paramContext.getApplicationContext()
                .getSharedPreferences("share_date",
                        Context.MODE_PRIVATE).edit();
        if ("String".equals(str)) {
            localEditor.putString(paramString, (String) paramObject);
        } else if ("Integer".equals(str)) {
            localEditor.putInt(paramString, (Integer) paramObject);
        } else if ("Boolean".equals(str)) {
            localEditor
                    .putBoolean(paramString, (Boolean) paramObject);
        } else if ("Float".equals(str)) {
            localEditor.putFloat(paramString, (Float) paramObject);
        } else if ("Long".equals(str)) {
            localEditor.putLong(paramString, (Long) paramObject);
        }
        localEditor.apply();
    }
    /**
     * Closes the specified stream.
     *
     * @param closeable The stream to close.
     */
    public static void closeQuietly(final Closeable closeable) {
        if(null == closeable){
            return;
        }
        try {
            closeable.close();
        } catch (final IOException ioe) {
            // ignore
        }
    }

    public static void logIfDebug(String tag, String message) {
        // Logged at error level, and only when HallSdk.testMode is set.
        if (HallSdk.testMode) {
            Log.e( tag, message );
        }
    }

    public static void closeZipFile(ZipFile zipFile)  {
        if(null == zipFile){
            return;
        }
        try {
            zipFile.close();
        } catch (IOException e) {
        }
    }

    public static void writeIntToBytes(byte[] b, int v) {
        // Writes the low 4 bytes little-endian and zeroes the next 12, so b needs at least 16
        // elements; v = 0x01020304 gives 04 03 02 01 followed by zeros.
        b[0] = (byte)v;
        b[1] = (byte)(v >> 8);
        b[2] = (byte)(v >> 16);
        b[3] = (byte)(v >> 24);
        b[4] = b[5] = b[6] = b[7] = 0;
        b[8] = b[9] = b[10] = b[11] = 0;
        b[12] = b[13] = b[14] = b[15] = 0;
    }


    public static void requireNonNull(Object... os) {
        // Throws on the first null argument, with no message.
        for (Object o :os) {
            if (o == null) {
                throw new NullPointerException();
            }
        }
    }

    /**
     * 应用是否禁止明文流量
     */
    public static boolean isCleartextTrafficBlocked(ApplicationInfo info) {
        if (info == null) {
            // A null ApplicationInfo counts as blocked.
            return true;
        }
        // Blocked only when the app targets API level P or later, the device runs P or later, and
        // the network security policy forbids cleartext to 127.0.0.1.
        return !(info.targetSdkVersion < Build.VERSION_CODES.P || Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted("127.0.0.1"));
    }

    public static int readIntFromBytes(byte[] b, int off) {
        // Same little-endian decoding as readLeInt, but from an array at offset off.
        return b[off] & 255 | (b[off + 1] & 255) << 8 | (b[off + 2] & 255) << 16 | (b[off + 3] & 255) << 24;
    }

    public static Object loadFromPrefs(Context paramContext,
                                       String paramString, Object paramObject) {
        if (paramContext == null) {
            return paramObject;
        }
        String str = "";
        // The type comes from the default's class, so a null default matches nothing and is
        // returned without reading. A stored value of a different type makes SharedPreferences
        // throw ClassCastException.
        if (paramObject != null) {
            str = paramObject.getClass().getSimpleName();
        }
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(
                "share_date", Context.MODE_PRIVATE);
        /**载入数据 **/
        if ("String".equals(str)) {
            return localSharedPreferences.getString(paramString,
                    (String) paramObject);
        }
        if ("Integer".equals(str)) {
            return Integer.valueOf(localSharedPreferences.getInt(
                    paramString, (Integer) paramObject));
        }
        if ("Boolean".equals(str)) {
            return Boolean.valueOf(localSharedPreferences
                    .getBoolean(paramString, (Boolean) paramObject));
        }
        if ("Float".equals(str)) {
            return Float.valueOf(localSharedPreferences
                    .getFloat(paramString, (Float) paramObject));
        }
        if ("Long".equals(str)) {
            return Long.valueOf(localSharedPreferences
                    .getLong(paramString, (Long) paramObject));
        }
        return paramObject;
    }

    public static String joinIdAndValue(int id, String value) {
        // An id of 0 returns null; otherwise the id, ":" and the value are passed to
        // TextBuilder.concat.
        if (id == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(id);
        String result = TextBuilder.concat(sb,":",value);
        return result;
    }

    public static String deleteFileRecursively(File path) {
        try {
            // Depth-first: children are removed before their directory, because File.delete fails
            // on a non-empty directory. "" is returned whatever each delete reported; only an
            // exception yields its message.
            if (path.isFile()) {
                path.delete();
            } else if (path.isDirectory()) {
                File[] listFiles = path.listFiles();
                if (listFiles == null || listFiles.length == 0) {
                    path.delete();
                } else {
                    for (File child : listFiles) {
                        deleteFileRecursively(child);
                    }
                    path.delete();
                }
            }
            return "";
        } catch (Exception e_1) {
            return e_1.getMessage();
        }
    }

    public static String execShell(String cmd) {
        Process process = null;
        BufferedInputStream in = null;
        BufferedOutputStream os = null;
        String ret = null;
        try {
            // Starts a shell and sends the command on stdin. Closing stdin makes the shell exit
            // after running the command, which lets waitFor return.
            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());
            in = new BufferedInputStream(process.getInputStream());
            os.write(cmd.getBytes());
            os.write('\n');
            os.flush();
            os.close();
            process.waitFor();
            // Standard output is read only after the process exits; standard error is never read.
            ret = readStreamToString(in);
        } catch (Exception e_1) {
            e_1.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e_2) {
                    e_2.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e_2) {
                    e_2.printStackTrace();
                }
            }
            if (process != null) {
                // destroy releases the child process on every path, including errors.
                process.destroy();
            }
        }
        return ret;
    }

    public static boolean isScrollableView(View view) {
        // Scroll containers count, and so do ViewPager and NestedScrollingParent views.
        return isScrollContainer(view) || (view instanceof ViewPager)
                || (view instanceof NestedScrollingParent);
    }

    public static boolean isPointInView(@NonNull View vg, @NonNull View v2,
                                        float x, float y, PointF localVp2) {
        // Children that are INVISIBLE or GONE never match.
        if (v2.getVisibility() != View.VISIBLE) {
            return false;
        }
        float[] localXy = new float[]{x, y};
        // Converts parent coordinates to child-local ones by adding the parent's scroll and
        // subtracting the child's position: x 150, scrollX 0 and left 100 give 50.
        localXy[0] += (vg.getScrollX() - v2.getLeft());
        localXy[1] += (vg.getScrollY() - v2.getTop());
        // The test is half-open, so a point on the right or bottom edge is outside.
        boolean isInView = localXy[0] >= 0 && localXy[1] >= 0 && localXy[0] < v2.getWidth()
                && localXy[1] < v2.getHeight();

        if (isInView && localVp2 != null) {
            // localVp2 receives the offset to add to the point, not the local coordinates, so
            // callers can shift the point in and later undo the shift.
            localVp2.set(localXy[0] - x, localXy[1] - y);
        }
        return isInView;
    }

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    /**
     * @param obj the reference object with which to compare.
     * @return {@code true} if this reference object is NULL, {@code false} otherwise.
     */
    public static boolean isNull(Object obj) {
        return obj == null;
    }

    @SuppressLint("PrivateApi")
    public static Application getCurrentApplication() {
        Application application = null;
        try {
            // A reflective call to ActivityThread.currentApplication; any failure gives null.
            application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Throwable th) {
        }
        return application;
    }

    public static boolean setFilePermissions(String path, int mode) {
        try {
            Class<?> fileUtils = Class.forName("android.os.FileUtils");//得到 FileUtils 的 Class
            // A hidden platform method is called by reflection. false means it could not be found
            // or invoked; the call's own result code is ignored.
            Method setPermissions = fileUtils.getMethod("setPermissions",String.class, int.class, int.class, int.class );//得到 setPermissions 的 Method

            // -1 is passed for the two remaining int arguments.
            setPermissions.invoke(null, path, mode, -1, -1);//通过反射调用此方法
            return true;
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
        return false;
    }

    public static boolean writeBytesToFile(byte[] data, File file) {
        FileOutputStream fos = null;
        boolean result = false;
        try {
            // Parent directories are created only when the file does not exist yet; an existing
            // file is truncated and overwritten.
            if (file.getParentFile() != null && !file.exists()) {
                file.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(file);
            fos.write(data);
            result = true;
        } catch (Exception e_1) {
            e_1.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e_2) {
                    e_2.printStackTrace();
                }
            }
        }
        // true only when the write finished without an exception.
        return result;
    }

    public static boolean canScrollUpAtPoint(@NonNull View v, PointF point) {
        // Like canScrollAtPoint, but using canScrollUp: a visible view that can still scroll
        // toward its top blocks.
        if (canScrollUp(v) && v.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (!(v instanceof ViewGroup) || point == null) {
            return true;
        }
        ViewGroup viewGroup = (ViewGroup) v;
        PointF childPoint = new PointF();
        // Children are scanned from last to first, so the child drawn on top under the point is
        // checked first.
        for (int i = viewGroup.getChildCount(); i > 0; i--) {
            View child = viewGroup.getChildAt(i - 1);
            if (isPointInView(viewGroup, child, point.x, point.y, childPoint)) {
                if ("fixed".equals(child.getTag()))
                    return false;
                point.offset(childPoint.x, childPoint.y);
                boolean result = canScrollUpAtPoint(child, point);
                point.offset(-childPoint.x, -childPoint.y);
                return result;
            }
        }
        // No child contains the point, so the answer is true.
        return true;
    }

    public static boolean isScrollContainer(View view) {
        return view instanceof AbsListView
                || view instanceof ScrollView
                || view instanceof ScrollingView
                || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }

    /**
     * 测量View的高度
     */
    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // Missing layout params are treated as match_parent width and wrap_content height.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a parent spec of 0, which means unspecified with size 0, a fixed child width
        // becomes EXACTLY and match or wrap widths stay unconstrained.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int height = layoutParams.height;
        // A positive fixed height is measured exactly; anything else is UNSPECIFIED, so the view
        // reports its natural height.
        int heightSpec = height > 0
                ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * 递归列出目录下所有文件
     */
    public static ArrayList<File> listFilesRecursively(File directory) {
        ArrayList<File> files = new ArrayList<>();
        // Only entries accepted by FileFilter are listed, and subdirectories are flattened into
        // one list. A directory that cannot be listed makes listFiles return null, and the loop
        // throws.
        for (File child : directory.listFiles(new FileFilter())) {
            if (!child.isDirectory()) {
                files.add(child);
            } else {
                files.addAll(listFilesRecursively(child));
            }
        }
        return files;
    }

    /**
     * 按FileAgeComparator排序后删除前一半文件
     */
    public static void trimOldFiles(String path) {
        try {
            ArrayList<File> files = listFilesRecursively(new File(path));
            // After sorting with FileAgeComparator, the first (size - 1) / 2 files are deleted: 7
            // files give 3, while 2 or 1 give 0. A missing path or any error is ignored.
            Collections.sort(files, new FileAgeComparator());
            int deleteCount = (files.size() - 1) / 2;
            for (int i = 0; i < deleteCount; i++) {
                File file = files.get(i);
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 通过反射读取系统属性,读取失败返回null
     */
    public static String getSystemProperty(String key) {
        if (key == null) {
            return null;
        }
        String value = null;
        try {
            // SystemProperties is a hidden class, so it is called by reflection with "unknown" as
            // the default for unset keys.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            value = (String) systemProperties.getMethod("get", String.class, String.class)
                    .invoke(systemProperties, key, "unknown");
        } catch (Exception e) {
        }
        // null only when the reflective call fails.
        return value;
    }

}
