package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lannevel.box.BaseApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import quizserver.QuizServer;

/** Test helpers: the quiz-server stand-in on this machine, sign-in and waiting on the main looper. */
public final class Quiz {

    private Quiz() {
    }

    /** Starts a fresh stand-in on a free port and points the app's two hosts at it. */
    public static QuizServer startServer() throws java.io.IOException {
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
}
