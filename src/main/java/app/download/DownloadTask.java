/*
 * Runs one download job on a worker thread. run() first prunes the target directory and validates
 * the task. It then turns the raw url into a direct url, going through a JSON click service when
 * the url carries the click-id macro. Next, download() streams the body into a ".download" sibling
 * file and renames it onto filePath once the byte count matches. Progress is kept in a TaskEntry
 * record keyed by rawUrl, so a later run can resume with a Range header or go straight to hashing
 * a finished file. Pause and cancel are flags polled between steps and after each chunk; they
 * surface as DownloadException messages that run() matches by text.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import app.promo.Layout;
import app.core.AppContext;
import ads.core.ForwardingConfig;
import com.dallara.fs.exception.DownloadException;
import ad.util.TextBuilder;
import util.AppUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask implements TaskHandle {
    public Context context;
    public DownloadInfo taskInfo;
    public DownloadCallback listener;
    /**
     * These flags are only read by checkPaused and checkCancelled, which are polled before each
     * attempt and after every read chunk, so a stop takes effect at the next 4096-byte read rather
     * than at once.
     */
    public boolean paused;
    public boolean cancelled;

    public DownloadTask(Context context, DownloadInfo taskInfo, DownloadCallback callback) {
        this.context = context;
        this.taskInfo = taskInfo;
        this.listener = callback;
    }

    /**
     * The exception text is the signal: run() compares the message literally to "download pause"
     * and "download cancel", so changing either string here moves that stop onto the failure path.
     */
    public final void checkPaused() throws DownloadException {
        if (this.paused) {
            throw new DownloadException("download pause");
        }
    }

    public final void checkCancelled() throws DownloadException {
        if (this.cancelled) {
            throw new DownloadException("download cancel");
        }
    }

    /**
     * rawUrl is required because it keys the resume record, and filePath because it names both the
     * output and its ".download" partial file.
     */
    public final void checkParams() throws DownloadException {
        if (ForwardingConfig.instance.isEmptyValue(this.taskInfo.rawUrl)) {
            throw new DownloadException("rawUrl can't be null");
        } else if (ForwardingConfig.instance.isEmptyValue(this.taskInfo.filePath)) {
            throw new DownloadException("downloadPath can't be null");
        }
    }

    /**
     * Downloads the file, resuming from the saved record when possible.
     */
    public final void download() throws DownloadException, IOException {
        // resolveClickUrl only sets directUrl when the click service answers with ret 0 and data,
        // so any other reply ends the job here.
        if (TextUtils.isEmpty(this.taskInfo.directUrl)) {
            throw new DownloadException("directUrl==null");
        }
        String directUrl = replaceMacros(this.taskInfo.directUrl, this.taskInfo.source);
        TaskEntry record = AppUtils.getDownloadRecord(this.taskInfo.rawUrl);
        // There are three starting states: no record means a fresh download; an unfinished record
        // means resuming from the partial file; and a record whose downloadedSize equals a
        // non-zero totalSize means verifying the final file and returning without network. A
        // record with totalSize 0 is treated as unfinished.
        if (record == null || record.totalSize == 0 || record.downloadedSize != record.totalSize) {
            if (record != null) {
                // check download file
                String path = this.taskInfo.filePath + ".download";
                File file = new File(path);
                if (file.exists()) {
                    // The file length, not the stored counter, becomes the resume offset, because
                    // the record is saved only before streaming and its counter lags behind the
                    // bytes actually written.
                    record.downloadedSize = file.length();
                    AppUtils.saveDownloadRecord(record);
                } else {
                    // With no partial file there is nothing to resume, so the old output and
                    // record are dropped and the download starts from byte 0.
                    cleanFiles();
                    record = null;
                }
            }
        } else {
            // A null hash is taken to mean an unusable final file, which is deleted and downloaded
            // again.
            String md5 = ForwardingConfig.instance.getFileHash(this.context, this.taskInfo.filePath);
            if (md5 != null) {
                this.taskInfo.status = 2;
                this.taskInfo.md5 = md5;
                this.listener.notifyProgress(this.taskInfo);
                return;
            } else {
                cleanFiles();
                record = null;
            }
        }
        // Two attempts allow the resume check below to fail once and restart without a Range
        // header; any exception leaves the loop immediately.
        for (int index = 0; index < 2; index++) {
            checkPaused();
            checkCancelled();
            HttpURLConnection cn = null;
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            InputStream inputStream = null;
            try {
                HashMap<String, String> head = new HashMap<>();
                // Requests an unencoded body so that Content-Length and the byte counts refer to
                // the bytes actually stored.
                head.put("Accept-Encoding", "none");
                if (record != null) {
                    // Resume request: for example, 1000 bytes already on disk gives "bytes=1000-",
                    // and the reply length then covers only the remainder.
                    head.put("RANGE", "bytes=" + record.downloadedSize + "-");
                }
                URL url = new URL(directUrl);
                RedirectFetcher fetcher = new RedirectFetcher();
                cn = fetcher.openFollowingRedirects(url, head);
                this.listener.notifyStart(this.taskInfo.copy());
                // getContentLength returns -1 when the header is missing; for a ranged reply it is
                // the remaining length, not the full size.
                long totalBytes = cn.getContentLength();
                if (!ForwardingConfig.instance.hasEnoughSpace(totalBytes)) {
                    throw new DownloadException("do not have enough space to download!");
                }
                if (record != null) {
                    // Example: with record.totalSize 5000 and 1000 bytes on disk, a reply length
                    // of 4000 passes. A reply of 5000, where the range was ignored, fails, so the
                    // files and record are cleared and the next attempt fetches everything.
                    if (record.downloadedSize + totalBytes != record.totalSize) {
                        // partial file does not match the server length, start over
                        cleanFiles();
                        record = null;
                        continue;
                    }
                }
                String path = this.taskInfo.filePath + ".download";
                File file = new File(path);
                inputStream = cn.getInputStream();
                // Opens in append mode so a resumed attempt continues the existing partial file;
                // after cleanFiles the file is absent and starts empty.
                fos = new FileOutputStream(file, true);
                bos = new BufferedOutputStream(fos);
                if (record == null) {
                    record = new TaskEntry();
                    // The first accepted response fixes the expected size, which is -1 when the
                    // length is unknown.
                    record.totalSize = totalBytes;
                    record.downloadedSize = 0L;
                    record.url = this.taskInfo.rawUrl;
                    record.fileName = this.taskInfo.filePath;
                }
                this.taskInfo.totalSize = record.totalSize;
                // The record is saved once here, before streaming; per-chunk progress lives only
                // in memory until completion.
                AppUtils.saveDownloadRecord(record);
                byte[] buffer = new byte[4096];
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    // check pause & cancel
                    checkPaused();
                    checkCancelled();
                    // write bytes and update progress
                    bos.write(buffer, 0, count);
                    long currentBytes = record.downloadedSize + count;
                    // Without a Content-Length the total is -1, known only at the end
                    if (record.totalSize >= 0 && currentBytes > record.totalSize) {
                        // A body longer than announced cannot be resumed from, so both files and
                        // the record are removed before failing.
                        cleanFiles();
                        throw new DownloadException("currentBytes > totalBytes");
                    }
                    record.downloadedSize = currentBytes;
                    this.taskInfo.downloadedSize = currentBytes;
                    taskInfo.status = 4;
                    // notify download progress change
                    DownloadInfo copy = this.taskInfo.copy();
                    // The listener must be a DownloadNotifier here; any other callback type raises
                    // ClassCastException, which run() reports as a failure.
                    DownloadNotifier dn = (DownloadNotifier) this.listener;
                    // A ProgressNotifyTask is posted only when status or percent differs from the
                    // last report, so a large file does not queue one task per 4096-byte chunk.
                    if (dn.lastReported == null || (dn.lastReported.status != copy.status || dn.lastReported.getPercent() != copy.getPercent())) {
                        AppContext.instance.submitTask(new ProgressNotifyTask(dn, copy));
                    }
                }
                bos.flush();
                // For an unknown length, the size received becomes the total, so the completeness
                // check below passes.
                if (record.totalSize < 0) {
                    record.totalSize = record.downloadedSize;
                    this.taskInfo.totalSize = record.totalSize;
                }
                boolean completeDownload = record.downloadedSize == record.totalSize;
                // The rename happens only when every expected byte arrived. A short body, a failed
                // rename or a null hash falls through to the "corrupt apk" error, which run()
                // turns into cleanFiles and a failure callback.
                if (completeDownload && file.renameTo(new File(this.taskInfo.filePath))) {
                    String md5 = ForwardingConfig.instance.getFileHash(this.context, this.taskInfo.filePath);
                    if (md5 != null) {
                        this.taskInfo.md5 = md5;
                        this.taskInfo.status = 2;
                        // the record now reads complete, so a later run offers this file again
                        AppUtils.saveDownloadRecord(record);
                        this.listener.notifyProgress(this.taskInfo.copy());
                        return;
                    }
                }
                throw new DownloadException("corrupt apk");
            } finally {
                // This cleanup runs on every exit from an attempt, including continue, so each
                // attempt opens fresh streams.
                if (cn != null) {
                    cn.disconnect();
                }
                ForwardingConfig.instance.closeQuietly(inputStream);
                ForwardingConfig.instance.closeQuietly(bos);
                ForwardingConfig.instance.closeQuietly(fos);
            }
        }
    }

    /**
     * Deletes the partial file, the final file and the resume record, so the next run starts from
     * nothing.
     */
    public final void cleanFiles() {
        String path = this.taskInfo.filePath + ".download";
        ForwardingConfig.instance.deleteFile(path);
        ForwardingConfig.instance.deleteFile(this.taskInfo.filePath);
        AppUtils.removeDownloadRecord(this.taskInfo.rawUrl);
    }

    /**
     * Resolves the direct download url from the click url.
     */
    public final void resolveClickUrl() throws IOException, JSONException {
        // Only urls carrying the click-id macro go through the click service; all others are used
        // unchanged as the download url.
        if (this.taskInfo.rawUrl.contains("__CLICK_ID__")) {
            HttpURLConnection cn = null;
            InputStream inputStream = null;
            BufferedReader reader = null;
            try {
                String clickUrl = this.taskInfo.rawUrl;
                clickUrl = replaceMacros(clickUrl, this.taskInfo.source);
                URL url = new URL(clickUrl);
                HashMap<String, String> head = new HashMap<>();
                head.put("Accept-Encoding", "none");
                RedirectFetcher fetcher = new RedirectFetcher();
                HttpURLConnection httpURLConnection = fetcher.openFollowingRedirects(url, head);
                // A null connection returns early, leaving directUrl as it was.
                if (httpURLConnection == null) {
                    return;
                }
                cn = httpURLConnection;
                InputStream in = cn.getInputStream();
                inputStream = in;
                InputStreamReader streamReader = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(streamReader);
                reader = bufferedReader;
                StringBuffer builder = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                JSONObject json = new JSONObject(builder.toString());
                // The expected reply is {"ret":0,"data":{"dstlink":...,"clickid":...}}. Missing
                // inner keys become empty strings through optString, and any other ret leaves the
                // task unchanged.
                if (json.has("ret") && json.optInt("ret", -1) == 0 && json.has("data")) {
                    JSONObject jsonObject = json.getJSONObject("data");
                    String directUrl = jsonObject.optString("dstlink");
                    String clickId = jsonObject.optString("clickid");
                    this.taskInfo.clickId = clickId;
                    this.taskInfo.directUrl = directUrl;
                }
            } finally {
                ForwardingConfig.instance.closeQuietly(inputStream);
                ForwardingConfig.instance.closeQuietly(reader);
                if (cn != null) {
                    cn.disconnect();
                }
            }
        } else {
            this.taskInfo.directUrl = this.taskInfo.rawUrl;
        }
    }

    /**
     * Fills the click macros from the recorded layout, using a default Layout's fields when none
     * is given. For example, width 720 turns "w=__WIDTH__" into "w=720", and __UTC_TS__ becomes
     * the current Unix time in seconds.
     */
    public final String replaceMacros(String raw, Layout clickInfo) {
        if (TextUtils.isEmpty(raw)) {
            return raw;
        }
        if (clickInfo == null) {
            clickInfo = new Layout();
        }
        return raw.replace("__REQ_WIDTH__", String.valueOf(clickInfo.width)).replace("__REQ_HEIGHT__", String.valueOf(clickInfo.height)).replace("__WIDTH__", String.valueOf(clickInfo.width)).replace("__HEIGHT__", String.valueOf(clickInfo.height)).replace("__DOWN_X__", String.valueOf(clickInfo.left)).replace("__DOWN_Y__", String.valueOf(clickInfo.top)).replace("__UP_X__", String.valueOf(clickInfo.marginLeft)).replace("__UP_Y__", String.valueOf(clickInfo.marginTop)).replace("__UTC_TS__", String.valueOf(System.currentTimeMillis() / 1000));
    }

    /**
     * Prunes the download's parent directory once it holds more than 8 entries, deleting the
     * oldest first. Paths in DownloadManager's pendingFiles are never deleted, so the directory
     * can stay above 8 entries.
     */
    public final void trimCache() {
        String parent = new File(this.taskInfo.filePath).getParent();
        if (parent == null || !TextBuilder.exists(parent)) {
            return;
        }
        File cacheDir = new File(parent);
        File[] files = cacheDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        if (files.length <= 8) {
            return;
        }
        List<File> fileList = new ArrayList<>(Arrays.asList(files));
        final Collator collator = Collator.getInstance(Locale.getDefault());
        // oldest files first, so they are deleted first; ties ordered by name
        Collections.sort(fileList, new Comparator<File>() {
            public int compare(File lhs, File rhs) {
                int result;
                if (lhs.lastModified() < rhs.lastModified()) {
                    result = -1;
                } else if (lhs.lastModified() > rhs.lastModified()) {
                    result = 1;
                } else if (lhs.getName().equals(rhs.getName())) {
                    result = 0;
                } else {
                    result = collator.compare(lhs.getName(), rhs.getName());
                }
                return result;
            }
        });
        // i advances only past kept files, because removing at i shifts the next file into place.
        // Example: with 10 files and the oldest pending, the 2nd and 3rd oldest are deleted and
        // the loop stops at 8.
        for (int i = 0; fileList.size() > 8 && i < fileList.size(); ) {
            String path = fileList.get(i).getAbsolutePath();
            if (DownloadManager.Holder.instance.pendingFiles.contains(path)) {
                i++;
            } else {
                fileList.remove(i);
                ForwardingConfig.instance.deleteFile(path);
            }
        }
    }

    /**
     * Trimming runs before validation, and the stop flags are checked again after
     * resolveClickUrl's network call so that a pause or cancel during that call is honoured before
     * downloading.
     */
    @Override
    public void run() {
        try {
            trimCache();
            // check pause & cancel
            checkPaused();
            checkCancelled();
            checkParams();
            resolveClickUrl();
            // check pause & cancel
            checkPaused();
            checkCancelled();
            download();
        } catch (Exception ex) {
            // The message picks the outcome. Cancel deletes the files and reports status 1. Pause
            // keeps the partial file and record for a later resume and reports status 5. Anything
            // else, such as IO, JSON, size or hash errors, deletes everything and reports status 1
            // with the message wrapped.
            if ("download cancel".equals(ex.getMessage())) {
                cleanFiles();
                this.taskInfo.status = 1;
                this.listener.notifyCancel(this.taskInfo.copy());
            } else if ("download pause".equals(ex.getMessage())) {
                this.taskInfo.status = 5;
                this.listener.notifyProgress(this.taskInfo.copy());
            } else {
                cleanFiles();
                this.taskInfo.status = 1;
                this.listener.notifyException(this.taskInfo.copy(), new DownloadException(ex.getMessage()));
            }
        } finally {
            // Runs on every outcome, including success, so the listener always releases this task.
            this.listener.removeTask(this.taskInfo);
        }
    }
}
