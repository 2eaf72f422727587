/*
 * Parcelable record of start, end and an int mode, as DownloadWorker builds from a task's offset,
 * downloaded size and a percentage. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadRange implements Parcelable {
    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<DownloadRange> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new DownloadRange(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DownloadRange[size];
        }
    };
    public long end;
    public int mode;
    public long start;

    public DownloadRange(long start, long end, int mode) {
        this.start = start;
        this.end = end;
        this.mode = mode;
    }

    /**
     * Reads start, end, mode in the order writeToParcel writes them; reordering only one side
     * shifts every value read.
     */
    public DownloadRange(Parcel parcel) {
        this.start = parcel.readLong();
        this.end = parcel.readLong();
        this.mode = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.start);
        parcel.writeLong(this.end);
        parcel.writeInt(this.mode);
    }
}
