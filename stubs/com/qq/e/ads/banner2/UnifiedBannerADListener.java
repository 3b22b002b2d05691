/*
 * Stand-in for the Tencent ad SDK (com.qq.e), an ad service that is not rebuilt here: it lets the
 * screens run and shows no ads. What a banner reports.
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
