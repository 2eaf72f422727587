package app.download.notify;

import android.app.Notification;

/**
 * The last posted notification for a key and the percent it last showed.
 */
public class NotifyEntry {

    public Notification notification;
    public int progress;

}
