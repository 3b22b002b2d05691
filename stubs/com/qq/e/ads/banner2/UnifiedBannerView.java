/*
 * Stand-in for the Tencent ad SDK (com.qq.e), an ad service that is not rebuilt here: it lets the
 * screens run and shows no ads. A banner stays empty: loadAD reports onNoAD
 * on the main looper.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> listener.onNoAD(new AdError(5004, "no ad: ad service stand-in")));
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
