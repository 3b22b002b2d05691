/*
 * Stand-in for the Tencent ad SDK (com.qq.e), an ad service that is not rebuilt here: it lets the
 * screens run and shows no ads. A rewarded video "plays" at once, on the main
 * looper: loadAD reports onADLoad and onVideoCached, and the ad is then valid and unshown; showAD
 * reports onADShow, onADExpose, onReward, onVideoComplete and onADClose, and the ad has shown.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        loaded = false;
        shown = false;
        main.post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /** A loaded ad does not expire here. */
    public boolean isValid() {
        return loaded;
    }

    public void showAD() {
        if (!loaded || shown) {
            main.post(() -> listener.onError(new AdError(4014, "no loaded, unshown ad to show")));
            return;
        }
        shown = true;
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
