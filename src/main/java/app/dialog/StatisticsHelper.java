package app.dialog;

import java.util.Map;

/** Records the app's analytics events: each event name with its fields, in the log. */
public class StatisticsHelper {

    private static final String TAG = "Statistics";

    public static void track(String event, Map<String, String> params) {
        Logger.debug(TAG, event + " " + (params == null ? "{}" : params));
    }

    public static void trackEvent(String event, Map<String, String> params) {
        track(event, params);
    }
}
