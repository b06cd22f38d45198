package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lannevel.union.sdk.AdTests;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import quizserver.QuizServer;
import testsupport.Quiz;

/** Dialog tests: a signed-in user, the quiz-server stand-in, an activity and the events posted. */
@RunWith(RobolectricTestRunner.class)
public abstract class DialogTestBase {

    protected QuizServer server;
    protected Activity activity;
    protected final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Quiz.startServer();
        Quiz.signIn();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageBus.getInstance().register(this);
        AdTests.idle(); // the mediation config of the app's start arrives
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        AdTests.resetSdk(); // the app's start initialised the ad SDK
    }

    @EventSubscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
