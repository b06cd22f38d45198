package app.dialog;

/** The app's ad settings: its app id at the mediation SDK and its reward video slot and unit. */
public final class AdSettings {

    public static final String APP_ID = "quiz-app";
    public static final long REWARD_SLOT_ID = 1001L;
    public static final String REWARD_UNIT_ID = "quiz-reward-video";

    private AdSettings() {
    }
}
