/*
 * Shows a single splash ad as soon as the Activity is created and finishes the Activity once the
 * ad is dismissed or fails, returning the player to the Activity that started it; the other
 * listener events only log.
 */
package com.evvario.ad.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Started by AdManager.showSplash: shows one splash ad and closes when it ends or fails.
 */
public class GameSplashActivity extends Activity {
    private static final String TAG = "AdsManager-xNative";
    // 开屏广告位
    private static final String SPLASH_ID = "1000005767";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showAd is called straight away with no load first, which relies on HNAd.showAd loading
        // an ad that is not yet ready.
        new HNAd(this, new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError error) {
                Log.i(TAG, "splash onAdFailed: " + error.toString());
                // Without finish here a failed splash would leave this empty Activity over the
                // game.
                finish();
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
                finish();
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        }, HNAdType.SPLASH).showAd(SPLASH_ID);
    }
}
