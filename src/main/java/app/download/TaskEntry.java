package app.download;

/**
 * The saved record of a download, which lets it resume: its total size and the bytes done.
 */
public class TaskEntry {
    public long totalSize;
    public long downloadedSize;
    public String url;
    public String fileName;
}
