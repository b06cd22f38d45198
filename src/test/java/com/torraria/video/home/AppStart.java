package com.torraria.video.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draw.guess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import quizserver.QuizServer;
import testsupport.Quiz;

/**
 * The app's start under Robolectric (not part of the test run): starts the quiz-server stand-in,
 * launches the launcher activity against it and prints what the home screen shows.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen, on which the whole home screen is laid out
public class AppStart {

    @Test
    public void start() throws Exception {
        QuizServer server = Quiz.startServer();
        try {
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView answers = activity.findViewById(R.id.recycler_question);
            Quiz.waitUntil(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() > 0);
            Quiz.advance(1000);
            System.out.println("== home screen (quiz server at " + server.baseUrl() + ")");
            print(activity.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println(indent + id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
