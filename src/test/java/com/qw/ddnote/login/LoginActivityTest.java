/*
 * Robolectric tests for LoginActivity, opened through the ILoginApiService that Axis provides,
 * with a fake WeChat app whose request and reply the tests drive. They cover the agreement box and
 * its two links, a successful WeChat login and the next start skipping login, and the refusal,
 * cancel and failure cases. loading() reports whether a visible ProgressBar is anywhere on the
 * screen. tearDown unregisters the activity from EventBus, since the bus outlives each test.
 */
package com.qw.ddnote.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrolia.core.axis.Axis;
import com.qw.ddnote.AppHost;
import com.qw.ddnote.Backend;
import com.qw.ddnote.MainActivity;
import com.qw.ddnote.R;
import com.qw.ddnote.WechatApp;
import com.qw.ddnote.login.api.ILoginApiService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import core.base.account.UserManager;
import core.note.app.agreement.store.AgreementStore;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;
    private Activity login;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // the activity stays registered on the (JVM-wide) EventBus: drop it before the next test
        if (login != null && EventBus.getDefault().isRegistered(login)) {
            EventBus.getDefault().unregister(login);
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The login screen as the app opens it: through ILoginApiService. */
    private Activity openLogin() {
        // toLogin starts the screen from the application context, so the intent is taken from the
        // application's shadow and started through AppHost.
        Axis.getService(ILoginApiService.class).toLogin(app(), true);
        login = AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return login;
    }

    private static boolean loading(View view) {
        // A hidden parent hides its whole subtree, so the search stops there; getVisibility reads
        // only this view's own flag.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof ProgressBar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (loading(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean loading() {
        return loading(login.getWindow().getDecorView());
    }

    @Test
    public void firstStartAgreedOpensLoginWithTheBoxTickedAndItsLinks() {
        // Tapping agree in the first-start privacy dialog and waiting out the splash delay of 3.5
        // s leads to LoginActivity, which receives key_agree as true.
        Activity splash = AppHost.launch();
        AppHost.withText(AppHost.dialog().getWindow().getDecorView(), app().getString(R.string.privacy_agree)).performClick();
        AppHost.wait(Duration.ofMillis(3500));
        login = AppHost.next(splash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("key_agree", false));
        CheckBox box = login.findViewById(R.id.cbAgreementAndPrivacy);
        assertTrue(box.isChecked());
        // Unticking the box also clears the stored agreement.
        box.performClick();
        assertFalse(AgreementStore.isAgreed());

        TextView text = login.findViewById(R.id.tvUserAgreementPrivacy);
        Spanned spanned = (Spanned) text.getText();
        // The first span covers the user agreement text. Clicking each of the first two spans
        // starts an ACTION_VIEW intent for its page.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(app().getString(R.string.login_user_agreement),
                spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.company.example/files/userprotocol.html", page.getDataString());
        links[1].onClick(text);
        assertEquals("https://www.company.example/files/privacy.html", shadowOf(login).getNextStartedActivity().getDataString());
    }

    @Test
    public void wechatReplyLogsInAndOpensMainAndTheNextStartSkipsLogin() throws Exception {
        AgreementStore.setAgreed(true);
        WechatApp.install();
        // Agreement is stored and WeChat is installed beforehand, so the tap sends a request with
        // the userinfo scope and shows loading at once.
        openLogin().findViewById(R.id.layoutBtnWxLogin).performClick();
        assertTrue(loading());
        SendAuth.Req req = WechatApp.request(login);
        assertEquals("snsapi_userinfo", req.scope);

        WechatApp.reply(BaseResp.ErrCode.ERR_OK, "wx-code-1", req.state);
        // Waits only until some activity has been started; the next line checks it is
        // MainActivity.
        AppHost.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(AppHost.next(login) instanceof MainActivity);
        assertFalse(loading());
        // The nickname UserManager keeps matches the backend user for the token it stored.
        assertEquals(server.user(UserManager.getToken()).nickname, UserManager.getUserInfo().getNickname());

        // A fresh launch after the same splash delay goes straight to MainActivity, because the
        // login was kept.
        Activity splash = AppHost.launch();
        AppHost.wait(Duration.ofMillis(3500));
        assertTrue(AppHost.next(splash) instanceof MainActivity);
    }

    @Test
    public void untickedBoxRefusesAndNoWechatAppFailsWithItsMessage() {
        // With no stored agreement the box starts unticked, so the tap gives the tick-box toast
        // and never shows loading.
        openLogin().findViewById(R.id.layoutBtnWxLogin).performClick();
        assertEquals("请勾选下方的用户协议与隐私政策按钮", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());

        ((CheckBox) login.findViewById(R.id.cbAgreementAndPrivacy)).setChecked(true);
        login.findViewById(R.id.layoutBtnWxLogin).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());
        // Without WeChat installed, the login stops at its toast and no request is sent.
        assertNull(WechatApp.request(login));
    }

    @Test
    public void cancelHidesLoadingAndAFailedReplySaysWhy() throws Exception {
        AgreementStore.setAgreed(true);
        WechatApp.install();
        openLogin().findViewById(R.id.layoutBtnWxLogin).performClick();
        // A cancelled reply hides loading and starts nothing.
        WechatApp.reply(BaseResp.ErrCode.ERR_USER_CANCEL, null, WechatApp.request(login).state);
        assertFalse(loading());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.layoutBtnWxLogin).performClick();
        // A failed send shows the WeChat login failure message and leaves the user logged out.
        WechatApp.reply(BaseResp.ErrCode.ERR_SENT_FAILED, null, WechatApp.request(login).state);
        assertFalse(loading());
        assertEquals(app().getString(R.string.login_wc_login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.isLoginCheckToken());
    }
}
