package app.dialog;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lannevel.box.BaseApplication;

import java.io.IOException;

/**
 * Plays the raw sounds: play() a sound once on mediaPlayer, playBackground() the looping music on
 * backgroundPlayer. getEffectInstance() is a second player for effects, so that an effect cuts off
 * neither the answer sound nor the music. Both belong to the running application.
 */
public class SoundPlayer {

    private static final String TAG = "SoundPlayer";

    private static SoundPlayer instance;
    private static SoundPlayer effectInstance;

    /** The player of play(); never null. */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /** The player of playBackground(); never null. */
    public MediaPlayer backgroundPlayer = new MediaPlayer();

    private final Context app;
    /** The raw sound backgroundPlayer is prepared with, 0 when it holds none. */
    private int backgroundRes;

    private SoundPlayer(Context app) {
        this.app = app;
    }

    public static synchronized SoundPlayer getInstance() {
        Context app = BaseApplication.getContext();
        if (instance == null || instance.app != app) {
            instance = new SoundPlayer(app);
        }
        return instance;
    }

    public static synchronized SoundPlayer getEffectInstance() {
        Context app = BaseApplication.getContext();
        if (effectInstance == null || effectInstance.app != app) {
            effectInstance = new SoundPlayer(app);
        }
        return effectInstance;
    }

    /** Plays the raw sound once, from its start, stopping the one playing. */
    public void play(Context context, int rawRes) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, rawUri(context, rawRes));
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Logger.error(TAG + " play " + rawRes, e);
            mediaPlayer.reset();
        }
    }

    public void playEffect(Context context, int rawRes) {
        play(context, rawRes);
    }

    /** Plays the raw sound over and over; resumes it where it was paused. */
    public void playBackground(Context context, int rawRes) {
        try {
            if (backgroundRes != rawRes) {
                backgroundRes = 0;
                backgroundPlayer.reset();
                backgroundPlayer.setDataSource(context, rawUri(context, rawRes));
                backgroundPlayer.setLooping(true);
                backgroundPlayer.prepare();
                backgroundRes = rawRes;
            }
            if (!backgroundPlayer.isPlaying()) {
                backgroundPlayer.start();
            }
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            Logger.error(TAG + " playBackground " + rawRes, e);
            backgroundRes = 0;
            backgroundPlayer.reset();
        }
    }

    public void pauseBackground() {
        if (backgroundRes != 0 && backgroundPlayer.isPlaying()) {
            backgroundPlayer.pause();
        }
    }

    /** Frees both players; the next play starts on new ones. */
    public void release() {
        mediaPlayer.release();
        backgroundPlayer.release();
        mediaPlayer = new MediaPlayer();
        backgroundPlayer = new MediaPlayer();
        backgroundRes = 0;
    }

    private static Uri rawUri(Context context, int rawRes) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + rawRes);
    }
}
