/*
 * Stand-in for the HN ad SDK, which no registry serves: the ad types that AdManager asks for.
 */
package com.hn.union.ad.sdk.api;

public enum HNAdType {
    BANNER, INTERSTITIAL, REWARDVIDEO, FULLVIDEO, FEED, SPLASH
}
