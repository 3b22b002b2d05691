package com.dorrolia.shimeji.lite.me.dev;

import android.app.Activity;

public final class DevActivity extends Activity {
    public static final Companion companion = new Companion();

    public static final class Companion {
        /**
         * Does nothing with act, so calling it has no effect.
         */
        public final void checkActivity(Activity act) {
        }

        public Companion() {
        }
    }
}
