package app.dialog;

import org.json.JSONArray;

/**
 * The app's settings. Each has a default that lets the screens run; the home screen sets endText
 * from behaviors/config.
 */
public class AppConfig {

    /** 1: the simple answer dialogs of the market build. */
    public static int marketMode = 0;
    /** 1: the home screen's alternative layout (no first-entry guide, no answer progress). */
    public static int homeLayoutType = 0;
    /** 0 hides the lucky-day icon on the home screen. */
    public static int rewardIconVisible = 1;
    /** Non-zero: a withdrawal is announced in the home header's barrage. */
    public static int barrageSwitch = 1;
    public static boolean useNewRightDialog = false;
    public static boolean simpleRightLayout = false;
    public static String channelName = "";
    public static String pairedStyle = "";
    public static String starsStyle = "";
    public static String withdrawGuideCloseFlag = "";
    public static String firstTaskImageUrl = "";
    public static Object countdownSwitch = "";
    public static Object rewardToastFlag = "";
    /** The text shown when the question bank is used up; empty while there are questions. */
    public static String endText = "";
    /** The questionnaire offered once after an answer (QuestionnaireEntity items). */
    public static JSONArray questionnaire = new JSONArray();
}
