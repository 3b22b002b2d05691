/*
 * Stand-in for the Tencent ad SDK (com.qq.e), an ad service that is not rebuilt here: it lets the
 * screens run and shows no ads. What an interstitial ad reports.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
