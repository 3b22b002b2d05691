package com.qw.ddnote.note;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qw.ddnote.AppHost;
import com.qw.ddnote.Backend;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import core.base.util.config.SettingsDefaults;
import core.note.app.agreement.store.AgreementStore;

/** The note module's screens as a signed-in user reaches them. */
final class NoteHost {
    private NoteHost() {
    }

    /** Signs in on the backend and in the app (as the login screens leave it). */
    static BackendServer.User login(BackendServer server) {
        return server.user(Backend.signIn(server, "wechat:note-user"));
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
    static void tap(View view) {
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** A finger down on the view at the first point (x, y pairs in the view), moving through the others, up at the last. */
    static void touch(View view, float... points) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        int last = points.length - 2;
        for (int i = 0; i <= last + 2; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int p = Math.min(i, last);
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + points[p], at[1] + points[p + 1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        AppHost.idle();
    }

    static String text(Activity activity, int res) {
        return activity.getString(res);
    }
}
