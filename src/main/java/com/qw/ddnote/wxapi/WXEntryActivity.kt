package com.qw.ddnote.wxapi

import android.app.Activity
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import common.app.core.data.wechat.WechatConfig
import lib.account.core.auth.wechat.event.WechatAuthEvent
import org.greenrobot.eventbus.EventBus

/**
 * The WeChat SDK's entry for this app (the SDK calls <package>.wxapi.WXEntryActivity): the WeChat
 * app answers a sign-in request here. The reply goes on to the login screens as a WechatAuthEvent,
 * its code to the old login screen as the "wxCode" event.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WechatConfig.appId, true).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            EventBus.getDefault().post(WechatAuthEvent(resp))
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) LiveEventBus.get("wxCode", String::class.java).post(resp.code)
        }
    }
}
