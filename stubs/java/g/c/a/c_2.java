package g.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import standin.StandIn;

/**
 * Stand-in for the obfuscated image loader of the news list, called as c(context).a(url).a(view):
 * it fetches the URL on a background thread and sets the decoded image on the view on the main
 * looper; a failed fetch leaves the view as it is.
 */
public class c_2 {

    private String url;

    public static c_2 c(Context context) {
        return new c_2();
    }

    public c_2 a(String url) {
        this.url = url;
        return this;
    }

    public void a(final ImageView view) {
        final String from = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(from).openStream()) {
                    final Bitmap image = BitmapFactory.decodeStream(in);
                    StandIn.MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(image);
                        }
                    });
                } catch (Exception e) {
                    // the view keeps its placeholder
                }
            }
        }).start();
    }
}
