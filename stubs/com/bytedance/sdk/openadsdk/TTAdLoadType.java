/*
 * Stand-in for the Pangle (bytedance) ad SDK, an ad service that is not rebuilt here: it lets the
 * splash code run. It loads no ad: every splash request ends in onTimeout once its timeout passes.
 */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD,
    PRELOAD
}
