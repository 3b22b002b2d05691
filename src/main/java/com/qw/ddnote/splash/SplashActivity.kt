/*
 * Decides what happens on the launch screen and then leaves it for the main screen or the login
 * flow. On each start, checkAgreement looks at the stored agreement: if it is missing, a dialog
 * asks for it; if it is present, the app either goes straight to the main screen (when splash ads
 * are disabled) or loads a splash ad. Every ad outcome (load error, timeout, missing view, skip or
 * time over) ends in checkLogin. checkLogin picks the main screen or the login service. The
 * countdown listener is a second route that goes straight to openMain.
 */
package com.qw.ddnote.splash

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.dorrolia.baseutil.log.FMLog
import com.dorrolia.core.axis.Axis
import com.dorrolia.framework.core.activity.BaseActivity
import com.qw.ddnote.MainActivity
import com.qw.ddnote.databinding.ActivitySplashBinding
import com.qw.ddnote.login.api.ILoginApiService
import com.tencent.mm.opensdk.utils.Log

import core.base.account.UserManager
import core.base.ui.config.FragmentConfig
import core.base.util.ChannelHelper
import core.base.util.config.SettingsDefaults
import core.base.util.screen.DpUtil
import core.base.util.screen.ScreenSize
import core.note.app.agreement.event.AgreedEvent
import core.note.app.agreement.store.AgreementStore
import core.note.app.dialog.AgreementDialog

import org.greenrobot.eventbus.EventBus

class SplashActivity : BaseActivity() {
    companion object {
        private const val TAG: String = "lflflf"
    }

    /**
     * Inflated on first access, which happens in createPageConfig when its root becomes the page's
     * content view; later uses of countdown and splashFrame share that same instance.
     */
    private val binding by lazy {
        ActivitySplashBinding.inflate(LayoutInflater.from(this), null, false)
    }

    override fun createPageConfig(): FragmentConfig {
        val config = FragmentConfig(contentView = binding.root)
        config.setMode(0)
        return config
    }

    override fun initData() {
        // The countdown runs only when the agreement already existed, never behind its dialog.
        if (checkAgreement()) binding.countdown.start()
    }

    override fun initListener() {
        // Finishing and skipping the countdown are treated alike: both go straight to the main
        // screen without a login check.
        binding.countdown.setMCountdownListener(object : SplashCountdownLayout.Listener {
            override fun onFinish() {
                openMain()
            }

            override fun onSkip() {
                openMain()
            }
        })
    }

    /**
     * Returns the agreement flag as it was read before any dialog, so a user who agrees in the
     * dialog still gets false here. The method also starts the matching navigation as a side
     * effect.
     */
    private fun checkAgreement(): Boolean {
        val agreed = AgreementStore.isAgreed()
        if (agreed) {
            if (SettingsDefaults.isSplashAdDisabled()) {
                openMain()
            } else {
                loadSplashAd()
            }
        } else {
            val dialog = AgreementDialog(this, object : AgreementDialog.Listener {
                override fun onAgree(dialog: Dialog) {
                    // 发布同意事件
                    EventBus.getDefault().post(AgreedEvent())
                    // 存储注册渠道
                    ChannelHelper.store(this@SplashActivity, "channel", "google")
                    // The order matters: the dialog is closed and the agreement saved before the
                    // ad loads, so the next launch skips the dialog.
                    dialog.dismiss()
                    AgreementStore.setAgreed()
                    loadSplashAd()
                }

                override fun onDisagree(dialog: Dialog) {
                    dialog.dismiss()
                    // Declining closes the splash screen and opens no other screen.
                    finish()
                }
            })
            dialog.show()
        }
        return agreed
    }

    private fun loadSplashAd() {
        val adNative = TTAdSdk.getAdManager().createAdNative(this)
        // These sizes are used as raw values for the image size. For the express view they are
        // first converted with DpUtil.pxToDp.
        val width = ScreenSize.width()
        val height = ScreenSize.height()
        FMLog.log(TAG, "adWidth=$width adHeight=$height")
        val adSlot =
            AdSlot.Builder().setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(
                    width,
                    height
                )
                .setExpressViewAcceptedSize(DpUtil.pxToDp(width), DpUtil.pxToDp(height))
                .setAdLoadType(TTAdLoadType.PRELOAD)
        // The trailing 3500 is the SDK's load timeout. When it is exceeded, onTimeout runs instead
        // of onSplashAdLoad.
        adNative.loadSplashAd(
            adSlot.build(),
            object : TTAdNative.SplashAdListener {
                override fun onError(code: Int, message: String) {
                    Log.d(TAG, "load splash ad error $code $message")
                    checkLogin()
                }

                override fun onSplashAdLoad(splashAd: TTSplashAd) {
                    Log.d(TAG, "load splash ad success")
                    val view: View? = splashAd.splashView
                    // A missing view, or an activity that is already closing, skips showing the ad
                    // and moves on to the login check.
                    if (view == null || isFinishing) {
                        checkLogin()
                    } else {
                        //把SplashView 添加到ViewGroup中啊
                        binding.splashFrame.removeAllViews()
                        binding.splashFrame.addView(view)
                        // 展示开屏广告
                        splashAd.setSplashInteractionListener(
                            object : TTSplashAd.AdInteractionListener {
                                override fun onAdClicked(view: View, type: Int) {
                                }

                                override fun onAdShow(view: View, type: Int) {
                                }

                                // Skip and time-over both end the ad and lead to the login check.
                                // Clicks and shows do not navigate.
                                override fun onAdSkip() {
                                    checkLogin()
                                }

                                override fun onAdTimeOver() {
                                    checkLogin()
                                }
                            }
                        )
                    }
                }

                override fun onTimeout() {
                    Log.d(TAG, "load splash ad timeout")
                    checkLogin()
                }

            },
            3500
        )
    }

    private fun checkLogin() {
        val isLogin = UserManager.isLoginCheckToken()
        if (isLogin) openMain()
        else {
            // If no login service is registered, the safe call does nothing, and the splash screen
            // still finishes without opening another one.
            Axis.getService(ILoginApiService::class.java)?.toLogin(this, true)
            finish()
        }
    }

    /**
     * Finishing after the start takes the splash screen out of the back stack, so Back from the
     * main screen does not return here.
     */
    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

}
