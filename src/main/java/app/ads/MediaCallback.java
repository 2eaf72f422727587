/*
 * Declares a class implementing MediaHelper.Listener that adds no members of its own.
 */
package app.ads;

import com.xiaowanzi.gamelibrary.common.MediaHelper;

public class MediaCallback implements MediaHelper.Listener{
}
