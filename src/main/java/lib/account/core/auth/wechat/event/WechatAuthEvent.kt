package lib.account.core.auth.wechat.event

import com.tencent.mm.opensdk.modelmsg.SendAuth

/** The WeChat app's reply to a sign-in request, posted on the EventBus by WXEntryActivity. */
class WechatAuthEvent(val resp: SendAuth.Resp?)
