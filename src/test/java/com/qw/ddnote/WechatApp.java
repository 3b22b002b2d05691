package com.qw.ddnote;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The host's part: the WeChat app (a sign-in service no test machine has). It can be installed, and
 * it answers a sign-in request the way WeChat does: the SDK's response bundle sent through the SDK's
 * channel to the app's WXEntryActivity.
 */
public final class WechatApp {
    private WechatApp() {
    }

    /** Installs a package com.tencent.mm signed as the SDK expects WeChat to be. */
    public static void install() throws ReflectiveOperationException {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The sign-in request the app sent to WeChat from this activity, or null. */
    public static SendAuth.Req request(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !"com.tencent.mm".equals(intent.getComponent().getPackageName())) {
            return null;
        }
        return new SendAuth.Req(intent.getExtras());
    }

    /** WeChat's reply: starts the app's WXEntryActivity with the response, as WeChat calls back. */
    public static Activity reply(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        MMessageActV2.send(app, args);
        return AppHost.start(shadowOf(app).getNextStartedActivity());
    }
}
