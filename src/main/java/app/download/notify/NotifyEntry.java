package app.download.notify;

import android.app.Notification;

/**
 * The last posted notification for a key, the percent it last showed and its status.
 */
public class NotifyEntry {

    public Notification notification;
    public int progress;
    public int status;

}
