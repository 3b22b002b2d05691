/*
 * Robolectric tests of the splash start: the privacy dialog on first start, storing the agreement
 * and posting `AgreedEvent`, then the ad wait with its countdown and the jump to `MainActivity` or
 * `LoginActivity`. Each test sets its state through `AgreementStore`, `UserManager` or the
 * settings preferences before `AppHost.launch()` and moves the clock with `AppHost.wait`.
 */
package com.qw.ddnote.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.qw.ddnote.AppHost;
import com.qw.ddnote.MainActivity;
import com.qw.ddnote.R;
import com.qw.ddnote.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import core.base.account.UserInfo;
import core.base.account.UserManager;
import core.base.util.ChannelHelper;
import core.base.util.config.SettingsDefaults;
import core.note.app.agreement.event.AgreedEvent;
import core.note.app.agreement.store.AgreementStore;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Counts `AgreedEvent` deliveries; this only happens while a test has registered this instance
     * with the default bus.
     */
    private int agreedEvents;

    @Subscribe
    public void onAgreed(AgreedEvent event) {
        agreedEvents++;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void disagreeClosesAndAsksAgainNextStart() {
        Activity splash = AppHost.launch();
        Dialog dialog = AppHost.dialog();
        assertNotNull(dialog);
        // Disagreeing finishes the splash without storing agreement, so the next launch shows the
        // dialog again.
        AppHost.withText(dialog.getWindow().getDecorView(), app().getString(R.string.privacy_disagree)).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(AgreementStore.isAgreed());

        AppHost.launch();
        assertNotNull(AppHost.dialog());
    }

    @Test
    public void agreeStoresThenAsksForTheAdThenChecksLogin() {
        // Registered before launch so the event posted on agreeing is counted, and unregistered
        // right after so the default bus drops this test instance.
        EventBus.getDefault().register(this);
        // A signed-in user makes the login check that follows the ad send the splash to
        // `MainActivity`.
        UserManager.login("token-1", new UserInfo(1, "Ann", null));
        Activity splash = AppHost.launch();
        Dialog dialog = AppHost.dialog();
        AppHost.withText(dialog.getWindow().getDecorView(), app().getString(R.string.privacy_agree)).performClick();
        EventBus.getDefault().unregister(this);

        assertFalse(dialog.isShowing());
        assertTrue(AgreementStore.isAgreed());
        assertEquals(1, agreedEvents);
        assertEquals("google", ChannelHelper.get(app(), "channel"));
        // the ad stand-in loads no ad: its timeout ends the wait, then the login check passes
        AppHost.idle();
        // Only after 3.5 seconds of clock time does `MainActivity` open; the laterStart countdown
        // test uses the same total (1 s plus 2.5 s) to reach `LoginActivity`.
        assertNull(AppHost.next(splash));
        AppHost.wait(Duration.ofMillis(3500));
        assertTrue(AppHost.next(splash) instanceof MainActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartWithTheAdSwitchedOffOpensMainAtOnce() {
        AgreementStore.setAgreed(true);
        // `commit()` writes the setting synchronously, so it is in place before launch reads it.
        app().getSharedPreferences(SettingsDefaults.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(SettingsDefaults.KEY_SPLASH_AD_DISABLED, true).commit();
        Activity splash = AppHost.launch();
        // Agreement is already stored, so no dialog shows; with the ad off, `MainActivity` opens
        // without moving the clock.
        assertNull(AppHost.dialog());
        assertTrue(AppHost.next(splash) instanceof MainActivity);
    }

    @Test
    public void laterStartCountsDownWhileTheAdTimeoutSendsASignedOutUserToLogin() {
        AgreementStore.setAgreed(true);
        Activity splash = AppHost.launch();
        SplashCountdownLayout countdown = splash.findViewById(R.id.countdown);
        // The countdown starts at 5 and drops to 4 after one second, so it ticks once per second.
        assertEquals(app().getString(R.string.splash_skip, 5), AppHost.texts(countdown).get(0));
        AppHost.wait(Duration.ofSeconds(1));
        assertEquals(app().getString(R.string.splash_skip, 4), AppHost.texts(countdown).get(0));
        AppHost.wait(Duration.ofMillis(2500));
        // No user is signed in here, so the ad timeout at 3.5 seconds, before the countdown
        // reaches 0, sends the splash to login.
        assertTrue(AppHost.next(splash) instanceof LoginActivity);
    }

    @Test
    public void tapOnTheCountdownSkipsToMain() {
        AgreementStore.setAgreed(true);
        Activity splash = AppHost.launch();
        // No user is signed in by this test, yet the tap opens `MainActivity`, so skipping
        // bypasses the login check that the timeout path runs.
        splash.findViewById(R.id.countdown).performClick();
        assertTrue(AppHost.next(splash) instanceof MainActivity);
    }
}
