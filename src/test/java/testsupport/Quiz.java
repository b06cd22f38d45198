package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lannevel.box.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import quizserver.QuizServer;

/** Test helpers: the quiz-server stand-in on this machine, sign-in and waiting on the main looper. */
public final class Quiz {

    private Quiz() {
    }

    /** Starts a fresh stand-in on a free port and points the app's two hosts at it. */
    public static QuizServer startServer() throws IOException {
        QuizServer server = QuizServer.start(0);
        System.setProperty("quiz.server", server.baseUrl());
        return server;
    }

    /** Signs in as after a WeChat sign-in: a stored token. */
    public static void signIn() {
        BaseApplication.getContext().getSharedPreferences("file_user_data", Context.MODE_PRIVATE)
            .edit().putString("user_token", "test-token").commit();
    }

    /** Runs the main looper (and its clock) until the condition holds, or fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Lets the main looper's clock run on by the given time. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Posts a form (e.g. "a=1&b=2") to the stand-in started last, as a test's own setup, and returns the reply. */
    public static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("quiz.server") + path)
            .openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
