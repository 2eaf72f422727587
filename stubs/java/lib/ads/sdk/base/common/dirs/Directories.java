package lib.ads.sdk.base.common.dirs;

import com.mintegral.msdk.base.common.b.c_2;

import java.io.File;
import java.util.Locale;

import mtg.core.SdkContext;

/**
 * Stand-in for Mintegral's (renamed) directory table: each kind is a directory under the app's
 * files, made on first use.
 */
public class Directories {

    public static String resolve(c_2 kind) {
        File dir = new File(SdkContext.getInstance().context.getFilesDir(), "mtg/" + kind.name().toLowerCase(Locale.US));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
