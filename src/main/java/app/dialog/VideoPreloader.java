/*
 * Drops repeat preload requests for the same URL and runs each download on one background thread,
 * so files arrive one at a time in request order. Bytes are written to a .part file and renamed
 * only after a full read, so the target name appears only for a finished download. The existence
 * of that file is what stops repeat downloads.
 */
package app.dialog;

import android.text.TextUtils;

import com.lannevel.box.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Fetches the next question's video ahead of time, off the main thread, into the cache dir:
 * cacheDir/video_cache/<md5 of the url, in hex>.
 */
public class VideoPreloader {

    private static final VideoPreloader INSTANCE = new VideoPreloader();

    /**
     * A daemon thread does not keep the process alive; with a single thread, queued downloads wait
     * for the current one.
     */
    private final ExecutorService loader = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "video-preloader");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * URLs queued or downloading. It is guarded by its own lock because both preload and the
     * worker change it.
     */
    private final Set<String> loading = new HashSet<>();

    public static VideoPreloader getInstance() {
        return INSTANCE;
    }

    public void preload(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File dir = new File(BaseApplication.getContext().getCacheDir(), "video_cache");
        File target = new File(dir, md5(url));
        synchronized (loading) {
            // Skips a file already cached and a URL already queued; add returns false for the
            // duplicate.
            if (target.exists() || !loading.add(url)) {
                return;
            }
        }
        loader.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, dir, target);
                } catch (IOException e) {
                    Logger.error("VideoPreloader " + url, e);
                } finally {
                    // Removed in finally, so a failed URL can be requested again by a later
                    // preload.
                    synchronized (loading) {
                        loading.remove(url);
                    }
                }
            }
        });
    }

    private static void download(String url, File dir, File target) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File part = new File(dir, target.getName() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Any status but 200 fails the download, and nothing is moved into place.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move " + part + " to " + target);
            }
        } finally {
            connection.disconnect();
            // After a successful rename the part file no longer exists; after a failure this
            // removes the partial file.
            part.delete();
        }
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Padding to 32 hex digits keeps leading zero bytes: a digest starting with 0x00 would
            // otherwise print as only 30 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
