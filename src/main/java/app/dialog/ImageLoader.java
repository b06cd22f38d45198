/*
 * Each load records the URL in the view's tag, fetches and decodes the image on one of three
 * worker threads, then posts the bitmap to the main thread. There it is set only if the tag still
 * holds that URL. A failed connection, a non-200 reply or undecodable data leaves the view
 * unchanged, so any placeholder set beforehand stays.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.draw.guess.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads an image from its URL off the main thread and sets it on the ImageView on the main
 * thread, unless the view has since been given another URL.
 */
public class ImageLoader {

    /**
     * Three daemon threads cap how many downloads run at once and do not keep the process alive;
     * further loads wait in the pool's queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "image-loader");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void load(ImageView view, String url) {
        // The tag is set before the empty check, so an empty URL still cancels a load pending for
        // this view: its later tag comparison fails.
        view.setTag(R.id.image_loader_url, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled view given another URL in the meantime fails this check, so a
                        // slow earlier download cannot overwrite the newer image.
                        if (url.equals(view.getTag(R.id.image_loader_url))) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** As load(view, url), showing the placeholder until the image is there (or for good). */
    public static void load(ImageView view, String url, int placeholderRes) {
        view.setImageResource(placeholderRes);
        load(view, url);
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten-second connect and read timeouts stop a stalled server from holding one of the
            // three threads indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.debug("ImageLoader", "HTTP " + connection.getResponseCode() + " " + url);
                return null;
            }
            // The stream is closed here, and the finally below disconnects on every return path,
            // including the non-200 one.
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    Logger.debug("ImageLoader", "not an image: " + url);
                }
                return bitmap;
            }
        } catch (IOException | IllegalArgumentException e) {
            Logger.error("ImageLoader " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
