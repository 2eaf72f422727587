package app.download;

/**
 * The saved record of a download, which lets it resume: rowId is the total size, lastModified the
 * bytes done.
 */
public class TaskEntry {
    public long rowId;
    public long lastModified;
    public String url;
    public String fileName;
}
