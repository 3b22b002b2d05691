/*
 * An empty Activity whose static checkActivity accepts an activity and does nothing with it.
 */
package com.dorrolia.shimeji.lite.me.dev;

import android.app.Activity;

public final class DevActivity extends Activity {
    public static void checkActivity(Activity act) {
    }
}
