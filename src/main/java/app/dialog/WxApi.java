package app.dialog;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** The app's link to WeChat, through which sign-in is asked for. */
public class WxApi {

    private final IWXAPI api;

    public WxApi(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
    }

    public IWXAPI getApi() {
        return api;
    }
}
