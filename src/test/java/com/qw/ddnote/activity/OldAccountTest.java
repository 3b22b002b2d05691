/*
 * Robolectric tests that drive the old WeChat login screen, the privacy page it opens and the old
 * settings screen against a local backend started for each test. The login test builds its screen
 * through an ActivityController kept in a field, so tearDown can take it through pause, stop and
 * destroy. The settings test starts its screen through AppHost instead. Both check outcomes on two
 * sides: the token stored through SPUtils on the device, and the user the backend holds for that
 * token.
 */
package com.qw.ddnote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qw.ddnote.AppHost;
import com.qw.ddnote.Backend;
import com.qw.ddnote.MainActivity;
import com.qw.ddnote.R;
import com.qw.ddnote.WechatApp;
import com.qw.ddnote.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The old login screen (activity/Login, LoginAct), the privacy page and the old settings (UserActivity). */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {
    /**
     * Application context used both for building intents and for reading or writing the stored
     * token through SPUtils.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    /**
     * Only the login test sets this, so tearDown skips the teardown when the settings test ran.
     */
    private ActivityController<Login> screen;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // its "wxCode" observer is JVM-wide: ends with the screen
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theOldLoginWantsTheToggleOpensThePrivacyPageAndSignsInThroughTheWechatReply() throws Exception {
        // setup() runs create, start and resume, so the views can be clicked right away.
        screen = Robolectric.buildActivity(Login.class).setup();
        Login login = screen.get();
        // Tapped before the agreement toggle, the login button stops at the consent toast; after
        // the toggle it reaches the WeChat check, which fails because no WeChat app is installed
        // yet.
        login.findViewById(R.id.oneLogin).performClick();
        assertEquals("请先同意隐私政策", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.loginAgreeRel).performClick();
        login.findViewById(R.id.oneLogin).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.jumpYinsi).performClick();
        privacyPageOpens(login);

        // An empty code posted on the key the screen observes makes a dialog appear and then
        // close. The screen stays open, and the token read still falls back to the default "def".
        LiveEventBus.get("wxCode").post("");
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && AppHost.dialog() == null);
        assertFalse(login.isFinishing());
        assertEquals("def", SPUtils.get(app, "token", "def"));

        // Once WeChat is installed, the same button sends a SendAuth request; the reply carries
        // that request's state back, and the login finishes the screen.
        WechatApp.install();
        login.findViewById(R.id.oneLogin).performClick();
        SendAuth.Req req = WechatApp.request(login);
        assertEquals("wx_cc", req.state);
        WechatApp.reply(BaseResp.ErrCode.ERR_OK, "wx-old", req.state);
        AppHost.until(login::isFinishing);
        // The token the login stored names the backend user. A note is created for that user
        // before MainActivity is taken, so the notebook list's load can include it.
        BackendServer.User user = server.user((String) SPUtils.get(app, "token", "def"));
        server.notes().create(user, "日记", server.base() + "/files/art/90caf9-square.png");
        Activity main = AppHost.next(login);
        assertTrue(main instanceof MainActivity);
        RecyclerView notebooks = main.findViewById(R.id.mRv);
        AppHost.until(() -> notebooks.getAdapter() != null && notebooks.getAdapter().getItemCount() == 2);

        // LoginAct is started separately here; only its welcome text is checked.
        assertTrue(AppHost.texts(start(LoginAct.class).getWindow().getDecorView()).contains("记录每一天"));
    }

    @Test
    public void theOldSettingsOpenTheirDialogsAndPagesAndDeleteTheAccount() {
        // Settings are started directly rather than from another screen.
        Activity user = start(UserActivity.class);
        assertTrue(AppHost.texts(user.getWindow().getDecorView()).contains("设置"));
        user.findViewById(R.id.lianxi).performClick();
        AppHost.dialog().findViewById(R.id.guanbi).performClick();
        assertNull(AppHost.dialog());
        user.findViewById(R.id.addvip).performClick();
        // getNextStartedActivity removes each intent as it reads it, so each assertion sees the
        // intent started by the click just before it.
        assertEquals(VipActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        user.findViewById(R.id.toShop).performClick();
        assertEquals("market://details?id=com.qw.ddnote", shadowOf(user).getNextStartedActivity().getDataString());
        user.findViewById(R.id.jumpYinsi).performClick();
        privacyPageOpens(user);

        // No token has been stored in this test, so the first confirm in the account deletion
        // dialog ends in the failure toast and leaves the dialog open.
        user.findViewById(R.id.delUserInfo).performClick();
        AppHost.dialog().findViewById(R.id.zhuxiao).performClick();
        AppHost.until(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast()));
        // With a real backend token stored, confirming again in the same dialog deletes the user
        // on the backend, clears the local token and finishes the screen.
        String token = server.login("wx-user");
        SPUtils.put(app, "token", token);
        AppHost.dialog().findViewById(R.id.zhuxiao).performClick();
        AppHost.until(user::isFinishing);
        assertNull(server.user(token));
        assertEquals("def", SPUtils.get(app, "token", "def"));
    }

    /**
     * Starts any screen from the application context through AppHost.
     */
    private Activity start(Class<? extends Activity> screen) {
        return AppHost.start(new Intent(app, screen));
    }

    /** WebActivity, as the screen opened it: hands the privacy page to the browser and closes. */
    private static void privacyPageOpens(Activity from) {
        // AppHost.next returns the activity that from started. The privacy screen is checked for
        // passing the page on as an ACTION_VIEW intent and then finishing.
        Activity web = AppHost.next(from);
        assertTrue(web instanceof WebActivity);
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://pages.example/privacy.html", page.getDataString());
        assertTrue(web.isFinishing());
    }
}
