package app.dialog;

/** Where the user agreement and the privacy policy are read. */
public class AgreementUrls {

    private static final String AGREEMENT_URL = "http://quiz.example/agreement.html";
    private static final String USER_POLICY_URL = "http://quiz.example/privacy.html";

    public static String getAgreementUrl() {
        return AGREEMENT_URL;
    }

    public static String getUserPolicyUrl() {
        return USER_POLICY_URL;
    }
}
