/*
 * Stand-in for the HN ad SDK, which no registry serves: no network and no drawing. A load makes
 * the ad ready; a full-screen ad (interstitial, videos, splash) is watched to its end after a
 * fixed time, while a banner or feed stays up and follows setVisibility. Every callback comes
 * later on the main thread, as a network's would.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNAd {
    /** How long a full-screen ad stays on screen before it is dismissed. */
    public static final long SHOW_MILLIS = 5000;

    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready = false;
    private boolean visible = false;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        if (failed(id)) return;
        ready = true;
        handler.post(listener::onAdReady);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String id) {
        if (failed(id)) return;
        if (!ready) loadAd(id);
        if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            visible = true;
            handler.post(listener::onAdShow);
            return;
        }
        handler.post(() -> {
            visible = true;
            listener.onAdShow();
        });
        handler.postDelayed(() -> {
            if (type == HNAdType.REWARDVIDEO) listener.onAdReward();
            visible = false;
            ready = false;
            listener.onAdDismissed();
        }, SHOW_MILLIS);
    }

    public void setVisibility(boolean isShow) {
        visible = isShow;
    }

    /** Whether the ad is on screen. */
    public boolean isVisible() {
        return visible;
    }

    private boolean failed(String id) {
        if (id != null && !id.isEmpty()) return false;
        handler.post(() -> listener.onAdFailed(new HNAdError(type + ": no slot id")));
        return true;
    }
}
