/*
 * Stand-in for the Pangle (bytedance) ad SDK, an ad service that is not rebuilt here: it lets the
 * splash code run. It loads no ad: every splash request ends in onTimeout once its timeout passes.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** No ad comes: the listener hears onTimeout after timeoutMs, unless the activity is gone. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            listener.onTimeout();
        }, timeoutMs);
    }
}
