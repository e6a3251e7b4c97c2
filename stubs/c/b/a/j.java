// Stand-in for Glide's RequestBuilder (c.b.a.j): a(ImageView) fetches the image over HTTP on a
// small shared pool, decodes it with BitmapFactory and sets it on the main thread. A null url does
// nothing; a failed load leaves the view as it was; only a view's latest request is applied.
package c.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class j {
    static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Each view's latest request; touched on the main thread only. */
    static final Map<ImageView, j> LATEST = new WeakHashMap<>();

    final String url;

    j(String url) {
        this.url = url;
    }

    /** into(imageView). */
    public void a(ImageView view) {
        if (url == null || view == null) {
            // A null url leaves an earlier request for the view in force, where Glide clears it
            // and shows the fallback or error drawable.
            return;
        }
        LATEST.put(view, this);
        POOL.execute(() -> {
            Bitmap bitmap = fetch();
            if (bitmap != null) {
                MAIN.post(() -> {
                    if (LATEST.get(view) == this) {
                        LATEST.remove(view);
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    Bitmap fetch() {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // Decoded at full size with no cache, where Glide downsamples to the view's size
                // and caches in memory and on disk.
                return BitmapFactory.decodeStream(in);
            } finally {
                if (connection instanceof HttpURLConnection) {
                    ((HttpURLConnection) connection).disconnect();
                }
            }
        } catch (Exception e) {
            return null;
        }
    }
}
