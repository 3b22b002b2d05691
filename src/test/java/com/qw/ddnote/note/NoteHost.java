package com.qw.ddnote.note;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.ddnote.AppHost;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import core.base.account.UserInfo;
import core.base.account.UserManager;
import core.base.util.config.SettingsDefaults;
import core.note.app.agreement.store.AgreementStore;

/** The note module's screens as a signed-in user reaches them. */
final class NoteHost {
    private NoteHost() {
    }

    /** Signs in on the backend and in the app (as the login screens leave it). */
    static BackendServer.User login(BackendServer server) {
        String token = server.login("wechat:note-user");
        BackendServer.User user = server.user(token);
        UserManager.login(token, new UserInfo(user.id, user.nickname, user.avatar));
        return user;
    }

    /** Starts the app as a returning user does (agreed, splash ad off): the main screen, notebooks first. */
    static Activity start() {
        AgreementStore.setAgreed(true);
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingsDefaults.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(SettingsDefaults.KEY_SPLASH_AD_DISABLED, true).commit();
        Activity main = AppHost.settle(AppHost.launch());
        AppHost.idle();
        return main;
    }

    /** The screen's list (mRv), once it shows this many rows. */
    static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.mRv);
        AppHost.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        AppHost.idle();
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on the screen where the view shows (what covers it gets the tap). */
    static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        AppHost.idle();
    }

    static String text(Activity activity, int res) {
        return activity.getString(res);
    }
}
