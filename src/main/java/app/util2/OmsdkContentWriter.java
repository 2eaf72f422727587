/*
 * A Runnable that replaces om_js_content.txt in the "omsdk" folder of the resolved directory with
 * the given content. It deletes any old copy first, writes through AppUtils.writeBytesToFile and
 * swallows every error.
 */
package app.util2;

import lib.ads.sdk.base.common.dirs.Directories;

import java.io.File;

public final class OmsdkContentWriter implements Runnable {
    public final String content;

    public OmsdkContentWriter(String content) {
        this.content = content;
    }

    @Override
    public final void run() {
        try {
            String directory = Directories.resolve(com.mintegral.msdk.base.common.b.c_2.MINTEGRAL_OTHER);
            File file = new File(directory, "/omsdk/om_js_content.txt");
            if (file.exists()) {
                file.delete();
            }

            AppUtils.writeBytesToFile(content.getBytes(), file);
        } catch (Exception e) {
        }
    }
}
