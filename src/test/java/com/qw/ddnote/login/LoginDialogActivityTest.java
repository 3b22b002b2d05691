/*
 * Robolectric tests that start LoginDialogActivity directly, with a backend running, before each
 * test. They cover a WeChat login that shows the success toast and closes, and a failed login that
 * keeps the dialog open until its root is tapped. tearDown unregisters the dialog's view model
 * from EventBus, since the bus outlives each test.
 */
package com.qw.ddnote.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.qw.ddnote.AppHost;
import com.qw.ddnote.Backend;
import com.qw.ddnote.R;
import com.qw.ddnote.WechatApp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import core.base.account.UserManager;

/** Nothing in the app opens the login dialog yet: the host starts it, as the manifest declares it. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogActivityTest {
    private LoginDialogActivity dialog;

    @Before
    public void setUp() {
        // The server is not kept; it only has to answer the login.
        Backend.start();
        Context app = RuntimeEnvironment.getApplication();
        dialog = (LoginDialogActivity) AppHost.start(new Intent(app, LoginDialogActivity.class));
    }

    @After
    public void tearDown() {
        // its view model stays registered on the (JVM-wide) EventBus: drop it before the next test
        Object viewModel = new ViewModelProvider(dialog).get(LoginViewModel.class);
        if (EventBus.getDefault().isRegistered(viewModel)) {
            EventBus.getDefault().unregister(viewModel);
        }
    }

    private static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void wechatLoginSaysSoAndCloses() throws Exception {
        WechatApp.install();
        dialog.findViewById(R.id.tvBtnLoginWechat).performClick();
        // The reply's state is taken from the request the tap sent. An OK reply makes the dialog
        // show the success toast, finish and leave the user logged in.
        WechatApp.reply(BaseResp.ErrCode.ERR_OK, "wx-code-2", WechatApp.request(dialog).state);
        AppHost.until(dialog::isFinishing);
        assertEquals(string(R.string.login_successful), ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.isLoginCheckToken());
    }

    @Test
    public void aFailedLoginKeepsItOpenAndATapOutsideClosesIt() {
        // no WeChat app on this machine
        dialog.findViewById(R.id.tvBtnLoginWechat).performClick();
        assertEquals(string(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        Activity activity = dialog;
        // A tap on this inner layout keeps the dialog open; only a tap on the binding's root
        // closes it.
        activity.findViewById(R.id.linearLayout2).performClick();
        assertFalse(activity.isFinishing());
        dialog.getBinding().getRoot().performClick();
        assertTrue(dialog.isFinishing());
    }
}
