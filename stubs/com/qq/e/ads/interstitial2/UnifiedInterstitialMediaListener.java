/*
 * Stand-in for the Tencent ad SDK (com.qq.e), an ad service that is not rebuilt here: it lets the
 * screens run and shows no ads. What an interstitial's video reports; no
 * video plays here, so it hears nothing.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long duration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
