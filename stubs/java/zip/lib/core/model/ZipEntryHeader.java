package zip.lib.core.model;

/**
 * Stand-in for the (renamed) zip library's entry header: the DOS time and external attribute
 * bytes of one entry.
 */
public class ZipEntryHeader {

    public int lastModTime;
    public byte[] externalAttr;
}
