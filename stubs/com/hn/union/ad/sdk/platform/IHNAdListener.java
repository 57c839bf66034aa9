/*
 * Stand-in for the HN ad SDK, which no registry serves: what an ad reports to its owner.
 */
package com.hn.union.ad.sdk.platform;

public interface IHNAdListener {
    void onAdShow();

    void onAdFailed(HNAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
