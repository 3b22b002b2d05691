/*
 * Stand-in for the Pangle (bytedance) ad SDK, an ad service that is not rebuilt here: it lets the
 * splash code run. It loads no ad: every splash request ends in onTimeout once its timeout passes.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
