package app.dialog;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXApi;

/** The app's link to WeChat, through which sign-in is asked for. */
public class WxApi {

    private final WXApi api;

    public WxApi(Context context) {
        api = WXApi.get(context);
    }

    public WXApi getApi() {
        return api;
    }
}
