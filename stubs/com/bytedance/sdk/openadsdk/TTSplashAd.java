/*
 * Stand-in for the Pangle (bytedance) ad SDK, an ad service that is not rebuilt here: it lets the
 * splash code run. It loads no ad: every splash request ends in onTimeout once its timeout passes.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTSplashAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);
}
