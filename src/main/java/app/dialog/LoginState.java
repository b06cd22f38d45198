package app.dialog;

/** How the user is signing in (set to "login_weChat" when WeChat sign-in is asked for). */
public class LoginState {

    public static String loginType = "";
}
