package common.app.core.data.wechat

/** The app's registration with WeChat's open platform. */
object WechatConfig {
    val appId: String = "YOUR_WECHAT_APP_ID"
}
