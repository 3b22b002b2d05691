/*
 * Logs in through WeChat in two steps. doLogin creates and registers one IWXAPI on first use,
 * checks that WeChat is installed and sends an auth request. handleAuthResult later takes the
 * WeChat response and maps its error code to the saved listener. On success it passes the auth
 * code to AccountManager for the server login. Both methods share the listener field, so doLogin
 * must run first for any callback to reach anyone, and each new doLogin replaces the listener for
 * results still pending.
 */
package com.qw.ddnote.login.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.qw.ddnote.login.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.app.core.data.account.AccountManager;
import common.app.core.data.wechat.WechatConfig;
import common.app.core.login.adapter.LoginAdapter;
import common.app.core.login.adapter.LoginListener;
import lib.account.core.auth.wechat.event.WechatAuthEvent;
import lib.base.utils.ResUtils;
import lib.base.utils.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 *
 * 需要添加wechatsdk
 */
public final class WechatLoginAdapter extends LoginAdapter {

    /**
     * Replaced on each doLogin call; every callback in handleAuthResult checks it for null, since
     * a result may arrive before any doLogin.
     */
    public LoginListener listener;
    /**
     * Created on the first doLogin and reused afterwards, so the refresh receiver is registered
     * once per adapter instance.
     */
    public IWXAPI iwxApi;

    @Override
    public void doLogin(Context context, LoginListener listener) {
        this.listener = listener;
        if (iwxApi == null) {
            // The third argument turns on the SDK's app signature check.
            final IWXAPI api = WXAPIFactory.createWXAPI(context, WechatConfig.INSTANCE.getAppId(), true);
            api.registerApp(WechatConfig.INSTANCE.getAppId());
            // Register the app again whenever WeChat asks for a refresh.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    api.registerApp(WechatConfig.INSTANCE.getAppId());
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            this.iwxApi = api;
        }

        // With WeChat missing, the user gets a toast, the listener gets a failure, and no request
        // is sent.
        if (iwxApi == null || !iwxApi.isWXAppInstalled()) {
            ToastUtils.showToast("请先安装微信");
            listener.onFailed("未安装微信");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state is ddnote_ followed by the current millisecond clock, so each request gets a
        // different value; handleAuthResult does not compare it.
        req.state = "ddnote_" + System.currentTimeMillis();
        if (iwxApi != null) {
            iwxApi.sendReq(req);
        }
    }


    @Override
    public void handleAuthResult(WechatAuthEvent resp) {
        SendAuth.Resp result = resp.getResp();
        // A missing response is reported as the generic WeChat login failure.
        if (result == null) {
            if (listener != null) {
                listener.onFailed(ResUtils.getString(R.string.login_wc_login_failed));
            }
            return;
        }

        String code = result.code;
        int errCode = result.errCode;
        // Denied and cancelled go to onCancel, ERR_OK with a code goes on to the server login, and
        // every other code is a generic failure.
        switch (errCode) {
            // Denied or cancelled by the user
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            }
            case BaseResp.ErrCode.ERR_OK: {
                // An OK response without a code cannot be exchanged, so it counts as a failure and
                // stops here.
                if (TextUtils.isEmpty(code)) {
                    if (listener != null) {
                        listener.onFailed(ResUtils.getString(R.string.login_wc_login_failed));
                    }
                    return;
                }
                // AccountManager exchanges the code under the wechat login type; its Boolean
                // result comes back later through invoke.
                AccountManager.INSTANCE.login("wechat", code, new Function1<Boolean, Unit>() {
                    public void onResult(boolean result) {
                        // A false result gets the server-login message, which is separate from the
                        // WeChat failure message.
                        if (!result) {
                            if (listener != null) {
                                listener.onFailed(ResUtils.getString(R.string.login_server_login_failed));
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public Unit invoke(Boolean value) {
                        // value is unboxed into onResult, so a null Boolean would throw here.
                        onResult(value);
                        return Unit.INSTANCE;
                    }
                });
                break;
            }
            default: {
                if (listener != null) {
                    listener.onFailed(ResUtils.getString(R.string.login_wc_login_failed));
                }
            }
        }
    }
}
