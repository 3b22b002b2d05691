/*
 * Stand-in for the Tencent ad SDK (com.qq.e), an ad service that is not rebuilt here: it lets the
 * screens run and shows no ads. An interstitial never loads: loadAD reports
 * onNoAD on the main looper, and it is never valid, so nothing shows.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    // No video plays: the media listener, video option and duration have nothing to act on.
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD() {
        main.post(() -> listener.onNoAD(new AdError(5004, "no ad: ad service stand-in")));
    }

    public boolean isValid() {
        return false;
    }

    // No ad is ever loaded: nothing to show or close.
    public void showAsPopupWindow() {
    }

    public void close() {
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
