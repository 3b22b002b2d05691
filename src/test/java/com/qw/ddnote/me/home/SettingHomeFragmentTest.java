/*
 * Drives the main screen's settings tab under Robolectric, against a backend that setUp starts and
 * signs in to for every test. Each test opens the tab through openSettings. Some tests then click
 * rows and read the intent that each click started. Others go through the sign-out dialog with
 * signOut and then check the account on the server through the stored token, and the app's own
 * login state through UserManager. The tests rely on the sign-in from setUp, because they reach
 * the settings as a signed-in user.
 */
package com.qw.ddnote.me.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qw.ddnote.AppHost;
import com.qw.ddnote.Backend;
import com.qw.ddnote.MainActivity;
import com.qw.ddnote.R;
import com.qw.ddnote.login.LoginActivity;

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
public class SettingHomeFragmentTest {
    /**
     * Started fresh in setUp. The tests ask it whether the signed-in account still exists.
     */
    private BackendServer server;
    /**
     * Token returned by the sign-in. server.user(token) returns null once the account has been
     * deleted, which is what the sign-out test checks.
     */
    private String token;

    @Before
    public void setUp() {
        server = Backend.start();
        token = Backend.signIn(server, "wechat:code-s");
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen as the splash opens it, on its settings tab. */
    private static Activity openSettings() {
        Activity main = AppHost.start(new Intent(app(), MainActivity.class));
        // Clicks the tab whose text matches the settings label, then idles so the tab's content is
        // attached. The assert below fails if the settings rows never appear.
        AppHost.withText(main.findViewById(R.id.main_tabs), app().getString(R.string.tab_setting)).performClick();
        AppHost.idle();
        assertNotNull(main.findViewById(R.id.tv_item_feedback));
        return main;
    }

    private static Intent tap(Activity main, int row) {
        main.findViewById(row).performClick();
        // Returns the intent the click started, taken from Robolectric's record of started
        // activities. It is null if the row started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirPagesAndTheDevRowShowsItsName() {
        Activity main = openSettings();
        assertEquals("开发者选项", AppHost.texts(main.findViewById(R.id.tv_item_dev)).get(0));
        Intent feedback = tap(main, R.id.tv_item_feedback);
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        // Feedback opens an external form through ACTION_VIEW, so only the start of its address is
        // checked.
        assertTrue(feedback.getDataString().startsWith("https://docs.google.com/forms/"));
        assertEquals("https://app.example/files/privacy.html", tap(main, R.id.tv_item_privacy).getDataString());
        assertEquals("https://app.example/files/userprotocol.html", tap(main, R.id.tv_item_user_agreement).getDataString());
    }

    private static void signOut(Activity main, int button) {
        main.findViewById(R.id.tv_item_user_sign_out).performClick();
        Dialog dialog = AppHost.dialog();
        // Checks the confirmation dialog's first text before pressing the given button. Either
        // button must close the dialog.
        assertEquals("是否确认注销账号？", AppHost.texts(dialog.getWindow().getDecorView()).get(0));
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void signOutAsksThenDeletesTheAccountAndCloses() {
        Activity main = openSettings();
        signOut(main, R.id.iv_btn_ok);
        // Deletion completes asynchronously, so the test waits for the main screen to finish
        // before it checks the server and the local login.
        AppHost.until(main::isFinishing);
        assertNull(server.user(token));
        assertFalse(UserManager.isLoginCheckToken());

        // Restarts from the splash with the agreement already accepted. After the wait, the splash
        // must hand over to the login screen.
        AgreementStore.setAgreed(true);
        Activity splash = AppHost.launch();
        AppHost.wait(Duration.ofMillis(3500));
        assertTrue(AppHost.next(splash) instanceof LoginActivity);
    }

    @Test
    public void signOutCancelledOrRefusedKeepsTheAccount() {
        Activity main = openSettings();
        signOut(main, R.id.iv_btn_cancel);
        assertNotNull(server.user(token));

        // the backend no longer knows this sign-in
        UserManager.login("stale-token", UserManager.getUserInfo());
        // Confirming with a token the backend rejects ends in the failure toast. The screen stays
        // open and the app still counts as logged in.
        signOut(main, R.id.iv_btn_ok);
        AppHost.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号删除失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertTrue(UserManager.isLoginCheckToken());
    }
}
